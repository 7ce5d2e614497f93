/*
 * Shows a made bill payment's rows from the intent's extras and the confirmation number from
 * BillPayCache, and closes on Done. The amount passes through BillPaymentViewModel.formatAmount;
 * the fee and the accounts show as given. Every row goes through setRow, so a missing extra hides
 * its row: without an expedited check address there is no address row.
 */
package com.banking.bankinglibrary.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.controller.IFSActivityController;
import com.banking.bankinglibrary.model.beans.ExpeditedCheckPaymentAddress;
import com.banking.bankinglibrary.utils.BillPayCache;
import com.banking.bankinglibrary.viewmodel.BillPaymentViewModel;

/**
 * A bill payment was made: the accounts, the amount (and fee, and the overnight check's address)
 * the bill pay form sent, and the confirmation number the server gave.
 */
public class BillPayConfirmationActivity extends IFSActivityController {

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        actionBar.setTitle(R.string.bill_pay_confirmation_title);
        inflateWithFragmentIds(R.layout.bill_pay_confirmation_activity, null);
        setRow(R.id.bill_pay_confirmation_to, getIntent().getStringExtra("to Account"));
        setRow(R.id.bill_pay_confirmation_from, getIntent().getStringExtra("from Account"));
        setRow(R.id.bill_pay_confirmation_amount, BillPaymentViewModel.formatAmount(getIntent().getStringExtra("bill amount")));
        setRow(R.id.bill_pay_confirmation_fee, getIntent().getStringExtra("bill fee amount"));
        ExpeditedCheckPaymentAddress address = getIntent().getParcelableExtra("KEY_EXPEDITED_CHECK_PAYMENT_ADDRESS");
        setRow(R.id.bill_pay_confirmation_address, address != null ? address.getFormattedAddress() : null);
        setRow(R.id.bill_pay_confirmation_number, BillPayCache.getPaymentConfirmation());
        findViewById(R.id.bill_pay_confirmation_done).setOnClickListener(v -> finish());
    }

    /**
     * Sets the text and hides the view when the value is null or empty, so no blank row is left;
     * the text is set either way.
     */
    private void setRow(int id, String value) {
        TextView text = findViewById(id);
        text.setText(value);
        text.setVisibility(TextUtils.isEmpty(value) ? View.GONE : View.VISIBLE);
    }
}
