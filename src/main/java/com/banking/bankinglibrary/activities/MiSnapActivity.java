package com.banking.bankinglibrary.activities;

import android.os.Bundle;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.controller.IFSActivityController;

/**
 * The MiSnap check capture of one side (KEY_CHECK_SIDE, with the job settings that
 * MiSnapUtils.prepareIntent puts in): MiSnapWorkflowFragment, which hands the picture on to its
 * review (ReviewSnapActivity).
 */
public class MiSnapActivity extends IFSActivityController {

    @Override
    public void applyThemeForAsset() {
        // The capture is full screen, without the program's themed bars.
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (actionBar != null) {
            actionBar.hide();
        }
        inflateWithFragmentIds(R.layout.misnap_activity, new int[] {R.id.fragment_misnap_workflow});
    }
}
