/*
 * Part of the bank server stand-in (see BankServer): what the bank's server does for user access,
 * the users a business user administers. BankServer hands it each signed-in request it and the
 * other desks do not serve.
 *
 *   users                  the signed-in user's users (id, name, login, on hold, locked, the
 *                          destinations a new password can go to) and the address of the FI's
 *                          business site (fiBaseUrl: this server, without the scheme)
 *   users/access-code      a new one-time access code for the user (userId): otp, otpAge
 *   users/reset-password   a new password for the user, sent to one of the user's destinations
 *                          (contactInfo, protocol): resetSuccessful
 *   users/unlock           the user (userId) can sign in again after too many failed attempts
 *   users/hold, unhold     the user is put on hold (cannot sign in) or taken off hold
 * A userId the signed-in user does not administer is a USER_ERROR.
 */
package com.banking.server;

import static com.banking.server.Answers.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

final class UserAccessDesk {

    private final BankServer bank;
    private final Map<String, List<JsonObject>> usersByAdmin = new ConcurrentHashMap<>();

    UserAccessDesk(BankServer bank) {
        this.bank = bank;
    }

    /** A user the admin administers, with one e-mail destination. */
    void addUser(BankServer.User admin, String userId, String firstName, String lastName, String email, boolean locked) {
        JsonObject user = new JsonObject();
        user.addProperty("userId", userId);
        user.addProperty("firstName", firstName);
        user.addProperty("lastName", lastName);
        user.addProperty("loginId", firstName.toLowerCase(java.util.Locale.ROOT));
        user.addProperty("onHold", false);
        user.addProperty("locked", locked);
        JsonObject destination = new JsonObject();
        destination.addProperty("contactInfo", email);
        destination.addProperty("protocol", "EMAIL");
        JsonArray list = new JsonArray();
        list.add(destination);
        JsonObject destinations = new JsonObject();
        destinations.add("destinationList", list);
        user.add("destinations", destinations);
        usersByAdmin.computeIfAbsent(admin.name, name -> new CopyOnWriteArrayList<>()).add(user);
    }

    /** The answer to [path], or null when it is none of these services. */
    synchronized JsonObject dispatch(BankServer.User admin, String path, JsonObject body) {
        if (path.equals("users")) {
            JsonArray users = new JsonArray();
            usersByAdmin.getOrDefault(admin.name, List.of()).forEach(users::add);
            JsonObject data = new JsonObject();
            data.add("users", users);
            data.addProperty("fiBaseUrl", bank.getUrl().replaceFirst("^https?://", "") + "bb/");
            return ok(data);
        }
        if (!path.startsWith("users/")) {
            return null;
        }
        JsonObject user = find(admin, body.has("userId") && !body.get("userId").isJsonNull()
                ? body.get("userId").getAsString() : null);
        if (user == null) {
            return error("USER_ERROR", "USER_NOT_FOUND", "You do not administer this user.");
        }
        JsonObject data = new JsonObject();
        switch (path) {
            case "users/access-code":
                data.addProperty("otp", String.format("%08d", new SecureRandom().nextInt(100_000_000)));
                data.addProperty("otpAge", "24 hours");
                return ok(data);
            case "users/reset-password":
                String contact = body.has("contactInfo") ? body.get("contactInfo").getAsString() : null;
                boolean known = false;
                for (JsonElement destination : user.getAsJsonObject("destinations").getAsJsonArray("destinationList")) {
                    known |= destination.getAsJsonObject().get("contactInfo").getAsString().equals(contact);
                }
                data.addProperty("resetSuccessful", known);
                return ok(data);
            case "users/unlock":
                user.addProperty("locked", false);
                return ok(data);
            case "users/hold":
                user.addProperty("onHold", true);
                return ok(data);
            case "users/unhold":
                user.addProperty("onHold", false);
                return ok(data);
            default:
                return null;
        }
    }

    /** Whether the admin's user is on hold now. */
    boolean isOnHold(String adminName, String userId) {
        JsonObject user = find(bank.getUser(adminName), userId);
        return user != null && user.get("onHold").getAsBoolean();
    }

    private JsonObject find(BankServer.User admin, String userId) {
        for (JsonObject user : usersByAdmin.getOrDefault(admin.name, List.of())) {
            if (user.get("userId").getAsString().equals(userId)) {
                return user;
            }
        }
        return null;
    }
}
