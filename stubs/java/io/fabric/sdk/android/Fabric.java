/*
 * Stand-in for Fabric (io.fabric.sdk.android), the crash-reporting host, which is not served here.
 * Crash reporting is not rebuilt: kits are accepted and nothing is sent.
 */
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    private Fabric() {
    }

    public static Fabric with(Context context, Kit... kits) {
        // Kits are dropped here, while Fabric starts each kit it is given.
        return new Fabric();
    }

    public static Fabric with(Fabric fabric) {
        return fabric;
    }

    public static class Builder {

        public Builder(Context context) {
        }

        public Builder kits(Kit... kits) {
            return this;
        }

        public Builder debuggable(boolean debuggable) {
            return this;
        }

        public Fabric build() {
            return new Fabric();
        }
    }
}
