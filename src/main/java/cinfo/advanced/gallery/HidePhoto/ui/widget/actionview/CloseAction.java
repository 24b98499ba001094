/*
 * Defines a close icon as two crossing diagonals in unit coordinates; the third line repeats the
 * first.
 */
package cinfo.advanced.gallery.HidePhoto.ui.widget.actionview;

public class CloseAction extends Action {
    public CloseAction() {
        lineData = new float[]{
                0.239375f, 0.239375f, 0.760625f, 0.760625f,
                0.239375f, 0.760625f, 0.760625f, 0.239375f,
                0.239375f, 0.239375f, 0.760625f, 0.760625f
        };
    }
}
