package com.beltera.mcs.sdk.internal.api.response;

/** The parts of the card server's user information the card app decides on. */
public class GetUserInfoResponse {
    private PrimaryDevice primaryDevice;
    private boolean followMeEnabled;

    public PrimaryDevice getPrimaryDevice() {
        return primaryDevice;
    }

    public boolean isFollowMeEnabled() {
        return followMeEnabled;
    }

    /** The device the user chose as primary. */
    public static class PrimaryDevice {
        private String deviceUniqueId;

        public String getDeviceUniqueId() {
            return deviceUniqueId;
        }
    }
}
