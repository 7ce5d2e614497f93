/*
 * Part of the bank server stand-in (see BankServer): the bank's offers (Segmint), kept per user
 * in the zones that the user's configuration names (SegmintConfiguration). BankServer hands it
 * each signed-in request it and the other desks do not serve.
 *
 *   segmint/zone   the offers of the user's zone (zoneId), at most maxCount, each with its
 *                  title; a zone without offers answers none
 */
package com.banking.server;

import static com.banking.server.Answers.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

final class OfferDesk {

    /** user name + "/" + zone id -> the zone's offers, in order. */
    private final Map<String, List<String>> zones = new ConcurrentHashMap<>();

    /** An offer in one of the user's zones (the demo data's). */
    void add(BankServer.User user, String zoneId, String title) {
        zones.computeIfAbsent(user.name + "/" + zoneId, zone -> new CopyOnWriteArrayList<>()).add(title);
    }

    /** The answer to [path], or null when it is none of these services. */
    JsonObject dispatch(BankServer.User user, String path, JsonObject body) {
        if (!path.equals("segmint/zone")) {
            return null;
        }
        List<String> titles = zones.getOrDefault(user.name + "/" + text(body, "zoneId"), List.of());
        JsonArray offers = new JsonArray();
        for (String title : titles.subList(0, Math.min(body.get("maxCount").getAsInt(), titles.size()))) {
            JsonObject offer = new JsonObject();
            offer.addProperty("title", title);
            offers.add(offer);
        }
        JsonObject data = new JsonObject();
        data.add("offers", offers);
        return ok(data);
    }
}
