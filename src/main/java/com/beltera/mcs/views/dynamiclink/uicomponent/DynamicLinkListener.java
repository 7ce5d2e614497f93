package com.beltera.mcs.views.dynamiclink.uicomponent;

import com.beltera.mcs.views.dynamiclink.DynamicLink;

/**
 * Told when the view of a dynamic link (banner, overlay, action row) is tapped.
 */
public interface DynamicLinkListener {
    void onDynamicLinkViewClick(DynamicLink link, Object component);
}
