package com.banking.bankinglibrary.utils;

import com.banking.bankinglibrary.model.datacontainer.BillPayEBillDataContainer;
import com.banking.bankinglibrary.model.datacontainer.BillPayPayeeDataContainer;
import com.banking.bankinglibrary.model.datacontainer.BillPayPayeeHistoryDataContainer;
import com.banking.bankinglibrary.model.datacontainer.EBillsDataContainer;
import com.banking.bankinglibrary.model.datacontainer.eBill.EBill;
import com.banking.bankinglibrary.model.datacontainer.eBill.EBillActionResult;
import com.banking.bankinglibrary.model.datacontainer.eBill.EBillDetail;
import com.banking.bankinglibrary.model.datacontainer.payee.Payee;
import com.banking.bankinglibrary.model.datacontainer.schedulepayment.Payment;
import com.banking.bankinglibrary.viewmodel.BillPaymentViewModel;

import session.AppSession;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * What the bill pay screens keep between requests: the answers of the bill pay requests (payees,
 * eBills, payment history) as the session holds them, and the fixed tables the forms use (US
 * states).
 */
public final class BillPayCache {

    private BillPayCache() {
    }

    /** The US states and territories a payee or check address may name: code to name. */
    private static final Map<String, String> STATES = new LinkedHashMap<>();

    static {
        String[] states = {
            "AL", "Alabama", "AK", "Alaska", "AZ", "Arizona", "AR", "Arkansas", "CA", "California",
            "CO", "Colorado", "CT", "Connecticut", "DE", "Delaware", "DC", "District of Columbia",
            "FL", "Florida", "GA", "Georgia", "HI", "Hawaii", "ID", "Idaho", "IL", "Illinois",
            "IN", "Indiana", "IA", "Iowa", "KS", "Kansas", "KY", "Kentucky", "LA", "Louisiana",
            "ME", "Maine", "MD", "Maryland", "MA", "Massachusetts", "MI", "Michigan", "MN", "Minnesota",
            "MS", "Mississippi", "MO", "Missouri", "MT", "Montana", "NE", "Nebraska", "NV", "Nevada",
            "NH", "New Hampshire", "NJ", "New Jersey", "NM", "New Mexico", "NY", "New York",
            "NC", "North Carolina", "ND", "North Dakota", "OH", "Ohio", "OK", "Oklahoma", "OR", "Oregon",
            "PA", "Pennsylvania", "PR", "Puerto Rico", "RI", "Rhode Island", "SC", "South Carolina",
            "SD", "South Dakota", "TN", "Tennessee", "TX", "Texas", "UT", "Utah", "VT", "Vermont",
            "VA", "Virginia", "WA", "Washington", "WV", "West Virginia", "WI", "Wisconsin", "WY", "Wyoming",
        };
        for (int i = 0; i < states.length; i += 2) {
            STATES.put(states[i], states[i + 1]);
        }
    }

    /** The state codes, for the check address's state list. */
    public static List<String> getStateList() {
        return Collections.unmodifiableList(new ArrayList<>(STATES.keySet()));
    }

    /** The state names, for the payee address's state list. */
    public static List<String> getStateNames() {
        return Collections.unmodifiableList(new ArrayList<>(STATES.values()));
    }

    /** The name of a state code (any case), or "Invalid State". */
    public static String getStateName(String code) {
        String name = code != null ? STATES.get(code.trim().toUpperCase(Locale.US)) : null;
        return name != null ? name : "Invalid State";
    }

    /** An account number as the payee service takes it: upper case, without dashes. */
    public static String formatAccountNumber(String accountNumber) {
        return accountNumber == null ? null : accountNumber.replace("-", "").toUpperCase(Locale.US);
    }

    /** The code of a state name; a code, or text that names no state, is handed back as it is. */
    public static String getStateCode(String name) {
        if (name != null) {
            for (Map.Entry<String, String> state : STATES.entrySet()) {
                if (state.getValue().equalsIgnoreCase(name.trim())) {
                    return state.getKey();
                }
            }
        }
        return name;
    }

    private static BillPayPayeeDataContainer updateResponse;
    private static EBillActionResult stopEBillResult;

    private static <T> T get(Class<T> type) {
        return type.cast(AppSession.getInstance().getDataContainer(type.getName()));
    }

    private static void remove(Class<?> type) {
        AppSession.getInstance().removeDataContainer(type.getName());
    }

