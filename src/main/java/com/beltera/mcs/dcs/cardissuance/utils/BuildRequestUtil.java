/*
 * Assembles request payloads for the card issuance flow. Most public methods return a raw HashMap
 * whose values are read from DcsManager, DcsPreference, MCSUserModel, OndotAuthObject,
 * DeviceUuidFactory and OnDotApiUtils. Two methods instead concatenate key and value text into one
 * String, one wraps a Location in a ValidateLocationRequest, and one splits a date string into a
 * DateOfBirth. Every map key and every text fragment comes from a StringDecoder.replace or
 * StringDecoder.substring call, and putAppReferenceId is the shared helper that most map builders
 * call. No state is kept between calls, and each call returns a new map, request or string.
 */
package com.beltera.mcs.dcs.cardissuance.utils;

import android.content.Context;
import android.location.Location;
import android.os.Build;

import com.beltera.mcs.dcs.cardissuance.data.model.ValidateLocationRequest;
import com.beltera.mcs.dcs.cardissuance.data.storage.DcsPreference;
import com.beltera.mcs.dcs.cardissuance.manager.DcsManager;
import com.beltera.mcs.dcs.cardissuance.views.model.DateOfBirth;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.http.OndotAuthObject;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.utils.DeviceUuidFactory;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.utils.OnDotAppUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

/**
 * Builds the parameter maps and query strings sent with card issuance requests.
 * Keys are decoded at runtime; the parseInt and modulo branches are control-flow
 * guards around that decoding.
 */
public class BuildRequestUtil {

    /**
     * Adds DcsManager's app reference id for baseContext under the key returned by
     * StringDecoder.replace(..., 89). The caller's map is mutated in place, so a later put with an
     * equal key in the caller would replace this value.
     */
    private static void putAppReferenceId(Context baseContext, HashMap params) {
        int appRefSeed = StringDecoder.replace();
        // The seed test picks the decoder's first argument. For a nonzero seed whose product does
        // not overflow, the remainder is 0 (seed 7: 7 * 5 = 35, 35 % 7 = 0), so the empty string
        // is passed. A seed of 0 would make % throw ArithmeticException. Every key below uses the
        // same pattern with a different factor.
        params.put(StringDecoder.replace(appRefSeed * 5 % appRefSeed != 0
                ? StringDecoder.substring(27, "")
                : "", 89), DcsManager.getInstance().getAppReferenceId(baseContext));
    }

    /**
     * Builds a Region from the zip code, the address and the location's coordinates, and returns
     * it inside a new ValidateLocationRequest. Coordinates are stored as String.valueOf of the
     * doubles, so a latitude of 12.5 becomes "12.5". The inputs are not checked, and a null
     * location is dereferenced when the coordinates are read.
     */
    public static ValidateLocationRequest buildLocationRequest(Location location, String zipCode, String address) {
        ValidateLocationRequest.Region region = new ValidateLocationRequest.Region();
        String requestFlag = "";
        int guard = Integer.parseInt("");
        String pendingFlag = "";
        ValidateLocationRequest validationRequest = null;
        int step;
        String stepFlag;
        // On the zero-guard path the zip code goes onto the fresh region and step becomes 11. The
        // other path clears region.
        if (guard != 0) {
            step = 13;
            stepFlag = "";
            region = null;
        } else {
            region.setZipcode(zipCode);
            step = 11;
            stepFlag = "";
        }
        // step is 11 or 13 at this point, both nonzero, so this branch runs after whichever branch
        // above was taken.
        if (step != 0) {
            region.setAddress(address);
            stepFlag = "";
        }
        int coordinateStep;
        // If stepFlag parses to zero, the latitude is set and coordinateStep becomes 6. Because
        // that value is nonzero, the longitude is then set on the same region.
        if (Integer.parseInt(stepFlag) != 0) {
            coordinateStep = 15;
            pendingFlag = stepFlag;
        } else {
            region.setLatitude(String.valueOf(location.getLatitude()));
            coordinateStep = 6;
        }
        if (coordinateStep != 0) {
            region.setLongitude(String.valueOf(location.getLongitude()));
        } else {
            requestFlag = pendingFlag;
        }
        // The request object is created only when requestFlag parses to zero. The region built
        // above is then attached to it.
        if (Integer.parseInt(requestFlag) == 0) {
            validationRequest = new ValidateLocationRequest();
        }
        validationRequest.setRegion(region);
        return validationRequest;
    }

