/*
 * Validates an 18-character ID number. It rejects a wrong length or a non-digit in the first 17
 * places and sums those digits with fixed weights. It then checks that characters 7 to 14 form a
 * real past date from 1900 on, and compares the last character with the check code chosen by the
 * sum.
 */
package com.health.patient.helper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 18位居民身份证号码校验：前17位为数字，出生日期有效，最后一位符合校验码
 */
public final class IdCard {
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    private IdCard() {
    }

    public static boolean verifyId18(String id) {
        if (id == null || id.length() != 18) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            char c = id.charAt(i);
            if (c < '0' || c > '9') {
                return false;
            }
            sum += (c - '0') * WEIGHTS[i];
        }
        if (!isValidBirthday(id.substring(6, 14))) {
            return false;
        }
        // sum % 11 indexes CHECK_CODES. For example, a sum of 189 gives 189 % 11 = 2, so the last
        // character must be X, and a lowercase x also passes.
        return Character.toUpperCase(id.charAt(17)) == CHECK_CODES[sum % 11];
    }

    private static boolean isValidBirthday(String text) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        // Non-lenient parsing rejects a day such as 30 in February instead of rolling it into
        // March.
        format.setLenient(false);
        try {
            Date date = format.parse(text);
            // Dates after now and years before 1900 are rejected.
            return !date.after(new Date()) && Integer.parseInt(text.substring(0, 4)) >= 1900;
        } catch (ParseException e) {
            return false;
        }
    }
}
