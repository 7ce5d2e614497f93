package com.beltera.mcs.views.dynamiclink.uicomponent;

import com.beltera.mcs.views.dynamiclink.DynamicLink;

/**
 * Told when a push payload has been turned into a dynamic link to open in the card hub web view.
 */
public interface DynamicLinkWebViewLaunchListener {
    void onPushPayResponseReceived(DynamicLink dynamicLink);
}
