/*
 * Handles the landing screen's server traffic. requestData maps a request-type string to one call
 * on the inherited API handler and passes this controller as the callback. onResponse and onError
 * turn results into calls on the inherited interface delegate. onResponse reads a type field and
 * branches on it: most types are forwarded, one type stores system messages, and the
 * application-info type walks a list of service maps. For each service it copies values into
 * private preferences and static rules, then checks forced upgrade, features, assets and
 * application status. Every key name is produced at run time by StringDecoder.
 */
package com.beltera.mcs.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import com.beltera.mcs.R;
import com.beltera.mcs.api.MCSApiHandler;
import com.beltera.mcs.assets.AssetsHandler;
import com.beltera.mcs.constants.OndotConstants;
import com.beltera.mcs.constants.ViewConstants;
import com.beltera.mcs.database.PasscodeProvider;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.http.HttpAuthModeEnum;
import com.beltera.mcs.http.OndotAuthObject;
import com.beltera.mcs.interfaces.DialogClickListener;
import com.beltera.mcs.interfaces.UserInterfaceDelegate;
import com.beltera.mcs.logger.MCSLogger;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.sdk.internal.CardAppServerConfigManager;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.OnDotDialogUtils;
import com.beltera.mcs.utils.SystemConfig;
import com.beltera.mcs.views.LandingPageActivity;
import com.beltera.mcs.views.PasscodeActivity;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Extends BaseViewController and reads its activity, userInterfaceDelegate, mcsApiHandler and
 * logger fields but never assigns them, so every method works against the activity and delegate
 * given to the constructor.
 */
public class LandingPageViewController extends BaseViewController {

    public static final java.lang.String ATM_SEARCH_TEXT = "";
    public static final java.lang.String BLOCKED_COUNTRIES = "";
    public static final java.lang.String DEFAULTS = "";
    public static final java.lang.String MAX_ALLOWED_MRD_AMOUNT = "";
    public static final java.lang.String NAME_RULES = "";
    public static final java.lang.String NUMBER_OF_TRAVELEVENTS_ALLOWED = "";
    public static final java.lang.String PASS_RULES = "";
    public static final java.lang.String SHOW_COUNTRY_OF_RESIDENCE = "";
    public static final java.lang.String SHOW_PHONE_NUMBER_IN_TRAVEL_PLANS = "";
    public static final java.lang.String TRANSACTION_MEMO_RULES = "";
    public static final java.lang.String TRAVEL_PLANS_MAX_ALLOWED = "";
    public static final java.lang.String TRAVEL_PLAN_MAX_COUNTRIES_ALLOWED = "";
    public static final java.lang.String TRAVEL_PLAN_MAX_DURATION = "";
    public static final java.lang.String TRAVEL_PLAN_MAX_FUTURE_ALLOWED = "";
    public static final java.lang.String TRAVEL_PLAN_START_DATE_OFFSET = "";
    public static final java.lang.String UPDATE_LOCATION_INTERVAL = "";
    public static final java.lang.String USER_NAME_RULES = "";

    /**
     * The activity and delegate go to the base class unchanged. The third super argument is a
     * string built by StringDecoder.replace from index 22 and a text chosen by a seed test. The
     * base constructor decides how that string is used.
     */
    public LandingPageViewController(Activity activity, UserInterfaceDelegate userInterfaceDelegate) {
        super(activity, userInterfaceDelegate, StringDecoder.replace(
                StringDecoder.replace() * 2 % StringDecoder.replace() == 0 ? ""
                        : StringDecoder.replace("", 50), 22));
    }

    /**
     * Nothing is done on this notification; all response handling in this class happens in
     * onResponse.
     */
    @Override
    public void dataReceivedNotification() {
    }

    /**
     * implementing the api handler completion and error method
     * reference
     */

