package com.banking.bankinglibrary.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/** Encodes identifiers for the device session (Base64 of the UTF-8 bytes, no line breaks). */
public final class StringEncoder {

    private StringEncoder() {
    }

    public static String encode(String value) {
        return value == null ? "" : Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
