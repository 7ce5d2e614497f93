/*
 * Part of the bank server stand-in (see BankServer): the transactions waiting for a business
 * user's approval. BankServer hands it each signed-in request it and the other desks do not serve.
 *
 *   approvals           the user's pending approvals (id, type, description, amount, submittedBy, date)
 *   approvals/decide    approves or declines one (id, decision APPROVE or DECLINE); the decision
 *                       must be confirmed by the out-of-band check of that transaction: the state
 *                       handle the check gave once the user accepted it (CheckDesk). A decided
 *                       approval leaves the list.
 */
package com.banking.server;

import static com.banking.server.Answers.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

final class ApprovalsDesk {

    private final CheckDesk checks;
    private final Map<String, List<JsonObject>> pending = new ConcurrentHashMap<>();
    private final Map<String, String> decisions = new ConcurrentHashMap<>();

    ApprovalsDesk(CheckDesk checks) {
        this.checks = checks;
    }

    void add(BankServer.User user, String id, String type, String description, String amount, String submittedBy, String date) {
        JsonObject approval = new JsonObject();
        approval.addProperty("id", id);
        approval.addProperty("type", type);
        approval.addProperty("description", description);
        approval.addProperty("amount", amount);
        approval.addProperty("submittedBy", submittedBy);
        approval.addProperty("date", date);
        pending.computeIfAbsent(user.name, name -> new CopyOnWriteArrayList<>()).add(approval);
    }

    /** The answer to [path], or null when it is none of these services. */
    synchronized JsonObject dispatch(BankServer.User user, String path, JsonObject body) {
        switch (path) {
            case "approvals":
                JsonArray approvals = new JsonArray();
                pending.getOrDefault(user.name, List.of()).forEach(approvals::add);
                JsonObject data = new JsonObject();
                data.add("approvals", approvals);
                return ok(data);
            case "approvals/decide":
                return decide(user, text(body, "id"), text(body, "decision"), text(body, "stateHandle"));
            default:
                return null;
        }
    }

    private JsonObject decide(BankServer.User user, String id, String decision, String stateHandle) {
        JsonObject approval = null;
        for (JsonObject candidate : pending.getOrDefault(user.name, List.of())) {
            if (candidate.get("id").getAsString().equals(id)) {
                approval = candidate;
            }
        }
        if (approval == null) {
            return error("APPROVAL_NOT_FOUND", "This transaction is no longer waiting for your approval.");
        }
        if (!"APPROVE".equals(decision) && !"DECLINE".equals(decision)) {
            return error("APPROVAL_INVALID_DECISION", "Approve or decline the transaction.");
        }
        if (!checks.accepted(user, id, stateHandle)) {
            return error("APPROVAL_NOT_CONFIRMED", "Your decision was not confirmed.");
        }
        pending.get(user.name).remove(approval);
        decisions.put(user.name + "/" + id, decision);
        return ok(new JsonObject());
    }

    /** APPROVE or DECLINE once the user decided the approval, else null. */
    String decisionOf(String userName, String id) {
        return decisions.get(userName + "/" + id);
    }
}
