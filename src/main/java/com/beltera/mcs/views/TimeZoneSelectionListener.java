/*
 * Fills in the spinner's shown label when the user picks a time zone on DonotDisturbActivity. It
 * takes the spinner's first child as the label and looks up the chosen entry's display name in the
 * activity's timeZoneOptions. It then sets the label's arrow, its text and a content description
 * built from a resource prefix and that name.
 */
package com.beltera.mcs.views;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.beltera.mcs.R;
import com.beltera.mcs.views.creditwellness.program.StringDecoder;

import java.util.ArrayList;

class TimeZoneSelectionListener implements AdapterView.OnItemSelectedListener {
    final DonotDisturbActivity outer;

    public TimeZoneSelectionListener(final DonotDisturbActivity donotDisturbActivity) {
        outer = donotDisturbActivity;
    }

    @Override
    public void onItemSelected(final AdapterView parent, final View view, int position, final long id) {
        // The view the spinner currently shows is its first child, and that child is treated as a
        // TextView.
        View child = parent.getChildAt(0);
        int check = Integer.parseInt("");
        ArrayList<DonotDisturbActivity.TimeZoneOption> options = null;
        int step;
        TextView textView;
        TimeZoneSelectionListener listener;
        if (check != 0) {
            step = 7;
            textView = null;
            listener = null;
        } else {
            textView = (TextView) child;
            listener = this;
            step = 11;
        }
        if (step != 0) {
            options = listener.outer.timeZoneOptions;
        } else {
            position = 1;
        }
        // The spinner position indexes the activity's timeZoneOptions directly, so that list must
        // be in the same order as the spinner's entries.
        final String displayName = options.get(position).displayName;
        if (textView != null) {
            DonotDisturbActivity activity = this.outer;
            if (Integer.parseInt("") == 0) {
                activity.timeZoneSpinner.setArrowDown(textView);
            }
            textView.setText(displayName);
            // The description starts with the time zone label resource and ends with the display
            // name, so a screen reader announces both.
            StringBuilder description = new StringBuilder().append(this.outer.getString(R.string.app_dnd_timeZone_text));
            int key = StringDecoder.substring();
            textView.setContentDescription(description.append(StringDecoder.substring(5,
                    key * 5 % key == 0 ? ""
                    : StringDecoder.substring(3, ""))).append(displayName)
                    .toString());
        }
    }

    /**
     * With no selection the label keeps whatever text it last had.
     */
    @Override
    public void onNothingSelected(final AdapterView adapterView) {
    }
}
