/*
 * Drives a two-stage password reset screen: while the reset-token checkbox is clear, the user
 * enters only a username and the action button requests a security token; once the checkbox is
 * checked, by the user or by a successful first request, the token and password fields appear and
 * the same button submits the reset. buildUserInterface wires the fields, the checkbox listener
 * and the show/hide toggles, and onClick hands control to doValidation, which checks the input and
 * sends a command map through the controller created in requestData. The reply arrives in onData,
 * which passes the status to handleStatus and clears requestInProgress so that another request can
 * be sent. A token set through updateOTP survives the next onResume, which otherwise clears every
 * field.
 */
package com.beltera.mcs.views;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.accessibility.AccessibilityEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltera.mcs.R;
import com.beltera.mcs.assets.AssetsSingleton;
import com.beltera.mcs.controller.ForgotPasswordViewController;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.OnDotAppUtils.CustomTextWatcher;

import java.util.HashMap;
import java.util.Map;

/**
 * ForgotPassword is class driving the UI to allow the user to reset the password.
 *
 */
public class ForgotPassword extends BaseActivity implements OnClickListener {

    /**
     * Its checked state selects the stage: it decides which fields doValidation checks, which keys
     * go into the command map, and how handleStatus reacts to a status of 0.
     */
    private CheckBox resetTokenCheckBox = null;
    /**
     * These stay null until buildUserInterface runs, which is why updateOTP checks resetTokenField
     * before writing to it.
     */
    private EditText usernameField, resetTokenField, newPasswordField, confirmPasswordField;
    private TextView forgotPasswordDesc = null;
    /**
     * Set on every checkbox change to the action button's current purpose and used as its content
     * description.
     */
    private String instructionText;

    /**
     * Set just before a request is sent and cleared in onData, onError and onResume, so onClick
     * ignores repeated taps while a reply is pending.
     */
    private boolean requestInProgress = false;

