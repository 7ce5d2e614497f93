/*
 * Shows the disp attribution fragment in one of two layouts, chosen by whether keep-alive is
 * enabled. In keep-alive mode it enables the Up arrow and sets the contact-us title only when
 * Utils.shouldShowContactUsTitle allows it; otherwise it keeps the inherited title. Without
 * keep-alive it always uses the IFF header title.
 */
package com.banking.bankinglibrary.activities;

import android.os.Bundle;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.controller.IFSActivityController;
import com.banking.bankinglibrary.utils.Utils;

/**
 * A simple activity with fragment to display the disp attribution details.
 */
public class DispAttributionActivity extends IFSActivityController {

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(IFSActivityController.isKeepAliveEnabled())
		{
			actionBar.setDisplayHomeAsUpEnabled(true);
			if (Utils.shouldShowContactUsTitle()) {
	            actionBar.setTitle(R.string.NavBarTitle_ContactUs);
	    	}
			inflateWithFragmentIds(R.layout.disp_attribution_activity_tab,
					new int[] { R.id.fragment_dispattribution });
		}
		else
		{
		actionBar.setTitle(R.string.IFF_Header_Text);

		inflateWithFragmentIds(R.layout.disp_attribution_activity,
				new int[] { R.id.fragment_dispattribution });
		}
	}

}
