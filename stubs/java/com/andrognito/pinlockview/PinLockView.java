/*
 * Stand-in for com.andrognito.pinlockview.PinLockView (the PinLockView library), which no
 * registry serves: a keypad of the digits and a delete key that collects up to the PIN length,
 * tells its PinLockListener and fills the attached IndicatorDots.
 */
package com.andrognito.pinlockview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

public class PinLockView extends LinearLayout implements View.OnClickListener {

    private static final String DELETE = "Del";
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", DELETE};

    private int mPinLength = 4;
    private String mPin = "";
    private PinLockListener mPinLockListener;
    private IndicatorDots mIndicatorDots;

    /**
     * Custom layout attributes are not read here, so the PIN length starts at 4 and the keys keep
     * default colours, while the library's PinLockView takes its pin length, key colours and sizes
     * from attributes such as pinLength.
     */
    public PinLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout row = null;
        for (int i = 0; i < KEYS.length; i++) {
            if (i % 3 == 0) {
                row = new LinearLayout(context);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            Button key = new Button(context);
            key.setText(KEYS[i]);
            key.setBackgroundColor(Color.TRANSPARENT);
            key.setVisibility(KEYS[i].length() == 0 ? INVISIBLE : VISIBLE);
            key.setOnClickListener(this);
            row.addView(key, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    @Override
    public void onClick(View v) {
        String key = ((Button) v).getText().toString();
        if (key.equals(DELETE)) {
            if (mPin.length() == 0) {
                return;
            }
            mPin = mPin.substring(0, mPin.length() - 1);
        } else if (mPin.length() < mPinLength) {
            mPin = mPin + key;
        } else {
            return;
        }
        if (mIndicatorDots != null) {
            mIndicatorDots.updateDots(mPin.length());
        }
        if (mPinLockListener == null) {
            return;
        }
        if (mPin.length() == 0) {
            mPinLockListener.onEmpty();
        } else if (mPin.length() == mPinLength) {
            mPinLockListener.onComplete(mPin);
        } else {
            mPinLockListener.onPinChange(mPin.length(), mPin);
        }
    }

    public void attachIndicatorDots(IndicatorDots indicatorDots) {
        mIndicatorDots = indicatorDots;
        mIndicatorDots.setPinLength(mPinLength);
    }

    public void setPinLockListener(PinLockListener pinLockListener) {
        mPinLockListener = pinLockListener;
    }

    public void setPinLength(int pinLength) {
        mPinLength = pinLength;
        if (mIndicatorDots != null) {
            mIndicatorDots.setPinLength(pinLength);
        }
    }

    public void setTextColor(int textColor) {
        for (int i = 0; i < getChildCount(); i++) {
            LinearLayout row = (LinearLayout) getChildAt(i);
            for (int j = 0; j < row.getChildCount(); j++) {
                ((Button) row.getChildAt(j)).setTextColor(textColor);
            }
        }
    }

    public void resetPinLockView() {
        mPin = "";
        if (mIndicatorDots != null) {
            mIndicatorDots.updateDots(0);
        }
    }
}
