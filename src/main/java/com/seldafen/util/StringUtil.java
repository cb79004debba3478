package com.seldafen.util;

import android.text.TextUtils;

public final class StringUtil {

    private StringUtil() {
    }

    /**
     * True for null, empty or blank text.
     */
    public static boolean isEmpty(String str) {
        return str == null || TextUtils.isEmpty(str.trim());
    }

    /**
     * Turns the escaped line breaks and tabs that come in server text into real ones.
     */
    public static String replaceStrToSpecialChar(String str) {
        // Null comes back as empty text, never null.
        if (str == null) {
            return "";
        }
        // The "\\r\\n" pair goes first; done after "\\n" it would leave a stray "\\r" before each
        // line break.
        return str.replace("\\r\\n", "\n").replace("\\n", "\n").replace("\\t", "\t");
    }

    /**
     * Escapes text so that it can stand as a JSON string value.
     */
    public static String string2Json(String str) {
        // Null gives empty text, not "null".
        if (str == null) {
            return "";
        }
        // Sixteen extra chars of room for escapes, so short escaped text needs no regrowth.
        StringBuilder sb = new StringBuilder(str.length() + 16);
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            switch (c) {
                case '"':
                    sb.append("\\\"");
                    break;
                case '\\':
                    sb.append("\\\\");
                    break;
                // '/' is escaped too; JSON allows this but does not require it.
                case '/':
                    sb.append("\\/");
                    break;
                case '\b':
                    sb.append("\\b");
                    break;
                case '\f':
                    sb.append("\\f");
                    break;
                case '\n':
                    sb.append("\\n");
                    break;
                case '\r':
                    sb.append("\\r");
                    break;
                case '\t':
                    sb.append("\\t");
                    break;
                default:
                    sb.append(c);
            }
        }
        return sb.toString();
    }
}
