package com.banking.bankinglibrary.model.JSON.userConfiguration;

/** The FI's P2P settings for the signed-in user: where the P2P service's enrolment page is. */
public class P2PConfiguration {

    private Registration registration = new Registration();

    public Registration getRegistration() {
        return registration;
    }

    /** The enrolment page. */
    public static class Registration {

        private String url;

        public String getUrl() {
            return url;
        }
    }
}
