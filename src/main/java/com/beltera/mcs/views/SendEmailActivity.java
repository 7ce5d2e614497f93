/*
 * An Android screen that takes an email address, checks it and asks a transaction-receipt
 * controller to send the current transaction to that address. buildUserInterface inflates the
 * layout and wires the floating action button, whose click runs submitEmail. submitEmail rejects
 * empty or non-matching input, then passes the transaction reference id, the transaction time and
 * the address to controller.requestData. Replies arrive in onData, which branches on the operation
 * id and then on an integer status. Pressing back with text typed opens a dialog offering to
 * submit first.
 */
package com.beltera.mcs.views;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.beltera.mcs.R;
import com.beltera.mcs.assets.AssetsSingleton;
import com.beltera.mcs.controller.TransactionReceiptOperationController;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.interfaces.DialogClickListener;
import com.beltera.mcs.model.TransactionsCurrentValue;

import java.util.HashMap;
import java.util.Map;

public class SendEmailActivity extends BaseActivity implements View.OnClickListener {

    EditText emailInput;
    LinearLayout emailLayout;
    FloatingActionButton sendButton;


    /**
     * Creates the controller only once, so repeated calls keep the same instance.
     */
    @Override
    public void requestData() {
        if(controller == null)
            controller = new TransactionReceiptOperationController(this, this);
    }

    private void submitEmail() {
        String value = emailInput.getText().toString();
        // Trimming makes an input of only spaces count as empty, so the first check catches it.
        value = value.trim();

        if (value.equalsIgnoreCase("")) {
            emailInput.requestFocus();
            showToast(getString(R.string.app_contactInfo_enterEmail_text), false);
            return;
        } else if (!matches(value, StringDecoder.replace("", 3))) {
            showToast(getString(R.string.app_global_enterValidEmail_text), false);
            return;
        }

        // Repeats the lazy creation so a send works even if requestData has not run yet.
        if (controller == null)
            controller = new TransactionReceiptOperationController(this, this);

        // Both transaction values come from the shared TransactionsCurrentValue instance, so it
        // must hold the current transaction before the user submits.
        Map<String, Object> dataMap = new HashMap<String, Object>();
        dataMap.put(StringDecoder.replace("", 6), TransactionsCurrentValue.getSharedInstance().getCurrentTransactionReferenceId());
        dataMap.put(StringDecoder.replace("", 225), TransactionsCurrentValue.getSharedInstance().getCurrentTransactionTime());
        dataMap.put(StringDecoder.replace("", 15), value);

        controller.requestData(StringDecoder.replace("", 4), dataMap);
    }


