// Stands in for the Alipay SDK's PayTask (billing, not rebuilt): every payment answers "cancelled by
// the user" (resultStatus 6001). Only a test's own call to setNextResultForTest makes one answer differ.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    private static final String CANCELLED = "6001";
    private static String sNextStatus;
    private static String sNextResult;

    /**
     * The activity is ignored here; the Alipay PayTask uses it to show its payment screen.
     */
    public PayTask(Activity activity) {
    }

    /** Test hook: the next pay() answers this status and result once, then payments are cancelled again. */
    public static synchronized void setNextResultForTest(String resultStatus, String result) {
        sNextStatus = resultStatus;
        sNextResult = result;
    }

    /** Answers in the SDK's form: resultStatus={..};memo={..};result={..}. */
    public String pay(String orderInfo, boolean showPayLoading) {
        String status;
        String result;
        synchronized (PayTask.class) {
            status = sNextStatus == null ? CANCELLED : sNextStatus;
            result = sNextResult == null ? "" : sNextResult;
            sNextStatus = null;
            sNextResult = null;
        }
        String memo = CANCELLED.equals(status) ? "用户中途取消" : "";
        return "resultStatus={" + status + "};memo={" + memo + "};result={" + result + "}";
    }
}
