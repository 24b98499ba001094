/*
 * Callbacks for each zoom step with a scale and an x, y point, then completion.
 */
package cinfo.advanced.gallery.ui.helpercomponent;

public interface ZoomAnimationListener {
	void onZoom(float scale, float x, float y);
	void onComplete();
}
