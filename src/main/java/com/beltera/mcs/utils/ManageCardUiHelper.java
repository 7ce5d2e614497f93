/*
 * Decides whether the manage-card section and each of its rows should be shown: wallet,
 * card-free-cash, controls and alerts, replace card, report lost/stolen, set PIN, shared users and
 * travel plan. A single instance holds the Activity and root view given to
 * initManageCardUiSection; the feature checks and populate methods read those fields, so init must
 * come first, and cleanUp clears them. Every populate method hides its separator, asks
 * DynamicLinkUiHandler whether a StringDecoder-built key is among the card's dynamic link
 * sections, and shows the separator only when that row's own condition also holds. Last, it passes
 * the link flag, layout and separator to addRemoveStaticElement. Row conditions combine
 * SystemConfig and CardSupportedConfig flags, ClickToCallManager settings, and capability bits the
 * card reports, matched against device details by anyFlagSet.
 */
package com.beltera.mcs.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltera.mcs.R;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.model.OndotCard;
import com.beltera.mcs.model.clicktocall.ClickToCallModel;
import com.beltera.mcs.views.clicktocall.ClickToCallManager;
import com.beltera.mcs.views.dynamiclink.uicomponent.DynamicLinkUiHandler;
import com.beltera.mcs.views.travelplan.SharedCardUser;
import com.beltera.mcs.views.travelplan.TravelPlanUtility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// Feature keys and capability names are decoded at runtime; the seed values only select the decoder input.
public class ManageCardUiHelper {

    /**
     * Created lazily by getInstance and shared by all callers, so the activity and root view below
     * are shared state for whoever last called initManageCardUiSection.
     */
    private static ManageCardUiHelper instance = null;
    /**
     * Source for config lookups, click-to-call checks and string resources. It is set only by
     * initManageCardUiSection and nulled by cleanUp.
     */
    private Activity activity;
    /**
     * Read only by populateControlAndAlertsUi, to find the preference icon and title views inside
     * the manage-card section.
     */
    private View rootView;

    // Builds a capability-name to bit map from the device details and checks whether any of the given capabilities is set.
    private static boolean anyFlagSet(int authCapability, List<?> deviceDetailsList, String... flagsToBeChecked) {
        // Any NullPointerException while reading device maps, such as a missing key whose get
        // returns null before toString, ends the scan with false. Other exceptions are not caught
        // here.
        try {
            // Keys are capability names and values are the bit values passed to isFlagSet. A later
            // device with the same name overwrites the earlier entry.
            HashMap<String ,Integer> capabilitiesMap = new HashMap<>();
            // A null or empty device list skips all flag checks and falls through to false.
            if(deviceDetailsList!=null) {
                if (!deviceDetailsList.isEmpty()) {

                    // Unchecked cast: every element must really be a Map<String, Object>,
                    // otherwise iteration throws ClassCastException, which the catch below does
                    // not handle.
                    for (Map<String, Object> device : (List<Map<String, Object>>) deviceDetailsList) {

                        int typeSeed = StringDecoder.replace();
                        // The device field read here picks how the value is parsed: the first
                        // branch tolerates decimal text, and the else branch needs plain integer
                        // text.
                        if ((device.get(StringDecoder.replace(typeSeed * 5 % typeSeed == 0 ? ""
                                : StringDecoder.replace("", 84), 1927))).toString().contains("")) {
                            int valueSeed = StringDecoder.replace();
                            // The value is parsed as a double and cast to int, which truncates
                            // toward zero; for example "4.0" gives 4 and "4.9" also gives 4.
                            int keyValue = (int) (Double.parseDouble(device.get(StringDecoder.replace(valueSeed * 4 % valueSeed == 0 ? ""
                                    : StringDecoder.substring(81, ""), 43)).toString()));
                            int nameSeed = StringDecoder.replace();
                            // Stores the truncated value under the device's capability name. A
                            // null name field throws NullPointerException and returns false.
                            capabilitiesMap.put(device.get(StringDecoder.replace(nameSeed * 4 % nameSeed != 0
                                    ? StringDecoder.substring(36, "") : "", 39)).toString(), (Integer) keyValue);
                        } else {
                            int nameSeed = StringDecoder.replace();
                            // Reads the capability name first, so a missing name field fails
                            // before the value is parsed.
                            String capabilityName = device.get(StringDecoder.replace(nameSeed * 3 % nameSeed != 0
                                    ? StringDecoder.replace("", 85) : "", 3233)).toString();
                            int valueSeed = StringDecoder.replace();
                            // Integer.valueOf needs whole-number text here; a value like "4.0"
                            // throws NumberFormatException, which is not caught and reaches the
                            // caller.
                            capabilitiesMap.put(capabilityName, Integer.valueOf(device.get(StringDecoder.replace(valueSeed * 4 % valueSeed != 0
                                    ? StringDecoder.replace("", 112) : "", 26)).toString()));
                        }

                    }

                    // Flags are tried in array order and the first set flag returns true. Names
                    // absent from the map are skipped instead of counting as unset bits.
                    for (String flag : flagsToBeChecked) {

                        if (capabilitiesMap.get(flag) != null) {
                            // The bit test itself is delegated to isFlagSet, with the card's
                            // capability value and the bit value stored for this capability name.
                            if (OnDotApiUtils.isFlagSet(authCapability, capabilitiesMap.get(flag))) {
                                return true;
                            }
                        }

                    }
                }
            }
        } catch (NullPointerException exception) {

        }
        // Reached when the list is null or empty, when no requested flag is set, or after a
        // NullPointerException.
        return false;
    }

