package com.banking.bankinglibrary.model.JSON.userConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in user's profiles: whether profile linking is on for the user, and the profiles
 * linked to this one (a business profile and the owner's personal profile).
 */
public class UserProfileConfiguration {

    public boolean profileLinkingEnabled;
    public LinkedUserProfiles linkedUserProfiles;

    public boolean isProfileLinkingEnabled() {
        return profileLinkingEnabled;
    }

    /** Linked when the user has at least one linked profile. */
    public boolean isProfileLinked() {
        return linkedUserProfiles != null && linkedUserProfiles.linkedUserProfileList != null
                && !linkedUserProfiles.linkedUserProfileList.isEmpty();
    }

    public LinkedUserProfiles getLinkedUserProfiles() {
        return linkedUserProfiles;
    }

    public static class LinkedUserProfiles {
        public List<LinkedUserProfile> linkedUserProfileList = new ArrayList<>();

        public List<LinkedUserProfile> getLinkedUserProfileList() {
            return linkedUserProfileList;
        }
    }

    /** A linked profile: its id at the bank, login name, name shown and type (BUSINESS or RETAIL). */
    public static class LinkedUserProfile {
        public String id;
        public String loginId;
        public String displayName;
        public String customerType;

        public String getId() {
            return id;
        }

        public String getLoginId() {
            return loginId;
        }

        public String getDisplayName() {
            return displayName;
        }

        public String getCustomerType() {
            return customerType;
        }
    }
}
