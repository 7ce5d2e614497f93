package com.banking.bankinglibrary.model.datacontainer.p2p;

/** The user's P2P enrolment: whether registered, and the out-of-band check on file. */
public class P2PUserDataContainer {

    private String status;
    private String oobTrnxId;
    private boolean mobileResolveAllowed;

    /** REGISTERED, NOT_REGISTERED or AGREEMENT_NOT_ACCEPTED. */
    public String getStatus() {
        return status;
    }

    public boolean isRegistered() {
        return "REGISTERED".equalsIgnoreCase(status);
    }

    public String getOOBTrnxId() {
        return oobTrnxId;
    }

    public boolean isMobileResolveAllowed() {
        return mobileResolveAllowed;
    }
}
