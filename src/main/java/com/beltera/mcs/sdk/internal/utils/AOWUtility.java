package com.beltera.mcs.sdk.internal.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.views.creditwellness.program.StringDecoder;

/**
 * The user's devices at sign-up (always-on wallet): whether this device is the user's primary
 * one, and whether its device settings step was already shown to this subscriber.
 */
public final class AOWUtility {

    private AOWUtility() {
    }

    /** True when the server's primary device is this device. */
    public static boolean isPrimaryDevice(Context context, String primaryDeviceUniqueId) {
        return !TextUtils.isEmpty(primaryDeviceUniqueId)
                && primaryDeviceUniqueId.equals(OnDotApiUtils.getDeviceUniqueId(context));
    }

    /** The flag the onboarding setup screen keeps (saveSubscriberFlag) once it showed the step. */
    public static boolean isDeviceSettingAlreadyShown(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(StringDecoder.substring(69, ""), Context.MODE_PRIVATE);
        return prefs.getBoolean(new StringBuilder().append(StringDecoder.substring(371, ""))
                .append(MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials()).toString(), false);
    }
}
