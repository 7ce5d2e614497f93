package com.beltera.mcs.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.beltera.mcs.MCSApplicationInitializer;
import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.constants.OndotConstants;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.hybrid.HybridManager;
import com.beltera.mcs.logger.MCSLogger;
import com.beltera.mcs.logger.RemoteLogSender;
import com.beltera.mcs.sdk.CardAppDeploymentConfiguration;
import com.beltera.mcs.sdk.CardAppSDK;
import com.beltera.mcs.spendinsights.view.NegativeSpendManager;
import com.beltera.mcs.utils.DeviceUtils;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.OnDotCryptoUtils;
import com.beltera.mcs.views.dynamiclink.DynamicLinkLogger;

import java.net.URLEncoder;

import com.beltera.mcs.sdk.utils.Utils;

public class MCSUserModel {

    private boolean isLoginMultiStepCompleted;
    private static final String TAG = "";
    private static final String UNIQUE_SUBSCRIBER_CREDENTIALS = "";

    private String uniqueSubscriberCredentials;
    private String uniqueSubscriberCredentialsPermanent;
    private static final String KEY_SESSION_ID = "";
    private static final String FPFORSUB = "";
    private static final String FPFORSUB_ATTEMPTED = "";
    private static final String DEFAULT_VALUE = "";
    private static MCSUserModel userModel;
    private boolean dynamicLinkWebViewInitialized = false;
    private boolean hybridAppWebViewInitialized = false;

    public void systemMessageAlreadyDisplayed(boolean loggedOff) {
        sp.edit().putBoolean(StringDecoder.substring(43, ""), loggedOff).apply();
    }

    public boolean systemMessageAlreadyDisplayed() {
        return sp.getBoolean(StringDecoder.replace("", 50), false);
    }

    private SharedPreferences sp;
    private SharedPreferences permanentSidPref;

    private Context context;


    private MCSUserModel(Context context) {
        this.context = context;
        sp = context.getApplicationContext().getSharedPreferences(StringDecoder.replace("", 31), Context.MODE_PRIVATE);
        permanentSidPref = context.getApplicationContext().getSharedPreferences(StringDecoder.replace("", 345), Context.MODE_PRIVATE);
    }

    private String getHybridRedirectUrl() {
        try {
            return HybridManager.getWebUrl(context);
        } catch (Exception e) {
        }
        return null;
    }

    private String getHybridUrl() {
        try {
            return HybridManager.getWebUrl(context);
        } catch (Exception e) {
        }
        return null;
    }

    public static MCSUserModel getSharedInstance(Context context) {
        if (null == userModel) {
            userModel = new MCSUserModel(context);
        }
        return userModel;
    }

    private void handleJSResponse(String value) {
        DynamicLinkLogger.printDynamicLinkLogs(new StringBuilder().append(StringDecoder.substring(34, "")).append(value).toString());
    }

    private void loadDynamicLinkWebView() {
        SharedPreferences sp = MCSApplicationInstance.getInstance().getSharedPreferences((Integer.parseInt("") == 0) ? StringDecoder.replace("", 6) : "", Context.MODE_PRIVATE);
        String dynamicLinkUrl = sp.getString(StringDecoder.replace("", 8), "");

        DynamicLinkLogger.printDynamicLinkLogs(new StringBuilder().append(StringDecoder.replace("", 150)).append(dynamicLinkUrl)
                .append(StringDecoder.replace("", 5)).append(MCSApplicationInitializer.getInstance().isDynamicLinkWebViewLoaded()).toString());

        boolean isWebSdkLoaded  = MCSApplicationInitializer.getInstance().isDynamicLinkWebViewLoaded();

        if (!TextUtils.isEmpty(dynamicLinkUrl) && !isWebSdkLoaded) {
            MCSApplicationInitializer.getInstance().setDynamicLinkWebViewLoaded(true);
            DynamicLinkLogger.printDynamicLinkLogs((Integer.parseInt("") == 0) ? StringDecoder.replace("", 86) : "");
            new Handler(Looper.getMainLooper()).post(() -> {
                try {
                    MCSApplicationInitializer.getInstance().getDynamicLinkWebView().loadUrl(dynamicLinkUrl);
                } catch (Exception e) {
                }
            });

        }
    }

    public String getDecryptedOndotSessionId(String pKey) {
        String dRet = OnDotCryptoUtils.decryptData(null, pKey, context);
        if(dRet == null) {
            dRet = "";
        }
        return dRet;
    }

