package com.banking.core.models.response.settings.toggleprofile;

import java.util.ArrayList;
import java.util.List;

/** The user's profile as the bank answers a link or unlink: the profiles linked to it. */
public class UserProfileResponseModel {

    public String id;
    public List<LinkedUserProfile> linkedUserProfiles = new ArrayList<>();

    public String getId() {
        return id;
    }

    public List<LinkedUserProfile> getLinkedUserProfiles() {
        return linkedUserProfiles;
    }

    public static class LinkedUserProfile {
        public String id;
        public String displayName;

        public String getId() {
            return id;
        }

        public String getDisplayName() {
            return displayName;
        }
    }
}
