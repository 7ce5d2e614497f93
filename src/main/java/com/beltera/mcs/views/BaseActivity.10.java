package com.beltera.mcs.views;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ToggleButton;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;
import com.google.android.material.navigation.NavigationView;
import com.beltera.cardappbiometric.BiometricAuthenticator;
import com.beltera.mcs.R;
import com.beltera.mcs.assets.AssetsSingleton;
import com.beltera.mcs.controller.BaseViewController;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.DcsJourneyFlowCallBack;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.interfaces.UserInterfaceDelegate;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.sdk.internal.CardAppServerConfigManager;
import com.beltera.mcs.utils.ApiBitmapUtils;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.StartActivityForResultWrapper;
import com.beltera.mcs.views.customruntimeviews.OndotBrandedCheckBox;
import com.beltera.mcs.views.dynamiclink.DynamicLinkListCompleteListener;
import com.beltera.mcs.views.dynamiclink.DynamicLinkManager;
import com.beltera.mcs.views.dynamiclink.DynamicLinkPageGroup;
import com.beltera.mcs.widgets.MCSCustomDialog;
import dialog.AlertDialogHelper;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseActivity extends AppCompatActivity
    implements AlertDialogHelper.ActivityCallback, UserInterfaceDelegate, NavigationView.OnNavigationItemSelectedListener, DcsJourneyFlowCallBack,
    StartActivityForResultWrapper.ActivityResultListener {

    protected BaseViewController controller;
    MCSCustomDialog customDialog;
    private BiometricAuthenticator biometricHelper;
    private Dialog loadingDialog;
    private CompoundButton checkBox;
    private BroadcastReceiver broadcastReceiver;
    private final ActivityResultLauncher<Intent> dynamicLinkWebViewResultLauncher;

    /**
     * Fetch Card List
     */
    public void fetchCardList() {
        //Fetch card List
        Map<String, Object> requestData = new HashMap<>();
        int keySeed = StringDecoder.replace();
        requestData.put(StringDecoder.replace(keySeed * 3 % keySeed == 0 ? ""
                : StringDecoder.substring(88, ""), 146),
            ApiBitmapUtils.getGetCardDetailsBitmap(this));
        int step;
        BaseViewController controller;
        if (Integer.parseInt("") != 0) {
            step = 13;
            controller = null;
        } else {
            controller = this.controller;
            step = 9;
        }
        int apiSeed;
        if (step != 0) {
            apiSeed = StringDecoder.replace();
        } else {
            apiSeed = 1;
        }
        controller.requestData(StringDecoder.replace(apiSeed * 4 % apiSeed != 0
            ? StringDecoder.substring(98, "")
            : "", 279), requestData);
    }

    /**
     * Get API Key Details
     */
    public void getApiKeyDetails() {
        BaseViewController controller = this.controller;
        int flag = Integer.parseInt("");
        int seed = 1;
        int step;
        int keyOffset;
        if (flag != 0) {
            step = 14;
            keyOffset = 1;
        } else {
            keyOffset = -7;
            step = 6;
        }
        if (step != 0) {
            seed = StringDecoder.substring();
        }
        controller.requestData(StringDecoder.substring(keyOffset,
            seed * 4 % seed == 0 ? "" : StringDecoder.replace("", 70)), null);
    }

    /* Get Base URL for api calls*/
    public String getBaseURL() {
        return OnDotAppUtils.getBaseUrl(this);
    }

    @Override
    public Context getApplicationContext() {
        return super.getApplicationContext();
    }

    /* Get Base URL for api calls*/
    public String getBaseURLBuilt(String urlStringToSend) {
        StringBuilder urlString = new StringBuilder();
        String emptyText = "";
        int flag = Integer.parseInt("");
        int suffixSeed = 1;
        String deploymentType = null;
        int prefSeed;
        Context context;
        if (flag != 0) {
            prefSeed = 1;
            urlString = null;
            context = null;
        } else {
            prefSeed = StringDecoder.replace();
            context = this;
        }
        String prefName;
        if (prefSeed * 2 % prefSeed != 0) {
            prefName = StringDecoder.substring(35, "");
        } else {
            prefName = "";
        }
        SharedPreferences sharedPref = context.getSharedPreferences(Integer.parseInt("") == 0
            ? StringDecoder.replace(prefName, 84) : prefName, Context.MODE_PRIVATE);
        int keySeed = StringDecoder.replace();
        String serverType = sharedPref.getString(StringDecoder.replace(keySeed * 5 % keySeed == 0 ? ""
                : StringDecoder.replace("", 103), 20),
            CardAppServerConfigManager.getInstance().getBaseUrl());
        int flag1 = Integer.parseInt("");
        String fallbackText = "";
        String numberText;
        int step;
        String actualServerType;
        if (flag1 != 0) {
            numberText = "";
            step = 10;
            actualServerType = serverType;
            serverType = null;
        } else {
            actualServerType = "";
            step = 8;
            numberText = "";
        }
        Resources resources;
        if (step != 0) {
            resources = getResources();
            numberText = "";
        } else {
            actualServerType = null;
            resources = null;
        }
        int typeSeed;
        if (Integer.parseInt(numberText) != 0) {
            typeSeed = 1;
        } else {
            deploymentType = resources.getString(R.string.app_server_deploymentType_value);
            typeSeed = StringDecoder.replace();
        }
        if (deploymentType.equalsIgnoreCase(StringDecoder.replace(typeSeed * 2 % typeSeed != 0
            ? StringDecoder.substring(51, "") : "", 33))) {
            actualServerType = getResources().getString(R.string.app_server_deploymentType_value);
        }
        urlString.append(serverType);
        if (Integer.parseInt("") == 0) {
            urlString.append(actualServerType);
            suffixSeed = StringDecoder.replace();
        }
        String suffix;
        if (suffixSeed * 4 % suffixSeed != 0) {
            suffix = StringDecoder.replace("", 51);
        } else {
            suffix = "";
        }
        int appendStep;
        if (Integer.parseInt("") != 0) {
            appendStep = 13;
            fallbackText = "";
        } else {
            suffix = StringDecoder.replace(suffix, 22);
            appendStep = 14;
        }
        if (appendStep != 0) {
            urlString.append(suffix);
            urlString.append(MCSUserModel.getSharedInstance(this).getFiToken());
        } else {
            emptyText = fallbackText;
        }
        if (Integer.parseInt(emptyText) == 0) {
            urlString.append("");
        }
        return urlString.append(urlStringToSend).toString();
    }

    /*
     * Get Specific Bit map values
     * @params String key
     */

    public int getBitMapPosOfCap(List<Object> bitMapObjectList, String bitMapKey) {
        for (Map ob : (List<Map>) (List) bitMapObjectList) {
            int keySeed = StringDecoder.replace();
            if (ob.get(StringDecoder.replace(keySeed * 4 % keySeed == 0 ? ""
                    : StringDecoder.substring(122, ""), 1147)).toString()
                .equalsIgnoreCase(bitMapKey)) {
                int valueSeed = StringDecoder.replace();
                return Integer.valueOf(
                    ob.get(StringDecoder.replace(valueSeed * 5 % valueSeed != 0
                        ? StringDecoder.replace("", 15)
                        : "", 5)).toString());
            }
        }
        return -1;
    }

    public MCSCustomDialog getBlockingMsgDialog() {
        return customDialog;
    }

    public BiometricAuthenticator getCardAppBiometricManager() {
        if (biometricHelper == null) {
            BiometricAuthenticator.Builder builder = new BiometricAuthenticator.Builder(this);
            String numberText = "";
            int flag = Integer.parseInt("");
            Context context = null;
            int step;
            String fallbackText;
            String text;
            if (flag != 0) {
                step = 8;
                fallbackText = "";
                text = null;
            } else {
                text = getString(R.string.app_landing_login_button);
                fallbackText = "";
                step = 15;
            }
            if (step != 0) {
                builder = builder.setTitle(text);
                text = getBiometricPromptText();
            } else {
                numberText = fallbackText;
            }
            int cancelTextId;
            if (Integer.parseInt(numberText) != 0) {
                cancelTextId = 1;
            } else {
                builder = builder.setDescription(text);
                cancelTextId = R.string.app_global_cancel_text;
                context = this;
            }
            biometricHelper = builder.setNegativeButtonText(context.getString(cancelTextId)).build();
        }
        return biometricHelper;
    }

    /**
     * Finds the first toggle button or branded check box in the view hierarchy
     */
    public CompoundButton getCheckBoxInstance(ViewGroup ui_features_page_View, boolean reset) {
        if (reset) {
            checkBox = null;
        }
        for (int pos = 0; pos < ui_features_page_View.getChildCount(); pos++) {
            View caci = ui_features_page_View.getChildAt(pos);
            if (caci instanceof ViewGroup) {
                getCheckBoxInstance((ViewGroup) caci, false);
            } else if (caci instanceof ToggleButton || caci instanceof OndotBrandedCheckBox) {
                checkBox = (CompoundButton) caci;
            }
            if (checkBox != null) {
                break;
            }
        }
        return checkBox;
    }

    /**
     * retrieves list of phone numbers to be dialed by click to call
     */
    public void getClickToCallNumbers() {
        Map<String, Object> clkToCallData = new HashMap<>();
        String numberText = "";
        BaseViewController controller;
        int step;
        String fallbackText;
        if (Integer.parseInt("") != 0) {
            controller = null;
            step = 10;
            clkToCallData = null;
            fallbackText = "";
        } else {
            controller = this.controller;
            fallbackText = "";
            step = 3;
        }
        int seed;
        int factor;
        int divisor;
        if (Integer.parseInt(step == 0 ? fallbackText : numberText) != 0) {
            seed = 1;
            factor = 1;
            divisor = 1;
        } else {
            divisor = StringDecoder.substring();
            factor = 3;
            seed = divisor;
        }
        controller.requestData(StringDecoder.substring(5,
            seed * factor % divisor != 0 ? StringDecoder.substring(76, "")
                : ""), clkToCallData);
    }


    public BaseViewController getController() {
        return controller;
    }

    /**
     * To Check Display Fields to hide or show UI related items
     */
    public Object getDisplayFields(String fieldName, String groupId) {
        String numberText = "";
        int flag = Integer.parseInt("");
        Context context = null;
        int step;
        String fallbackText;
        BaseActivity activity;
        AssetsSingleton assetsSingleton;
        Object defaultValue;
        if (flag != 0) {
            step = 9;
            fallbackText = "";
            activity = null;
            assetsSingleton = null;
            defaultValue = null;
        } else {
            assetsSingleton = AssetsSingleton.getSharedInstance();
            fallbackText = "";
            defaultValue = "";
            activity = this;
            step = 15;
        }
        if (step != 0) {
            context = activity.getApplicationContext();
        } else {
            numberText = fallbackText;
        }
        int seed;
        int divisor;
        int keyOffset;
        if (Integer.parseInt(numberText) != 0) {
            seed = 1;
            divisor = 1;
            keyOffset = 1;
        } else {
            seed = StringDecoder.substring();
            keyOffset = 3481;
            divisor = seed;
        }
        Map assetsMainDict = assetsSingleton.getAssetsForCategoryWithGroupId(context,
            StringDecoder.substring(keyOffset,
                seed * 5 % divisor == 0 ? ""
                    : StringDecoder.substring(101, "")), groupId);

        if (assetsMainDict == null)
            return "";

        //Get value from assets
        return (assetsMainDict.containsKey(fieldName)) ? assetsMainDict.get(fieldName) : defaultValue;
    }

    public ActivityResultLauncher<Intent> getDynamicLinkWebViewResultLauncher() {
        return dynamicLinkWebViewResultLauncher;
    }

    /**
     * Get Dynamic links associated with specific triggerCode.
     */
    public void getDynamicLinks(String dynamicLinksUrl, String triggerCode, String languageSelected,
                                DynamicLinkListCompleteListener dynamicLinkListCompleteListener) {
        int subscriberSeed = StringDecoder.replace();
        if (!triggerCode.equalsIgnoreCase(StringDecoder.replace(subscriberSeed * 4 % subscriberSeed == 0
            ? ""
            : StringDecoder.replace("", 122), 2491))) {
            int firstPageSeed = StringDecoder.replace();
            if (!triggerCode.equalsIgnoreCase(StringDecoder.replace(firstPageSeed * 3 % firstPageSeed == 0
                ? ""
                : StringDecoder.substring(14, ""), 64))) {
                int transactionsSeed = StringDecoder.replace();
                if (triggerCode.equalsIgnoreCase(StringDecoder.replace(transactionsSeed * 4 % transactionsSeed != 0
                    ? StringDecoder.substring(38, "")
                    : "", 4))) {
                    DynamicLinkManager.getInstance().getLinksForTransactions(triggerCode, languageSelected, dynamicLinkListCompleteListener);
                } else {
                    int paymentSeed = StringDecoder.replace();
                    if (triggerCode.equalsIgnoreCase(StringDecoder.replace(paymentSeed * 4 % paymentSeed == 0
                        ? ""
                        : StringDecoder.substring(121, ""), 93))) {
                        DynamicLinkManager.getInstance().getLinksForPayments(triggerCode, languageSelected, dynamicLinkListCompleteListener);
                    } else {
                        int confirmationSeed = StringDecoder.replace();
                        if (!triggerCode.equalsIgnoreCase(StringDecoder.replace(confirmationSeed * 3 % confirmationSeed == 0
                            ? "" : StringDecoder.replace("", 37), 42))) {
                            int confirmationSeed1 = StringDecoder.replace();
                            if (!triggerCode.equalsIgnoreCase(StringDecoder.replace(confirmationSeed1 * 2 % confirmationSeed1 != 0
                                ? StringDecoder.replace("", 78)
                                : "", 19))) {
                                int confirmationSeed2 = StringDecoder.replace();
                                if (!triggerCode.equalsIgnoreCase(StringDecoder.replace(confirmationSeed2 * 2 % confirmationSeed2 != 0
                                    ? StringDecoder.replace("", 5) : "", 1071))) {
                                    DynamicLinkManager.getInstance().getLinksForAllCards(triggerCode, languageSelected, dynamicLinkListCompleteListener);
                                } else {
                                    DynamicLinkManager.getInstance().getLinksForConfirmationPage(triggerCode, languageSelected, dynamicLinkListCompleteListener);
                                }
                            } else {
                                DynamicLinkManager.getInstance().getLinksForConfirmationPage(triggerCode, languageSelected, dynamicLinkListCompleteListener);
                            }
                        } else {
                            DynamicLinkManager.getInstance().getLinksForConfirmationPage(triggerCode, languageSelected, dynamicLinkListCompleteListener);
                        }
                    }
                }
            } else {
                DynamicLinkManager.getInstance().getLinksForSubscriber(triggerCode, languageSelected, dynamicLinkListCompleteListener);
            }
        } else {
            DynamicLinkManager.getInstance().getLinksForSubscriber(triggerCode, languageSelected, dynamicLinkListCompleteListener);
        }
        List<DynamicLinkPageGroup> dynamicLinks = DynamicLinkManager.getInstance().getDynamicLinkPageGroup(triggerCode, languageSelected);

        if (Integer.parseInt("") != 0) {
            dynamicLinks = null;
        } else {
            Collections.sort(dynamicLinks, (dynamicLinkGroup1, dynamicLinkGroup2) -> compareGroupOrder(dynamicLinkGroup1, dynamicLinkGroup2));
        }

        dynamicLinkListCompleteListener.onDynamicListFetchComplete(triggerCode, dynamicLinks, false);
    }

    public List<DynamicLinkPageGroup> getDynamicLinksFromCache(String dynamicLinksUrl, String triggerCode, String languageSelected) {
        try {
            return DynamicLinkManager.getInstance().getDynamicLinkPageGroup(triggerCode, languageSelected);
        } catch (Exception ex) {

            return null;
        }
    }

    public int getIconIdFromAttributeRes(int iconAttr) {
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme;
        int step;
        if (Integer.parseInt("") != 0) {
            theme = null;
            step = 12;
            typedValue = null;
        } else {
            theme = getTheme();
            step = 3;
        }
        if (step != 0) {
            theme.resolveAttribute(iconAttr, typedValue, true);
        }

        return typedValue.resourceId;
    }

    public String getListDisclaimerMessage() {
        AssetsSingleton assetsSingleton = AssetsSingleton.getSharedInstance();
        int seed;
        int factor;
        int divisor;
        if (Integer.parseInt("") != 0) {
            seed = 1;
            factor = 1;
            divisor = 1;
        } else {
            seed = StringDecoder.replace();
            factor = 5;
            divisor = seed;
        }
        String messageKey;
        if (seed * factor % divisor != 0) {
            messageKey = StringDecoder.substring(103, "");
        } else {
            messageKey = "";
        }
        String listDisclaimer = assetsSingleton.getDisaplaybleMessage(this,
            Integer.parseInt("") == 0 ? StringDecoder.replace(messageKey, -50) : messageKey,
            null);

        if (listDisclaimer != null && listDisclaimer.length() > 0) {
            int symbolSeed = StringDecoder.replace();
            if (listDisclaimer.contains(StringDecoder.replace(symbolSeed * 5 % symbolSeed != 0
                ? StringDecoder.substring(110, "")
                : "", 1305))) {
                listDisclaimer = AssetsSingleton.getDynamicMessageText(listDisclaimer, new HashMap<>());
            }
        }

        return listDisclaimer;
    }

    public Dialog getLoadingDialog() {
        return loadingDialog;
    }

    public Map<String, Object> getLocationMonitoringData(Map<String, Object> data) {
        Map<String, Object> locationData = new HashMap<>();
        HashMap dataRecieved = getLastMapEntry(data);
        if (dataRecieved != null) {
            int keySeed = StringDecoder.replace();
            if (dataRecieved.containsKey(StringDecoder.replace(keySeed * 2 % keySeed == 0 ? ""
                : StringDecoder.replace("", 48), 6))) {
                int valueSeed = StringDecoder.replace();
                locationData = (HashMap) dataRecieved
                    .get(StringDecoder.replace(valueSeed * 4 % valueSeed == 0
                        ? "" : StringDecoder.substring(81, ""), 1363));
            }
        }

        return locationData;
    }

    public Map<String, Object> getLocationMonitoringReasons(Map<String, Object> data) {
        Map<String, Object> locationData = new HashMap<>();
        HashMap dataRecieved = getLastMapEntry(data);
        if (dataRecieved != null) {
            int keySeed = StringDecoder.substring();
            if (dataRecieved.containsKey(StringDecoder.substring(63,
                keySeed * 3 % keySeed == 0 ? ""
                    : StringDecoder.replace("", 117)))) {
                int valueSeed = StringDecoder.substring();
                locationData = (HashMap) dataRecieved
                    .get(StringDecoder.substring(2745,
                        valueSeed * 3 % valueSeed != 0
                            ? StringDecoder.substring(11, "")
                            : ""));
            }
        }

        return locationData;
    }
}
