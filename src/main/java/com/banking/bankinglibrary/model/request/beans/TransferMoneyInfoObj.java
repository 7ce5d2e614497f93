/*
 * Collects the transfer's fields through setters and sends them to the transfers path under the
 * request type TransferUtils derives from the screen's dialog id. The body is built from the
 * fields at toJson time, so every setter must run before then. The whole answer is parsed into a
 * TransferDetailDataContainer and put in the session.
 */
package com.banking.bankinglibrary.model.request.beans;

import com.banking.bankinglibrary.model.datacontainer.TransferDetailDataContainer;
import com.banking.bankinglibrary.utils.TransferUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import session.AppSession;

/**
 * Moves money between two accounts (request path). The dialog id the screen gives picks the
 * request type (TransferUtils.getRequestKey); the answer goes to the session as a
 * TransferDetailDataContainer.
 */
public class TransferMoneyInfoObj extends BaseInfoObj {

    private final int requestType;
    private String amount;
    private String fromAccount;
    private String toAccount;
    private String userId;
    private String transferType;
    private String paymentOptionType;
    private String transferMemo;
    private String fromFICustomerId;
    private String toFICustomerId;
    /**
     * Defaults to false when setIsRetailTinSelected is never called, and it is always sent.
     */
    private boolean retailTinSelected;

    public TransferMoneyInfoObj(int dialogId) {
        // Worked out once here; getRequestType returns the stored value and never consults the
        // dialog id again.
        this.requestType = TransferUtils.getRequestKey(dialogId);
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setFromAccount(String fromAccount) {
        this.fromAccount = fromAccount;
    }

    public void setToAccount(String toAccount) {
        this.toAccount = toAccount;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setTransferType(String transferType) {
        this.transferType = transferType;
    }

    public void setPaymentOptionType(String paymentOptionType) {
        this.paymentOptionType = paymentOptionType;
    }

    public void setTransferMemo(String transferMemo) {
        this.transferMemo = transferMemo;
    }

    public void setFromFICustomerId(String fromFICustomerId) {
        this.fromFICustomerId = fromFICustomerId;
    }

    public void setToFICustomerId(String toFICustomerId) {
        this.toFICustomerId = toFICustomerId;
    }

    public void setIsRetailTinSelected(boolean retailTinSelected) {
        this.retailTinSelected = retailTinSelected;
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
        // Some fields go out under other names: fromAccount as fromAccountId, toAccount as
        // toAccountId and transferMemo as memo. Any string left unset goes as JSON null.
        JsonObject body = new JsonObject();
        body.addProperty("amount", amount);
        body.addProperty("fromAccountId", fromAccount);
        body.addProperty("toAccountId", toAccount);
        body.addProperty("userId", userId);
        body.addProperty("transferType", transferType);
        body.addProperty("paymentOptionType", paymentOptionType);
        body.addProperty("memo", transferMemo);
        body.addProperty("fromFICustomerId", fromFICustomerId);
        body.addProperty("toFICustomerId", toFICustomerId);
        body.addProperty("retailTinSelected", retailTinSelected);
        return body;
    }

    @Override
    public void onResponse(JsonObject data) {
        // The answer is parsed whole, with no check of its fields.
        AppSession.getInstance().putDataContainer(new Gson().fromJson(data, TransferDetailDataContainer.class));
    }
}
