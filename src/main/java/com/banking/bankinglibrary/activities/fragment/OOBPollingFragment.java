/*
 * Runs an out-of-band verification screen: it starts a background polling service, receives poll
 * results through the PollStatusListener callbacks and turns each status into an event on the
 * shared event bus. Events produced while the fragment is paused are held in the static
 * pendingEvent and posted on the next onResume. That field, the request id, the protocol and the
 * timer flag are written to saved state, so a recreated fragment carries on from the same point. A
 * resend goes through onInitiateComplete, which stops the service, sends a new request and shows a
 * progress dialog. onPostRequest restarts polling only when the session's request id matches the
 * one this fragment sent.
 */
package com.banking.bankinglibrary.activities.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.analytics.IfsAppState;
import com.banking.bankinglibrary.events.OOBCompleteEvent;
import com.banking.bankinglibrary.events.OOBInvalidResponseEvent;
import com.banking.bankinglibrary.events.OOBRequestErrorEvent;
import com.banking.bankinglibrary.events.OOBRestartPollingEvent;
import com.banking.bankinglibrary.events.OOBTimeoutResponseEvent;
import com.banking.bankinglibrary.model.request.beans.InitOOBwithDestInfoObj;
import com.banking.bankinglibrary.services.OOBPollingService;
import com.banking.bankinglibrary.utils.Utils;

import session.AppSession;

import java.io.Serializable;
import java.util.Timer;
import java.util.TimerTask;

import base.BankingFragment;

import r7.SendAgainClickedEvent;

import tracking.Analytics2;

import x7.PollStatusListener;

public class OOBPollingFragment extends BankingFragment implements PollStatusListener {
  /**
   * Set once when the class loads and shared by every instance. It is the key this fragment
   * registers under with AppSession and the same key onTearDown clears.
   */
  public static final long startTimeMillis = System.currentTimeMillis();

  public boolean invalidAttempt;

  public boolean isSmsProtocol;

  public boolean timerRunning;

  /**
   * -1 means no request is outstanding. It is set by resendRequest and setRequestId, compared in
   * onPostRequest, and reset to -1 after a request error.
   */
  public int currentRequestId = -1;

  /**
   * Stays null until setPollingInfo runs, and startPollingService does nothing while it is null.
   * The call made from onActivityCreated therefore starts nothing until polling info has been
   * supplied.
   */
  public Parcelable pollingInfo;

  public String contactId;

  public String phoneNumber;

  public String countryCode;

  public OobTextIds oobTextIds;

  public OobTrackingStates trackingStates;

  public Timer timer;

  /**
   * True between onResume and onPause; dispatchOrDefer reads it to choose between posting an event
   * now and holding it.
   */
  public boolean resumed;

