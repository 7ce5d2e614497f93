/*
 * Shows the waiting screen while an SMS or voice verification request is outstanding, and reacts
 * to the result. On creation it registers itself in AppSession as the poll listener under
 * startTimeMillis and may start PollStatusService. onStatusReceived then routes each status:
 * accepted goes to accounts or the status screen, denied and exceeded go to MFAOOBStatusActivity,
 * timed out opens a timeout dialog, and invalid shows a retry view. onResume replays any result
 * already stored in AppSession for pendingRequestType, so a result that arrived while the screen
 * was paused is still handled. The static fields are shared by every instance and survive
 * recreation; pendingRequestType goes back to -1 once a result is handled or the user leaves.
 */
package com.banking.bankinglibrary.activities.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.activities.MFAAddChannelActivity;
import com.banking.bankinglibrary.activities.MFAConfirmIdActivity;
import com.banking.bankinglibrary.activities.MFAOOBStatusActivity;
import com.banking.bankinglibrary.analytics.IfsAppState;
import com.banking.bankinglibrary.model.datacontainer.ClientCredentialDataContainer;
import com.banking.bankinglibrary.model.datacontainer.ClientCredentialSuccessDC;
import com.banking.bankinglibrary.model.datacontainer.MFADataContainer;
import com.banking.bankinglibrary.model.datacontainer.common.ContactInfo;
import com.banking.bankinglibrary.model.request.beans.InitOOBwithDestInfoObj;
import com.banking.bankinglibrary.model.request.beans.InitOOBwithNewDestInfoObj;
import com.banking.bankinglibrary.services.PollStatusService;
import com.banking.bankinglibrary.utils.ThemeUtils;
import com.banking.bankinglibrary.utils.Utils;

import tracking.Analytics2;
import listeners.PollStatusListener;
import session.AppSession;

import java.util.Timer;
import java.util.TimerTask;

public class MFAPollStatusFragment extends BaseMfaFragment implements PollStatusListener {

	/**
	 * These four fields are filled from intent extras in loadIntentExtras and used to build resend
	 * requests and the waiting text.
	 */
	public String idType;
	public String phoneNumber;
	public String countryCode;
	public boolean useSms;
	public static String dialogMessage;
	/**
	 * Set once when the class loads, so every instance registers and unregisters its listener
	 * under the same key.
	 */
	public static final long startTimeMillis = System.currentTimeMillis();
	/**
	 * Set when the invalid-response view is shown and cleared when a new init request is sent; it
	 * picks the message in the resend dialog.
	 */
	public static boolean invalidResponse;
	/**
	 * A value of -1 means no result is awaited, and in that state hasFinalResponse and onResume
	 * act on nothing.
	 */
	public static int pendingRequestType = -1;
	/**
	 * Non-null while a resend wait window is running. Because it is static, a recreated fragment
	 * can see it and show dialog 102 again.
	 */
	public static Timer resendTimer;

	private void startPollService() {
		final Intent pollServiceIntent = new Intent(context, PollStatusService.class);
		startBackgroundService(pollServiceIntent);
	}

	/**
	 * Nulling the field lets scheduleResendTimer create a fresh timer next time.
	 */
	private void cancelResendTimer() {
		if (resendTimer != null) {
			resendTimer.cancel();
			resendTimer = null;
		}
	}

	@Override
	public void cleanup() {
		// The listener is removed before the credential data is cleared, so no poll result reaches
		// this fragment mid-cleanup.
		releaseListeners();

		clearCredentialData();

		super.cleanup();
	}

	@Override
	public boolean handleBackPressed() {
		// Consumes the back press and shows dialog 113 instead of leaving at once.
		showDialog(113);
		return true;
	}

	@Override
	public boolean handleSuccess() {
		pendingRequestType = -1;
		return super.handleSuccess();
	}

	@Override
	public void clearCredentialData() {
		// Drops the stored success container and response slot 1028, the slot pendingRequestType
		// is set to on first creation, and resets the invalid flag.
		AppSession.getInstance().removeDataContainer(ClientCredentialSuccessDC.class.getName());
		AppSession.getInstance().setResponse(1028, null);
		invalidResponse = false;
		super.clearCredentialData();
	}

	@Override
	public void releaseListeners() {
		AppSession.getInstance().setPollListener(startTimeMillis, null);
		super.releaseListeners();
	}

