/*
 * Hosts a card-detail fragment, passes the launch intent's extras into it, and forwards most user
 * actions and queries to that fragment. buildUserInterface inflates the layout, adds the fragment
 * to frame_layout, and then sets up the title bar; onNewIntent can add the fragment again. Each
 * forwarding method looks the fragment up by tag each time it runs. Those methods return false or
 * do nothing while no CardDetailFragment is found. The right title-bar icon is wired to this
 * activity's onClick only while the nav-bar refresh icon is shown.
 */
package com.beltera.mcs.views;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import androidx.fragment.app.Fragment;

import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.model.OndotCard;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.views.fragment.CardDetailFragment;

import java.util.HashMap;
import java.util.Map;

public class CardDetailFragmentActivity extends BaseActivity implements View.OnClickListener{

    public static final String INTENT_EXTRA_CARD_GROUP_ID = "";
    public static final String INTENT_EXTRA_CARD_REF_ID = "";
    public static final String INTENT_EXTRA_CARD_IDS_ARRAY = "";
    public static final String INTENT_EXTRA_OTHER_REQUIRED = "";
    public static final String INTENT_EXTRA_LAUNCH_FROM_WEB = "";
    public static final String INTENT_EXTRA_PASSCODE_SKIP = "";

    public static final int SUMMARY_ACTIVITY_LAUNCH_LOGOUT = 1;
    public static final String SUMMARY_ACTIVITY_LAUNCH_MODE = "";

    @Override
    public void buildUserInterface() {

        // The subscriber refresh is only scheduled here, on a delay. It runs after the fragment
        // transaction below has been committed.
        refreshSubscriberIfRequested();
        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(
                        StringDecoder.replace("", 113));
        final View mainView = inflater.inflate(com.beltera.mcs.R.layout.card_detail_activity_layout, null);
        // setMainContent must run before addCardDetailFragment, because the fragment is placed
        // into frame_layout, which comes from this inflated view.
        setMainContent(mainView);

        addCardDetailFragment(getIntent().getExtras());
        setUpTitleBar();
    }

    /**
     * Copies every extra from the bundle into a plain map, which becomes the fragment's arguments;
     * a null bundle gives an empty map. commit() only schedules the transaction, so a tag lookup
     * made right after this returns may not yet find the new fragment.
     */
    private void addCardDetailFragment(Bundle pBundle) {
        Map<String, Object> bundleRegistry = new HashMap<>();
        if (pBundle != null) {
            for (String item : pBundle.keySet()){
                bundleRegistry.put(item, pBundle.get(item));
            }
        }

        // When isLocationPermissionRequested was restored as true, an existing fragment found by
        // tag is put back into the frame with its current state. In that case the freshly copied
        // extras are not used; a new fragment is built only when none is found.
        if (isLocationPermissionRequested) {

            // Reuse the fragment restored by the fragment manager, if any
            Fragment f = getSupportFragmentManager().findFragmentByTag(
                    StringDecoder.replace("", 1537));

            if (f != null)
            {
                getSupportFragmentManager().beginTransaction().replace(
                        com.beltera.mcs.R.id.frame_layout, f).commit();
            }
            else
            {
                getSupportFragmentManager().beginTransaction().replace(
                        com.beltera.mcs.R.id.frame_layout,
                        CardDetailFragment.newInstance(bundleRegistry),
                        StringDecoder.replace("", 15))
                        .commit();
            }
        } else {
            getSupportFragmentManager().beginTransaction().replace(
                    com.beltera.mcs.R.id.frame_layout,
                    CardDetailFragment.newInstance(bundleRegistry),

                    StringDecoder.replace("", 140))
                    .commit();
        }
    }

