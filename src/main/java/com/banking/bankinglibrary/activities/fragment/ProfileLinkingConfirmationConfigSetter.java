/*
 * Assigns a Router to a ProfileLinkingConfirmationFragment's router field from outside the
 * fragment.
 */
package com.banking.bankinglibrary.activities.fragment;

import navigation.Router;

public final class ProfileLinkingConfirmationConfigSetter {

	public static void setConfig(ProfileLinkingConfirmationFragment instance, Router config) {
		instance.router = config;
	}
}
