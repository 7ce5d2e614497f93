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

    // The order of the quick balance accounts (the sorting screen): the user's accounts come from
    // the signed-in session; the order and the accounts switched off are kept on this device
    // ("qb_account_order", "qb_hidden_accounts"). A result that comes while no screen listens
    // waits for the next screen that attaches.

    public interface ErrorCallback {
        void onSaveCompleted(com.banking.apigeeconnectionmodule.api.ApigeeConnection.ErrorType error);
    }

    public interface BalanceListCallback {
        void onBalancesLoaded(com.banking.apigeeconnectionmodule.api.ApigeeConnection.ErrorType error,
                              java.util.List<di.com.commonmodule.datacontainers.WearBalance> list);
    }

    private BalanceListCallback loadCallback;
    private ErrorCallback saveCallback;
    private com.banking.apigeeconnectionmodule.api.ApigeeConnection.ErrorType pendingLoadError;
    private java.util.List<di.com.commonmodule.datacontainers.WearBalance> pendingBalances;
    private com.banking.apigeeconnectionmodule.api.ApigeeConnection.ErrorType pendingSaveError;

    public com.banking.apigeeconnectionmodule.api.ApigeeConnection.ReturnType loadBalances(android.app.Activity activity, BalanceListCallback callback) {
        if (activity == null || !session.AppSession.getInstance().isLoggedIn()) {
            return com.banking.apigeeconnectionmodule.api.ApigeeConnection.ReturnType.FAILURE;
        }
        loadCallback = callback;
        pendingLoadError = null;
        NetworkRequests.send(activity, new com.banking.bankinglibrary.model.request.beans.AccountsInfoObj(), msg -> {
            com.banking.bankinglibrary.model.datacontainer.AccountsDataContainer data =
                    (com.banking.bankinglibrary.model.datacontainer.AccountsDataContainer) session.AppSession.getInstance()
                            .getDataContainer(com.banking.bankinglibrary.model.datacontainer.AccountsDataContainer.class.getName());
            java.util.List<di.com.commonmodule.datacontainers.WearBalance> balances = new java.util.ArrayList<>();
            com.banking.apigeeconnectionmodule.api.ApigeeConnection.ErrorType error;
            if (msg.arg1 != com.banking.bankinglibrary.services.NetworkService.SUCCESS || data == null) {
                error = com.banking.apigeeconnectionmodule.api.ApigeeConnection.ErrorType.GENERIC_ERROR;
            } else if (data.accounts.isEmpty()) {
                error = com.banking.apigeeconnectionmodule.api.ApigeeConnection.ErrorType.NO_ACCOUNTS;
            } else {
                error = com.banking.apigeeconnectionmodule.api.ApigeeConnection.ErrorType.SUCCESS;
                balances = orderBalances(data.accounts);
            }
            if (loadCallback != null) {
                loadCallback.onBalancesLoaded(error, balances);
            } else {
                pendingLoadError = error;
                pendingBalances = balances;
            }
        });
        return com.banking.apigeeconnectionmodule.api.ApigeeConnection.ReturnType.SUCCESS;
    }

    /** The accounts in the kept order (accounts the order does not know yet come last), each shown or not. */
    private java.util.List<di.com.commonmodule.datacontainers.WearBalance> orderBalances(
            java.util.List<com.banking.bankinglibrary.model.datacontainer.AccountsDataContainer.Account> accounts) {
        java.util.List<String> order = split(LoginPreferences.getString("qb_account_order"));
        java.util.List<String> hidden = split(LoginPreferences.getString("qb_hidden_accounts"));
        java.util.List<di.com.commonmodule.datacontainers.WearBalance> balances = new java.util.ArrayList<>();
        java.text.NumberFormat currency = java.text.NumberFormat.getCurrencyInstance(java.util.Locale.US);
        for (com.banking.bankinglibrary.model.datacontainer.AccountsDataContainer.Account account : accounts) {
            balances.add(new di.com.commonmodule.datacontainers.WearBalance(account.id, account.name,
                    currency.format(account.availableBalance), !hidden.contains(account.id)));
        }
        balances.sort(java.util.Comparator.comparingInt(balance -> {
            int index = order.indexOf(balance.accountId);
            return index < 0 ? Integer.MAX_VALUE : index;
        }));
        return balances;
    }

    private static java.util.List<String> split(String text) {
        return text == null || text.isEmpty() ? new java.util.ArrayList<>() : new java.util.ArrayList<>(java.util.Arrays.asList(text.split(",")));
    }

    /** Keeps the order and the accounts switched off; the callback hears the end. */
    public com.banking.apigeeconnectionmodule.api.ApigeeConnection.ReturnType saveOrder(android.app.Activity activity,
            java.util.List<di.com.commonmodule.datacontainers.WearBalance> list, ErrorCallback callback) {
        if (list == null) {
            return com.banking.apigeeconnectionmodule.api.ApigeeConnection.ReturnType.FAILURE;
        }
        saveCallback = callback;
        StringBuilder order = new StringBuilder();
        StringBuilder hidden = new StringBuilder();
        for (di.com.commonmodule.datacontainers.WearBalance balance : list) {
            order.append(order.length() > 0 ? "," : "").append(balance.accountId);
            if (!balance.enabled) {
                hidden.append(hidden.length() > 0 ? "," : "").append(balance.accountId);
            }
        }
        LoginPreferences.putString("qb_account_order", order.toString());
        LoginPreferences.putString("qb_hidden_accounts", hidden.toString());
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
            if (saveCallback != null) {
                saveCallback.onSaveCompleted(com.banking.apigeeconnectionmodule.api.ApigeeConnection.ErrorType.SUCCESS);
            } else {
                pendingSaveError = com.banking.apigeeconnectionmodule.api.ApigeeConnection.ErrorType.SUCCESS;
            }
        });
        return com.banking.apigeeconnectionmodule.api.ApigeeConnection.ReturnType.SUCCESS;
    }

    public void attachLoadCallback(BalanceListCallback callback) {
        loadCallback = callback;
        if (pendingLoadError != null) {
            com.banking.apigeeconnectionmodule.api.ApigeeConnection.ErrorType error = pendingLoadError;
            pendingLoadError = null;
            callback.onBalancesLoaded(error, pendingBalances);
        }
    }

    public void attachSaveCallback(ErrorCallback callback) {
        saveCallback = callback;
        if (pendingSaveError != null) {
            com.banking.apigeeconnectionmodule.api.ApigeeConnection.ErrorType error = pendingSaveError;
            pendingSaveError = null;
            callback.onSaveCompleted(error);
        }
    }

    public void detachCallbacks() {
        loadCallback = null;
        saveCallback = null;
    }

    // The watch (the accounts screen's wear steps). This program has no watch plug-in: a watch
    // counts as paired and connected as the wear settings ("wear_paired") say.

    /** Hears the watch's answers: 0 sync the accounts and the watch, 1 the accounts only. */
    public interface WearListener {
        void onWearAction(int action);
    }

    private WearListener wearListener;

    public boolean isWearSupported() {
        return isQuickBalanceAvailable();
    }

    public boolean isWearPaired() {
        return PreferenceUtils.getBoolean("wear_paired");
    }

    public boolean isWearConnected() {
        return isWearPaired();
    }

    public boolean isWearAppInstalled() {
        return isWearPaired();
    }

    public boolean hasWearPermission() {
        return PreferenceUtils.getBoolean("wear_enabled");
    }

    public void setListener(WearListener listener) {
        wearListener = listener;
    }

    public void connect() {
    }

    /** Asks the watch what it needs: with quick balance on, the accounts and the watch. */
    public void requestStatus() {
        if (wearListener != null && isWearConnected()) {
            wearListener.onWearAction(isQuickBalanceEnabled() ? 0 : 1);
        }
    }

    /** Keeps the accounts of the session for the quick balance and the watch. */
    public void syncAccounts() {
        Object accounts = session.AppSession.getInstance().getDataContainer(
                com.banking.bankinglibrary.model.datacontainer.AccountDetailsDataContainer.class.getName());
        PreferenceUtils.putBoolean("wear_accounts_synced", accounts != null);
    }

    /** Hands the synced accounts to the watch. */
    public void syncWear() {
        PreferenceUtils.putBoolean("wear_synced", PreferenceUtils.getBoolean("wear_accounts_synced"));
    }
}
