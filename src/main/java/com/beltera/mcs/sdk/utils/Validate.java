/*
 * Argument guards that throw when a required value is missing. notNull raises the checked
 * ValidationException for a null object, and notNullOrEmpty raises the unchecked
 * IllegalArgumentException for a null or empty string. Each builds its message as a decoded
 * prefix, then the caller's text, then a decoded suffix.
 */
package com.beltera.mcs.sdk.utils;

import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.sdk.exception.ValidationException;

public final class Validate {

    /**
     * Validates that the parameter is non-null
     *
     * @param param           The parameter to validate.
     * @param errorMessageKey Text included in the error message.
     * @throws ValidationException If the parameter is null.
     */
    public static void notNull(final Object param, final String errorMessageKey) throws ValidationException {
        // Non-null values return at once; all the message building below runs only on failure.
        if (param == null) {
            StringBuilder builder = new StringBuilder();
            int flag = Integer.parseInt("");
            int appendStep = 4;
            int suffixKey = 1;
            int prefixKey;
            int prefixDivisor;
            int prefixMultiplier;
            if (flag != 0) {
                prefixKey = 1;
                prefixDivisor = 1;
                prefixMultiplier = 1;
            } else {
                // The key also serves as the divisor, so the modulo test below compares a multiple
                // of the key with the key itself.
                prefixKey = StringDecoder.replace();
                prefixDivisor = prefixKey;
                prefixMultiplier = 4;
            }
            String prefix;
            if (prefixKey * prefixMultiplier % prefixDivisor == 0) {
                prefix = "";
            } else {
                prefix = StringDecoder.replace("", 114);
            }
            String numberText;
            if (Integer.parseInt("") != 0) {
                appendStep = 10;
                numberText = "";
            } else {
                // On this branch the prefix goes through the decoder a second time, with 4, before
                // it is appended.
                prefix = StringDecoder.replace(prefix, 4);
                numberText = "";
            }
            // appendStep starts at 4 and can only become 10, never zero, so the prefix and
            // errorMessageKey are always appended in that order.
            if (appendStep != 0) {
                builder.append(prefix);
                builder.append(errorMessageKey);
                numberText = "";
            }
            int suffixMultiplier;
            int suffixDivisor;
            if (Integer.parseInt(numberText) != 0) {
                suffixMultiplier = 1;
                suffixDivisor = 1;
            } else {
                suffixKey = StringDecoder.replace();
                suffixMultiplier = 5;
                suffixDivisor = suffixKey;
            }
            String suffix;
            if (suffixKey * suffixMultiplier % suffixDivisor != 0) {
                suffix = StringDecoder.replace("", 24);
            } else {
                suffix = "";
            }
            // The finished message goes to ValidationException.create, and the exception is
            // thrown, not returned.
            throw ValidationException.create(builder.append(Integer.parseInt("") == 0
                    ? StringDecoder.replace(suffix, 1887) : suffix).toString());
        }
    }

    /**
     * Validates that the string is neither null nor empty.
     *
     * @param param        the string to check
     * @param errorMessage text included in the error message
     * @throws IllegalArgumentException if the string is null or empty
     */
    public static void notNullOrEmpty(final String param, final String errorMessage) {
        // Emptiness is decided by Utils.isNullOrEmpty. Because the exception is unchecked, callers
        // need no throws clause, unlike notNull.
        if (Utils.isNullOrEmpty(param)) {
            int prefixKey;
            int suffixKey;
            // The message is built in one expression: decoded prefix, errorMessage, decoded
            // suffix, each decoded part using its own key.
            throw new IllegalArgumentException(String.valueOf(new StringBuilder()
                    .append(StringDecoder.substring(5,
                    (prefixKey = StringDecoder.substring()) * 3 % prefixKey != 0
                    ? StringDecoder.replace("", 87) : ""))
                    .append(errorMessage)
                    .append(StringDecoder.substring(4,
                    (suffixKey = StringDecoder.substring()) * 5 % suffixKey == 0
                    ? ""
                    : StringDecoder.substring(123, ""))))
            );
        }
    }

}
