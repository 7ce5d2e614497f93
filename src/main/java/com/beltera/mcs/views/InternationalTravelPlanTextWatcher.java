/*
 * Keeps the international travel plan's country input and its clear button in step with the typed
 * text. Only onTextChanged acts. Non-empty text clears the input layout's error, shows the clear
 * button and drops the input's content description. Empty text hides the button, refocuses the
 * input and fires an accessibility-focus event so screen readers return to it.
 */
package com.beltera.mcs.views;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import com.beltera.mcs.utils.OnDotAppUtils;

class InternationalTravelPlanTextWatcher implements TextWatcher {
	final InternationalTravelPlan travelPlan;
	public InternationalTravelPlanTextWatcher(InternationalTravelPlan travelPlan) {
		this.travelPlan = travelPlan;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (s.length() > 0) {
			InternationalTravelPlan.getCountryInputLayout(travelPlan).setError(null);
			InternationalTravelPlan.getClearButton(travelPlan).setVisibility(View.VISIBLE);
			InternationalTravelPlan.getCountryInput(travelPlan).setContentDescription(null);
		} else {
			InternationalTravelPlan.getClearButton(travelPlan).setVisibility(View.GONE);
			InternationalTravelPlan.getCountryInput(travelPlan).requestFocus();
			InternationalTravelPlan.getCountryInput(travelPlan).setFocusable(true);
			// Marks the input as important for accessibility so the focus event below is
			// announced.
			InternationalTravelPlan.getCountryInput(travelPlan).setImportantForAccessibility(
					View.IMPORTANT_FOR_ACCESSIBILITY_YES);
			OnDotAppUtils.sendAccessibilityEvent(
					InternationalTravelPlan.getCountryInput(travelPlan),
					AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
