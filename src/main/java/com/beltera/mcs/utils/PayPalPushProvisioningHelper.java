package com.beltera.mcs.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps what a PayPal push provisioning that was started needs when PayPal sends the user back
 * (a deep link): the card being added and PayPal's referral id for it.
 */
public class PayPalPushProvisioningHelper {
    static final String PREFERENCES = "paypal_push_provisioning";
    static final String KEY_CARD_REFERENCE_ID = "cardReferenceId";
    static final String KEY_REFERRAL_ID = "referralId";

    private static final PayPalPushProvisioningHelper instance = new PayPalPushProvisioningHelper();

    private PayPalPushProvisioningHelper() {
    }

    public static PayPalPushProvisioningHelper getInstance() {
        return instance;
    }

    /** Keeps the card and PayPal's referral id of the provisioning that was started. */
    public void savePayPalProvisioningInfo(Context context, String cardReferenceId, String referralId) {
        preferences(context).edit()
                .putString(KEY_CARD_REFERENCE_ID, cardReferenceId)
                .putString(KEY_REFERRAL_ID, referralId)
                .apply();
    }

    /** The provisioning that was started, or null when none was. */
    public PayPalProvisionInfo getPayPalInfo(Context context) {
        SharedPreferences preferences = preferences(context);
        String cardReferenceId = preferences.getString(KEY_CARD_REFERENCE_ID, null);
        if (cardReferenceId == null) {
            return null;
        }
        return new PayPalProvisionInfo(cardReferenceId, preferences.getString(KEY_REFERRAL_ID, null));
    }

    private static SharedPreferences preferences(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public static class PayPalProvisionInfo {
        private final String cardReferenceId;
        private final String referralId;

        PayPalProvisionInfo(String cardReferenceId, String referralId) {
            this.cardReferenceId = cardReferenceId;
            this.referralId = referralId;
        }

        public String getCardReferenceId() {
            return cardReferenceId;
        }

        public String getReferralId() {
            return referralId;
        }
    }
}
