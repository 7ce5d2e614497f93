package com.banking.bankinglibrary.tab.components;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/** The bank's text field (memo and other free text). */
public class MyEditText extends AppCompatEditText {

    public MyEditText(Context context) {
        super(context);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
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
        return super.onKeyPreIme(keyCode, event);
    }
}