    /**
     * Besides the app reference id, adds one entry whose key and value both come from
     * StringDecoder.substring (1443 and 175). That value therefore does not depend on baseContext.
     */
    public static Map getDiscardApplicationParams(Context baseContext) {
        HashMap params = new HashMap();
        putAppReferenceId(baseContext, params);
        int discardKeySeed = StringDecoder.substring();
        String discardKey = StringDecoder.substring(1443,
                discardKeySeed * 2 % discardKeySeed != 0 ? StringDecoder.replace("", 42) : "");
        int discardValueSeed = StringDecoder.substring();
        params.put(discardKey,
                StringDecoder.substring(175,
                        discardValueSeed * 2 % discardValueSeed != 0
                                ? StringDecoder.substring(94, "")
                                : ""));
        return params;
    }

    /**
     * Collects device values: a UUID from a DeviceUuidFactory built for each call, a fixed value
     * from StringDecoder.substring(-43, ...), the manufacturer and model, Build.VERSION.RELEASE,
     * the current network name, the country code and a prefixed notification token. The app
     * reference id is not added here.
     */
    public static Map getDeviceInfo(Context baseContext) {
        HashMap params = new HashMap();
        int uuidSeed = StringDecoder.substring();
        params.put(StringDecoder.substring(273,
                uuidSeed * 5 % uuidSeed == 0 ? "" : StringDecoder.replace("", 78)),
                new DeviceUuidFactory(baseContext).getDeviceUuid().toString());
        int deviceTypeSeed = StringDecoder.substring();
        String deviceTypeParam = StringDecoder.substring(429,
                deviceTypeSeed * 2 % deviceTypeSeed != 0 ? StringDecoder.substring(83, "")
                        : "");
        int deviceTypeValueSeed = StringDecoder.substring();
        params.put(deviceTypeParam,
                StringDecoder.substring(-43,
                        deviceTypeValueSeed * 4 % deviceTypeValueSeed != 0
                                ? StringDecoder.substring(85, "")
                                : ""));
        int manufacturerSeed = StringDecoder.substring();
        params.put(StringDecoder.substring(-71,
                manufacturerSeed * 3 % manufacturerSeed == 0 ? ""
                        : StringDecoder.replace("", 25)), OnDotApiUtils.getDeviceManufacturer());
        int modelSeed = StringDecoder.substring();
        params.put(StringDecoder.substring(2205,
                modelSeed * 3 % modelSeed != 0 ? StringDecoder.replace("", 4) : ""),
                OnDotApiUtils.getDeviceModelName());
        int osVersionSeed = StringDecoder.substring();
        params.put(StringDecoder.substring(97,
                osVersionSeed * 3 % osVersionSeed != 0 ? StringDecoder.substring(20, "")
                        : ""), Build.VERSION.RELEASE);
        int networkSeed = StringDecoder.substring();
        params.put(StringDecoder.substring(3,
                networkSeed * 5 % networkSeed == 0 ? ""
                        : StringDecoder.replace("", 38)), OnDotApiUtils.getCurrentNetworkName(baseContext));
        int countrySeed = StringDecoder.substring();
        params.put(StringDecoder.substring(2891,
                countrySeed * 3 % countrySeed == 0 ? ""
                        : StringDecoder.replace("", 101)),
                OnDotApiUtils.getCountryCode(baseContext));
        int notificationKeySeed = StringDecoder.substring();
        String notificationTokenParam = StringDecoder.substring(28,
                notificationKeySeed * 5 % notificationKeySeed == 0 ? ""
                        : StringDecoder.substring(105, ""));
        // Prepends the text from StringDecoder.substring(3, ...) to the notification token. If the
        // token is null, StringBuilder.append writes the text "null" rather than failing.
        StringBuilder tokenBuilder = new StringBuilder();
        int notificationPrefixSeed = StringDecoder.substring();
        params.put(notificationTokenParam,
                tokenBuilder.append(StringDecoder.substring(3,
                        notificationPrefixSeed * 2 % notificationPrefixSeed == 0 ? "" : StringDecoder.replace("", 11)))
                        .append(OnDotAppUtils.getNotificationToken(baseContext)).toString());
        // Coordinates come from the location stored in DcsManager, not from a parameter. When none
        // is stored, both coordinate entries are left out, so callers must not expect those keys
        // to be present.
        Location location = DcsManager.getInstance().getLocation();
        if (location != null) {
            int latitudeSeed = StringDecoder.substring();
            params.put(StringDecoder.substring(100,
                    latitudeSeed * 4 % latitudeSeed == 0 ? ""
                            : StringDecoder.substring(109, "")),
                    String.valueOf(location.getLatitude()));
            int longitudeSeed = StringDecoder.substring();
            params.put(StringDecoder.substring(999,
                    longitudeSeed * 3 % longitudeSeed != 0 ? StringDecoder.replace("", 9) : ""),
                    String.valueOf(location.getLongitude()));
        }
        return params;
    }

