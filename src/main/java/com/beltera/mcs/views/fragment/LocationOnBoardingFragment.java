/*
 * Runs a location-permission onboarding screen with two choices. Continue asks for foreground and
 * then background location access, then sends the user's location setting through
 * CardsViewController. Later records a deferral and leaves the screen. onData reads the server
 * reply, may save flags and a token to SharedPreferences, and for one reply state moves on to the
 * landing page. locationPermissionCounter links requestLocationPermission and
 * onRequestPermissionsResult, so that after two requests, foreground-only access is accepted.
 */
package com.beltera.mcs.views.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.R;
import com.beltera.mcs.api.MCSApiHandler;
import com.beltera.mcs.controller.CardsViewController;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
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
 * Screen shown during onboarding to obtain location access. It records the user's choice either
 * with the server or as a "later" attempt.
 */
public class LocationOnBoardingFragment extends BaseFragment {
    Button buttonContinue;
    Button buttonLater;
    TextView texBodyDescription;
    /**
     * Counts permission requests made since the last reset. onRequestPermissionsResult stops
     * asking again once it reaches 2 and only foreground access was granted.
     */
    int locationPermissionCounter = 0;
    /**
     * One listener serves both buttons and tells them apart by reference against the fields set in
     * initView. A RuntimeException during a click is swallowed, so the click has no effect.
     */
    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                if (v == buttonContinue) {
                    handleContinueClick();
                } else if (v == buttonLater) {
                    incrementLaterCounter();
                }
            }catch (RuntimeException ex){}
        }

        // If full location access is already held, the permission dialog is skipped and the
        // location setting is sent to the server straight away.
        private void handleContinueClick() {
            try {
                if (!hasLocationPermissions()) {
                    requestLocationPermission();
                } else {
                    invokeSetUserInfo(true);
                }
            } catch (RuntimeException ex) {
            }
        }

        // Needs both foreground and background access, so foreground alone still leads to a
        // permission request. Any RuntimeException from the checks counts as not granted.
        private boolean hasLocationPermissions() {
            try {
                return OnDotAppUtils.isForegroundLocationPermissionAllowed() && OnDotAppUtils.isBackgroundLocationPermissionAllowed();
            } catch (RuntimeException e) {
            }
            return false;
        }
    };

    private void initView(View rootView) {
        texBodyDescription = rootView.findViewById(R.id.text_control_body_desc1);
        // Inserts the app's display name into the formatted description resource.
        texBodyDescription.setText(
                String.format(getString(R.string.settings_location_onboarding_page_description),getString(R.string.app_appName_value)));
        buttonContinue = rootView.findViewById(R.id.button_continue);
        buttonContinue.setOnClickListener(onClickListener);
        buttonLater = rootView.findViewById(R.id.button_later);
        buttonLater.setOnClickListener(onClickListener);
    }

    /**
     * Builds a request body holding the location flag and wraps it, with a bitmap value built from
     * {11}, into the parameter map. All map keys and the request name come from StringDecoder.
     */
    private void invokeSetUserInfo(boolean locationCheckRequired) {
        Map<String, Object> putBody = new HashMap<>();
        Map<String, Object> requestParams = new HashMap<>();
        int bitmap = OnDotApiUtils.getBitmapValue(new int[]{11});
        int check = StringDecoder.substring();
        putBody.put(StringDecoder.substring(6, check * 2 % check != 0 ? StringDecoder.substring(73, "") : ""), locationCheckRequired);
        check = StringDecoder.substring();
        requestParams.put(StringDecoder.substring(4, check * 3 % check != 0 ? StringDecoder.replace("", 92) : ""), bitmap);
        check = StringDecoder.substring();
        requestParams.put(StringDecoder.substring(165, check * 4 % check != 0 ? StringDecoder.substring(60, "") : ""), putBody);
        // The controller is created lazily here as well as in requestData, so this works even if
        // requestData has not run yet.
        if (controller == null) {
            controller = new CardsViewController(getActivity(), this);
        }
        check = StringDecoder.substring();
        // CardsViewController is given this fragment when created, and onData below handles the
        // result map it produces.
        controller.requestData(StringDecoder.substring(4, check * 4 % check != 0 ? StringDecoder.replace("", 83) : ""), requestParams);
    }

    /**
     * Asks LandingPageDecider for the next page and leaves this screen asynchronously in its
     * callback. Any RuntimeException thrown while starting the decision is swallowed.
     */
    private void navigateToLandingPage() {
        try {
            LandingPageDecider.getInstance(MCSApiHandler.getSharedInstance()).decideNextPage(MCSApplicationInstance.getInstance(), false, (nextPage, isLocationStepAlreadyFinished) -> {
                // With SDK navigation on a card-detail landing screen, the move happens through
                // SDK screen params. Otherwise a new activity is started.
                if (OnDotAppUtils.isCardDetailLandingScreen(MCSApplicationInstance.getInstance()) && CardAppSDK.isNavigationSupported()) {
                    CardAppScreenParams dashboardParams = new CardAppScreenParams(1);
                    int check = StringDecoder.substring();
                    dashboardParams.addParams(StringDecoder.substring(285, check * 4 % check != 0 ? StringDecoder.replace("", 38) : ""), true);
                    check = StringDecoder.substring();
                    dashboardParams.addParams(StringDecoder.substring(16, check * 3 % check != 0 ? StringDecoder.substring(109, "") : ""), true);
                    check = StringDecoder.substring();
                    // This third parameter is true only when the decider returns UNMANAGED_INFO.
                    // The first two are always true.
                    dashboardParams.addParams(StringDecoder.substring(105, check * 4 % check != 0 ? StringDecoder.replace("", 110) : ""), nextPage == LandingPageDecider.NextPage.UNMANAGED_INFO);
                    LandingPageDecider.handleNextFragment(dashboardParams);
                } else {
                    // The intent carries the same three flags as the SDK branch.
                    Intent landingPageIntent = OnDotAppUtils.getLandingPageIntent(MCSApplicationInstance.getInstance());
                    int check = StringDecoder.substring();
                    landingPageIntent.putExtra(StringDecoder.substring(-2, check * 2 % check != 0 ? StringDecoder.replace("", 80) : ""), true);
                    check = StringDecoder.substring();
                    landingPageIntent.putExtra(StringDecoder.substring(99, check * 2 % check == 0 ? "" : StringDecoder.substring(72, "")), true);
                    check = StringDecoder.substring();
                    landingPageIntent.putExtra(StringDecoder.substring(205, check * 5 % check == 0 ? "" : StringDecoder.substring(121, "")), nextPage == LandingPageDecider.NextPage.UNMANAGED_INFO);
                    // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the
                    // application context rather than from an activity.
                    landingPageIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    MCSApplicationInstance.getInstance().startActivity(landingPageIntent);
                    // Only this branch calls finish. In the SDK branch, handleNextFragment takes
                    // care of the move.
                    finish();
                }
            });
        } catch (RuntimeException ex) {
        }
    }

    /**
     * Creates the fragment with an empty argument bundle. It returns null if a RuntimeException
     * occurs.
     */
    public static LocationOnBoardingFragment newInstance() {
        try {
            LocationOnBoardingFragment fragment = new LocationOnBoardingFragment();
            Bundle bundle = new Bundle();
            fragment.setArguments(bundle);
            return fragment;
        } catch (RuntimeException ex) {
            return null;
        }
    }

    @Override
    public void buildUserInterface() {

    }

    /**
     * Does nothing if the fragment is detached. Otherwise it records a LATER_ATTEMPT event and
     * goes straight to the landing page without any server call.
     */
    public void incrementLaterCounter() {
        if (getActivity() != null) {
            AppLocationOnBoardingHandler.getInstance(getActivity())
                    .incrementCounter(AppLocationOnBoardingHandler.AppOnBoardingEvents.LATER_ATTEMPT);
            navigateToLandingPage();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the support action bar only under SDK navigation and only when the host is an
        // AppCompatActivity with an action bar. onResume repeats this so the bar stays hidden
        // after returning to the screen.
        if (CardAppSDK.isNavigationSupported() && getActivity() instanceof AppCompatActivity && ((AppCompatActivity)getActivity()).getSupportActionBar() != null) {
            ((AppCompatActivity)getActivity()).getSupportActionBar().hide();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        try {
            super.onCreateOptionsMenu(menu,inflater);
            // Clears the menu after the superclass fills it, so this screen shows no options
            // items.
            menu.clear();
        } catch (RuntimeException ex) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            View rootView = inflater.inflate(R.layout.fragment_location_on_boarding, container, false);
            initView(rootView);
            return rootView;
        } catch (RuntimeException ex) {
        }
        // Reached only if inflation or initView throws.
        return null;
    }

    @Override
    public void onData(Map<String, Object> result) {
        // The loading dialog is dismissed before any checks, so it closes even when the reply is
        // null or unusable.
        dismissLoadingDialog();
        if (result == null) return;
        int check = StringDecoder.replace();
        Object dataObj = result.get(StringDecoder.replace(check * 4 % check == 0 ? "" : StringDecoder.replace("", 88), 4));
        // A data value that is not a Map is treated as missing.
        Map<String, Object> mapData = dataObj instanceof Map ? (Map<String, Object>) dataObj : null;
        // nextAppState stays empty unless the reply holds a non-null state value. In that case it
        // matches neither of the states compared below.
        String nextAppState = "";
        check = StringDecoder.replace();
        if (result.containsKey(StringDecoder.replace(check * 4 % check != 0 ? StringDecoder.replace("", 25) : "", 2379))) {
            check = StringDecoder.replace();
            if (result.get(StringDecoder.replace(check * 2 % check != 0 ? StringDecoder.replace("", 58) : "", 261)) != null) {
                check = StringDecoder.replace();
                nextAppState = result.get(StringDecoder.replace(check * 5 % check == 0 ? "" : StringDecoder.substring(122, ""), 135)).toString();
            }
        }
        // Returns before any branching when the data map is missing, so no navigation happens in
        // that case.
        if (mapData == null) return;
        check = StringDecoder.replace();
        // The result code is read as text and parsed, so the value may be a number or a numeric
        // string.
        int apiNoResultCode = Integer.parseInt(mapData.get(StringDecoder.replace(check * 2 % check == 0 ? "" : StringDecoder.substring(47, ""), 24)).toString());
        check = StringDecoder.replace();
        // Only this state leads to the landing page. The flag is saved only when the result code
        // is 0, but navigation happens for any code.
        if (nextAppState.equalsIgnoreCase(StringDecoder.replace(check * 2 % check == 0 ? "" : StringDecoder.substring(125, ""), 99))) {
            if (apiNoResultCode == 0) {
                check = StringDecoder.replace();
                SharedPreferences shp = getActivity().getSharedPreferences(StringDecoder.replace(check * 5 % check != 0 ? StringDecoder.replace("", 103) : "", 12), Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = shp.edit();
                check = StringDecoder.replace();
                editor.putBoolean(StringDecoder.replace(check * 4 % check == 0 ? "" : StringDecoder.replace("", 55), 1643), true).apply();
            }
            navigateToLandingPage();
        } else {
            check = StringDecoder.replace();
            // The second state saves values from each item in a result list but does not navigate,
            // so the user stays on this screen.
            if (nextAppState.equalsIgnoreCase(StringDecoder.replace(check * 3 % check != 0 ? StringDecoder.replace("", 108) : "", 120))) {
                check = StringDecoder.replace();
                List<Map<String, Object>> listRes = (List<Map<String, Object>>) result.get(StringDecoder.replace(check * 3 % check == 0 ? "" : StringDecoder.substring(13, ""), 49));
                // An absent or empty list ends handling with nothing saved.
                if (listRes == null || listRes.isEmpty()) return;
                for (Map<String, Object> resultData : listRes) {
                    if (resultData != null) {
                        check = StringDecoder.replace();
                        if (resultData.containsKey(StringDecoder.replace(check * 3 % check == 0 ? "" : StringDecoder.substring(17, ""), 6))) {
                            check = StringDecoder.replace();
                            if (resultData.get(StringDecoder.replace(check * 5 % check != 0 ? StringDecoder.substring(62, "") : "", 6)) != null) {
                                check = StringDecoder.replace();
                                SharedPreferences shp = getActivity().getSharedPreferences(StringDecoder.replace(check * 2 % check == 0 ? "" : StringDecoder.replace("", 1), 4), Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = shp.edit();
                                check = StringDecoder.replace();
                                String flagKey = StringDecoder.replace(check * 3 % check == 0 ? "" : StringDecoder.substring(85, ""), 915);
                                check = StringDecoder.replace();
                                // Casts the stored value to Boolean, so a value of another type
                                // fails here.
                                editor.putBoolean(flagKey, (Boolean) resultData.get(StringDecoder.replace(check * 3 % check != 0 ? StringDecoder.replace("", 71) : "", 899))).apply();
                            }
                        }
                    }
                    check = StringDecoder.replace();
                    // The session block is checked for every list element, including null ones,
                    // through isKeyValueExist.
                    if (isKeyValueExist(resultData, StringDecoder.replace(check * 5 % check != 0 ? StringDecoder.substring(66, "") : "", 165))) {
                        check = StringDecoder.replace();
                        Map<String, Object> sessionData = (Map<String, Object>) resultData.get(StringDecoder.replace(check * 3 % check == 0 ? "" : StringDecoder.substring(89, ""), 3));
                        check = StringDecoder.replace();
                        if (isKeyValueExist(sessionData, StringDecoder.replace(check * 5 % check != 0 ? StringDecoder.substring(5, "") : "", 4))) {
                            check = StringDecoder.replace();
                            // The token is written only when its text form is not empty. Each
                            // matching list item overwrites the same preference key.
                            if (!TextUtils.isEmpty(sessionData.get(StringDecoder.replace(check * 4 % check != 0 ? StringDecoder.substring(100, "") : "", 2091)).toString())) {
                                check = StringDecoder.replace();
                                String token = sessionData.get(StringDecoder.replace(check * 2 % check != 0 ? StringDecoder.substring(64, "") : "", -13)).toString();
                                check = StringDecoder.replace();
                                SharedPreferences shp = getActivity().getSharedPreferences(StringDecoder.replace(check * 5 % check != 0 ? StringDecoder.substring(50, "") : "", -14), Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = shp.edit();
                                check = StringDecoder.replace();
                                editor.putString(StringDecoder.replace(check * 5 % check != 0 ? StringDecoder.substring(11, "") : "", 5), token).apply();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The request code is not checked, so every permission result reaching this fragment is
     * handled here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        try {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            boolean isForegroundAllowed = false, isBackgroundAllowed = false;
            // Walks the permission and result arrays in step. Two permission names count as
            // foreground access and a third counts as background access.
            for (int iter = 0; iter < permissions.length; iter++) {
                int check = StringDecoder.replace();
                if (permissions[iter].equalsIgnoreCase(StringDecoder.replace(check * 3 % check != 0 ? StringDecoder.replace("", 124) : "", 43)) && grantResults[iter] == PackageManager.PERMISSION_GRANTED) {
                    isForegroundAllowed = true;
                } else {
                    check = StringDecoder.replace();
                    if (permissions[iter].equalsIgnoreCase(StringDecoder.replace(check * 2 % check != 0 ? StringDecoder.substring(81, "") : "", 19)) && grantResults[iter] == PackageManager.PERMISSION_GRANTED) {
                        isForegroundAllowed = true;
                    }
                }
                check = StringDecoder.replace();
                if (permissions[iter].equalsIgnoreCase(StringDecoder.replace(check * 2 % check != 0 ? StringDecoder.replace("", 62) : "", 6)) && grantResults[iter] == PackageManager.PERMISSION_GRANTED) {
                    isBackgroundAllowed = true;
                }
            }
            // Example: the first Continue tap requests one permission and sets the counter to 1.
            // If only foreground is granted, the counter is below 2, so the request is repeated
            // and the counter becomes 2. If background is refused again, the counter is reset to 0
            // and the setting is sent anyway.
            if (isBackgroundAllowed) {
                invokeSetUserInfo(true);
            } else if (isForegroundAllowed) {
                if (locationPermissionCounter >= 2) {
                    locationPermissionCounter = 0;
                    invokeSetUserInfo(true);
                } else {
                    requestLocationPermission();
                }
            } else {
                // Shows the denial dialog once for each denied entry, so two denied permissions
                // show it twice.
                for (int iter = 0, len = permissions.length; iter < len; iter++) {
                    if (grantResults[iter] == PackageManager.PERMISSION_DENIED) {
                        showPermissionDeniedAlertDialog();
                    }
                }
            }
        } catch (RuntimeException ex) {
        }
    }

    private void showPermissionDeniedAlertDialog() {
        try {
            // The dialog's only button leads to the landing page, so a denial still moves on from
            // onboarding.
            showBlockingMessage(new DialogClickListener() {
                @Override
                public void onButton1Click() {
                    try {
                        navigateToLandingPage();
                    } catch (RuntimeException ex) {
                    }
                }
            }, getString(R.string.location_permission_denied_dialog_title), getString(R.string.location_permission_denied_dialog_message), getString(R.string.app_global_ok_text), null, null);
        } catch (RuntimeException ex) {
        }
    }


    private void requestLocationPermission() {
        // Once foreground access is held, two permissions are requested together. Otherwise only
        // one is requested first. Both cases use request code 10211.
        if (OnDotAppUtils.isForegroundLocationPermissionAllowed()) {
            String[] permissions = new String[2];
            int check = StringDecoder.replace();
            permissions[0] = StringDecoder.replace(check * 4 % check != 0 ? StringDecoder.replace("", 90) : "", -23);
            check = StringDecoder.replace();
            permissions[1] = StringDecoder.replace(check * 2 % check == 0 ? "" : StringDecoder.replace("", 112), 6);
            requestPermissionAccess(10211, permissions);
        } else {
            String[] permissions = new String[1];
            int check = StringDecoder.replace();
            permissions[0] = StringDecoder.replace(check * 4 % check == 0 ? "" : StringDecoder.replace("", 95), 225);
            requestPermissionAccess(10211, permissions);
        }
        // Incremented after every request, whichever branch ran.
        locationPermissionCounter++;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (CardAppSDK.isNavigationSupported() && getActivity() instanceof AppCompatActivity && ((AppCompatActivity)getActivity()).getSupportActionBar() != null) {
            ((AppCompatActivity)getActivity()).getSupportActionBar().hide();
        }
    }

    /**
     * Creates the controller only while the fragment is attached to an activity, and only once.
     */
    @Override
    public void requestData() {
        if (controller == null) {
            if (getActivity() != null)
                controller = new CardsViewController(getActivity(), this);
        }
    }
}
