/*
 * Callback that receives a single x, y position for a move.
 */
package cinfo.advanced.gallery.ui.helpercomponent;

public interface MoveAnimationListener {
	void onMove(float x, float y);
}
