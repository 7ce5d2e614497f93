package com.banking.bankinglibrary.activities;

import android.os.Bundle;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.controller.IFSActivityController;
import com.banking.bankinglibrary.navigation.StaticNavigationItem;

import session.AppSession;

/**
 * Bill pay: adds a payee (BillPayAddPayeeFragment, from the layout). Opened by the bill pay form's
 * payee list with the name the user gives ("add_payee_add_name": a payee paid at an address), or
 * with a merchant of the payee directory ("add_merchant_name_key", "add_merchant_id_domain_key",
 * "add_merchant_id_value_key", "add_merchant_globe_key").
 */
public class BillPayAddPayeeActivity extends IFSActivityController {

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        actionBar.setTitle(R.string.bill_pay_add_payee_title);
        actionBar.setDisplayHomeAsUpEnabled(true);
        inflateWithFragmentIds(R.layout.bill_pay_add_payee_activity, new int[] {R.id.fragment_add_payee});
    }

    @Override
    public StaticNavigationItem getCurrentNavigationItem() {
        if (AppSession.getInstance().isBmaUser()) {
            return StaticNavigationItem.BMA_BILL_PAY;
        }
        return StaticNavigationItem.BILLPAY;
    }
}
