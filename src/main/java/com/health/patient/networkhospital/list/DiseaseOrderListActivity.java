/*
 * Hosts the appointment list as four tabs, each a DiseaseOrderListFragment filtered by one status:
 * all, awaiting payment, not yet visited and in treatment. init fills titles and fragments side by
 * side so index i of both lists names and shows the same tab, and the base class reads them
 * through the count, fragment and title getters. The activity is also the progress view that each
 * fragment casts its host to.
 */
package com.health.patient.networkhospital.list;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;

import com.health.patient.networkhospital.Presenter;
import com.health.patient.util.UnifiedResultActivity;
import com.galberex.center.R;
import com.seldafen.activity.TabLayoutAndViewPagerActivity;

import java.util.ArrayList;
import java.util.List;

public class DiseaseOrderListActivity extends TabLayoutAndViewPagerActivity implements Presenter.ProgressView {
    /**
     * Must stay the same length and order as fragments, since getFragmentTitle and getFragment
     * share one index.
     */
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    public void showLoading() {
        showLoadingView();
    }

    @Override
    public void hideLoading() {
        dismissLoadingView();
    }

    @Override
    public int getFragmentCount() {
        return fragments.size();
    }

    @Override
    public Fragment getFragment(int index) {
        return fragments.get(index);
    }

    @Override
    public String getFragmentTitle(int index) {
        return titles.get(index);
    }

    @Override
    protected int selectedTabIndicatorColor() {
        // Indicator colour with red 43, green 168, blue 244.
        return Color.rgb(43, 168, 244);
    }

    @Override
    protected int textColorStateListRes() {
        return R.color.appointment_tab_layout_text_color;
    }

    @Override
    protected void init() {
        titles.add("全部");
        fragments.add(DiseaseOrderListFragment.newInstance(DiseaseOrderListFragment.APPOINTMENT_TYPE_ALL));
        titles.add("待付款");
        fragments.add(DiseaseOrderListFragment.newInstance(DiseaseOrderListFragment.APPOINTMENT_NEED_PAY));
        titles.add("未就诊");
        fragments.add(DiseaseOrderListFragment.newInstance(DiseaseOrderListFragment.APPOINTMENT_NEED_USE));
        titles.add("治疗中");
        fragments.add(DiseaseOrderListFragment.newInstance(DiseaseOrderListFragment.APPOINTMENT_NEED_QUIT));
        decodeSystemTitle("互联网医院预约", backClickListener);
    }

    @Override
    public void onBackPressed() {
        // When reached from UnifiedResultActivity, back returns to the main activity instead of
        // the previous screen.
        if (UnifiedResultActivity.isFromUnifiedResultActivity(this)) {
            UnifiedResultActivity.back2MainActivity(this);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void backEvent() {
        // The title bar's back is routed through onBackPressed so both take the same path.
        onBackPressed();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, DiseaseOrderListActivity.class);
        context.startActivity(intent);
    }
}