    /**
     * channelType is stored as decimal text, so 2 becomes "2". It sits beside the app reference id
     * added just above.
     */
    public static Map getUpdateChannelParams(Context baseContext, int channelType) {
        HashMap params = new HashMap();
        putAppReferenceId(baseContext, params);
        int channelTypeSeed = StringDecoder.replace();
        params.put(StringDecoder.replace(channelTypeSeed * 4 % channelTypeSeed == 0 ? ""
                        : StringDecoder.substring(16, ""), 3599),
                String.valueOf(channelType));
        return params;
    }

    /**
     * Puts the OndotAuthObject cookie and the shared MCSUserModel's unique subscriber credentials
     * into the map. The app reference id is added last.
     */
    public static Map getPrimaryParams(Context baseContext) {
        HashMap params = new HashMap();
        int cookieSeed = StringDecoder.replace();
        params.put(StringDecoder.replace(cookieSeed * 2 % cookieSeed == 0 ? ""
                : StringDecoder.replace("", 58), 18), OndotAuthObject.getOndotCookie(baseContext));
        int credentialsSeed = StringDecoder.replace();
        params.put(StringDecoder.replace(credentialsSeed * 3 % credentialsSeed == 0 ? ""
                        : StringDecoder.replace("", 111), 119),
                MCSUserModel.getSharedInstance(baseContext).getUniqueSubscriberCredentials());
        putAppReferenceId(baseContext, params);
        return params;
    }

    /**
     * The boolean is stored as the text "true" or "false" next to the app reference id.
     */
    public static Map getAcceptCardParams(Context baseContext, boolean isInstantIssuance) {
        HashMap params = new HashMap();
        putAppReferenceId(baseContext, params);
        int instantIssuanceSeed = StringDecoder.replace();
        params.put(StringDecoder.replace(instantIssuanceSeed * 4 % instantIssuanceSeed != 0
                        ? StringDecoder.substring(104, "") : "", 5),
                String.valueOf(isInstantIssuance));
        return params;
    }

    /**
     * Pairs the app reference id with the unique subscriber credentials of the shared MCSUserModel
     * for baseContext.
     */
    public static Map getInstantIssuanceParams(Context baseContext) {
        HashMap params = new HashMap();
        putAppReferenceId(baseContext, params);
        int userIdentitySeed = StringDecoder.substring();
        params.put(StringDecoder.substring(187,
                        userIdentitySeed * 2 % userIdentitySeed != 0
                                ? StringDecoder.replace("", 80)
                                : ""),
                MCSUserModel.getSharedInstance(baseContext).getUniqueSubscriberCredentials());
        return params;
    }

    /**
     * Holds the same three values as getPrimaryParams, but its keys come from
     * StringDecoder.substring with indices 54 and -1 rather than from replace.
     */
    public static Map getAddCardParams(Context baseContext) {
        HashMap hashMap = new HashMap();
        int cookieSeed = StringDecoder.substring();
        hashMap.put(StringDecoder.substring(54,
                cookieSeed * 4 % cookieSeed == 0 ? ""
                        : StringDecoder.replace("", 123)), OndotAuthObject.getOndotCookie(baseContext));
        int userIdentitySeed = StringDecoder.substring();
        hashMap.put(StringDecoder.substring(-1,
                        userIdentitySeed * 5 % userIdentitySeed != 0
                                ? StringDecoder.substring(120, "")
                                : ""),
                MCSUserModel.getSharedInstance(baseContext).getUniqueSubscriberCredentials());
        putAppReferenceId(baseContext, hashMap);
        return hashMap;
    }

