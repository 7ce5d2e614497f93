/*
 * Stand-in for the add-payee SDK (com.di.mobilesdk, not served by any Maven registry): written
 * from BillPayAddPayeeFragment, its only caller, with only the members it calls. See tasks.AddPayeeTask.
 */
package com.di.mobilesdk.bp.addpayee.dataobjs;

/** One field the service refused, with its message. */
public class ValidationErrorTag {

    private String errorMessage;

    public String getErrorMessage() {
        return errorMessage;
    }
}
