/*
 * Wraps one Payment and turns its raw server strings into display text: a status label, a masked
 * account number, US-dollar amounts, "MMM dd, yyyy" dates, delivery labels and a check mailing
 * address. Each getter reads the wrapped payment when it is called, so the view model keeps no
 * state beyond that reference. PaymentStatus maps the server's status string, ignoring case, to a
 * constant that carries a string resource id. Cancel and edit are offered only while that status
 * is SCHEDULED. The address getters check hasCheckAddress first and give empty text when there is
 * no first address line.
 */
package com.banking.bankinglibrary.viewmodel;

import android.text.TextUtils;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.model.datacontainer.payee.Address;
import com.banking.bankinglibrary.model.datacontainer.schedulepayment.Payment;
import com.banking.bankinglibrary.utils.DateFormatUtils;
import com.banking.bankinglibrary.utils.Utils;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Date;
import java.util.Locale;

/** A bill payment as the history and details screens show it. */
public class BillPaymentViewModel {

    /** Where a payment stands; a scheduled one may still be edited or cancelled. */
    public enum PaymentStatus {
        SCHEDULED(R.string.bill_pay_payment_status_scheduled),
        PROCESSING(R.string.bill_pay_payment_status_processing),
        COMPLETED(R.string.bill_pay_payment_status_completed),
        CANCELLED(R.string.bill_pay_payment_status_cancelled),
        FAILED(R.string.bill_pay_payment_status_failed),
        /**
         * UNKNOWN carries 0 as its text id, which getStatusText reads as "no resource" and shows
         * the server's raw status instead.
         */
        UNKNOWN(0);

        private final int textId;

        PaymentStatus(int textId) {
            this.textId = textId;
        }

        public int getTextId() {
            return textId;
        }

        /**
         * Compares against each constant's name ignoring case, so "processing" gives PROCESSING; a
         * null value or any unlisted string matches nothing and falls through to UNKNOWN.
         */
        public static PaymentStatus of(String value) {
            for (PaymentStatus status : values()) {
                if (status.name().equalsIgnoreCase(value)) {
                    return status;
                }
            }
            return UNKNOWN;
        }
    }

    private final Payment payment;

    public BillPaymentViewModel(Payment payment) {
        this.payment = payment;
    }

    public Payment getPayment() {
        return payment;
    }

    public String getId() {
        return payment.getPaymentId();
    }

    public PaymentStatus getStatus() {
        return PaymentStatus.of(payment.getStatus());
    }

    public String getStatusText() {
        PaymentStatus status = getStatus();
        // For UNKNOWN the status string is returned just as the server sent it, which may be null.
        return status.getTextId() != 0 ? Utils.getString(status.getTextId()) : payment.getStatus();
    }

    public String getPayeeName() {
        return payment.getPayeeName();
    }

    /** The user's account number with the payee, masked to its last four characters. */
    public String getAccountNumber() {
        String number = payment.getPayeeAccountNumber();
        // isEmpty covers null and ""; the trim check also catches a whitespace-only number such as
        // "   ".
        if (TextUtils.isEmpty(number) || number.trim().isEmpty()) {
            return "";
        }
        number = number.trim();
        // Keeps the last four characters after trimming, so " 123456789 " becomes "*6789"; a
        // number of four or fewer characters, such as "1234", is shown unmasked.
        return number.length() > 4 ? "*" + number.substring(number.length() - 4) : number;
    }

    public String getFromAccount() {
        return payment.getFromAccountName();
    }

    public String getAmount() {
        return formatAmount(payment.getAmount());
    }

    public String getConfirmationNumber() {
        return payment.getConfirmationNumber();
    }

    /** The day the payment is delivered (or, for a send-on payment, sent), as "MMM dd, yyyy". */
    public String getDeliveryDate() {
        // Falls back to the send date when the delivery date is null or empty; if both are empty,
        // formatDate returns "".
        return formatDate(!TextUtils.isEmpty(payment.getDeliveryDate()) ? payment.getDeliveryDate() : payment.getSendDate());
    }