    /**
     * This mehtod is responsible for building the user interface.
     */
    @SuppressLint("RestrictedApi")
    @Override
    public void buildUserInterface() {
        // Add the layout
        LayoutInflater inflater = (LayoutInflater) getSystemService(StringDecoder.substring(22, ""));
        // The view is inflated without a parent and handed to setMainContent, so the findViewById
        // lookups below only work after this call.
        View view = inflater.inflate(R.layout.layout_forgot_password, null);
        setMainContent(view);

        final LinearLayout parentLayout = findViewById(R.id.password_fileds_layout);
        resetTokenCheckBox = findViewById(R.id.checkbox_reset_token);
        forgotPasswordDesc = findViewById(R.id.forgot_pwd_desc);

        // The action button starts in the token-request stage, with the send icon and description;
        // updateResetTokenVisibility swaps both when the checkbox changes.
        mActionButton.setVisibility(View.VISIBLE);
        mActionButton.setImageResource(R.drawable.email_send_icon);
        mActionButton.setContentDescription(getResources().getString(R.string.send_security_tocken));
        mActionButton.setOnClickListener(this);

        usernameField = findViewById(R.id.login_name);
        usernameField.setContentDescription(getResources().getString(R.string.username));
        usernameField.setImeOptions(EditorInfo.IME_ACTION_DONE);
        usernameField.addTextChangedListener(new CustomTextWatcher(this, usernameField));

        resetTokenField = findViewById(R.id.reset_token);
        resetTokenField.setContentDescription(getResources().getString(R.string.security_token));
        resetTokenField.addTextChangedListener(new CustomTextWatcher(this, resetTokenField));

        newPasswordField = findViewById(R.id.new_password);
        newPasswordField.setContentDescription(getResources().getString(R.string.new_password));

        newPasswordField.setOnLongClickListener(editBoxLongClickListener);
        newPasswordField.addTextChangedListener(new CustomTextWatcher(this, newPasswordField));

        confirmPasswordField = findViewById(R.id.confirm_password);
        confirmPasswordField.setContentDescription(getResources().getString(R.string.confirm_password));
        confirmPasswordField.setOnLongClickListener(editBoxLongClickListener);
        confirmPasswordField.addTextChangedListener(new CustomTextWatcher(this, confirmPasswordField));

        String pwdStringToDisplay;
        AssetsSingleton assetsSingleton = AssetsSingleton.getSharedInstance();
        // The help text comes from the assets singleton and falls back to the app's own string
        // when it is empty or equals, ignoring case, a second StringDecoder value.
        pwdStringToDisplay = assetsSingleton.getDisaplaybleMessage(getApplicationContext(),
                StringDecoder.substring(2397, ""), null);
        if(!pwdStringToDisplay.equalsIgnoreCase("")) {
            if (pwdStringToDisplay.equalsIgnoreCase(StringDecoder.substring(97, ""))) {
                pwdStringToDisplay = getString(R.string.app_global_enterNewPassword_text);
            }
        }else{
            pwdStringToDisplay = getString(R.string.app_global_enterNewPassword_text);
        }
        ((TextView) findViewById(R.id.password_help)).setText(pwdStringToDisplay);

        // Applies the checkbox's inflated state once by hand, because the listener set next only
        // reacts to later changes.
        if (resetTokenCheckBox.isChecked()) {
            parentLayout.setVisibility(View.VISIBLE);
        } else {
            parentLayout.setVisibility(View.GONE);
        }
        resetTokenCheckBox.setOnCheckedChangeListener((compoundButton, isChecked) ->
                updateResetTokenVisibility(parentLayout, compoundButton, isChecked));

        setTitleBar(true, false, false,
                getString(R.string.app_forgot_forgotPassword_text));

        // Focus and an accessibility-focus event go to the title bar so a screen reader starts at
        // the screen title.
        mTitlebarText.setFocusable(true);
        mTitlebarText.requestFocus();
        OnDotAppUtils.sendAccessibilityEvent(mTitlebarText, AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
        mTitlebarText.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);

        // Each show/hide label toggles masking of its own field; the labels compare their text
        // with the show string to decide which way to switch.
        TextView forgotPasswordToken = findViewById(R.id.security_token_show_text);
        forgotPasswordToken.setOnClickListener(v -> toggleSecurityTokenVisibility(forgotPasswordToken, v));
        TextView newPassword = findViewById(R.id.new_password_show_text);
        newPassword.setOnClickListener(v -> toggleNewPasswordVisibility(newPassword, v));
        TextView confirmPassword = findViewById(R.id.confirm_password_show_text);
        confirmPassword.setOnClickListener(v -> toggleConfirmPasswordVisibility(confirmPassword, v));
    }

    @Override
    public void enableFocus() {
        // Adds the description text to what the base class makes reachable for accessibility;
        // disableFocus below undoes the same thing.
        try {
            super.enableFocus();
            forgotPasswordDesc.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        } catch (ArrayIndexOutOfBoundsException e) {
        }
    }

    @Override
    public void disableFocus() {
        try {
            super.disableFocus();
            forgotPasswordDesc.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        } catch (ArrayIndexOutOfBoundsException e) {
        }
    }
    /**
     * This mehtod is responsible for control the visibility of the reset password tokens.
     */
    private void updateResetTokenVisibility(LinearLayout parentLayout, CompoundButton buttonView, boolean isChecked) {
        // Called on every checkbox change, including the programmatic check in handleStatus, so
        // the token stage can appear without a user tap.
        usernameField.setImeOptions(EditorInfo.IME_NULL);

        // In the reset stage the username key moves on to the next field and confirm password
        // finishes input; in the token stage the username alone finishes input.
        if (isChecked) {
            mActionButton.setImageResource(R.drawable.save_action_icon);
            instructionText = getResources().getString(R.string.reset_tocken);
            parentLayout.setVisibility(View.VISIBLE);
            usernameField.setImeOptions(EditorInfo.IME_ACTION_NEXT);
            confirmPasswordField.setImeOptions(EditorInfo.IME_ACTION_DONE);
        } else {
            mActionButton.setImageResource(R.drawable.email_send_icon);
            instructionText = getResources().getString(R.string.send_security_tocken);
            usernameField.setImeOptions(EditorInfo.IME_ACTION_DONE);
            parentLayout.setVisibility(View.GONE);
        }

        mActionButton.setContentDescription(instructionText);

        // The username input type is set back to plain text after every stage change.
        usernameField.setInputType(InputType.TYPE_CLASS_TEXT);
    }

