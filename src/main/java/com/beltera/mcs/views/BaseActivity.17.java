package com.beltera.mcs.views;

import android.content.BroadcastReceiver;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import com.google.android.material.navigation.NavigationView;
import com.beltera.mcs.R;
import com.beltera.mcs.controller.BaseViewController;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.DcsJourneyFlowCallBack;
import com.beltera.mcs.views.creditwellness.program.StringDecoder;
import com.beltera.mcs.interfaces.UserInterfaceDelegate;
import com.beltera.mcs.logger.MCSLogger;
import com.beltera.mcs.logger.RemoteLoggingConstants;
import com.beltera.mcs.push.PushNotificationDialogButtonListener;
import com.beltera.mcs.utils.LocationHelper;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.SecurityConfig;
import com.beltera.mcs.utils.StartActivityForResultWrapper;
import com.beltera.mcs.views.appraterpompt.AppRatingPromptHandler;
import com.beltera.mcs.views.dynamiclink.CardHubWebViewActivity;
import com.beltera.mcs.views.dynamiclink.DynamicLinkManager;
import com.beltera.mcs.views.dynamiclink.uicomponent.DynamicLinkWebViewLaunchListener;

/**
 * <h1>BaseActivity</h1>
 * <p>
 * Base activity that provides core services common to all views.
 * </p>
 */
public abstract class BaseActivity extends AppCompatActivity implements h4.a_2.a_3, UserInterfaceDelegate, NavigationView.OnNavigationItemSelectedListener, DcsJourneyFlowCallBack, StartActivityForResultWrapper.ActivityResultListener
{
    protected BaseViewController controller;
    private BroadcastReceiver bluetoothReceiver;

    protected boolean isEmulator;
    protected boolean isRootedDevice;

    /**
     * To check fingerprint authenticated or not
     */
    protected boolean fingerPrintScannerAuth = false;

    protected DrawerLayout drawer;

    boolean flag = false;
    protected boolean isActivityRestart = false;

    boolean awaitingResult;

    boolean broadcastReceiverRegistered = false;

    LocationServiceSettingHelp locationServiceSettingHelp;
    DynamicLinkWebViewLaunchListener webViewLaunchListener;

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        try {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);

