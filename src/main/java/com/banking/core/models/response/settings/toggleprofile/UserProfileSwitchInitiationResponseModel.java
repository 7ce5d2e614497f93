package com.banking.core.models.response.settings.toggleprofile;

import java.util.ArrayList;
import java.util.List;

/**
 * The bank's answer to the start of a profile switch: the login name of the profile to sign in
 * to, and additional details (the first entry is the login name of the profile being left).
 */
public class UserProfileSwitchInitiationResponseModel {

    public String userName;
    public AdditionalInfo additionalInfo = new AdditionalInfo();

    public String getUserName() {
        return userName;
    }

    public AdditionalInfo getAdditionalInfo() {
        return additionalInfo;
    }

    public static class AdditionalInfo {
        public List<Entry> entry = new ArrayList<>();

        public List<Entry> getEntry() {
            return entry;
        }
    }

    public static class Entry {
        public String key;
        public Object value;

        public String getKey() {
            return key;
        }

        public Object getValue() {
            return value;
        }
    }
}
