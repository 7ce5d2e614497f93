/*
 * Asks the user for up to four numeric digits of their SSN and runs them through a field check,
 * then through UserVerificationViewController. buildUserInterface creates the controller before
 * the views, so it exists before the Next button can be pressed. The controller's outcome comes
 * back through onVerifyUserSuccess or onVerifyFailed. Success hands off to DcsJourneyFlowManager,
 * whose completion arrives in onNextJourneySuccess. Failure codes either show a toast or open
 * DcsInfoActivity.
 */
package com.beltera.mcs.dcs.cardissuance.views.activity.userverification;

import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.beltera.mcs.R;
import com.beltera.mcs.dcs.cardissuance.controller.UserVerificationViewController;
import com.beltera.mcs.dcs.cardissuance.manager.DcsJourneyFlowManager;
import com.beltera.mcs.dcs.cardissuance.views.activity.base.DcsBaseActivity;
import com.beltera.mcs.dcs.cardissuance.views.activity.info.DcsInfoActivity;
import com.beltera.mcs.dcs.cardissuance.views.activity.journey.JourneyScreenNavigator;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.NextJourneyCallBack;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.UserVerificationViewListener;
import com.beltera.mcs.dcs.cardissuance.views.utils.DcsFieldValidationUtil;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.widgets.CustomEditText;
import com.beltera.mcs.widgets.CustomTextInputFieldWithInlineError;

import java.util.Map;

public class ConfirmSSNActivity extends DcsBaseActivity implements UserVerificationViewListener, View.OnClickListener, NextJourneyCallBack {

    private CustomEditText ssnInput;
    private Button nextButton;
    private TextView errorMessageView;

    private UserVerificationViewController verificationController;

    private void initViews() {
        CustomTextInputFieldWithInlineError ssnContainer = findViewById(R.id.text_input_ssn);
        // Together with the numeric input type set below, this limits the entry to at most four
        // digits.
        ssnContainer.setMaximumLength(4);
        ((TextInputLayout)ssnContainer.findViewById(R.id.dynamicFormLabel)).setHint(getString(R.string.dcs_confirm_ssn_hint_text));
        ((TextInputLayout)ssnContainer.findViewById(R.id.dynamicFormLabel)).setContentDescription(getString(R.string.dcs_confirm_ssn_hint_text));
        ssnInput = (CustomEditText) ssnContainer.findViewById(R.id.dynamicFormTextEdit);
        ((CustomEditText)ssnInput).setInputType(InputType.TYPE_CLASS_NUMBER);
        // Any edit hides the inline error, so a message from an earlier failed check disappears
        // once the user starts correcting the field.
        ssnInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                try {
                    // errorMessageView is only assigned further down, so a text change before that
                    // raises a NullPointerException, which the catch absorbs.
                    errorMessageView.setVisibility(View.GONE);
                } catch (RuntimeException iOException) {
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        errorMessageView = (TextView) ssnContainer.findViewById(R.id.dynamicErrorMessage);
        // The error starts hidden and is shown only by onClick when validation fails.
        errorMessageView.setVisibility(View.GONE);

        nextButton = (Button) findViewById(R.id.button_next);
        nextButton.setOnClickListener(this);
    }

    /**
     * The controller reports this call's result through the UserVerificationViewListener methods
     * this activity implements.
     */
    private void verifySsn(String ssn) {
        try {
            verificationController.verifyUser( ssn);
        } catch (RuntimeException iOException) {
        }
    }

    /**
     * Reached as the NextJourneyCallBack after moveToNextJourney, so the loading view stays up
     * until the next journey step is ready.
     */
    @Override
    public void onNextJourneySuccess() {
        dismissDcsLoadingView();
    }

    /**
     * This screen has no OTP step, so the resend callback does nothing.
     */
    @Override
    public void onResendOtpSuccess() {
    }

    @Override
    public void buildUserInterface() {
        verificationController = new UserVerificationViewController(this, this);
        // The inflater is fetched with getSystemService under a decoded service name and cast to
        // LayoutInflater.
        LayoutInflater li = (LayoutInflater) getSystemService(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(-5, ""));
        View view = li.inflate(R.layout.dcs_activity_confirm_ssn, null);
        setMainContent(view);
        // The close menu uses the discard popup that offers a save-for-later exit, and the next
        // line turns that exit popup on.
        setTitleBarWithCloseMenu(getString(R.string.dcs_confirm_ssn_title), DcsBaseActivity.DCS_DISCARD_POPUP.EXIT_WITH_SAVE_LATER_OPTION);
        setEnableDcsScreenExitPopup(true);
        initViews();
    }

    @Override
    public void requestData() {
    }

    @Override
    public void onClick(View view) {
        // Next is the only view registered with this listener, so other views are ignored.
        if (view == nextButton) {
            Map<String, String> message = DcsFieldValidationUtil.validateSSN(this, ssnInput);
            // One entry of the validation map is compared case-insensitively with a decoded
            // constant to decide pass or fail. Another entry supplies the inline error text on
            // failure.
            if (message.get(StringDecoder.replace("", 42)).equalsIgnoreCase(StringDecoder.replace("", 143))) {
                String ssn = ssnInput.getText().toString();
                verifySsn(ssn);
            } else {
                errorMessageView.setText(message.get(StringDecoder.replace("", 55)));
                errorMessageView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning to this screen, for example back from DcsInfoActivity, clears any digits typed
        // earlier. The emptiness check avoids a needless setText, which would also fire the
        // watcher.
        if(ssnInput !=null && !TextUtils.isEmpty(ssnInput.getText().toString())) {
            ssnInput.setText("");
        }
    }

    @Override
    public void onVerifyUserSuccess() {
        try {
            // The activity is passed both as the context and as the callback that receives
            // onNextJourneySuccess.
            DcsJourneyFlowManager.get().moveToNextJourney(this, this);
        } catch (RuntimeException iOException) {
        }
    }

    @Override
    public void onVerifyFailed(int errorCode, String message) {
        // 103 shows the controller's message as a toast. 105 and 100 each open DcsInfoActivity
        // with their own decoded extra, followed by the forward screen transition. Any other code
        // shows the message, or unknown_error when the message is null or empty.
        if(errorCode == 103) {
            showToastMessage(message);
        } else if(errorCode == 105) {
            Intent intent = new Intent(this, DcsInfoActivity.class);
            intent.putExtra(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(67, ""), com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(-88, ""));
            startActivity(intent);
            JourneyScreenNavigator.nextScreenTransition(this);
        }  else if(errorCode == 100) {
            Intent intent = new Intent(this, DcsInfoActivity.class);
            intent.putExtra(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(1505, ""), com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(75, ""));
            startActivity(intent);
            JourneyScreenNavigator.nextScreenTransition(this);
        } else {
            showToastMessage(message == null || message.isEmpty() ? getString(R.string.unknown_error) : message);
        }
    }
}
