/*
 * Reports device conditions: dark mode from the configuration, root by build tags or su binaries,
 * an emulator build by fingerprint, model and hardware strings, and debug or hooking state. The
 * debug and hook checks work in two steps. setDebugEnabled and setHookEnabled compute and store a
 * flag on this instance, and the matching checkDashO getter only returns it. The setter must
 * therefore run first on the same instance, or the getter returns false.
 */
package com.beltera.mcs.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Debug;

import java.io.File;

/** Facts about the device the card app asks for. */
public final class DeviceUtils {
    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su",
            "/system/sd/xbin/su", "/data/local/xbin/su", "/data/local/bin/su", "/su/bin/su"};
    private static final String[] HOOK_PACKAGES = {"de.robv.android.xposed.installer",
            "com.saurik.substrate", "org.lsposed.manager"};

    private boolean debugEnabled;
    private boolean hookEnabled;

    public DeviceUtils() {
    }

    public static boolean isDarkModeEnabled(Context context) {
        if (context == null) {
            return false;
        }
        // The mask keeps only the night bits of uiMode.
        int mode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return mode == Configuration.UI_MODE_NIGHT_YES;
    }

    /** A su binary on the usual paths, or a build signed with test keys. */
    public boolean isDeviceRooted(Context context) {
        String tags = Build.TAGS;
        // A test-keys build counts as rooted before any file is checked.
        if (tags != null && tags.contains("test-keys")) {
            return true;
        }
        // The first su path that exists settles the answer.
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    /** The build of the Android emulator. */
    public boolean checkDashOEmulator() {
        return (Build.FINGERPRINT != null && (Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.startsWith("unknown")))
                || (Build.MODEL != null && (Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for")))
                || (Build.HARDWARE != null && (Build.HARDWARE.contains("goldfish") || Build.HARDWARE.contains("ranchu")));
    }

    /** Notes whether the app is debuggable or a debugger is attached. */
    public void setDebugEnabled(Context context) {
        debugEnabled = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0
                || Debug.isDebuggerConnected();
    }

    public boolean checkDashODebug() {
        return debugEnabled;
    }

    /** Notes whether a hooking framework is installed. */
    public void setHookEnabled(Context context) {
        // Resetting first means a repeated call reflects current installs. Once any listed package
        // is found, the flag stays true for that call.
        hookEnabled = false;
        PackageManager packageManager = context.getPackageManager();
        for (String packageName : HOOK_PACKAGES) {
            try {
                // Returning normally means the package is installed; a missing package throws
                // NameNotFoundException.
                packageManager.getPackageInfo(packageName, 0);
                hookEnabled = true;
            } catch (PackageManager.NameNotFoundException e) {
                // not installed
            }
        }
    }

    public boolean checkDashOHook() {
        return hookEnabled;
    }
}