    @Override
    public void onResponse(Map<String, Object> outData) {
        // Handles a successful API result. The map must not be null, because it is logged through
        // toString first. The type value is compared case-insensitively with a chain of decoded
        // names, and the first match picks the handling. If the type key is missing, maps to null
        // or matches no name, the method returns without calling the delegate.
        MCSLogger logger = this.logger;
        int logStep;
        int logKeyIndex;
        // Steps in this method follow one shape. A guard picks a key index and a small step count,
        // the step count picks a seed, and the seed picks the second argument of
        // StringDecoder.substring or replace. Changing any of these numbers can change the decoded
        // key, and then the lookups no longer find the fields they read today.
        if (Integer.parseInt("") != 0) {
            logStep = 10;
            logKeyIndex = 1;
        } else {
            logKeyIndex = 3;
            logStep = 4;
        }
        int logSeed;
        int logDivisor;
        int logFactor;
        // logStep is 4 on the else path, so the seed comes from StringDecoder.substring() with
        // factor 3 and the seed as divisor. The zero branch sets all three to 1, so the modulo
        // below never divides by zero on that path.
        if (logStep != 0) {
            logSeed = StringDecoder.substring();
            logDivisor = logSeed;
            logFactor = 3;
        } else {
            logSeed = 1;
            logDivisor = 1;
            logFactor = 1;
        }
        // Writes the whole response at debug level under a decoded tag. The tag index is
        // logKeyIndex from the guard above, which is 3 on the else path.
        logger.debug(StringDecoder.substring(logKeyIndex,
                logSeed * logFactor % logDivisor != 0 ? StringDecoder.substring(21, "") : ""),
                outData.toString());

        // Checking if the data received matches with the service call made
        int typeKeySeed = StringDecoder.substring();
        // A HashMap can map a key to null, so presence and a non-null value are tested separately
        // before the read. The presence check, the null check and the read each decode their own
        // key, from indices 15, -9 and 3.
        if (outData.containsKey(StringDecoder.substring(15,
                typeKeySeed * 5 % typeKeySeed == 0 ? "" : StringDecoder.substring(29, "")))) {
            int typeValueSeed = StringDecoder.substring();
            if (outData.get(StringDecoder.substring(-9,
                    typeValueSeed * 5 % typeValueSeed == 0 ? "" : StringDecoder.substring(52, ""))) != null) {
                int typeReadSeed = StringDecoder.substring();
                Object typeObject = outData.get(StringDecoder.substring(3,
                        typeReadSeed * 4 % typeReadSeed == 0 ? "" : StringDecoder.replace("", 27)));
                int dataKeyIndex;
                String responseType;
                int dataStep;
                // On the else path this guard keeps the value read above as the type, starts
                // dataKeyIndex at 116 and sets a non-zero step of 7, which drives the seed branch
                // below.
                if (Integer.parseInt("") != 0) {
                    dataKeyIndex = 0;
                    responseType = null;
                    dataStep = 14;
                } else {
                    // Because of the direct cast, a non-String type value throws
                    // ClassCastException here instead of falling through as an unmatched type.
                    responseType = (String) typeObject;
                    dataKeyIndex = 116;
                    dataStep = 7;
                }
                int dataSeed;
                if (dataStep != 0) {
                    // Worked number: on the else path dataKeyIndex is 116, and adding 62 gives
                    // index 178, which decodes the first type name tested.
                    dataKeyIndex += 62;
                    dataSeed = StringDecoder.substring();
                } else {
                    dataKeyIndex = 1;
                    dataSeed = 1;
                }
                // The decoded name calls equalsIgnoreCase, so a null responseType fails every
                // comparison instead of throwing. The server's type matches regardless of letter
                // case.
                if (StringDecoder.substring(dataKeyIndex,
                        dataSeed * 2 % dataSeed != 0 ? StringDecoder.replace("", 120) : "")
                        .equalsIgnoreCase(responseType)) {
                    // The first two matching types need no local processing and go straight to the
                    // delegate's onData with the original map.
                    userInterfaceDelegate.onData(outData);
                } else {
                    int otherDataSeed;
                    int otherDataDivisor;
                    int otherDataKeyIndex;
                    if (Integer.parseInt("") != 0) {
                        otherDataSeed = 1;
                        otherDataDivisor = 1;
                        otherDataKeyIndex = 1;
                    } else {
                        otherDataSeed = StringDecoder.substring();
                        otherDataKeyIndex = 273;
                        otherDataDivisor = otherDataSeed;
                    }
                    // The second type name is decoded from index 273, with the seed as divisor for
                    // factor 3.
                    if (StringDecoder.substring(otherDataKeyIndex,
                            otherDataSeed * 3 % otherDataDivisor != 0 ? StringDecoder.substring(18, "") : "")
                            .equalsIgnoreCase(responseType)) {
                        userInterfaceDelegate.onData(outData);
                    } else {
                        // The third type carries system messages. Its payload is a list of maps. A
                        // message text is taken from each element that holds the message key, and
                        // only non-null, non-empty texts are kept, in list order.
                        int messagesKeyIndex;
                        int messagesSeed;
                        int messagesDivisor;
                        if (Integer.parseInt("") != 0) {
                            messagesKeyIndex = 4;
                            messagesSeed = 1;
                            messagesDivisor = 1;
                        } else {
                            messagesSeed = StringDecoder.substring();
                            messagesKeyIndex = -51;
                            messagesDivisor = messagesSeed;
                        }
                        if (StringDecoder.substring(messagesKeyIndex,
                                messagesSeed * 2 % messagesDivisor != 0 ? StringDecoder.substring(104, "") : "")
                                .equalsIgnoreCase(responseType)) {
                            // A new list is built for each response, so texts from earlier
                            // responses are never merged into it here.
                            ArrayList<String> systemMessageList = new ArrayList<>();
                            int messagesListSeed = StringDecoder.substring();
                            // The list is read as an ArrayList through index 3. When it is null or
                            // empty, no texts are gathered and an empty list is passed to
                            // setSystemMessages below.
                            ArrayList outputArrayList = (ArrayList) outData.get(StringDecoder.substring(3,
                                    messagesListSeed * 3 % messagesListSeed == 0 ? ""
                                            : StringDecoder.substring(99, "")));
                            if (outputArrayList != null && !outputArrayList.isEmpty()) {
                                for (Object object : outputArrayList) {
                                    // Elements that are not HashMap instances, including other Map
                                    // implementations, are skipped without error. Presence is
                                    // checked with index 134 and the text is read with index 1295.
                                    if (object instanceof HashMap) {
                                        HashMap hashMap = (HashMap) object;
                                        if (hashMap != null) {
                                            int messageKeySeed = StringDecoder.substring();
                                            if (hashMap.containsKey(StringDecoder.substring(134,
                                                    messageKeySeed * 2 % messageKeySeed != 0
                                                            ? StringDecoder.replace("", 84) : ""))) {
                                                int messageReadSeed = StringDecoder.substring();
                                                Object tempObj = hashMap.get(StringDecoder.substring(1295,
                                                        messageReadSeed * 2 % messageReadSeed != 0
                                                                ? StringDecoder.substring(86, "") : ""));
                                                // Example: three maps whose message values are "A",
                                                // an empty text and null give the list ["A"];
                                                // toString is used, so non-string values are kept as
                                                // their text.
                                                if (tempObj != null && !TextUtils.isEmpty(tempObj.toString())) {
                                                    systemMessageList.add(tempObj.toString());
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            // storing the system messages.
                            Activity messagesActivity = this.activity;
                            // The collected list goes to the shared SystemConfig before onData
                            // runs, so storage always happens before the delegate is notified.
                            if (Integer.parseInt("") == 0) {
                                SystemConfig.getSharedInstance(messagesActivity).setSystemMessages(systemMessageList);
                            }

                            // The delegate receives the original response map, not the filtered
                            // list of texts.
                            userInterfaceDelegate.onData(outData);
                        } else {
                            int refreshSeed;
                            int refreshDivisor;
                            int refreshKeyIndex;
                            if (Integer.parseInt("") != 0) {
                                refreshSeed = 1;
                                refreshDivisor = 1;
                                refreshKeyIndex = 1;
                            } else {
                                refreshSeed = StringDecoder.substring();
                                refreshKeyIndex = 3;
                                refreshDivisor = refreshSeed;
                            }
                            // The fourth type, decoded from index 3, is forwarded and then
                            // updateApplicationInfo is called, so the delegate receives the data
                            // before it is asked to refresh application info.
                            if (StringDecoder.substring(refreshKeyIndex,
                                    refreshSeed * 5 % refreshDivisor == 0 ? ""
                                            : StringDecoder.replace("", 26))
                                    .equalsIgnoreCase(responseType)) {
                                userInterfaceDelegate.onData(outData);
                                userInterfaceDelegate.updateApplicationInfo();
                            } else {
                                int appInfoSeed;
                                int appInfoDivisor;
                                int appInfoKeyIndex;
                                if (Integer.parseInt("") != 0) {
                                    appInfoSeed = 1;
                                    appInfoDivisor = 1;
                                    appInfoKeyIndex = 1;
                                } else {
                                    appInfoSeed = StringDecoder.substring();
                                    appInfoKeyIndex = 4;
                                    appInfoDivisor = appInfoSeed;
                                }
                                // The fifth type is the application-info response. Its service
                                // list is walked once and values are cached per service. After the
                                // loop come the forced-upgrade check, SystemConfig updates,
                                // fingerprint and passcode cleanup, asset fetch and status
                                // handling, in that order. A forced upgrade ends the method before
                                // any of the later steps.
                                if (StringDecoder.substring(appInfoKeyIndex,
                                        appInfoSeed * 2 % appInfoDivisor == 0 ? ""
                                                : StringDecoder.substring(63, ""))
                                        .equalsIgnoreCase(responseType)) {
                                    Integer.parseInt("");
                                    int servicesSeed = StringDecoder.substring();
                                    // The service list is looked up with index 713 and cast to
                                    // ArrayList. It must be present: a missing entry makes the
                                    // iterator call throw NullPointerException. Each element must
                                    // also be a HashMap for the cast further down.
                                    Iterator servicesIterator = ((ArrayList) outData.get(StringDecoder.substring(713,
                                            servicesSeed * 3 % servicesSeed == 0 ? ""
                                                    : StringDecoder.replace("", 82)))).iterator();
                                    // These four values carry across services. Each service that
                                    // has the matching key overwrites the previous value, so the
                                    // last such service wins. Example: if the first service sends
                                    // true for the upgrade flag and the second sends false,
                                    // forceUpgrade ends false. A feature list sent by no service
                                    // leaves featureList null.
                                    boolean forceUpgrade = false;
                                    ArrayList featureList = null;
                                    ArrayList supportedLanguages = null;
                                    ArrayList tempAssetList = null;
                                    int loopStep;
                                    String loopText;
                                    int loopAssetStep;
                                    // The loop exits through break, so loopStep, loopText and
                                    // loopAssetStep are reset at the head of every pass. After the
                                    // loop they hold 8, the text set here and 6, even when the
                                    // list is empty. The steps after the loop read them when they
                                    // pick seeds.
                                    while (true) {
                                        boolean hasNext = servicesIterator.hasNext();
                                        loopStep = 8;
                                        loopText = "";
                                        loopAssetStep = 6;
                                        if (!hasNext) {
                                            break;
                                        }
                                        // The context for opening preferences is the controller's
                                        // activity on the else path.
                                        Object serviceObject = servicesIterator.next();
                                        Context context;
                                        if (Integer.parseInt("") != 0) {
                                            context = null;
                                            serviceObject = null;
                                        } else {
                                            context = this.activity;
                                        }
                                        int prefsSeed;
                                        int prefsDivisor;
                                        int prefsFactor;
                                        if (Integer.parseInt("") != 0) {
                                            prefsSeed = 1;
                                            prefsDivisor = 1;
                                            prefsFactor = 1;
                                        } else {
                                            prefsSeed = StringDecoder.substring();
                                            prefsFactor = 4;
                                            prefsDivisor = prefsSeed;
                                        }
                                        // The preferences name is decoded from index 5. The file
                                        // is opened again in private mode for every service, and
                                        // all later writes for that service go through this
                                        // instance.
                                        String prefsName = StringDecoder.substring(5,
                                                prefsSeed * prefsFactor % prefsDivisor != 0
                                                        ? StringDecoder.substring(21, "") : "");
                                        SharedPreferences sharedPreferencesApiKeys;
                                        if (Integer.parseInt("") != 0) {
                                            sharedPreferencesApiKeys = null;
                                        } else {
                                            sharedPreferencesApiKeys = context.getSharedPreferences(prefsName,
                                                    Context.MODE_PRIVATE);
                                        }
                                        // Each service entry is cast to HashMap. Any other element
                                        // type throws ClassCastException and stops processing of
                                        // the remaining services.
                                        HashMap objectHashMap = (HashMap) serviceObject;

                                        int upgradeKeySeed = StringDecoder.substring();
                                        if (objectHashMap.containsKey(StringDecoder.substring(6,
                                                upgradeKeySeed * 5 % upgradeKeySeed != 0
                                                        ? StringDecoder.substring(28, "") : ""))) {
                                            int upgradeReadSeed = StringDecoder.substring();
                                            // The value is unboxed from Boolean, so the key must
                                            // hold a non-null Boolean. Only presence was checked,
                                            // so a null value or a text such as "true" throws
                                            // here.
                                            forceUpgrade = (Boolean) objectHashMap.get(StringDecoder.substring(35,
                                                    upgradeReadSeed * 2 % upgradeReadSeed != 0
                                                            ? StringDecoder.replace("", 80) : ""));
                                        }
                                        int assetKeySeed = StringDecoder.substring();
                                        if (objectHashMap.containsKey(StringDecoder.substring(5,
                                                assetKeySeed * 3 % assetKeySeed != 0
                                                        ? StringDecoder.substring(83, "") : ""))) {
                                            int assetReadSeed = StringDecoder.substring();
                                            // Asset, feature and language lists are each taken as
                                            // ArrayList when their keys are present. A key that
                                            // holds null sets the variable back to null, because
                                            // containsKey is the only test.
                                            tempAssetList = (ArrayList) objectHashMap.get(StringDecoder.substring(4,
                                                    assetReadSeed * 4 % assetReadSeed == 0 ? ""
                                                            : StringDecoder.replace("", 17)));
                                        }
                                        int featureKeySeed = StringDecoder.substring();
                                        if (objectHashMap.containsKey(StringDecoder.substring(133,
                                                featureKeySeed * 3 % featureKeySeed != 0
                                                        ? StringDecoder.replace("", 57) : ""))) {
                                            int featureReadSeed = StringDecoder.substring();
                                            featureList = (ArrayList) objectHashMap.get(StringDecoder.substring(4,
                                                    featureReadSeed * 4 % featureReadSeed == 0 ? ""
                                                            : StringDecoder.substring(82, "")));
                                        }
                                        int languageKeySeed = StringDecoder.substring();
                                        if (objectHashMap.containsKey(StringDecoder.substring(5,
                                                languageKeySeed * 3 % languageKeySeed != 0
                                                        ? StringDecoder.replace("", 117) : ""))) {
                                            int languageReadSeed = StringDecoder.substring();
                                            supportedLanguages = (ArrayList) objectHashMap.get(StringDecoder.substring(1711,
                                                    languageReadSeed * 4 % languageReadSeed != 0
                                                            ? StringDecoder.replace("", 122) : ""));
                                        }

                                        // Stores the values of the service's key map in preferences
                                        int apiKeysKeySeed = StringDecoder.substring();
                                        // The nested key map copies many values into the private
                                        // preferences. When that entry is null, continue skips
                                        // these copies and also the dynamic link and web app URL
                                        // steps for this service.
                                        if (objectHashMap.containsKey(StringDecoder.substring(3,
                                                apiKeysKeySeed * 3 % apiKeysKeySeed == 0 ? ""
                                                        : StringDecoder.substring(78, "")))) {
                                            int apiKeysReadSeed = StringDecoder.substring();
                                            HashMap apiKeysMap = (HashMap) objectHashMap.get(StringDecoder.substring(58,
                                                    apiKeysReadSeed * 2 % apiKeysReadSeed != 0
                                                            ? StringDecoder.substring(25, "") : ""));
                                            if (apiKeysMap == null) {
                                                continue;
                                            }

                                            // The first value is the text of the mapped value, or
                                            // an empty value when the entry is null or absent. It
                                            // is written on every pass, so an absent key
                                            // overwrites a value stored from an earlier response.
                                            int firstCheckSeed = StringDecoder.substring();
                                            String firstValue;
                                            if (apiKeysMap.get(StringDecoder.substring(60,
                                                    firstCheckSeed * 5 % firstCheckSeed != 0
                                                            ? StringDecoder.substring(122, "") : "")) != null) {
                                                int valueSeed = StringDecoder.substring();
                                                firstValue = apiKeysMap.get(StringDecoder.substring(125,
                                                        valueSeed * 4 % valueSeed != 0
                                                                ? StringDecoder.substring(126, "") : "")).toString();
                                            } else {
                                                firstValue = "";
                                            }
                                            // Each value gets its own editor and is committed with
                                            // apply. apply updates the in-memory preferences at
                                            // once and writes to disk in the background, so later
                                            // reads in this process see the value.
                                            SharedPreferences.Editor firstEditor = sharedPreferencesApiKeys.edit();
                                            int firstStep;
                                            int firstKeyIndex;
                                            if (Integer.parseInt("") != 0) {
                                                firstStep = 4;
                                                firstKeyIndex = 1;
                                            } else {
                                                // On the else path the key index is 357 and the step
                                                // is 14. Because the step is non-zero, the seed
                                                // comes from StringDecoder.substring() and decides
                                                // the second argument of the key decode.
                                                firstKeyIndex = 357;
                                                firstStep = 14;
                                            }
                                            int firstKeySeed;
                                            int firstKeyDivisor;
                                            if (firstStep != 0) {
                                                firstKeySeed = StringDecoder.substring();
                                                firstKeyDivisor = firstKeySeed;
                                            } else {
                                                firstKeySeed = 1;
                                                firstKeyDivisor = 1;
                                            }
                                            String firstKey = StringDecoder.substring(firstKeyIndex,
                                                    firstKeySeed * 3 % firstKeyDivisor == 0 ? ""
                                                            : StringDecoder.replace("", 24));
                                            if (Integer.parseInt("") == 0) {
                                                firstEditor.putString(firstKey, firstValue).apply();
                                            }

                                            // The second value follows the same always-write rule
                                            // as the first. Its text comes from lookups with
                                            // indices 735 and 6, or is empty, and it is stored
                                            // under a key decoded from index 80.
                                            int secondCheckSeed = StringDecoder.substring();
                                            String secondValue;
                                            if (apiKeysMap.get(StringDecoder.substring(735,
                                                    secondCheckSeed * 2 % secondCheckSeed != 0
                                                            ? StringDecoder.substring(98, "") : "")) != null) {
                                                int valueSeed = StringDecoder.substring();
                                                secondValue = apiKeysMap.get(StringDecoder.substring(6,
                                                        valueSeed * 5 % valueSeed != 0
                                                                ? StringDecoder.substring(66, "") : "")).toString();
                                            } else {
                                                secondValue = "";
                                            }
                                            SharedPreferences.Editor secondEditor = sharedPreferencesApiKeys.edit();
                                            int secondStep;
                                            int secondKeyIndex;
                                            if (Integer.parseInt("") != 0) {
                                                secondStep = 4;
                                                secondKeyIndex = 1;
                                            } else {
                                                secondStep = 12;
                                                secondKeyIndex = 80;
                                            }
                                            int secondKeySeed;
                                            int secondKeyDivisor;
                                            if (secondStep != 0) {
                                                secondKeySeed = StringDecoder.substring();
                                                secondKeyDivisor = secondKeySeed;
                                            } else {
                                                secondKeySeed = 1;
                                                secondKeyDivisor = 1;
                                            }
                                            // The second key is decoded from index 80, with the
                                            // seed multiplied by 5 for the modulo test.
                                            String secondKey = StringDecoder.substring(secondKeyIndex,
                                                    secondKeySeed * 5 % secondKeyDivisor != 0
                                                            ? StringDecoder.replace("", 1) : "");
                                            String secondText;
                                            int secondNextStep;
                                            if (Integer.parseInt("") != 0) {
                                                secondText = "";
                                                secondNextStep = 14;
                                            } else {
                                                secondEditor.putString(secondKey, secondValue).apply();
                                                secondText = "";
                                                secondNextStep = 10;
                                            }
                                            // secondText feeds the Integer.parseInt guard below,
                                            // which chooses the seed for the third value's
                                            // default.
                                            if (secondNextStep != 0) {
                                                secondText = "";
                                            }

                                            int thirdDefaultDivisor;
                                            int thirdDefaultFactor;
                                            int thirdDefaultSeed;
                                            if (Integer.parseInt(secondText) != 0) {
                                                thirdDefaultDivisor = 1;
                                                thirdDefaultFactor = 1;
                                                thirdDefaultSeed = 1;
                                            } else {
                                                thirdDefaultSeed = StringDecoder.substring();
                                                thirdDefaultDivisor = thirdDefaultSeed;
                                                thirdDefaultFactor = 2;
                                            }
                                            // The third value starts as a decoded default from
                                            // index 89. It is replaced by the map's text when the
                                            // entry checked with index 28 is non-null. Either way
                                            // it is written, under the key decoded from index -18
                                            // with factor 5.
                                            String thirdValue = StringDecoder.substring(89,
                                                    thirdDefaultSeed * thirdDefaultFactor % thirdDefaultDivisor != 0
                                                            ? StringDecoder.substring(97, "") : "");
                                            int thirdCheckSeed = StringDecoder.substring();
                                            if (apiKeysMap.get(StringDecoder.substring(28,
                                                    thirdCheckSeed * 2 % thirdCheckSeed == 0 ? ""
                                                            : StringDecoder.substring(18, ""))) != null) {
                                                int valueSeed = StringDecoder.substring();
                                                thirdValue = apiKeysMap.get(StringDecoder.substring(11,
                                                        valueSeed * 4 % valueSeed == 0 ? ""
                                                                : StringDecoder.replace("", 41))).toString();
                                            }
                                            SharedPreferences.Editor thirdEditor = sharedPreferencesApiKeys.edit();
                                            int thirdStep;
                                            int thirdKeyIndex;
                                            if (Integer.parseInt("") != 0) {
                                                thirdStep = 9;
                                                thirdKeyIndex = 1;
                                            } else {
                                                thirdKeyIndex = -18;
                                                thirdStep = 6;
                                            }
                                            int thirdKeySeed;
                                            int thirdKeyDivisor;
                                            int thirdKeyFactor;
                                            if (thirdStep != 0) {
                                                thirdKeySeed = StringDecoder.substring();
                                                thirdKeyDivisor = thirdKeySeed;
                                                thirdKeyFactor = 5;
                                            } else {
                                                thirdKeySeed = 1;
                                                thirdKeyFactor = 1;
                                                thirdKeyDivisor = 1;
                                            }
                                            String thirdKey = StringDecoder.substring(thirdKeyIndex,
                                                    thirdKeySeed * thirdKeyFactor % thirdKeyDivisor == 0 ? ""
                                                            : StringDecoder.substring(126, ""));
                                            String thirdText;
                                            int thirdNextStep;
                                            if (Integer.parseInt("") != 0) {
                                                thirdText = "";
                                                thirdNextStep = 13;
                                            } else {
                                                thirdEditor.putString(thirdKey, thirdValue).apply();
                                                thirdText = "";
                                                thirdNextStep = 14;
                                            }
                                            if (thirdNextStep != 0) {
                                                thirdText = "";
                                            }

                                            int fourthDefaultSeed;
                                            int fourthDefaultFactor;
                                            int fourthDefaultDivisor;
                                            if (Integer.parseInt(thirdText) != 0) {
                                                fourthDefaultSeed = 1;
                                                fourthDefaultFactor = 1;
                                                fourthDefaultDivisor = 1;
                                            } else {
                                                fourthDefaultSeed = StringDecoder.substring();
                                                fourthDefaultDivisor = fourthDefaultSeed;
                                                fourthDefaultFactor = 5;
                                            }
                                            // The fourth value works like the third. Its default
                                            // is decoded from index 31 and is replaced by the map
                                            // text read with index 231 when present. It is stored
                                            // under the key from index 1271.
                                            String fourthValue = StringDecoder.substring(31,
                                                    fourthDefaultSeed * fourthDefaultFactor % fourthDefaultDivisor == 0 ? ""
                                                            : StringDecoder.substring(117, ""));
                                            int fourthCheckSeed = StringDecoder.substring();
                                            if (apiKeysMap.get(StringDecoder.substring(5,
                                                    fourthCheckSeed * 4 % fourthCheckSeed == 0 ? ""
                                                            : StringDecoder.replace("", 27))) != null) {
                                                int valueSeed = StringDecoder.substring();
                                                fourthValue = apiKeysMap.get(StringDecoder.substring(231,
                                                        valueSeed * 2 % valueSeed == 0 ? ""
                                                                : StringDecoder.replace("", 46))).toString();
                                            }
                                            SharedPreferences.Editor fourthEditor = sharedPreferencesApiKeys.edit();
                                            int fourthKeyIndex;
                                            int fourthStep;
                                            if (Integer.parseInt("") != 0) {
                                                fourthKeyIndex = 1;
                                                fourthStep = 13;
                                            } else {
                                                fourthKeyIndex = 1271;
                                                fourthStep = 3;
                                            }
                                            int fourthKeySeed;
                                            int fourthKeyDivisor;
                                            if (fourthStep != 0) {
                                                fourthKeySeed = StringDecoder.substring();
                                                fourthKeyDivisor = fourthKeySeed;
                                            } else {
                                                fourthKeySeed = 1;
                                                fourthKeyDivisor = 1;
                                            }
                                            String fourthKey = StringDecoder.substring(fourthKeyIndex,
                                                    fourthKeySeed * 2 % fourthKeyDivisor != 0
                                                            ? StringDecoder.substring(40, "") : "");
                                            String fourthText;
                                            int fourthNextStep;
                                            if (Integer.parseInt("") != 0) {
                                                fourthText = "";
                                                fourthNextStep = 8;
                                            } else {
                                                fourthEditor.putString(fourthKey, fourthValue).apply();
                                                fourthNextStep = 6;
                                                fourthText = "";
                                            }
                                            int fifthDefaultKeyIndex;
                                            // Worked number: on the else path fourthNextStep is 6,
                                            // so fifthDefaultKeyIndex becomes 4, and the fifth
                                            // default is decoded from index 4 with factor 4.
                                            if (fourthNextStep != 0) {
                                                fourthText = "";
                                                fifthDefaultKeyIndex = 4;
                                            } else {
                                                fifthDefaultKeyIndex = 1;
                                            }

                                            int fifthDefaultDivisor;
                                            int fifthDefaultFactor;
                                            int fifthDefaultSeed;
                                            if (Integer.parseInt(fourthText) != 0) {
                                                fifthDefaultDivisor = 1;
                                                fifthDefaultFactor = 1;
                                                fifthDefaultSeed = 1;
                                            } else {
                                                fifthDefaultSeed = StringDecoder.substring();
                                                fifthDefaultDivisor = fifthDefaultSeed;
                                                fifthDefaultFactor = 4;
                                            }
                                            String fifthValue = StringDecoder.substring(fifthDefaultKeyIndex,
                                                    fifthDefaultSeed * fifthDefaultFactor % fifthDefaultDivisor == 0 ? ""
                                                            : StringDecoder.substring(34, ""));
                                            int fifthCheckSeed = StringDecoder.substring();
                                            if (apiKeysMap.get(StringDecoder.substring(5,
                                                    fifthCheckSeed * 2 % fifthCheckSeed != 0
                                                            ? StringDecoder.substring(113, "") : "")) != null) {
                                                int valueSeed = StringDecoder.substring();
                                                fifthValue = apiKeysMap.get(StringDecoder.substring(391,
                                                        valueSeed * 4 % valueSeed == 0 ? ""
                                                                : StringDecoder.substring(84, ""))).toString();
                                            }
                                            SharedPreferences.Editor fifthEditor = sharedPreferencesApiKeys.edit();
                                            int fifthStep;
                                            int fifthKeyIndex;
                                            if (Integer.parseInt("") != 0) {
                                                fifthStep = 13;
                                                fifthKeyIndex = 1;
                                            } else {
                                                fifthKeyIndex = -76;
                                                fifthStep = 8;
                                            }
                                            int fifthKeySeed;
                                            int fifthKeyDivisor;
                                            if (fifthStep != 0) {
                                                fifthKeySeed = StringDecoder.substring();
                                                fifthKeyDivisor = fifthKeySeed;
                                            } else {
                                                fifthKeySeed = 1;
                                                fifthKeyDivisor = 1;
                                            }
                                            // The fifth value is stored in every pass, as the
                                            // default or as the map text read with index 391,
                                            // under the key decoded from index -76.
                                            fifthEditor.putString(StringDecoder.substring(fifthKeyIndex,
                                                    fifthKeySeed * 3 % fifthKeyDivisor != 0
                                                            ? StringDecoder.substring(15, "") : ""),
                                                    fifthValue).apply();

                                            // From here on, each value is written only when the
                                            // map holds a non-null entry for it. A missing key
                                            // leaves the stored preference as it was instead of
                                            // clearing it.
                                            int sixthCheckSeed = StringDecoder.substring();
                                            if (apiKeysMap.get(StringDecoder.substring(4,
                                                    sixthCheckSeed * 4 % sixthCheckSeed != 0
                                                            ? StringDecoder.substring(33, "") : "")) != null) {
                                                int valueSeed = StringDecoder.substring();
                                                Object flagObject = apiKeysMap.get(StringDecoder.substring(5,
                                                        valueSeed * 5 % valueSeed == 0 ? ""
                                                                : StringDecoder.replace("", 53)));
                                                int step;
                                                boolean flagValue;
                                                if (Integer.parseInt("") != 0) {
                                                    loopText = "";
                                                    step = 6;
                                                    flagValue = true;
                                                } else {
                                                    // Boolean.parseBoolean returns true only for "true"
                                                    // in any letter case. "TRUE" stores true, while
                                                    // "yes", "1" or any other text stores false, under
                                                    // the key from index 1419.
                                                    flagValue = Boolean.parseBoolean(flagObject.toString());
                                                    step = 12;
                                                }
                                                SharedPreferences.Editor editor;
                                                if (step != 0) {
                                                    editor = sharedPreferencesApiKeys.edit();
                                                    loopText = "";
                                                } else {
                                                    editor = null;
                                                }
                                                int keySeed;
                                                int keyIndex;
                                                // loopText is the per-pass text set at the loop
                                                // head, reused here to feed the guard that chooses
                                                // the key seed.
                                                if (Integer.parseInt(loopText) != 0) {
                                                    keySeed = 1;
                                                    keyIndex = 1;
                                                } else {
                                                    keySeed = StringDecoder.substring();
                                                    keyIndex = 1419;
                                                }
                                                // editor is non-null on the else path, where step is
                                                // 12 and an editor was opened above.
                                                editor.putBoolean(StringDecoder.substring(keyIndex,
                                                        keySeed * 5 % keySeed != 0
                                                                ? StringDecoder.replace("", 75) : ""),
                                                        flagValue).apply();
                                            }

                                            int seventhCheckSeed = StringDecoder.substring();
                                            if (apiKeysMap.get(StringDecoder.substring(6,
                                                    seventhCheckSeed * 2 % seventhCheckSeed != 0
                                                            ? StringDecoder.replace("", 88) : "")) != null) {
                                                // The seventh entry is copied as text under the key
                                                // from index 5 with factor 3. The value is read
                                                // again for the write, with index 5.
                                                SharedPreferences.Editor editor = sharedPreferencesApiKeys.edit();
                                                int step;
                                                int keyIndex;
                                                if (Integer.parseInt("") != 0) {
                                                    step = 12;
                                                    keyIndex = 1;
                                                } else {
                                                    step = 6;
                                                    keyIndex = 5;
                                                }
                                                int keySeed;
                                                int keyDivisor;
                                                if (step != 0) {
                                                    keySeed = StringDecoder.substring();
                                                    keyDivisor = keySeed;
                                                } else {
                                                    keySeed = 1;
                                                    keyDivisor = 1;
                                                }
                                                String prefKey = StringDecoder.substring(keyIndex,
                                                        keySeed * 3 % keyDivisor != 0
                                                                ? StringDecoder.replace("", 2) : "");
                                                int valueSeed = StringDecoder.substring();
                                                editor.putString(prefKey,
                                                        apiKeysMap.get(StringDecoder.substring(5,
                                                                valueSeed * 4 % valueSeed != 0
                                                                        ? StringDecoder.substring(59, "") : ""))
                                                                .toString()).apply();
                                            }

                                            int eighthCheckSeed = StringDecoder.substring();
                                            if (apiKeysMap.get(StringDecoder.substring(-33,
                                                    eighthCheckSeed * 2 % eighthCheckSeed != 0
                                                            ? StringDecoder.substring(102, "") : "")) != null) {
                                                // The eighth entry, checked with index -33, is
                                                // copied as text under the key from index 104
                                                // decoded with factor 5.
                                                SharedPreferences.Editor editor = sharedPreferencesApiKeys.edit();
                                                int step;
                                                int keyIndex;
                                                if (Integer.parseInt("") != 0) {
                                                    step = 9;
                                                    keyIndex = 1;
                                                } else {
                                                    keyIndex = 104;
                                                    step = 6;
                                                }
                                                int keySeed;
                                                int keyDivisor;
                                                int keyFactor;
                                                if (step != 0) {
                                                    keySeed = StringDecoder.substring();
                                                    keyDivisor = keySeed;
                                                    keyFactor = 5;
                                                } else {
                                                    keySeed = 1;
                                                    keyFactor = 1;
                                                    keyDivisor = 1;
                                                }
                                                String prefKey = StringDecoder.substring(keyIndex,
                                                        keySeed * keyFactor % keyDivisor == 0 ? ""
                                                                : StringDecoder.replace("", 97));
                                                int valueSeed = StringDecoder.substring();
                                                editor.putString(prefKey,
                                                        apiKeysMap.get(StringDecoder.substring(5,
                                                                valueSeed * 2 % valueSeed != 0
                                                                        ? StringDecoder.substring(51, "") : ""))
                                                                .toString()).apply();
                                            }

                                            int ninthCheckSeed = StringDecoder.substring();
                                            if (apiKeysMap.get(StringDecoder.substring(111,
                                                    ninthCheckSeed * 4 % ninthCheckSeed != 0
                                                            ? StringDecoder.replace("", 69) : "")) != null) {
                                                // The ninth entry, checked with index 111, is copied
                                                // as text under the key from index 109; the value is
                                                // read with index 105.
                                                SharedPreferences.Editor editor = sharedPreferencesApiKeys.edit();
                                                int step;
                                                int keyIndex;
                                                if (Integer.parseInt("") != 0) {
                                                    step = 10;
                                                    keyIndex = 1;
                                                } else {
                                                    keyIndex = 109;
                                                    step = 12;
                                                }
                                                int keySeed;
                                                int keyDivisor;
                                                if (step != 0) {
                                                    keySeed = StringDecoder.substring();
                                                    keyDivisor = keySeed;
                                                } else {
                                                    keySeed = 1;
                                                    keyDivisor = 1;
                                                }
                                                String prefKey = StringDecoder.substring(keyIndex,
                                                        keySeed * 5 % keyDivisor == 0 ? ""
                                                                : StringDecoder.replace("", 51));
                                                int valueSeed = StringDecoder.substring();
                                                editor.putString(prefKey,
                                                        apiKeysMap.get(StringDecoder.substring(105,
                                                                valueSeed * 4 % valueSeed == 0 ? ""
                                                                        : StringDecoder.substring(125, "")))
                                                                .toString()).apply();
                                            }

                                            int tenthCheckSeed = StringDecoder.substring();
                                            if (apiKeysMap.get(StringDecoder.substring(-65,
                                                    tenthCheckSeed * 3 % tenthCheckSeed == 0 ? ""
                                                            : StringDecoder.substring(65, ""))) != null) {
                                                // The tenth entry, checked with index -65, goes to
                                                // the key from index 5, with the value read through
                                                // index -42.
                                                SharedPreferences.Editor editor = sharedPreferencesApiKeys.edit();
                                                int step;
                                                int keyIndex;
                                                if (Integer.parseInt("") != 0) {
                                                    step = 14;
                                                    keyIndex = 1;
                                                } else {
                                                    keyIndex = 5;
                                                    step = 4;
                                                }
                                                int keySeed;
                                                int keyDivisor;
                                                if (step != 0) {
                                                    keySeed = StringDecoder.substring();
                                                    keyDivisor = keySeed;
                                                } else {
                                                    keySeed = 1;
                                                    keyDivisor = 1;
                                                }
                                                String prefKey = StringDecoder.substring(keyIndex,
                                                        keySeed * 2 % keyDivisor != 0
                                                                ? StringDecoder.replace("", 28) : "");
                                                int valueSeed = StringDecoder.substring();
                                                editor.putString(prefKey,
                                                        apiKeysMap.get(StringDecoder.substring(-42,
                                                                valueSeed * 4 % valueSeed == 0 ? ""
                                                                        : StringDecoder.substring(115, "")))
                                                                .toString()).apply();
                                            }

                                            int eleventhCheckSeed = StringDecoder.substring();
                                            if (apiKeysMap.get(StringDecoder.substring(2491,
                                                    eleventhCheckSeed * 4 % eleventhCheckSeed != 0
                                                            ? StringDecoder.replace("", 118) : "")) != null) {
                                                // The eleventh entry, checked with index 2491, goes
                                                // to the key from index 43, with the value read
                                                // through index 81.
                                                SharedPreferences.Editor editor = sharedPreferencesApiKeys.edit();
                                                int step;
                                                int keyIndex;
                                                if (Integer.parseInt("") != 0) {
                                                    step = 12;
                                                    keyIndex = 1;
                                                } else {
                                                    keyIndex = 43;
                                                    step = 9;
                                                }
                                                int keySeed;
                                                int keyDivisor;
                                                if (step != 0) {
                                                    keySeed = StringDecoder.substring();
                                                    keyDivisor = keySeed;
                                                } else {
                                                    keySeed = 1;
                                                    keyDivisor = 1;
                                                }
                                                String prefKey = StringDecoder.substring(keyIndex,
                                                        keySeed * 3 % keyDivisor == 0 ? ""
                                                                : StringDecoder.substring(34, ""));
                                                int valueSeed = StringDecoder.substring();
                                                editor.putString(prefKey,
                                                        apiKeysMap.get(StringDecoder.substring(81,
                                                                valueSeed * 4 % valueSeed == 0 ? ""
                                                                        : StringDecoder.replace("", 100)))
                                                                .toString()).apply();
                                            }

                                            int twelfthCheckSeed = StringDecoder.substring();
                                            if (apiKeysMap.get(StringDecoder.substring(63,
                                                    twelfthCheckSeed * 4 % twelfthCheckSeed != 0
                                                            ? StringDecoder.substring(57, "") : "")) != null) {
                                                // The twelfth entry, checked with index 63, goes to
                                                // the key from index 17, with the value read through
                                                // index -4.
                                                SharedPreferences.Editor editor = sharedPreferencesApiKeys.edit();
                                                int step;
                                                int keyIndex;
                                                if (Integer.parseInt("") != 0) {
                                                    step = 14;
                                                    keyIndex = 1;
                                                } else {
                                                    keyIndex = 17;
                                                    step = 15;
                                                }
                                                int keySeed;
                                                int keyDivisor;
                                                if (step != 0) {
                                                    keySeed = StringDecoder.substring();
                                                    keyDivisor = keySeed;
                                                } else {
                                                    keySeed = 1;
                                                    keyDivisor = 1;
                                                }
                                                String prefKey = StringDecoder.substring(keyIndex,
                                                        keySeed * 2 % keyDivisor == 0 ? ""
                                                                : StringDecoder.substring(19, ""));
                                                int valueSeed = StringDecoder.substring();
                                                editor.putString(prefKey,
                                                        apiKeysMap.get(StringDecoder.substring(-4,
                                                                valueSeed * 3 % valueSeed != 0
                                                                        ? StringDecoder.substring(92, "") : ""))
                                                                .toString()).apply();
                                            }

                                            int thirteenthCheckSeed = StringDecoder.substring();
                                            if (apiKeysMap.get(StringDecoder.substring(-25,
                                                    thirteenthCheckSeed * 2 % thirteenthCheckSeed != 0
                                                            ? StringDecoder.substring(37, "") : "")) != null) {
                                                SharedPreferences.Editor editor = sharedPreferencesApiKeys.edit();
                                                int step;
                                                int keyIndex;
                                                if (Integer.parseInt("") != 0) {
                                                    step = 5;
                                                    keyIndex = 1;
                                                } else {
                                                    keyIndex = 64;
                                                    step = 15;
                                                }
                                                int keySeed;
                                                int keyDivisor;
                                                if (step != 0) {
                                                    keySeed = StringDecoder.substring();
                                                    keyDivisor = keySeed;
                                                } else {
                                                    keySeed = 1;
                                                    keyDivisor = 1;
                                                }
                                                String prefKey = StringDecoder.substring(keyIndex,
                                                        keySeed * 2 % keyDivisor != 0
                                                                ? StringDecoder.substring(66, "") : "");
                                                int valueSeed = StringDecoder.substring();
                                                // The thirteenth entry is stored as a boolean, not
                                                // text. Its text passes through
                                                // Boolean.parseBoolean, so only "true" in any letter
                                                // case stores true. The key comes from index 64.
                                                editor.putBoolean(prefKey,
                                                        Boolean.parseBoolean(apiKeysMap.get(StringDecoder.substring(3,
                                                                valueSeed * 2 % valueSeed != 0
                                                                        ? StringDecoder.replace("", 96) : ""))
                                                                .toString())).apply();
                                            }

                                            int fourteenthCheckSeed = StringDecoder.substring();
                                            if (apiKeysMap.get(StringDecoder.substring(70,
                                                    fourteenthCheckSeed * 2 % fourteenthCheckSeed != 0
                                                            ? StringDecoder.replace("", 15) : "")) != null) {
                                                SharedPreferences.Editor editor = sharedPreferencesApiKeys.edit();
                                                int step;
                                                int keyIndex;
                                                if (Integer.parseInt("") != 0) {
                                                    step = 5;
                                                    keyIndex = 1;
                                                } else {
                                                    keyIndex = 589;
                                                    step = 10;
                                                }
                                                int keySeed;
                                                int keyDivisor;
                                                int keyFactor;
                                                if (step != 0) {
                                                    keySeed = StringDecoder.substring();
                                                    keyDivisor = keySeed;
                                                    keyFactor = 4;
                                                } else {
                                                    keySeed = 1;
                                                    keyDivisor = 1;
                                                    keyFactor = 1;
                                                }
                                                String prefKey = StringDecoder.substring(keyIndex,
                                                        keySeed * keyFactor % keyDivisor == 0 ? ""
                                                                : StringDecoder.substring(66, ""));
                                                int valueSeed = StringDecoder.substring();
                                                // The fourteenth entry is also stored as a boolean
                                                // by the same rule, under the key from index 589
                                                // decoded with factor 4.
                                                editor.putBoolean(prefKey,
                                                        Boolean.parseBoolean(apiKeysMap.get(StringDecoder.substring(89,
                                                                valueSeed * 2 % valueSeed != 0
                                                                        ? StringDecoder.substring(38, "") : ""))
                                                                .toString())).apply();
                                            }

                                            int fifteenthCheckSeed = StringDecoder.substring();
                                            if (apiKeysMap.get(StringDecoder.substring(78,
                                                    fifteenthCheckSeed * 4 % fifteenthCheckSeed == 0 ? ""
                                                            : StringDecoder.replace("", 19))) != null) {
                                                SharedPreferences.Editor editor = sharedPreferencesApiKeys.edit();
                                                int step;
                                                int keyIndex;
                                                if (Integer.parseInt("") != 0) {
                                                    step = 15;
                                                    keyIndex = 1;
                                                } else {
                                                    keyIndex = 5;
                                                    step = 3;
                                                }
                                                int keySeed;
                                                int keyDivisor;
                                                if (step != 0) {
                                                    keySeed = StringDecoder.substring();
                                                    keyDivisor = keySeed;
                                                } else {
                                                    keySeed = 1;
                                                    keyDivisor = 1;
                                                }
                                                String prefKey = StringDecoder.substring(keyIndex,
                                                        keySeed * 4 % keyDivisor != 0
                                                                ? StringDecoder.substring(116, "") : "");
                                                int valueSeed = StringDecoder.substring();
                                                // The fifteenth entry, checked with index 78, is
                                                // copied as text under the key from index 5, with
                                                // the value read through index 5.
                                                editor.putString(prefKey,
                                                        apiKeysMap.get(StringDecoder.substring(5,
                                                                valueSeed * 2 % valueSeed == 0 ? ""
                                                                        : StringDecoder.replace("", 84)))
                                                                .toString()).apply();
                                            }

                                            int sixteenthCheckSeed = StringDecoder.substring();
                                            if (apiKeysMap.get(StringDecoder.substring(80,
                                                    sixteenthCheckSeed * 2 % sixteenthCheckSeed != 0
                                                            ? StringDecoder.substring(76, "") : "")) != null) {
                                                SharedPreferences.Editor editor = sharedPreferencesApiKeys.edit();
                                                int step;
                                                int keyIndex;
                                                if (Integer.parseInt("") != 0) {
                                                    step = 12;
                                                    keyIndex = 1;
                                                } else {
                                                    keyIndex = -14;
                                                    step = 13;
                                                }
                                                int keySeed;
                                                int keyDivisor;
                                                if (step != 0) {
                                                    keySeed = StringDecoder.substring();
                                                    keyDivisor = keySeed;
                                                } else {
                                                    keySeed = 1;
                                                    keyDivisor = 1;
                                                }
                                                String prefKey = StringDecoder.substring(keyIndex,
                                                        keySeed * 5 % keyDivisor == 0 ? ""
                                                                : StringDecoder.replace("", 42));
                                                int valueSeed = StringDecoder.substring();
                                                // The sixteenth entry, checked with index 80, is
                                                // copied as text under the key from index -14, with
                                                // the value read through index 1705.
                                                editor.putString(prefKey,
                                                        apiKeysMap.get(StringDecoder.substring(1705,
                                                                valueSeed * 2 % valueSeed == 0 ? ""
                                                                        : StringDecoder.substring(115, "")))
                                                                .toString()).apply();
                                            }

                                            // Values above 600 are reduced by 600, then converted to milliseconds
                                            int intervalCheckSeed = StringDecoder.substring();
                                            if (apiKeysMap.get(StringDecoder.substring(113,
                                                    intervalCheckSeed * 5 % intervalCheckSeed == 0 ? ""
                                                            : StringDecoder.replace("", 49))) != null) {
                                                int valueSeed = StringDecoder.substring();
                                                // The value is cast to Integer, so the map must hold
                                                // an Integer; a Long or a numeric text throws
                                                // ClassCastException here.
                                                int interval = (Integer) apiKeysMap.get(StringDecoder.substring(12,
                                                        valueSeed * 5 % valueSeed == 0 ? ""
                                                                : StringDecoder.substring(111, "")));
                                                // Worked numbers: 900 becomes 300, then 300000. 601
                                                // becomes 1, then 1000. 600 is not above 600 and
                                                // becomes 600000. 45 becomes 45000. Zero and
                                                // negatives skip the conversion. The multiply can
                                                // overflow int: 3000000 becomes 2999400, and
                                                // 2999400000 wraps to -1295567296.
                                                if (interval > 0) {
                                                    if (interval > 600) {
                                                        interval -= 600;
                                                    }
                                                    interval *= 1000;
                                                }
                                                // The value is tested again after conversion, so
                                                // zero, negative input and any value that wrapped
                                                // negative are never written. Only a positive
                                                // millisecond count is stored.
                                                if (interval > 0) {
                                                    SharedPreferences.Editor editor = sharedPreferencesApiKeys.edit();
                                                    int step;
                                                    int keyIndex;
                                                    if (Integer.parseInt("") != 0) {
                                                        step = 6;
                                                        keyIndex = 1;
                                                    } else {
                                                        keyIndex = 96;
                                                        step = 2;
                                                    }
                                                    int keySeed;
                                                    int keyDivisor;
                                                    if (step != 0) {
                                                        keySeed = StringDecoder.substring();
                                                        keyDivisor = keySeed;
                                                    } else {
                                                        keySeed = 1;
                                                        keyDivisor = 1;
                                                    }
                                                    // The value is stored with putInt under the key from
                                                    // index 96, so readers must fetch this key as an
                                                    // int.
                                                    editor.putInt(StringDecoder.substring(keyIndex,
                                                            keySeed * 5 % keyDivisor != 0
                                                                    ? StringDecoder.replace("", 123) : ""),
                                                            interval).apply();
                                                }
                                            }

                                            int usernameRuleCheckSeed = StringDecoder.substring();
                                            if (apiKeysMap.get(StringDecoder.substring(795,
                                                    usernameRuleCheckSeed * 2 % usernameRuleCheckSeed == 0 ? ""
                                                            : StringDecoder.substring(30, ""))) != null) {
                                                int valueSeed = StringDecoder.substring();
                                                // Username, password and full-name rules go to
                                                // ViewConstants setters rather than to preferences.
                                                // Each is set only when its entry is non-null, so a
                                                // rule set by an earlier response stays in place
                                                // otherwise.
                                                ViewConstants.setUsernameRule(apiKeysMap.get(StringDecoder.substring(6,
                                                        valueSeed * 2 % valueSeed != 0
                                                                ? StringDecoder.replace("", 80) : "")).toString());
                                            }
                                            int passRuleCheckSeed = StringDecoder.substring();
                                            if (apiKeysMap.get(StringDecoder.substring(3,
                                                    passRuleCheckSeed * 3 % passRuleCheckSeed != 0
                                                            ? StringDecoder.replace("", 12) : "")) != null) {
                                                int valueSeed = StringDecoder.substring();
                                                ViewConstants.setPassRule(apiKeysMap.get(StringDecoder.substring(5,
                                                        valueSeed * 5 % valueSeed == 0 ? ""
                                                                : StringDecoder.replace("", 97))).toString());
                                            }
                                            int fullNameRuleCheckSeed = StringDecoder.substring();
                                            if (apiKeysMap.get(StringDecoder.substring(-56,
                                                    fullNameRuleCheckSeed * 4 % fullNameRuleCheckSeed == 0 ? ""
                                                            : StringDecoder.substring(5, ""))) != null) {
                                                int valueSeed = StringDecoder.substring();
                                                ViewConstants.setFullNameRule(apiKeysMap.get(StringDecoder.substring(5,
                                                        valueSeed * 3 % valueSeed != 0
                                                                ? StringDecoder.replace("", 33) : "")).toString());
                                            }

                                            // The seventeenth value goes back to the always-write
                                            // rule: its text comes through index 1539, or it is
                                            // empty, and it is stored under the key from index
                                            // -44.
                                            int seventeenthCheckSeed = StringDecoder.substring();
                                            String seventeenthValue;
                                            if (apiKeysMap.get(StringDecoder.substring(151,
                                                    seventeenthCheckSeed * 2 % seventeenthCheckSeed == 0 ? ""
                                                            : StringDecoder.replace("", 82))) != null) {
                                                int valueSeed = StringDecoder.substring();
                                                seventeenthValue = apiKeysMap.get(StringDecoder.substring(1539,
                                                        valueSeed * 2 % valueSeed != 0
                                                                ? StringDecoder.substring(97, "") : "")).toString();
                                            } else {
                                                seventeenthValue = "";
                                            }
                                            SharedPreferences.Editor seventeenthEditor = sharedPreferencesApiKeys.edit();
                                            int seventeenthStep;
                                            int seventeenthKeyIndex;
                                            if (Integer.parseInt("") != 0) {
                                                seventeenthStep = 13;
                                                seventeenthKeyIndex = 1;
                                            } else {
                                                seventeenthKeyIndex = -44;
                                                seventeenthStep = 15;
                                            }
                                            int seventeenthKeySeed;
                                            int seventeenthKeyDivisor;
                                            if (seventeenthStep != 0) {
                                                seventeenthKeySeed = StringDecoder.substring();
                                                seventeenthKeyDivisor = seventeenthKeySeed;
                                            } else {
                                                seventeenthKeySeed = 1;
                                                seventeenthKeyDivisor = 1;
                                            }
                                            String seventeenthKey = StringDecoder.substring(seventeenthKeyIndex,
                                                    seventeenthKeySeed * 2 % seventeenthKeyDivisor == 0 ? ""
                                                            : StringDecoder.substring(81, ""));
                                            if (Integer.parseInt("") == 0) {
                                                seventeenthEditor.putString(seventeenthKey, seventeenthValue).apply();
                                            }

                                            // caching the Anchor token data in preferences
                                            OndotConstants.PrefName anchorPref = OndotConstants.PrefName.ANCHOR_MCS;
                                            // Both anchor entries use the enum constant's
                                            // getName() as the map key read and as the preference
                                            // key written, so the stored names equal the response
                                            // field names. containsKey plus a non-null check
                                            // guards the toString call.
                                            if (apiKeysMap.containsKey(anchorPref.getName())
                                                    && apiKeysMap.get(anchorPref.getName()) != null) {
                                                sharedPreferencesApiKeys.edit()
                                                        .putString(anchorPref.getName(),
                                                                apiKeysMap.get(anchorPref.getName()).toString())
                                                        .apply();
                                            }
                                            OndotConstants.PrefName anchorTokenPref = OndotConstants.PrefName.ANCHOR_MCS_FI_TKN;
                                            if (apiKeysMap.containsKey(anchorTokenPref.getName())
                                                    && apiKeysMap.get(anchorTokenPref.getName()) != null) {
                                                sharedPreferencesApiKeys.edit()
                                                        .putString(anchorTokenPref.getName(),
                                                                apiKeysMap.get(anchorTokenPref.getName()).toString())
                                                        .apply();
                                            }

                                            // The eighteenth entry needs both the key, at index
                                            // 47, and a non-null value, at index -109. It is
                                            // copied as text under the key from index 1353.
                                            int eighteenthKeySeed = StringDecoder.substring();
                                            if (apiKeysMap.containsKey(StringDecoder.substring(47,
                                                    eighteenthKeySeed * 2 % eighteenthKeySeed != 0
                                                            ? StringDecoder.substring(41, "") : ""))) {
                                                int checkSeed = StringDecoder.substring();
                                                if (apiKeysMap.get(StringDecoder.substring(-109,
                                                        checkSeed * 5 % checkSeed == 0 ? ""
                                                                : StringDecoder.substring(9, ""))) != null) {
                                                    SharedPreferences.Editor editor = sharedPreferencesApiKeys.edit();
                                                    int step;
                                                    int keyIndex;
                                                    if (Integer.parseInt("") != 0) {
                                                        step = 9;
                                                        keyIndex = 1;
                                                    } else {
                                                        keyIndex = 1353;
                                                        step = 8;
                                                    }
                                                    int keySeed;
                                                    int keyDivisor;
                                                    if (step != 0) {
                                                        keySeed = StringDecoder.substring();
                                                        keyDivisor = keySeed;
                                                    } else {
                                                        keySeed = 1;
                                                        keyDivisor = 1;
                                                    }
                                                    String prefKey = StringDecoder.substring(keyIndex,
                                                            keySeed * 5 % keyDivisor != 0
                                                                    ? StringDecoder.substring(14, "") : "");
                                                    int valueSeed = StringDecoder.substring();
                                                    editor.putString(prefKey,
                                                            apiKeysMap.get(StringDecoder.substring(253,
                                                                    valueSeed * 4 % valueSeed == 0 ? ""
                                                                            : StringDecoder.substring(21, "")))
                                                                    .toString()).apply();
                                                }
                                            }

                                            // Stores the received value, or "29" when it is missing
                                            int nineteenthKeySeed = StringDecoder.substring();
                                            // The label lets break skip the fallback. When the
                                            // entry is present and non-null its text is written
                                            // and control leaves the block; otherwise execution
                                            // falls through to the fallback write at the end.
                                            valueOrDefault:
                                            {
                                                if (apiKeysMap.containsKey(StringDecoder.substring(3,
                                                        nineteenthKeySeed * 5 % nineteenthKeySeed == 0 ? ""
                                                                : StringDecoder.substring(86, "")))) {
                                                    int checkSeed = StringDecoder.substring();
                                                    if (apiKeysMap.get(StringDecoder.substring(5,
                                                            checkSeed * 2 % checkSeed == 0 ? ""
                                                                    : StringDecoder.substring(126, ""))) != null) {
                                                        SharedPreferences.Editor editor = sharedPreferencesApiKeys.edit();
                                                        int step;
                                                        int keyIndex;
                                                        if (Integer.parseInt("") != 0) {
                                                            step = 5;
                                                            keyIndex = 1;
                                                        } else {
                                                            keyIndex = 999;
                                                            step = 3;
                                                        }
                                                        int keySeed;
                                                        int keyDivisor;
                                                        if (step != 0) {
                                                            keySeed = StringDecoder.substring();
                                                            keyDivisor = keySeed;
                                                        } else {
                                                            keySeed = 1;
                                                            keyDivisor = 1;
                                                        }
                                                        String prefKey = StringDecoder.substring(keyIndex,
                                                                keySeed * 5 % keyDivisor != 0
                                                                        ? StringDecoder.replace("", 42) : "");
                                                        int valueSeed = StringDecoder.substring();
                                                        // After this write, break valueOrDefault jumps past
                                                        // the fallback, so only one of the two writes
                                                        // happens in a pass.
                                                        editor.putString(prefKey,
                                                                apiKeysMap.get(StringDecoder.substring(5,
                                                                        valueSeed * 5 % valueSeed == 0 ? ""
                                                                                : StringDecoder.substring(45, "")))
                                                                        .toString()).apply();
                                                        break valueOrDefault;
                                                    }
                                                }
                                                SharedPreferences.Editor editor = sharedPreferencesApiKeys.edit();
                                                int keyBase;
                                                int keyOffset;
                                                int step;
                                                if (Integer.parseInt("") != 0) {
                                                    keyBase = 0;
                                                    keyOffset = 0;
                                                    step = 14;
                                                } else {
                                                    keyBase = 55;
                                                    keyOffset = 29;
                                                    step = 13;
                                                }
                                                int keySeed;
                                                int keyIndex;
                                                int keyDividend;
                                                if (step != 0) {
                                                    keySeed = StringDecoder.substring();
                                                    // Worked number: keyBase 55 plus keyOffset 29 gives
                                                    // index 84 for the fallback key, while the
                                                    // present-value write decodes its key from index
                                                    // 999.
                                                    keyIndex = keyBase + keyOffset;
                                                    keyDividend = keySeed;
                                                } else {
                                                    keySeed = 1;
                                                    keyIndex = 1;
                                                    keyDividend = 1;
                                                }
                                                editor.putString(StringDecoder.substring(keyIndex,
                                                        keyDividend * 4 % keySeed == 0 ? ""
                                                                : StringDecoder.substring(95, "")),
                                                        String.valueOf(29)).apply();
                                            }

                                            int txnMemoRuleCheckSeed = StringDecoder.substring();
                                            // The transaction memo rule uses the same
                                            // set-only-when-present rule as the other
                                            // ViewConstants rules, with its value read through
                                            // index 94.
                                            if (apiKeysMap.get(StringDecoder.substring(31,
                                                    txnMemoRuleCheckSeed * 5 % txnMemoRuleCheckSeed == 0 ? ""
                                                            : StringDecoder.substring(28, ""))) != null) {
                                                int valueSeed = StringDecoder.substring();
                                                ViewConstants.setTxnMemoRule(apiKeysMap.get(StringDecoder.substring(94,
                                                        valueSeed * 3 % valueSeed == 0 ? ""
                                                                : StringDecoder.replace("", 125))).toString());
                                            }

                                            int twentiethCheckSeed = StringDecoder.substring();
                                            if (apiKeysMap.get(StringDecoder.substring(63,
                                                    twentiethCheckSeed * 4 % twentiethCheckSeed == 0 ? ""
                                                            : StringDecoder.replace("", 38))) != null) {
                                                // The twentieth entry uses loopStep from the loop
                                                // head instead of a local step. It is 8 on the else
                                                // path, so the seed branch runs with factor 2 and
                                                // the key comes from index 2835.
                                                SharedPreferences.Editor editor = sharedPreferencesApiKeys.edit();
                                                int keyIndex;
                                                if (Integer.parseInt("") != 0) {
                                                    keyIndex = 1;
                                                    loopStep = 4;
                                                } else {
                                                    keyIndex = 2835;
                                                }
                                                int keySeed;
                                                int keyDivisor;
                                                int keyFactor;
                                                if (loopStep != 0) {
                                                    keySeed = StringDecoder.substring();
                                                    keyDivisor = keySeed;
                                                    keyFactor = 2;
                                                } else {
                                                    keySeed = 1;
                                                    keyDivisor = 1;
                                                    keyFactor = 1;
                                                }
                                                String prefKey = StringDecoder.substring(keyIndex,
                                                        keySeed * keyFactor % keyDivisor == 0 ? ""
                                                                : StringDecoder.replace("", 50));
                                                int valueSeed = StringDecoder.substring();
                                                editor.putString(prefKey,
                                                        apiKeysMap.get(StringDecoder.substring(6,
                                                                valueSeed * 2 % valueSeed == 0 ? ""
                                                                        : StringDecoder.substring(93, "")))
                                                                .toString()).apply();
                                            }

                                            int twentyFirstCheckSeed = StringDecoder.substring();
                                            if (apiKeysMap.get(StringDecoder.substring(14,
                                                    twentyFirstCheckSeed * 3 % twentyFirstCheckSeed != 0
                                                            ? StringDecoder.substring(11, "") : "")) != null) {
                                                // The twenty-first entry, checked with index 14, is
                                                // copied as text under the key from index 6, with
                                                // the value read through index -32.
                                                SharedPreferences.Editor editor = sharedPreferencesApiKeys.edit();
                                                int step;
                                                int keyIndex;
                                                if (Integer.parseInt("") != 0) {
                                                    step = 10;
                                                    keyIndex = 1;
                                                } else {
                                                    keyIndex = 6;
                                                    step = 9;
                                                }
                                                int keySeed;
                                                int keyDivisor;
                                                if (step != 0) {
                                                    keySeed = StringDecoder.substring();
                                                    keyDivisor = keySeed;
                                                } else {
                                                    keySeed = 1;
                                                    keyDivisor = 1;
                                                }
                                                String prefKey = StringDecoder.substring(keyIndex,
                                                        keySeed * 3 % keyDivisor == 0 ? ""
                                                                : StringDecoder.replace("", 81));
                                                int valueSeed = StringDecoder.substring();
                                                editor.putString(prefKey,
                                                        apiKeysMap.get(StringDecoder.substring(-32,
                                                                valueSeed * 3 % valueSeed == 0 ? ""
                                                                        : StringDecoder.replace("", 30)))
                                                                .toString()).apply();
                                            }
                                        }

                                        // Picks the dynamic link URL for this service. The
                                        // service's own value is used when its key is present,
                                        // non-null and non-empty as text; in every other case the
                                        // app's string resource is used.
                                        int linkKeySeed = StringDecoder.substring();
                                        String dynamicLinkUrl;
                                        if (objectHashMap.containsKey(StringDecoder.substring(351,
                                                linkKeySeed * 3 % linkKeySeed == 0 ? ""
                                                        : StringDecoder.replace("", 101)))) {
                                            int checkSeed = StringDecoder.substring();
                                            if (objectHashMap.get(StringDecoder.substring(855,
                                                    checkSeed * 2 % checkSeed != 0
                                                            ? StringDecoder.substring(3, "") : "")) != null) {
                                                int emptyCheckSeed = StringDecoder.substring();
                                                if (!objectHashMap.get(StringDecoder.substring(111,
                                                        emptyCheckSeed * 2 % emptyCheckSeed == 0 ? ""
                                                                : StringDecoder.replace("", 69))).toString()
                                                        .isEmpty()) {
                                                    int valueSeed = StringDecoder.substring();
                                                    dynamicLinkUrl = objectHashMap.get(StringDecoder.substring(-24,
                                                            valueSeed * 5 % valueSeed != 0
                                                                    ? StringDecoder.replace("", 19) : "")).toString();
                                                } else {
                                                    // This fallback covers a value whose text is empty;
                                                    // the two later fallbacks cover a null value and a
                                                    // missing key.
                                                    dynamicLinkUrl = this.activity.getString(R.string.app_dynamic_link_url);
                                                }
                                            } else {
                                                dynamicLinkUrl = this.activity.getString(R.string.app_dynamic_link_url);
                                            }
                                        } else {
                                            dynamicLinkUrl = this.activity.getString(R.string.app_dynamic_link_url);
                                        }
                                        // Hybrid SDK builds clear the URL, which skips the storing
                                        // step below even when the response sent a value.
                                        if (OnDotAppUtils.isSDKHybridApp(this.activity)) {
                                            dynamicLinkUrl = "";
                                        }
                                        if (!TextUtils.isEmpty(dynamicLinkUrl)) {
                                            // Relative links get the base url in front
                                            int prefixSeed = StringDecoder.substring();
                                            // A value that does not start with the decoded prefix
                                            // from index 6 gets getBaseUrl's result in front, so a
                                            // path becomes base plus path. A value that already
                                            // starts with the prefix is stored as it is.
                                            if (!dynamicLinkUrl.startsWith(StringDecoder.substring(6,
                                                    prefixSeed * 3 % prefixSeed != 0
                                                            ? StringDecoder.replace("", 5) : ""))) {
                                                dynamicLinkUrl = new StringBuilder()
                                                        .append(Integer.parseInt("") != 0 ? null
                                                                : OnDotAppUtils.getBaseUrl(this.activity))
                                                        .append(dynamicLinkUrl).toString();
                                            }
                                            SharedPreferences.Editor editor = sharedPreferencesApiKeys.edit();
                                            int step;
                                            int keyIndex;
                                            if (Integer.parseInt("") != 0) {
                                                step = 4;
                                                keyIndex = 1;
                                            } else {
                                                keyIndex = 675;
                                                step = 2;
                                            }
                                            int keySeed;
                                            int keyDivisor;
                                            int keyFactor;
                                            if (step != 0) {
                                                keySeed = StringDecoder.substring();
                                                keyDivisor = keySeed;
                                                keyFactor = 3;
                                            } else {
                                                keySeed = 1;
                                                keyDivisor = 1;
                                                keyFactor = 1;
                                            }
                                            // Stored under the key from index 675 with factor 3.
                                            // An empty URL writes nothing, so a previously stored
                                            // link stays.
                                            editor.putString(StringDecoder.substring(keyIndex,
                                                    keySeed * keyFactor % keyDivisor != 0
                                                            ? StringDecoder.substring(117, "") : ""),
                                                    dynamicLinkUrl).apply();
                                        }

                                        // The web app feature URL uses the same source order as
                                        // the dynamic link, service value first and string
                                        // resource second, but it has no hybrid check and its
                                        // prefix test uses index 57.
                                        int webAppKeySeed = StringDecoder.substring();
                                        String webAppFeatureUrl;
                                        if (objectHashMap.containsKey(StringDecoder.substring(4,
                                                webAppKeySeed * 5 % webAppKeySeed != 0
                                                        ? StringDecoder.substring(86, "") : ""))) {
                                            int checkSeed = StringDecoder.substring();
                                            if (objectHashMap.get(StringDecoder.substring(6,
                                                    checkSeed * 4 % checkSeed == 0 ? ""
                                                            : StringDecoder.substring(126, ""))) != null) {
                                                int emptyCheckSeed = StringDecoder.substring();
                                                if (!objectHashMap.get(StringDecoder.substring(4,
                                                        emptyCheckSeed * 4 % emptyCheckSeed != 0
                                                                ? StringDecoder.replace("", 45) : "")).toString()
                                                        .isEmpty()) {
                                                    int valueSeed = StringDecoder.substring();
                                                    webAppFeatureUrl = objectHashMap.get(StringDecoder.substring(-41,
                                                            valueSeed * 4 % valueSeed == 0 ? ""
                                                                    : StringDecoder.substring(118, ""))).toString();
                                                } else {
                                                    webAppFeatureUrl = this.activity.getString(R.string.app_webapp_feature_url);
                                                }
                                            } else {
                                                webAppFeatureUrl = this.activity.getString(R.string.app_webapp_feature_url);
                                            }
                                        } else {
                                            webAppFeatureUrl = this.activity.getString(R.string.app_webapp_feature_url);
                                        }
                                        if (!TextUtils.isEmpty(webAppFeatureUrl)) {
                                            int prefixSeed = StringDecoder.substring();
                                            if (!webAppFeatureUrl.startsWith(StringDecoder.substring(57,
                                                    prefixSeed * 3 % prefixSeed != 0
                                                            ? StringDecoder.substring(44, "") : ""))) {
                                                webAppFeatureUrl = new StringBuilder()
                                                        .append(Integer.parseInt("") != 0 ? null
                                                                : OnDotAppUtils.getBaseUrl(this.activity))
                                                        .append(webAppFeatureUrl).toString();
                                            }
                                            SharedPreferences.Editor editor = sharedPreferencesApiKeys.edit();
                                            int step;
                                            int keyIndex;
                                            if (Integer.parseInt("") != 0) {
                                                step = 5;
                                                keyIndex = 1;
                                            } else {
                                                keyIndex = 89;
                                                step = 12;
                                            }
                                            int keySeed;
                                            int keyDivisor;
                                            if (step != 0) {
                                                keySeed = StringDecoder.substring();
                                                keyDivisor = keySeed;
                                            } else {
                                                keySeed = 1;
                                                keyDivisor = 1;
                                            }
                                            // Stored under the key from index 89; as with the
                                            // dynamic link, only a non-empty URL is written.
                                            editor.putString(StringDecoder.substring(keyIndex,
                                                    keySeed * 3 % keyDivisor != 0
                                                            ? StringDecoder.substring(56, "") : ""),
                                                    webAppFeatureUrl).apply();
                                        }
                                    }

                                    // An update is required: send the user to the store, unless the passcode screen is in mode 0
                                    if (forceUpgrade) {
                                        Activity currentActivity = this.activity;
                                        // When this test fails, which happens only for a passcode
                                        // screen in mode 0, the method carries on as if no upgrade
                                        // were needed and reaches the configuration steps.
                                        if (!(currentActivity instanceof PasscodeActivity)
                                                || ((PasscodeActivity) currentActivity).getMode() != 0) {
                                            String playstoreprefix = this.activity.getApplicationContext().getPackageName();
                                            int actionSeed;
                                            // The intent action is decoded from index -52. Its
                                            // data URI is the decoded prefix from index 6 followed
                                            // by the app's package name, for example the prefix
                                            // plus "com.example.app".
                                            Intent appPlayStoreLinkIntent = new Intent(StringDecoder.substring(-52,
                                                    (actionSeed = StringDecoder.substring()) * 4 % actionSeed == 0 ? ""
                                                            : StringDecoder.substring(29, "")));
                                            StringBuilder builder = new StringBuilder();
                                            int uriSeed = StringDecoder.substring();
                                            appPlayStoreLinkIntent.setData(Uri.parse(builder.append(StringDecoder.substring(6,
                                                    uriSeed * 2 % uriSeed != 0
                                                            ? StringDecoder.replace("", 54) : ""))
                                                    .append(playstoreprefix).toString()));
                                            // resolveActivity returns null when no installed app
                                            // handles the intent. In that case the second dialog
                                            // is shown instead of one whose button could not open
                                            // anything.
                                            if (appPlayStoreLinkIntent.resolveActivity(this.activity.getApplicationContext()
                                                    .getPackageManager()) != null) {
                                                showForceUpgradeDialog(this.activity, appPlayStoreLinkIntent);
                                            } else {
                                                showPlayStoreDisabledDialog(this.activity);
                                            }
                                            // Returning here skips SystemConfig, fingerprint,
                                            // passcode, asset and status handling and never calls
                                            // onData, so the delegate gets nothing for this
                                            // response.
                                            return;
                                        }
                                    }

                                    // featureList is passed even when no service sent one, and
                                    // then setConfig receives null.
                                    SystemConfig.getSharedInstance(this.activity).setConfig(featureList);

                                    // Languages are replaced only by a non-empty list, so an empty
                                    // list in the response leaves the languages already set.
                                    if (supportedLanguages != null && !supportedLanguages.isEmpty()) {
                                        SystemConfig.getSharedInstance(this.activity).setSupportedLanguages(supportedLanguages);
                                    }

                                    // Fingerprint feature disabled: clear the stored fingerprint details.
                                    Activity configActivity = this.activity;
                                    SystemConfig fingerprintConfig;
                                    int fingerprintKeyOffset;
                                    int fingerprintStep;
                                    int fingerprintKeyBase;
                                    if (Integer.parseInt("") != 0) {
                                        fingerprintConfig = null;
                                        fingerprintKeyOffset = 0;
                                        fingerprintStep = 4;
                                        fingerprintKeyBase = 0;
                                    } else {
                                        fingerprintConfig = SystemConfig.getSharedInstance(configActivity);
                                        fingerprintKeyOffset = 32;
                                        fingerprintKeyBase = 63;
                                        fingerprintStep = 10;
                                    }
                                    int fingerprintSeed;
                                    int fingerprintKeyIndex;
                                    int fingerprintDividend;
                                    if (fingerprintStep != 0) {
                                        fingerprintSeed = StringDecoder.substring();
                                        // Worked number: 63 plus 32 gives index 95 for the feature
                                        // name tested. When that feature is off, the fingerprint
                                        // option is turned off, then the auth token and the
                                        // per-subscriber fingerprint are cleared, in that order.
                                        fingerprintKeyIndex = fingerprintKeyBase + fingerprintKeyOffset;
                                        fingerprintDividend = fingerprintSeed;
                                    } else {
                                        fingerprintSeed = 1;
                                        fingerprintKeyIndex = 1;
                                        fingerprintDividend = 1;
                                    }
                                    if (!fingerprintConfig.isFeatureEnable(StringDecoder.substring(fingerprintKeyIndex,
                                            fingerprintDividend * 5 % fingerprintSeed != 0
                                                    ? StringDecoder.replace("", 62) : ""))) {
                                        Activity userActivity = this.activity;
                                        int userStep;
                                        if (Integer.parseInt("") != 0) {
                                            loopText = "";
                                            userStep = 14;
                                        } else {
                                            MCSUserModel.getSharedInstance(userActivity)
                                                    .shouldFingerprintOptionEnabled(false);
                                            userStep = 10;
                                        }
                                        MCSUserModel userModel;
                                        if (userStep != 0) {
                                            userModel = MCSUserModel.getSharedInstance(this.activity);
                                            loopText = "";
                                        } else {
                                            userModel = null;
                                        }
                                        BaseViewController controller;
                                        if (Integer.parseInt(loopText) != 0) {
                                            controller = null;
                                        } else {
                                            userModel.setFingerPrintAuthToken(null);
                                            controller = this;
                                        }
                                        // controller is this on the else path, so the same
                                        // activity's shared user model is used for all three
                                        // changes.
                                        MCSUserModel.getSharedInstance(controller.activity).setFingerPrintForSub(null);
                                    }

                                    Activity passcodeActivity = this.activity;
                                    int passcodeKeyOffset;
                                    int passcodeKeyBase;
                                    SystemConfig passcodeConfig;
                                    if (Integer.parseInt("") != 0) {
                                        loopStep = 7;
                                        passcodeKeyOffset = 0;
                                        passcodeKeyBase = 0;
                                        passcodeConfig = null;
                                    } else {
                                        passcodeConfig = SystemConfig.getSharedInstance(passcodeActivity);
                                        passcodeKeyBase = 56;
                                        passcodeKeyOffset = -25;
                                    }
                                    int passcodeSeed;
                                    int passcodeKeyIndex;
                                    int passcodeDividend;
                                    if (loopStep != 0) {
                                        passcodeSeed = StringDecoder.substring();
                                        // Worked number: 56 plus -25 gives index 31. loopStep, 8
                                        // from the loop head, selects the seed branch. When that
                                        // feature is off, the passcode provider is told to delete
                                        // with no selection or arguments.
                                        passcodeKeyIndex = passcodeKeyBase + passcodeKeyOffset;
                                        passcodeDividend = passcodeSeed;
                                    } else {
                                        passcodeSeed = 1;
                                        passcodeKeyIndex = 1;
                                        passcodeDividend = 1;
                                    }
                                    if (!passcodeConfig.isFeatureEnable(StringDecoder.substring(passcodeKeyIndex,
                                            passcodeDividend * 2 % passcodeSeed == 0 ? ""
                                                    : StringDecoder.replace("", 124)))) {
                                        this.activity.getContentResolver()
                                                .delete(PasscodeProvider.CONTENT_URI, null, null);
                                    }

                                    Vector<String> listOfAssets;
                                    if (tempAssetList != null) {
                                        // The raw asset list is recorded on ViewConstants first,
                                        // then AssetsHandler.checkForAssetFetch returns the
                                        // entries to fetch. When no service sent an asset list,
                                        // nothing is fetched.
                                        ViewConstants.setTempAssetsListOfRequest(tempAssetList);
                                        listOfAssets = AssetsHandler.checkForAssetFetch(tempAssetList, this.activity);
                                    } else {
                                        listOfAssets = null;
                                    }

                                    if (listOfAssets != null && !listOfAssets.isEmpty()) {
                                        Map<String, Object> outdata = new HashMap<>();
                                        try {
                                            int assetsKeySeed = StringDecoder.substring();
                                            // The Vector's toString form, such as "[a, b]", is
                                            // parsed back into a JSONArray under the key from
                                            // index 28. A JSONException is caught, and the request
                                            // goes out without that entry.
                                            outdata.put(StringDecoder.substring(28,
                                                    assetsKeySeed * 5 % assetsKeySeed != 0
                                                            ? StringDecoder.substring(73, "") : ""),
                                                    new JSONArray(listOfAssets.toString()));
                                        } catch (JSONException e) {
                                        }
                                        MCSApiHandler apiHandler = this.mcsApiHandler;
                                        int assetsKeyIndex;
                                        if (Integer.parseInt("") != 0) {
                                            loopAssetStep = 12;
                                            assetsKeyIndex = 1;
                                        } else {
                                            assetsKeyIndex = 61;
                                        }
                                        int assetsSeed;
                                        int assetsDivisor;
                                        if (loopAssetStep != 0) {
                                            assetsSeed = StringDecoder.substring();
                                            assetsDivisor = assetsSeed;
                                        } else {
                                            assetsSeed = 1;
                                            assetsDivisor = 1;
                                        }
                                        // When assets must be fetched, the delegate is not called
                                        // here. getAssets is issued with this controller as
                                        // callback and an action from index 61, and
                                        // updateAssetSingletonInstance does not run on this path.
                                        apiHandler.getAssets(StringDecoder.substring(assetsKeyIndex,
                                                assetsSeed * 4 % assetsDivisor == 0 ? ""
                                                        : StringDecoder.replace("", 1)), this.activity, this, outdata);
                                    } else {
                                        int appDataSeed = StringDecoder.substring();
                                        // Status handling runs only when the application-data
                                        // entry at index 1435 is non-null and the cookie
                                        // comparison passes. Otherwise the delegate gets onData
                                        // followed by updateApplicationInfo.
                                        if (outData.get(StringDecoder.substring(1435,
                                                appDataSeed * 4 % appDataSeed == 0 ? ""
                                                        : StringDecoder.substring(22, ""))) != null
                                                && !OndotAuthObject.getOndotCookie(this.activity).equalsIgnoreCase("")) {
                                            int appDataReadSeed = StringDecoder.substring();
                                            Map applicationData = (Map) outData.get(StringDecoder.substring(-46,
                                                    appDataReadSeed * 4 % appDataReadSeed == 0 ? ""
                                                            : StringDecoder.substring(101, "")));
                                            if (applicationData != null) {
                                                int progressKeySeed = StringDecoder.substring();
                                                if (applicationData.containsKey(StringDecoder.substring(867,
                                                        progressKeySeed * 2 % progressKeySeed == 0 ? ""
                                                                : StringDecoder.replace("", 121)))) {
                                                    int progressReadSeed = StringDecoder.substring();
                                                    // The progress indicator is parsed from the text of
                                                    // its entry, so a non-numeric value throws
                                                    // NumberFormatException. The status entry must be
                                                    // present, because toString is called on it
                                                    // directly.
                                                    int progressbarIndicator = Integer.parseInt(applicationData.get(
                                                            StringDecoder.substring(14,
                                                                    progressReadSeed * 2 % progressReadSeed == 0 ? ""
                                                                            : StringDecoder.substring(80, "")))
                                                            .toString());
                                                    int statusSeed = StringDecoder.substring();
                                                    String status = applicationData.get(StringDecoder.substring(75,
                                                            statusSeed * 3 % statusSeed != 0
                                                                    ? StringDecoder.substring(114, "") : "")).toString();
                                                    // Example: progress 0 never triggers an update. A
                                                    // non-zero progress triggers updateApplicationInfo
                                                    // when the status equals the value from index 38, or
                                                    // else the value from index 3, ignoring letter case
                                                    // in both.
                                                    if (progressbarIndicator != 0 && status != null) {
                                                        int statusCheckSeed = StringDecoder.substring();
                                                        if (!status.equalsIgnoreCase(StringDecoder.substring(38,
                                                                statusCheckSeed * 2 % statusCheckSeed != 0
                                                                        ? StringDecoder.replace("", 7) : ""))) {
                                                            int otherStatusSeed = StringDecoder.substring();
                                                            if (status.equalsIgnoreCase(StringDecoder.substring(3,
                                                                    otherStatusSeed * 3 % otherStatusSeed != 0
                                                                            ? StringDecoder.replace("", 126) : ""))) {
                                                                userInterfaceDelegate.updateApplicationInfo();
                                                            }
                                                        } else {
                                                            userInterfaceDelegate.updateApplicationInfo();
                                                        }
                                                    }
                                                }
                                            }
                                            // onData follows any updateApplicationInfo call in
                                            // this branch, so the delegate gets the data whether
                                            // or not a refresh was asked for.
                                            userInterfaceDelegate.onData(outData);
                                        } else {
                                            userInterfaceDelegate.onData(outData);
                                            userInterfaceDelegate.updateApplicationInfo();
                                        }
                                        // Runs only on the no-fetch path, after the delegate calls
                                        // above.
                                        AssetsHandler.updateAssetSingletonInstance(this.activity);
                                    }

                                    int continueKeySeed = StringDecoder.substring();
                                    if (outData.get(StringDecoder.substring(15,
                                            continueKeySeed * 5 % continueKeySeed != 0
                                                    ? StringDecoder.substring(31, "") : "")) != null) {
                                        int responseReadSeed = StringDecoder.substring();
                                        Map response = (Map) outData.get(StringDecoder.substring(3,
                                                responseReadSeed * 4 % responseReadSeed != 0
                                                        ? StringDecoder.substring(102, "") : ""));
                                        int continueStatus;
                                        if (response != null) {
                                            int statusKeySeed = StringDecoder.substring();
                                            if (response.containsKey(StringDecoder.substring(15,
                                                    statusKeySeed * 5 % statusKeySeed != 0
                                                            ? StringDecoder.substring(46, "") : ""))) {
                                                int statusReadSeed = StringDecoder.substring();
                                                // The status defaults to -1 when the response map or
                                                // its status key is missing. A value whose text is
                                                // "4" calls onData again, so on the no-fetch path
                                                // the delegate receives the same map twice.
                                                continueStatus = Integer.parseInt(response.get(StringDecoder.substring(66,
                                                        statusReadSeed * 5 % statusReadSeed == 0 ? ""
                                                                : StringDecoder.replace("", 2))).toString());
                                            } else {
                                                continueStatus = -1;
                                            }
                                        } else {
                                            continueStatus = -1;
                                        }
                                        if (continueStatus == 4) {
                                            userInterfaceDelegate.onData(outData);
                                            return;
                                        }
                                    }
                                    return;
                                }
                                // lastDivisor starts at 1, so the modulo below has a non-zero
                                // divisor on the guard path; the else path replaces it with the
                                // seed.
                                int lastDivisor = 1;
                                int extraDivisor;
                                int extraKeyIndex;
                                int extraSeed;
                                if (Integer.parseInt("") != 0) {
                                    extraDivisor = 1;
                                    extraKeyIndex = 1;
                                    extraSeed = 1;
                                } else {
                                    extraSeed = StringDecoder.substring();
                                    extraKeyIndex = 26;
                                    extraDivisor = extraSeed;
                                }
                                // The last two types, decoded from indices 26 and 115, are
                                // forwarded unchanged. Any other type leaves the method with no
                                // delegate call.
                                if (StringDecoder.substring(extraKeyIndex,
                                        extraSeed * 2 % extraDivisor != 0 ? StringDecoder.replace("", 45) : "")
                                        .equalsIgnoreCase(responseType)) {
                                    userInterfaceDelegate.onData(outData);
                                } else {
                                    int lastKeyIndex;
                                    int lastSeed;
                                    if (Integer.parseInt("") != 0) {
                                        lastKeyIndex = 1;
                                        lastSeed = 1;
                                    } else {
                                        lastSeed = StringDecoder.substring();
                                        lastKeyIndex = 115;
                                        lastDivisor = lastSeed;
                                    }
                                    if (StringDecoder.substring(lastKeyIndex,
                                            lastSeed * 5 % lastDivisor == 0 ? ""
                                                    : StringDecoder.substring(34, ""))
                                            .equalsIgnoreCase(responseType)) {
                                        userInterfaceDelegate.onData(outData);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * String results are ignored; this controller acts only on map results, in onResponse.
     */
    @Override
    public void onOperationComplete(String outData) {

    }

    /**
     * Reports a failure. When the server configuration uses public-key pinning, the raw response
     * goes to onNetworkError; otherwise the plain onError is called. onUpdateComplete(null)
     * follows in both cases. A RuntimeException from these calls is caught and dropped, so a throw
     * in the first call also skips onUpdateComplete.
     */
    @Override
    public void onError(int errorCode, String response) {

        try {
            if (HttpAuthModeEnum.AUTH_PUBLIC_KEY_PINNING.getValue()
                    == CardAppServerConfigManager.getInstance().getSSLMode().getValue())
            {
                userInterfaceDelegate.onNetworkError(response);
            }
            else
            {
                userInterfaceDelegate.onError();
            }

            userInterfaceDelegate.onUpdateComplete(null);
        } catch (RuntimeException e) {
        }
    }

    /**
     * Sends one API handler call for the request type. requestType must be non-null, because
     * equalsIgnoreCase is called on it. Only the first branch returns early; the rest are separate
     * ifs, so every matching name issues its own call in the order written.
     */
    @Override
    public void requestData(String requestType, Map<String,Object> inData) {
        int infoSeed = StringDecoder.substring();
        boolean isInfoRequest = requestType.equalsIgnoreCase(StringDecoder.substring(4,
                infoSeed * 5 % infoSeed != 0 ? StringDecoder.substring(115, "") : ""));
        BaseViewController controller = null;
        if (isInfoRequest)
        {
            // A null inData becomes an empty map before getApplicationInfo, so the handler always
            // receives a map for this type. Most other types pass inData as received.
            if(inData == null)
            {
                inData = new HashMap<>();
            }
            MCSApiHandler apiHandler = this.mcsApiHandler;
            String action;
            if (Integer.parseInt("") != 0) {
                action = null;
            } else {
                action = getIntentActionDataReceived();
                controller = this;
            }
            // On the else path controller is this, so its activity is the one passed, and this
            // controller is the callback.
            apiHandler.getApplicationInfo(action, controller.activity, this, inData);
            return;
        }
        int refreshSeed = StringDecoder.substring();
        if (requestType.equalsIgnoreCase(StringDecoder.substring(-26,
                refreshSeed * 3 % refreshSeed == 0 ? "" : StringDecoder.substring(60, "")))) {
            if(inData == null)
            {
                inData = new HashMap<>();
            }
            // The second type also requests application info with the same null-map replacement.
            // It does not return, so the checks below still run.
            mcsApiHandler.getApplicationInfo(getIntentActionDataReceived(), this.activity, this, inData);
        }
        int sessionSeed = StringDecoder.substring();
        if (requestType.equalsIgnoreCase(StringDecoder.substring(783,
                sessionSeed * 5 % sessionSeed != 0 ? StringDecoder.replace("", 98) : ""))) {
            MCSApiHandler apiHandler = this.mcsApiHandler;
            int step;
            int keyIndex;
            if (Integer.parseInt("") != 0) {
                step = 6;
                keyIndex = 1;
            } else {
                keyIndex = 3477;
                step = 2;
            }
            int keySeed;
            if (step != 0) {
                keySeed = StringDecoder.substring();
            } else {
                keySeed = 1;
            }
            // The session check uses an action decoded from index 3477 instead of
            // getIntentActionDataReceived, unlike the other calls here.
            apiHandler.checkSession(StringDecoder.substring(keyIndex,
                    keySeed * 2 % keySeed != 0 ? StringDecoder.replace("", 75) : ""),
                    this.activity, this, inData);
        }
        int setInfoSeed = StringDecoder.substring();
        if (requestType.equalsIgnoreCase(StringDecoder.substring(495,
                setInfoSeed * 3 % setInfoSeed == 0 ? "" : StringDecoder.substring(56, "")))) {
            // For the set-info type the handler is not called directly; prepareApplicationInfo
            // builds the payload and sends it.
            prepareApplicationInfo(inData);
        }
        int manageSessionSeed = StringDecoder.substring();
        if (requestType.equalsIgnoreCase(StringDecoder.substring(5,
                manageSessionSeed * 3 % manageSessionSeed != 0 ? StringDecoder.replace("", 88) : ""))) {
            // Session management and the calls below each pass the received-data action, the
            // activity, this controller and inData unchanged, which may be null.
            mcsApiHandler.manageSession(getIntentActionDataReceived(), this.activity,this,inData);
        }
        int singleSignOnSeed = StringDecoder.substring();
        if (requestType.equalsIgnoreCase(StringDecoder.substring(875,
                singleSignOnSeed * 2 % singleSignOnSeed != 0 ? StringDecoder.substring(102, "") : ""))) {
            mcsApiHandler.manageSingleSignOn(getIntentActionDataReceived(), this.activity,this,inData);
        }
        int systemMessagesSeed = StringDecoder.substring();
        if (requestType.equalsIgnoreCase(StringDecoder.substring(6,
                systemMessagesSeed * 5 % systemMessagesSeed != 0 ? StringDecoder.substring(79, "") : ""))) {
            MCSApiHandler apiHandler = this.mcsApiHandler;
            String action;
            BaseViewController messagesController;
            if (Integer.parseInt("") != 0) {
                action = null;
                messagesController = null;
            } else {
                action = getIntentActionDataReceived();
                messagesController = this;
            }
            // System messages are requested with null data, whatever inData held.
            apiHandler.getSystemMessages(action, messagesController.activity, this, null);
        }
        int multiStepSeed = StringDecoder.substring();
        if (requestType.equalsIgnoreCase(StringDecoder.substring(5,
                multiStepSeed * 4 % multiStepSeed == 0 ? "" : StringDecoder.replace("", 34)))) {
            mcsApiHandler.getMultiStepLoginPage(getIntentActionDataReceived(),this.activity, this, inData);
        }
        int logoutSeed = StringDecoder.substring();
        if (requestType.equalsIgnoreCase(StringDecoder.substring(-20,
                logoutSeed * 4 % logoutSeed != 0 ? StringDecoder.replace("", 1) : ""))) {
            mcsApiHandler.logout(getIntentActionDataReceived(), this.activity, this, inData);
        }
        int apiKeysSeed = StringDecoder.substring();
        if (requestType.equalsIgnoreCase(StringDecoder.substring(71,
                apiKeysSeed * 5 % apiKeysSeed != 0 ? StringDecoder.substring(50, "") : ""))) {
            mcsApiHandler.getApiKeys(getIntentActionDataReceived(), this.activity, this, inData);
        }
        int clickToCallSeed = StringDecoder.substring();
        if (requestType.equalsIgnoreCase(StringDecoder.substring(-89,
                clickToCallSeed * 2 % clickToCallSeed == 0 ? "" : StringDecoder.replace("", 49)))) {
            mcsApiHandler.getClickToCallPhoneNumbers(getIntentActionDataReceived(), this.activity, this, inData);
        }
        int cardListSeed = StringDecoder.substring();
        // The card list type is matched with equals, so unlike the others its name must match
        // letter case exactly.
        if (requestType.equals(StringDecoder.substring(6,
                cardListSeed * 3 % cardListSeed != 0 ? StringDecoder.replace("", 4) : "")))
        {
            mcsApiHandler.getCardList(getIntentActionDataReceived(),this.activity,this,inData);
        }
    }

    /**
     *
     * @param outData
     * adds the local application info and the subscriber credentials to the request data
     * and sends it with setApplicationInfo
     */
    private void prepareApplicationInfo(Map<String, Object> outData) {
        // A null map is replaced first. putAll lets the local application info overwrite caller
        // entries with the same keys. When the shared user model has credentials, they are
        // URL-decoded and sent as a one-element Vector; otherwise null is put under the same key.
        LandingPageViewController controller = this;

        if(outData == null)
        {
            outData = new HashMap<>();
        }

        outData.putAll(OnDotApiUtils.getLocalApplicationInfo(this.activity));
        MCSUserModel userModel = MCSUserModel.getSharedInstance(this.activity);
        Activity requestActivity = null;
        List<String> cookieKeysList;
        if(userModel != null && MCSUserModel.getSharedInstance(this.activity).getUniqueSubscriberCredentials() != null){
            cookieKeysList = new Vector<>();
            String tempEncodedString = MCSUserModel.getSharedInstance(this.activity).getUniqueSubscriberCredentials();
            try {
                int charsetSeed = StringDecoder.substring();
                // URLDecoder turns "%2B" into "+" and "+" into a space, so "a%2Bb+c" becomes "a+b
                // c". The charset name comes from index 1715, and any decode failure keeps the
                // original encoded text.
                tempEncodedString = URLDecoder.decode(tempEncodedString, StringDecoder.substring(1715,
                        charsetSeed * 5 % charsetSeed != 0 ? StringDecoder.replace("", 83) : ""));
            } catch (Exception e) {
            }
            cookieKeysList.add(tempEncodedString);
        } else {
            cookieKeysList = null;
        }

        int cookieKeySeed = StringDecoder.substring();
        // The key from index 146 is put in every case and holds null when there are no
        // credentials.
        outData.put(StringDecoder.substring(146,
                cookieKeySeed * 2 % cookieKeySeed == 0 ? "" : StringDecoder.replace("", 60)), cookieKeysList);

        int step;
        String stepText;
        MCSApiHandler apiHandler;
        if (Integer.parseInt("") != 0) {
            step = 8;
            stepText = "";
            apiHandler = null;
        } else {
            apiHandler = mcsApiHandler;
            stepText = "";
            step = 12;
        }
        int actionSeed;
        int actionDivisor;
        int actionKeyIndex;
        if (Integer.parseInt(step != 0 ? "" : stepText) != 0) {
            actionSeed = 1;
            actionDivisor = 1;
            actionKeyIndex = 1;
        } else {
            actionSeed = StringDecoder.substring();
            actionKeyIndex = 363;
            actionDivisor = actionSeed;
        }
        // The action is decoded from index 363 with factor 4. On the else path the request goes
        // out with this activity and this controller as the callback.
        String action = StringDecoder.substring(actionKeyIndex,
                actionSeed * 4 % actionDivisor != 0 ? StringDecoder.replace("", 23) : "");
        if (Integer.parseInt("") != 0) {
            controller = null;
        } else {
            requestActivity = this.activity;
        }
        apiHandler.setApplicationInfo(action, requestActivity, controller, outData);

    }

    /**
     * Shows a blocking dialog with one button, the upgrade title and a description formatted with
     * the app name. The button opens the given intent, then finishes the activity only if its
     * class is exactly LandingPageActivity. A RuntimeException while building or showing the
     * dialog is dropped.
     */
    private void showForceUpgradeDialog(final Context activityContext, final Intent appPlayStoreLinkIntent)
    {

        try {
            OnDotDialogUtils.showBlockingMessage(activityContext, new DialogClickListener() {
                @Override
                public void onButton1Click() {
                    Context context = activityContext;
                    if (Integer.parseInt("") == 0)
                    {
                        // startActivity runs before finish, so the intent is launched while the
                        // activity is still running.
                        context.startActivity(appPlayStoreLinkIntent);
                    }

                    // getClass().equals means a subclass of LandingPageActivity, or any other
                    // activity, stays open after the button is pressed.
                    if (activityContext.getClass().equals(LandingPageActivity.class)) {
                        ((LandingPageActivity)activityContext).finish();
                    }
                }
            }, activityContext.getResources().getString(R.string.app_global_forceUpgradeTitle_text),
                    String.format(activityContext.getResources().getString(R.string.app_global_forceUpgradeDesc_text),
                            activityContext.getResources().getString(R.string.app_appName_value)),
                    activityContext.getResources().getString(R.string.app_global_playstoreUpdateButton_text),
                    null, null);
        } catch (RuntimeException e) {

        }

    }

    /**
     * The same dialog shape, used when nothing resolves the upgrade intent. The description takes
     * the app name twice, and the button launches nothing; it only finishes a LandingPageActivity.
     */
    private void showPlayStoreDisabledDialog(final Context activityContext)
    {
        try {
            OnDotDialogUtils.showBlockingMessage(activityContext, new DialogClickListener() {
                @Override
                public void onButton1Click() {
                    if (activityContext.getClass().equals(LandingPageActivity.class)) {
                        ((LandingPageActivity)activityContext).finish();
                    }
                }
            }, activityContext.getResources().getString(R.string.app_global_forceUpgradeTitle_text),
                        String.format(activityContext.getResources().getString(R.string.app_global_disablePlayStoreDesc_text),
                                activityContext.getResources().getString(R.string.app_appName_value),
                                activityContext.getResources().getString(R.string.app_appName_value)),
                        activityContext.getResources().getString(R.string.app_global_playstoreDisableButton_text),
                    null, null);

        } catch (RuntimeException e) {

        }
    }

}
