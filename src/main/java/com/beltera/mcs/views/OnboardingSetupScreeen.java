/*
 * Runs a first-run setup pager for a subscriber's cards, asks for location permission and GPS,
 * sends the chosen settings through controller requests, and then leaves for the landing page.
 * onCreate and onLoadFinished call showCurrentStep, which builds the pages for the current card in
 * aowSettingItem. That list object is shared with OnboardingPagerAdapter, so every change to it
 * must be followed by notifyDataSetChanged. Taps on Next go to navigateStep, which scrolls, runs
 * the location ladder in handleLocationStep, or calls submitSettings, submitStepData or nextCard.
 * Server replies come back through onData, and any failure ends in openLandingPage.
 */
package com.beltera.mcs.views;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.beltera.mcs.R;
import com.beltera.mcs.api.MCSApiHandler;
import com.beltera.mcs.assets.AssetsSingleton;
import com.beltera.mcs.constants.OndotConstants;
import com.beltera.mcs.controller.CardsViewController;
import com.beltera.mcs.database.CardsProvider;
import com.beltera.mcs.database.CardsSharedUserProvider;
import com.beltera.mcs.views.creditwellness.program.StringDecoder;
import com.beltera.mcs.interfaces.DialogClickListener;
import com.beltera.mcs.interfaces.LocationServiceHelpClickListener;
import com.beltera.mcs.interfaces.MyLocationToggleListener;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.model.OnboardingCards;
import com.beltera.mcs.model.OnboardingControl;
import com.beltera.mcs.model.OnboardingSettingItem;
import com.beltera.mcs.sdk.internal.CardAppDeploymentConfigManager;
import com.beltera.mcs.sdk.internal.utils.AOWUtility;
import com.beltera.mcs.utils.LocationHelper;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.SystemConfig;
import com.beltera.mcs.utils.landingpagedecider.LandingPageDecider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Handles clicks on the Next and Cancel buttons itself. The loader, data and error callbacks below
 * override hooks inherited from BaseActivity; onLoadFinished and onUpdateComplete also call the
 * inherited version.
 */
public class OnboardingSetupScreeen extends BaseActivity implements View.OnClickListener {
    public static final String EXTRA_SHOULD_REFRESH = "";
    /**
     * Column projection given to the CursorLoader that onCreateLoader builds for loader id 0. It
     * is static, so every instance of the screen shares the same array.
     */
    static final String[] loaderProjection = new String[]{
            StringDecoder.substring(4, ""), StringDecoder.substring(-15, ""), StringDecoder.substring(10, ""),
            StringDecoder.substring(68, ""), StringDecoder.substring(989, ""), StringDecoder.substring(149, ""),
            StringDecoder.substring(29, ""), StringDecoder.substring(134, ""), StringDecoder.substring(15, ""),
            StringDecoder.substring(3, ""), StringDecoder.substring(23, ""), StringDecoder.substring(182, ""),
            StringDecoder.substring(88, ""), StringDecoder.substring(12, ""), StringDecoder.substring(42, ""),
            StringDecoder.substring(851, ""), StringDecoder.substring(166, ""), StringDecoder.substring(4, "")};
    /**
     * Filled by loadCardState for the card at currentCardIndex. cardRefId goes into the per-card
     * request in submitStepData.
     */
    private String cardRefId;
    /**
     * After loadCardState this holds only the last four digits, wrapped in a decoded prefix and
     * suffix. It is formatted into page text by addMyLocationItem and addTransactionItem.
     */
    private String cardNumber;
    /**
     * Display name that AssetsSingleton resolves from the card's type and group id. It is used in
     * the my-location page body.
     */
    private String cardTypeName;
    private ViewPager viewPager;
    private OnboardingPagerAdapter pagerAdapter;
    private LinearLayout buttonBar;
    private Button nextButton;
    /**
     * Set by loadCapabilities. They gate addMyLocationItem and addTransactionItem. Both flags are
     * only ever set to true, so once granted for one card they stay true for the life of the
     * activity.
     */
    private boolean readCapabilityGranted = false;
    private boolean writeCapabilityGranted = false;
    /**
     * Index of the page shown in viewPager. onPageSelected updates it and showStep resets it to 0.
     * navigateStep compares it with aowSettingItem.size() - 1 to tell whether Next is on the last
     * page.
     */
    private int currentPosition = 0;
    /**
     * Index into mCardList, moved forward only by nextCard. A value of 0 marks the first card,
     * which is the only card that gets the device-location page and the step-specific branches in
     * navigateStep.
     */
    private int currentCardIndex = 0;
    /**
     * Copies of the selected card's capability and state bitmaps, taken in loadCardState.
     * loadCapabilities reads the read and write bitmaps; submitStepData reads the enabled and
     * transaction-type bitmaps.
     */
    private int authReadBitmap;
    private int authWriteBitmap;
    private int authEnabledBitmap;
    private int authTransactionTypeBitmap;
    /**
     * Both lists are filled by loadAssets. assetList is searched by findAssetMap when the
     * transaction page is built, and capabilityAssetList is passed to isCapability.
     */
    private List assetList;
    private List capabilityAssetList;
    /**
     * Request code handed to requestPermissionAccess for the location permission request.
     */
    private int locationRequestCode = 1021;
    /**
     * Counts how many times the location help dialog was shown. As soon as it reaches 1,
     * handleLocationStep stops prompting and switches the step off instead.
     */
    private int locationRequestAttempts = 0;
    /**
     * One entry per card row returned by the cards loader. It is rebuilt from scratch on each
     * onLoadFinished.
     */
    protected ArrayList<OnboardingCards> mCardList = new ArrayList<>();
    /**
     * Pages of the pager, identified by their step code. The adapter holds this same list object,
     * so clear, add and remove made here or in the adapter change what the pager shows.
     */
    protected ArrayList<OnboardingSettingItem> aowSettingItem = new ArrayList<>();
    /**
     * Opened in buildUserInterface. It stores per-subscriber flags whose keys end with the
     * subscriber credentials.
     */
    SharedPreferences prefs;
    /**
     * Set when checkPrimaryDevice succeeds, or in onData when a save succeeds while my-location is
     * on. For cards after the first, it chooses submitStepData over submitSettings.
     */
    boolean primaryDevice = false;
    /**
     * Comes from the settings response in onData. When true, no device-location page is added, and
     * continueSetup and onLocationResolved go straight to the landing page.
     */
    private boolean skipLocationPage = false;
    private ArrayList sharedUserList = new ArrayList<>();
    /**
     * Set when openLandingPage finishes the activity itself. onLoadFinished then ignores cursor
     * results that arrive late.
     */
    private boolean finishRequested = false;
    LocationServiceSettingHelp locationHelpDialog;
    /**
     * Read from an intent extra in onCreate. When true, openLandingPage simply finishes instead of
     * asking LandingPageDecider for a page.
     */
    boolean closeOnFinish = false;

    /**
     * Checked by onLocationResolved. When true, the flow goes to the landing page instead of the
     * next card.
     */
    boolean landingRequested = false;
    /**
     * Set by disableStepControl whenever a device-location page exists. It changes which location
     * bitmap submitSettings sends and whether navigateStep submits or moves to the next card.
     */
    boolean locationStepCompleted = false;
    /**
     * Result of the last permission request as seen by onRequestPermissionsResult: 0 means no
     * denial has been recorded, 1 means denied, and 2 means denied with no rationale to show or
     * nothing granted. handleLocationStep picks its branch from this value.
     */
    private Integer permissionState = 0;
    /**
     * Checked and cleared in onReceiveActivityResult for request code 1, and cleared when the
     * location link span is clicked.
     */
    private boolean returnFromSettings;
    /**
     * Activity-level icon that the adapter hides when a my-location page shows its control.
     */
    private ImageView imageIcon;
    /**
     * Drives the GPS prompts in handleLocationStep. It goes from 0 to 1 after the first system
     * prompt, and the "later" button of the blocking dialog raises it to 2. The next call then
     * resets it and switches the step off.
     */
    private int gpsPromptCount = 0;

    /**
     * Used as the help dialog's "not now" callback. It moves on with autoAction true only when the
     * callback reports the setting as enabled.
     */
    private LocationServiceHelpClickListener locationServiceHelpListener = settingEnabled -> navigateIfGranted(settingEnabled);

    /**
     * Used as the help dialog's toggle callback. It moves on with autoAction true only when the
     * toggle reports false.
     */
    private MyLocationToggleListener locationToggleListener2 = settingEnabled -> navigateIfNotGranted(settingEnabled);

