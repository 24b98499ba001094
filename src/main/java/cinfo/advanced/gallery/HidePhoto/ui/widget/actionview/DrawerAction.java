/*
 * Defines a drawer icon as three full-width horizontal lines, from x 0.1375 to 0.8625, spaced
 * evenly about the middle.
 */
package cinfo.advanced.gallery.HidePhoto.ui.widget.actionview;

public class DrawerAction extends Action {

    private static final float ACTION_MIDDLE = .5f;
    private static final float HALF_STEP = .207f;
    /**
     * The top and bottom lines sit HALF_STEP from the middle: 0.5 - 0.207 = 0.293 and 0.5 + 0.207
     * = 0.707.
     */
    private static final float ACTION_TOP = ACTION_MIDDLE - HALF_STEP;
    private static final float ACTION_BOTTOM = ACTION_MIDDLE + HALF_STEP;
    private  static final float ACTION_LEFT = .1375f;
    private  static final float ACTION_RIGHT = .8625f;

    public DrawerAction() {
        lineData = new float[]{
                ACTION_LEFT, ACTION_TOP, ACTION_RIGHT, ACTION_TOP,
                ACTION_LEFT, ACTION_MIDDLE, ACTION_RIGHT, ACTION_MIDDLE,
                ACTION_LEFT, ACTION_BOTTOM, ACTION_RIGHT, ACTION_BOTTOM
        };
    }
}