    @Override
    public void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);


        // The fragment is rebuilt from the new intent's extras only when this boolean extra is
        // true. This method does not call setIntent, so later getIntent() calls in this class
        // still read the original launch intent.
        if (intent.getBooleanExtra(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(240, ""), false)) {
            addCardDetailFragment(intent.getExtras());
        }
    }

    /**
     * Reports the fragment's fromLandingPageAsRedirect flag. It returns false when no
     * CardDetailFragment is found or when the lookup throws.
     */
    public boolean fromLandingPageAsRedirect() {
        try {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(
                    StringDecoder.replace("", -26));
            if (fragment instanceof CardDetailFragment) {
                CardDetailFragment ers = (CardDetailFragment) fragment;
                return ers.fromLandingPageAsRedirect;
            }
        } catch (Exception e) {

        }
        return false;
    }

    /**
     * Returns null when no fragment has the tag or the tagged fragment is another type, so every
     * caller checks for null.
     */
    public CardDetailFragment getCardDetailFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(
                StringDecoder.replace("", 153));
        if (fragment instanceof CardDetailFragment) {
            return (CardDetailFragment) fragment;
        }
        return null;
    }

    /**
     * Delegates the click-to-call check to the fragment; it is false when the fragment is absent
     * or the lookup throws.
     */
    public boolean isClickToCallFeatureEnabled(OndotCard pCard) {
        try {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(
                    StringDecoder.replace("", 61));
            if (fragment instanceof CardDetailFragment) {
                CardDetailFragment ers = (CardDetailFragment) fragment;
                return ers.isClickToCallActivateCardFeatureEnabled(pCard);
            }
        } catch (Exception e) {

        }
        return false;
    }

    public void resetCardStatusOnError() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(
                StringDecoder.replace("", 6));
        if (fragment instanceof CardDetailFragment) {
            CardDetailFragment ers = (CardDetailFragment) fragment;
            ers.resetCardStatusOnError();
        }
    }


    public void onClickActivateCard(OndotCard pCard) {

        Fragment fragment = getSupportFragmentManager().findFragmentByTag(
                StringDecoder.replace("", 4));
        if (fragment instanceof CardDetailFragment) {
            CardDetailFragment ers = (CardDetailFragment) fragment;
            ers.onClickActivateCard(pCard);
        }
    }

    /**
     * Yields false when no CardDetailFragment is found, so the activate option stays hidden until
     * the fragment exists.
     */
    public boolean showActiveCardOption(OndotCard pCard) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(
                com.beltera.mcs.views.creditwellness.program.StringDecoder
                        .substring(37, ""));
        if (fragment instanceof CardDetailFragment) {
            CardDetailFragment ers = (CardDetailFragment) fragment;
            return ers.showActiveCardOption(pCard);
        }
        return false;
    }

    private void setUpTitleBar(){
        boolean skiplawpopupondot = getIntent().getBooleanExtra(
                com.beltera.mcs.views.creditwellness.program.StringDecoder
                        .substring(-103, ""), false);

        // When this boolean extra is set, the drawer is opened as part of title-bar setup.
        if (skiplawpopupondot) {
            openDrawer();
        }

        boolean launchMode = getIntent().getBooleanExtra(
                com.beltera.mcs.views.creditwellness.program.StringDecoder
                        .substring(1927, ""), false);
        if (launchMode) {

            // Per-subscriber launch counter
            SharedPreferences preferences = getSharedPreferences(
                    com.beltera.mcs.views.creditwellness.program.StringDecoder
                            .substring(34, ""),
                    Context.MODE_PRIVATE);

            // Reads a per-subscriber counter, keyed by a decoded prefix plus the subscriber
            // credentials, and writes it back incremented. For example, a stored 2 becomes 3, and
            // a missing key (default 0) becomes 1. apply() writes asynchronously.
            int count = preferences
                    .getInt(com.beltera.mcs.views.creditwellness.program.StringDecoder
                            .substring(22, "")
                            + MCSUserModel.getSharedInstance(this).getUniqueSubscriberCredentials(), 0);
            preferences
                    .edit()
                    .putInt(com.beltera.mcs.views.creditwellness.program.StringDecoder
                            .substring(357, "")
                                    + MCSUserModel.getSharedInstance(this).getUniqueSubscriberCredentials(), ++count)
                    .apply();
        }

        // After the title is set, the title text takes focus and fires a focused accessibility
        // event, so screen readers start on the title.
        setTitleBar(true, true, true, getCardDetailsTitle());

        mTitlebarText.setFocusable(true);
        mTitlebarText.requestFocus();
        OnDotAppUtils.sendAccessibilityEvent(mTitlebarText,
                AccessibilityEvent.TYPE_VIEW_FOCUSED);
        mTitlebarText.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        // The right icon starts with no click handler; showNavBarProgress attaches this activity
        // as the handler later.
        mIconRight.setOnClickListener(null);
    }

    /**
     * In SDK mode the SDK-specific title string replaces the default one.
     */
    private String getCardDetailsTitle() {
        String title = getString(com.beltera.mcs.R.string.app_cards_titleCardDetails_text);
        if (OnDotAppUtils.isSDKMode()) {
            title = getString(com.beltera.mcs.R.string.app_cards_titleCardDetails_text_sdk);
        }
        return title;
    }

    /**
     * Resets the title text and moves focus and accessibility back to it. It does nothing if the
     * title view is not set.
     */
    public void requestFocusTitleBar() {
        if (mTitlebarText != null) {
            mTitlebarText.setText(getCardDetailsTitle());
            mTitlebarText.setFocusable(true);
            mTitlebarText.requestFocus();
            OnDotAppUtils.sendAccessibilityEvent(mTitlebarText,
                    AccessibilityEvent.TYPE_VIEW_FOCUSED);

            mTitlebarText.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        }
    }


    /**
     * The refresh icon is shown only outside SDK mode and only when this activity is the landing
     * page; in every other case it is hidden.
     */
    public void showHideNavBarProgressIndicator() {
        if (OnDotAppUtils.isSDKMode() || OnDotAppUtils
                .getLandingPageClass(
                        this) != CardDetailFragmentActivity.class) {
            hideNavBarProgress();
        } else {
            showNavBarProgress();
        }
    }

    private void showNavBarProgress() {
        int refreshDrawable = com.beltera.mcs.R.drawable.refresh_icon;
        int SHOW_REFRESH = 0;
        int HIDE_REFRESH = 4;
        setProgressBarVisibility(SHOW_REFRESH, HIDE_REFRESH, refreshDrawable,
                StringDecoder.replace("", 20));
        // Taps on the right icon now reach onClick, which forwards them to the fragment.
        mIconRight.setOnClickListener(this);
    }

    private void hideNavBarProgress() {
        int SHOW_REFRESH = 0;
        int HIDE_PROGRESS = View.GONE;
        setProgressBarVisibility(HIDE_PROGRESS, HIDE_PROGRESS, SHOW_REFRESH,
                com.beltera.mcs.views.creditwellness.program.StringDecoder
                        .substring(1505, ""));
        mIconRight.setOnClickListener(null);
    }

    @Override
    public void requestData() {

    }

    /**
     * The refresh runs only when the launch intent carries this boolean extra as true. It is
     * posted to the main looper with a 1000 ms delay.
     */
    private void refreshSubscriberIfRequested() {
        if (getIntent() != null) {
            boolean isValueRefreshed = getIntent().getBooleanExtra(com.beltera.mcs.views.creditwellness.program.StringDecoder
                    .substring(5, ""), false);

            if (isValueRefreshed) {
                // Refresh once the fragment has been attached
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(this::showProgressAndRefreshSubscriber, 1000);
            }
        }
    }

    /**
     * If the fragment still isn't found when the delayed task runs, no progress is shown and no
     * refresh is requested.
     */
    private void showProgressAndRefreshSubscriber() {
        CardDetailFragment fragment = getCardDetailFragment();
        if (fragment != null) {
            fragment.showBlockingProgress();
            fragment.requestRefershSubscriber();
        }
    }

    @Override
    public void onClick(View view) {
        CardDetailFragment fragment = getCardDetailFragment();
        if (fragment != null) {
            fragment.onClick(view);
        }
    }

    /**
     * The fragment is told first, and the default back handling then always runs, whether or not a
     * fragment exists.
     */
    @Override
    public void onBackPressed() {
        CardDetailFragment fragment = getCardDetailFragment();
        if (fragment != null) {
            fragment.onBackPressed();
        }
        super.onBackPressed();
    }

    @Override
    public void onUpdateComplete(String action) {
        super.onUpdateComplete(action);
        // The loading dialog stays up while the fragment reports a dynamic-link load in progress.
        // The nav-bar indicator is then recomputed after each update.
        if (getCardDetailFragment() != null && !getCardDetailFragment().dynamicLinkLoaderInProgress) {
            dismissLoadingDialog();
        }
        showHideNavBarProgressIndicator();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The flag is restored before super.onCreate runs, so it is already set while the base
        // class's creation logic executes.
        if (savedInstanceState != null) {
            isLocationPermissionRequested = savedInstanceState.getBoolean(
                    StringDecoder.replace("", 174));
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onConfigurationChanged(
            android.content.res.Configuration newConfig) {
        try {
            super.onConfigurationChanged(newConfig);
        } catch (Exception fle) {
        }
    }
}
