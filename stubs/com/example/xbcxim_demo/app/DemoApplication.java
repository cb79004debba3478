// Stands in for the xbcx IM demo application (the IM service is not rebuilt): initXBIMConfig sets up the
// IM for the signed-in user, whose IM id comes from the setting (system property) "xbim.user".
package com.example.xbcxim_demo.app;

import com.xbcx.core.XApplication;

public class DemoApplication extends XApplication {

    static final String IM_USER_PROPERTY = "xbim.user";
    private static DemoApplication sInstance;

    public DemoApplication() {
        sInstance = this;
    }

    /** The app when it is a DemoApplication, else one kept for the IM configuration. */
    public static synchronized DemoApplication getInstance() {
        if (sInstance == null) {
            sInstance = new DemoApplication();
        }
        return sInstance;
    }

    public void initXBIMConfig() {
        setCurrentUserXBId(System.getProperty(IM_USER_PROPERTY, ""));
    }
}
