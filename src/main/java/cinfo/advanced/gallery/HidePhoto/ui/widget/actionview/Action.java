package cinfo.advanced.gallery.HidePhoto.ui.widget.actionview;

import java.util.ArrayList;
import java.util.List;

/**
 * An icon drawn as three strokes: lineData holds x1, y1, x2, y2 per stroke, in fractions of the
 * icon's size; lineSegments group strokes by the indexes in lineData where they start.
 */
public abstract class Action {

    /**
     * Example: three strokes take 12 floats, starting at indexes 0, 4 and 8.
     */
    protected float[] lineData;
    protected final List<LineSegment> lineSegments = new ArrayList<>();

    /**
     * Subclasses override this; the default is false.
     */
    public boolean isPlus() {
        return false;
    }

    static class LineSegment {
        final int[] starts;

        LineSegment(int... starts) {
            this.starts = starts;
        }
    }
}