    /**
     * Gathers the device UUID, the journey point id, the app token and FI token from
     * DcsPreference, and the subscriber credentials. The app reference id is not added.
     */
    public static Map getAppReferenceIdParams(Context baseContext, boolean flag) {
        HashMap params = new HashMap();
        int uuidSeed = StringDecoder.replace();
        params.put(StringDecoder.replace(uuidSeed * 3 % uuidSeed != 0
                ? StringDecoder.substring(118, "")
                : "", 399), new DeviceUuidFactory(baseContext).getDeviceUuid().toString());
        int journeyPointSeed = StringDecoder.replace();
        params.put(StringDecoder.replace(journeyPointSeed * 3 % journeyPointSeed != 0
                        ? StringDecoder.replace("", 111) : "", 6),
                DcsPreference.getJourneyPointId(baseContext));
        int appTokenSeed = StringDecoder.replace();
        params.put(StringDecoder.replace(appTokenSeed * 5 % appTokenSeed == 0 ? ""
                        : StringDecoder.substring(108, ""), 6),
                DcsPreference.getAppToken(baseContext));
        int fiTokenSeed = StringDecoder.replace();
        params.put(StringDecoder.replace(fiTokenSeed * 4 % fiTokenSeed == 0 ? ""
                        : StringDecoder.substring(22, ""), 5),
                DcsPreference.getFiToken(baseContext));
        int userIdentitySeed = StringDecoder.replace();
        params.put(StringDecoder.replace(userIdentitySeed * 5 % userIdentitySeed == 0 ? ""
                        : StringDecoder.replace("", 119), 6),
                MCSUserModel.getSharedInstance(baseContext).getUniqueSubscriberCredentials());
        return params;
    }

    /**
     * A NullPointerException thrown while the app reference id is read is swallowed and null is
     * returned, so callers must handle a null map.
     */
    public static Map getApplicationReferenceIdParams(Context baseContext) {
        try {
            HashMap params = new HashMap();
            putAppReferenceId(baseContext, params);
            return params;
        } catch (NullPointerException ex) {
        }
        return null;
    }

    /**
     * phoneNumber is stored unchanged; HashMap accepts a null value. As with the method above, a
     * NullPointerException turns the result into null.
     */
    public static Map getVerifyUserParams(Context baseContext, String phoneNumber) {
        try {
            HashMap params = new HashMap();
            putAppReferenceId(baseContext, params);
            int phoneNumberSeed = StringDecoder.replace();
            params.put(StringDecoder.replace(phoneNumberSeed * 3 % phoneNumberSeed != 0
                    ? StringDecoder.substring(36, "") : "", 8), phoneNumber);
            return params;
        } catch (NullPointerException ex) {
        }
        return null;
    }

    /**
     * Adds the cookie, the app reference id and the credentials, and the card reference list when
     * one exists. Any NullPointerException along the way yields null instead of a map.
     */
    public static Map getUserIdentificationListParams(Context baseContext) {
        try {
            HashMap params = new HashMap();
            int cookieSeed = StringDecoder.substring();
            params.put(StringDecoder.substring(77,
                            cookieSeed * 5 % cookieSeed == 0 ? ""
                                    : StringDecoder.substring(45, "")),
                    OndotAuthObject.getOndotCookie(baseContext));
            putAppReferenceId(baseContext, params);
            int userIdentitySeed = StringDecoder.substring();
            params.put(StringDecoder.substring(4,
                            userIdentitySeed * 3 % userIdentitySeed != 0
                                    ? StringDecoder.replace("", 8)
                                    : ""),
                    MCSUserModel.getSharedInstance(baseContext).getUniqueSubscriberCredentials());
            // The list goes in only when DcsManager holds one, and it is stored as its toString
            // text. The credentials key is also built with index 4. If the decoder returns the
            // same key for both calls, HashMap.put replaces the credentials value with this text.
            if (DcsManager.getInstance().getCardReferenceIdList() != null) {
                int cardReferenceSeed = StringDecoder.substring();
                params.put(StringDecoder.substring(4,
                        cardReferenceSeed * 3 % cardReferenceSeed != 0 ? StringDecoder.substring(24, "")
                                : ""), DcsManager.getInstance().getCardReferenceIdList().toString());
            }
            return params;
        } catch (NullPointerException ex) {
        }
        return null;
    }