    private void showDiscardDialog() {
        DialogClickListener dialogClickListener = new DialogClickListener() {
            @Override
            public void onButton1Click() {
                try {
                    // Going through the static helper runs the same validation, so an invalid
                    // address still only shows a toast and the screen stays open. Exceptions are
                    // swallowed, so the dialog never crashes the activity.
                    SendEmailActivity.submitEmailFor(SendEmailActivity.this);
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onButton2Click() {
                try {
                    // Choosing No closes the screen and drops the typed address.
                    finish();
                } catch (Exception ignored) {
                }
            }
        };

        showBlockingMessage(dialogClickListener, getString(R.string.app_appName_value), getString(R.string.app_global_confirmSaveChanges_text), getString(R.string.app_global_yes_text), getString(R.string.app_global_no_text), null);
    }

    private void handleErrorResponse(Map<String, Object> innerDataMap) {
        // The first branch turns a code into a display message through AssetsSingleton and may
        // fill dynamic text into it. The second branch shows the stored value as is. If neither
        // key is present, nothing is shown.
        if (innerDataMap.containsKey(StringDecoder.replace("", 146)) && innerDataMap.get(StringDecoder.replace("", 68)) != null) {
            String message = AssetsSingleton.getSharedInstance().getDisaplaybleMessage(getApplicationContext(), innerDataMap.get(StringDecoder.replace("", 795)).toString(), null);
            if (innerDataMap.containsKey(StringDecoder.replace("", 9)) && message.contains(StringDecoder.replace("", 567))) {
                message = AssetsSingleton.getDynamicMessageText(message, innerDataMap.get(StringDecoder.replace("", 28)));
            }
            showToast(message, false);
        } else if (innerDataMap.containsKey(StringDecoder.replace("", 7)) && innerDataMap.get(StringDecoder.replace("", 26)) != null) {
            showToast(innerDataMap.get(StringDecoder.replace("", 925)).toString(), false);
        }
    }

    public static void submitEmailFor(SendEmailActivity context) {
        context.submitEmail();
    }


    @Override
    public void onBackPressed() {
        // Only a non-empty field triggers the dialog. An empty field falls through to the default
        // back behaviour.
        if (emailInput.getText().length() > 0)
            showDiscardDialog();
        else
            super.onBackPressed();
    }


    @Override
    @SuppressLint("RestrictedApi")
    public void buildUserInterface() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(StringDecoder.replace("", 202));
        View view = inflater.inflate(R.layout.layout_email_dialog, null);
        setMainContent(view);

        this.setTitleBar(true, true, false, getString(R.string.email_transaction));
        // The activity is the button's listener, so taps land in onClick below.
        mActionButton.setVisibility(View.VISIBLE);
        mActionButton.setOnClickListener(this);

        mActionButton.setImageResource(R.drawable.email_send_icon);
        emailLayout = this.findViewById(R.id.email_layout);
        sendButton = this.findViewById(R.id.action_button);
        emailInput = this.findViewById(R.id.email);
        emailInput.setCursorVisible(true);

        // Sets the screen-reader order to the title text, then the left icon, then the email area.
        mIconLeft.setAccessibilityTraversalAfter(R.id.titlebar_text);
        emailLayout.setAccessibilityTraversalAfter(R.id.titlebar_icon_left);
        sendButton.setContentDescription(getString(R.string.send));
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.action_button) {
            submitEmail();
        }
    }

    @Override
    public void onData(Map<String, Object> dataMap) {
        // A null payload is ignored rather than treated as an error.
        if (dataMap == null)
            return;

        String currentOpID = getOpId(dataMap);

        if (currentOpID.equalsIgnoreCase(StringDecoder.replace("", 3))) {
            callRequiredApisOnAppResumeFromBackground(false);
        } else if (currentOpID.equalsIgnoreCase(StringDecoder.replace("", 35)) || currentOpID.equalsIgnoreCase(StringDecoder.replace("", 53))) {
            // nothing to do for these operations
        } else if (dataMap.containsKey(StringDecoder.replace("", 103))) {
            // A missing inner map ends handling silently.
            Map<String, Object> innerDataMap = (Map<String, Object>) dataMap.get(StringDecoder.replace("", 23));
            if (innerDataMap == null)
                return;
            // The status must be a numeric string. For example "0" closes the screen, while "2"
            // and "-1" both go to handleErrorResponse. Any status not listed in the switch is
            // ignored.
            int status = Integer.parseInt(innerDataMap.get(StringDecoder.replace("", 6)).toString());

            switch (status) {
                case 0: {
                    finish();
                    break;
                }

                case -1:
                case 2: {
                    handleErrorResponse(innerDataMap);
                    break;
                }
                case 4: {
                    String message = getApplicationContext().getString(R.string.app_partial_success_transactions);
                    // This is the only toast here called with true; every other call passes false.
                    showToast(message, true);
                    break;
                }
            }

        }
    }

    @Override
    public void onPostResume() {
        // Exceptions from resuming or requesting title-bar focus are swallowed, so a failure there
        // never stops the screen.
        try {
            super.onPostResume();
            super.requestTitleBarFocus(520L);
        } catch (Exception ignored) {

        }
    }
}
