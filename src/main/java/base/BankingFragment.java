package base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.banking.bankinglibrary.controller.BaseFragment;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import session.AppSession;

/**
 * The base of the bank's fragments. It keeps the set of fragments on screen, which the host
 * refreshes, and gives generated subclasses an injection step. common, m7, fragments,
 * basefragments and ui hold this class under other names.
 */
public abstract class BankingFragment extends BaseFragment implements View.OnClickListener {

    /** The bank fragments now resumed. */
    public static final Set<Fragment> visibleFragments = Collections.synchronizedSet(new LinkedHashSet<>());

    private static boolean captureScreenActive;

    /** Whether a check capture screen has been opened. */
    public static void setCaptureScreenActive(boolean active) {
        captureScreenActive = active;
    }

    public static boolean isCaptureScreenActive() {
        return captureScreenActive;
    }

    public static boolean isLoggedIn() {
        return AppSession.getInstance().isLoggedIn();
    }

    /** The settings screen's name for isLoggedIn. */
    public static boolean isSignedIn() {
        return isLoggedIn();
    }

    /** This device is no longer remembered: the next sign-in asks for a code; finish closes the screen. */
    public void setRememberDeviceOff(boolean finish) {
        AppSession.getInstance().setRememberDevice(false);
        com.banking.bankinglibrary.utils.PreferenceUtils.putBoolean("rememberDevice", false);
        if (finish) {
            finish();
        }
    }

    /** The session timed out (timeoutType as the host's onSessionTimeout takes it). */
    public void handleTimeout(int timeoutType) {
        com.banking.bankinglibrary.controller.IFSActivityController controller = getActivityController();
        if (controller != null) {
            controller.onSessionTimeout(timeoutType);
        }
    }

    /** Titles the host's action bar; 0 keeps the title the host set. */
    public void setupActionBar(int titleId) {
        com.banking.bankinglibrary.controller.IFSActivityController controller = getActivityController();
        if (controller != null && titleId != 0) {
            controller.setActionBarTitle(getString(titleId));
        }
    }

