package com.banking.bankinglibrary.model.datacontainer.p2p;

/** The fee answer: the payment as it would be sent at each speed the request asked about. */
public class P2PPaymentFeeDataContainer {

    private P2PPaymentDataContainer standardPayment;
    private P2PPaymentDataContainer expeditedPayment;

    public P2PPaymentDataContainer getStandardPayment() {
        return standardPayment;
    }

    public P2PPaymentDataContainer getExpeditedPayment() {
        return expeditedPayment;
    }
}
