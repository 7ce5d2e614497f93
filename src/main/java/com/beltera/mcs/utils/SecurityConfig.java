package com.beltera.mcs.utils;

/**
 * What the security checks found while the app runs: an attached debugger (device config) or
 * a hooking framework (config). A screen that resumes while either is set ends the process.
 */
public final class SecurityConfig {
    private static volatile boolean debugEnabled;
    private static volatile boolean hookingEnabled;

    private SecurityConfig() {
    }

    public static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    public static void setHookingEnabled(boolean enabled) {
        hookingEnabled = enabled;
    }

    /** True once a debugger was found attached to the app. */
    public static boolean isDeviceConfigEnabled() {
        return debugEnabled;
    }

    /** True once a hooking framework was found in the app's process. */
    public static boolean isConfigEnabled() {
        return hookingEnabled;
    }
}
