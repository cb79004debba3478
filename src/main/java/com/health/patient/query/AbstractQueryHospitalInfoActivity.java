/*
 * Hosts the hospital-information query screen. It reads a from-type extra, builds a config from
 * it, and shows up to two query pages in a view pager, with a two-tab selector above them. Each
 * page sends its input back through the listener methods. These set a query type string, overwrite
 * all stored query fields and then call the subclass's query(). An optional title scan button
 * opens a bar-code scanner, and its result runs the hospital-number query. Subclasses supply the
 * title and query(), and may override the empty report hooks to record an event before each query.
 */
package com.health.patient.query;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.health.im.AppSharedPreferencesHelper;
import com.mining.app.zxing.MipcaActivityCaptureActivity;
import com.evtario.appbase.view.showtipsview.ShowTipsBuilder;
import com.evtario.appbase.view.showtipsview.ShowTipsView;
import com.evtario.patientbase.MyFragmentPagerAdapter;
import com.evtario.patientbase.PatientBaseActivity;
import com.galberex.center.R;
import com.seldafen.http.HttpRequestUtil;
import com.seldafen.util.Logger;
import com.seldafen.util.ToastUtil;
import com.seldafen.util.UiUtils;
import com.seldafen.widget.SystemTitle;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractQueryHospitalInfoActivity
        extends PatientBaseActivity
        implements QueryInfoByHospitalAndSerialNumberFragment.QueryInfoByHospitalAndSerialNumberListener
        , QueryInfoByHospitalAndPhoneNumberFragment.QueryInfoByHospitalAndPhoneNumberListener
        , QueryInfoByHospitalAndIDNumberFragment.QueryInfoByHospitalAndIDNumberListener,
        QueryInfoByHospitalNumberFragment.QueryInfoByHospitalNumberListener,
        QueryInfoByRegistrationPeopleFragment.QueryInfoByRegistrationPeopleListener {
    /**
     * Built from the runtime subclass name, so each concrete activity logs under its own tag.
     */
    protected final String TAG = getClass().getSimpleName();
    public static final String INTENT_PARAM_FROM_TYPE = "fromType";
    /**
     * Request code that links gotoScanZxingCode to the matching case in onActivityResult.
     */
    private static final int SCANNIN_BAR_CODE = 1011;
    private static final int DEFAULT_INDEX_PAGE = 0;
    /**
     * Tab indices follow the order in which getFragmentsFromConfig adds pages: the hospital-number
     * page first, then the registration-people page.
     */
    private static final int INDEX_QUERY_BY_REGISTRATION_PEOPLE = 1;

    private static final int INDEX_QUERY_BY_HOSPITAL_NUMBER = 0;

    @BindView(R.id.selector_title)
    View mSelectorTitleView;
    @BindView(R.id.hospital_number)
    TextView mHospitalNumberView;
    @BindView(R.id.registration_people)
    TextView mRegistrationPeopleView;

    @BindView(com.health.im.R.id.viewpager)
    ViewPager mViewPager;

    /**
     * Last page reported by the pager listener; it starts at 0, which matches DEFAULT_INDEX_PAGE.
     */
    private int currIndex;
    /**
     * Set by each listener method just before query() runs.
     */
    protected String mQueryType;

    /**
     * Query inputs. Every listener call overwrites all seven and uses empty strings for the ones
     * its query type does not use, so no value carries over from an earlier query.
     */
    protected String mCardId;
    protected String mPersonId;
    protected String mHealthCardId;
    protected String mHospitalNumber;
    protected String mSerialNumber;
    protected String mPhoneNumber;
    protected String mIdNumber;

    /**
     * Reset to the current time on every resume; this class only writes it.
     */
    protected long mLastTime;

    private int mFromType;
    private QueryHospitalInfoConfig mQueryHospitalInfoConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query_hospital_info);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        // Config must be built first, because every init step below reads
        // mQueryHospitalInfoConfig.
        initConfig();
        // Activity is finishing because no config could be built
        if (mQueryHospitalInfoConfig == null) {
            return;
        }
        initTitle();
        initScannerView();
        initViewPager();
        initSelectorTitle();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mLastTime = System.currentTimeMillis();
    }

    private void initConfig() {
        final Bundle bundle = getIntent().getExtras();
        // With no extras, finishing leaves the config null, which onContentChanged checks. If
        // extras exist but lack the key, getInt returns 0 and a config is still built for type 0.
        if (bundle == null) {
            Logger.e(TAG, "Query type can't be empty!");
            finish();
        } else {
            mFromType = bundle.getInt(INTENT_PARAM_FROM_TYPE);
            mQueryHospitalInfoConfig = new QueryHospitalInfoConfig(this, mFromType);
        }
    }

    private void initTitle() {
        decodeSystemTitle(getCustomTitle(), backClickListener);
    }

    private void initScannerView() {
        if (isShowScannerView()) {
            // Replaces the title's right image button with the scan icon. initHint later anchors
            // its tip to that image, so this step must come first.
            overrideRightActionImageBtn(R.drawable.zxing_title_scan_icon, mScannerViewListener);
            if (isShowHintView()) {
                initHint();
            }
        }
    }

    private void initViewPager() {
        final List<Fragment> fragmentList = getFragmentsFromConfig();
        // An empty config gives an empty list, so the pager has no pages.
        mViewPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList));
        mViewPager.setCurrentItem(DEFAULT_INDEX_PAGE);
        mViewPager.addOnPageChangeListener(new MyOnPageChangeListener());
    }

    private void initSelectorTitle() {
        // At most two pages can exist, so a count above one means both are present and indices 0
        // and 1 line up with the two tabs.
        if (mViewPager.getAdapter().getCount() > 1) {
            mSelectorTitleView.setVisibility(View.VISIBLE);
            refreshSelectorTitle(DEFAULT_INDEX_PAGE);
        } else {
            mSelectorTitleView.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.hospital_number)
    public void onHospitalNumberTabClick() {
        // A tab click only moves the pager; the tab highlight is redrawn by
        // MyOnPageChangeListener.onPageSelected.
        mViewPager.setCurrentItem(INDEX_QUERY_BY_HOSPITAL_NUMBER);
    }

    @OnClick(R.id.registration_people)
    public void onRegistrationPeopleTabClick() {
        mViewPager.setCurrentItem(INDEX_QUERY_BY_REGISTRATION_PEOPLE);
    }

    public void showProgress() {
        showLoadingView();
    }

    public void hideProgress() {
        dismissLoadingView();
    }

    public void setHttpException(String message) {
        ToastUtil.getInstance(this).promptServerError(message);
    }

    private List<Fragment> getFragmentsFromConfig() {
        final List<Fragment> fragmentList = new ArrayList<>();
        // When the config is empty both page lookups are skipped, leaving the selector hidden.
        if (mQueryHospitalInfoConfig.isEmpty()) {
            Logger.e(TAG, "Query hospital information config is empty!");
        } else {
            // This order fixes the page indices. With both pages present, hospital-number is at 0
            // and registration-people at 1; if only one is non-null, it sits at 0.
            addFragment(fragmentList, getQueryInfoByHospitalNumberFragment());
            addFragment(fragmentList, getQueryInfoByRegistrationPeopleFragment());
        }
        return fragmentList;
    }

    private void addFragment(List<Fragment> fragmentList, Fragment fragment) {
        if (fragment != null) {
            fragmentList.add(fragment);
        }
    }

    /**
     * Picks at most one hospital-number variant. The checks run in this order, so if the config
     * reports several types the first match wins: serial number beats phone number, which beats ID
     * number.
     */
    private Fragment getQueryInfoByHospitalNumberFragment() {
        final Fragment fragment;

        if (mQueryHospitalInfoConfig.isTypeQueryByHospitalAndSerialNumber()) {
            fragment = QueryInfoByHospitalAndSerialNumberFragment.newInstance(mFromType);
        } else if (mQueryHospitalInfoConfig.isTypeQueryByHospitalAndPhoneNumber()) {
            fragment = QueryInfoByHospitalAndPhoneNumberFragment.newInstance(mFromType);
        } else if (mQueryHospitalInfoConfig.isTypeQueryByHospitalAndIDNumber()) {
            fragment = QueryInfoByHospitalAndIDNumberFragment.newInstance(mFromType);
        } else if (mQueryHospitalInfoConfig.isTypeQueryByHospitalNumber()) {
            fragment = QueryInfoByHospitalNumberFragment.newInstance(mFromType);
        } else {
            fragment = null;
        }

        return fragment;
    }

    private Fragment getQueryInfoByRegistrationPeopleFragment() {
        final Fragment fragment;
        if (mQueryHospitalInfoConfig.isTypeQueryByRegistrationPeople()) {
            fragment = QueryInfoByRegistrationPeopleFragment.newInstance(mFromType);
        } else {
            fragment = null;
        }
        return fragment;
    }

    private void refreshSelectorTitle(int currentIndex) {
        // When health cards are used, the second tab's label is replaced on every refresh.
        if (HttpRequestUtil.useHealthCard()) {
            mRegistrationPeopleView.setText(R.string.hospitalization_bill_tab_2_2);
        }
        // Index 0 highlights the hospital-number tab and dims the other, index 1 does the reverse,
        // and any other index only logs.
        if (currentIndex == 0) {
            mHospitalNumberView.setTextColor(getResources().getColor(com.health.im.R.color.primary));
            mHospitalNumberView.setBackgroundResource(R.drawable.fragment_pager_title_selected);
            mRegistrationPeopleView.setTextColor(getResources().getColor(com.seldafen.R.color.tab_normal_font_color));
            mRegistrationPeopleView.setBackgroundResource(com.evtario.appbase.R.color.transparent);
        } else if (currentIndex == 1) {
            mHospitalNumberView.setTextColor(getResources().getColor(com.seldafen.R.color.tab_normal_font_color));
            mHospitalNumberView.setBackgroundResource(com.evtario.appbase.R.color.transparent);
            mRegistrationPeopleView.setTextColor(getResources().getColor(com.health.im.R.color.primary));
            mRegistrationPeopleView.setBackgroundResource(R.drawable.fragment_pager_title_selected);
        } else {
            Logger.e("have no this current index " + currentIndex);
        }
    }

    private final View.OnClickListener mScannerViewListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The report hook runs before the scanner opens; it does nothing unless a subclass
            // overrides it.
            reportScannerViewClickEvent();
            gotoScanZxingCode();
        }
    };

    protected void reportScannerViewClickEvent() {
    }

    private void gotoScanZxingCode() {
        Intent intent = new Intent();
        intent.setClass(this, MipcaActivityCaptureActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The UiUtils setters return an intent, and the result is reassigned each time so the
        // returned instance is the one started.
        intent = UiUtils.setDescription(intent, AppSharedPreferencesHelper.getBraceletScanNote());
        intent = UiUtils.setMissingKeywordError(intent, getString(R.string.prompt_empty_doctor_code));
        intent = UiUtils.setRequestType(intent, "request_type_bar_code");
        startActivityForResult(intent, SCANNIN_BAR_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled scans are ignored. For example, a scan returning "A123" sets mQueryType to "3"
        // and mHospitalNumber to "A123", while an empty result only shows a toast.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case SCANNIN_BAR_CODE:
                    final String hospitalNumber = data.getExtras().getString("result");
                    if (TextUtils.isEmpty(hospitalNumber)) {
                        ToastUtil.getInstance(this).makeText(R.string.prompt_empty_doctor_code);
                    } else {
                        queryByHospitalNumber(hospitalNumber);
                    }
                    break;
            }
        }
    }

    /**
     * Every listener method keeps the same order: set mQueryType, fire its report hook, overwrite
     * the fields, then call query(), which sees the new values.
     */
    @Override
    public void queryByHospitalAndIDNumber(String hospitalNumber, String idNumber) {
        mQueryType = "5";
        reportQueryByHospitalAndIDNumberEvent();
        setValue("", "", hospitalNumber, "", "", idNumber);
        query();
    }

    protected void reportQueryByHospitalAndIDNumberEvent() {
    }

    @Override
    public void queryInfoByHospitalAndPhoneNumber(String hospitalNumber, String phoneNumber) {
        mQueryType = "4";
        reportQueryInfoByHospitalAndPhoneNumberEvent();
        setValue("", "", hospitalNumber, "", phoneNumber, "");
        query();
    }

    protected void reportQueryInfoByHospitalAndPhoneNumberEvent() {
    }

    @Override
    public void queryByHospitalAndSerialNumber(String hospitalNumber, String serialNumber) {
        mQueryType = "2";
        reportQueryByHospitalAndSerialNumberEvent();
        setValue("", "", hospitalNumber, serialNumber, "", "");
        query();
    }

    protected void reportQueryByHospitalAndSerialNumberEvent() {
    }

    @Override
    public void queryByHospitalNumber(String hospitalNumber) {
        mQueryType = "3";
        reportQueryByHospitalNumberEvent();
        setValue("", "", hospitalNumber, "", "", "");
        query();
    }

    protected void reportQueryByHospitalNumberEvent() {
    }

    @Override
    public void queryByRegistrationPeople(String cardId, String personId, String healthCardId) {
        mQueryType = "1";
        reportQueryByRegistrationPeopleEvent();
        // This uses the seven-argument form, whose third parameter is healthCardId. The passed
        // health card id goes to mHealthCardId, and mHospitalNumber becomes empty.
        setValue(cardId, personId, healthCardId, "", "", "", "");
        query();
    }

    protected void reportQueryByRegistrationPeopleEvent() {
    }

    @Override
    public void showPromptDialog(String message) {
        ToastUtil.getInstance(this).showPromptDialog(message);
    }

    /**
     * Called only after mQueryType and every query field have been set by one of the listener
     * methods.
     */
    public abstract void query();

    /**
     * Six-argument form used by the hospital-number queries; it fills healthCardId with an empty
     * string.
     */
    private void setValue(String cardId, String personId, String hospitalNumber, String serialNumber, String phoneNumber, String idNumber) {
        setValue(cardId, personId, "", hospitalNumber, serialNumber, phoneNumber, idNumber);
    }

    private void setValue(String cardId, String personId, String healthCardId, String hospitalNumber, String serialNumber, String phoneNumber, String idNumber) {
        mCardId = cardId;
        mPersonId = personId;
        mHealthCardId = healthCardId;
        mHospitalNumber = hospitalNumber;
        mSerialNumber = serialNumber;
        mPhoneNumber = phoneNumber;
        mIdNumber = idNumber;
    }

    private boolean isTypeQueryHospitalBill() {
        return mQueryHospitalInfoConfig.isTypeQueryHospitalBill();
    }

    private boolean isTypeQueryHospitalReport() {
        return mQueryHospitalInfoConfig.isTypeQueryHospitalReport();
    }

    protected int getTitleRes() {
        return mQueryHospitalInfoConfig.getTitleRes();
    }

    /**
     * Text passed to decodeSystemTitle in initTitle.
     */
    protected abstract String getCustomTitle();

    private boolean isShowScannerView() {
        return mQueryHospitalInfoConfig.isShowScannerView();
    }

    /**
     * The guide tip appears only for the bill and report types, and initScannerView asks for it
     * only when the scan button is shown.
     */
    private boolean isShowHintView() {
        return isTypeQueryHospitalBill() || isTypeQueryHospitalReport();
    }

    private void initHint() {
        final SystemTitle systemTitle = (SystemTitle) findViewById(R.id.system_title);
        final int type;
        final int imageResId;
        // Each type passes its own value to displayOneTime along with its own guide image; any
        // other type returns before a tip is built.
        if (isTypeQueryHospitalBill()) {
            type = 3002;
            imageResId = R.drawable.guide_my_bill;
        } else if (isTypeQueryHospitalReport()) {
            type = 3003;
            imageResId = R.drawable.guide_inpatient_detail;
        } else {
            return;
        }
        // The tip points at the title's right image, which initScannerView set to the scan icon
        // before calling initHint.
        final ShowTipsView showTipsView = new ShowTipsBuilder(this)
                .setTarget(systemTitle.getRightImage())
                .displayOneTime(type)
                .setImageResId(imageResId)
                .build();
        showTipsView.show(this);
    }

    private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Called whether the page changed by swipe or by a tab click, so the tab styling
            // always follows the visible page.
            currIndex = position;
            refreshSelectorTitle(currIndex);
        }
    }
}
