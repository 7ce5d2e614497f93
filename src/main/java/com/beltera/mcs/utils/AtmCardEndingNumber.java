package com.beltera.mcs.utils;

/** Card number endings as screen readers should say them: digit by digit ("1, 2, 3, 4"). */
public final class AtmCardEndingNumber {
    private AtmCardEndingNumber() {
    }

    public static String getCommaSeparatedString(String number) {
        if (number == null) {
            return "";
        }
        StringBuilder spoken = new StringBuilder();
        for (int i = 0; i < number.length(); i++) {
            if (spoken.length() > 0) {
                spoken.append(", ");
            }
            spoken.append(number.charAt(i));
        }
        return spoken.toString();
    }
}
