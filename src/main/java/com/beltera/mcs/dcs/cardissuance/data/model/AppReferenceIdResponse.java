package com.beltera.mcs.dcs.cardissuance.data.model;

import java.util.List;

/**
 * The server's answer to a new application: the application's reference id and the journeys it
 * still has to go through.
 */
public class AppReferenceIdResponse extends BaseDcsResponse {

    private String appReferenceId;
    private List<Integer> journeys;

    public String getAppReferenceId() {
        return appReferenceId;
    }

    public List<Integer> getJourneys() {
        return journeys;
    }
}
