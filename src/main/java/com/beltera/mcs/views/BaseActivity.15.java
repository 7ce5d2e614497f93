package com.beltera.mcs.views;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import com.google.android.material.navigation.NavigationView;
import com.beltera.mcs.R;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.DcsJourneyFlowCallBack;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.interfaces.UserInterfaceDelegate;
import com.beltera.mcs.logger.MCSLogger;
import com.beltera.mcs.logger.RemoteLoggingConstants;
import com.beltera.mcs.multilingual.LanguageHelper;
import com.beltera.mcs.sdk.CardAppSDK;
import com.beltera.mcs.sdk.internal.CardAppSessionHelper;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.Res;
import com.beltera.mcs.utils.StartActivityForResultWrapper;
import com.beltera.mcs.views.dynamiclink.CardHubWebViewActivity;
import com.beltera.mcs.views.dynamiclink.DynamicLinkManager;
import com.beltera.mcs.views.dynamiclink.uicomponent.DynamicLinkWebViewLaunchListener;
import java.util.Map;

public abstract class BaseActivity extends AppCompatActivity
        implements LoaderManager.LoaderCallbacks, UserInterfaceDelegate, NavigationView.OnNavigationItemSelectedListener, DcsJourneyFlowCallBack,
        StartActivityForResultWrapper.ActivityResultListener {

    protected RelativeLayout mLayoutMain;
    protected Resources resources;
    TextView titleTextView;
    DialogInterface.OnCancelListener cancelListener;
    BroadcastReceiver messageReceiver;
    protected boolean fingerPrintScannerAuth = false;
    protected boolean isRootedDevice, isEmulator;
    protected boolean appForLowerVersionServer;
    protected String biometricText;

    private Res res;
    protected MCSLogger logger = new MCSLogger();
    protected String savedAPIVersion = "";
    boolean isActive = true;
    private BroadcastReceiver logoutReceiver;
    protected boolean isStopped = false;
    DynamicLinkWebViewLaunchListener webViewLaunchListener;
    private StartActivityForResultWrapper activityResultWrapper;



    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        String language =  LanguageHelper.getLanguageHelper().getLanguageFromPref(this);
        //Need to handle the language change before onCreate is called
        OnDotAppUtils.switchLocal(this, language, this);
        applyThemeAndWindowFlags();
        super.onCreate(savedInstanceState);
        // Log texts are stored encoded and decoded on use
        int tagKey = StringDecoder.replace();
        String tag = StringDecoder.replace(tagKey * 2 % tagKey != 0 ? StringDecoder.replace("", 20) : "", 5);
        int messageKey = StringDecoder.replace();
        String message = StringDecoder.replace(messageKey * 5 % messageKey != 0 ? StringDecoder.replace("", 13) : "", 104)
                + getClass().getSimpleName();
        int attributeKey = StringDecoder.replace();
        String attribute = StringDecoder.replace(attributeKey * 3 % attributeKey != 0 ? StringDecoder.replace("", 45) : "", 71);
        logger.debug(tag, message,
                null, OnDotAppUtils.
                        getSingleAttributeMapForLogger(attribute, RemoteLoggingConstants.LogType.EVENT.getTypeString()));
        OnDotAppUtils.setStatusBarColor(getColor(R.color.color_app_theme), this);
        biometricText = OnDotAppUtils.getBiometricText(this);
        fingerPrintScannerAuth = false;
        isStopped = false;
        if (OnDotAppUtils.isSDKMode()) {
            CardAppSessionHelper.getInstance().sendSessionExtendEvent();
        }

        registerFinishReceiver();
        appForLowerVersionServer = getResources().getBoolean(R.bool.app_forLowerVersionServer_enabled);
        if (!OnDotAppUtils.isSDKMode()) {
            checkForFingerPrintCapablity();
        }
        resources = getResources();
        try {
            getWindow().getDecorView().setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
        } catch (Exception e) {
            int errorKey = StringDecoder.replace();
            logger.error(StringDecoder.replace(errorKey * 3 % errorKey != 0 ? StringDecoder.substring(15, "") : "", 4),
                    e.getMessage());
        }

        if (!CardAppSDK.isDebugModeEnabled()) {
            if (getResources().getBoolean(R.bool.app_global_snapSecurity_enabled)) {
                getWindow().
                        setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
            }
        }
        if (!(this instanceof LandingPageActivity)) {
            if (runSecurityChecks()) {
                return;
            }
        }
        this.savedAPIVersion = getString(R.string.app_cbesAPIVersion_value);
        boolean isGoogleVerifyEnabled = getResources().getBoolean(R.bool.app_global_googleAppVerify_enabled);
        if (isGoogleVerifyEnabled) {
            callVerifyCheck(false);
        }
        applyActivityStartup(!isGoogleVerifyEnabled);
        activityResultWrapper = new StartActivityForResultWrapper();
        activityResultWrapper.register(this);
        int createdTagKey = StringDecoder.replace();
        String createdTag = StringDecoder.replace(
                createdTagKey * 5 % createdTagKey != 0 ? StringDecoder.substring(101, "") : "", 234);
        int createdMessageKey = StringDecoder.replace();
        String createdMessage = StringDecoder.replace(
                createdMessageKey * 3 % createdMessageKey == 0 ? "" : StringDecoder.substring(64, ""), 96);
        logger.debug(createdTag, createdMessage);
        if ( !(this instanceof CardDetailFragmentActivity) && !(this instanceof CardHubWebViewActivity)) {
            DynamicLinkManager.getInstance().setDynamicLinkWebViewLaunchListener(webViewLaunchListener);
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
        try {
            Loader<Cursor> loader = new Loader<Cursor>(this);
            return loader;
        } catch (BaseActivityException e) {
            // no loader is returned when creation fails
        }
        return null;

    }

    @Override
    public void onData(Map<String, Object> mappedData) {


        if (mappedData == null) {
            return;
        }

        Map<String, Object> response = getResponseData(mappedData);
        String opId = getOpId(mappedData);

        if (response == null) {
            return;
        }

        int resumeKey = StringDecoder.replace();
        if (opId.equalsIgnoreCase(StringDecoder.replace(
                resumeKey * 2 % resumeKey == 0 ? "" : StringDecoder.substring(23, ""), 5)) ) {
            callRequiredApisOnAppResumeFromBackground(false);
            return;
        }

        // Nothing to do for these operations
        int ignoredKey1 = StringDecoder.replace();
        if (opId.equalsIgnoreCase(StringDecoder.replace(
                ignoredKey1 * 3 % ignoredKey1 != 0 ? StringDecoder.substring(10, "") : "", 3))) {
            return;
        }
        int ignoredKey2 = StringDecoder.replace();
        if (opId.equalsIgnoreCase(StringDecoder.replace(
                ignoredKey2 * 5 % ignoredKey2 == 0 ? "" : StringDecoder.replace("", 116), 2397))) {
            return;
        }
        int ignoredKey3 = StringDecoder.replace();
        if (opId.equalsIgnoreCase(StringDecoder.replace(
                ignoredKey3 * 2 % ignoredKey3 != 0 ? StringDecoder.substring(88, "") : "", 2))) {
            return;
        }
        int ignoredKey4 = StringDecoder.replace();
        if (opId.equalsIgnoreCase(StringDecoder.replace(
                ignoredKey4 * 5 % ignoredKey4 == 0 ? "" : StringDecoder.replace("", 26), 3))) {
            return;
        }

        int statusCode = getStatusCode(response);
        String msgText = getMessageContent(response, null);
        if (statusCode == -1 || statusCode == 2) {
            if (msgText.length() > 0) {
                //Popup
                showToast(msgText, false);
            }
        } else if (statusCode == 0) {
            int skippedKey = StringDecoder.replace();
            if(!StringDecoder.replace(skippedKey * 5 % skippedKey == 0 ? "" : StringDecoder.substring(21, ""), -21).
                    equalsIgnoreCase(opId)) {
                int locationKey = StringDecoder.replace();
                if (opId.equalsIgnoreCase(StringDecoder.replace(
                        locationKey * 2 % locationKey == 0 ? "" : StringDecoder.replace("", 81), 6))) {
                    handleLocationMonitoringResponse(mappedData);
                } else {
                    int sslKey = StringDecoder.replace();
                    if (opId.equalsIgnoreCase(StringDecoder.replace(
                            sslKey * 5 % sslKey == 0 ? "" : StringDecoder.substring(38, ""), 3))) {
                        handleGenericSSLUrlResponse(mappedData);
                    } else {
                        int cardListKey = StringDecoder.replace();
                        if (opId.equalsIgnoreCase(StringDecoder.replace(
                                cardListKey * 2 % cardListKey == 0 ? "" : StringDecoder.substring(86, ""), 1121))
                                && statusCode == 4) {
                            showToast(getApplicationContext().getString(R.string.app_partial_success_cardlist), true);
                        }
                        Intent backIntent = new Intent();
                        int extraKey = StringDecoder.replace();
                        backIntent.putExtra(StringDecoder.replace(
                                extraKey * 3 % extraKey != 0 ? StringDecoder.substring(106, "") : "", 5), msgText);
                        setResult(100, backIntent);
                        finish();
                    }
                }
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        int tagKey = StringDecoder.substring();
        String tag = StringDecoder.substring(527, tagKey * 5 % tagKey == 0 ? "" : StringDecoder.replace("", 2));
        int messageKey = StringDecoder.substring();
        String message = StringDecoder.substring(-62, messageKey * 3 % messageKey == 0 ? "" : StringDecoder.replace("", 66));
        int attributeKey = StringDecoder.substring();
        String attribute = StringDecoder.substring(-52,
                attributeKey * 5 % attributeKey == 0 ? "" : StringDecoder.substring(1, ""));
        logger.debug(tag, message + getClass().getSimpleName(), null,
                OnDotAppUtils.getSingleAttributeMapForLogger(attribute, RemoteLoggingConstants.LogType.EVENT.getTypeString()));
        if (!isRootedDevice && !isEmulator && isActive) {
            unregisterSessionReceiver();
            unregisterReceivers();
            OnDotAppUtils.removeDrawables(mLayoutMain);
            cleanUpObject();
            int releasedTagKey = StringDecoder.substring();
            String releasedTag = StringDecoder.substring(4,
                    releasedTagKey * 5 % releasedTagKey != 0 ? StringDecoder.replace("", 61) : "");
            int releasedMessageKey = StringDecoder.substring();
            logger.debug(releasedTag, StringDecoder.substring(6,
                    releasedMessageKey * 3 % releasedMessageKey == 0 ? "" : StringDecoder.replace("", 94)));
        }
    }

}
