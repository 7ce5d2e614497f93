package com.banking.bankinglibrary.model.datacontainer.p2p;

/** The bank's P2P settings: the support number, the smallest payment and the amount above which an e-mail payment needs a shared secret. */
public class P2PFIDataContainer {

    private String phoneNumber;
    private P2PMoney minTransferAmount;
    private P2PMoney sharedSecretThresholdAmount;

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public P2PMoney getMinTransferAmount() {
        return minTransferAmount;
    }

    public P2PMoney getSharedSecretThresholdAmount() {
        return sharedSecretThresholdAmount;
    }
}
