package com.banking.bankinglibrary.model.datacontainer;

import com.banking.bankinglibrary.model.datacontainer.eBill.EBill;

import java.util.ArrayList;
import java.util.List;

/** The eBills an eBill query found (the answer of BillPayEBillInfoObj), newest first. */
public class EBillsDataContainer {

    private List<EBill> eBills;

    public List<EBill> geteBills() {
        if (eBills == null) {
            eBills = new ArrayList<>();
        }
        return eBills;
    }

    /** The newest eBill (the server sends them newest first), or null. */
    public EBill getLatestEBill() {
        return geteBills().isEmpty() ? null : eBills.get(0);
    }

    /** Keeps only the bills still unpaid. */
    public void postProcess() {
        geteBills().removeIf(bill -> !"UNPAID".equalsIgnoreCase(bill.getPaymentStatus()));
    }
}
