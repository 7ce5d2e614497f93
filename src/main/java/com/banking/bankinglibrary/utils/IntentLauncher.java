package com.banking.bankinglibrary.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.banking.bankinglibrary.activities.AccountDetailActivity;

import routing.Router;

/** Starts the bank's main screens. */
public final class IntentLauncher {

    private IntentLauncher() {
    }

    /** Whether the transfer screen fetches its own accounts (transfer accounts) rather than reading the session's. */
    public static boolean isTransferAccountsEnabled() {
        return Utils.isModuleEnabled("TransferAccounts");
    }

    /** Whether the FI shows the deposit-insurance notice on every page. */
    public static boolean isEnabled() {
        return Utils.isModuleEnabled("Fdic");
    }

    /**
     * Follows the router: to the screen the intent names (an account's details), or with extras
     * (a Bundle, or none) back to the accounts (the dashboard).
     */
    public static void launch(Router router, Activity activity, android.os.Parcelable target) {
        if (target instanceof Intent) {
            activity.startActivity((Intent) target);
        } else {
            openAccounts(router, activity, (Bundle) target);
        }
    }

    /** Opens the accounts (the dashboard, AccountDetailActivity), clearing the screens above it. */
    public static void openAccounts(Router router, Activity activity, Bundle extras) {
        openAccountsWithOptions(router, activity, extras, true, false, false);
    }

    /**
     * Opens the accounts (the dashboard).
     *
     * @param clearTop     Whether the screens above the dashboard close.
     * @param refresh      Whether the dashboard reloads the accounts.
     * @param fromSettings Whether the user comes from the account preferences.
     */
    public static void openAccountsWithOptions(Router router, Activity activity, Bundle extras,
                                               boolean clearTop, boolean refresh, boolean fromSettings) {
        Intent intent = new Intent(activity, AccountDetailActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.putExtra("refresh", refresh);
        intent.putExtra("fromSettings", fromSettings);
        if (clearTop) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        activity.startActivity(intent);
    }

    /** Brings the dashboard back to the front. */
    public static void reopenAccounts(Router router, Activity activity, Bundle extras, boolean refresh) {
        Intent intent = new Intent(activity, AccountDetailActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.putExtra("refresh", refresh);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        activity.startActivity(intent);
    }

    /** Starts the screen; clearTop closes the screens above it, finishCurrent this one. */
    public static void launch(Router router, Activity activity, Intent intent, boolean clearTop, boolean finishCurrent) {
        if (clearTop) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        activity.startActivity(intent);
        if (finishCurrent) {
            activity.finish();
        }
    }
}
