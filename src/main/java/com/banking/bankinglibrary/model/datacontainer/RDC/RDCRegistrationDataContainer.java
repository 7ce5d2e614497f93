package com.banking.bankinglibrary.model.datacontainer.RDC;

/** The registration status check's answer: with it, the capture library the FI uses (MANUAL turns auto capture off). */
public class RDCRegistrationDataContainer extends RDCAcceptRegistrationDataContainer {

    private String library;

    public String getLibrary() {
        return library;
    }
}
