/*
 * Carries the device's id, push token and notification icon, built through a Builder; validate
 * requires only the device id.
 */
package com.beltera.mcs.sdk;

import com.beltera.mcs.sdk.exception.ValidationException;
import com.beltera.mcs.sdk.utils.Utils;
import com.beltera.mcs.sdk.utils.Validatable;

/** The device as the card server knows it: its id, push token and the icon of notifications. */
public final class CardAppDeviceConfiguration implements Validatable {
    /**
     * A resource id. It is 0 when the builder's appIcon was never called, since the builder field
     * is a plain int.
     */
    private final int appIcon;
    private final String deviceUniqueId;
    /**
     * May be null, because validate does not check it. A new token arrives as a whole new
     * configuration passed to CardAppSDK.updateDevice.
     */
    private final String pushNotificationToken;

    private CardAppDeviceConfiguration(Builder builder) {
        this.appIcon = builder.appIcon;
        this.deviceUniqueId = builder.deviceUniqueId;
        this.pushNotificationToken = builder.pushNotificationToken;
    }

    public static Builder builder() {
        return new Builder();
    }

    public int getAppIcon() {
        return appIcon;
    }

    public String getDeviceUniqueId() {
        return deviceUniqueId;
    }

    public String getPushNotificationToken() {
        return pushNotificationToken;
    }

    @Override
    public boolean validate() throws ValidationException {
        // The only required field; a configuration with a token but no id still throws here.
        if (Utils.isNullOrEmpty(deviceUniqueId)) {
            throw ValidationException.create("deviceUniqueId");
        }
        return true;
    }

    public static final class Builder {
        private int appIcon;
        private String deviceUniqueId;
        private String pushNotificationToken;

        public Builder appIcon(int appIcon) {
            this.appIcon = appIcon;
            return this;
        }

        public Builder deviceUniqueId(String deviceUniqueId) {
            this.deviceUniqueId = deviceUniqueId;
            return this;
        }

        public Builder pushNotificationToken(String pushNotificationToken) {
            this.pushNotificationToken = pushNotificationToken;
            return this;
        }

        /**
         * No check is made on build; validate must be called to enforce the device id.
         */
        public CardAppDeviceConfiguration build() {
            return new CardAppDeviceConfiguration(this);
        }
    }
}
