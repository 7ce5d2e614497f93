package com.beltera.mcs.views.paymentpayoff;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.beltera.mcs.R;

import java.util.Map;

/**
 * The fixed sections of the payment portfolio screen (one-time payment, autopay, payment accounts,
 * payment history): kept by name so that the screen can put them in the order its dynamic link
 * groups give.
 */
public class PaymentPortfolioUiHelper {

    /**
     * The fixed sections, in their default order, each with the group key that names it and the
     * id of its view.
     */
    public enum PAYMENT_PAYOFF_STATIC_SECTIONS {
        ONE_TIME_PAYMENT("one_time_payment", R.id.layout_one_time_payment),
        AUTO_PAY("auto_pay", R.id.layout_auto_pay),
        MANAGE_FUNDING_ACCOUNT("manage_funding_account", R.id.layout_manage_funding_account),
        PAYMENT_HISTORY("payment_history", R.id.layout_payment_history);

        private final String key;
        private final int viewId;

        PAYMENT_PAYOFF_STATIC_SECTIONS(String key, int viewId) {
            this.key = key;
            this.viewId = viewId;
        }

        /**
         * The section a group key names, or null.
         */
        public static PAYMENT_PAYOFF_STATIC_SECTIONS fromKey(String key) {
            for (PAYMENT_PAYOFF_STATIC_SECTIONS section : values()) {
                if (section.key.equalsIgnoreCase(key)) {
                    return section;
                }
            }
            return null;
        }
    }

    private static PaymentPortfolioUiHelper instance;

    public static synchronized PaymentPortfolioUiHelper getInstance() {
        if (instance == null) {
            instance = new PaymentPortfolioUiHelper();
        }
        return instance;
    }

    /**
     * Puts the fixed sections into the container in their default order and keeps each view under
     * its section's name.
     */
    public void buildDefaultUiWithOrder(Activity activity, ViewGroup container, Map sectionViews) {
        if (container == null) {
            return;
        }
        for (PAYMENT_PAYOFF_STATIC_SECTIONS section : PAYMENT_PAYOFF_STATIC_SECTIONS.values()) {
            View view = activity.findViewById(section.viewId);
            if (view != null) {
                sectionViews.put(section.name(), view);
            }
        }
        container.removeAllViews();
        for (PAYMENT_PAYOFF_STATIC_SECTIONS section : PAYMENT_PAYOFF_STATIC_SECTIONS.values()) {
            View view = (View) sectionViews.get(section.name());
            if (view != null) {
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                container.addView(view);
            }
        }
    }
}
