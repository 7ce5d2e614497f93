package com.beltera.mcs.model.transactionenrichment;

import java.io.Serializable;

/** What the enrichment service knows of a transaction: its merchant, by name and logo. */
public class EnrichmentData implements Serializable {
    private static final long serialVersionUID = 1L;

    private Merchant merchant;

    public Merchant getMerchant() {
        return merchant;
    }

    public void setMerchant(Merchant merchant) {
        this.merchant = merchant;
    }

    /** The merchant of an enriched transaction. */
    public static class Merchant implements Serializable {
        private static final long serialVersionUID = 1L;

        private String name;
        private String logoURL;

        public String getName() {
            return name;
        }

        public String getLogoURL() {
            return logoURL;
        }
    }
}
