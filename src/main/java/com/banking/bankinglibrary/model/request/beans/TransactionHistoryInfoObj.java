/*
 * Sends an account id and a date range to the history path and stores the parsed page in the
 * session, tagged with the account it was asked for. Only the account id and the two dates go into
 * the body.
 */
package com.banking.bankinglibrary.model.request.beans;

import com.banking.bankinglibrary.model.datacontainer.TransactionHistoryContainer;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import session.AppSession;

/** Fetches a page of an account's history (the request path); the page goes to the session. */
public class TransactionHistoryInfoObj extends BaseInfoObj {

    public static final int REQUEST_TYPE = 1003;

    private final String accountId;
    private final String fiCustomerId;
    private String startDate;
    private String endDate;

    public TransactionHistoryInfoObj(String accountId, String fiCustomerId) {
        this.accountId = accountId;
        this.fiCustomerId = fiCustomerId;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getFiCustomerId() {
        return fiCustomerId;
    }

    /** The first day of the page, yyyy-MM-dd; null for no bound. */
    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    @Override
    public int getRequestType() {
        return REQUEST_TYPE;
    }

    @Override
    public String getPath() {
        return "accounts/transactions";
    }

    @Override
    public JsonObject toJson() {
        JsonObject body = new JsonObject();
        body.addProperty("accountId", accountId);
        // Dates left unset go as JSON null.
        body.addProperty("startDate", startDate);
        body.addProperty("endDate", endDate);
        return body;
    }

    @Override
    public void onResponse(JsonObject data) {
        TransactionHistoryContainer container = new Gson().fromJson(data, TransactionHistoryContainer.class);
        // The account id comes from the request, not the answer, so the stored page names the
        // account it was fetched for even if the answer carries another id or none.
        container.setAccountId(accountId);
        AppSession.getInstance().putDataContainer(container);
    }
}
