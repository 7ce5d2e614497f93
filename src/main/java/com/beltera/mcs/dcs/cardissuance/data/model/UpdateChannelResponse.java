package com.beltera.mcs.dcs.cardissuance.data.model;

import java.util.List;

/**
 * The server's answer to the channel the user chose for the verification code.
 */
public class UpdateChannelResponse extends BaseDcsResponse {

    /**
     * The state of the application after the update.
     */
    public static class Content {

        private String stateStatus;

        public String getStateStatus() {
            return stateStatus;
        }
    }

    private List<Content> responseDataList;

    public List<Content> getResponseDataList() {
        return responseDataList;
    }
}
