/*
 * Two public string fields with no defaults, so both start null.
 */
package com.banking.bankinglibrary.model.JSON.fiConfiguration;

/** Behavioural monitoring settings. */
public class BioCatchConfiguration extends FIConfiguration {

    public String vendorId;
    public String wupURL;
}
