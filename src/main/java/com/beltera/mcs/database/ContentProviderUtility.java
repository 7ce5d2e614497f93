package com.beltera.mcs.database;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Resolves a provider's authority from its entry in the manifest, so that the authorities follow
 * the package the SDK is built into. The providers resolve theirs when their class loads, which
 * is while the application installs them and before the SDK keeps its context; the application
 * being started stands in for that context then.
 */
public class ContentProviderUtility {
    public static String getAuthority(Context context, Class<?> providerClass) {
        if (context == null) {
            context = currentApplication();
        }
        try {
            return context.getPackageManager()
                    .getProviderInfo(new ComponentName(context, providerClass), 0).authority;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
