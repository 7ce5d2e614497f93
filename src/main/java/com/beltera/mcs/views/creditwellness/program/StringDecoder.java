package com.beltera.mcs.views.creditwellness.program;

/**
 * The helper behind the card SDK's hidden strings, as its callers use it. It decodes nothing and
 * holds no text: each form that takes a text hands it back as given, and each form without
 * arguments gives a nonzero number, which callers divide by.
 */
public class StringDecoder {

    public static int substring() {
        return 1;
    }

    public static String substring(int key, String text) {
        return text;
    }

    public static int seed() {
        return 1;
    }

    public static int key() {
        return 1;
    }

    public static int keySeed() {
        return 1;
    }

    public static String decode(int key, String text) {
        return text;
    }

    public static String decode(String text, int key) {
        return text;
    }

    public static String decodeString(int key, String text) {
        return text;
    }

    public static String decodeString(String text, int key) {
        return text;
    }

    public static String decrypt(String text, int key) {
        return text;
    }
}
