/*
 * Routes the events of the card hub web view loader to either a fragment or an activity. It shows
 * or dismisses the loading dialog, shows an error toast, and processes the dynamic link with its
 * complete URL once loaded. Each constructor sets exactly one of fragment and activity, and every
 * method checks activity first and falls back to the fragment.
 */
package com.beltera.mcs.views.fragment;

import com.beltera.mcs.views.BaseActivity;
import com.beltera.mcs.views.dynamiclink.DynamicLink;
import com.beltera.mcs.views.dynamiclink.WebViewLoadHelper;

/**
 * Follows the loading of a dynamic link in the card hub web view for a screen: shows and hides
 * its loading dialog, shows the error, and opens the link's page once the content has loaded.
 */
public class WebViewActionCallback implements WebViewLoadHelper.CardHubWebViewLoadListener {

    private final BaseFragment fragment;
    private final BaseActivity activity;
    private final DynamicLink dynamicLink;
    private final String completeUrl;

    public WebViewActionCallback(BaseFragment fragment, DynamicLink dynamicLink, String completeUrl) {
        this.fragment = fragment;
        this.activity = null;
        this.dynamicLink = dynamicLink;
        this.completeUrl = completeUrl;
    }

    public WebViewActionCallback(BaseActivity activity, DynamicLink dynamicLink, String completeUrl) {
        this.fragment = null;
        this.activity = activity;
        this.dynamicLink = dynamicLink;
        this.completeUrl = completeUrl;
    }

    @Override
    public void handLoaderPopup(boolean shouldShow) {
        // A non-null activity means the activity constructor was used; otherwise the fragment must
        // be non-null.
        if (activity != null) {
            if (shouldShow) {
                activity.showLoadingDialog(activity);
            } else {
                activity.dismissLoadingDialog();
            }
        } else if (shouldShow) {
            fragment.showLoadingDialog(fragment.getActivity());
        } else {
            fragment.dismissLoadingDialog();
        }
    }

    @Override
    public void showErrorMessage(String message) {
        if (activity != null) {
            activity.showToast(message, false);
        } else {
            fragment.showToast(message, false);
        }
    }

    @Override
    public void contentLoaded() {
        if (activity != null) {
            // Both paths pass true along with the same link and URL, so only the host that handles
            // it differs.
            BaseActivity.openDynamicLinkWithValue(activity, dynamicLink, completeUrl, true);
        } else {
            BaseFragment.callProcessDynamicLink(fragment, dynamicLink, completeUrl, true);
        }
    }
}
