/*
 * Runs a location onboarding screen whose Continue button either sends a card data request right
 * away, when foreground and background location are both already allowed, or first asks the system
 * for location permissions. onRequestPermissionsResult then sends the request, asks again, or
 * shows a denial dialog, using permissionRequestCount to limit repeat prompts. The Later button
 * records a counter event and moves on. onData reads the reply and either moves to the next page
 * or copies values from the returned entries into shared preferences. Navigation goes through
 * LandingPageDecider, whose callback opens either a card app fragment or a landing activity and
 * then finishes this activity.
 */
package com.beltera.mcs.views;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.R;
import com.beltera.mcs.api.MCSApiHandler;
import com.beltera.mcs.controller.CardsViewController;
import com.beltera.mcs.views.creditwellness.program.StringDecoder;
import com.beltera.mcs.interfaces.DialogClickListener;
import com.beltera.mcs.sdk.CardAppSDK;
import com.beltera.mcs.sdk.CardAppScreenParams;
import com.beltera.mcs.utils.AppLocationOnBoardingHandler;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.landingpagedecider.LandingPageDecider;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Calls such as setMainContent, showBlockingMessage, dismissLoadingDialog, requestPermissionAccess
 * and the controller field are unqualified, so they are inherited from BaseActivity or its
 * ancestors.
 */
public class LocationOnBoardingActivity extends BaseActivity {

    /**
     * These fields are assigned in buildUserInterface. The click listener compares the clicked
     * view by identity against the two buttons, so they must be set before any click arrives.
     */
    TextView descriptionText;
    Button continueButton;
    Button laterButton;

    /**
     * One listener is shared by both buttons and tells them apart by reference. Clicks from any
     * other view are ignored.
     */
    private final View.OnClickListener clickListener = new View.OnClickListener() {

        // When access is already held, the permission prompt is skipped and card data is requested
        // with the grant flag set to true.
        private void requestLocationAccess() {
            if (!hasLocationPermissions()) {
                triggerPermissionRequest(LocationOnBoardingActivity.this);
            } else {
                triggerCardsDataRequest(LocationOnBoardingActivity.this, true);
            }
        }

        // Both foreground and background location must be allowed. A RuntimeException from either
        // check is swallowed and leaves granted false, so Continue then falls through to the
        // permission request.
        private boolean hasLocationPermissions() {
            boolean granted = false;
            try {
                granted = OnDotAppUtils.isForegroundLocationPermissionAllowed()
                        && OnDotAppUtils.isBackgroundLocationPermissionAllowed();
            } catch (RuntimeException e) {
            }
            return granted;
        }

        @Override
        public void onClick(View view) {
            if (view == continueButton) {
                requestLocationAccess();
            } else if (view == laterButton) {
                incrementLaterCounter();
            }
        }

    };

    /**
     * Raised by each call to requestLocationPermissions. onRequestPermissionsResult resets it to 0
     * once it reaches 2 while only foreground access is granted, which caps the repeat prompts.
     */
    int permissionRequestCount = 0;

    /**
     * The decider callback receives the next page and a financial health flag and hands both to
     * openLandingPage. A RuntimeException from the decider is swallowed, and the user then stays
     * on this screen.
     */
    private void goToNextPage() {
        try {
            LandingPageDecider.getInstance(MCSApiHandler.getSharedInstance()).decideNextPage(MCSApplicationInstance.getInstance(), false, (nextPage, shouldMoveToFinancialHealth) -> {
                openLandingPage(nextPage, shouldMoveToFinancialHealth);
            });
        } catch (RuntimeException e) {
        }
    }

    /**
     * Static entry point that forwards to the private instance method. The triggerCardsDataRequest
     * and triggerNextPageNavigation methods below follow the same pattern.
     */
    public static void triggerPermissionRequest(LocationOnBoardingActivity activity) {
        activity.requestLocationPermissions();
    }