    /** Dismisses the dialog of the id when it is the one shown. */
    public void dismissDialog(int id) {
        removeDialog(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        inject();
        super.onCreate(savedInstanceState);
    }

    /** The inflater for the fragment's views, with the program's theme. */
    public LayoutInflater getThemedInflater(LayoutInflater inflater) {
        return inflater;
    }

    /** Generated Hilt bases fill their fields here; a plain fragment has nothing to inject. */
    public void inject() {
    }

    @Override
    public void onResume() {
        super.onResume();
        visibleFragments.add(this);
    }

    @Override
    public void onPause() {
        visibleFragments.remove(this);
        super.onPause();
    }

    /** The hosting bank activity, or null outside one. */
    public com.banking.bankinglibrary.controller.IFSActivityController getActivityController() {
        return getActivity() instanceof com.banking.bankinglibrary.controller.IFSActivityController
                ? (com.banking.bankinglibrary.controller.IFSActivityController) getActivity() : null;
    }

    /** Sends a request to the bank's server with the loading dialog; its answer comes to handleMessage. */
    public void sendRequest(com.banking.bankinglibrary.model.request.beans.BaseInfoObj request) {
        com.banking.bankinglibrary.controller.IFSActivityController controller = getActivityController();
        if (controller != null) {
            controller.showLoadingDialog();
        }
        com.banking.bankinglibrary.utils.NetworkRequests.send(requireContext(),
                request, this::handleMessage);
    }

    /**
     * A request's answer (arg1 is the network service's result code, arg2 the request's type, which
     * becomes the session's current request while it is handled). It goes on to onNetworkResponse;
     * a failure then to onNetworkError, handleError and onMessageReceived, the names the screens
     * take it under; unhandled, it ends in handleDefaultMessage.
     */
    public void handleMessage(android.os.Message msg) {
        hideLoading();
        if (msg != null) {
            AppSession.getInstance().setRequestType(msg.arg2);
        }
        onNetworkResponse(msg);
    }

    public void onNetworkResponse(android.os.Message msg) {
        if (msg != null && msg.arg1 == com.banking.bankinglibrary.services.NetworkService.SUCCESS) {
            onResponse(msg);
        } else {
            onErrorResponse(msg);
        }
    }

    /** A successful answer (the disclosure screen's name); what the screen leaves goes on to onErrorResponse. */
    public void onResponse(android.os.Message msg) {
        onErrorResponse(msg);
    }

    /** An answer by its result (arg1): a success ends in handleDefaultMessage, a failure goes on to onNetworkError. */
    public void onErrorResponse(android.os.Message msg) {
        if (msg != null && msg.arg1 == com.banking.bankinglibrary.services.NetworkService.SUCCESS) {
            handleDefaultMessage(msg);
        } else {
            onNetworkError(msg);
        }
    }

    public void onNetworkError(android.os.Message msg) {
        handleError(msg);
    }

    public void handleError(android.os.Message msg) {
        onMessageReceived(msg);
    }

    /** Unhandled, a failure goes to the out-of-band screens' steps (onServiceError). */
    public void onMessageReceived(android.os.Message msg) {
        onServiceError(msg);
    }

    /** Sends a request with the loading dialog (the bill pay screens' names). */
    public void sendRequestWithProgress(com.banking.bankinglibrary.model.request.beans.BaseInfoObj request) {
        sendRequest(request, true);
    }

    public void submitRequest(com.banking.bankinglibrary.model.request.beans.BaseInfoObj request) {
        sendRequest(request, true);
    }

    public void dismissProgress() {
        hideLoading();
    }

    public void hideProgress() {
        hideLoading();
    }

    public void hideLoadingDialog() {
        hideLoading();
    }

    /** The screen changed the user's data: the host's result says so, and lists reload on return. */
    public void markDataChanged() {
        if (getActivity() != null) {
            getActivity().setResult(android.app.Activity.RESULT_OK);
        }
    }

    public android.content.pm.PackageManager getPackageManager() {
        return requireContext().getPackageManager();
    }

    /** 0 is the screen's content state: its views show. */
    public void setScreenState(int state) {
        View root = rootView != null ? rootView : getView();
        if (root != null) {
            root.setVisibility(state == 0 ? View.VISIBLE : View.INVISIBLE);
        }
    }

    // The out-of-band screens' steps of a request (the Kotlin screens name them onErrorMessage,
    // onRequestError and onRequestSuccess).

    /** A request failed: the screen is told (shouldInterceptError), then the alert shows unless it said false. */
    public void onServiceError(android.os.Message msg) {
        onErrorMessage(msg);
    }

    public void onErrorMessage(android.os.Message msg) {
        if (shouldInterceptError()) {
            handleDefaultMessage(msg);
        } else {
            hideLoading();
            AppSession.getInstance().setRequestType(0);
        }
    }

    /** Whether the base shows a failed request's alert; false when the screen handled it. */
    public boolean shouldInterceptError() {
        return onRequestError();
    }

    /** A request failed: true lets the base show its alert, false when the screen dealt with it. */
    public boolean onRequestError() {
        return true;
    }

    /** A request's answer is stored (in the session's data containers): the screen shows it. */
    public void onPostRequest() {
        onServiceRetry();
    }

    public void onServiceRetry() {
        onRequestSuccess();
    }

    public void onRequestSuccess() {
    }

    /** The screen goes away: it stops hearing what it listened to. */
    public void onTearDown() {
    }

    @Override
    public void onDestroy() {
        onTearDown();
        super.onDestroy();
    }

    public LayoutInflater createInflater(LayoutInflater inflater) {
        return getThemedInflater(inflater);
    }

    /** The message of the progress dialog (id 102). */
    public int progressMessageId = com.banking.bankinglibrary.R.string.Please_wait;

    public void setProgressMessage(int messageId) {
        progressMessageId = messageId;
    }

    @Override
    public android.app.Dialog createDialog(int id) {
        if (id == 102 && isAdded()) {
            return new android.app.AlertDialog.Builder(requireActivity())
                    .setMessage(progressMessageId)
                    .setCancelable(false)
                    .create();
        }
        return super.createDialog(id);
    }

    public void startBackgroundService(android.content.Intent intent) {
        requireContext().startService(intent);
    }

    public void stopBackgroundService(android.content.Intent intent) {
        requireContext().stopService(intent);
    }

    /** Shows what went wrong with a request. */
    public void handleDefaultMessage(android.os.Message msg) {
        hideLoading();
        if (msg != null && msg.arg1 == com.banking.bankinglibrary.services.NetworkService.SUCCESS && isAdded()) {
            onRemoteResult();
            onPostRequest();
        }
        // The request is answered: none is current any more.
        AppSession.getInstance().setRequestType(0);
        if (msg == null || msg.arg1 == com.banking.bankinglibrary.services.NetworkService.SUCCESS || !isAdded()) {
            return;
        }
        com.banking.bankinglibrary.model.datacontainer.ErrorDataContainer error =
                com.banking.bankinglibrary.activities.fragment.ServiceManager.getInstance().getErrorDataContainer(msg.arg2);
        String message = msg.arg1 == com.banking.bankinglibrary.services.NetworkService.SERVER_ERROR && error != null
                && error.errorMessage != null ? error.errorMessage
                : getString(com.banking.bankinglibrary.R.string.AlertMessage_ServiceUnavailable);
        new androidx.appcompat.app.AlertDialog.Builder(requireContext())
                .setTitle(com.banking.bankinglibrary.R.string.AlertTitle_Sorry)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    public void hideLoading() {
        com.banking.bankinglibrary.controller.IFSActivityController controller = getActivityController();
        if (controller != null) {
            controller.dismissLoadingDialog();
        }
    }

    /** The toolbar style the fragment asks of its host; 0 is the plain toolbar. */
    public int toolbarMode;

    public void setToolbarMode(int mode) {
        this.toolbarMode = mode;
    }

    /** Ends the session through the host bank activity; the server is told (the logout worker). */
    public void performLogout() {
        com.banking.bankinglibrary.controller.IFSActivityController controller = getActivityController();
        if (controller != null) {
            controller.enqueueLogoutWorker("ifs-activity-logout-worker");
            controller.performLogout();
        }
    }

    /** The host hands its key presses here; the default is the back handling of the base. */
    @Override
    public boolean handleKeyDown(int keyCode, android.view.KeyEvent event) {
        return onKeyDown(keyCode, event);
    }

    /** The screen's dialog of the id, as it builds it (createDialog). */
    @Override
    public android.app.Dialog onCreateDialog(int id) {
        return createDialog(id);
    }

    /** Shows the progress dialog (id 102). */
    public void showProgressDialog(int id) {
        showDialog(id);
    }

    /** Asks the host for its toolbar of the mode (0 the plain one). */
    public void setupToolbar(int mode) {
        setToolbarMode(mode);
    }

    /** An error message under the title, with one button that closes it; it takes the progress dialog's place. */
    public void showErrorDialog(String message, int titleId, int buttonId) {
        dismissProgressDialog();
        if (isAdded()) {
            new androidx.appcompat.app.AlertDialog.Builder(requireContext())
                    .setTitle(titleId)
                    .setMessage(message)
                    .setPositiveButton(buttonId, null)
                    .show();
        }
    }

    public void showResourceErrorDialog(int messageId, int titleId, int buttonId) {
        showErrorDialog(getString(messageId), titleId, buttonId);
    }

    /** Dismisses the progress dialog (id 102) when it is the one shown. */
    public void dismissProgressDialog() {
        if (activeDialogId == 102) {
            removeActiveDialog();
        }
        hideLoading();
    }

    /** Shows or hides the host's title bar; INVISIBLE and GONE hide it. */
    public void setTitleBarVisibility(int visibility) {
        if (getActivity() instanceof com.banking.bankinglibrary.controller.IFSActivityController) {
            ((com.banking.bankinglibrary.controller.IFSActivityController) getActivity())
                    .setActionBarVisible(visibility == android.view.View.VISIBLE);
        }
    }

    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        return handleKeyEvent(keyCode, event) || super.handleKeyDown(keyCode, event);
    }

    /** A key press the screen handles itself; false hands it on. */
    public boolean handleKeyEvent(int keyCode, android.view.KeyEvent event) {
        return false;
    }

    // Bank people and security (settings, MFA, web pages): the host context, a pending restart
    // intent and the progress indicator of pages that load.

    /** The context of the host activity, from attach on. */
    public android.content.Context hostContext;

    /** An intent that reload() starts in place of this screen (the sign-in after a lockout, say). */
    public android.content.Intent requestIntent;

    /** The screen's context, as the data screens (transfers, history, settings) name it. */
    public android.content.Context context;
    public android.content.Context activityContext;

    @Override
    public void onAttach(android.content.Context context) {
        super.onAttach(context);
        hostContext = context;
        this.context = context;
        this.activityContext = context;
    }

    public Object getSystemService(String name) {
        return requireContext().getSystemService(name);
    }

    public android.content.Context getApplicationContext() {
        // The application's, which answers that come after the screen closed still reach.
        return com.banking.bankinglibrary.utils.Utils.getAppContext();
    }

    public android.view.Window getWindow() {
        return requireActivity().getWindow();
    }

    public void showLoading() {
        com.banking.bankinglibrary.controller.IFSActivityController controller = getActivityController();
        if (controller != null) {
            controller.showLoadingDialog();
        }
    }

    /** Sends a request; its answer comes to handleMessage. */
    public void sendRequest(com.banking.bankinglibrary.model.request.beans.BaseInfoObj request, boolean showProgress) {
        if (showProgress) {
            showLoading();
        }
        com.banking.bankinglibrary.utils.NetworkRequests.send(requireContext(), request, this::handleMessage);
    }

    /** Runs a command of the command path under an id (the session's current command) with a loading dialog. */
    public void executeCommand(com.banking.core.commands.BaseCommand<?> command, int loadingMessageId, int commandId) {
        AppSession.getInstance().setCurrentCommandId(commandId);
        showLoading();
        command.execute(this::hideLoading);
    }

    /** Shows a command's error. */
    public void handleErrorResponse(com.banking.core.models.response.ErrorResponse response, String tag) {
        hideLoading();
        AppSession.getInstance().setRequestType(0);
        com.banking.bankinglibrary.utils.Utils.log(tag, response != null ? response.getErrorCode() + " " + response.getMessage() : "");
        if (!isAdded()) {
            return;
        }
        new androidx.appcompat.app.AlertDialog.Builder(requireContext())
                .setTitle(com.banking.bankinglibrary.R.string.AlertTitle_Sorry)
                .setMessage(response != null && response.getMessage() != null ? response.getMessage()
                        : getString(com.banking.bankinglibrary.R.string.AlertMessage_BackendServerError))
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    // The screen's dialogs by id: onCreateDialog makes them, one at a time is active.

    /** The id of the dialog now shown, or 0. */
    public int activeDialogId;
    public android.app.Dialog activeDialog;

    public void showDialog(int id) {
        android.app.Dialog dialog = onCreateDialog(id);
        if (dialog != null) {
            removeActiveDialog();
            onPrepareDialog(id, dialog);
            activeDialog = dialog;
            activeDialogId = id;
            dialog.show();
        }
    }

    public void showDialogById(int id) {
        showDialog(id);
    }

    public void setDialogId(int id) {
        activeDialogId = id;
    }

    public void setActiveDialogId(int id) {
        activeDialogId = id;
    }

    /** Dismisses the dialog of the id when it is the one shown. */
    public void removeDialog(int id) {
        if (activeDialogId == id) {
            removeActiveDialog();
        }
    }

    public void setCurrentDialogId(int id) {
        activeDialogId = id;
    }

    /** Readies the dialog of the id before it shows (a picker set to the saved date, say). */
    public void onPrepareDialog(int id, android.app.Dialog dialog) {
    }

    /** Hides the soft keyboard of the host. */
    public void hideSoftKeyboard() {
        com.banking.bankinglibrary.controller.IFSActivityController controller = getActivityController();
        if (controller != null) {
            controller.hideKeyboard();
        }
    }

    /** Dismisses the active dialog and forgets it. */
    public void removeActiveDialog() {
        if (activeDialog != null && activeDialog.isShowing()) {
            activeDialog.dismiss();
        }
        activeDialog = null;
        activeDialogId = 0;
    }

    /** Dismisses the active dialog and the loading dialog. */
    public void dismissActiveDialog() {
        removeActiveDialog();
        hideLoading();
    }

    public void dismissDialog() {
        hideLoading();
    }

    /** Whether the user's name is remembered for the next sign-in. */
    public static boolean hasSavedLogin() {
        return com.banking.bankinglibrary.utils.PreferenceUtils.getBoolean("rememberDevice");
    }

    /** Whether a signed-in session is open. */
    public static boolean isSessionActive() {
        return AppSession.getInstance().isLoggedIn();
    }

    /** Shows or hides the host's bottom navigation. */
    public void setNavigationVisibility(int visibility) {
        com.banking.bankinglibrary.controller.IFSActivityController controller = getActivityController();
        if (controller != null) {
            if (visibility == View.VISIBLE) {
                controller.showBottomNav();
            } else {
                controller.hideBottomNav();
            }
        }
    }

    /** Takes every screen off the host's fragment back stack. */
    public void clearBackStack() {
        if (isAdded()) {
            getParentFragmentManager().popBackStack(null, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    /** Whether the fragment runs inside another bank screen rather than in its own activity. */
    public boolean isEmbeddedMode() {
        return getActivityController() == null;
    }

    /** Shows or hides the fragment's content and its loading indicator. */
    public void setLayoutState(boolean hideContent, boolean showLoading) {
        View root = rootView != null ? rootView : getView();
        if (root != null) {
            root.setVisibility(hideContent ? View.INVISIBLE : View.VISIBLE);
        }
        if (showLoading) {
            showProgress(0);
        } else {
            hideProgress(0);
        }
    }

    /** Starts requestIntent when one is set, in place of this screen. */
    public void reload() {
        if (requestIntent != null && isAdded()) {
            requestIntent.addFlags(android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(requestIntent);
            requireActivity().finish();
        }
    }

    /** The host's loading dialog, for the request or page load of the given id. */
    public void showProgress(int id) {
        com.banking.bankinglibrary.controller.IFSActivityController controller = getActivityController();
        if (controller != null && !controller.isFinishing()) {
            controller.showLoadingDialog();
        }
    }

    public void hideProgress(int id) {
        hideLoading();
    }

    // The alerts screen's steps (PushNotificationSettingsFragment).

    /** Hides the loading dialog and lets touches reach the screen again (blockUserInput). */
    public void hideProgress(boolean dismiss) {
        hideLoading();
        if (getActivity() != null) {
            getActivity().getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    /** Keeps touches from the screen while it works, until hideProgress(boolean). */
    public void blockUserInput() {
        if (getActivity() != null) {
            getActivity().getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    /** The host's back press; true when the screen took it (false: the host goes back as usual). */
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Sends an accounts request (request path). A screen that is an AccountsCommand.Callback hears
     * its answer as onAccountsReceived and then onAccountDetailsReceived, or as onAccountsError;
     * any other screen in handleMessage.
     */
    public void requestAccountDetails(com.banking.bankinglibrary.model.request.beans.AccountDetailsInfoObj request) {
        if (!(this instanceof com.banking.core.commands.AccountsCommand.Callback)) {
            sendRequest(request);
            return;
        }
        final com.banking.core.commands.AccountsCommand.Callback callback = (com.banking.core.commands.AccountsCommand.Callback) this;
        showLoading();
        com.banking.bankinglibrary.utils.NetworkRequests.send(requireContext(), request, msg -> {
            hideLoading();
            AppSession.getInstance().setRequestType(msg.arg2);
            if (msg.arg1 == com.banking.bankinglibrary.services.NetworkService.SUCCESS) {
                callback.onAccountsReceived(new com.google.gson.Gson().fromJson((com.google.gson.JsonObject) msg.obj,
                        com.banking.core.models.response.AccountsResponseModel.class));
                callback.onAccountDetailsReceived();
            } else {
                com.banking.bankinglibrary.model.datacontainer.ErrorDataContainer error = com.banking.bankinglibrary
                        .activities.fragment.ServiceManager.getInstance().getErrorDataContainer(msg.arg2);
                callback.onAccountsError(error != null && msg.arg1 == com.banking.bankinglibrary.services.NetworkService.SERVER_ERROR
                        ? new com.banking.core.models.response.ErrorResponse(msg.arg1, error.errorType, error.errorCode, error.errorMessage)
                        : new com.banking.core.models.response.ErrorResponse(msg.arg1, null, null, null));
            }
        });
    }

    /** 0 shows the loading indicator until the content arrives; any other state hides it. */
    public void setLoadingState(int state) {
        if (state == 0) {
            showProgress(state);
        } else {
            hideProgress(state);
        }
    }

    /**
     * A request or command succeeded; the session's current request (AppSession.currentRequest)
     * says which. The screens name this hook onRemoteResult or onRequestCompleted.
     */
    public void onRemoteResult() {
        onRequestCompleted();
    }

    public void onRequestCompleted() {
    }

    /** A command succeeded: the screen takes it as a request's answer. */
    public void handleCommandSuccess() {
        completeRequest();
    }

    /** A command's answer is in the session: the screen takes it as a request's. */
    public void completeRequest() {
        hideLoading();
        if (isAdded()) {
            onRemoteResult();
        }
        AppSession.getInstance().setRequestType(0);
    }

    /** The navigation style the fragment asks of its host: 0 plain, 4 themed. */
    public int navigationMode;

    public void setNavigationMode(int mode) {
        navigationMode = mode;
    }

    /** Readies the fragment's layout (its root view) before the screen looks views up in it. */
    public void initLayout(int layoutState) {
        if (rootView == null) {
            rootView = getView();
        }
    }

    public android.view.WindowManager getWindowManager() {
        return requireActivity().getWindowManager();
    }

    /** The logout button of the screen ends the session; the screens hand other clicks on here. */
    @Override
    public void onClick(View v) {
        if (v.getId() == com.banking.bankinglibrary.R.id.Btn_Logout) {
            performLogout();
        }
    }

    /** Opens the device's security settings (where biometrics are set up); the result comes back under [requestCode]. */
    public void openSettings(int requestCode) {
        startActivityForResult(new android.content.Intent(android.provider.Settings.ACTION_SECURITY_SETTINGS), requestCode);
    }

    /** Whether detail screens show a back button: on a phone; a tablet shows list and detail side by side. */
    public static boolean shouldShowBackButton() {
        return !com.banking.bankinglibrary.utils.Utils.isTablet();
    }

    /** Shows (VISIBLE) or hides the host's back button. */
    public void setBackButtonVisibility(int visibility) {
        com.banking.bankinglibrary.controller.IFSActivityController controller = getActivityController();
        if (controller != null && controller.actionBarWrapper != null) {
            controller.actionBarWrapper.setBackButtonEnabled(visibility == View.VISIBLE);
        }
    }

    /** An alert with the message under the title. */
    public void showAlert(String message, int titleId) {
        new androidx.appcompat.app.AlertDialog.Builder(requireContext())
                .setTitle(titleId)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /** The loading dialog goes (the request it showed for has ended). */
    public void discardLoading() {
        hideLoading();
    }

    /** Asks for the mobile deposit history: onHistoryLoaded when it came, onHistoryUnavailable when not. */
    public void requestRdcTransactions(com.banking.bankinglibrary.model.request.beans.RDCTransactionInfoObj request) {
        com.banking.bankinglibrary.utils.NetworkRequests.send(requireContext(), request, msg -> {
            if (!isAdded()) {
                return;
            }
            if (msg.arg1 == com.banking.bankinglibrary.services.NetworkService.SUCCESS) {
                onHistoryLoaded();
            } else if (!onHistoryUnavailable()) {
                handleDefaultMessage(msg);
            }
        });
    }

    /** The deposit history came (the session's RDCTransactionDataContainer). */
    public void onHistoryLoaded() {
    }

    /** The deposit history could not be had; true when the screen said so itself. */
    public boolean onHistoryUnavailable() {
        return false;
    }

    /** A bottom sheet of the screen closed. */
    public void onPopupDismissed() {
    }

    /** Whether screens drawn edge to edge take back the toolbar's content inset. */
    public static boolean shouldResetContentInset() {
        return com.banking.bankinglibrary.utils.Utils.isModernUiEnabled();
    }

    /** Sets the start inset of the host's toolbar, in pixels. */
    public void setContentInset(int inset) {
        com.banking.bankinglibrary.controller.IFSActivityController controller = getActivityController();
        if (controller != null && controller.commonToolbar != null) {
            controller.commonToolbar.setContentInsetsAbsolute(inset, inset);
        }
    }

    public android.view.Window requireWindow() {
        return requireActivity().getWindow();
    }

    /** Takes down the loading indicator. */
    public void dismissLoader() {
        hideLoading();
    }

    public void dismissProgress(boolean immediately) {
        hideLoading();
    }

    /** The fragment's view as the screens' older name holds it. */
    public View getMParentView() {
        return rootView;
    }

    public void setMParentView(View view) {
        rootView = view;
    }

    /** A screen whose session has ended closes once it has logged out. */
    public static boolean shouldFinishOnLogout() {
        return !isLoggedIn();
    }

    public void finishScreen() {
        finish();
    }

    /** Closes the screen with the result code (2: the session ended). */
    public void finishWithCode(int resultCode) {
        requireActivity().setResult(resultCode);
        finish();
    }

    /** VISIBLE shows the loading dialog, anything else hides it. */
    public void setProgressVisibility(int visibility) {
        if (visibility == View.VISIBLE) {
            showLoading();
        } else {
            hideLoading();
        }
    }

    // The linking disclosure's steps (ProfileLinkingDisclosureFragment): its alerts, progress, the
    // sign-in step it hands to LoginService and the end of the session.

    private androidx.appcompat.app.AlertDialog shownAlert;

    /** An alert with the message under the title and one button that closes it. */
    public void showAlert(String message, int titleId, int buttonId) {
        if (isAdded()) {
            shownAlert = new androidx.appcompat.app.AlertDialog.Builder(requireContext())
                    .setTitle(titleId)
                    .setMessage(message)
                    .setPositiveButton(buttonId, null)
                    .show();
        }
    }

    public void dismissAlert() {
        if (shownAlert != null) {
            shownAlert.dismiss();
            shownAlert = null;
        }
    }

    public void showErrorMessage(String message) {
        showAlert(message, com.banking.bankinglibrary.R.string.AlertTitle_Sorry, com.banking.bankinglibrary.R.string.AlertButton_OK);
    }

    public void showProgressDialog() {
        showProgress(102);
    }

    /** The loading dialog, and no touches reach the screen until it goes. */
    public void showBlockingProgress() {
        showProgress(102);
        if (getActivity() != null) {
            getActivity().getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    /** Starts a sign-in step; this screen hears its end when it is a ProfileLinkingCallback. */
    public void launchService(android.content.Intent intent) {
        com.banking.bankinglibrary.services.LoginService.setCallback(
                this instanceof linking.ProfileLinkingCallback ? (linking.ProfileLinkingCallback) this : null);
        requireContext().startService(intent);
    }

    /**
     * Ends the session: at the bank too when endSession (auth/logout). Then the screen, when it is a
     * ProfileLinkingCallback, hears it (onSessionMessage, arg1 2005), and the login screen shows
     * when showLogin.
     */
    public void logout(boolean endSession, boolean showLogin) {
        android.os.Handler main = new android.os.Handler(android.os.Looper.getMainLooper());
        String baseUrl = com.banking.bankinglibrary.services.NetworkService.getServiceUrl(requireContext());
        new Thread(() -> {
            if (endSession) {
                com.banking.bankinglibrary.services.NetworkService.send(baseUrl,
                        new com.banking.bankinglibrary.model.request.beans.LogoutInfoObj());
            }
            main.post(() -> {
                android.os.Message message = android.os.Message.obtain();
                message.arg1 = 2005;
                if (this instanceof linking.ProfileLinkingCallback) {
                    ((linking.ProfileLinkingCallback) this).onSessionMessage(message);
                }
                if (showLogin) {
                    performLogout();
                }
            });
        }).start();
    }

    /** A key of the host: true when handled. */
    public boolean handleKey(int keyCode, android.view.KeyEvent event) {
        return handleKeyDown(keyCode, event);
    }

    /** The host was started again with [intent]. */
    public void onNewIntentReceived(android.content.Intent intent) {
    }

    /** The host is back in front. */
    public void notifyResumeHandler() {
    }

    public boolean isTabletMode() {
        return com.banking.bankinglibrary.utils.Utils.isTablet();
    }

    public void setScreenOrientation(int orientation) {
        requireActivity().setRequestedOrientation(orientation);
    }

    public void showAlertMessage(String message, int titleId) {
        showAlert(message, titleId);
    }

    public void showAlertResource(int messageId, int titleId) {
        showAlert(getString(messageId), titleId);
    }

    public void startService(android.content.Intent intent) {
        startBackgroundService(intent);
    }

    // The accounts screen's steps (AccountDetailsFragment).

    /**
     * An answer the screen hands on to the base: handled as any (handleMessage's steps); a
     * sign-in screen (LoginCallbacks) then refreshes from a successful one (onRefreshRequired).
     */
    public void dispatchMessage(android.os.Message msg) {
        hideLoading();
        if (msg != null) {
            AppSession.getInstance().setRequestType(msg.arg2);
        }
        onNetworkResponse(msg);
        if (this instanceof x7.LoginCallbacks && msg != null && msg.arg1 == com.banking.bankinglibrary.services.NetworkService.SUCCESS && isAdded()) {
            ((x7.LoginCallbacks) this).onRefreshRequired();
        }
    }

    /** Whether a request of the screen is out: the host's loading dialog shows. */
    public boolean isBusy() {
        return getActivity() != null && getActivity().getSupportFragmentManager().findFragmentByTag("Loading_Dialog") != null;
    }

    /** Asks for the signed-in customer's accounts again; the answer comes to handleMessage. */
    public void requestLoad() {
        com.banking.bankinglibrary.model.request.beans.AccountDetailsInfoObj request = new com.banking.bankinglibrary.model.request.beans.AccountDetailsInfoObj();
        request.setFIID(com.banking.bankinglibrary.utils.Utils.getString(com.banking.bankinglibrary.R.string.fiid));
        request.setFICustomerId(AppSession.getInstance().getFICustomerId());
        requestAccountDetails(request);
    }

    /** Hands a sign-in step to LoginService (launchService). */
    public void startLoginService(android.content.Intent intent) {
        launchService(intent);
    }

    /** The screen's first state: 0 shows its content (setScreenState). */
    public void setInitialState(int state) {
        setScreenState(state);
    }
}