    /**
     * Eligible only when a card-supported feature flag is enabled and then a system feature flag
     * is enabled. The system config is fetched and checked only after the card-level check passes.
     */
    private boolean isReplaceCardEligible() {

        int parseResult = Integer.parseInt("");
        boolean isEligible = false;
        SystemConfig systemConfig = null;
        int systemKeyDividend = 256;
        int cardStep;
        int cardKeyDivisor;
        CardSupportedConfig cardSupportedConfig;
        int cardKeyDividend;
        // When the parse result is zero, the card config is fetched and the decoder key becomes
        // 184 / 34 = 5 under integer division (5.41 truncated). In the other branch the config
        // stays null.
        if (parseResult != 0) {
            cardStep = 4;
            cardKeyDivisor = 0;
            cardSupportedConfig = null;
            cardKeyDividend = 256;
        } else {
            cardSupportedConfig = CardSupportedConfig.getSharedInstance(activity);
            cardStep = 11;
            cardKeyDivisor = 34;
            cardKeyDividend = 184;
        }
        int cardSeed;
        int cardKey;
        int cardSeedDivisor;
        // cardStep is 4 or 11 from the branch above, never zero, so the key division and the
        // StringDecoder seed are what reach the decoder.
        if (cardStep != 0) {
            cardKey = cardKeyDividend / cardKeyDivisor;
            cardSeed = StringDecoder.substring();
            cardSeedDivisor = cardSeed;
        } else {
            cardSeed = 1;
            cardSeedDivisor = 1;
            cardKey = 1;
        }
        // The seed expression only chooses which string StringDecoder.substring receives together
        // with the key. The result names the feature asked of CardSupportedConfig.
        if (cardSupportedConfig.isFeatureEnable(StringDecoder.substring(cardKey,
                cardSeed * 3 % cardSeedDivisor == 0 ? ""
                : StringDecoder.substring(43, "")))) {
            int systemStep;
            int systemKeyDivisor;
            // On the zero parse result the system config is fetched and the key becomes 1154 / 231
            // = 4 (4.99 truncated); systemStep is 8 or 15, so it is never zero.
            if (Integer.parseInt("") != 0) {
                systemStep = 8;
                systemKeyDivisor = 256;
            } else {
                systemConfig = SystemConfig.getSharedInstance(activity);
                systemKeyDividend = 1154;
                systemKeyDivisor = 231;
                systemStep = 15;
            }
            int systemKey;
            int systemSeed;
            int systemSeedDivisor;
            if (systemStep != 0) {
                systemKey = systemKeyDividend / systemKeyDivisor;
                systemSeed = StringDecoder.substring();
                systemSeedDivisor = systemSeed;
            } else {
                systemSeed = 1;
                systemSeedDivisor = 1;
                systemKey = 1;
            }
            if (systemConfig.isFeatureEnable(StringDecoder.substring(systemKey,
                    systemSeed * 3 % systemSeedDivisor != 0
                    ? StringDecoder.replace("", 37)
                    : ""))) {
                // isEligible stays false unless both flags passed.
                isEligible = true;
            }
        }
        return isEligible;

    }

    /**
     * All three must hold, checked left to right with short-circuit: click-to-call on for SET_PIN
     * globally, on at card level (called with null as its second argument), and a SET_PIN phone
     * number present in the given model. Nothing is caught here, so exceptions reach the caller.
     */
    private boolean isSetPinClickToCallEnabled(ClickToCallModel clickToCallObj) {

        return ((ClickToCallManager.getInstance().isClickToCallEnabledForFeature(activity,ClickToCallManager.FEATURE_TYPE.SET_PIN)) &&
                (ClickToCallManager.getInstance().isClickToCallEnabledAtCardLevel(activity,null,ClickToCallManager.FEATURE_TYPE.SET_PIN)) &&
                (ClickToCallManager.getInstance().getPhoneNumberForFeature(clickToCallObj,ClickToCallManager.FEATURE_TYPE.SET_PIN)!=null));

    }

    private boolean hasCardControlCapability(OndotCard currentCard, List<Object> deviceDetailsList) {

        // Auth capability is tested first; the alert names are built only when no auth flag
        // matched.
        int authReadCapability = currentCard.getAuthReadCapability();
        // Seven capability names, each produced by StringDecoder.substring from a fixed key and a
        // seed-selected string, then matched against the device details.
        String[] authFlags = new String[7];
        int seed = StringDecoder.substring();
        authFlags[0] = StringDecoder.substring(6,
                seed * 4 % seed != 0 ? StringDecoder.replace("", 23) : "");
        seed = StringDecoder.substring();
        authFlags[1] = StringDecoder.substring(11,
                seed * 5 % seed != 0 ? StringDecoder.replace("", 97) : "");
        seed = StringDecoder.substring();
        authFlags[2] = StringDecoder.substring(93,
                seed * 4 % seed != 0 ? StringDecoder.substring(112, "") : "");
        seed = StringDecoder.substring();
        authFlags[3] = StringDecoder.substring(5,
                seed * 5 % seed == 0 ? "" : StringDecoder.replace("", 121));
        seed = StringDecoder.substring();
        authFlags[4] = StringDecoder.substring(6,
                seed * 2 % seed == 0 ? "" : StringDecoder.replace("", 79));
        seed = StringDecoder.substring();
        authFlags[5] = StringDecoder.substring(52,
                seed * 2 % seed == 0 ? "" : StringDecoder.replace("", 36));
        seed = StringDecoder.substring();
        authFlags[6] = StringDecoder.substring(6,
                seed * 4 % seed == 0 ? "" : StringDecoder.replace("", 36));
        // Returns early as soon as any auth flag is set in the card's auth read capability.
        if (anyFlagSet(authReadCapability, deviceDetailsList, authFlags)) {
            return true;
        }

        // Second chance: the card counts as having control capability if any of seven alert
        // capability names is set in its alert read capability.
        int alertReadCapability = currentCard.getAlertReadCapability();
        String[] alertFlags = new String[7];
        seed = StringDecoder.substring();
        alertFlags[0] = StringDecoder.substring(1071,
                seed * 2 % seed != 0 ? StringDecoder.substring(87, "") : "");
        seed = StringDecoder.substring();
        alertFlags[1] = StringDecoder.substring(153,
                seed * 4 % seed == 0 ? "" : StringDecoder.replace("", 53));
        seed = StringDecoder.substring();
        alertFlags[2] = StringDecoder.substring(-9,
                seed * 2 % seed == 0 ? "" : StringDecoder.replace("", 39));
        seed = StringDecoder.substring();
        alertFlags[3] = StringDecoder.substring(-24,
                seed * 3 % seed == 0 ? "" : StringDecoder.replace("", 107));
        seed = StringDecoder.substring();
        alertFlags[4] = StringDecoder.substring(105,
                seed * 3 % seed == 0 ? "" : StringDecoder.replace("", 23));
        seed = StringDecoder.substring();
        alertFlags[5] = StringDecoder.substring(67,
                seed * 5 % seed != 0 ? StringDecoder.replace("", 110) : "");
        seed = StringDecoder.substring();
        alertFlags[6] = StringDecoder.substring(3,
                seed * 4 % seed != 0 ? StringDecoder.substring(104, "") : "");
        return anyFlagSet(alertReadCapability, deviceDetailsList, alertFlags);

    }

