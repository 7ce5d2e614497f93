/*
 * Part of the bank server stand-in (see BankServer): what the bank's server does for profile links,
 * a user's personal and business profiles joined so the app can switch between them. BankServer
 * hands it each signed-in request the other desks do not serve, and the sign-in of a switch.
 *
 *   profile/link   links the signed-in user to the profile of the FI customer id in
 *                  linkedUserProfiles.linkedUserProfile[0].id (a user of this bank, by login), both
 *                  ways, and answers the user's profile: id and linkedUserProfiles.linkedUserProfile
 *                  (id, displayName, customerType, firstName, lastName, loginId, companyId,
 *                  companyName)
 *   profile/switch/initiate       starts the switch of the signed-in user to the linked profile
 *                  linkedUserProfileId, with that profile's device key (consumerKey, registered at
 *                  its sign-in); answers userName (the linked profile's login) and
 *                  additionalInfo.entry [{key: currentUserName, value: the user's login}]
 *   profile/switch/authenticate   the sign-in of a started switch (consumerKey, userName,
 *                  currentUserName; no session needed): a new session of the linked profile,
 *                  answered as accessToken, tokenType, expiresIn
 *   profile/unlink removes the link to linkedUserProfile.id (both ways) and answers the user's
 *                  profile as profile/link does
 * An id that names no other user of the bank, or no profile linked to the user, is a USER_ERROR;
 * a device key the linked profile did not register asks for its re-authentication. The user's
 * configuration (config/secured, BankServer) lists the same linked profiles.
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
    /** The switches started: the linked profile's device key -> the user's login and the linked profile's. */
    private final Map<String, String[]> switches = new ConcurrentHashMap<>();

    ProfileDesk(BankServer bank) {
        this.bank = bank;
    }

    /** The answer to a profile request, or null when the path is not one of this desk's. */
    JsonObject dispatch(BankServer.User user, String path, JsonObject body) {
        switch (path) {
            case "profile/link":
                return link(user, body);
            case "profile/switch/initiate":
                return initiate(user, body);
            case "profile/unlink": {
                JsonObject asked = body.has("linkedUserProfile") && body.get("linkedUserProfile").isJsonObject()
                        ? body.getAsJsonObject("linkedUserProfile") : new JsonObject();
                BankServer.User linked = linkedProfile(user, text(asked, "id"));
                if (linked == null) {
                    return error("PROFILE_NOT_LINKED", "This profile is not linked to yours.");
                }
                unlink(user, linked);
                return ok(profile(user));
            }
            default:
                return null;
        }
    }

    private JsonObject link(BankServer.User user, JsonObject body) {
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
        addLink(user, linked);
        addLink(linked, user);
        return ok(profile(user));
    }

    private void addLink(BankServer.User user, BankServer.User linked) {
        List<String> links = linksByUser.computeIfAbsent(user.name, name -> new CopyOnWriteArrayList<>());
        if (!links.contains(linked.name)) {
            links.add(linked.name);
        }
    }

    /** Removes the link between the two profiles, both ways; a switch started between them can no longer end. */
    void unlink(BankServer.User user, BankServer.User linked) {
        linksByUser.getOrDefault(user.name, new CopyOnWriteArrayList<>()).remove(linked.name);
        linksByUser.getOrDefault(linked.name, new CopyOnWriteArrayList<>()).remove(user.name);
    }

    /** The profile linked to the user under that id (its login), or null. */
    BankServer.User linkedProfile(BankServer.User user, String id) {
        BankServer.User linked = id == null ? null : bank.getUser(id);
        return linked != null && linksByUser.getOrDefault(user.name, List.of()).contains(linked.name) ? linked : null;
    }

    private JsonObject initiate(BankServer.User user, JsonObject body) {
        BankServer.User linked = linkedProfile(user, text(body, "linkedUserProfileId"));
        if (linked == null) {
            return error("PROFILE_NOT_LINKED", "This profile is not linked to yours.");
        }
        String consumerKey = text(body, "consumerKey");
        if (consumerKey == null || !linked.deviceKeys.containsKey(consumerKey)) {
            return error("REAUTHENTICATION_REQUIRED", "Re-authentication of the linked profile is needed.");
        }
        switches.put(consumerKey, new String[] {user.name, linked.name});
        JsonObject entry = new JsonObject();
        entry.addProperty("key", "currentUserName");
        entry.addProperty("value", user.name);
        JsonArray entries = new JsonArray();
        entries.add(entry);
        JsonObject additionalInfo = new JsonObject();
        additionalInfo.add("entry", entries);
        JsonObject data = new JsonObject();
        data.addProperty("userName", linked.name);
        data.add("additionalInfo", additionalInfo);
        return ok(data);
    }

    /** The sign-in of a switch the user started: a session of the linked profile, if the two are still linked. */
    JsonObject authenticate(JsonObject body) {
        String consumerKey = text(body, "consumerKey");
        String[] started = consumerKey == null ? null : switches.remove(consumerKey);
        if (started == null || !started[0].equalsIgnoreCase(String.valueOf(text(body, "currentUserName")))
                || !started[1].equalsIgnoreCase(String.valueOf(text(body, "userName")))) {
            return error("SWITCH_NOT_STARTED", "Start the switch to the linked profile again.");
        }
        BankServer.User user = bank.getUser(started[0]);
        BankServer.User linked = linkedProfile(user, started[1]);
        if (linked == null || !linked.deviceKeys.containsKey(consumerKey)) {
            return error("PROFILE_NOT_LINKED", "This profile is not linked to yours.");
        }
        JsonObject data = new JsonObject();
        data.addProperty("accessToken", bank.openSession(linked));
        data.addProperty("tokenType", "Bearer");
        data.addProperty("expiresIn", 300);
        return ok(data);
    }

    /** The user's profile with the profiles linked to it. */
    private JsonObject profile(BankServer.User user) {
        JsonObject linkedUserProfiles = new JsonObject();
        linkedUserProfiles.add("linkedUserProfile", linkedProfiles(user));
        JsonObject profile = new JsonObject();
        profile.addProperty("id", user.name);
        profile.add("linkedUserProfiles", linkedUserProfiles);
        return profile;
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
