package com.banking.bankinglibrary.model.datacontainer.p2p;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** The user's P2P payments, newest first. */
public class P2PPaymentsDataContainer {

    private List<P2PPaymentDataContainer> payments = new ArrayList<>();

    public List<P2PPaymentDataContainer> getPayments() {
        return payments;
    }

    /** Takes the payment of the id off the list. */
    public void removePayment(String id) {
        for (Iterator<P2PPaymentDataContainer> it = payments.iterator(); it.hasNext(); ) {
            if (it.next().getId().equals(id)) {
                it.remove();
            }
        }
    }
}
