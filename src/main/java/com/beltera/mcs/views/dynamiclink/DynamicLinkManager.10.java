package com.beltera.mcs.views.dynamiclink;

import android.content.Context;
import android.os.Handler;
import com.google.firebase.messaging.RemoteMessage;
import com.beltera.mcs.api.MCSApiHandler;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.utils.OndotJSONUtils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * DynamicLinkManager: Manages dynamic link state and operations
 */
public class DynamicLinkManager {

    private MCSApiHandler apiHandler;

    private RemoteMessage remoteMessage;

    private Object currentDynamicView;

    private DynamicLinkListCompleteListener listCompleteListener;

    private String currentPageId = "";
    private String cachedOpId = null;
    private String ssoPayload = null;
    boolean isProcessing = false;

    private boolean cardHubInitializationSuccess = false;

    private boolean cdFragmentActive = false;

    /**
     * Reads the first entry of the update-key response and passes its fields
     * on to the dynamic view details.
     */
    public void handleUpdateKeyResponse(String response) {
        if (response != null && !response.isEmpty()) {
            String emptyText = "";
            int flag = Integer.parseInt("");
            String fallbackText = "";
            int step;
            String stepText;
            if (flag != 0) {
                step = 9;
                stepText = "";
            } else {
                stepText = "";
                step = 5;
            }
            if (step != 0) {
                stepText = "";
            }
            int nextStep;
            if (Integer.parseInt(stepText) != 0) {
                nextStep = 5;
                fallbackText = stepText;
            } else {
                nextStep = 12;
            }
            Integer.parseInt(nextStep == 0 ? fallbackText : emptyText);
            String infoText = null;
            String actionType = null;
            String action;
            String bid;
            String ctaAction;
            String customParams;
            String message = null;
            String screenShape = null;
            String amountText = null;
            parse: {
                // values already read, restored if parsing fails part way
                String savedAction = null;
                String savedBid = null;
                String savedCtaAction = null;
                String savedCustomParams = null;
                try {
                    savedAction = null;
                    actionType = null;
                    savedBid = null;
                    savedCtaAction = null;
                    savedCustomParams = null;
                    message = null;
                    screenShape = null;
                    amountText = null;
                    ArrayList list = (ArrayList) OndotJSONUtils.toList(new JSONArray(response));
                    Map map;
                    if (list != null && !list.isEmpty()) {
                        map = (Map) list.get(0);
                    } else {
                        map = null;
                    }
                    if (map != null) {
                        int keySeed = StringDecoder.replace();
                        if (map.containsKey(StringDecoder.replace(keySeed * 2 % keySeed == 0 ? ""
                                : StringDecoder.replace("", 83), 58))) {
                            int checkSeed = StringDecoder.replace();
                            if (map.get(StringDecoder.replace(checkSeed * 4 % checkSeed != 0
                                    ? StringDecoder.replace("", 104) : "", 6)) != null) {
                                int valueSeed = StringDecoder.replace();
                                action = map.get(StringDecoder.replace(valueSeed * 5 % valueSeed == 0 ? ""
                                        : StringDecoder.replace("", 93), 148)).toString();
                            } else {
                                action = null;
                            }
                        } else {
                            action = null;
                        }
                    } else {
                        action = null;
                    }
                    if (map != null) {
                        savedAction = action;
                        int keySeed = StringDecoder.replace();
                        if (map.containsKey(StringDecoder.replace(keySeed * 3 % keySeed == 0
                                ? ""
                                : StringDecoder.replace("", 51),
                                -8))) {
                            int checkSeed = StringDecoder.replace();
                            if (map.get(StringDecoder.replace(checkSeed * 4 % checkSeed == 0 ? ""
                                    : StringDecoder.substring(60, ""), 137)) != null) {
                                int valueSeed = StringDecoder.replace();
                                bid = map.get(StringDecoder.replace(valueSeed * 3 % valueSeed == 0
                                        ? ""
                                        : StringDecoder.substring(107, ""),
                                        38)).toString();
                                savedAction = null;
                            } else {
                                savedAction = null;
                                bid = null;
                            }
                        } else {
                            savedAction = null;
                            bid = null;
                        }
                    } else {
                        savedAction = null;
                        bid = null;
                    }
                    if (map != null) {
                        savedAction = action;
                        savedBid = bid;
                        int keySeed = StringDecoder.replace();
                        if (map.containsKey(StringDecoder.replace(keySeed * 2 % keySeed == 0 ? ""
                                : StringDecoder.substring(74, ""),
                                6))) {
                            int checkSeed = StringDecoder.replace();
                            if (map.get(StringDecoder.replace(checkSeed * 3 % checkSeed != 0
                                    ? StringDecoder.substring(92,
                                    "") : "", 5)) != null) {
                                int valueSeed = StringDecoder.replace();
                                customParams = map.get(StringDecoder.replace(valueSeed * 2 % valueSeed != 0
                                        ? StringDecoder.replace("", 35) : "", 159))
                                        .toString();
                                savedAction = null;
                                savedBid = null;
                            } else {
                                savedAction = null;
                                savedBid = null;
                                customParams = null;
                            }
                        } else {
                            savedAction = null;
                            savedBid = null;
                            customParams = null;
                        }
                    } else {
                        savedAction = null;
                        savedBid = null;
                        customParams = null;
                    }
                    ctaActionLookup: {
                        if (map != null) {
                            savedAction = action;
                            savedBid = bid;
                            savedCustomParams = customParams;
                            int keySeed = StringDecoder.replace();
                            if (map.containsKey(StringDecoder.replace(keySeed * 4 % keySeed == 0
                                    ? ""
                                    : StringDecoder.replace("", 109),
                                    1271))) {
                                int checkSeed = StringDecoder.replace();
                                if (map.get(StringDecoder.replace(checkSeed * 2 % checkSeed != 0
                                        ? StringDecoder.replace("",
                                        61) : "", 4)) != null) {
                                    int valueSeed = StringDecoder.replace();
                                    ctaAction = map.get(StringDecoder.replace(valueSeed * 2 % valueSeed == 0
                                            ? ""
                                            : StringDecoder.replace("", 92), 42))
                                            .toString();
                                    savedAction = null;
                                    savedBid = null;
                                    savedCustomParams = null;
                                    break ctaActionLookup;
                                }
                            }
                        }
                        savedAction = null;
                        savedBid = null;
                        savedCustomParams = null;
                        ctaAction = null;
                    }
                    actionTypeLookup: {
                        if (map != null) {
                            savedAction = action;
                            savedBid = bid;
                            savedCtaAction = ctaAction;
                            savedCustomParams = customParams;
                            int keySeed = StringDecoder.replace();
                            if (map.containsKey(StringDecoder.replace(keySeed * 5 % keySeed != 0
                                    ? StringDecoder.substring(27, "") : "",
                                    329))) {
                                int checkSeed = StringDecoder.replace();
                                if (map.get(StringDecoder.replace(checkSeed * 2 % checkSeed != 0
                                        ? StringDecoder.substring(95,
                                        "") : "", 8)) != null) {
                                    int valueSeed = StringDecoder.replace();
                                    actionType = map.get(StringDecoder.replace(valueSeed * 5 % valueSeed == 0
                                            ? "" : StringDecoder.substring(40, ""), 5))
                                            .toString();
                                    savedAction = null;
                                    savedBid = null;
                                    savedCtaAction = null;
                                    savedCustomParams = null;
                                    break actionTypeLookup;
                                }
                            }
                        }
                        savedAction = null;
                        savedBid = null;
                        savedCtaAction = null;
                        savedCustomParams = null;
                        actionType = null;
                    }
                    if (map != null) {
                        savedAction = action;
                        savedBid = bid;
                        savedCtaAction = ctaAction;
                        savedCustomParams = customParams;
                        int keySeed = StringDecoder.replace();
                        if (map.containsKey(StringDecoder.replace(keySeed * 2 % keySeed == 0 ? ""
                                : StringDecoder.replace("", 29), 45))) {
                            int checkSeed = StringDecoder.replace();
                            if (map.get(StringDecoder.replace(checkSeed * 3 % checkSeed == 0 ? ""
                                    : StringDecoder.substring(115,
                                    ""), -61)) != null) {
                                int valueSeed = StringDecoder.replace();
                                Iterator iterator = ((List) map.get(StringDecoder.replace(valueSeed * 5
                                        % valueSeed != 0
                                        ? StringDecoder.replace("",
                                        75) : "", 6))).iterator();
                                message = null;
                                screenShape = null;
                                amountText = null;
                                while (iterator.hasNext()) {
                                    Object entry = iterator.next();
                                    if (entry instanceof Map) {
                                        HashMap entryMap = (HashMap) entry;
                                        int shapeSeed = StringDecoder.replace();
                                        if (entryMap.containsKey(StringDecoder.replace(shapeSeed * 4 % shapeSeed == 0
                                                ? ""
                                                : StringDecoder.substring(91, ""),
                                                90))) {
                                            int entryCheckSeed = StringDecoder.replace();
                                            if (entryMap.get(StringDecoder.replace(entryCheckSeed * 3 % entryCheckSeed == 0
                                                    ? "" : StringDecoder.substring(56, ""),
                                                    54)) != null) {
                                                DynamicLinkManager instance = getInstance();
                                                Context context = getAppContext();
                                                int entryValueSeed = StringDecoder.replace();
                                                screenShape = instance.getLabelFromLocalisedString(context,
                                                        (String) entryMap.get(StringDecoder.replace(entryValueSeed * 3
                                                        % entryValueSeed == 0 ? ""
                                                        : StringDecoder.replace("", 20), 45)));
                                            }
                                            continue;
                                        }
                                        int infoSeed = StringDecoder.replace();
                                        if (entryMap.containsKey(StringDecoder.replace(infoSeed * 3 % infoSeed != 0
                                                ? StringDecoder.substring(69, "")
                                                : "", 6))) {
                                            int entryCheckSeed = StringDecoder.replace();
                                            if (entryMap.get(StringDecoder.replace(entryCheckSeed * 2 % entryCheckSeed != 0
                                                    ? StringDecoder.substring(11,
                                                    "") : "", 765))
                                                    != null) {
                                                DynamicLinkManager instance = getInstance();
                                                Context context = getAppContext();
                                                int entryValueSeed = StringDecoder.replace();
                                                infoText = instance.getLabelFromLocalisedString(context,
                                                        (String) entryMap.get(StringDecoder.replace(entryValueSeed * 3
                                                        % entryValueSeed == 0 ? ""
                                                        : StringDecoder.substring(71,
                                                        ""), 3)));
                                            }
                                            continue;
                                        }
                                        int messageSeed = StringDecoder.replace();
                                        if (entryMap.containsKey(StringDecoder.replace(messageSeed * 5 % messageSeed != 0
                                                ? StringDecoder.replace("", 55) : "", 203))) {
                                            int entryCheckSeed = StringDecoder.replace();
                                            if (entryMap.get(StringDecoder.replace(entryCheckSeed * 2 % entryCheckSeed != 0
                                                    ? StringDecoder.substring(122,
                                                    "") : "", 273)) != null) {
                                                DynamicLinkManager instance = getInstance();
                                                Context context = getAppContext();
                                                int entryValueSeed = StringDecoder.replace();
                                                message = instance.getLabelFromLocalisedString(context,
                                                        (String) entryMap.get(StringDecoder.replace(entryValueSeed * 5
                                                        % entryValueSeed == 0 ? ""
                                                        : StringDecoder.replace("", 18), 33)));
                                            }
                                            continue;
                                        }
                                        int amountSeed = StringDecoder.replace();
                                        if (entryMap.containsKey(StringDecoder.replace(amountSeed * 4 % amountSeed == 0
                                                ? ""
                                                : StringDecoder.substring(38, ""), 149))) {
                                            int entryCheckSeed = StringDecoder.replace();
                                            if (entryMap.get(StringDecoder.replace(entryCheckSeed * 5 % entryCheckSeed != 0
                                                    ? StringDecoder.replace("", 58) : "", 36))
                                                    != null) {
                                                DynamicLinkManager instance = getInstance();
                                                Context context = getAppContext();
                                                int entryValueSeed = StringDecoder.replace();
                                                amountText = instance.getLabelFromLocalisedString(context,
                                                        (String) entryMap.get(StringDecoder.replace(entryValueSeed * 5
                                                        % entryValueSeed != 0
                                                        ? StringDecoder.substring(17, "       ")
                                                        : "", 203)));
                                            }
                                        }
                                    }
                                }
                                break parse;
                            }
                        }
                    }
                    screenShape = null;
                    infoText = null;
                    message = null;
                    amountText = null;
                } catch (Exception e) {
                    action = savedAction;
                    bid = savedBid;
                    ctaAction = savedCtaAction;
                    customParams = savedCustomParams;
                    e.getMessage();
                }
            }
            updateDynamicViewDetails(action, bid, customParams, ctaAction, screenShape, infoText, message,
                    amountText, actionType);
        }
    }

