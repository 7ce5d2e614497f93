/*
 * Part of the bank server stand-in (see BankServer): what the bank's server does with the user's
 * answers to the post-login disclosures. BankServer hands it each signed-in request it and the
 * other desks do not serve.
 *
 *   disclosures/fi-customer   the FI customer's answer to the FI's secondary disclosure (1050):
 *                             fiid, fiCustomerId, disclosure ACCEPT or REJECT
 *   disclosures/status        the answer to an E-Sign or TCPA disclosure (1092): disclosureId,
 *                             version, accepted
 * The answer kept is the last one per user and disclosure; a missing disclosure is a USER_ERROR.
 * A user the FI asks to accept its secondary disclosure (terms) has it among the post-login
 * conditions of the user's configuration (config/secured) until the user accepts it.
 */
package com.banking.server;

import static com.banking.server.Answers.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class DisclosureDesk {

    /** user name + "/" + disclosure (the secondary one is "secondary") -> ACCEPT or REJECT. */
    private final Map<String, String> answers = new ConcurrentHashMap<>();

    /** The users who must accept the FI's secondary disclosure. */
    private final Set<String> termsAsked = ConcurrentHashMap.newKeySet();

    String answer(BankServer.User user, String disclosure) {
        return answers.get(user.name + "/" + disclosure);
    }

    /** The user must accept the FI's secondary disclosure before the accounts show. */
    void askTerms(BankServer.User user) {
        termsAsked.add(user.name);
    }

    /** The user's post-login conditions still pending: type and status, as the user's configuration lists them. */
    JsonArray pendingConditions(BankServer.User user) {
        JsonArray conditions = new JsonArray();
        if (termsAsked.contains(user.name) && !"ACCEPT".equals(answer(user, "secondary"))) {
            JsonObject condition = new JsonObject();
            condition.addProperty("type", "SECONDARY_DISCLOSURE");
            condition.addProperty("status", "PENDING");
            conditions.add(condition);
        }
        return conditions;
    }

    /** The answer to [path], or null when it is none of these services. */
    JsonObject dispatch(BankServer.User user, String path, JsonObject body) {
        switch (path) {
            case "disclosures/fi-customer": {
                String answer = text(body, "disclosure");
                if (!"ACCEPT".equals(answer) && !"REJECT".equals(answer)) {
                    return error("INVALID_DISCLOSURE", "Accept or reject the disclosure.");
                }
                answers.put(user.name + "/secondary", answer);
                return ok(new JsonObject());
            }
            case "disclosures/status": {
                String disclosureId = text(body, "disclosureId");
                if (disclosureId == null) {
                    return error("INVALID_DISCLOSURE", "No disclosure is named.");
                }
                answers.put(user.name + "/" + disclosureId,
                        body.has("accepted") && body.get("accepted").getAsBoolean() ? "ACCEPT" : "REJECT");
                return ok(new JsonObject());
            }
            default:
                return null;
        }
    }
}
