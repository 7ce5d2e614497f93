package com.beltera.mcs.dcs.cardissuance.data.model;

import java.util.List;

/**
 * The card product the user is offered, for the user to accept.
 */
public class ProductDetailsResponse extends BaseDcsResponse {

    /**
     * The product's terms.
     */
    public static class ProductDetails {

        private String creditLimit;
        private String apr;

        public String getCreditLimit() {
            return creditLimit;
        }

        public String getApr() {
            return apr;
        }
    }

    /**
     * The offer: the product, the state of the application and how the card is issued.
     */
    public static class ResponseDataList {

        private ProductDetails productDetails;
        private String stateStatus;
        private String cardIssuancePolicy;

        public ProductDetails getProductDetails() {
            return productDetails;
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