    // Payees

    /** The payee of the last payee details request (1083). */
    public static BillPayPayeeDataContainer getPayeeContainer() {
        return get(BillPayPayeeDataContainer.class);
    }

    public static BillPayPayeeDataContainer getPayeeDataContainer() {
        return getPayeeContainer();
    }

    public static BillPayPayeeDataContainer getPayeeData() {
        return getPayeeContainer();
    }

    /** The payees the bill pay screens know, by id. */
    private static final Map<String, Payee> PAYEES = new LinkedHashMap<>();

    /** The payee of the id: as last saved, else that of the last payee details request; or null. */
    public static Payee getPayee(String payeeId) {
        if (payeeId == null) {
            return null;
        }
        synchronized (PAYEES) {
            if (PAYEES.containsKey(payeeId)) {
                return PAYEES.get(payeeId);
            }
        }
        BillPayPayeeDataContainer container = getPayeeContainer();
        Payee payee = container != null ? container.getPayee() : null;
        return payee != null && payeeId.equals(payee.getPayeeId()) ? payee : null;
    }

    /** Keeps the payee as the screens now know it. */
    public static void setPayee(Payee payee) {
        if (payee != null && payee.getPayeeId() != null) {
            synchronized (PAYEES) {
                PAYEES.put(payee.getPayeeId(), payee);
            }
        }
    }

    public static void updatePayee(Payee payee) {
        setPayee(payee);
    }

    /** The payee's eBills are stopped: it no longer has any. */
    public static void clearPayeeState(String payeeId) {
        Payee payee = getPayee(payeeId);
        if (payee != null) {
            payee.setEBillStatus(Payee.EBillStatus.NONE);
            setPayee(payee);
        }
    }

    /** The answer of the last payee update (1088). */
    public static BillPayPayeeDataContainer getUpdateResponse() {
        return updateResponse;
    }

    public static void setUpdateResponse(BillPayPayeeDataContainer response) {
        updateResponse = response;
    }

    /** An account number as it is stored and sent: without spaces. */
    public static String normalizeAccountNumber(String accountNumber) {
        return accountNumber != null ? accountNumber.replaceAll("\\s", "") : null;
    }

    // Payments

    /** The payment history of the last history request (1075). */
    public static BillPayPayeeHistoryDataContainer getPayeeHistory() {
        return get(BillPayPayeeHistoryDataContainer.class);
    }

    /** Payments changed (one made or cancelled): the history is asked for again. */
    public static void invalidatePayments() {
        remove(BillPayPayeeHistoryDataContainer.class);
    }

    public static BillPaymentViewModel.PaymentStatus getPaymentStatus(Payment payment) {
        return BillPaymentViewModel.PaymentStatus.of(payment != null ? payment.getStatus() : null);
    }

    /** Whether the payment goes as a paper check (overnight). */
    public static boolean isCheckPayment(Payment payment) {
        return payment != null && "OVERNIGHT_CHECK".equals(payment.getDeliveryMethod());
    }

    // eBills

    /** The eBills of the last eBill query (1079, 1085). */
    public static EBillsDataContainer getEBillsContainer() {
        return get(EBillsDataContainer.class);
    }

    /** The eBill of the last eBill request (1076). */
    public static BillPayEBillDataContainer getEBillData() {
        return get(BillPayEBillDataContainer.class);
    }

    /** Where the last viewed eBill's picture is (1080). */
    public static EBillDetail getEBillDetail() {
        return get(EBillDetail.class);
    }

    /** The payee's newest eBill among those queried, or null. */
    public static EBill getEBill(String payeeId) {
        EBillsDataContainer container = getEBillsContainer();
        if (container != null && payeeId != null) {
            for (EBill bill : container.geteBills()) {
                if (payeeId.equals(bill.getPayeeId())) {
                    return bill;
                }
            }
        }
        return null;
    }

    /** Forgets the payee's eBills. */
    public static void clearEBills(String payeeId) {
        EBillsDataContainer container = getEBillsContainer();
        if (container != null && payeeId != null) {
            container.geteBills().removeIf(bill -> payeeId.equals(bill.getPayeeId()));
        }
    }

    public static void removeEBill(String payeeId) {
        clearEBills(payeeId);
    }

    /** eBills changed (one paid): they are asked for again. */
    public static void invalidateEBills() {
        remove(EBillsDataContainer.class);
        remove(BillPayEBillDataContainer.class);
    }

