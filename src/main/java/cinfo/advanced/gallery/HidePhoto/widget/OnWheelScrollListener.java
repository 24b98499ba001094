/*
 * Callbacks a WheelView fires when its scrolling starts and when it finishes.
 */
package cinfo.advanced.gallery.HidePhoto.widget;

public interface OnWheelScrollListener {
    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
