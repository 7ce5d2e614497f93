package com.banking.bankinglibrary.utils;

import com.banking.bankinglibrary.model.JSON.fiConfiguration.FISpecificConfiguration;
import com.banking.bankinglibrary.model.datacontainer.AccountDetailsDataContainer;
import com.banking.bankinglibrary.model.datacontainer.common.Account;

import config.ConfigLoader;
import session.AppSession;

/**
 * The FI's branding of the accounts screen, from its configured labels: the toolbar's logo,
 * background image and colors ("#RRGGBB"; 0 when none is set).
 */
public final class BrandConfig {

    private BrandConfig() {
    }

    private static String label(String key) {
        return ConfigLoader.getConfiguration(FISpecificConfiguration.class).labels.get(key);
    }

    private static int color(String key) {
        String value = label(key);
        return value != null && !value.isEmpty() ? android.graphics.Color.parseColor(value) : 0;
    }

    public static String getToolbarLogoUrl() {
        return label("toolbarLogoUrl");
    }

    public static String getBackgroundImageUrl() {
        return label("accountsBackgroundImageUrl");
    }

    public static int getIconTintColor() {
        return color("toolbarIconTintColor");
    }

    public static int getToolbarColor() {
        return color("toolbarColor");
    }

    /** An account held at an outside broker: it opens the broker's feature, not its history. */
    public static boolean isExternalBrokerAccount(Account account) {
        return "EXTERNAL_BROKER".equalsIgnoreCase(account.getAccountType());
    }

    /** The accounts answer kept in the session. */
    public static AccountDetailsDataContainer getAccountDetailsDataContainer() {
        return (AccountDetailsDataContainer) AppSession.getInstance().getDataContainer(AccountDetailsDataContainer.class.getName());
    }
}
