/*
 * Shows and edits a card's location preferences: a my-location toggle, a list of regions and a
 * list of international travel plans, in an alert variant (alertMode 5) or a control variant (any
 * other mode). onResume restarts cursor loaders 0 (regions), 3 (travel plans) and 1 (an encrypted
 * subscriber value). Loaders 0 and 3 each restart loader 2, whose card rows give the capability
 * bitmaps and flags that refreshAlertState turns into the rows built by getRow and
 * getTravelPlanItemRow. User actions go through preferencesChanged, deleteRegion and
 * deleteCountryPlan, which post request maps through the controller. onData reads the reply
 * status, deletes local rows or reloads card details, and restarts loader 2 when needed; the
 * cached capability fields stay stale until loader 2 has run again.
 */
package com.beltera.mcs.views;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.interfaces.MyLocationToggleListener;
import com.beltera.mcs.logger.MCSLogger;
import com.beltera.mcs.model.OndotSubscriberRegion;
import com.beltera.mcs.model.OndotSubscriberTravelPlan;
import com.beltera.mcs.utils.CardSupportedConfig;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.OnDotCryptoUtils;
import com.beltera.mcs.utils.OndotJSONUtils;
import com.beltera.mcs.utils.SystemConfig;
import com.beltera.mcs.views.travelplan.workflow.TravelPlanHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import android.widget.ViewFlipper;
import androidx.activity.result.ActivityResult;
import com.beltera.mcs.assets.AssetsSingleton;
import com.beltera.mcs.utils.AtmCardEndingNumber;
import com.beltera.mcs.views.travelplan.TravelPlanDetailActivity;
import android.widget.LinearLayout;
import com.beltera.mcs.R;
import com.beltera.mcs.constants.OndotConstants;
import com.beltera.mcs.utils.LocationHelper;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import com.google.android.gms.common.GoogleApiAvailability;
import com.beltera.mcs.controller.BaseViewController;
import com.beltera.mcs.controller.LocationAlertController;
import com.beltera.mcs.utils.StartActivityForResultWrapper;
import com.beltera.mcs.views.travelplan.TravelPlanUtility;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.PopupMenu;
import com.beltera.mcs.model.Tip;
import android.view.LayoutInflater;
import android.widget.ImageView;
import com.beltera.mcs.model.Help;
import java.math.BigInteger;
import java.util.HashMap;
import java.util.List;
import util.StringHelper;
import android.text.SpannableString;
import android.widget.ToggleButton;
import android.annotation.SuppressLint;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.accessibility.AccessibilityEvent;
import android.widget.FrameLayout;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.TextViewCompat;
import androidx.core.content.ContextCompat;
import com.beltera.mcs.interfaces.DialogClickListener;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.model.travelplan.TravelPlanDestination;
import com.beltera.mcs.utils.OndotDateUtils;
import com.beltera.mcs.views.travelplan.TravelPlanActivity;
import java.util.Iterator;
import com.beltera.mcs.database.CardsProvider;
import com.beltera.mcs.database.SubscriberCountryProvider;
import com.beltera.mcs.database.SubscriberProvider;
import com.beltera.mcs.database.SubscriberRegionsProvider;
import androidx.loader.content.CursorLoader;
import android.content.BroadcastReceiver;
import androidx.loader.content.Loader;
import com.beltera.mcs.utils.ApiBitmapUtils;
import com.beltera.mcs.views.appraterpompt.AppRatingPromptEvent;
import com.beltera.mcs.views.appraterpompt.AppRatingPromptHandler;
import java.util.LinkedHashSet;
import android.text.method.LinkMovementMethod;
import android.widget.ImageButton;
import androidx.drawerlayout.widget.DrawerLayout;
import com.beltera.mcs.utils.OnDotDialogUtils;

/*
 * **************************************************************************
 *
 * LocationAlertActivity class handles UI for Location Alert Feature
 *
 * **************************************************************************
 */
