/*
 * Stand-in for the add-payee SDK (com.di.mobilesdk, not served by any Maven registry): written
 * from BillPayAddPayeeFragment, its only caller, with only the members it calls. See tasks.AddPayeeTask.
 */
package com.di.mobilesdk.bp.addpayee.dataobjs;

/** Which add-payee step an SDK error came from: the input, the request, or its answer. */
public enum ErrorType {
    ADD_PAYEE_INPUT, ADD_PAYEE_ERROR, ADD_PAYEE_RESPONSE
}
