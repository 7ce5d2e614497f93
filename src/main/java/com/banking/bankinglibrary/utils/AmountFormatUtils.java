package com.banking.bankinglibrary.utils;

import java.math.BigDecimal;

/** Amounts as the server takes them. */
public final class AmountFormatUtils {

    private AmountFormatUtils() {
    }

    /** The plain decimal of a shown amount: "$1,234.50" gives "1234.50"; text that is no amount throws. */
    public static String normalize(String amount) {
        return new BigDecimal(amount.replace("$", "").replace(Utils.getGroupSeparator(), "").replace(",", "").trim())
                .setScale(2, java.math.RoundingMode.HALF_UP).toPlainString();
    }
}
