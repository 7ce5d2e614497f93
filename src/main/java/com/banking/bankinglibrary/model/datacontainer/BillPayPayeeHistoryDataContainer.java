package com.banking.bankinglibrary.model.datacontainer;

import com.banking.bankinglibrary.model.datacontainer.schedulepayment.Payment;

import java.util.ArrayList;
import java.util.List;

/** The payment history of one payee (the answer of BillPayPayeePaymentHistoryInfoObj). */
public class BillPayPayeeHistoryDataContainer {

    private String payeeId;
    private List<Payment> payments;

    public String getPayeeId() {
        return payeeId;
    }

    public List<Payment> getPaymentList() {
        return payments != null ? payments : new ArrayList<>();
    }

    /** The payment of the id, or null. */
    public Payment findPaymentById(String paymentId) {
        for (Payment payment : getPaymentList()) {
            if (paymentId != null && paymentId.equals(payment.getPaymentId())) {
                return payment;
            }
        }
        return null;
    }
}
