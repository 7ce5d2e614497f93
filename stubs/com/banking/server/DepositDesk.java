/*
 * Part of the bank server stand-in (see BankServer): the remote deposit, crypto and mobile cash
 * services. BankServer hands it each signed-in request it does not serve itself.
 *
 *   rdc/accounts     the accounts a check may be deposited to, the deposit limit and whether the
 *                    user is registered for mobile deposit
 *   rdc/image        reads one side of a check (base 64): the front's MICR line, or an error
 *                    for an empty image
 *   rdc/deposits     deposits checks into an account: refuses a deposit over the limit, credits
 *                    the account and files the deposit in the history
 *   rdc/history      the user's mobile deposits, newest first
 *   rdc/checkimage   the front and back images of the first check of one of the user's deposits
 *   rdc/registration the user's mobile deposit registration: NOT_REGISTERED with the terms (XHTML,
 *                    base 64) until the user accepts them, then OK
 *   rdc/registration/accept  accepts the terms for the user
 *   crypto/configs   the user's crypto trading settings and the accounts that pay for a trade
 *   crypto/quote     a quote to buy or sell bitcoin for an amount, valid for 30 seconds
 *   crypto/confirm   carries out a quoted trade still valid: debits the amount and fee, or
 *                    credits the amount less the fee
 *   crypto/register  signs the user up for crypto trading: only an adult not subject to backup
 *                    withholding (NOT_ELIGIBLE otherwise)
 *   crypto/dashboard whether the user signed up, the bitcoin price and its moves over 24 hours,
 *                    7 and 30 days, the user's bitcoin and trades (newest first), the disclaimers
 *   mobilecash/accounts  the user's mobile cash accounts; CUSTOMER_NOT_FOUND for a user never
 *                    enrolled, ACCOUNT_NOT_FOUND for one with no account left
 *   mobilecash/eligible  of the given accounts, the user's checking accounts not enrolled yet
 *   mobilecash/enroll    enrols one eligible account, enabled at once
 *   ondot/sessions   the user's card hub session: the card SDK's tokens, its server (this
 *                    machine) and the user's subscriber reference and sign-on payload
 */
package com.banking.server;

import static com.banking.server.Answers.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

final class DepositDesk {

    static final BigDecimal DEPOSIT_LIMIT = new BigDecimal("5000.00");
    static final BigDecimal BITCOIN_PRICE = new BigDecimal("43250.00");
    static final long QUOTE_SECONDS = 30;

    private final Map<String, List<JsonObject>> history = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> quotes = new ConcurrentHashMap<>();
    /** The users who accepted the mobile deposit terms. */
    private final java.util.Set<String> registered = ConcurrentHashMap.newKeySet();
    /** The first check's images of each deposit ("user/depositId"): frontImage, backImage in base 64. */
    private final Map<String, JsonObject> depositImages = new ConcurrentHashMap<>();
    private final Map<String, BigDecimal> bitcoin = new ConcurrentHashMap<>();
    private final Map<String, Boolean> cryptoSignedUp = new ConcurrentHashMap<>();
    private final Map<String, List<JsonObject>> trades = new ConcurrentHashMap<>();
    private final AtomicInteger checkNumbers = new AtomicInteger(1000);

    /** The answer to [path], or null when it is none of these services. */
    JsonObject dispatch(BankServer.User user, String path, JsonObject body) {
        switch (path) {
            case "rdc/accounts":
                return ok(rdcAccounts(user));
            case "rdc/image":
                return checkImage(body);
            case "rdc/deposits":
                return deposit(user, body);
            case "rdc/history":
                return ok(history(user));
            case "rdc/checkimage":
                return depositImages(user, body);
            case "rdc/registration":
                return ok(registration(user));
            case "rdc/registration/accept":
                registered.add(user.name);
                return ok(registration(user));
            case "crypto/configs":
                return ok(cryptoConfigs(user));
            case "crypto/quote":
                return quote(user, body);
            case "crypto/confirm":
                return confirm(user, body);
            case "crypto/register":
                return registerCrypto(user, body);
            case "crypto/dashboard":
                return ok(cryptoDashboard(user));
            case "mobilecash/accounts":
                return mobileCashAccounts(user);
            case "mobilecash/eligible":
                return ok(eligibleForMobileCash(user, body));
            case "mobilecash/enroll":
                return enrollMobileCash(user, body);
            case "ondot/sessions":
                return ok(cardSessions(user));
            default:
                return null;
        }
    }

