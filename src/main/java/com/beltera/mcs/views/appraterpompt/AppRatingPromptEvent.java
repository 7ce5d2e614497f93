package com.beltera.mcs.views.appraterpompt;

/**
 * The moments after which the card app may ask the user to rate it.
 */
public enum AppRatingPromptEvent {
    PUSH_PROVISIONING_SUCCESSFUL,
    TRAVEL_PLAN_ADDED,
    VIEW_SPEND_INSIGHT
}