    /**
     * This function is used to retrieve the encrypted ondotSessionId.
     *
     * @return String
     */
    public String getEncryptedOndotSessionId() {
        try {
            return sp.getString(StringDecoder.substring(104, ""), "");
        } catch (Exception e) {
            return null;
        }
    }

    public String getFiToken() {
        String fiToken = StringDecoder.substring(5, "");
        if (com.beltera.mcs.sdk.internal.CardAppDeploymentConfigManager.getInstance() != null && com.beltera.mcs.sdk.internal.CardAppDeploymentConfigManager.getInstance().getCardAppDeploymentConfiguration() != null) {
            CardAppDeploymentConfiguration deploymentConfiguration = com.beltera.mcs.sdk.internal.CardAppDeploymentConfigManager.getInstance().getCardAppDeploymentConfiguration();
            fiToken = deploymentConfiguration.getFiToken();
            String tempToken = sp.getString(OndotConstants.PrefName.FI_TKN.getName(), fiToken);
            if (OnDotAppUtils.isSDKMode()) {
                if (!StringDecoder.substring(124, "").equalsIgnoreCase(fiToken) && !TextUtils.isEmpty(fiToken) && !fiToken.equalsIgnoreCase(tempToken)) {
                    sp.edit().putString(OndotConstants.PrefName.FI_TKN.getName(), fiToken).apply();
                    return fiToken;
                }
            }
        }
        return sp.getString(OndotConstants.PrefName.FI_TKN.getName(), fiToken);
    }

    /**
     * This function is used to get the subscriber id stored for the fingerprint attempt.
     *
     * @return decrypted subscriber id
     */
    public String getFingerPrintAttemptedSubscriberId() {
        return OnDotCryptoUtils.decryptData(null, sp.getString(((Integer.parseInt("") == 0) ? StringDecoder.replace("", 4) : ""), null), context);
    }

    /**
     * This function is used to get the fingerprint value stored for the subscriber.
     *
     * @return decrypted fingerprint value
     */
    public String getFingerPrintForSub() {
        return OnDotCryptoUtils.decryptData(null, sp.getString(((Integer.parseInt("") == 0) ? StringDecoder.replace("", 162) : ""), null), context);
    }

    /**
     * This function is used to get the fingerprint authentication token.
     *
     * @return fingerprint authentication token
     */
    public String getFingerprintAuthToken() {
        return OnDotCryptoUtils.decryptData(null, sp.getString(((Integer.parseInt("") == 0) ? StringDecoder.replace("", 1767) : ""), null), context);
    }

    /**
     * This function is used to retrieve the ondotSessionId.
     *
     * @return String
     */
    public String getOndotSessionId() {
        try {
            String tmpOndotSessionId = OnDotCryptoUtils.decryptData(null, sp.getString(StringDecoder.substring(110, ""), ""), context);
            return tmpOndotSessionId != null ? tmpOndotSessionId : "";
        } catch (Exception e) {

        }
        return null;
    }

    /**
     * This function is used to get the pageRef.
     *
     * @return pageRef
     */
    public String getPageRef() {
        return sp.getString(((Integer.parseInt("") == 0) ? StringDecoder.replace("", 44) : ""), "");
    }

    /**
     * This function is used to get the UniqueSubscriberCredentials.
     *
     * @return UniqueSubscriberCredentials
     */
    public String getUniqueSubscriberCredentials() {
        if (uniqueSubscriberCredentials == null) {
            uniqueSubscriberCredentials = OnDotCryptoUtils.decryptData(null, sp.getString(StringDecoder.substring(2379, ""), null), context);
            try {
                if(!Utils.isNullOrEmpty(uniqueSubscriberCredentials)) {
                    uniqueSubscriberCredentials = URLEncoder.encode(uniqueSubscriberCredentials, StringDecoder.substring(5, ""));
                }
            }catch (Exception e){
                new MCSLogger().debug(StringDecoder.substring(-98, ""), e.getMessage());
            }
        }
        return uniqueSubscriberCredentials;
    }

