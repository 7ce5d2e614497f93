package com.beltera.mcs.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.common.GoogleApiAvailability;
import com.beltera.mcs.R;
import com.beltera.mcs.controller.BaseViewController;
import com.beltera.mcs.controller.LocationAlertController;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.interfaces.MyLocationToggleListener;
import com.beltera.mcs.model.OndotSubscriberRegion;
import com.beltera.mcs.model.OndotSubscriberTravelPlan;
import com.beltera.mcs.utils.CardSupportedConfig;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.StartActivityForResultWrapper;
import com.beltera.mcs.utils.SystemConfig;
import com.beltera.mcs.views.travelplan.TravelPlanUtility;
import com.beltera.mcs.views.travelplan.workflow.TravelPlanHelper;

import g.ActivityResultLauncher;
import h.i_2;
import java.util.ArrayList;
import java.util.Map;

// Members used here but declared elsewhere in this class:
//   private void handleToggle(CompoundButton button, boolean isChecked)
//   private boolean onPreferenceTouch(View view, MotionEvent event)
//   private void handleActivityResult(ActivityResult result)
//   private void openTravelPlanDetail(OndotSubscriberTravelPlan plan)
//   private void onAddTravelPlanClicked(View view)
//   private void onDeleteTravelPlanClicked(View view)
//   private void onDeleteRegionClicked(View view)
//   private void showTipsMenu(View view)
//   public View getRow(String s, String s1, int i)
//   public boolean isFeatureEnabled(ViewGroup group, int i)
//   public boolean isLocationSetByOtherUser()
public class LocationAlertActivity extends BaseActivity implements View.OnClickListener, MyLocationToggleListener {
    private static final int REQUEST_ADD_REGION = 100;

    private String localeCode;
    private LinearLayout alertRow;
    private LinearLayout alertTypeInternationalLayout;
    private ArrayList regions;
    boolean destinationsEnabled = false;
    private boolean internationalToggled = false;
    private boolean gpsPromptShown = false;
    private boolean cardsLoaded = false;
    private String subscriberId;
    private int alertMode;
    private boolean emailAlerts;
    private boolean isSaving;
    private boolean isDeleting;
    private boolean gpsPromptPending;
    private boolean isRegionPending;
    private String alertMessage;
    private ArrayList travelPlans;
    private boolean deviceAsPrimaryRequested;
    private int countryId;
    private String errorMessage;
    boolean enabled;
    View.OnClickListener homeClickListener;
    boolean featureEnabled;
    View.OnTouchListener alertListener;
    private CompoundButton.OnCheckedChangeListener checkChangeListener;
    View.OnClickListener addRegionClickListener;
    View.OnClickListener alertClickListener;
    private View.OnClickListener rowClickListener;
    ActivityResultLauncher loaderCallbacks;
    View.OnClickListener emailClickListener;
    View.OnClickListener deleteClickListener;
    View.OnClickListener deleteClickListener2;

    private static int compareByCountryName(OndotSubscriberTravelPlan ondotSubscriberTravelPlan1, OndotSubscriberTravelPlan ondotSubscriberTravelPlan2) {
        try {
            if (ondotSubscriberTravelPlan1.getCountryName() == null || ondotSubscriberTravelPlan2.getCountryName() == null) {
                return 1;
            }
            return ondotSubscriberTravelPlan1.getCountryName().compareToIgnoreCase(ondotSubscriberTravelPlan2.getCountryName());
        } catch (IOException unused) {
            return 0;
        }
    }

    public LocationAlertActivity() {
        int seed = StringDecoder.substring();
        subscriberId = StringDecoder.substring(4,
                seed * 2 % seed != 0
                ? StringDecoder.substring(122, "") : "");
        alertMode = -1;
        emailAlerts = false;
        isSaving = false;
        isDeleting = false;
        gpsPromptPending = false;
        isRegionPending = false;
        alertMessage = "";
        travelPlans = new ArrayList<>();
        deviceAsPrimaryRequested = false;
        countryId = -1;
        errorMessage = null;
        enabled = false;
        homeClickListener = (v) -> onHomeCountryClick(v);
        featureEnabled = false;
        alertListener = (v, event) -> onPreferenceTouch(v, event);
        checkChangeListener = (v, isChecked) -> handleToggle(v, isChecked);
        addRegionClickListener = (v) -> onAddRegionClick(v);
        alertClickListener = v -> onAddTravelPlanClicked(v);
        rowClickListener = (v) -> onLandingButtonClicked(v);
        loaderCallbacks = registerForActivityResult(new i_2(), this::handleActivityResult);
        emailClickListener = (v) -> showTipsMenu(v);
        deleteClickListener = (v) -> onDeleteTravelPlanClicked(v);
        deleteClickListener2 = (v) -> onDeleteRegionClicked(v);
    }

