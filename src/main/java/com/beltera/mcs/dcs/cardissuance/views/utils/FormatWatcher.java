package com.beltera.mcs.dcs.cardissuance.views.utils;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Types the separators of a fixed format as the user types: for "MM/DD/YYYY" the slashes come
 * by themselves after the month and the day.
 */
public class FormatWatcher implements TextWatcher {

    private final String format;
    private boolean deleting;
    private boolean editing;

    public FormatWatcher(String format) {
        this.format = format;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        deleting = count > after;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (editing || deleting || format == null) {
            return;
        }
        editing = true;
        int length = s.length();
        while (length < format.length() && !Character.isLetterOrDigit(format.charAt(length))) {
            s.append(format.charAt(length));
            length++;
        }
        if (s.length() > format.length()) {
            s.delete(format.length(), s.length());
        }
        editing = false;
    }
}
