/*
 * Parsed closing page answer. It has no setters or initial values, so every text stays null unless
 * parsing fills it.
 */
package com.beltera.mcs.dcs.cardissuance.data.model;

import java.util.List;

/**
 * The texts of the journey's closing page.
 */
public class ClosingPageResponse extends BaseDcsResponse {

    /**
     * The page's title, header and body.
     */
    public static class Content {

        private String pageTitle;
        private String headerTitle;
        private String bodyText;

        public String getPageTitle() {
            return pageTitle;
        }

        public String getHeaderTitle() {
            return headerTitle;
        }

        public String getBodyText() {
            return bodyText;
        }
    }

    /**
     * This is null, not empty, when the answer carries no list, so check it before reading index
     * 0.
     */
    private List<Content> responseDataList;

    public List<Content> getResponseDataList() {
        return responseDataList;
    }
}
