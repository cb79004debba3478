/*
 * Lists the medicines of the prescription passed in the intent extras. On submit it forwards those
 * same extras to the payment screen and closes. The prescription is read as a Parcelable under
 * "intent_param_key_prescription_info". With no extras, or no such entry, the screen finishes at
 * once and shows nothing. Because the whole Bundle is passed on, the payment screen finds the
 * prescription under the same key.
 */
package com.health.patient.drugordersubmit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.evtario.appbase.bean.PrescriptionInfo;
import com.evtario.patientbase.PatientBaseActivity;
import com.galberex.center.R;
import com.health.patient.drugorderpay.DrugOrderPayActivity;
import com.health.patient.mydrugorder.OrderItemAdapter;

/**
 * 确认药品订单：列出处方中的药品，提交后进入支付。
 */
public class DrugOrderSubmitActivity extends PatientBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drug_order_submit_paybills);
        decodeSystemTitle(R.string.drug_order_submit_title_paybills, backClickListener);
        final Bundle bundle = getIntent().getExtras();
        PrescriptionInfo info = bundle == null ? null
                : (PrescriptionInfo) bundle.getParcelable("intent_param_key_prescription_info");
        if (info == null) {
            finish();
            return;
        }
        OrderItemAdapter adapter = new OrderItemAdapter(this);
        adapter.alertData(info.getMedicine());
        ((ListView) findViewById(R.id.drugs_paybills)).setAdapter(adapter);
        findViewById(R.id.submit_paybills).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DrugOrderSubmitActivity.this, DrugOrderPayActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                // The screen finishes after starting payment, so going back from payment does not
                // return to this list.
                finish();
            }
        });
    }
}
