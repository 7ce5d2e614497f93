/*
 * Creates a UserInfoViewController whose only difference from its parent is the decoded identifier
 * string passed up through the constructor.
 */
package com.beltera.mcs.controller;

import android.app.Activity;

import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.interfaces.UserInterfaceDelegate;

public class ContactInfoViewController extends UserInfoViewController {

	public ContactInfoViewController(Activity activity, UserInterfaceDelegate userInterfaceDelegate) {
		// The empty fallback is chosen when the first replace() value times 2 divides evenly by
		// the second; for example, 4*2 % 4 = 0.
		super(activity, userInterfaceDelegate, 
				StringDecoder.replace(StringDecoder.replace()*2%StringDecoder.replace()==0 ? "" : 
					StringDecoder.replace("", 19), 4));
	}
}
