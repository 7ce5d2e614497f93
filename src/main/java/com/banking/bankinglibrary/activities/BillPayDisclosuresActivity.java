/*
 * Hosts the bill pay disclosures screen. onCreate sets up the action bar from a launch flag and
 * inflates the layout without declaring any fragment ids. It then adds the disclosures fragment by
 * hand, which lets it pass the screen title in the fragment's arguments. The reported navigation
 * item depends on whether the session user is a BMA user.
 */
package com.banking.bankinglibrary.activities;

import android.os.Bundle;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.activities.fragment.BillPayDisclosuresFragment;
import com.banking.bankinglibrary.controller.IFSActivityController;
import com.banking.bankinglibrary.navigation.StaticNavigationItem;

import session.AppSession;

/**
 * An activity to show the Bill Pay Disclosures.
 */
public class BillPayDisclosuresActivity extends IFSActivityController {
    /**
     * Called when the activity is created.
     *
     * @param savedInstanceState - the saved instance state.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // supportsBack takes the bottom navigation launch flag, and the Up arrow is shown only
        // when that flag is false; a missing extra counts as false, so the arrow shows.
        supportsBack = getIntent().getBooleanExtra("IS_BOTTOM_NAVIGATION_MENU_ITEM", false);
        actionBar.setDisplayHomeAsUpEnabled(!supportsBack);
        actionBar.setElevation(0);
        // No fragment ids are passed because showDisclosuresFragment adds the fragment itself into
        // R.id.bill_pay_disclosures_fragment.
        inflateWithFragmentIds(R.layout.bill_pay_disclosures_activity, null);
        showDisclosuresFragment();
    }
    
    @Override
    public StaticNavigationItem getCurrentNavigationItem() {
    	if (AppSession.getInstance().isBmaUser()) {
    		return StaticNavigationItem.BMA_BILL_PAY;
    	}
        return StaticNavigationItem.BILLPAY;
    }

    /**
     * Shows the Bill Pay Disclosures Fragment.
     */
    public final void showDisclosuresFragment() {
        final BillPayDisclosuresFragment fragment = new BillPayDisclosuresFragment();
        final Bundle bundle = new Bundle();
        // The fragment gets this activity's screen title under the SCREEN_TITLE key.
        bundle.putString("SCREEN_TITLE", this.getScreenTitle());
        fragment.setArguments(bundle);
        addFragment(fragment, R.id.bill_pay_disclosures_fragment);
    }
}
