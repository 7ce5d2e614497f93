package com.banking.bankinglibrary.model.datacontainer.payee;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A bill pay payee, as the server sends it. A MANAGED payee is a merchant the bill pay service
 * knows (its address is the service's); an UNMANAGED one is paid at the address the user gave.
 */
public class Payee implements Parcelable {

    public enum PayeeType {
        MANAGED, UNMANAGED
    }

    /** Whether the payee sends eBills: ACTIVE, an enrolment PENDING, or NONE. */
    public enum EBillStatus {
        ACTIVE, PENDING, NONE;

        static EBillStatus of(String value) {
            for (EBillStatus status : values()) {
                if (status.name().equalsIgnoreCase(value)) {
                    return status;
                }
            }
            return NONE;
        }
    }

    private String payeeId;
    private String payeeName;
    private String payeeNickName;
    private String accountNumber;
    private String payeeType;
    private String payeePhoneNumber;
    private String eBillStatus;
    private Address address;

    public Payee() {
    }

    protected Payee(Parcel in) {
        payeeId = in.readString();
        payeeName = in.readString();
        payeeNickName = in.readString();
        accountNumber = in.readString();
        payeeType = in.readString();
        payeePhoneNumber = in.readString();
        eBillStatus = in.readString();
        address = in.readParcelable(Address.class.getClassLoader());
    }

    public static final Creator<Payee> CREATOR = new Creator<Payee>() {
        @Override
        public Payee createFromParcel(Parcel in) {
            return new Payee(in);
        }

        @Override
        public Payee[] newArray(int size) {
            return new Payee[size];
        }
    };

    public String getPayeeId() {
        return payeeId;
    }

    public void setPayeeId(String payeeId) {
        this.payeeId = payeeId;
    }

    public String getPayeeName() {
        return payeeName;
    }

    public void setPayeeName(String payeeName) {
        this.payeeName = payeeName;
    }

    public String getPayeeNickName() {
        return payeeNickName;
    }

    public void setPayeeNickName(String payeeNickName) {
        this.payeeNickName = payeeNickName;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    /** The account number the user has with the payee. */
    public String getPayeeAccNumber() {
        return accountNumber;
    }

    /** MANAGED or UNMANAGED (the PayeeType's name). */
    public String getPayeeType() {
        return payeeType;
    }

    public void setPayeeType(String payeeType) {
        this.payeeType = payeeType;
    }

    public String getPayeePhoneNumber() {
        return payeePhoneNumber;
    }

    public void setPayeePhoneNumber(String payeePhoneNumber) {
        this.payeePhoneNumber = payeePhoneNumber;
    }

    public EBillStatus getEBillStatus() {
        return EBillStatus.of(eBillStatus);
    }

    public void setEBillStatus(EBillStatus status) {
        this.eBillStatus = status != null ? status.name() : null;
    }

    /** The address; an empty one when the server sent none, so that the forms can fill it. */
    public Address getAddress() {
        if (address == null) {
            address = new Address();
        }
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    /** The nickname when the user gave one, else the payee's name. */
    public String getDisplayName() {
        return payeeNickName != null && !payeeNickName.trim().isEmpty() ? payeeNickName : payeeName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(payeeId);
        dest.writeString(payeeName);
        dest.writeString(payeeNickName);
        dest.writeString(accountNumber);
        dest.writeString(payeeType);
        dest.writeString(payeePhoneNumber);
        dest.writeString(eBillStatus);
        dest.writeParcelable(address, flags);
    }
}