    /**
     * The branch depends on whether foreground access is already held: that case prepares two
     * permission entries, the other prepares one. Both send request code 10211 and both raise
     * permissionRequestCount afterwards.
     */
    private void requestLocationPermissions() {
        boolean isForegroundLocationAllowed = OnDotAppUtils.isForegroundLocationPermissionAllowed();
        String[] permissions = null;
        if (isForegroundLocationAllowed) {
            if (Integer.parseInt("") == 0) {
                permissions = new String[2];
            }
            int seed = StringDecoder.seed();
            String firstPermission = seed * 2 % seed == 0 ? "" : StringDecoder.decode("", 83);
            if (Integer.parseInt("") == 0) {
                firstPermission = StringDecoder.decode(firstPermission, 81);
            }
            permissions[0] = firstPermission;
            int seed1 = StringDecoder.seed();
            String secondPermission = seed1 * 2 % seed1 == 0 ? "" : StringDecoder.substring(44, "");
            permissions[1] = Integer.parseInt("") == 0 ? StringDecoder.decode(secondPermission, 6) : secondPermission;
            // Both branches use this same request code, and onRequestPermissionsResult does not
            // check the code it receives.
            requestPermissionAccess(10211, permissions);
        } else {
            if (Integer.parseInt("") == 0) {
                permissions = new String[1];
            }
            int seed = StringDecoder.seed();
            permissions[0] = StringDecoder.decode(seed * 4 % seed == 0 ? "" : StringDecoder.decode("", 87), 6);
            requestPermissionAccess(10211, permissions);
        }
        this.permissionRequestCount++;
    }

    public static void triggerCardsDataRequest(LocationOnBoardingActivity activity, boolean isLocationPermissionGranted) {
        activity.requestCardsData(isLocationPermissionGranted);
    }

    /**
     * The dialog shows a single OK action that continues to the next page, so denying location
     * never blocks onboarding. Exceptions from building or showing the dialog are swallowed.
     */
    private void showPermissionDeniedDialog() {
        try {
            showBlockingMessage(new DialogClickListener() {
                @Override
                public void onButton1Click() {
                    try {
                        triggerNextPageNavigation(LocationOnBoardingActivity.this);
                    } catch (RuntimeException e) {
                    }
                }
            }, getString(R.string.location_permission_denied_dialog_title), getString(R.string.location_permission_denied_dialog_message), getString(R.string.app_global_ok_text), null, null);
        } catch (RuntimeException e) {
        }
    }

    /**
     * Both branches pass three flags: two constant true values and one that is true only when
     * nextPage is UNMANAGED_INFO. The fragment path packs them into CardAppScreenParams and the
     * other path adds them as intent extras. Both paths end by finishing this activity.
     */
    private void openLandingPage(LandingPageDecider.NextPage nextPage, boolean shouldMoveToFinancialHealth) {
        if (OnDotAppUtils.isCardDetailLandingScreen(MCSApplicationInstance.getInstance()) && CardAppSDK.isNavigationSupported()) {
            CardAppScreenParams cardAppScreenParams = new CardAppScreenParams(1);
            int seed = StringDecoder.seed();
            cardAppScreenParams.addParams(StringDecoder.decode(seed * 3 % seed == 0 ? "" : StringDecoder.substring(79, ""), 385), Boolean.TRUE);
            int seed1 = StringDecoder.seed();
            cardAppScreenParams.addParams(StringDecoder.decode(seed1 * 2 % seed1 == 0 ? "" : StringDecoder.substring(42, ""), 93), Boolean.TRUE);
            int seed2 = StringDecoder.seed();
            cardAppScreenParams.addParams(StringDecoder.decode(seed2 * 2 % seed2 != 0 ? StringDecoder.decode("", 54) : "", -1), nextPage == LandingPageDecider.NextPage.UNMANAGED_INFO);
            LandingPageDecider.handleNextFragment(cardAppScreenParams);
        } else {
            Intent intent = OnDotAppUtils.getLandingPageIntent(MCSApplicationInstance.getInstance());
            int seed = StringDecoder.seed();
            intent.putExtra(StringDecoder.decode(seed * 2 % seed == 0 ? "" : StringDecoder.decode("", 33), 101), true);
            int seed1 = StringDecoder.seed();
            intent.putExtra(StringDecoder.decode(seed1 * 4 % seed1 != 0 ? StringDecoder.decode("", 16) : "", 17), true);
            int seed2 = StringDecoder.seed();
            intent.putExtra(StringDecoder.decode(seed2 * 4 % seed2 != 0 ? StringDecoder.decode("", 34) : "", 5), nextPage == LandingPageDecider.NextPage.UNMANAGED_INFO);
            // The intent is started from the application instance rather than an Activity, and
            // Android requires FLAG_ACTIVITY_NEW_TASK in that case.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MCSApplicationInstance.getInstance().startActivity(intent);
        }
        // Finishing removes the onboarding screen, so Back from the landing page does not return
        // here.
        finish();
    }

