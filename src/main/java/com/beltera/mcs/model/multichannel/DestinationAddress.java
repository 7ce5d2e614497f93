package com.beltera.mcs.model.multichannel;

/** Destination Address of the card app (fields as the card server and the screens use them). */
public class DestinationAddress implements java.io.Serializable {
    private static final long serialVersionUID = 1L;

    private String address;
    private String bitPosition;
    private boolean primaryFlag;

    public String getAddress() {
        return address;
    }

    public String getBitPosition() {
        return bitPosition;
    }

    public boolean isPrimaryFlag() {
        return primaryFlag;
    }

}
