package com.banking.bankinglibrary.utils;

import com.banking.bankinglibrary.model.datacontainer.AppSettingsDataContainer;

/** A setting of the FI's app settings, or the default resource's value when the FI sets none. */
public final class AppSettingsHelper {

    private AppSettingsHelper() {
    }

    public static String getSetting(int defaultResId, String key) {
        AppSettingsDataContainer settings = AppSettingsDataContainer.getInstance();
        String value = settings != null ? settings.get(key) : null;
        if (value == null) {
            android.content.res.Resources res = Utils.getAppContext().getResources();
            value = "bool".equals(res.getResourceTypeName(defaultResId))
                    ? String.valueOf(res.getBoolean(defaultResId)) : res.getString(defaultResId);
        }
        return value;
    }
}
