package com.banking.bankinglibrary.utils;

import com.banking.bankinglibrary.R;

/** The names of the kinds of transaction a business user approves (u6.BridgeResponse.type). */
public final class AuthTypeHelper {

    private AuthTypeHelper() {
    }

    /** "Wire", "ACH payment", "Transfer", "Payroll"; null for a kind it does not know. */
    public static String getTypeName(String type) {
        if (type == null) {
            return null;
        }
        switch (type) {
            case "WIRE":
                return Utils.getStringForId(R.string.auth_type_wire);
            case "ACH":
                return Utils.getStringForId(R.string.auth_type_ach);
            case "TRANSFER":
                return Utils.getStringForId(R.string.auth_type_transfer);
            case "PAYROLL":
                return Utils.getStringForId(R.string.auth_type_payroll);
            default:
                return null;
        }
    }
}
