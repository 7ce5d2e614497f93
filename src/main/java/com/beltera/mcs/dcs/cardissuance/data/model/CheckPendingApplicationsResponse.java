package com.beltera.mcs.dcs.cardissuance.data.model;

import java.util.List;

/**
 * The server's answer to whether the user has an application in progress.
 */
public class CheckPendingApplicationsResponse extends BaseDcsResponse {

    /**
     * An application in progress: its reference id, the journeys left and the menu options the
     * start and exit of the journey offer.
     */
    public static class PendingApplicationInfo {

        private String appReferenceId;
        private List<Integer> journeys;
        private List<String> journeyStartMenuOptionList;
        private List<String> journeyExitMenuOptionList;

        public String getAppReferenceId() {
            return appReferenceId;
        }

        public List<Integer> getJourneys() {
            return journeys;
        }

        public List<String> getJourneyStartMenuOptionList() {
            return journeyStartMenuOptionList;
        }

        public List<String> getJourneyExitMenuOptionList() {
            return journeyExitMenuOptionList;
        }
    }

    private List<PendingApplicationInfo> responseDataList;

    public List<PendingApplicationInfo> getResponseDataList() {
        return responseDataList;
    }
}
