package com.banking.bankinglibrary.model.request.beans;

import com.banking.bankinglibrary.model.datacontainer.RDC.RDCTransactionDataContainer;

/** Fetches the user's mobile deposit history; the answer is the session's RDCTransactionDataContainer. */
public class RDCTransactionInfoObj extends RDCSessionInfoObj<RDCTransactionDataContainer> {

    public static final int REQUEST_TYPE = 1505;

    public RDCTransactionInfoObj() {
        super(RDCTransactionDataContainer.class);
    }

    @Override
    public int getRequestType() {
        return REQUEST_TYPE;
    }

    @Override
    public String getPath() {
        return "rdc/history";
    }
}
