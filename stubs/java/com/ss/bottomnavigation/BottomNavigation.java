/*
 * Stand-in for the bottom navigation library (com.ss.bottomnavigation), which is not served here:
 * a bar of TabItem children. The first tab starts selected; tapping a tab selects it, and the
 * listener hears the id of the selected tab, first when it is set.
 */
package com.ss.bottomnavigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.ss.bottomnavigation.events.OnSelectedItemChangeListener;

public class BottomNavigation extends LinearLayout {

    private OnSelectedItemChangeListener listener;
    private int selectedId = View.NO_ID;

    public BottomNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            final View tab = getChildAt(i);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(tab.getId());
                }
            });
        }
        if (getChildCount() > 0) {
            select(getChildAt(0).getId());
        }
    }

    public void setOnSelectedItemChangeListener(OnSelectedItemChangeListener listener) {
        this.listener = listener;
        if (listener != null && selectedId != View.NO_ID) {
            listener.onSelectedItemChanged(selectedId);
        }
    }

    private void select(int id) {
        selectedId = id;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(getChildAt(i).getId() == id);
        }
        if (listener != null) {
            listener.onSelectedItemChanged(id);
        }
    }
}
