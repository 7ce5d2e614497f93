package com.banking.bankinglibrary.utils;

/** The order and quick-balance choice of the user's accounts. */
public final class AccountOrderManager {

    private static final AccountOrderManager INSTANCE = new AccountOrderManager();

    public static AccountOrderManager getInstance() {
        return INSTANCE;
    }

    /** Whether the user turned quick balance on. */
    public boolean isQuickBalanceEnabled() {
        return PreferenceUtils.getBoolean("qb_enabled");
    }

    /** Whether the FI offers quick balance. */
    public boolean isQuickBalanceAvailable() {
        return Utils.isQuickBalanceFeatureEnabled();
    }

    // Quick balance setup: this device asks the server for a token of its own, which shows the
    // balances before sign-in.

    /** Hears the token request's end: 0 the token is stored, 1 it failed. */
    public interface AuthCallback {
        void onAuth2TokenResponse(int status);
    }

    private AuthCallback authCallback;

    public void setAuthCallback(AuthCallback callback) {
        authCallback = callback;
    }

    public boolean isQuickBalanceFeatureEnabled() {
        return isQuickBalanceAvailable();
    }

    /** Whether this OS keeps the quick balance token (Android 6 and later). */
    public boolean isApiSupported() {
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M;
    }

    // The quick access screen's rows.

    /** The quick balance row shows when the FI offers quick balance and this OS keeps its token. */
    public boolean isCurrentDeviceRowVisible() {
        return isQuickBalanceAvailable() && isApiSupported();
    }

    /** The wear row shows only with a paired watch, which this program has no plug-in for. */
    public boolean isWearRowVisible() {
        return isQuickBalanceAvailable() && PreferenceUtils.getBoolean("wear_paired");
    }

    public String getCurrentDeviceStateText() {
        return Utils.getString(isQuickBalanceEnabled() ? com.banking.bankinglibrary.R.string.qb_state_on
                : com.banking.bankinglibrary.R.string.qb_state_off);
    }

    public String getWearStateText() {
        return Utils.getString(PreferenceUtils.getBoolean("wear_enabled") ? com.banking.bankinglibrary.R.string.qb_state_on
                : com.banking.bankinglibrary.R.string.qb_state_off);
    }

    /** The quick balance list can be sorted by the fixed orders (name, balance). */
    public boolean isSortingSupported() {
        return isQuickBalanceEnabled();
    }

    /** The user can also put the quick balance accounts in an order of their own. */
    public boolean isCustomOrderSupported() {
        return isQuickBalanceEnabled();
    }

    /** Forgets the accounts quick balance showed. */
    public void clearQuickBalanceAccounts() {
        LoginPreferences.remove("qb_accounts");
        PreferenceUtils.putBoolean("qb_enabled", false);
    }

    /** Quick balance is set up for this user: the user id the token belongs to. */
    public void startQuickBalanceSetup() {
        LoginPreferences.putString("qb_enabled_id", session.AppSession.getInstance().getUserId());
    }

    public void onQuickBalanceEnabled() {
        PreferenceUtils.putBoolean("qb_enabled", true);
    }

    /** Asks the server for this device's quick balance token; the callback hears the end. */
    public void requestOAuthToken() {
        final com.banking.bankinglibrary.model.request.beans.QuickBalanceTokenInfoObj request =
                new com.banking.bankinglibrary.model.request.beans.QuickBalanceTokenInfoObj();
        final String baseUrl = com.banking.bankinglibrary.services.NetworkService.getServiceUrl(Utils.getAppContext());
        final android.os.Handler main = new android.os.Handler(android.os.Looper.getMainLooper());
        new Thread(() -> {
            android.os.Message msg = com.banking.bankinglibrary.services.NetworkService.send(baseUrl, request);
            main.post(() -> {
                int status = msg.arg1 == com.banking.bankinglibrary.services.NetworkService.SUCCESS && request.token != null ? 0 : 1;
                if (status == 0) {
                    LoginPreferences.putString("qb_oauth_token", request.token);
                }
                if (authCallback != null) {
                    authCallback.onAuth2TokenResponse(status);
                }
            });
        }).start();
    }
}
