package com.beltera.mcs.views.fragment;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import androidx.fragment.app.Fragment;
import com.google.android.material.navigation.NavigationView;
import com.beltera.mcs.R;
import com.beltera.mcs.assets.AssetsSingleton;
import com.beltera.mcs.database.PasscodeProvider;
import com.beltera.mcs.dcs.cardissuance.controller.DcsServicesUtilsController;
import com.beltera.mcs.dcs.cardissuance.manager.DcsManager;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.DcsJourneyFlowCallBack;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.DcsServicesCallBack;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.interfaces.DialogClickListener;
import com.beltera.mcs.interfaces.UserInterfaceDelegate;
import com.beltera.mcs.logger.MCSLogger;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.sdk.internal.CardAppDeploymentConfigManager;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.utils.Res;
import com.beltera.mcs.utils.StartActivityForResultWrapper;

import helpers.AlertDialogHelper;
import java.util.HashMap;
import java.util.Map;

/**
 * This Fragment class act as the super class for all the fragments
 */

public abstract class BaseFragment extends Fragment implements AlertDialogHelper.ActivityCallback, UserInterfaceDelegate, NavigationView.OnNavigationItemSelectedListener, DcsJourneyFlowCallBack, StartActivityForResultWrapper.ActivityResultListener {

    protected MCSLogger logger = new MCSLogger();
    private StartActivityForResultWrapper startActivityForResultWrapper;
    private Res res;

    /**
     * gets Location Monitoring Reasons
     *
     * @param responseMap
     * @return Map
     */
    public Map<String, Object> getLocationMonitoringReasons(Map<String, Object> responseMap) {
        Map<String, Object> locationReasonsMap = new HashMap<>();
        Map<String, Object> inputMap = getLastHashMapEntry(responseMap);
        if (inputMap != null) {
            int reasonsKeySeed = StringDecoder.substring();
            if (inputMap.containsKey(StringDecoder.substring(4,
                    reasonsKeySeed * 3 % reasonsKeySeed != 0
                    ? StringDecoder.replace("", 110)
                    : ""))) {
                int reasonsValueSeed = StringDecoder.substring();
                locationReasonsMap = (HashMap) inputMap.get(StringDecoder.substring(139,
                        reasonsValueSeed * 3 % reasonsValueSeed == 0 ? ""
                        : StringDecoder.replace("", 51)));
            }
        }
        return locationReasonsMap;
    }

    /**
     * gets the Message Code
     *
     * @param responseMap
     * @return String
     */
    public String getMessageCode(Map<String, Object> responseMap) {
        int codeSeed = StringDecoder.replace();
        String messageCode;
        if (isKeyValueExist(responseMap,
                StringDecoder.replace(codeSeed * 2 % codeSeed == 0 ? ""
                : StringDecoder.substring(87, ""), 1363))) {
            int typeSeed = StringDecoder.replace();
            boolean isInteger = responseMap.get(StringDecoder.replace(typeSeed * 2 % typeSeed == 0 ? ""
                    : StringDecoder.substring(122, ""), 5)) instanceof android.R.integer;
            String empty = "";
            if (isInteger) {
                int valueSeed = StringDecoder.replace();
                Object value = responseMap.get(StringDecoder.replace(valueSeed * 2 % valueSeed != 0
                        ? StringDecoder.replace("", 76) : empty, 6));
                messageCode = String.valueOf(Integer.parseInt("") != 0 ? 1 : ((Integer) value).intValue());
            } else {
                int valueSeed = StringDecoder.replace();
                messageCode = responseMap.get(StringDecoder.replace(valueSeed * 4 % valueSeed != 0
                        ? StringDecoder.replace("", 19) : empty, 6)).toString().trim();
            }
        } else {
            messageCode = "";
        }
        return messageCode;
    }

