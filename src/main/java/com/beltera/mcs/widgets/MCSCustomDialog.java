/*
 * Dialog built in code: a vertical layout holding a title, a message, an optional body from
 * subclasses and a horizontal bar of three buttons. Buttons given empty or null text at
 * construction are hidden, and until replaced each button only dismisses the dialog. setButton1 to
 * setButton3 later replace a button's text, visibility and click listener together.
 */
package com.beltera.mcs.widgets;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The card app's message dialog: a title, a message and up to three buttons (a button whose
 * text is empty is not shown).
 */
public class MCSCustomDialog extends Dialog {
    protected final LinearLayout content;
    protected final TextView titleView;
    protected final TextView messageView;
    protected final LinearLayout buttonBar;
    private final Button button1;
    private final Button button2;
    private final Button button3;

    public MCSCustomDialog(Context context) {
        this(context, null, null, null);
    }

    public MCSCustomDialog(Context context, String button1Text, String button2Text, String button3Text) {
        super(context);
        // 16 dp rounded to pixels, e.g. 24 px at density 1.5; the message gets half of it above
        // and below.
        int padding = Math.round(16 * context.getResources().getDisplayMetrics().density);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(padding, padding, padding, padding);
        titleView = new TextView(context);
        titleView.setTextAppearance(android.R.style.TextAppearance_Material_Title);
        messageView = new TextView(context);
        messageView.setPadding(0, padding / 2, 0, padding / 2);
        buttonBar = new LinearLayout(context);
        buttonBar.setOrientation(LinearLayout.HORIZONTAL);
        content.addView(titleView);
        content.addView(messageView);
        // Called from the constructor, so a subclass override runs before the subclass's own field
        // initialisers; a subclass field given an initialiser would overwrite what addBody set.
        addBody(context, content);
        content.addView(buttonBar);
        this.button1 = addButton(context, button1Text);
        this.button2 = addButton(context, button2Text);
        this.button3 = addButton(context, button3Text);
        // MATCH_PARENT width makes the content span the dialog window.
        setContentView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Room for what a dialog shows between its message and its buttons. */
    protected void addBody(Context context, LinearLayout content) {
    }

    /**
     * Default buttons only dismiss; a setButtonN call replaces this listener, so a later listener
     * must dismiss the dialog itself if it should close.
     */
    private Button addButton(Context context, String text) {
        Button button = new Button(context);
        button.setText(text);
        // Empty or null text hides the button with GONE, so the remaining buttons close up in the
        // bar.
        button.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        button.setOnClickListener(v -> dismiss());
        buttonBar.addView(button);
        return button;
    }

    /** Shows the drawable before the title. */
    public void setIcon(int drawableId) {
        titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawableId, 0, 0, 0);
        // Leaves a gap of 8 dp, rounded to pixels, between the icon and the title text.
        titleView.setCompoundDrawablePadding(Math.round(8 * getContext().getResources().getDisplayMetrics().density));
    }

    /**
     * An empty or null title hides the title view so it takes no space.
     */
    public void setTitle(String title) {
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    /**
     * Shared by setButton1 to setButton3; empty text hides the button just as at construction.
     */
    private static void setButton(Button button, String text, View.OnClickListener listener) {
        button.setText(text);
        button.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        button.setOnClickListener(listener);
    }

    public void setButton1(String text, View.OnClickListener listener) {
        setButton(button1, text, listener);
    }

    public void setButton2(String text, View.OnClickListener listener) {
        setButton(button2, text, listener);
    }

    public void setButton3(String text, View.OnClickListener listener) {
        setButton(button3, text, listener);
    }
}
