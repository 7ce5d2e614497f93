package com.beltera.mcs.dcs.cardissuance.data.model;

import java.util.List;

/**
 * The agreements the user is asked to sign.
 */
public class SignatureResponse extends BaseDcsResponse {

    /**
     * The page title and its agreements.
     */
    public static class Content {

        private String title;
        private String message;
        private List<SignatureItem> items;

        public String getMessage() {
            return message;
        }

        public String getTitle() {
            return title;
        }

        public List<SignatureItem> getItems() {
            return items;
        }
    }

    private List<Content> responseDataList;

    public List<Content> getResponseDataList() {
        return responseDataList;
    }
}
