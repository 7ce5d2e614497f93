package com.beltera.mcs.dynamicworkflow.views.creator.labels;

/**
 * The label form of the hidden-string helper. Like the helper it extends, it decodes nothing and
 * holds no text; files that use both forms reach the other through this one.
 */
public class StringDecoder extends com.beltera.mcs.views.creditwellness.program.StringDecoder {

    public static int replace() {
        return 1;
    }

    public static String replace(String text, int key) {
        return text;
    }
}
