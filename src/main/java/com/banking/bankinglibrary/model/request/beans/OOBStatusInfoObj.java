package com.banking.bankinglibrary.model.request.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonObject;

/**
 * Asks for the status of a transaction's out-of-band check (request 1049): INITIATED while the
 * user has not replied, then ACCEPTED, DENIED, INVALID, EXCEEDED or TIMEDOUT. OOBPollingService
 * sends it until the check ends; the answer's state handle lets the transaction go on.
 */
public class OOBStatusInfoObj extends BaseInfoObj implements Parcelable {

    public static final int REQUEST_TYPE = 1049;

    private final String trnxId;
    private volatile String status;
    private volatile String stateHandle;

    public OOBStatusInfoObj(String trnxId) {
        this.trnxId = trnxId;
    }

    public String getTrnxId() {
        return trnxId;
    }

    /** The status of the last answer, or null before one came. */
    public String getStatus() {
        return status;
    }

    public String getStateHandle() {
        return stateHandle;
    }

    @Override
    public int getRequestType() {
        return REQUEST_TYPE;
    }

    @Override
    public String getPath() {
        return "oob/status";
    }

    @Override
    public JsonObject toJson() {
        JsonObject body = new JsonObject();
        body.addProperty("trnxId", trnxId);
        return body;
    }

    @Override
    public void onResponse(JsonObject data) {
        status = data.has("status") ? data.get("status").getAsString() : null;
        stateHandle = data.has("stateHandle") && !data.get("stateHandle").isJsonNull()
                ? data.get("stateHandle").getAsString() : null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(trnxId);
    }

    public static final Creator<OOBStatusInfoObj> CREATOR = new Creator<OOBStatusInfoObj>() {
        @Override
        public OOBStatusInfoObj createFromParcel(Parcel source) {
            return new OOBStatusInfoObj(source.readString());
        }

        @Override
        public OOBStatusInfoObj[] newArray(int size) {
            return new OOBStatusInfoObj[size];
        }
    };
}
