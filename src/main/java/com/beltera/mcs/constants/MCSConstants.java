/*
 * Collects string constants named for notifications, intent extras, preferences and a permission
 * suffix. It also keeps one static boolean that any caller can read or set through two static
 * methods.
 */
package com.beltera.mcs.constants;

/**
 * The Class MCSConstants storing constants used in the sdk
 */
public class MCSConstants {

    public static final String APP_ELIGIBILITY_CHECK = "APP_ELIGIBILITY_CHECK";
    public static final String NOTIFICATION_RECEIVED = "NOTIFICATION_RECEIVED";
    public static final String NOTIFICATION_ACTION_PROGRESS_INDICATION = "NOTIFICATION_ACTION_PROGRESS_INDICATION";
    public static final String NOTIFICATION_RESPONSE_RECEIVED = "NOTIFICATION_RESPONSE_RECEIVED";

    public static final String FRAUD_LIST_FAILED = "FRAUD_LIST_FAILED";
    public static final String CARD_LIST_FAILED = "CARD_LIST_FAILED";
    public static final String INTENT_EXTRA_POPUP_MESSAGE = "popupMessage";
    public static final String INTENT_EXTRA_SUBSCRIBER_LOCKED = "subscriberLocked";
    public static final String INTENT_EXTRA_MESSAGE = "message";
    /**
     * The Constant PREFS_DEVICE_ID.
     */
    public static final String PREFS_DEVICE_ID = "PREFS_DEVICE_ID";
    public static final String DL_JOURNEY_PUSH_RECEIVED = "DL_JOURNEY_PUSH_RECEIVED";
    public static final String CARD_APP_PAGE_REFERENCE_ID = "cardAppPageReferenceID";
    public static final String AUTHENTICATE_USER = "authenticateUser";

    public static final String NETWORK_NOTIFICATION = "NETWORK_NOTIFICATION";
    /**
     * The Constant PERMISSION_BROADCAST.
     */
    public static final String PERMISSION_BROADCAST = ".permission.BROADCAST";
    public static final String EXTRA_USER_UNSUBSCRIBER = "UNSUBSCRIBED";

    //Target Page
    public static final String TARGET_PAGE = "targetPage";

    /**
     * The Constant BRANDED_CARD_FRONT_IMAGES_UPDATED.
     */
    public static final String BRANDED_CARD_FRONT_IMAGES_UPDATED = "branded_card_front_images_updated";

    public static final String INVALID_SESSION_RECEIVED = "INVALID_SESSION_RECEIVED";
    public static final String INVALID_MFA_ATTEMPT_RECEIVED = "INVALID_MFA_ATTEMPT_RECEIVED";
    /**
     * This is the only preference-style name here that is all upper case with an underscore and no
     * PREFS_ prefix.
     */
    public static final String ONDOT_GLOBAL_PREFERENCES = "ONDOT_GLOBAL_PREFERENCES";
    //Saving Application session expired flag
    private static boolean applicationSessionExpired;

    /**
     * Returns false until setIsApplicationSessionExpired(true) has been called in this process.
     */
    public static boolean getApplicationSessionExpired() {
        return applicationSessionExpired;
    }

    /**
     * Overwrites the single shared flag, and the only way to clear it is to call this method again
     * with false.
     */
    public static void setIsApplicationSessionExpired(boolean isSessionExpired) {
        applicationSessionExpired = isSessionExpired;
    }
}