    /**
     * Builds a two-level parameter map. The body map holds one Boolean entry, the grant flag. The
     * outer map holds the integer from getBitmapValue and the body map. Both are then passed to
     * the controller's requestData.
     */
    private void requestCardsData(boolean isLocationPermissionGranted) {
        Map<String, Object> apiParams = new HashMap<>();
        Map<String, Boolean> bodyParams = new HashMap<>();
        int permission = OnDotApiUtils.getBitmapValue(new int[] {11});
        int seed = StringDecoder.seed();
        bodyParams.put(StringDecoder.substring(3, seed * 4 % seed != 0 ? StringDecoder.decode("", 19) : ""), isLocationPermissionGranted);
        int seed1 = StringDecoder.seed();
        apiParams.put(StringDecoder.substring(1073, seed1 * 3 % seed1 == 0 ? "" : StringDecoder.substring(64, "")), permission);
        int seed2 = StringDecoder.seed();
        apiParams.put(StringDecoder.substring(200, seed2 * 3 % seed2 != 0 ? StringDecoder.substring(99, "") : ""), bodyParams);
        // The controller is created lazily, here or in requestData below, so whichever runs first
        // creates the single instance and the other reuses it.
        if (this.controller == null) {
            this.controller = new CardsViewController(this, this);
        }
        int seed3 = StringDecoder.seed();
        this.controller.requestData(StringDecoder.substring(6, seed3 * 3 % seed3 == 0 ? "" : StringDecoder.substring(121, "")), apiParams);
    }

    public static void triggerNextPageNavigation(LocationOnBoardingActivity activity) {
        activity.goToNextPage();
    }

    /**
     * Inflates the onboarding layout, hides the title bar options, fills the description and wires
     * both buttons to the shared listener. It must run before any click, because the listener
     * depends on the button fields.
     */
    @Override
    public void buildUserInterface() {
        int seed = StringDecoder.seed();
        LayoutInflater inflater = (LayoutInflater) getSystemService(
                StringDecoder.substring(114, seed * 2 % seed != 0 ? StringDecoder.decode("", 67) : ""));

        View view = inflater.inflate(R.layout.layout_location_onboarding_screen, null);
        setMainContent(view);
        setTitleBar(false, false, false, "");
        descriptionText = (TextView) findViewById(R.id.text_control_body_desc1);
        String text = getString(R.string.settings_location_onboarding_page_description);
        // The app name fills the format placeholder in the description resource. If the resource
        // has no placeholder, String.format ignores the extra argument and the text is unchanged.
        text = String.format(text, getString(R.string.app_appName_value));
        descriptionText.setText(text);
        continueButton = (Button) findViewById(R.id.button_continue);
        continueButton.setOnClickListener(this.clickListener);
        laterButton = (Button) findViewById(R.id.button_later);
        laterButton.setOnClickListener(this.clickListener);
    }

    /**
     * Recording the event and navigating share one try block, so if incrementCounter throws, the
     * move to the next page is skipped too.
     */
    public void incrementLaterCounter() {
        try {
            AppLocationOnBoardingHandler.getInstance(this)
                    .incrementCounter(AppLocationOnBoardingHandler.AppOnBoardingEvents.LATER_ATTEMPT);
            goToNextPage();
        } catch (RuntimeException e) {
        }
    }

