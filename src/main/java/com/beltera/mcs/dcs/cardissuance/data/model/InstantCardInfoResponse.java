package com.beltera.mcs.dcs.cardissuance.data.model;

import java.util.List;

/**
 * The server's answer about the instantly issued card(s).
 */
public class InstantCardInfoResponse extends BaseDcsResponse {

    /**
     * The issued cards, the applicant they were issued to and how they were issued.
     */
    public static class ResponseDataList {

        private List<InstantCardDetails> cardDetails;
        private UserDetails userDetails;
        private String cardIssuancePolicy;
        private String stateStatus;

        public List<InstantCardDetails> getCardDetails() {
            return cardDetails;
        }

        public UserDetails getUserDetails() {
            return userDetails;
        }

        public String getStateStatus() {
            return stateStatus;
        }

        public String getCardIssuancePolicy() {
            return cardIssuancePolicy;
        }
    }

    private List<ResponseDataList> responseDataList;

    public List<ResponseDataList> getResponseDataList() {
        return responseDataList;
    }
}
