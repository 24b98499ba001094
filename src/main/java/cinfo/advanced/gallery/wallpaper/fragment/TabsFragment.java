/*
 * Hosts the three category tabs in a ViewPager nested in this fragment, and TabLayout builds its
 * tabs from the adapter.
 */
package cinfo.advanced.gallery.wallpaper.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cinfo.advanced.gallery.R;

/**
 * The Latest, Popular and Editor tabs of one category. Each tab's fragment reads the category
 * from WallPaper_Main_Activity.TYPE when it builds its view.
 */
public class TabsFragment extends Fragment {

    private ViewPager viewPager;
    private TabLayout tabLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_wall_tabs, container, false);
        viewPager = (ViewPager) rootView.findViewById(R.id.viewpager);
        tabLayout = (TabLayout) rootView.findViewById(R.id.tabs);
        // Uses the child fragment manager because the pages are fragments nested inside this one.
        viewPager.setAdapter(new TabsAdapter(getChildFragmentManager()));
        // Creates one tab per page, labelled with getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
        return rootView;
    }

    public class TabsAdapter extends FragmentPagerAdapter {

        public TabsAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * FragmentPagerAdapter calls this only when a position has no fragment yet. Position 0
         * gives Latest, 1 gives Popular and any other gives Editor.
         */
        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return new LatestFragment();
                case 1:
                    return new PopularFragment();
                default:
                    return new EditorFragment();
            }
        }

        @Override
        public int getCount() {
            // A count of 3 limits positions to 0–2, so the default branch is reached only at 2.
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles come from the wall_tabs array by position, so it needs at least three entries
            // in tab order.
            return getResources().getStringArray(R.array.wall_tabs)[position];
        }
    }
}
