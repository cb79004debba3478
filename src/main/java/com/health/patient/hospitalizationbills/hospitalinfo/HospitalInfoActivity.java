/*
 * Shows a patient's hospital stay information as up to three tabs over a ViewPager, with one
 * fragment for each kind of record. setContentView triggers onContentChanged, which sets the
 * title, reads the hospitalization number from the intent, wires the tab clicks, creates the
 * presenter and requests the info. The presenter answers through onGetHospitalizedInfoFinish.
 * There, initData names the tabs and hides them by list size, and initViewPager builds one
 * fragment for each recognised entry id. Tab clicks move the pager, and page changes move the tab
 * highlight through refreshTitleUi.
 */
package com.health.patient.hospitalizationbills.hospitalinfo;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evtario.patientbase.MyFragmentPagerAdapter;
import com.evtario.patientbase.PatientBaseActivity;
import com.galberex.center.R;
import com.seldafen.util.Logger;
import com.seldafen.util.ToastUtil;
import com.seldafen.widget.SystemTitle;

import java.util.ArrayList;
import java.util.List;

public class HospitalInfoActivity extends PatientBaseActivity implements HospitalContract.View {

    private static final String TAG = "HospitalInfoActivity";

    /**
     * These package-private fields are assigned by HospitalInfoActivity$$ViewBinder and set back
     * to null by its unbinder.
     */
    @BindView(R.id.system_title)
    SystemTitle systemTitle;

    @BindView(R.id.hospital_report)
    TextView hospitalReport;
    @BindView(R.id.hospital_bill)
    TextView hospitalBill;
    @BindView(R.id.hospital_deposit)
    TextView hospitalDeposit;

    @BindView(R.id.selector_title)
    LinearLayout mSelectorTitleView;
    @BindView(R.id.span_line)
    TextView spanLine;
    @BindView(com.health.im.R.id.viewpager)
    ViewPager mPager;

    /**
     * tv1 is hidden together with the second tab and tv2 together with the third tab in initData.
     */
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;

    /**
     * Position of the last selected page, used as the starting point of the tab animation in
     * onPageSelected.
     */
    private int currIndex;//当前页卡编号
    private int bmpW;//横线图片宽度
    private int offset;//图片移动的偏移量

    /**
     * Tab and pager positions 0, 1 and 2, used by TxListener and refreshTitleUi; these are
     * positions, not the entry ids 1 to 3 read in initViewPager.
     */
    private static final int INDEX_QUERY_BY_HOSPITAL_NUMBER = 0;
    private static final int INDEX_QUERY_BY_REGISTRATION_PEOPLE = 1;
    private static final int INDEX_QUERY_BY_REGISTRATION_SECOND = 2;
    private QueryInfoByHospitalReportFragment hospitalReportFragment;
    private QueryInfoByHospitalBillFragment hospitalBillFragment;
    private QueryInfoHositalDepositFragment hositalDepositFragment;

