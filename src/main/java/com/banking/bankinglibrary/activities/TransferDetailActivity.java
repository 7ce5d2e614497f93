package com.banking.bankinglibrary.activities;

import android.os.Bundle;
import android.widget.TextView;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.controller.IFSActivityController;
import com.banking.bankinglibrary.utils.Utils;

/** The confirmation of a completed transfer: from, to and the amount, from the intent. */
public class TransferDetailActivity extends IFSActivityController {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportsBack = true;
        actionBarWrapper.setBackButtonEnabled(true);
        setContentLayout(R.layout.transfer_detail_activity, null, false);
        setActionBarTitle(getString(R.string.transfer_detail_title));
        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        ((TextView) findViewById(R.id.transfer_detail_from)).setText(
                extras.getString("from Account", "") + " " + extras.getString("displayFromAccNumber", ""));
        ((TextView) findViewById(R.id.transfer_detail_to)).setText(
                extras.getString("to Account", "") + " " + extras.getString("displayToAccNumber", ""));
        ((TextView) findViewById(R.id.transfer_detail_amount)).setText(
                Utils.formatAmount(extras.getString("Transfer Account", "0.00")));
    }
}
