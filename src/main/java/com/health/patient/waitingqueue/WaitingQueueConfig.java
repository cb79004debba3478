package com.health.patient.waitingqueue;

import android.content.Context;
import android.text.TextUtils;

import com.health.patient.util.PatientUtil;
import com.seldafen.util.SystemFunction;

import java.util.List;

/**
 * How the app shows the waiting queue: the configuration "WaitingQueue" of patient_config.json
 * holds "WebView" (the hospital's queue page) or "Activity" (WaitingQueueActivity, also when
 * nothing is configured).
 */
public class WaitingQueueConfig {

    /** The function id of the waiting queue entry. */
    public static final String FUNCTION_ID = "paiduihouzhen";
    private static final String PATH_WAITING_QUEUE = "app/html/project/galberex/waitingQueue/index.html";

    private final Context mContext;
    private final List<String> mConfigs;

    /**
     * The configuration is read once, here, and kept for the life of this instance.
     */
    public WaitingQueueConfig(Context context) {
        mContext = context;
        mConfigs = PatientUtil.getActivityConfigs(context, "WaitingQueue");
    }

    public static boolean isWaitingQueue(String functionId) {
        return FUNCTION_ID.equals(functionId);
    }

    /**
     * @param type 1 the queue of all departments, 2 the queue of one department
     */
    public static String getWaitingQueueUrl(int type) {
        // For example, type 2 ends in "index.html?type=2" after the runtime navigation prefix.
        return SystemFunction.getRuntimeNavigationUrl(SystemFunction.getHost() + PATH_WAITING_QUEUE) + "?type=" + type;
    }

    public boolean isGotoWebViewActivity() {
        // This and isGotoWaitingQueueActivity can both be true when both values are configured.
        // The caller decides which one wins.
        return mConfigs.contains("WebView");
    }

    public boolean isGotoWaitingQueueActivity() {
        // Nothing configured means the native activity.
        return mConfigs.isEmpty() || mConfigs.contains("Activity");
    }

    /** The page of one patient's place in a queue: the configured H5 page, else the queue page. */
    public String getWaitingInLineDetailsUrl() {
        String url = PatientUtil.getH5Item(mContext, "paiduixiangqing");
        // Falls back to type 2, the queue of one department.
        return TextUtils.isEmpty(url) ? getWaitingQueueUrl(2) : url;
    }
}