	@Override
	public void goBack() {
		/**
		 * Stop the resend timer and polling service before going back.
		 **/
		cancelResendTimer();
		final Intent pollServiceIntent = new Intent(context, PollStatusService.class);
		stopBackgroundService(pollServiceIntent);
		// Resetting this stops onResume or hasFinalResponse from acting on a stale result after
		// the user leaves.
		pendingRequestType = -1;
		super.goBack();
	}

	// Restarts the poll service.
	@Override
	public void resumeFlow() {
		super.resumeFlow();
		final Intent pollServiceIntent = new Intent(context, PollStatusService.class);
		startBackgroundService(pollServiceIntent);
	}

	@Override
	public void onDialogAction(final int type) {
		// Only dialog action 101 reaches the base handler; every other action is ignored here.
		if (type == 101) {
			super.onDialogAction(type);
		}
	}

	@Override
	public void setRequestType(int requestType) { pendingRequestType = requestType; }

	@Override
	public Dialog createDialog(final int id) {
		// Any open dialog is dismissed before a new one is built. Ids 1001 and 1002 are built here
		// and all others are left to the base.
		dismissDialog();
		if (id == 1001) {
			return createTimeoutDialog();

		} else if (id == 1002) {
			return createResendDialog();

		}
		return super.createDialog(id);
	}

	/**
	 * Returns true only while a request is awaited and either the success container exists or the
	 * stored response has a status other than "INITIATED". For example, with pendingRequestType
	 * 1028 and a stored status of "DENIED" it is true, while "INITIATED" gives false. A stored
	 * response that is not a ClientCredentialDataContainer counts as absent.
	 */
	public final boolean hasFinalResponse() {
		final AppSession appSession = AppSession.getInstance();
		ClientCredentialDataContainer ccDC = null;
		if (appSession.getResponse(pendingRequestType) instanceof ClientCredentialDataContainer)
			ccDC = (ClientCredentialDataContainer) appSession.getResponse(pendingRequestType);
		final ClientCredentialSuccessDC successDC = (ClientCredentialSuccessDC) appSession.getDataContainer(ClientCredentialSuccessDC.class.getName());
		if (pendingRequestType != -1) {
			if (successDC != null)
				return true;
			else if (ccDC != null && !"INITIATED".equals(ccDC.getMFAStatus()))
				return true;
		}
		return false;
	}

	@Override
	public boolean handleFailure() {
		/**
		 * Only run the default failure handling while no final response is available.
		 */
		if (!hasFinalResponse())
			super.handleFailure();

		// Always reports the failure as handled, even when the default handling was skipped.
		return true;
	}

	/**
	 * Stops polling before the new request is sent, then shows the resend wait dialog.
	 */
	public final void resendRequest() {
		final Intent pollServiceIntent = new Intent(context, PollStatusService.class);
		stopBackgroundService(pollServiceIntent);

		sendInitRequest();
		scheduleResendTimer();
	}

	@Override
	public void onActivityCreated(final Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Extras are loaded, which also builds the waiting view, before the listener is
		// registered.
		loadIntentExtras();
		AppSession.getInstance().setPollListener(startTimeMillis, this);

		if (savedInstanceState == null) {
			// The extra is removed after starting the service, so a recreated fragment with the
			// same intent does not start it again.
			if (getIntent().hasExtra("START_POLL_SERVICE")) {
				startPollService();

				getIntent().removeExtra("START_POLL_SERVICE");
			}

			// On a fresh start, a result is awaited in slot 1028, and the static message and flag
			// left by an earlier instance are cleared.
			pendingRequestType = 1028;
			dialogMessage = null;
			invalidResponse = false;
		} else {
			// After recreation, dialog 102 is shown again only if the resend window is still open.
			if (resendTimer != null)
				reshowDialog(102);
		}
	}

