/*
 * Hosts two order tabs, pending payment and finished, with pages from
 * DrugOrderFragmentPagerAdapter in a ViewPager kept in step with a TabLayout. Setting the content
 * view leads to onContentChanged, which sets the title. It then either builds the tabs or, with no
 * network, shows the no-internet view and hides the content. A new intent repeats the network
 * check and the tab build. Back returns to the main activity when the screen was reached from
 * UnifiedResultActivity, and otherwise uses the default back behaviour.
 */
package com.health.patient.mydrugorder.v2;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.Pair;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.health.patient.util.UnifiedResultActivity;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.evtario.patientbase.PatientBaseActivity;
import com.seldafen.R;
import com.seldafen.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Drug orders list activity, version 2.
 */
public class MyDrugOrderListV2Activity extends PatientBaseActivity
{
    /**
     * The tag uses the runtime class name, so a subclass logs under its own name.
     */
    private final String TAG = this.getClass().getSimpleName();

    @BindView(com.galberex.center.R.id.drug_order_tab_layout)
    TabLayout tabLayout;

    @BindView(com.galberex.center.R.id.drug_order_view_pager)
    ViewPager viewPager;

    @BindView(R.id.content_layout)
    View contentView;

    @BindView(R.id.page_status_view)
    PageNullOrErrorView pageEmptyOrErrorView;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Android calls onContentChanged after setContentView, and that is where the title and the
        // tabs are set up.
        setContentView(com.galberex.center.R.layout.activity_my_drug_order_list_v2);
    }

    @Override
    public void onContentChanged()
    {
        super.onContentChanged();
        initView();
        initData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent is stored first, so later getIntent calls see it when initData runs
        // again.
        setIntent(intent);
        initData();
    }

    private void initView() {
        initTitle();
    }

    private void initTitle()
    {
        decodeSystemTitle(com.galberex.center.R.string.title_my_drug_order_list, backClickListener);
    }

    private void initData()
    {
        if (isNetworkAvailable()) {
            PageNullOrErrorView.hide(pageEmptyOrErrorView, contentView);
            buildTabs();
        } else {
            PageNullOrErrorView.showNoInternetView(pageEmptyOrErrorView);
            contentView.setVisibility(View.GONE);
        }
    }

    private void buildTabs()
    {
        List<Pair<String, Integer>> tabTitleDataPairList = getTabTitleData();
        DrugOrderFragmentPagerAdapter adapter = new DrugOrderFragmentPagerAdapter(getSupportFragmentManager(), tabTitleDataPairList, this);
        viewPager.setAdapter(adapter);
        // Taps on a tab go through DrugOrdersOnTabSelectedListener to the pager. Swipes on the
        // pager update the selected tab through TabLayoutOnPageChangeListener, so the two stay in
        // step both ways.
        TabLayout.OnTabSelectedListener onTabSelectedListener = new DrugOrdersOnTabSelectedListener(viewPager, adapter);
        tabLayout.setOnTabSelectedListener(onTabSelectedListener);
        // TabLayout makes one tab per adapter page, so the loop below visits as many tabs as there
        // are pages.
        tabLayout.setTabsFromPagerAdapter(adapter);
        TabLayout.TabLayoutOnPageChangeListener listener = new TabLayout.TabLayoutOnPageChangeListener(tabLayout);
        viewPager.addOnPageChangeListener(listener);
        setTabTitleDividerLine(tabLayout);

        for(int i = 0; i < tabLayout.getTabCount(); i++){
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            View tabTitleView = adapter.getTitleView(i);
            // A tab gets a custom title view only when both the tab and its view exist. Otherwise
            // it keeps the default look and a debug line is logged.
            if(null != tab && null != tabTitleView) {
                tab.setCustomView(adapter.getTitleView(i));
            }else{
                Logger.d(TAG, "tab or tabTitleView is null!");
            }
        }
    }

    private List<Pair<String, Integer>> getTabTitleData()
    {
        // The list order sets the tab order: pending payment with 1 first, then finished with 2.
        Pair<String, Integer> pendingPaymentPair = new Pair<>(getString(com.galberex.center.R.string.pending_payment), 1);
        Pair<String, Integer> finishedPair = new Pair<>(getString(com.galberex.center.R.string.title_appointment_end_tab), 2);

        List<Pair<String, Integer>> tabTitleDataPairList = new ArrayList<>(2);
        tabTitleDataPairList.add(pendingPaymentPair);
        tabTitleDataPairList.add(finishedPair);
        return tabTitleDataPairList;
    }

    private void setTabTitleDividerLine(TabLayout tabLayout){
        // The cast assumes the TabLayout's first child is its LinearLayout strip of tabs.
        // SHOW_DIVIDER_MIDDLE draws the divider only between tabs, not at either end.
        LinearLayout linearLayout = (LinearLayout)tabLayout.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerPadding(getResources().getDimensionPixelOffset(com.health.im.R.dimen.dimen_dp_10));
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(this,com.galberex.center.R.drawable.tab_title_divider_line));
    }

    @Override
    public void onBackPressed() {
        // When the screen was reached through UnifiedResultActivity, back goes to the main
        // activity instead of the previous screen.
        if(UnifiedResultActivity.isFromUnifiedResultActivity(this)) {
            UnifiedResultActivity.back2MainActivity(this);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void backEvent()
    {
        // The title bar's back action uses the same path as the system back key.
        onBackPressed();
    }
}
