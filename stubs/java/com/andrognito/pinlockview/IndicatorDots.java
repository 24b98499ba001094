/*
 * Stand-in for com.andrognito.pinlockview.IndicatorDots (the PinLockView library), which no
 * registry serves: a row of dots, one filled for each digit entered in the attached PinLockView.
 */
package com.andrognito.pinlockview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class IndicatorDots extends View {

    /** FILL_WITH_ANIMATION draws the filled dots only, without rings for the empty places. */
    public enum IndicatorType {
        FILL_WITH_ANIMATION
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private IndicatorType mIndicatorType;
    private int mPinLength;
    private int mFilled;

    public IndicatorDots(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.WHITE);
        mPaint.setStrokeWidth(3);
    }

    public void setIndicatorType(IndicatorType type) {
        mIndicatorType = type;
        invalidate();
    }

    void setPinLength(int pinLength) {
        mPinLength = pinLength;
        invalidate();
    }

    void updateDots(int filled) {
        mFilled = filled;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getHeight(), getWidth() / Math.max(1, mPinLength * 3)) / 2f - 2;
        for (int i = 0; i < mPinLength; i++) {
            float cx = getWidth() / 2f + (i - (mPinLength - 1) / 2f) * radius * 3;
            mPaint.setStyle(i < mFilled ? Paint.Style.FILL : Paint.Style.STROKE);
            // Dots fill at once here; the library's FILL_WITH_ANIMATION animates each dot as it
            // fills.
            if (i < mFilled || mIndicatorType == null) {
                canvas.drawCircle(cx, getHeight() / 2f, radius, mPaint);
            }
        }
    }
}
