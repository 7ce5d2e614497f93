package com.banking.bankinglibrary.model.request.beans;

import com.banking.bankinglibrary.model.datacontainer.RDC.RDCAcceptRegistrationDataContainer;

/** Accepts the mobile deposit terms for the user; the answer is the session's RDCAcceptRegistrationDataContainer. */
public class RDCAcceptRegistrationInfoObj extends RDCSessionInfoObj<RDCAcceptRegistrationDataContainer> {

    public static final int REQUEST_TYPE = 1507;

    public RDCAcceptRegistrationInfoObj() {
        super(RDCAcceptRegistrationDataContainer.class);
    }

    @Override
    public int getRequestType() {
        return REQUEST_TYPE;
    }

    @Override
    public String getPath() {
        return "rdc/registration/accept";
    }
}
