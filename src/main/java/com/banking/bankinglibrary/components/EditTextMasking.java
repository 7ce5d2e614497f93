/*
 * Keeps the real text in unmaskedText while the field may show a masked form, and a text watcher
 * updates it on each edit. The masking flag marks edits made by this class, and showingMask marks
 * whether the mask is on screen.
 */
package com.banking.bankinglibrary.components;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A user-name field that shows a saved name masked (all but the last four characters hidden)
 * and keeps the real text; typing replaces the mask.
 */
public class EditTextMasking extends AppCompatEditText {

    private String unmaskedText = "";
    private boolean masking;
    private boolean showingMask;
    private String typedOverMask = "";

    public EditTextMasking(Context context) {
        this(context, null);
    }

    public EditTextMasking(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.editTextStyle);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Records what the user inserted over the mask; a deletion has a count of 0 and
                // records "".
                if (showingMask && !masking) {
                    typedOverMask = s.subSequence(start, start + count).toString();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!masking) {
                    if (showingMask) {
                        showingMask = false;
                        masking = true;
                        // Drops the masked text and keeps only what was typed, so typing "x" over
                        // "****efgh" leaves "x" and stores "x". The masking flag keeps this
                        // replace from re-entering the logic.
                        s.replace(0, s.length(), typedOverMask);
                        masking = false;
                    }
                    unmaskedText = s.toString();
                }
            }
        });
    }

    public String getUnmaskedText() {
        return unmaskedText;
    }

    public void setUnmaskedText(String text) {
        unmaskedText = text == null ? "" : text;
        // Cleared before setText so the watcher takes the new text as plain input, not as typing
        // over a mask.
        showingMask = false;
        setText(unmaskedText);
    }

    public void setMaskedText(String text) {
        unmaskedText = text == null ? "" : text;
        masking = true;
        // Keeps up to four trailing characters, so "abcdefgh" shows as "****efgh" and "abc" shows
        // whole with no stars.
        int shown = Math.min(4, unmaskedText.length());
        StringBuilder masked = new StringBuilder();
        for (int i = 0; i < unmaskedText.length() - shown; i++) {
            masked.append('*');
        }
        masked.append(unmaskedText.substring(unmaskedText.length() - shown));
        setText(masked);
        masking = false;
        showingMask = true;
    }
}
