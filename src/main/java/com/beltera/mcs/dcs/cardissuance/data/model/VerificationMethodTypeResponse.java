/*
 * Parsed answer whose list holds Content entries, each with one method string. A reader takes the
 * method from an entry of getResponseDataList, which is null when the answer has no list.
 */
package com.beltera.mcs.dcs.cardissuance.data.model;

import java.util.List;

/**
 * How the server wants the user verified.
 */
public class VerificationMethodTypeResponse extends BaseDcsResponse {

    /**
     * The verification method.
     */
    public static class Content {

        private String verificationMethod;

        public String getVerificationMethod() {
            return verificationMethod;
        }
    }

    private List<Content> responseDataList;

    public List<Content> getResponseDataList() {
        return responseDataList;
    }
}
