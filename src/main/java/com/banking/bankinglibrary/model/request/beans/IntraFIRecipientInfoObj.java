/*
 * Covers three recipient requests in one class, picked by the type passed in: the type chooses the
 * path, the same three id fields form every body, and onResponse stores the list or
 * single-recipient reply in AppSession as a data container. A delete reply, or a reply to any
 * other type, stores nothing.
 */
package com.banking.bankinglibrary.model.request.beans;

import com.banking.bankinglibrary.model.datacontainer.intraFI.IntraFIRecipientsDataContainer;
import com.banking.bankinglibrary.model.datacontainer.intraFI.IntraFIRecipientsUtils;
import com.banking.core.models.response.RecipientModel;
import com.banking.core.models.response.RecipientsResponseModel;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import session.AppSession;

/**
 * The intra-FI recipient requests (request path), by type: 1061 fetches the recipients, 1062
 * one recipient (just added), 1063 deletes one. The answers go to the session.
 */
public class IntraFIRecipientInfoObj extends BaseInfoObj {

    /**
     * The type is held here and returned by getRequestType, so one class serves several request
     * types.
     */
    private final int requestType;
    private String fiid;
    private String fiCustomerId;
    private String recipientId;

    public IntraFIRecipientInfoObj(int requestType) {
        this.requestType = requestType;
    }

    public void setFIID(String fiid) {
        this.fiid = fiid;
    }

    public void setFICustomerId(String fiCustomerId) {
        this.fiCustomerId = fiCustomerId;
    }

    public void setRecipientId(String recipientId) {
        this.recipientId = recipientId;
    }

    @Override
    public int getRequestType() {
        return requestType;
    }

    @Override
    public String getPath() {
        // Types other than 1062 and 1063, 1061 included, take the default list path.
        switch (requestType) {
            case 1062:
                return "recipients/get";
            case 1063:
                return "recipients/delete";
            default:
                return "recipients";
        }
    }

    @Override
    public JsonObject toJson() {
        // All three ids are sent for every type, with unset ones as JSON null; the list request
        // carries a null recipientId this way.
        JsonObject body = new JsonObject();
        body.addProperty("fiid", fiid);
        body.addProperty("fiCustomerId", fiCustomerId);
        body.addProperty("recipientId", recipientId);
        return body;
    }

    @Override
    public void onResponse(JsonObject data) {
        AppSession session = AppSession.getInstance();
        if (requestType == 1061) {
            // The reply is parsed into the core model and converted by IntraFIRecipientsUtils, and
            // its recipients are copied into a new ArrayList before being wrapped, so the
            // container holds its own list.
            RecipientsResponseModel model = new Gson().fromJson(data, RecipientsResponseModel.class);
            session.putDataContainer(new IntraFIRecipientsDataContainer(new ArrayList<>(
                    IntraFIRecipientsUtils.INSTANCE.createIntraFIRecipientsResponse(model.getRecipientsList()).getRecipients())));
        } else if (requestType == 1062) {
            // A single-recipient reply is parsed as a RecipientModel and wrapped in its own
            // container type.
            session.putDataContainer(new com.banking.bankinglibrary.model.datacontainer.intraFI.EpoxyIntraFIRecipientResponse(
                    new Gson().fromJson(data, RecipientModel.class)));
        }
    }
}
