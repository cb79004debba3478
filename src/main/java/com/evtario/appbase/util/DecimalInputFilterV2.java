/*
 * Checks each edit of the amount field against the text the edit would produce, and returns "" to
 * drop the inserted text when that text breaks a rule.
 */
package com.evtario.appbase.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Lets an amount field take only a number with at most the given digits after the point and
 * before it.
 */
public class DecimalInputFilterV2 implements InputFilter {
    private final int decimalDigits;
    private final int integerDigits;

    public DecimalInputFilterV2(int decimalDigits, int integerDigits) {
        this.decimalDigits = decimalDigits;
        this.integerDigits = integerDigits;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Splices source[start, end) into dest in place of [dstart, dend), which gives the field's
        // text as it would be after the edit.
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        // An empty result is accepted, so the field can be cleared.
        if (result.isEmpty()) {
            return null;
        }
        int point = result.indexOf('.');
        String integerPart = point < 0 ? result : result.substring(0, point);
        String decimalPart = point < 0 ? "" : result.substring(point + 1);
        // A second point ends up in decimalPart and fails the digits-only test; with two decimal
        // digits, "12.345", ".5" and "05" are all refused.
        boolean valid = integerPart.matches("\\d*")
                && decimalPart.matches("\\d*")
                && integerPart.length() <= integerDigits
                && decimalPart.length() <= decimalDigits
                && !(point == 0)
                && !(integerPart.length() > 1 && integerPart.startsWith("0"));
        return valid ? null : "";
    }
}
