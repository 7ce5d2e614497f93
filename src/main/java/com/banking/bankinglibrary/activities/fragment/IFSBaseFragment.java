package com.banking.bankinglibrary.activities.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.controller.IFSActivityController;
import com.banking.bankinglibrary.interfaces.NetworkEventListener;
import com.banking.bankinglibrary.model.datacontainer.ErrorDataContainer;
import com.banking.bankinglibrary.model.request.beans.AuthTokenInfoObj;
import com.banking.bankinglibrary.model.request.beans.BaseInfoObj;
import com.banking.bankinglibrary.model.request.beans.ClientCredentialInfoObj;
import com.banking.bankinglibrary.model.request.beans.MessagesInfoObj;
import com.banking.bankinglibrary.model.request.beans.SecureConfigInfoObj;
import com.banking.bankinglibrary.notifications.mais.MAISCoordinator;
import com.banking.bankinglibrary.notifications.ns.NSCoordinator;
import com.banking.bankinglibrary.services.NetworkService;
import com.banking.bankinglibrary.utils.DepositSessionManager;
import com.banking.bankinglibrary.utils.IntentLauncher;
import com.banking.bankinglibrary.utils.LoginFlowTracker;
import com.banking.bankinglibrary.utils.MessageRequestTypeEnum;
import com.banking.bankinglibrary.utils.NetworkRequests;
import com.banking.bankinglibrary.utils.Utils;

import base.BankingFragment;
import dialog.AlertDialogFragment;
import login.LoginState;
import routing.Router;
import session.AppSession;

/**
 * The base of the sign-in fragments: it sends the sign-in requests, hands their answers to
 * onLoginResponse or handleErrorMessage, shows the alerts, and opens the session on success.
 */
public abstract class IFSBaseFragment extends BankingFragment implements NetworkEventListener {

    /** The update dialog for an outdated program. */
    public static final int appUpdateType = 1;
    /** The update dialog for an outdated OS. */
    public static final int osUpdateType = 2;

    private static boolean loginPending;

    public View mParentView;
    public Context mContext;
    public final LoginFlowTracker loginFlowTracker = new LoginFlowTracker();

    /** Whether a sign-in waits for its second factor. */
    public static void setLoginPending(boolean pending) {
        loginPending = pending;
    }

    public static boolean isLoginPending() {
        return loginPending;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        hostActivity = getActivity();
    }

    public View findViewById(int id) {
        View root = mParentView != null ? mParentView : rootView != null ? rootView : getView();
        return root != null ? root.findViewById(id) : requireActivity().findViewById(id);
    }

    public Window getHostWindow() {
        return requireActivity().getWindow();
    }

    // Requests.

    public void sendAuthTokenRequest(AuthTokenInfoObj request) {
        send(request);
    }

    public void sendCredentialRequest(ClientCredentialInfoObj request, boolean showProgress) {
        if (showProgress) {
            showLoading();
        }
        send(request);
    }

    private void send(BaseInfoObj request) {
        NetworkRequests.send(requireContext(), request, this);
    }

    @Override
    public void handleMessage(Message msg) {
        onMessage(msg);
    }

    /**
     * A request's answer: on success the screen handles it (onApiResponse) and rereads its data,
     * else onServiceMessage shows the error.
     */
    public void onMessage(Message msg) {
        if (!isAdded()) {
            return;
        }
        if (msg.arg1 == NetworkService.SUCCESS) {
            onLoginResponse();
            hideLoading();
            onApiResponse();
            onDataChanged();
        } else {
            onServiceMessage(msg);
        }
    }

    /** A request failed; arg2 is its request type, whose error the session holds. */
    public void onServiceMessage(Message msg) {
        handleErrorMessage(msg);
    }

    /** A request or command succeeded; the session's request type says which. */
    public void onApiResponse() {
        onServerResponse();
    }

    /** A command's answer is in the session: the screen handles it as a request's. */
    public void notifyResponse() {
        hideLoading();
        onApiResponse();
    }

    public void sendRequest(BaseInfoObj request) {
        sendRequest(request, true);
    }

    public void queueRequest(BaseInfoObj request, boolean showProgress) {
        sendRequest(request, showProgress);
    }

