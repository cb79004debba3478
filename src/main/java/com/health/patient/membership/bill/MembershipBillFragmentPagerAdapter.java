/*
 * Supplies a ViewPager with one membership bill fragment per TabTitleData entry, plus a matching
 * custom tab view for each entry. The constructor builds all tab views up front, in the same order
 * as the data list, so one position indexes both lists alike. getItem later creates each fragment
 * from its entry's query type and card id. refreshTitleViewSelectedStatus lets a tab strip toggle
 * the selected look of one tab. All tab views share one style config holding the layout, text
 * size, and normal and selected colours.
 */
package com.health.patient.membership.bill;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.health.patient.videodiagnosis.common.RefreshTabTitleViewAble;
import com.health.patient.videodiagnosis.common.TabTitleView;
import com.health.patient.videodiagnosis.common.TabTitleViewConfig;
import com.galberex.center.R;
import com.seldafen.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class MembershipBillFragmentPagerAdapter extends FragmentPagerAdapter implements RefreshTabTitleViewAble {
    /**
     * Uses the runtime simple class name, so a subclass logs under its own name.
     */
    private final String TAG = getClass().getSimpleName();
    private final List<TabTitleData> tabTitleDataList;
    /**
     * Filled once in the constructor; it stays empty when the data list is null, so getTitleView
     * then returns null for every position.
     */
    private final List<TabTitleView> tabTitleViews;

    public MembershipBillFragmentPagerAdapter(FragmentManager fm, List<TabTitleData> tabTitleDataList, Context context) {
        super(fm);
        this.tabTitleDataList = tabTitleDataList;
        this.tabTitleViews = new ArrayList<>();

        initTabTitleView(context);
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this when it has no existing fragment for the position; the
        // nested class's private fields are read directly.
        TabTitleData tabTitleData = tabTitleDataList.get(position);
        return MembershipBillFragment.newInstance(tabTitleData.queryType, tabTitleData.cardId);
    }

    @Override
    public int getCount() {
        return null == tabTitleDataList ? 0 : tabTitleDataList.size();
    }


    @Override
    public void refreshTitleViewSelectedStatus(int position, boolean isSelected) {
        // An out-of-range position gives a null view and is skipped, e.g. position 3 when there
        // are three tabs.
        if (null != getTitleView(position)) {
            getTitleView(position).refresh(isSelected);
        }
    }

    public TabTitleView getTitleView(int position) {
        if (tabTitleViews == null
                || position < 0
                || position >= tabTitleViews.size()) {
            return null;
        } else {
            return tabTitleViews.get(position);
        }
    }

    private void initTabTitleView(Context context) {
        if (null == tabTitleDataList) {
            Logger.d(TAG, "tabTitleDataList is null!");
            return;
        }

        TabTitleViewConfig viewConfig = getTabTitleViewConfig();

        // Exactly one view is made per entry, in list order, which keeps view positions aligned
        // with page positions.
        for (TabTitleData tabTitleData : tabTitleDataList) {
            TabTitleView tabTitleView = new TabTitleView(context, viewConfig);
            tabTitleView.setData(tabTitleData.title);

            tabTitleViews.add(tabTitleView);
        }
    }


    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitleDataList.get(position).title;
    }

    private TabTitleViewConfig getTabTitleViewConfig() {
        TabTitleViewConfig tabTitleViewConfig = new TabTitleViewConfig();
        tabTitleViewConfig.setLayoutResId(R.layout.drug_orders_tab_title_view);
        tabTitleViewConfig.setTextSizeResId(com.seldafen.R.dimen.common_font_size_sp_15);
        tabTitleViewConfig.setNormalTextColorResId(com.seldafen.R.color.color_333333);
        tabTitleViewConfig.setSelectedTextColorResId(com.health.im.R.color.primary);
        return tabTitleViewConfig;
    }

    protected static class TabTitleData {
        private String title;
        private String queryType;
        private String cardId;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getQueryType() {
            return queryType;
        }

        public void setQueryType(String queryType) {
            this.queryType = queryType;
        }

        public String getCardId() {
            return cardId;
        }

        public void setCardId(String cardId) {
            this.cardId = cardId;
        }
    }
}
