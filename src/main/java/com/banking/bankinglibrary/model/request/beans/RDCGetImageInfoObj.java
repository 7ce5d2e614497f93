/*
 * Sends a deposit id and a status to the check image path and stores the whole answer in the
 * session under RDCGetImageDataContainer's class name, as RDCSessionInfoObj does, though it sends
 * no deposit session id.
 */
package com.banking.bankinglibrary.model.request.beans;

import com.banking.bankinglibrary.model.datacontainer.RDC.RDCGetImageDataContainer;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import session.AppSession;

/** Fetches the images of a deposited check; the answer is the session's RDCGetImageDataContainer. */
public class RDCGetImageInfoObj extends BaseInfoObj {

    public static final int REQUEST_TYPE = 1504;

    private String mRDCCheckId;
    private String status;

    public void setmRDCCheckId(String checkId) {
        this.mRDCCheckId = checkId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public int getRequestType() {
        return REQUEST_TYPE;
    }

    @Override
    public String getPath() {
        return "rdc/checkimage";
    }

    @Override
    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        // The check id set through setmRDCCheckId goes out as depositId; either value left unset
        // goes as JSON null.
        json.addProperty("depositId", mRDCCheckId);
        json.addProperty("status", status);
        return json;
    }

    @Override
    public void onResponse(JsonObject data) {
        AppSession.getInstance().setDataContainer(RDCGetImageDataContainer.class.getName(),
                new Gson().fromJson(data, RDCGetImageDataContainer.class));
    }
}
