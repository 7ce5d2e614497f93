/*
 * Part of the bank server stand-in (see BankServer): what BankServer and every desk share,
 * reading a request's fields and writing its answer, {"status": "OK", "data": {...}} or
 * {"status": "ERROR", "errorType", "errorCode", "errorMessage"}; and an account's ledger.
 */
package com.banking.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;

final class Answers {

    private Answers() {
    }

    /** The request's field as text, or null when it is missing or null. */
    static String text(JsonObject body, String name) {
        JsonElement value = body.get(name);
        return value != null && !value.isJsonNull() ? value.getAsString() : null;
    }

    /** The request's "amount" when it is a number above zero, else null. */
    static BigDecimal amount(JsonObject body) {
        try {
            BigDecimal amount = new BigDecimal(text(body, "amount"));
            return amount.signum() > 0 ? amount : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Puts an entry at the top of the account's transactions, with the balance after it. */
    static void record(BankServer.Account account, String description, BigDecimal amount) {
        JsonObject entry = new JsonObject();
        entry.addProperty("description", description);
        entry.addProperty("amount", amount);
        entry.addProperty("balance", account.balance);
        entry.addProperty("time", System.currentTimeMillis());
        account.transactions.add(0, entry);
    }

    static JsonObject ok(JsonObject data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "OK");
        answer.add("data", data);
        return answer;
    }

    /** A USER_ERROR. */
    static JsonObject error(String code, String message) {
        return error("USER_ERROR", code, message);
    }

    static JsonObject error(String type, String code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "ERROR");
        answer.addProperty("errorType", type);
        answer.addProperty("errorCode", code);
        answer.addProperty("errorMessage", message);
        return answer;
    }
}