    /**
     * Dialog callback whose first button does nothing.
     */
    DialogClickListener dialogClickListener = new DialogClickListener() {
        @Override
        public void onButton1Click() {
        }
    };

    /**
     * Counts the attempt before showing, so the next handleLocationStep call disables the step
     * instead of prompting again. The dialog is built once, cannot be cancelled, and is shown only
     * while the activity is not finishing and the dialog is not already visible.
     */
    private void showLocationServiceHelp() {
        locationRequestAttempts = (locationRequestAttempts) + 1;
        if (locationHelpDialog == null) {
            locationHelpDialog = new LocationServiceSettingHelp(this, false);
            locationHelpDialog.setCancelable(false);
            locationHelpDialog.setCanceledOnTouchOutside(false);
            locationHelpDialog.setMyLocationToggleListener(locationToggleListener2);
            locationHelpDialog.callNotNowButtonClickListener(locationServiceHelpListener);
        }
        if (!isFinishing() && !locationHelpDialog.isShowing()) {
            locationHelpDialog.show();
        }
    }

    /**
     * True when system location services are off or the location permission is missing. Either one
     * is enough to send the user into handleLocationStep.
     */
    private boolean isLocationUnavailable() {
        return !LocationHelper.isLocationServicesEnabled(this) || !isLocationPermissionGranted();
    }

    /**
     * Escalation ladder for a location step. Example: the permission is missing and
     * permissionState is 0, so the permission is requested. After a permanent denial the state is
     * 2, so the help dialog opens and locationRequestAttempts becomes 1, and the next call
     * disables the step and advances. With the permission granted but GPS off, the calls go:
     * system prompt, then blocking dialog, then (after "later") reset and disable.
     */
    private void handleLocationStep(int step) {
        if (locationRequestAttempts >= 1) {
            disableStepAndAdvance(step, false);
        } else if (!isLocationPermissionGranted()) {
            if (permissionState == 0) {
                requestLocationPermission();
            } else if (permissionState == 2) {
                showLocationServiceHelp();
            } else {
                // permissionState is 1 here: denied, but the user may still be asked again.
                // autoAction true makes navigateStep skip its location checks, so the pager moves
                // on instead of looping back here.
                navigateStep(true);
            }
        } else if (gpsPromptCount == 0) {
            showAlertToEnableGPS(this);
            gpsPromptCount++;
        } else if (gpsPromptCount == 1) {
            showGpsDisabledDialog(step);
        } else {
            gpsPromptCount = 0;
            disableStepAndAdvance(step, false);
        }
    }

    /**
     * Switches off the step's control and advances with autoAction true, so navigateStep will not
     * call handleLocationStep again for the same page.
     */
    private void disableStepAndAdvance(int step, boolean granted) {
        disableStepControl(step);
        navigateStep(true);
    }

    /**
     * Step 0 shows the plain "GPS disabled" text, and any other step shows the final confirmation
     * text. The first button reopens the GPS prompt. The second button only raises gpsPromptCount,
     * so the next handleLocationStep call takes the reset-and-disable branch.
     */
    private void showGpsDisabledDialog(int step) {
        String gpsDisabledText;
        String message;
        gpsDisabledText = getResources().getString(R.string.app_global_gpsDisabledDesc_text);
        message = step != 0 ? getResources().getString(R.string.app_text_final_confirmation_to_move_next_device_setting) : gpsDisabledText;
        showBlockingMessage(
                new DialogClickListener() {
                    @Override
                    public void onButton1Click() {
                        showAlertToEnableGPS(OnboardingSetupScreeen.this);
                    }

                    @Override
                    public void onButton2Click() {
                        gpsPromptCount = gpsPromptCount + 1;
                    }
                },
                getString(R.string.app_appName_value),
                message,
                getString(R.string.app_global_gotoSettingButton_text),
                getString(R.string.app_global_later_text),
                null
        );
    }

    /**
     * Moves on only for a true result. Passing true to navigateStep bypasses its location checks.
     */
    private void navigateIfGranted(boolean granted) {
        if (!granted) return;
        navigateStep(true);
    }

    /**
     * Counterpart of navigateIfGranted: it moves on only when the toggle reports false.
     */
    private void navigateIfNotGranted(boolean granted) {
        if (granted) return;
        navigateStep(true);
    }

    /**
     * An out-of-range position returns early and leaves the previous card's fields in place.
     * Example: the card number "1234 5678" becomes "12345678", which is longer than 5, so it is
     * cut to "5678" and then wrapped in the decoded prefix and suffix. A number of 5 characters or
     * fewer is kept whole.
     */
    private void loadCardState(int position) {
        if (mCardList == null || mCardList.size() <= position) return;
        OnboardingCards selectedCard = mCardList.get(position);
        cardRefId = selectedCard.getCardRefId();
        cardNumber = selectedCard.getCardNumber();
        cardTypeName = AssetsSingleton.getCardType(getApplicationContext(), selectedCard.getCardType(), selectedCard.getCardGroupId());

        if (cardNumber != null) {
            String number = cardNumber.replace(" ", "");
            // keep only the last four digits
            if (number.length() > 5) {
                number = number.substring(number.length() - 4, number.length());
            }
            cardNumber = new StringBuilder().append(StringDecoder.decode("", 6)).append(number).append(StringDecoder.decode("", 1003)).toString();
        }

        authReadBitmap = selectedCard.getAuthReadCapabilityBitmap();
        authWriteBitmap = selectedCard.getAuthWriteCapabilityBitmap();
        authEnabledBitmap = selectedCard.getAuthEnabledBitmap();
        authTransactionTypeBitmap = selectedCard.getAuthTransactionTypeBitmap();
    }

    /**
     * Reads the feature masks supported by the app from integer resources. Each flag is granted if
     * either the write-capability check or the read-capability check passes for its decoded type
     * key; a failing check leaves the flag unchanged.
     */
    private void loadCapabilities() {
        int autherReadCapability = getResources().getInteger(R.integer.app_supportedfeature_AuthReadCapabilityBitmap_value);
        int autherWriteCapability = getResources().getInteger(R.integer.app_supportedfeature_AuthWriteCapabilityBitmap_value);
        if (isWritableCapability(authWriteBitmap, autherWriteCapability, StringDecoder.substring(675, ""))) {
            readCapabilityGranted = true;
        } else if (isReadableCapability(authReadBitmap, autherReadCapability, StringDecoder.substring(148, ""))) {
            readCapabilityGranted = true;
        }

        if (isWritableCapability(authWriteBitmap, autherWriteCapability, StringDecoder.substring(435, ""))) {
            writeCapabilityGranted = true;
        } else if (isReadableCapability(authReadBitmap, autherReadCapability, StringDecoder.substring(357, ""))) {
            writeCapabilityGranted = true;
        }
    }

    /**
     * Wraps isCapability and treats any exception, for example from a null capabilityAssetList, as
     * "not capable".
     */
    private boolean isReadableCapability(int authBitMap, int autherReadCapability, String readWriteType) {
        boolean capability = false;
        try {
            capability = isCapability(capabilityAssetList, authBitMap, autherReadCapability, readWriteType);
        } catch (Exception e) {

        }
        return capability;
    }

    /**
     * Same body as isReadableCapability; only the name of the mask parameter differs.
     */
    private boolean isWritableCapability(int authBitMap, int autherWriteCapability, String readWriteType) {
        boolean capability = false;
        try {
            capability = isCapability(capabilityAssetList, authBitMap, autherWriteCapability, readWriteType);
        } catch (Exception e) {

        }
        return capability;
    }

    /**
     * Loads the two asset lists by category. loadCapabilities and findAssetMap read these fields,
     * so their results depend on this having run; buildUserInterface calls it as its last step.
     */
    public void loadAssets() {
        assetList = AssetsSingleton.getSharedInstance().getAssetsListForCategory(getApplicationContext(), StringDecoder.decode("", 6), StringDecoder.decode("", 7), null);
        capabilityAssetList = AssetsSingleton.getSharedInstance().getAssetsListForCategory(getApplicationContext(), StringDecoder.decode("", 6), StringDecoder.decode("", 5), null);
    }

