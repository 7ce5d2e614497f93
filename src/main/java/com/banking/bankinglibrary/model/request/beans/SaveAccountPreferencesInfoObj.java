/*
 * Turns the preference list given at construction into a preferences array of id, visibility and
 * order entries when the body is built.
 */
package com.banking.bankinglibrary.model.request.beans;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import app.accountpreferences.model.PreferenceModel;

/** Saves the visibility and order of the user's accounts. */
public class SaveAccountPreferencesInfoObj extends BaseInfoObj {

    public static final int REQUEST_TYPE = 1062;

    /**
     * Held by reference, so changes the caller makes to the list before toJson runs are sent; the
     * list must not be null.
     */
    private final List<PreferenceModel> preferences;

    public SaveAccountPreferencesInfoObj(List<PreferenceModel> preferences) {
        this.preferences = preferences;
    }

    @Override
    public int getRequestType() {
        return REQUEST_TYPE;
    }

    @Override
    public String getPath() {
        return "accounts/preferences/save";
    }

    @Override
    public JsonObject toJson() {
        JsonArray list = new JsonArray();
        // Entries keep the list's order, but each also sends its own order value, so an entry's
        // array position and its order field can differ; an empty list sends an empty array.
        for (PreferenceModel preference : preferences) {
            JsonObject item = new JsonObject();
            item.addProperty("id", preference.getId());
            item.addProperty("visible", preference.isVisible());
            item.addProperty("order", preference.getOrder());
            list.add(item);
        }
        JsonObject body = new JsonObject();
        body.add("preferences", list);
        return body;
    }
}
