package com.banking.bankinglibrary.model.datacontainer.eBill;

/** The outcome of filing or stopping eBills: its status (COMPLETE when done). */
public class EBillActionResult {

    private String status;

    public String getStatus() {
        return status;
    }
}
