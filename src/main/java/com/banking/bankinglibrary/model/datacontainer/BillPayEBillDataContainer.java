package com.banking.bankinglibrary.model.datacontainer;

import com.banking.bankinglibrary.model.datacontainer.eBill.EBill;

/** One eBill (the answer of BillPayGetEBillInfoObj). */
public class BillPayEBillDataContainer {

    private EBill eBill;

    public EBill getEBill() {
        return eBill;
    }
}