    /**
     * Same two-stage pattern as isReplaceCardEligible: a card-supported flag first, then a system
     * flag, and true only if both are enabled.
     */
    private boolean isControlsFeatureEnabled() {

        int parseResult = Integer.parseInt("");
        int systemStep = 6;
        SystemConfig systemConfig = null;
        boolean isEnabled = false;
        CardSupportedConfig cardSupportedConfig;
        int cardStep;
        int cardKeyFactor;
        int cardKeyMultiplier;
        if (parseResult != 0) {
            cardSupportedConfig = null;
            cardStep = 14;
            cardKeyFactor = 0;
            cardKeyMultiplier = 0;
        } else {
            // On the zero parse result the card key is 37 * 47 = 1739, and cardStep is 6 (14
            // otherwise), so the first key branch below applies.
            cardSupportedConfig = CardSupportedConfig.getSharedInstance(activity);
            cardKeyFactor = 37;
            cardKeyMultiplier = 47;
            cardStep = 6;
        }
        int cardKey;
        int cardSeed;
        if (cardStep != 0) {
            cardKey = cardKeyFactor * cardKeyMultiplier;
            cardSeed = StringDecoder.substring();
        } else {
            cardKey = 1;
            cardSeed = 1;
        }
        if (cardSupportedConfig.isFeatureEnable(StringDecoder.substring(cardKey,
                cardSeed * 4 % cardSeed == 0 ? "" : StringDecoder.replace("", 41)))) {
            int systemKeyDividend;
            int systemKeyDivisor;
            // systemStep starts at 6 and is set to 4 in the other branch, so it is never zero; on
            // the zero parse result the key is 829 / 153 = 5 (5.42 truncated).
            if (Integer.parseInt("") != 0) {
                systemKeyDividend = 256;
                systemKeyDivisor = 256;
                systemStep = 4;
            } else {
                systemConfig = SystemConfig.getSharedInstance(activity);
                systemKeyDividend = 829;
                systemKeyDivisor = 153;
            }
            int systemKey;
            int systemSeed;
            if (systemStep != 0) {
                systemKey = systemKeyDividend / systemKeyDivisor;
                systemSeed = StringDecoder.substring();
            } else {
                systemKey = 1;
                systemSeed = 1;
            }
            if (systemConfig.isFeatureEnable(StringDecoder.substring(systemKey,
                    systemSeed * 5 % systemSeed != 0
                    ? StringDecoder.substring(14, "")
                    : ""))) {
                isEnabled = true;
            }
        }
        return isEnabled;

    }

    /**
     * Needs a system feature flag and a primary value of exactly 0 or 1. For example, primaryValue
     * 2 gives false even when the flag is on, though the flag lookup still runs first.
     */
    private boolean isSystemFeatureAllowed(int primaryValue) {

        int parseResult = Integer.parseInt("");
        SystemConfig systemConfig;
        int seed;
        if (parseResult != 0) {
            systemConfig = null;
            seed = 1;
        } else {
            systemConfig = SystemConfig.getSharedInstance(activity);
            seed = StringDecoder.replace();
        }
        return ((systemConfig.isFeatureEnable(StringDecoder.replace(seed * 3 % seed == 0 ? ""
                : StringDecoder.replace("", 68), 3))) &&
                (primaryValue == 0 || primaryValue == 1));

    }

    /**
     * Finds the click-to-call model for this card in the list, then passes if either lost/stolen
     * or set-PIN click-to-call is fully enabled. A NullPointerException from any step gives false.
     */
    private boolean hasClickToCallForCard(String cardId, List<ClickToCallModel> clickToCallNumbersList) {

        try {

            // The same model object is used by both checks below, so both read phone numbers from
            // the same card entry.
            ClickToCallModel clickToCallObj = ClickToCallManager.getInstance().getClickToCallNumbersForCard(cardId, clickToCallNumbersList);

            return ((isReportLostStolenEnabled(clickToCallObj)) ||
                    (isSetPinClickToCallEnabled(clickToCallObj)));

        } catch (NullPointerException exception){
            return false;
        }
    }

    /**
     * Same three-part test as isSetPinClickToCallEnabled, but for REPORT_CARD_LOST_STOLEN, and it
     * swallows NullPointerException instead of passing it on.
     */
    private boolean isReportLostStolenEnabled(ClickToCallModel clickToCallObj) {

        try {

            return ((ClickToCallManager.getInstance().isClickToCallEnabledForFeature(activity,ClickToCallManager.FEATURE_TYPE.REPORT_CARD_LOST_STOLEN)) &&
                    (ClickToCallManager.getInstance().isClickToCallEnabledAtCardLevel(activity,null,ClickToCallManager.FEATURE_TYPE.REPORT_CARD_LOST_STOLEN)) &&
                    (ClickToCallManager.getInstance().getPhoneNumberForFeature(clickToCallObj,ClickToCallManager.FEATURE_TYPE.REPORT_CARD_LOST_STOLEN)!=null));

        } catch (NullPointerException exception){

        }

        // Reached only after a caught NullPointerException; the normal path returns from inside
        // the try.
        return false;
    }

