package com.banking.core.models.request.settings.toggleprofile;

import java.util.List;

/**
 * The body of a profile link or unlink request: the linked profile it concerns (unlink), or the
 * profiles to link (link).
 */
public class UserProfileRequestBody {

    public LinkedUserProfile linkedUserProfile;
    public LinkedUserProfiles linkedUserProfiles;

    public UserProfileRequestBody(LinkedUserProfile linkedUserProfile) {
        this.linkedUserProfile = linkedUserProfile;
    }

    public UserProfileRequestBody(LinkedUserProfiles linkedUserProfiles) {
        this.linkedUserProfiles = linkedUserProfiles;
    }

    public static class LinkedUserProfile {
        public final String id;

        public LinkedUserProfile(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }

    /** The profiles a link request asks to link, each by its FI customer id. */
    public static class LinkedUserProfiles {
        public final List<LinkedUserProfile> linkedUserProfile;

        public LinkedUserProfiles(List<LinkedUserProfile> linkedUserProfile) {
            this.linkedUserProfile = linkedUserProfile;
        }
    }
}
