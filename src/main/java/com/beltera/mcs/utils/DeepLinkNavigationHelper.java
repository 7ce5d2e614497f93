package com.beltera.mcs.utils;

import android.content.Context;
import android.net.Uri;

/**
 * A deep link that came in before the user signed in: the scheme activity keeps its URI here,
 * and the home screen opens it once the user is in, then clears it.
 */
public final class DeepLinkNavigationHelper {
    private static final DeepLinkNavigationHelper instance = new DeepLinkNavigationHelper();

    private Uri deepLinkUri;
    private boolean deepLinkNavigation;

    private DeepLinkNavigationHelper() {
    }

    public static DeepLinkNavigationHelper getInstance() {
        return instance;
    }

    public Uri getDeepLinkUri() {
        return deepLinkUri;
    }

    public void setDeepLinkUri(Uri deepLinkUri) {
        this.deepLinkUri = deepLinkUri;
    }

    public boolean isDeepLinkNavigation() {
        return deepLinkNavigation;
    }

    public void setDeepLinkNavigation(boolean deepLinkNavigation) {
        this.deepLinkNavigation = deepLinkNavigation;
    }

    /** Forgets the deep link once it has been opened. */
    public void resetValues(Context context) {
        deepLinkUri = null;
        deepLinkNavigation = false;
    }
}
