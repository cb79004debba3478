/*
 * Asks the server through EvtarioApi whether a version newer than the installed versionCode
 * exists. When the answer has has_new and a url, it shows a dialog whose confirm button opens that
 * url. In a debug build with a header view, the constructor also counts taps on the header: five
 * taps within three seconds of the first open a single-choice dialog between production and test.
 * Choosing the other environment flips SystemFunction's flag, then calls the listener's
 * onEnvChoose and doLogout in that order.
 */
package com.peachvalley.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.evtario.appbase.R;
import com.evtario.mvp.base.EvtarioApi;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.app.BaseApplication;
import com.seldafen.http.HttpRequestListener;
import com.seldafen.util.SystemFunction;
import com.seldafen.util.ToastUtil;

/**
 * Checks the server for a newer app and offers to download it. In a debug build, tapping the
 * header five times lets the tester switch between the production and the test server, which
 * signs the user out.
 */
public class UpdateUtil {
    /**
     * The number of taps needed, and how long after the first tap they must all land, to open the
     * chooser.
     */
    private static final int ENV_TAPS = 5;
    private static final long ENV_TAP_WINDOW_MS = 3000;

    public interface OnEnvChooseListener {
        void onEnvChoose();

        void doLogout();
    }

    private final Activity activity;
    private final OnEnvChooseListener listener;
    /**
     * The tap count of the current window and the time it began; only onHeaderTapped changes them.
     */
    private int taps;
    private long firstTapTime;

    public UpdateUtil(Activity activity, View header, OnEnvChooseListener listener) {
        this.activity = activity;
        this.listener = listener;
        // With no header, or in a release build, no click listener is set, so the chooser cannot
        // be reached.
        if (header != null && isDebugBuild()) {
            header.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onHeaderTapped();
                }
            });
        }
    }

    private boolean isDebugBuild() {
        BaseApplication application = BaseApplication.getInstance();
        return application != null && application.isDebugBuild();
    }

    private void onHeaderTapped() {
        long now = System.currentTimeMillis();
        // A new window starts on the first tap, or once more than 3000 ms have passed since the
        // window's first tap. E.g. taps at 0, 500, 1000, 1500 and 2900 ms open the chooser, but if
        // the fifth comes at 3100 ms the count restarts at 1.
        if (taps == 0 || now - firstTapTime > ENV_TAP_WINDOW_MS) {
            taps = 0;
            firstTapTime = now;
        }
        taps++;
        if (taps >= ENV_TAPS) {
            // Reset before showing so that later taps begin a fresh count.
            taps = 0;
            showEnvChooser();
        }
    }

    private void showEnvChooser() {
        String[] envs = {activity.getString(R.string.appbase_env_production), activity.getString(R.string.appbase_env_test)};
        // The current environment is pre-checked: index 1 is the test server, index 0 production.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.appbase_env_choose)
                .setSingleChoiceItems(envs, SystemFunction.isDevelopingEnv() ? 1 : 0, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        boolean developing = which == 1;
                        // Picking the entry already active only closes the dialog; on a change the
                        // flag is set before either listener method is called.
                        if (developing != SystemFunction.isDevelopingEnv()) {
                            SystemFunction.setDevelopingEnv(developing);
                            listener.onEnvChoose();
                            listener.doLogout();
                        }
                    }
                })
                .show();
    }

    private int versionCode() {
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package reports version 0 to the server.
            return 0;
        }
    }

    /**
     * Asks the server for a newer version.
     *
     * @param showProgress whether to show the loading view while asking
     * @param promptLatest whether to say so when the app is already the latest
     */
    public void checkUp(final boolean showProgress, final boolean promptLatest) {
        final ToastUtil toast = ToastUtil.getInstance(activity);
        if (showProgress) {
            toast.makeText(activity.getString(R.string.appbase_update_checking));
        }
        new EvtarioApi(activity).checkVersion(versionCode(), new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                // The answer can arrive after the activity has begun finishing; nothing is shown
                // then.
                if (activity.isFinishing()) {
                    return;
                }
                JSONObject data = EvtarioHttpRequestUtil.parseDataObject(result);
                // The dialog needs both the has_new flag (false when absent) and a non-empty url;
                // otherwise "latest" is shown only when promptLatest is set.
                if (data != null && data.getBooleanValue("has_new") && !TextUtils.isEmpty(data.getString("url"))) {
                    showUpdateDialog(data.getString("version_name"), data.getString("description"), data.getString("url"));
                } else if (promptLatest) {
                    toast.makeText(activity.getString(R.string.appbase_update_latest));
                }
            }

            @Override
            public boolean onFailure(int errorNo, String strMsg) {
                // Failures are reported only when the caller asked for feedback; the server's
                // message is preferred over the generic text.
                if (promptLatest && !activity.isFinishing()) {
                    toast.makeText(TextUtils.isEmpty(strMsg) ? activity.getString(R.string.appbase_update_failed) : strMsg);
                }
                return true;
            }
        });
    }

    private void showUpdateDialog(String versionName, String description, final String url) {
        // A null version name becomes "" in the title format; the url goes out as ACTION_VIEW, so
        // whichever app handles it does the download.
        new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.appbase_update_title, versionName == null ? "" : versionName))
                .setMessage(description)
                .setNegativeButton(R.string.appbase_update_later, null)
                .setPositiveButton(R.string.appbase_update_now, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    }
                })
                .show();
    }
}
