package com.beltera.mcs.sdk.internal.utils;

import android.content.Context;

import com.beltera.mcs.R;

/**
 * Moving a user from the card processor's own app to this one: whether this build offers it
 * (R.bool.app_isUserMigration_enabled).
 */
public final class ProcessorMigrationUtility {

    private ProcessorMigrationUtility() {
    }

    public static boolean isUserMigrationEnabled(Context context) {
        return context != null && context.getResources().getBoolean(R.bool.app_isUserMigration_enabled);
    }
}
