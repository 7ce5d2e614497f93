/*
 * Part of the bank server stand-in (see BankServer): what the bank's server does for profile links,
 * a user's personal and business profiles joined so the app can switch between them. BankServer
 * hands it each signed-in request the other desks do not serve.
 *
 *   profile/link   links the signed-in user to the profile of the FI customer id in
 *                  linkedUserProfiles.linkedUserProfile[0].id (a user of this bank, by login) and
 *                  answers the user's profile: id and linkedUserProfiles.linkedUserProfile (id,
 *                  displayName, customerType, firstName, lastName, loginId, companyId, companyName)
 * An id that names no other user of the bank is a USER_ERROR. The user's configuration
 * (config/secured, BankServer) lists the same linked profiles.
 */
package com.banking.server;

import static com.banking.server.Answers.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

final class ProfileDesk {

    private final BankServer bank;
    private final Map<String, List<String>> linksByUser = new ConcurrentHashMap<>();

    ProfileDesk(BankServer bank) {
        this.bank = bank;
    }

    /** The answer to a profile request, or null when the path is not one of this desk's. */
    JsonObject dispatch(BankServer.User user, String path, JsonObject body) {
        if (!path.equals("profile/link")) {
            return null;
        }
        String id = null;
        if (body.has("linkedUserProfiles") && body.get("linkedUserProfiles").isJsonObject()) {
            JsonArray asked = body.getAsJsonObject("linkedUserProfiles").getAsJsonArray("linkedUserProfile");
            if (asked != null && asked.size() > 0 && asked.get(0).getAsJsonObject().has("id")) {
                id = asked.get(0).getAsJsonObject().get("id").getAsString();
            }
        }
        BankServer.User linked = id == null ? null : bank.getUser(id);
        if (linked == null || linked == user) {
            return error("PROFILE_NOT_FOUND", "No profile to link was found.");
        }
        link(user, linked);
        JsonObject linkedUserProfiles = new JsonObject();
        linkedUserProfiles.add("linkedUserProfile", linkedProfiles(user));
        JsonObject profile = new JsonObject();
        profile.addProperty("id", user.name);
        profile.add("linkedUserProfiles", linkedUserProfiles);
        return ok(profile);
    }

    /** Links the other user's profile to the user's (once). */
    void link(BankServer.User user, BankServer.User linked) {
        List<String> links = linksByUser.computeIfAbsent(user.name, name -> new CopyOnWriteArrayList<>());
        if (!links.contains(linked.name)) {
            links.add(linked.name);
        }
    }

    /** The profiles linked to the user's, as a link answers them (none before a link). */
    JsonArray linkedProfiles(BankServer.User user) {
        JsonArray profiles = new JsonArray();
        for (String name : linksByUser.getOrDefault(user.name, List.of())) {
            BankServer.User other = bank.getUser(name);
            JsonObject profile = new JsonObject();
            profile.addProperty("id", name);
            profile.addProperty("displayName", name);
            profile.addProperty("customerType", other.tins.isEmpty() ? "PERSONAL" : "BUSINESS");
            profile.addProperty("firstName", name);
            profile.addProperty("lastName", "");
            profile.addProperty("loginId", name);
            profiles.add(profile);
        }
        return profiles;
    }
}