    /**
     * personalData is stored as given, alongside the app reference id.
     */
    public static Map submitUserParams(Context baseContext, String personalData) {
        HashMap params = new HashMap();
        putAppReferenceId(baseContext, params);
        int userDataSeed = StringDecoder.replace();
        params.put(StringDecoder.replace(userDataSeed * 5 % userDataSeed == 0 ? ""
                : StringDecoder.substring(72, ""), 4), personalData);
        return params;
    }

    /**
     * Concatenates five key and value pairs into one string, in this order: journey point id,
     * device UUID, app token, FI token and subscriber credentials. Every key is text returned by
     * StringDecoder.
     */
    public static String getCheckPendingApplicationsParams(Context context) {
        // token serves as a rolling slot. On the zero-guard paths it hands the app token to
        // appToken, then the FI token to fiToken, and ends up holding the journey point id that is
        // appended first below.
        String token = DcsPreference.getAppToken(context);
        int guard = Integer.parseInt("");
        StringBuilder stringBuilder = null;
        String tailFlag = "";
        int step;
        String appToken;
        String flagText;
        if (guard != 0) {
            flagText = "";
            step = 9;
            appToken = null;
        } else {
            String nextFiToken = DcsPreference.getFiToken(context);
            step = 3;
            flagText = "";
            appToken = token;
            token = nextFiToken;
        }
        String fiToken;
        if (step != 0) {
            String nextJourneyPointId = DcsPreference.getJourneyPointId(context);
            flagText = "";
            fiToken = token;
            token = nextJourneyPointId;
        } else {
            fiToken = null;
        }
        int factoryStep;
        DeviceUuidFactory uuidFactory;
        // On the zero-flag path, a DeviceUuidFactory is created for context and its UUID is read
        // in the next branch. The other path clears both the factory and token.
        if (Integer.parseInt(flagText) != 0) {
            factoryStep = 8;
            uuidFactory = null;
            token = null;
        } else {
            uuidFactory = new DeviceUuidFactory(context);
            flagText = "";
            factoryStep = 12;
        }
        String uuid;
        if (factoryStep != 0) {
            uuid = uuidFactory.getDeviceUuid().toString();
            flagText = "";
        } else {
            uuid = null;
        }
        int userGuard = Integer.parseInt(flagText);
        int fiStep = 5;
        String userIdentity;
        int builderStep;
        // The credentials are read on the zero path. builderStep ends as 3 or 5, both nonzero, so
        // the StringBuilder is created in the branch that follows.
        if (userGuard != 0) {
            userIdentity = null;
            builderStep = 5;
        } else {
            userIdentity = MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials();
            builderStep = 3;
            flagText = "";
        }
        if (builderStep != 0) {
            stringBuilder = new StringBuilder();
            flagText = "";
        } else {
            userIdentity = null;
        }
        int keyGuard = Integer.parseInt(flagText);
        int userSeed = 1;
        // If keyGuard is zero, index -56 selects the journey key text.
        int journeyKeyIndex = keyGuard != 0 ? 1 : -56;
        int journeySeed = StringDecoder.substring();
        String journeyKey = StringDecoder.substring(journeyKeyIndex,
                journeySeed * 5 % journeySeed != 0 ? StringDecoder.replace("", 103)
                        : "");
        int journeyGuard = Integer.parseInt("");
        int appStep = 15;
        String journeyFlag;
        int journeyAppendStep;
        // On the zero path, the journey key and then the journey point id held in token are
        // appended.
        if (journeyGuard != 0) {
            journeyFlag = "";
            journeyAppendStep = 12;
        } else {
            stringBuilder.append(journeyKey);
            stringBuilder.append(token);
            journeyFlag = "";
            journeyAppendStep = 15;
        }
        if (journeyAppendStep != 0) {
            stringBuilder.append("");
            journeyFlag = "";
        }
        int uuidStep;
        int uuidKeyIndex;
        if (Integer.parseInt(journeyFlag) != 0) {
            uuidStep = 13;
            uuidKeyIndex = 1;
        } else {
            uuidKeyIndex = 2379;
            uuidStep = 3;
        }
        int uuidSeed;
        if (uuidStep != 0) {
            uuidSeed = StringDecoder.substring();
        } else {
            uuidSeed = 1;
        }
        String uuidKey = StringDecoder.substring(uuidKeyIndex,
                uuidSeed * 3 % uuidSeed == 0 ? ""
                        : StringDecoder.replace("", 18));
        String uuidFlag;
        int uuidAppendStep;
        if (Integer.parseInt("") != 0) {
            uuidFlag = "";
            uuidAppendStep = 5;
        } else {
            // uuidKey is appended and then reset to "", so the append in the next branch adds
            // nothing more. The key therefore appears once, followed by the UUID. The app, FI and
            // user keys below follow the same append-then-reset pattern.
            stringBuilder.append(uuidKey);
            uuidFlag = "";
            uuidAppendStep = 4;
            uuidKey = "";
        }
        if (uuidAppendStep != 0) {
            stringBuilder.append(uuidKey);
            stringBuilder.append(uuid);
            uuidFlag = "";
        }
        int separatorStep;
        if (Integer.parseInt(uuidFlag) != 0) {
            separatorStep = 7;
        } else {
            stringBuilder.append("");
            uuidFlag = "";
            separatorStep = 15;
        }
        int appSeed;
        int appDivisor;
        int appFactor;
        // separatorStep is 7 or 15, so the ternary always hands "" to parseInt. On the zero path
        // the app key uses a decoder seed with factor 5.
        if (Integer.parseInt(separatorStep != 0 ? "" : uuidFlag) != 0) {
            appSeed = 1;
            appDivisor = 1;
            appFactor = 1;
        } else {
            appSeed = StringDecoder.substring();
            appDivisor = appSeed;
            appFactor = 5;
        }
        String appKey = StringDecoder.substring(4,
                appSeed * appFactor % appDivisor != 0 ? StringDecoder.substring(103, "") : "");
        String appFlag;
        if (Integer.parseInt("") != 0) {
            appFlag = "";
        } else {
            stringBuilder.append(appKey);
            appFlag = "";
            appStep = 5;
            appKey = "";
        }
        // appStep is 5 after the else branch, or its starting 15 otherwise. Either way it is
        // nonzero, so the app token follows its key.
        if (appStep != 0) {
            stringBuilder.append(appKey);
            stringBuilder.append(appToken);
            appFlag = "";
        }
        int fiSeparatorStep;
        if (Integer.parseInt(appFlag) != 0) {
            fiSeparatorStep = 14;
        } else {
            stringBuilder.append("");
            appFlag = "";
            fiSeparatorStep = 12;
        }
        int fiSeed;
        int fiDivisor;
        int fiKeyIndex;
        if (Integer.parseInt(fiSeparatorStep != 0 ? "" : appFlag) != 0) {
            fiSeed = 1;
            fiDivisor = 1;
            fiKeyIndex = 1;
        } else {
            fiSeed = StringDecoder.substring();
            fiKeyIndex = 145;
            fiDivisor = fiSeed;
        }
        String fiKey = StringDecoder.substring(fiKeyIndex,
                fiSeed * 2 % fiDivisor == 0 ? "" : StringDecoder.substring(66, ""));
        String fiFlag;
        if (Integer.parseInt("") != 0) {
            fiFlag = "";
        } else {
            stringBuilder.append(fiKey);
            fiFlag = "";
            fiStep = 2;
            fiKey = "";
        }
        int offset;
        // fiStep is 2 after the else branch, or its starting 5. The FI token is appended and
        // offset becomes 0.
        if (fiStep != 0) {
            stringBuilder.append(fiKey);
            stringBuilder.append(fiToken);
            offset = 0;
            fiFlag = "";
        } else {
            offset = fiStep + 10;
        }
        int userStep;
        if (Integer.parseInt(fiFlag) != 0) {
            userStep = offset + 13;
            tailFlag = fiFlag;
        } else {
            stringBuilder.append("");
            // With offset 0, userStep is 0 + 4 = 4. That is nonzero, so index 159 is chosen for
            // the user key.
            userStep = offset + 4;
        }
        int userKeyIndex;
        if (userStep != 0) {
            userKeyIndex = 159;
            tailFlag = "";
        } else {
            userKeyIndex = 1;
        }
        int userDivisor;
        int userFactor;
        if (Integer.parseInt(tailFlag) != 0) {
            userDivisor = 1;
            userFactor = 1;
        } else {
            userSeed = StringDecoder.substring();
            userDivisor = userSeed;
            userFactor = 3;
        }
        String userKey = StringDecoder.substring(userKeyIndex,
                userSeed * userFactor % userDivisor != 0
                        ? StringDecoder.replace("",
                        24) : "");
        if (Integer.parseInt("") == 0) {
            stringBuilder.append(userKey);
            userKey = "";
        }
        // The credentials close the string. The full result is journeyKey J uuidKey U appKey A
        // fiKey F userKey C, and any null value appears as "null".
        return stringBuilder.append(userKey).append(userIdentity).toString();
    }

