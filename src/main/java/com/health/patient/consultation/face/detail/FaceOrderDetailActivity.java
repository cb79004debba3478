package com.health.patient.consultation.face.detail;

import android.content.Context;
import android.content.Intent;

import com.health.patient.myorder.view.MyOrderItemDetailActivity;

/**
 * The detail of a face-to-face consultation order (the order detail screen for deal source 2).
 */
public class FaceOrderDetailActivity extends MyOrderItemDetailActivity {
    /**
     * Tells the inherited detail screen which kind of order it shows.
     */
    private static final String DEAL_SRC = "2";

    /**
     * The parent screen reads both extras to load the order.
     */
    public static void start(Context context, String orderId) {
        Intent intent = new Intent(context, FaceOrderDetailActivity.class);
        intent.putExtra(KEY_ORDER_ID, orderId);
        intent.putExtra(KEY_DEAL_SRC, DEAL_SRC);
        context.startActivity(intent);
    }
}
