/*
 * Holds one bill payment from the server and moves it between Android components as a Parcel.
 * Fourteen strings and a nested check Address are written by writeToParcel and read back by the
 * Parcel constructor in that same order. The getters only read; there are no setters, so an
 * instance made with new keeps null fields.
 */
package com.banking.bankinglibrary.model.datacontainer.schedulepayment;

import android.os.Parcel;
import android.os.Parcelable;

import com.banking.bankinglibrary.model.datacontainer.payee.Address;

/**
 * One bill payment (scheduled, completed or cancelled), as the server sends it. Dates are
 * yyyy-MM-dd; the amount is a decimal text.
 */
public class Payment implements Parcelable {

    private String paymentId;
    private String payeeId;
    private String payeeName;
    private String payeeAccountNumber;
    private String fromAccountId;
    private String fromAccountName;
    /**
     * Kept as text, so callers must parse it before any arithmetic; "25.50" stays the string
     * "25.50" here.
     */
    private String amount;
    private String sendDate;
    private String deliveryDate;
    private String confirmationNumber;
    private String status;
    private String deliveryMethod;
    private String memo;
    private String billId;
    /**
     * Unlike Payee.getAddress, nothing replaces a missing address with an empty one, so
     * getCheckAddress can return null.
     */
    private Address checkAddress;

    public Payment() {
    }

    /**
     * Each read must match the write at the same position in writeToParcel; the fourteen strings
     * come first and the Address last.
     */
    protected Payment(Parcel in) {
        paymentId = in.readString();
        payeeId = in.readString();
        payeeName = in.readString();
        payeeAccountNumber = in.readString();
        fromAccountId = in.readString();
        fromAccountName = in.readString();
        amount = in.readString();
        sendDate = in.readString();
        deliveryDate = in.readString();
        confirmationNumber = in.readString();
        status = in.readString();
        deliveryMethod = in.readString();
        memo = in.readString();
        billId = in.readString();
        // Address's class loader is passed so the nested Address can be rebuilt through its
        // CREATOR; a null written by writeParcelable comes back as null.
        checkAddress = in.readParcelable(Address.class.getClassLoader());
    }

    /**
     * Required by Parcelable; the platform calls it to rebuild a Payment or an array of them from
     * a Parcel.
     */
    public static final Creator<Payment> CREATOR = new Creator<Payment>() {
        @Override
        public Payment createFromParcel(Parcel in) {
            return new Payment(in);
        }

        @Override
        public Payment[] newArray(int size) {
            return new Payment[size];
        }
    };

    public String getPaymentId() {
        return paymentId;
    }

    public String getPayeeId() {
        return payeeId;
    }

    public String getPayeeName() {
        return payeeName;
    }

    public String getPayeeAccountNumber() {
        return payeeAccountNumber;
    }

    public String getFromAccountId() {
        return fromAccountId;
    }

    public String getFromAccountName() {
        return fromAccountName;
    }

    public String getAmount() {
        return amount;
    }

    public String getSendDate() {
        return sendDate;
    }

    public String getDeliveryDate() {
        return deliveryDate;
    }

    public String getConfirmationNumber() {
        return confirmationNumber;
    }

    public String getStatus() {
        return status;
    }

    public String getDeliveryMethod() {
        return deliveryMethod;
    }

    public String getMemo() {
        return memo;
    }

    public String getBillId() {
        return billId;
    }

    public Address getCheckAddress() {
        return checkAddress;
    }

    @Override
    public int describeContents() {
        // Zero because only strings and a nested Address are written, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(paymentId);
        dest.writeString(payeeId);
        dest.writeString(payeeName);
        dest.writeString(payeeAccountNumber);
        dest.writeString(fromAccountId);
        dest.writeString(fromAccountName);
        dest.writeString(amount);
        dest.writeString(sendDate);
        dest.writeString(deliveryDate);
        dest.writeString(confirmationNumber);
        dest.writeString(status);
        dest.writeString(deliveryMethod);
        dest.writeString(memo);
        dest.writeString(billId);
        // Written last to match the final read in the constructor, and the flags are passed on to
        // the nested Address.
        dest.writeParcelable(checkAddress, flags);
    }
}
