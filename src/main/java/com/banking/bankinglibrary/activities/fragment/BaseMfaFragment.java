package com.banking.bankinglibrary.activities.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Message;
import android.view.View;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.activities.LoginActivity;
import com.banking.bankinglibrary.model.datacontainer.ClientCredentialSuccessDC;
import com.banking.bankinglibrary.model.datacontainer.ErrorDataContainer;
import com.banking.bankinglibrary.model.datacontainer.MFADataContainer;
import com.banking.bankinglibrary.model.request.beans.BaseInfoObj;
import com.banking.bankinglibrary.model.request.beans.ClientCredentialInfoObj;
import com.banking.bankinglibrary.model.request.beans.InitOOBwithDestInfoObj;
import com.banking.bankinglibrary.services.NetworkService;
import com.banking.bankinglibrary.utils.ThemeUtils;

import base.IntentHistory;
import listeners.PollStatusListener;
import session.AppSession;

/**
 * The base of the second sign-in factor's screens (MFA and out-of-band checks). It keeps the
 * steps the user went through (IntentHistory, for back), the progress dialog (id 102), and hands
 * the answer of a code check to the screen's poll listener as a status: ACCEPTED, or the error,
 * which the screen may handle itself (handleError). A code sent (request 101) moves on to
 * goToPollStatus; an accepted code completes the sign-in.
 */
public abstract class BaseMfaFragment extends IFSBaseFragment implements View.OnClickListener {

    /** The id under which the MFA screens listen for a logout. */
    public static final int LOGOUT_LISTENER_ID = 1055;

    /** The progress dialog's id. */
    public static final int PROGRESS_DIALOG_ID = 102;
    /** The dialog that asks whether to give up the sign-in. */
    public static final int CANCEL_DIALOG_ID = 113;

    /** Where onProceed goes (the sign-in again, after too many attempts); null moves on to the accounts. */
    public Intent nextIntent;
    public int progressMessageId = R.string.Please_wait;
    public boolean cancelEnabled = true;
    private BaseInfoObj lastRequest;
    private final java.util.Set<Integer> listenedTypes = new java.util.HashSet<>();

    /** Whether the sign-in in progress still needs its second factor. */
    public static boolean isMfaRequired() {
        MFADataContainer mfa = (MFADataContainer) AppSession.getInstance()
                .getDataContainer(MFADataContainer.class.getName());
        return mfa != null && "SECONDARY_AUTHENTICATION_REQUIRED".equalsIgnoreCase(mfa.getMFAStatus());
    }

    /** Whether a failed check sends the user back to sign-in: a sign-in waits for its factor. */
    public static boolean shouldReturnToLogin() {
        return isMfaRequired() || isLoginPending();
    }

    // Common views: the cancel button of every step.

    public void initCommonViews() {
        setupCommonViews();
    }

    public void setupCommonViews() {
        View cancel = findViewById(R.id.btn_mfa_cancel);
        if (cancel != null) {
            cancel.setOnClickListener(this);
            cancel.setVisibility(cancelEnabled ? View.VISIBLE : View.GONE);
        }
    }

    public void setCancelEnabled(boolean enabled) {
        cancelEnabled = enabled;
        View cancel = findViewById(R.id.btn_mfa_cancel);
        if (cancel != null) {
            cancel.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    public void configureToolbar(boolean visible) {
        setToolbarEnabled(visible);
    }

    /** The cancel button gives up the sign-in: back to the sign-in screen. */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_mfa_cancel) {
            nextIntent = new Intent(hostContext, LoginActivity.class);
            onProceed();
        }
    }

    // Steps.

    /** Opens the next step; back from it comes here again. */
    public void startNextActivity(Intent intent) {
        IntentHistory.entries.push(new Intent(getIntent()).setClass(requireContext(), requireActivity().getClass()));
        startActivity(intent);
        finish();
    }

    public void launchIntent(Intent intent) {
        startNextActivity(intent);
    }

    /** Back to the sign-in screen, to sign in again. */
    public void goBack() {
        nextIntent = new Intent(hostContext, LoginActivity.class);
        onProceed();
    }

