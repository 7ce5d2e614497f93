/*
 * Inflates the polling fragment and hands it the status request taken from the intent. The screen
 * listens on the event bus only while resumed. Completion, timeout and service error each stop the
 * fragment's polling service and finish the screen with a result. Completion and timeout also copy
 * the transaction id and state handle from the session's latest status response. On destroy the
 * fragment's polling service and timer are stopped.
 */
package com.banking.bankinglibrary.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.activities.fragment.OOBPollingFragment;
import com.banking.bankinglibrary.controller.IFSActivityController;
import com.banking.bankinglibrary.events.OOBCompleteEvent;
import com.banking.bankinglibrary.events.OOBRequestErrorEvent;
import com.banking.bankinglibrary.events.OOBTimeoutResponseEvent;
import com.banking.bankinglibrary.model.request.beans.InitOOBTransactionInfoObj;
import com.banking.bankinglibrary.model.request.beans.OOBStatusInfoObj;
import com.banking.bankinglibrary.utils.Utils;
import com.squareup.otto.Subscribe;

import r7.SendAgainClickedEvent;
import session.AppSession;

/**
 * The out-of-band check of a transaction, second step: waits for the user's reply to the text or
 * call (OOBPollingFragment, which OOBPollingService tells each status). "Send again" sends the
 * check again to the same number. The check's end is this screen's result (see
 * OOBInitiateActivity).
 */
public class OOBPollingActivity extends IFSActivityController {

    private OOBPollingFragment fragment;
    private OOBStatusInfoObj pollingInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The session's stored status response is cleared only on a first creation, so an answer
        // from an earlier check is not reported as this one's. After a restore the stored response
        // is kept.
        if (savedInstanceState == null) {
            AppSession.getInstance().setResponse(OOBStatusInfoObj.REQUEST_TYPE, null);
        }
        setActionBarTitle(getString(R.string.mfa_title));
        inflateWithFragmentIds(R.layout.oob_polling_activity, new int[] { R.id.fragment_oob_polling });
        fragment = (OOBPollingFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_oob_polling);
        Parcelable info = getIntent().getParcelableExtra("oob_pollling_info_obj_key");
        // A missing extra, or one of another type, leaves pollingInfo null and gives the fragment
        // no polling info.
        if (info instanceof OOBStatusInfoObj) {
            pollingInfo = (OOBStatusInfoObj) info;
            fragment.setPollingInfo(pollingInfo);
        }
    }

    @Override
    public void onResume() {
        Utils.getEventBus().register(this);
        super.onResume();
    }

    @Override
    public void onPause() {
        Utils.getEventBus().unregister(this);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Stopping the polling service and timer here covers every way the screen ends, not only
        // the result paths below.
        if (fragment != null) {
            fragment.stopPollingService();
            fragment.cancelTimer();
        }
        super.onDestroy();
    }

    @Subscribe
    public void onSendAgain(SendAgainClickedEvent event) {
        // Starts the check again from its initiate step with the same transaction id, or with null
        // when no polling info arrived.
        fragment.onInitiateComplete(new InitOOBTransactionInfoObj(pollingInfo != null ? pollingInfo.getTrnxId() : null));
    }

    @Subscribe
    public void onComplete(OOBCompleteEvent event) {
        finishWithResult(event.isSuccess());
    }

    @Subscribe
    public void onTimeout(OOBTimeoutResponseEvent event) {
        // A timeout ends with RESULT_OK and success false, not with a cancel.
        finishWithResult(false);
    }

    @Subscribe
    public void onRequestError(OOBRequestErrorEvent event) {
        fragment.stopPollingService();
        // A service error returns RESULT_CANCELED with OOB_SERVICE_ERROR and no transaction id.
        // OOBInitiateActivity passes this on as its own result.
        setResult(RESULT_CANCELED, new Intent().putExtra(OOBInitiateActivity.ERROR_KEY, "OOB_SERVICE_ERROR"));
        finish();
    }

    private void finishWithResult(boolean success) {
        fragment.stopPollingService();
        Intent data = new Intent();
        data.putExtra("oob_success_key", success);
        Object answer = AppSession.getInstance().getResponse(OOBStatusInfoObj.REQUEST_TYPE);
        // When no status response is stored, the result carries only the success flag.
        if (answer instanceof OOBStatusInfoObj) {
            data.putExtra("trnxid_key", ((OOBStatusInfoObj) answer).getTrnxId());
            data.putExtra("state_handle_key", ((OOBStatusInfoObj) answer).getStateHandle());
        }
        setResult(RESULT_OK, data);
        finish();
    }
}
