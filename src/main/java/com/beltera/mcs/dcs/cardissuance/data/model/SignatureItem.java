/*
 * Parsed agreement entry. With no setters or initial values, id and termsId stay 0 and content
 * stays null unless parsing fills them.
 */
package com.beltera.mcs.dcs.cardissuance.data.model;

/**
 * An agreement the user signs.
 */
public class SignatureItem {

    private int id;
    private int termsId;
    private String content;

    public int getId() {
        return id;
    }

    public int getTermsId() {
        return termsId;
    }

    public String getContent() {
        return content;
    }
}
