/*
 * Part of the bank server stand-in (see BankServer): scheduled (recurring) transfers.
 * BankServer hands it each signed-in request it does not serve itself.
 *
 *   subscriptions          the user's scheduled transfers, with what the user may do with each
 *   subscriptions/add      schedules a recurring transfer between two of the user's accounts
 *   subscriptions/update   changes one of the user's scheduled transfers (the same checks)
 *   subscriptions/delete   cancels (or takes off the list) one of the user's scheduled transfers
 */
package com.banking.server;

import static com.banking.server.Answers.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

final class TransferDesk {

    private final Map<String, List<JsonObject>> subscriptions = new ConcurrentHashMap<>();

    /** The answer to [path], or null when it is none of these services. */
    JsonObject dispatch(BankServer.User user, String path, JsonObject body) {
        switch (path) {
            case "subscriptions":
                return ok(list(user));
            case "subscriptions/add":
                return add(user, text(body, "fromAccountId"), text(body, "toAccountId"), text(body, "amount"),
                        text(body, "frequency"), text(body, "startDate"), text(body, "endDate"));
            case "subscriptions/delete":
                return delete(user, text(body, "subscriptionId"));
            case "subscriptions/update":
                return update(user, body);
            default:
                return null;
        }
    }

    /** Schedules a transfer; the answer carries the new subscription or says what is wrong. */
    JsonObject add(BankServer.User user, String fromId, String toId, String amountText, String frequency,
                   String startDate, String endDate) {
        BigDecimal amount;
        try {
            amount = new BigDecimal(amountText);
        } catch (RuntimeException e) {
            amount = null;
        }
        if (amount == null || amount.signum() <= 0) {
            return error("INVALID_AMOUNT", "Enter an amount above zero.");
        }
        synchronized (user) {
            BankServer.Account from = user.accounts.get(fromId);
            BankServer.Account to = user.accounts.get(toId);
            if (from == null || to == null || from == to) {
                return error("ACCOUNT_NOT_FOUND", "Choose two different accounts.");
            }
            if (frequency == null || frequency.isEmpty()) {
                return error("INVALID_FREQUENCY", "Choose how often the transfer repeats.");
            }
            LocalDate start = startDate != null ? date(startDate) : LocalDate.now().plusDays(1);
            if (start.isBefore(LocalDate.now())) {
                return error("INVALID_DATE", "The first transfer cannot be in the past.");
            }
            if (endDate != null && date(endDate).isBefore(start)) {
                return error("INVALID_END_DATE", "The last transfer cannot come before the first.");
            }
            JsonObject subscription = new JsonObject();
            subscription.addProperty("subscriptionId", "s" + UUID.randomUUID().toString().substring(0, 8));
            subscription.addProperty("transferType", "INTERNAL");
            subscription.addProperty("fromAccountId", from.id);
            subscription.addProperty("toAccountId", to.id);
            subscription.addProperty("fromAccountName", from.name);
            subscription.addProperty("toAccountName", to.name);
            subscription.addProperty("amount", amount.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString());
            subscription.addProperty("frequency", frequency);
            subscription.addProperty("startDate", start.toString());
            subscription.addProperty("endDate", endDate != null ? date(endDate).toString() : null);
            subscription.addProperty("nextTransferDate", start.toString());
            subscription.addProperty("expired", false);
            JsonArray actions = new JsonArray();
            actions.add("EDIT");
            actions.add("DELETE");
            subscription.add("subscriptionActions", actions);
            subscription.addProperty("status", "A");
            subscriptions.computeIfAbsent(user.name, k -> new ArrayList<>()).add(subscription);
            JsonObject data = new JsonObject();
            data.add("subscription", subscription);
            JsonArray saved = new JsonArray();
            saved.add(subscription);
            data.add("subscriptions", saved);
            return ok(data);
        }
    }

    /** A date as the app sends it: yyyy-MM-dd or MM/dd/yyyy. */
    private static LocalDate date(String text) {
        return text.contains("/") ? LocalDate.parse(text, java.time.format.DateTimeFormatter.ofPattern("MM/dd/yyyy"))
                : LocalDate.parse(text);
    }

    /** Replaces one of the user's scheduled transfers with the one given, checked as a new one is. */
    private JsonObject update(BankServer.User user, JsonObject body) {
        String id = text(body, "subscriptionId");
        synchronized (user) {
            List<JsonObject> own = subscriptions.getOrDefault(user.name, new ArrayList<>());
            JsonObject old = null;
            for (JsonObject s : own) {
                if (s.get("subscriptionId").getAsString().equals(id)) {
                    old = s;
                }
            }
            if (old == null) {
                return error("SUBSCRIPTION_NOT_FOUND", "This scheduled transfer no longer exists.");
            }
            JsonObject answer = add(user, text(body, "fromAccountId"), text(body, "toAccountId"), text(body, "amount"),
                    text(body, "frequency"), text(body, "startDate"), text(body, "endDate"));
            if (answer.has("data")) {
                JsonObject changed = answer.getAsJsonObject("data").getAsJsonObject("subscription");
                own.remove(changed);
                changed.addProperty("subscriptionId", id);
                own.set(own.indexOf(old), changed);
            }
            return answer;
        }
    }

    void clear(BankServer.User user) {
        subscriptions.remove(user.name);
    }

    int count(BankServer.User user) {
        return subscriptions.getOrDefault(user.name, new ArrayList<>()).size();
    }

    private JsonObject list(BankServer.User user) {
        JsonArray list = new JsonArray();
        synchronized (user) {
            subscriptions.getOrDefault(user.name, new ArrayList<>()).forEach(list::add);
        }
        JsonObject data = new JsonObject();
        data.add("subscriptions", list);
        return data;
    }

    private JsonObject delete(BankServer.User user, String id) {
        synchronized (user) {
            List<JsonObject> own = subscriptions.getOrDefault(user.name, new ArrayList<>());
            if (id == null || !own.removeIf(s -> id.equals(s.get("subscriptionId").getAsString()))) {
                return error("SUBSCRIPTION_NOT_FOUND", "This scheduled transfer no longer exists.");
            }
        }
        return ok(new JsonObject());
    }
}