    /**
     * A single card-supported flag check. On the zero parse result the key is 48 - (-3) = 51; step
     * is 2 or 15, so it is never zero. This flag alone can also enable the report lost/stolen
     * separator.
     */
    private boolean isCardSupportedFeatureEnabled() {

        int keyBase;
        CardSupportedConfig cardSupportedConfig;
        int step;
        int keyOffset;
        if (Integer.parseInt("") != 0) {
            keyBase = 0;
            cardSupportedConfig = null;
            step = 15;
            keyOffset = 0;
        } else {
            cardSupportedConfig = CardSupportedConfig.getSharedInstance(activity);
            keyBase = 48;
            keyOffset = -3;
            step = 2;
        }
        int key;
        int seed;
        if (step != 0) {
            key = keyBase - keyOffset;
            seed = StringDecoder.substring();
        } else {
            key = 1;
            seed = 1;
        }
        return (cardSupportedConfig.isFeatureEnable(StringDecoder.substring(key,
                seed * 4 % seed != 0 ? StringDecoder.substring(43, "")
                : "")));

    }

    /**
     * System flag first, then card-supported flag; both must be enabled. A NullPointerException
     * anywhere leaves the result false.
     */
    private boolean isTravelPlanEnabled() {

        boolean isEnabled = false;
        try {

            int parseResult = Integer.parseInt("");
            int cardStep = 14;
            CardSupportedConfig cardSupportedConfig = null;
            int systemStep;
            int systemKeyBase;
            int systemKeyOffset;
            SystemConfig systemConfig;
            if (parseResult != 0) {
                systemStep = 13;
                systemKeyBase = 0;
                systemKeyOffset = 0;
                systemConfig = null;
            } else {
                // On the zero parse result the system key is 126 + (-98) = 28; systemStep is 13 or
                // 14, so the key branch below is taken.
                systemConfig = SystemConfig.getSharedInstance(activity);
                systemKeyOffset = -98;
                systemKeyBase = 126;
                systemStep = 14;
            }
            int systemSeed;
            int systemKey;
            int systemSeedDivisor;
            if (systemStep != 0) {
                systemSeed = StringDecoder.substring();
                systemKey = systemKeyBase + systemKeyOffset;
                systemSeedDivisor = systemSeed;
            } else {
                systemSeed = 1;
                systemSeedDivisor = 1;
                systemKey = 1;
            }
            if (systemConfig.isFeatureEnable(StringDecoder.substring(systemKey,
                    systemSeed * 4 % systemSeedDivisor != 0 ? StringDecoder.substring(99, "")
                    : ""))) {
                int cardKeyBase;
                int cardKeyOffset;
                // cardStep starts at 14 and may become 9, never zero. On the zero parse result the
                // card key is -17 - 3 = -20.
                if (Integer.parseInt("") != 0) {
                    cardStep = 9;
                    cardKeyBase = 0;
                    cardKeyOffset = 1;
                } else {
                    cardSupportedConfig = CardSupportedConfig.getSharedInstance(activity);
                    cardKeyBase = -17;
                    cardKeyOffset = 3;
                }
                int cardKey;
                int cardSeed;
                if (cardStep != 0) {
                    cardKey = cardKeyBase - cardKeyOffset;
                    cardSeed = StringDecoder.substring();
                } else {
                    cardKey = 1;
                    cardSeed = 1;
                }
                if (cardSupportedConfig.isFeatureEnable(StringDecoder.substring(cardKey,
                        cardSeed * 2 % cardSeed == 0 ? ""
                        : StringDecoder.substring(110, "")))) {
                    isEnabled = true;
                }
            }

        } catch (NullPointerException exception){

        }

        return isEnabled;
    }

    /**
     * Synchronized so concurrent first calls cannot create two instances. The new instance has
     * null activity and root view until initManageCardUiSection runs.
     */
    public static synchronized ManageCardUiHelper getInstance() {
        if (instance == null) {

            instance = new ManageCardUiHelper();
        }

        return instance;
    }

    /**
     * Drops the Activity and View references so the shared instance does not hold on to them. Any
     * later populate or check call needs a fresh initManageCardUiSection first.
     */
    public void cleanUp() {
        try {
            activity = null;
            rootView = null;
        } catch (NullPointerException exception){

        }
    }

    /**
     * True when the card's own eligibility flag is set or card-free-cash is available. A null card
     * throws NullPointerException on the first call and yields false.
     */
    public boolean doShowDigitalWalletSection(OndotCard currentCard, boolean isF2FEligible) {
        try {
            return (currentCard.isPayPalEligible() || isCardFreeCashFeatureAvailable(isF2FEligible));
        } catch (NullPointerException exception){
            return false;
        }
    }

    /**
     * ORs seven checks in order and stops at the first true one. A NullPointerException from an
     * earlier check returns false at once, so later checks that might pass never run.
     */
    public boolean doShowManageCardOption(OndotCard currentCard, List<Object> deviceDetailsList, List<ClickToCallModel> clickToCallModelList) {

        try {

            return (hasCardControlCapability(currentCard, deviceDetailsList) ||
                    isCardSupportedFeatureEnabled() || isControlsFeatureEnabled() ||
                    isReplaceCardEligible() || isSystemFeatureAllowed(currentCard.getPrimary()) ||
                    hasClickToCallForCard(currentCard.getcardId(), clickToCallModelList)||
                    isTravelPlanEnabled());
        } catch (NullPointerException exception){
            return false;
        }
    }

