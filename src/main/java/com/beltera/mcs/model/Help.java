package com.beltera.mcs.model;

/** The help page the screen on show asks for (its help id). */
public final class Help {
    private static final Help sharedInstance = new Help();

    private String opId;

    private Help() {
    }

    public static Help getSharedInstance() {
        return sharedInstance;
    }

    public String getOpId() {
        return opId;
    }

    public void setOpId(String opId) {
        this.opId = opId;
    }
}