    /**
     * Returns the decoded prefix, then the DcsManager app reference id held in appToken, then the
     * decoded separator, then the OndotAuthObject cookie. All four are joined with no further
     * encoding.
     */
    public static String getChannelListParams(Context context) {
        String appToken = DcsManager.getInstance().getAppReferenceId(context);
        int guard = Integer.parseInt("");
        StringBuilder stringBuilder = null;
        int step;
        String cookie;
        String flagText;
        if (guard != 0) {
            step = 11;
            cookie = appToken;
            flagText = "";
            appToken = null;
        } else {
            cookie = OndotAuthObject.getOndotCookie(context);
            flagText = "";
            step = 12;
        }
        if (step != 0) {
            stringBuilder = new StringBuilder();
            flagText = "";
        } else {
            cookie = null;
        }
        int builderGuard = Integer.parseInt(flagText);
        int appendStep = 4;
        int separatorSeed = 1;
        int prefixSeed;
        int prefixDivisor;
        int prefixFactor;
        if (builderGuard != 0) {
            prefixSeed = 1;
            prefixDivisor = 1;
            prefixFactor = 1;
        } else {
            prefixSeed = StringDecoder.replace();
            prefixDivisor = prefixSeed;
            prefixFactor = 4;
        }
        String prefix;
        // For a nonzero seed with no overflow, seed * 4 % seed is 0, so prefix starts as "". It is
        // then passed through StringDecoder.replace(prefix, 1083) before being appended.
        if (prefixSeed * prefixFactor % prefixDivisor != 0) {
            prefix = StringDecoder.substring(110, "");
        } else {
            prefix = "";
        }
        int prefixGuard = Integer.parseInt("");
        int finalStep = 13;
        int prefixStep;
        String prefixFlag;
        if (prefixGuard != 0) {
            prefixStep = 15;
            prefixFlag = "";
        } else {
            prefix = StringDecoder.replace(prefix, 1083);
            prefixFlag = "";
            prefixStep = 13;
        }
        if (prefixStep != 0) {
            stringBuilder.append(prefix);
            stringBuilder.append(appToken);
            prefixFlag = "";
        }
        if (Integer.parseInt(prefixFlag) == 0) {
            stringBuilder.append("");
            appendStep = 5;
        }
        if (appendStep != 0) {
            separatorSeed = StringDecoder.replace();
        }
        String separator;
        // The separator is chosen by the same test with factor 5 and then rewritten by
        // StringDecoder.replace(separator, 151).
        if (separatorSeed * 5 % separatorSeed == 0) {
            separator = "";
        } else {
            separator = StringDecoder.replace("", 113);
        }
        if (Integer.parseInt("") == 0) {
            separator = StringDecoder.replace(separator, 151);
            finalStep = 10;
        }
        // finalStep is 10 or 13, so the separator is appended and then cleared. It appears exactly
        // once before the cookie.
        if (finalStep != 0) {
            stringBuilder.append(separator);
            separator = "";
        }
        return stringBuilder.append(separator).append(cookie).toString();
    }

