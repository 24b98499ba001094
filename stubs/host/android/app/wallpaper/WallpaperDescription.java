/*
 * Stand-in for the device: the SDK 36 type android.app.wallpaper.WallpaperDescription, which
 * Robolectric 4.18.1's wallpaper shadow names in its methods. SDK 35 (the host) lacks it, so without
 * this WallpaperManager cannot load on the host. Nothing uses it.
 */
package android.app.wallpaper;

/**
 * Empty, unlike the SDK 36 class, which has members.
 */
public final class WallpaperDescription {
}
