/*
 * Defines an icon as three short horizontal lines, 0.565 - 0.435 = 0.13 wide, at heights 0.25, 0.5
 * and 0.75.
 */
package cinfo.advanced.gallery.HidePhoto.ui.widget.actionview;

public class MoreAction extends Action {

    private static final float ACTION_MIDDLE = .5f;
    private static final float ACTION_TOP = .25f;
    private static final float ACTION_BOTTOM = .75f;
    private static final float ACTION_LEFT = .435f;
    private static final float ACTION_RIGHT = .565f;

    public MoreAction() {
        lineData = new float[]{
                ACTION_LEFT, ACTION_TOP, ACTION_RIGHT, ACTION_TOP,
                ACTION_LEFT, ACTION_MIDDLE, ACTION_RIGHT, ACTION_MIDDLE,
                ACTION_LEFT, ACTION_BOTTOM, ACTION_RIGHT, ACTION_BOTTOM,
        };

    }

    /**
     * Reports true here, regardless of what Action returns by default.
     */
    @Override
    public boolean isPlus() {
        return true;
    }
}
