/*
 * Stand-in for Crashlytics (com.crashlytics.android), which is not served here. Crash reporting
 * is not rebuilt: this kit reports nothing.
 */
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
}