    private void initController() {
        if (this.controller == null) {
            this.controller = new LocationAlertController(this, this);
        }
    }

    private boolean isCountryFeatureEnabled() {
        Context applicationContext = getApplicationContext();
        int seed;
        SystemConfig config;
        if (Integer.parseInt("") != 0) {
            seed = 1;
            config = null;
        } else {
            config = SystemConfig.getSharedInstance(applicationContext);
            seed = StringDecoder.replace();
        }
        return config.isFeatureEnable(StringDecoder.replace(seed * 3 % seed == 0 ? ""
                : StringDecoder.replace("", 107), 2));
    }

    private boolean isCardFeatureEnabled() {
        int step;
        SystemConfig config;
        String blank;
        if (Integer.parseInt("") != 0) {
            step = 11;
            config = null;
            blank = "";
        } else {
            config = SystemConfig.getSharedInstance(getApplicationContext());
            step = 7;
            blank = "";
        }
        int branch = Integer.parseInt(step != 0 ? "" : blank);
        boolean supported = true;
        int seed;
        int modulus;
        int factor;
        if (branch != 0) {
            seed = 1;
            modulus = 1;
            factor = 1;
        } else {
            seed = StringDecoder.substring();
            factor = 4;
            modulus = seed;
        }
        if (config.isFeatureEnable(StringDecoder.substring(205,
                seed * factor % modulus != 0 ? StringDecoder.replace("", 36)
                : ""))) {
            CardSupportedConfig cardSupportedConfig = CardSupportedConfig.getSharedInstance(this);
            int cardStep;
            int keyIndex;
            if (Integer.parseInt("") != 0) {
                cardStep = 9;
                keyIndex = 1;
            } else {
                keyIndex = 1155;
                cardStep = 15;
            }
            int cardSeed;
            if (cardStep != 0) {
                cardSeed = StringDecoder.substring();
            } else {
                cardSeed = 1;
            }
            if (cardSupportedConfig.isFeatureEnable(StringDecoder.substring(keyIndex,
                    cardSeed * 2 % cardSeed != 0
                    ? StringDecoder.replace("", 99)
                    : ""))) {
                return supported;
            }
        }
        return false;
    }

    private void requestLocationData() {
        Map<String, Object> postData = getPrimaryDevicePostData();
        if (Integer.parseInt("") != 0) {
            postData = null;
        } else {
            initController();
        }
        BaseViewController baseViewController = this.controller;
        if (baseViewController != null) {
            int seed;
            int factor;
            int modulus;
            if (Integer.parseInt("") != 0) {
                seed = 1;
                factor = 1;
                modulus = 1;
            } else {
                seed = StringDecoder.replace();
                factor = 4;
                modulus = seed;
            }
            baseViewController.requestData(StringDecoder.replace(seed * factor % modulus != 0
                    ? StringDecoder.substring(98, "")
                    : "", 130), postData);
        }
    }

    private void startLocationServiceSafely() {
        try {
            startLocationService(false, true);
        } catch (IOException e) {
        }
    }

    private void updateCountryOfResidentRow() {
        int countryLayoutId = R.id.country_layout;
        String blank = "";
        int branch = Integer.parseInt("");
        int countryStep = 4;
        String contentDescriptionFormat = null;
        int layoutStep;
        View countryOfResidentLayout;
        if (branch != 0) {
            layoutStep = 4;
            countryOfResidentLayout = null;
        } else {
            countryOfResidentLayout = (RelativeLayout) findViewById(countryLayoutId);
            layoutStep = 3;
        }
        TextView countryNameTextView = (TextView) (layoutStep != 0 ? findViewById(R.id.textCountryName) : null);
        if (TravelPlanHelper.canShowCountryOfResident(this)) {
            countryOfResidentLayout.setVisibility(View.VISIBLE);
            countryOfResidentLayout.setOnClickListener(homeClickListener);
        }
        int countryBranch = Integer.parseInt("");
        String fallback = "";
        String current;
        String countryIdText;
        LocationAlertActivity activity;
        if (countryBranch != 0) {
            countryStep = 15;
            current = "";
            countryIdText = null;
            activity = null;
        } else {
            countryIdText = String.valueOf(countryId);
            activity = this;
            current = "";
        }
        String countryName;
        if (countryStep != 0) {
            countryName = OnDotAppUtils.getCountryNameById(this, countryIdText, activity.localeCode);
            current = "";
        } else {
            countryName = null;
        }
        int textStep;
        if (Integer.parseInt(current) != 0) {
            textStep = 9;
            fallback = current;
        } else {
            countryNameTextView.setText(countryName);
            textStep = 11;
        }
        if (textStep != 0) {
            contentDescriptionFormat = getString(R.string.app_country_of_resident_layout_content_description);
        } else {
            blank = fallback;
        }
        countryOfResidentLayout.setContentDescription(Integer.parseInt(blank) == 0
                ? String.format(contentDescriptionFormat, countryName) : contentDescriptionFormat);
    }