    public synchronized void initialize() {
        int seed;
        int divisor;
        int shift;
        if (Integer.parseInt("") != 0) {
            seed = 1;
            divisor = 1;
            shift = 1;
        } else {
            seed = StringDecoder.substring();
            shift = -37;
            divisor = seed;
        }
        String logMessage = StringDecoder.substring(shift,
                seed * 3 % divisor == 0 ? ""
                : StringDecoder.replace("", 124));
        String flagText = "";
        int flag = Integer.parseInt("");
        Runnable runnable = null;
        int step;
        DynamicLinkManager manager;
        if (flag != 0) {
            step = 11;
            manager = null;
        } else {
            DynamicLinkLogger.printDynamicLinkLogs(logMessage);
            flagText = "";
            step = 15;
            manager = this;
        }
        if (step != 0) {
            manager.isProcessing = false;
            flagText = "";
            manager = this;
        }
        if (Integer.parseInt(flagText) == 0) {
            manager.cachedOpId = null;
            manager = this;
        }
        manager.setCardHubInitialization(false);
        String intentData = getStoredPayload();
        int nextStep;
        Handler handler;
        if (Integer.parseInt("") != 0) {
            nextStep = 12;
            intentData = null;
            handler = null;
        } else {
            handler = getMainHandler();
            nextStep = 10;
        }
        if (nextStep != 0) {
            DynamicLinkManager target = this;
            String payload = intentData;
            runnable = () -> target.handleInitialLink(payload);
        }
        handler.postDelayed(runnable, 0L);
    }

