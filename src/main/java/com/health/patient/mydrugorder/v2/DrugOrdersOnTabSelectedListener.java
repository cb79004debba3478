/*
 * Keeps the view pager and the custom tab titles in step when the user picks a tab. It uses the
 * tab's position both as the pager page and as the title index, so tabs and adapter positions must
 * match one to one.
 */
package com.health.patient.mydrugorder.v2;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

/**
 * Shows the page of the chosen tab and marks its title as selected.
 */
public class DrugOrdersOnTabSelectedListener implements TabLayout.OnTabSelectedListener {

    private final ViewPager mViewPager;
    private final DrugOrderFragmentPagerAdapter mAdapter;

    public DrugOrdersOnTabSelectedListener(ViewPager viewPager, DrugOrderFragmentPagerAdapter adapter) {
        mViewPager = viewPager;
        mAdapter = adapter;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        mViewPager.setCurrentItem(tab.getPosition());
        mAdapter.selectTitle(tab.getPosition());
    }

    /**
     * Nothing to do here, because selectTitle already refreshes every other title as unselected.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