    /**
     * The loading dialog is dismissed before the null check, so it closes even when no data
     * arrives.
     */
    @Override
    public void onData(final Map<String, Object> data) {
        dismissLoadingDialog();
        if (data == null)
            return;

        int seed = StringDecoder.seed();
        // The payload counts only when it is a Map. Any other type leaves payloadMap null, and the
        // method returns before status handling.
        Object payload = data.get(StringDecoder.decode(seed * 3 % seed != 0 ? StringDecoder.decode("", 29) : "", 162));
        Map payloadMap = null;
        if (payload instanceof Map) {
            payloadMap = (Map) payload;
        }
        // status stays empty unless the key is present and its value is non-null. A non-string
        // value is read through toString.
        String status = "";
        int seed1 = StringDecoder.seed();
        if (data.containsKey(StringDecoder.decode(seed1 * 4 % seed1 != 0 ? StringDecoder.decode("", 90) : "", 46))) {
            int seed2 = StringDecoder.seed();
            if (data.get(StringDecoder.decode(seed2 * 3 % seed2 != 0 ? StringDecoder.decode("", 73) : "", 20)) != null) {
                int seed3 = StringDecoder.seed();
                status = data.get(StringDecoder.decode(seed3 * 4 % seed3 == 0 ? "" : StringDecoder.substring(29, ""), -100)).toString();
            }
        }

        // The return comes after status has been read, so even the status that only navigates
        // needs a Map payload to take effect.
        if (payloadMap == null)
            return;

        String storedValue;
        int seed4 = StringDecoder.seed();
        int seed5 = 0;
        if (status.equalsIgnoreCase(StringDecoder.decode(seed4 * 3 % seed4 != 0 ? StringDecoder.decode("", 97) : "", 16))) {
            goToNextPage();
        } else if (status.equalsIgnoreCase(StringDecoder.decode((seed5 = StringDecoder.seed()) * 2 % seed5 != 0 ? StringDecoder.decode("", 58) : "", 33))) {
            int seed6 = StringDecoder.seed();
            // This is an unchecked cast: a value that is not a List throws ClassCastException
            // here. An empty or null list writes nothing.
            List<Map> entries = (List<Map>) data.get(StringDecoder.decode(seed6 * 5 % seed6 != 0 ? StringDecoder.decode("", 62) : "", -102));
            if (entries != null && !entries.isEmpty()) {
                // Each entry goes through two separate checks. The first stores a Boolean and the
                // second stores a string from a nested map, and either, both or neither may run.
                for (Map entry : entries) {
                    if (entry != null) {
                        int containsSeed = StringDecoder.seed();
                        if (entry.containsKey(StringDecoder.decode(containsSeed * 2 % containsSeed == 0 ? "" : StringDecoder.decode("", 93), 161))) {
                            int valueSeed = StringDecoder.seed();
                            if (entry.get(StringDecoder.decode(valueSeed * 3 % valueSeed == 0 ? "" : StringDecoder.decode("", 92), 104)) != null) {
                                int nameSeed = StringDecoder.seed();
                                String preferencesName = StringDecoder.decode(nameSeed * 3 % nameSeed != 0 ? StringDecoder.substring(32, "") : "", 15);
                                // Mode 0 is Context.MODE_PRIVATE. apply() writes in the background
                                // without returning success.
                                SharedPreferences sharedPreferences = getSharedPreferences(preferencesName, 0);
                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                int keySeed = StringDecoder.seed();
                                String key = StringDecoder.decode(keySeed * 3 % keySeed != 0 ? StringDecoder.substring(4, "") : "", 1449);
                                int flagSeed = StringDecoder.seed();
                                // The stored value is cast to Boolean, so a non-Boolean value
                                // throws ClassCastException and stops the loop.
                                editor.putBoolean(key, (Boolean) entry.get(StringDecoder.decode(flagSeed * 5 % flagSeed == 0 ? "" : StringDecoder.substring(20, ""), 4))).apply();
                            }
                        }
                    }

                    // This check sits outside the null guard above, so isKeyValueExist receives
                    // the entry even when it is null.
                    int existSeed = StringDecoder.seed();
                    if (isKeyValueExist(entry, StringDecoder.decode(existSeed * 3 % existSeed != 0 ? StringDecoder.decode("", 36) : "", 36))) {
                        int nestedSeed = StringDecoder.seed();
                        String nestedKey = nestedSeed * 2 % nestedSeed != 0 ? StringDecoder.substring(74, "") : "";
                        Map nestedMap = (Map) entry.get(StringDecoder.decode(nestedKey, 4));
                        int nestedExistSeed = StringDecoder.seed();
                        if (isKeyValueExist(nestedMap, StringDecoder.decode(nestedExistSeed * 4 % nestedExistSeed == 0 ? "" : StringDecoder.decode("", 38), 1833))) {
                            int emptySeed = StringDecoder.seed();
                            // The nested value is converted through toString, and only a non-empty
                            // result is written to preferences.
                            if (!TextUtils.isEmpty(nestedMap.get(StringDecoder.decode(emptySeed * 2 % emptySeed != 0 ? StringDecoder.decode("", 30) : "", 50)).toString())) {
                                int storedSeed = StringDecoder.seed();
                                storedValue = nestedMap.get(StringDecoder.decode(storedSeed * 2 % storedSeed == 0 ? "" : StringDecoder.decode("", 17), 65)).toString();
                                int nameSeed = StringDecoder.seed();
                                String preferencesName = StringDecoder.decode(nameSeed * 3 % nameSeed == 0 ? "" : StringDecoder.substring(76, ""), 2745);
                                SharedPreferences sharedPreferences = getSharedPreferences(preferencesName, 0);
                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                int keySeed = StringDecoder.seed();
                                String key = keySeed * 4 % keySeed != 0 ? StringDecoder.decode("", 72) : "";
                                editor.putString(StringDecoder.decode(key, 9), storedValue).apply();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Asks for title bar focus after resume, passing 1000L. Any RuntimeException from super or the
     * focus call is swallowed.
     */
    @Override
    public void onPostResume() {
        try {
            super.onPostResume();
            super.requestTitleBarFocus(1000L);
        } catch (RuntimeException e) {
        }
    }

    /**
     * Grant results use PackageManager constants, where 0 is PERMISSION_GRANTED and -1 is
     * PERMISSION_DENIED. The foreground flag is set when either of two names is granted, and the
     * background flag when a third name is granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (Integer.parseInt("") == 0) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        boolean foregroundLocationRequested = false;
        boolean backgroundLocationRequested = false;
        for (int i = 0; i < permissions.length; i++) {
            int seed = StringDecoder.seed();
            boolean matchesFirst = permissions[i].equalsIgnoreCase(StringDecoder.decode(seed * 5 % seed != 0 ? StringDecoder.decode("", 66) : "", 5));
            if (!matchesFirst) {
                int seed1 = StringDecoder.seed();
                matchesFirst = permissions[i].equalsIgnoreCase(StringDecoder.decode(seed1 * 5 % seed1 == 0 ? "" : StringDecoder.substring(119, ""), -62));
            }
            if (matchesFirst) {
                if (grantResults[i] == 0) {
                    foregroundLocationRequested = true;
                }
            }
            int seed2 = StringDecoder.seed();
            if (permissions[i].equalsIgnoreCase(StringDecoder.decode(seed2 * 5 % seed2 == 0 ? "" : StringDecoder.decode("", 4), 99)) && grantResults[i] == 0) {
                backgroundLocationRequested = true;
            }
        }
        // Example: the first prompt raises the count to 1, and the user grants foreground only.
        // Because 1 < 2 the app asks again, raising the count to 2. If background is still not
        // granted, the next result goes to requestCardsData(true) and the count resets to 0.
        if (foregroundLocationRequested && backgroundLocationRequested) {
            requestCardsData(true);
        } else if (foregroundLocationRequested) {
            if (this.permissionRequestCount >= 2) {
                this.permissionRequestCount = 0;
                requestCardsData(true);
            } else {
                requestLocationPermissions();
            }
        } else {
            // The dialog is shown once for each denied entry, so two denials open it twice.
            // Android delivers empty arrays when the request is interrupted, and then nothing
            // happens and the screen stays.
            int length = permissions.length;
            for (int i = 0; i < length; i++) {
                if (grantResults[i] == -1) {
                    showPermissionDeniedDialog();
                }
            }
        }
    }

    /**
     * This only makes sure the controller exists. The actual request is sent from
     * requestCardsData.
     */
    @Override
    public void requestData() {
        if (this.controller == null) {
            this.controller = new CardsViewController(this, this);
        }
    }
}
