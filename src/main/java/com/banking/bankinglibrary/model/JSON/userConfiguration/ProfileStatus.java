package com.banking.bankinglibrary.model.JSON.userConfiguration;

import com.banking.bankinglibrary.model.datacontainer.config.Disclosure;

import java.util.ArrayList;
import java.util.List;

/**
 * One consent the user's profile still lacks (E-Sign or TCPA), with the remedies that mend it
 * (the page that shows the consent) and the disclosure the user's answer names.
 */
public class ProfileStatus {

    public enum ProfileStatusType {
        ESIGN, TCPA
    }

    /** A way to mend the status: for CONTENT_URL, the page to show. */
    public static class Remedy {

        public enum RemedyType {
            CONTENT_URL
        }

        public RemedyType type;
        public String url;
    }

    public ProfileStatusType type;
    public List<Remedy> remedies = new ArrayList<>();
    public Disclosure disclosure;
}
