package com.banking.bankinglibrary.model.request.beans;

import com.banking.bankinglibrary.model.datacontainer.payee.Address;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

/**
 * Pays a payee from an account on a date (yyyy-MM-dd), with an optional memo and extra
 * information; an expedited payment also names its delivery method, an overnight check the
 * address and phone it goes to. The answer is the payment's confirmation.
 */
public class SchedulePaymentInfoObj extends BillPayBaseInfoObj {

    /** The phone number an overnight check's carrier may call. */
    public static class PhoneNumber {
        private String number;

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }
    }

    private final String payeeId;
    private final String fromAccountId;
    private final String amount;
    private final String paymentDate;
    private final String memo;
    private final String additionalInfo;
    private String deliveryMethod;
    private Address address;
    private PhoneNumber phoneNumber;

    public SchedulePaymentInfoObj(String toAccountId, String fromAccountId, String amount, String paymentDate,
                                  String memo, String additionalInfo) {
        super(1019);
        this.payeeId = toAccountId;
        this.fromAccountId = fromAccountId;
        this.amount = amount;
        this.paymentDate = paymentDate;
        this.memo = memo;
        this.additionalInfo = additionalInfo;
    }

    public void setDeliveryMethod(String deliveryMethod) {
        this.deliveryMethod = deliveryMethod;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public void setPhoneNumber(PhoneNumber phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    @Override
    public String getPath() {
        return "payments";
    }

    @Override
    public JsonObject toJson() {
        return new Gson().toJsonTree(this).getAsJsonObject();
    }

    @Override
    public void onResponse(JsonObject data) {
        com.banking.bankinglibrary.utils.BillPayCache.setPaymentConfirmation(
                data.has("confirmationNumber") ? data.get("confirmationNumber").getAsString() : null);
    }
}
