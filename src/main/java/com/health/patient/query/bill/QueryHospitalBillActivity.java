/*
 * Starts an inpatient bill lookup from the identifiers the base query screen collects, then opens
 * a bill screen with the result. query() picks one of two presenters from a per-screen config
 * list. With "Version3" set, HospitalBillV2Presenter loads a bill list and onLoadListSuccess opens
 * the list screen. Otherwise the older presenter fetches one bill, and refreshHospitalBillSuccess
 * stores the entered identifiers, parses the JSON reply and opens the detail screen. Both
 * presenters call back through showLoading and hideLoading, and failures show a toast.
 */
package com.health.patient.query.bill;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.IntentUtils;
import com.health.patient.hospitalizationbills.HospitalBillActivity;
import com.health.patient.hospitalizationbills.QueryHospitalBillsParams;
import com.health.patient.hospitalizationbills.hospitalbilllist.HosBillListModel;
import com.health.patient.hospitalizationbills.hospitalbilllist.HospitalBillListActivity;
import com.health.patient.hospitalizationbills.hospitalbilllist.HospitalBillV2Presenter;
import com.health.patient.query.AbstractQueryHospitalInfoActivity;
import com.health.patient.util.PatientUtil;
import com.peachvalley.utils.JSonUtils;
import com.evtario.patientbase.bean.PatientBillListModel;
import com.evtario.statistics.StatisticsUtils;
import com.galberex.center.R;
import com.seldafen.util.Logger;
import com.seldafen.util.ToastUtil;

import java.util.List;

