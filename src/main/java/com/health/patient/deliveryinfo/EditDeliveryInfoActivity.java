/*
 * Lets the user edit a receiver's name, mobile and address, and saves them to the server. When the
 * intent carries a DeliveryInfo under "intent_param_key_delivery_info", its fields fill the form
 * and its id goes with the save; otherwise the id stays null. A save with every field filled posts
 * the server's returned info as a RefreshDeliveryInfoEvent and closes the screen. A failure shows
 * the message and keeps the form.
 */
package com.health.patient.deliveryinfo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.evtario.appbase.bean.DeliveryInfo;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.event.RefreshDeliveryInfoEvent;
import com.galberex.center.R;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;
import com.seldafen.util.ToastUtil;

import de.greenrobot.event.EventBus;

/**
 * 编辑收货信息：收货人、手机号、地址都必填，保存后回到支付页。
 */
public class EditDeliveryInfoActivity extends PatientBaseActivity {

    private EditText mNameEditText;
    private EditText mMobileEditText;
    private EditText mAddressEditText;
    /**
     * Null unless an existing DeliveryInfo was passed in.
     */
    private String mDeliveryId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_delivery_info_paybills);
        decodeSystemTitle(R.string.edit_delivery_info_title_paybills, backClickListener);
        mNameEditText = (EditText) findViewById(R.id.delivery_name_paybills);
        mMobileEditText = (EditText) findViewById(R.id.delivery_mobile_paybills);
        mAddressEditText = (EditText) findViewById(R.id.delivery_address_paybills);
        Bundle bundle = getIntent().getExtras();
        // An intent without extras, or without the key, leaves the form empty.
        DeliveryInfo info = bundle == null ? null : (DeliveryInfo) bundle.getParcelable("intent_param_key_delivery_info");
        if (info != null) {
            mDeliveryId = info.getDeliveryId();
            mNameEditText.setText(info.getReceiverName());
            mMobileEditText.setText(info.getReceiverMobile());
            mAddressEditText.setText(info.getReceiverAddress());
        }
        findViewById(R.id.delivery_save_paybills).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void save() {
        // Each field is trimmed, so a field of only spaces counts as empty.
        String name = mNameEditText.getText().toString().trim();
        String mobile = mMobileEditText.getText().toString().trim();
        String address = mAddressEditText.getText().toString().trim();
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(mobile) || TextUtils.isEmpty(address)) {
            ToastUtil.getInstance(this).makeText(R.string.edit_delivery_info_incomplete_paybills);
            return;
        }
        // The loading view is dismissed on both answers.
        showLoadingView();
        new EvtarioHttpRequestUtil(this).saveDeliveryInfo(mDeliveryId, name, mobile, address, new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                dismissLoadingView();
                // The event is posted only when the response has a data object, but the screen
                // closes either way.
                JSONObject data = EvtarioHttpRequestUtil.parseDataObject(result);
                if (data != null) {
                    EventBus.getDefault().post(new RefreshDeliveryInfoEvent(data.toJavaObject(DeliveryInfo.class)));
                }
                finish();
            }

            @Override
            public boolean onFailure(int errorNo, String strMsg) {
                // The screen stays open with the user's input, so the save can be tried again.
                dismissLoadingView();
                ToastUtil.getInstance(EditDeliveryInfoActivity.this).makeText(strMsg);
                return true;
            }
        });
    }
}
