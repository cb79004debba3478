package com.evtario.appbase.util;

import android.text.TextUtils;

/**
 * Builds the url a web screen loads when it is opened with a target url type.
 */
public class WebViewUrlHelper {

    /**
     * The url with the type added as its type parameter.
     */
    public static String getTargetUrl(int type, String url) {
        // A null or empty url is returned unchanged, with no type added.
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        // Example: "a?x=1" with type 2 gives "a?x=1&type=2".
        return url + (url.contains("?") ? "&" : "?") + "type=" + type;
    }
}