	@Override
	public void onClick(final View v) {
		// The send-again button opens the resend confirmation dialog 1002.
		if (v.getId() == R.id.btn_sendAgain) {
			showDialog(1002);
		} else {
			super.onClick(v);
		}
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		final LayoutInflater li = getThemedInflater(inflater);
		rootView = li.inflate(R.layout.mfa_poll_status_layout, null);
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();

		final AppSession appSession = AppSession.getInstance();
		ClientCredentialDataContainer clientCredenDC = null;
		// The instanceof check guards the cast; any other stored type is treated as no response.
		if (appSession.getResponse(pendingRequestType) instanceof ClientCredentialDataContainer)
			clientCredenDC = (ClientCredentialDataContainer) appSession.getResponse(pendingRequestType);

		final ClientCredentialSuccessDC successDC = (ClientCredentialSuccessDC) appSession.getDataContainer(ClientCredentialSuccessDC.class.getName());
		if (pendingRequestType != -1) {
			// The success container takes priority over the stored credential response.
			if (successDC != null) {
				/**
				 * Relay the successful result to the handler.
				 */
				onStatusReceived("ACCEPTED", null);
			} else if (clientCredenDC != null) {
				// Any attempt count above zero is reported as INVALID, whatever status the
				// response carries.
				if (clientCredenDC.getAttemptCount() > 0) {
					/**
					 * Relay the result to the handler.
					 */
					onStatusReceived("INVALID", null);
					// This logs an extra state on top of whatever onStatusReceived logs.
					Analytics2.trackState(IfsAppState.MFA_INVALID_RESPONSE);
				} else {
					/**
					 * Relay the result to the handler.
					 */
					onStatusReceived(clientCredenDC.getMFAStatus(), null);
				}
			}
		}
	}

	public final void unregisterStatusListener() {
		AppSession.getInstance().setPollListener(startTimeMillis, null);
	}

	public void setAttentionVisibility(int visibility) {
		final ImageView attentionImage = (ImageView) findViewById(R.id.img_attention);
		attentionImage.setVisibility(visibility);
	}

	public void setResendButtonText(Button button) {
		button.setText(Utils.getString(R.string.mfa_text_again));
		button.setContentDescription(Utils.getString(R.string.mfa_text_again));
	}

	@Override
	public void onStatusReceived(final String status, final Message msg) {
		if (status == null)
			return;

		// User accepted the request
		if (status.equalsIgnoreCase("ACCEPTED")) {
			// Assumes an MFADataContainer is in the session. First-time out-of-band users see the
			// status screen with the phone number; others go straight to accounts.
			if (((MFADataContainer) AppSession.getInstance().getDataContainer(MFADataContainer.class.getName())).isFirstTimeOOBUser()) {
				unregisterStatusListener();
				final Intent intent = new Intent(context, MFAOOBStatusActivity.class);
				intent.putExtra("mfaKeySuccess", status);
				intent.putExtra("phoneNumber", phoneNumber);
				startNextActivity(intent);

			} else {
				setProgressMessage(R.string.Please_wait);
				showDialog(102);
				proceedToAccounts();
			}

			// User denied the request
		} else if (status.equalsIgnoreCase("DENIED")) {

			unregisterStatusListener();
			final Intent intent = new Intent(context, MFAOOBStatusActivity.class);
			// The extra name and value match what MFAOOBStatusFragment reads and compares.
			intent.putExtra("mfaKeySuccess", status);
			startNextActivity(intent);

			// Too many attempts
		} else if (status.equalsIgnoreCase("EXCEEDED")) {
			{
				unregisterStatusListener();
				final Intent intent = new Intent(context, MFAOOBStatusActivity.class);
				intent.putExtra("mfaKeySuccess", status);
				startNextActivity(intent);
			}

			// Timed out
		} else if (status.equalsIgnoreCase("TIMEDOUT")) {
			// A timeout keeps the listener registered and only opens dialog 1001.
			showDialog(1001);

		} else if (status.equalsIgnoreCase("INVALID")) {
			showInvalidResponseView();

		} else {
			// Unrecognised statuses are passed to the base message handler only when a message
			// came with them.
			if (msg != null)
				super.handleMessage(msg);
		}

		pendingRequestType = -1;
	}

	private void loadIntentExtras() {
		if (getIntent().hasExtra("keyIdType")) {
			idType = getIntent().getStringExtra("keyIdType");
		}

		if (getIntent().hasExtra("phoneNumber")) {
			phoneNumber = getIntent().getStringExtra("phoneNumber");
		}

		if (getIntent().hasExtra("countryCode")) {
			countryCode = getIntent().getStringExtra("countryCode");
		}

		if (getIntent().hasExtra("phoneNumber")) {
			// useSms is read only when a phone number extra exists, and it defaults to true when
			// the protocol extra is missing.
			useSms = getIntent().getBooleanExtra("keyProtocalStatus", true);
		}
		// The waiting view is built before the header is set up and navigation is turned off.
		showWaitingView();
		setupHeader();
		setNavigationEnabled(false);
	}

