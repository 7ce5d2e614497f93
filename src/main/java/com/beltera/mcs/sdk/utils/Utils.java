package com.beltera.mcs.sdk.utils;

import android.graphics.Color;
import android.text.TextUtils;

/** Checks the SDK's configurations use. */
public final class Utils {
    private Utils() {
    }

    public static boolean isNullOrEmpty(String value) {
        return TextUtils.isEmpty(value) || TextUtils.isEmpty(value.trim());
    }

    /** True for a colour Color.parseColor reads (#RRGGBB, #AARRGGBB or a colour name). */
    public static boolean isValidColor(String color) {
        if (isNullOrEmpty(color)) {
            return false;
        }
        try {
            Color.parseColor(color.trim());
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
