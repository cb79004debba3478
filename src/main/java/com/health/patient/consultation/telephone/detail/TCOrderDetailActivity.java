package com.health.patient.consultation.telephone.detail;

import android.content.Context;
import android.content.Intent;

import com.health.patient.myorder.view.MyOrderItemDetailActivity;

/**
 * The detail of a telephone consultation order (the order detail screen for deal source 1).
 */
public class TCOrderDetailActivity extends MyOrderItemDetailActivity {
    /**
     * Tells the shared order detail screen that the id belongs to a telephone consultation order.
     */
    private static final String DEAL_SRC = "1";

    public static void start(Context context, String orderId) {
        Intent intent = new Intent(context, TCOrderDetailActivity.class);
        intent.putExtra(KEY_ORDER_ID, orderId);
        intent.putExtra(KEY_DEAL_SRC, DEAL_SRC);
        context.startActivity(intent);
    }
}
