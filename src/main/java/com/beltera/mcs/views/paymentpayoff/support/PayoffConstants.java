package com.beltera.mcs.views.paymentpayoff.support;

/**
 * The payment amount types the payment screens offer, in the order they list them.
 */
public class PayoffConstants {

    private static final String MIN_DUE = "MIN_DUE";
    private static final String STATEMENT_BALANCE = "STATEMENT_BALANCE";
    private static final String CURRENT_BALANCE = "CURRENT_BALANCE";
    private static final String FIXED_AMOUNT = "FIXED_AMOUNT";
    private static final String OTHER_AMOUNT = "OTHER_AMOUNT";

    /**
     * The amount types of an auto pay plan, in display order.
     */
    public static String[] getAutoPayOrder() {
        return new String[]{MIN_DUE, STATEMENT_BALANCE, CURRENT_BALANCE, FIXED_AMOUNT};
    }

    /**
     * The amount types of a one time payment, in display order.
     */
    public static String[] getOneTimePaymentOrder() {
        return new String[]{MIN_DUE, STATEMENT_BALANCE, CURRENT_BALANCE, OTHER_AMOUNT};
    }
}
