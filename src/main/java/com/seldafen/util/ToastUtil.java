package com.seldafen.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Short messages for the user: toasts (one at a time, a new one replaces the last) and the
 * common input prompts. showPromptDialog needs the screen it was obtained with.
 */
public final class ToastUtil {

    /**
     * Static, so a toast from any instance is cancelled by the next one.
     */
    private static Toast sToast;

    private final Context mContext;

    private ToastUtil(Context context) {
        mContext = context;
    }

    /**
     * Each call gives a new object; only the context it holds matters.
     */
    public static ToastUtil getInstance(Context context) {
        return new ToastUtil(context);
    }

    public void makeText(String text) {
        if (TextUtils.isEmpty(text) || mContext == null) {
            return;
        }
        // Cancelling the shown toast keeps messages from queueing behind each other.
        if (sToast != null) {
            sToast.cancel();
        }
        // The application context, so a toast left showing does not hold on to the screen.
        sToast = Toast.makeText(mContext.getApplicationContext(), text, Toast.LENGTH_SHORT);
        sToast.show();
    }

    public void makeText(int resId) {
        if (mContext != null) {
            makeText(mContext.getString(resId));
        }
    }

    public void promptServerError(String error) {
        // Empty server text falls back to a general message.
        makeText(TextUtils.isEmpty(error) ? "服务器异常，请稍后重试" : error);
    }

    public void promptInputMobile() {
        makeText("请输入手机号");
    }

    public void promptInvalidMobile() {
        makeText("请输入正确的手机号");
    }

    public void promptInputName() {
        makeText("请输入姓名");
    }

    public void promptInputID() {
        makeText("请输入身份证号");
    }

    public void promptInvalidID() {
        makeText("请输入正确的身份证号");
    }

    public void promptEmptyAuthorityCode() {
        makeText("请输入验证码");
    }

    public void promptEmptyPassword() {
        makeText("请输入密码");
    }

    public void promptInputOldPassword() {
        makeText("请输入原密码");
    }

    public void showPromptDialog(int resId) {
        if (mContext != null) {
            showPromptDialog(mContext.getString(resId));
        }
    }

    /**
     * A dialog with the message and one button that closes it. Falls back to a toast when the
     * context is not a running screen.
     */
    public void showPromptDialog(String message) {
        // A dialog needs a live Activity; on another context or a finishing screen, showing it can
        // fail, so a toast is used.
        if (!(mContext instanceof Activity) || ((Activity) mContext).isFinishing()) {
            makeText(message);
            return;
        }
        new AlertDialog.Builder(mContext)
                .setTitle("提示")
                .setMessage(message)
                .setPositiveButton("知道了", null)
                .show();
    }
}
