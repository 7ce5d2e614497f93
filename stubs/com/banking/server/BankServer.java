/*
 * Stand-in for the bank's server, which can't be had here: a small HTTP server on this machine
 * (127.0.0.1) that does the work of the requests the program sends, with its state in memory.
 * Every request is a POST of JSON; every answer is {"status": "OK", "data": {...}} or
 * {"status": "ERROR", "errorType", "errorCode", "errorMessage"}.
 *
 *   config/unsecured          the FI configuration and navigation before sign-in
 *   config/secured            the signed-in user's configuration, one object per configuration
 *                             class (P2P enrolment page, deposits, profiles and their links...)
 *   auth/token                sign-in: user store, password check, lock after 3 failures,
 *                             stopped users, MFA state; each sign-in registers the device's key
 *                             and secret (consumerKey, consumerSecret) for the user and tells
 *                             the profile's customerType (BUSINESS with TINs, else PERSONAL)
 *                             and the day of the user's previous sign-in (lastLogin)
 *   auth/mfa/send, send-new   sends the code / the out-of-band check to a number (a new one)
 *   auth/mfa/verify           the MFA code of a sign-in that needs one
 *   auth/client-credentials   opens the customer session of a token; without a code, while an
 *                             out-of-band check waits, answers its status (the user replies YES
 *                             or NO to the text, 1 or 2 to the call: replyOutOfBand)
 *   auth/logout               ends the session
 *   accounts                  the user's accounts with balances
 *   accounts/transactions     an account's transactions
 *   transfers                 moves money between the user's accounts (or previews it)
 *   payees, payees/add        the user's bill payees
 *   payments                  pays a payee from an account
 *   deposits                  deposits a check into an account
 *   quickbalance/token        a device token for quick balance
 *   rdc/..., crypto/...       mobile deposit and crypto trading (DepositDesk)
 *   subscriptions/...         scheduled (recurring) transfers (TransferDesk)
 *   p2p/...                   P2P payments: pay people by e-mail or mobile number (P2PDesk)
 *   billpay/...               bill pay: payee details and edits, payment history and cancel,
 *                             eBills (BillPayDesk)
 *   accounts/preferences/...  the order and visibility of the user's accounts (AccountsDesk)
 *   receipts/..., zelle/...   the partner services' tokens (PartnerDesk)
 *   oob/...                   out-of-band checks of a transaction (CheckDesk)
 *   alerts/...                the alerts a user subscribes to for each account (AlertDesk)
 *   locations                 the branches and ATMs, before sign-in (LocationDesk)
 *   disclosures/...           the user's answers to the post-login disclosures (DisclosureDesk)
 *   profile/...               links between a user's profiles, the switch and the unlink (ProfileDesk)
 *   messages/...              the FI's messages to the user, and the user's opt-out of one (MessageDesk)
 *   segmint/zone              the bank's offers in a zone of the user's (OfferDesk)
 *
 * A GET of disclosures/linking, disclosures/switching, disclosures/terms or p2p/enrol answers
 * that page (the profile disclosures, the FI's terms and the P2P service's enrolment page the
 * configurations name).
 *
 * Run it alone with: java -cp target/classes:<gson> com.banking.server.BankServer [port]
 */
package com.banking.server;

