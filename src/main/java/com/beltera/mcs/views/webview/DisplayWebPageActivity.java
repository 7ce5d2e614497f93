/*
 * Shows a web page inside a WebViewFragment, with a title bar and a progress indicator.
 * getLaunchIntent packs a title and URL into the intent under keys that StringDecoder builds at
 * run time. onCreate reads those extras into pageTitle and pageUrl, sets the title bar, and then
 * adds the fragment. When the fragment reports back through onFragmentAdded, the stored URL is
 * loaded. Page-load callbacks drive the progress bar, and each resume schedules a delayed
 * accessibility focus on the title bar text.
 */
package com.beltera.mcs.views.webview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.accessibility.AccessibilityEvent;

import com.beltera.mcs.R;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.views.BaseActivity;

public class DisplayWebPageActivity extends BaseActivity implements WebViewFragment.WebViewEventsListener {

    /**
     * Created in addWebViewFragment. If it is still null when onFragmentAdded runs, the resulting
     * RuntimeException is swallowed there.
     */
    private WebViewFragment webViewFragment;
    /**
     * Both fields stay null when the intent has no extras or lacks the key, and null is then
     * passed on as it is.
     */
    private String pageTitle;
    private String pageUrl;

    public static Intent getLaunchIntent(Context context, String title, String url) {
        Intent intent = new Intent(context, DisplayWebPageActivity.class);
        // The seed only chooses which input string goes to StringDecoder.replace together with the
        // second argument; the decoded result is the extra key.
        int titleSeed = StringDecoder.replace();
        intent.putExtra(StringDecoder.replace(titleSeed * 3 % titleSeed == 0 ? ""
                : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(19, "")
                , 5), title);
        int urlSeed = StringDecoder.replace();
        intent.putExtra(StringDecoder.replace(urlSeed * 3 % urlSeed != 0
                ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(70, "")
                : "", 46), url);
        return intent;
    }

    @Override
    public void buildUserInterface() {
        // The inflated layout holds the fragmentContainer view that addWebViewFragment places the
        // fragment into.
        inflateContent();
        int seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        logger.debug(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(225,
                seed * 3 % seed == 0 ? ""
                : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(56, "")), "");
    }

    private void inflateContent() {
        try {
            int seed = StringDecoder.replace();
            String serviceName = seed * 4 % seed != 0 ? StringDecoder.replace("", 73) : "";
            // The service name is decoded at run time and the result is cast to LayoutInflater. A
            // null result leaves the main content unset.
            LayoutInflater layoutInflater = (LayoutInflater) getSystemService(StringDecoder.replace(serviceName, 4));
            if (layoutInflater != null) {
                setMainContent(layoutInflater.inflate(R.layout.activity_display_web_page, null));
            }
        } catch (RuntimeException e) {
            // ignored
        }
    }

    @Override
    public void showError(String errorMessage) {
        try {
            showToast(errorMessage, false);
        } catch (RuntimeException e) {
            // ignored
        }
    }

    @Override
    public void requestData() {
    }

    private void applyTitle(String title) {
        try {
            setTitleBar(true, true, false, title);
        } catch (RuntimeException e) {
            // ignored
        }
    }

    private void addWebViewFragment() {
        webViewFragment = new WebViewFragment();
        // commit() is asynchronous, so the fragment is attached later. Loading the URL therefore
        // waits for the onFragmentAdded callback instead of happening here.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragmentContainer, webViewFragment)
                .commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Extras are null when the activity is launched without any, and then both fields keep
        // their null defaults.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            int titleKeySeed = StringDecoder.replace();
            if (extras.containsKey(StringDecoder.replace(titleKeySeed * 2 % titleKeySeed == 0 ? ""
                    : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(92, ""), 0x031))) {
                int titleSeed = StringDecoder.replace();
                pageTitle = extras.getString(StringDecoder.replace(titleSeed * 3 % titleSeed != 0
                        ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(93, "")
                        : "", -64));
            }

            int urlKeySeed = StringDecoder.replace();
            if (extras.containsKey(StringDecoder.replace(urlKeySeed * 5 % urlKeySeed != 0
                    ? StringDecoder.replace("", 108)
                    : "", 1265))) {
                int urlSeed = StringDecoder.replace();
                pageUrl = extras.getString(StringDecoder.replace(urlSeed * 5 % urlSeed == 0 ? ""
                        : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(106, ""), 11));
            }
        }

        applyTitle(pageTitle);

        // The fragment is added last, so pageTitle and pageUrl are already set by the time it
        // reports back through onFragmentAdded.
        addWebViewFragment();
    }

    @Override
    public void onFragmentAdded() {
        try {
            webViewFragment.loadUrl(pageUrl);
        } catch (RuntimeException e) {
            // ignored
        }
    }

    @Override
    public void onPageLoadStarted(String url) {
        try {
            // This call differs from the one in onPageLoadFinished only in its second argument,
            // which is 0 here and 8 there.
            setProgressBarVisibility(8, 0, 0, null);
        } catch (RuntimeException e) {
            // ignored
        }
    }

    @Override
    public void onPageLoadFinished(String url) {
        setProgressBarVisibility(8, 8, 0, null);
        // After loading, focus goes back to the title bar text.
        mTitlebarText.requestFocus();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The framework also calls onPostResume after onResume, so this explicit call schedules
        // the delayed announcement from both calls.
        onPostResume();
        int seed = StringDecoder.replace();
        String message = seed * 2 % seed != 0
                ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(5, "")
                : "";
        logger.debug(StringDecoder.replace(message, 81), "");
    }

    private void announceTitleForAccessibility(){
        // The title is focused and announced only when OnDotAppUtils reports that accessibility is
        // on.
        if(OnDotAppUtils.isAccessibilityOn(getApplicationContext())){
            mTitlebarText.requestFocus();
            OnDotAppUtils.sendAccessibilityEvent(mTitlebarText, AccessibilityEvent.TYPE_VIEW_FOCUSED);
        }
    }

    @Override
    public void onPostResume() {
        super.onPostResume();

        // The announcement runs on the main thread 2000 ms later, because it changes view focus.
        new Handler(Looper.getMainLooper()).postDelayed(this::announceTitleForAccessibility, 2000L);
    }

}
