/*
 * Stand-in for the add-payee SDK (com.di.mobilesdk, not served by any Maven registry): written
 * from BillPayAddPayeeFragment, its only caller, with only the members it calls. See tasks.AddPayeeTask.
 */
package com.di.mobilesdk.bp.addpayee.dataobjs;

/** A merchant of the payee directory: the directory's domain and the merchant's id in it. */
public class MerchantIdTag {

    private final String domain;
    private final String value;

    public MerchantIdTag(String domain, String value) {
        this.domain = domain;
        this.value = value;
    }
}
