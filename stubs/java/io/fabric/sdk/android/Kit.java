/*
 * Stand-in for Fabric (io.fabric.sdk.android), the crash-reporting host, which is not served here.
 * Crash reporting is not rebuilt: kits are accepted and nothing is sent.
 */
package io.fabric.sdk.android;

/**
 * This class is empty here, while Fabric's Kit declares abstract methods.
 */
public abstract class Kit {
}
