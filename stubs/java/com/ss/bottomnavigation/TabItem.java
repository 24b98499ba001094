/*
 * Stand-in for the bottom navigation library (com.ss.bottomnavigation), which is not served here:
 * one tab of a BottomNavigation, a labelled view declared inside it in the layout.
 */
package com.ss.bottomnavigation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class TabItem extends TextView {

    public TabItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