    /**
     * gets the message content
     *
     * @param responseMap
     * @param language to which the message to be displayed
     * @return String
     */
    public String getMessageContent(Map<String, Object> responseMap, String language) {
        String messageText = "";
        if (responseMap == null) {
            return "";
        }
        int logSeed = 1;
        lookup: {
            try {
                int messageSeed = StringDecoder.substring();
                if (isKeyValueExist(responseMap,
                        StringDecoder.substring(41,
                        messageSeed * 3 % messageSeed != 0 ? StringDecoder.replace("", 65)
                        : ""))) {
                    int messageLengthSeed = StringDecoder.substring();
                    if (responseMap.get(StringDecoder.substring(1829,
                            messageLengthSeed * 3 % messageLengthSeed != 0 ? StringDecoder.replace("", 119)
                            : "")).toString().length() > 0) {
                        int messageTextSeed = StringDecoder.substring();
                        messageText = responseMap.get(StringDecoder.substring(3,
                                messageTextSeed * 5 % messageTextSeed == 0 ? ""
                                : StringDecoder.replace("", 55))).toString();
                        break lookup;
                    }
                }
                int codeSeed = StringDecoder.substring();
                if (isKeyValueExist(responseMap,
                        StringDecoder.substring(97,
                        codeSeed * 2 % codeSeed == 0 ? ""
                        : StringDecoder.substring(31, "")))) {
                    int codeTypeSeed = StringDecoder.substring();
                    String msgCode = "";
                    if (responseMap.get(StringDecoder.substring(1575,
                            codeTypeSeed * 3 % codeTypeSeed != 0
                            ? StringDecoder.substring(101, "") : "")) instanceof android.R.integer) {
                        int codeValueSeed = StringDecoder.substring();
                        Object codeValue = responseMap.get(StringDecoder.substring(94,
                                codeValueSeed * 3 % codeValueSeed != 0
                                ? StringDecoder.substring(65, "") : ""));
                        msgCode = String.valueOf(Integer.parseInt("") != 0 ? 1 : ((Integer) codeValue).intValue());
                    } else {
                        int codeValueSeed = StringDecoder.substring();
                        msgCode = responseMap.get(StringDecoder.substring(152,
                                codeValueSeed * 3 % codeValueSeed == 0 ? ""
                                : StringDecoder.substring(71,
                                ""))).toString().trim();
                    }
                    messageText = AssetsSingleton.getSharedInstance().getDisaplaybleMessage(getApplicationContext(), msgCode, language);
                    int paramsSeed = StringDecoder.substring();
                    if (responseMap.containsKey(StringDecoder.substring(245,
                            paramsSeed * 2 % paramsSeed == 0 ? ""
                            : StringDecoder.substring(68, ""))) && messageText != null) {
                        int placeholderSeed = StringDecoder.substring();
                        if (messageText.contains(StringDecoder.substring(-43,
                                placeholderSeed * 4 % placeholderSeed != 0
                                ? StringDecoder.substring(117,
                                "")
                                : ""))) {
                            int paramsValueSeed = StringDecoder.substring();
                            messageText = AssetsSingleton.getDynamicMessageText(messageText,
                                    responseMap.get(StringDecoder.substring(9,
                                    paramsValueSeed * 3 % paramsValueSeed == 0 ? ""
                                    : StringDecoder.replace("", 34))));
                        }
                    }
                }
            } catch (ClassCastException ex) {
                int base;
                MCSLogger errorLogger;
                int step;
                int offset;
                if (Integer.parseInt("") != 0) {
                    base = 0;
                    errorLogger = null;
                    step = 15;
                    offset = 0;
                } else {
                    errorLogger = this.logger;
                    base = 98;
                    offset = -65;
                    step = 11;
                }
                int divisor;
                int keyIndex;
                if (step != 0) {
                    divisor = StringDecoder.substring();
                    keyIndex = base + offset;
                    logSeed = divisor;
                } else {
                    divisor = 1;
                    keyIndex = 1;
                }
                errorLogger.error(StringDecoder.substring(keyIndex,
                        logSeed * 4 % divisor == 0 ? ""
                        : StringDecoder.replace("", 7)),
                        ex.getMessage());
            }
        }

        if (TextUtils.isEmpty(messageText)) {
            messageText = getString(R.string.app_global_serverUnreachable_text);
        }

        return messageText;
    }

