package com.beltera.mcs.utils;

import android.app.DatePickerDialog;
import android.content.Context;

import java.util.Calendar;

/** Builds the date pickers of the travel plan screens. */
public final class DatePickerFactory {
    private DatePickerFactory() {
    }

    /**
     * A date picker for a travel plan's start (isStart) or end date. It opens on the date chosen
     * so far; a start date can be no earlier than today when a plan is added, and an end date no
     * earlier than the start date.
     */
    public static DatePickerDialog createAndroidDatePicker(Context context, DatePickerDialog.OnDateSetListener listener,
                                                           String title, boolean isStart, Calendar startCalendar,
                                                           Calendar endCalendar, boolean addMode) {
        Calendar shown = isStart ? startCalendar : endCalendar;
        if (shown == null) {
            shown = Calendar.getInstance();
        }
        DatePickerDialog dialog = new DatePickerDialog(context, listener, shown.get(Calendar.YEAR),
                shown.get(Calendar.MONTH), shown.get(Calendar.DAY_OF_MONTH));
        dialog.setTitle(title);
        Calendar today = Calendar.getInstance();
        if (isStart) {
            if (addMode) {
                dialog.getDatePicker().setMinDate(today.getTimeInMillis() - 1000);
            }
        } else {
            Calendar min = startCalendar != null ? startCalendar : today;
            dialog.getDatePicker().setMinDate(min.getTimeInMillis() - 1000);
        }
        return dialog;
    }
}
