/*
 * Part of the bank server stand-in (see BankServer): bill pay. Payees' details (the names stay in
 * the user's payee list that "payees" answers), payments with their history, and eBills.
 * BankServer hands it each signed-in request it does not serve itself.
 *
 *   billpay/payees            the user's payees with their details
 *   billpay/payees/earliest-date  the first business day a payee can be paid on
 *   billpay/payments/options  the expedited ways to pay a payee (for a fee)
 *   billpay/payees/details    one payee with its account number, address and eBill status
 *   billpay/payees/update     saves a payee's edited details (checks an unmanaged payee's address)
 *   billpay/payees/history    the payments to one payee, newest first
 *   billpay/payments/cancel   cancels a payment that is still scheduled
 *   billpay/payments/edit     changes a scheduled payment's amount, date and memo (the form's checks)
 *   billpay/ebills            the eBills of the payees a query names (of all when none), newest first
 *   billpay/ebill             one eBill;  billpay/ebill/view: where its picture is
 *   billpay/ebill/file        files an eBill under a payment status
 *   billpay/ebill/stop        stops a payee's eBills (its bills no longer show)
 *   billpay/ebill/enrollment  the eBill enrolment page for a payee (a biller with the user's account number)
 *   billpay/ebill/enroll      enrols the payee for eBills: its bills show
 *   billpay/payees/add        adds a payee (the add-payee SDK's service): a directory merchant by its id
 *                             (with the billing ZIP codes it serves) or a payee paid at an address
 *   billpay/payees/rules      a payee's automatic payment rules (each of its eBills paid from an account)
 *   billpay/payees/rules/save adds a rule or saves an edited one (checks the account, amount and days)
 *   billpay/payees/rules/delete  turns a rule off
 *   billpay/disclosures       the bill pay terms, and whether (and when) the user accepted them
 *   billpay/disclosures/accept  the user accepts them
 * Until the user has accepted the terms, "billpay/payees" is refused (DISCLOSURES_NOT_ACCEPTED).
 */
package com.banking.server;

import static com.banking.server.Answers.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

final class BillPayDesk {

    private static final class Book {
        final Map<String, JsonObject> payees = java.util.Collections.synchronizedMap(new java.util.LinkedHashMap<>());
        final List<JsonObject> payments = new ArrayList<>();
        final List<JsonObject> eBills = new ArrayList<>();
        final List<JsonObject> rules = new ArrayList<>();
        /** The day the user accepted the bill pay terms, or null. */
        LocalDate disclosuresAccepted;
    }

    private final Map<String, Book> books = new ConcurrentHashMap<>();

    /** The payee directory's merchants (domain "billpay"): id, name and the billing ZIP codes they serve. */
    private static final Map<String, String[]> MERCHANTS = Map.of(
            "m100", new String[] {"Springfield Water", "62701", "62702", "62703"},
            "m200", new String[] {"Metro Wireless"});

    private Book book(BankServer.User user) {
        Book book = books.computeIfAbsent(user.name, name -> new Book());
        // Payees added through "payees/add" get their details here: a managed payee without eBills.
        user.payees.forEach((id, name) -> book.payees.computeIfAbsent(id, key -> payee(id, name, "MANAGED", null, "NONE")));
        return book;
    }

    /** alice's payees: the power company (managed, with eBills) and a dentist paid at his address. */
    void seed(BankServer.User user) {
        user.payees.put("p2", "Dr. Lee Dental");
        Book book = book(user);
        LocalDate today = LocalDate.now();
        book.disclosuresAccepted = today.minusDays(90);
        JsonObject power = book.payees.get("p1");
        power.addProperty("accountNumber", "12345678");
        power.addProperty("payeeNickName", "Electric");
        power.addProperty("eBillStatus", "ACTIVE");
        JsonObject dentist = payee("p2", "Dr. Lee Dental", "UNMANAGED", null, "NONE");
        JsonObject address = new JsonObject();
        address.addProperty("address1", "5 Elm St");
        address.addProperty("city", "Springfield");
        address.addProperty("state", "IL");
        address.addProperty("postalCode", "62701");
        address.addProperty("country", "US");
        dentist.add("address", address);
        dentist.addProperty("payeePhoneNumber", "2175550100");
        book.payees.put("p2", dentist);
        book.eBills.add(eBill("b1", power, "84.20", "25.00", today.plusDays(10), today.minusDays(5), "UNPAID"));
        book.eBills.add(eBill("b0", power, "80.00", "25.00", today.minusDays(20), today.minusDays(35), "PAID"));
        book.payments.add(payment(user.accounts.get("1001"), "pay2", power, "84.20", today.plusDays(7), "SCHEDULED", "b1", "March bill"));
        book.payments.add(payment(user.accounts.get("1001"), "pay1", power, "80.00", today.minusDays(22), "COMPLETED", "b0", null));
        book.rules.add(rule("r1", "p1", user.accounts.get("1001"), "AMOUNT_DUE", null, 3));
    }

