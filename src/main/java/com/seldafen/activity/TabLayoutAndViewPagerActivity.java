package com.seldafen.activity;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.seldafen.R;
import com.seldafen.app.BaseActivity;
import com.seldafen.widget.SystemTitle;

/**
 * A screen of tabs over pages: the title bar, the tab strip and one fragment per tab.
 * Subclasses fill their pages in init() and answer the count, pages and titles.
 */
public abstract class TabLayoutAndViewPagerActivity extends BaseActivity {

    private TabLayout mTabLayout;
    private ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        SystemTitle systemTitle = new SystemTitle(this);
        // BaseActivity finds the title bar by this id.
        systemTitle.setId(R.id.system_title);
        root.addView(systemTitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        mTabLayout = new TabLayout(this);
        mTabLayout.setBackgroundColor(0xFFFFFFFF);
        root.addView(mTabLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        mViewPager = new ViewPager(this);
        // FragmentPagerAdapter places and names its fragments by the pager's id, so the pager
        // needs one.
        mViewPager.setId(R.id.tab_pager_seldafen);
        // Height 0 with weight 1 gives the pager all the height left below the title and tabs.
        root.addView(mViewPager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        // Setting the content first lets init() reach the title bar, and onContentChanged binds
        // the screen's views here.
        setContentView(root);

        // Must come before the adapter is set, since the adapter asks for the count, pages and
        // titles at once.
        init();

        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return getFragment(position);
            }

            @Override
            public int getCount() {
                return getFragmentCount();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getFragmentTitle(position);
            }
        });
        // Keeps every page alive once made. Example: 5 tabs give a limit of 4; a single tab still
        // gives 1.
        mViewPager.setOffscreenPageLimit(Math.max(1, getFragmentCount() - 1));
        // After setAdapter, so the tabs are built from the adapter's titles.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setSelectedTabIndicatorColor(selectedTabIndicatorColor());
        ColorStateList textColors = getResources().getColorStateList(textColorStateListRes());
        mTabLayout.setTabTextColors(textColors);
        // More than 4 tabs scroll; 4 or fewer share the width. Example: 5 tabs scroll, 4 are
        // fixed.
        mTabLayout.setTabMode(getFragmentCount() > 4 ? TabLayout.MODE_SCROLLABLE : TabLayout.MODE_FIXED);
    }

    /**
     * Fills the pages; runs after the title bar is in place and before the pager is set up.
     */
    protected abstract void init();

    public abstract int getFragmentCount();

    public abstract Fragment getFragment(int position);

    public abstract String getFragmentTitle(int position);

    protected abstract int selectedTabIndicatorColor();

    /**
     * A colour state list resource: the tab text colours, selected and not.
     */
    protected abstract int textColorStateListRes();
}
