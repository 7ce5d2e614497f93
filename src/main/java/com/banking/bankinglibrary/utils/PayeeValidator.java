package com.banking.bankinglibrary.utils;

import java.util.Arrays;
import java.util.List;

/**
 * The add-payee form's checks: a ZIP code of 5 digits or ZIP+4, a phone number of 10 digits (an
 * 11th, leading 1 allowed), and how the service's error codes are taken: a payee whose payment
 * address the directory does not know needs the full address (the form switches to it); a generic
 * code's message is not shown as it is.
 */
public final class PayeeValidator {

    /** The codes after which the payee must be added with its full payment address. */
    private static final List<String> FULL_ADDRESS_CODES = Arrays.asList("PAYEE_ADDRESS_REQUIRED", "MERCHANT_NOT_FOUND");

    /** The codes whose message says nothing of the payee itself. */
    private static final List<String> GENERIC_CODES = Arrays.asList("SYSTEM_ERROR", "GENERIC_ERROR", "UNKNOWN_ERROR");

    private PayeeValidator() {
    }

    public static boolean isValidZipCode(String zipCode) {
        return zipCode != null && zipCode.trim().matches("[0-9]{5}(-?[0-9]{4})?");
    }

    public static boolean isValidPhoneNumber(String phoneNumber) {
        String digits = phoneNumber != null ? phoneNumber.replaceAll("[^0-9]", "") : "";
        return digits.length() == 10 || (digits.length() == 11 && digits.startsWith("1"));
    }

    /** The bank asks for no payee phone number: it is optional on the form. */
    public static boolean isPhoneNumberRequired() {
        return false;
    }

    public static boolean requiresFullAddress(String errorCode) {
        return errorCode != null && FULL_ADDRESS_CODES.contains(errorCode);
    }

    public static boolean isGenericErrorCode(String errorCode) {
        return errorCode == null || GENERIC_CODES.contains(errorCode);
    }
}
