package com.banking.bankinglibrary.model.datacontainer.p2p;

import java.util.ArrayList;
import java.util.List;

/** A contact the user has at the P2P service, with the tokens that reach them. */
public class P2PContactDataContainer {

    private String id;
    private String firstName;
    private String lastName;
    private List<P2PCommonObj> tokens = new ArrayList<>();

    public String getId() {
        return id;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public List<P2PCommonObj> getTokens() {
        return tokens;
    }

    /** The contact's token whose value is the given one, or null. */
    public P2PCommonObj getContactTokenFromContactInfo(String contactInfo) {
        if (contactInfo != null && tokens != null) {
            for (P2PCommonObj token : tokens) {
                if (contactInfo.equalsIgnoreCase(token.getValue())) {
                    return token;
                }
            }
        }
        return null;
    }

    /** Whether the server's answer holds a contact (an id, names and a token). */
    public boolean hasValidData() {
        return id != null && firstName != null && lastName != null && tokens != null && !tokens.isEmpty();
    }
}
