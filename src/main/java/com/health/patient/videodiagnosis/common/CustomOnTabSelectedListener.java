/*
 * Keeps a ViewPager and custom tab title views in step with a TabLayout. Selecting a tab pages to
 * its position and marks its title selected, and unselecting a tab unmarks it.
 */
package com.health.patient.videodiagnosis.common;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

/**
 * Moves the pager to the selected tab and refreshes the custom title views' selected state.
 */
public class CustomOnTabSelectedListener<T extends RefreshTabTitleViewAble> implements TabLayout.OnTabSelectedListener {
    private final ViewPager viewPager;
    private final T titleViewAble;

    public CustomOnTabSelectedListener(ViewPager viewPager, T titleViewAble) {
        this.viewPager = viewPager;
        this.titleViewAble = titleViewAble;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        viewPager.setCurrentItem(tab.getPosition());
        titleViewAble.refreshTitleViewSelectedStatus(tab.getPosition(), true);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        titleViewAble.refreshTitleViewSelectedStatus(tab.getPosition(), false);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // Reselecting marks the title selected again but does not move the pager, which already
        // shows that page.
        titleViewAble.refreshTitleViewSelectedStatus(tab.getPosition(), true);
    }
}
