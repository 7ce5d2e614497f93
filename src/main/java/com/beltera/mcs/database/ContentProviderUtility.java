package com.beltera.mcs.database;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Resolves a provider's authority from its entry in the manifest, so that the authorities follow
 * the package the SDK is built into.
 */
public class ContentProviderUtility {
    public static String getAuthority(Context context, Class<?> providerClass) {
        try {
            return context.getPackageManager()
                    .getProviderInfo(new ComponentName(context, providerClass), 0).authority;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
