/*
 * Displays a check image. Callers build the launch intent with createIntent, which stores the
 * account id and position as extras. onCreate picks a tab layout or a plain one depending on
 * whether keep-alive is enabled, and both declare the same check image fragment. Each resume
 * reports the check image analytics state.
 */
package com.banking.bankinglibrary.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.analytics.IfsAppState;
import com.banking.bankinglibrary.controller.IFSActivityController;

import tracking.Analytics2;

/**
 * An activity to display a check image.
 */
public class CheckImageDisplayActivity extends IFSActivityController {
    
	/**
	 * Create an Intent to display the check image
	 * @param accountId the account id
	 * @param position the position
	 * @param context context
	 * @return Intent
	 */
	public static Intent createIntent(final String accountId, final int position, final Context context) {
		Intent intent = new Intent(context, CheckImageDisplayActivity.class);
		intent.putExtra("KEY_ACCOUNT_ID", accountId);
		intent.putExtra("KEY_POSITION", position);
		return intent;
	}

    @Override
    public int getScreenId() {
        return 13;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
     
        actionBar.setDisplayShowTitleEnabled(false);
        // Both layouts register R.id.fragment_checkimagedisplay, so the same fragment is used in
        // either mode.
        if (IFSActivityController.isKeepAliveEnabled()) {
        inflateWithFragmentIds(R.layout.check_display_activity_tab,
        		new int[] {R.id.fragment_checkimagedisplay});
        }
        else {
        inflateWithFragmentIds(R.layout.check_display_activity,
                new int[] {R.id.fragment_checkimagedisplay});	
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tracked on every resume rather than only on creation, so returning to this screen is
        // counted again.
        Analytics2.trackState(IfsAppState.CHECK_IMAGE);
    }
}
