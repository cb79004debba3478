package com.health.patient.mydrugorder;

import android.content.Context;

import com.health.patient.mydrugorder.v2.MyDrugOrderListV2Activity;

/**
 * Which drug order screen the app opens: the tabbed order list (all, to pay, to receive ...).
 */
public class DrugOrderConfig {

    public DrugOrderConfig(Context context) {
    }

    /**
     * Always the tabbed list. The context is not used.
     */
    public Class<?> getTargetActivity() {
        return MyDrugOrderListV2Activity.class;
    }
}
