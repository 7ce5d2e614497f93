package com.beltera.mcs.sdk.exception;

/** CardAppSDK was asked for before CardAppSDK.initialize had run. */
public class CardAppNotInitializedException extends Exception {
    public CardAppNotInitializedException(String message) {
        super(message);
    }
}