    /**
     * Overwrites any earlier activity and view. It must run before the populate methods, which
     * read both fields without their own setup.
     */
    public void initManageCardUiSection(Activity activity, View manageCardSectionRootView) {
        try {
            this.activity = activity;
            this.rootView = manageCardSectionRootView;

        } catch (NullPointerException exception){

        }
    }

    /**
     * Available only when isF2FEligible is false, then a system flag and then a card-supported
     * flag must both be on. For example, isF2FEligible true returns false without any config
     * lookup.
     */
    public boolean isCardFreeCashFeatureAvailable(boolean isF2FEligible) {

        if (!isF2FEligible) {
            int parseResult = Integer.parseInt("");
            CardSupportedConfig cardSupportedConfig = null;
            SystemConfig systemConfig;
            int systemSeed;
            if (parseResult != 0) {
                systemConfig = null;
                systemSeed = 1;
            } else {
                systemConfig = SystemConfig.getSharedInstance(activity);
                systemSeed = StringDecoder.replace();
            }
            if (systemConfig.isFeatureEnable(StringDecoder.replace(systemSeed * 5 % systemSeed != 0
                    ? StringDecoder.substring(78, "")
                    : "", 9))) {
                int cardSeed;
                // The card config is fetched only after the system flag passes, so a disabled
                // system flag never touches CardSupportedConfig.
                if (Integer.parseInt("") != 0) {
                    cardSeed = 1;
                } else {
                    cardSupportedConfig = CardSupportedConfig.getSharedInstance(activity);
                    cardSeed = StringDecoder.replace();
                }
                if (cardSupportedConfig.isFeatureEnable(StringDecoder.replace(cardSeed * 2 % cardSeed != 0
                        ? StringDecoder.replace("", 103) : "", 1295))) {
                    return true;
                }
            }
        }
        return false;

    }

    /**
     * Separator starts hidden; it is shown only when the dynamic link is present and
     * card-free-cash is available for the given isF2FEligible value.
     */
    public void populateCardFreeCashUi(OndotCard currentCard, LinearLayout cardFreeCashLayout, LinearLayout cardFreeCashSeparator, boolean isF2FEligible) {

        cardFreeCashSeparator.setVisibility(View.GONE);

        int parseResult = Integer.parseInt("");
        int seed = 1;
        int step;
        int key;
        // On the zero parse result the decoder key is 5; step is 9 or 13, so the seed always comes
        // from StringDecoder.substring.
        if (parseResult != 0) {
            step = 13;
            key = 1;
        } else {
            key = 5;
            step = 9;
        }
        if (step != 0) {
            seed = StringDecoder.substring();
        }
        boolean isLinkAvailableOnDynamicPage = DynamicLinkUiHandler.isLinkAvailableInDynamicPage(StringDecoder.substring(key,
                seed * 2 % seed == 0 ? "" : StringDecoder.replace("", 48)), currentCard.getDynamicLinkSections());

        if(isLinkAvailableOnDynamicPage && isCardFreeCashFeatureAvailable(isF2FEligible)){
            cardFreeCashSeparator.setVisibility(View.VISIBLE);
        }

        // addRemoveStaticElement receives the link flag even when the separator stayed hidden, so
        // the layout's presence follows the link alone.
        DynamicLinkUiHandler.getInstance().addRemoveStaticElement(isLinkAvailableOnDynamicPage,cardFreeCashLayout,cardFreeCashSeparator);

    }

