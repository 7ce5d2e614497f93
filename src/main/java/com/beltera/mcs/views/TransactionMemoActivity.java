/*
 * Lets the user write a memo for the transaction open in TransactionsCurrentValue and send it
 * either as a memo edit or as a dispute, chosen by an int extra of the launch intent.
 * buildUserInterface inflates the layout, reads that mode, loads the stored memo, sets the title
 * bar, shows the action button and installs an input filter on the memo field. The action button,
 * and "yes" in the unsaved-changes dialog, call validateAndSendRequest. That method trims the
 * text, rejects an empty memo and dispatches to the edit or dispute sender. Both senders build a
 * map and hand it to a lazily created TransactionEditViewController. Back navigation compares the
 * field with the stored memo and asks before discarding changes.
 */
package com.beltera.mcs.views;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.beltera.mcs.R;
import com.beltera.mcs.controller.BaseViewController;
import com.beltera.mcs.controller.TransactionEditViewController;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.interfaces.DialogClickListener;
import com.beltera.mcs.model.TransactionsCurrentValue;
import com.beltera.mcs.widgets.CustomEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TransactionMemoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * 0 selects the edit request and 1 the dispute request in validateAndSendRequest; set from the
     * launch intent in buildUserInterface, with 0 when the extra is absent.
     */
    private int requestMode = 0;
    /**
     * Assigned in buildUserInterface; onBackPressed, placeCursorAtEnd and validateAndSendRequest
     * all dereference it and so depend on that having run.
     */
    CustomEditText memoInput;
    /**
     * Memo stored for the current transaction when the screen was built, turned from null into ""
     * there; onBackPressed compares the field text against it to decide whether to ask about
     * unsaved changes.
     */
    String savedMemo = "";

    /**
     * Input contained in this string is rejected by filterInput; built once from StringDecoder in
     * the constructor.
     */
    private String allowedCharacters;
    /**
     * The single filter installed on memoInput; it forwards each edit to filterInput of this
     * activity.
     */
    private InputFilter memoInputFilter;

    public TransactionMemoActivity() {
        // Both fields are set at construction, so the filter already exists when
        // buildUserInterface installs it.
        int seed = StringDecoder.replace();
        allowedCharacters = StringDecoder.replace(seed * 5 % seed == 0 ? ""
                : StringDecoder.replace("", 26), 3021);
        TransactionMemoActivity activity = this;
        memoInputFilter = (source, start, end, dest, destStart, destEnd)
                -> activity.filterInput(source, start, end, dest, destStart, destEnd);
    }

    /**
     * Moves the caret after the last character and makes it visible; run from buildUserInterface
     * after the field has been filled, so it lands after a preloaded memo.
     */
    private void placeCursorAtEnd() {
        memoInput.setSelection((Integer.parseInt("") != 0 ? null : memoInput.getText()).toString().length());
        memoInput.setCursorVisible(true);
    }

    private void confirmDiscard(){
        // Yes validates and sends the memo, and an empty memo only shows a toast and keeps the
        // screen open. No closes the activity without sending. A NullPointerException from either
        // action is caught and dropped.
        DialogClickListener yesNoListener = new DialogClickListener() {
            @Override
            public void onButton1Click() {
                try {
                    TransactionMemoActivity.this.validateAndSendRequest();
                } catch (NullPointerException e) {}
            }

            @Override
            public void onButton2Click() {
                try {
                    TransactionMemoActivity.this.finish();
                } catch (NullPointerException e) {}
            }
        };
        String guardText = "";
        int step;
        String pendingGuardText;
        String titleStr;
        if (Integer.parseInt("") != 0) {
            step = 15;
            pendingGuardText = "";
            titleStr = null;
        } else {
            titleStr = getString(R.string.app_appName_value);
            pendingGuardText = "";
            step = 6;
        }
        String confirmDiscardStr;
        if (step != 0) {
            confirmDiscardStr = getString(R.string.app_global_confirmSaveChanges_text);
        } else {
            guardText = pendingGuardText;
            confirmDiscardStr = null;
        }
        String yesStr = Integer.parseInt(guardText) != 0 ? null : getString(R.string.app_global_yes_text);
        String noStr = getString(R.string.app_global_no_text);
        String cancelStr = null;
        // The dialog gets the app name as title, the save-changes prompt as message, yes and no
        // labels, and a null cancel label.
        showBlockingMessage(yesNoListener, titleStr, confirmDiscardStr, yesStr, noStr, cancelStr);
    }

    // Rejects input that is contained in the configured character string.
    private CharSequence filterInput(CharSequence source, int start, int end, Spanned dest, int destStart,
                                     int destEnd) {
        // Under the InputFilter contract, returning "" drops the inserted source and returning
        // null keeps it. The whole inserted text must be contained in the string to be dropped:
        // with characters "ab", typing "a" or "ab" is dropped but "ac" is kept.
        if(source != null) {
            String characters = allowedCharacters;
            int step;
            StringBuilder s;
            if (Integer.parseInt("") != 0) {
                step = 14;
                s = null;
            } else {
                s = new StringBuilder();
                step = 13;
            }
            if (step != 0)
                s.append("");
            if(characters.contains(s.append((Object) source).toString())){
                return "";
            }
        }
        return null;
    }

    /**
     * Inflates the memo layout into the main content, then reads the request mode, fills the memo
     * field, sets the title bar, shows the action button and installs memoInputFilter. The field
     * is looked up here, so later uses of memoInput depend on this method.
     */
    @Override
    @SuppressLint("RestrictedApi")
    public void buildUserInterface() {
        TransactionMemoActivity filterOwner = this;
        String filterGuardText = "";
        int serviceGuard = Integer.parseInt("");
        int filterIndex = 1;
        int serviceSeed;
        int serviceKey;
        if (serviceGuard != 0) {
            serviceSeed = 1;
            serviceKey = 1;
        } else {
            serviceSeed = StringDecoder.substring();
            serviceKey = -39;
        }
        String layoutInflaterServiceStr = StringDecoder.substring(serviceKey,
                serviceSeed * 3 % serviceSeed == 0 ? ""
                : StringDecoder.substring(54, ""));
        int inflateGuard = Integer.parseInt("");
        int modeStep = 11;
        int listenerStep = 9;
        String pendingFilterGuardText = "";
        InputFilter[] filters = null;
        String inflateStr;
        int inflateStep;
        LayoutInflater layoutInflater;
        if (inflateGuard != 0) {
            inflateStr = "";
            inflateStep = 9;
            layoutInflater = null;
        } else {
            // The service name passed to getSystemService comes from StringDecoder, and the result
            // is cast to LayoutInflater.
            layoutInflater = (LayoutInflater) getSystemService(layoutInflaterServiceStr);
            inflateStep = 11;
            inflateStr = "";
        }
        View contentView;
        if (inflateStep != 0) {
            // The layout is inflated with a null parent and then passed to setMainContent.
            contentView = layoutInflater.inflate(R.layout.layout_transaction_memo, null);
            inflateStr = "";
        } else {
            contentView = null;
        }
        int intentStep;
        if (Integer.parseInt(inflateStr) != 0) {
            intentStep = 8;
        } else {
            setMainContent(contentView);
            intentStep = 13;
            inflateStr = "";
        }

        Intent intent;
        TransactionMemoActivity modeOwner;
        if (intentStep != 0) {
            intent = getIntent();
            modeOwner = this;
            inflateStr = "";
        } else {
            intent = null;
            modeOwner = null;
        }
        int modeKey;
        if (Integer.parseInt(inflateStr) != 0) {
            modeKey = 1;
        } else {
            modeKey = 96;
            modeStep = 9;
        }
        int modeSeed;
        if (modeStep != 0) {
            modeSeed = StringDecoder.substring();
        } else {
            modeSeed = 1;
        }
        int filterStep = 4;
        String requestModekeyStr = StringDecoder.substring(modeKey,
                modeSeed * 4 % modeSeed == 0 ? "" : StringDecoder.replace("", 118));
        if (Integer.parseInt("") == 0) {
            // The mode is read from an int extra of the launching intent under a StringDecoder
            // key; a missing extra gives 0, the edit mode.
            modeOwner.requestMode = intent.getIntExtra(requestModekeyStr, 0);
        }

        int memoInputId = R.id.text_txn_memo;
        String memoGuardText;
        int memoStep;
        if (Integer.parseInt("") != 0) {
            memoGuardText = "";
            memoStep = 4;
        } else {
            // Looked up only after the inflated layout has been passed to setMainContent.
            memoInput = (CustomEditText) findViewById(memoInputId);
            memoStep = 7;
            memoGuardText = "";
        }
        TextView memoView;
        String memo;
        if (memoStep != 0) {
            memoView = memoInput;
            memoGuardText = "";
            memo = "";
        } else {
            memoView = null;
            memo = null;
        }
        TransactionMemoActivity memoOwner;
        if (Integer.parseInt(memoGuardText) != 0) {
            memoOwner = null;
        } else {
            // Clears the field first; only the edit branch below refills it with the stored memo.
            memoView.setText(memo);
            memoOwner = this;
        }

        // Memo stored for the current transaction; a null result is replaced by "" so
        // onBackPressed can call equalsIgnoreCase on it.
        memoOwner.savedMemo = TransactionsCurrentValue.getSharedInstance().getCurrentMemo();
        if (savedMemo == null)
            savedMemo = "";

        int mode = requestMode;
        int runStep = 5;
        // Dispute mode uses the dispute title and leaves the field empty. Every other mode,
        // including 0, uses the memo title and preloads savedMemo.
        if(mode == 1) {
            boolean titleOption;
            Context context;
            if (Integer.parseInt("") != 0) {
                titleOption = true;
                context = null;
            } else {
                context = this;
                titleOption = false;
            }
            setTitleBar(true, true, titleOption, context.getString(R.string.dispute));
        }
        else {
            boolean titleOption;
            int titleStep;
            Context context;
            if (Integer.parseInt("") != 0) {
                titleOption = true;
                titleStep = 15;
                context = null;
            } else {
                context = this;
                titleStep = 5;
                titleOption = false;
            }
            if (titleStep != 0)
                setTitleBar(true, true, titleOption, context.getString(R.string.memo));
            memoInput.setText(savedMemo);
        }

        FloatingActionButton actionButton = this.mActionButton;
        String listenerGuardText;
        BaseActivity listenerOwner;
        if (Integer.parseInt("") != 0) {
            listenerGuardText = "";
            listenerOwner = null;
        } else {
            // The action button held by BaseActivity is made visible and routed to onClick of this
            // activity.
            actionButton.setVisibility(View.VISIBLE);
            listenerOwner = this;
            listenerStep = 15;
            listenerGuardText = "";
        }
        if (listenerStep != 0) {
            listenerOwner.mActionButton.setOnClickListener(this);
            listenerGuardText = "";
        }

        Runnable runnable;
        Activity uiActivity;
        if (Integer.parseInt(listenerGuardText) != 0) {
            runnable = null;
            uiActivity = null;
        } else {
            TransactionMemoActivity cursorOwner = this;
            runnable = () -> cursorOwner.placeCursorAtEnd();
            runStep = 15;
            listenerGuardText = "";
            uiActivity = this;
        }
        View iconLeft;
        if (runStep != 0) {
            // runOnUiThread runs the runnable at once when already on the UI thread and posts it
            // otherwise; either way it follows the setText calls above.
            uiActivity.runOnUiThread(runnable);
            iconLeft = this.mIconLeft;
            listenerGuardText = "";
        } else {
            iconLeft = null;
        }

        TransactionMemoActivity inputOwner;
        if (Integer.parseInt(listenerGuardText) != 0) {
            filterStep = 14;
            inputOwner = null;
            pendingFilterGuardText = listenerGuardText;
        } else {
            // Accessibility traversal visits the left title-bar icon after the title text.
            iconLeft.setAccessibilityTraversalAfter(R.id.titlebar_text);
            inputOwner = this;
        }
        TextView inputView;
        InputFilter[] inputFilter;
        if (filterStep != 0) {
            inputView = inputOwner.memoInput;
            inputFilter = new InputFilter[1];
        } else {
            filterGuardText = pendingFilterGuardText;
            inputView = null;
            inputFilter = null;
        }
        if (Integer.parseInt(filterGuardText) != 0) {
            filterOwner = null;
        } else {
            filters = inputFilter;
            filterIndex = 0;
        }
        // filters and inputFilter refer to the same one-element array, so writing index 0 fills
        // the array passed to setFilters next. setFilters replaces any filters the field already
        // had.
        filters[filterIndex] = filterOwner.memoInputFilter;
        inputView.setFilters(inputFilter);
    }

    @Override
    public void onBackPressed() {
        // Leaves at once when the text matches savedMemo ignoring case, e.g. "Lunch" against
        // "lunch". Otherwise confirmDiscard asks first. A NullPointerException is swallowed and
        // the screen stays open.
        try {
            if (savedMemo.equalsIgnoreCase(memoInput.getText().toString()))
                super.onBackPressed();
            else
                confirmDiscard();
        } catch (NullPointerException e) {}
    }

    @Override
    public void onClick(View v) {
        // Only the action button sends; other views clicked with this listener do nothing.
        if(v.getId() == R.id.action_button)
            validateAndSendRequest();
    }

    @Override
    public void onPostResume() {
        try {
            super.onPostResume();
            // Passes 700L to BaseActivity's title-bar focus request; a NullPointerException here
            // or in super.onPostResume is ignored.
            super.requestTitleBarFocus(700L);
        } catch (NullPointerException e) {}
    }

    @Override
    public void requestData() {
        // Creates the edit controller lazily without sending anything; both send methods repeat
        // the null check, so they work even if this never ran.
        if(controller == null)
            controller = new TransactionEditViewController(this, this);
    }

    /**
     * Builds one item with reference id, transaction time, the memo and a status entry of 1. It
     * wraps the item in a one-element list under a StringDecoder key and sends that map through
     * the controller under a StringDecoder request name.
     */
    public void sendDisputeRequest(String memo) {
        if(this.controller == null)
            this.controller = new TransactionEditViewController(this, this);
        Map<String, Object> disputeRequest = new HashMap<>();
        String guardText = "";
        int listGuard = Integer.parseInt("");
        BaseViewController controller = null;
        List<Map<String, Object>> disputeTransactionList;
        if (listGuard != 0) {
            disputeRequest = null;
            disputeTransactionList = null;
        } else {
            disputeTransactionList = new ArrayList<>();
        }

        Map<String, Object> transactionEditItem = new HashMap<>();
        int referenceSeed = StringDecoder.substring();
        transactionEditItem.put(StringDecoder.substring(42,
                referenceSeed * 2 % referenceSeed == 0 ? ""
                : StringDecoder.substring(66, "")),
            TransactionsCurrentValue.getSharedInstance().getCurrentTransactionReferenceId());
        int timeSeed = StringDecoder.substring();
        transactionEditItem.put(StringDecoder.substring(123,
                timeSeed * 3 % timeSeed != 0 ? StringDecoder.substring(62, "")
                : ""), TransactionsCurrentValue.getSharedInstance().getCurrentTransactionTime());
        int memoSeed = StringDecoder.substring();
        transactionEditItem.put(StringDecoder.substring(45,
                memoSeed * 5 % memoSeed == 0 ? ""
                : StringDecoder.substring(112, "")), memo);

        int statusSeed = StringDecoder.substring();
        String status = statusSeed * 2 % statusSeed != 0
                ? StringDecoder.replace("", 75)
                : "";
        int requestStep = 6;
        String statusKey = StringDecoder.substring(6, status);
        int requestSeed = 1;
        // Every dispute item carries the constant 1 under the status key.
        transactionEditItem.put(statusKey, 1);
        disputeTransactionList.add(transactionEditItem);

        // The list is stored under the key built with argument 1431; the map holds only this
        // entry.
        int listSeed = StringDecoder.substring();
        disputeRequest.put(StringDecoder.substring(1431,
                listSeed * 2 % listSeed == 0 ? ""
                : StringDecoder.replace("", 52)), disputeTransactionList);

        String controllerGuardText;
        if (Integer.parseInt("") != 0) {
            requestStep = 7;
            controllerGuardText = "";
        } else {
            controller = this.controller;
            controllerGuardText = "";
        }
        int multiplier;
        int divisor;
        if (Integer.parseInt(requestStep == 0 ? controllerGuardText : guardText) != 0) {
            multiplier = 1;
            divisor = 1;
        } else {
            requestSeed = StringDecoder.substring();
            multiplier = 2;
            divisor = requestSeed;
        }
        // requestSeed * 2 % requestSeed is 0 for any nonzero seed, so the zero-remainder operand
        // supplies the request name's second argument.
        controller.requestData(StringDecoder.substring(82,
                requestSeed * multiplier % divisor != 0 ? StringDecoder.replace("", 59) : ""),
            disputeRequest);
    }

    /**
     * Sends the same four item fields as the dispute request, but the item map is itself the
     * request body, with no list wrapper. Keys and request name come from different StringDecoder
     * arguments.
     */
    public void sendEditTransactionREquest(String memo) {
        if(this.controller == null)
            this.controller = new TransactionEditViewController(this, this);
        Map<String, Object> transactionEditItem = new HashMap<>();
        int referenceSeed = StringDecoder.substring();
        transactionEditItem.put(StringDecoder.substring(78,
                referenceSeed * 5 % referenceSeed != 0
                ? StringDecoder.replace("", 96)
                : ""),
            TransactionsCurrentValue.getSharedInstance().getCurrentTransactionReferenceId());
        int timeSeed = StringDecoder.substring();
        transactionEditItem.put(StringDecoder.substring(-56,
                timeSeed * 4 % timeSeed != 0
                ? StringDecoder.replace("", 50)
                : ""), TransactionsCurrentValue.getSharedInstance().getCurrentTransactionTime());
        int memoSeed = StringDecoder.substring();
        transactionEditItem.put(StringDecoder.substring(240,
                memoSeed * 3 % memoSeed != 0 ? StringDecoder.replace("", 15)
                : ""), memo);
        int statusSeed = StringDecoder.substring();
        String statusKey = StringDecoder.substring(145,
                statusSeed * 2 % statusSeed != 0
                ? StringDecoder.replace("", 73)
                : "");
        int requestSeed = 1;
        // The status key always receives the constant 1, as in the dispute item.
        transactionEditItem.put(statusKey, 1);

        String guardText = "";
        int requestStep;
        BaseViewController controller;
        String controllerGuardText;
        if (Integer.parseInt("") != 0) {
            requestStep = 8;
            controller = null;
            controllerGuardText = "";
        } else {
            controller = this.controller;
            requestStep = 14;
            controllerGuardText = "";
        }
        int multiplier;
        int divisor;
        if (Integer.parseInt(requestStep == 0 ? controllerGuardText : guardText) != 0) {
            multiplier = 1;
            divisor = 1;
        } else {
            requestSeed = StringDecoder.substring();
            multiplier = 3;
            divisor = requestSeed;
        }
        // With a nonzero seed, seed * 3 % seed is 0, so the empty-string operand is chosen and the
        // request name is built with argument 4.
        controller.requestData(StringDecoder.substring(4,
                requestSeed * multiplier % divisor == 0 ? ""
                : StringDecoder.substring(84, "")),
            transactionEditItem);
    }

    /**
     * Reached from the action button and from yes in the discard dialog; reads memoInput, so it
     * needs buildUserInterface to have run.
     */
    public void validateAndSendRequest() {
        EditText editText = memoInput;
        int trimStep;
        String memo;
        if (Integer.parseInt("") != 0) {
            trimStep = 5;
            memo = null;
        } else {
            memo = editText.getText().toString();
            trimStep = 12;
        }
        // Trimming makes a whitespace-only memo count as empty: "  " becomes "", shows the
        // add-notes toast and sends nothing. The trimmed text, not the raw field, is what gets
        // sent.
        if (trimStep != 0)
            memo = memo.trim();
        if (memo.equalsIgnoreCase("")) {
            showToast(getString(R.string.app_transaction_addSomeNotes_text), false);
            return;
        }
        // Mode 0 sends an edit and 1 a dispute; any other value sends nothing and shows no
        // message.
        int mode = requestMode;
        if (mode == 0)
            sendEditTransactionREquest(memo);
        else if (mode == 1)
            sendDisputeRequest(memo);
    }
}
