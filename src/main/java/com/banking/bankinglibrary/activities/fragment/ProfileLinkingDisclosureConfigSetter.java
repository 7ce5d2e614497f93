/*
 * Assigns a Router to a ProfileLinkingDisclosureFragment's router field from outside the fragment.
 */
package com.banking.bankinglibrary.activities.fragment;

import routing.Router;

public final class ProfileLinkingDisclosureConfigSetter {

	public static void setConfig(ProfileLinkingDisclosureFragment instance, Router config) {
		instance.router = config;
	}
}
