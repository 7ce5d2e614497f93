package com.banking.bankinglibrary.utils;

import com.banking.bankinglibrary.model.JSON.fiConfiguration.FISpecificConfiguration;

import com.banking.bankinglibrary.analytics.IfsAppState;
import com.banking.bankinglibrary.model.JSON.userConfiguration.ProfileStatus;
import com.banking.bankinglibrary.model.JSON.userConfiguration.UserConfigurationDataContainer;
import com.banking.bankinglibrary.model.beans.PostLoginCondition;
import com.banking.bankinglibrary.model.datacontainer.config.Disclosure;

import java.net.MalformedURLException;
import java.net.URL;

import config.ConfigLoader;
import session.AppSession;

/** How the program runs: as one app for all the FI's users (single app) or one of several. */
public final class AppModeUtils {

    private AppModeUtils() {
    }

    public static boolean isSingleAppMode() {
        return ConfigLoader.getConfiguration(FISpecificConfiguration.class).isFeatureEnabled("singleApp");
    }

    /** The analytics state of a post-login condition's screen; none for the secondary disclosure. */
    public static IfsAppState getAppState(PostLoginCondition.PostLoginConditionType type) {
        if (type == PostLoginCondition.PostLoginConditionType.E_SIGN || type == PostLoginCondition.PostLoginConditionType.E_SIGN_NEW) {
            return IfsAppState.TRACK_ESIGN_DISCLOSURE;
        }
        if (type == PostLoginCondition.PostLoginConditionType.TCPA || type == PostLoginCondition.PostLoginConditionType.TCPA_NEW) {
            return IfsAppState.TRACK_TCPA_DISCLOSURE;
        }
        return null;
    }

    /** The FI's secondary disclosure (terms and conditions) page of the signed-in user, or null. */
    public static URL getSecondaryDisclosureUrl() {
        return toUrl(getUserConfiguration().getSecondaryDisclosureUrl());
    }

    /** The page of the remedy of that type for the user's profile status, or null. */
    public static URL getRemedyUrl(ProfileStatus.ProfileStatusType statusType, ProfileStatus.Remedy.RemedyType remedyType) {
        ProfileStatus status = getProfileStatus(statusType);
        if (status != null && status.remedies != null) {
            for (ProfileStatus.Remedy remedy : status.remedies) {
                if (remedy.type == remedyType) {
                    return toUrl(remedy.url);
                }
            }
        }
        return null;
    }

    /** The disclosure the user's answer to that profile status names, or null. */
    public static Disclosure getDisclosure(ProfileStatus.ProfileStatusType statusType) {
        ProfileStatus status = getProfileStatus(statusType);
        return status != null ? status.disclosure : null;
    }

    private static ProfileStatus getProfileStatus(ProfileStatus.ProfileStatusType statusType) {
        for (ProfileStatus status : getUserConfiguration().getProfileStatuses()) {
            if (status.type == statusType) {
                return status;
            }
        }
        return null;
    }

    private static UserConfigurationDataContainer getUserConfiguration() {
        Object configuration = AppSession.getInstance().getDataContainer(UserConfigurationDataContainer.class.getName());
        return configuration instanceof UserConfigurationDataContainer
                ? (UserConfigurationDataContainer) configuration : new UserConfigurationDataContainer();
    }

    private static URL toUrl(String url) {
        try {
            return url != null ? new URL(url) : null;
        } catch (MalformedURLException e) {
            return null;
        }
    }
}