@SuppressWarnings({"unused", "UnusedAssignment"})
public class LocationAlertActivity extends BaseActivity implements View.OnClickListener,
		MyLocationToggleListener
{

    /** What the screen catches around calls that throw no checked exception (unchecked). */
    private static class IOException extends RuntimeException {
    }

    static {
        // The loaders' projections: null asks for every column.
        locationMessages = alertLabels = countryNames = countryProjection = null;
    }

    // Holds a string column of the card row read by loader 2. Each cursor row overwrites it, so
    // after the loop it holds the value of the last row.
    private String cardDetail;
    // Despite its name, this field mirrors readCapabilityTertiary once loader 2 has run. It
    // decides whether the international row (tag 1) and the travel plan item rows are visible and
    // clickable, and whether the country tip is offered. Loader 2 and onCreate reset it to false
    // before it is computed again.
    private boolean cardsLoaded;
    // Loader 0 rebuilds this list from scratch on every load. Positions in it are the tags on
    // region rows, so onAddRegionClick, onDeleteRegionClicked and deleteRegion all index into it
    // with the tag of the clicked view.
    private ArrayList<OndotSubscriberRegion> regions;//Regions read from the loader cursor
    // Loader 2 sets this from bit 2 of the status flags column, and only in the branch where the
    // saved API version does not match the compared value.
    private boolean alertsFlagEnabled = false;
    // Loader 2 sets this to true when the shared-user type column names a restricted shared card
    // user, as OnDotAppUtils.isRestrictedSharedCardUser judges it. Nothing in this class resets it
    // to false.
    boolean restrictedSharedUser = false;
    // Final per-card enabled state from loader 2. The API-version check decides between bit 2 of
    // the status flags and a case-insensitive match of a status text column. The value is passed
    // to refreshAlertState as its isPrimary argument.
    private boolean alertsEnabled = false;

    //Variables to hold Read/Write user capabilities
    private boolean readCapabilitySecondary = false;
    // Each capability check is also copied into a row-state field: the primary read check into
    // gpsPromptShown (region rows), the secondary read check into internationalToggled
    // (my-location rows) and the tertiary read check into cardsLoaded (international rows). getRow
    // and the tips menu read those copies, not these fields.
    private boolean readCapabilityPrimary = false;
    private boolean readCapabilityTertiary = false;
    private boolean writeCapabilitySecondary = false;
    // The write checks are copied the same way: the primary into initialized (region row, tag 2),
    // the secondary into dirty (my-location rows, tags 0 and 3) and the tertiary into
    // cardSupportedPending (international row, tag 1). preferencesChanged refuses changes to a row
    // whose copy is false.
    private boolean writeCapabilityPrimary = false;
    private boolean writeCapabilityTertiary = false;

    // Starts at -1 in the constructor and is read from the intent extras in buildUserInterface.
    // The value 5 selects the alert resources, bitmaps and request keys. Some checks compare
    // against 6 explicitly, so any mode other than 5 or 6 gets the control resources but skips the
    // mode-6 dialogs.
    private int alertMode;
    // Set by loader 1 from the last cursor row whose source column is non-null, after
    // OnDotCryptoUtils.decryptData has processed it.
    private String decryptedValue;
    // Filled by loader 3 and created empty by the constructor, so callers can check size and
    // emptiness before the first load. Travel plan row tags index into it through
    // getTravelPlanItemRow and onDeleteTravelPlanClicked.
    private ArrayList<OndotSubscriberTravelPlan> travelPlans;
    // Integer column of the card row read in loader 2. Like cardDetail, the last cursor row wins.
    private int cardCode;
    // Passed through unchanged to TravelPlanHelper.fillTravelPlanDestination in loader 3 and to
    // TravelPlanUtility.editHomeCountry when the home country row is clicked.
    boolean destinationsEnabled;

    // Dispatches on the loader id: 0 regions, 1 encrypted value, 2 card row and capabilities, 3
    // travel plans. Loaders 0 and 3 end by restarting loader 2, so the card state is recomputed
    // against the freshly loaded lists. A null cursor is ignored after the base class has seen it.
    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor)
    {
        // The base class gets the cursor first, before any of the lists below are rebuilt.
        super.onLoadFinished(loader, cursor);
        // A null cursor leaves every list and flag as it was, and no follow-up loader is
        // restarted.
        if (cursor != null) {
            int loaderId = loader.getId();
            int keyOffset = 0;
            if (loaderId != 0) {
                if (loaderId != 1) {
                    if (loaderId != 2) {
                        // Loader 3 delivers one row per travel plan for this subscriber and mode,
                        // built from the selection in onCreateLoader case 3.
                        if (loaderId == 3) {
                            //Loader 3: travel plans
                            if (travelPlans == null) {
                                // The list is created lazily and then cleared, so a repeated load
                                // replaces the plans instead of appending duplicates.
                                travelPlans = new ArrayList<>();
                            }
                            travelPlans.clear();
                            // moveToNext returns false at the end, so an empty cursor leaves
                            // travelPlans empty but still restarts loader 2.
                            while (cursor.moveToNext()) {
                                OndotSubscriberTravelPlan plan = new OndotSubscriberTravelPlan();
                                int cardIdSeed = StringDecoder.substring();
                                // Column names are resolved through StringDecoder. getColumnIndex
                                // looks them up by name in the projection requested by
                                // onCreateLoader case 3.
                                plan.setCardId(cursor.getString(cursor.getColumnIndex(StringDecoder.substring(585,
                                        cardIdSeed * 5 % cardIdSeed != 0
                                        ? StringDecoder.replace("", 48)
                                        : ""))));
                                int planIdSeed = StringDecoder.substring();
                                plan.setTravelPlanId(cursor.getString(cursor.getColumnIndex(StringDecoder.substring(93,
                                        planIdSeed * 2 % planIdSeed != 0
                                        ? StringDecoder.replace("", 120)
                                        : ""))));
                                int statusSeed = StringDecoder.substring();
                                // The raw status value is turned into a display label through
                                // getDisplayLabels. A key missing from the label map gives null,
                                // which getTravelPlanItemRow treats like an empty status.
                                plan.setStatus(getDisplayLabels(cursor.getString(cursor.getColumnIndex(StringDecoder.substring(141,
                                        statusSeed * 4 % statusSeed != 0
                                        ? StringDecoder.substring(46,
                                        "") : "")))));
                                int startDateSeed = StringDecoder.substring();
                                plan.setStartDate(cursor.getString(cursor.getColumnIndex(StringDecoder.substring(-22,
                                        startDateSeed * 4 % startDateSeed == 0 ? ""
                                        : StringDecoder.substring(88,
                                        "")))));
                                int endDateSeed = StringDecoder.substring();
                                plan.setEndDate(cursor.getString(cursor.getColumnIndex(StringDecoder.substring(-55,
                                        endDateSeed * 2 % endDateSeed != 0
                                        ? StringDecoder.substring(119, "")
                                        : ""))));
                                int phoneSeed = StringDecoder.substring();
                                plan.setContactPhonenumber(cursor.getString(cursor.getColumnIndex(StringDecoder.substring(6,
                                        phoneSeed * 2 % phoneSeed != 0
                                        ? StringDecoder.replace("", 13)
                                        : ""))));
                                int messageCodeSeed = StringDecoder.substring();
                                plan.setMessageCode(cursor.getString(cursor.getColumnIndex(StringDecoder.substring(74,
                                        messageCodeSeed * 5 % messageCodeSeed == 0 ? ""
                                        : StringDecoder.replace("", 78)))));
                                // Destinations are attached before the plan is stored.
                                // getTravelPlanItemRow reads getDestinations().get(0), so every
                                // plan needs at least one destination by the time the rows are
                                // built.
                                if (Integer.parseInt("") == 0) {
                                    TravelPlanHelper.fillTravelPlanDestination(this, plan, destinationsEnabled);
                                }
                                travelPlans.add(plan);
                            }
                            Context applicationContext = getApplicationContext();
                            int featureBase;
                            int featureMultiplier;
                            SystemConfig config;
                            int configStep;
                            if (Integer.parseInt("") != 0) {
                                featureBase = 0;
                                featureMultiplier = 0;
                                config = null;
                                configStep = 14;
                            } else {
                                // System configuration decides below whether the plans get sorted
                                // by country name.
                                config = SystemConfig.getSharedInstance(applicationContext);
                                featureBase = 21;
                                featureMultiplier = 19;
                                configStep = 10;
                            }
                            int featureKey;
                            int featureSeed;
                            if (configStep != 0) {
                                featureKey = featureBase * featureMultiplier;
                                featureSeed = StringDecoder.substring();
                            } else {
                                featureKey = 1;
                                featureSeed = 1;
                            }
                            // When the feature resolved from this key is disabled, the plans are
                            // sorted by country name. When it is enabled, they keep the cursor
                            // order from the sort clause in onCreateLoader case 3.
                            if (!config.isFeatureEnable(StringDecoder.substring(featureKey,
                                    featureSeed * 2 % featureSeed != 0
                                    ? StringDecoder.substring(121,
                                    "") : ""))) {
                                // compareByCountryName compares names ignoring case; a plan with a
                                // null country name on either side makes it return 1.
                                Collections.sort(travelPlans, (plan1, plan2) -> compareByCountryName(plan1, plan2));
                            }
                            try {
                                int[] loaderIds;
                                int[] target;
                                if (Integer.parseInt("") != 0) {
                                    loaderIds = null;
                                    target = null;
                                } else {
                                    loaderIds = new int[1];
                                    target = loaderIds;
                                }
                                // Loader 2 is restarted once the travel plans are in place, so
                                // refreshAlertState and fillAlreadyHaveCountries see the new list.
                                loaderIds[0] = 2;
                                restartLoader(target, new Bundle());
                            } catch (Exception e) {
                                int messageDelta;
                                MCSLogger logger;
                                if (Integer.parseInt("") != 0) {
                                    messageDelta = 0;
                                    logger = null;
                                } else {
                                    logger = this.logger;
                                    keyOffset = 33;
                                    messageDelta = -8;
                                }
                                int messageKey = keyOffset + messageDelta;
                                int messageSeed = StringDecoder.substring();
                                logger.error(StringDecoder.substring(messageKey,
                                        messageSeed * 4 % messageSeed == 0 ? ""
                                        : StringDecoder.replace("", 110)),
                                        e.getMessage());
                            }
                        }
                    } else {
                        //Loader 2: card details and capabilities
                        cardsLoaded = false;
                        // Loader 2 returns the card rows selected by subscriberId in
                        // onCreateLoader case 2. Each row is processed fully, including the call
                        // to refreshAlertState, before the next row is read.
                        while (cursor.moveToNext()) {
                            int cardKeySeed = StringDecoder.substring();
                            // This key is later handed to getTravelPlanSharedUserData, which fills
                            // alreadyHaveCountryList for this card.
                            String cardKey = cursor.getString(cursor.getColumnIndex(StringDecoder.substring(-63,
                                    cardKeySeed * 4 % cardKeySeed != 0
                                    ? StringDecoder.substring(92, "")
                                    : "")));
                            int firstValueSeed = StringDecoder.substring();
                            // This and the next string column are passed to refreshAlertState as
                            // its first two arguments and from there into updateCardNumberLabel.
                            String firstValue = cursor.getString(cursor.getColumnIndex(StringDecoder.substring(153,
                                    firstValueSeed * 4 % firstValueSeed == 0 ? ""
                                    : StringDecoder.substring(111, ""))));
                            int secondValueSeed = StringDecoder.substring();
                            String secondValue = cursor.getString(cursor.getColumnIndex(StringDecoder.substring(665,
                                    secondValueSeed * 5 % secondValueSeed == 0 ? ""
                                    : StringDecoder.replace("", 16))));
                            int cardDetailSeed = StringDecoder.substring();
                            cardDetail = cursor.getString(cursor.getColumnIndex(StringDecoder.substring(3,
                                    cardDetailSeed * 4 % cardDetailSeed != 0
                                    ? StringDecoder.substring(55,
                                    "") : "")));
                            int cardCodeSeed = StringDecoder.substring();
                            cardCode = cursor.getInt(cursor.getColumnIndex(StringDecoder.substring(115,
                                    cardCodeSeed * 2 % cardCodeSeed == 0 ? ""
                                    : StringDecoder.substring(86, ""))));
                            int alertFlagsSeed = StringDecoder.substring();
                            // Alert flag bits; they go into slot 0 of the settings array passed to
                            // refreshAlertState.
                            int alertFlags = cursor.getInt(cursor.getColumnIndex(StringDecoder.substring(6,
                                    alertFlagsSeed * 2 % alertFlagsSeed != 0
                                    ? StringDecoder.substring(77,
                                    "") : "")));
                            int statusFlagsSeed = StringDecoder.substring();
                            // Status flag bits; bit 2 decides alertsEnabled for one API version,
                            // and the value goes into slot 1 of the settings array.
                            int statusFlags = cursor.getInt(cursor.getColumnIndex(StringDecoder.substring(75,
                                    statusFlagsSeed * 5 % statusFlagsSeed == 0 ? ""
                                    : StringDecoder.substring(116,
                                    ""))));
                            int alertWriteSeed = StringDecoder.substring();
                            // The four capability bitmaps read here go into slots 2 to 5 of the
                            // settings array in this order: alert write, auth write, alert read,
                            // auth read.
                            int alertWriteCapability = cursor.getInt(cursor.getColumnIndex(StringDecoder.substring(-6,
                                    alertWriteSeed * 5 % alertWriteSeed != 0
                                    ? StringDecoder.replace("", 23)
                                    : "")));
                            int authWriteSeed = StringDecoder.substring();
                            int authWriteCapability = cursor.getInt(cursor.getColumnIndex(StringDecoder.substring(98,
                                    authWriteSeed * 5 % authWriteSeed != 0
                                    ? StringDecoder.substring(111,
                                    "")
                                    : "")));
                            int alertReadSeed = StringDecoder.substring();
                            int alertReadCapability = cursor.getInt(cursor.getColumnIndex(StringDecoder.substring(3,
                                    alertReadSeed * 3 % alertReadSeed != 0
                                    ? StringDecoder.substring(112,
                                    "") : "")));
                            int authReadSeed = StringDecoder.substring();
                            int authReadCapability = cursor.getInt(cursor.getColumnIndex(StringDecoder.substring(-63,
                                    authReadSeed * 5 % authReadSeed == 0 ? ""
                                    : StringDecoder.substring(34, ""))));
                            int configJsonSeed = StringDecoder.substring();
                            // Optional JSON column. When present, a list inside it becomes the
                            // configuration consulted by CardSupportedConfig.isFeatureEnable, for
                            // example by isCardFeatureEnabled.
                            String configJson = cursor.getString(cursor.getColumnIndex(StringDecoder.substring(-50,
                                    configJsonSeed * 5 % configJsonSeed != 0
                                    ? StringDecoder.replace("",
                                    119) : "")));
                            int stepMarker = 9;
                            if (configJson != null) {
                                try {
                                    // The JSON is turned into a map and the list stored under the
                                    // key below is handed to the shared CardSupportedConfig. A
                                    // missing key hands it null.
                                    Map<String, Object> map = OndotJSONUtils.toMap(configJson);
                                    int configListSeed = StringDecoder.substring();
                                    ArrayList configList = (ArrayList) map.get(StringDecoder.substring(158,
                                            configListSeed * 2 % configListSeed != 0
                                            ? StringDecoder.replace("", 116)
                                            : ""));
                                    CardSupportedConfig.getSharedInstance(this).setConfig(configList);
                                } catch (java.io.IOException e) {
                                    int dividend;
                                    int divisor;
                                    MCSLogger logger;
                                    int marker;
                                    if (Integer.parseInt("") != 0) {
                                        dividend = 256;
                                        divisor = 256;
                                        logger = null;
                                        marker = 7;
                                    } else {
                                        logger = this.logger;
                                        divisor = 135;
                                        marker = 9;
                                        dividend = 903;
                                    }
                                    int errorSeed;
                                    int errorKey;
                                    int errorModulus;
                                    if (marker != 0) {
                                        errorKey = dividend / divisor;
                                        errorSeed = StringDecoder.substring();
                                        errorModulus = errorSeed;
                                    } else {
                                        errorModulus = 1;
                                        errorKey = 1;
                                        errorSeed = 1;
                                    }
                                    logger.error(StringDecoder.substring(errorKey,
                                            errorSeed * 3 % errorModulus != 0
                                            ? StringDecoder.replace("", 16)
                                            : ""), e.getMessage());
                                }
                            }
                            int sharedUserTypeSeed = StringDecoder.substring();
                            // When non-empty, the shared-user type column must hold an integer,
                            // because it is parsed before the restriction check.
                            String sharedUserType = cursor.getString(cursor.getColumnIndex(StringDecoder.substring(5,
                                    sharedUserTypeSeed * 5 % sharedUserTypeSeed != 0
                                    ? StringDecoder.substring(38,
                                    "") : "")));
                            if (!TextUtils.isEmpty(sharedUserType)
                                    && OnDotAppUtils.isRestrictedSharedCardUser(Integer.parseInt(sharedUserType))) {
                                restrictedSharedUser = true;
                            }
                            // Mode 5 checks the alert read and write bitmaps against the alert
                            // capability resources; the else branch uses the auth bitmaps and auth
                            // resources instead.
                            if (alertMode == 5) {
                                //Alert capability bitmaps
                                Resources resources = getResources();
                                int readStep;
                                String guard;
                                int readBitmap;
                                if (Integer.parseInt("") != 0) {
                                    guard = "";
                                    readBitmap = 1;
                                    readStep = 4;
                                } else {
                                    // Integer resource with the read capability bits this build
                                    // supports; each read check requires its bit both here and in
                                    // the card's bitmap.
                                    readBitmap = resources.getInteger(com.beltera.mcs.R.integer.app_supportedfeature_AlertReadCapabilityBitmap_value);
                                    guard = "";
                                    readStep = 5;
                                }
                                Resources writeResources;
                                int writeBitmapId;
                                if (readStep != 0) {
                                    writeResources = getResources();
                                    writeBitmapId = com.beltera.mcs.R.integer.app_supportedfeature_AlertWriteCapabilityBitmap_value;
                                    guard = "";
                                } else {
                                    writeResources = null;
                                    writeBitmapId = 1;
                                }
                                int writeStep;
                                LocationAlertActivity owner;
                                int writeBitmap;
                                if (Integer.parseInt(guard) != 0) {
                                    writeBitmap = 1;
                                    writeStep = 6;
                                    owner = null;
                                } else {
                                    // Integer resource with the write capability bits this build
                                    // supports, used by the three write checks below.
                                    writeBitmap = writeResources.getInteger(writeBitmapId);
                                    guard = "";
                                    owner = this;
                                    writeStep = 15;
                                }
                                LocationAlertActivity primaryWriteChecker;
                                int primaryWriteValue;
                                int savedWriteBitmap;
                                if (writeStep != 0) {
                                    savedWriteBitmap = writeBitmap;
                                    primaryWriteChecker = this;
                                    primaryWriteValue = alertWriteCapability;
                                    guard = "";
                                } else {
                                    savedWriteBitmap = writeBitmap;
                                    primaryWriteChecker = null;
                                    primaryWriteValue = 1;
                                    writeBitmap = 1;
                                }
                                int primaryWriteKey;
                                int primaryWriteStep;
                                if (Integer.parseInt(guard) != 0) {
                                    primaryWriteKey = 1;
                                    primaryWriteStep = 8;
                                } else {
                                    primaryWriteKey = 165;
                                    primaryWriteStep = 4;
                                }
                                int primaryWriteSeed;
                                int primaryWriteModulus;
                                int primaryWriteFactor;
                                if (primaryWriteStep != 0) {
                                    primaryWriteSeed = StringDecoder.substring();
                                    primaryWriteModulus = primaryWriteSeed;
                                    primaryWriteFactor = 5;
                                } else {
                                    primaryWriteSeed = 1;
                                    primaryWriteModulus = 1;
                                    primaryWriteFactor = 1;
                                }
                                String primaryWriteFallback;
                                if (primaryWriteSeed * primaryWriteFactor % primaryWriteModulus != 0) {
                                    primaryWriteFallback = StringDecoder.substring(117,
                                            "");
                                } else {
                                    primaryWriteFallback = "";
                                }
                                // The label code only chooses which entry of assetsList supplies
                                // the bit index tested by isWritableCapability. The three write
                                // checks pass the same bitmaps and differ only in this code.
                                String primaryWriteLabel = StringDecoder.substring(primaryWriteKey, primaryWriteFallback);
                                String secondaryGuard;
                                int secondaryStep;
                                if (Integer.parseInt("") != 0) {
                                    secondaryGuard = "";
                                    secondaryStep = 4;
                                } else {
                                    // Stores the check in writeCapabilityPrimary and also in
                                    // initialized. The region row (tag 2), its add and edit
                                    // controls and preferencesChanged read initialized to decide
                                    // whether regions may be changed.
                                    owner.initialized = owner.writeCapabilityPrimary = primaryWriteChecker.isWritableCapability(primaryWriteValue, writeBitmap, primaryWriteLabel);
                                    owner = this;
                                    secondaryGuard = "";
                                    secondaryStep = 8;
                                }
                                LocationAlertActivity secondaryWriteChecker;
                                int secondaryWriteValue;
                                int secondaryWriteBitmap;
                                if (secondaryStep != 0) {
                                    secondaryWriteChecker = this;
                                    secondaryWriteValue = alertWriteCapability;
                                    secondaryGuard = "";
                                    secondaryWriteBitmap = savedWriteBitmap;
                                    secondaryStep = 0;
                                } else {
                                    secondaryStep += 4;
                                    secondaryWriteValue = 1;
                                    secondaryWriteBitmap = 1;
                                    secondaryWriteChecker = null;
                                }
                                int secondaryWriteKey;
                                if (Integer.parseInt(secondaryGuard) != 0) {
                                    secondaryStep += 14;
                                    secondaryWriteKey = 1;
                                } else {
                                    secondaryStep += 10;
                                    secondaryWriteKey = 6;
                                }
                                int secondaryWriteSeed;
                                int secondaryWriteModulus;
                                int secondaryWriteFactor;
                                if (secondaryStep != 0) {
                                    secondaryWriteSeed = StringDecoder.substring();
                                    secondaryWriteModulus = secondaryWriteSeed;
                                    secondaryWriteFactor = 4;
                                } else {
                                    secondaryWriteSeed = 1;
                                    secondaryWriteModulus = 1;
                                    secondaryWriteFactor = 1;
                                }
                                String secondaryWriteLabel = StringDecoder.substring(secondaryWriteKey,
                                        secondaryWriteSeed * secondaryWriteFactor % secondaryWriteModulus != 0
                                        ? StringDecoder.substring(47,
                                        "") : "");
                                String tertiaryGuard;
                                int tertiaryStep;
                                if (Integer.parseInt("") != 0) {
                                    tertiaryGuard = "";
                                    tertiaryStep = 5;
                                } else {
                                    // Stores the check in writeCapabilitySecondary and also in
                                    // dirty. The my-location rows (tags 0 and 3) read dirty to
                                    // decide whether their switch is enabled.
                                    owner.dirty = owner.writeCapabilitySecondary = secondaryWriteChecker.isWritableCapability(secondaryWriteValue, secondaryWriteBitmap, secondaryWriteLabel);
                                    owner = this;
                                    tertiaryGuard = "";
                                    tertiaryStep = 15;
                                }
                                LocationAlertActivity tertiaryWriteChecker;
                                int tertiaryWriteValue;
                                if (tertiaryStep != 0) {
                                    tertiaryWriteChecker = this;
                                    tertiaryWriteValue = alertWriteCapability;
                                    tertiaryGuard = "";
                                } else {
                                    tertiaryWriteValue = 1;
                                    savedWriteBitmap = 1;
                                    tertiaryWriteChecker = null;
                                }
                                int tertiaryWriteStep;
                                int tertiaryWriteKey;
                                if (Integer.parseInt(tertiaryGuard) != 0) {
                                    tertiaryWriteStep = 9;
                                    tertiaryWriteKey = 1;
                                } else {
                                    tertiaryWriteKey = 137;
                                    tertiaryWriteStep = 6;
                                }
                                int tertiaryWriteSeed;
                                int tertiaryWriteModulus;
                                int tertiaryWriteFactor;
                                if (tertiaryWriteStep != 0) {
                                    tertiaryWriteSeed = StringDecoder.substring();
                                    tertiaryWriteModulus = tertiaryWriteSeed;
                                    tertiaryWriteFactor = 5;
                                } else {
                                    tertiaryWriteSeed = 1;
                                    tertiaryWriteModulus = 1;
                                    tertiaryWriteFactor = 1;
                                }
                                String tertiaryWriteLabel = StringDecoder.substring(tertiaryWriteKey,
                                        tertiaryWriteSeed * tertiaryWriteFactor % tertiaryWriteModulus != 0
                                        ? StringDecoder.substring(81, "")
                                        : "");
                                String readGuard;
                                int readCheckStep;
                                if (Integer.parseInt("") != 0) {
                                    readGuard = "";
                                    readCheckStep = 5;
                                } else {
                                    // Stores the check in writeCapabilityTertiary and also in
                                    // cardSupportedPending. That field enables the international
                                    // row (tag 1) and the click handler of the travel plan add
                                    // row.
                                    owner.cardSupportedPending = owner.writeCapabilityTertiary = tertiaryWriteChecker.isWritableCapability(tertiaryWriteValue, savedWriteBitmap, tertiaryWriteLabel);
                                    owner = this;
                                    readGuard = "";
                                    readCheckStep = 12;
                                }
                                int primaryReadValue;
                                LocationAlertActivity primaryReadChecker;
                                int primaryReadBitmap;
                                if (readCheckStep != 0) {
                                    primaryReadValue = alertReadCapability;
                                    primaryReadChecker = this;
                                    readGuard = "";
                                    primaryReadBitmap = readBitmap;
                                } else {
                                    primaryReadValue = 1;
                                    primaryReadBitmap = 1;
                                    primaryReadChecker = null;
                                }
                                int primaryReadKey;
                                int primaryReadStep;
                                if (Integer.parseInt(readGuard) != 0) {
                                    primaryReadKey = 1;
                                    primaryReadStep = 12;
                                } else {
                                    primaryReadKey = -23;
                                    primaryReadStep = 2;
                                }
                                int primaryReadSeed;
                                int primaryReadModulus;
                                int primaryReadFactor;
                                if (primaryReadStep != 0) {
                                    primaryReadSeed = StringDecoder.substring();
                                    primaryReadModulus = primaryReadSeed;
                                    primaryReadFactor = 2;
                                } else {
                                    primaryReadSeed = 1;
                                    primaryReadModulus = 1;
                                    primaryReadFactor = 1;
                                }
                                String primaryReadLabel = StringDecoder.substring(primaryReadKey,
                                        primaryReadSeed * primaryReadFactor % primaryReadModulus == 0 ? ""
                                        : StringDecoder.replace("", 64));
                                String secondaryReadGuard;
                                if (Integer.parseInt("") != 0) {
                                    secondaryReadGuard = "";
                                    stepMarker = 13;
                                } else {
                                    // Stores the check in readCapabilityPrimary and also in
                                    // gpsPromptShown. That field sets the visibility of the region
                                    // rows and offers the region tip.
                                    owner.gpsPromptShown = owner.readCapabilityPrimary = primaryReadChecker.isReadableCapability(primaryReadValue, primaryReadBitmap, primaryReadLabel);
                                    owner = this;
                                    secondaryReadGuard = "";
                                }
                                int secondaryReadValue;
                                LocationAlertActivity secondaryReadChecker;
                                int secondaryReadBitmap;
                                if (stepMarker != 0) {
                                    secondaryReadValue = alertReadCapability;
                                    secondaryReadChecker = this;
                                    secondaryReadGuard = "";
                                    secondaryReadBitmap = readBitmap;
                                } else {
                                    secondaryReadValue = 1;
                                    secondaryReadBitmap = 1;
                                    secondaryReadChecker = null;
                                }
                                int secondaryReadKey;
                                int secondaryReadStep;
                                if (Integer.parseInt(secondaryReadGuard) != 0) {
                                    secondaryReadKey = 1;
                                    secondaryReadStep = 14;
                                } else {
                                    secondaryReadKey = 1665;
                                    secondaryReadStep = 2;
                                }
                                int secondaryReadSeed;
                                int secondaryReadModulus;
                                if (secondaryReadStep != 0) {
                                    secondaryReadSeed = StringDecoder.substring();
                                    secondaryReadModulus = secondaryReadSeed;
                                } else {
                                    secondaryReadSeed = 1;
                                    secondaryReadModulus = 1;
                                }
                                String secondaryReadLabel = StringDecoder.substring(secondaryReadKey,
                                        secondaryReadSeed * 3 % secondaryReadModulus == 0 ? ""
                                        : StringDecoder.substring(17, ""));
                                String tertiaryReadGuard;
                                int tertiaryReadStep;
                                if (Integer.parseInt("") != 0) {
                                    tertiaryReadGuard = "";
                                    tertiaryReadStep = 8;
                                } else {
                                    // Stores the check in readCapabilitySecondary and also in
                                    // internationalToggled. That field sets the visibility of the
                                    // my-location rows (tags 0 and 3).
                                    owner.internationalToggled = owner.readCapabilitySecondary = secondaryReadChecker.isReadableCapability(secondaryReadValue, secondaryReadBitmap, secondaryReadLabel);
                                    owner = this;
                                    tertiaryReadGuard = "";
                                    tertiaryReadStep = 7;
                                }
                                int tertiaryReadValue;
                                LocationAlertActivity tertiaryReadChecker;
                                if (tertiaryReadStep != 0) {
                                    tertiaryReadValue = alertReadCapability;
                                    tertiaryReadChecker = this;
                                    tertiaryReadGuard = "";
                                    tertiaryReadStep = 0;
                                } else {
                                    tertiaryReadStep += 5;
                                    tertiaryReadValue = 1;
                                    readBitmap = 1;
                                    tertiaryReadChecker = null;
                                }
                                int tertiaryReadKey;
                                if (Integer.parseInt(tertiaryReadGuard) != 0) {
                                    tertiaryReadStep += 4;
                                    tertiaryReadKey = 1;
                                } else {
                                    tertiaryReadStep += 3;
                                    tertiaryReadKey = 3;
                                }
                                int tertiaryReadSeed;
                                int tertiaryReadModulus;
                                int tertiaryReadFactor;
                                if (tertiaryReadStep != 0) {
                                    tertiaryReadSeed = StringDecoder.substring();
                                    tertiaryReadModulus = tertiaryReadSeed;
                                    tertiaryReadFactor = 4;
                                } else {
                                    tertiaryReadSeed = 1;
                                    tertiaryReadModulus = 1;
                                    tertiaryReadFactor = 1;
                                }
                                String tertiaryReadLabel = StringDecoder.substring(tertiaryReadKey,
                                        tertiaryReadSeed * tertiaryReadFactor % tertiaryReadModulus != 0
                                        ? StringDecoder.replace("", 112)
                                        : "");
                                String flagGuard;
                                int flagStep;
                                if (Integer.parseInt("") != 0) {
                                    flagGuard = "";
                                    flagStep = 8;
                                } else {
                                    // Stores the check in readCapabilityTertiary and also in
                                    // cardsLoaded. That field sets the visibility of the
                                    // international row and of every travel plan row.
                                    owner.cardsLoaded = owner.readCapabilityTertiary = tertiaryReadChecker.isReadableCapability(tertiaryReadValue, readBitmap, tertiaryReadLabel);
                                    owner = this;
                                    flagGuard = "";
                                    flagStep = 15;
                                }
                                boolean flagSet;
                                if (flagStep != 0) {
                                    // Bit 2 of the alert flags is stored in alertsEnabled first,
                                    // but either branch of the API-version check below replaces
                                    // it.
                                    flagSet = OnDotApiUtils.isFlagSet(alertFlags, 2);
                                    flagGuard = "";
                                } else {
                                    flagSet = false;
                                }
                                String apiVersion;
                                int versionStep;
                                if (Integer.parseInt(flagGuard) != 0) {
                                    apiVersion = null;
                                    versionStep = 5;
                                } else {
                                    owner.alertsEnabled = flagSet;
                                    apiVersion = this.savedAPIVersion;
                                    flagGuard = "";
                                    versionStep = 6;
                                }
                                if (versionStep != 0) {
                                    flagGuard = "";
                                }
                                int versionSeed;
                                int versionModulus;
                                int versionFactor;
                                if (Integer.parseInt(flagGuard) != 0) {
                                    versionSeed = 1;
                                    versionModulus = 1;
                                    versionFactor = 1;
                                } else {
                                    versionSeed = StringDecoder.substring();
                                    versionModulus = versionSeed;
                                    versionFactor = 5;
                                }
                                // savedAPIVersion comes from the base class and must be non-null
                                // here. The comparison ignores case.
                                if (apiVersion.equalsIgnoreCase(StringDecoder.substring(795,
                                        versionSeed * versionFactor % versionModulus != 0
                                        ? StringDecoder.replace("", 48) : ""))) {
                                    // For the matching API version, alertsEnabled follows bit 2 of
                                    // the status flags.
                                    alertsEnabled = OnDotApiUtils.isFlagSet(statusFlags, 2);
                                } else {
                                    int statusSeed = StringDecoder.substring();
                                    // For other versions, alertsEnabled is true only when a status
                                    // text column equals the resolved value, ignoring case. A null
                                    // column gives false, and alertsFlagEnabled keeps the status
                                    // flag bit separately.
                                    String statusValue = cursor.getString(cursor.getColumnIndex(StringDecoder.substring(-18,
                                            statusSeed * 5 % statusSeed != 0
                                            ? StringDecoder.substring(114,
                                            "") : "")));
                                    boolean statusEnabled;
                                    if (statusValue != null) {
                                        int matchSeed = StringDecoder.substring();
                                        if (statusValue.equalsIgnoreCase(StringDecoder.substring(4,
                                                matchSeed * 2 % matchSeed != 0
                                                ? StringDecoder.replace("", 83)
                                                : ""))) {
                                            statusEnabled = true;
                                        } else {
                                            statusEnabled = false;
                                        }
                                    } else {
                                        statusEnabled = false;
                                    }
                                    alertsEnabled = statusEnabled;
                                    alertsFlagEnabled = OnDotApiUtils.isFlagSet(statusFlags, 2);
                                }
                            } else {
                                //Auth capability bitmaps
                                Resources resources = getResources();
                                int readStep;
                                String guard;
                                int readBitmap;
                                if (Integer.parseInt("") != 0) {
                                    guard = "";
                                    readStep = 6;
                                    readBitmap = 1;
                                } else {
                                    // Auth variant: same sequence as the alert branch, but with
                                    // the auth read and write bitmaps of the card and the auth
                                    // capability resources.
                                    readBitmap = resources.getInteger(com.beltera.mcs.R.integer.app_supportedfeature_AuthReadCapabilityBitmap_value);
                                    guard = "";
                                    readStep = 15;
                                }
                                Resources writeResources;
                                int writeBitmapId;
                                if (readStep != 0) {
                                    writeResources = getResources();
                                    writeBitmapId = com.beltera.mcs.R.integer.app_supportedfeature_AuthWriteCapabilityBitmap_value;
                                    guard = "";
                                } else {
                                    writeResources = null;
                                    writeBitmapId = 1;
                                }
                                int writeStep;
                                LocationAlertActivity owner;
                                int writeBitmap;
                                if (Integer.parseInt(guard) != 0) {
                                    writeStep = 9;
                                    writeBitmap = 1;
                                    owner = null;
                                } else {
                                    writeBitmap = writeResources.getInteger(writeBitmapId);
                                    owner = this;
                                    guard = "";
                                    writeStep = 3;
                                }
                                int primaryWriteBitmap;
                                LocationAlertActivity primaryWriteChecker;
                                int primaryWriteValue;
                                if (writeStep != 0) {
                                    primaryWriteBitmap = writeBitmap;
                                    primaryWriteChecker = this;
                                    guard = "";
                                    primaryWriteValue = authWriteCapability;
                                } else {
                                    primaryWriteChecker = null;
                                    primaryWriteValue = 1;
                                    primaryWriteBitmap = 1;
                                }
                                int primaryWriteKey;
                                int primaryWriteStep;
                                if (Integer.parseInt(guard) != 0) {
                                    primaryWriteKey = 1;
                                    primaryWriteStep = 8;
                                } else {
                                    primaryWriteKey = 1197;
                                    primaryWriteStep = 13;
                                }
                                int primaryWriteSeed;
                                int primaryWriteModulus;
                                if (primaryWriteStep != 0) {
                                    primaryWriteSeed = StringDecoder.substring();
                                    primaryWriteModulus = primaryWriteSeed;
                                } else {
                                    primaryWriteSeed = 1;
                                    primaryWriteModulus = 1;
                                }
                                String primaryWriteFallback;
                                if (primaryWriteSeed * 5 % primaryWriteModulus == 0) {
                                    primaryWriteFallback = "";
                                } else {
                                    primaryWriteFallback = StringDecoder.substring(54,
                                            "");
                                }
                                String primaryWriteLabel = StringDecoder.substring(primaryWriteKey, primaryWriteFallback);
                                String secondaryGuard;
                                int secondaryStep;
                                if (Integer.parseInt("") != 0) {
                                    secondaryGuard = "";
                                    secondaryStep = 9;
                                } else {
                                    // Same pairing as in the alert branch: the primary write check
                                    // also becomes initialized, which gates region changes.
                                    owner.initialized = owner.writeCapabilityPrimary = primaryWriteChecker.isWritableCapability(primaryWriteValue, primaryWriteBitmap, primaryWriteLabel);
                                    owner = this;
                                    secondaryGuard = "";
                                    secondaryStep = 4;
                                }
                                LocationAlertActivity secondaryWriteChecker;
                                int secondaryWriteValue;
                                int secondaryWriteBitmap;
                                if (secondaryStep != 0) {
                                    secondaryWriteChecker = this;
                                    secondaryGuard = "";
                                    secondaryWriteValue = authWriteCapability;
                                    secondaryWriteBitmap = writeBitmap;
                                    secondaryStep = 0;
                                } else {
                                    secondaryStep += 7;
                                    secondaryWriteValue = 1;
                                    secondaryWriteBitmap = 1;
                                    secondaryWriteChecker = null;
                                }
                                int secondaryWriteKey;
                                if (Integer.parseInt(secondaryGuard) != 0) {
                                    secondaryStep += 14;
                                    secondaryWriteKey = 1;
                                } else {
                                    secondaryStep += 11;
                                    secondaryWriteKey = 3843;
                                }
                                int secondaryWriteSeed;
                                int secondaryWriteModulus;
                                int secondaryWriteFactor;
                                if (secondaryStep != 0) {
                                    secondaryWriteSeed = StringDecoder.substring();
                                    secondaryWriteModulus = secondaryWriteSeed;
                                    secondaryWriteFactor = 3;
                                } else {
                                    secondaryWriteSeed = 1;
                                    secondaryWriteModulus = 1;
                                    secondaryWriteFactor = 1;
                                }
                                String secondaryWriteLabel = StringDecoder.substring(secondaryWriteKey,
                                        secondaryWriteSeed * secondaryWriteFactor % secondaryWriteModulus == 0 ? ""
                                        : StringDecoder.replace("", 6));
                                String tertiaryGuard;
                                int tertiaryStep;
                                if (Integer.parseInt("") != 0) {
                                    tertiaryGuard = "";
                                    tertiaryStep = 4;
                                } else {
                                    // Secondary write check, mirrored into dirty for the
                                    // my-location rows.
                                    owner.dirty = owner.writeCapabilitySecondary = secondaryWriteChecker.isWritableCapability(secondaryWriteValue, secondaryWriteBitmap, secondaryWriteLabel);
                                    owner = this;
                                    tertiaryGuard = "";
                                    tertiaryStep = 12;
                                }
                                LocationAlertActivity tertiaryWriteChecker;
                                int tertiaryWriteValue;
                                if (tertiaryStep != 0) {
                                    tertiaryWriteChecker = this;
                                    tertiaryGuard = "";
                                    tertiaryWriteValue = authWriteCapability;
                                } else {
                                    tertiaryWriteValue = 1;
                                    writeBitmap = 1;
                                    tertiaryWriteChecker = null;
                                }
                                int tertiaryWriteKey;
                                int tertiaryWriteStep;
                                if (Integer.parseInt(tertiaryGuard) != 0) {
                                    tertiaryWriteKey = 1;
                                    tertiaryWriteStep = 4;
                                } else {
                                    tertiaryWriteKey = 5;
                                    tertiaryWriteStep = 13;
                                }
                                int tertiaryWriteSeed;
                                int tertiaryWriteModulus;
                                if (tertiaryWriteStep != 0) {
                                    tertiaryWriteSeed = StringDecoder.substring();
                                    tertiaryWriteModulus = tertiaryWriteSeed;
                                } else {
                                    tertiaryWriteSeed = 1;
                                    tertiaryWriteModulus = 1;
                                }
                                String tertiaryWriteLabel = StringDecoder.substring(tertiaryWriteKey,
                                        tertiaryWriteSeed * 2 % tertiaryWriteModulus == 0 ? ""
                                        : StringDecoder.replace("",
                                        124));
                                String readGuard;
                                int readCheckStep;
                                if (Integer.parseInt("") != 0) {
                                    readGuard = "";
                                    readCheckStep = 14;
                                } else {
                                    // Tertiary write check, mirrored into cardSupportedPending for
                                    // the international row.
                                    owner.cardSupportedPending = owner.writeCapabilityTertiary = tertiaryWriteChecker.isWritableCapability(tertiaryWriteValue, writeBitmap, tertiaryWriteLabel);
                                    owner = this;
                                    readGuard = "";
                                    readCheckStep = 13;
                                }
                                LocationAlertActivity primaryReadChecker;
                                int primaryReadValue;
                                int primaryReadBitmap;
                                if (readCheckStep != 0) {
                                    primaryReadChecker = this;
                                    primaryReadValue = authReadCapability;
                                    readGuard = "";
                                    primaryReadBitmap = readBitmap;
                                } else {
                                    primaryReadValue = 1;
                                    primaryReadBitmap = 1;
                                    primaryReadChecker = null;
                                }
                                int primaryReadKey;
                                int primaryReadStep;
                                if (Integer.parseInt(readGuard) != 0) {
                                    primaryReadKey = 1;
                                    primaryReadStep = 7;
                                } else {
                                    primaryReadKey = 93;
                                    primaryReadStep = 2;
                                }
                                int primaryReadSeed;
                                int primaryReadModulus;
                                if (primaryReadStep != 0) {
                                    primaryReadSeed = StringDecoder.substring();
                                    primaryReadModulus = primaryReadSeed;
                                } else {
                                    primaryReadSeed = 1;
                                    primaryReadModulus = 1;
                                }
                                String primaryReadLabel = StringDecoder.substring(primaryReadKey,
                                        primaryReadSeed * 4 % primaryReadModulus == 0 ? ""
                                        : StringDecoder.replace("", 18));
                                String secondaryReadGuard;
                                int secondaryReadCheckStep;
                                if (Integer.parseInt("") != 0) {
                                    secondaryReadGuard = "";
                                    secondaryReadCheckStep = 7;
                                } else {
                                    // Primary read check, mirrored into gpsPromptShown for region
                                    // row visibility.
                                    owner.gpsPromptShown = owner.readCapabilityPrimary = primaryReadChecker.isReadableCapability(primaryReadValue, primaryReadBitmap, primaryReadLabel);
                                    owner = this;
                                    secondaryReadGuard = "";
                                    secondaryReadCheckStep = 2;
                                }
                                LocationAlertActivity secondaryReadChecker;
                                int secondaryReadValue;
                                int secondaryReadBitmap;
                                if (secondaryReadCheckStep != 0) {
                                    secondaryReadChecker = this;
                                    secondaryReadValue = authReadCapability;
                                    secondaryReadGuard = "";
                                    secondaryReadBitmap = readBitmap;
                                } else {
                                    secondaryReadValue = 1;
                                    secondaryReadBitmap = 1;
                                    secondaryReadChecker = null;
                                }
                                int secondaryReadKey;
                                int secondaryReadStep;
                                if (Integer.parseInt(secondaryReadGuard) != 0) {
                                    secondaryReadKey = 1;
                                    secondaryReadStep = 8;
                                } else {
                                    secondaryReadKey = 17;
                                    secondaryReadStep = 4;
                                }
                                int secondaryReadSeed;
                                int secondaryReadModulus;
                                int secondaryReadFactor;
                                if (secondaryReadStep != 0) {
                                    secondaryReadSeed = StringDecoder.substring();
                                    secondaryReadModulus = secondaryReadSeed;
                                    secondaryReadFactor = 5;
                                } else {
                                    secondaryReadSeed = 1;
                                    secondaryReadFactor = 1;
                                    secondaryReadModulus = 1;
                                }
                                String secondaryReadLabel = StringDecoder.substring(secondaryReadKey,
                                        secondaryReadSeed * secondaryReadFactor % secondaryReadModulus != 0
                                        ? StringDecoder.substring(60,
                                        "")
                                        : "");
                                String tertiaryReadGuard;
                                int tertiaryReadCheckStep;
                                if (Integer.parseInt("") != 0) {
                                    tertiaryReadGuard = "";
                                    tertiaryReadCheckStep = 9;
                                } else {
                                    // Secondary read check, mirrored into internationalToggled for
                                    // my-location row visibility.
                                    owner.internationalToggled = owner.readCapabilitySecondary = secondaryReadChecker.isReadableCapability(secondaryReadValue, secondaryReadBitmap, secondaryReadLabel);
                                    owner = this;
                                    tertiaryReadGuard = "";
                                    tertiaryReadCheckStep = 8;
                                }
                                LocationAlertActivity tertiaryReadChecker;
                                int tertiaryReadValue;
                                if (tertiaryReadCheckStep != 0) {
                                    tertiaryReadChecker = this;
                                    tertiaryReadValue = authReadCapability;
                                    tertiaryReadGuard = "";
                                } else {
                                    tertiaryReadValue = 1;
                                    readBitmap = 1;
                                    tertiaryReadChecker = null;
                                }
                                int tertiaryReadBase;
                                int tertiaryReadMultiplier;
                                if (Integer.parseInt(tertiaryReadGuard) != 0) {
                                    tertiaryReadBase = 0;
                                    tertiaryReadMultiplier = 0;
                                } else {
                                    tertiaryReadBase = 59;
                                    tertiaryReadMultiplier = 31;
                                    stepMarker = 3;
                                }
                                int tertiaryReadSeed;
                                int tertiaryReadKey;
                                int tertiaryReadModulus;
                                if (stepMarker != 0) {
                                    tertiaryReadSeed = StringDecoder.substring();
                                    tertiaryReadKey = tertiaryReadBase * tertiaryReadMultiplier;
                                    tertiaryReadModulus = tertiaryReadSeed;
                                } else {
                                    tertiaryReadModulus = 1;
                                    tertiaryReadSeed = 1;
                                    tertiaryReadKey = 1;
                                }
                                String tertiaryReadLabel = StringDecoder.substring(tertiaryReadKey,
                                        tertiaryReadSeed * 2 % tertiaryReadModulus != 0
                                        ? StringDecoder.replace("", 85)
                                        : "");
                                String versionGuard;
                                int versionCheckStep;
                                if (Integer.parseInt("") != 0) {
                                    versionGuard = "";
                                    versionCheckStep = 13;
                                } else {
                                    // Tertiary read check, mirrored into cardsLoaded for
                                    // international and travel plan row visibility.
                                    owner.cardsLoaded = owner.readCapabilityTertiary = tertiaryReadChecker.isReadableCapability(tertiaryReadValue, readBitmap, tertiaryReadLabel);
                                    owner = this;
                                    versionGuard = "";
                                    versionCheckStep = 2;
                                }
                                String apiVersion;
                                int versionBase;
                                int versionMultiplier;
                                if (versionCheckStep != 0) {
                                    apiVersion = owner.savedAPIVersion;
                                    versionGuard = "";
                                    versionBase = 55;
                                    versionMultiplier = 55;
                                } else {
                                    apiVersion = null;
                                    versionBase = 0;
                                    versionMultiplier = 0;
                                }
                                int versionValue;
                                int versionSeed;
                                int versionKey;
                                if (Integer.parseInt(versionGuard) != 0) {
                                    versionValue = 1;
                                    versionSeed = 1;
                                    versionKey = 1;
                                } else {
                                    versionSeed = StringDecoder.substring();
                                    versionKey = versionBase * versionMultiplier;
                                    versionValue = versionSeed;
                                }
                                // The auth branch makes the same API-version decision as the alert
                                // branch, with its own resolved comparison value and status
                                // column.
                                if (apiVersion.equalsIgnoreCase(StringDecoder.substring(versionKey,
                                        versionValue * 3 % versionSeed == 0 ? ""
                                        : StringDecoder.replace("",
                                        25)))) {
                                    alertsEnabled = OnDotApiUtils.isFlagSet(statusFlags, 2);
                                } else {
                                    int statusSeed = StringDecoder.substring();
                                    String statusValue = cursor.getString(cursor.getColumnIndex(StringDecoder.substring(97,
                                            statusSeed * 5 % statusSeed == 0 ? ""
                                            : StringDecoder.replace("", 22))));
                                    boolean statusEnabled;
                                    if (statusValue != null) {
                                        int matchSeed = StringDecoder.substring();
                                        if (statusValue.equalsIgnoreCase(StringDecoder.substring(40,
                                                matchSeed * 5 % matchSeed == 0 ? ""
                                                : StringDecoder.substring(55,
                                                "")))) {
                                            statusEnabled = true;
                                        } else {
                                            statusEnabled = false;
                                        }
                                    } else {
                                        statusEnabled = false;
                                    }
                                    alertsEnabled = statusEnabled;
                                    alertsFlagEnabled = OnDotApiUtils.isFlagSet(statusFlags, 2);
                                }
                            }
                            // The rows are rebuilt with the capability fields just computed,
                            // before refreshAlertState sets their checked state and visibility.
                            // Reversing the order would let populateRows wipe what
                            // refreshAlertState applied.
                            updateLocationRows();
                            // Fills alreadyHaveCountryList for this card; a non-empty list later
                            // triggers the shared-card warnings in preferencesChanged and
                            // refreshAlertState. Runtime failures are swallowed inside.
                            getTravelPlanSharedUserData(cardKey);
                            int thirdValueSeed = StringDecoder.substring();
                            String thirdValue = cursor.getString(cursor.getColumnIndex(StringDecoder.substring(30,
                                    thirdValueSeed * 3 % thirdValueSeed == 0 ? ""
                                    : StringDecoder.substring(69, ""))));
                            int extraValueSeed = StringDecoder.substring();
                            String extraValue = cursor.getString(cursor.getColumnIndex(StringDecoder.substring(60,
                                    extraValueSeed * 5 % extraValueSeed != 0
                                    ? StringDecoder.replace("", 3) : "")));
                            Throwable failure;
                            // A NullPointerException while building the settings array or inside
                            // refreshAlertState leaves this block with failure set, and the error
                            // is logged below. On success, continue moves straight to the next
                            // cursor row.
                            settingsBlock: {
                                int[] settings;
                                boolean enabled;
                                try {
                                    // Slot order expected by refreshAlertState: 0 alert flags, 1
                                    // status flags, 2 alert write, 3 auth write, 4 alert read, 5
                                    // auth read.
                                    settings = new int[6];
                                    String guard;
                                    int step;
                                    int index;
                                    int[] target;
                                    if (Integer.parseInt("") != 0) {
                                        guard = "";
                                        step = 6;
                                        index = 1;
                                        target = null;
                                        alertFlags = 1;
                                    } else {
                                        target = settings;
                                        guard = "";
                                        step = 4;
                                        index = 0;
                                    }
                                    if (step != 0) {
                                        target[index] = alertFlags;
                                        target = settings;
                                        guard = "";
                                    }
                                    int parsedGuard = Integer.parseInt(guard);
                                    try {
                                        int flagsStep;
                                        if (parsedGuard != 0) {
                                            flagsStep = 15;
                                        } else {
                                            target[1] = statusFlags;
                                            target = settings;
                                            flagsStep = 3;
                                            guard = "";
                                        }
                                        if (flagsStep != 0) {
                                            target[2] = alertWriteCapability;
                                            guard = "";
                                        }
                                        int writeStep;
                                        int writeIndex;
                                        int[] nextTarget;
                                        if (Integer.parseInt(guard) != 0) {
                                            writeStep = 11;
                                            writeIndex = 1;
                                            authWriteCapability = 1;
                                            nextTarget = null;
                                        } else {
                                            nextTarget = settings;
                                            writeIndex = 3;
                                            writeStep = 3;
                                            guard = "";
                                        }
                                        if (writeStep != 0) {
                                            nextTarget[writeIndex] = authWriteCapability;
                                            nextTarget = settings;
                                            guard = "";
                                        }
                                        if (Integer.parseInt(guard) == 0) {
                                            nextTarget[4] = alertReadCapability;
                                            nextTarget = settings;
                                        }
                                        nextTarget[5] = authReadCapability;
                                        enabled = alertsEnabled;
                                    } catch (NullPointerException e) {
                                        failure = e;
                                        break settingsBlock;
                                    }
                                } catch (NullPointerException e) {
                                    failure = e;
                                    break settingsBlock;
                                }
                                try {
                                    // The first, second and third string columns, the settings
                                    // array, the alertsEnabled result and the extra column drive
                                    // the on-screen state for this card.
                                    refreshAlertState(firstValue, secondValue, thirdValue, settings, enabled, extraValue);
                                    // Skips the error log below, which is reached only after a
                                    // caught NullPointerException.
                                    continue;
                                } catch (NullPointerException e) {
                                    failure = e;
                                }
                            }
                            MCSLogger logger;
                            int errorStep;
                            int errorBase;
                            int errorDelta;
                            if (Integer.parseInt("") != 0) {
                                logger = null;
                                errorStep = 5;
                                errorBase = 0;
                                errorDelta = 0;
                            } else {
                                logger = this.logger;
                                errorBase = -32;
                                errorDelta = 38;
                                errorStep = 12;
                            }
                            int errorSeed;
                            int errorKey;
                            int errorValue;
                            if (errorStep != 0) {
                                errorSeed = StringDecoder.substring();
                                errorKey = errorBase - errorDelta;
                                errorValue = errorSeed;
                            } else {
                                errorSeed = 1;
                                errorKey = 1;
                                errorValue = 1;
                            }
                            // Logs the message of whichever NullPointerException ended the block,
                            // under a message key resolved through StringDecoder.
                            logger.error(StringDecoder.substring(errorKey,
                                    errorValue * 2 % errorSeed != 0
                                    ? StringDecoder.replace("", 15)
                                    : ""), failure.getMessage());
                        }
                    }
                } else {
                    //Loader 1: encrypted value to decrypt
                    while (cursor.moveToNext()) {
                        int keySeed = StringDecoder.substring();
                        // Only rows whose source column is non-null are decrypted. With several
                        // such rows, the last one decides decryptedValue.
                        if (cursor.getString(cursor.getColumnIndex(StringDecoder.substring(94,
                                keySeed * 3 % keySeed != 0
                                ? StringDecoder.substring(82,
                                "")
                                : ""))) != null) {
                            int valueSeed = StringDecoder.substring();
                            decryptedValue = OnDotCryptoUtils.decryptData(null,
                                    cursor.getString(cursor.getColumnIndex(StringDecoder.substring(6,
                                    valueSeed * 2 % valueSeed == 0 ? ""
                                    : StringDecoder.substring(12, "")))), this);
                        }
                    }
                }
            } else {
                //Loader 0: regions
                int errorSeed = 1;
                if (regions == null) {
                    regions = new ArrayList<>();
                }
                // Cleared before refilling so a reload replaces the region list; an empty cursor
                // leaves it empty.
                regions.clear();
                while (cursor.moveToNext()) {
                    // Each region row copies ids, type, name, country and state codes,
                    // coordinates, radius and polygon text from the columns requested by
                    // onCreateLoader case 0.
                    OndotSubscriberRegion region = new OndotSubscriberRegion();
                    int cardIdSeed = StringDecoder.substring();
                    region.setCardId(cursor.getString(cursor.getColumnIndex(StringDecoder.substring(6,
                            cardIdSeed * 4 % cardIdSeed != 0 ? StringDecoder.replace("", 81)
                            : ""))));
                    int regionIdSeed = StringDecoder.substring();
                    region.setRegionId(cursor.getInt(cursor.getColumnIndex(StringDecoder.substring(741,
                            regionIdSeed * 2 % regionIdSeed == 0 ? ""
                            : StringDecoder.substring(19, "")))));
                    int regionTypeSeed = StringDecoder.substring();
                    region.setRegionType(cursor.getString(cursor.getColumnIndex(StringDecoder.substring(5,
                            regionTypeSeed * 5 % regionTypeSeed != 0 ? StringDecoder.replace("", 82)
                            : ""))));
                    int regionNameSeed = StringDecoder.substring();
                    region.setRegionName(cursor.getString(cursor.getColumnIndex(StringDecoder.substring(6,
                            regionNameSeed * 3 % regionNameSeed == 0 ? ""
                            : StringDecoder.substring(53,
                            "")))));
                    int countryIdSeed = StringDecoder.substring();
                    region.setCountryId(cursor.getString(cursor.getColumnIndex(StringDecoder.substring(1677,
                            countryIdSeed * 3 % countryIdSeed == 0 ? ""
                            : StringDecoder.substring(23, "")))));
                    int stateCodeSeed = StringDecoder.substring();
                    region.setStateCode(cursor.getString(cursor.getColumnIndex(StringDecoder.substring(1323,
                            stateCodeSeed * 3 % stateCodeSeed == 0 ? ""
                            : StringDecoder.replace("", 64)))));
                    int latitudeSeed = StringDecoder.substring();
                    region.setLatitude(cursor.getString(cursor.getColumnIndex(StringDecoder.substring(67,
                            latitudeSeed * 5 % latitudeSeed == 0 ? ""
                            : StringDecoder.substring(123, "")))));
                    int longitudeSeed = StringDecoder.substring();
                    region.setLongitude(cursor.getString(cursor.getColumnIndex(StringDecoder.substring(609,
                            longitudeSeed * 3 % longitudeSeed == 0 ? ""
                            : StringDecoder.replace("", 100)))));
                    int radiusSeed = StringDecoder.substring();
                    region.setRadiusOfCircle(cursor.getString(cursor.getColumnIndex(StringDecoder.substring(4,
                            radiusSeed * 5 % radiusSeed == 0 ? ""
                            : StringDecoder.replace("", 114)))));
                    int polygonSeed = StringDecoder.substring();
                    region.setPoligonData(cursor.getString(cursor.getColumnIndex(StringDecoder.substring(-105,
                            polygonSeed * 3 % polygonSeed != 0
                            ? StringDecoder.replace("", 111)
                            : ""))));
                    // Regions keep cursor order, which is the sort order given in onCreateLoader
                    // case 0; fillAlreadyHaveRegions shows them in this order.
                    regions.add(region);
                }
                int errorBase = 0;
                Throwable failure;
                // Once the regions are loaded, loader 2 is restarted so refreshAlertState rebuilds
                // the region rows. A successful restart returns at once; an exception falls
                // through to the log below.
                restartBlock: {
                    int[] loaderIds;
                    int[] target;
                    try {
                        if (Integer.parseInt("") != 0) {
                            loaderIds = null;
                            target = null;
                        } else {
                            target = new int[1];
                            loaderIds = target;
                        }
                    } catch (Exception e) {
                        failure = e;
                        errorBase = 0;
                        break restartBlock;
                    }
                    try {
                        errorBase = 0;
                        target[0] = 2;
                        restartLoader(loaderIds, new Bundle());
                        return;
                    } catch (Exception e) {
                        failure = e;
                    }
                }
                int errorDelta;
                MCSLogger logger;
                int errorStep;
                if (Integer.parseInt("") != 0) {
                    errorDelta = 0;
                    logger = null;
                    errorStep = 14;
                } else {
                    logger = this.logger;
                    errorBase = -9;
                    errorDelta = -3;
                    errorStep = 4;
                }
                int errorKey;
                int errorValue;
                if (errorStep != 0) {
                    errorSeed = StringDecoder.substring();
                    errorKey = errorBase - errorDelta;
                    errorValue = errorSeed;
                } else {
                    errorKey = 1;
                    errorValue = 1;
                }
                // Logs the restart failure with its message.
                logger.error(StringDecoder.substring(errorKey,
                        errorValue * 2 % errorSeed == 0 ? ""
                        : StringDecoder.substring(34, "")),
                        failure.getMessage());
            }
        }
    }


    // Country names of the loaded travel plans, built by fillAlreadyHaveCountries and created in
    // onCreate. Duplicates are removed in place before the list is passed to the travel plan
    // screens.
    private ArrayList alertList;
    // Locale passed along with country ids when looking up names, codes and time zones, and
    // forwarded to the screens opened from here.
    private String localeCode;
    // Read from the intent extras in buildUserInterface. Request builders turn it into a
    // BigInteger, so it has to hold decimal digits before any request is sent.
    private String subscriberId;
    // Country id passed to the travel plan and region screens and used to look up the home country
    // name; -1 until set elsewhere.
    private int countryId;
    // Launcher registered in the constructor; openTravelPlanDetail launches through it and the
    // result arrives in handleActivityResult.
    ActivityResultLauncher loaderCallbacks;

    // Only RESULT_OK from the travel plan detail screen reloads the card details; a cancelled
    // screen changes nothing.
    private void handleActivityResult(ActivityResult activityResult) {
        if (activityResult.getResultCode() == RESULT_OK) {
            requestCardDetails();
        }
    }

    /**
     * open travel plan detail selected
     *
     */
    private void openTravelPlanDetail(OndotSubscriberTravelPlan travelPlan) {
        // The stored count of travel plans is reset to 0 before the detail screen opens.
        TravelPlanHelper.setNumberOfTravelPlan(this, 0);
        Intent intent = new Intent(this, TravelPlanDetailActivity.class);
        int seed = StringDecoder.replace();
        // Extra keys are resolved through StringDecoder. The mode, subscriber id, country id, a
        // false flag and the locale are passed in this order.
        intent.putExtra(StringDecoder.replace(seed * 4 % seed == 0 ? "" : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(86, ""), 3), alertMode);
        int seed1 = StringDecoder.replace();
        intent.putExtra(StringDecoder.replace(seed1 * 4 % seed1 == 0 ? "" : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(115, ""), 162), subscriberId);
        int seed2 = StringDecoder.replace();
        intent.putExtra(StringDecoder.replace(seed2 * 3 % seed2 == 0 ? "" : StringDecoder.replace("", 47), 6), countryId);
        int seed3 = StringDecoder.replace();
        intent.putExtra(StringDecoder.replace(seed3 * 3 % seed3 == 0 ? "" : StringDecoder.replace("", 94), 405), false);
        int seed4 = StringDecoder.replace();
        intent.putExtra(StringDecoder.replace(seed4 * 4 % seed4 == 0 ? "" : StringDecoder.replace("", 44), 28), localeCode);
        LocationAlertActivity activity;
        if (Integer.parseInt("") != 0) {
            activity = null;
        } else {
            activity = this;
        }
        // removeDuplicates works in place and returns the same list, so the assignment keeps
        // alertList pointing at the deduplicated list.
        activity.alertList = (ArrayList) activity.removeDuplicates(alertList);

        int seed5 = StringDecoder.replace();
        intent.putStringArrayListExtra(StringDecoder.replace(seed5 * 4 % seed5 == 0 ? "" : StringDecoder.replace("", 30), 50), alertList);
        int seed6 = StringDecoder.replace();
        intent.putExtra(StringDecoder.replace(seed6 * 2 % seed6 == 0 ? "" : StringDecoder.replace("", 32), 124), travelPlan);
        // Starts the detail screen for a result; RESULT_OK there makes handleActivityResult call
        // requestCardDetails.
        loaderCallbacks.launch(intent);
    }


    // Fills a preference map for the region or international request. The first key always gets
    // the bitmap for resid. The second key gets the same bitmap when is2ndCard is true and 0 when
    // it is false. Example: sendRequestData(2, false) calls this with resid 5, giving
    // getBitmapValue(5) under the first key and 0 under the second.
    private Map putCardImages(Map map, boolean is2ndCard, int resid) {
        Integer zero = 0;
        // Mode 5 writes under one pair of keys resolved through StringDecoder, the other modes
        // under a different pair.
        if (this.alertMode == 5) {
            int seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            map.put(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(36, seed * 3 % seed == 0 ? "" : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(123, "")), OnDotApiUtils.getBitmapValue(resid));
            if (is2ndCard) {
                int seed1 = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                map.put(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(105, seed1 * 3 % seed1 == 0 ? "" : StringDecoder.replace("", 40)), OnDotApiUtils.getBitmapValue(resid));
            } else {
                int seed1 = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                map.put(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(945, seed1 * 2 % seed1 == 0 ? "" : StringDecoder.replace("", 110)), zero);
            }
        } else {
            int seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            map.put(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(-21, seed * 4 % seed == 0 ? "" : StringDecoder.replace("", 110)), OnDotApiUtils.getBitmapValue(resid));
            if (is2ndCard) {
                int seed1 = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                map.put(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(-8, seed1 * 2 % seed1 == 0 ? "" : StringDecoder.replace("", 35)), OnDotApiUtils.getBitmapValue(resid));
            } else {
                int seed1 = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                map.put(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(891, seed1 * 2 % seed1 == 0 ? "" : StringDecoder.replace("", 87)), zero);
            }
        }

        // Returns the map it was given, now filled, so the caller can use either reference.
        return map;
    }


    // Shows the card type with the last four digits of the card and sets a spoken description for it.
    private void updateCardNumberLabel(String str, String cardType, String cardNumber, String bank) {
        // When the second argument is null, the label and its spoken description stay as they
        // were, but the holder name is still animated.
        if (cardType != null) {
            // Spaces are removed first, so the length check counts only the remaining characters.
            String replace = cardType.replace(" ", "");
            int length = replace.length();
            int nextStep = 4;
            // Only values longer than five characters are cut down to their last four. Example:
            // "4111 1111 1111 1234" becomes "4111111111111234", 16 characters, and then "1234". A
            // five-character value such as "12345" is kept whole.
            if (length > 5) {
                replace = replace.substring(replace.length() - 4, replace.length());
            }

            int txtCardNumber = com.beltera.mcs.R.id.txtCardNumber;
            String empty = "";
            int parseInt = Integer.parseInt("");
            String empty1 = "";
            int step;
            TextView textView;
            StringBuilder sb;
            String flag;
            if (parseInt != 0) {
                step = 6;
                textView = null;
                sb = null;
                flag = "";
            } else {
                textView = (TextView) findViewById(txtCardNumber);
                sb = new StringBuilder();
                flag = "";
                step = 4;
            }

            String cardTypeName;
            if (step != 0) {
                // The card type name comes from AssetsSingleton, looked up with the third and
                // first arguments.
                cardTypeName = AssetsSingleton.getCardType(getApplicationContext(), cardNumber, str);
                flag = "";
            } else {
                cardTypeName = null;
            }

            int prefixRes;
            Context context;
            if (Integer.parseInt(flag) != 0) {
                prefixRes = 1;
                context = null;
            } else {
                sb.append(cardTypeName);
                prefixRes = com.beltera.mcs.R.string.app_card_number_prefix_text;
                context = this;
            }

            // Visible label: card type name, then the card number prefix resource, then the kept
            // digits.
            StringBuilder label = sb.append(context.getString(prefixRes)).append(replace);
            int step1;
            Activity activity;
            if (Integer.parseInt("") != 0) {
                step1 = 8;
                activity = null;
                empty1 = "";
            } else {
                textView.setText(label.toString());
                step1 = 11;
                activity = this;
            }

            View findViewById;
            StringBuilder description;
            if (step1 != 0) {
                findViewById = activity.findViewById(txtCardNumber);
                description = new StringBuilder();
            } else {
                findViewById = null;
                description = null;
                empty = empty1;
            }

            String cardTypeName1;
            if (Integer.parseInt(empty) != 0) {
                cardTypeName1 = null;
            } else {
                // The card type name is looked up again for the spoken description instead of
                // reusing the first result.
                cardTypeName1 = AssetsSingleton.getCardType(getApplicationContext(), cardNumber, str);
                nextStep = 10;
            }

            int endingInRes;
            Context context1;
            if (nextStep != 0) {
                description.append(cardTypeName1);
                endingInRes = com.beltera.mcs.R.string.app_global_placeholderEndingIn_text;
                context1 = this;
            } else {
                endingInRes = 1;
                context1 = null;
            }

            // Spoken description: card type name, the "ending in" placeholder text, then the kept
            // digits as AtmCardEndingNumber.getCommaSeparatedString formats them, so a screen
            // reader reads them one at a time.
            findViewById.setContentDescription(description.append(context1.getString(endingInRes))
                    .append(AtmCardEndingNumber.getCommaSeparatedString(replace)).toString());
        }

        ViewFlipper vFlip = (ViewFlipper) findViewById(com.beltera.mcs.R.id.vfUserNames);
        // The holder name in the flipper is animated with the fourth argument in every case,
        // including a null second argument.
        OnDotAppUtils.animateCardHolderName(this, bank, vFlip, null, true);
    }

	// Set when this device is not the current primary and the user is asked to make it so, and
	// also by showAlertToEnableGPS. While it is true, onReceiveActivityResult skips its preference
	// update, and onData may prompt for GPS before sending a request.
	private boolean deviceAsPrimaryRequested;
	// Set while a preference change is in flight so that preferencesChanged sends at most one
	// request at a time. refreshAlertState, onError and the region error path of onData clear it.
	private boolean isRegionPending;
	// regionsLayout holds the add row and one row per region. countriesLayout holds one row per
	// travel plan plus its add row. Both are bound in setViewsIds.
	private LinearLayout regionsLayout;
	private LinearLayout countriesLayout;
	// alertRow holds the my-location and region rows and alertTypeInternationalLayout the
	// international row, as built by populateRows. updateRow, updateSubTitle and isFeatureEnabled
	// search these containers by tag.
	private LinearLayout pushRow, alertRow, locationRow, alertTypeInternationalLayout;
	private LinearLayout controlsLayout;
	
	// Filled by getTravelPlanSharedUserData for the card. When non-empty, preferencesChanged shows
	// the shared-card impact warning instead of changing mode 6 rows directly.
	ArrayList alreadyHaveCountryList = new ArrayList();
	// gpsPromptPending starts true in onCreate and is cleared at the end of refreshAlertState, so
	// the GPS and set-as-primary prompts there appear on the first refresh after creation.
	// isSaving is set after the region screen returns with result 111 and then hides the
	// set-as-primary prompt.
	private boolean isSaving, gpsPromptPending;
	// Device identifier compared with this device's unique id by isCurrentDevice to tell whether
	// this device is the primary one.
	private String alertMessage;
	// Applies one card row to the screen. It finishes the activity when none of the three read
	// checks passes. Otherwise it rebuilds the region and travel plan rows, stops or starts
	// location tracking, shows the set-as-primary or GPS prompts, and sets subtitles or disabled
	// rows by API version. The parameter names do not describe what loader 2 passes in; the order
	// is given there.
	private void refreshAlertState(String countryName, String antiScrapePassword, String alertValue, int[] alertData, boolean isPrimary, String selectedCountryCodesBits) {

		// Slot contents as built by loader 2: 0 alert flags, 1 status flags, 2 alert write, 3 auth
		// write, 4 alert read, 5 auth read. The local names describe other contents.
		int capability_BitBitmap_Write = alertData[0];
		int capability_BitBitmap_Read = alertData[1];
		int capability_BitBitmap_ReadRegions = alertData[2];
		int capability_BitBitmap_WriteRegions = alertData[3];
		int capability_BitBitmap_ReadCountries = alertData[4];
		int capability_BitBitmap_WriteCountries = alertData[5];

		final int writeCapabilityBitmap;
		final boolean isReadAllowed, isReadAllowedRegions, entitledGetCountries;

		// Mode 5 runs its read checks on slot 4 against the alert read resource; the else branch
		// uses slot 5 against the auth read resource.
		if (alertMode == 5) {

			final int OnDotCapabilityBit_ViewAlertPref = getResources()
					.getInteger(R.integer.app_supportedfeature_AlertReadCapabilityBitmap_value);
			writeCapabilityBitmap = getResources()
					.getInteger(R.integer.app_supportedfeature_AlertWriteCapabilityBitmap_value);

			// All three read checks use the same bitmap and resource. Only the asset code differs,
			// and it selects which bit isReadableCapability tests.
			isReadAllowed = isReadableCapability(capability_BitBitmap_ReadCountries,
					OnDotCapabilityBit_ViewAlertPref, StringDecoder.substring(120, ""));
			isReadAllowedRegions = isReadableCapability(capability_BitBitmap_ReadCountries,
					OnDotCapabilityBit_ViewAlertPref, StringDecoder.substring(106, ""));
			entitledGetCountries = isReadableCapability(capability_BitBitmap_ReadCountries,
					OnDotCapabilityBit_ViewAlertPref, StringDecoder.substring(39, ""));

		} else {

			// Alert Authorization pref view capability READ
			final int OnDotCapabilityBit_ViewAlertAuthorizePref = getResources()
					.getInteger(R.integer.app_supportedfeature_AuthReadCapabilityBitmap_value);
			writeCapabilityBitmap = getResources()
					.getInteger(R.integer.app_supportedfeature_AuthWriteCapabilityBitmap_value);

			isReadAllowed = isReadableCapability(capability_BitBitmap_WriteCountries,
					OnDotCapabilityBit_ViewAlertAuthorizePref, StringDecoder.substring(2, ""));
			isReadAllowedRegions = isReadableCapability(capability_BitBitmap_WriteCountries,
					OnDotCapabilityBit_ViewAlertAuthorizePref, StringDecoder.substring(54, ""));
			entitledGetCountries = isReadableCapability(capability_BitBitmap_WriteCountries,
					OnDotCapabilityBit_ViewAlertAuthorizePref, StringDecoder.substring(191, ""));
		}

		// With no readable section at all the screen closes at once and none of the rows below are
		// built.
		if (!isReadAllowed && !isReadAllowedRegions && !entitledGetCountries) {
			finish();
			return;
		}
		// Argument order maps the extra column to the first parameter, the first string column to
		// the trimmed number text, the third to the card number and the second to the holder-name
		// argument.
		updateCardNumberLabel(selectedCountryCodesBits, countryName, alertValue, antiScrapePassword);
		// Every optional section is hidden first, and only the branches below reveal the sections
		// the capabilities allow.
		regionsLayout.setVisibility(View.GONE);
		countriesLayout.setVisibility(View.GONE);
		locationRow.setVisibility(View.GONE);
		pushRow.setVisibility(View.GONE);
		// Region rows are rebuilt on every refresh. Travel plan rows are rebuilt only while the
		// card feature checked by isCardFeatureEnabled is off.
		fillAlreadyHaveRegions();
		if (!isCardFeatureEnabled())
			fillAlreadyHaveCountries();

		if (alertMode == 5) {

			// Mode 5 takes bits 5, 2 and 7 of slot 0 as the region, my-location and international
			// flags, going by the rows each one reveals below.
			final boolean alertStateRead = OnDotApiUtils.isFlagSet(capability_BitBitmap_Write, 5);
			final boolean alertRegionsRead = OnDotApiUtils.isFlagSet(capability_BitBitmap_Write, 2);
			boolean pushNotificationRead = OnDotApiUtils.isFlagSet(capability_BitBitmap_Write, 7);

			// All three write checks use slot 2 and the write resource, differing only in asset
			// code.
			final boolean isWriteAllowed = isWritableCapability(
					capability_BitBitmap_ReadRegions, writeCapabilityBitmap,
					StringDecoder.substring(-47, ""));
			final boolean isWriteAllowedMine = isWritableCapability(
					capability_BitBitmap_ReadRegions, writeCapabilityBitmap,
					StringDecoder.substring(54, ""));
			final boolean isWriteAllowedOthers = isWritableCapability(
					capability_BitBitmap_ReadRegions, writeCapabilityBitmap,
					StringDecoder.substring(137, ""));

			// stop location tracking when this device is not primary or permission is missing
			if ((isLocationSetByOtherUser() || !isPrimary) && !alertRegionsRead || !isLocationPermissionGranted()) {
				stopLocationService();
			}
			// Without any write check, every control is greyed out and disabled, but the rows stay
			// visible.
			if (!isWriteAllowed && !isWriteAllowedMine && !isWriteAllowedOthers)
				OnDotAppUtils.enableDisableControlsWithAlpha(false, controlsLayout);

			if (alertStateRead && isReadAllowed) {
				// Turns the region toggle (tag 2) on and reveals the region list.
				updateRow(alertRow, 2, true);
				regionsLayout.setVisibility(View.VISIBLE);
				if (regions.isEmpty()) {
					// Its result is not used here; the call is made only when no regions exist
					// yet.
					LocationHelper.isLocationServicesEnabled(LocationAlertActivity.this);
				}
			}

			if (pushNotificationRead && entitledGetCountries) {
				// Turns the international toggle (tag 1) on.
				updateRow(alertTypeInternationalLayout, 1, true);
			}

			if (alertRegionsRead && isReadAllowedRegions) {
				// isCurrentDevice compares alertMessage with this device's unique id; a null value
				// means not current.
				final boolean isCurrentPrimary = isCurrentDevice(alertMessage);
				final boolean isCountriesAvailable = !alreadyHaveCountryList.isEmpty();

				updateLocationToggle();
				// On the primary device, a GPS prompt appears if location services are off and
				// prompts are still pending; otherwise the location service is started, with
				// nested IOException failures swallowed.
				if (isCurrentPrimary) {

					if (!LocationHelper.isLocationServicesEnabled(LocationAlertActivity.this)
							&& gpsPromptPending)
						showAlertToEnableGPS(LocationAlertActivity.this, 0, false, true);
					else
						startLocationServiceSafely();
				} else {

					// On a non-primary device the set-as-primary request is recorded. The alert
					// appears only when the card has no shared countries, nothing is being saved
					// and prompts are pending; otherwise the GPS prompt may still appear.
					deviceAsPrimaryRequested = true;
					final String deviceAsPrimaryMessage = getResources().getString(
							R.string.app_location_setDeviceAsPrimary_text);
					if (!isCountriesAvailable && !isSaving && gpsPromptPending) {
						showAlert(0, deviceAsPrimaryMessage, true, true, "", true);
					} else if (!LocationHelper.isLocationServicesEnabled(LocationAlertActivity.this)
							&& gpsPromptPending) {
						showAlertToEnableGPS(LocationAlertActivity.this, 0, false, true);
					}

				}

			}

			// if last api call matches, update the rows, else refresh the description text
			if (savedAPIVersion.equalsIgnoreCase(StringDecoder.substring(3087, ""))) {
				if (alertRegionsRead || alertStateRead)
					disableOtherRow(null, 1);
				else if (pushNotificationRead)
					disableOtherRow(null, 0);
			} else {
				updateDescriptionText(alertRegionsRead, alertStateRead, pushNotificationRead);
			}

		} else {

			// Control variant: bits 5 and 7 of slot 1 drive the region and international rows, and
			// bit 2 of slot 0 drives the my-location flag.
			final boolean alertState = OnDotApiUtils.isFlagSet(capability_BitBitmap_Read, 5);

			// A location set by another user forces isPrimary to false for the rest of this call.
			if (isLocationSetByOtherUser())
				isPrimary = false;
			// because it is always false while other user is primary

			final boolean alertRegions = OnDotApiUtils.isFlagSet(capability_BitBitmap_Write, 2);

			// stop location tracking when this device is not primary or permission is missing
			if (!isPrimary && !alertRegions || !isLocationPermissionGranted()) {
				stopLocationService();
			}
			boolean pushNotification = OnDotApiUtils.isFlagSet(capability_BitBitmap_Read, 7);

			// Write checks for this variant use slot 3 and the auth write resource.
			final boolean isWriteAllowed = isWritableCapability(
					capability_BitBitmap_WriteRegions, writeCapabilityBitmap,
					StringDecoder.substring(25, ""));
			final boolean isWriteAllowedRegions = isWritableCapability(
					capability_BitBitmap_WriteRegions, writeCapabilityBitmap,
					StringDecoder.substring(145, ""));
			final boolean isWriteAllowedCountries = isWritableCapability(
					capability_BitBitmap_WriteRegions, writeCapabilityBitmap,
					StringDecoder.substring(3, ""));

			// User not having permission to change the setting of alert.
			if (!isWriteAllowed && !isWriteAllowedRegions && !isWriteAllowedCountries)
				OnDotAppUtils.enableDisableControlsWithAlpha(false, controlsLayout);

			if (alertState && isReadAllowed) {

				updateRow(alertRow, 2, true);
				regionsLayout.setVisibility(View.VISIBLE);
				// Unlike the alert branch, this branch checks regions for null before asking about
				// location services.
				if (regions != null && regions.isEmpty()) {
					LocationHelper.isLocationServicesEnabled(LocationAlertActivity.this);
				}
			}
			// The my-location handling here depends on isPrimary (the alertsEnabled result)
			// instead of the flag bit used in mode 5.
			if (isPrimary && isReadAllowedRegions) {
				final boolean isCurrentPrimary = isCurrentDevice(alertMessage);

				updateLocationToggle();
				if (isCurrentPrimary) {
					if (!LocationHelper.isLocationServicesEnabled(LocationAlertActivity.this)
							&& gpsPromptPending)
						showAlertToEnableGPS(LocationAlertActivity.this, 0, false, true);
					else
						startLocationServiceSafely();
				} else {
					deviceAsPrimaryRequested = true;
					final String deviceAsPrimaryMessage = getResources().getString(
							R.string.app_location_setDeviceAsPrimary_text);
					// Unlike mode 5, shared countries do not suppress the set-as-primary alert
					// here.
					if (!isSaving && gpsPromptPending) {
						showAlert(0, deviceAsPrimaryMessage, true, true, "", true);
					} else if (!LocationHelper.isLocationServicesEnabled(LocationAlertActivity.this)
							&& gpsPromptPending) {
						showAlertToEnableGPS(LocationAlertActivity.this, 0, false, true);
					}
				}

			}
			if (pushNotification && entitledGetCountries) {
				updateRow(alertTypeInternationalLayout, 1, true);
				// The country list and push row are shown only while the card feature is off; with
				// it on, locationRow is shown instead.
				if (!isCardFeatureEnabled()) {
					countriesLayout.setVisibility(View.VISIBLE);
					pushRow.setVisibility(View.VISIBLE);
				}
			}
			if (entitledGetCountries && isCardFeatureEnabled()) {
				locationRow.setVisibility(View.VISIBLE);
			}

			if (savedAPIVersion.equalsIgnoreCase(StringDecoder.substring(48, ""))) {
				// For the matching version, any of primary, set by another user or the region flag
				// disables the international row; otherwise the international flag alone disables
				// the my-location rows.
				if (isPrimary || isLocationSetByOtherUser() || alertState)
					disableOtherRow(null, 1);
				else if (pushNotification)
					disableOtherRow(null, 0);

			} else {
				updateDescriptionText(isPrimary, alertState, pushNotification);
			}
		}

		// These one-shot flags are cleared after the first full refresh, so later loads skip the
		// prompts and preferencesChanged may send again.
		gpsPromptPending = false;
		isRegionPending = false;
		OndotConstants.setResumedFromSetting(false);

	}
    // Request code for the region add and edit screen; onReceiveActivityResult case 100 reacts
    // only to result code 111.
    private static final int REQUEST_ADD_REGION = 100;
    // Mirrors readCapabilitySecondary after loader 2: my-location rows are visible only when it is
    // true, and getMyLocationEnabled exposes it to the tips menu.
    private boolean internationalToggled = false;
    // Mirrors readCapabilityPrimary after loader 2: region rows are visible only when it is true,
    // and getRegionEnabled exposes it.
    private boolean gpsPromptShown = false;
    // Set before the travel plan screen opens when a system feature is enabled. A successful
    // result (101 with code 100) then triggers the rating prompt and clears it.
    private boolean emailAlerts;
    // Set on a successful travel plan result so that requestCardDetails marks a request as
    // pending.
    private boolean isDeleting;
    // Filled by fillAlreadyHaveCountries from the home country's time zone details, with a
    // fallback value resolved through StringDecoder when none is found.
    private String errorMessage;
    boolean enabled;
    // Listeners are created once in the constructor and shared by every row that getRow builds.
    View.OnClickListener homeClickListener;
    // Scratch result of isFeatureEnabled. Callers reset it to false before a search so that a
    // missing toggle reads as off.
    boolean featureEnabled;
    // Touch listener on toggle switches; it marks a user touch so handleToggle sends only
    // user-made changes.
    View.OnTouchListener alertListener;
    private CompoundButton.OnCheckedChangeListener checkChangeListener;
    // addRegionClickListener opens the region screen, alertClickListener the travel plan screen,
    // and rowClickListener the detail of the tapped plan.
    View.OnClickListener addRegionClickListener;
    View.OnClickListener alertClickListener;
    private View.OnClickListener rowClickListener;
    // Despite its name, this opens the tips popup from the title bar's right icon.
    View.OnClickListener emailClickListener;
    // First opens the travel plan delete confirmation, second the region delete confirmation; both
    // read the index from the clicked view's tag.
    View.OnClickListener deleteClickListener;
    View.OnClickListener deleteClickListener2;

    // Orders travel plans by country name ignoring case, so "france" sorts before "Germany". A
    // null name on either side returns 1, placing the first plan after the second. The nested
    // IOException, if thrown, gives 0.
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

    // Sets defaults before onCreate: alertMode and countryId at -1, empty lists and the shared
    // listeners. subscriberId gets a value resolved through StringDecoder until buildUserInterface
    // reads the real one.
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
        // registerForActivityResult has to run before the activity reaches STARTED; doing it in
        // the constructor meets that rule.
        loaderCallbacks = registerForActivityResult(new StartActivityForResult(), this::handleActivityResult);
        emailClickListener = (v) -> showTipsMenu(v);
        deleteClickListener = (v) -> onDeleteTravelPlanClicked(v);
        deleteClickListener2 = (v) -> onDeleteRegionClicked(v);
    }

    // Creates the controller on first use. Every request builder calls this first, so it does not
    // matter which request is sent first.
    private void initController() {
        if (this.controller == null) {
            this.controller = new LocationAlertController(this, this);
        }
    }

    // True when the system configuration enables the feature resolved from this key;
    // preferencesChanged uses it with isCardFeatureEnabled to decide on the decoupled travel plan
    // popup.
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

    // True only when both the system configuration and the card configuration from loader 2 enable
    // their features. Before loader 2 has set the card configuration, the second check sees
    // whatever CardSupportedConfig already holds.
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
            // The card-level feature is checked only after the system-level one; either one
            // disabled gives false.
            if (cardSupportedConfig.isFeatureEnable(StringDecoder.substring(keyIndex,
                    cardSeed * 2 % cardSeed != 0
                    ? StringDecoder.replace("", 99)
                    : ""))) {
                return supported;
            }
        }
        return false;
    }

    // Sends the primary-device post data from the base class through the controller, under an
    // operation name resolved through StringDecoder. Without a controller nothing is sent.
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

    // Starts location tracking without the first flag and with the second; only the nested
    // IOException is swallowed, other exceptions propagate.
    private void startLocationServiceSafely() {
        try {
            startLocationService(false, true);
        } catch (IOException e) {
        }
    }

    // Shows the country of residence row when TravelPlanHelper allows it, with the home country
    // name and a formatted spoken description; it is called when the international row is built.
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
        // The row becomes visible and clickable only when allowed; otherwise it keeps the
        // visibility populateRows gave it.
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
            // The country name comes from countryId as text and localeCode; with countryId at -1
            // the lookup is made with "-1".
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
        // The content description format receives the country name as its single argument.
        countryOfResidentLayout.setContentDescription(Integer.parseInt(blank) == 0
                ? String.format(contentDescriptionFormat, countryName) : contentDescriptionFormat);
    }

    // The other-user row lists apply only in mode 6 when the location was set by another user;
    // every other case gets the standard lists.
    private void updateLocationRows() {
        populateRows(alertMode == 6 && isLocationSetByOtherUser());
    }

    // Set when the user touches a row's switch, so that only the user's own changes are sent.
    private boolean switchTouched;

    // Returning false lets the toggle handle the touch as usual after the flag has been set.
    private boolean onPreferenceTouch(View view, android.view.MotionEvent event) {
        switchTouched = true;
        return false;
    }

    // The flag is cleared before sending, so programmatic setChecked calls from updateRow or
    // disableOtherRow, which happen without a touch, do not send requests. The toggle's Integer
    // tag becomes the row id.
    private void handleToggle(CompoundButton button, boolean isChecked) {
        if (switchTouched) {
            switchTouched = false;
            preferencesChanged(button, (Integer) button.getTag(), isChecked, true, false);
        }
    }

    // Static accessors for this activity's state, used from outside the class.
    public static boolean getMyLocationEnabled(LocationAlertActivity activity) {
        // Returns internationalToggled, the copy of the secondary read check, which governs the
        // my-location rows.
        return activity.internationalToggled;
    }

    public static boolean getRegionEnabled(LocationAlertActivity activity) {
        // Returns gpsPromptShown, the copy of the primary read check, which governs the region
        // rows.
        return activity.gpsPromptShown;
    }

    public static boolean getInternationalEnabled(LocationAlertActivity activity) {
        // Returns cardsLoaded, the copy of the tertiary read check, which governs international
        // and travel plan rows.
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

    // Rebuilds the toggle rows from a string array resource chosen by the other-user flag and the
    // mode. Each title is matched against known resource texts ignoring case: my location gives
    // tag 0 and my location for another user tag 3, both in alertRow; my region gives tag 2 in
    // alertRow; international gives tag 1 in the international layout. Titles that match nothing
    // add no row.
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
            // Both containers are emptied before refilling, so repeated calls from loader 2 do not
            // stack rows.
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
            // The country of residence row is hidden here and may be shown again by
            // updateCountryOfResidentRow when the international row is built.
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
                // The row key resolved here makes getRow build a toggle row with tag 0.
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
                    // The tag 3 row shows the other-user text with a bold part instead of a
                    // switch.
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
                    // Region toggle row with tag 2.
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

    // Only views tagged with a travel plan open the detail screen; getTravelPlanItemRow sets such
    // tags.
    private void onLandingButtonClicked(View v) {
        if (v.getTag() instanceof OndotSubscriberTravelPlan) {
            openTravelPlanDetail((OndotSubscriberTravelPlan) v.getTag());
        }
    }

    // A null id is never current; otherwise the ids must match exactly, including case.
    private boolean isCurrentDevice(String deviceId) {
        String deviceUniqueId = OnDotApiUtils.getDeviceUniqueId(this);
        return deviceId != null && deviceId.equals(deviceUniqueId);
    }

    // Opens home country editing; only the nested IOException is swallowed.
    private void onHomeCountryClick(View v) {
        try {
            TravelPlanUtility.editHomeCountry(this, this.subscriberId, this.destinationsEnabled);
        } catch (IOException e) {
        }
    }

    // Adds or edits a region when the region toggle (tag 2) is on and no region request is
    // pending. The clicked view's tag is the position: -1 adds, a valid index edits that region.
    // Google Play services must be available; otherwise the platform error is shown.
    private void onAddRegionClick(View v) {
        String blank = "";
        int branch = Integer.parseInt("");
        LocationAlertActivity messageActivity = null;
        StartActivityForResultWrapper wrapper = null;
        LocationAlertActivity activity;
        if (branch != 0) {
            activity = null;
        } else {
            // featureEnabled is reset so that a missing region toggle counts as off.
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
                // The tag must hold an integer as text; getRow tags the add row with -1 and region
                // rows with their index.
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
            // Status 0 is the success result of
            // GoogleApiAvailability.isGooglePlayServicesAvailable; any other status goes to
            // showPlayServicesError.
            if (status == 0) {
                if (position == -1) {
                    int size = this.regions.size();
                    Resources resources = getResources();
                    int maxAllowedRegionsId = R.integer.app_cards_maxAllowedRegions_value;
                    // Adding stops at the configured maximum. Example: with a maximum of 5 and 5
                    // regions loaded, the error appears and no screen opens; with 4 regions the
                    // add screen opens.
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
                            // The threshold message is formatted with the maximum as its only
                            // argument.
                            message = String.format(message, args);
                            messageActivity = this;
                        }
                        showBlockingMessage(null, title, message,
                                messageActivity.getString(R.string.app_global_ok_text), null, null);
                        return;
                    }
                }
                if (position == -1) {
                    // A new region gets the mode, subscriber id, locale and country id as extras.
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
                    // The region at the tapped position travels as an extra so the screen can edit
                    // it.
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
    // onAddTravelPlanClicked checks the international toggle in travelPlanContainer and refuses
    // while travelPlanDisabled is true.
    private LinearLayout travelPlanContainer;
    private boolean travelPlanDisabled;

    /**
     * Opens the international travel plan screen, or shows an error when the
     * maximum number of travel plans has been reached.
     */
    private void onAddTravelPlanClicked(View target) {
        String flag = "";
        int parsed = Integer.parseInt("");
        int okStep = 10;
        String messageFlag = "";
        String fallbackOkText = null;
        LocationAlertActivity listHolder = null;
        int countStep;
        String countFlag;
        LocationAlertActivity planHolder;
        if (parsed != 0) {
            countStep = 6;
            countFlag = "";
            planHolder = null;
        } else {
            // featureEnabled is reset so that a missing toggle under the container reads as off.
            featureEnabled = false;
            planHolder = this;
            countStep = 10;
            countFlag = "";
        }
        int titleRes = 1;
        int numberOfTravelPlan;
        if (countStep != 0) {
            // TravelPlanHelper returns the count to use, given the loaded list size as reference,
            // and the result is stored back below.
            numberOfTravelPlan = TravelPlanHelper.getNumberOfTravelPlan(this, planHolder.travelPlans.size());
            countFlag = "";
        } else {
            numberOfTravelPlan = 1;
        }
        int parsedCount = Integer.parseInt(countFlag);
        int messageStep = 11;
        LocationAlertActivity helperHolder;
        int travelPlanCount;
        int saveStep;
        if (parsedCount != 0) {
            helperHolder = null;
            numberOfTravelPlan = 1;
            travelPlanCount = 1;
            saveStep = 4;
        } else {
            helperHolder = this;
            travelPlanCount = numberOfTravelPlan;
            saveStep = 11;
        }
        LocationAlertActivity containerHolder;
        if (saveStep != 0) {
            TravelPlanHelper.setNumberOfTravelPlan(helperHolder, numberOfTravelPlan);
            containerHolder = this;
            helperHolder = containerHolder;
        } else {
            containerHolder = null;
        }
        if (helperHolder.isFeatureEnabled(containerHolder.travelPlanContainer, 1) && !travelPlanDisabled) {
            int maxTravelEventAllowedCount = getMaxTravelEventAllowedCount();
            // Example: with a maximum of 3 and a count of 3, the formatted error appears and the
            // screen does not open; with 2 it opens.
            if (travelPlanCount >= maxTravelEventAllowedCount) {
                int errorRes = R.string.app_location_addTravelPlanErrorOnthreshold_text;
                String errorFormat;
                if (Integer.parseInt("") != 0) {
                    messageFlag = "";
                    errorFormat = null;
                } else {
                    errorFormat = getString(errorRes);
                    messageStep = 9;
                }
                Context titleContext;
                if (messageStep != 0) {
                    titleRes = R.string.app_appName_value;
                    titleContext = this;
                } else {
                    flag = messageFlag;
                    titleContext = null;
                }
                String title;
                String message;
                if (Integer.parseInt(flag) != 0) {
                    title = null;
                    message = null;
                } else {
                    title = titleContext.getString(titleRes);
                    // The error message takes the maximum as its only format argument.
                    message = String.format(errorFormat, Integer.valueOf(maxTravelEventAllowedCount));
                    okStep = 13;
                }
                showBlockingMessage(null, title, message,
                        okStep != 0 ? getString(R.string.app_global_ok_text) : fallbackOkText, null, null);
                return;
            }
            Intent intent = new Intent(this, InternationalTravelPlan.class);
            int modeKey = StringDecoder.substring();
            // Extras: mode, subscriber id, country id, a true flag and locale, under keys resolved
            // through StringDecoder.
            intent.putExtra(StringDecoder.substring(777,
                    modeKey * 5 % modeKey == 0 ? ""
                    : StringDecoder.replace("", 23)), alertMode);
            intent.addFlags(0x400000);
            int subscriberKey = StringDecoder.substring();
            intent.putExtra(StringDecoder.substring(117,
                    subscriberKey * 2 % subscriberKey == 0 ? ""
                    : StringDecoder.replace("", 56)), subscriberId);
            int countryKey = StringDecoder.substring();
            intent.putExtra(StringDecoder.substring(69,
                    countryKey * 2 % countryKey != 0 ? StringDecoder.substring(65, "")
                    : ""), countryId);
            Context appContext;
            int configStep;
            if (Integer.parseInt("") != 0) {
                messageFlag = "";
                appContext = null;
                configStep = 7;
            } else {
                appContext = getApplicationContext();
                configStep = 5;
            }
            SystemConfig sharedInstance;
            if (configStep != 0) {
                sharedInstance = SystemConfig.getSharedInstance(appContext);
                messageFlag = "";
            } else {
                sharedInstance = null;
            }
            int featureKey;
            int featureDivisor;
            int featureId;
            if (Integer.parseInt(messageFlag) != 0) {
                featureKey = 1;
                featureDivisor = 1;
                featureId = 1;
            } else {
                featureKey = StringDecoder.substring();
                featureId = 11;
                featureDivisor = featureKey;
            }
            // When this feature is enabled, a successful return from the travel plan screen
            // triggers the rating prompt.
            if (sharedInstance.isFeatureEnable(StringDecoder.substring(featureId,
                    featureKey * 5 % featureDivisor != 0
                    ? StringDecoder.substring(112, "")
                    : ""))) {
                emailAlerts = true;
            }
            int flagKey = StringDecoder.substring();
            intent.putExtra(StringDecoder.substring(4,
                    flagKey * 3 % flagKey != 0
                    ? StringDecoder.substring(7, "") : ""),
                    true);
            int localeKey = StringDecoder.substring();
            intent.putExtra(StringDecoder.substring(4,
                    localeKey * 3 % localeKey == 0 ? "" : StringDecoder.replace("", 57)),
                    localeCode);
            LocationAlertActivity duplicatesHolder;
            if (Integer.parseInt("") != 0) {
                duplicatesHolder = null;
            } else {
                duplicatesHolder = this;
                listHolder = duplicatesHolder;
            }
            // The country list is deduplicated in place before it is sent, so the next screen gets
            // each name once.
            listHolder.alertList = (ArrayList) duplicatesHolder.removeDuplicates(alertList);
            int alertListKey = StringDecoder.substring();
            intent.putStringArrayListExtra(StringDecoder.substring(2867,
                    alertListKey * 3 % alertListKey == 0 ? ""
                    : StringDecoder.substring(24, "")), alertList);
            // Request code 101 is handled in onReceiveActivityResult, which reloads card details
            // on result code 100.
            getStartActivityForResultWrapper().launch(intent, 101, this);
        }
    }

    /**
     * Asks the user to confirm the deletion of the clicked travel plan.
     */
    private void onDeleteTravelPlanClicked(View deleteTravelPlanClicked) {
        // Asks to confirm removing the travel plan whose index is the clicked view's tag;
        // TravelPlanDeleteListener handles the answer.
        ArrayList plans = this.travelPlans;
        String flag = "";
        int parsed = Integer.parseInt("");
        Context noContext = null;
        int tagStep;
        String tag;
        if (parsed != 0) {
            tagStep = 4;
            tag = null;
        } else {
            tag = deleteTravelPlanClicked.getTag().toString();
            tagStep = 2;
        }
        OndotSubscriberTravelPlan travelPlan;
        if (tagStep != 0) {
            // The tag must be a valid index into travelPlans; get throws for any other value.
            travelPlan = (OndotSubscriberTravelPlan) plans.get(Integer.parseInt(tag));
        } else {
            travelPlan = null;
        }
        // A missing plan falls back to an empty country name in the message.
        String countryName = travelPlan != null ? travelPlan.getCountryName() : "";
        TravelPlanDeleteListener travelPlanDeleteListener = new TravelPlanDeleteListener(this, deleteTravelPlanClicked);
        int parsedTitle = Integer.parseInt("");
        String formatFlag = "";
        int titleStep;
        String stepFlag;
        String title;
        if (parsedTitle != 0) {
            titleStep = 8;
            stepFlag = "";
            title = null;
        } else {
            title = getString(R.string.app_appName_value);
            titleStep = 3;
            stepFlag = "";
        }
        int yesStep = 0;
        int argStep;
        String message;
        if (titleStep != 0) {
            message = getString(R.string.app_region_confirmDelete_text);
            stepFlag = "";
            argStep = 0;
        } else {
            argStep = titleStep + 4;
            message = null;
        }
        int parsedArgs = Integer.parseInt(stepFlag);
        int noRes = 1;
        Object[] formatArgs;
        Object[] newArgs;
        if (parsedArgs != 0) {
            argStep += 5;
            formatArgs = null;
            formatFlag = stepFlag;
            newArgs = null;
        } else {
            newArgs = new Object[1];
            argStep += 2;
            formatArgs = newArgs;
        }
        if (argStep != 0) {
            newArgs[0] = countryName;
        } else {
            yesStep = argStep + 10;
            flag = formatFlag;
        }
        Context yesContext;
        int yesRes;
        if (Integer.parseInt(flag) != 0) {
            yesStep += 5;
            yesContext = null;
            yesRes = 1;
        } else {
            // The confirmation text takes the country name as its single format argument; it
            // shares the region confirmation resource.
            message = String.format(message, formatArgs);
            yesRes = R.string.app_global_yes_text;
            yesStep += 12;
            yesContext = this;
        }
        String yesText;
        if (yesStep != 0) {
            yesText = yesContext.getString(yesRes);
            noRes = R.string.app_global_no_text;
            noContext = this;
        } else {
            yesText = null;
        }
        // Yes and No buttons; the listener receives the clicked view for its follow-up.
        showBlockingMessage(travelPlanDeleteListener, title, message, yesText, noContext.getString(noRes), null);
    }

    /**
     * Asks the user to confirm the deletion of the clicked region.
     *
     * @param deleteRegionClicked represents the clicked view.
     */
    private void onDeleteRegionClicked(View deleteRegionClicked) {
        // Asks to confirm removing the region whose index is the clicked view's tag;
        // RegionDeleteListener handles the answer.
        ArrayList regionList = this.regions;
        String flag = "";
        int parsed = Integer.parseInt("");
        int argStep = 4;
        Context noContext = null;
        int tagStep;
        String tag;
        if (parsed != 0) {
            tagStep = 10;
            tag = null;
        } else {
            tag = deleteRegionClicked.getTag().toString();
            tagStep = 4;
        }
        OndotSubscriberRegion region;
        if (tagStep != 0) {
            // As with travel plans, the tag must be a valid index into regions.
            region = (OndotSubscriberRegion) regionList.get(Integer.parseInt(tag));
        } else {
            region = null;
        }
        // The region's display name fills the confirmation text; a missing region gives an empty
        // name.
        String regionName = region != null ? region.getName() : "";
        RegionDeleteListener regionDeleteListener = new RegionDeleteListener(this, deleteRegionClicked);
        int parsedTitle = Integer.parseInt("");
        String formatFlag = "";
        int titleStep;
        String stepFlag;
        String title;
        if (parsedTitle != 0) {
            titleStep = 15;
            stepFlag = "";
            title = null;
        } else {
            title = getString(R.string.app_appName_value);
            stepFlag = "";
            titleStep = 4;
        }
        String message;
        if (titleStep != 0) {
            message = getString(R.string.app_region_confirmDelete_text);
            stepFlag = "";
        } else {
            message = null;
        }
        int parsedArgs = Integer.parseInt(stepFlag);
        int noRes = 1;
        Object[] formatArgs;
        Object[] newArgs;
        if (parsedArgs != 0) {
            formatArgs = null;
            formatFlag = stepFlag;
            newArgs = null;
        } else {
            newArgs = new Object[1];
            formatArgs = newArgs;
            argStep = 3;
        }
        int yesStep;
        if (argStep != 0) {
            yesStep = 0;
            newArgs[0] = regionName;
        } else {
            flag = formatFlag;
            yesStep = argStep + 7;
        }
        Context yesContext;
        int yesRes;
        if (Integer.parseInt(flag) != 0) {
            yesStep += 6;
            yesContext = null;
            yesRes = 1;
        } else {
            message = String.format(message, formatArgs);
            yesRes = R.string.app_global_yes_text;
            yesStep += 3;
            yesContext = this;
        }
        String yesText;
        if (yesStep != 0) {
            yesText = yesContext.getString(yesRes);
            noRes = R.string.app_global_no_text;
            noContext = this;
        } else {
            yesText = null;
        }
        showBlockingMessage(regionDeleteListener, title, message, yesText, noContext.getString(noRes), null);
    }

    /**
     * Shows the tips menu.
     *
     * @param view represents the view on which tips are being shown.
     */
    private void showTipsMenu(View view) {
        // Shows a one-item popup anchored at the end edge. Choosing the item builds three tips for
        // the current mode and shows those whose rows are readable. The tip list is created once
        // per popup, and each item click adds to it.
        ArrayList tipList = new ArrayList<>();
        String flag = "";
        int parsed = Integer.parseInt("");
        int titleStep = 14;
        String fallbackTitle = null;
        int menuStep;
        String menuFlag;
        PopupMenu popupMenu;
        if (parsed != 0) {
            menuStep = 8;
            menuFlag = "";
            tipList = null;
            popupMenu = null;
        } else {
            popupMenu = new PopupMenu(this, view, Gravity.END);
            menuFlag = "";
            menuStep = 14;
        }
        Menu popupContextMenu;
        if (menuStep != 0) {
            popupContextMenu = popupMenu.getMenu();
        } else {
            flag = menuFlag;
            popupContextMenu = null;
            popupMenu = null;
        }
        int itemId;
        if (Integer.parseInt(flag) != 0) {
            titleStep = 12;
            itemId = 1;
        } else {
            itemId = R.id.menu_learn_more;
        }
        // The single item uses the "tell me more" text; the click handler does not check which
        // item was chosen.
        popupContextMenu.add(1, itemId, 0, titleStep != 0 ? getString(R.string.menu_tell_me_more) : fallbackTitle);
        ArrayList initialTips = tipList;
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            Tip myLocationTip;
            Tip myRegionTip;
            Tip myCountryTip;

            @Override
            public boolean onMenuItemClick(MenuItem item) {
                LocationAlertActivity activity = LocationAlertActivity.this;
                // Mode 5 uses the alert tip texts, other modes the control tips. The region tip is
                // formatted with the maximum region count.
                if (LocationAlertActivity.getLocationMode(activity) == 5) {
                    Tip tip = new Tip(activity.getString(R.string.title_tips_alert_pref_location_mylocation),
                            LocationAlertActivity.this.getString(R.string.tips_alert_pref_location_mylocation));
                    if (Integer.parseInt("") == 0) {
                        myLocationTip = tip;
                        //region
                        tip = new Tip(LocationAlertActivity.this.getString(R.string.title_tips_alert_pref_location_myregion),
                                String.format(LocationAlertActivity.this.getString(R.string.tips_alert_pref_location_myregion),
                                Integer.valueOf(LocationAlertActivity.this.getResources()
                                .getInteger(R.integer.app_cards_maxAllowedRegions_value))));
                    }
                    myRegionTip = tip;
                    //country
                    myCountryTip = new Tip(LocationAlertActivity.this.getString(R.string.title_tips_alert_pref_location_mycountry),
                            LocationAlertActivity.this.getString(R.string.tips_alert_pref_location_mycountry));
                } else {
                    //MyLocation
                    Tip tip = new Tip(activity.getString(R.string.title_tips_control_pref_location_mylocation),
                            LocationAlertActivity.this.getString(R.string.tips_control_pref_location_mylocation));
                    if (Integer.parseInt("") == 0) {
                        myLocationTip = tip;
                        //region
                        tip = new Tip(LocationAlertActivity.this.getString(R.string.title_tips_control_pref_location_myregion),
                                String.format(LocationAlertActivity.this.getString(R.string.tips_control_pref_location_myregion),
                                Integer.valueOf(LocationAlertActivity.this.getResources()
                                .getInteger(R.integer.app_cards_maxAllowedRegions_value))));
                    }
                    myRegionTip = tip;
                    //country
                    myCountryTip = new Tip(LocationAlertActivity.this.getString(R.string.title_tips_control_pref_location_mycountry),
                            LocationAlertActivity.this.getString(R.string.tips_control_pref_location_mycountry));
                }
                // Tips follow the row-state copies: my-location rows need internationalToggled,
                // regions need gpsPromptShown, and the country tip needs cardsLoaded with the card
                // feature off.
                if (LocationAlertActivity.getMyLocationEnabled(LocationAlertActivity.this)) {
                    initialTips.add(myLocationTip);
                }
                if (LocationAlertActivity.getRegionEnabled(LocationAlertActivity.this)) {
                    initialTips.add(myRegionTip);
                }
                LocationAlertActivity currentActivity = LocationAlertActivity.this;
                if (LocationAlertActivity.getInternationalEnabled(currentActivity) && !LocationAlertActivity.checkCardFeature(currentActivity)) {
                    initialTips.add(myCountryTip);
                }
                // An empty selection shows nothing.
                if (!initialTips.isEmpty()) {
                    LocationAlertActivity.this.showAddtionalTips(initialTips);
                }
                // false lets the popup menu continue its own handling after the click.
                return false;
            }
        });
        popupMenu.show();
    }
	
	// contentFlipper is the flipper with the holder names and statusIcon the title bar's left
	// icon; both are bound in setViewsIds and used for accessibility ordering.
	private ViewFlipper contentFlipper;
	private ImageView statusIcon;
	
	// Asset entries loaded in buildUserInterface. isReadableCapability and isWritableCapability
	// look codes up here, so a null or empty list makes every check false and refreshAlertState
	// closes the screen.
	List assetsList;
	// Travel plan id whose delete request is in flight, or -1. onData deletes the matching local
	// country row after a success; onError and failures reset it.
	private int pendingRequestId = -1;
	
	// Inflates the layout, reads the extras, sets help id and title by mode, binds views, then
	// builds the initial rows. setViewsIds has to run before populateRows because populateRows
	// clears and fills alertRow and the international layout.
	@Override
	public void buildUserInterface() {
		
		// The system service name is resolved through StringDecoder and the result is cast to
		// LayoutInflater.
		LayoutInflater inflater = (LayoutInflater)getSystemService(StringDecoder.replace("", 23));
		View mainContent = inflater.inflate(R.layout.layout_location_preference, null);
		
		setMainContent(mainContent);


		String title = "";
		// The title extra is read only when the key exists and its value is non-null; otherwise it
		// stays "".
		if (getIntent().hasExtra(StringDecoder.replace("", 4))
				&& getIntent().getStringExtra(StringDecoder.replace("", 147)) != null) {
			title = getIntent().getExtras().getString(StringDecoder.replace("", 173));
		}

		
		AssetsSingleton assetsSingleton = AssetsSingleton.getSharedInstance();
		// Asset entries for a category and the title are loaded here; every later capability check
		// depends on this list.
		assetsList = assetsSingleton.getAssetsListForCategory(this.getApplicationContext(), StringDecoder.replace("", 106), StringDecoder.replace("", 48), title);
		
	    // subscriberId and alertMode come from the extras and replace the constructor defaults.
	    // getExtras must be non-null here.
	    subscriberId = getIntent().getExtras().getString(StringDecoder.replace("", 3));
	    alertMode = getIntent().getExtras().getInt(StringDecoder.replace("", -29));
	    
	    // These three extras only feed updateCardNumberLabel at the end.
	    String campaignId = getIntent().getStringExtra(StringDecoder.replace("", -22));
	    String campaignRecipientId = getIntent().getStringExtra(StringDecoder.replace("", -20));
		String recipientAssetId = getIntent().getStringExtra(StringDecoder.replace("", 248));

		// Mode 5 uses the alert help id and title; other modes the control ones.
		if(alertMode == 5) {
			Help.getSharedInstance().setOpId(getString(R.string.helpid_alert_location_preference));
			setTitleBar(true, true, false, getString(R.string.app_card_LocationAlertTitle_text));
		}else {
			Help.getSharedInstance().setOpId(getString(R.string.helpid_control_location_preference));
			setTitleBar(true, true, false, getString(R.string.app_card_LocationControlTitle_text));
		}
		
		mIconRight.setImageResource(R.drawable.sub_menu);
		// The right icon opens the tips popup; it is made visible here only in SDK mode.
		mIconRight.setOnClickListener(emailClickListener);
		if(OnDotAppUtils.isSDKMode()) {
			mIconRight.setVisibility(View.VISIBLE);

		}
		setViewsIds();
		// First build with the standard row lists; loader 2 rebuilds them once capabilities are
		// known.
		populateRows(false);
		
		mIconRight.setContentDescription(getResources().getString(R.string.more_options));
		mIconRight.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
		mIconRight.setFocusable(true);
		// Traversal order for screen readers: title text, status icon, left icon, right icon, then
		// the name flipper after the sub menu.
		statusIcon.setAccessibilityTraversalAfter(R.id.titlebar_text);
		mIconRight.setAccessibilityTraversalAfter(R.id.titlebar_icon_left);
		contentFlipper.setAccessibilityTraversalAfter(R.id.sub_menu);
		// Argument order: title, campaign id, recipient asset id, campaign recipient id.
		updateCardNumberLabel(title, campaignId, recipientAssetId, campaignRecipientId);
	}
	
	// Builds and sends the delete request for the travel plan at location. The plan's country name
	// is removed from alertList and its id is kept in pendingRequestId, so onData can delete the
	// local row after success.
	public void deleteCountryPlan(int location) {
		
		initController();
		OndotSubscriberTravelPlan travelPlanForDelete = null;
		// location must be a valid index into travelPlans; get throws otherwise.
		travelPlanForDelete = (OndotSubscriberTravelPlan) travelPlans.get(location);
		if ( travelPlanForDelete != null) { 
			try{
				if(alertList != null) {
					// Removes one occurrence of the trimmed country name. Errors such as a null
					// name are logged and the request is still sent.
					alertList.remove(travelPlanForDelete.getCountryName().trim());
				}
			}catch(Exception e) {
				logger.error(StringDecoder.replace("", 105), e.getMessage());
			}

		}

		Map<String, Object> inerparam = new HashMap<String, Object>();
		// subscriberId becomes a BigInteger, so it has to be all digits.
		inerparam.put(StringDecoder.replace("", -38), new BigInteger(this.subscriberId));
		
	    inerparam.put(StringDecoder.replace("", 6),OnDotApiUtils.getBitmapValue(alertMode));
	     
	    
		
		Map<String, Object> optionalParams = new HashMap<String, Object>();
		// Mode 5 and the other modes write the same bitmap value under different key pairs.
		if(alertMode == 5) {
			optionalParams.put(StringDecoder.replace("", 16), OnDotApiUtils.getBitmapValue(7));
			optionalParams.put(StringDecoder.replace("", 6), OnDotApiUtils.getBitmapValue(7));
		}else {
			optionalParams.put(StringDecoder.replace("", 195), OnDotApiUtils.getBitmapValue(7));
		optionalParams.put(StringDecoder.replace("", 567), OnDotApiUtils.getBitmapValue(7));

		}
		
		ArrayList arr = new ArrayList();
		Map dic = new HashMap<String, Object>();
		// Each delete entry pairs an action value with the country id and, when present, the
		// travel plan id.
		dic.put(StringDecoder.replace("", 31), StringDecoder.replace("", 4));
		
		if(travelPlanForDelete != null) {
			dic.put(StringDecoder.replace("", 171), travelPlanForDelete.getCountryId());
			
			if(StringHelper.isNotEmpty(travelPlanForDelete.getTravelPlanId())) {
				dic.put(StringDecoder.replace("", -14), travelPlanForDelete.getTravelPlanId());
			}
			// The travel plan id is parsed into pendingRequestId, so it has to hold an integer.
			pendingRequestId  = Integer.parseInt(travelPlanForDelete.getTravelPlanId()); 
		}
		arr.add(dic);
		
		optionalParams.put(StringDecoder.replace("", 178), arr);
		if(alertMode == 5) {
			// The optional block goes under a mode-specific key before the request is sent.
			inerparam.put(StringDecoder.replace("", 135), optionalParams);
		}else {
			inerparam.put(StringDecoder.replace("", 2565), optionalParams);
		}
				
		this.controller.requestData(StringDecoder.replace("", -39), inerparam);
	}
	// Id of the region whose delete request is in flight, or -1. onData deletes the matching local
	// region after success; failures reset it.
	private int pageState=-1;
	
	// When true, disableOtherRow picks the my-location-only international subtitle and
	// isLocationSetByOtherUser returns false for other API versions.
	private boolean checkingStatus=false;

	// Builds and sends the region delete request for the region at index, and remembers its id in
	// pageState for the local delete in onData.
	public void deleteRegion(Integer index) {
		initController();
		Map<String, Object> params=new HashMap<>();
		int seed = StringDecoder.substring();
		params.put(StringDecoder.substring(6, seed * 3 % seed != 0 ? StringDecoder.replace("", 116) : ""), new BigInteger(subscriberId));
		seed = StringDecoder.substring();
		String fallback = seed * 3 % seed == 0 ? "" : StringDecoder.substring(47, "");
		int step = 12;
		params.put(StringDecoder.substring(12, fallback), OnDotApiUtils.getBitmapValue(this.alertMode));
		int flag = Integer.parseInt("");
		Map alerts = null;
		Map newAlerts;
		if (flag != 0) {
			step = 10;
			newAlerts = null;
		} else {
			newAlerts = new HashMap<>();
		}
		ArrayList regionList;
		if (step != 0) {
			regionList = new ArrayList<>();
			alerts = newAlerts;
		} else {
			regionList = null;
		}
		if(this.alertMode==5){
			seed = StringDecoder.substring();
			// Mode 5 and the other modes write the same bitmap under different keys.
			alerts.put(StringDecoder.substring(21, seed * 5 % seed == 0 ? "" : StringDecoder.substring(63, "")), OnDotApiUtils.getBitmapValue(5));
			seed = StringDecoder.substring();
			alerts.put(StringDecoder.substring(176, seed * 4 % seed == 0 ? "" : StringDecoder.substring(44, "")), OnDotApiUtils.getBitmapValue(5));
		}
		else{
			seed = StringDecoder.substring();
			alerts.put(StringDecoder.substring(-38, seed * 5 % seed != 0 ? StringDecoder.substring(49, "") : ""), OnDotApiUtils.getBitmapValue(5));
			seed = StringDecoder.substring();
			alerts.put(StringDecoder.substring(70, seed * 3 % seed != 0 ? StringDecoder.substring(56, "") : ""), OnDotApiUtils.getBitmapValue(5));
		}
		// index must be valid for regions; a null entry skips the region part and leaves pageState
		// unchanged.
		OndotSubscriberRegion region = (OndotSubscriberRegion) this.regions.get( index );
		if(region != null ){
			Map regionMap = new HashMap<>();
			seed = StringDecoder.substring();
			regionMap.put(StringDecoder.substring(3, seed * 2 % seed == 0 ? "" : StringDecoder.replace("", 89)), region.getRegionId());
			seed = StringDecoder.substring();
			String actionKey = StringDecoder.substring(-46, seed * 2 % seed == 0 ? "" : StringDecoder.replace("", 10));
			seed = StringDecoder.substring();
			// Each region entry carries the region id and an action value resolved through
			// StringDecoder.
			regionMap.put(actionKey, StringDecoder.substring(-74, seed * 2 % seed == 0 ? "" : StringDecoder.substring(38, "")));
			regionList.add(regionMap);
			seed = StringDecoder.substring();
			alerts.put(StringDecoder.substring(3, seed * 4 % seed != 0 ? StringDecoder.replace("", 113) : ""), regionList);
			if(this.alertMode==5){
				seed = StringDecoder.substring();
				params.put(StringDecoder.substring(94, seed * 2 % seed != 0 ? StringDecoder.substring(75, "") : ""), alerts);
			}
			else{
				seed = StringDecoder.substring();
				params.put(StringDecoder.substring(104, seed * 3 % seed == 0 ? "" : StringDecoder.substring(113, "")), alerts);
			}
			// After a successful reply with this operation name, onData deletes the region row
			// with this id.
			this.pageState=region.getRegionId();
		}
		BaseViewController controller = this.controller;
		int methodIndex = Integer.parseInt("") != 0 ? 1 : 9;
		seed = StringDecoder.substring();
		// The operation name is resolved from a key chosen by the guard above.
		controller.requestData(StringDecoder.substring(methodIndex, seed * 3 % seed != 0 ? StringDecoder.substring(25, "") : ""), params);
	}

	/**
	 * @param alertType 1 is International
	 */
	public void disableOtherRow(ViewGroup parent, int alertType){
		// Sets a subtitle explaining why a row is disabled, then unchecks, disables and dims every
		// toggle under the chosen container (or under parent when given) and dims untagged texts.
		// The recursion passes each child group as parent, so the subtitle logic runs only at the
		// top level. Runtime exceptions are swallowed.
		String subTitle = "";
		try{
			if( alertType == 1 && parent==null){
				parent = alertTypeInternationalLayout;
				if (Integer.parseInt("") != 0) {
					parent = null;
					subTitle = null;
				}
				// International subtitle: both my-location and region readable give one text,
				// checkingStatus another, region readable alone a third; otherwise no subtitle.
				if(internationalToggled && gpsPromptShown)
					subTitle = getString(R.string.sub_title_disable_international);
				else if( checkingStatus )
					subTitle = getString(R.string.sub_title_disable_international_myloc);
				else if( gpsPromptShown )
					subTitle = getString(R.string.sub_title_disable_international_myregion);
				// Only a non-empty subtitle is written, to the tag 1 text view of the
				// international layout.
				if(subTitle.length()>0)
					updateSubTitle(this.alertTypeInternationalLayout, 1, SpannableString.valueOf(subTitle));
			}else if( alertType != 1 && parent==null){
				parent = alertRow;
				if (Integer.parseInt("") != 0) {
					parent = null;
					subTitle = null;
				}
				// For types other than 1, the subtitle is set only when both my-location and
				// region rows are readable, and it still goes to the tag 1 text of the
				// international layout.
				if(internationalToggled && gpsPromptShown)
					subTitle = getString(R.string.sub_title_disable_myloc_myregion);
				if(subTitle.length()>0)
					updateSubTitle(this.alertTypeInternationalLayout, 1, SpannableString.valueOf(subTitle));
			}
			
			// Walks the container: groups recurse, toggles are unchecked, disabled and dimmed to
			// half opacity, and plain text views without a tag are dimmed.
			for(int i=0;i<parent.getChildCount();i++){
				View child=parent.getChildAt(i);
				if( child instanceof ViewGroup)
					disableOtherRow((ViewGroup)child, alertType);
				else if( child instanceof ToggleButton) {
					ToggleButton toggle = (ToggleButton) child;
					int step;
					View toggleView;
					if (Integer.parseInt("") != 0) {
						step = 14;
						toggleView = null;
					} else {
						toggle.setChecked(false);
						toggleView = toggle;
						step = 12;
					}
					if (step != 0)
						toggleView.setEnabled(false);
					toggleView.setAlpha(0.5f);
				} else if( child instanceof TextView && !(child instanceof ToggleButton)) {
					View itemTitle = (TextView) child;
					// Tagged text views, such as row subtitles, keep full opacity.
					if (itemTitle.getTag() == null)
						itemTitle.setAlpha(0.5f);
				}
			}
		}catch(RuntimeException e){}
	}
	
	// Sets the checked state of every toggle below parent whose Integer tag equals tag; every
	// toggle found needs an Integer tag.
	public void disableToggle(ViewGroup parent,int tag, boolean checkStatus){
		for(int i=0;i<parent.getChildCount();i++){
			View child=parent.getChildAt(i);
			if( child instanceof ViewGroup)
				disableToggle((ViewGroup)child,tag,checkStatus);
			else if( child instanceof ToggleButton){
				ToggleButton toggle=(ToggleButton)child;
				Object toggleTag;
				if (Integer.parseInt("") != 0) {
					toggleTag = null;
					toggle = null;
				} else {
					toggleTag = toggle.getTag();
				}
				if( ((Integer)toggleTag).intValue() == tag){
					toggle.setChecked(checkStatus);
				}
			}
		}
	}

	// Rebuilds the travel plan rows and the country name list, followed by an add row. For one API
	// version it returns before anything else, leaving rows and alertList unchanged. Afterwards
	// the whole section is dimmed when a card-level feature is off.
	public void fillAlreadyHaveCountries(){
		String savedAPIVersion = this.savedAPIVersion;
		String emptyText = "";
		int flag = Integer.parseInt("");
		int featureSeed = 1;
		int versionStep;
		int versionKeyIndex;
		if (flag != 0) {
			versionStep = 13;
			versionKeyIndex = 1;
		} else {
			versionKeyIndex = 139;
			versionStep = 15;
		}
		int seed;
		if (versionStep != 0) {
			seed = StringDecoder.substring();
		} else {
			seed = 1;
		}
		int configStep = 4;
		if( savedAPIVersion.equalsIgnoreCase( StringDecoder.substring( versionKeyIndex, seed * 4 % seed != 0 ? StringDecoder.substring(61, "") : "" ) ) ){
			return;
		}
		Context applicationContext = this.getApplicationContext();
		int countryFlag = Integer.parseInt("");
		CardSupportedConfig config=null;
		// The home country's time zone details supply errorMessage when they exist.
		Map<String, Object> details=OnDotAppUtils.getPreferTimeZoneByCountryId( applicationContext, countryFlag != 0 ? null : String.valueOf( this.countryId ), this.localeCode );
		if( details != null ){
			seed = StringDecoder.substring();
			this.errorMessage = (String)details.get( StringDecoder.substring( 4, seed * 4 % seed != 0 ? StringDecoder.substring(24, "") : "" ) );
		}
		if( this.errorMessage == null ){
			int defaultSeed;
			int defaultKeyIndex;
			if (Integer.parseInt("") != 0) {
				defaultSeed = 1;
				defaultKeyIndex = 1;
			} else {
				defaultSeed = StringDecoder.substring();
				defaultKeyIndex = 825;
			}
			this.errorMessage = StringDecoder.substring( defaultKeyIndex, defaultSeed * 5 % defaultSeed == 0 ? "" : StringDecoder.replace("", 86) );
		}
		
		// The layout and alertList are both cleared, so the names in alertList always match the
		// rows rebuilt below.
		if (Integer.parseInt("") == 0)
			this.countriesLayout.removeAllViews();
		alertList.clear();
		ArrayList plans = this.travelPlans;
		if(plans!=null&&!plans.isEmpty() ){
			int i=0;
			for(Object obj:this.travelPlans) {
				OndotSubscriberTravelPlan vo;
				LocationAlertActivity activity;
				if (Integer.parseInt("") != 0) {
					vo = null;
					activity = null;
				} else {
					vo = (OndotSubscriberTravelPlan) obj;
					activity = this;
				}
				ArrayList names = activity.alertList;
				String countryName = vo.getCountryName();
				int rowStep;
				String flagText;
				LocationAlertActivity owner;
				if (Integer.parseInt("") != 0) {
					rowStep = 7;
					flagText = "";
					owner = null;
				} else {
					// Each plan adds its country name to alertList, so duplicate countries appear
					// twice until removeDuplicates runs.
					names.add(countryName);
					owner = this;
					rowStep = 13;
					flagText = "";
				}
				ViewGroup layout;
				LocationAlertActivity rowOwner;
				if (rowStep != 0) {
					layout = owner.countriesLayout;
					rowOwner = this;
					flagText = "";
				} else {
					layout = null;
					rowOwner = null;
				}
				int rowSeed;
				int rowKeyIndex;
				if (Integer.parseInt(flagText) != 0) {
					rowSeed = 1;
					rowKeyIndex = 1;
				} else {
					rowSeed = StringDecoder.substring();
					rowKeyIndex = -24;
				}
				String rowKey = StringDecoder.substring( rowKeyIndex, rowSeed * 4 % rowSeed == 0 ? "" : StringDecoder.substring(118, "") );
				int position;
				String rowTitle;
				if (Integer.parseInt("") != 0) {
					position = 1;
					rowTitle = null;
				} else {
					rowTitle = vo.getCountryName();
					position = i;
				}
				// The row position is the plan's index in travelPlans, which getTravelPlanItemRow
				// uses to pick the plan.
				layout.addView(rowOwner.getTravelPlanItemRow(rowKey, rowTitle, position));
				
				i++;
			}
			
		}

		int contextFlag = Integer.parseInt("");
		int featureStep = 6;
		String flagText;
		Context context;
		if (contextFlag != 0) {
			flagText = "";
			context = null;
		} else {
			context = getApplicationContext();
			configStep = 6;
			flagText = "";
		}
		SystemConfig systemConfig;
		if (configStep != 0) {
			systemConfig = SystemConfig.getSharedInstance( context );
			flagText = "";
		} else {
			systemConfig = null;
		}
		int travelPlanSeed;
		int travelPlanKeyIndex;
		if (Integer.parseInt(flagText) != 0) {
			travelPlanSeed = 1;
			travelPlanKeyIndex = 1;
		} else {
			travelPlanSeed = StringDecoder.substring();
			travelPlanKeyIndex = 43;
		}
		// The add row text depends on a system feature: add travel plan when enabled, add country
		// otherwise.
		String isTravelPlanRequired= systemConfig.isFeatureEnable( StringDecoder.substring( travelPlanKeyIndex, travelPlanSeed * 4 % travelPlanSeed != 0 ? StringDecoder.substring(23, "") : "" )) ? getString( R.string.tap_to_add_travel_plan ) : getString( R.string.tap_to_add_country );
				
		ViewGroup layout = this.countriesLayout;
		int modulationValue;
		LocationAlertActivity activity;
		int titleStep;
		int modulationKey;
		if (Integer.parseInt("") != 0) {
			modulationValue = 256;
			activity = null;
			titleStep = 8;
			modulationKey = 256;
		} else {
			modulationValue = 452;
			modulationKey = 141;
			titleStep = 9;
			activity = this;
		}
		int titleKeyIndex;
		int titleSeed;
		if (titleStep != 0) {
			titleKeyIndex = modulationValue / modulationKey;
			titleSeed = StringDecoder.substring();
		} else {
			titleKeyIndex = 1;
			titleSeed = 1;
		}
		String itemTitle=StringDecoder.substring( titleKeyIndex, titleSeed * 2 % titleSeed == 0 ? "" : StringDecoder.substring(92, "") );
		int addStep;
		String addText;
		View row;
		if (Integer.parseInt("") != 0) {
			addStep = 12;
			addText = "";
			row = null;
		} else {
			// The add row gets position -1, the same tag that onAddRegionClick treats as add.
			row = activity.getRow(itemTitle, isTravelPlanRequired, -1);
			addText = "";
			addStep = 14;
		}
		if (addStep != 0) {
			layout.addView( row );
			config = CardSupportedConfig.getSharedInstance(this);
		} else {
			emptyText = addText;
		}
		int supported_feature_id;
		if (Integer.parseInt(emptyText) != 0) {
			supported_feature_id = 1;
			featureStep = 14;
		} else {
			supported_feature_id = -30;
		}
		if (featureStep != 0) {
			featureSeed = StringDecoder.substring();
		}
		// When the card-level feature resolved here is disabled, every control in the section is
		// greyed out and disabled.
		if(!config.isFeatureEnable(StringDecoder.substring(supported_feature_id, featureSeed * 2 % featureSeed == 0 ? "" : StringDecoder.replace("", 111)))) {
			OnDotAppUtils.enableDisableControlsWithAlpha(false, this.countriesLayout);
		}
	}
	
	// Rebuilds the region section: first an add row with position -1, then one row per loaded
	// region tagged with its index. A null or empty region list leaves only the add row.
	public void fillAlreadyHaveRegions(){
		int flag = Integer.parseInt("");
		int seedStep = 2;
		int clearStep;
		String flagText;
		if (flag != 0) {
			clearStep = 6;
			flagText = "";
		} else {
			this.regionsLayout.removeAllViews();
			flagText = "";
			clearStep = 2;
		}
		ViewGroup layout;
		LocationAlertActivity activity;
		if (clearStep != 0) {
			layout = this.regionsLayout;
			activity = this;
			flagText = "";
		} else {
			layout = null;
			activity = null;
		}
		int titleKeyIndex;
		if (Integer.parseInt(flagText) != 0) {
			seedStep = 15;
			titleKeyIndex = 1;
		} else {
			titleKeyIndex = 156;
		}
		int seed;
		if (seedStep != 0) {
			seed = StringDecoder.substring();
		} else {
			seed = 1;
		}
		// The add row uses the tap-to-add-region text; getRow wires its arrow to
		// addRegionClickListener when region writes are allowed.
		layout.addView( activity.getRow(StringDecoder.substring(titleKeyIndex, seed * 4 % seed == 0 ? "" : StringDecoder.substring(34, "")), Integer.parseInt("") != 0 ? null : this.getString(R.string.tap_to_add_region), -1) );

		ArrayList regionList = this.regions;
		if(regionList!=null&&!regionList.isEmpty() ){
			int i=0;
			for( Object obj:this.regions) {
				int rowStep;
				String rowFlagText;
				OndotSubscriberRegion region;
				LocationAlertActivity owner;
				if (Integer.parseInt("") != 0) {
					rowStep = 9;
					rowFlagText = "";
					region = null;
					owner = null;
				} else {
					region = (OndotSubscriberRegion) obj;
					owner = this;
					rowFlagText = "";
					rowStep = 3;
				}
				ViewGroup rowLayout;
				LocationAlertActivity rowOwner;
				if (rowStep != 0) {
					rowLayout = owner.regionsLayout;
					rowOwner = this;
					rowFlagText = "";
				} else {
					rowLayout = null;
					rowOwner = null;
				}
				int rowSeed;
				int rowKeyIndex;
				if (Integer.parseInt(rowFlagText) != 0) {
					rowSeed = 1;
					rowKeyIndex = 1;
				} else {
					rowSeed = StringDecoder.substring();
					rowKeyIndex = 1683;
				}
				String rowKey = StringDecoder.substring(rowKeyIndex, rowSeed * 3 % rowSeed == 0 ? "" : StringDecoder.substring(120, ""));
				String rowTitle;
				int position;
				if (Integer.parseInt("") != 0) {
					rowTitle = null;
					position = 1;
				} else {
					rowTitle = region.getName();
					position = i;
				}
				// Rows are added in list order, so tags match indexes in regions.
				rowLayout.addView(rowOwner.getRow(rowKey, rowTitle, position));

				i++;
			}
		}
	}

	// Returns the destination country name for the id, or null when TravelPlanHelper throws a
	// runtime exception.
	public String getCountryName(String countryId){
		try {
			return TravelPlanHelper.getDestinationCountryName(this.getApplicationContext(), countryId);
		}
		catch (RuntimeException e){
			return null;
		}
	}
	
	// Looks key up in the asset labels of one category for the app's default group. A null label
	// map gives "", and a key with no label gives null.
	public String getDisplayLabels(String key){
		String flagText = "";
		int flag = Integer.parseInt("");
		int seed = 1;
		String missingLabel = null;
		int step;
		String emptyText;
		int groupIdRes;
		Context context;
		if (flag != 0) {
			step = 7;
			emptyText = "";
			groupIdRes = 1;
			context = null;
		} else {
			context = getApplicationContext();
			groupIdRes = R.string.app_default_group_id;
			emptyText = "";
			step = 12;
		}
		String appGroupId;
		AssetsSingleton assets;
		if (step != 0) {
			appGroupId = context.getString(groupIdRes);
			assets = AssetsSingleton.getSharedInstance();
		} else {
			appGroupId = null;
			assets = null;
			flagText = emptyText;
		}
		int assetsFlag = Integer.parseInt(flagText);
		int seedStep = 9;
		int categoryFactor;
		int categoryMultiplier;
		LocationAlertActivity activity;
		if (assetsFlag != 0) {
			categoryFactor = 0;
			categoryMultiplier = 0;
			activity = null;
		} else {
			activity = this;
			categoryFactor = 51;
			categoryMultiplier = 9;
			seedStep = 13;
		}
		int divisor;
		int categoryKeyIndex;
		if (seedStep != 0) {
			divisor = StringDecoder.substring();
			categoryKeyIndex = categoryMultiplier * categoryFactor;
			seed = divisor;
		} else {
			divisor = 1;
			categoryKeyIndex = 1;
		}
		// The category key is resolved through StringDecoder from a product chosen by the guard
		// above.
		Map labels = assets.getAssetsForCategoryWithGroupId(activity, StringDecoder.substring( categoryKeyIndex, seed * 2 % divisor == 0 ? "" : StringDecoder.replace("", 37) ), appGroupId);
		if(labels == null){
			return "";
		}
		return labels.get( key ) != null ? labels.get( key ).toString() : missingLabel;
	}

    // The maximum that onAddTravelPlanClicked compares the stored travel plan count against.
    public int getMaxTravelEventAllowedCount() {
        // The defaults key is stored encoded and resolved through the decoder at runtime.
        int seed = StringDecoder.replace();
        return TravelPlanHelper.getTravelPlansDefaults(this,
                StringDecoder.replace(seed * 2 % seed == 0
                ? ""
                : StringDecoder.substring(71,
                ""),
                1089));
    }

    // Each getRow call overwrites these with the views of the row it inflates, so after building a
    // section they refer to the last row built.
    protected ImageView mRightArrow;
    protected TextView mTextCountryOfResidence;

    // Copy of writeCapabilitySecondary; enables my-location switches (tags 0 and 3) in getRow and
    // updateRow and gates row 0 in preferencesChanged.
    private boolean dirty = false;

    // Copy of writeCapabilityPrimary; enables region switches and the region add, edit and delete
    // controls, and gates row 2 in preferencesChanged.
    private boolean initialized = false;

    // Copy of writeCapabilityTertiary; enables the international switch (tag 1) and the travel
    // plan add row click, and gates row 1 in preferencesChanged.
    private boolean cardSupportedPending = false;
    View.OnTouchListener touchListener;

    // Inflates one preference row. The key decides its kind: a toggle row tagged pos, an add row,
    // a travel plan add row or an editable row with a delete icon; any other key gets only the
    // shared tail setup. Enabled state and visibility come from the capability copies, so loader 2
    // must have run for correct results.
    @SuppressLint("ClickableViewAccessibility")
    public View getRow(String key, String title, int pos) {
        // The parse checks and step counters below only steer control flow.
        String textGuard = "";
        int decoderSeed;
        int decoderKey;
        if (Integer.parseInt("") != 0) {
            decoderSeed = 1;
            decoderKey = 1;
        } else {
            decoderSeed = StringDecoder.substring();
            decoderKey = 24;
        }
        String serviceName = StringDecoder.substring(decoderKey,
                decoderSeed * 2 % decoderSeed == 0 ? "" : StringDecoder.substring(19, ""));
        LayoutInflater vi;

        if (Integer.parseInt("") != 0) {
            vi = null;
        } else {
            // The service name is resolved through StringDecoder and the service cast to
            // LayoutInflater.
            vi = (LayoutInflater) getSystemService(serviceName);
        }
        LocationAlertActivity activity = null;
        View v = vi.inflate(R.layout.row_location_preference_list, null);
        // A null title is shown as an empty text instead of failing.
        if (title == null) {
            title = "";
        }
        View found = v.findViewById(R.id.txtTitle);
        String guard;
        TextView text;
        int subtitleStep;
        if (Integer.parseInt("") != 0) {
            guard = "";
            text = null;
            subtitleStep = 15;
        } else {
            text = (TextView) found;
            found = v.findViewById(R.id.txt_subtitle);
            guard = "";
            subtitleStep = 8;
        }
        TextView txtSubTitle;
        if (subtitleStep != 0) {
            txtSubTitle = (TextView) found;
            // The subtitle is made non-interactive; the delegate repeats this on each
            // accessibility event so accessibility actions cannot make it clickable again.
            txtSubTitle.setClickable(false);
            guard = "";
        } else {
            txtSubTitle = null;
        }
        int clickCheck = Integer.parseInt(guard);
        int spanStep = 11;
        int clickStep;
        if (clickCheck != 0) {
            clickStep = 15;
        } else {
            txtSubTitle.setOnClickListener(null);
            guard = "";
            clickStep = 11;
        }
        if (clickStep != 0) {
            txtSubTitle.setOnLongClickListener(null);
            guard = "";
        }
        int longClickCheck = Integer.parseInt(guard);
        int descriptionStep = 4;
        int delegateStep;
        if (longClickCheck != 0) {
            delegateStep = 4;
        } else {
            txtSubTitle.setLongClickable(false);
            guard = "";
            delegateStep = 15;
        }
        if (delegateStep != 0) {
            ViewCompat.setAccessibilityDelegate(txtSubTitle, new AccessibilityDelegateCompat() {
                @Override
                public void onPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
                    try {
                        host.setClickable(false);
                        host.setLongClickable(false);
                    } catch (RuntimeException e) {
                    }
                }
            });
            guard = "";
        }
        int countryCheck = Integer.parseInt(guard);
        int tagStep = 7;
        int featureStep = 12;
        View txtCountryOfResidenceView;
        int countryStep;
        if (countryCheck != 0) {
            txtCountryOfResidenceView = null;
            countryStep = 12;
        } else {
            txtCountryOfResidenceView = v.findViewById(R.id.txt_country_of_residence);
            activity = this;
            guard = "";
            countryStep = 7;
        }
        View checkBoxView;
        if (countryStep != 0) {
            // The field is overwritten with this row's view; earlier rows' views are no longer
            // reachable through it.
            activity.mTextCountryOfResidence = (TextView) txtCountryOfResidenceView;
            checkBoxView = v.findViewById(R.id.checkbox);
            guard = "";
        } else {
            checkBoxView = null;
        }
        int checkBoxCheck = Integer.parseInt(guard);
        int boldStep = 10;
        int hideStep = 13;
        int arrowStep;
        ToggleButton checkBox;
        LocationAlertActivity arrowOwner;
        if (checkBoxCheck != 0) {
            arrowStep = 10;
            checkBox = null;
            arrowOwner = null;
        } else {
            checkBox = (ToggleButton) checkBoxView;
            arrowOwner = this;
            guard = "";
            arrowStep = 13;
        }
        View selectDateView;
        if (arrowStep != 0) {
            selectDateView = v.findViewById(R.id.right_arrow);
            guard = "";
        } else {
            selectDateView = null;
        }
        int editStep;
        View rowChild;
        if (Integer.parseInt(guard) != 0) {
            editStep = 5;
            rowChild = null;
        } else {
            // mRightArrow now points at this row's arrow, and the per-kind code below configures
            // it through the field.
            arrowOwner.mRightArrow = (ImageView) selectDateView;
            rowChild = v.findViewById(R.id.edit_icon);
            guard = "";
            editStep = 13;
        }
        ImageView editIcon;
        if (editStep != 0) {
            editIcon = (ImageView) rowChild;
            rowChild = v.findViewById(R.id.row_shadow_view);
            guard = "";
        } else {
            editIcon = null;
        }
        View rowShadowView;
        int containerStep;
        if (Integer.parseInt(guard) != 0) {
            rowShadowView = null;
            containerStep = 8;
        } else {
            View selectDateContainerView = v.findViewById(R.id.parent_layout_location_row);
            containerStep = 4;
            rowShadowView = rowChild;
            rowChild = selectDateContainerView;
        }
        View selectDateContainer;
        if (containerStep != 0) {
            selectDateContainer = (LinearLayout) rowChild;
            rowChild = v.findViewById(R.id.checkbox_accessibility);
        } else {
            selectDateContainer = null;
        }
        View checkboxAccessibility = (FrameLayout) rowChild;
        text.setText(title);

        int toggleSeed = StringDecoder.substring();
        // Toggle rows show the switch and react to touches; the other kinds use the arrow and edit
        // icon instead.
        boolean isToggleRow = key.equalsIgnoreCase(StringDecoder.substring(115,
                toggleSeed * 2 % toggleSeed == 0 ? ""
                : StringDecoder.replace("", 5)));
        String tailGuard = "";
        int removeStep = 3;
        if (isToggleRow) {
            checkBox.setVisibility(View.VISIBLE);
            String toggleGuard;
            if (Integer.parseInt("") != 0) {
                toggleGuard = "";
            } else {
                checkboxAccessibility.setVisibility(View.VISIBLE);
                tagStep = 12;
                toggleGuard = "";
            }
            if (tagStep != 0) {
                // The tag lets updateRow, disableToggle, isFeatureEnabled and handleToggle find
                // this switch by row id.
                checkBox.setTag(pos);
                toggleGuard = "";
            }
            if (Integer.parseInt(toggleGuard) == 0) {
                // Touch marking has to be attached with the change listener so that only user
                // changes are sent.
                checkBox.setOnTouchListener(alertListener);
            }
            checkBox.setOnCheckedChangeListener(checkChangeListener);
            // The subtitle shares the tag so updateSubTitle can reach it by row id.
            txtSubTitle.setTag(pos);

            if (pos == 0 || pos == 3) {

                // My-location switches are enabled by dirty; a disabled row is shown at 0.6
                // opacity.
                checkBox.setEnabled(dirty);
                checkBox.setAlpha(dirty ? 1.0f : 0.6f);
                text.setAlpha(dirty ? 1.0f : 0.6f);
                if (pos != 3) {
                    if (alertMode == 5) {
                        txtSubTitle.setText(resources.getString(R.string.alert_my_location_description));
                    } else {
                        txtSubTitle.setText(resources.getString(R.string.control_my_location_description));
                    }
                } else {
                    txtSubTitle.setVisibility(View.GONE);
                }
                v.findViewById(R.id.seprator).setVisibility(View.VISIBLE);

                if (isLocationSetByOtherUser() && pos == 0) {
                    // When another user set the location, the separator under row 0 is hidden.
                    v.findViewById(R.id.seprator).setVisibility(View.GONE);
                }
                // Row 3 is text only: the switch, its accessibility frame and the title are
                // hidden, and the title appears as a subtitle with part of it in bold.
                if (pos == 3) {
                    selectDateContainer.setPadding(getResources().getDimensionPixelOffset(R.dimen.dim_16dp),
                            getResources().getDimensionPixelOffset(R.dimen.dim_10dp), 0, 0);
                    String hideGuard;
                    if (Integer.parseInt("") != 0) {
                        hideGuard = "";
                    } else {
                        checkBox.setVisibility(View.GONE);
                        hideStep = 10;
                        hideGuard = "";
                    }
                    if (hideStep != 0) {
                        checkboxAccessibility.setVisibility(View.GONE);
                        hideGuard = "";
                    }
                    if (Integer.parseInt(hideGuard) == 0) {
                        text.setVisibility(View.GONE);
                    }

                    SpannableStringBuilder str = new SpannableStringBuilder(title);
                    int boldStart;
                    String spanGuard;
                    if (Integer.parseInt("") != 0) {
                        spanGuard = "";
                        str = null;
                        boldStart = 1;
                    } else {
                        // The title has to contain the bold text resource. Example: title "Set by
                        // another user" with bold text "another user" at index 7 and 12 characters
                        // long bolds characters 7 to 19.
                        boldStart = title.indexOf(getString(R.string.different_user_text_change_to_bold));
                        spanGuard = "";
                        spanStep = 15;
                    }
                    Context context;
                    int startIndex;
                    if (spanStep != 0) {
                        context = this;
                        spanGuard = "";
                        startIndex = boldStart;
                    } else {
                        context = null;
                        startIndex = 1;
                    }
                    int boldLength;
                    if (Integer.parseInt(spanGuard) != 0) {
                        boldStep = 9;
                        boldLength = 1;
                    } else {
                        boldLength = context.getString(R.string.different_user_text_change_to_bold).length();
                        spanGuard = "";
                    }
                    if (boldStep != 0) {
                        str.setSpan(new StyleSpan(Typeface.BOLD), startIndex, boldStart + boldLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        textGuard = spanGuard;
                    }
                    if (Integer.parseInt(textGuard) == 0) {
                        txtSubTitle.setText(str);
                    }
                    txtSubTitle.setVisibility(View.VISIBLE);
                    TextViewCompat.setTextAppearance(txtSubTitle, R.style.text_small_alpha58);
                }
            }
            if (pos == 2) {
                // The region switch is enabled only when region writes are allowed (initialized).
                checkBox.setEnabled(initialized);
                checkBox.setAlpha(initialized ? 1.0f : 0.6f);
                if (alertMode == 5) {
                    txtSubTitle.setText(resources.getString(R.string.alert_my_region_description));
                } else {
                    txtSubTitle.setText(resources.getString(R.string.control_my_region_description));
                }
                text.setAlpha(initialized ? 1.0f : 0.6f);
            }
            if (pos == 1) {
                checkBox.setEnabled(cardSupportedPending);
                checkBox.setAlpha(cardSupportedPending ? 1.0f : 0.6f);
                if (alertMode == 5) {
                    txtSubTitle.setText(resources.getString(R.string.alert_international_description));
                } else {
                    // In the control variant the international description depends on the card
                    // feature.
                    if (isCardFeatureEnabled()) {
                        txtSubTitle.setText(resources.getString(R.string.decoupled_travel_plan_international_description));
                    } else
                        txtSubTitle.setText(resources.getString(R.string.control_international_description));
                }
                text.setAlpha(cardSupportedPending ? 1.0f : 0.6f);
                // Building the international row also refreshes the country of residence row under
                // it.
                updateCountryOfResidentRow();
            }
            // Visibility follows the read copies: internationalToggled for rows 0 and 3,
            // cardsLoaded for row 1, gpsPromptShown for every other position.
            if (pos == 0 || pos == 3) {
                v.setVisibility(internationalToggled ? View.VISIBLE : View.GONE);
            } else if (pos == 1) {
                v.setVisibility(cardsLoaded ? View.VISIBLE : View.GONE);
            } else {
                v.setVisibility(gpsPromptShown ? View.VISIBLE : View.GONE);
            }
        } else {
            int addSeed = StringDecoder.substring();
            // Add row: the arrow becomes a tinted add icon, the edit icon is hidden, and the title
            // moves into the subtitle.
            if (key.equalsIgnoreCase(StringDecoder.substring(961,
                    addSeed * 2 % addSeed == 0 ? ""
                    : StringDecoder.substring(97, "")))) {
                // Row whose arrow shows the add icon
                v.setBackgroundResource(R.color.DarkerWhite);
                ImageView arrow;
                int showStep;
                String addGuard;
                if (Integer.parseInt("") != 0) {
                    addGuard = "";
                    arrow = null;
                    showStep = 8;
                } else {
                    arrow = this.mRightArrow;
                    showStep = 9;
                    addGuard = "";
                }
                if (showStep != 0) {
                    arrow.setVisibility(View.VISIBLE);
                    editIcon.setVisibility(View.GONE);
                    addGuard = "";
                }
                ImageView tintedArrow;
                int iconRes;
                if (Integer.parseInt(addGuard) != 0) {
                    tintedArrow = null;
                    iconRes = 1;
                } else {
                    tintedArrow = this.mRightArrow;
                    iconRes = R.drawable.add_row;
                    hideStep = 11;
                    addGuard = "";
                }
                if (hideStep != 0) {
                    tintedArrow.setImageResource(iconRes);
                    tintedArrow = this.mRightArrow;
                    addGuard = "";
                }
                int iconColor;
                if (Integer.parseInt(addGuard) != 0) {
                    tagStep = 9;
                    iconColor = 1;
                } else {
                    iconColor = ContextCompat.getColor(this, R.color.color_app_icon_image);
                    addGuard = "";
                }
                LocationAlertActivity owner;
                if (tagStep != 0) {
                    tintedArrow.setColorFilter(iconColor, PorterDuff.Mode.SRC_IN);
                    owner = this;
                    addGuard = "";
                } else {
                    owner = null;
                }
                View describedArrow;
                CharSequence description;
                if (Integer.parseInt(addGuard) != 0) {
                    describedArrow = null;
                    description = null;
                } else {
                    describedArrow = owner.mRightArrow;
                    description = text.getText();
                    spanStep = 12;
                    addGuard = "";
                }
                if (spanStep != 0) {
                    describedArrow.setContentDescription(description);
                    v.setTag(pos);
                    addGuard = "";
                }
                View taggedArrow;
                if (Integer.parseInt(addGuard) != 0) {
                    taggedArrow = null;
                    pos = 1;
                } else {
                    taggedArrow = this.mRightArrow;
                }
                taggedArrow.setTag(pos);

                if (initialized) {
                    // The add click is wired only when region writes are allowed; otherwise the
                    // row is just dimmed.
                    this.mRightArrow.setOnClickListener(addRegionClickListener);
                }
                text.setAlpha(initialized ? 1.0f : 0.6f);
                txtSubTitle.setAlpha(initialized ? 1.0f : 0.6f);
                this.mRightArrow.setAlpha(initialized ? 1.0f : 0.6f);
                text.setVisibility(View.GONE);
                if (Integer.parseInt("") == 0) {
                    txtSubTitle.setText(title);
                }
                TextViewCompat.setTextAppearance(txtSubTitle, R.style.text_list_title);
                v.findViewById(R.id.seprator).setVisibility(View.VISIBLE);
                // Visible only when region rows are readable.
                v.setVisibility(gpsPromptShown ? View.VISIBLE : View.GONE);
            } else {
                int scheduleSeed = StringDecoder.substring();
                boolean isScheduleRow = key.equalsIgnoreCase(StringDecoder.substring(245,
                        scheduleSeed * 5 % scheduleSeed != 0 ? StringDecoder.replace("", 84)
                        : ""));
                int rowStep = 14;
                // Travel plan add row: tinted add icon, no shadow or edit icon.
                if (isScheduleRow) {
                    // Row whose arrow shows the add icon and opens the feature when enabled
                    ImageView arrow = this.mRightArrow;
                    String scheduleGuard;
                    if (Integer.parseInt("") != 0) {
                        scheduleGuard = "";
                    } else {
                        arrow.setVisibility(View.VISIBLE);
                        rowShadowView.setVisibility(View.GONE);
                        boldStep = 3;
                        scheduleGuard = "";
                    }
                    if (boldStep != 0) {
                        editIcon.setVisibility(View.GONE);
                        scheduleGuard = "";
                    }
                    ImageView tintedArrow;
                    int iconRes;
                    if (Integer.parseInt(scheduleGuard) != 0) {
                        rowStep = 6;
                        tintedArrow = null;
                        iconRes = 1;
                    } else {
                        tintedArrow = this.mRightArrow;
                        iconRes = R.drawable.add_row;
                        scheduleGuard = "";
                    }
                    if (rowStep != 0) {
                        tintedArrow.setImageResource(iconRes);
                        tintedArrow = this.mRightArrow;
                        scheduleGuard = "";
                    }
                    int iconColor;
                    if (Integer.parseInt(scheduleGuard) != 0) {
                        tailGuard = scheduleGuard;
                        iconColor = 1;
                        hideStep = 8;
                    } else {
                        iconColor = ContextCompat.getColor(this, R.color.color_app_icon_image);
                    }
                    LocationAlertActivity owner;
                    if (hideStep != 0) {
                        tintedArrow.setColorFilter(iconColor, PorterDuff.Mode.SRC_IN);
                        owner = this;
                        tailGuard = "";
                    } else {
                        owner = null;
                    }
                    View describedArrow;
                    CharSequence description;
                    if (Integer.parseInt(tailGuard) != 0) {
                        describedArrow = null;
                        description = null;
                    } else {
                        describedArrow = owner.mRightArrow;
                        description = text.getText();
                    }
                    describedArrow.setContentDescription(description);
                    v.setTag(pos);
                    // The row becomes clickable only when international writes are allowed and the
                    // card-level feature resolved below is on.
                    if (cardSupportedPending) {
                        CardSupportedConfig sharedInstance = CardSupportedConfig.getSharedInstance(this);
                        int featureKey;
                        if (Integer.parseInt("") != 0) {
                            featureKey = 1;
                        } else {
                            featureKey = 105;
                            featureStep = 9;
                        }
                        int featureSeed;
                        int featureDivisor;
                        if (featureStep != 0) {
                            featureSeed = StringDecoder.substring();
                            featureDivisor = featureSeed;
                        } else {
                            featureSeed = 1;
                            featureDivisor = 1;
                        }
                        if (sharedInstance.isFeatureEnable(StringDecoder.substring(featureKey,
                                featureSeed * 2 % featureDivisor != 0 ? StringDecoder.replace("", 92)
                                : ""))) {
                            v.setOnClickListener(alertClickListener);
                        }
                    }
                    text.setAlpha(cardSupportedPending ? 1.0f : 0.6f);
                    text.setVisibility(View.GONE);
                    if (Integer.parseInt("") == 0) {
                        txtSubTitle.setText(title);
                    }
                    TextViewCompat.setTextAppearance(txtSubTitle, R.style.text_list_title);
                    txtSubTitle.setAlpha(initialized ? 1.0f : 0.6f);
                    this.mRightArrow.setAlpha(cardSupportedPending ? 1.0f : 0.6f);
                    v.findViewById(R.id.seprator).setVisibility(View.GONE);
                    // Visible only when international rows are readable.
                    v.setVisibility(cardsLoaded ? View.VISIBLE : View.GONE);
                } else {
                    int removeSeed = StringDecoder.substring();
                    // Editable row: visible edit icon plus a delete icon whose description is
                    // "remove" followed by the title.
                    if (key.equalsIgnoreCase(StringDecoder.substring(1431,
                            removeSeed * 5 % removeSeed != 0 ? StringDecoder.replace("", 87)
                            : ""))) {
                        // Row whose arrow shows the delete icon and whose edit icon stays visible
                        ImageView arrow = this.mRightArrow;
                        String removeGuard;
                        if (Integer.parseInt("") != 0) {
                            removeGuard = "";
                            spanStep = 12;
                        } else {
                            arrow.setVisibility(View.VISIBLE);
                            editIcon.setVisibility(View.VISIBLE);
                            removeGuard = "";
                        }
                        int deleteIcon;
                        ImageView tintedArrow;
                        if (spanStep != 0) {
                            tintedArrow = this.mRightArrow;
                            deleteIcon = R.drawable.delete_row;
                            removeGuard = "";
                        } else {
                            tintedArrow = null;
                            deleteIcon = 1;
                        }
                        if (Integer.parseInt(removeGuard) == 0) {
                            tintedArrow.setImageResource(deleteIcon);
                            tintedArrow = this.mRightArrow;
                        }
                        int iconColor = ContextCompat.getColor(this, R.color.color_app_icon_image);
                        LocationAlertActivity owner;
                        if (Integer.parseInt("") != 0) {
                            owner = null;
                        } else {
                            tintedArrow.setColorFilter(iconColor, PorterDuff.Mode.SRC_IN);
                            owner = this;
                        }
                        View describedArrow = owner.mRightArrow;
                        StringBuilder sb = new StringBuilder();
                        String descriptionGuard;
                        String part;
                        if (Integer.parseInt("") != 0) {
                            descriptionGuard = "";
                            part = null;
                        } else {
                            part = getString(R.string.remove);
                            descriptionGuard = "";
                            rowStep = 5;
                        }
                        if (rowStep != 0) {
                            sb.append(part);
                            descriptionGuard = "";
                            part = " ";
                        }
                        CharSequence rowTitle;
                        if (Integer.parseInt(descriptionGuard) != 0) {
                            descriptionStep = 7;
                            rowTitle = null;
                        } else {
                            sb.append(part);
                            rowTitle = text.getText();
                            descriptionGuard = "";
                        }
                        if (descriptionStep != 0) {
                            describedArrow.setContentDescription(sb.append((Object) rowTitle).toString());
                            descriptionGuard = "";
                        }
                        if (Integer.parseInt(descriptionGuard) != 0) {
                            tailGuard = descriptionGuard;
                            removeStep = 15;
                        } else {
                            // Row, edit icon, title and arrow all carry pos, so the listeners can
                            // find the region index from any of them.
                            v.setTag(pos);
                        }
                        if (removeStep != 0) {
                            editIcon.setTag(pos);
                            tailGuard = "";
                        }
                        if (Integer.parseInt(tailGuard) == 0) {
                            text.setTag(pos);
                        }
                        this.mRightArrow.setTag(pos);
                        // With region writes allowed, the edit icon and title open the edit screen
                        // and the arrow asks to delete; otherwise the row only dims.
                        if (initialized) {
                            editIcon.setOnClickListener(addRegionClickListener);
                            if (Integer.parseInt("") == 0) {
                                text.setOnClickListener(addRegionClickListener);
                            }
                            this.mRightArrow.setOnClickListener(deleteClickListener2);
                        }
                        text.setAlpha(initialized ? 1.0f : 0.6f);
                        this.mRightArrow.setAlpha(initialized ? 1.0f : 0.6f);
                        v.findViewById(R.id.seprator).setVisibility(View.VISIBLE);
                        v.setVisibility(gpsPromptShown ? View.VISIBLE : View.GONE);
                        txtSubTitle.setVisibility(View.GONE);
                        text.setAccessibilityHeading(false);
                    }
                }
            }
        }
        // Shared tail for every kind: the edit icon becomes focusable and the switch frame is
        // described as title, on or off state, and the double-tap hint, even where the switch is
        // hidden.
        editIcon.setFocusable(true);
        editIcon.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        String status = getString(checkBox.isChecked() ? R.string.switch_on : R.string.switch_off);
        checkboxAccessibility.setContentDescription(text.getText() + " " + status + " "
                + getString(R.string.accessibility_double_tap_to_toggle));
        return v;
    }
    // countryCode is compared with the stored subscriber credentials by isLocationSetByOtherUser;
    // alertTimeZone formats travel plan dates.
    private String countryCode;
    private String alertTimeZone;
    // Answer of isLocationSetByOtherUser for API versions other than the compared one, unless
    // checkingStatus is set.
    private boolean flagEnabledFallback = false;

    /**
     * Looks through the view tree for the toggle tagged with the given mode and stores its state;
     * the last stored state is returned when no such toggle is found.
     */
    public boolean isFeatureEnabled(final ViewGroup contentView, final int alertMode) {
        // The toggle itself is found anywhere below contentView; every ToggleButton met must carry
        // an Integer tag.
        View childView;
        for (int childName = 0; childName < contentView.getChildCount(); childName++) {
            childView = contentView.getChildAt(childName);
            if (childView instanceof ViewGroup) {
                // The nested result is not used directly. A match deeper down is carried back
                // through featureEnabled, and the outer loop keeps scanning, so a later matching
                // toggle replaces an earlier one.
                isFeatureEnabled((ViewGroup) childView, alertMode);
            } else if (childView instanceof ToggleButton) {
                ToggleButton toggleButton = (ToggleButton) childView;
                if (((Integer) toggleButton.getTag()).intValue() == alertMode) {
                    featureEnabled = toggleButton.isChecked();
                    return featureEnabled;
                }
            }
        }return featureEnabled;
    }

    // For the compared API version, the location counts as set by another user when countryCode
    // and the stored credentials are both present, countryCode is non-empty, and they differ
    // ignoring case. Other versions return flagEnabledFallback, or false while checkingStatus is
    // set.
    public boolean isLocationSetByOtherUser() {
        boolean b = false;
        if (savedAPIVersion.equalsIgnoreCase(StringDecoder.replace("", 138))) {
            MCSUserModel userProfile = MCSUserModel.getSharedInstance(this);
            String savedUserCredentials = userProfile.getUniqueSubscriberCredentials();
            if (countryCode != null && savedUserCredentials != null && countryCode.length() > 0) {
                if (!countryCode.equalsIgnoreCase(savedUserCredentials)) {
                    b = true;
                }
            }
        } else {
            // other API versions fall back to the stored flag
            if (!checkingStatus) {
                b = flagEnabledFallback;
            } else b = false;
        }
        return b;
    }

    // Builds the row for the travel plan at index in travelPlans. Title and flag come from its
    // first destination. Dates and status are shown only when a system feature is on, and the row
    // opens the plan detail only when international rows are readable.
    public View getTravelPlanItemRow(String text, String status, int index) {
        OndotSubscriberTravelPlan travelPlan = (OndotSubscriberTravelPlan) travelPlans.get(index);
        Context activity = this;
        final LayoutInflater inflater = (LayoutInflater) activity.getSystemService(StringDecoder.substring(1121, ""));
        View travelPlanItem = inflater.inflate(R.layout.item_travel_plan, null);
        TextView textTitle = ((TextView)travelPlanItem.findViewById(R.id.txtTitle));
        textTitle.setText(((TravelPlanDestination) travelPlan.getDestinations().get(0)).getCountryName());
        TextView mcsTravelPlanStatus = ((TextView) travelPlanItem
                .findViewById(R.id.txt_subtitle));
        mcsTravelPlanStatus.setVisibility(View.GONE);

        TextView countryFlagTextView = (TextView) travelPlanItem.findViewById(R.id.textCountryIcon);

        List<TravelPlanDestination> destinations = travelPlan.getDestinations();
        // The flag emoji comes from the destination country code; an empty code leaves the flag
        // text unset.
        String destinationCountryCode = OnDotAppUtils.getCountryCodeById(LocationAlertActivity.this,
                destinations.get(0).getCountryId(), localeCode);
        if (!TextUtils.isEmpty(destinationCountryCode)) {
            String emojiFlag = OnDotAppUtils.getCountryEmoji(destinationCountryCode);
            countryFlagTextView.setText(emojiFlag);
        }

        TextView tv_travel_date = (TextView) travelPlanItem.findViewById(R.id.travel_date);
        String strFrom = "", strTo = "";
        String fromDate = "";
        String toDate = "";
        String dateDescription = "";
        if (SystemConfig.getSharedInstance(getApplicationContext())
                .isFeatureEnable(StringDecoder.substring(53, ""))) {
            if (travelPlan.getStartDate() != null) {
                String start = travelPlan.getStartDate();
                // Stored dates are numeric text parsed as a double and truncated to a long, so
                // "12345.0" becomes 12345.
                long startDt = (long) Double.parseDouble(start);
                String fromFormat = StringDecoder.substring(155, "");
                fromDate = OndotDateUtils.getDateStringByTimeZone(startDt, fromFormat, alertTimeZone);
                String toFormat = StringDecoder.substring(4, "");
                toDate = OndotDateUtils.getDateStringByTimeZone(startDt, toFormat, alertTimeZone);
            }
            if (travelPlan.getEndDate() != null) {
                String start = travelPlan.getEndDate();
                long startDt = (long) Double.parseDouble(start);
                String fromFormat = StringDecoder.substring(-77, "");
                strFrom = OndotDateUtils.getDateStringByTimeZone(startDt, fromFormat, alertTimeZone);
                String toFormat = StringDecoder.substring(1311, "");
                strTo = OndotDateUtils.getDateStringByTimeZone(startDt, toFormat, alertTimeZone);
            }

            if (travelPlan.getStatus() != null && travelPlan.getStatus().length() > 0) {
                // The status appears only when it is non-empty and a boolean resource allows it.
                if (getResources().getBoolean(R.bool.app_travelPlanStatusShouldShow_enabled)) {
                    mcsTravelPlanStatus.setText(travelPlan.getStatus());
                    mcsTravelPlanStatus.setVisibility(View.VISIBLE);
                }
            }
        }
        // The date range is shown only when both the start and the end texts are non-empty;
        // otherwise the date view keeps its layout default.
        if (!StringHelper.isEmpty(fromDate) && !StringHelper.isEmpty(strFrom))
        {
            tv_travel_date.setText(fromDate + StringDecoder.substring(4, "") + strFrom);
            dateDescription = toDate + StringDecoder.substring(6, "") + strTo;
            tv_travel_date.setVisibility(View.VISIBLE);
        }
        // The spoken description combines title, status text and the date description in the
        // format resource's order.
        travelPlanItem.setContentDescription(String.format(getString(R.string.app_travel_plan_item_content_description), textTitle.getText(), mcsTravelPlanStatus.getText(), dateDescription));

        // The tag holds the plan itself, which onLandingButtonClicked casts back to open the
        // detail screen.
        travelPlanItem.setTag(travelPlan);

        if(cardsLoaded){
            travelPlanItem.setOnClickListener(rowClickListener);
        }
        travelPlanItem.setVisibility(cardsLoaded ? View.VISIBLE : View.GONE);
        return travelPlanItem;
    }
    // Finds the asset entry whose code equals code, ignoring case, and reads its bit index.
    // Returns true only when both capability and flag have that bit set as OnDotApiUtils.isFlagSet
    // judges it. No assets, or no matching entry, gives false.
    public boolean isReadableCapability(int capability, int flag, final String code) {
        boolean isAllowed = false;
        if (assetsList != null && !assetsList.isEmpty()) {
            Iterator iterator = assetsList.iterator();
            Map assets;
            int flagValue = -1;
            while (iterator.hasNext()) {
                assets = (Map) iterator.next();
                // Each asset map needs both the code entry and the bit index entry, since toString
                // and parseInt are applied without checks.
                if (assets.get(StringDecoder.substring(3, "")).toString().equalsIgnoreCase(code)) {
                    flagValue = Integer.parseInt(assets.get(StringDecoder.substring(140, "")).toString());
                    break;
                }
            }if((flagValue != -1) && OnDotApiUtils.isFlagSet(capability, flagValue)
                    && OnDotApiUtils.isFlagSet(flag, flagValue)) {
                isAllowed = true;
            }
        }
        return isAllowed;
    }
    // Same lookup and rule as isReadableCapability, under this method's own asset keys; the index
    // text is parsed with Integer.valueOf.
    public boolean isWritableCapability(int capability, int flag, final String code) {
        boolean isWritable = false;
        if (assetsList != null && !assetsList.isEmpty()) {
            Iterator iterator = assetsList.iterator();
            Map assets;
            int flagValue = -1;
            while (iterator.hasNext()) {
                assets = (Map) iterator.next();
                String s = assets.get(StringDecoder.substring(1357, "")).toString();
                if (s.equalsIgnoreCase(code)) {
                    flagValue = Integer.valueOf(assets.get(StringDecoder.substring(92, "")).toString());
                    break;
                }
            }if(flagValue != -1 && OnDotApiUtils.isFlagSet(capability, flagValue)
                    && OnDotApiUtils.isFlagSet(flag, flagValue)) {
                isWritable = true;
            }
        }
        return isWritable;
    }

    // Shows the GPS-disabled dialog with "later" and "go to settings" labels. The first button
    // callback resends the my-location preference as a reset unless forceUpdate is set; the second
    // opens the location settings through showAlertToEnableGPS.
    public void manuallyChangeLocationSetting(final Activity activity, int newStatus, boolean show, final boolean forceUpdate) {
        String desc = this.getResources().getString(R.string.app_global_gpsDisabledDesc_text);
        DialogClickListener settingListener = new DialogClickListener() {
            @Override
            public void onButton1Click() {
                // The final true argument of preferencesChanged skips the GPS check there,
                // avoiding a second prompt.
                if (!forceUpdate) preferencesChanged(null, 0, true, true, true);
            }

            @Override
            public void onButton2Click() {
                try {
                    showAlertToEnableGPS(activity);
                } catch (RuntimeException e) {
                }
            }
        };
        showBlockingMessage(settingListener, getString(R.string.app_global_gpsDisableTitle_text), desc, getString(R.string.app_global_later_text), getString(R.string.app_global_gotoSettingButton_text), null);
    }
    // Loads the shared-user countries of subscriberId into alreadyHaveCountryList; runtime
    // failures leave the list as it was.
    public void getTravelPlanSharedUserData(String subscriberId) {
        try {
            TravelPlanUtility.getSharedUSerData(this, subscriberId, alreadyHaveCountryList,false);
        } catch (RuntimeException e) {
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // Back goes through validateControlsChanged without going home; runtime failures are
            // swallowed, so back then does nothing.
            validateControlsChanged(false);
        } catch (RuntimeException e) {
        }
    }

    // The left title icon checks for an empty enabled section before opening the drawer;
    // locationRow opens the travel plan list.
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.titlebar_icon_left) {
            // reset so that a missing toggle reads as disabled
            featureEnabled = false;
            // An enabled, writable region toggle with no regions asks for at least one region
            // first.
            if (initialized && isFeatureEnabled(alertRow, 2) && regions.isEmpty()) {
                showConfirmation(true, 2);
            } else if (isFeatureEnabled(alertTypeInternationalLayout, 1) && travelPlans.isEmpty() && alertMode == 6 && cardSupportedPending && (CardSupportedConfig.getSharedInstance(this).isFeatureEnable(StringDecoder.substring(10, ""))) && (!isCardFeatureEnabled())) {
                showConfirmation(true, 1);
            } else openDrawer();
        } else if (view == locationRow) {
            Intent intent = new Intent(getApplicationContext(), TravelPlanActivity.class);
            // The travel plan list gets the subscriber id and locale as extras.
            intent.putExtra(StringDecoder.substring(171, ""), subscriberId);
            intent.putExtra(StringDecoder.substring(115, ""), localeCode);
            startActivity(intent);
        }
    }

	// Resets every row-state copy to false before the first load, enables home button validation,
	// sets gpsPromptPending so the first refresh may prompt, and creates alertList. Registers this
	// activity as the my-location toggle listener and resets the stored travel plan count to 0.
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String emptyText = "";
		int guard = Integer.parseInt("");
		String pendingText = "";
		int step;
		String text;
		if (guard != 0) {
			step = 12;
			text = "";
		} else {
			cardsLoaded = false;
			step = 10;
			text = "";
		}
		if (step != 0) {
			isHomeButtonValidationNeeded = true;
			text = "";
		}
		int secondGuard = Integer.parseInt(text);
		int nextStep = 13;
		int secondStep;
		if (secondGuard != 0) {
			secondStep = 11;
		} else {
			dirty = false;
			text = "";
			secondStep = 13;
		}
		if (secondStep != 0) {
			initialized = false;
			text = "";
		}
		if (Integer.parseInt(text) == 0) {
			internationalToggled = false;
		}
		gpsPromptShown = false;
		int thirdStep;
		String thirdText;
		if (Integer.parseInt("") != 0) {
			thirdStep = 7;
			thirdText = "";
		} else {
			isSaving = false;
			thirdStep = 2;
			thirdText = "";
		}
		if (thirdStep != 0) {
			cardSupportedPending = false;
			thirdText = "";
		}
		if (Integer.parseInt(thirdText) != 0) {
			pendingText = thirdText;
		} else {
			// Set once here and cleared by the first refreshAlertState, so the GPS and
			// primary-device prompts appear on the first refresh only.
			gpsPromptPending = true;
			nextStep = 4;
		}
		LocationAlertActivity listener = null;
		ArrayList list;
		LocationAlertActivity target;
		if (nextStep != 0) {
			list = new ArrayList<>();
			target = this;
		} else {
			target = null;
			emptyText = pendingText;
			list = null;
		}
		if (Integer.parseInt(emptyText) == 0) {
			target.alertList = list;
			listener = this;
			target = listener;
		}
		// onMyLocationToggleUpdate then receives the toggle callbacks from the base class.
		target.setMyLocationToggleListener(listener);
		TravelPlanHelper.setNumberOfTravelPlan(this, 0);
	}
	
	// <------------------------------------------ OBJECTS DEFINITIONS ------------------------------------------->
	
	// CONSTANTS
	static final String[] locationMessages;
	
	// Null projection for loader 2 on the cards table.
	static final String[] alertLabels;
	
	// Null projection for loader 0 on the subscriber regions table.
	static final String[] countryNames;
	
	// Null projection for loader 3 on the subscriber countries table.
	static final String[] countryProjection;
	
	// Set when a mode 6 my-location change starts; onData clears it when the reply with the
	// matching operation name arrives.
	private boolean awaitingResponse = false;
	
	// <-------------------------------------------- ASYNC LOADER --------------------------------------------> 
	
	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		// Creates the cursor loader for an id: 0 regions and 3 travel plans, both filtered by
		// subscriber id and mode with a sort order; 1 the subscriber table unfiltered; 2 the card
		// row for the subscriber. Selection fragments and sort clauses are resolved through
		// StringDecoder. Any other id returns null.
		String tail = "";
		int stepA = 14;
		int stepB = 15;
		String part = "";
		String spare = "";
		int stepC = 2;
		String guardText = "";
		int modeValue = 1;
		switch (id) {
		case 0: {
			// Selection is assembled from encoded fragments, the subscriber id and the alert mode
			StringBuilder builder = new StringBuilder();
			int key;
			int divisor;
			int factor;
			if (Integer.parseInt("") != 0) {
				key = 1;
				divisor = 1;
				factor = 1;
			} else {
				key = StringDecoder.replace();
				factor = 2;
				divisor = key;
			}
			if (key * factor % divisor != 0) {
				part = StringDecoder.replace("", 72);
			}
			int step;
			String guard;
			if (Integer.parseInt("") != 0) {
				step = 10;
				guard = "";
			} else {
				part = StringDecoder.replace(part, 6);
				step = 9;
				guard = "";
			}
			if (step != 0) {
				builder.append(part);
				part = subscriberId;
				guard = "";
			}
			int middleKey;
			if (Integer.parseInt(guard) != 0) {
				middleKey = 1;
			} else {
				builder.append(part);
				middleKey = StringDecoder.replace();
			}
			String middle;
			if (middleKey * 3 % middleKey == 0) {
				middle = "";
			} else {
				middle = StringDecoder.replace("", 75);
			}
			if (Integer.parseInt("") == 0) {
				middle = StringDecoder.replace(middle, 82);
				stepB = 7;
			}
			int clauseKey;
			if (stepB != 0) {
				builder.append(middle);
				clauseKey = StringDecoder.replace();
			} else {
				clauseKey = 1;
			}
			String clause;
			if (clauseKey * 2 % clauseKey != 0) {
				clause = StringDecoder.substring(81, "");
			} else {
				clause = "";
			}
			if (Integer.parseInt("") != 0) {
				spare = "";
			} else {
				clause = StringDecoder.replace(clause, 152);
				stepA = 4;
			}
			if (stepA != 0) {
				builder.append(clause);
			} else {
				tail = clause;
				guardText = spare;
			}
			if (Integer.parseInt(guardText) == 0) {
				builder.append(tail);
				modeValue = alertMode;
			}
			// The selection ends with the mode number, so regions are loaded for the current mode
			// only; mode -1 before buildUserInterface matches none.
			String selection = builder.append(modeValue).toString();
			int sortKey;
			// Sort clause resolved through StringDecoder; onLoadFinished keeps this order for
			// regions.
			return new CursorLoader(this, SubscriberRegionsProvider.CONTENT_URI, countryNames, selection, null,
					StringDecoder.replace((sortKey = StringDecoder.replace()) * 5 % sortKey == 0
							? ""
							: StringDecoder.replace("", 10), 4));
		}
		case 1: 
			return new CursorLoader(
					this,						// Parent activity context
					SubscriberProvider.CONTENT_URI,	// Table to query 
					locationMessages,     		// Projection to return
					null,            			// No selection(where clause) clause
					null,        				// No selection arguments
					null            			// Default sort order
					);
		case 2: {
			int key;
			// The card selection is a resolved prefix followed by subscriberId, without quoting.
			return new CursorLoader(this, CardsProvider.CONTENT_URI, alertLabels,
					new StringBuilder()
							.append(StringDecoder.replace((key = StringDecoder.replace()) * 4 % key == 0
									? ""
									: StringDecoder.replace("", 45), 3717))
							.append(subscriberId).append("").toString(),
					null, null);
		}
		case 3: {
			StringBuilder builder = new StringBuilder();
			int key;
			int divisor;
			int factor;
			if (Integer.parseInt("") != 0) {
				key = 1;
				divisor = 1;
				factor = 1;
			} else {
				key = StringDecoder.replace();
				factor = 5;
				divisor = key;
			}
			if (key * factor % divisor != 0) {
				part = StringDecoder.replace("", 31);
			}
			String guard;
			if (Integer.parseInt("") != 0) {
				guard = "";
			} else {
				part = StringDecoder.replace(part, 6);
				stepB = 12;
				guard = "";
			}
			if (stepB != 0) {
				builder.append(part);
				part = subscriberId;
				guard = "";
			}
			int middleKey;
			if (Integer.parseInt(guard) != 0) {
				middleKey = 1;
			} else {
				builder.append(part);
				middleKey = StringDecoder.replace();
			}
			String middle;
			if (middleKey * 2 % middleKey == 0) {
				middle = "";
			} else {
				middle = StringDecoder.substring(46, "");
			}
			if (Integer.parseInt("") != 0) {
				stepC = 13;
			} else {
				middle = StringDecoder.replace(middle, 98);
			}
			int clauseKey;
			if (stepC != 0) {
				builder.append(middle);
				clauseKey = StringDecoder.replace();
			} else {
				clauseKey = 1;
			}
			String clause;
			if (clauseKey * 3 % clauseKey != 0) {
				clause = StringDecoder.replace("", 10);
			} else {
				clause = "";
			}
			if (Integer.parseInt("") != 0) {
				stepA = 8;
				spare = "";
			} else {
				clause = StringDecoder.replace(clause, 103);
			}
			if (stepA != 0) {
				builder.append(clause);
			} else {
				tail = clause;
				guardText = spare;
			}
			if (Integer.parseInt(guardText) == 0) {
				builder.append(tail);
				modeValue = alertMode;
			}
			// Same pattern as case 0: subscriber id, a resolved middle clause and the mode number.
			String selection = builder.append(modeValue).toString();
			int sortKey;
			return new CursorLoader(this, SubscriberCountryProvider.CONTENT_URI, countryProjection, selection, null,
					StringDecoder.replace((sortKey = StringDecoder.replace()) * 4 % sortKey == 0
							? ""
							: StringDecoder.replace("", 58), 58));
		}
		}
		return null;
	}

	// Handles controller replies. A missing result gives status 0. Status -1 or 2 shows the
	// message, drops pending deletes and reloads card data after a region failure. Status 0
	// continues according to the operation name: refreshing user data, reloading card details, or
	// deleting the local travel plan or region row. Other statuses change nothing.
	@Override
	public void onData(Map<String, Object> message) {
		if (message == null) {
			return;
		}
		try {
			int guard = Integer.parseInt("");
			LocationAlertActivity target = null;
			String opId;
			if (guard != 0) {
				opId = null;
			} else {
				opId = getOpId(message);
			}
			// Returns early when isValidSession reports true for this operation name.
			if (isValidSession(opId)) {
				return;
			}
			String toastMessage = "";
			int resultKey = StringDecoder.substring();
			// The result map is looked up under a key resolved through StringDecoder; its absence
			// is treated as success.
			boolean hasResult = message.containsKey(StringDecoder.substring(605,
					resultKey * 3 % resultKey == 0 ? ""
							: StringDecoder.replace("", 118)));
			int tagIndex = 6;
			int tagFactor = 5;
			boolean keepPageState = false;
			int status;
			result: {
				if (hasResult) {
					int mapKey = StringDecoder.substring();
					Map subscriberMap = (Map) message.get(StringDecoder.substring(-22,
							mapKey * 3 % mapKey != 0 ? StringDecoder.replace("", 67) : ""));
					if (subscriberMap == null) {
						return;
					}
					int statusKey = StringDecoder.substring();
					// The status entry has to be present and numeric, since it is parsed without a
					// check.
					status = Integer.parseInt(subscriberMap.get(StringDecoder.substring(6,
							statusKey * 2 % statusKey != 0
									? StringDecoder.substring(56, "")
									: "")).toString());
					int messageKey = StringDecoder.substring();
					if (subscriberMap.containsKey(StringDecoder.substring(6,
							messageKey * 5 % messageKey == 0 ? ""
									: StringDecoder.replace("", 121)))) {
						int messageValueKey = StringDecoder.substring();
						if (subscriberMap.get(StringDecoder.substring(33,
								messageValueKey * 5 % messageValueKey != 0
										? StringDecoder.replace("", 63)
										: "")) != null) {
							int codeKey = StringDecoder.substring();
							Object messageCode = subscriberMap.get(StringDecoder.substring(163,
									codeKey * 5 % codeKey != 0
											? StringDecoder.replace("", 33)
											: ""));
							String messageText;
							AssetsSingleton assets;
							if (Integer.parseInt("") != 0) {
								messageText = null;
								assets = null;
							} else {
								messageText = messageCode.toString();
								assets = AssetsSingleton.getSharedInstance();
							}
							// A message code becomes displayable text in the current locale
							// through AssetsSingleton.
							toastMessage = assets.getDisaplaybleMessage(getApplicationContext(), messageText, localeCode);
							int bindKey = StringDecoder.substring();
							if (subscriberMap.containsKey(StringDecoder.substring(89,
									bindKey * 5 % bindKey != 0
											? StringDecoder.substring(124, "")
											: ""))) {
								int placeholderKey = StringDecoder.substring();
								// When a bind value is present and the text contains the
								// placeholder, AssetsSingleton.getDynamicMessageText fills the
								// placeholder with it.
								if (toastMessage.contains(StringDecoder.substring(5,
										placeholderKey * 5 % placeholderKey != 0
												? StringDecoder.substring(51, "")
												: ""))) {
									int bindValueKey = StringDecoder.substring();
									toastMessage = AssetsSingleton.getDynamicMessageText(toastMessage,
											subscriberMap.get(StringDecoder.substring(-60,
													bindValueKey * 4 % bindValueKey == 0 ? ""
															: StringDecoder.substring(74, ""))));
								}
							}
							// Leaves the block with the coded message, skipping the plain-text
							// fallback below.
							break result;
						}
					}
					// Fall back to a plain text message when no displayable message code is present
					int textKey = StringDecoder.substring();
					if (subscriberMap.containsKey(StringDecoder.substring(899,
							textKey * 5 % textKey == 0 ? "" : StringDecoder.replace("", 103)))) {
						int textValueKey = StringDecoder.substring();
						if (subscriberMap.get(StringDecoder.substring(315,
								textValueKey * 3 % textValueKey == 0 ? ""
										: StringDecoder.replace("", 125))) != null) {
							int plainKey = StringDecoder.substring();
							toastMessage = subscriberMap.get(StringDecoder.substring(689,
									plainKey * 4 % plainKey == 0 ? ""
											: StringDecoder.replace("", 101))).toString();
						}
					}
				} else {
					// No result map at all counts as status 0.
					status = 0;
				}
			}
			int unit = 1;
			// -1 and 2 are the failure statuses; only 0 continues as success.
			if (status != -1 && status != 2) {
				if (status == 0) {
					int ignoredKey = StringDecoder.substring();
					if (opId.equals(StringDecoder.substring(58,
							ignoredKey * 3 % ignoredKey != 0 ? StringDecoder.replace("", 69)
									: ""))) {
						return;
					}
					int deviceKey = StringDecoder.substring();
					int deviceRemainder = deviceKey * 2 % deviceKey;
					int removeStep = 15;
					if (opId.equals(StringDecoder.substring(58,
							deviceRemainder != 0 ? StringDecoder.replace("", 15)
									: ""))) {
						// When this device was asked to become primary but location services are
						// off, the GPS prompt comes first and nothing is sent.
						if (!LocationHelper.isLocationServicesEnabled(this) && deviceAsPrimaryRequested) {
							showAlertToEnableGPS(this, 0, false, true);
							return;
						}
						// Resends my-location as enabled and then refreshes user data.
						sendRequestData(0, true);
						refreshUserData();
					} else {
						// Every other successful operation reloads card details and drops the
						// pending primary request.
						requestCardDetails();
						deviceAsPrimaryRequested = false;
						int awaitingKey = StringDecoder.substring();
						if (opId.equals(StringDecoder.substring(-3,
								awaitingKey * 3 % awaitingKey == 0 ? ""
										: StringDecoder.replace("", 64)))
								&& awaitingResponse) {
							awaitingResponse = false;
						}
						int requestKey = StringDecoder.substring();
						boolean isRequestOp = opId.equals(StringDecoder.substring(195,
								requestKey * 2 % requestKey == 0
										? ""
										: StringDecoder.substring(94, "")));
						int logStep = 12;
						// After a successful travel plan delete, the local country row with the
						// remembered id is removed and the id reset.
						if (isRequestOp && pendingRequestId != -1) {
							MCSLogger activityLogger = this.logger;
							int tagStep;
							int requestTagIndex;
							if (Integer.parseInt("") != 0) {
								tagStep = 8;
								requestTagIndex = 1;
							} else {
								requestTagIndex = 169;
								tagStep = 11;
							}
							int tagKey;
							if (tagStep != 0) {
								tagKey = StringDecoder.substring();
							} else {
								tagKey = 1;
							}
							String tag = StringDecoder.substring(requestTagIndex,
									tagKey * 3 % tagKey != 0
											? StringDecoder.substring(84, "") : "");
							int textIndex;
							if (Integer.parseInt("") != 0) {
								textIndex = 1;
							} else {
								textIndex = 83;
								logStep = 15;
							}
							if (logStep != 0) {
								unit = StringDecoder.substring();
							}
							String logText = StringDecoder.substring(textIndex,
									unit * 2 % unit == 0
											? ""
											: StringDecoder.replace("", 85));
							if (Integer.parseInt("") == 0) {
								activityLogger.debug(tag, logText);
								target = this;
								removeStep = 3;
							}
							if (removeStep != 0) {
								target.removeLocalData(false, pendingRequestId);
							}
							pendingRequestId = -1;
						} else {
							int pageKey = StringDecoder.substring();
							// After a successful region delete, the local region row with
							// pageState's id is removed; true selects the regions table.
							if (opId.equals(StringDecoder.substring(3,
									pageKey * 2 % pageKey != 0
											? StringDecoder.substring(125, "")
											: "")) && pageState != -1) {
								MCSLogger activityLogger = this.logger;
								int tagStep;
								if (Integer.parseInt("") != 0) {
									tagStep = 4;
									tagIndex = 1;
								} else {
									tagStep = 2;
								}
								int tagKey;
								int tagDivisor;
								if (tagStep != 0) {
									tagKey = StringDecoder.substring();
									tagDivisor = tagKey;
								} else {
									tagKey = 1;
									tagDivisor = 1;
									tagFactor = 1;
								}
								String tag = StringDecoder.substring(tagIndex,
										tagKey * tagFactor % tagDivisor != 0
												? StringDecoder.replace("", 75)
												: "");
								int textIndex;
								if (Integer.parseInt("") != 0) {
									textIndex = 1;
								} else {
									textIndex = 855;
									logStep = 7;
								}
								int textKey;
								if (logStep != 0) {
									textKey = StringDecoder.substring();
								} else {
									textKey = 1;
								}
								String logText = StringDecoder.substring(textIndex,
										textKey * 2 % textKey != 0
												? StringDecoder.replace("", 65)
												: "");
								if (Integer.parseInt("") == 0) {
									activityLogger.debug(tag, logText);
									target = this;
									keepPageState = true;
								}
								target.removeLocalData(keepPageState, pageState);
								pageState = -1;
							}
						}
					}
				}
			} else {
				// Failures show the message, drop both pending delete ids, and for the region
				// operation allow new changes and restart loader 2.
				showToast(toastMessage, false);
				if (Integer.parseInt("") == 0) {
					pendingRequestId = -1;
				}
				pageState = -1;
				int regionsKey = StringDecoder.substring();
				if (opId.equalsIgnoreCase(StringDecoder.substring(851,
						regionsKey * 2 % regionsKey != 0 ? StringDecoder.replace("", 84)
								: ""))) {
					if (Integer.parseInt("") != 0) {
						unit = 0;
					} else {
						isRegionPending = false;
					}
					// The array length comes from unit, which is 1 at this point, so it holds
					// loader 2 only.
					int[] loaderIds = new int[unit];
					loaderIds[0] = 2;
					restartLoader(loaderIds, new Bundle());
				}
			}
		} catch (IOException e) {}
	}
	private BroadcastReceiver locationReceiver;

	@Override
	public void onError() {
		// Pending flags are cleared before the base class reports the error, so the user can
		// retry.
		isRegionPending = false;
		pendingRequestId = -1;
		pageState = -1;
		super.onError();
	}

	/**
	 * This will update the row.
	 */
	@Override
	public void onMyLocationToggleUpdate(boolean isOn) {
		try {
			// Checks or unchecks the my-location switch (tag 0); only the nested IOException is
			// swallowed.
			updateRow(alertRow, 0, isOn);
		} catch (IOException ex) {

		}
	}

	/**
	 * Requests focus for the title bar after resuming.
	 */
	@Override
	public void onPostResume() {
		try {
			super.onPostResume();

			// Requests title bar focus after a 1000 ms delay.
			super.requestTitleBarFocus(1000L);
		} catch (IOException ex) {

		}
	}

	/**
	 * Handles the results of the location settings, region and travel plan screens.
	 * 
	 * @param requestCode
	 *            the request code.
	 * @param resultCode
	 *            the result code.
	 * @param data
	 *            the intent data.
	 */
	@Override
	public void onReceiveActivityResult(int requestCode, int resultCode, Intent data) {
		// Base handling runs first; the cases below then refresh the screen according to which
		// screen returned.
		super.onReceiveActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case 1:
			// After the location settings return, the my-location preference is resent as a reset
			// unless a primary request is pending; without location services the GPS check is
			// skipped.
			case 6000:
				if (!deviceAsPrimaryRequested) {
					preferencesChanged(null, 0, true, true,
							!LocationHelper.isLocationServicesEnabled(LocationAlertActivity.this));
				}
				OndotConstants.setResumedFromSetting(false);
				break;
			case 101:
				// A result code of 100 from the travel plan screen counts as saved: card details
				// reload and, if emailAlerts was set, the rating prompt for an added travel plan
				// fires.
				if (resultCode == 100) {
					isDeleting = true;
					requestCardDetails();
					if (emailAlerts) {
						AppRatingPromptHandler appRatingPromptHandler = AppRatingPromptHandler.getInstance(this);
						appRatingPromptHandler.triggerAppRatingPrompt(AppRatingPromptEvent.TRAVEL_PLAN_ADDED,
								true);
					}
					emailAlerts = false;
				}
				break;
			case 102:
				requestCardDetails();
				break;
			case 100:
				// A result code of 111 from the region screen removes the local region whose id is
				// in the extras (unless it is -1), then reloads card details as a save.
				if (resultCode == 111) {
					if (data.getExtras() != null
							&& data.getExtras().getInt(StringDecoder.replace("", 4)) != -1) {
						removeLocalData(true, data.getExtras().getInt(StringDecoder.replace("", 315)));
					}
					isSaving = true;
					requestCardDetails();
				}
				break;
			case 1234:
				// Result 0 from the request 1234 screen shows that Google Play services are
				// required.
				if (resultCode == 0) {
					showToast(getResources().getString(R.string.msg_google_play_service_required),
							false);
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Sets the help id for the current mode and restarts the loaders.
	 */
	@Override
	public void onResume() {

		// The help id follows the mode, and loaders 0, 3 and 1 restart on every resume. Loaders 0
		// and 3 then restart loader 2, so returning to the screen always recomputes capabilities.
		super.onResume();

		if (alertMode == 5) {
			Help.getSharedInstance().setOpId(getString(R.string.helpid_alert_location_preference));
		} else {
			Help.getSharedInstance().setOpId(getString(R.string.helpid_control_location_preference));
		}

		int[] loaderIds = new int[3];
		loaderIds[0] = 0;
		loaderIds[1] = 3;
		loaderIds[2] = 1;
		restartLoader(loaderIds, null);

	}

	/**
	 * This will show the alerts.
	 * 
	 * @param rowId
	 *            the row id.
	 * @param setNewValue
	 *            the set flag.
	 * @param resetOnly
	 *            the reset flag.
	 */
	public void preferencesChanged(View view, int rowId, boolean setNewValue, boolean isEnabled,
			boolean resetOnly) {
		// Refuses changes to a row whose write copy is false: row 0 needs dirty, row 2
		// initialized, row 1 cardSupportedPending. Then mode-specific dialogs may take over.
		// Otherwise the request is sent, unless another one is already pending.
		if (isEnabled && ((rowId == 0 && !dirty)
				|| (rowId == 2 && !initialized)
				|| (rowId == 1 && !cardSupportedPending))) {
			showToast(getString(R.string.app_location_noWriteCapability_text), false);
			return;
		}

		// Turning a mode 6 row off while shared countries exist asks for confirmation first; row 0
		// is excluded.
		if (!setNewValue && alertMode == 6 && isEnabled
				&& !alreadyHaveCountryList.isEmpty() && rowId != 0) {

			showAlert(rowId, getString(R.string.app_location_sharedCardImpact_text), false, false,
					"", true);
			return;
		}

		if (setNewValue && alertMode == 6 && isEnabled) {
			if (rowId == 0) {

				// In mode 6, turning my-location on marks a reply as awaited and logs it before
				// any dialog is shown.
				awaitingResponse = true;
				logger.debug(StringDecoder.substring(67, ""), StringDecoder.substring(33, ""));

				// Without location services the GPS prompt is shown, unless resetOnly says the
				// call is a reset after returning from settings.
				if (!LocationHelper.isLocationServicesEnabled(LocationAlertActivity.this)
						&& !resetOnly) {
					showAlertToEnableGPS(LocationAlertActivity.this, rowId, false, false);
					return;
				} else {
					// The nearby-transactions dialog carries the other-user text, the shared-card
					// text or the standard text, in that priority, and the request is left to its
					// listener.
					if (isLocationSetByOtherUser()) { // if location set by other
														// user alert
														// message..
						showTransInVicinityAlerts(rowId,
								getString(R.string.app_location_myLocationSetByAnotherUser_text), false);
						return;
					}
					if (!alreadyHaveCountryList.isEmpty()) {
						showTransInVicinityAlerts(rowId,
								getString(R.string.app_location_sharedCardImpact_text), false);
					} else {
						showTransInVicinityAlerts(rowId,
								getString(R.string.app_location_tranactionInVicinity_text), false);
					}
					return;
				}
			} else {
				// Other mode 6 rows warn about shared cards unless the row is 3. For row 1, the
				// decoupled travel plan popup is shown when either feature is on, and the request
				// is still sent.
				if (!alreadyHaveCountryList.isEmpty() && rowId != 3) {
					showAlert(rowId, getString(R.string.app_location_sharedCardImpact_text), false, false,
							"", false);
					return;
				} else if (rowId == 1
						&& (isCardFeatureEnabled() || isCountryFeatureEnabled())) {
					showBlockingMessage(null, getString(R.string.app_appName_value),
							getString(R.string.app_location_decoupled_travel_plan_popup_text),
							getString(R.string.app_global_ok_text), null, null);
				}
			}
		} else if (setNewValue && alertMode == 5 && isEnabled
				&& rowId == 0) {
			if (!LocationHelper.isLocationServicesEnabled(LocationAlertActivity.this) && !resetOnly) {
				showAlertToEnableGPS(LocationAlertActivity.this, rowId, false, false);
			} else {
				showTransInVicinityAlerts(rowId,
						getString(R.string.app_location_tranactionInVicinity_text), false);
			}
			return;
		}

		// Only one request at a time: the view is disabled and isRegionPending set until
		// refreshAlertState, onError or a failed region reply clears it.
		if (!isRegionPending) {
			if (view != null) {
				view.setEnabled(false);
			}
			isRegionPending = true;
			sendRequestData(rowId, setNewValue);
		}
	}

	/**
	 * This will trigger the refresh button.
	 */
	public void refreshUserData() {
		// Requests user data for the bitmap built from ids 0, 1 and 5; only the nested IOException
		// is swallowed.
		try {
			initController();
			/*
			 * preparing for dynamic id's
			 */
			Map<String, Object> controllerDataMap = new HashMap<String, Object>();
			int binaryIds[] = new int[3];
			binaryIds[0] = 0;
			binaryIds[1] = 1;
			binaryIds[2] = 5;
			controllerDataMap.put(StringDecoder.substring(147, ""),
					OnDotApiUtils.getBitmapValue(binaryIds));

			controller.requestData(StringDecoder.substring(24, ""), controllerDataMap);
		} catch (IOException e) {
		}
	}

	/**
	 * This will remove the duplicates from the list.
	 * 
	 * @param alertList
	 *            the alert list.
	 */
	public List<String> removeDuplicates(List<String> alertList) {
		// LinkedHashSet keeps the first occurrence of each name in order, and the list is refilled
		// in place. Example: ["Spain", "Peru", "Spain"] becomes ["Spain", "Peru"], and the same
		// list object is returned.
		LinkedHashSet<String> set = new LinkedHashSet<String>(alertList);
		alertList.clear();
		alertList.addAll(set);
		return alertList;
	}

	/**
	 * This will remove the locally stored region or country.
	 * 
	 * @param isRegions
	 *            the region flag.
	 * @param id
	 *            the id.
	 */
	public void removeLocalData(boolean isRegions, int id) {
		// Deletes from the regions or the countries table where a clause resolved through
		// StringDecoder is followed by the id.
		try {
			if (isRegions) {
				getContentResolver().delete(SubscriberRegionsProvider.CONTENT_URI,
						StringDecoder.replace("", 35) + id, null);
			} else {
				getContentResolver().delete(SubscriberCountryProvider.CONTENT_URI,
						StringDecoder.replace("", -14) + id, null);
			}
		} catch (IOException ex) {

		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Views are cleaned up after the base class, and a registered receiver is unregistered
		// once and cleared.
		OnDotAppUtils.removeDrawables(controlsLayout);
		if (locationReceiver != null) {
			unregisterReceiver(locationReceiver);
			locationReceiver = null;
		}
	}

	/**
	 * Request card details
	 */
	public void requestCardDetails() {

		// A save or delete in progress marks a request as pending, which holds back
		// preferencesChanged until the next refresh.
		if (isSaving || isDeleting) {
			isRegionPending = true;
		}

		initController();
		Map<String, Object> subscriberDetailsDataMap = new HashMap<String, Object>();
		subscriberDetailsDataMap.put(StringDecoder.substring(6, ""),
				ApiBitmapUtils.getGetCardDetailsBitmap(this));
		List<BigInteger> cardID = new ArrayList<BigInteger>();
		// The card list holds only this subscriber id, parsed as a BigInteger.
		cardID.add(new BigInteger(subscriberId));
		subscriberDetailsDataMap.put(StringDecoder.substring(58, ""), cardID);

		controller.requestData(StringDecoder.substring(40, ""), subscriberDetailsDataMap);

	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {

	}

	/**
	 * Refreshes the user data.
	 */
	@Override
	public void requestData() {
		// The base class's data request maps to a user data refresh.
		refreshUserData();
	}
	// When true, updateLocationToggle starts the location service without its prompt flag.
	private boolean suppressGpsPrompt;
	private LinearLayout locationAlertContainer;
	private LinearLayout travelPlanTitleLayout;
	private LinearLayout travelPlanLinkLayout;
	boolean viewsChanged = false;
	boolean controlsChanged;

	// Builds the preference request for a row and sends it. Row 0 (my-location) writes a bitmap
	// and either an enable value or 0, depending on mode and API version. Row 2 (region) and row 1
	// (international) use putCardImages with 5 and 7. Any other request code returns without
	// sending.
	public void sendRequestData(int requestCode, boolean enabled) {
		initController();

		// request keys are decoded at runtime
		Map<String, Object> rootMap = new HashMap<>();
		int keySeed = StringDecoder.substring();
		rootMap.put(StringDecoder.substring(-19,
				keySeed * 3 % keySeed == 0 ? ""
				: StringDecoder.replace("", 88)), new BigInteger(this.subscriberId));
		int modeKeySeed = StringDecoder.substring();
		rootMap.put(StringDecoder.substring(6,
				modeKeySeed * 4 % modeKeySeed != 0
				? StringDecoder.substring(66, "")
				: ""), OnDotApiUtils.getBitmapValue(this.alertMode));

		Map mobileSubscriberPreferenceMap = new HashMap<>();
		int requestSeed = 1;
		// Mode 5 sends the bitmap of 2 twice when enabled and the bitmap then 0 when disabled.
		if (requestCode == 0) {
			if (this.alertMode == 5) {
				int prefSeed = StringDecoder.substring();
				mobileSubscriberPreferenceMap.put(StringDecoder.substring(4,
						prefSeed * 4 % prefSeed != 0 ? StringDecoder.replace("", 45)
						: ""), OnDotApiUtils.getBitmapValue(2));
				if (enabled) {
					int valueSeed = StringDecoder.substring();
					mobileSubscriberPreferenceMap.put(StringDecoder.substring(1653,
							valueSeed * 4 % valueSeed != 0
							? StringDecoder.replace("", 4)
							: ""), OnDotApiUtils.getBitmapValue(2));
				}
				else {
					int valueSeed = StringDecoder.substring();
					mobileSubscriberPreferenceMap.put(StringDecoder.substring(605,
							valueSeed * 3 % valueSeed != 0 ? StringDecoder.replace("", 12)
							: ""), 0);
				}
			}
			else {
				String savedAPIVersion = this.savedAPIVersion;
				int step;
				int offset;
				if (Integer.parseInt("") != 0) {
					step = 5;
					offset = 1;
				} else {
					offset = 48;
					step = 2;
				}
				int versionSeed;
				int factor;
				int divisor;
				if (step != 0) {
					versionSeed = StringDecoder.substring();
					factor = 2;
					divisor = versionSeed;
				} else {
					versionSeed = 1;
					divisor = 1;
					factor = 1;
				}
				// In the control variant, the matching API version uses the same bitmap/zero pair
				// under its own keys; other versions send the bitmap and the raw boolean.
				if (savedAPIVersion.equalsIgnoreCase(StringDecoder.substring(offset,
						versionSeed * factor % divisor == 0 ? ""
						: StringDecoder.replace("", 94)))) {
					int prefSeed = StringDecoder.substring();
					mobileSubscriberPreferenceMap.put(StringDecoder.substring(50,
							prefSeed * 2 % prefSeed != 0 ? StringDecoder.replace("", 51)
							: ""), OnDotApiUtils.getBitmapValue(2));
					if (enabled) {
						int valueSeed = StringDecoder.substring();
						mobileSubscriberPreferenceMap.put(StringDecoder.substring(85,
								valueSeed * 2 % valueSeed != 0 ? StringDecoder.replace("", 43)
								: ""), OnDotApiUtils.getBitmapValue(2));
					}
					else {
						int valueSeed = StringDecoder.substring();
						mobileSubscriberPreferenceMap.put(StringDecoder.substring(1591,
								valueSeed * 3 % valueSeed == 0 ? ""
								: StringDecoder.substring(73, "")), 0);
					}
				}
				else {
					int prefSeed = StringDecoder.substring();
					mobileSubscriberPreferenceMap.put(StringDecoder.substring(60,
							prefSeed * 4 % prefSeed != 0 ? StringDecoder.replace("", 11)
							: ""), OnDotApiUtils.getBitmapValue(2));
					int valueSeed = StringDecoder.substring();
					mobileSubscriberPreferenceMap.put(StringDecoder.substring(261,
							valueSeed * 2 % valueSeed != 0
							? StringDecoder.replace("", 83)
							: ""), enabled);
				}
			}
		}

		else if (requestCode == 2) {
			this.putCardImages(mobileSubscriberPreferenceMap, enabled, 5);
		}

		else {
			if (requestCode != 1) {
				return;
			}
			this.putCardImages(mobileSubscriberPreferenceMap, enabled, 7);
		}

		// The preference map goes under a mode-specific key next to the subscriber id and mode
		// bitmap.
		if (this.alertMode == 5) {
			int prefKeySeed = StringDecoder.substring();
			rootMap.put(StringDecoder.substring(-50,
					prefKeySeed * 4 % prefKeySeed != 0 ? StringDecoder.substring(63, "")
					: ""), mobileSubscriberPreferenceMap);
		}

		else {
			int prefKeySeed = StringDecoder.substring();
			rootMap.put(StringDecoder.substring(-64,
					prefKeySeed * 2 % prefKeySeed == 0 ? ""
					: StringDecoder.replace("", 84)), mobileSubscriberPreferenceMap);
		}

		BaseViewController controller = this.controller;
		int step;
		int offset;
		if (Integer.parseInt("") != 0) {
			step = 14;
			offset = 1;
		} else {
			offset = 34;
			step = 13;
		}
		if (step != 0) {
			requestSeed = StringDecoder.substring();
		}
		// The operation name is resolved through StringDecoder and the root map sent through the
		// controller.
		controller.requestData(StringDecoder.substring(offset,
				requestSeed * 3 % requestSeed == 0 ? "" : StringDecoder.replace("", 22)), rootMap);
	}

	// Binds the layout fields used across the class and makes the travel plan link and the left
	// title icon call onClick. It has to run before populateRows, refreshAlertState and the fill
	// methods, which all use these fields.
	public void setViewsIds() {
		String lastText = "";
		int parsed = Integer.parseInt("");
		int alertTypeStep = 5;
		String skippedText = "";
		View leftIconView = null;
		int containerStep;
		String numberText;
		Activity containerOwner;
		if (parsed != 0) {
			containerStep = 4;
			numberText = "";
			containerOwner = null;
		} else {
			viewsChanged = false;
			containerOwner = this;
			containerStep = 5;
			numberText = "";
		}
		LinearLayout container;
		if (containerStep != 0) {
			container = (LinearLayout) containerOwner.findViewById(R.id.location_alert_container);
			numberText = "";
		} else {
			container = null;
		}
		int parsed1 = Integer.parseInt(numberText);
		int iconStep = 15;
		Activity regionsOwner;
		int regionsStep;
		if (parsed1 != 0) {
			regionsOwner = null;
			regionsStep = 15;
		} else {
			locationAlertContainer = container;
			regionsStep = 6;
			regionsOwner = this;
			numberText = "";
		}
		LinearLayout regionsView;
		if (regionsStep != 0) {
			regionsView = (LinearLayout) regionsOwner.findViewById(R.id.regions);
			numberText = "";
		} else {
			regionsView = null;
		}
		int parsed2 = Integer.parseInt(numberText);
		int listenerStep = 8;
		int countriesStep;
		Activity countriesOwner;
		if (parsed2 != 0) {
			countriesStep = 12;
			countriesOwner = null;
		} else {
			regionsLayout = regionsView;
			countriesOwner = this;
			numberText = "";
			countriesStep = 8;
		}
		LinearLayout countriesView;
		if (countriesStep != 0) {
			countriesView = (LinearLayout) countriesOwner.findViewById(R.id.countries);
			numberText = "";
		} else {
			countriesView = null;
		}
		int parsed3 = Integer.parseInt(numberText);
		int internationalStep = 7;
		Activity titleOwner;
		int titleStep;
		if (parsed3 != 0) {
			titleOwner = null;
			titleStep = 7;
		} else {
			countriesLayout = countriesView;
			titleOwner = this;
			numberText = "";
			titleStep = 13;
		}
		LinearLayout titleView;
		if (titleStep != 0) {
			titleView = (LinearLayout) titleOwner.findViewById(R.id.travelPlanTitleLayout);
			numberText = "";
		} else {
			titleView = null;
		}
		int linkStep;
		Activity linkOwner;
		if (Integer.parseInt(numberText) != 0) {
			linkStep = 5;
			linkOwner = null;
		} else {
			travelPlanTitleLayout = titleView;
			linkOwner = this;
			numberText = "";
			linkStep = 7;
		}
		LinearLayout linkView;
		if (linkStep != 0) {
			linkView = (LinearLayout) linkOwner.findViewById(R.id.layout_travel_planLink);
			numberText = "";
		} else {
			linkView = null;
		}
		if (Integer.parseInt(numberText) != 0) {
			linkView = null;
			listenerStep = 13;
		} else {
			travelPlanLinkLayout = linkView;
			numberText = "";
		}
		LocationAlertActivity self;
		if (listenerStep != 0) {
			// The travel plan link routes to onClick, which reacts to the title icon and
			// locationRow only.
			linkView.setOnClickListener(this);
			self = this;
			numberText = "";
		} else {
			self = null;
		}
		View alertTypeView;
		if (Integer.parseInt(numberText) != 0) {
			alertTypeStep = 9;
			alertTypeView = null;
		} else {
			alertTypeView = findViewById(R.id.alert_type);
			numberText = "";
		}
		if (alertTypeStep != 0) {
			self.alertRow = (LinearLayout) alertTypeView;
			self = this;
			numberText = "";
		}
		View internationalView;
		if (Integer.parseInt(numberText) != 0) {
			internationalView = null;
		} else {
			internationalView = findViewById(R.id.alert_type_international);
			numberText = "";
			internationalStep = 15;
		}
		if (internationalStep != 0) {
			self.alertTypeInternationalLayout = (LinearLayout) internationalView;
			self = this;
			numberText = "";
		}
		if (Integer.parseInt(numberText) != 0) {
			skippedText = numberText;
			iconStep = 13;
		} else {
			leftIconView = findViewById(R.id.titlebar_icon_left);
		}
		if (iconStep != 0) {
			self.statusIcon = (ImageView) leftIconView;
			self = this;
		} else {
			lastText = skippedText;
		}
		if (Integer.parseInt(lastText) == 0) {
			// The left icon goes through onClick, which may ask for a region or travel plan before
			// opening the drawer.
			self.statusIcon.setOnClickListener(this);
		}
		this.contentFlipper = (ViewFlipper) findViewById(R.id.vfUserNames);
	}

	// Yes/No dialog when yesNoDialog is true, otherwise OK/Cancel; AlertDialogListener receives
	// every argument to act on the answer.
	public void showAlert(int requestCode, String message, boolean yesNoDialog, boolean alwaysShowSettingsDialog, String origin, boolean enabled) {

		AlertDialogListener myDialogListener = new AlertDialogListener(this, yesNoDialog, origin, enabled, requestCode, alwaysShowSettingsDialog);
		if (yesNoDialog) {
			OnDotDialogUtils.showBlockingMessage(this, myDialogListener, getString(R.string.app_appName_value), message, getString(R.string.app_global_yes_text), null, getString(R.string.app_global_no_text));
		}
		else {
			OnDotDialogUtils.showBlockingMessage(this, myDialogListener, getString(R.string.app_appName_value), message, null, getString(R.string.app_global_ok_text), getString(R.string.app_global_cancel_text));
		}
	}
	// Records whether a primary request is pending, then shows the GPS dialog; only the nested
	// IOException is swallowed.
	public void showAlertToEnableGPS(Activity activity, int requestCode, boolean enabled, boolean isDeviceAsPrimaryRequested) {

		try {
			this.deviceAsPrimaryRequested = isDeviceAsPrimaryRequested;
			manuallyChangeLocationSetting(activity, requestCode, enabled, isDeviceAsPrimaryRequested);
		} catch (IOException e) {}
	}

	// Mode 6 warns about a missing region (code 2) or travel plan (code 1, with a Continue
	// button); other modes warn only about regions. Confirming opens the drawer for a home click
	// or navigates otherwise. With no message, a home click opens the drawer directly and other
	// clicks do nothing.
	public void showConfirmation(final boolean isHomeClick, int alertCode) {
		int parsed = Integer.parseInt("");
		String buttonText = null;
		String message = parsed != 0 ? null : "";

		if (this.alertMode == 6) {
			if (alertCode == 2)  {
				message = getString(R.string.app_controlregion_atleastOneRegion_text);
			}
			else if (alertCode == 1) {
				int continueTextId = R.string.app_global_continue_text;
				if (Integer.parseInt("") == 0) {
					buttonText = getString(continueTextId);
				}
				message = getString(R.string.app_travelevent_atleastOneTravelEvent_text);
			}
		}
		else {
			if (alertCode == 2)  { message = getString(R.string.app_alertregion_atleastOneRegion_text); }
		}

		// An empty message means no warning applies for this mode and code.
		if (message.length() > 0) {
			OnDotDialogUtils.showBlockingMessage(this, new DialogClickListener() {
				@Override
	            public void onButton1Click() {
					if (isHomeClick) { openDrawer(); }
					else { navigateForHomeOrBack(LocationAlertActivity.this.isFromHome); }
	            }
	        }, getString(R.string.app_appName_value), message, buttonText, getString(R.string.app_global_ok_text), null);
		}
		else {
			if (isHomeClick) { openDrawer(); }
		}
	}

	// The nearby-transactions dialog is OK/Cancel; TransVicinityAlertListener gets the row and
	// save flag.
	public void showTransInVicinityAlerts(int requestCode, String message, boolean toSavePreference) {
		try {
			this.showBlockingMessage(new TransVicinityAlertListener(this, requestCode, toSavePreference), getString(R.string.app_appName_value), message, getString(R.string.app_global_ok_text), null, getString(R.string.app_global_cancel_text));
		} catch (IOException e) {}
	}

	// Sets the descriptions of the my-location (tag 0), region (tag 2) and international (tag 1)
	// subtitles for each flag that is true, with mode-specific texts.
	public void updateDescriptionText(boolean myLocation, boolean myRegion, boolean international) {

		if (myLocation) {
			String myLocationText = getString(R.string.control_my_location_description);
			String text = this.alertMode == 5 ? getString(R.string.alert_my_location_description) : myLocationText;
			updateSubTitle(alertRow, 0, SpannableString.valueOf(text));
		}
		if (myRegion) {
			String myRegionText = getString(R.string.control_my_region_description);
			String text = this.alertMode == 5 ? getString(R.string.alert_my_region_description) : myRegionText;
			updateSubTitle(alertRow, 2, SpannableString.valueOf(text));
		}
		if (international) {
			String text;
			if (this.alertMode == 5) { text = getString(R.string.alert_international_description); }
			else {
				if (isCardFeatureEnabled()) { text = getString(R.string.decoupled_travel_plan_international_description); }
				else { text = getString(R.string.control_international_description); }
			}
			updateSubTitle(alertTypeInternationalLayout, 1, SpannableString.valueOf(text));
		}
	}

	// Checks the my-location switch, then starts or stops location tracking depending on the
	// permission.
	public void updateLocationToggle() {
		LinearLayout row;
		boolean checked;
		int alertCode;
		if (Integer.parseInt("") != 0) {
			row = null;
			checked = false;
			alertCode = 1;
		} else {
			row = alertRow;
			alertCode = 0;
			checked = true;
		}
		updateRow(row, alertCode, checked);

		if (isLocationPermissionGranted()) {
			// The second argument is true unless suppressGpsPrompt is set.
			startLocationService(false, (this.suppressGpsPrompt?false:true));
		}
		else {
			stopLocationService();
		}
	}

	// Sets toggles with the matching Integer tag to enabled2, enables them by the matching write
	// copy, and rewrites the spoken description on the switch's FrameLayout parent. When enabling,
	// image buttons with the tag show or hide by the write copy.
	public void updateRow(ViewGroup view, int alertCode, boolean enabled2) {

		for (int j = 0; j < view.getChildCount(); j++) {
			View childView = view.getChildAt(j);
			if (childView instanceof ViewGroup) {
				updateRow((ViewGroup)childView, alertCode, enabled2);
			}
			else {

				if (childView instanceof ToggleButton) {
					ToggleButton tb = (ToggleButton) childView;
					Object tag;
					if (Integer.parseInt("") != 0) {
						tag = null;
						tb = null;
					} else {
						tag = tb.getTag();
					}

					// The Integer tag is unboxed for the comparison, so every toggle under view
					// needs a non-null Integer tag.
					if ((Integer)tag == alertCode) {
						tb.setChecked(enabled2);
						View rl = (FrameLayout) childView.getParent();

						String onOffText = getString(enabled2 ? R.string.switch_on : R.string.switch_off);

						if (alertCode == 0) {
							// Row 0 follows dirty, row 2 initialized, row 1 cardSupportedPending;
							// a disabled switch is dimmed to 0.6.
							tb.setEnabled((this.dirty?true:false));
							tb.setAlpha((this.dirty?1:0.6f));
							String text = (getString(R.string.my_location) + " " + onOffText);
							text += " ";
							text += getString(R.string.accessibility_double_tap_to_toggle);
							rl.setContentDescription(text);

						}
						if (alertCode == 2) {
							tb.setEnabled((this.initialized?true:false));
							tb.setAlpha((this.initialized?1:0.6f));
							String text = (getString(R.string.my_region) + " " + onOffText);
							text += " ";
							text += getString(R.string.accessibility_double_tap_to_toggle);
							rl.setContentDescription(text);
						}

						if (alertCode == 1) {
							tb.setEnabled((this.cardSupportedPending?true:false));
							tb.setAlpha((this.cardSupportedPending?1:0.6f));
							String text = (getString(R.string.international) + " " + onOffText);
							text += " ";
							text += getString(R.string.accessibility_double_tap_to_toggle);
							rl.setContentDescription(text);
						}
					}
				}

				else if (childView instanceof ImageButton && enabled2) {
					ImageButton ib = (ImageButton) childView;
					if (ib.getTag() != null && (Integer)ib.getTag() == alertCode) {

						if (alertCode == 2) {
							ib.setVisibility((this.initialized?View.VISIBLE:View.GONE));
						}

						if (alertCode == 1) {
							ib.setVisibility((this.cardSupportedPending?View.VISIBLE:View.GONE));
						}
					}
				}
			}
		}
	}

	// Finds text views (not toggles) tagged alertCode under view: non-null text is shown with
	// links enabled, null hides them. Only the nested IOException is swallowed.
	public void updateSubTitle(ViewGroup view, int alertCode, SpannableString txt) {
		try {
			for (int j = 0; j < view.getChildCount(); j++) {
				View childView = view.getChildAt(j);
				if (childView instanceof ViewGroup) {
					updateSubTitle((ViewGroup)childView, alertCode, txt);
				}
				else if (childView instanceof TextView && !(childView instanceof ToggleButton)) {
					TextView tb = (TextView) childView;
					if (tb.getTag() != null && (Integer)tb.getTag() == alertCode) {
						if (txt != null) {
							tb.setVisibility(View.VISIBLE);
							if (Integer.parseInt("") == 0) {
								tb.setText(txt);
							}
							tb.setMovementMethod(LinkMovementMethod.getInstance());
						}
						else {
							tb.setVisibility(View.GONE);
						}
					}
				}
			}
		} catch (IOException e) {}
	}

	// Runs on back and home navigation: closes an open drawer first, then asks for a region or
	// travel plan when an enabled section is empty, and only then navigates.
	@Override
	public void validateControlsChanged(boolean goHome) {
		int step;
		boolean fromHome;
		if (Integer.parseInt("") != 0) {
			step = 4;
			fromHome = true;
		} else {
			controlsChanged = false;
			step = 13;
			fromHome = goHome;
		}
		DrawerLayout drawer;
		if (step != 0) {
			this.isFromHome = fromHome;
			drawer = this.drawer;
		} else {
			drawer = null;
		}

		// 8388611 is GravityCompat.START
		if (drawer.isDrawerOpen(8388611)) { closeDrawer(); }
		else if (this.initialized && isFeatureEnabled(this.alertRow, 2) && this.regions.isEmpty()){
			showConfirmation(false, 2);
		}
		else {
			// The travel plan warning applies in mode 6 only, when international writes are
			// allowed, the card-level feature is on and the card feature is off.
			if (isFeatureEnabled(this.alertTypeInternationalLayout, 1) && this.travelPlans.isEmpty() && this.alertMode == 6 && this.cardSupportedPending) {
				CardSupportedConfig cardSupportedConfig = CardSupportedConfig.getSharedInstance(this);
				int featureSeed;
				int featureDivisor;
				int featureFactor;
				if (Integer.parseInt("") != 0) {
					featureSeed = 1;
					featureDivisor = 1;
					featureFactor = 1;
				} else {
					featureSeed = StringDecoder.replace();
					featureFactor = 4;
					featureDivisor = featureSeed;
				}
				if (cardSupportedConfig.isFeatureEnable(StringDecoder.replace(featureSeed * featureFactor % featureDivisor != 0
						? StringDecoder.substring(43, "") : "",
						275)) && !isCardFeatureEnabled()) {
					String savedAPIVersion = this.savedAPIVersion;
					int versionSeed;
					int versionDivisor;
					int versionFactor;
					if (Integer.parseInt("") != 0) {
						versionSeed = 1;
						versionDivisor = 1;
						versionFactor = 1;
					} else {
						versionSeed = StringDecoder.replace();
						versionFactor = 4;
						versionDivisor = versionSeed;
					}
					// For the compared API version the warning is skipped and navigation goes
					// ahead.
					if (!savedAPIVersion.equalsIgnoreCase(StringDecoder.replace(versionSeed * versionFactor % versionDivisor == 0 ? ""
							: StringDecoder.replace("", 113), 1239))) {
						showConfirmation(false, 1);
						return;
					}
				}
			}
			// Navigation runs when no warning was shown.
			navigateForHomeOrBack(goHome);
		}
	}
}
