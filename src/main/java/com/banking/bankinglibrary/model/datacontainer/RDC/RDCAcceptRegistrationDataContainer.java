package com.banking.bankinglibrary.model.datacontainer.RDC;

import com.google.gson.annotations.SerializedName;

/**
 * The user's mobile deposit registration as the server gives it: its status (OK, NOT_REGISTERED,
 * PENDING, DISABLED, ERROR) and the page to show with it (XHTML, base 64). The answer to the
 * acceptance of the terms.
 */
public class RDCAcceptRegistrationDataContainer {

    private String registrationStatus;
    @SerializedName("xhtml")
    private String xhtml;

    public String getRegistrationStatus() {
        return registrationStatus;
    }

    public String getXHTML() {
        return xhtml;
    }
}
