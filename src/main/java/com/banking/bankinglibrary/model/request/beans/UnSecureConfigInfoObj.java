/*
 * Passes the answer's configuration to ConfigLoader, then rebuilds the navigation items from the
 * navigation array and gives the full list to NavigationManager. Entries become items in array
 * order: headings as SectionItem and the rest as Item.
 */
package com.banking.bankinglibrary.model.request.beans;

import com.google.gson.JsonObject;

import com.banking.bankinglibrary.model.JSON.navigation.item.Item;
import com.banking.bankinglibrary.model.JSON.navigation.item.SectionItem;

import java.util.ArrayList;
import java.util.List;

import config.ConfigLoader;
import navigation.NavigationManager;

/** Fetches the FI configuration and navigation that the program needs before sign-in. */
public class UnSecureConfigInfoObj extends BaseInfoObj {

    public static final int REQUEST_TYPE = 1001;

    @Override
    public int getRequestType() {
        return REQUEST_TYPE;
    }

    @Override
    public String getPath() {
        return "config/unsecured";
    }

    /**
     * The only request among these that overrides isSecured to return false.
     */
    @Override
    public boolean isSecured() {
        return false;
    }

    @Override
    public void onResponse(JsonObject data) {
        ConfigLoader.update(data.getAsJsonObject("configuration").toString());
        List<Item> items = new ArrayList<>();
        // Without a navigation array, the empty list still replaces NavigationManager's items.
        if (data.has("navigation")) {
            for (com.google.gson.JsonElement element : data.getAsJsonArray("navigation")) {
                JsonObject entry = element.getAsJsonObject();
                // A missing type means STANDARD. A name with no matching constant makes valueOf
                // throw, and then no items are set.
                Item.Type type = Item.Type.valueOf(entry.has("type") ? entry.get("type").getAsString() : "STANDARD");
                // An item heading a group is a SectionItem, as the landing page reads it.
                Item item = type == Item.Type.SECTION
                        ? new SectionItem(string(entry, "label"), string(entry, "id"), string(entry, "group"))
                        : new Item(string(entry, "label"), string(entry, "iconUrl"), string(entry, "id"),
                                string(entry, "featureId"), string(entry, "url"), string(entry, "group"), type);
                // False when bottomNav is absent.
                item.setBottomNav(entry.has("bottomNav") && entry.get("bottomNav").getAsBoolean());
                items.add(item);
            }
        }
        NavigationManager.INSTANCE.setItems(items);
    }

    /**
     * Returns null for an absent or JSON-null key, because getAsString on JsonNull throws; for
     * example, {"label":"Pay","type":"SECTION"} yields a SectionItem with label Pay and a null id
     * and group.
     */
    private static String string(JsonObject entry, String name) {
        return entry.has(name) && !entry.get(name).isJsonNull() ? entry.get(name).getAsString() : null;
    }
}
