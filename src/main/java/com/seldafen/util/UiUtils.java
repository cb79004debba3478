package com.seldafen.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.seldafen.R;
import com.seldafen.widget.SystemTitle;

import java.util.List;

public final class UiUtils {

    /** The title the next screen shows (set by the screen that opens it). */
    public static final String EXTRA_SYSTEM_TITLE = "system_title";
    /** The opening screen's title, shown as the next screen's back label. */
    public static final String EXTRA_SYSTEM_TITLE_BACK = "system_title_back";

    /** Extras read by the code scanner: the note under the frame, the code it asks for and the error shown without it. */
    public static final String EXTRA_SCAN_DESCRIPTION = "scan_description";
    public static final String EXTRA_SCAN_MISSING_KEYWORD_ERROR = "scan_missing_keyword_error";
    public static final String EXTRA_SCAN_KEYWORD_NAME = "scan_keyword_name";
    public static final String EXTRA_SCAN_KEYWORD_VALUE = "scan_keyword_value";
    public static final String EXTRA_SCAN_REQUEST_TYPE = "scan_request_type";

    /**
     * Shared by every caller: a tap on one button and then another within 800 ms also counts as a
     * double click.
     */
    private static final long DOUBLE_CLICK_INTERVAL_MS = 800;
    private static long sLastClickTime;

    private UiUtils() {
    }

    /**
     * Fills the title bar: the title and back label carried by the intent win over the given
     * defaults.
     */
    public static void decodeSystemTitle(SystemTitle systemTitle, Intent intent, String backText,
                                         String title, View.OnClickListener backListener) {
        // Intent extras replace the defaults only when non-empty; a missing or empty extra keeps
        // the given text.
        String shownTitle = title;
        String shownBack = backText;
        if (intent != null) {
            String intentTitle = intent.getStringExtra(EXTRA_SYSTEM_TITLE);
            if (!TextUtils.isEmpty(intentTitle)) {
                shownTitle = intentTitle;
            }
            String intentBack = intent.getStringExtra(EXTRA_SYSTEM_TITLE_BACK);
            if (!TextUtils.isEmpty(intentBack)) {
                shownBack = intentBack;
            }
        }
        systemTitle.setTitle(shownTitle);
        systemTitle.setLeftBtn(shownBack, backListener);
    }

    /**
     * Opens the dialer on the number (the user places the call).
     */
    public static void emitCalling(Context context, String phoneNumber) {
        if (context == null || TextUtils.isEmpty(phoneNumber)) {
            Logger.e("emitCalling, empty phone number");
            return;
        }
        // ACTION_DIAL only fills in the number, so no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber.trim()));
        // Starting a screen from a context that is not an Activity needs NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Devices with no dialer throw here; the call is then only logged.
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.e("emitCalling, no dialer: " + e.getMessage());
        }
    }

    public static int getDefaultAvatarForDoctor() {
        return R.drawable.default_doctor_icon;
    }

    public static int getUserDefaultAvatar(Context context) {
        return R.drawable.default_user_avatar_seldafen;
    }

    /**
     * True when called again within a short interval of the last call.
     */
    public static boolean isDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        // A zero timestamp means no earlier call. The time is always updated, so a steady run of
        // fast taps keeps returning true until a gap of 800 ms.
        boolean isDouble = sLastClickTime != 0 && now - sLastClickTime < DOUBLE_CLICK_INTERVAL_MS;
        sLastClickTime = now;
        return isDouble;
    }

    public static void moveCursorEndForEditText(EditText editText) {
        if (editText != null && editText.getText() != null) {
            editText.setSelection(editText.getText().length());
        }
    }

    /**
     * Lets the given package handle the intent when one of its screens can.
     */
    public static void preferPackageForIntent(Context context, Intent intent, String packageName) {
        // Call before starting the intent. With no match from the package, the intent is left as
        // it was and the system picks the handler.
        List<ResolveInfo> matches = context.getPackageManager().queryIntentActivities(intent, 0);
        for (ResolveInfo info : matches) {
            if (info.activityInfo != null && TextUtils.equals(packageName, info.activityInfo.packageName)) {
                intent.setPackage(packageName);
                return;
            }
        }
    }

    /**
     * These setters return the same intent so they can be chained.
     */
    public static Intent setDescription(Intent intent, String description) {
        return intent.putExtra(EXTRA_SCAN_DESCRIPTION, description);
    }

    public static Intent setMissingKeywordError(Intent intent, String error) {
        return intent.putExtra(EXTRA_SCAN_MISSING_KEYWORD_ERROR, error);
    }

    /**
     * Name and value are always set together.
     */
    public static Intent setKeyword(Intent intent, String name, String value) {
        return intent.putExtra(EXTRA_SCAN_KEYWORD_NAME, name).putExtra(EXTRA_SCAN_KEYWORD_VALUE, value);
    }

    public static Intent setRequestType(Intent intent, String requestType) {
        return intent.putExtra(EXTRA_SCAN_REQUEST_TYPE, requestType);
    }
}
