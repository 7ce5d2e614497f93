/*
 * Collects a one-time passcode of up to six characters and sends it along with the TOTP token id
 * from the session's MFADataContainer, then routes the outcome. verifyCode stores the request's
 * type in the static requestCode. handleError reacts to known server error codes after a
 * configured delay. onResume checks the session for a success container or an error under
 * requestCode and passes a status string to onStatusReceived. That method proceeds for ACCEPTED,
 * opens MFAOOBStatusActivity for DENIED or EXCEEDED, shows timeout dialog 1001 or an invalid-code
 * alert, and then resets requestCode to -1 so the same outcome is not handled twice. A support
 * phone label with its own CALL_PHONE permission flow sits alongside.
 */
package com.banking.bankinglibrary.activities.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.activities.LoginActivity;
import com.banking.bankinglibrary.activities.MFAOOBStatusActivity;
import com.banking.bankinglibrary.analytics.IfsAppState;
import com.banking.bankinglibrary.components.PhoneNumberEditText;
import com.banking.bankinglibrary.model.JSON.fiConfiguration.FISpecificConfiguration;
import com.banking.bankinglibrary.model.datacontainer.ClientCredentialDataContainer;
import com.banking.bankinglibrary.model.datacontainer.ClientCredentialSuccessDC;
import com.banking.bankinglibrary.model.datacontainer.ErrorDataContainer;
import com.banking.bankinglibrary.model.datacontainer.MFADataContainer;
import com.banking.bankinglibrary.model.request.beans.ClientCredentialInfoObj;
import com.banking.bankinglibrary.utils.PermissionUtils;
import com.banking.bankinglibrary.utils.ThemeUtils;
import com.banking.bankinglibrary.utils.Utils;

import session.AppSession;

import base.BankingFragment;
import base.IntentHistory;

import config.ConfigLoader;

import tracking.Analytics2;

import listeners.PollStatusListener;

public class MFAVerifyCodeFragment extends BaseMfaFragment implements PollStatusListener {

