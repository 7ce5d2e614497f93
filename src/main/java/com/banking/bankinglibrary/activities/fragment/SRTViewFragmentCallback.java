/*
 * Declares one injection hook that receives an SRTViewFragment instance.
 */
package com.banking.bankinglibrary.activities.fragment;

public interface SRTViewFragmentCallback {
	void inject(SRTViewFragment fragment);
}
