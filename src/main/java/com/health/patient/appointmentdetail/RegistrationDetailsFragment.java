/*
 * Loads one registration's detail from the server and rebuilds the screen's list from it. syncData
 * requests the detail by appointmentId and appointmentType, converts the reply into a
 * RegistrationModel plus key-value rows and a prompt, and hands the adapters to delegateAdapter.
 * The base class supplies the id, the type and the UI builders; this class supplies the intent
 * keys, the current model and the payment decision.
 */
package com.health.patient.appointmentdetail;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evtario.appbase.bean.KeyValue;
import com.evtario.appbase.bean.PromptBean;
import com.health.patient.appointmentdetail.cancel.CancelAppointmentRegPresenter;
import com.health.patient.appointmentdetail.detail.RegistrationModel;
import com.health.patient.tabsummary.VersionHelper;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

/**
 * 挂号详情：就诊人、挂号信息、订单信息和说明，以及支付、取消或再次预约按钮
 * （"appointment_id"、"appointment_type"）
 */
public class RegistrationDetailsFragment extends RegistrationDetailsBaseFragment {

    /**
     * Starts as an empty model, so getModel and supportPayment have a non-null object to use
     * before the first reply arrives.
     */
    private RegistrationModel model = new RegistrationModel();
    private EvtarioHttpRequestUtil request;

    public static RegistrationDetailsFragment newInstance(Bundle args) {
        RegistrationDetailsFragment fragment = new RegistrationDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        request = new EvtarioHttpRequestUtil(getActivity());
        // The presenter is attached with this fragment as its view, so cancel results come back
        // through this fragment's view callbacks.
        cancelAppointmentRegPresenter = new CancelAppointmentRegPresenter(getActivity());
        cancelAppointmentRegPresenter.attachViewToPresenter(this);
    }

    @Override
    protected void syncData(boolean isShowProgress) {
        request.getRegistrationDetail(appointmentId, appointmentType, new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                JSONObject data = EvtarioHttpRequestUtil.parseDataObject(result);
                // A reply without a data object, or one that arrives after the fragment has left
                // its activity, is dropped, and the existing rows stay as they are.
                if (data == null || getActivity() == null) {
                    return;
                }
                model = data.toJavaObject(RegistrationModel.class);
                clear();
                addTreatPeopleInfoUI(model.getTreatPeopleInfo());
                addRegistrationInfoUI(JSON.parseArray(data.getString("registrationInfo"), KeyValue.class));
                addOrderInfoUI(JSON.parseArray(data.getString("orderInfo"), KeyValue.class));
                JSONObject prompt = data.getJSONObject("prompt");
                // A missing prompt object is passed on as null.
                addOrderDescriptionUI(prompt == null ? null : prompt.toJavaObject(PromptBean.class));
                addFloatButtonsUI(model);
                delegateAdapter.setAdapters(adapters);
                delegateAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onFailure(int errorNo, String strMsg) {
                showErrorResponsePrompt(strMsg);
                return true;
            }
        });
    }

    @Override
    protected String getIntentParamsAppointmentIdKey() {
        return CurrentAppointmentDetailActivity.INTENT_PARAM_KEY_APPOINTMENT_ID;
    }

    @Override
    protected String getIntentParamsAppointmentType() {
        return CurrentAppointmentDetailActivity.INTENT_PARAM_KEY_APPOINTMENT_TYPE;
    }

    @Override
    protected RegistrationModel getModel() {
        return model;
    }

    @Override
    protected boolean supportPayment() {
        // Payment is offered only when the version allows paid appointments and the reply carried
        // payment info; before the first reply, paymentInfo is null, so this returns false.
        return VersionHelper.isAppointmentNeedPay() && model.getPaymentInfo() != null;
    }
}