    public void handleEpoxyError(com.banking.core.models.response.ErrorResponse response, String tag) {
        handleError(response, tag);
    }

    /** Errors every screen handles alike: the session ended, the network failed. */
    public boolean isCommonError(ErrorDataContainer error) {
        return error == null || "SESSION_ERROR".equals(error.getErrorType());
    }

    /** The FI's text for an error code, or null. */
    public String getErrorMessageForCode(String code) {
        return getErrorMessage(code);
    }

    public void showErrorDialog(String message, int titleId) {
        showAlertMessage(message, titleId);
    }

    public void showMessageAlert(String message, int titleId) {
        showAlertMessage(message, titleId);
    }

    public void prepareDialog(int id) {
    }

    public LayoutInflater getInflater(LayoutInflater inflater) {
        return getThemedInflater(inflater);
    }

    /** 0 is the phone layout, 4 the modern UI's tablet margins; the mode is kept for the host. */
    public void setLayoutMode(int mode) {
        layoutMode = mode;
    }

    public int layoutMode;

    // The data screens' request and command paths (transfers, bill pay, history).

    public void requestTransactionHistory(com.banking.bankinglibrary.model.request.beans.TransactionHistoryInfoObj request,
                                          boolean showProgress) {
        sendRequest(request, showProgress);
    }

    /** The data in the session changed: the screen shows it again. */
    public void onDataChanged() {
    }

    public void refreshData(boolean force) {
        onDataChanged();
    }

    /** Shows a command's error. */
    public void handleError(com.banking.core.models.response.ErrorResponse response, String tag) {
        hideLoading();
        Utils.log(tag, response != null ? response.getErrorCode() + " " + response.getMessage() : "");
        onShowError(response != null && response.getMessage() != null ? response.getMessage()
                : getString(R.string.AlertMessage_BackendServerError), response != null ? response.getStatus() : 0);
    }

    public void onShowError(String message, int errorCode) {
        showAlertMessage(message, R.string.AlertTitle_Sorry);
    }

    /** 0 shows the screen's content, other modes its details; screens that have both override it. */
    public void setScreenMode(int mode) {
    }

    /** A sign-in request succeeded; ServiceManager's last response code says which. */
    public void onLoginResponse() {
    }

    /** Shows what went wrong with a request. */
    public void handleErrorMessage(Message msg) {
        hideLoading();
        if (msg.arg1 == NetworkService.NETWORK_ERROR) {
            showAlert(R.string.AlertMessage_NetworkErrorInternet, R.string.AlertTitle_Sorry);
        } else if (msg.arg1 == NetworkService.SERVER_ERROR) {
            ErrorDataContainer error = ServiceManager.getInstance().getErrorDataContainer(msg.arg2);
            String message = error != null ? getErrorMessage(error.errorCode) : null;
            if (message == null && error != null) {
                message = error.errorMessage;
            }
            showAlertMessage(message != null ? message : getString(R.string.AlertMessage_BackendServerError),
                    R.string.AlertTitle_Sorry);
        } else {
            showAlert(R.string.AlertMessage_ServiceUnavailable, R.string.AlertTitle_Sorry);
        }
        resetLoginState();
    }

    /** The configured text for an error code, or null. */
    public String getErrorMessage(String code) {
        com.banking.bankinglibrary.model.JSON.fiConfiguration.ViewString label = Utils.getLocalizationLabel(code);
        return label != null ? label.getString() : null;
    }

    /** The user gave up the sign-in. */
    public boolean onLoginCancelled() {
        return false;
    }

    public void resetLoginState() {
        loginFlowTracker.reset();
    }

