/*
 * Static-only factory with a private constructor that builds a platform TimePickerDialog from the
 * given context, listener, start hour and minute and 24-hour flag, adding no settings of its own.
 */
package com.beltera.mcs.widgets;

import android.app.TimePickerDialog;
import android.content.Context;

/** The card app's time picker dialog. */
public final class CustomTimePickerFactory {
    private CustomTimePickerFactory() {
    }

    public static TimePickerDialog getTimePickerDialog(Context context, TimePickerDialog.OnTimeSetListener listener,
                                                       int hour, int minute, boolean is24Hour) {
        return new TimePickerDialog(context, listener, hour, minute, is24Hour);
    }
}
