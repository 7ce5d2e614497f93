package com.banking.bankinglibrary.model.JSON.userConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in user's profiles: whether profile linking is on for the user, and the profiles
 * linked to this one (a business profile and the owner's personal profile).
 */
public class UserProfileConfiguration {

    public boolean profileLinkingEnabled;
    public boolean profileLinked;
    public LinkedUserProfiles linkedUserProfiles;

    public boolean isProfileLinkingEnabled() {
        return profileLinkingEnabled;
    }

    /** Linked when the user has at least one linked profile. */
    public boolean isProfileLinked() {
        return profileLinked || linkedUserProfiles != null && linkedUserProfiles.linkedUserProfileList != null
                && !linkedUserProfiles.linkedUserProfileList.isEmpty();
    }

    public void setProfileLinked(boolean profileLinked) {
        this.profileLinked = profileLinked;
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
        public String firstName;
        public String lastName;
        public String companyId;
        public String companyName;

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
    
        /** Builds a linked profile from the bank's answer to a link. */
        public static class Builder {
            private final LinkedUserProfile profile = new LinkedUserProfile();

            public Builder displayName(String displayName) {
                profile.displayName = displayName;
                return this;
            }

            public Builder id(String id) {
                profile.id = id;
                return this;
            }

            public Builder customerType(String customerType) {
                profile.customerType = customerType;
                return this;
            }

            public Builder firstName(String firstName) {
                profile.firstName = firstName;
                return this;
            }

            public Builder lastName(String lastName) {
                profile.lastName = lastName;
                return this;
            }

            public Builder loginId(String loginId) {
                profile.loginId = loginId;
                return this;
            }

            public Builder companyId(String companyId) {
                profile.companyId = companyId;
                return this;
            }

            public Builder companyName(String companyName) {
                profile.companyName = companyName;
                return this;
            }

            public LinkedUserProfile build() {
                return profile;
            }
        }
    }
}
