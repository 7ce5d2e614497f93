package com.banking.bankinglibrary.model.datacontainer;

import java.util.ArrayList;
import java.util.List;

import u6.BridgeResponse;

/** The transactions waiting for the signed-in business user's approval, as the bank last sent them. */
public class ApprovalsDataContainer {

    public List<BridgeResponse> approvals = new ArrayList<>();

    public List<BridgeResponse> getApprovals() {
        return approvals;
    }
}
