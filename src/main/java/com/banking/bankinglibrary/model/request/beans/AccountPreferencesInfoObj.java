/*
 * Reads the account preferences answer into two lists, internal then external, marking each entry
 * with the list it came from, and sets an editable flag. onResponse appends to the final lists
 * without clearing them, so a second answer on the same object adds its accounts after the
 * first's.
 */
package com.banking.bankinglibrary.model.request.beans;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import app.accountpreferences.model.PreferenceModel;

/**
 * Asks for the user's account preferences: the internal and the external accounts, each with
 * whether it shows in the accounts list and its place there, and whether the user may change them.
 */
public class AccountPreferencesInfoObj extends BaseInfoObj {

    public static final int REQUEST_TYPE = 1061;

    public final List<PreferenceModel> internalAccounts = new ArrayList<>();
    public final List<PreferenceModel> externalAccounts = new ArrayList<>();
    public boolean editable;

    @Override
    public int getRequestType() {
        return REQUEST_TYPE;
    }

    @Override
    public String getPath() {
        return "accounts/preferences";
    }

    @Override
    public void onResponse(JsonObject data) {
        // A missing editable key counts as editable; only an explicit false turns it off.
        editable = !data.has("editable") || data.get("editable").getAsBoolean();
        read(data.getAsJsonArray("internal"), false, internalAccounts);
        read(data.getAsJsonArray("external"), true, externalAccounts);
    }

    private static void read(JsonArray list, boolean external, List<PreferenceModel> into) {
        // A missing array leaves its list empty.
        if (list == null) {
            return;
        }
        for (JsonElement element : list) {
            JsonObject account = element.getAsJsonObject();
            // The number falls back to an empty string; id, name, visible and order must be
            // present, as JsonObject.get returns null for a missing key.
            into.add(new PreferenceModel(account.get("id").getAsString(), account.get("name").getAsString(),
                    account.has("number") ? account.get("number").getAsString() : "", external,
                    account.get("visible").getAsBoolean(), account.get("order").getAsInt()));
        }
    }
}
