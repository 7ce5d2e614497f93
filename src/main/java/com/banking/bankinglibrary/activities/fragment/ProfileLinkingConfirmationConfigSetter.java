/*
 * Assigns a Router to a ProfileLinkingConfirmationFragment's router field from outside the
 * fragment.
 */
package com.banking.bankinglibrary.activities.fragment;

import routing.Router;

public final class ProfileLinkingConfirmationConfigSetter {

	public static void setConfig(ProfileLinkingConfirmationFragment instance, Router config) {
		instance.router = config;
	}
}
