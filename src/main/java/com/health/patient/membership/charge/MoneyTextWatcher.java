package com.health.patient.membership.charge;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches an amount field: a leading "." becomes "0." and leading zeros before a digit are
 * dropped, then the subclass gets the amount as typed.
 */
public abstract class MoneyTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        // Editing s here fires this watcher again, and that second call passes the corrected text
        // on. So afterChanged sees "0.5", never ".5".
        if (text.startsWith(".")) {
            s.insert(0, "0");
            return;
        }
        // "05" becomes "5". "0" and "0.5" stay, since their second char is not a digit. "007"
        // loses one zero per call and reaches "7" through re-entry.
        if (text.length() > 1 && text.startsWith("0") && Character.isDigit(text.charAt(1))) {
            s.delete(0, 1);
            return;
        }
        afterChanged(text);
    }

    protected abstract void afterChanged(String strNum);
}