import static com.banking.server.Answers.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class BankServer {

    public static final int DEFAULT_PORT = 8089;
    public static final int MAX_FAILED_ATTEMPTS = 3;

    /** A user of the bank. */
    public static final class User {
        final String name;
        final byte[] salt = new byte[16];
        final byte[] passwordHash;
        boolean locked;
        boolean stopped;
        boolean mfaRequired;
        int failedAttempts;
        final List<String> phones = new ArrayList<>();
        final Map<String, Account> accounts = new LinkedHashMap<>();
        final Map<String, String> payees = new LinkedHashMap<>();
        /** A business user's TINs: guid, name, whether retail, and the ids of its accounts. */
        final List<String[]> tins = new ArrayList<>();
        /** The device keys registered at sign-in: each device's key and its secret. */
        final Map<String, String> deviceKeys = new ConcurrentHashMap<>();
        /** The user's VIP security-code token (its credential id and the secret its codes come from), or null. */
        String vipCredentialId;
        byte[] vipSecret;
        /** The day of the user's last sign-in (yyyy-MM-dd), or null before the first. */
        String lastLogin;

        User(String name, String password) {
            this.name = name;
            new SecureRandom().nextBytes(salt);
            this.passwordHash = hash(salt, password);
        }

        boolean checkPassword(String password) {
            return password != null && MessageDigest.isEqual(passwordHash, hash(salt, password));
        }
    }

    /** An account and its history. */
    public static final class Account {
        final String id;
        final String name;
        final String type;
        final String number;
        BigDecimal balance;
        final List<JsonObject> transactions = new ArrayList<>();

        Account(String id, String name, String type, String number, String balance) {
            this.id = id;
            this.name = name;
            this.type = type;
            this.number = number;
            this.balance = new BigDecimal(balance);
        }
    }

    private static final class Session {
        final User user;
        boolean verified;
        final String mfaCode;
        /** The out-of-band check: null before one is sent, then INITIATED, ACCEPTED, DENIED, EXCEEDED. */
        String oobStatus;
        /** Invalid replies since the check was last sent, and in all. */
        int oobInvalid;
        int oobFailures;

        Session(User user, boolean verified) {
            this.user = user;
            this.verified = verified;
            this.mfaCode = String.format("%06d", new SecureRandom().nextInt(1_000_000));
        }
    }

    private final Map<String, User> users = new ConcurrentHashMap<>();
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private HttpServer server;
    private final DepositDesk deposits = new DepositDesk();
    private final TransferDesk transfers = new TransferDesk();
    private final CheckDesk checks = new CheckDesk();
    private final BillPayDesk billPay = new BillPayDesk();
    private final AccountsDesk accountsDesk = new AccountsDesk();
    private final PartnerDesk partners = new PartnerDesk();
    private final P2PDesk p2p = new P2PDesk(checks);
    private final AlertDesk alerts = new AlertDesk();
    private final LocationDesk locations = new LocationDesk();
    private final UserAccessDesk userAccess = new UserAccessDesk(this);
    private final ProfileDesk profiles = new ProfileDesk(this);
    private final ApprovalsDesk approvals = new ApprovalsDesk(checks);
    private final DisclosureDesk disclosures = new DisclosureDesk();
    private final MessageDesk messages = new MessageDesk();
    private final OfferDesk offers = new OfferDesk();

    /**
     * A server with the demo users: "alice" / "Password1" (checking and savings, a monthly $50
     * transfer between them, a low balance alert on checking), "bob" with MFA, "carol" stopped,
     * "dave" a business user with the FI's messages; alice has the bank's offers on her accounts page.
     */
    public static BankServer withDemoData() {
        BankServer bank = new BankServer();
        User alice = bank.addUser("alice", "Password1");
        alice.accounts.put("1001", new Account("1001", "Everyday Checking", "CHECKING", "****1001", "2450.75"));
        alice.accounts.put("1002", new Account("1002", "High Yield Savings", "SAVINGS", "****1002", "10500.00"));
        alice.payees.put("p1", "City Power & Light");
        alice.phones.add("2125550188");
        bank.transfers.add(alice, "1001", "1002", "50.00", "Monthly", null, null);
        bank.p2p.addContact(alice, "Dana", "Reyes", "dana.reyes@example.com");
        bank.p2p.addContact(alice, "Sam", "Okafor", "(555) 010-0123");
        bank.billPay.seed(alice);
        bank.alerts.add(alice, "1001", "LOW_BALANCE", true, "100.00");
        bank.userAccess.addUser(alice, "u-201", "Jordan", "Lee", "jordan.lee@example.com", false);
        bank.userAccess.addUser(alice, "u-202", "Priya", "Shah", "priya.shah@example.com", true);
        // The bank's offers on alice's accounts page (dave's zone has none: his messages show).
        bank.offers.add(alice, "accounts-alice", "A line of credit for your business");
        bank.offers.add(alice, "accounts-alice", "Payroll services, first 3 months free");
        bank.approvals.add(alice, "ap-1", "WIRE", "Wire to Northwind Supplies", "1250.00", "Jordan Lee", "2026-12-15");
        bank.approvals.add(alice, "ap-2", "PAYROLL", "Payroll batch", "8400.00", "Priya Shah", "2026-12-16");
        // The FI's terms wait for alice's answer (a post-login condition of her configuration).
        bank.disclosures.askTerms(alice);
        User bob = bank.addUser("bob", "Password2");
        bob.mfaRequired = true;
        bob.phones.add("***-***-1234");
        bob.accounts.put("2001", new Account("2001", "Checking", "CHECKING", "****2001", "310.00"));
        User carol = bank.addUser("carol", "Password3");
        carol.stopped = true;
        // dave is a business user: his bakery's TIN and his own (retail) one.
        User dave = bank.addUser("dave", "Password4");
        dave.accounts.put("3001", new Account("3001", "Bakery Operating", "CHECKING", "****3001", "5000.00"));
        dave.accounts.put("3002", new Account("3002", "Bakery Reserve", "SAVINGS", "****3002", "1200.00"));
        dave.accounts.put("3003", new Account("3003", "Personal Checking", "CHECKING", "****3003", "300.00"));
        dave.tins.add(new String[] {"tin-bakery", "Dave's Bakery LLC", "false", "3001", "3002"});
        dave.tins.add(new String[] {"tin-dave", "Dave Miller", "true", "3003"});
        // His bakery's large payments are approved with the security code of his VIP token.
        dave.phones.add("3125550144");
        dave.vipCredentialId = "VSST26512345";
        dave.vipSecret = new byte[20];
        new SecureRandom().nextBytes(dave.vipSecret);
        bank.approvals.add(dave, "ap-3", "ACH", "Flour supplier ACH batch", "5400.00", "Maria Lopez", "2026-12-16")
                .addProperty("vipRequired", true);
        // The FI's messages to dave: two pages at the top of his dashboard (one read) and a card.
        bank.messages.add(dave, 1, "MOBILE_ACCOUNT_TOP_1", "Payroll for your business", "Pay your team in two taps.", false);
        bank.messages.add(dave, 2, "MOBILE_ACCOUNT_TOP_2", "Merchant services", "Take cards at the counter.", true);
        bank.messages.add(dave, 3, "MOBILE_ACCOUNT_CARD", "Your 1099 forms are ready", "See your documents.", false);
        return bank;
    }

    public User addUser(String name, String password) {
        User user = new User(name, password);
        users.put(name.toLowerCase(java.util.Locale.ROOT), user);
        return user;
    }

    public User getUser(String name) {
        return users.get(name.toLowerCase(java.util.Locale.ROOT));
    }

    public BigDecimal balanceOf(String userName, String accountId) {
        return getUser(userName).accounts.get(accountId).balance;
    }

    /** APPROVE or DECLINE once the user decided the pending approval, else null. */
    public String approvalDecision(String userName, String approvalId) {
        return approvals.decisionOf(getUser(userName).name, approvalId);
    }

    /** Whether the user the admin administers is on hold. */
    public boolean isUserOnHold(String adminName, String userId) {
        return userAccess.isOnHold(adminName, userId);
    }

    /** How many P2P payments the user has sent. */
    public int p2pPaymentCount(String userName) {
        return p2p.paymentCount(getUser(userName));
    }

    /** How many scheduled transfers the user has. */
    public int subscriptionCount(String userName) {
        return transfers.count(getUser(userName));
    }

    /** Closes one of the user's accounts (as the bank's staff would). */
    public void closeAccount(String userName, String accountId) {
        User user = getUser(userName);
        synchronized (user) {
            user.accounts.remove(accountId);
        }
    }

    /** Cancels all of the user's scheduled transfers (as another of the user's devices would). */
    public void cancelSubscriptions(String userName) {
        transfers.clear(getUser(userName));
    }

    /** The status of one of the user's bill payments (SCHEDULED, COMPLETED, CANCELLED). */
    public String paymentStatus(String userName, String paymentId) {
        return billPay.paymentStatus(getUser(userName), paymentId);
    }

    /** One of the user's bill payments, as the server holds it, or null. */
    public JsonObject billPayment(String userName, String paymentId) {
        return billPay.payment(getUser(userName), paymentId);
    }

    /** One of the user's scheduled bill payments goes out (it can no longer be cancelled). */
    public void completePayment(String userName, String paymentId) {
        billPay.completePayment(getUser(userName), paymentId);
    }

    /** The user's alert of the account and kind ("LOW_BALANCE"), as the server keeps it, or null. */
    public JsonObject alertSubscription(String userName, String accountId, String kind) {
        return alerts.find(getUser(userName), accountId, kind);
    }

    /** One of the user's payees with its details, as the server sends it. */
    public JsonObject payeeDetails(String userName, String payeeId) {
        return billPay.payeeDetails(getUser(userName), payeeId).deepCopy();
    }

    /** One payee's automatic payment rules, as the server keeps them. */
    public List<JsonObject> paymentRules(String userName, String payeeId) {
        return billPay.paymentRules(getUser(userName), payeeId);
    }

    /** The user has not accepted the bill pay terms: bill pay asks for them first. */
    public void withdrawBillPayDisclosures(String userName) {
        billPay.withdrawDisclosures(getUser(userName));
    }

    /** Whether the user accepted the bill pay terms. */
    /** The user's last answer (ACCEPT, REJECT or null) to a post-login disclosure ("secondary" or a disclosureId). */
    public String disclosureAnswer(String userName, String disclosure) {
        return disclosures.answer(getUser(userName), disclosure);
    }

    public boolean billPayDisclosuresAccepted(String userName) {
        return billPay.disclosuresAccepted(getUser(userName));
    }

    /** The payment status of one of the user's eBills. */
    public String eBillStatus(String userName, String billId) {
        return billPay.eBillStatus(getUser(userName), billId);
    }

    /** Whether the user's profile is linked to the other's. */
    public boolean isLinked(String userName, String otherName) {
        return profiles.linkedProfile(getUser(userName), otherName) != null;
    }

    /** Removes the link between two profiles (as the user's other device would). */
    public void unlinkProfiles(String userName, String otherName) {
        profiles.unlink(getUser(userName), getUser(otherName));
    }

    /** The MFA code of a session waiting for one (it would go to the user's phone). */
    public String pendingMfaCode(String token) {
        Session session = sessions.get(token);
        return session != null ? session.mfaCode : null;
    }

    /**
     * The user's reply to the out-of-band check of a session (by text: YES or NO; by the call's
     * keys: 1 or 2); any other reply is invalid, and the third invalid one ends the check.
     */
    public synchronized void replyOutOfBand(String token, String reply) {
        Session session = sessions.get(token);
        if (session == null || !"INITIATED".equals(session.oobStatus)) {
            return;
        }
        String answer = reply == null ? "" : reply.trim().toUpperCase(java.util.Locale.ROOT);
        if (answer.equals("YES") || answer.equals("1")) {
            session.oobStatus = "ACCEPTED";
        } else if (answer.equals("NO") || answer.equals("2")) {
            session.oobStatus = "DENIED";
        } else {
            session.oobInvalid++;
            if (++session.oobFailures >= MAX_FAILED_ATTEMPTS) {
                session.oobStatus = "EXCEEDED";
            }
        }
    }

    /** The user's reply to the out-of-band check of a transaction (see CheckDesk). */
    public void replyTransactionCheck(String userName, String trnxId, String reply) {
        checks.reply(getUser(userName), trnxId, reply);
    }

    /** The security code the user's VIP token shows now. */
    public String securityCode(String userName) {
        return CheckDesk.securityCode(getUser(userName), System.currentTimeMillis() / 30_000);
    }

    public boolean hasSession(String token) {
        return sessions.containsKey(token);
    }

    public int sessionCount() {
        return sessions.size();
    }

    /** Listens on 127.0.0.1 at the port; 0 picks a free one. */
    public synchronized BankServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String getUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        if ("GET".equals(exchange.getRequestMethod())) {
            servePage(exchange);
            return;
        }
        JsonObject answer;
        try {
            String path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            JsonObject body = readBody(exchange.getRequestBody());
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            String token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7) : null;
            answer = dispatch(path, body, token);
        } catch (RuntimeException e) {
            answer = error("SYSTEM_ERROR", "BAD_REQUEST", "The request could not be read.");
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    JsonObject dispatch(String path, JsonObject body, String token) {
        switch (path) {
            case "config/unsecured":
                return ok(configuration());
            case "auth/token":
                return signIn(body);
            case "locations":
                return locations.locations(body);
            case "profile/switch/authenticate":
                // The sign-in of a switch the user started: the session being left has ended.
                return profiles.authenticate(body);
            default:
                break;
        }
        Session session = token != null ? sessions.get(token) : null;
        if (session == null) {
            return error("SESSION_ERROR", "SESSION_EXPIRED", "Your session has ended. Please sign in again.");
        }
        if (path.equals("auth/mfa/send")) {
            // The code, or the out-of-band check, would go to the chosen number by text or call.
            if (text(body, "contactInfo") == null) {
                return error("USER_ERROR", "MFA_INVALID_CONTACT", "Choose a number.");
            }
            startOutOfBand(session);
            return ok(new JsonObject());
        }
        if (path.equals("auth/mfa/send-new")) {
            return sendToNewNumber(session, body);
        }
        if (path.equals("auth/client-credentials") && !session.verified && session.oobStatus != null
                && text(body, "oneTimePasscode") == null) {
            return outOfBandStatus(session);
        }
        // A client-credential request of a session waiting for its second factor carries the code.
        if (path.equals("auth/mfa/verify") || (path.equals("auth/client-credentials") && !session.verified)) {
            String code = body.has("oneTimePasscode") ? text(body, "oneTimePasscode") : text(body, "code");
            if (!session.mfaCode.equals(code)) {
                return error("USER_ERROR", "MFA_INVALID_CODE", "The code is not correct.");
            }
            session.verified = true;
            return ok(new JsonObject());
        }
        if (!session.verified) {
            return error("SESSION_ERROR", "MFA_REQUIRED", "Confirm your sign-in first.");
        }
        User user = session.user;
        switch (path) {
            case "auth/client-credentials":
                return ok(new JsonObject());
            case "config/secured":
                return ok(userConfiguration(user));
            case "auth/logout":
                sessions.remove(token);
                return ok(new JsonObject());
            case "accounts":
                return ok(accounts(user, body));
            case "accounts/transactions":
                return transactions(user, body);
            case "transfers":
                return transfer(user, body);
            case "payees":
                return ok(payees(user));
            case "payees/add":
                return addPayee(user, body);
            case "payments":
                JsonObject paid = pay(user, body);
                if ("OK".equals(paid.get("status").getAsString())) {
                    billPay.recordPayment(user, user.accounts.get(text(body, "fromAccountId")), text(body, "payeeId"),
                            text(body, "amount"), paid.getAsJsonObject("data").get("confirmationNumber").getAsString());
                }
                return paid;
            case "deposits":
                return deposit(user, body);
            case "quickbalance/token":
                // A token of this device that shows the user's balances before sign-in.
                JsonObject quickBalance = new JsonObject();
                quickBalance.addProperty("token", UUID.randomUUID().toString());
                return ok(quickBalance);
            default:
                JsonObject desk = deposits.dispatch(user, path, body);
                desk = desk != null ? desk : transfers.dispatch(user, path, body);
                desk = desk != null ? desk : p2p.dispatch(user, path, body);
                desk = desk != null ? desk : billPay.dispatch(user, path, body);
                desk = desk != null ? desk : accountsDesk.dispatch(user, path, body);
                desk = desk != null ? desk : partners.dispatch(user, path, body);
                desk = desk != null ? desk : checks.dispatch(user, path, body);
                desk = desk != null ? desk : alerts.dispatch(user, path, body);
                desk = desk != null ? desk : userAccess.dispatch(user, path, body);
                desk = desk != null ? desk : approvals.dispatch(user, path, body);
                desk = desk != null ? desk : profiles.dispatch(user, path, body);
                desk = desk != null ? desk : disclosures.dispatch(user, path, body);
                desk = desk != null ? desk : messages.dispatch(user, path, body);
                desk = desk != null ? desk : offers.dispatch(user, path, body);
                return desk != null ? desk : error("SYSTEM_ERROR", "NOT_FOUND", "Unknown service " + path + ".");
        }
    }

    private static synchronized void startOutOfBand(Session session) {
        if (!"EXCEEDED".equals(session.oobStatus)) {
            session.oobStatus = "INITIATED";
            session.oobInvalid = 0;
        }
    }

    /** The user enters a number of their own: the server keeps it and sends the check there. */
    private JsonObject sendToNewNumber(Session session, JsonObject body) {
        JsonArray given = body.has("contacts") ? body.getAsJsonArray("contacts") : new JsonArray();
        JsonArray contacts = new JsonArray();
        for (JsonElement element : given) {
            JsonObject contact = element.getAsJsonObject();
            String number = text(contact, "contactInfo");
            if (number == null || number.replaceAll("[^0-9]", "").length() < 7) {
                return error("USER_ERROR", "MFA_INVALID_CONTACT", "Enter a valid phone number.");
            }
            if (session.user.phones.contains(number)) {
                return error("APP_ERROR", "DUPLICATE_NUMBER", "This number is already on file.");
            }
            JsonObject kept = contact.deepCopy();
            kept.addProperty("idType", text(contact, "idType") != null ? text(contact, "idType") : "MOBILE");
            contacts.add(kept);
        }
        if (contacts.size() == 0) {
            return error("USER_ERROR", "MFA_INVALID_CONTACT", "Enter a valid phone number.");
        }
        session.user.phones.add(text(contacts.get(0).getAsJsonObject(), "contactInfo"));
        startOutOfBand(session);
        JsonObject data = new JsonObject();
        data.add("contacts", contacts);
        return ok(data);
    }

    private static synchronized JsonObject outOfBandStatus(Session session) {
        if ("ACCEPTED".equals(session.oobStatus)) {
            session.verified = true;
            return ok(new JsonObject());
        }
        JsonObject answer = error("USER_ERROR", "MFA_OOB_" + session.oobStatus, "The check is not accepted.");
        answer.addProperty("mfaStatus", session.oobStatus);
        answer.addProperty("attemptCount", session.oobInvalid);
        return answer;
    }

    private JsonObject signIn(JsonObject body) {
        String name = text(body, "userName");
        User user = name != null ? getUser(name) : null;
        synchronized (this) {
            if (user != null && user.locked) {
                return error("USER_ERROR", "AUTH_LOCKED", "Your user is locked.");
            }
            if (user == null || !user.checkPassword(text(body, "password"))) {
                if (user != null && ++user.failedAttempts >= MAX_FAILED_ATTEMPTS) {
                    user.locked = true;
                    return error("USER_ERROR", "AUTH_LOCKED", "Your user is locked.");
                }
                return error("USER_ERROR", "AUTH_INVALID_CREDENTIALS", "The username or password is incorrect.");
            }
            user.failedAttempts = 0;
        }
        if (user.stopped) {
            return error("USER_ERROR", "ER25108", "This user is on hold. Please contact your financial institution.");
        }
        String token = UUID.randomUUID().toString();
        sessions.put(token, new Session(user, !user.mfaRequired));
        JsonObject mfa = new JsonObject();
        mfa.addProperty("type", "SECONDARY_AUTHENTICATION");
        mfa.addProperty("status", user.mfaRequired ? "SECONDARY_AUTHENTICATION_REQUIRED" : "ACCEPTED");
        JsonArray numbers = new JsonArray();
        user.phones.forEach(numbers::add);
        mfa.add("displayNumbers", numbers);
        JsonArray contacts = new JsonArray();
        for (int i = 0; i < user.phones.size(); i++) {
            JsonObject contact = new JsonObject();
            contact.addProperty("displayNumber", user.phones.get(i));
            // The number as the user may see it (masked); the server knows the full one.
            contact.addProperty("contactInfo", user.phones.get(i));
            contact.addProperty("default", i == 0);
            contact.addProperty("idType", "MOBILE");
            contact.addProperty("countryCode", "1");
            JsonArray channels = new JsonArray();
            channels.add("SMS");
            channels.add("VOICE");
            contact.add("channels", channels);
            contacts.add(contact);
        }
        mfa.add("contacts", contacts);
        // A user with MFA also has an authenticator, whose codes are the session's code.
        mfa.addProperty("totpTokenId", user.mfaRequired ? "totp-" + user.name : null);
        JsonObject data = new JsonObject();
        data.addProperty("accessToken", token);
        data.add("mfa", mfa);
        String consumerKey = UUID.randomUUID().toString();
        String consumerSecret = UUID.randomUUID().toString();
        user.deviceKeys.put(consumerKey, consumerSecret);
        data.addProperty("consumerKey", consumerKey);
        data.addProperty("consumerSecret", consumerSecret);
        // A user with TINs is a business profile, the others personal ones.
        data.addProperty("customerType", user.tins.isEmpty() ? "PERSONAL" : "BUSINESS");
        // The day of the user's previous sign-in (none at the first); this one's is kept for the next.
        data.addProperty("lastLogin", user.lastLogin);
        user.lastLogin = java.time.LocalDate.now().toString();
        return ok(data);
    }

    /** A new signed-in session of the user (the sign-in of a profile switch); its token. */
    String openSession(User user) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, new Session(user, true));
        return token;
    }

    private JsonObject configuration() {
        JsonObject features = new JsonObject();
        features.addProperty("modernUi", true);
        features.addProperty("composeLogin", true);
        features.addProperty("modernLogin", true);
        features.addProperty("rootDetection", true);
        features.addProperty("forgotLogin", true);
        features.addProperty("unlockUser", true);
        features.addProperty("cardHub", true);
        features.addProperty("locations", true);
        features.addProperty("quickBalance", true);
        features.addProperty("pushNotifications", true);
        // The accounts summary is the React Native one.
        features.addProperty("uas", true);
        // One app for personal and business users: a switch of profile shows the post-login
        // conditions of the profile switched to before its accounts.
        features.addProperty("singleApp", true);
        // The jobs this bank offers: scheduled transfers, eBills, the P2P out-of-band check.
        features.addProperty("moduleScheduledTransfers", true);
        features.addProperty("eBills", true);
        features.addProperty("moduleP2POOB", true);
        // The accounts page shows the bank's offers of the user's zone (SegmintConfiguration).
        features.addProperty("segmint", true);
        JsonObject phone = new JsonObject();
        phone.addProperty("phoneNumber", "800-555-0100");
        JsonObject fi = new JsonObject();
        fi.add("features", features);
        fi.add("phone", phone);
        fi.addProperty("sessionTimeoutMinutes", 5);
        fi.addProperty("forgotLoginUrl", "http://127.0.0.1/forgot");
        // The FI's own wording of texts the program shows: the message above the last sign-in's date.
        fi.add("labels", object("last_login_message", "Welcome back!"));
        // Profile linking and switching, each with its disclosure page (servePage).
        JsonObject userProfile = new JsonObject();
        for (String step : new String[] {"linking", "switching"}) {
            JsonObject disclosure = object("url", getUrl() + "disclosures/" + step);
            disclosure.addProperty("enabled", true);
            userProfile.add(step, new JsonObject());
            userProfile.getAsJsonObject(step).add("disclosure", disclosure);
        }
        fi.add("userProfile", userProfile);
        JsonObject login = new JsonObject();
        login.addProperty("isRememberMeEnabled", true);
        login.addProperty("isShowPasswordEnabled", true);
        // The sign-in screen's labels, in English.
        String[][] labels = { { "userNameLabelMap", "Username" }, { "passwordLabelsMap", "Password" },
                { "rememberMeLinkLabelMap", "Remember me" }, { "loginButtonLabelsMap", "Sign in" } };
        for (String[] label : labels) {
            login.add(label[0], object("en", label[1]));
        }
        JsonObject forgotLogin = new JsonObject();
        forgotLogin.add("loginPageLinkLabel", object("en", "Forgot username or password?"));
        forgotLogin.addProperty("url", "http://127.0.0.1/forgot");
        login.add("forgotLoginData", forgotLogin);
        JsonObject configuration = new JsonObject();
        configuration.add("FISpecificConfiguration", fi);
        configuration.add("LoginPageConfiguration", login);
        JsonArray navigation = new JsonArray();
        navigation.add(navItem("Accounts", "Accounts", true, null));
        // The features, grouped under More: the bottom bar's More item heads the group (a section).
        String[][] more = { { "Transfers", "Transfers" }, { "ScheduledTransfers", "Scheduled transfers" },
                { "BillPay", "Bill pay" }, { "RDC", "Deposit a check" }, { "P2P", "Pay people" },
                { "MobileCash", "Mobile cash" }, { "Bitcoin", "Bitcoin" }, { "Receipts", "Receipts" },
                { "FiservZelle", "Send money with Zelle" }, { "Ondot", "Card hub" }, { "Settings", "Settings" },
                { "UserAccess", "User access" }, { "BMA.Approval", "Approvals" }, { "Locations", "Locations" } };
        for (String[] feature : more) {
            navigation.add(navItem(feature[0], feature[1], false, "More"));
        }
        JsonObject section = navItem("More", "More", true, "More");
        section.addProperty("type", "SECTION");
        navigation.add(section);
        JsonObject data = new JsonObject();
        data.add("configuration", configuration);
        data.add("navigation", navigation);
        return data;
    }

    /** The user's configuration: each configuration class the screens read, by its simple name. */
    private JsonObject userConfiguration(User user) {
        JsonObject configuration = new JsonObject();
        JsonObject p2p = new JsonObject();
        p2p.add("registration", object("url", getUrl() + "p2p/enrol"));
        configuration.add("P2PConfiguration", p2p);
        JsonObject rdc = new JsonObject();
        rdc.add("depositHistory", object("shutOffSwitch", false));
        configuration.add("RDCConfiguration", rdc);
        JsonObject profile = object("profileLinkingEnabled", true);
        profile.add("linkedUserProfiles", new JsonObject());
        profile.getAsJsonObject("linkedUserProfiles").add("linkedUserProfileList", profiles.linkedProfiles(user));
        configuration.add("UserProfileConfiguration", profile);
        configuration.add("AccountPreferencesConfiguration", object("enabled", true));
        JsonObject transfer = new JsonObject();
        transfer.add("transferMemoConfiguration", object("transferMemoEnabled", true));
        configuration.add("TransferConfiguration", transfer);
        JsonObject segmint = new JsonObject();
        segmint.add("accountsPage", object("zoneId", "accounts-" + user.name));
        segmint.getAsJsonObject("accountsPage").addProperty("maxCount", 3);
        configuration.add("SegmintConfiguration", segmint);
        // What the user must do before the accounts show: the disclosures still to accept.
        JsonObject conditions = object("secondaryDisclosureUrl", getUrl() + "disclosures/terms");
        conditions.add("postLoginConditions", disclosures.pendingConditions(user));
        configuration.add("UserConfigurationDataContainer", conditions);
        JsonObject data = new JsonObject();
        data.add("configuration", configuration);
        return data;
    }

    private static JsonObject object(String name, Object value) {
        JsonObject object = new JsonObject();
        if (value instanceof Boolean) {
            object.addProperty(name, (Boolean) value);
        } else {
            object.addProperty(name, String.valueOf(value));
        }
        return object;
    }

    /** The pages the configurations name, or 404. */
    private static void servePage(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "");
        String body;
        switch (path) {
            case "disclosures/linking":
                body = "<h1>Profile linking</h1><p>Linking lets you switch between your business and personal"
                        + " profiles without signing in again.</p>";
                break;
            case "disclosures/terms":
                body = "<h1>Terms and conditions</h1><p>Accept the terms of online banking to go on.</p>";
                break;
            case "disclosures/switching":
                body = "<h1>Profile switching</h1><p>Switching shows the accounts of your other profile.</p>";
                break;
            case "p2p/enrol":
                body = "<h1>Pay People</h1><p>Send money by e-mail or mobile number.</p>"
                        + "<a href=\"cma://P2PReg-Success\">Enrol</a> <a href=\"cma://P2PReg-Cancel\">Cancel</a>";
                break;
            default:
                body = null;
        }
        byte[] bytes = body == null ? new byte[0]
                : ("<!DOCTYPE html><html><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JsonObject navItem(String id, String label, boolean bottomNav, String group) {
        JsonObject item = new JsonObject();
        item.addProperty("id", id);
        item.addProperty("featureId", id);
        item.addProperty("label", label);
        item.addProperty("bottomNav", bottomNav);
        item.addProperty("group", group);
        return item;
    }

    /**
     * The user's accounts; a business user's answer also lists the TINs with their accounts, and a
     * request naming a TIN (fiCustomerId, its guid) gets only that TIN's accounts.
     */
    private static JsonObject accounts(User user, JsonObject body) {
        String tinGuid = body != null ? text(body, "fiCustomerId") : null;
        java.util.Collection<Account> accounts = user.accounts.values();
        for (String[] tin : user.tins) {
            if (tin[0].equals(tinGuid)) {
                accounts = tinAccounts(user, tin);
            }
        }
        JsonObject data = accountList(accounts);
        if (!user.tins.isEmpty()) {
            JsonArray tins = new JsonArray();
            for (String[] tin : user.tins) {
                JsonObject json = accountList(tinAccounts(user, tin));
                json.addProperty("productUserGuid", tin[0]);
                json.addProperty("locationName", tin[1]);
                json.addProperty("retailTin", Boolean.parseBoolean(tin[2]));
                tins.add(json);
            }
            data.add("tins", tins);
        }
        return data;
    }

    private static List<Account> tinAccounts(User user, String[] tin) {
        List<Account> accounts = new ArrayList<>();
        for (int i = 3; i < tin.length; i++) {
            accounts.add(user.accounts.get(tin[i]));
        }
        return accounts;
    }

    private static JsonObject accountList(java.util.Collection<Account> accounts) {
        JsonArray list = new JsonArray();
        synchronized (accounts) {
            for (Account account : accounts) {
                JsonObject json = new JsonObject();
                json.addProperty("id", account.id);
                json.addProperty("name", account.name);
                json.addProperty("type", account.type);
                json.addProperty("number", account.number);
                json.addProperty("availableBalance", account.balance);
                json.addProperty("currentBalance", account.balance);
                list.add(json);
            }
        }
        JsonObject data = new JsonObject();
        data.add("accounts", list);
        return data;
    }

    private static JsonObject transactions(User user, JsonObject body) {
        Account account = user.accounts.get(text(body, "accountId"));
        if (account == null) {
            return error("USER_ERROR", "ACCOUNT_NOT_FOUND", "No such account.");
        }
        JsonArray list = new JsonArray();
        synchronized (user) {
            account.transactions.forEach(list::add);
        }
        JsonObject data = new JsonObject();
        data.add("transactions", list);
        return ok(data);
    }

    private static JsonObject transfer(User user, JsonObject body) {
        BigDecimal amount = amount(body);
        if (amount == null) {
            return error("USER_ERROR", "INVALID_AMOUNT", "Enter an amount above zero.");
        }
        synchronized (user) {
            Account from = user.accounts.get(text(body, "fromAccountId"));
            Account to = user.accounts.get(text(body, "toAccountId"));
            if (from == null || to == null || from == to) {
                return error("USER_ERROR", "ACCOUNT_NOT_FOUND", "Choose two different accounts.");
            }
            if (from.balance.compareTo(amount) < 0) {
                return error("USER_ERROR", "INSUFFICIENT_FUNDS", "The account does not have enough funds.");
            }
            // A preview (the transfer screen's fee check before it asks to confirm) moves no money.
            if (!isPreview(body)) {
                from.balance = from.balance.subtract(amount);
                to.balance = to.balance.add(amount);
                record(from, "Transfer to " + to.name, amount.negate());
                record(to, "Transfer from " + from.name, amount);
            }
            JsonObject data = confirmation();
            data.addProperty("fromAccountId", from.id);
            data.addProperty("toAccountId", to.id);
            data.addProperty("fromAccountBalance", from.balance);
            data.addProperty("fromAccountAvailableBalance", from.balance);
            data.addProperty("toAccountBalance", to.balance);
            data.addProperty("toAccountAvailableBalance", to.balance);
            data.addProperty("transferStatus", isPreview(body) ? "PREVIEW" : "COMPLETED");
            if (!isPreview(body)) {
                // The confirmation text the client shows (message on the request path, regE on the command path).
                String notice = "Transfer complete, confirmation number " + data.get("confirmationNumber").getAsString();
                data.addProperty("message", notice);
                data.addProperty("regE", notice);
            }
            return ok(data);
        }
    }

    /** A transfer the client only previews: its transactionType is PREVIEW, or its transferType a *PREVIEW kind. */
    private static boolean isPreview(JsonObject body) {
        String transactionType = text(body, "transactionType");
        String transferType = text(body, "transferType");
        return "PREVIEW".equals(transactionType) || (transferType != null && transferType.endsWith("PREVIEW"));
    }

    private static JsonObject payees(User user) {
        JsonArray list = new JsonArray();
        synchronized (user) {
            user.payees.forEach((id, name) -> {
                JsonObject payee = new JsonObject();
                payee.addProperty("id", id);
                payee.addProperty("name", name);
                list.add(payee);
            });
        }
        JsonObject data = new JsonObject();
        data.add("payees", list);
        return data;
    }

    private static JsonObject addPayee(User user, JsonObject body) {
        String name = text(body, "name");
        if (name == null || name.trim().isEmpty()) {
            return error("USER_ERROR", "INVALID_PAYEE", "Enter the payee's name.");
        }
        String id = "p" + UUID.randomUUID().toString().substring(0, 8);
        synchronized (user) {
            user.payees.put(id, name.trim());
        }
        JsonObject data = new JsonObject();
        data.addProperty("id", id);
        return ok(data);
    }

    private static JsonObject pay(User user, JsonObject body) {
        BigDecimal amount = amount(body);
        if (amount == null) {
            return error("USER_ERROR", "INVALID_AMOUNT", "Enter an amount above zero.");
        }
        synchronized (user) {
            String payee = user.payees.get(text(body, "payeeId"));
            Account from = user.accounts.get(text(body, "fromAccountId"));
            if (payee == null || from == null) {
                return error("USER_ERROR", "PAYEE_NOT_FOUND", "Choose a payee and an account.");
            }
            if (from.balance.compareTo(amount) < 0) {
                return error("USER_ERROR", "INSUFFICIENT_FUNDS", "The account does not have enough funds.");
            }
            from.balance = from.balance.subtract(amount);
            record(from, "Payment to " + payee, amount.negate());
            return ok(confirmation());
        }
    }

    private static JsonObject deposit(User user, JsonObject body) {
        BigDecimal amount = amount(body);
        if (amount == null) {
            return error("USER_ERROR", "INVALID_AMOUNT", "Enter an amount above zero.");
        }
        synchronized (user) {
            Account to = user.accounts.get(text(body, "accountId"));
            if (to == null) {
                return error("USER_ERROR", "ACCOUNT_NOT_FOUND", "No such account.");
            }
            to.balance = to.balance.add(amount);
            record(to, "Check deposit", amount);
            return ok(confirmation());
        }
    }

    private static JsonObject confirmation() {
        JsonObject data = new JsonObject();
        data.addProperty("confirmationNumber", UUID.randomUUID().toString().substring(0, 8).toUpperCase(java.util.Locale.ROOT));
        return data;
    }

    private static JsonObject readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        String text = out.toString("UTF-8");
        return text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
    }

    private static byte[] hash(byte[] salt, String password) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(salt);
            return digest.digest(password.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        BankServer bank = withDemoData().start(port);
        System.out.println("Bank server on " + bank.getUrl());
    }
}
