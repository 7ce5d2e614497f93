/*
 * Keeps one eBill's fields as texts and carries them between Android components as a Parcelable.
 * The protected Parcel constructor reads the eight strings in the order writeToParcel writes them,
 * and CREATOR is what the framework uses to rebuild an instance. Only paymentStatus has a setter;
 * the other fields have no setters.
 */
package com.banking.bankinglibrary.model.datacontainer.eBill;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A payee's electronic bill, as the server sends it: amounts are decimal texts, dates yyyy-MM-dd;
 * paymentStatus is UNPAID, PAID or FILED_MARKED_PAID.
 */
public class EBill implements Parcelable {

    private String billId;
    private String payeeId;
    private String payeeName;
    private String totalAmount;
    private String minimumDue;
    private String dueDate;
    private String receivedDate;
    private String paymentStatus;

    public EBill() {
    }

    /**
     * The read order must match writeToParcel exactly, because a parcel holds no field names;
     * swapping two reads would, for example, put the payee id into billId.
     */
    protected EBill(Parcel in) {
        billId = in.readString();
        payeeId = in.readString();
        payeeName = in.readString();
        totalAmount = in.readString();
        minimumDue = in.readString();
        dueDate = in.readString();
        receivedDate = in.readString();
        paymentStatus = in.readString();
    }

    /**
     * The framework finds this static field by its name when it unparcels an EBill; newArray gives
     * an array of nulls of the asked size.
     */
    public static final Creator<EBill> CREATOR = new Creator<EBill>() {
        @Override
        public EBill createFromParcel(Parcel in) {
            return new EBill(in);
        }

        @Override
        public EBill[] newArray(int size) {
            return new EBill[size];
        }
    };

    public String getBillId() {
        return billId;
    }

    public String getPayeeId() {
        return payeeId;
    }

    public String getPayeeName() {
        return payeeName;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getMinimumDue() {
        return minimumDue;
    }

    public String getDueDate() {
        return dueDate;
    }

    public String getReceivedDate() {
        return receivedDate;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    /**
     * This is the only field that can change after the bill is built, and its new value is written
     * to a parcel like any other.
     */
    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    /**
     * 0 because the contents are only strings and hold no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, and the constructor then reads it back as null, so missing
        // fields survive the round trip.
        dest.writeString(billId);
        dest.writeString(payeeId);
        dest.writeString(payeeName);
        dest.writeString(totalAmount);
        dest.writeString(minimumDue);
        dest.writeString(dueDate);
        dest.writeString(receivedDate);
        dest.writeString(paymentStatus);
    }
}
