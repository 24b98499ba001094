/*
 * Stand-in for SpaceTabLayout (eu.long1.spacetablayout), which is not served here: a row of tabs
 * over a ViewPager. Each child view declared inside it in the layout is one tab; tapping a tab
 * shows its fragment, and the tab of the shown page is marked.
 */
package eu.long1.spacetablayout;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

public class SpaceTabLayout extends LinearLayout {

    private ViewPager viewPager;
    private OnClickListener tabOneListener;

    public SpaceTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initialize(ViewPager pager, FragmentManager fragmentManager, final List<Fragment> fragments,
                           Bundle savedInstanceState) {
        viewPager = pager;
        viewPager.setAdapter(new FragmentPagerAdapter(fragmentManager) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        for (int i = 0; i < getChildCount(); i++) {
            final int position = i;
            getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                    if (position == 0 && tabOneListener != null) {
                        tabOneListener.onClick(v);
                    }
                }
            });
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markTab(position);
            }
        });
        if (savedInstanceState != null) {
            viewPager.setCurrentItem(savedInstanceState.getInt("SpaceTabLayout.position", 0));
        }
        markTab(viewPager.getCurrentItem());
    }

    public void setTabOneOnClickListener(OnClickListener listener) {
        tabOneListener = listener;
    }

    public int getCurrentPosition() {
        return viewPager.getCurrentItem();
    }

    public void setTabColor(int color) {
        setBackgroundColor(color);
    }

    private void markTab(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
    }
}
