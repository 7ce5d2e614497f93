/*
 * Shows an inline editor for the condition value of one subscription link at a time and reports
 * the outcome to a weakly held ConditionEditorListener. The host must call setActive(true) before
 * showEditor, or the call is ignored. showConditionEditor fills the views, picks numeric input
 * filters and restores any unsubmitted text from localEditorValue. The editor action, focus loss
 * or a released back key route the current text through EditorEventListener to onValueSubmitted.
 * That method stores a changed value into the condition, notifies the listener and calls
 * resetEditor, which hides the editor and clears subscriptionLink.
 */
package com.banking.bankinglibrary.activities.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.components.EditTextWithEventListener;
import com.banking.bankinglibrary.controller.BaseFragment;
import com.banking.bankinglibrary.model.datacontainer.subscription.SubscriptionLink;
import com.banking.bankinglibrary.model.datacontainer.subscription.SubscriptionThreshold;
import com.banking.bankinglibrary.utils.AppTheme;
import com.banking.bankinglibrary.utils.Utils;
import com.google.android.material.textfield.TextInputLayout;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import conditioneditor.ConditionEditorView;
import conditioneditor.ConditionEditorListener;

/**
 * Implements ConditionEditorView, so the host drives it through showEditor and closeEditor and
 * gets results back through ConditionEditorListener callbacks.
 */
public class PushNotificationConditionEditorFragment extends BaseFragment implements ConditionEditorView {

    /**
     * Bundle key for text that was typed but not yet submitted, so it survives recreation of the
     * fragment.
     */
    private static final String LOCAL_EDITOR_VALUE_KEY = "LOCAL_EDITOR_VALUE_KEY";

    public Context context;

    /**
     * Only setActive changes this flag. It starts false, so showConditionEditor does nothing until
     * the host activates the fragment.
     */
    public boolean active;

    public View conditionEditorLayout;
    public TextView eventTypeText;
    public TextView conditionLabel;
    public EditTextWithEventListener conditionEditor;

    /**
     * Link being edited. It is non-null only between showConditionEditor and resetEditor.
     */
    public SubscriptionLink subscriptionLink;
    /**
     * Typed text that differs from the condition's stored value. Null means the stored value is
     * shown the next time the editor opens.
     */
    public String localEditorValue;

    /**
     * Held weakly so the fragment does not keep the host alive. It stays null until
     * setConditionEditorListener is called.
     */
    public WeakReference<ConditionEditorListener> listener;

    /**
     * Read once when the fragment is constructed. It selects both the layout and the extra
     * styling.
     */
    public boolean modernUi = Utils.isModernUiEnabled();

    public PushNotificationConditionEditorFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        context = inflater.getContext();

        if(modernUi) {
            rootView = inflater.inflate(R.layout.push_notification_condition_editor_modern_ui_layout, container, false);
        } else {
            rootView = inflater.inflate(R.layout.push_notification_condition_editor_layout, container, false);
        }

        conditionEditorLayout = findViewById(R.id.condition_editor_layout);

        eventTypeText = (TextView) findViewById(R.id.event_type_text);
        conditionLabel = (TextView) findViewById(R.id.condition_label);
        conditionEditor = (EditTextWithEventListener) findViewById(R.id.condition_editor);

        // Cleared here because onActivityCreated runs later and restores it from the saved bundle,
        // so a saved value takes precedence.
        localEditorValue = null;

        // setUiElements needs rootView and conditionEditorLayout, which are found just above.
        if(modernUi) {
            setUiElements();
        }

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The editor stays hidden until showConditionEditor makes it visible.
        conditionEditorLayout.setVisibility(View.GONE);

