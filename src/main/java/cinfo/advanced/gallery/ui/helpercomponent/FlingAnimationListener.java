/*
 * Per-frame displacement from FlingAnimation, then completion once it stops moving.
 */
package cinfo.advanced.gallery.ui.helpercomponent;

public interface FlingAnimationListener {
	void onMove(float deltaX, float deltaY);

	void onComplete();
}
