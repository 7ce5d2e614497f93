/*
 * Sends an intra-FI transfer. The caller fills the amount, source account, recipient, user, type
 * and memo through setters; the body renames some of them for the server; and the parsed reply is
 * put into AppSession as a TransferDetailDataContainer. The request type is derived from a dialog
 * id at construction.
 */
package com.banking.bankinglibrary.model.request.beans;

import com.banking.bankinglibrary.model.datacontainer.TransferDetailDataContainer;
import com.banking.bankinglibrary.utils.TransferUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import session.AppSession;

/** Moves money from an account to an intra-FI recipient (request path). */
public class IntraFITransferMoneyInfoObj extends BaseInfoObj {

    private final int requestType;
    private String amount;
    private String fromAccount;
    private String toRecipientId;
    private String userId;
    private String transferType;
    private String transferMemo;

    public IntraFITransferMoneyInfoObj(int dialogId) {
        // TransferUtils maps the dialog id to a request key once, so getRequestType returns the
        // same value for the whole life of this object.
        this.requestType = TransferUtils.getRequestKey(dialogId);
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setFromAccount(String fromAccount) {
        this.fromAccount = fromAccount;
    }

    public void setToRecipientId(String toRecipientId) {
        this.toRecipientId = toRecipientId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setTransferType(String transferType) {
        this.transferType = transferType;
    }

    public void setTransferMemo(String transferMemo) {
        this.transferMemo = transferMemo;
    }

    @Override
    public int getRequestType() {
        return requestType;
    }

    @Override
    public String getPath() {
        return "transfers";
    }

    @Override
    public JsonObject toJson() {
        JsonObject body = new JsonObject();
        body.addProperty("amount", amount);
        // Field names differ from the keys here: fromAccount goes out as fromAccountId,
        // toRecipientId as recipientId and transferMemo as memo.
        body.addProperty("fromAccountId", fromAccount);
        body.addProperty("recipientId", toRecipientId);
        body.addProperty("userId", userId);
        body.addProperty("transferType", transferType);
        body.addProperty("memo", transferMemo);
        return body;
    }

    @Override
    public void onResponse(JsonObject data) {
        // The whole reply is mapped, and no check is made for missing fields before it reaches the
        // session.
        AppSession.getInstance().putDataContainer(new Gson().fromJson(data, TransferDetailDataContainer.class));
    }
}
