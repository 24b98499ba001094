/*
 * Defines a back-arrow icon as three lines in unit coordinates, each starting at the point
 * (0.21875, 0.5).
 */
package cinfo.advanced.gallery.HidePhoto.ui.widget.actionview;

public class BackAction extends Action {
    public BackAction() {
        lineData = new float[]{
                0.21875f, 0.5f, 0.52f, 0.2f,
                0.21875f, 0.5f, 0.82f, 0.5f,
                0.21875f, 0.5f, 0.52f, 0.8f,
        };
        lineSegments.add(new LineSegment(0, 8));
        lineSegments.add(new LineSegment(4));
    }
}