    /** The delivery method's label; empty for a payment with none named. */
    public String getDeliveryMethod() {
        String method = payment.getDeliveryMethod();
        if (TextUtils.isEmpty(method)) {
            return "";
        }
        switch (method) {
            case "EXPEDITED_ELECTRONIC":
                return Utils.getString(R.string.bill_pay_payment_details_delivery_method_expedited_electronic);
            case "OVERNIGHT_CHECK":
                return Utils.getString(R.string.bill_pay_payment_details_delivery_method_overnight_check);
            default:
                // Any named method other than the two listed, including an unexpected code, shows
                // the standard label.
                return Utils.getString(R.string.bill_pay_payment_details_delivery_method_standard_label);
        }
    }

    public String getPaymentType() {
        // Only an overnight check counts as a check; every other method, and no method at all, is
        // reported as electronic.
        return "OVERNIGHT_CHECK".equals(payment.getDeliveryMethod())
                ? Utils.getString(R.string.bill_pay_payment_type_check)
                : Utils.getString(R.string.bill_pay_payment_type_electronic);
    }

    /** Payments without a named delivery method show no delivery rows. */
    public boolean isDeliveryInfoHidden() {
        return TextUtils.isEmpty(payment.getDeliveryMethod());
    }

    public boolean hasEBill() {
        return !TextUtils.isEmpty(payment.getBillId());
    }

    public String getBillId() {
        return payment.getBillId();
    }

    public boolean hasMemo() {
        return !TextUtils.isEmpty(payment.getMemo());
    }

    public String getMemo() {
        return payment.getMemo();
    }

    public boolean hasCheckAddress() {
        Address address = payment.getCheckAddress();
        // An address whose first line is null or empty counts as no address, so every address
        // getter returns "" for it.
        return address != null && !TextUtils.isEmpty(address.getAddress1());
    }

    public String getAddressLineOne() {
        return hasCheckAddress() ? payment.getCheckAddress().getAddress1() : "";
    }

    public String getAddressLineTwo() {
        return hasCheckAddress() ? payment.getCheckAddress().getAddress2() : "";
    }

    /** "City, ST 12345". */
    public String getAddressLocation() {
        if (!hasCheckAddress()) {
            return "";
        }
        Address address = payment.getCheckAddress();
        // Each part is added only when present: city "Austin", state "TX" and postal code "78701"
        // give "Austin, TX 78701"; with no city the text starts with ", TX".
        String location = (address.getCity() != null ? address.getCity() : "")
                + (TextUtils.isEmpty(address.getState()) ? "" : ", " + address.getState())
                + (TextUtils.isEmpty(address.getPostalCode()) ? "" : " " + address.getPostalCode());
        // trim removes only surrounding whitespace, not a leading comma.
        return location.trim();
    }

    public String getAddressCountry() {
        return hasCheckAddress() ? payment.getCheckAddress().getCountry() : "";
    }

    /** Only a payment not yet sent can be cancelled or edited. */
    public boolean isCancelable() {
        return getStatus() == PaymentStatus.SCHEDULED;
    }

    public boolean isEditable() {
        return getStatus() == PaymentStatus.SCHEDULED;
    }

    /** A decimal text as US dollars ("$1,234.50"); other text as it is. */
    public static String formatAmount(String amount) {
        if (TextUtils.isEmpty(amount)) {
            return "";
        }
        try {
            // The trimmed text is parsed exactly as a BigDecimal and formatted with the US
            // currency pattern, so "1234.5" becomes "$1,234.50".
            return NumberFormat.getCurrencyInstance(Locale.US).format(new BigDecimal(amount.trim()));
        } catch (NumberFormatException e) {
            // Text that is not a plain decimal, such as "N/A", is returned unchanged instead of
            // failing.
            return amount;
        }
    }

    /** A yyyy-MM-dd date as "MMM dd, yyyy"; other text as it is. */
    public static String formatDate(String date) {
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        // Only the server's yyyy-MM-dd form is parsed; a parsed value is re-rendered in the MMM
        // dd, yyyy pattern.
        Date parsed = DateFormatUtils.parseDate(date, "yyyy-MM-dd");
        // A null parse result is treated as unparseable text, and the input is passed through as
        // it came.
        return parsed != null ? DateFormatUtils.formatDate(parsed, "MMM dd, yyyy") : date;
    }
}
