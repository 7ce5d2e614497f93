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
    private String cardDetail;
    private boolean cardsLoaded;
    private ArrayList<OndotSubscriberRegion> regions;//Regions read from the loader cursor
    private boolean alertsFlagEnabled = false;
    boolean restrictedSharedUser = false;
    private boolean alertsEnabled = false;

    //Variables to hold Read/Write user capabilities
    private boolean readCapabilitySecondary = false;
    private boolean readCapabilityPrimary = false;
    private boolean readCapabilityTertiary = false;
    private boolean writeCapabilitySecondary = false;
    private boolean writeCapabilityPrimary = false;
    private boolean writeCapabilityTertiary = false;

    private int alertMode;
    private String decryptedValue;
    private ArrayList<OndotSubscriberTravelPlan> travelPlans;
    private int cardCode;
    boolean destinationsEnabled;

    @Override
    public void onLoadFinished(i4.c_2<Cursor> loader, Cursor cursor)
    {
        super.onLoadFinished(loader, cursor);
        if (cursor != null) {
            int loaderId = loader.getId();
            int keyOffset = 0;
            if (loaderId != 0) {
                if (loaderId != 1) {
                    if (loaderId != 2) {
                        if (loaderId == 3) {
                            //Loader 3: travel plans
                            if (travelPlans == null) {
                                travelPlans = new ArrayList<>();
                            }
                            travelPlans.clear();
                            while (cursor.moveToNext()) {
                                OndotSubscriberTravelPlan plan = new OndotSubscriberTravelPlan();
                                int cardIdSeed = StringDecoder.substring();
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
                            if (!config.isFeatureEnable(StringDecoder.substring(featureKey,
                                    featureSeed * 2 % featureSeed != 0
                                    ? StringDecoder.substring(121,
                                    "") : ""))) {
                                Collections.sort(travelPlans, (plan1, plan2) -> compareTravelPlans(plan1, plan2));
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
                        while (cursor.moveToNext()) {
                            int cardKeySeed = StringDecoder.substring();
                            String cardKey = cursor.getString(cursor.getColumnIndex(StringDecoder.substring(-63,
                                    cardKeySeed * 4 % cardKeySeed != 0
                                    ? StringDecoder.substring(92, "")
                                    : "")));
                            int firstValueSeed = StringDecoder.substring();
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
                            int alertFlags = cursor.getInt(cursor.getColumnIndex(StringDecoder.substring(6,
                                    alertFlagsSeed * 2 % alertFlagsSeed != 0
                                    ? StringDecoder.substring(77,
                                    "") : "")));
                            int statusFlagsSeed = StringDecoder.substring();
                            int statusFlags = cursor.getInt(cursor.getColumnIndex(StringDecoder.substring(75,
                                    statusFlagsSeed * 5 % statusFlagsSeed == 0 ? ""
                                    : StringDecoder.substring(116,
                                    ""))));
                            int alertWriteSeed = StringDecoder.substring();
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
                            String configJson = cursor.getString(cursor.getColumnIndex(StringDecoder.substring(-50,
                                    configJsonSeed * 5 % configJsonSeed != 0
                                    ? StringDecoder.replace("",
                                    119) : "")));
                            int stepMarker = 9;
                            if (configJson != null) {
                                try {
                                    Map<String, Object> map = OndotJSONUtils.toMap(configJson);
                                    int configListSeed = StringDecoder.substring();
                                    ArrayList configList = (ArrayList) map.get(StringDecoder.substring(158,
                                            configListSeed * 2 % configListSeed != 0
                                            ? StringDecoder.replace("", 116)
                                            : ""));
                                    CardSupportedConfig.getSharedInstance(this).setConfig(configList);
                                } catch (IOException e) {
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
                            String sharedUserType = cursor.getString(cursor.getColumnIndex(StringDecoder.substring(5,
                                    sharedUserTypeSeed * 5 % sharedUserTypeSeed != 0
                                    ? StringDecoder.substring(38,
                                    "") : "")));
                            if (!TextUtils.isEmpty(sharedUserType)
                                    && OnDotAppUtils.isRestrictedSharedCardUser(Integer.parseInt(sharedUserType))) {
                                restrictedSharedUser = true;
                            }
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
                                String primaryWriteLabel = StringDecoder.substring(primaryWriteKey, primaryWriteFallback);
                                String secondaryGuard;
                                int secondaryStep;
                                if (Integer.parseInt("") != 0) {
                                    secondaryGuard = "";
                                    secondaryStep = 4;
                                } else {
                                    owner.writeCapabilityPrimary = primaryWriteChecker.isWritableCapability(primaryWriteValue, writeBitmap, primaryWriteLabel);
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
                                    owner.writeCapabilitySecondary = secondaryWriteChecker.isWritableCapability(secondaryWriteValue, secondaryWriteBitmap, secondaryWriteLabel);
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
                                    owner.writeCapabilityTertiary = tertiaryWriteChecker.isWritableCapability(tertiaryWriteValue, savedWriteBitmap, tertiaryWriteLabel);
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
                                    owner.readCapabilityPrimary = primaryReadChecker.isReadableCapability(primaryReadValue, primaryReadBitmap, primaryReadLabel);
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
                                    owner.readCapabilitySecondary = secondaryReadChecker.isReadableCapability(secondaryReadValue, secondaryReadBitmap, secondaryReadLabel);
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
                                    owner.readCapabilityTertiary = tertiaryReadChecker.isReadableCapability(tertiaryReadValue, readBitmap, tertiaryReadLabel);
                                    owner = this;
                                    flagGuard = "";
                                    flagStep = 15;
                                }
                                boolean flagSet;
                                if (flagStep != 0) {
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
                                if (apiVersion.equalsIgnoreCase(StringDecoder.substring(795,
                                        versionSeed * versionFactor % versionModulus != 0
                                        ? StringDecoder.replace("", 48) : ""))) {
                                    alertsEnabled = OnDotApiUtils.isFlagSet(statusFlags, 2);
                                } else {
                                    int statusSeed = StringDecoder.substring();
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
                                    owner.writeCapabilityPrimary = primaryWriteChecker.isWritableCapability(primaryWriteValue, primaryWriteBitmap, primaryWriteLabel);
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
                                    owner.writeCapabilitySecondary = secondaryWriteChecker.isWritableCapability(secondaryWriteValue, secondaryWriteBitmap, secondaryWriteLabel);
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
                                    owner.writeCapabilityTertiary = tertiaryWriteChecker.isWritableCapability(tertiaryWriteValue, writeBitmap, tertiaryWriteLabel);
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
                                    owner.readCapabilityPrimary = primaryReadChecker.isReadableCapability(primaryReadValue, primaryReadBitmap, primaryReadLabel);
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
                                    owner.readCapabilitySecondary = secondaryReadChecker.isReadableCapability(secondaryReadValue, secondaryReadBitmap, secondaryReadLabel);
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
                                    owner.readCapabilityTertiary = tertiaryReadChecker.isReadableCapability(tertiaryReadValue, readBitmap, tertiaryReadLabel);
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
                            refreshAlertControls();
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
                            settingsBlock: {
                                int[] settings;
                                boolean enabled;
                                try {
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
                                    applyCardSettings(firstValue, secondValue, thirdValue, settings, enabled, extraValue);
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
                regions.clear();
                while (cursor.moveToNext()) {
                    OndotSubscriberRegion region = new OndotSubscriberRegion();
                    int cardIdSeed = StringDecoder.substring();
                    region.setCardId(cursor.getString(cursor.getColumnIndex(StringDecoder.substring(6,
                            cardIdSeed * 4 % cardIdSeed != 0 ? StringDecoder.replace("", 81)
                            : ""))));
                    int regionIdSeed = StringDecoder.substring();
                    region.setRegionId(cursor.getString(cursor.getColumnIndex(StringDecoder.substring(741,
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
                    regions.add(region);
                }
                int errorBase = 0;
                Throwable failure;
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
                logger.error(StringDecoder.substring(errorKey,
                        errorValue * 2 % errorSeed == 0 ? ""
                        : StringDecoder.substring(34, "")),
                        failure.getMessage());
            }
        }
    }
}