    private static JsonObject rdcAccounts(BankServer.User user) {
        JsonArray accounts = new JsonArray();
        synchronized (user) {
            for (BankServer.Account account : user.accounts.values()) {
                JsonObject json = new JsonObject();
                json.addProperty("accountId", account.id);
                json.addProperty("accountName", account.name);
                json.addProperty("accountNumber", account.number);
                json.addProperty("accountType", account.type);
                json.addProperty("availableBalance", account.balance);
                accounts.add(json);
            }
        }
        JsonObject data = new JsonObject();
        data.add("accounts", accounts);
        data.addProperty("depositLimit", DEPOSIT_LIMIT);
        data.addProperty("registered", true);
        return data;
    }

    private JsonObject checkImage(JsonObject body) {
        byte[] image = decode(text(body, "image"));
        if (image == null || image.length == 0) {
            JsonObject data = new JsonObject();
            JsonArray errors = new JsonArray();
            errors.add("ImageTooSmall");
            data.add("errors", errors);
            return ok(data);
        }
        JsonObject data = new JsonObject();
        data.add("errors", new JsonArray());
        if (body.has("front") && body.get("front").getAsBoolean()) {
            String check = String.valueOf(checkNumbers.incrementAndGet());
            data.addProperty("routingNumber", "021000021");
            data.addProperty("accountNumber", "123456789");
            data.addProperty("checkNumber", check);
            data.addProperty("micrLine", "t021000021t 123456789o " + check);
        }
        return ok(data);
    }

    private JsonObject deposit(BankServer.User user, JsonObject body) {
        BigDecimal amount = amount(body);
        if (amount == null) {
            return error("USER_ERROR", "INVALID_AMOUNT", "Enter an amount above zero.");
        }
        if (amount.compareTo(DEPOSIT_LIMIT) > 0) {
            return error("USER_ERROR", "DEPOSIT_LIMIT_EXCEEDED", "The deposit is over your limit of $" + DEPOSIT_LIMIT + ".");
        }
        JsonArray items = body.has("items") && body.get("items").isJsonArray() ? body.getAsJsonArray("items") : new JsonArray();
        for (int i = 0; i < items.size(); i++) {
            JsonObject item = items.get(i).getAsJsonObject();
            byte[] front = decode(text(item, "frontImage"));
            if (front == null || front.length == 0) {
                return error("USER_ERROR", "IMAGE_MISSING", "Check " + (i + 1) + " has no front image.");
            }
        }
        synchronized (user) {
            BankServer.Account to = user.accounts.get(text(body, "accountId"));
            if (to == null) {
                return error("USER_ERROR", "ACCOUNT_NOT_FOUND", "No such account.");
            }
            to.balance = to.balance.add(amount);
            record(to, "Mobile check deposit", amount);
            JsonObject entry = new JsonObject();
            String confirmation = UUID.randomUUID().toString().substring(0, 8).toUpperCase(Locale.ROOT);
            entry.addProperty("depositId", confirmation);
            entry.addProperty("confirmationNumber", confirmation);
            entry.addProperty("accountId", to.id);
            entry.addProperty("accountName", to.name);
            entry.addProperty("amount", amount);
            entry.addProperty("itemCount", Math.max(1, items.size()));
            entry.addProperty("status", "Submitted");
            entry.addProperty("time", System.currentTimeMillis());
            entry.addProperty("accountNumber", "x" + to.number.substring(Math.max(0, to.number.length() - 4)));
            entry.addProperty("channelType", "Mobile");
            entry.addProperty("hasImage", items.size() > 0);
            if (items.size() > 0) {
                JsonObject first = items.get(0).getAsJsonObject();
                JsonObject pictures = new JsonObject();
                pictures.addProperty("frontImage", text(first, "frontImage"));
                pictures.addProperty("backImage", text(first, "backImage"));
                depositImages.put(user.name + "/" + confirmation, pictures);
            }
            history.computeIfAbsent(user.name, name -> new ArrayList<>()).add(0, entry);
            return ok(entry.deepCopy());
        }
    }