    /**
     * Static, so the value is shared by all instances and outlives a recreated fragment; -1 means
     * there is no outcome to process, and onResume does nothing while it holds.
     */
    public static int requestCode = -1;
    public PhoneNumberEditText codeInput;
    public Button verifyButton;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = getThemedInflater(inflater).inflate(R.layout.mfa_verify_code_layout, null);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupViews();
        // requestCode is set to 1028 only on first creation; after a restore, the static value is
        // left as it was.
        if (savedInstanceState == null) {
            requestCode = 1028;
        }
    }

    private MFADataContainer getMfaContainer() {
        return (MFADataContainer) AppSession.getInstance().getDataContainer(MFADataContainer.class.getName());
    }

    private void setupViews() {
        bindVerifyButton();
        setupCommonViews();
        configureToolbar(false);
        setupPhoneLabel();
        bindCodeField();
    }


    public final void bindVerifyButton() {
        verifyButton = (Button) findViewById(R.id.btn_verify_code);

        verifyButton.setOnClickListener(verifyClickListener);
    }

    public final void bindCodeField() {
        codeInput = (PhoneNumberEditText) findViewById(R.id.edit_code);
        InputFilter[] fArray = new InputFilter[1];
        // The length filter caps the field at six characters, so longer typed or pasted input is
        // truncated before verifyCode ever sees it.
        fArray[0] = new InputFilter.LengthFilter(6);
        codeInput.setFilters(fArray);
    }

    public final void setupPhoneLabel() {
        FISpecificConfiguration cfg = ConfigLoader.get(FISpecificConfiguration.class);
        String phoneNumber = cfg.getPhone().getPhoneNumber();

        final TextView phoneNumberLabel = (TextView) findViewById(R.id.txt_phnum);
        // Unlike the security info screen, the configured number is passed to formatPhoneNumber
        // without stripping parentheses or hyphens.
        if (phoneNumber != null && phoneNumber.length() > 0) {

            phoneNumberLabel.setText(Utils.formatPhoneNumber(phoneNumber));
            if (ThemeUtils.isPhoneCallSupported()) {
                phoneNumberLabel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (PermissionUtils.isRequestPending() || !PermissionUtils.needsPermission(getContext(), Manifest.permission.CALL_PHONE)) {
                            callSupportPhone();
                        } else {
                            PermissionUtils.requestPermission(MFAVerifyCodeFragment.this, Manifest.permission.CALL_PHONE, 5);
                        }
                    }
                });
            } else {
                phoneNumberLabel.setTextColor(getResources().getColor(R.color.black));
            }
        } else {
            View numbersLayout = (LinearLayout) findViewById(R.id.layout_number);
            View imgNumLine = (ImageView) findViewById(R.id.img_line);
            imgNumLine.setVisibility(View.GONE);
            numbersLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean handleBackPressed() {
        // Back re-launches the most recent intent popped from IntentHistory, if there is one, and
        // always finishes this screen; with an empty history it only finishes.
        if (!IntentHistory.entries.isEmpty()) {
            Intent resetInfoIntent = IntentHistory.entries.pop();
            startActivity(resetInfoIntent);
        }
        finish();
        return true;
    }

    private void callSupportPhone() {
        FISpecificConfiguration cfg = ConfigLoader.get(FISpecificConfiguration.class);
        Utils.callPhoneNumber(cfg.getPhone().getPhoneNumber());
    }

    public final View.OnClickListener verifyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The progress message is set before dialog 102 is shown. The button is disabled after
            // sending, and only the handleError paths or an unrecognised error turn it back on.
            showVerifying();
            verifyCode(codeInput.getText().toString());
            verifyButton.setEnabled(false);
        }
    };

    private void showVerifying() {
        setProgressMessage(R.string.mfa_verifying);
        showDialogById(102);
    }


    @Override
    public void onTeardown() {
        // Teardown runs cleanUp, then removes this screen's session data and poll listener, and
        // only then calls the base teardown.
        cleanUp();
        clearVerificationData();
        super.onTeardown();
    }


    @Override
    public boolean handleError() {
        // The error is looked up under the current requestCode, which verifyCode set to the
        // request's own type, so it must run before any reset to -1.
        final ErrorDataContainer errorDC = AppSession.getInstance().getError(requestCode);
        if (errorDC != null && errorDC.getErrorCode() != null) {
            final String errorCode = errorDC.getErrorCode().trim();
            // Error codes are compared case-insensitively with string resources. For each of the
            // three recognised cases, the UI work is posted after mfa_dialog_duration and false is
            // returned; any other or missing code re-enables the button at once and returns true.
            if (errorDC.getErrorCode().equalsIgnoreCase(Utils.getString(R.string.multiple_attempts_error_code))) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        String errorText = getErrorMessage(errorCode);

                        // Goes to login flagged too_many_attempts only when a session is active or
                        // shouldReturnToLogin holds. Otherwise the error is shown here and the
                        // button is re-enabled.
                        if (AppSession.getInstance().hasActiveSession() || BaseMfaFragment.shouldReturnToLogin()) {
                            // nextIntent must be set before onProceed, which resets requestCode to
                            // -1 and then hands off to the base class.
                            nextIntent = new Intent(hostContext, LoginActivity.class);
                            nextIntent.putExtra("too_many_attempts", true);
                            nextIntent.putExtra("too_many_attempts_error", errorText);
                            // Login flags are only set when BankingFragment reports a saved login.
                            if (BankingFragment.hasSavedLogin()) {
                                setLoginFlags(true, true);
                            }
                            onProceed();
                        } else {
                            dismissProgressDialog();
                            showAlert(errorText, R.string.mfa_alert_title_sorry, R.string.AlertButton_OK);
                            verifyButton.setEnabled(true);
                        }
                    }
                }, Utils.getInteger(R.integer.mfa_dialog_duration));

                return false;
            } else if (errorDC.getErrorCode().equalsIgnoreCase(Utils.getString(R.string.invalid_code_error_code)) ||
                    errorDC.getErrorCode().equalsIgnoreCase(Utils.getString(R.string.invalid_empty_code_error_code))) {
                final String errorText = Utils.getString(R.string.mfa_invalid_code_error_message);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        showAlert(errorText, R.string.mfa_invalid_code_error_title, R.string.AlertButton_OK);
                        verifyButton.setEnabled(true);
                    }
                }, Utils.getInteger(R.integer.mfa_dialog_duration));
                return false;
            } else if (errorDC.getErrorCode().equalsIgnoreCase(Utils.getString(R.string.exceed_max_length_error_code))) {
                final String errorText = Utils.getString(R.string.mfa_invalid_code_error_message);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        showAlert(errorText, R.string.mfa_invalid_code_error_title, R.string.AlertButton_OK);
                        verifyButton.setEnabled(true);
                    }
                }, Utils.getInteger(R.integer.mfa_dialog_duration));
                return false;
            }

        }
        verifyButton.setEnabled(true);
        return true;
    }

    public void showInvalidCodeMessage() {
        showAlert(Utils.getString(R.string.mfa_invalid_code_error_message), R.string.mfa_invalid_code_error_title, R.string.AlertButton_OK);
    }

    @Override
    public void setRequestType(int rc) {
        requestCode = rc;
    }

    @Override
    public void cleanUp() {
        super.cleanUp();
    }


    @Override
    public void clearVerificationData() {
        AppSession.getInstance().removeDataContainer(ClientCredentialSuccessDC.class.getName());
        // Removing the success container and the listener for 1028 means a later onResume finds no
        // ACCEPTED result left over from this attempt.
        AppSession.getInstance().setPollListener(1028, null);
        super.clearVerificationData();
    }


    @Override
    public void onProceed() {
        // requestCode is reset before the base call, so an onResume reached during the hand-off
        // skips the status checks.
        requestCode = -1;
        super.onProceed();
    }


    @Override
    public void onRetry() {
        setProgressMessage(R.string.Please_wait);
        showDialogById(102);
        super.onRetry();
    }

    @Override
    public Dialog createDialog(int id) {
        // The progress dialog is dismissed whenever any dialog is created; id 1001 gets the local
        // timeout dialog, and every other id goes to the base class.
        dismissProgressDialog();
        if (id == 1001) {
            return createTimeoutDialog();
        }
        return super.createDialog(id);
    }

    @Override
    public void onResume() {
        super.onResume();
        AppSession session = AppSession.getInstance();
        ClientCredentialDataContainer errorDC = null;
        // Only errors that are ClientCredentialDataContainer instances count; any other error type
        // leaves errorDC null, so only the success container can trigger a status.
        if (session.getError(requestCode) instanceof ClientCredentialDataContainer) {

            errorDC = (ClientCredentialDataContainer) session.getError(requestCode);
        }
        ClientCredentialSuccessDC successDC = (ClientCredentialSuccessDC) session.getDataContainer(ClientCredentialSuccessDC.class.getName());

        String status = null;
        // A success container takes priority over an error. If an error reports attemptCount 2,
        // the status is INVALID and analytics are tracked; with attemptCount 0, the error's own
        // MFA status is passed on instead.
        if (requestCode != -1) {
            if (successDC != null) {
                onStatusReceived("ACCEPTED", null);
            } else if (errorDC != null) {
                if (errorDC.getAttemptCount() > 0) {
                    onStatusReceived("INVALID", null);
                    Analytics2.track(IfsAppState.MFA_INVALID_RESPONSE);
                } else {
                    status = errorDC.getMFAStatus();
                    onStatusReceived(status, null);
                }
            }
        }
    }

    @Override
    public void onStatusReceived(String status, Message msg) {
        // A null status leaves requestCode untouched. An unrecognised status goes to handleMessage
        // only when msg is non-null, and requestCode is reset to -1 in every non-null case.
        if (status != null) {
            Intent statusActivity = null;
            if (status.equalsIgnoreCase("ACCEPTED")) {
                setProgressMessage(R.string.Please_wait);
                showDialogById(102);
                onVerificationAccepted();
            } else if (status.equalsIgnoreCase("DENIED")) {
                statusActivity = new Intent(hostContext, MFAOOBStatusActivity.class);
                statusActivity.putExtra("mfaKeySuccess", status);
                launchIntent(statusActivity);
            } else if (status.equalsIgnoreCase("EXCEEDED")) {
                statusActivity = new Intent(hostContext, MFAOOBStatusActivity.class);
                statusActivity.putExtra("mfaKeySuccess", status);
                launchIntent(statusActivity);
            } else if (status.equalsIgnoreCase("TIMEDOUT")) {
                showDialogById(1001);
            } else if (status.equalsIgnoreCase("INVALID")) {
                showInvalidCodeMessage();
            } else if (msg != null) {
                super.handleMessage(msg);
            }
            requestCode = -1;
        }
    }

    @Override
    public void onRequestFinished(int rc) {
        // Only request type 101 is forwarded to the base class; completions of any other type are
        // ignored here.
        if (rc == 101) {
            super.onRequestFinished(rc);
        }
    }

    public final void verifyCode(String authCode) {
        MFADataContainer totpResponse = getMfaContainer();
        ClientCredentialInfoObj clientCredentialInfo = new ClientCredentialInfoObj();
        clientCredentialInfo.setTotpTokenId(totpResponse.getTotpTokenId());
        clientCredentialInfo.setOneTimePasscode(authCode);
        // The request object decides requestCode, and handleError and onResume later read the
        // session error under that same key.
        requestCode = clientCredentialInfo.getRequestType();
        sendRequest(clientCredentialInfo, true);
    }

    private Dialog createTimeoutDialog() {
        AlertDialog.Builder invalidDialog = new AlertDialog.Builder(ThemeUtils.getThemedContext(getActivity()));
        invalidDialog.setTitle(R.string.mfa_alert_title_sorry);
        invalidDialog.setMessage(R.string.mfa_didnt_get_respose_in_time);

        // The Try Again button has no listener, so pressing it only dismisses the dialog, as
        // AlertDialog does by default.
        invalidDialog.setPositiveButton(Utils.getString(R.string.mfa_try_again), null);
        return invalidDialog.create();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int grantResults[]) {
        // The parameter requestCode shadows the static field, so this switch checks the permission
        // request code 5, not the verification request type.
        switch (requestCode) {
            case 5: {

                // Clearing the pending flag first matters because, while it is set, the phone
                // label's click handler calls directly without asking again.
                PermissionUtils.setRequestPending(false);
                boolean permissionResult = PermissionUtils.isGranted(grantResults);
                if (permissionResult) {
                    callSupportPhone();
                } else {

                    PermissionUtils.showPermissionDeniedDialog(getActivity(), R.string.phonecall_permission_explanation_title, R.string.error_phonecall_permission_denied);
                    return;
                }
            }
        }

    }
}