    /**
     * Called when validate button is pressed. This mehtod is responsible for do
     * validation when user press the submit/proceed button on screen.
     */
    public void doValidation() {
        // All four fields lose their error style first, so only problems found in this pass stay
        // marked.
        boolean fieldsAreValid = true;
        OnDotAppUtils.setErrorStyleForInput(this, usernameField, false);
        OnDotAppUtils.setErrorStyleForInput(this, resetTokenField, false);
        OnDotAppUtils.setErrorStyleForInput(this, newPasswordField, false);
        OnDotAppUtils.setErrorStyleForInput(this, confirmPasswordField, false);

        // In the reset stage all four fields must be non-blank after trimming; in the token stage
        // only the username is checked.
        if (resetTokenCheckBox.isChecked()) {
            if (TextUtils.isEmpty(usernameField.getText().toString().trim())) {
                usernameField.requestFocus();
                OnDotAppUtils.setErrorStyleForInput(this, usernameField, true);
                fieldsAreValid = false;
            }

            // Only the first empty field from the security token on takes the focus
            boolean canRequestFocus = true;
            // Although username asks for focus first, an empty token asks after it and takes the
            // focus; for example, with the token filled and both password fields empty, new
            // password gets the focus and confirm is only styled.
            if (TextUtils.isEmpty(resetTokenField.getText().toString().trim())) {
                resetTokenField.requestFocus();
                OnDotAppUtils.setErrorStyleForInput(this, resetTokenField, true);
                fieldsAreValid = false;
                canRequestFocus = false;
            }

            if (TextUtils.isEmpty(newPasswordField.getText().toString().trim())) {
                if (canRequestFocus) {
                    newPasswordField.requestFocus();
                }
                OnDotAppUtils.setErrorStyleForInput(this, newPasswordField, true);
                fieldsAreValid = false;
                canRequestFocus = false;
            }

            if (TextUtils.isEmpty(confirmPasswordField.getText().toString().trim())) {
                if (canRequestFocus) {
                    confirmPasswordField.requestFocus();
                }
                OnDotAppUtils.setErrorStyleForInput(this, confirmPasswordField, true);
                fieldsAreValid = false;
            }

            // The match test uses the untrimmed text and runs before the fieldsAreValid check, so
            // differing passwords show the toast and stop here even when other fields are also
            // empty; two empty passwords pass this test and stop at the check below.
            if (!newPasswordField.getText().toString().equals(confirmPasswordField.getText().toString())) {
                showToast(getString(R.string.app_changepassword_confirmPasswordShouldBeSame_text), false);
                return;
            }
        } else {
            if (TextUtils.isEmpty(usernameField.getText().toString().trim())) {
                usernameField.requestFocus();
                OnDotAppUtils.setErrorStyleForInput(this, usernameField, true);
                fieldsAreValid = false;
            }
        }

        if (!fieldsAreValid) {
            return;
        }

        // The keyboard is hidden only after validation passes, so it stays up while the user
        // corrects a field.
        InputMethodManager imm = (InputMethodManager) getSystemService(
                StringDecoder.replace("", -34));
        imm.hideSoftInputFromWindow(usernameField.getWindowToken(), 0);

        // Set before the request goes out so a second tap during the call is ignored by onClick.
        requestInProgress = true;

        // The username and checkbox state are always sent; the token and both passwords are added
        // only in the reset stage, letting the receiver tell the two requests apart.
        Map<String, Object> cmdData = new HashMap<String, Object>();
        cmdData.put(StringDecoder.replace("", -94),
                usernameField.getText().toString());
        cmdData.put(StringDecoder.replace("", 1),
                resetTokenCheckBox.isChecked());

        if (resetTokenCheckBox.isChecked()) {
            cmdData.put(StringDecoder.replace("", 72),
                    resetTokenField.getText().toString());

            cmdData.put(StringDecoder.replace("", 62),
                    newPasswordField.getText().toString());

            cmdData.put(StringDecoder.replace("", 126),
                    confirmPasswordField.getText().toString());
        }
        // Needs the controller built by requestData to exist already; the operation name comes
        // from StringDecoder.
        controller.requestData(StringDecoder.replace("", -16), cmdData);
    }

