package com.banking.bankinglibrary.activities;

import android.content.Intent;
import android.os.Bundle;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.activities.fragment.OOBInitiateFragment;
import com.banking.bankinglibrary.controller.IFSActivityController;
import com.banking.bankinglibrary.events.OOBNoDestinationsEvent;
import com.banking.bankinglibrary.events.OOBRequestErrorEvent;
import com.banking.bankinglibrary.events.OOBStartPollingEvent;
import com.banking.bankinglibrary.model.datacontainer.OOBDestinationDataContainer;
import com.banking.bankinglibrary.model.datacontainer.common.ContactInfo;
import com.banking.bankinglibrary.model.request.beans.InitOOBTransactionInfoObj;
import com.banking.bankinglibrary.model.request.beans.OOBDestinationsInfoObj;
import com.banking.bankinglibrary.model.request.beans.OOBStatusInfoObj;
import com.banking.bankinglibrary.utils.Utils;
import com.squareup.otto.Subscribe;

import r7.CantAccessEvent;
import session.AppSession;

/**
 * The out-of-band check of a transaction (a payment the bank holds, an approval), first step:
 * the user's numbers (OOBInitiateFragment) for the transaction "oob_trnx_id_key". Once the check
 * is sent to the chosen number, OOBPollingActivity waits for the reply; its result comes back as
 * this screen's: RESULT_OK with "oob_success_key" (accepted or not), "trnxid_key" and
 * "state_handle_key"; RESULT_CANCELED with "oob_error_key" (OOB_NO_DESTINATIONS,
 * OOB_SERVICE_ERROR, OOB_CANT_ACCESS) when no check could be made.
 */
public class OOBInitiateActivity extends IFSActivityController {

    public static final String TRNX_ID_KEY = "oob_trnx_id_key";
    public static final String ERROR_KEY = "oob_error_key";
    private static final int POLLING_REQUEST_CODE = 1;

    private String trnxId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        trnxId = getIntent().getStringExtra(TRNX_ID_KEY);
        if (savedInstanceState == null) {
            // A new check: the numbers are asked for again.
            AppSession.getInstance().removeDataContainer(OOBDestinationDataContainer.class.getName());
        }
        setActionBarTitle(getString(R.string.mfa_title));
        inflateWithFragmentIds(R.layout.oob_initiate_activity, new int[] { R.id.fragment_oob_initiate });
        OOBInitiateFragment fragment = (OOBInitiateFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_oob_initiate);
        fragment.setInitInfo(new InitOOBTransactionInfoObj(trnxId));
        fragment.setDestinationInfo(new OOBDestinationsInfoObj(trnxId));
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

    /** The check went to the contact: the next step waits for the reply. */
    @Subscribe
    public void onStartPolling(OOBStartPollingEvent event) {
        ContactInfo contact = event.getContact();
        Intent intent = new Intent(this, OOBPollingActivity.class);
        if (getIntent().getExtras() != null) {
            intent.putExtras(getIntent().getExtras());
        }
        intent.putExtra("oob_contact_id_key", contact.getIDType());
        intent.putExtra("oob_phone_number_key", contact.getContactInfo());
        intent.putExtra("oob_country_code_key", contact.getCountryCode());
        intent.putExtra("oob_protocol_key", contact.getProtocol());
        intent.putExtra("oob_pollling_info_obj_key", new OOBStatusInfoObj(trnxId));
        startActivityForResult(intent, POLLING_REQUEST_CODE);
    }

    @Subscribe
    public void onNoDestinations(OOBNoDestinationsEvent event) {
        finishWithError("OOB_NO_DESTINATIONS");
    }

    @Subscribe
    public void onRequestError(OOBRequestErrorEvent event) {
        finishWithError("OOB_SERVICE_ERROR");
    }

    @Subscribe
    public void onCantAccess(CantAccessEvent event) {
        finishWithError("OOB_CANT_ACCESS");
    }

    private void finishWithError(String error) {
        setResult(RESULT_CANCELED, new Intent().putExtra(ERROR_KEY, error).putExtra("trnxid_key", trnxId));
        finish();
    }

    /** The wait's result is the check's. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == POLLING_REQUEST_CODE) {
            setResult(resultCode, data);
            finish();
        }
    }
}
