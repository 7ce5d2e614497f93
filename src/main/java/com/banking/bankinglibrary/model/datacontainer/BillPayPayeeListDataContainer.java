package com.banking.bankinglibrary.model.datacontainer;

import com.banking.bankinglibrary.model.datacontainer.payee.Payee;

import java.util.ArrayList;
import java.util.List;

/** The user's payees (the answer of BillPayPayeesInfoObj). */
public class BillPayPayeeListDataContainer {

    private List<Payee> payees;

    public List<Payee> getPayees() {
        if (payees == null) {
            payees = new ArrayList<>();
        }
        return payees;
    }

    /** A payee the user just added joins the list. */
    public void addPayee(Payee payee) {
        if (payee != null) {
            getPayees().add(payee);
        }
    }
}
