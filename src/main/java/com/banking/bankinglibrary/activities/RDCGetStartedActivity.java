package com.banking.bankinglibrary.activities;

import android.content.pm.PackageManager;
import android.os.Bundle;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.controller.IFSActivityController;
import com.banking.bankinglibrary.navigation.StaticNavigationItem;

/**
 * The start of the bank's check deposit: RDCGetStartedFragment checks the user's mobile deposit
 * registration and opens the deposit screen (DepositCheckActivity). A device without a camera
 * gets RDCNoCameraFragment, which offers the FI's phone and e-mail instead. The deposit's
 * confirmation and history come back here (KEY_SHOW_HISTORY asks for the history tab).
 */
public class RDCGetStartedActivity extends IFSActivityController {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportsBack = getIntent().getBooleanExtra("IS_BOTTOM_NAVIGATION_MENU_ITEM", false);
        actionBarWrapper.setTitle(getString(R.string.check_deposit_header));
        if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            inflateWithFragmentIds(R.layout.rdc_getstarted_activity, new int[] { R.id.fragment_rdcgetstarted });
        } else {
            inflateWithFragmentIds(R.layout.rdc_nocamera_activity, new int[] { R.id.fragment_rdcnocamera });
        }
    }

    @Override
    public StaticNavigationItem getCurrentNavigationItem() {
        return StaticNavigationItem.RDC;
    }
}
