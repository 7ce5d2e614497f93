package com.beltera.mcs.views.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ToggleButton;
import androidx.fragment.app.Fragment;
import com.google.android.material.navigation.NavigationView;
import com.beltera.cardappbiometric.BiometricAuthenticator;
import com.beltera.mcs.R;
import com.beltera.mcs.assets.AssetsSingleton;
import com.beltera.mcs.controller.BaseViewController;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.DcsJourneyFlowCallBack;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.interfaces.UserInterfaceDelegate;
import com.beltera.mcs.logger.MCSLogger;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.sdk.internal.CardAppServerConfigManager;
import com.beltera.mcs.utils.OnDotFileSystemUtils;
import com.beltera.mcs.utils.StartActivityForResultWrapper;
import com.beltera.mcs.views.dynamiclink.DynamicLinkListCompleteListener;
import com.beltera.mcs.views.dynamiclink.DynamicLinkManager;
import com.beltera.mcs.views.dynamiclink.DynamicLinkPageGroup;
import com.beltera.mcs.widgets.MCSCustomDialog;

import g.ActivityResultLauncher;

import h4.AlertDialogHelper;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseFragment extends Fragment
        implements AlertDialogHelper.ActivityCallback, UserInterfaceDelegate, NavigationView.OnNavigationItemSelectedListener, DcsJourneyFlowCallBack, StartActivityForResultWrapper.ActivityResultListener {
    protected Resources resources;
    protected BaseViewController controller;
    private CompoundButton compoundView;
    protected MCSLogger logger = new MCSLogger();
    private Dialog loadingSpinnerDialog;
    MCSCustomDialog blockingMsgDialog;
    private final ActivityResultLauncher<Intent> dynamicLinkWebViewResultLauncher;
    private BiometricAuthenticator cardAppBiometricManager;

    public String getBaseURLBuilt(String pathURL) {
        StringBuilder urlBuilder = new StringBuilder();
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences(StringDecoder.substring(114, ""), 0);
        String url = sharedPreferences.getString(StringDecoder.substring(-10, ""), CardAppServerConfigManager.getInstance().getBaseUrl());
        String deploymentType = "";

        // Only a matching deployment type is appended to the base URL
        if (getResources().getString(R.string.app_server_deploymentType_value).equalsIgnoreCase(StringDecoder.substring(2035, ""))) {
            deploymentType = getResources().getString(R.string.app_server_deploymentType_value);
        }
        urlBuilder.append(url).append(deploymentType).append(StringDecoder.substring(113, "")).append(MCSUserModel.getSharedInstance(getContext()).getFiToken()).append("").append(pathURL);
        return urlBuilder.toString();
    }
    public int getBitMapPosOfCap(List<Object> listOfCap, String str) {
        for (Map<String, Object> matchMap : (List<Map<String, Object>>) (List<?>) listOfCap) {
            String content = matchMap.get(StringDecoder.replace("", 77)).toString();

            if (content.equalsIgnoreCase(str)) {
                int position = 0;
                position = Integer.valueOf(matchMap.get(StringDecoder.replace("", -51)).toString());

                return position;
            }
        }

        return -1;
    }
    public MCSCustomDialog getBlockingMsgDialog() {
        return blockingMsgDialog;
    }

    public Bitmap getBrandingImages(String imageName) {
        if(TextUtils.isEmpty(imageName)) {
            return null;
        }
        File file = new File(getApplicationContext().getFilesDir(), getApplicationContext().getResources().getString(R.string.app_appName_value));
        byte[] imageBuffer = null;
        try {
            File cacheFile = getHashedCacheFile(file, imageName);
            imageBuffer = OnDotFileSystemUtils.readImageFromCache(cacheFile);
        } catch (Exception ex) {
            logger.error(StringDecoder.substring(5, ""), ex.getMessage());
        }
        if(imageBuffer == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(imageBuffer, 0, imageBuffer.length,options);

        Resources res = this.getResources();
        float halfHeight = res.getDimension(R.dimen.card_width);
        float halfWidth = res.getDimension(R.dimen.card_width);

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, halfHeight, halfWidth);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray(imageBuffer, 0, imageBuffer.length, options);
    }

    public BiometricAuthenticator getCardAppBiometricManager() {
        if (cardAppBiometricManager==null) {
            BiometricAuthenticator.Builder builder = new BiometricAuthenticator.Builder(getActivity());
            String textVal = "";
            textVal = getString(R.string.app_landing_login_button);
            builder = builder.setTitle(textVal);
            textVal = getBiometricConfirmText();
            builder = builder.setDescription(textVal);
            builder = builder.setNegativeButtonText(getString(R.string.app_global_cancel_text));
            cardAppBiometricManager = builder.build();
        }
        return cardAppBiometricManager;
    }

    public CompoundButton getCheckBoxInstance(ViewGroup linearLayout,boolean resetValue){

        if (resetValue) {
            compoundView = null;
        }

        for (int i = 0; i < linearLayout.getChildCount(); i++) {

            View view = linearLayout.getChildAt(i);
            if (view instanceof ViewGroup){

                getCheckBoxInstance((ViewGroup)view,false);
            }else if(view instanceof ToggleButton){
                compoundView = (CompoundButton)view;
            }

            if (compoundView != null){
                break;
            }
        }

        return compoundView;
    }

    public void getClickToCallNumbers() {
        HashMap<String, Object> optionalParams = new HashMap<>();
        controller.requestData(StringDecoder.replace("", 19), optionalParams);
    }

    public int getColor(int color) {
        try {
            return getContext().getColor(color);
        } catch (IOException e) {
            return 0;
        }
    }

    public BaseViewController getController() {
        return controller;
    }

    public Object getDisplayFields(String fieldName, String displayTag)  {
        Map<String, Object> fieldsMap = AssetsSingleton.getSharedInstance().getAssetsForCategoryWithGroupId(this.getApplicationContext(), StringDecoder.substring(-32, ""), displayTag);
        if (fieldsMap == null) {
            return "";
        }
        return (fieldsMap.containsKey(fieldName)) ? fieldsMap.get(fieldName) : "";
    }

    public ActivityResultLauncher<Intent> getDynamicLinkWebViewResultLauncher() {
        return dynamicLinkWebViewResultLauncher;
    }

    public void getDynamicLinks(String category,String linkType, String pageGroupId, DynamicLinkListCompleteListener dynamicLinkListCompleteListener) {
        if (linkType.equalsIgnoreCase(StringDecoder.substring(21, ""))){
            DynamicLinkManager.getInstance().getLinksForSubscriber(linkType,pageGroupId,dynamicLinkListCompleteListener);
        }else if (linkType.equalsIgnoreCase(StringDecoder.substring(4, ""))){
            DynamicLinkManager.getInstance().getLinksForSubscriber(linkType,pageGroupId,dynamicLinkListCompleteListener);
        } else if(linkType.equalsIgnoreCase(StringDecoder.substring(-47, ""))) {
            DynamicLinkManager.getInstance().getLinksForTransactions(linkType, pageGroupId, dynamicLinkListCompleteListener);
        } else if(linkType.equalsIgnoreCase(StringDecoder.substring(-14, ""))) {
            DynamicLinkManager.getInstance().getLinksForPayments(linkType, pageGroupId, dynamicLinkListCompleteListener);
        } else if (linkType.equalsIgnoreCase(StringDecoder.substring(3477, "")) || linkType.equalsIgnoreCase(StringDecoder.substring(2583, ""))){
            DynamicLinkManager.getInstance().getLinksForConfirmationPage(linkType,pageGroupId,dynamicLinkListCompleteListener);
        }else if (linkType.equalsIgnoreCase(StringDecoder.substring(87, ""))){
            DynamicLinkManager.getInstance().getLinksForConfirmationPage(linkType,pageGroupId,dynamicLinkListCompleteListener);
        }
        else {
            DynamicLinkManager.getInstance().getLinksForAllCards(linkType,pageGroupId,dynamicLinkListCompleteListener);
        }

        List<DynamicLinkPageGroup> dynamicLinkPageGroupList = DynamicLinkManager.getInstance().getDynamicLinkPageGroup(linkType,pageGroupId);
        Collections.sort(dynamicLinkPageGroupList, (DynamicLinkPageGroup a1, DynamicLinkPageGroup a2)
                -> compareGroupOrder(a1, a2));
        dynamicLinkListCompleteListener.onDynamicListFetchComplete(linkType, dynamicLinkPageGroupList, false);
    }
    public List<DynamicLinkPageGroup> getDynamicLinksFromCache(String category, String pageId,String pageGroupId) {
        try {
            List<DynamicLinkPageGroup> dynamicLinkPageGroupList = DynamicLinkManager.getInstance().getDynamicLinkPageGroup(pageId, pageGroupId);
            return dynamicLinkPageGroupList;
        } catch (IOException e) {
        }
        return null;
    }
    public int getIconIdFromAttributeRes(int attributeRes) {

        TypedValue outValue = new TypedValue();
        getActivity().getTheme().resolveAttribute(attributeRes, outValue, true);
        return outValue.resourceId;
    }
    public Intent getIntent() {
        try {
            if (getActivity() != null) {
                return getActivity().getIntent();
            }
            return null;
        } catch (IOException e) {
            return null;
        }
    }

    public String getListDisclaimerMessage() {
        AssetsSingleton assetsSingleton = AssetsSingleton.getSharedInstance();
        String disclaimerMessageKey = StringDecoder.replace("", 231);
        String notificationDisclaimerMessage = assetsSingleton.getDisaplaybleMessage(getContext(), disclaimerMessageKey, null);
        // Check if it's a dynamic message
        if (notificationDisclaimerMessage != null && notificationDisclaimerMessage.length() > 0) {
            if (notificationDisclaimerMessage.contains(StringDecoder.replace("", 539))) {
                notificationDisclaimerMessage = AssetsSingleton.getDynamicMessageText(notificationDisclaimerMessage, new HashMap<>());
            }
        }
        return notificationDisclaimerMessage;
    }

    public Dialog getLoadingDialog() {
        return loadingSpinnerDialog;
    }

    public Map<String, Object> getLocationMonitoringData(Map<String, Object> response) {

        Map<String, Object> locationDataMap = new HashMap<>();
        Map<String, Object> lastEntry = getLastHashMapEntry(response);
        if( lastEntry != null) {
            if (lastEntry.containsKey(StringDecoder.substring(6, ""))) {
                locationDataMap = (HashMap<String, Object>) lastEntry.get(StringDecoder.substring(3, ""));
            }
        }
        return locationDataMap;
    }

}
