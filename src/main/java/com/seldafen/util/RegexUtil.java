package com.seldafen.util;

import java.util.regex.Pattern;

public final class RegexUtil {

    /** Mainland mobile numbers: 11 digits starting with 1 and a second digit 3-9. */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /** Resident ID numbers: 15 digits, or 17 digits and a check character. */
    private static final Pattern ID_CARD = Pattern.compile("^(\\d{15}|\\d{17}[\\dXx])$");

    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] ID_CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    private RegexUtil() {
    }

    public static boolean checkMobile(String mobile) {
        // Trimmed first, so spaces around the number still pass.
        return mobile != null && MOBILE.matcher(mobile.trim()).matches();
    }

    /**
     * An 18-character number must also carry the right check character.
     */
    public static boolean checkIdCard(String idCard) {
        if (idCard == null) {
            return false;
        }
        String id = idCard.trim();
        if (!ID_CARD.matcher(id).matches()) {
            return false;
        }
        if (id.length() == 15) {
            return true;
        }
        // Weighted sum of the first 17 digits; sum % 11 picks the check character. A sum of 123
        // leaves 2, so the last character must be 'X'.
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        // A lower-case 'x' is accepted.
        return Character.toUpperCase(id.charAt(17)) == ID_CHECK_CODES[sum % 11];
    }
}
