// Stands in for the xbcx SDK's FindIDUtils: looks a resource id up by its name.
package com.xbcx.utils;

import android.content.Context;

public class FindIDUtils {

    /** The id of the drawable with this name in the app's resources, 0 when there is none. */
    public static int getDrawableResIDByName(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
