package com.beltera.mcs.views.dynamiclink.uicomponent;

import com.beltera.mcs.views.dynamiclink.DynamicLink;

/**
 * Told when the API call of a dynamic link action has answered, with the updated link.
 */
public interface DynamicLinkAPIActionListener {
    void DynamicLinkAPIActionListener(DynamicLink dynamicLink);
}