    private void updateLocationRows() {
        populateRows(alertMode == 6 && isLocationSetByOtherUser());
    }

    // Static accessors for this activity's state, used from outside the class.
    public static boolean getMyLocationEnabled(LocationAlertActivity activity) {
        return activity.internationalToggled;
    }

    public static boolean getRegionEnabled(LocationAlertActivity activity) {
        return activity.gpsPromptShown;
    }

    public static boolean getInternationalEnabled(LocationAlertActivity activity) {
        return activity.cardsLoaded;
    }

    public static int getLocationMode(LocationAlertActivity activity) {
        return activity.alertMode;
    }

    public static LinearLayout getMyLocationContainer(LocationAlertActivity activity) {
        return activity.alertRow;
    }

    public static LinearLayout getInternationalContainer(LocationAlertActivity activity) {
        return activity.alertTypeInternationalLayout;
    }

    public static String getDeviceIdentifier(LocationAlertActivity activity) {
        return activity.alertMessage;
    }

    public static boolean checkCountryFeature(LocationAlertActivity activity) {
        return activity.isCountryFeatureEnabled();
    }

    public static boolean checkCardFeature(LocationAlertActivity activity) {
        return activity.isCardFeatureEnabled();
    }

    public static void triggerRequestLocationData(LocationAlertActivity activity) {
        activity.requestLocationData();
    }

    public static boolean matchesCurrentDevice(LocationAlertActivity activity, String deviceId) {
        return activity.isCurrentDevice(deviceId);
    }

