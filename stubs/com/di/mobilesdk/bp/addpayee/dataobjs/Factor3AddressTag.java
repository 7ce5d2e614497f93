/*
 * Stand-in for the add-payee SDK (com.di.mobilesdk, not served by any Maven registry): written
 * from BillPayAddPayeeFragment, its only caller, with only the members it calls. See tasks.AddPayeeTask.
 */
package com.di.mobilesdk.bp.addpayee.dataobjs;

/** The billing ZIP code by which a merchant's payment address is found (factor 3). */
public class Factor3AddressTag {

    private final String postalCode;

    public Factor3AddressTag(String postalCode) {
        this.postalCode = postalCode;
    }
}
