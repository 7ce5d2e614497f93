/*
 * Part of the bank server stand-in (see BankServer): the alerts service, the alerts a user
 * subscribes to for each account (sent as push notifications). BankServer hands it each
 * signed-in request it does not serve itself.
 *
 *   alerts/subscriptions        the user's alert subscriptions: account, kind, push on or off,
 *                               condition (an amount as "1,250.50", or a number of days)
 *   alerts/subscriptions/save   creates or changes alerts; for each: SAVED (as stored now),
 *                               REFUSED (its condition; an alert it had keeps its condition
 *                               and its push goes off) or NOT_FOUND (no such account)
 *
 * Kinds: LOW_BALANCE, HIGH_BALANCE, LARGE_WITHDRAWAL (an amount above zero, at most two
 * decimals, below 100,000,000), PAYMENT_DUE (1 to 30 days), DEPOSIT (no condition). An alert
 * that is on needs its condition.
 */
package com.banking.server;

import static com.banking.server.Answers.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

final class AlertDesk {

    private static final List<String> AMOUNT_KINDS = Arrays.asList("LOW_BALANCE", "HIGH_BALANCE", "LARGE_WITHDRAWAL");
    private static final BigDecimal AMOUNT_LIMIT = new BigDecimal("100000000");

    /** Each user's subscriptions, by account and kind ("1001/LOW_BALANCE"). */
    private final Map<String, Map<String, JsonObject>> subscriptions = new ConcurrentHashMap<>();

    /** The answer to [path], or null when it is none of these services. */
    JsonObject dispatch(BankServer.User user, String path, JsonObject body) {
        switch (path) {
            case "alerts/subscriptions":
                return ok(list(user));
            case "alerts/subscriptions/save":
                return save(user, body);
            default:
                return null;
        }
    }

    /** A subscription the user already has (the demo data's). */
    synchronized void add(BankServer.User user, String accountId, String kind, boolean pushOn, String condition) {
        JsonObject subscription = new JsonObject();
        subscription.addProperty("subscriptionId", "a" + UUID.randomUUID().toString().substring(0, 8));
        subscription.addProperty("accountId", accountId);
        subscription.addProperty("eventType", kind);
        subscription.addProperty("pushOn", pushOn);
        subscription.addProperty("condition", condition);
        of(user).put(accountId + "/" + kind, subscription);
    }

    /** The user's subscription of the account and kind, or null. */
    synchronized JsonObject find(BankServer.User user, String accountId, String kind) {
        JsonObject subscription = of(user).get(accountId + "/" + kind);
        return subscription != null ? subscription.deepCopy() : null;
    }

    private Map<String, JsonObject> of(BankServer.User user) {
        return subscriptions.computeIfAbsent(user.name, k -> new LinkedHashMap<>());
    }

    private synchronized JsonObject list(BankServer.User user) {
        JsonArray list = new JsonArray();
        for (JsonObject subscription : of(user).values()) {
            if (user.accounts.containsKey(subscription.get("accountId").getAsString())) {
                list.add(subscription.deepCopy());
            }
        }
        JsonObject data = new JsonObject();
        data.add("subscriptions", list);
        return data;
    }

    private synchronized JsonObject save(BankServer.User user, JsonObject body) {
        JsonArray results = new JsonArray();
        JsonElement sent = body.get("subscriptions");
        if (sent != null && sent.isJsonArray()) {
            for (JsonElement element : sent.getAsJsonArray()) {
                results.add(saveOne(user, element.getAsJsonObject()));
            }
        }
        JsonObject data = new JsonObject();
        data.add("results", results);
        return ok(data);
    }

    private JsonObject saveOne(BankServer.User user, JsonObject alert) {
        String accountId = text(alert, "accountId");
        String kind = text(alert, "eventType");
        boolean pushOn = alert.has("pushOn") && alert.get("pushOn").getAsBoolean();
        String condition = text(alert, "condition");
        JsonObject result = new JsonObject();
        result.addProperty("accountId", accountId);
        result.addProperty("eventType", kind);
        if (accountId == null || !user.accounts.containsKey(accountId)) {
            result.addProperty("status", "NOT_FOUND");
            return result;
        }
        String key = accountId + "/" + kind;
        JsonObject stored = of(user).get(key);
        String refusal = null;
        String value = "";
        if (!AMOUNT_KINDS.contains(kind) && !"PAYMENT_DUE".equals(kind) && !"DEPOSIT".equals(kind)) {
            refusal = "There is no such alert.";
        } else if (!"DEPOSIT".equals(kind)) {
            boolean empty = condition == null || condition.trim().isEmpty();
            if (empty && pushOn) {
                refusal = AMOUNT_KINDS.contains(kind) ? "Enter the alert's amount first." : "Enter the number of days first.";
            } else if (!empty) {
                value = AMOUNT_KINDS.contains(kind) ? amount(condition) : days(condition);
                if (value == null) {
                    refusal = AMOUNT_KINDS.contains(kind)
                            ? "Enter an amount above zero and below 100,000,000, with at most two decimals."
                            : "Enter 1 to 30 days.";
                }
            }
        }
        if (refusal != null) {
            if (stored != null) {
                stored.addProperty("pushOn", false);
                result.add("subscription", stored.deepCopy());
            }
            result.addProperty("status", "REFUSED");
            result.addProperty("errorCode", "ALERT_INVALID_CONDITION");
            result.addProperty("errorMessage", refusal);
            return result;
        }
        if (stored == null) {
            add(user, accountId, kind, pushOn, value);
            stored = of(user).get(key);
        }
        stored.addProperty("pushOn", pushOn);
        stored.addProperty("condition", value);
        result.addProperty("status", "SAVED");
        result.add("subscription", stored.deepCopy());
        return result;
    }

    /** The amount as stored ("1,250.50"), or null when it is not one the alerts take. */
    private static String amount(String text) {
        BigDecimal amount;
        try {
            amount = new BigDecimal(text.trim().replace(",", ""));
        } catch (NumberFormatException e) {
            return null;
        }
        if (amount.signum() <= 0 || amount.scale() > 2 || amount.compareTo(AMOUNT_LIMIT) >= 0) {
            return null;
        }
        return new DecimalFormat("#,##0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(amount);
    }

    private static String days(String text) {
        try {
            int days = Integer.parseInt(text.trim());
            return days >= 1 && days <= 30 ? String.valueOf(days) : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
