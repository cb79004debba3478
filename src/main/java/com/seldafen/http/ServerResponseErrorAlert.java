/*
 * Keeps at most one pending alert message in a static field guarded by the class lock. A later
 * setAlert overwrites an unseen earlier message, and setAlert(null) clears it. showAlert and
 * showAlertAndFinish take the message and clear it, so each message is shown at most once. The
 * message appears in a dialog that only its OK button closes; showAlertAndFinish also finishes the
 * activity at that point.
 */
package com.seldafen.http;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Holds the alert message that the server sent with {@link ErrorCodeManager#SERVER_ALERT}; a screen
 * that gets a failure shows it instead of its own message while it is pending.
 */
public final class ServerResponseErrorAlert {

    private static String sMessage;

    private ServerResponseErrorAlert() {
    }

    static synchronized void setAlert(String message) {
        sMessage = message;
    }

    public static synchronized boolean isShowErrorAlert() {
        return sMessage != null;
    }

    public static void showAlert(Activity activity) {
        show(activity, false);
    }

    public static void showAlertAndFinish(Activity activity) {
        show(activity, true);
    }

    private static void show(final Activity activity, final boolean finish) {
        String message;
        // The message is read and cleared in one locked step, so two screens can never both take
        // the same message.
        synchronized (ServerResponseErrorAlert.class) {
            message = sMessage;
            sMessage = null;
        }
        // A message taken while the activity is finishing is dropped; it is not kept for another
        // screen.
        if (message == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (finish) {
                            activity.finish();
                        }
                    }
                })
                .show();
    }
}
