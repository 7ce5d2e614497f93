package com.banking.bankinglibrary.model.request.beans;

import com.banking.bankinglibrary.model.datacontainer.RDC.RDCRegistrationDataContainer;

/** Asks for the user's mobile deposit registration status; the answer is the session's RDCRegistrationDataContainer. */
public class RDCRegistrationInfoObj extends RDCSessionInfoObj<RDCRegistrationDataContainer> {

    public static final int REQUEST_TYPE = 1506;

    public RDCRegistrationInfoObj() {
        super(RDCRegistrationDataContainer.class);
    }

    @Override
    public int getRequestType() {
        return REQUEST_TYPE;
    }

    @Override
    public String getPath() {
        return "rdc/registration";
    }
}
