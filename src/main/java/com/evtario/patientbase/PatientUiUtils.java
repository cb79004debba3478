package com.evtario.patientbase;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.evtario.mvp.myprescription.MyPrescriptionListActivity;
import com.net_hospital.prescription.detail.PrescriptionDetailV2Activity;
import com.seldafen.app.BaseActivity;
import com.seldafen.util.Logger;

/**
 * Opening the library's screens: the web screen and the outpatient prescriptions.
 */
public class PatientUiUtils {

    private static final String TAG = PatientUiUtils.class.getSimpleName();

    /**
     * Opens the url with the given title in the title bar.
     */
    public static void gotoWebViewActivity(Context context, String title, String url) {
        // Same as showTitle true and forceBackTop false.
        gotoWebViewActivity(context, title, url, true, false);
    }

    /**
     * @param showTitle false shows the page's own title instead of the given one
     */
    public static void gotoWebViewActivity(Context context, String title, String url, boolean showTitle) {
        gotoWebViewActivity(context, title, url, showTitle, false);
    }

    /**
     * @param showTitle    false shows the page's own title instead of the given one
     * @param forceBackTop true leaves the web screen on back instead of going back in its history
     */
    public static void gotoWebViewActivity(Context context, String title, String url, boolean showTitle,
                                           boolean forceBackTop) {
        // With showTitle false no title goes into the intent, so the web screen falls back to the
        // page's own title.
        Intent intent = createWebViewIntent(context, showTitle ? title : null, url);
        // A null intent means the url was empty. Nothing opens, and only an error is logged.
        if (intent != null) {
            // The flag is put even when false, so the extra is always present on this path.
            intent.putExtra("force_back_top", forceBackTop);
            start(context, intent);
        }
    }

    /**
     * @param extendParam query text appended to the url (e.g. "&btn=11")
     */
    public static void gotoWebViewActivity(Context context, String title, String url, String extendParam) {
        // The title is passed as given. An empty one is left out and the page's own title shows.
        Intent intent = createWebViewIntent(context, title, url);
        if (intent != null) {
            intent.putExtra("extend_param", extendParam);
            start(context, intent);
        }
    }

    /**
     * @param targetUrlType the kind of target page, which decides how the url is completed
     */
    public static void gotoWebViewActivity(Context context, String title, String url, int targetUrlType) {
        Intent intent = createWebViewIntent(context, title, url);
        if (intent != null) {
            intent.putExtra("target_url_type", targetUrlType);
            start(context, intent);
        }
    }

    public static void gotoOutpatientPrescriptionListActivity(Activity activity) {
        activity.startActivity(BaseActivity.encodeSystemTitle(activity, new Intent(activity, MyPrescriptionListActivity.class)));
    }

    public static void gotoOutpatientPrescriptionDetailActivity(Activity activity, String prescriptionId) {
        PrescriptionDetailV2Activity.start(activity, prescriptionId);
    }

    /**
     * Returns null for a null or empty url. An empty or null title is not put in the intent at
     * all.
     */
    private static Intent createWebViewIntent(Context context, String title, String url) {
        if (TextUtils.isEmpty(url)) {
            Logger.e(TAG, "gotoWebViewActivity, url is empty!");
            return null;
        }
        Intent intent = new Intent(context, WebViewActivity.class);
        if (!TextUtils.isEmpty(title)) {
            intent.putExtra(WebViewActivity.EXTRA_TITLE, title);
        }
        intent.putExtra("url", url);
        return intent;
    }

    private static void start(Context context, Intent intent) {
        // Only an activity context goes through encodeSystemTitle. From any other context, such as
        // the application, starting an activity needs FLAG_ACTIVITY_NEW_TASK, because there is no
        // task to start it in.
        if (context instanceof Activity) {
            context.startActivity(BaseActivity.encodeSystemTitle(context, intent));
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
