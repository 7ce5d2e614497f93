/*
 * Shows the payment editing screen by titling the action bar and inflating the layout that
 * declares the edit payment fragment; the Up arrow and logout button stay at their inherited
 * settings.
 */
package com.banking.bankinglibrary.activities;

import android.os.Bundle;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.controller.IFSActivityController;
import com.banking.bankinglibrary.utils.Utils;

/**
 * Activity for Editing the Payment Details.
 */
public class BillPayEditPaymentActivity extends IFSActivityController {
    @Override
	public void onCreate(final Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		actionBar.setTitle(Utils.getString(R.string.bill_pay_edit_payment_title));
		inflateWithFragmentIds(R.layout.bill_pay_edit_payment,
                new int[] {R.id.bill_pay_edit_payment_fragment});
	}
}