    /** Records a payment the server made ("payments"): it is in the payee's history. */
    void recordPayment(BankServer.User user, BankServer.Account from, String payeeId, String amount, String confirmation) {
        Book book = book(user);
        JsonObject payee = book.payees.get(payeeId);
        if (payee != null) {
            JsonObject payment = payment(from, "pay" + UUID.randomUUID().toString().substring(0, 8), payee, amount,
                    LocalDate.now(), "COMPLETED", null, null);
            payment.addProperty("confirmationNumber", confirmation);
            synchronized (book) {
                book.payments.add(0, payment);
            }
        }
    }

    /** A payee's automatic payment rules (a test checks a save or a delete). */
    List<JsonObject> paymentRules(BankServer.User user, String payeeId) {
        List<JsonObject> rules = new ArrayList<>();
        for (JsonObject rule : book(user).rules) {
            if (payeeId.equals(text(rule, "payeeId"))) {
                rules.add(rule.deepCopy());
            }
        }
        return rules;
    }

    /** A payment's status (a test checks a cancel). */
    String paymentStatus(BankServer.User user, String paymentId) {
        JsonObject payment = find(book(user).payments, "paymentId", paymentId);
        return payment != null ? text(payment, "status") : null;
    }

    /** A payment as the server holds it (a test checks an edit). */
    JsonObject payment(BankServer.User user, String paymentId) {
        JsonObject payment = find(book(user).payments, "paymentId", paymentId);
        return payment != null ? payment.deepCopy() : null;
    }

    /** The payment went out (it can no longer be cancelled). */
    void completePayment(BankServer.User user, String paymentId) {
        JsonObject payment = find(book(user).payments, "paymentId", paymentId);
        if (payment != null) {
            payment.addProperty("status", "COMPLETED");
        }
    }

    /** The user has not accepted the bill pay terms (yet, or since they changed). */
    void withdrawDisclosures(BankServer.User user) {
        Book book = book(user);
        synchronized (book) {
            book.disclosuresAccepted = null;
        }
    }

    /** Whether the user accepted the bill pay terms. */
    boolean disclosuresAccepted(BankServer.User user) {
        return book(user).disclosuresAccepted != null;
    }

    /** An eBill's payment status (a test checks filing). */
    String eBillStatus(BankServer.User user, String billId) {
        JsonObject bill = find(book(user).eBills, "billId", billId);
        return bill != null ? text(bill, "paymentStatus") : null;
    }

    /** A payee's detail (a test checks an edit). */
    JsonObject payeeDetails(BankServer.User user, String payeeId) {
        return book(user).payees.get(payeeId);
    }