    private void populateRows(boolean setByOtherUser) {
        int clearStep = 5;
        String[] rowTitles;
        if (setByOtherUser) {
            if (alertMode == 5) {
                rowTitles = getResources()
                        .getStringArray(R.array.app_cards_locationAlertListForOtherUser_values);
            } else {
                rowTitles = getResources()
                        .getStringArray(R.array.app_cards_locationControlListForOtherUser_values);
            }
        } else if (alertMode == 5) {
            rowTitles = getResources().getStringArray(R.array.app_cards_alertListArray_values);
        } else {
            rowTitles = getResources().getStringArray(R.array.app_cards_controlListArray_values);
        }
        ViewGroup container = this.alertRow;
        String blank;
        if (Integer.parseInt("") != 0) {
            clearStep = 6;
            blank = "";
        } else {
            container.removeAllViews();
            container = this.alertTypeInternationalLayout;
            blank = "";
        }
        int countryLayoutId;
        Activity activity;
        if (clearStep != 0) {
            container.removeAllViews();
            countryLayoutId = R.id.country_layout;
            activity = this;
            blank = "";
        } else {
            activity = null;
            countryLayoutId = 1;
        }
        if (Integer.parseInt(blank) == 0) {
            activity.findViewById(countryLayoutId).setVisibility(View.GONE);
        }
        int length = rowTitles.length;
        for (int i = 0; i < length; i++) {
            String rowTitle = rowTitles[i];
            boolean isMyLocation = rowTitle.equalsIgnoreCase(getString(R.string.my_location));
            String rowKey = "";
            int rowStep = 2;
            int dividend = 256;
            if (isMyLocation) {
                ViewGroup rowContainer = this.alertRow;
                int divisor;
                LocationAlertActivity rowActivity;
                if (Integer.parseInt("") != 0) {
                    rowStep = 9;
                    divisor = 0;
                    rowActivity = null;
                } else {
                    dividend = 656;
                    divisor = 117;
                    rowActivity = this;
                }
                int seed;
                int keyIndex;
                int modulus;
                if (rowStep != 0) {
                    keyIndex = dividend / divisor;
                    seed = StringDecoder.substring();
                    modulus = seed;
                } else {
                    seed = 1;
                    modulus = 1;
                    keyIndex = 1;
                }
                if (seed * 3 % modulus != 0) {
                    rowKey = StringDecoder.substring(114, "");
                }
                rowContainer.addView(rowActivity.getRow(StringDecoder.substring(keyIndex, rowKey), rowTitle, 0));
            } else {
                boolean isDifferentUser = rowTitle.equalsIgnoreCase(getString(R.string.my_location_different_user));
                int otherStep = 12;
                if (isDifferentUser) {
                    ViewGroup rowContainer = this.alertRow;
                    int first;
                    int second;
                    LocationAlertActivity rowActivity;
                    if (Integer.parseInt("") != 0) {
                        first = 0;
                        second = 0;
                        rowActivity = null;
                    } else {
                        first = 51;
                        second = 90;
                        otherStep = 7;
                        rowActivity = this;
                    }
                    int keyIndex;
                    int seed;
                    if (otherStep != 0) {
                        keyIndex = first + second;
                        seed = StringDecoder.substring();
                    } else {
                        keyIndex = 1;
                        seed = 1;
                    }
                    rowContainer.addView(rowActivity.getRow(StringDecoder.substring(keyIndex,
                            seed * 4 % seed == 0 ? ""
                            : StringDecoder.replace("", 2)), rowTitle, 3));
                } else if (rowTitle.equalsIgnoreCase(getString(R.string.my_region))) {
                    ViewGroup rowContainer = this.alertRow;
                    LocationAlertActivity rowActivity;
                    int divisor;
                    if (Integer.parseInt("") != 0) {
                        otherStep = 11;
                        rowActivity = null;
                        divisor = 256;
                    } else {
                        dividend = 683;
                        divisor = 164;
                        rowActivity = this;
                    }
                    int seed;
                    int keyIndex;
                    int modulus;
                    if (otherStep != 0) {
                        keyIndex = dividend / divisor;
                        seed = StringDecoder.substring();
                        modulus = seed;
                    } else {
                        seed = 1;
                        modulus = 1;
                        keyIndex = 1;
                    }
                    rowContainer.addView(rowActivity.getRow(StringDecoder.substring(keyIndex,
                            seed * 3 % modulus == 0 ? ""
                            : StringDecoder.replace("", 103)), rowTitle, 2));
                } else if (rowTitle.equalsIgnoreCase(getString(R.string.international))
                        || rowTitle.equalsIgnoreCase(getString(R.string.international_transactions))) {
                    ViewGroup rowContainer = this.alertTypeInternationalLayout;
                    LocationAlertActivity rowActivity;
                    int divisor;
                    if (Integer.parseInt("") != 0) {
                        rowActivity = null;
                        divisor = 256;
                    } else {
                        dividend = 1280;
                        divisor = 253;
                        otherStep = 14;
                        rowActivity = this;
                    }
                    int seed;
                    int keyIndex;
                    int modulus;
                    if (otherStep != 0) {
                        keyIndex = dividend / divisor;
                        seed = StringDecoder.substring();
                        modulus = seed;
                    } else {
                        seed = 1;
                        modulus = 1;
                        keyIndex = 1;
                    }
                    if (seed * 2 % modulus != 0) {
                        rowKey = StringDecoder.replace("", 39);
                    }
                    rowContainer.addView(rowActivity.getRow(StringDecoder.substring(keyIndex, rowKey), rowTitle, 1));
                }
            }
        }
    }

    private void onLandingButtonClicked(View v) {
        if (v.getTag() instanceof OndotSubscriberTravelPlan) {
            openTravelPlanDetail((OndotSubscriberTravelPlan) v.getTag());
        }
    }

    private boolean isCurrentDevice(String deviceId) {
        String deviceUniqueId = OnDotApiUtils.getDeviceUniqueId(this);
        return deviceId != null && deviceId.equals(deviceUniqueId);
    }

    private void onHomeCountryClick(View v) {
        try {
            TravelPlanUtility.editHomeCountry(this, this.subscriberId, this.destinationsEnabled);
        } catch (IOException e) {
        }
    }

