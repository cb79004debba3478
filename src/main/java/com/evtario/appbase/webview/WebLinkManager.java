/*
 * Each getter joins the H5 host from SystemFunction with a fixed page path and passes the result
 * through SystemFunction.getRuntimeNavigationUrl. generateCompleteWebLink then appends a query
 * string to such a url.
 */
package com.evtario.appbase.webview;

import android.text.TextUtils;

import com.seldafen.util.SystemFunction;

/**
 * The web pages the app opens, on the H5 host of the current environment.
 */
public class WebLinkManager {
    private static final String PATH_ADD_MONEY = "app/html/project/galberex/medicalCard/addMoney.html";
    private static final String PATH_REFUND = "app/html/project/galberex/medicalCard/refund.html";
    private static final String PATH_BH_MEMBERSHIP_CENTER = "app/html/project/galberex/membership/center.html";
    private static final String PATH_BH_MY_MEMBERSHIP_CARDS = "app/html/project/galberex/membership/myCards.html";
    private static final String PATH_BJ114_APPOINTMENT_RECORDS = "app/html/project/galberex/bj114/appointmentRecords.html";
    private static final String PATH_BJ114_APPOINTMENT_DETAIL = "app/html/project/galberex/bj114/appointmentDetail.html";

    private static String pageUrl(String path) {
        // The path is concatenated directly to the host, so any separating slash has to come from
        // the host string.
        return SystemFunction.getRuntimeNavigationUrl(SystemFunction.getHost() + path);
    }

    public static String getAddMoneyUrl() {
        return pageUrl(PATH_ADD_MONEY);
    }

    public static String getRefundUrl() {
        return pageUrl(PATH_REFUND);
    }

    public static String getBHMembershipCenterUrl() {
        return pageUrl(PATH_BH_MEMBERSHIP_CENTER);
    }

    public static String getBHMyMembershipCardsUrl() {
        return pageUrl(PATH_BH_MY_MEMBERSHIP_CARDS);
    }

    public static String getBJ114AppointmentRecordsUrl() {
        return pageUrl(PATH_BJ114_APPOINTMENT_RECORDS);
    }

    public static String getBJ114AppointmentDetailUrl() {
        return pageUrl(PATH_BJ114_APPOINTMENT_DETAIL);
    }

    /**
     * The url with the parameters added ("a=1&b=2", with or without a leading ? or &): joined
     * with ? when the url has no query yet, else with &. An empty url gives null.
     */
    public static String generateCompleteWebLink(String url, String params) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        if (TextUtils.isEmpty(params)) {
            return url;
        }
        String query = params;
        // Strips every leading ? or &, so "?&a=1" becomes "a=1" and the separator added below is
        // never doubled.
        while (query.startsWith("?") || query.startsWith("&")) {
            query = query.substring(1);
        }
        // Params made only of ? and & leave nothing to add.
        if (query.isEmpty()) {
            return url;
        }
        // Any ? in the url counts as an existing query: "p.html?x=1" with "a=1" gives
        // "p.html?x=1&a=1".
        return url + (url.contains("?") ? "&" : "?") + query;
    }
}
