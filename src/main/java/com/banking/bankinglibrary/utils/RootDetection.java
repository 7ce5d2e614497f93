/*
 * Reports a rooted device when the build tags contain test-keys or any path in a fixed list of su
 * and Superuser locations exists, stopping at the first sign found.
 */
package com.banking.bankinglibrary.utils;

import java.io.File;

/** Looks for the signs of a rooted device. */
public final class RootDetection {

    private static final String[] SU_PATHS = {
            "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/app/Superuser.apk",
            "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su"
    };

    private RootDetection() {
    }

    public static boolean isDeviceRooted() {
        String tags = android.os.Build.TAGS;
        if (tags != null && tags.contains("test-keys")) {
            return true;
        }
        // An existing file at any listed path counts; finding none gives false.
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
