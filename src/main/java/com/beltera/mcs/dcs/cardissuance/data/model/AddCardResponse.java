package com.beltera.mcs.dcs.cardissuance.data.model;

import java.util.List;

/**
 * The server's answer to adding the issued card to the user's cards.
 */
public class AddCardResponse extends BaseDcsResponse {

    /**
     * The cards added.
     */
    public static class Content {

        private List<String> cardReferenceIds;

        public List<String> getCardReferenceIds() {
            return cardReferenceIds;
        }
    }

    private List<Content> responseDataList;

    public List<Content> getResponseDataList() {
        return responseDataList;
    }
}
