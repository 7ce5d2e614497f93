/*
 * Part of the bank server stand-in (see BankServer): out-of-band checks of a transaction (a
 * payment the bank holds, an approval). BankServer hands it each signed-in request it does not
 * serve itself.
 *
 *   oob/destinations   the user's numbers a check can go to, each by text (SMS) and call (VOICE),
 *                      and the user's VIP token (vipToken), when the user has one: its security
 *                      codes are time-based (a new 6-digit code each 30 seconds, from the token's
 *                      secret, as RFC 6238 makes them)
 *   oob/initiate       sends the check of a transaction (trnxId) to one of those numbers
 *   oob/status         the check's status: INITIATED until the user replies, INVALID after a
 *                      reply it does not take, then ACCEPTED (with a state handle that lets the
 *                      transaction go on), DENIED or EXCEEDED (the third invalid reply)
 *
 * A test gives the user's reply with BankServer.replyTransactionCheck, and reads the code the
 * user's token shows with BankServer.securityCode.
 */
package com.banking.server;

import static com.banking.server.Answers.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

final class CheckDesk {

    /** One transaction's check. */
    private static final class Check {
        String status = "INITIATED";
        int failures;
        String stateHandle;
    }

    private final Map<String, Check> checks = new ConcurrentHashMap<>();

    /** The answer to [path], or null when it is none of these services. */
    JsonObject dispatch(BankServer.User user, String path, JsonObject body) {
        switch (path) {
            case "oob/destinations":
                return ok(destinations(user));
            case "oob/initiate":
                return initiate(user, text(body, "trnxId"), text(body, "contactInfo"), text(body, "channelType"));
            case "oob/status":
                return status(user, text(body, "trnxId"));
            default:
                return null;
        }
    }

    private static JsonObject destinations(BankServer.User user) {
        JsonArray contacts = new JsonArray();
        for (String phone : user.phones) {
            JsonObject contact = new JsonObject();
            contact.addProperty("displayNumber", phone);
            contact.addProperty("contactInfo", phone);
            contact.addProperty("idType", "MOBILE");
            contact.addProperty("countryCode", "1");
            contact.addProperty("default", contacts.size() == 0);
            JsonArray channels = new JsonArray();
            channels.add("SMS");
            channels.add("VOICE");
            contact.add("channels", channels);
            contacts.add(contact);
        }
        JsonObject data = new JsonObject();
        data.add("contacts", contacts);
        if (user.vipCredentialId != null) {
            JsonObject token = new JsonObject();
            token.addProperty("contactInfo", user.vipCredentialId);
            token.addProperty("idType", user.vipCredentialId);
            token.addProperty("protocol", "VIP");
            data.add("vipToken", token);
        }
        return data;
    }

    /** The code the user's VIP token shows in the 30-second step given (HMAC-SHA1 of the step). */
    static String securityCode(BankServer.User user, long step) {
        try {
            javax.crypto.Mac mac = javax.crypto.Mac.getInstance("HmacSHA1");
            mac.init(new javax.crypto.spec.SecretKeySpec(user.vipSecret, "HmacSHA1"));
            byte[] hash = mac.doFinal(java.nio.ByteBuffer.allocate(8).putLong(step).array());
            int offset = hash[hash.length - 1] & 0x0f;
            int binary = java.nio.ByteBuffer.wrap(hash, offset, 4).getInt() & 0x7fffffff;
            return String.format("%06d", binary % 1_000_000);
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Whether the code is the one the user's VIP token shows now (or showed in the step before). */
    static boolean securityCodeAccepted(BankServer.User user, String code) {
        if (user.vipSecret == null || code == null) {
            return false;
        }
        long step = System.currentTimeMillis() / 30_000;
        return code.equals(securityCode(user, step)) || code.equals(securityCode(user, step - 1));
    }

    private synchronized JsonObject initiate(BankServer.User user, String trnxId, String number, String channel) {
        if (trnxId == null) {
            return error("OOB_INVALID_TRANSACTION", "There is no transaction to confirm.");
        }
        if (number == null || !user.phones.contains(number) || !("SMS".equals(channel) || "VOICE".equals(channel))) {
            return error("MFA_INVALID_CONTACT", "Choose one of your numbers.");
        }
        Check check = checks.computeIfAbsent(key(user, trnxId), k -> new Check());
        if (!"EXCEEDED".equals(check.status)) {
            check.status = "INITIATED";
        }
        return ok(new JsonObject());
    }

    private synchronized JsonObject status(BankServer.User user, String trnxId) {
        Check check = trnxId != null ? checks.get(key(user, trnxId)) : null;
        if (check == null) {
            return error("OOB_INVALID_TRANSACTION", "There is no check of this transaction.");
        }
        JsonObject data = new JsonObject();
        data.addProperty("status", check.status);
        data.addProperty("stateHandle", check.stateHandle);
        return ok(data);
    }

    /** The user's reply: YES or 1 accepts, NO or 2 denies, anything else is invalid. */
    synchronized void reply(BankServer.User user, String trnxId, String reply) {
        Check check = checks.get(key(user, trnxId));
        if (check == null || !("INITIATED".equals(check.status) || "INVALID".equals(check.status))) {
            return;
        }
        String answer = reply == null ? "" : reply.trim().toUpperCase(Locale.ROOT);
        if (answer.equals("YES") || answer.equals("1")) {
            check.status = "ACCEPTED";
            check.stateHandle = UUID.randomUUID().toString();
        } else if (answer.equals("NO") || answer.equals("2")) {
            check.status = "DENIED";
        } else {
            check.status = ++check.failures >= BankServer.MAX_FAILED_ATTEMPTS ? "EXCEEDED" : "INVALID";
        }
    }

    /** Whether the user accepted the check of the transaction, whose state handle is the one given. */
    synchronized boolean accepted(BankServer.User user, String trnxId, String stateHandle) {
        Check check = trnxId != null ? checks.get(key(user, trnxId)) : null;
        return check != null && "ACCEPTED".equals(check.status) && check.stateHandle.equals(stateHandle);
    }

    private static String key(BankServer.User user, String trnxId) {
        return user.name + "/" + trnxId;
    }
}