    /** The answer to [path], or null when it is none of these services. */
    JsonObject dispatch(BankServer.User user, String path, JsonObject body) {
        if (!path.startsWith("billpay/")) {
            return null;
        }
        Book book = book(user);
        synchronized (book) {
            switch (path) {
                case "billpay/payees": {
                    if (book.disclosuresAccepted == null) {
                        return error("DISCLOSURES_NOT_ACCEPTED", "Accept the bill pay terms to pay bills.");
                    }
                    JsonArray payees = new JsonArray();
                    book.payees.values().forEach(payee -> payees.add(payee.deepCopy()));
                    JsonObject data = new JsonObject();
                    data.add("payees", payees);
                    return ok(data);
                }
                case "billpay/payees/earliest-date":
                case "billpay/payments/options": {
                    JsonObject payee = book.payees.get(String.valueOf(text(body, "payeeId")));
                    if (payee == null) {
                        return error("PAYEE_NOT_FOUND", "This payee no longer exists.");
                    }
                    LocalDate day = nextBusinessDay(LocalDate.now());
                    JsonObject data = new JsonObject();
                    if (path.endsWith("earliest-date")) {
                        data.addProperty("date", earliestDate().toString());
                    } else {
                        JsonArray options = new JsonArray();
                        options.add(option("EXPEDITED_ELECTRONIC", nextBusinessDay(day.plusDays(1)), day, "9.95"));
                        options.add(option("OVERNIGHT_CHECK", nextBusinessDay(day.plusDays(1)), day, "14.95"));
                        data.add("options", options);
                    }
                    return ok(data);
                }
                case "billpay/payees/add":
                    return add(user, book, body);
                case "billpay/payees/details":
                    return payeeAnswer(book, text(body, "payeeId"));
                case "billpay/payees/update":
                    return update(user, book, body.has("payee") ? body.getAsJsonObject("payee") : new JsonObject());
                case "billpay/payees/history":
                    return history(book, text(body, "payeeId"));
                case "billpay/payments/cancel":
                    return cancel(book, text(body, "paymentId"));
                case "billpay/payments/edit":
                    return edit(book, body);
                case "billpay/ebills":
                    return eBills(book, body);
                case "billpay/ebill":
                case "billpay/ebill/view":
                case "billpay/ebill/file": {
                    JsonObject bill = find(book.eBills, "billId", text(body, "billId"));
                    if (bill == null) {
                        return error("EBILL_NOT_FOUND", "This eBill is no longer available.");
                    }
                    JsonObject data = new JsonObject();
                    if (path.endsWith("/view")) {
                        data.addProperty("imageUrl", "https://ebills.invalid/" + text(bill, "billId") + ".pdf");
                    } else if (path.endsWith("/file")) {
                        bill.addProperty("paymentStatus", text(body, "paymentStatus"));
                        data.addProperty("status", "COMPLETE");
                    } else {
                        data.add("eBill", bill.deepCopy());
                    }
                    return ok(data);
                }
                case "billpay/ebill/stop": {
                    JsonObject payee = book.payees.get(String.valueOf(text(body, "payeeId")));
                    if (payee == null) {
                        return error("PAYEE_NOT_FOUND", "This payee no longer exists.");
                    }
                    payee.addProperty("eBillStatus", "NONE");
                    JsonObject data = new JsonObject();
                    data.addProperty("status", "COMPLETE");
                    return ok(data);
                }
                case "billpay/ebill/enrollment":
                case "billpay/ebill/enroll": {
                    JsonObject payee = book.payees.get(String.valueOf(text(body, "payeeId")));
                    if (payee == null) {
                        return error("PAYEE_NOT_FOUND", "This payee no longer exists.");
                    }
                    String accountNumber = text(payee, "accountNumber");
                    if (!"MANAGED".equals(text(payee, "payeeType")) || accountNumber == null) {
                        return error("EBILL_NOT_OFFERED", "This payee does not send eBills.");
                    }
                    JsonObject data = new JsonObject();
                    data.addProperty("payeeId", text(payee, "payeeId"));
                    if (path.endsWith("/enroll")) {
                        payee.addProperty("eBillStatus", "ACTIVE");
                        payee.addProperty("eBillEnrolledOn", LocalDate.now().toString());
                        data.addProperty("status", "COMPLETE");
                    } else {
                        String last4 = accountNumber.length() > 4 ? accountNumber.substring(accountNumber.length() - 4) : accountNumber;
                        data.addProperty("page", "<html><body><h3>eBills from " + text(payee, "payeeName") + "</h3>"
                                + "<p>Account ending " + last4 + "</p><p>Your bills from this payee will be sent to bill pay "
                                + "instead of by mail. You can stop them at any time.</p></body></html>");
                    }
                    return ok(data);
                }
                case "billpay/payees/rules":
                    return rules(book, text(body, "payeeId"));
                case "billpay/payees/rules/save":
                    return saveRule(user, book, body.has("paymentRule") ? body.getAsJsonObject("paymentRule") : new JsonObject());
                case "billpay/payees/rules/delete": {
                    JsonObject rule = find(book.rules, "paymentRuleId", text(body, "paymentRuleId"));
                    if (rule == null || !String.valueOf(text(rule, "payeeId")).equals(text(body, "payeeId"))) {
                        return error("RULE_NOT_FOUND", "This automatic payment is already off.");
                    }
                    book.rules.remove(rule);
                    return ok(new JsonObject());
                }
                case "billpay/disclosures/accept":
                    if (book.disclosuresAccepted == null) {
                        book.disclosuresAccepted = LocalDate.now();
                    }
                    return disclosures(book);
                case "billpay/disclosures":
                    return disclosures(book);
                default:
                    return error("NOT_FOUND", "Unknown service " + path + ".");
            }
        }
    }

