/*
 * Shows one drug order, received as a parcelable under "intent_param_key_order_info", as a column
 * of label-and-value rows. Without an order the screen closes at once.
 */
package com.health.patient.mydrugorder;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.evtario.appbase.bean.OrderInfo;
import com.evtario.appbase.util.ViewUtil;
import com.evtario.patientbase.PatientBaseActivity;
import com.galberex.center.R;

/**
 * 药品订单详情：订单号、处方、医生、金额、时间与状态。
 */
public class DrugOrderDetailActivity extends PatientBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hospitalization_bill_detail_paybills);
        decodeSystemTitle(R.string.drug_order_detail_title_paybills, backClickListener);
        Bundle bundle = getIntent().getExtras();
        OrderInfo order = bundle == null ? null : (OrderInfo) bundle.getParcelable("intent_param_key_order_info");
        // Finishing and returning keeps the code below from using a missing order.
        if (order == null) {
            finish();
            return;
        }
        LinearLayout layout = (LinearLayout) findViewById(R.id.detail_paybills);
        // Each label is joined to its field with string concatenation, so a null field shows as
        // "null".
        String[] lines = {"订单号:" + order.getOrderId(), "处方号:" + order.getPrescriptionId(),
                "医生:" + order.getDoctorName(), "金额:" + order.getTotalMoney(), "时间:" + order.getCreateTime(),
                "状态:" + order.getStatus()};
        for (String line : lines) {
            // One row per entry, in array order.
            layout.addView(new ViewUtil.ItemView(this, line, ViewUtil.ItemAlignmentType.ALIGNMENT_BOTH_SIDES));
        }
    }
}
