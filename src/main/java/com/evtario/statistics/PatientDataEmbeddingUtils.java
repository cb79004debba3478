package com.evtario.statistics;

import android.content.Context;

/**
 * Records which functions the patient opens, natively or as a web page.
 */
public class PatientDataEmbeddingUtils {

    public static void ActivityEmbedding(String functionId, Context context) {
        // lastTime 0 only counts the opening and adds no duration. The "Activity_" and "WebView_"
        // prefixes keep the two kinds apart.
        StatisticsUtils.reportDurationEvent(context, "Activity_" + functionId, 0, true);
    }

    public static void WebViewEmbedding(String functionId, Context context) {
        StatisticsUtils.reportDurationEvent(context, "WebView_" + functionId, 0, true);
    }
}