    /**
     * Starts as the intent's result extra and is replaced in initData by the inpatient number of
     * the last entry it visits.
     */
    private String mHospitalizationNumber;
    private HospitalContract.Presenter hospitalPresenter;
    private int defaultId = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hospitalization_info_layout);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        initTitle();
        // Tab listeners are set only when the intent has extras; the info request below is sent
        // either way, with a null number if there were no extras.
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            mHospitalizationNumber = bundle.getString("result");
            String apiResult = bundle.getString("api_result");
            initView();
            Logger.d(TAG, "result: " + apiResult);
        }
        hospitalPresenter = new HospitalPresenter(this);
        hospitalPresenter.attachViewToPresenter(this);
        getHospitalInfo();
    }

    public void initTitle() {
        decodeSystemTitle(R.string.dialog_hospitalization_info, backClickListener);
    }

    private void getHospitalInfo() {
        hospitalPresenter.getHospitalizedInfo(true, mHospitalizationNumber);
    }

    private void initView() {
        hospitalReport.setOnClickListener(new TxListener(INDEX_QUERY_BY_HOSPITAL_NUMBER));
        hospitalBill.setOnClickListener(new TxListener(INDEX_QUERY_BY_REGISTRATION_PEOPLE));
        hospitalDeposit.setOnClickListener(new TxListener(INDEX_QUERY_BY_REGISTRATION_SECOND));

    }

    @Override
    public void showProgress() {
        showLoadingView();
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();
    }

    @Override
    public void showErrorResponsePrompt(String error) {
        // A null or empty error shows nothing.
        if (!TextUtils.isEmpty(error)) {
            ToastUtil.getInstance(this).showPromptDialog(error);
        }
    }


    /**
     * Click listener for a tab; it holds the pager position to show.
     */
    public class TxListener implements View.OnClickListener {
        private final int index;

        public TxListener(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {
            mPager.setCurrentItem(index);
        }
    }

    @Override
    public void onGetHospitalizedInfoFinish(HospitalInfo model) {
        // initData must run before initViewPager, because it sets mHospitalizationNumber, which
        // initViewPager puts into every fragment's arguments.
        initData(model);
        initViewPager(model.getList());

    }

    public void initData(HospitalInfo model) {
        List<HospitalInfo.ListBean> hospitalInfo = model.getList();
        int size = hospitalInfo.size();
        // One entry leaves only the first tab; two entries hide only the third tab and its
        // separator; three or more show all three tabs.
        if (size == 1) {
            hospitalBill.setVisibility(View.GONE);
            tv1.setVisibility(View.GONE);
            hospitalDeposit.setVisibility(View.GONE);
            tv2.setVisibility(View.GONE);
        } else if (size == 2) {
            hospitalDeposit.setVisibility(View.GONE);
            tv2.setVisibility(View.GONE);
        }
        // Only the first three entries are used; for example, with two entries
        // mHospitalizationNumber ends as entry 1's inpatient number.
        for (int i = 0; i < hospitalInfo.size(); i++) {
            switch (i) {
                case 0:
                    hospitalReport.setText(hospitalInfo.get(0).getName());
                    mHospitalizationNumber = model.getList().get(0).getInPatientNo();
                    break;
                case 1:
                    hospitalBill.setText(hospitalInfo.get(1).getName());
                    mHospitalizationNumber = model.getList().get(1).getInPatientNo();
                    break;
                case 2:
                    hospitalDeposit.setText(hospitalInfo.get(2).getName());
                    mHospitalizationNumber = model.getList().get(2).getInPatientNo();
                    break;
            }
        }
    }

    private void initViewPager(List<HospitalInfo.ListBean> hospitalInfo) {
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        for (int i = 0; i < hospitalInfo.size(); i++) {
            // Entry ids are parsed as integers, so a non-numeric id throws NumberFormatException,
            // and ids other than 1, 2 and 3 add no page.
            switch (Integer.parseInt(hospitalInfo.get(i).getId())) {
                case 1:
                    Bundle hospitalReport = new Bundle();
                    // Each fragment receives the number under the key result, the same key this
                    // activity reads from its own intent.
                    hospitalReport.putString("result", mHospitalizationNumber);
                    hospitalReportFragment = (QueryInfoByHospitalReportFragment) QueryInfoByHospitalReportFragment.newInstance(hospitalReport);
                    fragmentList.add(hospitalReportFragment);
                    break;
                case 2:
                    Bundle hospitalBill = new Bundle();
                    hospitalBill.putString("result", mHospitalizationNumber);
                    hospitalBillFragment = (QueryInfoByHospitalBillFragment) QueryInfoByHospitalBillFragment.newInstance(hospitalBill);
                    fragmentList.add(hospitalBillFragment);
                    break;
                case 3:
                    Bundle hospotialBill = new Bundle();
                    hospotialBill.putString("result", mHospitalizationNumber);
                    hositalDepositFragment = (QueryInfoHositalDepositFragment) QueryInfoHositalDepositFragment.newInstance(hospotialBill);
                    fragmentList.add(hositalDepositFragment);
                    break;
            }
        }
        // The pager starts on page 0, and the first tab is highlighted to match.
        mPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList));
        mPager.setCurrentItem(0);
        mPager.setOnPageChangeListener(new MyOnPageChangeListener());

        refreshTitleUi(INDEX_QUERY_BY_HOSPITAL_NUMBER);
    }


    private void refreshTitleUi(int currentIndex) {
        // The selected tab gets the primary color and the selected background; the other two get
        // the normal color and a transparent background.
        if (currentIndex == INDEX_QUERY_BY_HOSPITAL_NUMBER) {
            hospitalReport.setTextColor(getResources().getColor(com.health.im.R.color.primary));
            hospitalReport.setBackgroundResource(R.drawable.fragment_pager_title_selected);
            hospitalBill.setTextColor(getResources().getColor(com.seldafen.R.color.tab_normal_font_color));
            hospitalBill.setBackgroundResource(com.evtario.appbase.R.color.transparent);
            hospitalDeposit.setTextColor(getResources().getColor(com.seldafen.R.color.tab_normal_font_color));
            hospitalDeposit.setBackgroundResource(com.evtario.appbase.R.color.transparent);
        } else if (currentIndex == INDEX_QUERY_BY_REGISTRATION_PEOPLE) {
            hospitalReport.setTextColor(getResources().getColor(com.seldafen.R.color.tab_normal_font_color));
            hospitalReport.setBackgroundResource(com.evtario.appbase.R.color.transparent);
            hospitalBill.setTextColor(getResources().getColor(com.health.im.R.color.primary));
            hospitalBill.setBackgroundResource(R.drawable.fragment_pager_title_selected);
            hospitalDeposit.setTextColor(getResources().getColor(com.seldafen.R.color.tab_normal_font_color));
            hospitalDeposit.setBackgroundResource(com.evtario.appbase.R.color.transparent);
        } else if (currentIndex == INDEX_QUERY_BY_REGISTRATION_SECOND) {
            hospitalDeposit.setTextColor(getResources().getColor(com.health.im.R.color.primary));
            hospitalDeposit.setBackgroundResource(R.drawable.fragment_pager_title_selected);
            hospitalReport.setTextColor(getResources().getColor(com.seldafen.R.color.tab_normal_font_color));
            hospitalReport.setBackgroundResource(com.evtario.appbase.R.color.transparent);
            hospitalBill.setTextColor(getResources().getColor(com.seldafen.R.color.tab_normal_font_color));
            hospitalBill.setBackgroundResource(com.evtario.appbase.R.color.transparent);
        } else {
            // Any other position is only logged.
            Logger.e("have no this current index " + currentIndex);
        }
    }

    private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * Distance in pixels between two adjacent tab positions, offset on both sides plus bmpW;
         * it is read once, when the listener is created in initViewPager.
         */
        final private int one = offset * 2 + bmpW;// 页卡1 -> 页卡2 偏移量

        @Override
        public void onPageSelected(int arg0) {
            // Moves from the previous page's position to the new one, each multiplied by one; for
            // example, going from page 0 to page 2 covers 2 * one.
            Animation animation = new TranslateAnimation(currIndex * one, arg0
                    * one, 0, 0);
            currIndex = arg0;
            animation.setFillAfter(true);
            animation.setDuration(200);
            // Tab colors follow the page, so swipes and tab clicks both update them.
            refreshTitleUi(arg0);
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    }
}