    private static JsonObject disclosures(Book book) {
        JsonObject data = new JsonObject();
        data.addProperty("title", "Bill Pay Terms and Conditions");
        data.addProperty("text", "Payments are sent from the account you choose on the day you pick. Electronic "
                + "payments arrive on the delivery date; checks may take up to five business days. You may cancel a "
                + "payment until it is sent. Expedited payments carry the fee shown before you confirm them.");
        data.addProperty("accepted", book.disclosuresAccepted != null);
        data.addProperty("acceptedDate", book.disclosuresAccepted != null ? book.disclosuresAccepted.toString() : null);
        return ok(data);
    }

    private static JsonObject payeeAnswer(Book book, String payeeId) {
        JsonObject payee = payeeId != null ? book.payees.get(payeeId) : null;
        if (payee == null) {
            return error("PAYEE_NOT_FOUND", "This payee no longer exists.");
        }
        JsonObject data = new JsonObject();
        data.add("payee", payee.deepCopy());
        return ok(data);
    }

    private static JsonObject update(BankServer.User user, Book book, JsonObject edited) {
        String payeeId = text(edited, "payeeId");
        JsonObject payee = payeeId != null ? book.payees.get(payeeId) : null;
        if (payee == null) {
            return error("PAYEE_NOT_FOUND", "This payee no longer exists.");
        }
        String accountNumber = text(edited, "accountNumber");
        if ("MANAGED".equals(text(payee, "payeeType")) && (accountNumber == null || accountNumber.trim().isEmpty())) {
            return error("INVALID_ACCOUNT_NUMBER", "Enter your account number with this payee.");
        }
        if ("UNMANAGED".equals(text(payee, "payeeType"))) {
            JsonObject address = edited.has("address") ? edited.getAsJsonObject("address") : new JsonObject();
            String name = text(edited, "payeeName");
            String zip = text(address, "postalCode");
            if (name == null || name.trim().isEmpty() || text(address, "address1") == null
                    || text(address, "city") == null || text(address, "state") == null) {
                return error("INVALID_PAYEE_ADDRESS", "Enter the payee's name and address.");
            }
            if (zip == null || !zip.matches("[0-9]{5}([0-9]{4})?")) {
                return error("INVALID_PAYEE_ADDRESS", "Enter a 5 or 9 digit ZIP code.");
            }
            payee.addProperty("payeeName", name.trim());
            payee.add("address", address.deepCopy());
            payee.addProperty("payeePhoneNumber", text(edited, "payeePhoneNumber"));
            user.payees.put(payeeId, name.trim());
        }
        payee.addProperty("accountNumber", accountNumber);
        payee.addProperty("payeeNickName", text(edited, "payeeNickName"));
        return payeeAnswer(book, payeeId);
    }