    /**
     * gets the value of op-id
     *
     * @param responseMap
     * @return String
     */
    public String getOpId(Map<String, Object> responseMap) {
        int opIdSeed = StringDecoder.replace();
        String opid = "";
        if (isKeyValueExist(responseMap,
                StringDecoder.replace(opIdSeed * 4 % opIdSeed == 0 ? ""
                : StringDecoder.replace("", 97), 6))) {
            int opIdValueSeed = StringDecoder.replace();
            opid = responseMap.get(StringDecoder.replace(opIdValueSeed * 3 % opIdValueSeed == 0 ? ""
                    : StringDecoder.substring(47, ""), 90)).toString();
        }
        return opid;
    }

    /**
     * gets the contentProvider cursor of a user
     *
     * @return Cursor
     */
    public Cursor getPasscodeQueryCursor() {
        // Fills the four projection columns, then queries the passcode provider for the current subscriber
        String[] projection = new String[4];
        String userGuardText = "";
        int guard = Integer.parseInt("");
        int resolverStep = 13;
        int column = 0;
        String fallbackText = "";
        Uri uri = null;
        int fourthSeed = 1;
        String firstGuardText;
        int firstStep;
        int firstBase;
        String[] target;
        int firstIndex;
        if (guard != 0) {
            firstGuardText = "";
            firstStep = 13;
            firstBase = 0;
            target = null;
            firstIndex = 1;
        } else {
            firstBase = 23;
            firstStep = 11;
            target = projection;
            firstIndex = 0;
            firstGuardText = "";
        }
        int builderStep = 5;
        int firstKey;
        if (firstStep != 0) {
            firstKey = firstBase + 5;
            firstGuardText = "";
        } else {
            firstKey = 1;
        }
        int firstSeed;
        int firstDivisor;
        int firstFactor;
        if (Integer.parseInt(firstGuardText) != 0) {
            firstSeed = 1;
            firstDivisor = 1;
            firstFactor = 1;
        } else {
            firstSeed = StringDecoder.substring();
            firstFactor = 4;
            firstDivisor = firstSeed;
        }
        String firstColumn = StringDecoder.substring(firstKey,
                firstSeed * firstFactor % firstDivisor == 0 ? ""
                : StringDecoder.substring(80, ""));
        int secondGuard = Integer.parseInt("");
        int queryStep = 10;
        String secondGuardText;
        int secondStep;
        if (secondGuard != 0) {
            secondGuardText = "";
            secondStep = 10;
        } else {
            target[firstIndex] = firstColumn;
            secondStep = 12;
            target = projection;
            secondGuardText = "";
            column = 1;
        }
        if (secondStep != 0) {
            secondGuardText = "";
        } else {
            column = 1;
        }
        int secondSeed;
        int secondDivisor;
        int secondFactor;
        if (Integer.parseInt(secondGuardText) != 0) {
            secondSeed = 1;
            secondDivisor = 1;
            secondFactor = 1;
        } else {
            secondSeed = StringDecoder.substring();
            secondDivisor = secondSeed;
            secondFactor = 2;
        }
        String secondColumn = StringDecoder.substring(4,
                secondSeed * secondFactor % secondDivisor != 0 ? StringDecoder.replace("", 35)
                : "");
        String thirdGuardText;
        int thirdStep;
        if (Integer.parseInt("") != 0) {
            thirdGuardText = "";
            thirdStep = 9;
        } else {
            target[column] = secondColumn;
            thirdStep = 7;
            target = projection;
            thirdGuardText = "";
            column = 2;
        }
        int thirdGuard = Integer.parseInt(thirdStep != 0 ? "" : thirdGuardText);
        int fourthFactor = 3;
        int thirdSeed;
        int thirdDivisor;
        int thirdFactor;
        if (thirdGuard != 0) {
            thirdSeed = 1;
            thirdDivisor = 1;
            thirdFactor = 1;
        } else {
            thirdSeed = StringDecoder.substring();
            thirdDivisor = thirdSeed;
            thirdFactor = 3;
        }
        String thirdColumn = StringDecoder.substring(5,
                thirdSeed * thirdFactor % thirdDivisor != 0 ? StringDecoder.replace("", 93)
                : "");
        String fourthGuardText;
        int fourthStep;
        if (Integer.parseInt("") != 0) {
            fourthGuardText = "";
            fourthStep = 10;
        } else {
            target[column] = thirdColumn;
            target = projection;
            column = 3;
            fourthGuardText = "";
            fourthStep = 9;
        }
        int fourthDivisor;
        if (Integer.parseInt(fourthStep != 0 ? "" : fourthGuardText) != 0) {
            fourthDivisor = 1;
            fourthFactor = 1;
        } else {
            fourthSeed = StringDecoder.substring();
            fourthDivisor = fourthSeed;
        }
        String fourthColumn = StringDecoder.substring(39,
                fourthSeed * fourthFactor % fourthDivisor == 0 ? "" : StringDecoder.replace("", 88));
        String resolverGuardText;
        Fragment owner;
        if (Integer.parseInt("") != 0) {
            resolverGuardText = "";
            owner = null;
            projection = null;
        } else {
            target[column] = fourthColumn;
            resolverStep = 6;
            owner = this;
            resolverGuardText = "";
        }
        ContentResolver contentResolver;
        StringBuilder uriBuilder;
        if (resolverStep != 0) {
            contentResolver = owner.getActivity().getContentResolver();
            uriBuilder = new StringBuilder();
            resolverGuardText = "";
        } else {
            uriBuilder = null;
            contentResolver = null;
        }
        String uriSuffix;
        if (Integer.parseInt(resolverGuardText) != 0) {
            fallbackText = resolverGuardText;
            uriSuffix = null;
        } else {
            uriBuilder.append(PasscodeProvider.CONTENT_URI);
            uriSuffix = "";
            builderStep = 9;
        }
        Fragment userOwner;
        if (builderStep != 0) {
            uriBuilder.append(uriSuffix);
            userOwner = this;
        } else {
            userGuardText = fallbackText;
            userOwner = null;
        }
        String subscriberCredentials;
        if (Integer.parseInt(userGuardText) != 0) {
            queryStep = 15;
            subscriberCredentials = null;
        } else {
            subscriberCredentials = MCSUserModel.getSharedInstance(userOwner.getContext()).getUniqueSubscriberCredentials();
        }
        return contentResolver.query(queryStep != 0 ? Uri.parse(uriBuilder.append(subscriberCredentials).toString()) : uri, projection, null, null, null);
    }

