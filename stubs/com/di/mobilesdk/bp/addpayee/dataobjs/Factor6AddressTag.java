/*
 * Stand-in for the add-payee SDK (com.di.mobilesdk, not served by any Maven registry): written
 * from BillPayAddPayeeFragment, its only caller, with only the members it calls. See tasks.AddPayeeTask.
 */
package com.di.mobilesdk.bp.addpayee.dataobjs;

/** A payee's full payment address (factor 6). */
public class Factor6AddressTag {

    private final String address1;
    private final String city;
    private final String state;
    private final String country;
    private final String postalCode;

    public Factor6AddressTag(String address1, String city, String state, String country, String postalCode) {
        this.address1 = address1;
        this.city = city;
        this.state = state;
        this.country = country;
        this.postalCode = postalCode;
    }
}
