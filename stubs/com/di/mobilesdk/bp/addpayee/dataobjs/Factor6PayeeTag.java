/*
 * Stand-in for the add-payee SDK (com.di.mobilesdk, not served by any Maven registry): written
 * from BillPayAddPayeeFragment, its only caller, with only the members it calls. See tasks.AddPayeeTask.
 */
package com.di.mobilesdk.bp.addpayee.dataobjs;

/** A payee paid at the address the user gives, with a phone number or without (factor 6). */
public class Factor6PayeeTag {

    private final String name;
    private final String nickName;
    private final String accountNumber;
    private final Factor6AddressTag address;
    private final PhoneNumberTag phoneNumber;

    public Factor6PayeeTag(String name, String nickName, String accountNumber, Factor6AddressTag address) {
        this(name, nickName, accountNumber, address, null);
    }

    public Factor6PayeeTag(String name, String nickName, String accountNumber, Factor6AddressTag address,
                           PhoneNumberTag phoneNumber) {
        this.name = name;
        this.nickName = nickName;
        this.accountNumber = accountNumber;
        this.address = address;
        this.phoneNumber = phoneNumber;
    }
}
