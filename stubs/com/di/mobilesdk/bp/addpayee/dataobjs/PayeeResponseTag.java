/*
 * Stand-in for the add-payee SDK (com.di.mobilesdk, not served by any Maven registry): written
 * from BillPayAddPayeeFragment, its only caller, with only the members it calls. See tasks.AddPayeeTask.
 */
package com.di.mobilesdk.bp.addpayee.dataobjs;

/** The service's answer to an added payee: the payee's new id. */
public class PayeeResponseTag {

    /** An id as the service writes it. */
    public static class Id {
        private String value;

        public String getValue() {
            return value;
        }
    }

    private Id id;

    public Id getId() {
        return id;
    }
}
