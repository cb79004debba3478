/*
 * Hosts the bill lookup form and, once a lookup succeeds, opens the bill screen with the
 * parameters and the parsed bill. The form calls query, which builds a fresh
 * QueryHospitalBillsParams and asks the presenter for the bill. The presenter answers through the
 * View callbacks below, and mParams is kept so the success handler can pass the same parameters
 * on.
 */
package com.health.patient.hospitalizationbills;

import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.bean.PatientBillListModel;
import com.galberex.center.R;
import com.health.patient.query.bill.HospitalBillPresenterImpl;
import com.health.patient.query.bill.QueryHospitalBillContract;
import com.peachvalley.utils.JSonUtils;
import com.seldafen.util.ToastUtil;

/**
 * 住院费用查询：按就诊卡查询住院费用，查到后进入费用页。
 */
public class QueryHospitalizationBillActivity extends PatientBaseActivity implements QueryHospitalBillContract.View {

    private QueryHospitalBillContract.Presenter mPresenter;
    private QueryHospitalBillsParams mParams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query_hospitalization_bill_paybills);
        decodeSystemTitle(R.string.hospitalization_bill_title, backClickListener);
        mPresenter = new HospitalBillPresenterImpl(this, this);
        // The form fragment is added only on first creation, since after recreation the fragment
        // manager restores it and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            // 无参数打开时（from_type 缺省）表单按通用查询显示。
            Bundle args = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.query_content_paybills, FindBillByVisitingCardFragment.newInstance(args))
                    .commit();
        }
    }

    /**
     * Despite the name, the message is shown as a toast.
     */
    public void showVerificationDialog(String message) {
        ToastUtil.getInstance(this).makeText(message);
    }

    public void query(String queryType, String cardId, String personId, String hospitalNumber, String serialNumber,
                      String phoneNumber, String idNumber) {
        mParams = new QueryHospitalBillsParams();
        // queryType must be decimal text such as "1", or parseInt throws; healthCardId is not set
        // here and stays null.
        mParams.setQueryType(Integer.parseInt(queryType));
        mParams.setCardId(cardId);
        mParams.setPersonId(personId);
        mParams.setHospitalNumber(hospitalNumber);
        mParams.setSerialNumber(serialNumber);
        mParams.setMobile(phoneNumber);
        mParams.setIdentityCard(idNumber);
        mPresenter.getHospitalBill(true, mParams, 0, 20);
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
    public void refreshHospitalBillSuccess(String result) {
        // When "data" is absent or cannot be parsed into a PatientBillListModel, nothing happens
        // and no message is shown.
        JSONObject data = JSONObject.parseObject(result).getJSONObject("data");
        PatientBillListModel model = data == null ? null
                : JSonUtils.parseObjectWithoutException(data.toJSONString(), PatientBillListModel.class);
        if (model != null) {
            HospitalBillActivity.start(this, mParams, model);
        }
    }

    @Override
    public void refreshHospitalBillFailure(String error) {
        ToastUtil.getInstance(this).makeText(error);
    }
}