    /**
     * Opens the session of the signed-in user, asks for the user's configuration and goes to the
     * accounts home.
     */
    public void completeLogin() {
        hideLoading();
        setLoginPending(false);
        AppSession session = AppSession.getInstance();
        session.setLoggedIn(true);
        Utils.setSessionActive(true);
        LoginState.setState(true, ServiceManager.getInstance().isBmaUser());
        DepositSessionManager.getInstance().start();
        NSCoordinator.start();
        MAISCoordinator.start();
        Activity activity = requireActivity();
        Router router = activity instanceof IFSActivityController
                ? ((IFSActivityController) activity).appSession : new Router();
        // The signed-in user's configuration, which the screens read from UserConfigLoader, then the
        // user's messages; the accounts home reads both as it opens (the zone of its offers, its
        // pages, card and badge), so it opens on their answers.
        boolean linking = session.isAuthRequired();
        NetworkRequests.send(activity, new SecureConfigInfoObj(), msg -> {
            if (!linking) {
                NetworkRequests.send(activity, new MessagesInfoObj(MessageRequestTypeEnum.GET_MESSAGES), answer -> {
                    IntentLauncher.openAccounts(router, activity, null);
                    activity.finish();
                });
            }
        });
        if (linking) {
            openLinkingDisclosure(activity);
        }
    }

    /**
     * The sign-in of a profile to link (the settings' link row): its linking disclosure, which
     * links it to the profile that asked, with the device key and secret of this sign-in.
     */
    private void openLinkingDisclosure(Activity activity) {
        AppSession session = AppSession.getInstance();
        session.setAuthRequired(false);
        session.setProfileSwitchInProgress(false);
        session.setLinkedProfileFiCustomerId(session.getOriginalProfileName());
        activity.startActivity(new Intent(activity, com.banking.bankinglibrary.activities.ProfileLinkingDisclosureActivity.class)
                .putExtra("LINKED_PROFILE_CONSUMER_KEY", session.getLinkedProfileConsumerKey())
                .putExtra("LINKED_PROFILE_CONSUMER_SECRET", session.getLinkedProfileConsumerSecret()));
        activity.finish();
    }

    /** Ends the sign-in screen. */
    public void closeFlow() {
        finish();
    }

    public void exitFlow(boolean withResult) {
        if (withResult) {
            requireActivity().setResult(Activity.RESULT_OK);
        }
        finish();
    }

    public void finishWithResult(Intent data) {
        requireActivity().setResult(Activity.RESULT_OK, data);
        finish();
    }

    public void launchActivity(Intent intent, boolean finishCurrent) {
        startActivity(intent);
        if (finishCurrent) {
            finish();
        }
    }

    public void setToolbarEnabled(boolean enabled) {
        if (getActivity() instanceof IFSActivityController) {
            ((IFSActivityController) getActivity()).setActionBarVisible(enabled);
        }
    }

    // Loading and alerts.

    public void showProgress() {
        showLoading();
    }

    public void showAlert(int messageId, int titleId) {
        showAlertMessage(getString(messageId), titleId);
    }

    public void showAlertMessage(String message, int titleId) {
        showAlertWithButton(message, titleId, R.string.dialog_fragment_positive_button);
    }

    public void showAlertWithButton(String message, int titleId, int buttonId) {
        if (!isAdded()) {
            return;
        }
        new AlertDialogFragment.Builder(message)
                .setTitle(getString(titleId))
                .setPositiveButton(getString(buttonId), null)
                .build()
                .showDialog(getParentFragmentManager(), AlertDialogFragment.class.getSimpleName());
    }

    /** Asks the user to update the program or the OS before signing in. */
    public void showUpdateDialog(int updateType) {
        showAlert(updateType == appUpdateType ? R.string.AlertMessage_AppUpdateRequired
                : R.string.AlertMessage_OsUpdateRequired, R.string.AlertTitle_Sorry);
    }

    // The business transfer form's names (its BankingBaseFragment is this class).

    /** The activity the screen is in. */
    public Activity hostActivity;

    /** A request or command succeeded: the session's response code says which. */
    public void onServerResponse() {
    }

    /** A command's answer is in the session. */
    public void processResponse() {
        notifyResponse();
    }

    public void showAlertDialog(int messageId, int titleId) {
        showAlert(messageId, titleId);
    }

    public void showMessageDialog(String message, int titleId) {
        showAlertMessage(message, titleId);
    }

    /** The FI's text for an error key, or null. */
    public String getMessageForKey(String key) {
        return getErrorMessageForCode(key);
    }

    /** The host's header (its action bar) shows or hides. */
    public void setHeaderVisibility(int visibility) {
        setToolbarEnabled(visibility == View.VISIBLE);
    }

    public Window getActivityWindow() {
        return requireActivity().getWindow();
    }
}
