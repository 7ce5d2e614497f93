/*
 * Holds the profile the bank returns after a link or unlink, with the linked profiles two levels
 * down. linkedUserProfiles wraps a list of LinkedUserProfile, and each entry is a flat set of text
 * fields. The fields are public and also have getters.
 */
package com.banking.core.models.response.settings.toggleprofile;

import java.util.ArrayList;
import java.util.List;

/** The user's profile as the bank answers a link or unlink: the profiles linked to it. */
public class UserProfileResponseModel {

    public String id;
    /**
     * Has no initial value, so it stays null when the answer lacks this object; the list inside it
     * starts empty instead.
     */
    public LinkedUserProfiles linkedUserProfiles;

    public String getId() {
        return id;
    }

    public LinkedUserProfiles getLinkedUserProfiles() {
        return linkedUserProfiles;
    }

    /** The profiles linked to the user, as the bank lists them. */
    public static class LinkedUserProfiles {
        /**
         * Starts empty, so a wrapper that arrives with no profiles reads as an empty list rather
         * than null.
         */
        public List<LinkedUserProfile> linkedUserProfile = new ArrayList<>();

        public List<LinkedUserProfile> getLinkedUserProfile() {
            return linkedUserProfile;
        }
    }

    /**
     * One linked profile. Any of its text fields stays null when the bank leaves it out.
     */
    public static class LinkedUserProfile {
        public String id;
        public String displayName;
        public String customerType;
        public String firstName;
        public String lastName;
        public String loginId;
        public String companyId;
        public String companyName;

        public String getId() {
            return id;
        }

        public String getDisplayName() {
            return displayName;
        }

        public String getCustomerType() {
            return customerType;
        }

        public String getFirstName() {
            return firstName;
        }

        public String getLastName() {
            return lastName;
        }

        public String getLoginId() {
            return loginId;
        }

        public String getCompanyId() {
            return companyId;
        }

        public String getCompanyName() {
            return companyName;
        }
    }
}
