package base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.banking.bankinglibrary.controller.BaseFragment2;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import session.AppSession;

/**
 * The base of the bank's fragments. It keeps the set of fragments on screen, which the host
 * refreshes, and gives generated subclasses an injection step. common, m7, fragments,
 * basefragments and ui hold this class under other names.
 */
public abstract class BankingFragment extends BaseFragment2 {

    /** The bank fragments now resumed. */
    public static final Set<Fragment> visibleFragments = Collections.synchronizedSet(new LinkedHashSet<>());

    public static boolean isLoggedIn() {
        return AppSession.getInstance().isLoggedIn();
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

    /** A view of this fragment's layout. */
    public View findViewById(int id) {
        View root = rootView != null ? rootView : getView();
        return root != null ? root.findViewById(id) : null;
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

    /** The fragment's view, as its onCreateView set it. */
    public android.view.View rootView;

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

    /** A request's answer (arg1 is the network service's result code). */
    public void handleMessage(android.os.Message msg) {
        handleDefaultMessage(msg);
    }

    /** Shows what went wrong with a request. */
    public void handleDefaultMessage(android.os.Message msg) {
        hideLoading();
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

    /** Ends the session through the host bank activity. */
    public void performLogout() {
        com.banking.bankinglibrary.controller.IFSActivityController controller = getActivityController();
        if (controller != null) {
            controller.performLogout();
        }
    }

    /** The host hands its key presses here; the default is the back handling of the base. */
    @Override
    public boolean handleKeyDown(int keyCode, android.view.KeyEvent event) {
        return onKeyDown(keyCode, event);
    }

    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        return super.handleKeyDown(keyCode, event);
    }
}
