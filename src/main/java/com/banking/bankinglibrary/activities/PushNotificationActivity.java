package com.banking.bankinglibrary.activities;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.activities.fragment.PushNotificationConditionEditorFragment;
import com.banking.bankinglibrary.activities.fragment.PushNotificationSettingsFragment;
import com.banking.bankinglibrary.controller.IFSActivityController;
import com.banking.bankinglibrary.model.datacontainer.subscription.SubscriptionLink;

import conditioneditor.ConditionEditorListener;
import listeners.DialogCallback;
import presenters.SubscriptionPresenter;

/**
 * The alerts a user subscribes to, as the settings screen opens it: the accounts' alerts
 * (PushNotificationSettingsFragment, with its SubscriptionPresenter) and over them the editor of
 * an alert's condition (PushNotificationConditionEditorFragment). The list opens the editor; the
 * editor's end goes back to the list; the list's errors show here.
 */
public class PushNotificationActivity extends IFSActivityController implements ConditionEditorListener, DialogCallback {

    public PushNotificationSettingsFragment settingsFragment;
    public PushNotificationConditionEditorFragment editorFragment;
    public SubscriptionPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportsBack = true;
        actionBarWrapper.setBackButtonEnabled(true);
        actionBarWrapper.setTitle(getString(R.string.settings_notification_text));
        inflateWithFragmentIds(R.layout.push_notification_activity,
                new int[] { R.id.fragment_push_notification, R.id.fragment_push_notification_condition_editor });
        settingsFragment = (PushNotificationSettingsFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_push_notification);
        editorFragment = (PushNotificationConditionEditorFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_push_notification_condition_editor);
        presenter = new SubscriptionPresenter();
        settingsFragment.setAccountsPresenter(presenter);
        settingsFragment.setLinkListener(editorFragment);
        settingsFragment.setDialogCallback(this);
        editorFragment.setConditionEditorListener(this);
        settingsFragment.setSettingsVisible(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        editorFragment.setActive(true);
    }

    @Override
    public void onPause() {
        editorFragment.setActive(false);
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        if (!settingsFragment.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onConditionChanged(SubscriptionLink subscriptionLink) {
        settingsFragment.onConditionEditorSaved(subscriptionLink);
    }

    @Override
    public void onConditionUnchanged(SubscriptionLink subscriptionLink) {
        settingsFragment.onConditionEditorCancelled(subscriptionLink);
    }

    /**
     * Loading or saving the alerts failed: the alerts service's reason shows (else a general
     * message). Alerts that never loaded leave nothing to change, so the screen closes on OK.
     */
    @Override
    public void onDialogResult(String dialogTag, Bundle result) {
        if (isFinishing()) {
            return;
        }
        dismissLoadingDialog();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        String message = presenter.getErrorMessage();
        final boolean loaded = presenter.isLoaded();
        new AlertDialog.Builder(this)
                .setTitle(R.string.notifications_error_title)
                .setMessage(message != null ? message : getString(R.string.notifications_error_message))
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (!loaded) {
                        finish();
                    }
                })
                .setCancelable(false)
                .show();
    }
}