    /**
     * gets the pending fee payment Applications
     *
     * @param activity
     * @param dcsCallBack
     * @return
     */
    public DcsServicesUtilsController getPendingDcsApplications(Activity activity, DcsServicesCallBack dcsCallBack) {
        DcsServicesUtilsController controller = null;
        try {
            controller = DcsManager.getInstance().getDcsPendingApplications(activity, dcsCallBack);
        } catch (IOException e) {
            controller = null;
        }
        return controller;
    }

    /**
     * prepares the play store alert listener
     *
     * @param context
     * @return DialogClickListener
     */
    public DialogClickListener getPlayStoreAlert(Context context) {
        DialogClickListener googleAlertListener = null;
        try {
            googleAlertListener = new PlayStoreAlertListener(this, context);
        } catch (IOException e) {
            googleAlertListener = null;
        }
        return googleAlertListener;
    }

    /**
     * prepares the primary device registration data
     *
     * @return Map
     */
    public Map<String, Object> getPrimaryDevicePostData() {
        int sdkTemper = 1;
        int[] isSdkTampered = new int[1];
        String dataGuardText = "";
        int guard = Integer.parseInt("");
        String fallbackText = "";
        int index = 0;
        String missingDeviceId = null;
        int step;
        String bitmapGuardText;
        int tamperValue;
        int[] flags;
        if (guard != 0) {
            step = 12;
            bitmapGuardText = "";
            tamperValue = 0;
            flags = null;
            index = 1;
        } else {
            step = 8;
            flags = isSdkTampered;
            tamperValue = 8;
            bitmapGuardText = "";
        }
        if (step != 0) {
            flags[index] = tamperValue;
            sdkTemper = OnDotApiUtils.getBitmapValue(isSdkTampered);
            bitmapGuardText = "";
        }
        int mapStep;
        Map jailBreakData;
        if (Integer.parseInt(bitmapGuardText) != 0) {
            mapStep = 11;
            jailBreakData = null;
            fallbackText = bitmapGuardText;
        } else {
            jailBreakData = new HashMap<>();
            mapStep = 15;
        }
        Map msgBdyDictionary;
        if (mapStep != 0) {
            Map bodyData = new HashMap<>();
            msgBdyDictionary = jailBreakData;
            jailBreakData = bodyData;
        } else {
            dataGuardText = fallbackText;
            msgBdyDictionary = null;
        }
        int deviceStep;
        if (Integer.parseInt(dataGuardText) != 0) {
            deviceStep = 10;
            jailBreakData = null;
        } else {
            deviceStep = 5;
        }
        final String deviceId = deviceStep != 0 ? OnDotApiUtils.getDeviceUniqueId(getContext()) : missingDeviceId;
        Map appDeviceID = new HashMap<>();
        int deviceIdSeed = StringDecoder.replace();
        appDeviceID.put(StringDecoder.replace(deviceIdSeed * 2 % deviceIdSeed == 0 ? ""
                : StringDecoder.substring(73, ""), 3), deviceId);
        int appTokenSeed = StringDecoder.replace();
        appDeviceID.put(StringDecoder.replace(appTokenSeed * 3 % appTokenSeed != 0
                ? StringDecoder.replace("", 105) : "", 159),
                CardAppDeploymentConfigManager.getInstance().getCardAppDeploymentConfiguration().getAppToken());
        int deviceDataSeed = StringDecoder.replace();
        jailBreakData.put(StringDecoder.replace(deviceDataSeed * 4 % deviceDataSeed != 0
                ? StringDecoder.substring(113, "") : "", 158), appDeviceID);
        int tamperSeed = StringDecoder.replace();
        msgBdyDictionary.put(StringDecoder.replace(tamperSeed * 4 % tamperSeed == 0 ? ""
                : StringDecoder.substring(67, ""), 107), sdkTemper);
        int bodySeed = StringDecoder.replace();
        msgBdyDictionary.put(StringDecoder.replace(bodySeed * 3 % bodySeed != 0
                ? StringDecoder.replace("", 36) : "", 5), jailBreakData);
        return msgBdyDictionary;
    }

