/*
 * Holds the deposits the history answer lists under the JSON key "deposits"; the getter returns
 * the stored list itself, not a copy, so changes to it stay in the container.
 */
package com.banking.bankinglibrary.model.datacontainer.RDC;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/** The user's mobile deposits (rdc/history), newest first. */
public class RDCTransactionDataContainer {

    @SerializedName("deposits")
    private List<RemoteDepositTransaction> remoteDepositTransactionsList = new ArrayList<>();

    public List<RemoteDepositTransaction> getRemoteDepositTransactionsList() {
        return remoteDepositTransactionsList;
    }
}