    /**
     * Called when the action button is clicked.
     *
     * @param view The view that was clicked.
     */
    @Override
    public void onClick(View view) {
        try {
            // Only the action button is handled, and only when no request is pending.
            if (view.getId() == R.id.action_button) {
                if (!requestInProgress) {
                    doValidation();
                }
            }
        } catch (ArrayIndexOutOfBoundsException e) {
        }
    }

    /**
     * On data is a mehtod of interface which is responsible for handling the
     * data received from server. In below mehtod we are parsing the data
     * received from server and based on received from server corresponding
     * status message is displayed.
     *
     * @param data The map received from server. The data is present in form of
     *             key and value pair.
     */
    @Override
    public void onData(Map<String, Object> data) {
        // A null map, an early return from the session check, or missing response data all return
        // here, leaving requestInProgress as it was.
        if (data == null) {
            return;
        }
        Map<String, Object> resData = getResponseData(data);
        String opName = getOpId(data);

        if (isValidSession(opName)) {
            return;
        }

        if (resData == null) {
            return;
        }

        // Status and message are read from the response data before requestInProgress is cleared
        // and focus returns to the title bar.
        int statusCode = getStatusCode(resData);
        String errorMessage = getMessageContent(resData, null);

        handleStatus(statusCode, errorMessage);
        requestInProgress = false;
        mTitlebarText.requestFocus();
    }

    /**
     * Handles the status received from server.
     *
     * @param statusCode The status code of operation performed.
     * @param message    The message received from server which will be shown in popup.
     */
    private void handleStatus(int statusCode, String message) {
        // Status 0 moves the flow forward, -1 and 2 only show the message, and any other code does
        // nothing visible.
        switch (statusCode) {
            case 0:
                // A successful token request shows any message and then checks the box, whose
                // listener reveals the reset fields.
                if (!resetTokenCheckBox.isChecked()) {
                    if (message.length() > 0) {
                        showBlockingMessage(null,
                                getString(R.string.app_appName_value), message,
                                getString(R.string.app_global_ok_text), null, null);
                    }
                    resetTokenCheckBox.setChecked(true);
                } else {
                    // A successful reset returns the server message to the caller under result
                    // code 100 and closes the screen.
                    Intent data = new Intent();
                    data.putExtra(StringDecoder.replace("", 385), message);
                    setResult(100, data);
                    finish();
                }
                break;
            case -1:
            case 2:
                // An empty message shows no dialog, so the user sees no feedback for these codes.
                if (message.length() > 0) {
                    showBlockingMessage(null,
                            getString(R.string.app_appName_value), message,
                            getString(R.string.app_global_ok_text), null, null);
                }
                break;
        }
    }

    private void toggleSecurityTokenVisibility(TextView showHideSecurityToken, View v) {
        final InputMethodManager imm = (InputMethodManager) getSystemService(
                StringDecoder.substring(-65, ""));
        // The keyboard is hidden before switching so the masking change is visible on the field.
        imm.hideSoftInputFromWindow(resetTokenField.getWindowToken(), 0);

        String text = showHideSecurityToken.getText().toString();
        if (text.equalsIgnoreCase(getString(R.string.show))) {
            showHideSecurityToken.setText(R.string.hide);
            showHideSecurityToken.setContentDescription(getString(R.string.hide_button));
            // Removing the transformation shows plain text; moving the selection to the end keeps
            // the cursor after the last character.
            resetTokenField.setTransformationMethod(null);
            resetTokenField.setSelection(resetTokenField.getText().length());

        } else {
            showHideSecurityToken.setText(R.string.show);
            showHideSecurityToken.setContentDescription(getString(R.string.show_button));
            // A new PasswordTransformationMethod masks the field again when the label reads
            // anything other than show.
            resetTokenField.setTransformationMethod(new PasswordTransformationMethod());
            resetTokenField.setSelection(resetTokenField.getText().length());
        }
    }

