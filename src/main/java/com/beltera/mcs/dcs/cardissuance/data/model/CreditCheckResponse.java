package com.beltera.mcs.dcs.cardissuance.data.model;

import java.util.List;

/**
 * The server's answer to the credit check of the application.
 */
public class CreditCheckResponse extends BaseDcsResponse {

    /**
     * Whether the check lets the application go on.
     */
    public static class Content {

        private boolean accept;

        public boolean isAccept() {
            return accept;
        }
    }

    private List<Content> responseDataList;

    public List<Content> getResponseDataList() {
        return responseDataList;
    }
}
