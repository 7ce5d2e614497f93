package com.banking.core.models.request.settings.toggleprofile;

/** The body of a profile link or unlink request: the linked profile it concerns. */
public class UserProfileRequestBody {

    public LinkedUserProfile linkedUserProfile;

    public UserProfileRequestBody(LinkedUserProfile linkedUserProfile) {
        this.linkedUserProfile = linkedUserProfile;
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
}
