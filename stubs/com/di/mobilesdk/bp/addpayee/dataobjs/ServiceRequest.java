/*
 * Stand-in for the add-payee SDK (com.di.mobilesdk, not served by any Maven registry): written
 * from BillPayAddPayeeFragment, its only caller, with only the members it calls. See tasks.AddPayeeTask.
 */
package com.di.mobilesdk.bp.addpayee.dataobjs;

import com.android.volley.Request;

/** Where an add-payee request goes (the service's address), its version and its priority. */
public class ServiceRequest {

    private final String endPointId;
    private final int version;
    private final Request.Priority priority;

    public ServiceRequest(String endPointId, int version, Request.Priority priority) {
        this.endPointId = endPointId;
        this.version = version;
        this.priority = priority;
    }

    public String getEndPointId() {
        return endPointId;
    }
}
