/*
 * riskThreshold defaults to 500; displayErrorMessage exists from the start but holds a null
 * string.
 */
package com.banking.bankinglibrary.model.JSON.fiConfiguration;

/** Device risk assessment settings. */
public class TasConfiguration extends FIConfiguration {

    public String tasClientInfoObj;
    public int riskThreshold = 500;
    public ViewString displayErrorMessage = new ViewString();
}
