/*
 * One frame step on a GestureImageView, given the elapsed milliseconds.
 */
package cinfo.advanced.gallery.ui.helpercomponent;

public interface Animation {
	boolean update(GestureImageView view, long deltaTimeMillis);
}
