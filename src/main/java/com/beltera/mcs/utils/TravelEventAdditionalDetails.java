package com.beltera.mcs.utils;

/**
 * Holds the additional travel details that the card list's response carries with its status.
 */
public class TravelEventAdditionalDetails {
    private static TravelEventAdditionalDetails sharedInstance;

    private Object additionalInfo;

    public static synchronized TravelEventAdditionalDetails getSharedInstance() {
        if (sharedInstance == null) {
            sharedInstance = new TravelEventAdditionalDetails();
        }
        return sharedInstance;
    }

    public Object getAdditionalInfo() {
        return additionalInfo;
    }

    public void setAdditionalInfo(Object additionalInfo) {
        this.additionalInfo = additionalInfo;
    }
}