    /**
     * gets the processor name
     *
     * @return
     */
    public String getProcessorName() {
        Context activity = getActivity();
        int nameSeed;
        int nameFactor;
        int nameDivisor;
        if (Integer.parseInt("") != 0) {
            nameSeed = 1;
            nameFactor = 1;
            nameDivisor = 1;
        } else {
            nameSeed = StringDecoder.replace();
            nameFactor = 2;
            nameDivisor = nameSeed;
        }
        String fileKeyText;
        if (nameSeed * nameFactor % nameDivisor == 0) {
            fileKeyText = "";
        } else {
            fileKeyText = StringDecoder.replace("", 3);
        }
        SharedPreferences Key = activity.getSharedPreferences(Integer.parseInt("") == 0
                ? StringDecoder.replace(fileKeyText, 5) : fileKeyText, 0);
        int processorSeed = StringDecoder.replace();
        return Key.getString(StringDecoder.replace(processorSeed * 5 % processorSeed != 0
                ? StringDecoder.replace("", 73)
                : "", 22), "");
    }

    /**
     * gets the resources
     *
     * @return Resources
     */
    public Resources getResources1() {
        try {
            return res == null ? res = new Res(super.getResources(), getApplicationContext()) : res;
        } catch (Exception e) {
            return super.getResources();
        }
    }

    /**
     * gets the response data
     *
     * @param responseMap
     * @return Map
     */
    public Map<String, Object> getResponseData(Map<String, Object> responseMap) {
        if (responseMap == null)
            return responseMap;
        int dataSeed = StringDecoder.substring();
        Object data = responseMap.get(StringDecoder.substring(5,
                dataSeed * 5 % dataSeed == 0 ? ""
                : StringDecoder.substring(67,
                "")));
        return data instanceof Map ? (Map<String, Object>) data : null;
    }

    public StartActivityForResultWrapper getStartActivityForResultWrapper() {
        return startActivityForResultWrapper;
    }

}