    /**
     * Inflates the screen, opens the preferences, wires the Next button and attaches an adapter
     * over the shared aowSettingItem list. The off-screen limit is taken from the item count at
     * this moment; ViewPager raises values below 1 to 1.
     */
    @Override
    public void buildUserInterface() {
        LayoutInflater li = (LayoutInflater) getSystemService(StringDecoder.substring(2809, ""));

        View view = li.inflate(R.layout.layout_onboarding_setup, null);
        setMainContent(view);
        setTitleBar(false, false, false, "");

        String preferenceName = StringDecoder.substring(69, "");

        prefs = getSharedPreferences(preferenceName, MODE_PRIVATE);

        imageIcon = (ImageView) findViewById(R.id.image_icon);

        buttonBar = ((LinearLayout) findViewById(R.id.button_bar));

        nextButton = (Button) findViewById(R.id.button_next);

        nextButton.setOnClickListener(this);

        pagerAdapter = new OnboardingPagerAdapter(this, aowSettingItem);
        viewPager = (ViewPager) findViewById(R.id.myViewPager);

        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        viewPager.setClipChildren(false);
        viewPager.addOnPageChangeListener(pageChangeListener);

        loadAssets();
    }

    /**
     * Reads closeOnFinish from the launch intent before showCurrentStep runs, so that a device
     * setting already shown can end the screen immediately through openLandingPage.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        finishRequested = false;
        if (getIntent().getBooleanExtra(StringDecoder.substring(513, ""), false)) {
            closeOnFinish = true;
        }
        showCurrentStep();
    }

    /**
     * The controller is created lazily here and in every method that sends a request. The
     * user-info request is skipped only when the intent carries the decoded flag set to false; the
     * default is true.
     */
    @Override
    public void requestData() {
        if (controller == null)
            controller = new CardsViewController(this, this);
        Intent intent = getIntent();
        if (intent.getBooleanExtra(StringDecoder.substring(171, ""), true)) {
            getUserInfo();
        }
    }

    /**
     * Shows the loading dialog, which onData or onError dismisses. getBitmapValue combines bit
     * positions 0, 1 and 11 into a single request id.
     */
    public void getUserInfo() {
        showLoadingDialog(this);
        if (controller == null)
            controller = new CardsViewController(this, this);
        Map<String, Object> requestRequirements = new HashMap<>();

        int requestId = OnDotApiUtils.getBitmapValue(new int[]{0, 1, 11});
        requestRequirements.put(StringDecoder.decode("", 7), requestId);

        controller.requestData(StringDecoder.decode("", 3), requestRequirements);
    }

    /**
     * Dispatches a controller reply by request type. The loading dialog is closed first, and a
     * null data set is ignored. requestType falls back to an empty string when the expected keys
     * are absent.
     */
    @Override
    public void onData(Map<String, Object> dataSet) {
        dismissLoadingDialog();
        String requestType;

        if (dataSet == null) return;

        Object dataObject = dataSet.get(StringDecoder.decode("", 203));
        Map data = dataObject instanceof Map ? (Map) dataObject : null;

        if (dataSet.containsKey(StringDecoder.decode("", 3))
                && dataSet.get(StringDecoder.decode("", 72)) != null) {
            requestType = dataSet.get(StringDecoder.decode("", 1247)).toString();
        } else {
            requestType = "";
        }

        // This request type triggers callRequiredApisOnAppResumeFromBackground(false) and ends
        // handling.
        if (requestType.equalsIgnoreCase(StringDecoder.decode("", 62))) {
            callRequiredApisOnAppResumeFromBackground(false);
            return;
        }
        // These two request types are acknowledged without further action.
        if (requestType.equalsIgnoreCase(StringDecoder.decode("", 3)) || requestType.equalsIgnoreCase(StringDecoder.decode("", 715))) {
            return;
        }
        // All remaining branches need the inner data map; they stop if it is missing or is not a
        // Map.
        if (data == null) return;

        // Settings reply. A non-zero status code opens the failure dialog, which leads to the
        // landing page. Each entry in the response may update skipLocationPage, and each entry
        // with a device setting triggers a navigation.
        if (requestType.equalsIgnoreCase(StringDecoder.decode("", -30))) {
            Map status = (Map) dataSet.get(StringDecoder.decode("", 102));
            if (Integer.parseInt(status.get(StringDecoder.decode("", 2989)).toString()) != 0) {
                showSaveFailureDialog();
                return;
            }
            List response = (List) dataSet.get(StringDecoder.decode("", 6));
            if (response != null && !response.isEmpty()) {
                for (Object i : response) {
                    Map settings = (Map) i;
                    if (settings != null
                            && settings.containsKey(StringDecoder.decode("", -108))
                            && settings.get(StringDecoder.decode("", 1)) != null) {
                        skipLocationPage = (Boolean) settings.get(StringDecoder.decode("", 12));
                    }

                    if (settings != null
                            && settings.containsKey(StringDecoder.decode("", 1369))
                            && settings.get(StringDecoder.decode("", 4)) != null) {
                        Map deviceSetting = (Map) settings.get(StringDecoder.decode("", 4));

                        if (deviceSetting != null
                                && deviceSetting.containsKey(StringDecoder.decode("", 825))
                                && deviceSetting.get(StringDecoder.decode("", 1715)) != null) {
                            // The device id stays empty when the setting's text is empty. An empty
                            // id is passed on to checkPrimaryDevice as it is.
                            String uniqueDeviceId = (!TextUtils.isEmpty(deviceSetting.get(StringDecoder.decode("", 102)).toString()))
                                    ? deviceSetting.get(StringDecoder.decode("", 5)).toString()
                                    : "";

                            // A primary device always continues setup. Other devices go to the
                            // landing page when the location page is skipped, and continue
                            // otherwise.
                            if (checkPrimaryDevice(uniqueDeviceId)) {
                                continueSetup();
                            } else if (skipLocationPage) {
                                openLandingPage();
                            } else {
                                continueSetup();
                            }
                        } else {
                            openLandingPage();
                        }
                    }
                }
            }
        } else if (requestType.equalsIgnoreCase(StringDecoder.decode("", 215))) {
            Map status = (Map) dataSet.get(StringDecoder.decode("", 437));
            if (Integer.parseInt(status.get(StringDecoder.decode("", 3245)).toString()) == 0) {
                if (isMyLocationEnabled()) {
                    primaryDevice = true;
                }
                submitStepData();
            } else {
                showSaveFailureDialog();
            }
        } else if (requestType.equalsIgnoreCase(StringDecoder.decode("", 165))) {
            dismissLoadingDialog();
            if (dataSet.containsKey(StringDecoder.decode("", 85))) {
                Map phonePrefDataSet = (Map) dataSet.get(StringDecoder.decode("", -36));
                int result = Integer.parseInt(phonePrefDataSet.get(StringDecoder.decode("", 107)).toString());

                if (result == -1 || result == 2) {
                    showSaveFailureDialog();
                } else if (result == 0) {
                    onLocationResolved();
                }
            }
        }
    }

    /**
     * Starts the location service only when the my-location toggle is on, records the
     * device-location prompt, and then picks the landing page or the next card.
     */
    private void onLocationResolved() {
        if (isMyLocationEnabled()) {
            startLocationService(false, true);
        }
        persistDeviceLocationPrompt();
        if (landingRequested) {
            openLandingPage();
        } else if (skipLocationPage) {
            openLandingPage();
        } else {
            nextCard();
        }
    }

    /**
     * Also sets primaryDevice. It only ever sets the field to true, never back to false.
     */
    private boolean checkPrimaryDevice(String uniqueDeviceId) {
        boolean isPrimary = AOWUtility.isPrimaryDevice(this, uniqueDeviceId);
        if (isPrimary) {
            primaryDevice = true;
        }
        return isPrimary;
    }

    /**
     * Shows the card-less page set (index -1) only when the device setting was never shown, the
     * location page is not skipped and the subscriber location feature is on. Every other case
     * goes to the landing page.
     */
    private void continueSetup() {
        if (!isDeviceSettingShown() && !skipLocationPage) {
            if (isSubscriberLocationPageToBeShown())
                showStep(-1);
            else {
                openLandingPage();
            }
        } else {
            openLandingPage();
        }
    }

    private boolean isDeviceSettingShown() {
        return AOWUtility.isDeviceSettingAlreadyShown(this);
    }

    /**
     * The key ends with the subscriber credentials, so the flag is kept per subscriber. apply()
     * writes asynchronously.
     */
    private void saveSubscriberFlag() {
        prefs.edit().putBoolean(new StringBuilder().append(StringDecoder.substring(371, ""))
                .append(MCSUserModel.getSharedInstance(this).getUniqueSubscriberCredentials()).toString(), true).apply();
    }

    public boolean isSubscriberLocationPageToBeShown() {
        return SystemConfig.getSharedInstance(this).isFeatureEnable(StringDecoder.substring(3009, ""));
    }

