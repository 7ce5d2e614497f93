package com.beltera.mcs.dynamicworkflow.data.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

/**
 * Finds an app drawable by the name a workflow value gives for it.
 */
public class DrawableUtils {

    public static Drawable getDrawable(Context context, String name) {
        if (context == null || TextUtils.isEmpty(name)) {
            return null;
        }
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        return id != 0 ? ContextCompat.getDrawable(context, id) : null;
    }
}
