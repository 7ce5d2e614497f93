/*
 * Saves the sign-in page's current image URL and reads its insurance text, both through
 * PreferenceUtils.
 */
package com.banking.bankinglibrary.utils;

/** The sign-in page's branding image and deposit-insurance text. */
public final class ImageUrlStore {

    public static final String KEY_LOGIN_IMAGE_CURRENT_URL = "KEY_LOGIN_IMAGE_CURRENT_URL";

    private ImageUrlStore() {
    }

    public static void save(String url) {
        PreferenceUtils.putString(KEY_LOGIN_IMAGE_CURRENT_URL, url);
    }

    public static InsuranceInfo getInsuranceInfo() {
        return new InsuranceInfo(PreferenceUtils.getString("insuranceText"));
    }

    /** The deposit-insurance notice shown under the sign-in form. */
    public static class InsuranceInfo {
        private final String text;

        /**
         * getInsuranceInfo builds this from the stored insuranceText value.
         */
        InsuranceInfo(String text) {
            this.text = text;
        }

        /**
         * Null text and empty text both count as empty, so callers can hide the notice in either
         * case.
         */
        public boolean isEmpty() {
            return text == null || text.isEmpty();
        }

        public String getText() {
            return text;
        }

        /**
         * Screen readers get the same text that is shown.
         */
        public String getContentDescription() {
            return text;
        }
    }
}