    private void onAddRegionClick(View v) {
        String blank = "";
        int branch = Integer.parseInt("");
        LocationAlertActivity messageActivity = null;
        StartActivityForResultWrapper wrapper = null;
        LocationAlertActivity activity;
        if (branch != 0) {
            activity = null;
        } else {
            this.featureEnabled = false;
            activity = this;
        }
        if (isFeatureEnabled(activity.alertRow, 2) && !this.isRegionPending) {
            Object tag = v.getTag();
            int tagBranch = Integer.parseInt("");
            int messageStep = 15;
            int position;
            int playServicesStep;
            if (tagBranch != 0) {
                position = 1;
                playServicesStep = 15;
            } else {
                position = Integer.parseInt(tag.toString());
                playServicesStep = 6;
            }
            GoogleApiAvailability availability;
            Context applicationContext;
            if (playServicesStep != 0) {
                availability = GoogleApiAvailability.getInstance();
                applicationContext = getApplicationContext();
            } else {
                availability = null;
                applicationContext = null;
            }
            int status = availability.isGooglePlayServicesAvailable(applicationContext);
            if (status == 0) {
                if (position == -1) {
                    int size = this.regions.size();
                    Resources resources = getResources();
                    int maxAllowedRegionsId = R.integer.app_cards_maxAllowedRegions_value;
                    if (size >= resources.getInteger(maxAllowedRegionsId)) {
                        String title = Integer.parseInt("") != 0 ? null
                                : getString(R.string.app_appName_value);
                        String message = getString(R.string.app_location_addRegionErrorOnthreshold_text);
                        String argsBlank;
                        Object[] args;
                        if (Integer.parseInt("") != 0) {
                            messageStep = 14;
                            argsBlank = "";
                            args = null;
                        } else {
                            args = new Object[1];
                            argsBlank = "";
                        }
                        Resources maxResources;
                        if (messageStep != 0) {
                            maxResources = getResources();
                        } else {
                            maxResources = null;
                            blank = argsBlank;
                        }
                        int formatStep;
                        Integer maxAllowedRegions;
                        if (Integer.parseInt(blank) != 0) {
                            formatStep = 12;
                            maxAllowedRegions = null;
                        } else {
                            maxAllowedRegions = maxResources.getInteger(maxAllowedRegionsId);
                            formatStep = 8;
                        }
                        if (formatStep != 0) {
                            args[0] = maxAllowedRegions;
                            message = String.format(message, args);
                            messageActivity = this;
                        }
                        showBlockingMessage(null, title, message,
                                messageActivity.getString(R.string.app_global_ok_text), null, null);
                        return;
                    }
                }
                if (position == -1) {
                    Intent intent = new Intent(this, AddRegionActivity.class);
                    int seed = StringDecoder.replace();
                    intent.putExtra(StringDecoder.replace(seed * 3 % seed == 0
                            ? ""
                            : StringDecoder.substring(116, ""), -17),
                            this.alertMode);
                    int seed1 = StringDecoder.replace();
                    intent.putExtra(StringDecoder.replace(seed1 * 2 % seed1 == 0 ? ""
                            : StringDecoder.replace("", 116), 1927), this.subscriberId);
                    int seed2 = StringDecoder.replace();
                    intent.putExtra(StringDecoder.replace(seed2 * 4 % seed2 == 0 ? ""
                            : StringDecoder.substring(40, ""), 145), this.localeCode);
                    int seed3 = StringDecoder.replace();
                    intent.putExtra(StringDecoder.replace(seed3 * 2 % seed3 != 0
                            ? StringDecoder.replace("", 106)
                            : "", 53), this.countryId);
                    (Integer.parseInt("") == 0 ? getStartActivityForResultWrapper() : wrapper)
                            .launch(intent, REQUEST_ADD_REGION, this);
                } else if (position < this.regions.size()) {
                    Intent intent = new Intent(this, AddRegionActivity.class);
                    int seed = StringDecoder.replace();
                    intent.putExtra(StringDecoder.replace(seed * 3 % seed != 0
                            ? StringDecoder.replace("", 99) : "", 95), this.alertMode);
                    int seed1 = StringDecoder.replace();
                    intent.putExtra(StringDecoder.replace(seed1 * 5 % seed1 != 0
                            ? StringDecoder.replace("", 104)
                            : "", -70), this.subscriberId);
                    int seed2 = StringDecoder.replace();
                    intent.putExtra(StringDecoder.replace(seed2 * 3 % seed2 == 0 ? ""
                            : StringDecoder.substring(104, ""), 3),
                            this.localeCode);
                    OndotSubscriberRegion region = (OndotSubscriberRegion) (Integer.parseInt("") != 0 ? null : this.regions)
                            .get(position);
                    int seed3 = StringDecoder.replace();
                    intent.putExtra(StringDecoder.replace(seed3 * 4 % seed3 == 0 ? ""
                            : StringDecoder.substring(123, ""), 301), region);
                    (Integer.parseInt("") == 0 ? getStartActivityForResultWrapper() : wrapper)
                            .launch(intent, REQUEST_ADD_REGION, this);
                }
            } else {
                showPlayServicesError(status, false, false);
            }
        }
    }
}
