package com.banking.bankinglibrary.model.datacontainer.config;

/** A disclosure the user accepts or declines: its id and the version shown. */
public class Disclosure {

    public String disclosureId;
    public String version;

    public String getDisclosureId() {
        return disclosureId;
    }

    public String getVersion() {
        return version;
    }
}