	private boolean hasDisplayNumbers() {
		MFADataContainer mfaDC = (MFADataContainer) AppSession.getInstance().getDataContainer(MFADataContainer.class.getName());
		// At least one display number sends a timeout retry to ID confirmation; with none, the
		// retry goes to adding a channel.
		return mfaDC.getDisplayNumberList().size() >= 1;
	}

	public void showInvalidResponseView() {
		Button sendAgain = (Button) findViewById(R.id.btn_sendAgain);
		sendAgain.setOnClickListener(this);
		TextView phoneHeader = (TextView) findViewById(R.id.txt_header_text);
		TextView messageHeader = (TextView) findViewById(R.id.txt_messageHeader);
		TextView messageText = (TextView) findViewById(R.id.txt_messageText);
		RelativeLayout descriptionView = (RelativeLayout) findViewById(R.id.descriptionParent);
		// The flag is set for both channels, but only the SMS channel changes the view; the voice
		// channel keeps the waiting view.
		invalidResponse = true;
		if (useSms) {
			descriptionView.setBackgroundDrawable(getResources().getDrawable(R.drawable.text_us));
			phoneHeader.setText(Utils.getString(R.string.mfa_alert_title_wrong_code));
			setResendButtonText(sendAgain);
			messageHeader.setText(R.string.mfa_try_again_escalation);
			messageText.setText(R.string.mfa_text_message_invalid_response);
			setAttentionVisibility(View.VISIBLE);

		}
	}

	/**
	 * Chooses between two request shapes. With an idType it refers to an existing destination;
	 * without one it describes a new contact built from the phone number and country code.
	 * pendingRequestType takes the type of the request sent, so the reply is looked up under that
	 * key.
	 */
	private void sendInitRequest() {
		if (idType != null) {
			InitOOBwithDestInfoObj initOOB = new InitOOBwithDestInfoObj();
			initOOB.setIdType(idType);
			if (useSms) {
				initOOB.setChannelType("SMS");
			} else {
				initOOB.setChannelType("VOICE");
			}
			initOOB.setContactInfo(phoneNumber);

			pendingRequestType = initOOB.getRequestType();
			sendRequest(initOOB, true);
		} else {
			ContactInfo contactObj = new ContactInfo();
			contactObj.setDefault(false);
			contactObj.setActivated(false);
			contactObj.setNickname(Utils.getString(R.string.cellphone));
			if (useSms) {
				contactObj.setProtocol("SMS");
			} else {
				contactObj.setProtocol("VOICE");
			}
			contactObj.setContactInfo(phoneNumber);
			if (!TextUtils.isEmpty(countryCode)) {
				// The "+" is removed, so "+44" is sent as "44".
				contactObj.setCountryCode(countryCode.replace("+", ""));
			}
			InitOOBwithNewDestInfoObj initOOBObj = new InitOOBwithNewDestInfoObj();
			initOOBObj.addContactInfo(contactObj);
			pendingRequestType = initOOBObj.getRequestType();
			sendRequest(initOOBObj, true);
		}
		// Sending a fresh request clears the invalid state and rebuilds the waiting view.
		invalidResponse = false;
		showWaitingView();
	}

	public void showWaitingView() {
		final Button sendAgain = (Button) findViewById(R.id.btn_sendAgain);
		sendAgain.setOnClickListener(this);
		final TextView phoneHeader = (TextView) findViewById(R.id.txt_header_text);
		final TextView messageHeader = (TextView) findViewById(R.id.txt_messageHeader);
		final TextView messageText = (TextView) findViewById(R.id.txt_messageText);
		final TextView awhileText = (TextView) findViewById(R.id.txt_awhileText);
		final RelativeLayout descriptionView = (RelativeLayout) findViewById(R.id.descriptionParent);
		final ImageView attentionImageView = (ImageView) findViewById(R.id.img_attention);
		attentionImageView.setVisibility(View.GONE);
		String number = phoneNumber;
		if (!TextUtils.isEmpty(countryCode)) {
			// For example, country code "+1" and number "2025550100" become "+1 2025550100" before
			// formatting.
			number = countryCode + " " + number;
		}
		number = Utils.formatPhoneNumber(number);
		if (useSms) {
			phoneHeader.setText(Utils.getFormattedString(R.string.mfa_text_you_at, number));
			sendAgain.setText(Utils.getString(R.string.mfa_text_again));
			sendAgain.setContentDescription(Utils.getString(R.string.mfa_text_again));
			awhileText.setText(Utils.getString(R.string.mfa_been_awhile_text));
			messageHeader.setText(Utils.getString(R.string.mfa_text_us_back));
			messageText.setText(Utils.getString(R.string.mfa_text_message));
			Analytics2.trackState(IfsAppState.MFA_TEXTED_YOU);
		} else {
			phoneHeader.setText(Utils.getFormattedString(R.string.mfa_calling_you_at, number));
			sendAgain.setText(Utils.getString(R.string.mfa_call_again));
			sendAgain.setContentDescription(Utils.getString(R.string.mfa_call_again));
			awhileText.setText(Utils.getString(R.string.mfa_been_awhile_call));
			messageHeader.setText(Utils.getString(R.string.mfa_call_coming));
			messageText.setText(Utils.getString(R.string.mfa_call_message));
			Analytics2.trackState(IfsAppState.MFA_CALLED_YOU);
		}
	}

