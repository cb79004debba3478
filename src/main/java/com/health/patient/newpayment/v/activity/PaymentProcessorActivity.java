package com.health.patient.newpayment.v.activity;

import android.os.Bundle;

import com.evtario.patientbase.bean.Order;
import com.health.patient.newpayment.event.GetOrderEvent;
import com.seldafen.util.Logger;

/**
 * Pays an existing order: started with the order's id, deal source, cost and card, it runs the
 * payment flow of PaymentActivity (channels, then the chosen channel) without a screen of its own.
 */
public class PaymentProcessorActivity extends PaymentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        // The flag must be present and true; anything else closes the screen at once.
        if (bundle == null || !bundle.getBoolean("with_order_id")) {
            Logger.e("PaymentProcessorActivity", "no order to pay");
            finish();
            // Without this return, the rest of onCreate would run after finish().
            return;
        }
        // Only on first creation, so a recreated activity does not start the flow again.
        if (savedInstanceState == null) {
            Order order = new Order();
            order.setOrder_id(bundle.getString("order_id"));
            order.setDeal_src(bundle.getString("deal_src"));
            order.setCost(bundle.getString("cost"));
            order.setCard_id(bundle.getString("card_id"));
            order.setHealth_card_id(bundle.getString("health_card_id"));
            // A missing count_down reads as 0, and a missing string reads as null.
            order.setCountdown(bundle.getLong("count_down"));
            // Called directly rather than posted, so the flow starts inside onCreate.
            onEventMainThread(new GetOrderEvent(order));
        }
    }
}
