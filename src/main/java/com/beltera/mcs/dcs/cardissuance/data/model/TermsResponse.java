package com.beltera.mcs.dcs.cardissuance.data.model;

import java.util.List;

/**
 * The terms and conditions the user is asked to accept.
 */
public class TermsResponse extends BaseDcsResponse {

    /**
     * The terms' text (Base64).
     */
    public static class Content {

        private String content;

        public String getContent() {
            return content;
        }
    }

    private List<Content> responseDataList;

    public List<Content> getResponseDataList() {
        return responseDataList;
    }
}
