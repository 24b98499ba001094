package cinfo.advanced.gallery.Pattern;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A 3 by 3 grid of dots for drawing a lock pattern with one stroke. The pattern is the string of
 * the touched dots' indexes (0 to 8, row by row), handed to the listener when the finger lifts.
 */
public class PatternView extends View {

    public interface OnPatternListener {
        void onPatternDrawn(String pattern);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String pattern = "";
    private OnPatternListener listener;

    public PatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(6);
    }

    public void setOnPatternListener(OnPatternListener listener) {
        this.listener = listener;
    }

    /** The dot under x, y, or -1 when the point is off every dot. */
    private int dotAt(float x, float y) {
        float w = getWidth() / 3f, h = getHeight() / 3f;
        // The x < 0 and y < 0 checks are needed because the int cast truncates toward zero, so
        // -0.5 would give column 0.
        int col = (int) (x / w), row = (int) (y / h);
        if (x < 0 || y < 0 || col > 2 || row > 2
                || Math.hypot(x - (col + 0.5f) * w, y - (row + 0.5f) * h) > Math.min(w, h) / 3) {
            return -1;
        }
        return row * 3 + col;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            pattern = "";
        }
        int dot = dotAt(event.getX(), event.getY());
        // '0' + dot is the digit's character code, so each dot can appear only once in the
        // pattern.
        if (dot >= 0 && pattern.indexOf('0' + dot) < 0) {
            pattern = pattern + dot;
            invalidate();
        }
        // An empty stroke is never reported.
        if (event.getAction() == MotionEvent.ACTION_UP && pattern.length() > 0 && listener != null) {
            listener.onPatternDrawn(pattern);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() / 3f, h = getHeight() / 3f;
        for (int i = 0; i < 9; i++) {
            paint.setStyle(pattern.indexOf('0' + i) < 0 ? Paint.Style.STROKE : Paint.Style.FILL);
            // Dots are drawn with a radius of a sixth of the cell, half the touch radius in dotAt.
            canvas.drawCircle((i % 3 + 0.5f) * w, (i / 3 + 0.5f) * h, Math.min(w, h) / 6, paint);
        }
        for (int i = 1; i < pattern.length(); i++) {
            int a = pattern.charAt(i - 1) - '0', b = pattern.charAt(i) - '0';
            canvas.drawLine((a % 3 + 0.5f) * w, (a / 3 + 0.5f) * h, (b % 3 + 0.5f) * w, (b / 3 + 0.5f) * h, paint);
        }
    }
}
