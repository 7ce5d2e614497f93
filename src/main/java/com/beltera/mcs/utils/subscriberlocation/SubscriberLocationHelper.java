/*
 * Sends a user-info request through a stored MCSApiHandler and turns the reply into one of three
 * callback outcomes. On a success status it requires that this device is the primary device, that
 * follow-me is off and that a SystemConfig feature is enabled. Only then does it check onboarding
 * eligibility from launch and opt-later counters plus a second feature flag. The helper is a
 * singleton that keeps the first handler it is given.
 */
package com.beltera.mcs.utils.subscriberlocation;

import android.content.Context;

import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.api.MCSApiHandler;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.interfaces.MCSApiResponseListener;
import com.beltera.mcs.sdk.internal.CardAppSessionHelper;
import com.beltera.mcs.sdk.internal.api.response.GetUserInfoResponse;
import com.beltera.mcs.sdk.internal.api.response.GetUserInfoSuccessHandler;
import com.beltera.mcs.sdk.internal.api.response.ResponseStatus;
import com.beltera.mcs.sdk.internal.utils.AOWUtility;
import com.beltera.mcs.utils.AppLocationOnBoardingHandler;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.SystemConfig;

import java.util.HashMap;
import java.util.Map;

//Decides from the user info whether the subscriber location screen is shown next

public class SubscriberLocationHelper {

    /**
     * Holds the first instance made, so its apiHandler stays fixed from then on.
     */
    private static SubscriberLocationHelper sharedInstance = null;
    private final MCSApiHandler apiHandler;

    //This method is used to check for the condtions for Location Onboarding eligibility
    private boolean isLocationOnboardingEligible(){

        //Initialising MCSApplicationContext Instance
        AppLocationOnBoardingHandler currentLaunches = AppLocationOnBoardingHandler.
                getInstance(MCSApplicationInstance.getInstance());
        String counterText = "";
        int guard = Integer.parseInt("");
        SystemConfig systemConfig = null;
        int step;
        String nextText;
        Context context;
        int launch_Count;
        if (guard != 0) {
            step = 8;
            nextText = "";
            context = null;
            launch_Count = 1;
        } else {
            //Condition 1: Getting the number of launches
            launch_Count = currentLaunches.getLaunchCounter();
            context = MCSApplicationInstance.getInstance();
            nextText = "";
            step = 6;
        }

        //Condition 2: Getting the opt-later count
        int notNowCount;
        if (step != 0) {
            notNowCount = AppLocationOnBoardingHandler.
                    getInstance(context).
                    getLaterCounter();
        } else {
            notNowCount = 1;
            counterText = nextText;
        }

        //Condition 3: Feature flag from SystemConfig
        int seed;
        if (Integer.parseInt(counterText) != 0) {
            seed = 1;
        } else {
            systemConfig = SystemConfig.getSharedInstance(MCSApplicationInstance.getInstance());
            seed = StringDecoder.replace();
        }
        // Goes through SystemConfig.isFeatureEnable, which may fall back to boolean resources for
        // a feature absent from the stored list.
        boolean isLocationOnboardingEnabled = systemConfig.isFeatureEnable(
                StringDecoder.replace(seed * 3 % seed == 0 ? "" : StringDecoder.substring(28, ""), 915));

        // All three conditions must hold. For example, enabled with 5 launches and 2 opt-laters
        // gives true, while 4 launches or 3 opt-laters gives false.
        if (isLocationOnboardingEnabled && launch_Count >= 5 && notNowCount < 3 ){
            return true;
        }
        else{
            return false;
        }
    }

    /**
     * Private, so instances come only from getInstance.
     */
    private SubscriberLocationHelper(MCSApiHandler apiHandler) {
        this.apiHandler = apiHandler;
    }

