/*
 * Holds a payee's id and that payee's automatic payment rules.
 */
package com.banking.bankinglibrary.model.datacontainer.billpay;

import com.banking.bankinglibrary.model.datacontainer.billpay.paymentrules.PaymentRule;

import java.util.ArrayList;
import java.util.List;

/** A payee's automatic payment rules (the answer of BillPayPaymentRulesInfoObj). */
public class PaymentRulesDataContainer {

    private String payeeId;
    private List<PaymentRule> paymentRules;

    public String getPayeeId() {
        return payeeId;
    }

    public List<PaymentRule> getPaymentRules() {
        // Stores an empty list in place of null, so rules added to the returned list stay in the
        // container.
        if (paymentRules == null) {
            paymentRules = new ArrayList<>();
        }
        return paymentRules;
    }
}