    static final String DEPOSIT_TERMS = "<html><body><h3>Mobile deposit terms</h3>"
            + "<p>Endorse each check \"For mobile deposit only\" and keep it for 30 days.</p></body></html>";

    private JsonObject registration(BankServer.User user) {
        JsonObject data = new JsonObject();
        boolean accepted = registered.contains(user.name);
        data.addProperty("registrationStatus", accepted ? "OK" : "NOT_REGISTERED");
        data.addProperty("library", "AUTO");
        if (!accepted) {
            data.addProperty("xhtml", Base64.getEncoder().encodeToString(
                    DEPOSIT_TERMS.getBytes(java.nio.charset.StandardCharsets.UTF_8)));
        }
        return data;
    }

    private JsonObject depositImages(BankServer.User user, JsonObject body) {
        JsonObject pictures = depositImages.get(user.name + "/" + text(body, "depositId"));
        if (pictures == null) {
            return error("USER_ERROR", "IMAGE_NOT_FOUND", "No images are kept for this deposit.");
        }
        return ok(pictures.deepCopy());
    }

    private JsonObject history(BankServer.User user) {
        JsonArray list = new JsonArray();
        for (JsonObject entry : history.getOrDefault(user.name, new ArrayList<>())) {
            list.add(entry.deepCopy());
        }
        JsonObject data = new JsonObject();
        data.add("deposits", list);
        return data;
    }

    private JsonObject cryptoConfigs(BankServer.User user) {
        JsonObject data = new JsonObject();
        data.addProperty("buyBitcoinPanelHeadingText", "Buy Bitcoin");
        data.addProperty("sellBitcoinPanelHeadingText", "Sell Bitcoin");
        data.addProperty("minimumTradeAmount", 10);
        data.addProperty("sellAllCutOffPercentage", 5);
        data.addProperty("bitcoinBalance", bitcoin.getOrDefault(user.name, BigDecimal.ZERO));
        data.addProperty("bitcoinPrice", BITCOIN_PRICE);
        JsonArray accounts = new JsonArray();
        synchronized (user) {
            for (BankServer.Account account : user.accounts.values()) {
                if (!"CHECKING".equals(account.type)) continue;
                JsonObject json = new JsonObject();
                json.addProperty("accountId", account.id);
                json.addProperty("accountName", account.name);
                json.addProperty("accountNumber", account.number);
                json.addProperty("availableBalance", account.balance);
                accounts.add(json);
            }
        }
        data.add("checkingAccounts", accounts);
        return data;
    }

    private JsonObject quote(BankServer.User user, JsonObject body) {
        String side = "sell".equalsIgnoreCase(text(body, "side")) ? "sell" : "buy";
        BigDecimal price = side.equals("buy") ? BITCOIN_PRICE.multiply(new BigDecimal("1.005")) : BITCOIN_PRICE.multiply(new BigDecimal("0.995"));
        price = price.setScale(2, RoundingMode.HALF_UP);
        // A sale of a bitcoin quantity (no cash amount) is quoted at the quantity's value.
        BigDecimal amount = amount(body);
        BigDecimal coins = decimal(body, "quantity");
        boolean byQuantity = amount == null && side.equals("sell") && coins != null && coins.signum() > 0;
        if (byQuantity) {
            amount = coins.multiply(price).setScale(2, RoundingMode.DOWN);
        }
        if (amount == null || amount.signum() <= 0) {
            return error("USER_ERROR", "INVALID_AMOUNT", "Enter an amount above zero.");
        }
        JsonObject quote = new JsonObject();
        quote.addProperty("transactionId", UUID.randomUUID().toString());
        quote.addProperty("side", side);
        quote.addProperty("amount", amount);
        quote.addProperty("price", price);
        quote.addProperty("quantity", byQuantity ? coins : amount.divide(price, 8, RoundingMode.DOWN));
        quote.addProperty("fee", amount.multiply(new BigDecimal("0.01")).setScale(2, RoundingMode.HALF_UP));
        quote.addProperty("timeToLive", QUOTE_SECONDS);
        quote.addProperty("expiresAt", System.currentTimeMillis() + QUOTE_SECONDS * 1000);
        quotes.put(user.name + "/" + text(quote, "transactionId"), quote);
        return ok(quote.deepCopy());
    }

