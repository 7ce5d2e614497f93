package com.banking.bankinglibrary.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.banking.bankinglibrary.activities.fragment.ServiceManager;
import com.banking.bankinglibrary.model.JSON.fiConfiguration.LabelMap;
import com.banking.bankinglibrary.model.request.beans.AuthTokenInfoObj;

import com.banking.bankinglibrary.callsign.CallSignHelper;
import prefs.PreferenceKeys;

/** Sign-in helpers: labels, request checks, the sign-in request. */
public final class LoginUtils {

    private LoginUtils() {
    }

    /** The configured label for the user's language, else the string resource. */
    public static String getLabel(int defaultId, LabelMap labels) {
        String label = labels != null ? labels.getStringForLocale(Utils.getCurrentLocale()) : null;
        return label != null ? label : Utils.getStringForId(defaultId);
    }

    /** A sign-in needs a user name and a password. */
    public static boolean isValidLoginRequest(Intent intent, String encryptedUserName, String password) {
        return !TextUtils.isEmpty(encryptedUserName) && !TextUtils.isEmpty(password);
    }

    /** Whether another user than this one is saved for the current kind of user. */
    public static boolean hasDifferentSavedUser(String userName) {
        String saved = SecurePreferenceUtils.getStringForKey(
                PreferenceKeys.savedUserNameKey(ServiceManager.getInstance().isBmaUser()));
        return saved != null && !saved.isEmpty() && !saved.equals(userName);
    }

    /** The caller asked for the credentials back instead of a session (re-authentication). */
    public static boolean shouldReturnCredentials(String encryptedUserName, String password) {
        return PreferenceUtils.getBoolean("returnCredentials");
    }

    public static AuthTokenInfoObj buildAuthTokenInfo(Context context, Intent intent, String encryptedUserName, String password) {
        AuthTokenInfoObj request = new AuthTokenInfoObj();
        request.userName = SecurePreferenceUtils.decryptString(encryptedUserName);
        request.password = password;
        request.clientInfo = ServiceManager.getInstance().getClientInfo();
        request.sessionId = CallSignHelper.getSessionId();
        return request;
    }
}
