package com.banking.core.models.response;

import java.util.ArrayList;
import java.util.List;

/**
 * The bank's answer to a card hub session request: the tokens and domain the card SDK is set up
 * with, and the user's session in it (subscriber reference and single sign-on payload).
 */
public class OndotSessionsResponse {

    /** One card SDK session of the user. */
    public static class SessionData {
        public String subscriberReferenceId;
        public String ssoPayload;

        public String getSubscriberReferenceId() {
            return subscriberReferenceId;
        }

        public String getSsoPayload() {
            return ssoPayload;
        }
    }

    public String appToken;
    public String fiToken;
    public String domain;
    public List<SessionData> responseDataList = new ArrayList<>();

    public String getAppToken() {
        return appToken;
    }

    public String getFiToken() {
        return fiToken;
    }

    public String getDomain() {
        return domain;
    }

    public List<SessionData> getResponseDataList() {
        return responseDataList;
    }
}