    private JsonObject confirm(BankServer.User user, JsonObject body) {
        JsonObject quote = quotes.remove(user.name + "/" + text(body, "transactionId"));
        if (quote == null || quote.get("expiresAt").getAsLong() < System.currentTimeMillis()) {
            return error("USER_ERROR", "QUOTE_EXPIRED", "The price has expired. Get a new quote.");
        }
        BigDecimal fee = quote.get("fee").getAsBigDecimal();
        boolean buy = "buy".equals(text(quote, "side"));
        BigDecimal amount = buy ? quote.get("amount").getAsBigDecimal().add(fee) : quote.get("amount").getAsBigDecimal().subtract(fee);
        BigDecimal quantity = quote.get("quantity").getAsBigDecimal();
        synchronized (user) {
            BankServer.Account account = user.accounts.get(text(body, "accountId"));
            if (account == null) {
                return error("USER_ERROR", "ACCOUNT_NOT_FOUND", "No such account.");
            }
            BigDecimal held = bitcoin.getOrDefault(user.name, BigDecimal.ZERO);
            if (buy && account.balance.compareTo(amount) < 0) {
                return error("USER_ERROR", "INSUFFICIENT_FUNDS", "The account does not have enough money.");
            }
            if (!buy && held.compareTo(quantity) < 0) {
                return error("USER_ERROR", "INSUFFICIENT_BITCOIN", "You do not hold that much bitcoin.");
            }
            account.balance = buy ? account.balance.subtract(amount) : account.balance.add(amount);
            bitcoin.put(user.name, buy ? held.add(quantity) : held.subtract(quantity));
            record(account, buy ? "Bitcoin purchase" : "Bitcoin sale", buy ? amount.negate() : amount);
        }
        JsonObject detail = quote.deepCopy();
        detail.addProperty("status", "Completed");
        detail.addProperty("bitcoinBalance", bitcoin.get(user.name));
        trades.computeIfAbsent(user.name, name -> new ArrayList<>()).add(0, detail.deepCopy());
        return ok(detail);
    }

    private JsonObject registerCrypto(BankServer.User user, JsonObject body) {
        boolean adult = body.has("isAdult") && body.get("isAdult").getAsBoolean();
        boolean withholding = !body.has("backupWithholding") || body.get("backupWithholding").getAsBoolean();
        if (!adult || withholding) {
            return error("USER_ERROR", "NOT_ELIGIBLE",
                    "Only adults not subject to backup withholding can sign up for bitcoin trading.");
        }
        cryptoSignedUp.put(user.name, true);
        return ok(new JsonObject());
    }

    /** The bitcoin price 24 hours, 7 days and 30 days ago, from which the moves are worked out. */
    private static final String[][] PRICE_HISTORY = {
            {"24 hours", "42710.00"}, {"7 days", "44180.00"}, {"30 days", "38900.00"}};

    private JsonObject cryptoDashboard(BankServer.User user) {
        JsonObject data = new JsonObject();
        data.addProperty("registered", cryptoSignedUp.getOrDefault(user.name, false));
        data.addProperty("bitcoinPrice", BITCOIN_PRICE);
        data.addProperty("bitcoinBalance", bitcoin.getOrDefault(user.name, BigDecimal.ZERO));
        JsonArray history = new JsonArray();
        for (String[] past : PRICE_HISTORY) {
            BigDecimal then = new BigDecimal(past[1]);
            JsonObject move = new JsonObject();
            move.addProperty("period", past[0]);
            move.addProperty("variation", BITCOIN_PRICE.subtract(then).multiply(new BigDecimal(100))
                    .divide(then, 2, RoundingMode.HALF_UP));
            history.add(move);
        }
        data.add("priceHistory", history);
        data.addProperty("transactionsHeadingText", "Activity");
        data.addProperty("balanceDisclaimerText", "Bitcoin balances are held by the bank's crypto partner, not in your bank accounts.");
        data.addProperty("fiDisclaimerText", "Bitcoin is not a deposit, not insured by the FDIC and may lose value.");
        data.addProperty("learnMoreUrl", "https://bitcoin.org/en/faq");
        JsonArray list = new JsonArray();
        trades.getOrDefault(user.name, new ArrayList<>()).forEach(trade -> list.add(trade.deepCopy()));
        data.add("transactions", list);
        return data;
    }

