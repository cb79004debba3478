/*
 * Holds stateless helpers: an MD5 hex digest, a check of a new password that reports the first
 * problem to the user through ToastUtil, dp-to-pixel conversion, a connectivity check, and compact
 * formatting of large counts.
 */
package com.seldafen.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Utils {

    private static final int MIN_PASSWORD_LENGTH = 6;
    private static final int MAX_PASSWORD_LENGTH = 16;

    private Utils() {
    }

    /**
     * Lower-case hex MD5 of the UTF-8 text.
     */
    public static String MD5(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // Null text is hashed as the empty string, so null and "" give the same digest.
            byte[] bytes = digest.digest((text == null ? "" : text).getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                // Masking with 0xff turns negative bytes into 0..255, so each byte prints as
                // exactly two hex digits and the 16-byte digest gives 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            Logger.e("MD5: " + e.getMessage());
            return "";
        }
    }

    /**
     * Checks a new password and its repetition; tells the user what is wrong and returns false.
     */
    public static boolean checkPwd(Context context, String password, String repeated) {
        if (TextUtils.isEmpty(password)) {
            ToastUtil.getInstance(context).promptEmptyPassword();
            return false;
        }
        // Both bounds are inclusive: 6 and 16 characters pass, 5 and 17 fail. The checks run in
        // order (empty, then length, then match), so only the first failure is shown.
        if (password.length() < MIN_PASSWORD_LENGTH || password.length() > MAX_PASSWORD_LENGTH) {
            ToastUtil.getInstance(context).makeText("密码长度应为" + MIN_PASSWORD_LENGTH + "-" + MAX_PASSWORD_LENGTH + "位");
            return false;
        }
        if (!password.equals(repeated)) {
            ToastUtil.getInstance(context).makeText("两次输入的密码不一致");
            return false;
        }
        return true;
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel. For
        // example, 3 dp at density 1.5 is 4.5, and 4.5 + 0.5 truncates to 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Counts of a thousand or more in thousands with one decimal, e.g. 1250 gives "1.2k".
     */
    public static String transformThousand(int count) {
        if (count < 1000) {
            return String.valueOf(count);
        }
        // The count is cut to tenths of a thousand by integer division, so it truncates rather
        // than rounds. 1299 gives 12, which shows as "1.2k". 2000 gives 20, and the zero tenth is
        // dropped, giving "2k". Negative counts fall into the first branch and are returned
        // unchanged.
        int tenths = count / 100;
        return tenths % 10 == 0 ? (tenths / 10) + "k" : (tenths / 10) + "." + (tenths % 10) + "k";
    }
}
