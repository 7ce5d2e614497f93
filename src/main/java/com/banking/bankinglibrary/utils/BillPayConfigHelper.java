package com.banking.bankinglibrary.utils;

import com.banking.bankinglibrary.model.JSON.fiConfiguration.FISpecificConfiguration;
import com.banking.bankinglibrary.model.JSON.userConfiguration.BillPayConfiguration;

import config.ConfigLoader;

/** Bill pay settings of the FI configuration. */
public final class BillPayConfigHelper {

    private BillPayConfigHelper() {
    }

    /** SEND_ON when the FI's feature "billPaySendOn" is on, else DELIVER_BY. */
    public static BillPayConfiguration.BillPayPaymentModel getPaymentModel() {
        return ConfigLoader.getConfiguration(FISpecificConfiguration.class).isFeatureEnabled("billPaySendOn")
                ? BillPayConfiguration.BillPayPaymentModel.SEND_ON : BillPayConfiguration.BillPayPaymentModel.DELIVER_BY;
    }

    /** Whether the FI configuration turns the feature on. */
    public static boolean isFeatureEnabled(String name) {
        return ConfigLoader.getConfiguration(FISpecificConfiguration.class).isFeatureEnabled(name);
    }
}
