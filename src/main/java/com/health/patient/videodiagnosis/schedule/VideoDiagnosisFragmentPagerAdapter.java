/*
 * Feeds the doctor-list ViewPager one VDDoctorsFragment per tab, each built from a label and date
 * pair. The label becomes the page title and tab view text, and the date goes to the fragment. A
 * TabTitleView is created for every pair at construction, in the same order, so one page position
 * indexes both lists. refreshTitleViewSelectedStatus lets the caller switch a tab's look between
 * normal and selected.
 */
package com.health.patient.videodiagnosis.schedule;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Pair;

import com.health.patient.videodiagnosis.common.RefreshTabTitleViewAble;
import com.health.patient.videodiagnosis.common.TabTitleView;
import com.health.patient.videodiagnosis.common.TabTitleViewConfig;
import com.seldafen.R;
import com.seldafen.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频诊断 医生列表 viewPager适配器
 */
public class VideoDiagnosisFragmentPagerAdapter extends FragmentPagerAdapter implements RefreshTabTitleViewAble{
    private final String TAG = getClass().getSimpleName();
    /**
     * first is the tab label and second is the date handed to the fragment. The list is kept by
     * reference.
     */
    private final List<Pair<String,String>> tabTitleData;
    private final List<TabTitleView> tabTitleViews;

    public VideoDiagnosisFragmentPagerAdapter(FragmentManager fm, List<Pair<String,String>> tabTitleData, Context context) {
        super(fm);
        this.tabTitleData = tabTitleData;
        tabTitleViews = new ArrayList<>();
        initTabTitleView(context);
    }

    @Override
    public Fragment getItem(int position) {
        Pair<String,String> pair = tabTitleData.get(position);

        // FragmentPagerAdapter calls this only when it holds no fragment for the position yet, so
        // each date's fragment is created once and then reused.
        return VDDoctorsFragment.newInstance(pair.second);
    }

    @Override
    public int getCount() {
        return tabTitleData == null ? 0 : tabTitleData.size();
    }

    @Override
    public void refreshTitleViewSelectedStatus(int position, boolean selected) {
        if (getTitleView(position) != null) {
            getTitleView(position).refresh(selected);
        }
    }

    public TabTitleView getTitleView(int position) {
        // Out-of-range positions yield null, which refreshTitleViewSelectedStatus checks for
        // before refreshing.
        return tabTitleViews != null && position >= 0 && position < tabTitleViews.size() ? tabTitleViews.get(position) : null;
    }

    private void initTabTitleView(Context context) {
        // With null data no title views are built and getCount returns 0.
        if (tabTitleData == null) {
            Logger.d(TAG, "tabTitleData is null!");
        } else {
            TabTitleViewConfig config = getTabTitleViewConfig();
            for (Pair<String, String> pair : tabTitleData) {
                TabTitleView titleView = new TabTitleView(context, config);
                titleView.setData(pair.first);
                tabTitleViews.add(titleView);
            }
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Expects non-null tabTitleData and a position inside it.
        return tabTitleData.get(position).first;
    }

    /**
     * Every tab shares this one config: a small font plus separate normal and selected backgrounds
     * and text colors.
     */
    private TabTitleViewConfig getTabTitleViewConfig() {
        TabTitleViewConfig config = new TabTitleViewConfig();
        config.setTextSizeResId(R.dimen.common_font_size_minier);
        config.setNormalBgResId(com.galberex.center.R.drawable.bg_tab_title_date_normal);
        config.setSelectedBgResId(com.galberex.center.R.drawable.bg_tab_title_date_selected);
        config.setNormalTextColorResId(com.health.im.R.color.color_777777);
        config.setSelectedTextColorResId(com.health.im.R.color.white);
        return config;
    }
}