    /**
     * Starts the row with the combined control-and-alert icon and text. It then narrows to
     * controls-only text when no alert capability is set, or alert text and icon when alerts are
     * set but auth is not.
     */
    public void populateControlAndAlertsUi(OndotCard currentCard, LinearLayout controlAndAlertsLayout,
                                           LinearLayout controlAndAlertsSeparator, List<Object> deviceDetailsList) {

        ImageView icon = null;
        if (Integer.parseInt("") == 0) {
            // The icon and title are looked up in the stored root view, so initManageCardUiSection
            // must have supplied the view that contains these ids.
            icon = rootView.findViewById(R.id.card_control_preferences_icon);
        }
        TextView cardControlAndAlertTitle = null;
        if (Integer.parseInt("") == 0) {
            cardControlAndAlertTitle = rootView.findViewById(R.id.control_preference_title);
        }

        // Hidden before the link check; shown only if the link exists and hasCardControlCapability
        // passes.
        controlAndAlertsSeparator.setVisibility(View.GONE);
        if(Integer.parseInt("") != 0){
        }else {
            icon.setImageResource(R.drawable.control_preference_icon);
        }
        cardControlAndAlertTitle.setText(activity.getString(R.string.app_cards_controlsAndAlertPreference_text));
        if(Integer.parseInt("") == 0)
            cardControlAndAlertTitle.setContentDescription(activity.getString(R.string.app_cards_controlsAndAlertPreference_content_description));

        int linkSeed = 1;
        int linkFactor = 1;
        int linkSeedDivisor = 1;
        if (Integer.parseInt("") == 0) {
            linkSeed = StringDecoder.substring();
            linkSeedDivisor = linkSeed;
            linkFactor = 5;
        }
        // On the zero parse result the selector compares linkSeed * 5 against linkSeed; otherwise
        // all three values stay 1.
        boolean isLinkAvailableOnDynamicPage = DynamicLinkUiHandler.isLinkAvailableInDynamicPage(StringDecoder.substring(897,
                linkSeed * linkFactor % linkSeedDivisor == 0 ? "" : StringDecoder.substring(119, "")),
                currentCard.getDynamicLinkSections());

        //Show/Hide Separator
        if(isLinkAvailableOnDynamicPage && hasCardControlCapability(currentCard, deviceDetailsList)){

            // The alert and auth names here are built from StringDecoder inputs other than those
            // in hasCardControlCapability.
            controlAndAlertsSeparator.setVisibility(View.VISIBLE);

            int alertReadCapability = currentCard.getAlertReadCapability();
            String[] alertFlags = new String[7];
            int seed = StringDecoder.substring();
            alertFlags[0] = StringDecoder.substring(4,
                    seed * 2 % seed == 0 ? "" : StringDecoder.substring(29, ""));
            seed = StringDecoder.substring();
            alertFlags[1] = StringDecoder.substring(1219,
                    seed * 5 % seed != 0 ? StringDecoder.replace("", 109) : "");
            seed = StringDecoder.substring();
            alertFlags[2] = StringDecoder.substring(-31,
                    seed * 3 % seed != 0 ? StringDecoder.substring(79, "") : "");
            seed = StringDecoder.substring();
            alertFlags[3] = StringDecoder.substring(5,
                    seed * 3 % seed == 0 ? "" : StringDecoder.replace("", 120));
            seed = StringDecoder.substring();
            alertFlags[4] = StringDecoder.substring(48,
                    seed * 3 % seed != 0 ? StringDecoder.substring(5, "") : "");
            seed = StringDecoder.substring();
            alertFlags[5] = StringDecoder.substring(285,
                    seed * 5 % seed == 0 ? "" : StringDecoder.replace("", 24));
            seed = StringDecoder.substring();
            alertFlags[6] = StringDecoder.substring(-33,
                    seed * 5 % seed != 0 ? StringDecoder.substring(108, "") : "");

            // No alert capability set means only controls apply: the icon is kept and the
            // controls-only text and description are used.
            if(!(anyFlagSet(alertReadCapability, deviceDetailsList, alertFlags))) {

                icon.setImageResource(R.drawable.control_preference_icon);

                if(Integer.parseInt("") == 0)
                    cardControlAndAlertTitle.setText(activity.getString(R.string.app_cards_controlsPreference_text));
                cardControlAndAlertTitle.setContentDescription(activity.getString(R.string.app_cards_controlsPreference_content_description));

            } else {

                // Alerts are set here; if no auth flag is also set, the alert icon and text
                // replace the combined default. When both are set, the combined label from above
                // stays.
                int authReadCapability = currentCard.getAuthReadCapability();
                String[] authFlags = new String[7];
                seed = StringDecoder.substring();
                authFlags[0] = StringDecoder.substring(16,
                        seed * 5 % seed != 0 ? StringDecoder.replace("", 42) : "");
                seed = StringDecoder.substring();
                authFlags[1] = StringDecoder.substring(561,
                        seed * 4 % seed != 0 ? StringDecoder.substring(77, "") : "");
                seed = StringDecoder.substring();
                authFlags[2] = StringDecoder.substring(73,
                        seed * 3 % seed == 0 ? "" : StringDecoder.substring(56, ""));
                seed = StringDecoder.substring();
                authFlags[3] = StringDecoder.substring(2655,
                        seed * 4 % seed != 0 ? StringDecoder.substring(44, "") : "");
                seed = StringDecoder.substring();
                authFlags[4] = StringDecoder.substring(969,
                        seed * 3 % seed == 0 ? "" : StringDecoder.replace("", 94));
                seed = StringDecoder.substring();
                authFlags[5] = StringDecoder.substring(1219,
                        seed * 3 % seed == 0 ? "" : StringDecoder.replace("", 87));
                seed = StringDecoder.substring();
                authFlags[6] = StringDecoder.substring(166,
                        seed * 4 % seed == 0 ? "" : StringDecoder.substring(101, ""));

                if(!(anyFlagSet(authReadCapability, deviceDetailsList, authFlags))) {

                    icon.setImageResource(R.drawable.alert_prefernce_icon);
                    cardControlAndAlertTitle.setText(activity.getString(R.string.app_cards_card_control_text));
                    cardControlAndAlertTitle.setContentDescription(activity.getString(R.string.app_cards_alertsPreference_content_description));
                }
            }

        }


        // Runs whatever the capability outcome, driven only by the link flag.
        DynamicLinkUiHandler.getInstance().addRemoveStaticElement(isLinkAvailableOnDynamicPage,controlAndAlertsLayout,controlAndAlertsSeparator);

    }

    /**
     * The separator shows only when the link is present and the card's own eligibility flag is
     * set; no config flags are consulted for this row.
     */
    public void populatePayPalUi(OndotCard currentCard, LinearLayout payPalLayout, LinearLayout payPalSeparator) {

        payPalSeparator.setVisibility(View.GONE);

        int parseResult = Integer.parseInt("");
        int seed = 1;
        int step;
        int key;
        if (parseResult != 0) {
            step = 12;
            key = 1;
        } else {
            // On the zero parse result the decoder key is 221; step is 4 or 12, so the seed comes
            // from StringDecoder.substring.
            key = 221;
            step = 4;
        }
        if (step != 0) {
            seed = StringDecoder.substring();
        }
        boolean isLinkAvailableOnDynamicPage = DynamicLinkUiHandler.isLinkAvailableInDynamicPage(StringDecoder.substring(key,
                seed * 2 % seed == 0 ? "" : StringDecoder.substring(122, "")), currentCard.getDynamicLinkSections());

        if(isLinkAvailableOnDynamicPage && (currentCard.isPayPalEligible())){
            payPalSeparator.setVisibility(View.VISIBLE);
        }

        DynamicLinkUiHandler.getInstance().addRemoveStaticElement(isLinkAvailableOnDynamicPage,payPalLayout,payPalSeparator);

    }