    /**
     * Without closeOnFinish, LandingPageDecider picks the next page and its callback calls
     * launchLandingPage. With closeOnFinish, finishRequested is set first, so loader results that
     * arrive during finish are ignored.
     */
    private void openLandingPage() {
        if (!closeOnFinish) {
            showLoadingDialog(this);
            LandingPageDecider.getInstance(MCSApiHandler.getSharedInstance()).decideNextPage(this, true, (page, virtualCard) -> launchLandingPage(page, virtualCard));
        } else {
            finishRequested = true;
            finish();
        }
    }

    /**
     * The empty body without super means Back does nothing; the screen can only be left through
     * the setup flow or the cancel path.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Rebuilds every page on return. applyLocationLink then reflects permission or GPS changes the
     * user made outside the app.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Next passes autoAction false, so location checks apply to a deliberate tap. Cancel skips the
     * remaining setup.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.button_next) {
            navigateStep(false);
        } else if (v.getId() == R.id.button_cancel) {
            openLandingPage();
        }
    }

    /**
     * The third extra is true only when the decider returned UNMANAGED_INFO. CLEAR_TOP together
     * with finish() keeps this screen out of the back stack.
     */
    private void launchLandingPage(LandingPageDecider.NextPage nextPage, boolean virtualCard) {
        dismissLoadingDialog();
        Intent landingPageIntent = OnDotAppUtils.getLandingPageIntent(this);
        landingPageIntent.putExtra(StringDecoder.decode("", 555), true);
        landingPageIntent.putExtra(StringDecoder.decode("", 1715), true);
        landingPageIntent.putExtra(StringDecoder.decode("", 5), nextPage == LandingPageDecider.NextPage.UNMANAGED_INFO);

        landingPageIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(landingPageIntent);
        finish();
    }

    /**
     * Only loader id 0 is served; other ids get null. A non-empty reference id from the extras
     * narrows the query to one card, otherwise all rows at the built URI are loaded.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        if (id == 0) {
            String selection = null;

            Intent intent = getIntent();
            if (intent.hasExtra(StringDecoder.decode("", 102))) {
                Bundle bundle = getIntent().getExtras();

                String newRefId = bundle.getString(StringDecoder.decode("", 196), null);
                if (!TextUtils.isEmpty(newRefId)) {
                    selection = new StringBuilder().append(StringDecoder.decode("", 50)).append(newRefId).toString();
                }
            }

            Uri uri = Uri.parse(new StringBuilder().append(CardsProvider.CONTENT_URI).append(StringDecoder.decode("", 23))
                    .append(4)
                    .toString());
            return new CursorLoader(this, uri, loaderProjection,
                    selection, null, null);
        }

        return null;
    }

    /**
     * A null cursor, or one arriving after finishRequested, is ignored. The cursor is not closed
     * here because the loader manages it.
     */
    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        super.onLoadFinished(loader, cursor);
        if (cursor == null || finishRequested) return;