    /**
     * A merchant of the directory (merchantId) is paid at the address the directory has: one that
     * serves ZIP codes must be given the user's billing ZIP, and one it has no address for there
     * (or an unknown merchant) needs the payee's full address (PAYEE_ADDRESS_REQUIRED). A payee
     * paid at an address needs its street, city, state and ZIP code. The same name and account
     * number twice is refused.
     */
    private static JsonObject add(BankServer.User user, Book book, JsonObject body) {
        String name = text(body, "name");
        String accountNumber = text(body, "accountNumber");
        accountNumber = accountNumber != null && !accountNumber.trim().isEmpty() ? accountNumber.trim() : null;
        JsonObject merchant = body.has("merchantId") ? body.getAsJsonObject("merchantId") : null;
        JsonObject address = body.has("address") ? body.getAsJsonObject("address") : new JsonObject();
        if (name == null || name.trim().isEmpty()) {
            return invalid("name", "Enter the payee's name.");
        }
        JsonObject payee;
        if (merchant != null && !address.has("address1")) {
            String[] known = MERCHANTS.get(String.valueOf(text(merchant, "value")));
            String zip = text(address, "postalCode") != null ? text(address, "postalCode").replaceAll("[^0-9]", "") : "";
            zip = zip.length() > 5 ? zip.substring(0, 5) : zip;
            if (accountNumber == null) {
                return invalid("accountNumber", "Enter your account number with this payee.");
            }
            List<String> zips = known != null ? java.util.Arrays.asList(known).subList(1, known.length) : List.of();
            if (known == null || (!zips.isEmpty() && !zips.contains(zip))) {
                JsonObject answer = new JsonObject();
                answer.addProperty("status", "ERROR");
                answer.addProperty("errorType", "USER_ERROR");
                answer.addProperty("errorCode", "PAYEE_ADDRESS_REQUIRED");
                return answer;
            }
            payee = payee(null, known[0], "MANAGED", accountNumber, "NONE");
        } else {
            String zip = text(address, "postalCode");
            String state = text(address, "state");
            if (text(address, "address1") == null || text(address, "address1").trim().isEmpty()
                    || text(address, "city") == null || text(address, "city").trim().isEmpty()) {
                return invalid("address", "Enter the payee's street address and city.");
            }
            if (state == null || !state.matches("[A-Z]{2}")) {
                return invalid("state", "Enter the payee's state as two letters.");
            }
            if (zip == null || !zip.matches("[0-9]{5}([0-9]{4})?")) {
                return invalid("postalCode", "Enter a 5 or 9 digit ZIP code.");
            }
            payee = payee(null, name.trim(), "UNMANAGED", accountNumber, "NONE");
            JsonObject kept = address.deepCopy();
            kept.addProperty("address1", text(address, "address1").trim());
            payee.add("address", kept);
            if (body.has("phoneNumber")) {
                payee.addProperty("payeePhoneNumber", text(body.getAsJsonObject("phoneNumber"), "number"));
            }
        }
        for (JsonObject other : book.payees.values()) {
            if (text(payee, "payeeName").equalsIgnoreCase(String.valueOf(text(other, "payeeName")))
                    && java.util.Objects.equals(accountNumber, text(other, "accountNumber"))) {
                return error("DUPLICATE_PAYEE", "You already have this payee.");
            }
        }
        String id = "p" + UUID.randomUUID().toString().substring(0, 8);
        payee.addProperty("payeeId", id);
        String nickName = text(body, "nickName");
        payee.addProperty("payeeNickName", nickName != null && !nickName.trim().isEmpty() ? nickName.trim() : null);
        book.payees.put(id, payee);
        user.payees.put(id, text(payee, "payeeName"));
        JsonObject value = new JsonObject();
        value.addProperty("value", id);
        JsonObject data = new JsonObject();
        data.add("id", value);
        return ok(data);
    }

    /** A refused field: its message as the error's validation error. */
    private static JsonObject invalid(String field, String message) {
        JsonObject answer = error("INVALID_PAYEE", null);
        JsonArray errors = new JsonArray();
        JsonObject error = new JsonObject();
        error.addProperty("field", field);
        error.addProperty("errorMessage", message);
        errors.add(error);
        answer.add("validationErrors", errors);
        return answer;
    }

