/*
 * Drives the picker's search mode from each keystroke. Every text change is sent to the activity's
 * filter adapter. A non-empty query then shows the clear button and the filtered dropdown and
 * hides the selected-destinations list, while an empty query reverses this and returns focus to
 * the search field. The activity's filter adapter must exist before the first keystroke arrives.
 */
package com.beltera.mcs.views.travelplan.workflow;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import com.beltera.mcs.utils.OnDotAppUtils;

/**
 * Text change listener for the search field
 */
class SearchTextWatcher implements TextWatcher {
    /**
     * Activity whose adapter and widgets this watcher updates, fixed at construction.
     */
    final DestinationsPickerActivity outerActivity;

    public SearchTextWatcher(DestinationsPickerActivity activity) {
        outerActivity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // no-op
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // no-op
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Sends filter query to adapter
        (outerActivity).filterAdapter.getFilter().filter(s);

        // Only emptiness picks the mode, so clearing the field from the clear button or after
        // picking an item also lands in the else branch.
        if (s.length() > 0) {
            DestinationsPickerActivity.getClearTextButton(outerActivity).setVisibility(View.VISIBLE);

            DestinationsPickerActivity.getCountryNameField(outerActivity).setContentDescription(null);
            DestinationsPickerActivity.getDestinationList(outerActivity).setVisibility(View.VISIBLE);
            DestinationsPickerActivity.getDestinationsContainer(outerActivity).setVisibility(View.GONE);
        } else {
            DestinationsPickerActivity.getClearTextButton(outerActivity).setVisibility(View.GONE);

            DestinationsPickerActivity.getCountryNameField(outerActivity).requestFocus();
            DestinationsPickerActivity.getCountryNameField(outerActivity).setFocusable(true);
            DestinationsPickerActivity.getCountryNameField(outerActivity).setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);

            // Puts accessibility focus back on the search field once the dropdown is hidden.
            OnDotAppUtils.sendAccessibilityEvent(DestinationsPickerActivity.getCountryNameField(outerActivity), AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
            DestinationsPickerActivity.getDestinationList(outerActivity).setVisibility(View.GONE);
            DestinationsPickerActivity.getDestinationsContainer(outerActivity).setVisibility(View.VISIBLE);
        }
    }
}
