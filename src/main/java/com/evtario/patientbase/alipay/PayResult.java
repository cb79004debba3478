package com.evtario.patientbase.alipay;

import android.text.TextUtils;

/**
 * The result text the Alipay client returns: "resultStatus={9000};memo={...};result={...}",
 * where result holds the order string ("...&total_fee=\"0.01\"&...").
 */
public class PayResult {

    private String resultStatus;

    private String result;

    /**
     * A null or empty raw result leaves both fields null.
     */
    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String part : rawResult.split(";")) {
            // resultStatus is tested before result because it also starts with "result". In the
            // other order it would be stored as result. Parts such as memo are ignored.
            if (part.startsWith("resultStatus")) {
                resultStatus = valueOf(part, "resultStatus");
            } else if (part.startsWith("result")) {
                result = valueOf(part, "result");
            }
        }
    }

    /**
     * Takes the text between "key={" and the last '}' of the part. "resultStatus={9000}" gives
     * "9000", "result={}" gives "", and a part without the braces gives null.
     */
    private static String valueOf(String part, String key) {
        String prefix = key + "={";
        int start = part.indexOf(prefix);
        int end = part.lastIndexOf('}');
        if (start < 0 || end < start + prefix.length()) {
            return null;
        }
        return part.substring(start + prefix.length(), end);
    }

    public String getResultStatus() {
        return resultStatus;
    }

    /**
     * The total_fee of the order string in the result, or null when it has none.
     */
    public String getTotal_fee() {
        if (TextUtils.isEmpty(result)) {
            return null;
        }
        for (String pair : result.split("&")) {
            int eq = pair.indexOf('=');
            // eq > 0 skips pairs with no key. Quotes are stripped, so total_fee="0.01" gives 0.01.
            if (eq > 0 && "total_fee".equals(pair.substring(0, eq))) {
                return pair.substring(eq + 1).replace("\"", "");
            }
        }
        return null;
    }
}