public class QueryHospitalBillActivity extends AbstractQueryHospitalInfoActivity
        implements QueryHospitalBillContract.View, HospitalBillV2Presenter.View {

    /**
     * Older bill presenter, used when the config does not hold "Version3"; its results arrive in
     * refreshHospitalBillSuccess or refreshHospitalBillFailure.
     */
    private QueryHospitalBillContract.Presenter mQueryHospitalBillPresenter;
    private HospitalBillV2Presenter mPresenter;
    /**
     * Every query asks for the first page (index 0) of at most 20 entries; nothing here requests
     * later pages.
     */
    private final int mPageIndex = 0;
    private final int mPageSize = 20;

    /**
     * Presenters are built only once the content view is set, so query() must not run before this
     * point or both presenter fields are still null.
     */
    @Override
    public void onContentChanged() {
        super.onContentChanged();

        initPresenter();
    }

    @Override
    protected String getCustomTitle() {
        return getString(R.string.hospitalization_bill_title);
    }

    private void initPresenter() {
        mQueryHospitalBillPresenter = new HospitalBillPresenterImpl(this, this);
        mPresenter = new HospitalBillV2Presenter(this, this);
    }

    @Override
    public void query() {
        List<String> configs = PatientUtil.getActivityConfigs(this,
                "QueryHospitalizationBillActivity_HospitalBill");
        // Bill screens with "Version3" in their config use the list API, which is keyed only by
        // person id and health card id.
        if (!configs.isEmpty() && configs.contains("Version3")) {
            mPresenter.getList(mPersonId, mHealthCardId, mPageIndex, mPageSize, true);
        } else {
            // Integer.parseInt requires mQueryType to hold a decimal integer; any other text
            // throws NumberFormatException here.
            QueryHospitalBillsParams params = new QueryHospitalBillsParams();
            params.setQueryType(Integer.parseInt(mQueryType));
            params.setCardId(mCardId);
            params.setPersonId(mPersonId);
            params.setHealthCardId(mHealthCardId);
            params.setHospitalNumber(mHospitalNumber);
            params.setSerialNumber(mSerialNumber);
            params.setMobile(mPhoneNumber);
            params.setIdentityCard(mIdNumber);
            mQueryHospitalBillPresenter.getHospitalBill(true, params, mPageIndex, mPageSize);
        }
    }

    @Override
    public void refreshHospitalBillSuccess(String result) {
        // Runs before parsing, so the entered values are stored for the logged-in account even
        // when the reply cannot be parsed.
        saveHospitalInfo();
        PatientBillListModel model = getModel(result);
        if (model != null) {
            gotoHospitalizationBillActivity(model);
        }
    }

    @Override
    public void refreshHospitalBillFailure(String error) {
        ToastUtil.getInstance(this).makeText(error);
    }

    private void saveHospitalInfo() {
        final String user = IntentUtils.getLastLoginAccount();

        if (!TextUtils.isEmpty(mHospitalNumber)) {
            AppSharedPreferencesHelper.setHospitalNumber(user, mHospitalNumber);
        }

        if (!TextUtils.isEmpty(mSerialNumber)) {
            AppSharedPreferencesHelper.setSerialNumber(user, mSerialNumber);
        }

        if (!TextUtils.isEmpty(mPhoneNumber)) {
            AppSharedPreferencesHelper.setPhoneNumber(user, mPhoneNumber);
        }

        if (!TextUtils.isEmpty(mIdNumber)) {
            AppSharedPreferencesHelper.setIDNumber(user, mIdNumber);
        }
    }

    /**
     * Returns the "data" object of the reply as a PatientBillListModel, or null on any failure;
     * the caller then silently skips navigation. If "data" is missing, getJSONObject returns null
     * and the NullPointerException from toJSONString is caught here.
     */
    private PatientBillListModel getModel(String result) {
        PatientBillListModel model = null;
        try {
            JSONObject data = JSONObject.parseObject(result).getJSONObject("data");
            model = JSonUtils.parseObjectWithoutException(data.toJSONString(), PatientBillListModel.class);
        } catch (NullPointerException ex) {
            Logger.e(TAG, "NullPointerException:" + ex.getMessage());
        } catch (JSONException ex) {
            Logger.e(TAG, "JSONException:" + ex.getMessage());
        } catch (Exception e) {
            Logger.e(TAG, "Exception:" + e.getMessage());
        }

        return model;
    }

    private void gotoHospitalizationBillActivity(PatientBillListModel model) {
        // Rebuilds the same parameters as the older branch of query(), so the detail screen can
        // repeat the lookup with identical values.
        QueryHospitalBillsParams params = new QueryHospitalBillsParams();
        params.setQueryType(Integer.parseInt(mQueryType));
        params.setCardId(mCardId);
        params.setPersonId(mPersonId);
        params.setHealthCardId(mHealthCardId);
        params.setHospitalNumber(mHospitalNumber);
        params.setSerialNumber(mSerialNumber);
        params.setMobile(mPhoneNumber);
        params.setIdentityCard(mIdNumber);

        HospitalBillActivity.start(QueryHospitalBillActivity.this, params, model);
    }

    @Override
    protected void reportScannerViewClickEvent() {
        // Sends the previous mLastTime, then stamps the current time so the next report receives
        // this moment.
        StatisticsUtils.reportViewMedicalBillQRCodeQuery(this, mLastTime);
        mLastTime = System.currentTimeMillis();
    }

    @Override
    protected void reportQueryByHospitalAndIDNumberEvent() {
        // All five query-method events report the same bill-query statistic.
        reportQueryBillByButtonEvent();
    }

    @Override
    protected void reportQueryInfoByHospitalAndPhoneNumberEvent() {
        reportQueryBillByButtonEvent();
    }

    @Override
    protected void reportQueryByHospitalAndSerialNumberEvent() {
        reportQueryBillByButtonEvent();
    }

    @Override
    protected void reportQueryByHospitalNumberEvent() {
        reportQueryBillByButtonEvent();
    }

    @Override
    protected void reportQueryByRegistrationPeopleEvent() {
        reportQueryBillByButtonEvent();
    }

    private void reportQueryBillByButtonEvent() {
        StatisticsUtils.reportMedicalBillQuery(this, mLastTime);
        mLastTime = System.currentTimeMillis();
    }

    @Override
    public void onLoadListSuccess(List<HosBillListModel.HosBillListModelItem> list) {
        // Opens the list screen with the person and card ids, so it can load more for the same
        // patient.
        HospitalBillListActivity.start(this, mPersonId, mHealthCardId, list);
    }

    @Override
    public void onLoadListFailure(String error) {
        ToastUtil.getInstance(this).makeText(error);
    }

    @Override
    public void showLoading() {
        showLoadingView();
    }

    @Override
    public void hideLoading() {
        dismissLoadingView();
    }
}
