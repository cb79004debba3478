// Stands in for the xbcx IM SDK's application base (the IM service is not rebuilt): it only knows the
// IM id of the signed-in user, which DemoApplication.initXBIMConfig takes from the IM setting.
package com.xbcx.core;

import android.app.Application;

public class XApplication extends Application {

    private static String sCurrentUserXBId = "";

    /** The signed-in user's IM id; empty while the IM is not configured. */
    public static String getCurrentUserXBId() {
        return sCurrentUserXBId;
    }

    protected static void setCurrentUserXBId(String id) {
        sCurrentUserXBId = id == null ? "" : id;
    }
}
