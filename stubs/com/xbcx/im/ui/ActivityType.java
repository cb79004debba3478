// Stands in for the xbcx IM SDK's ActivityType (the IM service is not rebuilt): opens the chat screen
// of a type; type 1 is the one-to-one chat (SingleChatActivity).
package com.xbcx.im.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.xbcx.im.ui.simpleimpl.SingleChatActivity;

public class ActivityType {

    public static final int SingleChat = 1;

    public static void launchChatActivity(Activity activity, int activityType, String id, String name) {
        launchChatActivity(activity, activityType, id, name, null);
    }

    /** Opens the chat with id; nothing opens without an id or for a type other than SingleChat. */
    public static void launchChatActivity(Activity activity, int activityType, String id, String name, Bundle extras) {
        if (activityType != SingleChat || TextUtils.isEmpty(id)) {
            return;
        }
        SingleChatActivity.launch(activity, id, name, extras);
    }
}
