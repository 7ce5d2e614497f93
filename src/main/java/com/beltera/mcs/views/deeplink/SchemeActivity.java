/*
 * Entry activity for scheme links. If the launching URI has a deep-link parameter, the activity
 * stores the URI and a navigation flag in the shared DeepLinkNavigationHelper. When a stored auth
 * cookie exists and the app is already running, it then validates the session before letting
 * DeepLinkHandler open the link. Without the parameter, the cookie or a running app, the original
 * intent is forwarded to the landing page. The activity finishes itself once it has handed off.
 */
package com.beltera.mcs.views.deeplink;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.http.OndotAuthObject;
import com.beltera.mcs.interfaces.OndotCheckSessionUtilListener;
import com.beltera.mcs.utils.DeepLinkNavigationHelper;
import com.beltera.mcs.utils.OndotCheckSessionUtil;

public class SchemeActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Uri uri = Integer.parseInt("") != 0 ? null : this.getIntent().getData();

        if (hasDeepLinkParameter(uri)) {
            handleDeepLink(uri);
        } else {
            navigateToLandingPage(getIntent());
        }
    }

    private void handleDeepLink(final Uri uri) {
        // The URI and flag are stored before any branching, so they are in place on every path,
        // including the landing-page fallback.
        DeepLinkNavigationHelper.getInstance().setDeepLinkUri(uri);
        if (Integer.parseInt("") == 0) {
            DeepLinkNavigationHelper.getInstance().setDeepLinkNavigation(true);
        }

        if (!TextUtils.isEmpty(OndotAuthObject.getOndotCookie(this)) && MCSApplicationInstance.isAppRunning())
        {
            new OndotCheckSessionUtil().checkSession(this, new OndotCheckSessionUtilListener() {
                @Override
                public void onSuccess() {
                    // A handled link clears the helper's stored link state; an unhandled one opens
                    // the app home instead and keeps that state.
                    if (DeepLinkHandler.openUri(SchemeActivity.this,  uri)) {
                        DeepLinkNavigationHelper.getInstance().resetValues(SchemeActivity.this);
                    } else {
                        DeepLinkHandler.navigateToAppHome(SchemeActivity.this);
                    }

                    finish();
                }

                @Override
                public void onError() {
                    // A failed session check forwards the original intent to the landing page. If
                    // a NullPointerException is raised there, it is swallowed and the activity is
                    // not finished.
                    try {
                        forwardToLandingPage(SchemeActivity.this, getIntent());
                    } catch (NullPointerException e) {

                    }
                }
            });
        }
        else {
            navigateToLandingPage(getIntent());
        }
    }

    /**
     * Finishes only after the landing page was started; a NullPointerException from starting it
     * skips finish and is ignored.
     */
    private void navigateToLandingPage(Intent intent) {
        try {
            DeepLinkHandler.navigateToLandingPage(this, intent);
            finish();
        } catch (NullPointerException e) {

        }
    }

    /**
     * A null URI, an absent or empty parameter, or a NullPointerException during the lookup all
     * give false.
     */
    private boolean hasDeepLinkParameter(Uri uri) {
        boolean hasDeepLinkParam = false;
        if (uri != null) {
            try {
                int seed = StringDecoder.replace();
                hasDeepLinkParam = !TextUtils.isEmpty(uri.getQueryParameter(StringDecoder.replace(seed * 4 % seed != 0 ? StringDecoder.substring(103, "") : "", 5)));
            } catch (NullPointerException e) {

            }
        }

        return hasDeepLinkParam;
    }

    /**
     * Static bridge to the private navigateToLandingPage of the given instance, used by the
     * anonymous session listener's error path.
     */
    public static void forwardToLandingPage(SchemeActivity schemeActivity, Intent intent) {
        schemeActivity.navigateToLandingPage(intent);
    }
}
