package com.beltera.mcs.dcs.cardissuance.data.model;

import java.util.List;

/**
 * The server's credit decision on the application.
 */
public class CreditDecisioningResponse extends BaseDcsResponse {

    public static final String APPROVED = "APPROVED";

    public static final String DECLINED = "DECLINED";

    /**
     * The decision, its policy text and how the card is issued.
     */
    public static class Content {

        private String decisionStatus;
        private String policyContentText;
        private String cardIssuancePolicy;

        public String getDecisionStatus() {
            return decisionStatus;
        }

        public String getPolicyContentText() {
            return policyContentText;
        }

        public String getCardIssuancePolicy() {
            return cardIssuancePolicy;
        }
    }

    private List<Content> responseDataList;

    public List<Content> getResponseDataList() {
        return responseDataList;
    }
}