    private static JsonObject history(Book book, String payeeId) {
        if (payeeId == null || !book.payees.containsKey(payeeId)) {
            return error("PAYEE_NOT_FOUND", "This payee no longer exists.");
        }
        JsonArray payments = new JsonArray();
        for (JsonObject payment : book.payments) {
            if (payeeId.equals(text(payment, "payeeId"))) {
                payments.add(payment.deepCopy());
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("payeeId", payeeId);
        data.add("payments", payments);
        return ok(data);
    }

    private static JsonObject rules(Book book, String payeeId) {
        if (payeeId == null || !book.payees.containsKey(payeeId)) {
            return error("PAYEE_NOT_FOUND", "This payee no longer exists.");
        }
        JsonArray rules = new JsonArray();
        for (JsonObject rule : book.rules) {
            if (payeeId.equals(text(rule, "payeeId"))) {
                rules.add(rule.deepCopy());
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("payeeId", payeeId);
        data.add("paymentRules", rules);
        return ok(data);
    }

    /** A fixed amount must be above zero; the days before the due date are 0 to 10. */
    private static JsonObject saveRule(BankServer.User user, Book book, JsonObject edited) {
        String payeeId = text(edited, "payeeId");
        if (payeeId == null || !book.payees.containsKey(payeeId)) {
            return error("PAYEE_NOT_FOUND", "This payee no longer exists.");
        }
        BankServer.Account from = user.accounts.get(String.valueOf(text(edited, "fromAccountId")));
        if (from == null) {
            return error("INVALID_ACCOUNT", "Choose an account to pay from.");
        }
        String type = String.valueOf(text(edited, "amountType"));
        if (!type.equals("AMOUNT_DUE") && !type.equals("MINIMUM_DUE") && !type.equals("FIXED_AMOUNT")) {
            return error("INVALID_AMOUNT", "Choose the amount to pay.");
        }
        java.math.BigDecimal amount = null;
        if (type.equals("FIXED_AMOUNT")) {
            try {
                amount = new java.math.BigDecimal(String.valueOf(text(edited, "amount")));
            } catch (NumberFormatException e) {
                amount = null;
            }
            if (amount == null || amount.signum() <= 0) {
                return error("INVALID_AMOUNT", "Enter an amount above $0.00.");
            }
        }
        int days = edited.has("daysBeforeDue") ? edited.get("daysBeforeDue").getAsInt() : 0;
        if (days < 0 || days > 10) {
            return error("INVALID_DAYS", "Payments can be made 0 to 10 days before the due date.");
        }
        String ruleId = text(edited, "paymentRuleId");
        JsonObject old = find(book.rules, "paymentRuleId", ruleId);
        if (ruleId != null && old == null) {
            return error("RULE_NOT_FOUND", "This automatic payment is already off.");
        }
        JsonObject rule = rule(ruleId != null ? ruleId : "r" + UUID.randomUUID().toString().substring(0, 8), payeeId, from,
                type, amount != null ? amount.toPlainString() : null, days);
        if (old != null) {
            book.rules.set(book.rules.indexOf(old), rule);
        } else {
            book.rules.add(rule);
        }
        JsonObject data = new JsonObject();
        data.add("paymentRule", rule.deepCopy());
        return ok(data);
    }

    private static JsonObject rule(String id, String payeeId, BankServer.Account from, String type, String amount, int days) {
        JsonObject rule = new JsonObject();
        rule.addProperty("paymentRuleId", id);
        rule.addProperty("payeeId", payeeId);
        rule.addProperty("fromAccountId", from.id);
        rule.addProperty("fromAccountName", from.name);
        rule.addProperty("amountType", type);
        rule.addProperty("amount", amount);
        rule.addProperty("daysBeforeDue", days);
        return rule;
    }

    private static JsonObject cancel(Book book, String paymentId) {
        JsonObject payment = find(book.payments, "paymentId", paymentId);
        if (payment == null || !"SCHEDULED".equals(text(payment, "status"))) {
            return error("PAYMENT_NOT_CANCELABLE", "This payment can no longer be cancelled.");
        }
        payment.addProperty("status", "CANCELLED");
        return ok(new JsonObject());
    }

    /**
     * A payment still scheduled takes a new amount (above zero), date (yyyy-MM-dd, a business day
     * no earlier than a new payment's; its own date may stay) and memo.
     */
    private static JsonObject edit(Book book, JsonObject body) {
        JsonObject payment = find(book.payments, "paymentId", text(body, "paymentId"));
        if (payment == null || !"SCHEDULED".equals(text(payment, "status"))) {
            return error("PAYMENT_NOT_EDITABLE", "This payment can no longer be changed.");
        }
        java.math.BigDecimal amount;
        try {
            amount = new java.math.BigDecimal(String.valueOf(text(body, "amount")));
        } catch (NumberFormatException e) {
            amount = null;
        }
        if (amount == null || amount.signum() <= 0) {
            return error("INVALID_AMOUNT", "Enter an amount above $0.00.");
        }
        LocalDate date;
        try {
            date = LocalDate.parse(String.valueOf(text(body, "paymentDate")));
        } catch (java.time.format.DateTimeParseException e) {
            date = null;
        }
        if (date == null || (!date.toString().equals(text(payment, "deliveryDate"))
                && (date.isBefore(earliestDate()) || !date.equals(nextBusinessDay(date))))) {
            return error("INVALID_DATE", "Choose a business day on or after " + earliestDate() + ".");
        }
        String memo = text(body, "memo");
        payment.addProperty("amount", amount.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString());
        payment.addProperty("deliveryDate", date.toString());
        payment.addProperty("memo", memo != null && !memo.trim().isEmpty() ? memo.trim() : null);
        JsonObject data = new JsonObject();
        data.add("payment", payment.deepCopy());
        return ok(data);
    }

    /** A new payment is delivered on the third business day. */
    private static LocalDate earliestDate() {
        LocalDate day = nextBusinessDay(LocalDate.now());
        return nextBusinessDay(nextBusinessDay(day.plusDays(1)).plusDays(1));
    }

    private static JsonObject eBills(Book book, JsonObject query) {
        Set<String> payeeIds = new HashSet<>();
        JsonObject filter = query.has("filter") && query.get("filter").isJsonObject() ? query.getAsJsonObject("filter") : null;
        if (filter != null && filter.has("payeeIds") && filter.get("payeeIds").isJsonArray()) {
            for (JsonElement id : filter.getAsJsonArray("payeeIds")) {
                payeeIds.add(text(id.getAsJsonObject(), "id"));
            }
        }
        JsonArray bills = new JsonArray();
        for (JsonObject bill : book.eBills) {
            JsonObject payee = book.payees.get(String.valueOf(text(bill, "payeeId")));
            boolean enrolled = payee != null && "ACTIVE".equals(text(payee, "eBillStatus"));
            if (enrolled && (payeeIds.isEmpty() || payeeIds.contains(text(bill, "payeeId")))) {
                bills.add(bill.deepCopy());
            }
        }
        JsonObject data = new JsonObject();
        data.add("eBills", bills);
        return ok(data);
    }

    private static JsonObject payee(String id, String name, String type, String accountNumber, String eBillStatus) {
        JsonObject payee = new JsonObject();
        payee.addProperty("payeeId", id);
        payee.addProperty("payeeName", name);
        payee.addProperty("payeeType", type);
        payee.addProperty("accountNumber", accountNumber);
        payee.addProperty("eBillStatus", eBillStatus);
        return payee;
    }

    private static JsonObject eBill(String id, JsonObject payee, String total, String minimum, LocalDate due,
                                    LocalDate received, String status) {
        JsonObject bill = new JsonObject();
        bill.addProperty("billId", id);
        bill.addProperty("payeeId", text(payee, "payeeId"));
        bill.addProperty("payeeName", text(payee, "payeeName"));
        bill.addProperty("totalAmount", total);
        bill.addProperty("minimumDue", minimum);
        bill.addProperty("dueDate", due.toString());
        bill.addProperty("receivedDate", received.toString());
        bill.addProperty("paymentStatus", status);
        return bill;
    }

    private static JsonObject payment(BankServer.Account from, String id, JsonObject payee, String amount, LocalDate date,
                                      String status, String billId, String memo) {
        JsonObject payment = new JsonObject();
        payment.addProperty("paymentId", id);
        payment.addProperty("payeeId", text(payee, "payeeId"));
        payment.addProperty("payeeName", text(payee, "payeeName"));
        payment.addProperty("payeeAccountNumber", text(payee, "accountNumber"));
        payment.addProperty("fromAccountId", from.id);
        payment.addProperty("fromAccountName", from.name);
        payment.addProperty("amount", amount);
        payment.addProperty("deliveryDate", date.toString());
        payment.addProperty("confirmationNumber", id.toUpperCase(java.util.Locale.ROOT) + "-CONF");
        payment.addProperty("status", status);
        payment.addProperty("deliveryMethod", "STANDARD_ELECTRONIC");
        payment.addProperty("billId", billId);
        payment.addProperty("memo", memo);
        return payment;
    }

    private static LocalDate nextBusinessDay(LocalDate day) {
        while (day.getDayOfWeek() == java.time.DayOfWeek.SATURDAY || day.getDayOfWeek() == java.time.DayOfWeek.SUNDAY) {
            day = day.plusDays(1);
        }
        return day;
    }

    private static JsonObject option(String method, LocalDate delivery, LocalDate send, String fee) {
        JsonObject option = new JsonObject();
        option.addProperty("deliveryMethod", method);
        option.addProperty("deliveryDate", delivery.toString());
        option.addProperty("sendDate", send.toString());
        option.addProperty("fee", fee);
        return option;
    }

    private static JsonObject find(List<JsonObject> list, String key, String value) {
        for (JsonObject item : list) {
            if (value != null && value.equals(text(item, key))) {
                return item;
            }
        }
        return null;
    }
}