	/**
	 * The message depends on the channel and, for SMS only, on invalidResponse. It is stored in
	 * the static dialogMessage. The positive button dismisses the dialog and resends; the negative
	 * button only dismisses.
	 */
	public final Dialog createResendDialog() {
		int positiveButtonMsg;
		if (useSms) {
			if (invalidResponse) {
				dialogMessage = Utils.getString(R.string.mfa_invalid_text_msg);
			} else {
				dialogMessage = Utils.getString(R.string.mfa_allow_text_msg);
			}
			positiveButtonMsg = R.string.mfa_text_me_again;
		} else {
			positiveButtonMsg = R.string.mfa_call_again;
			dialogMessage = Utils.getString(R.string.mfa_allow_call_msg);
		}
		final AlertDialog.Builder builder = new AlertDialog.Builder(ThemeUtils.getThemedContext(getActivity()));
		builder.setMessage(dialogMessage).setPositiveButton(positiveButtonMsg, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(final DialogInterface dialog, final int which) {
				MFAPollStatusFragment.this.dismissDialog();
				resendRequest();
			}
		}).setNegativeButton(R.string.ActionSheetButton_Cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(final DialogInterface dialog, final int which) {
				MFAPollStatusFragment.this.dismissDialog();

			}
		});
		return builder.create();
	}

	/**
	 * The dialog text matches the channel. A timer is created only when none is running, so
	 * repeated resends inside the window do not add timers. After the configured delay in
	 * milliseconds, the task dismisses the dialog and clears the timer.
	 */
	public final void scheduleResendTimer() {
		if (useSms)
			setProgressMessage(R.string.mfa_sending_again);
		else
			setProgressMessage(R.string.mfa_calling_again);

		showDialog(102);
		if (resendTimer == null) {
			resendTimer = new Timer();
			resendTimer.schedule(new TimerTask() {
				@Override
				public void run() {
					MFAPollStatusFragment.this.dismissDialog();
					cancelResendTimer();
				}
			}, Utils.getInteger(R.integer.mfa_dialog_duration));
		}
	}

	/**
	 * The dialog cannot be cancelled, so its only way out is the try-again action. That action
	 * reopens either ID confirmation or channel selection with activityType 3, and marks both as a
	 * retry.
	 */
	public final Dialog createTimeoutDialog() {
		final AlertDialog.Builder builder = new AlertDialog.Builder(ThemeUtils.getThemedContext(getActivity()));
		builder.setTitle(R.string.mfa_alert_title_sorry);
		builder.setIcon(Utils.getDrawable(ThemeUtils.getAlertIconId()));
		builder.setMessage(R.string.mfa_didnt_get_respose_in_time);
		builder.setCancelable(false).setPositiveButton(Utils.getString(R.string.mfa_try_again), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(final DialogInterface dialog, final int which) {
				MFAPollStatusFragment.this.dismissDialog();
				if (hasDisplayNumbers()) {
					final Intent intent = new Intent(context, MFAConfirmIdActivity.class);
					intent.putExtra("keyTryAgain", true);
					launchActivity(intent, true, true);
				} else {
					final Intent channelSelectionIntent = new Intent(context, MFAAddChannelActivity.class);
					channelSelectionIntent.putExtra("keyTryAgain", true);
					channelSelectionIntent.putExtra("activityType", 3);
					launchActivity(channelSelectionIntent, true, true);
				}
			}
		});
		return builder.create();
	}
}
