/*
 * Lists the calls the card hub web page makes into the screen that hosts it, from loading and
 * closing the page to phone calls, permissions, push provisioning and API errors.
 */
package com.beltera.mcs.interfaces;

import com.beltera.mcs.model.OndotCard;

import java.util.Map;

/** What the card hub's web page asks of the screen that shows it. */
public interface CardHubWebResponseListener {
    void cardhubLoaded(Map message);

    void launchVDCFlow(String captureVDCFlowID);

    void nativeComponent(String nativeComponentType);

    void navigateToSDKHome();

    void onApiError(String errorResponse);

    void onBackPress();

    void onHideProgress(boolean isHiding);

    /**
     * Only this call has a default, which does nothing, so implementers may skip it.
     */
    default void onLocationPermission() {
    }

    void onMakeCall(String number);

    void onPageClose(boolean isPageClosed);

    void onShowContactUs();

    void registerSMSReceiverForWebApp();

    void startGooglePayPushProvisioningState(OndotCard cardToPushProvision);
}
