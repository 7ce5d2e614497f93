package com.banking.bankinglibrary.utils;

import com.banking.bankinglibrary.R;

/** The bank's promotions on account details, which the FI turns on. */
public final class PromotionUtils {

    private PromotionUtils() {
    }

    public static boolean isHostPromotionsEnabled() {
        return Utils.isModuleEnabled("HostPromotions");
    }

    public static String getHostPromotionHeader() {
        return Utils.getString(R.string.host_promotion_header);
    }

    public static String getHostPromotionFooter() {
        return Utils.getString(R.string.host_promotion_footer);
    }
}