    public void proceedToAccounts() {
        onVerificationAccepted();
    }

    /** Fills the step's header; the steps that have one override it. */
    public void setupHeader() {
    }

    /** The steps run without the bottom navigation. */
    public void setNavigationEnabled(boolean enabled) {
        setNavigationVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void setToolbarType(int type) {
        setToolbarMode(type);
    }

    /** The code was sent: the screen moves on to wait for it (or waits again). */
    public void goToPollStatus() {
        resumeFlow();
    }

    /** Forgets the step's choices. */
    public void resetState() {
    }

    /** Leaves the steps: to nextIntent when set, else the sign-in is complete. */
    public void onProceed() {
        if (nextIntent != null) {
            IntentHistory.entries.clear();
            nextIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(nextIntent);
            finish();
        } else {
            onVerificationAccepted();
        }
    }

    /** The code was accepted: the session opens and the accounts show. */
    public void onVerificationAccepted() {
        IntentHistory.entries.clear();
        MFADataContainer mfa = (MFADataContainer) AppSession.getInstance()
                .getDataContainer(MFADataContainer.class.getName());
        if (mfa != null) {
            mfa.mfaStatus = "ACCEPTED";
        }
        completeLogin();
    }

    /** Sends the last request again. */
    public void onRetry() {
        if (lastRequest != null) {
            sendRequest(lastRequest, false);
        }
    }

    /** The extras the sign-in screen gets when the steps end there. */
    public void setLoginFlags(boolean keepUser, boolean clearPassword) {
        if (nextIntent != null) {
            nextIntent.putExtra("keep_user", keepUser);
            nextIntent.putExtra("clear_password", clearPassword);
        }
    }

    public void setRequestType(int requestType) {
    }

    public void onTeardown() {
        cleanUp();
    }

    public void cleanUp() {
        dismissProgressDialog();
    }

    public void clearVerificationData() {
    }

    @Override
    public void onDestroy() {
        for (int type : listenedTypes) {
            if (AppSession.getInstance().getPollListener(type) == this) {
                AppSession.getInstance().setPollListener(type, null);
            }
        }
        cleanup();
        super.onDestroy();
    }

    // The same steps under the names the poll-status screen gives them.

    public void cleanup() {
        onTeardown();
    }

    /** Stops hearing statuses; the screens that listen under a key of their own clear it. */
    public void releaseListeners() {
    }

    public void clearCredentialData() {
        clearVerificationData();
    }

    /** A request was answered; true lets the step go on (onDialogAction with its type). */
    public boolean handleSuccess() {
        return true;
    }

    public boolean handleFailure() {
        return handleError();
    }

    /** The step waits again after its request was answered (the poll screen polls again). */
    public void resumeFlow() {
    }

    public void onDialogAction(int type) {
        onRequestFinished(type);
    }

    /** Opens a screen; clearHistory forgets the steps back. */
    public void launchActivity(Intent intent, boolean finishCurrent, boolean clearHistory) {
        if (clearHistory) {
            IntentHistory.entries.clear();
        }
        launchActivity(intent, finishCurrent);
    }

    /** Dismisses the dialog shown (from any thread: the resend timer's runs on its own). */
    @Override
    public void dismissDialog() {
        if (android.os.Looper.myLooper() != android.os.Looper.getMainLooper()) {
            new android.os.Handler(android.os.Looper.getMainLooper()).post(this::dismissDialog);
            return;
        }
        removeActiveDialog();
        super.dismissDialog();
    }

    /** The add-number screen's name for handleBackPressed. */
    public boolean handleBackPress() {
        return false;
    }

    @Override
    public boolean handleBackPressed() {
        return handleBackPress();
    }

    /** Ends the step with the result code. */
    public void finishWithCode(int resultCode) {
        requireActivity().setResult(resultCode);
        finish();
    }

    /** Whether a refused request is not one the screen tells of itself (a number already on file). */
    public boolean validateDuplicateNumber() {
        return true;
    }

    public void showAlertResource(int messageId, int titleId, int buttonId, android.graphics.drawable.Drawable icon) {
        showAlertMessage(getString(messageId), titleId, buttonId, icon);
    }

    public void showAlertMessage(String message, int titleId, int buttonId, android.graphics.drawable.Drawable icon) {
        showAlertWithButton(message, titleId, buttonId);
    }

    public void reshowDialog(int id) {
        showDialog(id);
    }

    public void startBackgroundService(Intent intent) {
        requireContext().startService(intent);
    }

    public void stopBackgroundService(Intent intent) {
        requireContext().stopService(intent);
    }

    // Requests and their answers.

    /** A step that waits for a status hears its request's answer as one (PollStatusListener). */
    @Override
    public void sendRequest(BaseInfoObj request, boolean showProgress) {
        lastRequest = request;
        if (this instanceof PollStatusListener) {
            AppSession.getInstance().setPollListener(request.getRequestType(), (PollStatusListener) this);
            listenedTypes.add(request.getRequestType());
        }
        super.sendRequest(request, showProgress);
    }

    @Override
    public void handleMessage(Message msg) {
        PollStatusListener listener = AppSession.getInstance().getPollListener(msg.arg2);
        // Only a client credential's answer is a status; a code sent lets the step go on.
        if (listener == null || (msg.arg1 == NetworkService.SUCCESS && msg.arg2 != ClientCredentialInfoObj.REQUEST_TYPE)) {
            if (msg.arg1 == NetworkService.SUCCESS) {
                hideLoading();
                if (handleSuccess()) {
                    onDialogAction(msg.arg2);
                }
            } else {
                dismissProgressDialog();
                if (validateDuplicateNumber()) {
                    super.handleMessage(msg);
                }
            }
            return;
        }
        hideLoading();
        if (msg.arg1 == NetworkService.SUCCESS) {
            if (msg.arg2 == ClientCredentialInfoObj.REQUEST_TYPE) {
                AppSession.getInstance().putDataContainer(new ClientCredentialSuccessDC());
            }
            listener.onStatusReceived("ACCEPTED", msg);
        } else if (handleFailure()) {
            // Not one the screen knows: the listener hears it once, then the alert shows it.
            AppSession.getInstance().setPollListener(msg.arg2, null);
            dismissProgressDialog();
            ErrorDataContainer error = AppSession.getInstance().getError(msg.arg2);
            listener.onStatusReceived(error != null && error.getErrorCode() != null ? error.getErrorCode() : "ERROR", msg);
        }
    }

    /** The screen's own handling of a refused check; true when the base should show it. */
    public boolean handleError() {
        return true;
    }

    /** A request answered: a code sent (101) moves on. */
    public void onRequestFinished(int requestType) {
        if (requestType == InitOOBwithDestInfoObj.REQUEST_TYPE) {
            goToPollStatus();
        }
    }

    // Dialogs.

    public void setProgressMessage(int messageId) {
        progressMessageId = messageId;
    }

    @Override
    public Dialog onCreateDialog(int id) {
        return createDialog(id);
    }

    @Override
    public Dialog createDialog(int id) {
        if (id == CANCEL_DIALOG_ID) {
            return new AlertDialog.Builder(ThemeUtils.getDialogContext(requireActivity()))
                    .setTitle(R.string.mfa_cancel_title)
                    .setMessage(R.string.mfa_cancel_message)
                    .setPositiveButton(R.string.AlertButton_Yes, (dialog, which) -> goBack())
                    .setNegativeButton(R.string.AlertButton_No, null)
                    .create();
        }
        if (id == PROGRESS_DIALOG_ID) {
            return new AlertDialog.Builder(ThemeUtils.getDialogContext(requireActivity()))
                    .setMessage(progressMessageId)
                    .setCancelable(false)
                    .create();
        }
        return null;
    }

    public void dismissProgressDialog() {
        if (activeDialogId == PROGRESS_DIALOG_ID) {
            removeActiveDialog();
        }
    }

    public void showAlert(String message, int titleId, int buttonId) {
        showAlertWithButton(message, titleId, buttonId);
    }
}