  /**
   * Static, so a held event outlives a fragment that is destroyed and recreated in the same
   * process.
   */
  public static Serializable pendingEvent;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The text ids and tracking states are built here so they exist before bindViews reads them in
    // onActivityCreated.
    rootView = getThemedInflater(inflater).inflate(R.layout.oob_polling_layout, null);
    oobTextIds = new OobTextIds();
    trackingStates = new OobTrackingStates();
    return rootView;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    if (savedInstanceState == null) {
      Intent intent = getIntent();
      contactId = intent.getStringExtra("oob_contact_id_key");
      phoneNumber = intent.getStringExtra("oob_phone_number_key");
      countryCode = intent.getStringExtra("oob_country_code_key");
      // Only the exact extra "SMS" selects text mode; any other value, or a missing extra, selects
      // voice.
      isSmsProtocol = "SMS".equals(intent.getStringExtra("oob_protocol_key"));
      currentRequestId = -1;
      invalidAttempt = false;
      timerRunning = false;
      // A fresh start drops any event left in the static field by an earlier instance, so it is
      // never posted to this screen.
      pendingEvent = null;
      startPollingService();
    } else {
      contactId = savedInstanceState.getString("oob_contact_id_key");
      phoneNumber = savedInstanceState.getString("oob_phone_number_key");
      countryCode = savedInstanceState.getString("oob_country_code_key");
      isSmsProtocol = savedInstanceState.getBoolean("oob_protocol_key", true);
      currentRequestId = savedInstanceState.getInt("oob_current_request_key");
      invalidAttempt = savedInstanceState.getBoolean("oob_invalid_attempt_key");
      timerRunning = savedInstanceState.getBoolean("oob_timer_running_key");
      // The static copy wins while the process lives. The bundle copy is used only when the static
      // is null, for example after a process restart resets static fields.
      if (pendingEvent == null) {
        pendingEvent = savedInstanceState.getSerializable("oob_unsent_event_key");
      }
      // The new instance has no Timer, so the dialog timeout is re-armed with its full duration,
      // not the time that was left.
      if (timerRunning) {
        startTimer();
      }
    }
    // Runs after the fields are restored because the texts and background it picks depend on
    // isSmsProtocol.
    bindViews();
  }

  /**
   * Sets the SMS or call background and four texts, and makes this fragment the send-again
   * listener. onPostRequest calls it again to replace the texts that showInvalidAttemptState set.
   */
  private void bindViews() {
    Button btn_sendAgain = (Button) findViewById(R.id.btn_sendAgain);
    btn_sendAgain.setOnClickListener(this);
    TextView txt_messageHeader = (TextView) findViewById(R.id.txt_messageHeader);
    TextView txt_messageText = (TextView) findViewById(R.id.txt_messageText);
    TextView txt_awhileText = (TextView) findViewById(R.id.txt_awhileText);
    RelativeLayout descriptionParent = (RelativeLayout) findViewById(R.id.descriptionParent);
    if (isSmsProtocol) {
      descriptionParent.setBackgroundDrawable(getResources().getDrawable(R.drawable.text_us));
      btn_sendAgain.setText(oobTextIds.textAgain);
      txt_awhileText.setText(oobTextIds.beenAwhileText);
      txt_messageHeader.setText(oobTextIds.textUsBack);
      txt_messageText.setText(oobTextIds.textMessage);
    } else {
      descriptionParent.setBackgroundDrawable(getResources().getDrawable(R.drawable.call_us));
      btn_sendAgain.setText(oobTextIds.callAgain);
      txt_awhileText.setText(oobTextIds.beenAwhileCall);
      txt_messageHeader.setText(oobTextIds.callMessage);
      txt_messageText.setText(oobTextIds.callComing);
    }
  }

  @Override
  public void onSaveInstanceState(Bundle savedInstanceState) {
    super.onSaveInstanceState(savedInstanceState);
    savedInstanceState.putString("oob_contact_id_key", contactId);
    savedInstanceState.putString("oob_phone_number_key", phoneNumber);
    savedInstanceState.putString("oob_country_code_key", countryCode);
    savedInstanceState.putBoolean("oob_protocol_key", isSmsProtocol);
    savedInstanceState.putInt("oob_current_request_key", currentRequestId);
    savedInstanceState.putBoolean("oob_invalid_attempt_key", invalidAttempt);
    savedInstanceState.putBoolean("oob_timer_running_key", timerRunning);
    // The held event is saved too, so an event that arrived while paused can still be posted after
    // recreation.
    savedInstanceState.putSerializable("oob_unsent_event_key", pendingEvent);
  }

  @Override
  public void onResume() {
    // resumed is set before the dispatch so the held event is posted rather than deferred again. A
    // null pendingEvent is ignored.
    Utils.getEventBus().register(this);
    resumed = true;
    dispatchOrDefer(pendingEvent);
    super.onResume();
  }

  @Override
  public void onPause() {
    Utils.getEventBus().unregister(this);
    // From here on, poll and request callbacks are stored in pendingEvent instead of being posted.
    resumed = false;
    super.onPause();
  }

  /**
   * Stops the running service before sending the new request. The send-again button stays disabled
   * until onRequestError re-enables it. Dialog 102 is then dismissed by the timer.
   */
  public void onInitiateComplete(InitOOBwithDestInfoObj requestObj) {
    stopPollingService();
    resendRequest(requestObj);
    ((Button) findViewById(R.id.btn_sendAgain)).setEnabled(false);
    if (isSmsProtocol) {
      setProgressMessage(oobTextIds.sendingAgain);
    } else {
      setProgressMessage(oobTextIds.callingAgain);
    }
    showDialogById(102);
    startTimer();
  }

  public void setPollingInfo(Parcelable pollingInfo) {
    this.pollingInfo = pollingInfo;
    startPollingService();
  }

  /**
   * Registers with AppSession before starting the service so that poll results reach onPollStatus.
   * The intent carries pollingInfo to the service.
   */
  public final void startPollingService() {
    if (pollingInfo != null) {
      Utils.log("OOBPollingFragment", "Start Polling Service");
      AppSession.getInstance().registerPollListener(startTimeMillis, this);
      Intent intent = new Intent(activityContext, OOBPollingService.class);
      intent.putExtra("oob_pollling_info_obj_key", pollingInfo);
      startBackgroundService(intent);
    }
  }

  public final void stopPollingService() {
    Intent intent = new Intent(activityContext, OOBPollingService.class);
    stopBackgroundService(intent);
  }

  /**
   * Only one timer runs at a time, so a second call while one is pending is ignored. The task runs
   * on the Timer's own thread. It dismisses the progress dialog and clears the timer, which lets a
   * later call arm a new one.
   */
  public final void startTimer() {
    if (timer == null) {
      timer = new Timer();
      timerRunning = true;
      timer.schedule(new TimerTask() {
        @Override
        public void run() {
          dismissProgressDialog();
          cancelTimer();
        }
      }, Utils.getInteger(R.integer.oob_dialog_duration));
    }
  }

  public final void cancelTimer() {
    if (timer != null) {
      timer.cancel();
      timerRunning = false;
      timer = null;
    }
  }

  /**
   * A null request is ignored. The request type is stored as currentRequestId so onPostRequest can
   * match the response. The channel is "SMS" or "VOICE" to follow the protocol.
   */
  public final void resendRequest(InitOOBwithDestInfoObj requestObj) {
    if (requestObj != null) {
      Utils.log("Resend Initiate OOB Request", "For Destination: " + contactId);
      currentRequestId = requestObj.getRequestType();
      requestObj.setChannelType(isSmsProtocol ? "SMS" : "VOICE");
      requestObj.setIdType(contactId);
      requestObj.setContactInfo(phoneNumber);
      sendRequest(requestObj, true);
    }
  }

  @Override
  public void onClick(View v) {
    // The tap is not handled here. An event carrying the protocol and the invalid-attempt flag is
    // posted for another subscriber to act on.
    if (R.id.btn_sendAgain == v.getId()) {
      Utils.getEventBus().post(new SendAgainClickedEvent(isSmsProtocol, invalidAttempt));
    } else {
      super.onClick(v);
    }
  }

  /**
   * Setting invalidAttempt makes onPollStatus ignore later INVALID statuses and is passed along
   * with send-again clicks. The texts change only in SMS mode; in voice mode only the flag and the
   * listener are set.
   */
  public final void showInvalidAttemptState() {
    invalidAttempt = true;
    Button btn_sendAgain = (Button) findViewById(R.id.btn_sendAgain);
    btn_sendAgain.setOnClickListener(this);
    TextView txt_messageHeader = (TextView) findViewById(R.id.txt_messageHeader);
    TextView txt_messageText = (TextView) findViewById(R.id.txt_messageText);
    RelativeLayout descriptionParent = (RelativeLayout) findViewById(R.id.descriptionParent);
    if (isSmsProtocol) {
      descriptionParent.setBackgroundDrawable(getResources().getDrawable(R.drawable.text_us));
      btn_sendAgain.setText(Utils.getString(oobTextIds.invalidTextAgain));
      txt_messageHeader.setText(oobTextIds.tryAgainEscalation);
      txt_messageText.setText(oobTextIds.invalidResponseMessage);
    }
  }

  @Override
  public void setRequestId(int requestID) {
    currentRequestId = requestID;
  }

  @Override
  public boolean onRequestError() {
    // Re-enables the button disabled by onInitiateComplete. The event carries the failed id, and
    // the id is then reset to -1 so a late onPostRequest cannot match it.
    Utils.log("OOB Polling Handle Error", "RequestID: " + currentRequestId);
    ((Button) findViewById(R.id.btn_sendAgain)).setEnabled(true);
    dispatchOrDefer(new OOBRequestErrorEvent(currentRequestId));
    currentRequestId = -1;
    return false;
  }

  /**
   * A null status is ignored. ACCEPTED ends the flow with success; DENIED and EXCEEDED end it with
   * failure but record different tracking states. INVALID is acted on only the first time.
   * INITIATED is only logged. Any other status goes to the base error handler, but only when a
   * message is present.
   */
  @Override
  public void onPollStatus(String status, Message errorMessage) {
    if (status != null) {
      if ("ACCEPTED".equals(status)) {
        Utils.log("OOB_STATUS_ACCEPTED", status);
        Analytics2.trackState(trackingStates.success);
        dispatchOrDefer(new OOBCompleteEvent(true));
      } else if ("DENIED".equals(status)) {
        Utils.log("OOB_STATUS_DENIED", status);
        Analytics2.trackState(trackingStates.deny);
        dispatchOrDefer(new OOBCompleteEvent(false));
      } else if ("EXCEEDED".equals(status)) {
        Utils.log("OOB_STATUS_EXCEEDED", status);
        Analytics2.trackState(trackingStates.exceededAttempts);
        dispatchOrDefer(new OOBCompleteEvent(false));
      } else if ("TIMEDOUT".equals(status)) {
        Utils.log("OOB_STATUS_TIMEDOUT", status);
        Analytics2.trackState(trackingStates.timeOut);
        dispatchOrDefer(new OOBTimeoutResponseEvent());
      } else if ("INVALID".equals(status)) {
        Utils.log("OOB_STATUS_INVALID", status);
        if (!invalidAttempt) {
          Analytics2.trackState(trackingStates.invalidResponse);
          dispatchOrDefer(new OOBInvalidResponseEvent());
          showInvalidAttemptState();
        }
      } else if ("INITIATED".equals(status)) {
        Utils.log("OOB_STATUS_INITIATED", status);
      } else {
        Utils.log("OOB Status Unknown", status);
        if (errorMessage != null) {
          super.onServiceError(errorMessage);
        }
      }
    }
  }

  @Override
  public void onServiceError(Message msg) {
    Utils.log("OOB Polling Service Error", msg.toString());
    // A message whose arg1 is 2008 becomes a request-error event carrying the session's current
    // request id, not currentRequestId. All other errors go to the base handler.
    if (msg.arg1 == 2008) {
      dispatchOrDefer(new OOBRequestErrorEvent(AppSession.getInstance().getRequestId()));
    } else {
      super.onServiceError(msg);
    }
  }

  @Override
  public void onPostRequest() {
    // Example: if resendRequest stored 7, a response reporting 7 rebinds the views, posts the
    // restart event and restarts polling. Any other id is only logged.
    if (AppSession.getInstance().getRequestId() == currentRequestId) {
      Utils.log("On Post Request", "Restart Polling Service");
      super.onPostRequest();
      bindViews();
      // P2POOBPollingHeaderFragment listens for this event and restores its phone-number header.
      dispatchOrDefer(new OOBRestartPollingEvent());
      startPollingService();
    } else {
      Utils.log("On Post Request", "Unexpected server response: " + AppSession.getInstance().getRequestId());
    }
  }

  @Override
  public void onTearDown() {
    // Clears the listener registered under the same startTimeMillis key, so later poll results no
    // longer reach this fragment.
    AppSession.getInstance().registerPollListener(startTimeMillis, null);
    super.onTearDown();
  }

  // Posts the event right away while resumed; otherwise keeps it until onResume.
  private void dispatchOrDefer(Serializable event) {
    // Only one event is held. If a timeout and then a request error arrive while paused, only the
    // error is posted on resume. The null check lets onResume pass pendingEvent without checking
    // it first.
    if (event != null) {
      if (!resumed) {
        pendingEvent = event;
      } else {
        pendingEvent = null;
        Utils.getEventBus().post(event);
      }
    }
  }

  /**
   * Static entry point that cancels the given fragment's timer.
   */
  public static void cancelTimerFromTask(OOBPollingFragment dialog) {
    dialog.cancelTimer();
  }

  /**
   * Analytics states recorded by onPollStatus, one for each final outcome and one for the first
   * invalid response.
   */
  public class OobTrackingStates {
    public IfsAppState exceededAttempts;

    public IfsAppState invalidResponse;

    public IfsAppState timeOut;

    public IfsAppState deny;

    public IfsAppState success;

    public OobTrackingStates() {
      exceededAttempts = IfsAppState.TRACK_POPMONEY_OOB_EXCEEDED_ATTEMPTS;
      invalidResponse = IfsAppState.TRACK_POPMONEY_OOB_INVALID_RESPONSE;
      timeOut = IfsAppState.TRACK_POPMONEY_OOB_TIME_OUT;
      deny = IfsAppState.TRACK_POPMONEY_OOB_DENY;
      success = IfsAppState.TRACK_POPMONEY_OOB_SUCCESS;
    }
  }

  /**
   * String resource ids chosen by bindViews and showInvalidAttemptState. invalidTextAgain uses the
   * same resource as textAgain.
   */
  public class OobTextIds {
    public int sendingAgain;

    public int callingAgain;

    public int textAgain;

    public int beenAwhileText;

    public int textUsBack;

    public int textMessage;

    public int invalidTextAgain;

    public int tryAgainEscalation;

    public int invalidResponseMessage;

    public int callAgain;

    public int beenAwhileCall;

    public int callComing;

    public int callMessage;

    public OobTextIds() {
      sendingAgain = R.string.poll_oob_sending_again;
      callingAgain = R.string.poll_oob_calling_again;
      textAgain = R.string.poll_oob_text_again;
      beenAwhileText = R.string.poll_oob_been_awhile_text;
      textUsBack = R.string.poll_oob_text_us_back;
      textMessage = R.string.poll_oob_text_message;
      invalidTextAgain = R.string.poll_oob_text_again;
      tryAgainEscalation = R.string.poll_oob_try_again_escalation;
      invalidResponseMessage = R.string.poll_oob_text_message_invalid_response;
      callAgain = R.string.poll_oob_call_again;
      beenAwhileCall = R.string.poll_oob_been_awhile_call;
      callComing = R.string.poll_oob_call_coming;
      callMessage = R.string.poll_oob_call_message;
    }
  }
}
