/*
 * Tests whether a whole string fits a regular expression.
 */
package com.beltera.mcs.dynamicworkflow.views.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ValidationUtils {
    /**
     * Both arguments must be non-null, otherwise the result is false. matches() requires the
     * entire input to fit, not just a substring. The pattern is compiled again on each call.
     */
    public static boolean patterMatches(String input, String pattern) {
        if (input != null && pattern != null) {
            Pattern mPattern = Pattern.compile(pattern);
            Matcher mMatcher = mPattern.matcher(input);
            return mMatcher.matches();
        } else {
            return false;
        }
    }
}
