package com.health.patient.consultation.imagetext.detail;

import android.content.Context;
import android.content.Intent;

import com.health.patient.myorder.view.MyOrderItemDetailActivity;

/**
 * The detail of a picture-and-text consultation order (the order detail screen for deal source 7).
 */
public class ImageTextOrderDetailActivity extends MyOrderItemDetailActivity {
    /**
     * Tells the inherited detail screen which kind of order it shows.
     */
    private static final String DEAL_SRC = "7";

    /**
     * The parent screen reads both extras to load the order.
     */
    public static void start(Context context, String orderId) {
        Intent intent = new Intent(context, ImageTextOrderDetailActivity.class);
        intent.putExtra(KEY_ORDER_ID, orderId);
        intent.putExtra(KEY_DEAL_SRC, DEAL_SRC);
        context.startActivity(intent);
    }
}