        if (loader.getId() == 0) {
            if (mCardList == null) {
                mCardList = new ArrayList<>();
            }
            // The list is rebuilt rather than appended to, so a reload does not duplicate cards.
            mCardList.clear();
            while (cursor.moveToNext()) {
                String refId = cursor.getString(cursor.getColumnIndex(StringDecoder.substring(96, "")));
                String cardNo = cursor.getString(cursor.getColumnIndex(StringDecoder.substring(36, "")));
                String cardImage = cursor.getString(cursor.getColumnIndex(StringDecoder.substring(5, "")));
                int authEnabled = cursor.getInt(cursor.getColumnIndex(StringDecoder.substring(4, "")));
                int alertEnabled = cursor.getInt(cursor.getColumnIndex(StringDecoder.substring(8, "")));
                String followMeValue = cursor.getString(cursor.getColumnIndex(StringDecoder.substring(3, "")));
                // The follow-me flag is true only for a non-null value that matches the decoded
                // text, ignoring case.
                boolean followMeEnabled = followMeValue != null && followMeValue.equalsIgnoreCase(StringDecoder.substring(6, ""));
                int authRead = cursor.getInt(cursor.getColumnIndex(StringDecoder.substring(127, "")));
                int authWrite = cursor.getInt(cursor.getColumnIndex(StringDecoder.substring(305, "")));
                int alertRead = cursor.getInt(cursor.getColumnIndex(StringDecoder.substring(1961, "")));
                int alertWrite = cursor.getInt(cursor.getColumnIndex(StringDecoder.substring(5, "")));
                int primaryBitmap = cursor.getInt(cursor.getColumnIndex(StringDecoder.substring(3, "")));
                OnboardingCards cards = new OnboardingCards();
                cards.setCardRefId(refId);
                cards.setCardNumber(cardNo);
                cards.setAuthEnabledBitmap(authEnabled);
                cards.setAlertEnabledBitmap(alertEnabled);
                cards.setFollowMeEnabled(followMeEnabled);
                cards.setAuthReadCapabilityBitmap(authRead);
                cards.setAuthWriteCapabilityBitmap(authWrite);
                cards.setAuthTransactionTypeBitmap(cursor.getInt(cursor.getColumnIndex(StringDecoder.substring(5, ""))));
                cards.setPrimaryBitmap(primaryBitmap);
                cards.setCardType(cursor.getString(cursor.getColumnIndex(StringDecoder.substring(2457, ""))));
                cards.setAlertReadCapabilityBitmap(alertRead);
                cards.setAlertWriteCapabilityBitmap(alertWrite);
                // An empty or null image is stored as "" so later readers do not see null.
                cards.setCardImage(TextUtils.isEmpty(cardImage) ? "" : cardImage);
                mCardList.add(cards);
            }
            showCurrentStep();
        }
    }

    /**
     * Runs from both onCreate and onLoadFinished. While the device setting has not been shown yet,
     * it saves the subscriber flag and shows the current card; otherwise it leaves for the landing
     * page.
     */
    private void showCurrentStep() {
        dismissLoadingDialog();
        if (!isDeviceSettingShown()) {
            saveSubscriberFlag();

            showStep(currentCardIndex);
        } else {
            openLandingPage();
        }
    }

    /**
     * The single OK button goes to the landing page, so any save failure ends the onboarding.
     */
    private void showSaveFailureDialog() {
        DialogClickListener listener = new DialogClickListener() {

            @Override
            public void onButton1Click() {
                openLandingPage();
            }
        };

        showBlockingMessage(listener, getString(R.string.app_appName_value),
                getString(R.string.onbaording_settings_save_failure_bodydescription1_text),
                getString(R.string.app_global_ok_text), null, null);
    }

    /**
     * Example with 3 cards: index 1 becomes 2 and showStep(2) runs; on the next call 2 == size -
     * 1, so the landing page opens. An empty list goes to the landing page at once.
     */
    private void nextCard() {
        if (mCardList.isEmpty() || mCardList.size() - 1 == currentCardIndex) {
            openLandingPage();
        } else {
            if (mCardList.size() - 1 > currentCardIndex) {
                currentCardIndex = currentCardIndex + 1;
            }
            showStep(currentCardIndex);
        }
    }

    /**
     * Any index other than 0, including -1, resets the pager to its first page. A negative index
     * skips loading card fields and capabilities, which is how continueSetup shows pages without a
     * card.
     */
    private void showStep(int index) {
        dismissLoadingDialog();
        buttonBar.setVisibility(View.VISIBLE);
        if (index != 0) {
            currentPosition = 0;
            viewPager.setCurrentItem(currentPosition, true);
        }
        if (index >= 0) {
            loadCardState(index);
            loadCapabilities();
        }

        rebuildSettingItems();
        pagerAdapter.notifyDataSetChanged();
    }

    /**
     * Keeps only the device-location page; the my-location and transaction pages are added later
     * by addLocationItemsAndRefresh.
     */
    private void rebuildSettingItems() {
        aowSettingItem.clear();
        addDeviceLocationItem();
        pagerAdapter.notifyDataSetChanged();
    }

    /**
     * Added only for the first card, when the location page is not skipped and the device setting
     * was not shown before. The page uses step code 2 with one control, and Next is enabled so the
     * user can move on.
     */
    private void addDeviceLocationItem() {
        if (currentCardIndex <= 0 && !skipLocationPage && !isDeviceSettingShown()) {
            OnboardingSettingItem item = new OnboardingSettingItem(2,
                    R.drawable.aow_device_location_icon,
                    getResources().getString(R.string.onbaording_devicelocation_pagedescription_text),
                    getResources().getString(R.string.onbaording_devicelocation_bodydescription1_text),
                    getResources().getString(R.string.onbaording_devicelocation_bodydescription2_text));
            OnboardingControl control = new OnboardingControl(-1,
                    getResources().getString(R.string.onbaording_devicelocation_control_swtich_title_text),
                    null, true);
            item.addControls(control);
            aowSettingItem.add(item);
            nextButton.setEnabled(true);
            nextButton.setClickable(true);
            // Records the prompt right away if the control reports enabled.
            persistDeviceLocationPrompt();
        }
    }

    /**
     * Example: one device-location page, so the last page is position 0. On card 0 with the toggle
     * on and GPS off, a tap on Next calls handleLocationStep(2). With autoAction true the same
     * state calls submitSettings instead, which keeps the dialog callbacks from looping.
     */
    private void navigateStep(boolean autoAction) {
        if ((currentPosition) == (aowSettingItem.size() - 1)) {
            if (currentCardIndex == 0) {
                if ((aowSettingItem.get((currentPosition))).getCurrentStep() == 2) {
                    if (!(autoAction) && hasDeviceLocationEnabled() && isLocationUnavailable()) {
                        handleLocationStep(2);
                    } else {
                        submitSettings();
                    }
                } else if ((aowSettingItem.get(currentPosition)).getCurrentStep() == 0) {
                    if (!(autoAction) && isMyLocationEnabled() && isLocationUnavailable()) {
                        handleLocationStep(0);
                    } else
                        submitSettings();
                } else {
                    // A last page that is neither a location page nor step 0 submits if the step-3
                    // control is on. Otherwise it moves to the next card, unless the location step
                    // was already completed.
                    if (hasDeviceLocationEnabled() || isUnmanagedControlEnabled()) {
                        if (isUnmanagedControlEnabled()) {
                            submitSettings();
                        } else {
                            nextCard();
                        }
                    } else {
                        if (locationStepCompleted) {
                            submitSettings();
                        } else
                            nextCard();
                    }
                }
            } else {
                // For cards after the first, primary devices skip the location save and send the
                // per-card data directly.
                if (primaryDevice) {
                    submitStepData();
                } else
                    submitSettings();
            }
        } else {
            // Before the last page, location pages are checked only on a deliberate tap; otherwise
            // the pager scrolls one page right.
            if ((aowSettingItem.get(currentPosition)).getCurrentStep() == 2) {
                if (!(autoAction) && isLocationUnavailable() && hasDeviceLocationEnabled()) {
                    handleLocationStep(aowSettingItem.get(currentPosition).getCurrentStep());
                } else
                    viewPager.arrowScroll(View.FOCUS_RIGHT);
            } else if ((aowSettingItem.get(currentPosition)).getCurrentStep() == 0) {
                if (!(autoAction) && isLocationUnavailable() && isMyLocationEnabled()) {
                    handleLocationStep(aowSettingItem.get(currentPosition).getCurrentStep());
                } else
                    viewPager.arrowScroll(View.FOCUS_RIGHT);
            } else
                viewPager.arrowScroll(View.FOCUS_RIGHT);
        }
    }

    /**
     * Sends the app token and device id along with a location bitmap chosen from the two toggles.
     * Both on gives bits 8 and 11. My-location only gives 8 and 11 when the location step is
     * completed, else just 8. Device-location only gives 11. Neither gives 11 when completed, else
     * no save at all, and submitStepData runs directly.
     */
    private void submitSettings() {
        showLoadingDialog(this);
        Map<String, Object> requestRequirements = new HashMap<>();
        Map<String, Object> requestParams = new HashMap<>();

        String deviceUniqueId = OnDotApiUtils.getDeviceUniqueId(this);

        Map<String, Object> appIds = new HashMap<>();
        appIds.put(StringDecoder.decode("", 21), CardAppDeploymentConfigManager.getInstance().getCardAppDeploymentConfiguration().getAppToken());
        appIds.put(StringDecoder.decode("", 49), deviceUniqueId);
        requestParams.put(StringDecoder.decode("", 1705), appIds);

        int locationControlBitmap;
        if (isMyLocationEnabled() && hasDeviceLocationEnabled()) {
            locationControlBitmap = OnDotApiUtils.getBitmapValue(new int[]{8, 11});
            requestParams.put(StringDecoder.decode("", -26), true);
        } else if (isMyLocationEnabled() && !hasDeviceLocationEnabled()) {
            if (locationStepCompleted) {
                locationControlBitmap = OnDotApiUtils.getBitmapValue(new int[]{8, 11});
                requestParams.put(StringDecoder.decode("", 112), true);
            } else {
                locationControlBitmap = OnDotApiUtils.getBitmapValue(new int[]{8});
            }
        } else if (!isMyLocationEnabled() && hasDeviceLocationEnabled()) {
            locationControlBitmap = OnDotApiUtils.getBitmapValue(new int[]{11});
            requestParams.put(StringDecoder.decode("", 297), true);
        } else if ((!isMyLocationEnabled() && !hasDeviceLocationEnabled())) {
            if (locationStepCompleted) {
                locationControlBitmap = OnDotApiUtils.getBitmapValue(new int[]{11});
                requestParams.put(StringDecoder.decode("", 1403), true);
            } else {
                submitStepData();
                return;
            }
        } else {
            submitStepData();
            return;
        }

        requestRequirements.put(StringDecoder.decode("", 25), locationControlBitmap);
        requestRequirements.put(StringDecoder.decode("", 3), requestParams);
        if (controller == null)
            controller = new CardsViewController(this, this);

        controller.requestData(StringDecoder.decode("", 935), requestRequirements);
    }

    /**
     * True if any step-0 page has its first control on. Each step-0 page must carry at least one
     * control, or get(0) throws.
     */
    private boolean isMyLocationEnabled() {
        boolean enabled = false;
        for (OnboardingSettingItem i : aowSettingItem) {
            if ((i).getCurrentStep() == 0) {
                if ((((OnboardingControl) (i.getControls().get(0)))).isEnabled())
                    enabled = true;
            }
        }
        return enabled;
    }

    /**
     * Same test for step-2 (device-location) pages.
     */
    private boolean hasDeviceLocationEnabled() {
        boolean enabled = false;
        for (OnboardingSettingItem i : aowSettingItem) {
            if ((i).getCurrentStep() == 2) {
                if ((((OnboardingControl) (i.getControls().get(0)))).isEnabled())
                    enabled = true;
            }
        }
        return enabled;
    }

    /**
     * Same test for step-3 pages; their control decides whether submitStepData sends anything.
     */
    private boolean isUnmanagedControlEnabled() {
        boolean enabled = false;
        for (OnboardingSettingItem i : aowSettingItem) {
            if ((i).getCurrentStep() == 3) {
                if ((((OnboardingControl) (i.getControls().get(0)))).isEnabled())
                    enabled = true;
            }
        }
        return enabled;
    }

    /**
     * Switches off the first control of pages with the given step. It also marks the location step
     * completed whenever a step-2 page exists, whatever step was passed in.
     */
    private void disableStepControl(int step) {
        for (OnboardingSettingItem i : aowSettingItem) {
            if (i.getCurrentStep() == step) {
                (i.getControls().get(0)).setEnabled(false);
            }
            if (i.getCurrentStep() == 2) {
                locationStepCompleted = true;
            }
        }
        pagerAdapter.notifyDataSetChanged();
    }

    /**
     * Sends per-card data only when pages exist and the step-3 control is on; otherwise it goes to
     * the next card. The request carries the card reference id and a request id made from bit 6.
     * Bit values are added up, so the bit positions of controls are expected to be distinct.
     */
    private void submitStepData() {
        if (!aowSettingItem.isEmpty() && isUnmanagedControlEnabled()) {
            showLoadingDialog(this);
            Map<String, Object> requestRequirements = new HashMap<>();
            requestRequirements.put(StringDecoder.decode("", 1305), cardRefId);
            int requestIdBitmap = OnDotApiUtils.getBitmapValue(new int[]{6});
            requestRequirements.put(StringDecoder.decode("", 114), requestIdBitmap);

            int settingsBitmap = 0;
            int statusBitmap = 0;

            Map<String, Object> requestParams = new HashMap<>();
            for (OnboardingSettingItem i : aowSettingItem) {
                // step 0 is my location
                if (i.getCurrentStep() == 0) {
                    // Each step-0 control adds its bit to the settings bitmap. The enabled value
                    // is stored under one key, so with several controls the last one wins.
                    for (Object r : i.getControls()) {
                        OnboardingControl cr = (OnboardingControl) r;
                        settingsBitmap += OnDotApiUtils.getBitmapValue(new int[]{cr.getBitPos()});
                        requestParams.put(StringDecoder.decode("", 1113), cr.isEnabled());
                    }
                }
                // step 1 is the transaction controls
                if (i.getCurrentStep() == 1) {
                    int cBitmap = OnDotApiUtils.getBitmapValue(new int[]{3});
                    settingsBitmap += cBitmap;

                    // Starts from the card's current transaction-type bitmap. A control that is
                    // switched on clears its bit position and one that is switched off sets it.
                    int updateAuthTransactionTypeBitmap = authTransactionTypeBitmap;

                    boolean isMobileTurnedOn = false;
                    for (OnboardingControl cr : i.getControls()) {
                        if (cr.isEnabled()) {
                            isMobileTurnedOn = true;
                            updateAuthTransactionTypeBitmap = OnDotApiUtils.setFlagOff(updateAuthTransactionTypeBitmap, new int[]{cr.getBitPos()});
                        } else {
                            updateAuthTransactionTypeBitmap = OnDotApiUtils.setFlagOn(updateAuthTransactionTypeBitmap, new int[]{cr.getBitPos()});
                        }
                    }

                    requestParams.put(StringDecoder.decode("", -65), updateAuthTransactionTypeBitmap);

                    // Status bit 3 is set when any transaction control is on. It is also set when
                    // the new bitmap is non-zero and the card already had bit 3 in its enabled
                    // bitmap.
                    if (isMobileTurnedOn) {
                        statusBitmap += OnDotApiUtils.getBitmapValue(new int[]{3});
                    } else if (updateAuthTransactionTypeBitmap > 0 && OnDotApiUtils.isFlagSet(authEnabledBitmap, 3)) {
                        statusBitmap += OnDotApiUtils.getBitmapValue(new int[]{3});
                    }
                }
            }
            requestParams.put(StringDecoder.decode("", -75), settingsBitmap);
            requestParams.put(StringDecoder.decode("", 73), statusBitmap);
            requestRequirements.put(StringDecoder.decode("", -59), requestParams);
            if (controller == null)
                controller = new CardsViewController(this, this);
            controller.requestData(StringDecoder.decode("", 34), requestRequirements);
        } else {
            nextCard();
        }
    }

    /**
     * Android 10 asks for two permissions in one request and other versions for one; the result
     * arrives in onRequestPermissionsResult.
     */
    private void requestLocationPermission() {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            requestPermissionAccess(locationRequestCode, new String[]{StringDecoder.decode("", 4), StringDecoder.decode("", -74)});
        } else {
            requestPermissionAccess(locationRequestCode, new String[]{StringDecoder.decode("", 1083)});
        }
    }

    /**
     * A grant result of 0 means granted and -1 denied. Example: both permissions denied gives
     * fineAccepted and coarseAccepted false, so permissionState ends at 2. When the request is
     * cancelled, the permissions array is empty and the state stays as it was. Exceptions are
     * swallowed.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        try {
            super.onRequestPermissionsResult(requestCode, permissions,
                    grantResults);

            boolean coarseAccepted = false, fineAccepted = false;

            for (int index = 0; index < permissions.length; index++) {
                String permission = permissions[index];

                if ((permission
                        .equalsIgnoreCase(StringDecoder.substring(14, "")) || permission
                        .equalsIgnoreCase(StringDecoder.substring(3721, "")))
                        && grantResults[index] == 0) {
                    fineAccepted = true;
                }
                if (permission
                        .equalsIgnoreCase(StringDecoder.substring(97, ""))
                        && grantResults[index] == 0) {
                    coarseAccepted = true;
                }
            }

            // With both permissions granted but services off, the user is sent to the location
            // settings; otherwise the pages are refreshed so the link text disappears.
            if (fineAccepted && coarseAccepted) {
                if (!LocationHelper.isLocationServicesEnabled(this))
                    manuallyChangeLocationSetting(this);
                else if (pagerAdapter != null) {
                    pagerAdapter.notifyDataSetChanged();
                }
            } else {
                for (int index = 0; index < permissions.length; index++) {
                    String permission = permissions[index];
                    if (grantResults[index] == -1) {
                        permissionState = 1;

                        // denied with "never ask again", or no location permission granted at all
                        if (!shouldShowRequestPermissionRationale(permission) || (!fineAccepted && !coarseAccepted)) {
                            permissionState = 2;
                        }
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Any controller error ends like a failed save: the failure dialog leads to the landing page.
     */
    @Override
    public void onError() {
        dismissLoadingDialog();
        showSaveFailureDialog();
    }

    /**
     * Nothing is cleared here, so mCardList keeps the rows from the last load.
     */
    @Override
    public void onLoaderReset(Loader<Cursor> loader) {


    }

    /**
     * Only logs a debug message after the inherited handling.
     */
    @Override
    public void onUpdateComplete(String s) {
        super.onUpdateComplete(s);
        logger.debug("", StringDecoder.substring(29, ""));
    }

    /**
     * Selecting a page runs the location ladder when that page's toggle is on and location is
     * unavailable. Swiping onto such a page therefore prompts just as tapping Next does.
     */
    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            currentPosition = position;
            if (aowSettingItem.get(position).getCurrentStep() == 0) {
                if (isLocationUnavailable() && isMyLocationEnabled()) {
                    handleLocationStep(aowSettingItem.get(currentPosition).getCurrentStep());
                }
            } else if (aowSettingItem.get(position).getCurrentStep() == 2) {
                if (isLocationUnavailable() && hasDeviceLocationEnabled()) {
                    handleLocationStep(aowSettingItem.get(currentPosition).getCurrentStep());
                }
            }
        }
    };

    /**
     * For request code 1 with returnFromSettings set, the first card refetches user info and later
     * cards resend their settings; otherwise the pages are simply refreshed. Other request codes
     * only clear the resumed-from-settings flag.
     */
    @Override
    public void onReceiveActivityResult(int requestCode, int resultCode, Intent data) {
        super.onReceiveActivityResult(requestCode, resultCode, data);

        if (requestCode == 1) {
            if (returnFromSettings) {
                returnFromSettings = false;
                if (currentCardIndex == 0) {
                    getUserInfo();
                } else {
                    if (primaryDevice) {
                        submitStepData();
                    } else
                        submitSettings();
                }
            } else {
                if (pagerAdapter != null) {
                    pagerAdapter.notifyDataSetChanged();
                }
            }
        } else if (OndotConstants.isResumedFromSetting()) {
            OndotConstants.setResumedFromSetting(false);
        }
    }

    /**
     * Only when the device-location control is on: it reads a per-subscriber flag and, if that is
     * false, writes a per-subscriber flag as true.
     */
    private void persistDeviceLocationPrompt() {
        if (hasDeviceLocationEnabled()) {
            if (!prefs.getBoolean(StringDecoder.substring(6, "") + MCSUserModel.getSharedInstance(this).getUniqueSubscriberCredentials(), false)) {
                prefs.edit().putBoolean(StringDecoder.substring(4, "") + MCSUserModel.getSharedInstance(this).getUniqueSubscriberCredentials(), true).apply();
            }
        }
    }

    /**
     * Builds one page per item of the shared list. Its helpers also add and remove pages in
     * aowSettingItem and read the activity's card and capability fields, so it must stay an inner
     * class.
     */
    public class OnboardingPagerAdapter extends PagerAdapter {
        Context context;
        List items;

        public OnboardingPagerAdapter(Context context, List items) {
            super();
            this.context = context;
            this.items = items;
        }

        /**
         * Makes ViewPager destroy and recreate every page on each notifyDataSetChanged, so
         * switches and texts always match the current model at the cost of a full rebuild.
         */
        @Override
        public int getItemPosition(Object object) {
            // every page is recreated on notifyDataSetChanged()
            return PagerAdapter.POSITION_NONE;
        }

        /**
         * Inflates one page, fills its icon, bank logo and texts, and adds one switch row per
         * control. The page view itself is the key returned to ViewPager.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(StringDecoder.decode("", 6));
            View item = inflater.inflate(R.layout.layout_onboarding_setup_item, null);

            OnboardingSettingItem pageInfoObject = (OnboardingSettingItem) items.get(position);
            ImageView pageImage = (ImageView) item.findViewById(R.id.image_icon);
            pageImage.setVisibility(View.VISIBLE);
            ImageView logoImage = (ImageView) item.findViewById(R.id.logo);
            TextView staticDescriptionText1 = (TextView) item.findViewById(R.id.text_control_body_desc1);
            TextView staticDescriptionText2 = (TextView) item.findViewById(R.id.text_control_body_desc2);
            ImageView markImage = (ImageView) item.findViewById(R.id.marker);
            RelativeLayout layoutImage = (RelativeLayout) item.findViewById(R.id.layout_image);

            // The icon is set only for a positive resource id. Device-location pages keep the
            // image background, other pages clear it, and the marker is hidden in both cases.
            if (pageInfoObject.getResPageIcon() > 0) {
                pageImage.setImageResource(pageInfoObject.getResPageIcon());
                if (pageInfoObject.getCurrentStep() == 2) {
                    markImage.setVisibility(View.GONE);
                    pageImage.setVisibility(View.VISIBLE);
                } else {
                    layoutImage.setBackground(null);
                    markImage.setVisibility(View.GONE);
                }
            }

            String bankGroupId = getApplicationContext().getString(R.string.app_default_group_id);

            String bankLogoUrl = AssetsSingleton.getSharedInstance().getBrandingUrl(context, getString(R.string.app_login_bankLogoImage_value), bankGroupId);

            // The logo is fetched only when the branding URL is not empty, and it is applied only
            // if a bitmap comes back.
            if (!bankLogoUrl.equalsIgnoreCase("")) {

                Bitmap bankLogo = getBrandingImages(AssetsSingleton.getSharedInstance().getBrandingUrl(context, getString(R.string.app_login_bankLogoImage_value), bankGroupId));
                if (bankLogo != null) {
                    logoImage.setImageBitmap(bankLogo);
                }
            }

            if (pageInfoObject.getBodyDescription1() != null) {
                staticDescriptionText1.setText(pageInfoObject.getBodyDescription1());
            }

            // The second description is made visible only when present; otherwise the layout's
            // default visibility stays.
            if (pageInfoObject.getBodyDescription2() != null) {
                staticDescriptionText2.setVisibility(View.VISIBLE);
                staticDescriptionText2.setText(pageInfoObject.getBodyDescription2());
            }

            LinearLayout controlSwitchLayoutBase = (LinearLayout) item.findViewById(R.id.control_switch_layout_container);


            List<OnboardingControl> switchControlArrays = pageInfoObject.getControls();
            if ((switchControlArrays != null) && !switchControlArrays.isEmpty()) {

                for (Object i : switchControlArrays) {
                    OnboardingControl controlItem = (OnboardingControl) i;

                    LayoutInflater controlLayoutInflater = (LayoutInflater) context.getSystemService(StringDecoder.decode("", 6));
                    View controlLayout = controlLayoutInflater.inflate(R.layout.layout_onboarding_setup_controls_switch, null);
                    LinearLayout controlSingleLayout = (LinearLayout) controlLayout.findViewById(R.id.control_switch_layout);

                    CheckBox switchControl = (CheckBox) controlLayout.findViewById(R.id.toggle);
                    ((TextView) controlLayout.findViewById(R.id.toggleLabel)).setText(fromHtml(controlItem.getDisplayLabel()));

                    TextView controlOffStatusTextView = (TextView) controlLayout.findViewById(R.id.text_off_description);
                    controlSingleLayout.setBackgroundColor(Color.TRANSPARENT);

                    if (controlItem.getOffStatusDescription() != null) {
                        controlOffStatusTextView.setText(fromHtml(controlItem.getOffStatusDescription()));
                    }

                    // An enabled my-location control may show the location-services link; a
                    // disabled one hides the activity icon.
                    if (pageInfoObject.getCurrentStep() == 0) {
                        if (controlItem.isEnabled()) {
                            applyLocationLink(controlOffStatusTextView);
                        }
                        else {
                            imageIcon.setVisibility(View.INVISIBLE);
                            pageImage.setVisibility(View.VISIBLE);
                        }
                    }

                    // The listener is detached before setChecked so that restoring the state
                    // during a rebuild does not call applyToggleState, which can add or remove
                    // pages.
                    switchControl.setOnCheckedChangeListener(null);
                    switchControl.setChecked(controlItem.isEnabled());
                    switchControl.setOnCheckedChangeListener((buttonView, isChecked) -> applyToggleState(controlItem, controlSingleLayout, controlOffStatusTextView, pageInfoObject, pageImage, buttonView, isChecked));

                    controlSwitchLayoutBase.addView(controlLayout);

                    LinearLayout.LayoutParams switchLayoutParams = (LinearLayout.LayoutParams) controlSingleLayout.getLayoutParams();
                    // Sets a top margin of 3 pixels on each switch row.
                    switchLayoutParams.setMargins(0, 3, 0, 0);
                    controlSingleLayout.setLayoutParams(switchLayoutParams);
                }
            }

            // Index 0 puts the page first among the container's children; ViewPager positions
            // pages itself.
            container.addView(item, 0);

            return item;
        }

        /**
         * Removal errors are swallowed so that a rebuild does not crash when a page view is
         * already gone.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            try {
                container.removeView((View) object);
            } catch (Exception e) {

            }
        }

        /**
         * Returns 0 when no list is attached.
         */
        @Override
        public int getCount() {
            int itemSize = 0;
            if (items != null) {
                itemSize = items.size();
            }
            return itemSize;
        }

        /**
         * Works because instantiateItem returns the page view itself as the key.
         */
        @Override
        public boolean isViewFromObject(View v, Object o) {
            return v == o;
        }

        /**
         * Flag 0 is the legacy HTML mode; this two-argument overload requires API 24 or later.
         */
        public Spanned fromHtml(String source) {
            return Html.fromHtml(source, 0);
        }

        /**
         * Writes the switch state back to the model, which the is...Enabled checks read later.
         * Turning on a step-3 control appends the my-location and transaction pages, and turning
         * it off removes them.
         */
        private void applyToggleState(OnboardingControl control, LinearLayout controlLayout, TextView statusDescription, OnboardingSettingItem pageObject, ImageView pageImage, CompoundButton buttonView, boolean isChecked) {

            control.setEnabled(isChecked);
            controlLayout.setBackgroundColor(Color.TRANSPARENT);

            if (isChecked) {
                statusDescription.setVisibility(View.GONE);
                if (pageObject.getCurrentStep() == 0) {
                    applyLocationLink(statusDescription);
                    imageIcon.setVisibility(View.INVISIBLE);
                    pageImage.setVisibility(View.VISIBLE);
                } else if (pageObject.getCurrentStep() == 3) {
                    addLocationItemsAndRefresh();
                }
            } else {
                if (pageObject.getCurrentStep() == 3) {
                    removeLocationItems();
                }
                statusDescription.setVisibility(View.GONE);
            }
        }

        /**
         * The link text must occur inside the body text: indexOf returns -1 when it doesn't, and
         * setSpan then throws. LinkMovementMethod makes the span clickable, and the transparent
         * highlight hides the press colour.
         */
        private void applyLocationLink(TextView statusDescription) {
            if (isLocationUnavailable()) {

                String locationBody3 = OnboardingSetupScreeen.this.getString(R.string.onbaording_mylocation_bodydescription2_text);
                String locationServiceLinkText = OnboardingSetupScreeen.this.getString(R.string.onbaording_location_services_link);

                SpannableString spannable = new SpannableString(locationBody3);
                spannable.setSpan(new ForegroundColorSpan(loadColorFromAttribRes(R.attr.color_attr_app_hyperlink)), locationBody3.indexOf(locationServiceLinkText), locationBody3.indexOf(locationServiceLinkText) + locationServiceLinkText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                LocationLinkSpan mySpan = new LocationLinkSpan(locationServiceLinkText);
                spannable.setSpan(mySpan, locationBody3.indexOf(locationServiceLinkText), locationBody3.indexOf(locationServiceLinkText) + locationServiceLinkText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                statusDescription.setText(spannable);
                statusDescription.setHighlightColor(Color.TRANSPARENT);
                statusDescription.setMovementMethod(LinkMovementMethod.getInstance());
                statusDescription.setVisibility(View.VISIBLE);
            } else {
                statusDescription.setVisibility(View.GONE);
            }
        }

        /**
         * Returns the first asset whose name field matches, ignoring case, or null when nothing
         * matches or the list is null or empty. Each entry must be a HashMap with a non-null name
         * value.
         */
        private HashMap findAssetMap(String assetName) {
            List assets = assetList;
            if (assets != null && !assets.isEmpty()) {
                for (Iterator iterator = assetList.iterator(); iterator.hasNext(); ) {
                    HashMap asset = (HashMap) iterator.next();
                    if (((asset).get(StringDecoder.decode("", 68))).toString().equalsIgnoreCase(assetName)) {

                        return asset;
                    }
                }
            }

            return null;
        }

        /**
         * Returns the list index of the first page with the given step code, or -1 when there is
         * none.
         */
        private int indexOfStep(int step) {
            int index = -1;
            int i = -1;
            for (Object rsi : aowSettingItem) {
                OnboardingSettingItem r = (OnboardingSettingItem) rsi;
                i++;
                if (r.getCurrentStep() == step) {
                    index = i;
                    break;
                }
            }
            return index;
        }

        /**
         * Added only when the read capability was granted. The page body is formatted with the
         * card type name and the masked card number.
         */
        private void addMyLocationItem() {

            if (readCapabilityGranted) {
                int resImage = R.drawable.aow_my_location_icon;
                String description = getResources().getString(
                        R.string.onbaording_mylocation_pagedescription_text);

                String description1 = String.format(
                        getResources().getString(
                                R.string.onbaording_mylocation_bodydescription1_text), cardTypeName, cardNumber);

                OnboardingSettingItem item = new OnboardingSettingItem(0, resImage, description, description1,
                        null);

                String controlLabel = getResources().getString(
                        R.string.my_location);

                OnboardingControl oc = new OnboardingControl(2,
                        controlLabel, null, true);
                item.addControls(oc);

                aowSettingItem.add(item);
            }

        }

        /**
         * Added only when the write capability was granted. Example: with both online and ATM
         * assets the label reads "<online> <and> <atm>" and the plural text is used. With only one
         * of them, its label and the single text are used. The page is kept only if at least one
         * control was added.
         */
        private void addTransactionItem() {

            if (writeCapabilityGranted) {
                String labelOnOnlineTransaction = StringDecoder.substring(1581, "");

                HashMap onlineInfoMap = findAssetMap(StringDecoder.substring(-26, ""));

                int onlineTransactionAllowedStatus;
                String transactionTypesLabel;

                if (onlineInfoMap != null) {
                    onlineTransactionAllowedStatus = Integer.parseInt(onlineInfoMap.get(StringDecoder.substring(5, "")).toString());
                    labelOnOnlineTransaction = onlineInfoMap.get(StringDecoder.substring(1479, "")).toString();
                    transactionTypesLabel = onlineInfoMap.get(StringDecoder.substring(195, "")).toString();
                } else {
                    onlineTransactionAllowedStatus = 1;
                    transactionTypesLabel = null;
                }

                String labelOnAtmTransaction = StringDecoder.substring(-44, "");
                int atmTransactionAllowedStatus = 5;

                HashMap atmInfoMap = findAssetMap(StringDecoder.substring(1419, ""));
                boolean singleType = false;

                if (atmInfoMap != null) {
                    atmTransactionAllowedStatus = Integer.valueOf(atmInfoMap.get(StringDecoder.substring(-50, "")).toString());
                    labelOnAtmTransaction = atmInfoMap.get(StringDecoder.substring(236, "")).toString();

                    if (transactionTypesLabel != null) {
                        StringBuilder combinedLabel = new StringBuilder();
                        combinedLabel.append(transactionTypesLabel).append(" ").append(getString(R.string.app_text_and)).append(" ");
                        combinedLabel.append(atmInfoMap.get(StringDecoder.substring(833, "")).toString());
                        transactionTypesLabel = combinedLabel.toString();
                    } else {
                        transactionTypesLabel = atmInfoMap.get(StringDecoder.substring(-45, "")).toString();
                        singleType = true;
                    }
                } else {
                    singleType = true;
                }

                String customDeviceSettingDescription = singleType
                        ? getString(R.string.onbaording_transactions_bodydescription1_single_text)
                        : getString(R.string.onbaording_transactions_bodydescription1_text);
                OnboardingSettingItem item = new OnboardingSettingItem(1,
                        R.drawable.aow_transaction_control_icon,
                        getString(R.string.onbaording_transactions_pagedescription_text),
                        (String.format(customDeviceSettingDescription, cardNumber, transactionTypesLabel)),
                        getString(R.string.onboarding_transaction_disable_for));

                if (onlineInfoMap != null) {
                    item.addControls(new OnboardingControl(onlineTransactionAllowedStatus,
                            String.format(getString(R.string.onboarding_transaction_type), labelOnOnlineTransaction),
                            String.format(getResources().getString(R.string.onbaording_transactions_control_online_offstatus_text), labelOnOnlineTransaction, (labelOnOnlineTransaction).toLowerCase(Locale.getDefault()), labelOnOnlineTransaction), true));
                }

                if (atmInfoMap != null) {
                    item.addControls(new OnboardingControl(atmTransactionAllowedStatus,
                            String.format(getString(R.string.onboarding_transaction_type), labelOnAtmTransaction),
                            String.format(getResources().getString(R.string.onbaording_transactions_control_atm_offstatus_text), labelOnAtmTransaction), true));
                }

                if (!item.getControls().isEmpty()) {
                    aowSettingItem.add(item);
                }
            }

        }

        /**
         * The new pages go after the existing ones, my-location first, and each is added only if
         * its capability flag allows it.
         */
        private void addLocationItemsAndRefresh() {
            addMyLocationItem();
            addTransactionItem();
            pagerAdapter.notifyDataSetChanged();
        }

        /**
         * The second index is looked up after the first removal, so it is still valid after the
         * list has shifted.
         */
        private void removeLocationItems() {
            int i = indexOfStep(0);
            if (i > -1) {
                aowSettingItem.remove((i));
            }
            i = indexOfStep(1);
            if (i > -1) {
                aowSettingItem.remove((i));
            }
            pagerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Fills sharedUserList from the shared-user provider on the calling thread and returns the
     * number of rows. The enabled flag is true only for the text "true", ignoring case, and the
     * cursor is closed after the loop.
     */
    public Integer getSharedUserData(String uniqueSubscriberCredentials) {
        sharedUserList.clear();
        Cursor cursor = null;
        String[] queryProjection = new String[]{StringDecoder.substring(61, ""), StringDecoder.substring(130, ""), StringDecoder.substring(-74, ""), StringDecoder.substring(-11, ""), StringDecoder.substring(49, "")};
        Uri uri = Uri.parse(new StringBuilder().append(CardsSharedUserProvider.CONTENT_URI).append("")
                .append(uniqueSubscriberCredentials).toString());
        cursor = getContentResolver().query(uri, queryProjection, null,
                null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String cardRefId = cursor.getString(cursor.getColumnIndex(StringDecoder.substring(2773, "")));
                String cardNumber = cursor.getString(cursor.getColumnIndex(StringDecoder.substring(451, "")));
                String cardType = cursor.getString(cursor.getColumnIndex(StringDecoder.substring(549, "")));
                String enabledValue = cursor.getString(cursor.getColumnIndex(StringDecoder.substring(187, "")));
                SharedUserRecord record = new SharedUserRecord(cardRefId,
                        cardNumber, cardType,
                        Boolean.parseBoolean(enabledValue));
                sharedUserList.add(record);
            }
        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }

        return sharedUserList.size();
    }

    /**
     * Value holder for one shared-user card row; toString builds a readable dump of its four
     * fields.
     */
    public static class SharedUserRecord {
        String cardRefId;
        String cardNumber;
        String cardType;
        boolean enabled;

        public SharedUserRecord(String cardRefId, String cardNumber,
                                String cardType, boolean enabled) {
            this.cardRefId = cardRefId;
            this.cardNumber = cardNumber;
            this.cardType = cardType;
            this.enabled = enabled;

        }

        @Override
        public String toString() {
            StringBuilder description = new StringBuilder();
            description.append(StringDecoder.substring(48, "")).append(cardRefId).append('\'');
            description.append(StringDecoder.substring(4, ""));
            description.append(cardNumber).append('\'');
            description.append(StringDecoder.substring(36, ""));
            description.append(cardType).append('\'');
            description.append(StringDecoder.substring(651, ""))
                    .append(enabled).append('}');
            return description.toString();
        }
    }

    /**
     * Clickable span on the location-services link; clicking it runs the same location ladder as
     * Next on the my-location step.
     */
    public class LocationLinkSpan extends ClickableSpan {
        public LocationLinkSpan(String link) {

        }

        @Override
        public void onClick(View widget) {
            returnFromSettings = false;
            handleLocationStep(0);
        }

        /**
         * super is not called, so the default link colour and underline are not applied; the
         * ForegroundColorSpan supplies the colour instead.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            try {
                ds.setUnderlineText(false);
            } catch (Exception e) {

            }
        }
    }
}