        if(savedInstanceState != null) {
            localEditorValue = savedInstanceState.getString(LOCAL_EDITOR_VALUE_KEY);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();

        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(conditionEditor.getWindowToken(), 0);

        // Keeps typed text only when it is non-empty and differs from the stored value, so
        // reopening brings it back. Example: stored "100" and typed "150" gives "150"; typed "100"
        // or empty gives null.
        if(conditionEditor != null && subscriptionLink != null) {
            String tmpEditorValue = null;

            if(conditionEditor.getText() != null) {
                tmpEditorValue = conditionEditor.getText().toString();
            }

            if(!TextUtils.isEmpty(tmpEditorValue) && !subscriptionLink.getSubscriptionCondition().getEditorValue().equals(tmpEditorValue)) {
                localEditorValue = tmpEditorValue;
            } else {
                localEditorValue = null;
            }
        }

        // After a pause the editor is hidden and the link is dropped, so the host must call
        // showEditor again to continue editing.
        resetEditor();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Only non-empty text is written. A missing key reads back as null in onActivityCreated.
        if(!TextUtils.isEmpty(localEditorValue)) {
            outState.putString(LOCAL_EDITOR_VALUE_KEY, localEditorValue);
        }
    }

    @Override
    public Dialog createDialog(final int dialogId) {
        return null;
    }

    @Override
    public boolean handlesBackPress() {
        return false;
    }

    @Override
    public void showEditor(final SubscriptionLink subscriptionLink) {
        showConditionEditor(subscriptionLink);
    }

    @Override
    public void closeEditor() {
        // Any pending local text is discarded because the field's current text is committed or
        // rejected right here.
        localEditorValue = null;

        if(subscriptionLink != null) {
            String tmpEditorValue = null;

            if(conditionEditor.getText() != null) {
                tmpEditorValue = conditionEditor.getText().toString();
            }

            // The same comparison as onValueSubmitted. Both notify methods also call resetEditor,
            // and the call at the end covers the case where no link is set.
            if(!TextUtils.isEmpty(tmpEditorValue) && !subscriptionLink.getSubscriptionCondition().getEditorValue().equals(tmpEditorValue)) {
                subscriptionLink.getSubscriptionCondition().setEditorValue(tmpEditorValue);
                notifyConditionChanged(subscriptionLink);
            } else {
                notifyConditionUnchanged(subscriptionLink);
            }
        }

        resetEditor();
    }

    public final void showConditionEditor(final SubscriptionLink subscriptionLink) {

        // While inactive the request is ignored and the editor stays hidden.
        if(!active) {
            return;
        }

        this.subscriptionLink = subscriptionLink;

        conditionEditorLayout.setVisibility(View.VISIBLE);

        if(modernUi) {
            eventTypeText.setTypeface(AppTheme.theme.getTypeface());
        }

        eventTypeText.setText(modernUi ? Utils.formatTitle(subscriptiontexts.SubscriptionTexts.getEventTypeName(subscriptionLink.getEventType(), context)) : subscriptiontexts.SubscriptionTexts.getEventTypeName(subscriptionLink.getEventType(), context));

        String conditionLabel = subscriptiontexts.SubscriptionTexts.getConditionLabel(subscriptionLink.getEventType(), context);
        String conditionHint = subscriptiontexts.SubscriptionTexts.getConditionHint(subscriptionLink.getEventType(), context);

        // An empty label from SubscriptionTexts hides the label view instead of showing a blank
        // line.
        if (!TextUtils.isEmpty(conditionLabel)) {
            this.conditionLabel.setVisibility(View.VISIBLE);
            this.conditionLabel.setTypeface(AppTheme.theme.getTypeface());
            this.conditionLabel.setText(Utils.isLowercaseLabels() ? conditionLabel.toLowerCase() : conditionLabel);
        } else {
            this.conditionLabel.setVisibility(View.GONE);
        }

        // One listener instance serves focus, editor action and key callbacks, all of which lead
        // to submitValue.
        EditorEventListener listener = new EditorEventListener(this);

        // Filters are set only for threshold conditions. Other condition types keep whatever input
        // type and filters the view already has.
        if(this.subscriptionLink.getSubscriptionCondition() instanceof SubscriptionThreshold) {

            if(((SubscriptionThreshold) this.subscriptionLink.getSubscriptionCondition()).allowsDecimal()) {
                // Allows up to 8 integer digits and 2 fraction digits: "12345678.99" passes, while
                // "1.234" and "123456789" are rejected.
                this.conditionEditor.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                this.conditionEditor.setFilters(new InputFilter[] {new DecimalInputFilter(8, 2)});
            } else {
                this.conditionEditor.setInputType(InputType.TYPE_CLASS_NUMBER);
                // Allows 1 to 4 digits: "9999" passes, while "10000" is rejected.
                this.conditionEditor.setFilters(new InputFilter[] {new IntegerInputFilter(4)});
            }
        }

        // Thousands separators are removed from the stored value, so "1,250" is shown as "1250".
        String tmpEditorValue = subscriptionLink.getSubscriptionCondition().getEditorValue().replace(",", "");

        // Unsubmitted text from an earlier session wins over the stored value if it is non-empty
        // and different.
        if(!TextUtils.isEmpty(localEditorValue) && !localEditorValue.equals(tmpEditorValue)) {
            tmpEditorValue = localEditorValue;
        }

        if (modernUi) {
            this.conditionEditor.setTypeface(AppTheme.theme.getTypeface());
        }

        this.conditionEditor.setText(tmpEditorValue);

        this.conditionEditor.setEnabled(true);
        this.conditionEditor.setFocusable(true);
        this.conditionEditor.setOnFocusChangeListener(listener);
        this.conditionEditor.setOnEditorActionListener(listener);
        this.conditionEditor.setEventListener(listener);
        this.conditionEditor.requestFocus();

        InputMethodManager inputMethodManager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
        // Forces the soft keyboard open because the editor has just received focus
        // programmatically.
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);