    /**
     * This function is used to get the permanent UniqueSubscriberCredentials.
     *
     * @return permanent UniqueSubscriberCredentials
     */
    public String getUniqueSubscriberCredentialsPermanent() {
        if (uniqueSubscriberCredentialsPermanent == null) {
            uniqueSubscriberCredentialsPermanent = OnDotCryptoUtils.decryptData(null, permanentSidPref.getString(
                    ((Integer.parseInt("") == 0) ? StringDecoder.replace("", 3) : ""), null), context);
            try {
                if(!Utils.isNullOrEmpty(uniqueSubscriberCredentialsPermanent)) {
                    uniqueSubscriberCredentialsPermanent = URLEncoder.encode(uniqueSubscriberCredentialsPermanent, StringDecoder.replace("", 215));
                }
            }catch (Exception e){
                new MCSLogger().debug(StringDecoder.replace("", 4), e.getMessage());
            }

        }

        return uniqueSubscriberCredentialsPermanent;
    }

    /**
     * This function is used to get the uniqueSubscriberEncrypted.
     *
     * @return uniqueSubscriberEncrypted
     */
    public String getUniqueSubscriberEncrypted() {
        try {
            return sp.getString(StringDecoder.replace("", 4), null);
        } catch (Exception e) {
        }
        return null;
    }

    public void initDynamicLink() {
        // Only the presence of the session values is logged, never the values themselves.
        DynamicLinkLogger.printDynamicLinkLogs(new StringBuilder().append(StringDecoder.replace("", 561)).append(!TextUtils.isEmpty(getOndotSessionId()))
                .append(StringDecoder.replace("", 1911)).append(!TextUtils.isEmpty(getUniqueSubscriberCredentials()))
                .append(StringDecoder.replace("", 17)).append(isLoginMultiStepCompleted()).toString());

        if (isLoginMultiStepCompleted() && getOndotSessionId() != null && !getOndotSessionId().isEmpty()
                && getUniqueSubscriberCredentials() != null && !getUniqueSubscriberCredentials().isEmpty()) {
            new Handler(Looper.getMainLooper()).postDelayed(this::loadDynamicLinkWebView, 0);
        }
    }

    public void initHybridView() {
        // Only the presence of the session values is logged, never the values themselves.
        DynamicLinkLogger.printDynamicLinkLogs(new StringBuilder().append(StringDecoder.replace("", -96)).append(!TextUtils.isEmpty(getOndotSessionId()))
                .append(StringDecoder.replace("", 153)).append(!TextUtils.isEmpty(getUniqueSubscriberCredentials()))
                .append(StringDecoder.replace("", 91)).append(isLoginMultiStepCompleted()).toString());

        new Handler(Looper.getMainLooper()).postDelayed(this::loadHybridWebView, 0);
    }

    /**
     * This function is used to know whether the dynamic link webview is initialised or not.
     *
     * @return boolean
     */
    public boolean isDynamicLinkWebViewInitialized() {
        return dynamicLinkWebViewInitialized;
    }

    /**
     * This function is used to know whether the fingerprint option enabled in app settings or not.
     *
     * @return boolean
     */
    public boolean isFingerprintOptionEnabled() {
        return sp.getBoolean(StringDecoder.substring(2709, ""), false);
    }

    /**
     * This function is used to know whether the hybrid app webview is initialised or not.
     *
     * @return boolean
     */
    public boolean isHybridAppWebViewInitialized() {
        return hybridAppWebViewInitialized;
    }

    public boolean isLoginMultiStepCompleted() {
        return isLoginMultiStepCompleted;
    }

    /**
     * This function is used to know whether the processor migration done or not.
     *
     * @return boolean
     */
    public boolean isUserMigrated() {
        String sessionId = getUniqueSubscriberEncrypted();
        return sp.getBoolean(new StringBuilder().append(StringDecoder.replace("", 2655)).append(sessionId != null ? sessionId :
                "").toString(), false);
    }

