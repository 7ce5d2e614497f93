package com.beltera.mcs.widgets;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.beltera.mcs.R;

/** The card app's message dialog with an input field (hidden until setEditTextVisiblity). */
public class MCSCustomDialogWithInput extends MCSCustomDialog {
    private EditText input;

    public MCSCustomDialogWithInput(Context context, String button1Text, String button2Text, String button3Text) {
        super(context, button1Text, button2Text, button3Text);
    }

    @Override
    protected void addBody(Context context, LinearLayout content) {
        input = new EditText(context);
        input.setVisibility(View.GONE);
        content.addView(input);
    }

    /** Shows the input with its hint and first value. */
    public void setEditTextVisiblity(String hint, String defaultValue) {
        input.setVisibility(View.VISIBLE);
        input.setHint(hint);
        input.setText(defaultValue);
        if (defaultValue != null) {
            input.setSelection(defaultValue.length());
        }
    }

    public String getInputText() {
        return input.getText().toString().trim();
    }

    /** Marks the input as wrong (empty). */
    public void setError() {
        input.setError(getContext().getString(R.string.app_global_input_required_text));
        input.requestFocus();
    }
}
