/*
 * A horizontal banner whose message text and action button come from an inflated layout. Callers
 * set the message, the button's label and its click listener, and can read the message back.
 */
package com.banking.bankinglibrary.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.banking.bankinglibrary.R;

/** A banner over a screen: a message and an action button. */
public class BannerLayout extends LinearLayout {

    private final TextView message;
    private final Button action;

    public BannerLayout(Context context) {
        this(context, null);
    }

    public BannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // attachToRoot is true, so the layout's children go straight into this view and the
        // lookups below search them; those lookups must come after the inflate.
        LayoutInflater.from(context).inflate(R.layout.banner_layout_content, this, true);
        message = findViewById(R.id.banner_message);
        action = findViewById(R.id.banner_action);
    }

    public void setBannerMessage(String text) {
        message.setText(text);
    }

    /**
     * Returns the shown text as a plain String, without any styling spans.
     */
    public String getBannerMessage() {
        return message.getText().toString();
    }

    public void setBannerActionLabel(String label) {
        action.setText(label);
    }

    public void setBannerActionListener(View.OnClickListener listener) {
        action.setOnClickListener(listener);
    }
}
