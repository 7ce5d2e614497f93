package com.beltera.mcs.dcs.cardissuance.data.model;

public class CheckPendingApplicationsResponse {

    public static class PendingApplicationInfo {
    }
}
