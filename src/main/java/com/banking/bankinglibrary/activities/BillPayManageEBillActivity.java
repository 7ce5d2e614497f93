/*
 * Shows the eBill management screen: it titles the action bar from a string resource and inflates
 * the layout that declares the manage eBill fragment.
 */
package com.banking.bankinglibrary.activities;

import android.os.Bundle;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.controller.IFSActivityController;
import com.banking.bankinglibrary.utils.Utils;

/**
 * An activity for manage eBills.
 */
public class BillPayManageEBillActivity extends IFSActivityController {
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        actionBar.setTitle(Utils.getString(R.string.bill_pay_ebill_title));
        inflateWithFragmentIds(R.layout.bill_pay_manage_ebill, 
                new int[] {R.id.bill_pay_manage_ebill_fragment});
    }
}
