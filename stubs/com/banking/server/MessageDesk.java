/*
 * Part of the bank server stand-in (see BankServer): the FI's messages to each user, which the
 * dashboard shows (the pages at the top, MOBILE_ACCOUNT_TOP_1..3, the card in the account list,
 * MOBILE_ACCOUNT_CARD, and the unread count on its badge). BankServer hands it each signed-in
 * request it and the other desks do not serve.
 *
 *   messages          the user's messages: messageId, location, title, text, read
 *   messages/optout   the user opts out of a message (messageId): it is dropped for the user;
 *                     the answer lists the messages left
 */
package com.banking.server;

import static com.banking.server.Answers.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

final class MessageDesk {

    /** user name -> the user's messages, in the order the FI sent them. */
    private final Map<String, List<JsonObject>> messages = new ConcurrentHashMap<>();

    void add(BankServer.User user, int messageId, String location, String title, String text, boolean read) {
        JsonObject message = new JsonObject();
        message.addProperty("messageId", messageId);
        message.addProperty("location", location);
        message.addProperty("title", title);
        message.addProperty("text", text);
        message.addProperty("read", read);
        messages.computeIfAbsent(user.name, name -> new CopyOnWriteArrayList<>()).add(message);
    }

    /** The answer to [path], or null when it is none of these services. */
    JsonObject dispatch(BankServer.User user, String path, JsonObject body) {
        if (!path.equals("messages") && !path.equals("messages/optout")) {
            return null;
        }
        List<JsonObject> own = messages.computeIfAbsent(user.name, name -> new CopyOnWriteArrayList<>());
        if (path.equals("messages/optout")) {
            own.removeIf(message -> message.get("messageId").getAsString().equals(text(body, "messageId")));
        }
        JsonObject answer = new JsonObject();
        JsonArray list = new JsonArray();
        own.forEach(list::add);
        answer.add("messages", list);
        return ok(answer);
    }
}
