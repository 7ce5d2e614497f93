package com.banking.bankinglibrary.model.datacontainer.p2p;

/** How fast a payment reaches its recipient; transferSpeed is the text shown for it. */
public enum P2PTransferSpeedEnum {
    STANDARD("Standard"),
    NEXT_DAY("Next Day");

    public final String transferSpeed;

    P2PTransferSpeedEnum(String transferSpeed) {
        this.transferSpeed = transferSpeed;
    }

    public String value() {
        return name();
    }
}
