/*
 * Sends a payee id for either eBill enrolment request, choosing the path from the request type. It
 * keeps any page text the answer carries, so callers can read it through getPage once the reply
 * has arrived.
 */
package com.banking.bankinglibrary.model.request.beans;

import com.google.gson.JsonObject;

/**
 * A payee's eBill enrolment: its page (1091, the page's HTML) or the enrolment itself (1096).
 */
public class BillPayEBillEnrollmentInfoObj extends BillPayBaseInfoObj {

    private final String payeeId;
    private String page;

    public BillPayEBillEnrollmentInfoObj(int requestType, String payeeId) {
        super(requestType);
        this.payeeId = payeeId;
    }

    public String getPage() {
        return page;
    }

    @Override
    public String getPath() {
        // Only type 1091 goes to the page path; every other type, 1096 included, goes to the enrol
        // path.
        return getRequestType() == 1091 ? "billpay/ebill/enrollment" : "billpay/ebill/enroll";
    }

    @Override
    public JsonObject toJson() {
        return body("payeeId", payeeId);
    }

    @Override
    public void onResponse(JsonObject data) {
        // A missing or JSON-null page sets page to null.
        page = data.has("page") && !data.get("page").isJsonNull() ? data.get("page").getAsString() : null;
    }
}