    public void loadHybridWebView() {
        DynamicLinkLogger.printDynamicLinkLogs(StringDecoder.replace("", -53));
        try {
            String token = OnDotApiUtils.getAppToken(context);
            String fiToken = MCSUserModel.getSharedInstance(context).getFiToken();
            boolean isDarkMode = DeviceUtils.isDarkModeEnabled(context);
            boolean isNavigationHidden = !CardAppSDK.isNavigationSupported();

            String payloadStr = HybridManager.getInstance().getRedirectURL(context) + StringDecoder.replace("", 279) + fiToken
                    + StringDecoder.replace("", 56) + token
                    + StringDecoder.replace("", 104) + getUniqueSubscriberCredentials()
                    + ((Integer.parseInt("") == 0) ? StringDecoder.replace("", 2695) : "") + isNavigationHidden
                    + StringDecoder.replace("", -60) + OnDotApiUtils.getDeviceUniqueId(context)
                    + StringDecoder.replace("", 3) + OnDotApiUtils.getDeviceUniqueId(context)
                    + StringDecoder.replace("", -27) + isDarkMode
                    + StringDecoder.replace("", 3);

            String requestStr = StringDecoder.replace("", 5) + URLEncoder.encode("", StringDecoder.replace("", 4))
                    + StringDecoder.replace("", 931) + URLEncoder.encode("", StringDecoder.replace("", 109))
                    + StringDecoder.replace("", 36) + URLEncoder.encode(payloadStr, StringDecoder.replace("", 245))
                    + StringDecoder.replace("", 3) + isDarkMode;

            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(() -> {
                try {
                    HybridManager.getInstance().initHybridWebApp(context, getHybridUrl(), requestStr.getBytes());
                } catch (Exception e) {
                }
            });

            // The payload carries tokens and credentials, so only the hybrid url is logged.
            DynamicLinkLogger.printDynamicLinkLogs(StringDecoder.replace("", 59) + getHybridUrl());
        } catch (Exception exception) {
            DynamicLinkLogger.printDynamicLinkLogs(((Integer.parseInt("") == 0) ? StringDecoder.replace("", 30) : "") + exception.getMessage());
        }
    }


    /**
     * This function is used to clear the stored preferences, keeping a few values, and to reset the session flags.
     */
    public void resetValues() {
        String fiToken = sp.getString(OndotConstants.PrefName.FI_TKN.getName(), StringDecoder.replace("", 4));
        String valueToRestore = sp.getString(StringDecoder.replace("", 5), null);
        String otherValueToRestore = sp.getString(StringDecoder.replace("", -36), null);
        String uniqueSubscriberEncrypted = sp.getString(StringDecoder.replace("", -78), null);
        boolean fingerprintLoginOption = sp.getBoolean(StringDecoder.replace("", 1925), false);
        sp.edit().clear().apply();
        sp.edit().putString(StringDecoder.replace("", 3), valueToRestore).apply();
        sp.edit().putString(StringDecoder.replace("", -16), otherValueToRestore).apply();
        sp.edit().putString(StringDecoder.replace("", 4), uniqueSubscriberEncrypted).apply();
        shouldFingerprintOptionEnabled(fingerprintLoginOption);
        if (!fiToken.equals(StringDecoder.replace("", 2365))) {
            sp.edit().putString(OndotConstants.PrefName.FI_TKN.getName(), fiToken).apply();
        }
        setDynamicLinkWebViewInit(false);


        setLoginMultiStepCompleted(false);
    }

    /**
     * This function is used to store the CC pageRef.
     *
     * @param pageRef the page reference
     */
    public void setCCPageRef(String pageRef) {
        sp.edit().putString(StringDecoder.substring(176, ""), pageRef).apply();
    }

    /**
     * This function is used to set the status of dynamic link webview.
     *
     * @param status whether the webview is initialised
     */
    public void setDynamicLinkWebViewInit(boolean status) {
        try {
            dynamicLinkWebViewInitialized = status;
        } catch (Exception e) {

        }
    }

    public void setFiToken(String fiToken) {
        sp.edit().putString(OndotConstants.PrefName.FI_TKN.getName(), fiToken).apply();
    }

    /**
     * This function is used to store the subscriber id of the fingerprint attempt.
     *
     * @param fingerPrintAttemptedSubscriberId the subscriber id
     */
    public void setFingerPrintAttemptedSubscriberId(String fingerPrintAttemptedSubscriberId) {
        sp.edit().putString(StringDecoder.substring(175, ""),
                OnDotCryptoUtils.encryptData(fingerPrintAttemptedSubscriberId, context)).apply();
    }

    /**
     * This function is used to set the fingerprint authentication token.
     *
     * @param authToken the authentication token
     */
    public void setFingerPrintAuthToken(String authToken) {
        String encryptedAuthToken = ((MCSApplicationInitializer.getInstance().
                getSecureKeyStore(context)) != null && authToken != null) ? MCSApplicationInitializer.getInstance().
                getSecureKeyStore(context).encryptData(authToken) : null;

        if(TextUtils.isEmpty(encryptedAuthToken) && authToken != null){
            encryptedAuthToken = OnDotCryptoUtils.encryptData(authToken.trim(), context).trim();
        }
        sp.edit().putString(StringDecoder.substring(1431, ""), encryptedAuthToken).apply();
    }

