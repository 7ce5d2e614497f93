package com.banking.bankinglibrary.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.activities.fragment.ApprovalOOBInitiateFragment;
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
import u6.BridgeResponse;

/**
 * The out-of-band check of an approval's decision (ApprovalsActivity, request code 2): the
 * user's numbers, biometric check and security code (ApprovalOOBInitiateFragment) for the
 * approval "auth_id" ("target"). A check sent to a number is waited for by OOBPollingActivity,
 * whose result is this screen's; a biometric check finishes with its credentials (RESULT_OK with
 * the bio channel), a security code (SecurityCodeActivity) with the VIP token, and an approval
 * that needs a token when the bank gave none with 5000. When no check could be made: RESULT_CANCELED
 * with "oob_error_key" as OOBInitiateActivity gives it.
 */
public class ApprovalOOBActivity extends IFSActivityController {

    private static final int POLLING_REQUEST_CODE = 1;
    private static final int SECURITY_CODE_REQUEST_CODE = 500;

    private String authId;
    private ApprovalViewModel approvalViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        authId = getIntent().getStringExtra(Utils.getStringForId(R.string.auth_id));
        approvalViewModel = new ViewModelProvider(this).get(ApprovalViewModel.class);
        BridgeResponse target = getIntent().getParcelableExtra(Utils.getStringForId(R.string.target));
        approvalViewModel.setTarget(target);
        if (savedInstanceState == null) {
            // A new check: the numbers are asked for again.
            AppSession.getInstance().removeDataContainer(OOBDestinationDataContainer.class.getName());
        }
        setActionBarTitle(getString(R.string.mfa_title));
        inflateWithFragmentIds(R.layout.approval_oob_activity, new int[] { R.id.fragment_approval_oob_initiate });
        ApprovalOOBInitiateFragment fragment = (ApprovalOOBInitiateFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_approval_oob_initiate);
        fragment.setInitInfoObj(new InitOOBTransactionInfoObj(authId));
        fragment.setDestinationInfoObj(new OOBDestinationsInfoObj(authId));
    }

    public ApprovalViewModel getApprovalViewModel() {
        return approvalViewModel;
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
        intent.putExtras(getIntent().getExtras());
        intent.putExtra(OOBInitiateActivity.TRNX_ID_KEY, authId);
        intent.putExtra("oob_contact_id_key", contact.getIDType());
        intent.putExtra("oob_phone_number_key", contact.getContactInfo());
        intent.putExtra("oob_country_code_key", contact.getCountryCode());
        intent.putExtra("oob_protocol_key", contact.getProtocol());
        intent.putExtra("oob_pollling_info_obj_key", new OOBStatusInfoObj(authId));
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
        setResult(RESULT_CANCELED, new Intent().putExtra(OOBInitiateActivity.ERROR_KEY, error).putExtra("trnxid_key", authId));
        finish();
    }

    /** The wait's result, or the security code the user gave, is the check's. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == POLLING_REQUEST_CODE || (requestCode == SECURITY_CODE_REQUEST_CODE && resultCode == RESULT_OK)) {
            setResult(resultCode, data);
            finish();
        }
    }
}