    public boolean isCDFragmentActive() {
        return cdFragmentActive;
    }

    public boolean isCardHubInitializationSuccess() {
        return cardHubInitializationSuccess;
    }

    /**
     * A dialog is available when the action carries a description and a positive button label.
     */
    public boolean isDynamicLinkDialogAvailable(DynamicLinkAction action) {
        return action != null && action.getDynamicLinkShowDialog() != null
                && action.getDynamicLinkShowDialog().getActionDescription() != null
                && !action.getDynamicLinkShowDialog().getActionDescription().isEmpty()
                && action.getDynamicLinkShowDialog().getActionPositiveButtonLabel() != null
                && !action.getDynamicLinkShowDialog().getActionPositiveButtonLabel().isEmpty();
    }

    public boolean isKeyValueExist(Map<String, Object> map, String key) {
        return map != null && map.containsKey(key) && map.get(key) != null;
    }

    public boolean isSuccessResponse(String apiResponse) {
        Map<String, Object> responseMap = getResponseMap(apiResponse);
        if (responseMap != null) {
            int seed = StringDecoder.replace();
            Map resultMap = (Map) responseMap.get(StringDecoder.replace(seed * 4 % seed != 0
                    ? StringDecoder.substring(36, "")
                    : "", 21));
            if (resultMap != null) {
                int keySeed = StringDecoder.replace();
                if (resultMap.containsKey(StringDecoder.replace(keySeed * 3 % keySeed != 0
                        ? StringDecoder.substring(108,
                        "")
                        : "", 12))) {
                    int valueSeed = StringDecoder.replace();
                    Object resultObj = resultMap.get(StringDecoder.replace(valueSeed * 3 % valueSeed == 0 ? ""
                            : StringDecoder.replace("", 67),
                            -26));
                    int flag = Integer.parseInt("");
                    boolean success = true;
                    String resultStr;
                    int compareSeed;
                    if (flag != 0) {
                        resultStr = null;
                        compareSeed = 1;
                    } else {
                        resultStr = resultObj.toString();
                        compareSeed = StringDecoder.replace();
                    }
                    if (resultStr.equalsIgnoreCase(StringDecoder.replace(compareSeed * 4 % compareSeed != 0
                            ? StringDecoder.replace("", 32) : "", 4))) {
                        return success;
                    }
                }
            }
            int logSeed = StringDecoder.replace();
            StringDecoder.replace(logSeed * 4 % logSeed != 0
                    ? StringDecoder.substring(40,
                    "") : "", 188);
        } else {
            int logSeed = StringDecoder.replace();
            StringDecoder.replace(logSeed * 3 % logSeed == 0 ? ""
                    : StringDecoder.replace("", 101), 1683);
        }
        return false;
    }
}