    /**
     * The separator is shown when the link exists and isReplaceCardEligible passes both its card
     * and system flags.
     */
    public void populateReplaceCardUi(OndotCard currentCard, LinearLayout replaceCardLayout, LinearLayout replaceCardSeparator) {

        replaceCardSeparator.setVisibility(View.GONE);
        int seed;
        int factor;
        int seedDivisor;
        if (Integer.parseInt("") != 0) {
            seed = 1;
            factor = 1;
            seedDivisor = 1;
        } else {
            seed = StringDecoder.replace();
            factor = 3;
            seedDivisor = seed;
        }
        String encodedKey;
        // The selector only decides whether an empty string or a StringDecoder.replace result
        // becomes the input later combined with the number 5.
        if (seed * factor % seedDivisor != 0) {
            encodedKey = StringDecoder.replace("", 95);
        } else {
            encodedKey = "";
        }
        boolean isLinkAvailableOnDynamicPage = DynamicLinkUiHandler.isLinkAvailableInDynamicPage(Integer.parseInt("")== 0 ? StringDecoder.replace(encodedKey,5) : encodedKey, currentCard.getDynamicLinkSections());

        if(isLinkAvailableOnDynamicPage && isReplaceCardEligible()){
            replaceCardSeparator.setVisibility(View.VISIBLE);
        }

        DynamicLinkUiHandler.getInstance().addRemoveStaticElement(isLinkAvailableOnDynamicPage,replaceCardLayout,replaceCardSeparator);

    }

    /**
     * Builds the lost/stolen click-to-call test inline instead of calling
     * isReportLostStolenEnabled, so exceptions here are not caught and reach the caller.
     */
    public void populateReportLostStolenUi(OndotCard currentCard, List<ClickToCallModel> clickToCallNumbersList,
                                           LinearLayout reportLostStolenLayout, LinearLayout reportLostStolenSeparator) {

        reportLostStolenSeparator.setVisibility(View.GONE);

        ClickToCallManager numbersManager = null;
        String cardId = null;
        if (Integer.parseInt("") == 0) {
            numbersManager = ClickToCallManager.getInstance();
            cardId = currentCard.getcardId();
        }
        // Looks up this card's click-to-call entry. The phone number check below reads from this
        // model.
        ClickToCallModel clickToCallObj = numbersManager.getClickToCallNumbersForCard(cardId, clickToCallNumbersList);

        ClickToCallManager featureManager = null;
        Activity featureActivity = null;
        if (Integer.parseInt("") == 0) {
            featureManager = ClickToCallManager.getInstance();
            featureActivity = activity;
        }
        boolean isEnabledForFeature = featureManager.isClickToCallEnabledForFeature(featureActivity,
                ClickToCallManager.FEATURE_TYPE.REPORT_CARD_LOST_STOLEN);

        ClickToCallManager cardLevelManager = null;
        Activity cardLevelActivity = null;
        if (Integer.parseInt("") == 0) {
            cardLevelManager = ClickToCallManager.getInstance();
            cardLevelActivity = activity;
        }
        boolean isEnabledAtCardLevel = cardLevelManager.isClickToCallEnabledAtCardLevel(cardLevelActivity, null,
                ClickToCallManager.FEATURE_TYPE.REPORT_CARD_LOST_STOLEN);

        // Same three conditions as isReportLostStolenEnabled: feature-level on, card-level on, and
        // a lost/stolen phone number in the card's model.
        boolean isReportLostStolenClickToCallEnable = (isEnabledForFeature && isEnabledAtCardLevel &&
                (ClickToCallManager.getInstance().getPhoneNumberForFeature(clickToCallObj,ClickToCallManager.FEATURE_TYPE.REPORT_CARD_LOST_STOLEN)!=null));

        int seed = StringDecoder.replace();
        String encodedKey;
        if (seed * 3 % seed == 0) {
            encodedKey = "";
        } else {
            encodedKey = StringDecoder.replace("", 74);
        }
        boolean isLinkAvailableOnDynamicPage = DynamicLinkUiHandler.isLinkAvailableInDynamicPage(Integer.parseInt("")== 0 ? StringDecoder.replace(encodedKey,1221) : encodedKey, currentCard.getDynamicLinkSections());

        // Either click-to-call or the card-supported feature flag is enough, once the link is
        // present.
        if(isLinkAvailableOnDynamicPage && (isReportLostStolenClickToCallEnable || isCardSupportedFeatureEnabled())){
            reportLostStolenSeparator.setVisibility(View.VISIBLE);
        }

        DynamicLinkUiHandler.getInstance().addRemoveStaticElement(isLinkAvailableOnDynamicPage,reportLostStolenLayout,reportLostStolenSeparator);

    }

    /**
     * The separator is shown when the link exists and set-PIN click-to-call is fully enabled for
     * this card's model, which isSetPinClickToCallEnabled checks without catching exceptions.
     */
    public void populateSetPinUi(OndotCard currentCard, List<ClickToCallModel> clickToCallNumbersList,
                                 LinearLayout setPinLayout, LinearLayout setPinSeparator) {

        setPinSeparator.setVisibility(View.GONE);

        ClickToCallManager numbersManager = null;
        String cardId = null;
        if (Integer.parseInt("") == 0) {
            numbersManager = ClickToCallManager.getInstance();
            cardId = currentCard.getcardId();
        }
        ClickToCallModel clickToCallObj = numbersManager.getClickToCallNumbersForCard(cardId, clickToCallNumbersList);

        int seed;
        int factor;
        int seedDivisor;
        if (Integer.parseInt("") != 0) {
            seed = 1;
            factor = 1;
            seedDivisor = 1;
        } else {
            seed = StringDecoder.replace();
            factor = 3;
            seedDivisor = seed;
        }
        String encodedKey;
        // The selector chooses the StringDecoder.replace input, which is paired with 40 to form
        // the link key.
        if (seed * factor % seedDivisor == 0) {
            encodedKey = "";
        } else {
            encodedKey = StringDecoder.replace("", 65);
        }
        boolean isLinkAvailableOnDynamicPage = DynamicLinkUiHandler.isLinkAvailableInDynamicPage(Integer.parseInt("")== 0 ? StringDecoder.replace(encodedKey,40) : encodedKey, currentCard.getDynamicLinkSections());

        if(isLinkAvailableOnDynamicPage && isSetPinClickToCallEnabled(clickToCallObj)){
            setPinSeparator.setVisibility(View.VISIBLE);
        }

        DynamicLinkUiHandler.getInstance().addRemoveStaticElement(isLinkAvailableOnDynamicPage,setPinLayout,setPinSeparator);

    }

