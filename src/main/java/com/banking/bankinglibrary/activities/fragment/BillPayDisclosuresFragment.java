/*
 * Loads the bill pay terms when the activity is created, and sends the same request type with the
 * accept flag when the button is pressed. Both answers come to onNetworkResponse, which reads the
 * terms from the session's BillPayDisclosuresDataContainer and not from the message. An accept
 * answer whose container now says accepted ends the screen. Any other success redraws the terms
 * through showDisclosures. A failed accept turns the button back on so the user can try again.
 */
package com.banking.bankinglibrary.activities.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.model.datacontainer.BillPayDisclosuresDataContainer;
import com.banking.bankinglibrary.model.request.beans.BillPayDisclosuresInfoObj;
import com.banking.bankinglibrary.services.NetworkService;

import base.BankingFragment;
import session.AppSession;

/**
 * The bill pay terms (BillPayDisclosuresActivity), under the screen title the activity passes as
 * SCREEN_TITLE. The terms come from the server; until the user accepts them an Accept button
 * shows, and accepting closes the screen with RESULT_OK. Terms already accepted show the day.
 */
public class BillPayDisclosuresFragment extends BankingFragment {

    /**
     * Set first from the SCREEN_TITLE argument; showDisclosures fills it from the server only
     * while it is still empty.
     */
    public TextView titleText;
    public TextView disclosuresText;
    public TextView acceptedText;
    public Button acceptButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.bill_pay_disclosures_fragment, container, false);
        titleText = rootView.findViewById(R.id.bill_pay_disclosures_title);
        disclosuresText = rootView.findViewById(R.id.bill_pay_disclosures_text);
        acceptedText = rootView.findViewById(R.id.bill_pay_disclosures_accepted);
        acceptButton = rootView.findViewById(R.id.bill_pay_disclosures_accept);
        // The fragment itself is the click listener, so onClick tells the button apart by its id.
        acceptButton.setOnClickListener(this);
        Bundle arguments = getArguments();
        if (arguments != null) {
            titleText.setText(arguments.getString("SCREEN_TITLE"));
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The same request built with true is what onClick sends to accept.
        sendRequest(new BillPayDisclosuresInfoObj(false), true);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.bill_pay_disclosures_accept) {
            // Disabled while the accept is on its way so a second tap cannot send it again; the
            // failure branch of onNetworkResponse turns it back on.
            acceptButton.setEnabled(false);
            sendRequest(new BillPayDisclosuresInfoObj(true), true);
        }
    }

    @Override
    public void onNetworkResponse(Message msg) {
        if (msg != null && msg.arg1 == NetworkService.SUCCESS) {
            BillPayDisclosuresDataContainer disclosures = (BillPayDisclosuresDataContainer) AppSession.getInstance()
                    .getDataContainer(BillPayDisclosuresDataContainer.class.getName());
            // Only an accept answer whose terms now report accepted closes the screen; an accept
            // answer that does not falls through and redraws the terms as returned.
            if (msg.arg2 == BillPayDisclosuresInfoObj.ACCEPT_REQUEST_TYPE && disclosures != null && disclosures.isAccepted()) {
                hideLoading();
                requireActivity().setResult(Activity.RESULT_OK);
                finish();
                return;
            }
            if (disclosures != null) {
                showDisclosures(disclosures);
            }
        } else if (msg != null && msg.arg2 == BillPayDisclosuresInfoObj.ACCEPT_REQUEST_TYPE) {
            acceptButton.setEnabled(true);
        }
        // Reached for every answer except the successful accept, which hid the loading itself and
        // returned above.
        super.onNetworkResponse(msg);
    }

    public void showDisclosures(BillPayDisclosuresDataContainer disclosures) {
        // A title from SCREEN_TITLE wins; the server's title is used only when the view is still
        // empty, for example when there were no arguments.
        if (disclosures.getTitle() != null && titleText.getText().length() == 0) {
            titleText.setText(disclosures.getTitle());
        }
        disclosuresText.setText(disclosures.getText());
        // Accepted terms swap the button for the accepted-on line, which carries the container's
        // date; otherwise the button shows and the line hides, so each redraw leaves exactly one
        // of the two visible.
        if (disclosures.isAccepted()) {
            acceptButton.setVisibility(View.GONE);
            acceptedText.setText(getString(R.string.bill_pay_disclosures_accepted_on, disclosures.getAcceptedDate()));
            acceptedText.setVisibility(View.VISIBLE);
        } else {
            acceptButton.setVisibility(View.VISIBLE);
            acceptedText.setVisibility(View.GONE);
        }
    }
}