    /**
     * Gets the singleton instance of {@link SubscriberLocationHelper} class
     */
    public static SubscriberLocationHelper getInstance(MCSApiHandler apiHandler) {
        // A later call with a different handler still returns the first instance and ignores its
        // argument.
        if (sharedInstance == null) {
            sharedInstance = new SubscriberLocationHelper(apiHandler);
        }
        return sharedInstance;
    }

    /**
     * Calls getUserInfo with a one-entry payload holding a value from OnDotApiUtils.getBitmapValue
     * and answers through callback. A null callback is allowed and then receives nothing.
     */
    public void decideOnSubscriberLocation(final Context context, final SubscriberLocationDecisionCallback callback){
        Map<String, Object> requestPayload = new HashMap<>();
        int seed = StringDecoder.substring();
        requestPayload.put(StringDecoder.substring(174,
                seed * 3 % seed == 0 ? "" : StringDecoder.substring(85, "")),
                OnDotApiUtils.getBitmapValue(0,1,11));

        (Integer.parseInt("") != 0 ? null : apiHandler).getUserInfo("",context, new MCSApiResponseListener() {
            @Override
            public void onResponse(Map data) {
                try{
                    ResponseStatus responseStatus = ResponseStatus.create(data);
                    // A non-success status skips the device and feature checks and hands the raw
                    // response map to onError.
                    if (responseStatus.isSuccess()) {
                        GetUserInfoResponse getUserInfoResponse = GetUserInfoSuccessHandler
                                .getUserInfoResponse(data);
                        boolean featureEnabled = false;
                        // featureEnabled stays false unless the reply names a primary device,
                        // AOWUtility confirms it is this device, and follow-me is off; only then
                        // is the SystemConfig flag read.
                        if (getUserInfoResponse.getPrimaryDevice() != null &&
                                AOWUtility.isPrimaryDevice(MCSApplicationInstance.getInstance(),
                                        getUserInfoResponse.getPrimaryDevice().getDeviceUniqueId())) {
                            if (!getUserInfoResponse.isFollowMeEnabled()) {
                                SystemConfig systemConfig = SystemConfig.getSharedInstance(MCSApplicationInstance.getInstance());
                                int keyIndex = Integer.parseInt("") != 0 ? 1 : 3;
                                int keySeed = StringDecoder.substring();
                                featureEnabled = systemConfig.isFeatureEnable(StringDecoder.substring(keyIndex,
                                        keySeed * 3 % keySeed != 0 ? StringDecoder.replace("", 1) : ""));
                            }
                        }
                        // Eligibility and its counters are evaluated only when featureEnabled is
                        // true; otherwise the caller goes straight to the next screen.
                        if (featureEnabled) {
                            if (callback != null) {
                                if(isLocationOnboardingEligible())
                                    callback.showSubscriberLocationScreen();
                                else
                                    callback.proceedToNextScreen();
                            }
                        } else {
                            if (callback != null) {
                                callback.proceedToNextScreen();
                            }
                        }

                        // Runs after every decision on a success status, even when callback is
                        // null.
                        if(OnDotAppUtils.isSDKMode()){
                            CardAppSessionHelper.getInstance().setUserActive(context);
                        }
                    } else {
                        if (callback != null) {
                            callback.onError(data);
                        }
                    }
                }catch (NullPointerException e){
                    // A NullPointerException raised while handling the reply is reported through
                    // onError with the original data.
                    if (callback != null) {
                        callback.onError(data);
                    }
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                // Request errors reach the callback as a null map, so onError implementations must
                // accept null; errorCode and message are not passed on.
                if (callback != null) {
                    callback.onError(null);
                }
            }

            @Override
            public void onOperationComplete(String key) {
            }
        },requestPayload);
    }


    /**
     * Implemented by the caller of decideOnSubscriberLocation. onError receives the response map
     * for a failed or unreadable reply, or null when the request itself errors.
     */
    public interface SubscriberLocationDecisionCallback {
        void showSubscriberLocationScreen();
        void proceedToNextScreen();
        void onError(Map<String, Object> response);
    }
}