        // Puts the cursor after the last character so typing appends to the value.
        this.conditionEditor.setSelection(this.conditionEditor.getText() != null ? this.conditionEditor.getText().toString().length() : 0);

        // Joins event type, label and current value into one description and sets it on three
        // views, so a screen reader announces the full context from any of them.
        String contentDescription = Utils.getString(R.string.notifications_accessibility_editor,
                eventTypeText.getText(),
                this.conditionLabel.getText(),
                this.conditionEditor.getText());

        conditionEditorLayout.setContentDescription(contentDescription);
        eventTypeText.setContentDescription(contentDescription);
        this.conditionLabel.setContentDescription(contentDescription);

        if (modernUi) {
            if (!conditionHint.isEmpty()) {
                TextInputLayout editorTextInputLayout = (TextInputLayout) findViewById(R.id.push_notification_editor_layout);
                editorTextInputLayout.setHint(conditionHint);
            } else {
                ((TextInputLayout) findViewById(R.id.push_notification_editor_layout)).setHint(null);
            }
        }
    }

    /**
     * Empties the views and detaches all three listeners so the field raises no submissions while
     * hidden. Dropping subscriptionLink marks that no edit is in progress.
     */
    public final void resetEditor() {
        this.subscriptionLink = null;

        this.eventTypeText.setText("");
        this.conditionLabel.setText("");

        this.conditionEditor.setText("");
        this.conditionEditor.setEnabled(false);
        this.conditionEditor.setOnFocusChangeListener(null);
        this.conditionEditor.setOnEditorActionListener(null);
        this.conditionEditor.setEventListener(null);

        this.conditionEditorLayout.setVisibility(View.GONE);
    }

    /**
     * Holds the fragment weakly so a callback after the fragment is gone does nothing. Each
     * trigger passes the field's current text to submitValue.
     */
    public static class EditorEventListener implements View.OnFocusChangeListener, TextView.OnEditorActionListener, EditTextWithEventListener.EventListener {

        public final WeakReference<PushNotificationConditionEditorFragment> fragmentRef;

        public EditorEventListener(final PushNotificationConditionEditorFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
            if(v != null) {
                final PushNotificationConditionEditorFragment fragment = fragmentRef.get();
                if(fragment != null) {
                    submitValue(fragment, v.getText().toString());
                }
            }
            // Returning false leaves the default handling of the editor action in place.
            return false;
        }

        @Override
        public void onFocusChange(final View v, final boolean hasFocus) {
            if(!hasFocus) {
                final PushNotificationConditionEditorFragment fragment = fragmentRef.get();
                if(fragment != null) {
                    submitValue(fragment, ((TextView) v).getText().toString());
                }
            }
        }

        @Override
        public boolean onKeyEvent(final EditText editText, final int keyCode, final KeyEvent event) {
            // Reacts only to the back key's ACTION_UP, so one key press submits once rather than
            // on both down and up.
            if(editText != null && event != null && event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                final PushNotificationConditionEditorFragment fragment = fragmentRef.get();
                if(fragment != null) {
                    submitValue(fragment, editText.getText().toString());
                }
            }
            return false;
        }
    }

    public static void submitValue(final PushNotificationConditionEditorFragment fragment, final String editText) {
        fragment.onValueSubmitted(editText);
    }

    /**
     * Expects subscriptionLink to be set, as it is while the editor is shown. Example: stored
     * "100" and submitted "" leads to the unchanged callback; submitted "120" stores "120" and
     * leads to the changed callback.
     */
    public final void onValueSubmitted(final String tmpEditorValue) {
        localEditorValue = null;

        if(!TextUtils.isEmpty(tmpEditorValue) && !subscriptionLink.getSubscriptionCondition().getEditorValue().equals(tmpEditorValue)) {
            subscriptionLink.getSubscriptionCondition().setEditorValue(tmpEditorValue);
            notifyConditionChanged(subscriptionLink);
        } else {
            notifyConditionUnchanged(subscriptionLink);
        }
    }

    /**
     * The listener may be unset or already collected. The editor is reset in every case, so each
     * notification ends the edit.
     */
    public final void notifyConditionUnchanged(final SubscriptionLink subscriptionLink) {
        Reference<ConditionEditorListener> listener = this.listener;
        if(listener != null) {
            final ConditionEditorListener activity = listener.get();
            if (activity != null) {
                activity.onConditionUnchanged(subscriptionLink);
            }
        }
        resetEditor();
    }

    public final void notifyConditionChanged(final SubscriptionLink subscriptionLink) {
        Reference<ConditionEditorListener> listener = this.listener;
        if(listener != null) {
            final ConditionEditorListener activity = listener.get();
            if (activity != null) {
                activity.onConditionChanged(subscriptionLink);
            }
        }
        resetEditor();
    }

    public void setActive(final boolean active) {
        if(this.active != active) {
            this.active = active;
        }
    }

    public void setConditionEditorListener(final ConditionEditorListener listener) {
        // Each call replaces the previous listener.
        this.listener = new WeakReference<>(listener);
    }

    /**
     * Accepts only numbers with a limited count of integer and fraction digits.
     */
    public static class DecimalInputFilter implements InputFilter {

        public Pattern pattern;

        public DecimalInputFilter(final int digitsBeforeZero, final int digitsAfterZero) {
            // For (8, 2) the pattern is ^\d{1,8}(\.\d{0,2})?$, so "12." matches because the
            // fraction digits may be empty.
            pattern = Pattern.compile("^\\d{1," + digitsBeforeZero + "}(\\.\\d{0," + digitsAfterZero + "})?$");
        }

        @Override
        public CharSequence filter(final CharSequence source, final int start, final int end, final Spanned dest, final int dstart, final int dend) {

            // Builds the text the field would hold after the edit: the text before dstart, the
            // inserted range, then the text after dend, with everything but digits and dots
            // removed. Returning an empty string rejects the insertion and null accepts it. For a
            // deletion the source is already empty, so the selected text is still removed even
            // when the result fails the pattern.
            String updatedText = TextUtils.concat(dest.subSequence(0, dstart), source.subSequence(start, end), dest.subSequence(dend, dest.length())).toString().replaceAll("[^0-9.]", "");

            Matcher matcher = pattern.matcher(updatedText);

            if(!matcher.matches()) {
                return "";
            }

            return null;
        }
    }

    /**
     * Accepts only whole numbers with a limited count of digits.
     */
    public static class IntegerInputFilter implements InputFilter {

        public Pattern pattern;

        public IntegerInputFilter(final int digitsBeforeZero) {
            // Dots survive the stripping in filter but are not matched by this pattern, so "12.5"
            // is rejected.
            pattern = Pattern.compile("^\\d{1," + digitsBeforeZero + "}");
        }

        @Override
        public CharSequence filter(final CharSequence source, final int start, final int end, final Spanned dest, final int dstart, final int dend) {

            // Uses the same reconstruction of the resulting text as DecimalInputFilter.
            String updatedText = TextUtils.concat(dest.subSequence(0, dstart), source.subSequence(start, end), dest.subSequence(dend, dest.length())).toString().replaceAll("[^0-9.]", "");

            Matcher matcher = pattern.matcher(updatedText);

            if(!matcher.matches()) {
                return "";
            }

            return null;
        }
    }

    /**
     * Called from onCreateView only when modernUi is set. It tints the box stroke, hint and cursor
     * with the theme's primary color and sets the card's side margins.
     */
    public final void setUiElements() {
        TextInputLayout editorTextInputLayout = (TextInputLayout) findViewById(R.id.push_notification_editor_layout);
        editorTextInputLayout.setBoxStrokeColor(AppTheme.theme.getPrimaryColor());

        // The third, empty state set matches any state, so the list falls back to its color
        // whenever the first two state sets do not match.
        int[][] states = {
            { -android.R.attr.state_focused },
            { android.R.attr.state_empty },
            {}
        };

        int[] colors = {
            AppTheme.theme.getPrimaryColor(),
            AppTheme.theme.getPrimaryColor(),
            AppTheme.theme.getPrimaryColor(),
        };

        if (modernUi) {
            editorTextInputLayout.setHintTextColor(ColorStateList.valueOf(AppTheme.theme.getPrimaryColor()));
            setCursorColor(editorTextInputLayout, ColorStateList.valueOf(AppTheme.theme.getPrimaryColor()));
        } else {
            editorTextInputLayout.setHintTextColor(new ColorStateList(states, colors));
            setCursorColor(editorTextInputLayout, new ColorStateList(states, colors));
        }

        // Tablet landscape uses the card margin dimension on both sides, and every other
        // configuration uses zero.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) conditionEditorLayout.getLayoutParams();

        if (Utils.isTabletLandscape()) {
            int rightLeftMarginSize = getResources().getDimensionPixelSize(R.dimen.tablet_landscape_card_view_margin);

            marginLayoutParams.setMarginStart(rightLeftMarginSize);
            marginLayoutParams.setMarginEnd(rightLeftMarginSize);
        } else {
            marginLayoutParams.setMarginStart(0);
            marginLayoutParams.setMarginEnd(0);
        }

        conditionEditorLayout.setLayoutParams(marginLayoutParams);
    }

    /** Tints the field's cursor (TextInputLayout of this material version has no setCursorColor). */
    private static void setCursorColor(TextInputLayout layout, ColorStateList colors) {
        EditText editText = layout.getEditText();
        if (editText != null && android.os.Build.VERSION.SDK_INT >= 29 && editText.getTextCursorDrawable() != null) {
            // Mutating first means tinting this cursor does not change other fields that share the
            // same drawable. The API 29 check matches where getTextCursorDrawable and
            // setTextCursorDrawable exist.
            android.graphics.drawable.Drawable cursor = editText.getTextCursorDrawable().mutate();
            cursor.setTintList(colors);
            editText.setTextCursorDrawable(cursor);
        }
    }
}
