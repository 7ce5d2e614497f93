/*
 * Assigns a Router to a ProfileLinkingDisclosureFragment's router field from outside the fragment.
 */
package com.banking.bankinglibrary.activities.fragment;

import navigation.Router;

public final class ProfileLinkingDisclosureConfigSetter {

	public static void setConfig(ProfileLinkingDisclosureFragment instance, Router config) {
		instance.router = config;
	}
}
