/*
 * Stand-in for the add-payee SDK (com.di.mobilesdk, not served by any Maven registry): written
 * from BillPayAddPayeeFragment, its only caller, with only the members it calls. See tasks.AddPayeeTask.
 */
package com.di.mobilesdk.bp.addpayee.dataobjs;

/** A payee that is a merchant found by its id and the user's billing ZIP code (factor 3). */
public class Factor3PayeeTag {

    private final String name;
    private final String nickName;
    private final String accountNumber;
    private final Factor3AddressTag address;
    private final MerchantIdTag merchantId;

    public Factor3PayeeTag(String name, String nickName, String accountNumber, Factor3AddressTag address,
                           MerchantIdTag merchantId) {
        this.name = name;
        this.nickName = nickName;
        this.accountNumber = accountNumber;
        this.address = address;
        this.merchantId = merchantId;
    }
}
