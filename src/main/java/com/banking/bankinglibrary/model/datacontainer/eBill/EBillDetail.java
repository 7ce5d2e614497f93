package com.banking.bankinglibrary.model.datacontainer.eBill;

/** Where the picture of an eBill can be seen (the answer of BillPayViewEBillInfoObj). */
public class EBillDetail {

    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }
}