    public static void clearFileEBillResult() {
        remove(EBillActionResult.class);
    }

    public static EBillActionResult getStopEBillResult() {
        return stopEBillResult;
    }

    public static void setStopEBillResult(EBillActionResult result) {
        stopEBillResult = result;
    }

    /** Forgets the eBill answers (queries, bills, pictures, outcomes); payees stay. */
    public static void clearCache() {
        invalidateEBills();
        remove(EBillDetail.class);
        clearFileEBillResult();
        stopEBillResult = null;
    }

    // The payment form

    /** The user's payees (request 1005). */
    public static com.banking.bankinglibrary.model.datacontainer.BillPayPayeeListDataContainer getPayeeList() {
        return get(com.banking.bankinglibrary.model.datacontainer.BillPayPayeeListDataContainer.class);
    }

    private static String earliestPaymentDate;
    private static String paymentConfirmation;
    private static EBillsDataContainer unpaidBills;
    private static com.banking.bankinglibrary.model.datacontainer.billpay.ExpeditedPaymentOptions expeditedOptions;
    private static final Map<String, com.banking.bankinglibrary.model.beans.ExpeditedCheckPaymentAddress> CHECK_ADDRESSES =
            new java.util.concurrent.ConcurrentHashMap<>();

    /** The chosen payee's earliest business day (yyyy-MM-dd, request 1031). */
    public static String getEarliestPaymentDate() {
        return earliestPaymentDate;
    }

    public static void setEarliestPaymentDate(String date) {
        earliestPaymentDate = date;
    }

    /** The confirmation number of the last payment made (request 1019). */
    public static String getPaymentConfirmation() {
        return paymentConfirmation;
    }

    public static void setPaymentConfirmation(String confirmation) {
        paymentConfirmation = confirmation;
    }

    /** The user's unpaid eBills (request 1085), or null before they were asked for. */
    public static EBillsDataContainer getUnpaidBills() {
        return unpaidBills;
    }

    public static void setUnpaidBills(EBillsDataContainer bills) {
        unpaidBills = bills;
    }

    public static com.banking.bankinglibrary.model.datacontainer.billpay.ExpeditedPaymentOptions getExpeditedOptions() {
        return expeditedOptions;
    }

    public static void setExpeditedOptions(com.banking.bankinglibrary.model.datacontainer.billpay.ExpeditedPaymentOptions options) {
        expeditedOptions = options;
    }

    public static boolean hasExpeditedOptions() {
        return expeditedOptions != null && !expeditedOptions.getOptions().isEmpty();
    }

    public static void clearExpeditedOptions() {
        expeditedOptions = null;
    }

    /** Whether the FI offers expedited payments (its feature "billPayExpedited"). */
    public static boolean isExpeditedPaymentEnabled() {
        return BillPayConfigHelper.isFeatureEnabled("billPayExpedited");
    }

    /** Whether the standard payment is offered when the expedited options can't be had: it always is. */
    public static boolean isStandardFallbackAllowed() {
        return true;
    }

    /** Whether the FI offers eBills (its feature "eBills"). */
    public static boolean isEBillEnabled() {
        return BillPayConfigHelper.isFeatureEnabled("eBills");
    }

    /** The address an overnight check to the payee goes to, as the user last gave it. */
    public static com.banking.bankinglibrary.model.beans.ExpeditedCheckPaymentAddress getCheckPaymentAddress(String payeeId) {
        return payeeId != null ? CHECK_ADDRESSES.get(payeeId) : null;
    }

    public static void putCheckPaymentAddress(String payeeId, com.banking.bankinglibrary.model.beans.ExpeditedCheckPaymentAddress address) {
        if (payeeId != null && address != null) {
            CHECK_ADDRESSES.put(payeeId, address);
        }
    }

    // Automatic payments

    /** The automatic payment rules of the last rules request (1082). */
    public static com.banking.bankinglibrary.model.datacontainer.billpay.PaymentRulesDataContainer getPaymentRules() {
        return get(com.banking.bankinglibrary.model.datacontainer.billpay.PaymentRulesDataContainer.class);
    }

    /** Forgets the payment rules kept, so that they are asked for again. */
    public static void clear() {
        remove(com.banking.bankinglibrary.model.datacontainer.billpay.PaymentRulesDataContainer.class);
    }
}
