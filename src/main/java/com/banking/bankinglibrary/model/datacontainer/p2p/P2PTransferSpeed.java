package com.banking.bankinglibrary.model.datacontainer.p2p;

/** A row of the delivery speed list: the speed and its fee text. */
public class P2PTransferSpeed {

    private final P2PTransferSpeedEnum deliverySpeed;
    private final String fee;

    public P2PTransferSpeed(P2PTransferSpeedEnum deliverySpeed, String fee) {
        this.deliverySpeed = deliverySpeed;
        this.fee = fee;
    }

    public P2PTransferSpeedEnum getDeliverySpeed() {
        return deliverySpeed;
    }

    public String getFee() {
        return fee;
    }
}
