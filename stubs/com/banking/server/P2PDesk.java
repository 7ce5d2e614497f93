/*
 * Part of the bank server stand-in (see BankServer): P2P payments (pay people by e-mail or
 * mobile number). BankServer hands it each signed-in request it does not serve itself.
 *
 *   p2p/user             whether the user is enrolled (REGISTERED, NOT_REGISTERED)
 *   p2p/fi               the bank's P2P settings: support number, smallest payment, the amount
 *                        above which an e-mail payment needs a secret word
 *   p2p/accounts         the accounts payments may be sent from, with their speeds
 *   p2p/contacts         the user's P2P contacts and their tokens (e-mail, mobile)
 *   p2p/contacts/add     adds a contact (checks the names and the token)
 *   p2p/payments         the user's payments, newest first
 *   p2p/payments/fee     the payment as it would be sent at one speed, with its fee
 *   p2p/payments/add     sends a payment: checks the account, the amount (at least the smallest
 *                        payment, at most the balance), the token, the secret word; takes the
 *                        amount and fee from the account. STANDARD payments stay PENDING (and may
 *                        be cancelled), NEXT_DAY ones complete; amounts of 1000 and more are held
 *                        ON_HOLD for review
 *   p2p/payments/cancel  cancels a payment still pending or on hold; the money goes back
 *   p2p/payments/continue  the out-of-band check of a held payment (oobTrnxId) was accepted
 *                        (oobHandleId is its state handle, see CheckDesk): the payment goes on
 *   p2p/payments/fail    the user refused an out-of-band check of a held payment: it fails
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

final class P2PDesk {

    static final BigDecimal MIN_AMOUNT = new BigDecimal("1.00");
    static final BigDecimal SECRET_THRESHOLD = new BigDecimal("500.00");
    static final BigDecimal HOLD_AMOUNT = new BigDecimal("1000.00");
    static final BigDecimal NEXT_DAY_FEE = new BigDecimal("1.50");
    static final String SUPPORT_PHONE = "8005550199";

    /** A contact: names and tokens (each {id, type, value}). */
    static final class Contact {
        final String id = UUID.randomUUID().toString();
        final String firstName;
        final String lastName;
        final List<JsonObject> tokens = new ArrayList<>();

        Contact(String firstName, String lastName) {
            this.firstName = firstName;
            this.lastName = lastName;
        }
    }

    /** The P2P state of an enrolled user. */
    static final class Member {
        final List<Contact> contacts = new ArrayList<>();
        final List<JsonObject> payments = new ArrayList<>();
    }

    private final Map<BankServer.User, Member> members = new ConcurrentHashMap<>();
    private final CheckDesk checks;

    P2PDesk(CheckDesk checks) {
        this.checks = checks;
    }

    /** Enrols the user (demo data). */
    Member enrol(BankServer.User user) {
        return members.computeIfAbsent(user, u -> new Member());
    }

    Contact addContact(BankServer.User user, String firstName, String lastName, String token) {
        Contact contact = new Contact(firstName, lastName);
        contact.tokens.add(token(token));
        enrol(user).contacts.add(contact);
        return contact;
    }

    int paymentCount(BankServer.User user) {
        Member member = members.get(user);
        return member == null ? 0 : member.payments.size();
    }

    /** The answer to [path], or null when it is none of these services. */
    JsonObject dispatch(BankServer.User user, String path, JsonObject body) {
        if (!path.startsWith("p2p/")) {
            return null;
        }
        Member member = members.get(user);
        if (path.equals("p2p/user")) {
            JsonObject data = new JsonObject();
            data.addProperty("status", member != null ? "REGISTERED" : "NOT_REGISTERED");
            return ok(data);
        }
        if (member == null) {
            return error("USER_ERROR", "p2p-REG001", "You are not enrolled in Pay People.");
        }
        synchronized (member) {
            switch (path) {
                case "p2p/fi":
                    return ok(fiData());
                case "p2p/accounts":
                    return ok(accounts(user));
                case "p2p/contacts":
                    return ok(contacts(member));
                case "p2p/contacts/add":
                    return addContact(user, member, body);
                case "p2p/payments":
                    JsonObject payments = new JsonObject();
                    JsonArray list = new JsonArray();
                    member.payments.forEach(list::add);
                    payments.add("payments", list);
                    return ok(payments);
                case "p2p/payments/fee":
                    return fee(user, member, body);
                case "p2p/payments/add":
                    return pay(user, member, body);
                case "p2p/payments/cancel":
                    return cancel(user, member, text(body, "paymentId"));
                case "p2p/payments/continue":
                    return continuePayment(user, member, body);
                case "p2p/payments/fail":
                    return fail(user, member, text(body, "oobPaymentId"));
                default:
                    return error("SYSTEM_ERROR", "NOT_FOUND", "Unknown service " + path + ".");
            }
        }
    }

    private static JsonObject fiData() {
        JsonObject data = new JsonObject();
        data.addProperty("phoneNumber", SUPPORT_PHONE);
        data.add("minTransferAmount", money(MIN_AMOUNT));
        data.add("sharedSecretThresholdAmount", money(SECRET_THRESHOLD));
        return data;
    }

    private static JsonObject account(BankServer.Account account, boolean isDefault) {
        JsonObject json = new JsonObject();
        json.addProperty("id", account.id);
        json.addProperty("nickname", account.name);
        json.addProperty("displayAccountNumber", "x" + account.number.substring(account.number.length() - 4));
        json.add("availableBalance", money(account.balance));
        json.addProperty("isDefault", isDefault);
        json.addProperty("status", "ACTIVE");
        JsonArray speeds = new JsonArray();
        speeds.add("STANDARD");
        speeds.add("NEXT_DAY");
        json.add("transferSpeedList", speeds);
        return json;
    }

    private static JsonObject accounts(BankServer.User user) {
        JsonArray list = new JsonArray();
        boolean first = true;
        for (BankServer.Account account : user.accounts.values()) {
            if ("CHECKING".equals(account.type)) {
                list.add(account(account, first));
                first = false;
            }
        }
        JsonObject data = new JsonObject();
        data.add("accounts", list);
        return data;
    }

    private static JsonObject contactJson(Contact contact) {
        JsonObject json = new JsonObject();
        json.addProperty("id", contact.id);
        json.addProperty("firstName", contact.firstName);
        json.addProperty("lastName", contact.lastName);
        JsonArray tokens = new JsonArray();
        contact.tokens.forEach(tokens::add);
        json.add("tokens", tokens);
        return json;
    }

    private static JsonObject contacts(Member member) {
        JsonArray list = new JsonArray();
        for (Contact contact : member.contacts) {
            list.add(contactJson(contact));
        }
        JsonObject data = new JsonObject();
        data.add("contacts", list);
        return data;
    }

    /** EMAIL_TOKEN or PHONE_TOKEN of the value, or null when it is neither. */
    static String tokenType(String value) {
        if (value == null) {
            return null;
        }
        if (value.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return "EMAIL_TOKEN";
        }
        String digits = value.replaceAll("[^0-9]", "");
        return value.matches("[0-9()+\\-. ]+") && digits.length() >= 10 ? "PHONE_TOKEN" : null;
    }

    private static JsonObject token(String value) {
        JsonObject token = new JsonObject();
        token.addProperty("id", UUID.randomUUID().toString());
        token.addProperty("type", tokenType(value));
        token.addProperty("value", value);
        return token;
    }

    private JsonObject addContact(BankServer.User user, Member member, JsonObject body) {
        String firstName = text(body, "firstName");
        String lastName = text(body, "lastName");
        String token = text(body, "token");
        if (firstName == null || firstName.trim().isEmpty()) {
            return error("USER_ERROR", "p2p-CON003", "Enter the contact's first name.");
        }
        if (lastName == null || lastName.trim().isEmpty()) {
            return error("USER_ERROR", "p2p-CON004", "Enter the contact's last name.");
        }
        if (tokenType(token) == null) {
            boolean email = token != null && token.contains("@");
            return error("USER_ERROR", email ? "p2p-CON001" : "p2p-CON002",
                    email ? "Enter a valid email address." : "Enter a valid mobile number.");
        }
        return ok(contactJson(addContact(user, firstName.trim(), lastName.trim(), token.trim())));
    }

    private static JsonObject findToken(Member member, String tokenId, Contact[] owner) {
        for (Contact contact : member.contacts) {
            for (JsonObject token : contact.tokens) {
                if (token.get("id").getAsString().equals(tokenId)) {
                    owner[0] = contact;
                    return token;
                }
            }
        }
        return null;
    }

    /** The payment the request describes, without its id and status; or an error answer. */
    private JsonObject describe(BankServer.User user, Member member, JsonObject body, boolean forFee) {
        BankServer.Account from = user.accounts.get(text(body, "fromAccountId"));
        if (from == null || !"CHECKING".equals(from.type)) {
            return error("USER_ERROR", "p2p-PAY001", "Choose an account to send from.");
        }
        BigDecimal amount;
        try {
            amount = new BigDecimal(text(body, "amount"));
        } catch (RuntimeException e) {
            amount = null;
        }
        if (amount == null || amount.compareTo(MIN_AMOUNT) < 0) {
            return error("USER_ERROR", "p2p-PAY002", "The smallest payment is $1.00.");
        }
        String speed = text(body, "transferSpeed");
        if (!"STANDARD".equals(speed) && !"NEXT_DAY".equals(speed)) {
            return error("USER_ERROR", "p2p-FEE001", "This delivery speed is not offered.");
        }
        Contact[] owner = new Contact[1];
        JsonObject token = findToken(member, text(body, "tokenId"), owner);
        if (token == null) {
            return error("USER_ERROR", "p2p-PAY003", "Choose who to pay.");
        }
        BigDecimal fee = "NEXT_DAY".equals(speed) ? NEXT_DAY_FEE : BigDecimal.ZERO;
        if (!forFee) {
            if (amount.add(fee).compareTo(from.balance) > 0) {
                return error("USER_ERROR", "p2p-PAY004", "The amount is more than the available balance.");
            }
            String secret = text(body, "secondFactorToken");
            if ("EMAIL_TOKEN".equals(token.get("type").getAsString()) && amount.compareTo(SECRET_THRESHOLD) > 0
                    && (secret == null || secret.trim().isEmpty())) {
                return error("USER_ERROR", "p2p-PAY005", "Payments by email above $500.00 need a secret word.");
            }
        }
        JsonObject payment = new JsonObject();
        payment.addProperty("paymentType", "SENDER");
        payment.add("amount", money(amount));
        payment.add("paymentFee", money(fee));
        payment.add("fromAccount", account(from, false));
        payment.addProperty("transferSpeed", speed);
        payment.addProperty("sentToContact", owner[0].firstName + " " + owner[0].lastName);
        String value = token.get("value").getAsString();
        payment.addProperty("EMAIL_TOKEN".equals(token.get("type").getAsString()) ? "sentToEmailToken" : "sentToPhoneToken", value);
        payment.addProperty("messageText", text(body, "message"));
        payment.addProperty("secondFactorToken", text(body, "secondFactorToken"));
        return payment;
    }

    private JsonObject fee(BankServer.User user, Member member, JsonObject body) {
        JsonObject payment = describe(user, member, body, true);
        if (payment.has("status")) {
            return payment;
        }
        JsonObject data = new JsonObject();
        data.add("NEXT_DAY".equals(text(body, "transferSpeed")) ? "expeditedPayment" : "standardPayment", payment);
        return ok(data);
    }

    private JsonObject pay(BankServer.User user, Member member, JsonObject body) {
        JsonObject payment = describe(user, member, body, false);
        if (payment.has("status")) {
            return payment;
        }
        BigDecimal amount = payment.getAsJsonObject("amount").get("amount").getAsBigDecimal();
        BigDecimal fee = payment.getAsJsonObject("paymentFee").get("amount").getAsBigDecimal();
        BankServer.Account from = user.accounts.get(text(body, "fromAccountId"));
        synchronized (user) {
            from.balance = from.balance.subtract(amount).subtract(fee);
        }
        String status = amount.compareTo(HOLD_AMOUNT) >= 0 ? "ON_HOLD"
                : "NEXT_DAY".equals(payment.get("transferSpeed").getAsString()) ? "COMPLETED" : "PENDING";
        payment.addProperty("id", UUID.randomUUID().toString());
        payment.addProperty("providerId", "P2P" + (100000 + member.payments.size()));
        payment.addProperty("status", status);
        payment.addProperty("cancelable", !"COMPLETED".equals(status));
        payment.addProperty("paymentDate", LocalDate.now().toString());
        if ("ON_HOLD".equals(status)) {
            payment.addProperty("mitigationChannel", "PHONE");
        }
        member.payments.add(0, payment);
        return ok(payment);
    }

    private static JsonObject find(Member member, String paymentId) {
        for (JsonObject payment : member.payments) {
            if (payment.get("id").getAsString().equals(paymentId)) {
                return payment;
            }
        }
        return null;
    }

    private static void refund(BankServer.User user, JsonObject payment) {
        BankServer.Account from = user.accounts.get(payment.getAsJsonObject("fromAccount").get("id").getAsString());
        BigDecimal back = payment.getAsJsonObject("amount").get("amount").getAsBigDecimal()
                .add(payment.getAsJsonObject("paymentFee").get("amount").getAsBigDecimal());
        synchronized (user) {
            from.balance = from.balance.add(back);
        }
    }

    private JsonObject cancel(BankServer.User user, Member member, String paymentId) {
        JsonObject payment = find(member, paymentId);
        if (payment == null || !payment.get("cancelable").getAsBoolean()) {
            return error("USER_ERROR", "p2p-PAY006", "This payment can no longer be cancelled.");
        }
        refund(user, payment);
        payment.addProperty("status", "CANCELLED");
        payment.addProperty("cancelable", false);
        member.payments.remove(payment);
        return ok(new JsonObject());
    }

    /** The held payment goes on as if it had not been held (refused unless its check was accepted). */
    private JsonObject continuePayment(BankServer.User user, Member member, JsonObject body) {
        JsonObject payment = find(member, text(body, "oobPaymentId"));
        if (payment == null || !"ON_HOLD".equals(payment.get("status").getAsString())) {
            return error("USER_ERROR", "p2p-PAY007", "This payment is not on hold.");
        }
        if (!checks.accepted(user, text(body, "oobTrnxId"), text(body, "oobHandleId"))) {
            return error("USER_ERROR", "p2p-PAY008", "This payment has not been confirmed.");
        }
        String status = "NEXT_DAY".equals(payment.get("transferSpeed").getAsString()) ? "COMPLETED" : "PENDING";
        payment.addProperty("status", status);
        payment.addProperty("cancelable", !"COMPLETED".equals(status));
        payment.remove("mitigationChannel");
        return ok(payment);
    }

    private JsonObject fail(BankServer.User user, Member member, String paymentId) {
        JsonObject payment = find(member, paymentId);
        if (payment == null || !"ON_HOLD".equals(payment.get("status").getAsString())) {
            return error("USER_ERROR", "p2p-PAY007", "This payment is not on hold.");
        }
        refund(user, payment);
        payment.addProperty("status", "FAILED");
        payment.addProperty("cancelable", false);
        return ok(new JsonObject());
    }

    static JsonObject money(BigDecimal amount) {
        JsonObject money = new JsonObject();
        money.addProperty("amount", amount);
        money.addProperty("currencyCode", "USD");
        return money;
    }
}
