package com.banking.bankinglibrary.controller;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

/**
 * A fragment that an IFSActivityController registers: the controller offers it key presses,
 * new intents, logout and session time-outs, and it may own the activity's dialogs.
 */
public abstract class BaseFragment extends Fragment {

    /** What the fragment asks of its host activity. */
    public interface FragmentCallbacks {

        void showDialogWithCaller(int dialogId, Bundle caller);

        boolean handleCallback(int callbackId, Object originalRequest);
    }

    /** The fragment's view, as its onCreateView set it. */
    public android.view.View rootView;

    /** A view of this fragment's layout. */
    public <T extends android.view.View> T findViewById(int id) {
        android.view.View root = rootView != null ? rootView : getView();
        return root != null ? root.<T>findViewById(id) : null;
    }

    /** The screen's dialog of the id; screens with dialogs override it. */
    public Dialog onCreateDialog(int id) {
        return null;
    }

    /** Whether the fragment shows dialogs of its own (through onCreateDialog). */
    public boolean usesDialog() {
        return true;
    }

    /** The fragment was shown or hidden. */
    public void onVisibilityChanged(boolean visible) {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        onVisibilityChanged(!hidden);
    }

    /** Returns true when the fragment dealt with the logout itself. */
    public boolean onLogout() {
        return false;
    }

    public void handleResume() {
    }

    public boolean handleKeyEvent(KeyEvent keyEvent) {
        return false;
    }

    /** The back key reaches {@link #handleBackPressed()}. */
    public boolean handleKeyDown(int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK && handleBackPressed();
    }

    public boolean handleBackPressed() {
        return false;
    }

    public void handleNewIntent(Intent intent) {
        onNewIntent(intent);
    }

    public void onNewIntent(Intent intent) {
    }

    /**
     * Ends the session the way the host would without registered fragments: the logout request
     * is queued and the user goes back to sign-in.
     */
    public boolean handleSessionTimeout(int timeoutType) {
        if (getActivity() instanceof IFSActivityController) {
            IFSActivityController controller = (IFSActivityController) getActivity();
            controller.timedOut = true;
            controller.timeoutType = timeoutType;
            controller.enqueueLogoutWorker("ifs-activity-logout-worker");
            controller.performLogout();
        }
        return true;
    }

    public void prepareDialog(int id, Dialog dialog) {
    }

    /** Makes ready the content of dialog id before the host shows it. */
    public void prepareDialog(int id) {
    }

    public Dialog createDialog(int id) {
        return null;
    }

    /** Whether the fragment takes the back press itself. */
    public boolean handlesBackPress() {
        return false;
    }

    /** A system service of the host. */
    public Object getSystemService(String name) {
        return requireActivity().getSystemService(name);
    }

    /** Whether the fragment is the screen's main one (not a header or a part of another). */
    public boolean isPrimaryFragment() {
        return true;
    }

    public void onNavigationRefresh() {
    }

    public void refreshContent() {
    }

    /** The host activity's intent. */
    public Intent getIntent() {
        return requireActivity().getIntent();
    }

    public void finish() {
        requireActivity().finish();
    }

    /** The host activity's result when it finishes: OK when true, cancelled when false. */
    public void setFinishResult(boolean success) {
        requireActivity().setResult(success ? android.app.Activity.RESULT_OK : android.app.Activity.RESULT_CANCELED);
    }
}
