package com.banking.bankinglibrary.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/** Runtime permission requests and their explanations. */
public final class PermissionUtils {

    /** The scheme of this app's settings page URI. */
    public static final String PACKAGE_SCHEME = "package";

    private static boolean requesting;

    private PermissionUtils() {
    }

    public static boolean isRequesting() {
        return requesting;
    }

    public static void setRequesting(boolean value) {
        requesting = value;
    }

    public static boolean isGranted(int[] grantResults) {
        return grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean needsPermission(Activity activity, String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED;
    }

    public static void request(Activity activity, String permission, int requestCode) {
        requesting = true;
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
    }

    public static void showExplanation(Activity activity, int titleId, int messageId, boolean finishOnClose) {
        new AlertDialog.Builder(activity).setTitle(titleId).setMessage(messageId)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (finishOnClose) {
                        activity.finish();
                    }
                }).show();
    }

    public static void showExplanationDialog(Activity activity, int titleId, int messageId) {
        showExplanation(activity, titleId, messageId, false);
    }

    public static boolean isPermissionMissing(android.content.Context context, String permission) {
        return needsPermission(context, permission);
    }

    public static void showDeniedDialog(Activity activity, int titleId, int messageId) {
        showExplanationDialog(activity, titleId, messageId);
    }

    public static void setRequestPending(boolean pending) {
        setRequesting(pending);
    }

    public static void showPermissionDeniedDialog(Activity activity, int titleId, int messageId) {
        showExplanationDialog(activity, titleId, messageId);
    }

    /** Whether a permission request of the program waits for the user's answer. */
    public static boolean isRequestPending() {
        return requesting;
    }

    public static boolean needsPermission(android.content.Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED;
    }

    /** True when the permission is held; else the fragment asks for it (its onRequestPermissionsResult hears the answer). */
    public static boolean checkOrRequestPermission(androidx.fragment.app.Fragment fragment, String permission, int requestCode) {
        if (!needsPermission(fragment.requireContext(), permission)) {
            return true;
        }
        requestPermission(fragment, permission, requestCode);
        return false;
    }

    /** Asks for the permission on behalf of the fragment, whose onRequestPermissionsResult hears the answer. */
    public static void requestPermission(androidx.fragment.app.Fragment fragment, String permission, int requestCode) {
        requesting = true;
        fragment.requestPermissions(new String[]{permission}, requestCode);
    }

    public static void setPermissionRequestActive(boolean value) {
        requesting = value;
    }

    /** Whether the permission must still be asked for (the P2P screens' name). */
    public static boolean hasPermission(android.content.Context context, String permission) {
        return needsPermission(context, permission);
    }

    public static boolean shouldRequestPermission(android.content.Context context, String permission) {
        return needsPermission(context, permission);
    }

    public static boolean allGranted(int[] grantResults) {
        return areAllGranted(grantResults);
    }

    /** Before Android 6 permissions are granted at install: none is asked for. */
    public static boolean isLegacyPermissionModel() {
        return android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M;
    }

    public static boolean isPermissionCheckSkipped() {
        return isLegacyPermissionModel();
    }

    /** Whether every permission asked for was granted (none asked for: false). */
    public static boolean areAllGranted(int[] grantResults) {
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** True when the permission is held; else asks for it (the answer comes with requestCode) and answers false. */
    public static boolean requestPermissionIfNeeded(Activity activity, String permission, int requestCode) {
        if (!needsPermission(activity, permission)) {
            return true;
        }
        request(activity, permission, requestCode);
        return false;
    }

    /** PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED. */
    public static int checkPermission(android.content.Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    public static void setRequestInProgress(boolean value) {
        setRequesting(value);
    }

    public static boolean isRequestInProgress() {
        return requesting;
    }

    /** Whether the permission must still be asked for. */
    public static boolean shouldRequest(android.content.Context context, String permission) {
        return needsPermission(context, permission);
    }

    public static boolean isPreMarshmallow() {
        return isLegacyPermissionModel();
    }

    public static boolean isPermissionCheckDisabled() {
        return isLegacyPermissionModel();
    }

    public static boolean isPermissionDenied(android.content.Context context, String permission) {
        return needsPermission(context, permission);
    }
}
