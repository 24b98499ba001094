/*
 * Defines a plus icon as vertical and horizontal lines through the centre; the third repeats the
 * vertical.
 */
package cinfo.advanced.gallery.HidePhoto.ui.widget.actionview;

public class PlusAction extends Action {
    public PlusAction() {
        lineData = new float[]{
                0.5f, 0.20833331f, 0.5f, 0.7916667f,
                0.20833333f, 0.5f, 0.7916667f, 0.5f,
                0.5f, 0.20833331f, 0.5f, 0.7916667f
        };
    }
}
