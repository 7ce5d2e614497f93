package com.banking.bankinglibrary.model.datacontainer;

import com.banking.bankinglibrary.model.datacontainer.payee.Payee;

/** One payee with its details (the answer of BillPayPayeeInfoObj and BillPayPayeeUpdateInfoObj). */
public class BillPayPayeeDataContainer {

    private Payee payee;

    public BillPayPayeeDataContainer() {
    }

    public BillPayPayeeDataContainer(Payee payee) {
        this.payee = payee;
    }

    public Payee getPayee() {
        return payee;
    }
}