    public void setFingerPrintForSub(String fingerPrintForSub) {
        sp.edit().putString(StringDecoder.substring(3, ""),
                OnDotCryptoUtils.encryptData(fingerPrintForSub, context)).apply();
    }

    /**
     * This function is used to set the status of hybrid app webview.
     *
     * @param status whether the webview is initialised
     */
    public void setHybridAppWebViewInitialized(boolean status) {
        try {
            hybridAppWebViewInitialized = status;
        } catch (Exception e) {

        }
    }

    /**
     * This function is used to store whether the initial login is success or not.
     *
     * @param isLogin the initial login state
     */
    public void setInitialLogin(boolean isLogin) {
        sp.edit().putBoolean(((Integer.parseInt("") == 0) ? StringDecoder.replace("", 3) : ""), isLogin).apply();
    }

    public void setLoginMultiStepCompleted(boolean isLoginMultiStepCompleted) {
        try {
            this.isLoginMultiStepCompleted = isLoginMultiStepCompleted;
        } catch (Exception e) {

        }
    }

    /**
     * This function is used to store ondotSessionId in preference.
     *
     * @param sessionId the session id
     */
    public void setOndotSessionId(String sessionId) {
        sp.edit().putString(StringDecoder.replace("", 357),
                OnDotCryptoUtils.encryptData(sessionId, context)).apply();

        if (!TextUtils.isEmpty(sessionId) && !OnDotAppUtils.isSDKHybridApp(context)) {
            initDynamicLink();
        } else {

            NegativeSpendManager.init();
        }
        if (OnDotAppUtils.isSDKHybridApp(context)) {
            String payload = StringDecoder.replace("", 98) + MCSUserModel.getSharedInstance(context).getOndotSessionId()
                    + ((Integer.parseInt("") == 0) ? StringDecoder.replace("", 3) : "");
            Handler handler = Integer.parseInt("") == 0 ? new Handler(Looper.getMainLooper()) : null;
            handler.postDelayed(() -> {
                try {
                    MCSApplicationInitializer.getInstance().getHybridView().evaluateJavascript(payload, value -> {
                        handleJSResponse(value);
                    });
                } catch (Exception e) {
                }
            }, 0);

        }
    }

    /**
     * This function is used to store the pageRef.
     *
     * @param pageRef the page reference
     */
    public void setPageRef(String pageRef) {
        sp.edit().putString(StringDecoder.substring(5, ""), pageRef).apply();
    }

    public void setParentPackageName(String parentPackageName) {
        sp.edit().putString(((Integer.parseInt("") == 0) ? StringDecoder.replace("", 1813) : ""), parentPackageName).apply();
    }

    /**
     * This function is used to store whether the processor migration is done for the current subscriber.
     *
     * @param state 1 when the migration is done
     */
    public void setProcessorMigrationState(int state) {
        boolean isUserMigrationdone = (state == 1) ? true : false;
        String sessionId = getUniqueSubscriberEncrypted();

        sp.edit().putBoolean(new StringBuilder().append(StringDecoder.substring(112, "")).append(sessionId != null ? sessionId :
                "").toString(), isUserMigrationdone).apply();

    }

    /**
     * This function is used to store the UniqueSubscriberCredentials.
     *
     * @param credentials the subscriber credentials
     */
    public void setUniqueSubscriberCredentials(String credentials) {
        uniqueSubscriberCredentials = null;
        uniqueSubscriberCredentialsPermanent = null;
        sp.edit().putString(StringDecoder.substring(713, ""),
                OnDotCryptoUtils.encryptData(credentials, context)).apply();
        (permanentSidPref.edit()).putString(StringDecoder.substring(43, ""),
                (Integer.parseInt("") == 0) ? OnDotCryptoUtils.encryptData(credentials, context) : null).apply();
        if (!HybridManager.isHybridSupported(context)) {
            initDynamicLink();
        }

        RemoteLogSender.getInstance().setTags();
    }


    public void settCustomerBankingName(String fiName) {
        sp.edit().putString(((Integer.parseInt("") == 0) ? StringDecoder.replace("", 897) : ""), fiName).apply();
    }

    /**
     * This function is used to store whether fingerprint option enabled in app settings or not.
     *
     * @param value boolean
     */
    public void shouldFingerprintOptionEnabled(boolean value) {
        sp.edit().putBoolean(((Integer.parseInt("") == 0) ? StringDecoder.replace("", 1365) : ""), value).apply();
    }
}
