/*
 * Gives the view pager one DrugOrdersFragment per tab, passing the tab's order type, and keeps a
 * custom title view per tab. The constructor builds every title view up front and marks the first
 * one as selected. DrugOrdersOnTabSelectedListener calls selectTitle so that only the chosen title
 * shows as selected.
 */
package com.health.patient.mydrugorder.v2;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Pair;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * One drug order list per tab; each pair is the tab's title and its order type.
 */
public class DrugOrderFragmentPagerAdapter extends FragmentPagerAdapter {

    private final List<Pair<String, Integer>> mTabs;
    /**
     * Index-aligned with mTabs, so position i of the pager, the tab list and this list refer to
     * the same tab.
     */
    private final List<DrugOrdersTabTitleView> mTitleViews = new ArrayList<>();

    public DrugOrderFragmentPagerAdapter(FragmentManager fm, List<Pair<String, Integer>> tabs, Context context) {
        super(fm);
        mTabs = tabs;
        for (int i = 0; i < tabs.size(); i++) {
            DrugOrdersTabTitleView titleView = new DrugOrdersTabTitleView(context);
            titleView.setData(tabs.get(i).first);
            titleView.refresh(i == 0);
            mTitleViews.add(titleView);
        }
    }

    @Override
    public Fragment getItem(int position) {
        // The second value of the pair is the order type the new fragment lists.
        return DrugOrdersFragment.newInstance(mTabs.get(position).second);
    }

    @Override
    public int getCount() {
        return mTabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTabs.get(position).first;
    }

    public View getTitleView(int position) {
        // A position outside the list gives null instead of throwing; with three tabs, position 3
        // or -1 returns null.
        return position >= 0 && position < mTitleViews.size() ? mTitleViews.get(position) : null;
    }

    /**
     * Refreshes every title, true for the given position and false for the rest; a position
     * outside the list leaves none selected.
     */
    void selectTitle(int position) {
        for (int i = 0; i < mTitleViews.size(); i++) {
            mTitleViews.get(i).refresh(i == position);
        }
    }
}
