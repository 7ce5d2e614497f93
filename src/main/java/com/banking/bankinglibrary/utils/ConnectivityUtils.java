package com.banking.bankinglibrary.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Network state checks. */
public final class ConnectivityUtils {

    private ConnectivityUtils() {
    }

    /** Whether the device has no usable network. */
    public static boolean isRestricted(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info == null || !info.isConnected();
    }

    /** Whether screens close when the network is gone, as the FI configures. */
    public static boolean shouldClose() {
        return PreferenceUtils.getBoolean("closeWhenOffline");
    }
}
