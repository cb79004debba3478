/*
 * Tells a screen to close, with a private flag naming which one. The constructor is private, so
 * each event comes from one of the two factories. Each check method is true for exactly one of
 * them.
 */
package com.evtario.patientbase.event;

public class CloseActivityEvent {

    private static final int FLAG_CLOSE_CHANGE_PASSWORD_ACTIVITY = 1;

    private static final int FLAG_CLOSE_DRUG_ORDER_DETAIL_V2_ACTIVITY = 2;

    private final int mFlag;

    private CloseActivityEvent(int flag) {
        mFlag = flag;
    }

    public static CloseActivityEvent generateCloseChangePwdActivityEvent() {
        return new CloseActivityEvent(FLAG_CLOSE_CHANGE_PASSWORD_ACTIVITY);
    }

    public static CloseActivityEvent generateCloseDrugOrderDetailV2ActivityEvent() {
        return new CloseActivityEvent(FLAG_CLOSE_DRUG_ORDER_DETAIL_V2_ACTIVITY);
    }

    public boolean isCloseChangePasswordActivity() {
        return mFlag == FLAG_CLOSE_CHANGE_PASSWORD_ACTIVITY;
    }

    public boolean isFlagCloseDrugOrderDetailV2Activity() {
        return mFlag == FLAG_CLOSE_DRUG_ORDER_DETAIL_V2_ACTIVITY;
    }
}
