/*
 * Stores the given Router in an SRTViewFragment's accountLauncher field.
 */
package com.banking.bankinglibrary.activities.fragment;

import routing.Router;

public final class SRTViewFragmentConfigSetter {

	public static void setConfig(SRTViewFragment instance, Router config) {
		instance.accountLauncher = config;
	}
}
