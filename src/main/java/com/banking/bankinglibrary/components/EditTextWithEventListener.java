package com.banking.bankinglibrary.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputEditText;

/**
 * A text field that tells its listener of the keys it sees before the keyboard takes them (the
 * back key that closes the keyboard), so a screen can take what was typed.
 */
public class EditTextWithEventListener extends TextInputEditText {

    public interface EventListener {
        /** Returns true when the key is dealt with. */
        boolean onKeyEvent(EditText editText, int keyCode, KeyEvent event);
    }

    private EventListener eventListener;

    public EditTextWithEventListener(Context context) {
        super(context);
    }

    public EditTextWithEventListener(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditTextWithEventListener(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setEventListener(EventListener eventListener) {
        this.eventListener = eventListener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (eventListener != null && eventListener.onKeyEvent(this, keyCode, event)) {
            return true;
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