    /**
     * Parses birthDate with a SimpleDateFormat built from a decoded pattern; ParseException
     * propagates when the text does not match. SimpleDateFormat is lenient by default, so an
     * out-of-range field such as month 13 may roll over instead of failing. The instant is then
     * formatted three times, into day, month and year, each with its own formatter and zone, and
     * the results go to DateOfBirth in that order.
     */
    public static DateOfBirth getDateOfBirthFromFormatString(String birthDate) throws ParseException {
        int patternSeed;
        DateFormat defaultFormat = new SimpleDateFormat(StringDecoder.replace((patternSeed = StringDecoder.replace())
                * 3 % patternSeed != 0 ? StringDecoder.substring(92, "") : "",
                42));
        int guard = Integer.parseInt("");
        String fallbackYear = null;
        int step;
        Date date;
        if (guard != 0) {
            step = 9;
            date = null;
        } else {
            date = defaultFormat.parse(birthDate);
            step = 12;
        }
        Calendar calendar;
        if (step != 0) {
            calendar = Calendar.getInstance();
        } else {
            calendar = null;
            date = null;
        }
        // Setting the calendar's zone changes how its fields are read, not its instant. getTime
        // therefore returns the same instant as date, and the printed fields depend only on each
        // formatter's own zone.
        calendar.setTime(date);
        int calendarZoneSeed = StringDecoder.replace();
        calendar.setTimeZone(TimeZone.getTimeZone(StringDecoder.replace(calendarZoneSeed * 2 % calendarZoneSeed == 0 ? ""
                : StringDecoder.substring(65, ""), 5)));
        Date normalizedDate = calendar.getTime();
        int dayPatternSeed;
        DateFormat dayFormat = new SimpleDateFormat(StringDecoder.replace((dayPatternSeed = StringDecoder.replace())
                * 4 % dayPatternSeed == 0 ? ""
                : StringDecoder.replace("",
                117), -36));
        int dayZoneSeed = StringDecoder.replace();
        // TimeZone.getTimeZone falls back to GMT for an ID it does not recognize. An unexpected
        // decoded ID would therefore give GMT-based text rather than an error.
        dayFormat.setTimeZone(TimeZone.getTimeZone(StringDecoder.replace(dayZoneSeed * 2 % dayZoneSeed == 0 ? ""
                : StringDecoder.substring(31, ""), 1593)));
        String day = dayFormat.format(normalizedDate);
        int monthPatternSeed;
        DateFormat monthFormat = new SimpleDateFormat(StringDecoder.replace((monthPatternSeed = StringDecoder.replace())
                * 4 % monthPatternSeed != 0
                ? StringDecoder.replace("",
                32) : "", 3));
        int monthZoneSeed = StringDecoder.replace();
        monthFormat.setTimeZone(TimeZone.getTimeZone(StringDecoder.replace(monthZoneSeed * 3 % monthZoneSeed == 0
                ? ""
                : StringDecoder.substring(33, ""), 108)));
        String month = monthFormat.format(normalizedDate);
        int yearPatternSeed;
        DateFormat yearFormat = new SimpleDateFormat(StringDecoder.replace((yearPatternSeed = StringDecoder.replace())
                * 5 % yearPatternSeed == 0 ? ""
                : StringDecoder.substring(109, ""), 1575));
        int yearZoneSeed = StringDecoder.replace();
        yearFormat.setTimeZone(TimeZone.getTimeZone(StringDecoder.replace(yearZoneSeed * 3 % yearZoneSeed == 0 ? ""
                : StringDecoder.replace("", 92), 24)));
        // The year is formatted only when parsing "" yields zero. Otherwise fallbackYear, which is
        // null, is passed on.
        String year = Integer.parseInt("") == 0 ? yearFormat.format(normalizedDate) : fallbackYear;
        DateOfBirth dateOfBirth = new DateOfBirth(day, month, year);
        return dateOfBirth;
    }

}
