/*
 * Asks for a date of birth in a formatted field and sends it for verification. buildUserInterface
 * inflates the screen, and setupDobField configures the field's length, hint, allowed characters
 * and formatting watcher, and wires the Next button. onClick validates the text locally and either
 * hands it to UserVerificationViewController or shows the returned message inline. The controller
 * answers through onVerifyUserSuccess, which advances the journey, or through onVerifyFailed,
 * which chooses a toast or an info screen by response code. onResume empties the field so a
 * returning user starts again.
 */
package com.beltera.mcs.dcs.cardissuance.views.activity.userverification;

import android.content.Intent;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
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
import com.beltera.mcs.dcs.cardissuance.views.utils.FormatWatcher;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.widgets.CustomEditText;
import com.beltera.mcs.widgets.CustomTextInputFieldWithInlineError;

import java.util.Map;

/**
 * Screen which validates the date of birth entered by the requesting user
 */
public class ConfirmDOBActivity extends DcsBaseActivity implements UserVerificationViewListener,
        View.OnClickListener, NextJourneyCallBack {

    /**
     * The edit text inside the custom field; it stays null until setupDobField runs, which is why
     * onResume checks it.
     */
    private CustomEditText dobInput;
    /**
     * Inline error label, hidden while typing and shown when local validation fails.
     */
    private TextView errorView;
    private Button nextButton;
    private UserVerificationViewController viewController;

    @Override
    public void buildUserInterface() {
        viewController = new UserVerificationViewController(this, this);
        int decoderSeed = StringDecoder.substring();
        LayoutInflater inflater = (LayoutInflater) getSystemService(StringDecoder.substring(2565,
                decoderSeed * 4 % decoderSeed != 0 ? StringDecoder.replace("", 88) : ""));
        View contentView = inflater.inflate(R.layout.dcs_activity_confirm_dob, null);
        setMainContent(contentView); // add your screen content to the parent page
        setTitleBarWithCloseMenu(getString(R.string.dcs_confirm_dob_title),
                DCS_DISCARD_POPUP.EXIT_WITH_SAVE_LATER_OPTION);
        setEnableDcsScreenExitPopup(true);
        // setupDobField also binds errorView and nextButton, so the watcher and onClick depend on
        // it running here.
        setupDobField();
    }

    private void setupDobField() {
        int formatSeed = StringDecoder.substring();
        // One format string both caps the field length and drives the FormatWatcher, so the two
        // stay in step.
        String dobFormat = StringDecoder.substring(4,
                formatSeed * 2 % formatSeed != 0 ? StringDecoder.replace("", 116) : "");

        CustomTextInputFieldWithInlineError dobField = findViewById(R.id.text_input_dob);

        dobField.setMaximumLength(dobFormat.length());

        TextInputLayout maskedInputLayout = dobField.findViewById(R.id.dynamicFormLabel);

        maskedInputLayout.setHint(getString(R.string.dcs_confirm_dob_hint_text));
        maskedInputLayout.setContentDescription(getString(R.string.dcs_confirm_dob_hint_ada_text));

        CustomEditText editText = dobField.findViewById(R.id.dynamicFormTextEdit);
        // Kept in a field so onClick and onResume reach the same view.
        dobInput = editText;
        dobInput.setInputType(4096);

        //setup allowed characters
        int digitsSeed = StringDecoder.substring();
        // DigitsKeyListener accepts only the characters in this string and drops any other key.
        String digits = StringDecoder.substring(6,
                digitsSeed * 4 % digitsSeed != 0 ? StringDecoder.replace("", 33) : "");
        dobInput.setKeyListener(DigitsKeyListener
                .getInstance(digits));

        // The anonymous watcher hides the error before delegating, so any edit clears a shown
        // message.
        dobInput.addTextChangedListener(new FormatWatcher(dobFormat) {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // errorView is assigned further down, but this only runs on a text change after
                // setup, by which time it is set.
                errorView.setVisibility(View.GONE);
                super.onTextChanged(s, start, before, count);
            }
        });

        errorView = dobField.findViewById(R.id.dynamicErrorMessage);
        errorView.setVisibility(View.GONE);

        nextButton = findViewById(R.id.button_next);
        nextButton.setOnClickListener(this);
    }

    @Override
    public void requestData() {

    }

    @Override
    public void onVerifyUserSuccess() {
        DcsJourneyFlowManager.get().moveToNextJourney(this, this);
    }

    @Override
    public void onNextJourneySuccess() {
        dismissDcsLoadingView();
    }

    @Override
    public void onClick(View view) {
        if (view == nextButton) {
            //validate dob and do next
            Map<String, String> error = DcsFieldValidationUtil.validateDob(this, dobInput);

            int resultSeed = StringDecoder.replace();
            String validationResult = error.get(StringDecoder.replace(resultSeed * 4 % resultSeed == 0 ? ""
                    : StringDecoder.substring(31, ""), 2205));
            int expectedSeed = StringDecoder.replace();
            // The outcome is compared without regard to case; only a match sends the date on.
            if (validationResult.equalsIgnoreCase(StringDecoder.replace(expectedSeed * 2 % expectedSeed == 0 ? ""
                    : StringDecoder.replace("", 1), 935))) {
                //go to next screen
                verifyUser(dobInput.getText().toString());
            } else {
                int messageSeed = StringDecoder.replace();
                // The failure message is read from the same map under its own key and shown
                // beneath the field.
                errorView.setText(error.get(StringDecoder.replace(messageSeed * 5 % messageSeed == 0 ? ""
                        : StringDecoder.substring(66, ""), 74)));
                errorView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onResendOtpSuccess() {

    }

    private void verifyUser(String dob) {
        viewController.verifyUser(dob);
    }

    @Override
    public void onVerifyFailed(int responseCode, String errorMsg) {


        // Code 102 only shows the returned message as a toast and keeps the user on this screen.
        if (responseCode == 102) {
            showToastMessage(errorMsg);
        } else if (responseCode == 105) {

            // Codes 105 and 100 both open DcsInfoActivity and play the forward transition; they
            // differ only in the extra name and value placed on the intent, and this method does
            // not call finish.
            Intent intent = new Intent(this, DcsInfoActivity.class);
            int nameSeed = StringDecoder.substring();
            String extraName = StringDecoder.substring(97, nameSeed * 5 % nameSeed == 0 ? ""
                    : StringDecoder.substring(12, ""));
            int valueSeed = StringDecoder.substring();
            intent.putExtra(extraName,
                    StringDecoder.substring(13, valueSeed * 5 % valueSeed != 0 ? StringDecoder.substring(4, "")
                            : ""));
            startActivity(intent);
            JourneyScreenNavigator.nextScreenTransition(this);

        } else if (responseCode == 100) {

            Intent intent = new Intent(this, DcsInfoActivity.class);
            int nameSeed = StringDecoder.substring();
            String extraName = StringDecoder.substring(2419, nameSeed * 3 % nameSeed != 0
                    ? StringDecoder.substring(67, "")
                    : "");
            int valueSeed = StringDecoder.substring();
            intent.putExtra(extraName,
                    StringDecoder.substring(5, valueSeed * 5 % valueSeed == 0 ? ""
                            : StringDecoder.replace("", 61)));
            startActivity(intent);
            JourneyScreenNavigator.nextScreenTransition(this);

        } else {

            // Any other code shows the returned message, or the generic unknown-error text when
            // the message is null or empty.
            if (errorMsg == null || errorMsg.isEmpty()) {
                errorMsg = getString(R.string.unknown_error);
            }
            showToastMessage(errorMsg);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Only non-empty text is cleared; the setText call passes through the watcher, which also
        // hides the error view.
        if (this.dobInput != null && !TextUtils.isEmpty(dobInput.getText().toString())) {
            this.dobInput.setText(""); // clear the previously entered input
        }
    }
}