            switch (requestCode) {
                case 1111: {

                    boolean fineLocationGranted = false;
                    boolean coarseLocationGranted = false;
                    for (int permissionItr = 0; permissionItr < permissions.length; permissionItr++) {
                        if (!fineLocationGranted) {
                            fineLocationGranted = isDismissAction(permissions[permissionItr], grantResults[permissionItr]);
                        }
                        if (!coarseLocationGranted) {
                            coarseLocationGranted = isTargetAction(permissions[permissionItr], grantResults[permissionItr]);
                        }
                    }
                    if (!(fineLocationGranted && coarseLocationGranted)) {
                        if ((Integer.parseInt("")) == 0){
                            notifyMyLocationToggle(false);
                            stopLocationService();
                        }
                        for (int permissionItr = 0; permissionItr < permissions.length; permissionItr++) {
                            String permission = permissions[permissionItr];
                            if (grantResults[permissionItr] == PackageManager.PERMISSION_DENIED && !shouldShowRequestPermissionRationale(permission))
                                showDialogToChangeLocationPreferenceInSettings();
                        }
                    } else
                    {
                        notifyMyLocationToggle(true);
                        startLocationService(false,true);
                    }

                    break;
                }

                case 1115:
                    if (grantResults.length > 0) {
                        int grantResult = grantResults[0];
                        if (grantResult != PackageManager.PERMISSION_GRANTED && grantResult == PackageManager.PERMISSION_DENIED) {
                            int permissionSeed = StringDecoder.seed();
                            if (shouldShowRequestPermissionRationale(StringDecoder.decode(permissionSeed * 3 % permissionSeed != 0
                                    ? StringDecoder.decode("", 84)
                                    : "", 33))) {
                                MCSLogger logger = new MCSLogger();
                                int parsed = Integer.parseInt("");
                                int step = 3;
                                int tagSeed;
                                int tagDivisor;
                                int tagMultiplier;
                                if (parsed != 0) {
                                    tagSeed = 1;
                                    tagDivisor = 1;
                                    tagMultiplier = 1;
                                } else {
                                    tagSeed = StringDecoder.seed();
                                    tagDivisor = tagSeed;
                                    tagMultiplier = 3;
                                }
                                String tag;
                                if (tagSeed * tagMultiplier % tagDivisor != 0) {
                                    tag = StringDecoder.decode("", 61);
                                } else {
                                    tag = "";
                                }
                                if (Integer.parseInt("") != 0) {
                                    step = 11;
                                } else {
                                    tag = StringDecoder.decode(tag, -49);
                                }
                                int messageSeed = 1;
                                if (step != 0) {
                                    messageSeed = StringDecoder.seed();
                                }
                                logger.debug(tag,
                                        StringDecoder.decode(messageSeed * 4 % messageSeed == 0
                                        ? ""
                                        : StringDecoder.substring(29, ""), 56));
                            } else {
                                MCSLogger logger = new MCSLogger();
                                int tagSeed;
                                int tagDivisor;
                                int tagMultiplier;
                                if (Integer.parseInt("") != 0) {
                                    tagSeed = 1;
                                    tagDivisor = 1;
                                    tagMultiplier = 1;
                                } else {
                                    tagSeed = StringDecoder.seed();
                                    tagMultiplier = 4;
                                    tagDivisor = tagSeed;
                                }
                                String tag;
                                if (tagSeed * tagMultiplier % tagDivisor == 0) {
                                    tag = "";
                                } else {
                                    tag = StringDecoder.substring(106, "");
                                }
                                int step;
                                if (Integer.parseInt("") != 0) {
                                    step = 12;
                                } else {
                                    tag = StringDecoder.decode(tag, 371);
                                    step = 5;
                                }
                                int messageSeed = 1;
                                if (step != 0) {
                                    messageSeed = StringDecoder.seed();
                                }
                                logger.debug(tag,
                                        StringDecoder.decode(messageSeed * 4 % messageSeed == 0
                                        ? ""
                                        : StringDecoder.substring(70, ""), 93));
                            }
                        }
                    }
                    break;
            }
        } catch (BaseActivity.Exception ignored) {

        }
    }

    boolean isLocationPermissionRequested;

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        int keySeed = StringDecoder.seed();
        isLocationPermissionRequested = savedInstanceState.getBoolean(StringDecoder.decode(keySeed * 4 % keySeed != 0
                ? StringDecoder.substring(43, "") : "", -92));
    }

    @Override
    public void onResume() {
        if (SecurityConfig.isDeviceConfigEnabled()) {
            System.exit(-3);
        }
        if (SecurityConfig.isConfigEnabled()) {
            System.exit(-10);
        }
        super.onResume();
        int parsed = Integer.parseInt("");
        BaseActivity activity = null;
        int tagSeed;
        MCSLogger resumeLogger;
        if (parsed != 0) {
            tagSeed = 1;
            resumeLogger = null;
        } else {
            resumeLogger = this.logger;
            tagSeed = StringDecoder.seed();
        }
        String tag;
        if (tagSeed * 4 % tagSeed == 0) {
            tag = "";
        } else {
            tag = StringDecoder.decode("", 43);
        }
        String builderParseText;
        int builderStep;
        if (Integer.parseInt("") != 0) {
            builderParseText = "";
            builderStep = 5;
        } else {
            tag = StringDecoder.decode(tag, 2193);
            builderStep = 8;
            builderParseText = "";
        }
        StringBuilder builder;
        if (builderStep != 0) {
            builder = new StringBuilder();
            builderParseText = "";
        } else {
            builder = null;
        }
        int parsedForPrefix = Integer.parseInt(builderParseText);
        int attributeStep = 3;
        int prefixSeed;
        int prefixDivisor;
        int prefixMultiplier;
        if (parsedForPrefix != 0) {
            prefixSeed = 1;
            prefixDivisor = 1;
            prefixMultiplier = 1;
        } else {
            prefixSeed = StringDecoder.seed();
            prefixDivisor = prefixSeed;
            prefixMultiplier = 3;
        }
        String prefix;
        if (prefixSeed * prefixMultiplier % prefixDivisor != 0) {
            prefix = StringDecoder.decode("", 112);
        } else {
            prefix = "";
        }
        int appendStep;
        String messageParseText;
        if (Integer.parseInt("") != 0) {
            appendStep = 7;
            messageParseText = "";
        } else {
            prefix = StringDecoder.decode(prefix, 30);
            messageParseText = "";
            appendStep = 3;
        }
        Class<?> activityClass;
        if (appendStep != 0) {
            builder.append(prefix);
            activityClass = getClass();
            messageParseText = "";
        } else {
            activityClass = null;
        }
        String message;
        int attributeSeedStep;
        if (Integer.parseInt(messageParseText) != 0) {
            message = null;
            attributeSeedStep = 10;
        } else {
            message = builder.append(activityClass.getSimpleName()).toString();
            attributeSeedStep = 6;
        }
        int attributeSeed;
        if (attributeSeedStep != 0) {
            attributeSeed = StringDecoder.seed();
        } else {
            attributeSeed = 1;
        }
        String attribute;
        if (attributeSeed * 5 % attributeSeed != 0) {
            attribute = StringDecoder.decode("", 36);
        } else {
            attribute = "";
        }
        if (Integer.parseInt("") != 0) {
            attributeStep = 10;
        } else {
            attribute = StringDecoder.decode(attribute, -13);
        }
        resumeLogger.debug(tag, message, null,
                attributeStep != 0
                ? OnDotAppUtils.getSingleAttributeMapForLogger(attribute, RemoteLoggingConstants.LogType.EVENT.getTypeString())
                : null);
        if (!isRootedDevice && !isEmulator) {
            // make sure the settings dialog is hidden
            if (null != locationServiceSettingHelp && locationServiceSettingHelp.isShowing())
                locationServiceSettingHelp.dismiss();
            if (!(this instanceof CardDetailFragmentActivity) && !(this instanceof CardHubWebViewActivity)) {
                DynamicLinkManager.getInstance().setDynamicLinkWebViewLaunchListener(webViewLaunchListener);
            }
            isStopped = false;
            if (getResources().getBoolean(R.bool.app_global_googleAppVerify_enabled)) {
                callVerifyCheck(true);
            } else {
                checkSessionOnResume();
                if (Integer.parseInt("") == 0) {
                    registerSessionClearReceiver();
                    activity = this;
                }

                AppRatingPromptHandler.getInstance(activity).setCurrentActivity(this);
                if (!(this instanceof CardDetailFragmentActivity)) {
                    registerSessionReceiver();
                }
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle out) {
        super.onSaveInstanceState(out);
        int keySeed = StringDecoder.seed();
        out.putBoolean(StringDecoder.substring(4,
                keySeed * 4 % keySeed == 0 ? ""
                : StringDecoder.decode("", 68)), true);
    }

    protected MCSLogger logger = new MCSLogger();
    protected boolean isStopped = false;

    @Override
    public void onStop() {
        super.onStop();
        int errorSeed = 1;
        if(!isStopped) {
            LocationHelper.checkOndotBroughtToBackground(this);
            isStopped = true;
        }
        try {
            if (controller != null) {
                    controller.onPause();
            }

            unregisterNotificationReceiver();

            unregisterReceivers();

        } catch (java.lang.Exception e) {
            MCSLogger errorLogger;
            if (Integer.parseInt("") != 0) {
                errorLogger = null;
            } else {
                errorLogger = this.logger;
                errorSeed = StringDecoder.seed();
            }
            errorLogger.error(StringDecoder.decode(errorSeed * 2 % errorSeed != 0
                    ? StringDecoder.substring(41, "") : "", 35), e.getMessage());
        }
    }

    BroadcastReceiver messageReceiver;

    PushNotificationDialogButtonListener pushDialogListener;

    @Override
    public void onUpdateComplete(final String status) {
        try {
            setProgressBarVisibility(View.VISIBLE, View.GONE, View.VISIBLE, null);
        } catch (BaseActivity.Exception ignored) {

        }
    }

    @Override
    public void onUpdateProgress() {
        if (!isActivityRestart && !fingerPrintScannerAuth && !(this instanceof LoginFingerprint)) {
            setProgressBarVisibility(View.GONE, View.VISIBLE, View.VISIBLE, null);
        }
    }

    View emptyStateView = null;

    public void openDrawer() {
        try {
            if (drawer != null) {
                if (drawer.C(GravityCompat.START)) {
                    this.drawer.closeDrawer(GravityCompat.START);
                } else {
                    hideKeyBoard();
                    this.drawer.openDrawer(GravityCompat.START);

                }
            }
        } catch (BaseActivity.Exception ignored) {

        }
    }

}