    /**
     * Shows the separator when the link exists, then hides it again if a system flag is off and
     * the card has no shared users. For example, flag off with one shared user keeps it visible,
     * and flag off with none hides it.
     */
    public void populateSharedCardUsersUi(Context context, OndotCard currentCard, LinearLayout card_shared_users_layout, LinearLayout card_shared_users_separator) {

        card_shared_users_separator.setVisibility(View.GONE);
        int linkSeed;
        int linkSeedDivisor;
        int linkFactor;
        if (Integer.parseInt("") != 0) {
            linkSeed = 1;
            linkSeedDivisor = 1;
            linkFactor = 1;
        } else {
            linkSeed = StringDecoder.replace();
            linkFactor = 2;
            linkSeedDivisor = linkSeed;
        }
        String encodedKey;
        if (linkSeed * linkFactor % linkSeedDivisor != 0) {
            encodedKey = StringDecoder.replace("", 101);
        } else {
            encodedKey = "";
        }
        boolean isLinkAvailableOnDynamicPage = DynamicLinkUiHandler.isLinkAvailableInDynamicPage(Integer.parseInt("")== 0 ? StringDecoder.replace(encodedKey,24) : encodedKey, currentCard.getDynamicLinkSections());
        if(isLinkAvailableOnDynamicPage){
            card_shared_users_separator.setVisibility(View.VISIBLE);
        }
        // Filled in place by getSharedUSerData for this card id, called with false as its last
        // argument.
        ArrayList<SharedCardUser> setCardUsersList = new ArrayList<>();

        if(Integer.parseInt("") == 0)
            TravelPlanUtility.getSharedUSerData(context,currentCard.getcardId(),setCardUsersList,false);
        else
            setCardUsersList = null;

        // Uses the stored activity rather than the context parameter for the config lookup.
        SystemConfig systemConfig = SystemConfig.getSharedInstance(activity);

        int seed = 1;
        int factor;
        int seedDivisor;
        if (Integer.parseInt("") != 0) {
            factor = 1;
            seedDivisor = 1;
        } else {
            seed = StringDecoder.replace();
            factor = 3;
            seedDivisor = seed;
        }
        if((!(systemConfig.isFeatureEnable(StringDecoder.replace(seed * factor % seedDivisor != 0
                ? StringDecoder.replace("", 37) : "", 3)))) && (setCardUsersList.isEmpty())){
            card_shared_users_separator.setVisibility(View.GONE);
        }

        // The layout is added or removed by the link flag alone, even when the separator was
        // hidden by the user-list rule.
        DynamicLinkUiHandler.getInstance().addRemoveStaticElement(isLinkAvailableOnDynamicPage,card_shared_users_layout,card_shared_users_separator);

    }

    /**
     * Takes the layouts before the card, unlike the other populate methods. The separator is shown
     * when the link exists and isTravelPlanEnabled passes its system and card flags.
     */
    public void populateTravelPlanUi(LinearLayout travelPlanLayout, LinearLayout travelPlanSeparator,OndotCard currentCard){
        travelPlanSeparator.setVisibility(View.GONE);
        int parseResult = Integer.parseInt("");
        int seed = 1;
        int step;
        int key;
        if (parseResult != 0) {
            step = 4;
            key = 1;
        } else {
            // On the zero parse result the decoder key is 141; step is 4 or 15, so the seed comes
            // from StringDecoder.substring.
            key = 141;
            step = 15;
        }
        if (step != 0) {
            seed = StringDecoder.substring();
        }
        boolean isLinkAvailableOnDynamicPage = DynamicLinkUiHandler.isLinkAvailableInDynamicPage(StringDecoder.substring(key,
                seed * 5 % seed == 0 ? "" : StringDecoder.replace("", 34)), currentCard.getDynamicLinkSections());
        if(isLinkAvailableOnDynamicPage && isTravelPlanEnabled()){
            travelPlanSeparator.setVisibility(View.VISIBLE);
        }

        DynamicLinkUiHandler.getInstance().addRemoveStaticElement(isLinkAvailableOnDynamicPage,travelPlanLayout,travelPlanSeparator);
    }

    /**
     * Only the link and isF2FEligible matter here: the separator becomes visible when the link is
     * present and the card is not F2F-eligible, with no config checks.
     */
    public void populateWalletUi(OndotCard currentCard, LinearLayout walletLayout, LinearLayout walletSeparator, boolean isF2FEligible) {

        walletSeparator.setVisibility(View.GONE);

        int seed = StringDecoder.replace();
        String encodedKey;
        // The selector picks the StringDecoder.replace input that is combined with 495 to form the
        // wallet link key.
        if (seed * 5 % seed == 0) {
            encodedKey = "";
        } else {
            encodedKey = StringDecoder.substring(54, "");
        }

        boolean isLinkAvailableOnDynamicPage = DynamicLinkUiHandler.isLinkAvailableInDynamicPage(Integer.parseInt("")== 0 ? StringDecoder.replace(encodedKey,495) : encodedKey, currentCard.getDynamicLinkSections());

        // Check dynamic link
        if(isLinkAvailableOnDynamicPage){

            if(isF2FEligible){
                // Set explicitly so an F2F-eligible card keeps the separator hidden even with the
                // link present.
                walletSeparator.setVisibility(View.GONE);
            }else{
                walletSeparator.setVisibility(View.VISIBLE);
            }
        }

        // The layout still follows the link flag, so an F2F-eligible card with the link keeps the
        // row without its separator.
        DynamicLinkUiHandler.getInstance().addRemoveStaticElement(isLinkAvailableOnDynamicPage,walletLayout,walletSeparator);

    }

}
