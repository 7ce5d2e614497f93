package com.banking.bankinglibrary.model.JSON.fiConfiguration;

/** The base of the FI configuration objects the server sends. */
public class FIConfiguration {
}
