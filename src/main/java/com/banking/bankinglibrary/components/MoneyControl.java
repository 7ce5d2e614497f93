/*
 * An amount field that reads its text as a BigDecimal rounded to cents. It can refuse keystrokes
 * that would leave a min–max range or add a third decimal, and the back key on the open keyboard
 * also notifies a dismiss listener.
 */
package com.banking.bankinglibrary.components;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.math.BigDecimal;

/**
 * An amount field: digits with up to two decimals. getAmountString gives the amount as plain
 * digits ("1234.50"), "0.00" when nothing is entered.
 */
public class MoneyControl extends AppCompatEditText {

    public MoneyControl(Context context) {
        this(context, null);
    }

    public MoneyControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
    }

    public String getAmountString() {
        // Strips "$" and thousands commas first, so "$1,234.5" parses as 1234.5 and comes out as
        // "1234.50".
        String text = getText() != null ? getText().toString().replace("$", "").replace(",", "").trim() : "";
        if (text.isEmpty()) {
            return "0.00";
        }
        try {
            // Rounds half up to two places, so "12.345" gives "12.35"; text that still isn't a
            // number gives "0.00".
            return new BigDecimal(text).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return "0.00";
        }
    }

    public void setAmount(String amount) {
        setText(amount);
    }

    /** Refuses input that would make the amount leave the range min..max. */
    public void setMinMaxFilter(String min, String max) {
        // min and max must be decimal texts, or this throws NumberFormatException before any
        // filter is set.
        final BigDecimal low = new BigDecimal(min);
        final BigDecimal high = new BigDecimal(max);
        // Replaces every filter already on the field. The filter checks the text as it would be
        // after the edit: null accepts it and "" drops the insertion.
        setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) -> {
            String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString()
                    + dest.subSequence(dend, dest.length());
            // An empty field or a lone "." is let through, so the user can clear the field or
            // start a decimal.
            if (result.isEmpty() || result.equals(".")) {
                return null;
            }
            try {
                BigDecimal value = new BigDecimal(result.replace(",", ""));
                int dot = result.indexOf('.');
                // Counts the digits after the dot. With max "9999.99", "12.34" passes, but
                // "12.345" and "10000" are refused.
                boolean decimalsOk = dot < 0 || result.length() - dot - 1 <= 2;
                return value.compareTo(low) >= 0 && value.compareTo(high) <= 0 && decimalsOk ? null : "";
            } catch (NumberFormatException e) {
                return "";
            }
        }});
    }

    private x7.KeyboardDismissListener keyboardDismissListener;

    public void setKeyBoardDismissListener(x7.KeyboardDismissListener listener) {
        keyboardDismissListener = listener;
    }

    /** Back while the keyboard is up closes it: the listener is told. */
    @Override
    public boolean onKeyPreIme(int keyCode, android.view.KeyEvent event) {
        if (keyboardDismissListener != null && keyCode == android.view.KeyEvent.KEYCODE_BACK
                && event.getAction() == android.view.KeyEvent.ACTION_UP) {
            keyboardDismissListener.onKeyboardDismiss();
        }
        // The listener can't consume the key; super still runs, so the keyboard closes as usual.
        return super.onKeyPreIme(keyCode, event);
    }
}
