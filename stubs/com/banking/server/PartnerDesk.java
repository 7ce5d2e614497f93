/*
 * Part of the bank server stand-in (see BankServer): what the bank's server does for the partner
 * services the program opens, receipts (Sensibill) and Zelle. BankServer hands it each signed-in
 * request it and the other desks do not serve.
 *
 *   receipts/integration-user  the user's receipts integration user: its id and an access token
 *   receipts/token             a new receipts access token in place of the one named
 *                              (oldAccessToken); the old one is no longer good
 *   zelle/token                a token that opens the Zelle screens for the signed-in user, with
 *                              the FI's Zelle settings (FiservZelleConfiguration)
 */
package com.banking.server;

import static com.banking.server.Answers.*;

import com.google.gson.JsonObject;

import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

final class PartnerDesk {

    private final Map<String, String> receiptTokens = new ConcurrentHashMap<>();

    /** The answer to [path], or null when it is none of these services. */
    JsonObject dispatch(BankServer.User user, String path, JsonObject body) {
        switch (path) {
            case "receipts/integration-user":
                return ok(integrationUser(user, receiptTokens.computeIfAbsent(user.name, name -> newToken())));
            case "receipts/token":
                receiptTokens.put(user.name, newToken());
                return ok(integrationUser(user, receiptTokens.get(user.name)));
            case "zelle/token":
                JsonObject token = new JsonObject();
                token.addProperty("token", "zelle-" + newToken());
                JsonObject zelle = new JsonObject();
                zelle.addProperty("applicationName", "Bank");
                zelle.addProperty("baseURL", "https://zelle.invalid/");
                zelle.addProperty("institutionId", "BANK-001");
                zelle.addProperty("product", "Zelle");
                JsonObject configuration = new JsonObject();
                configuration.add("FiservZelleConfiguration", zelle);
                token.add("configuration", configuration);
                return ok(token);
            default:
                return null;
        }
    }

    /** The receipts access token the user holds now (null before the first ask). */
    String receiptToken(String userName) {
        return receiptTokens.get(userName);
    }

    private static JsonObject integrationUser(BankServer.User user, String token) {
        JsonObject data = new JsonObject();
        data.addProperty("integrationUserInternalId", "SB-" + user.name.toUpperCase(Locale.ROOT));
        data.addProperty("accessToken", token);
        return data;
    }

    private static String newToken() {
        return UUID.randomUUID().toString();
    }
}
