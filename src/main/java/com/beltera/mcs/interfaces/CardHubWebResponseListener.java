package com.beltera.mcs.interfaces;

import com.beltera.mcs.model.OndotCard;

import java.util.Map;

/**
 * What the card hub web page asks of the screen that shows it, through the page's JavaScript
 * bridge.
 */
public interface CardHubWebResponseListener {
    void navigateToSDKHome();

    void registerSMSReceiverForWebApp();

    void launchVDCFlow(String requestString);

    void cardhubLoaded(Map cardhubMap);

    void startGooglePayPushProvisioningState(OndotCard card);

    void onApiError(String message);

    void onBackPress();

    void onMakeCall(String contactNo);

    void onHideProgress(boolean hide);

    void onShowContactUs();

    void onPageClose(boolean refreshDiscoveryProgram);

    void nativeComponent(String componentData);

    /** The page asks for the device location. */
    default void onLocationPermission() {
    }
}
