/*
 * Shows bill pay registration. onCreate reads the bottom navigation launch flag to decide whether
 * the Up arrow appears, then inflates the layout that declares the registration fragment. Tapping
 * home hides the soft keyboard before the inherited handling runs. The reported navigation item
 * depends on whether the user is a BMA user.
 */
package com.banking.bankinglibrary.activities;

import android.os.Bundle;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.controller.IFSActivityController;
import com.banking.bankinglibrary.navigation.StaticNavigationItem;

import session.AppSession;

/**
 * An activity to display Bill Pay Registration.
 */
public class BillPayRegistrationActivity extends IFSActivityController {

    @Override
    public boolean onHeaderMenuItemClicked(final int itemId) {
        if (android.R.id.home == itemId) {
            // The keyboard is dismissed before delegating, so it closes whatever the superclass
            // then does; other items go straight to the superclass.
            hideKeyboard();
        }
        return super.onHeaderMenuItemClicked(itemId);
    }

    /**
     * Called when the activity is created.
     *
     * @param savedInstanceState - the saved instance state.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When launched as a bottom navigation item the Up arrow is hidden; a missing extra leaves
        // it shown.
        supportsBack = getIntent().getBooleanExtra("IS_BOTTOM_NAVIGATION_MENU_ITEM", false);
        actionBar.setDisplayHomeAsUpEnabled(!supportsBack);
        inflateWithFragmentIds(R.layout.billpay_registration_activity_layout, new int[] {R.id.fragment_billpay_registration});
    }
    
    @Override
    public StaticNavigationItem getCurrentNavigationItem() {
    	if (AppSession.getInstance().isBmaUser()) {
    		return StaticNavigationItem.BMA_BILL_PAY;
    	}
        return StaticNavigationItem.BILLPAY;
    }
}
