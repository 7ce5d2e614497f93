package com.banking.bankinglibrary.model.request.beans;

import com.banking.bankinglibrary.model.datacontainer.InitOOBDataContainer;
import com.banking.bankinglibrary.model.datacontainer.common.ContactInfo;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import session.AppSession;

/**
 * Sends a one-time code to a number the user enters (a new destination), by text or call; the
 * server keeps the number and answers its contacts, which InitOOBDataContainer holds. It is an
 * out-of-band start like InitOOBwithDestInfoObj and has its request type.
 */
public class InitOOBwithNewDestInfoObj extends BaseInfoObj {

    private final List<ContactInfo> contacts = new ArrayList<>();

    public void addContactInfo(ContactInfo info) {
        contacts.add(info);
    }

    @Override
    public int getRequestType() {
        return InitOOBwithDestInfoObj.REQUEST_TYPE;
    }

    @Override
    public String getPath() {
        return "auth/mfa/send-new";
    }

    @Override
    public JsonObject toJson() {
        JsonArray list = new JsonArray();
        for (ContactInfo info : contacts) {
            list.add(info.toJson());
        }
        JsonObject body = new JsonObject();
        body.add("contacts", list);
        return body;
    }

    @Override
    public void onResponse(JsonObject data) {
        InitOOBDataContainer container = new InitOOBDataContainer();
        if (data.has("contacts")) {
            for (JsonElement contact : data.getAsJsonArray("contacts")) {
                container.addContactInfo(ContactInfo.fromJson(contact.getAsJsonObject()));
            }
        }
        AppSession.getInstance().putDataContainer(container);
    }
}