    private static JsonObject cardSessions(BankServer.User user) {
        JsonObject session = new JsonObject();
        session.addProperty("subscriberReferenceId", "SUB-" + user.name.toUpperCase(Locale.ROOT));
        session.addProperty("ssoPayload", Base64.getEncoder().encodeToString(
                ("{\"user\":\"" + user.name + "\",\"issued\":" + System.currentTimeMillis() + "}").getBytes(java.nio.charset.StandardCharsets.UTF_8)));
        JsonArray sessions = new JsonArray();
        sessions.add(session);
        JsonObject data = new JsonObject();
        data.addProperty("appToken", "bank-app-token");
        data.addProperty("fiToken", "bank-fi-token");
        data.addProperty("domain", "http://127.0.0.1");
        data.add("responseDataList", sessions);
        return data;
    }

    private static byte[] decode(String text) {
        try {
            return text == null ? null : Base64.getDecoder().decode(text);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static BigDecimal decimal(JsonObject body, String name) {
        try {
            return new BigDecimal(text(body, name));
        } catch (RuntimeException e) {
            return null;
        }
    }

    private final Map<String, List<JsonObject>> mobileCash = new ConcurrentHashMap<>();

    private JsonObject mobileCashAccounts(BankServer.User user) {
        List<JsonObject> enrolled = mobileCash.get(user.name);
        if (enrolled == null) {
            return error("USER_ERROR", "CUSTOMER_NOT_FOUND", "You are not enrolled for mobile cash.");
        }
        if (enrolled.isEmpty()) {
            return error("USER_ERROR", "ACCOUNT_NOT_FOUND", "You have no mobile cash account.");
        }
        return ok(list("accounts", enrolled));
    }

    private JsonObject eligibleForMobileCash(BankServer.User user, JsonObject body) {
        List<JsonObject> eligible = new ArrayList<>();
        List<JsonObject> enrolled = mobileCash.getOrDefault(user.name, new ArrayList<>());
        if (body.has("accountIds")) {
            synchronized (user) {
                body.getAsJsonArray("accountIds").forEach(element -> {
                    BankServer.Account account = user.accounts.get(element.getAsString());
                    boolean taken = enrolled.stream().anyMatch(e -> e.get("accountId").getAsString().equals(element.getAsString()));
                    if (account != null && "CHECKING".equals(account.type) && !taken) {
                        JsonObject json = new JsonObject();
                        json.addProperty("accountId", account.id);
                        json.addProperty("accountName", account.name);
                        json.addProperty("accountNumber", account.number);
                        eligible.add(json);
                    }
                });
            }
        }
        return list("accounts", eligible);
    }

    private JsonObject enrollMobileCash(BankServer.User user, JsonObject body) {
        String accountId = text(body, "accountId");
        JsonObject request = new JsonObject();
        JsonArray ids = new JsonArray();
        ids.add(accountId == null ? "" : accountId);
        request.add("accountIds", ids);
        JsonArray eligible = eligibleForMobileCash(user, request).getAsJsonArray("accounts");
        if (eligible.size() == 0) {
            return error("USER_ERROR", "ACCOUNT_NOT_ELIGIBLE", "This account cannot be used for mobile cash.");
        }
        JsonObject account = eligible.get(0).getAsJsonObject();
        account.addProperty("id", UUID.randomUUID().toString());
        account.addProperty("status", "ENABLED");
        mobileCash.computeIfAbsent(user.name, name -> new ArrayList<>()).add(account);
        List<JsonObject> created = new ArrayList<>();
        created.add(account);
        return ok(list("accounts", created));
    }

    private static JsonObject list(String name, List<JsonObject> items) {
        JsonArray array = new JsonArray();
        items.forEach(array::add);
        JsonObject data = new JsonObject();
        data.add(name, array);
        return data;
    }
}
