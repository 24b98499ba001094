/*
 * Stand-in for the OneSignal push SDK (com.onesignal), which is not served here. Push is not
 * rebuilt: init() registers nothing and no notification ever arrives.
 */
package com.onesignal;

import android.content.Context;

public class OneSignal {

    public static Builder startInit(Context context) {
        return new Builder();
    }

    public static class Builder {

        public void init() {
        }
    }
}
