/*
 * Keeps a subclass's view in step with the unsecure configuration and restores an open dialog
 * across recreation. On every resume it calls updateView and checks whether the configuration is
 * missing or expired. If so, it registers itself as a listener under UNSECURE_CONFIG_KEY and, when
 * online, queues PreLoginConfigWorker. A later onUnsecureConfigReceived calls updateView again.
 * The dialogOpen flag goes into the saved state and is read back in onActivityCreated, which runs
 * before onResume, so showMotdDialogIfOpen can reopen the dialog.
 */
package com.banking.bankinglibrary.activities.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import base.BankingFragment;

import com.banking.bankinglibrary.utils.AppConstants;
import com.banking.bankinglibrary.utils.DialogUtils;
import com.banking.bankinglibrary.utils.ThemeUtils;
import com.banking.bankinglibrary.utils.UnsecureConfigUtils;
import com.banking.bankinglibrary.utils.Utils;
import com.banking.bankinglibrary.worker.PreLoginConfigWorker;

import listeners.UnSecuredConfigServiceListener;

import session.AppSession;

public abstract class MessageOfTheDayFragmentBase extends BankingFragment implements UnSecuredConfigServiceListener, DialogInterface.OnClickListener {

	private static final String TAG = "MessageOfTheDayFragment";
	private static final String MOTD_DIALOG_IS_OPEN = "MOTD_DIALOG_IS_OPEN";

	/**
	 * Cleared by onClick, saved in onSaveInstanceState and restored in onActivityCreated; when
	 * true, each resume shows the dialog again.
	 */
	public boolean dialogOpen = false;

	/*
	 * Update the view when new config is available
	 */
	@Override
	public void onConfigReceived(Message message) {
		Utils.log(TAG, "New UnSecure configuration received. Updating the view.");
		updateView();
	}

	public abstract void updateView();

	/*
	 * Restore whether the dialog was open.
	 */
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (savedInstanceState != null) {
			// Falls back to false when the key is missing from the saved state.
			dialogOpen = savedInstanceState.getBoolean(MOTD_DIALOG_IS_OPEN, false);
		}
	}

	/*
	 * Close the dialog on button click.
	 */
	@Override
	public void onClick(@NonNull DialogInterface dialog, int which) {
		dialog.cancel();
		// Clearing the flag here keeps the dialog from coming back on the next resume or after
		// recreation.
		dialogOpen = false;
	}

	/*
	 * When fragment resumes, update the view and request new config if it is stale.
	 */
	@Override
	public void onResume() {
		super.onResume();
		// updateView runs first with whatever configuration is cached; a fresh one arrives later
		// through onUnsecureConfigReceived.
		updateView();
		requestUnsecureConfigIfStale();
		showMotdDialogIfOpen();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean(MOTD_DIALOG_IS_OPEN, dialogOpen);
	}

	/**
	 * The listener is registered on every call that finds the configuration stale, whether or not
	 * the network is up.
	 */
	public final void requestUnsecureConfigIfStale() {

		// Check for valid UnSecure configuration.
		// If one is not available, look for fresh config.
		if (!UnsecureConfigUtils.isAvailable() || UnsecureConfigUtils.isExpired()) {

			Utils.log(TAG, "UnSecure configuration is stale, requesting new config.");

			// Register for configuration change.
			AppSession.getInstance().registerListener(AppConstants.UNSECURED_CONFIG_REQUEST_ID, this);

			// When offline, no work is queued, but the listener registered above stays in place.
			if (Utils.isNetworkAvailable()) {
				// Request a fresh UnSecure configuration.
				OneTimeWorkRequest motdWorkRequest = new OneTimeWorkRequest.Builder(PreLoginConfigWorker.class)
						.build();

				WorkManager workManager = WorkManager.getInstance(Utils.getAppContext());
				// With a unique name and KEEP, a request is dropped while "pre-login-motd" work is
				// still pending or running, so repeated resumes queue at most one fetch.
				workManager.enqueueUniqueWork("pre-login-motd", ExistingWorkPolicy.KEEP, motdWorkRequest);
			}
		}
	}

	public final void showMotdDialogIfOpen() {

		if (dialogOpen) {
			// The dialog is built on a themed context taken from the host activity, not from the
			// fragment's own context.
			Context dialogThemedContext = ThemeUtils.wrapWithTheme(getActivity());
			DialogUtils.showDialog(dialogThemedContext, this);
		}
	}
}