    private void toggleNewPasswordVisibility(TextView showHideNewPassword, View v) {
        final InputMethodManager imm = (InputMethodManager) getSystemService(
                StringDecoder.replace("", 50));
        // Same show/hide switch as for the token, applied to the new password field and its label.
        imm.hideSoftInputFromWindow(newPasswordField.getWindowToken(), 0);

        String text = showHideNewPassword.getText().toString();
        if (text.equalsIgnoreCase(getString(R.string.show))) {
            showHideNewPassword.setText(R.string.hide);
            showHideNewPassword.setContentDescription(getString(R.string.hide_button));
            newPasswordField.setTransformationMethod(null);
            newPasswordField.setSelection(newPasswordField.getText().length());

        } else {
            showHideNewPassword.setText(R.string.show);
            showHideNewPassword.setContentDescription(getString(R.string.show_button));
            newPasswordField.setTransformationMethod(new PasswordTransformationMethod());
            newPasswordField.setSelection(newPasswordField.getText().length());
        }
    }

    private void toggleConfirmPasswordVisibility(TextView showHideConfirmPassword, View v) {
        final InputMethodManager imm = (InputMethodManager) getSystemService(
                StringDecoder.substring(5, ""));
        // Same show/hide switch, applied to the confirm password field and its label.
        imm.hideSoftInputFromWindow(confirmPasswordField.getWindowToken(), 0);
        String text = showHideConfirmPassword.getText().toString();
        if (text.equalsIgnoreCase(getString(R.string.show))) {
            showHideConfirmPassword.setText(R.string.hide);
            showHideConfirmPassword.setContentDescription(getString(R.string.hide_button));
            confirmPasswordField.setTransformationMethod(null);
            confirmPasswordField.setSelection(confirmPasswordField.getText().length());

        } else {
            showHideConfirmPassword.setText(R.string.show);
            showHideConfirmPassword.setContentDescription(getString(R.string.show_button));
            confirmPasswordField.setTransformationMethod(new PasswordTransformationMethod());
            confirmPasswordField.setSelection(confirmPasswordField.getText().length());
        }
    }

    @Override
    public void requestData() {
        // The controller is created at most once and reused for every later request in this
        // activity.
        if (controller == null) {
            controller = new ForgotPasswordViewController(
                    this, this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The receiver is registered here and unregistered in onPause, so it is active only while
        // the screen is in the foreground.
        registerSMSReceiver();
        // Returning to the screen normally clears all input and any pending request; when
        // updateOTP has just filled the token, the fields are kept and the flag is reset for the
        // next resume.
        if (!isOTPUpdated) {
            usernameField.setText("");
            resetTokenField.setText("");
            newPasswordField.setText("");
            confirmPasswordField.setText("");
            requestInProgress = false;
        } else {
            isOTPUpdated = false;
        }
    }

    @Override
    public void onPostResume() {
        try {
            super.onPostResume();
            // The title bar gets focus again after each resume, with 500L passed to the base
            // class.
            super.requestTitleBarFocus(500L);
        } catch (ArrayIndexOutOfBoundsException e) {
        }
    }

    @Override
    public void updateOTP(String passCode) {
        // Writes the passcode into the token field when the UI has been built; the flag is set
        // either way so the next onResume keeps the fields.
        if (resetTokenField != null) {
            resetTokenField.setText(passCode);
        }
        isOTPUpdated = true;
    }

    @Override
    public void onPause() {
        try {
            super.onPause();
            unRegisterSMSReceiver();
        } catch (ArrayIndexOutOfBoundsException e) {
        }
    }

    @Override
    public void onError() {
        try {
            super.onError();
            // Clearing the flag after an error lets the user retry with the action button.
            requestInProgress = false;
        } catch (ArrayIndexOutOfBoundsException e) {
        }
    }
}
