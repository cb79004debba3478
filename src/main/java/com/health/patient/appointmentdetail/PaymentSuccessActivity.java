/*
 * Shows the payment result screen. It reads the amount from the JSON in the "pay_result" extra and
 * the time from "cashier:time", and hides either row when its value is missing or empty. It then
 * posts two refresh events so that the appointment detail and the appointment list can reload.
 */
package com.health.patient.appointmentdetail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.event.RefreshAppointmentEvent;
import com.galberex.center.R;
import com.health.patient.appointmentlist.event.RefreshAppointmentList;
import com.peachvalley.http.EvtarioHttpRequestUtil;

/**
 * 支付成功：显示支付结果（"pay_result"的金额）和支付时间（"cashier:time"），完成后返回
 */
public class PaymentSuccessActivity extends PatientBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_success_doctors);
        decodeSystemTitle(R.string.payment_success_title_doctors, backClickListener);
        JSONObject data = EvtarioHttpRequestUtil.parseDataObject(getIntent().getStringExtra("pay_result"));
        // If there is no data object, amount stays null, and a null or empty total_fee hides the
        // amount row instead of formatting a blank amount.
        String amount = data == null ? null : data.getString("total_fee");
        TextView amountView = (TextView) findViewById(R.id.payment_success_amount);
        if (TextUtils.isEmpty(amount)) {
            amountView.setVisibility(View.GONE);
        } else {
            amountView.setText(getString(R.string.payment_success_amount_doctors, amount));
        }
        String time = getIntent().getStringExtra("cashier:time");
        TextView timeView = (TextView) findViewById(R.id.payment_success_time);
        if (TextUtils.isEmpty(time)) {
            timeView.setVisibility(View.GONE);
        } else {
            timeView.setText(getString(R.string.payment_success_time_doctors, time));
        }
        // Both refresh events are posted whether or not the amount and time rows were shown.
        postEventBus(new RefreshAppointmentEvent());
        postEventBus(new RefreshAppointmentList());
    }

    /**
     * Takes a View so that it can serve as a click handler; all it does is close this screen.
     */
    public void onDoneClick(View view) {
        finish();
    }
}
