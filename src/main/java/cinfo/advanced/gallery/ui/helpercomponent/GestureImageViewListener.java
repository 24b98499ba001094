/*
 * Callbacks carrying a position, a scale and a touch point as floats.
 */
package cinfo.advanced.gallery.ui.helpercomponent;

public interface GestureImageViewListener {
	void onPosition(float x, float y);
	void onScale(float scale);
	void onTouch(float x, float y);
}
