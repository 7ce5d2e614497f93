/*
 * Stand-in for the add-payee SDK (com.di.mobilesdk, not served by any Maven registry): written
 * from BillPayAddPayeeFragment, its only caller, with only the members it calls. See tasks.AddPayeeTask.
 */
package com.di.mobilesdk.bp.addpayee.dataobjs;

/** A payee that is a merchant known by its id alone (factor 2). */
public class Factor2PayeeTag {

    private final String name;
    private final String nickName;
    private final String accountNumber;
    private final MerchantIdTag merchantId;

    public Factor2PayeeTag(String name, String nickName, String accountNumber, MerchantIdTag merchantId) {
        this.name = name;
        this.nickName = nickName;
        this.accountNumber = accountNumber;
        this.merchantId = merchantId;
    }
}
