/*
 * Stand-in for the add-payee SDK (com.di.mobilesdk, not served by any Maven registry): written
 * from BillPayAddPayeeFragment, its only caller, with only the members it calls. See tasks.AddPayeeTask.
 */
package com.di.mobilesdk.bp.addpayee.dataobjs;

/** A payee's phone number and its kind. */
public class PhoneNumberTag {

    private final PhoneNumberType type;
    private final String number;

    public PhoneNumberTag(PhoneNumberType type, String number) {
        this.type = type;
        this.number = number;
    }
}
