/*
 * Part of the bank server stand-in (see BankServer): the user's account preferences, which
 * accounts show in the accounts list and in which order. BankServer hands it each signed-in
 * request it does not serve itself.
 *
 *   accounts/preferences        the user's accounts with their visibility and place; the user has
 *                               no external (linked) accounts here
 *   accounts/preferences/save   keeps the visibility and places given, each for one of the
 *                               user's accounts
 */
package com.banking.server;

import static com.banking.server.Answers.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class AccountsDesk {

    /** A user's account ids in their order, and the hidden ones. */
    private static final class Preferences {
        final List<String> order = new ArrayList<>();
        final List<String> hidden = new ArrayList<>();
    }

    private final Map<BankServer.User, Preferences> preferences = new ConcurrentHashMap<>();

    /** The answer to [path], or null when it is none of these services. */
    JsonObject dispatch(BankServer.User user, String path, JsonObject body) {
        switch (path) {
            case "accounts/preferences":
                return ok(list(user));
            case "accounts/preferences/save":
                return save(user, body.has("preferences") ? body.getAsJsonArray("preferences") : new JsonArray());
            default:
                return null;
        }
    }

    private Preferences of(BankServer.User user) {
        Preferences kept = preferences.computeIfAbsent(user, u -> new Preferences());
        // Accounts opened since are added at the end; closed ones drop out.
        kept.order.retainAll(user.accounts.keySet());
        for (String id : user.accounts.keySet()) {
            if (!kept.order.contains(id)) {
                kept.order.add(id);
            }
        }
        return kept;
    }

    private JsonObject list(BankServer.User user) {
        JsonArray internal = new JsonArray();
        synchronized (user) {
            Preferences kept = of(user);
            for (int i = 0; i < kept.order.size(); i++) {
                BankServer.Account account = user.accounts.get(kept.order.get(i));
                JsonObject item = new JsonObject();
                item.addProperty("id", account.id);
                item.addProperty("name", account.name);
                item.addProperty("number", account.number);
                item.addProperty("visible", !kept.hidden.contains(account.id));
                item.addProperty("order", i);
                internal.add(item);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("editable", true);
        data.add("internal", internal);
        data.add("external", new JsonArray());
        return data;
    }

    private JsonObject save(BankServer.User user, JsonArray given) {
        synchronized (user) {
            List<JsonObject> items = new ArrayList<>();
            for (JsonElement element : given) {
                JsonObject item = element.getAsJsonObject();
                if (!item.has("id") || !user.accounts.containsKey(item.get("id").getAsString())) {
                    return error("ACCOUNT_NOT_FOUND", "One of these accounts is no longer open.");
                }
                items.add(item);
            }
            Preferences kept = of(user);
            items.sort((a, b) -> Integer.compare(a.get("order").getAsInt(), b.get("order").getAsInt()));
            List<String> order = new ArrayList<>();
            for (JsonObject item : items) {
                String id = item.get("id").getAsString();
                order.add(id);
                kept.hidden.remove(id);
                if (!item.get("visible").getAsBoolean()) {
                    kept.hidden.add(id);
                }
            }
            // Accounts not named keep their place after the ones named.
            for (String id : kept.order) {
                if (!order.contains(id)) {
                    order.add(id);
                }
            }
            kept.order.clear();
            kept.order.addAll(order);
        }
        return ok(new JsonObject());
    }
}
