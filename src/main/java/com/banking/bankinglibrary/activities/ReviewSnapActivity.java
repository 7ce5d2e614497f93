package com.banking.bankinglibrary.activities;

import android.os.Bundle;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.controller.IFSActivityController;

/**
 * The review of a captured side of the check (ReviewSnapFragment): keep the picture, which goes
 * back to the deposit screen, or retake it.
 */
public class ReviewSnapActivity extends IFSActivityController {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        actionBarWrapper.setTitle(getString(R.string.check_deposit_header));
        inflateWithFragmentIds(R.layout.review_snap_activity, new int[] {R.id.fragment_review_snap});
    }
}
