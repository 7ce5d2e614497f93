/*
 * Holds the card app's fixed values and two flags that live in static fields, read and written
 * through plain getters and setters. PrefName pairs each constant with the preference key string
 * it stands for.
 */
package com.beltera.mcs.constants;

/** Constants and small flags of the card app. */
public final class OndotConstants {
    /** The tag an image view carries once its image is uploaded. */
    public static final String UPLOADED = "uploaded";
    public static final float MAP_DEFAULT_ZOOM_LEVEL = 10f;

    /**
     * Both flags start false, are not saved and are lost when the process ends; nothing
     * synchronizes access to them.
     */
    private static boolean resumedFromSetting;
    private static boolean receivedTxnInBackground;

    private OndotConstants() {
    }

    /** Preference names. */
    public enum PrefName {
        /**
         * The key is the string given here, which getName returns; the enum's own name() would
         * give FI_TKN instead.
         */
        FI_TKN("fiToken"),
        ANCHOR_MCS("anchorMcs"),
        ANCHOR_MCS_FI_TKN("anchorMcsFiToken");

        private final String name;

        PrefName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    public static boolean isResumedFromSetting() {
        return resumedFromSetting;
    }

    public static void setResumedFromSetting(boolean resumed) {
        resumedFromSetting = resumed;
    }

    public static boolean isReceivedTxnInBackground() {
        return receivedTxnInBackground;
    }

    public static void setReceivedTxnInBackground(boolean received) {
        receivedTxnInBackground = received;
    }
}
