/*
 * Stores the given Router in a P2PErrorFragment's config field.
 */
package com.banking.bankinglibrary.activities.fragment;

import routing.Router;

public final class P2PErrorFragmentConfigSetter {

	public static void setConfig(P2PErrorFragment instance, Router config) {
		instance.config = config;
	}
}
