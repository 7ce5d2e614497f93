/*
 * Wraps one string; the no-argument constructor leaves it null, so getString may return null.
 */
package com.banking.bankinglibrary.model.JSON.fiConfiguration;

/** A configured text. */
public class ViewString {

    public String string;

    public ViewString() {
    }

    public ViewString(String string) {
        this.string = string;
    }

    public String getString() {
        return string;
    }
}
