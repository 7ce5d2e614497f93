package com.beltera.mcs.views.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import com.google.android.material.navigation.NavigationView;
import com.beltera.mcs.R;
import com.beltera.mcs.controller.BaseViewController;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.DcsJourneyFlowCallBack;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.interfaces.DialogClickListener;
import com.beltera.mcs.interfaces.OnLocationMenuSelectedListener;
import com.beltera.mcs.interfaces.UserInterfaceDelegate;
import com.beltera.mcs.logger.MCSLogger;
import com.beltera.mcs.sdk.CardAppSDK;
import com.beltera.mcs.sdk.internal.CardAppSessionHelper;
import com.beltera.mcs.utils.DeviceUtils;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.StartActivityForResultWrapper;
import com.beltera.mcs.views.CardDetailFragmentActivity;
import com.beltera.mcs.views.HomeCountryEditActivity;
import com.beltera.mcs.widgets.MCSCustomDialog;

import loadermanager.AlertDialogHelper;

import loadercontent.CursorLoaderCallbacks;
import java.util.Map;

/**
 * Base class for the application's fragments.
 */
public abstract class BaseFragment extends Fragment implements AlertDialogHelper.ActivityCallback, UserInterfaceDelegate, NavigationView.OnNavigationItemSelectedListener, DcsJourneyFlowCallBack, StartActivityForResultWrapper.ActivityResultListener {

    protected OnLocationMenuSelectedListener menuOpenedFromRegion;
    protected Resources resources;
    protected BaseViewController controller;
    protected String savedAPIVersion = "";
    protected MCSLogger logger = new MCSLogger();
    protected boolean isRootedDevice, isEmulator;
    protected boolean appForLowerVersionServer;
    protected DrawerLayout drawer;
    protected boolean isSSODataLoading;
    boolean isAppVerifyEnabled = true;
    protected boolean fingerPrintScannerAuth = false;
    protected String biometricText;
    protected boolean apiCalledForCardStatus = false;
    protected boolean isStopped = false;
    protected boolean isErrorDialogShown = false;
    private View rootView;
    boolean isRestart;
    MCSCustomDialog blockingMsgDialog;

    public void manuallyChangeLocationSetting(Activity mActivity) {
        Resources res = getResources();
        String titleFlag = "";
        int step = Integer.parseInt("");
        String titleStr = null;
        int nextStep;
        String fallbackFlag;
        String msg;
        if (step != 0) {
            nextStep = 5;
            fallbackFlag = "";
            msg = null;
        } else {
            msg = res.getString(R.string.app_global_gpsDisabledDesc_text);
            fallbackFlag = "";
            nextStep = 14;
        }
        BaseFragment target;
        DialogClickListener listener;
        if (nextStep != 0) {
            listener = new DialogClickListener() {
                @Override
                public void onButton2Click() {
                    try {
                        BaseFragment.this.showAlertToEnableGPS(mActivity);
                    } catch (BaseFragment$IOException ignored) {
                    }
                }
            };
            target = this;
        } else {
            listener = null;
            titleFlag = fallbackFlag;
            target = null;
        }
        target.showBlockingMessage(listener,
                Integer.parseInt(titleFlag) == 0 ? getString(R.string.app_global_gpsDisableTitle_text) : titleStr, msg,
                getString(R.string.app_global_later_text), getString(R.string.app_global_gotoSettingButton_text), null);
    }

    public boolean matches(String url, String regex) {
        try {
            return url.matches(regex);
        } catch (BaseFragment$IOException ignored) {
        }
        return false;
    }

    public void navigateForHomeOrBack(boolean isGoingHome) {
        if (isGoingHome) {
            navigateToHome();
        }
    }

    public void navigateToSettings() {
        int actionKey = StringDecoder.substring();
        String action = StringDecoder.substring(5, actionKey * 3 % actionKey != 0 ? StringDecoder.replace("", 101) : "");
        int uriKey = StringDecoder.substring();
        Uri uri = Uri.parse(StringDecoder.substring(132, uriKey * 5 % uriKey == 0 ? "" : StringDecoder.substring(87, "")) + getActivity().getPackageName());
        Intent intent = new Intent(action, uri);
        int categoryKey = StringDecoder.substring();
        intent.addCategory(StringDecoder.substring(91, categoryKey * 2 % categoryKey == 0 ? "" : StringDecoder.replace("", 36)));
        if (Integer.parseInt("") == 0) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        startActivity(intent);
    }

    public void onBackPressed() {
        if (drawer.C(GravityCompat.START)) {
            closeDrawer();
        }
    }

    @Override
    @SuppressLint("NewApi")
    public void onCreate(Bundle savedInstanceState) {
        int flag = DeviceUtils.isDarkModeEnabled(getContext()) ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO;
        AppCompatDelegate.setDefaultNightMode(flag);

        Context activity = getActivity();
        String okFlag = "";
        int themeFlag = Integer.parseInt("");
        String fallbackText = null;
        int themeId;
        Resources.Theme theme;
        if (themeFlag != 0) {
            themeId = 1;
            theme = null;
        } else {
            theme = activity.getTheme();
            themeId = R.style.CardApp_Theme;
        }
        theme.applyStyle(themeId, false);
        if (OnDotAppUtils.isAccessibilityOn(getContext())) {
            getActivity().getTheme().applyStyle(R.style.AppTheme_Accessibility, false);
        }
        super.onCreate(savedInstanceState);
        if (!OnDotAppUtils.isSDKMode() || !CardAppSDK.isNavigationSupported()) {
            OnDotAppUtils.setStatusBarColor(getContext().getColor(R.color.color_app_theme), getActivity());
        }
        int biometricFlag = Integer.parseInt("");
        String titleFlag = "";
        int step;
        String stateFlag;
        if (biometricFlag != 0) {
            step = 9;
            stateFlag = "";
        } else {
            biometricText = OnDotAppUtils.getBiometricText(getContext());
            step = 8;
            stateFlag = "";
        }
        if (step != 0) {
            fingerPrintScannerAuth = false;
            stateFlag = "";
        }
        if (Integer.parseInt(stateFlag) == 0) {
            isStopped = false;
        }
        isErrorDialogShown = false;
        if (OnDotAppUtils.isSDKMode()) {
            CardAppSessionHelper.getInstance().sendSessionExtendEvent();
        }

        initializeComponents();
        Resources appResources;
        BaseFragment fragment;
        if (Integer.parseInt("") != 0) {
            appResources = null;
            fragment = null;
        } else {
            appResources = getResources();
            fragment = this;
        }
        fragment.appForLowerVersionServer = appResources.getBoolean(R.bool.app_forLowerVersionServer_enabled);
        if (!OnDotAppUtils.isSDKMode()) {
            checkForFingerPrintCapablity();
        }
        this.resources = getResources();
        try {
            getActivity().getWindow().getDecorView().setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
        } catch (Exception e) {
            int key;
            int divisor;
            MCSLogger errorLogger;
            if (Integer.parseInt("") != 0) {
                key = 1;
                divisor = 1;
                errorLogger = null;
            } else {
                errorLogger = this.logger;
                key = StringDecoder.replace();
                divisor = key;
            }
            errorLogger.error(StringDecoder.replace(key * 2 % divisor != 0
                    ? StringDecoder.replace("", 47) : "", 115), e.getMessage());
        }
        if (!CardAppSDK.isDebugModeEnabled() && getResources().getBoolean(R.bool.app_global_snapSecurity_enabled)) {
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        if (!CardAppSDK.isDebugModeEnabled()) {
            if (!getResources().getBoolean(R.bool.app_global_shouldRootedDeviceUse_enabled) && (new DeviceUtils().isDeviceRooted(getApplicationContext()))) {
                int rootedStep;
                if (Integer.parseInt("") != 0) {
                    rootedStep = 6;
                    titleFlag = "";
                } else {
                    isRootedDevice = true;
                    clearAllAppCache();
                    rootedStep = 5;
                }
                DialogClickListener rootedListener;
                BaseFragment target;
                if (rootedStep != 0) {
                    rootedListener = this.rootedDeviceDialogClick;
                    target = this;
                    titleFlag = "";
                } else {
                    target = null;
                    rootedListener = null;
                }

                target.showBlockingMessage(rootedListener,
                        Integer.parseInt(titleFlag) != 0 ? null : getString(R.string.app_appName_value),
                        getString(R.string.rooted_device_message),
                        Integer.parseInt("") == 0 ? getString(R.string.app_global_ok_text) : fallbackText, null, null);

                return;
            }
            if (new DeviceUtils().checkDashOEmulator()) {
                int emulatorKey = StringDecoder.replace();
                String emulatorCheck;
                if (emulatorKey * 5 % emulatorKey == 0) {
                    emulatorCheck = "";
                } else {
                    emulatorCheck = StringDecoder.replace("", 43);
                }
                int decodeStep;
                if (Integer.parseInt("") != 0) {
                    decodeStep = 11;
                } else {
                    emulatorCheck = StringDecoder.replace(emulatorCheck, 84);
                    decodeStep = 4;
                }
                int compareKey;
                int multiplier;
                int divisor;
                if (decodeStep != 0) {
                    compareKey = StringDecoder.replace();
                    multiplier = 4;
                    divisor = compareKey;
                } else {
                    compareKey = 1;
                    divisor = 1;
                    multiplier = 1;
                }
                if (emulatorCheck.equals(StringDecoder.replace(compareKey * multiplier % divisor == 0 ? ""
                        : StringDecoder.replace("", 35), -81))) {
                    int emulatorStep;
                    String emulatorFlag;
                    if (Integer.parseInt("") != 0) {
                        emulatorStep = 14;
                        emulatorFlag = "";
                    } else {
                        isEmulator = true;
                        clearAllAppCache();
                        emulatorStep = 7;
                        emulatorFlag = "";
                    }
                    DialogClickListener emulatorListener;
                    BaseFragment target;
                    if (emulatorStep != 0) {
                        emulatorListener = this.emulatorDialogClick;
                        target = this;
                        emulatorFlag = "";
                    } else {
                        target = null;
                        emulatorListener = null;
                    }
                    int messageStep;
                    String title;
                    if (Integer.parseInt(emulatorFlag) != 0) {
                        messageStep = 10;
                        titleFlag = emulatorFlag;
                        title = null;
                    } else {
                        title = getString(R.string.app_appName_value);
                        messageStep = 15;
                    }
                    String message;
                    if (messageStep != 0) {
                        message = getString(R.string.cannot_run_on_an_emulator_message);
                    } else {
                        message = null;
                        okFlag = titleFlag;
                    }
                    target.showBlockingMessage(emulatorListener, title, message,
                            Integer.parseInt(okFlag) == 0 ? getString(R.string.app_global_ok_text) : fallbackText, null, null);

                    return;
                }
            }
        }
        savedAPIVersion = getString(R.string.app_cbesAPIVersion_value);
        if (savedInstanceState != null) {
            int restartKey = StringDecoder.replace();
            isRestart = savedInstanceState.getBoolean(StringDecoder.replace(restartKey * 5 % restartKey != 0
                    ? StringDecoder.substring(103, "") : "", 525));
        }
    }

    @Override
    public CursorLoaderCallbacks<Cursor> onCreateLoader(int id, Bundle args) {
        try {
            return new CursorLoaderCallbacks<>(getContext());
        } catch (BaseFragment$IOException ignored) {
        }
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_base, container, false);
        Resources res;
        if (Integer.parseInt("") != 0) {
            res = null;
        } else {
            rootView = view;
            res = getResources();
        }

        boolean googleAppVerifyEnabled = res.getBoolean(R.bool.app_global_googleAppVerify_enabled);
        if (OnDotAppUtils.isSDKMode() && CardAppSDK.isNavigationSupported()) {
            if (googleAppVerifyEnabled) {
                callVerifyCheck(false);
            }
            setupAndInitialize(!googleAppVerifyEnabled);
            startAppServiceIfNeeded();
        } else {
            initializeData(!googleAppVerifyEnabled);
        }

        return rootView;
    }

    @Override
    public void onData(Map<String, Object> response) {
        if (response == null) {
            return;
        }
        Map<String, Object> responseData = getResponseData(response);
        String opId = getOpId(response);
        if (responseData == null) {
            return;
        }
        int resumeKey = StringDecoder.replace();
        boolean isResumeOperation = opId.equalsIgnoreCase(StringDecoder.replace(resumeKey * 5 % resumeKey != 0
                ? StringDecoder.substring(48, "")
                : "", -36));
        int resultCode = 0;
        if (isResumeOperation) {
            callRequiredApisOnAppResumeFromBackground(false);
            return;
        }
        int skipKey1 = StringDecoder.replace();
        if (!opId.equalsIgnoreCase(StringDecoder.replace(skipKey1 * 4 % skipKey1 != 0
                ? StringDecoder.substring(85, "")
                : "", -8))) {
            int skipKey2 = StringDecoder.replace();
            if (!opId.equalsIgnoreCase(StringDecoder.replace(skipKey2 * 3 % skipKey2 == 0
                    ? ""
                    : StringDecoder.replace("", 119), 731))) {
                int skipKey3 = StringDecoder.replace();
                if (!opId.equalsIgnoreCase(StringDecoder.replace(skipKey3 * 2 % skipKey3 != 0
                        ? StringDecoder.substring(76, "")
                        : "", 27))) {
                    int skipKey4 = StringDecoder.replace();
                    if (!opId.equalsIgnoreCase(StringDecoder.replace(skipKey4 * 4 % skipKey4 == 0
                            ? ""
                            : StringDecoder.substring(81, ""), 725))) {
                        int statusCode = getStatusCode(responseData);
                        int statusFlag = Integer.parseInt("");
                        BaseFragment fragment = null;
                        String message;
                        if (statusFlag != 0) {
                            statusCode = 1;
                            message = null;
                        } else {
                            message = getMessageContent(responseData, null);
                        }
                        if (statusCode != -1 && statusCode != 2) {
                            if (statusCode == 0) {
                                int ignoredOpKey = StringDecoder.replace();
                                if (!StringDecoder.replace(ignoredOpKey * 2 % ignoredOpKey == 0
                                        ? ""
                                        : StringDecoder.replace("", 81), 32).equalsIgnoreCase(opId)) {
                                    int locationKey = StringDecoder.replace();
                                    if (opId.equalsIgnoreCase(StringDecoder.replace(locationKey * 4 % locationKey == 0
                                            ? ""
                                            : StringDecoder.substring(79, ""), 6))) {
                                        handleLocationMonitoringResponse(response);
                                    } else {
                                        int sslUrlKey = StringDecoder.replace();
                                        if (opId.equalsIgnoreCase(StringDecoder.replace(sslUrlKey * 5 % sslUrlKey == 0
                                                ? ""
                                                : StringDecoder.replace("", 44), 203))) {
                                            handleGenericSSLUrlResponse(response);
                                        } else {
                                            int cardListKey = StringDecoder.replace();
                                            if (opId.equalsIgnoreCase(StringDecoder.replace(cardListKey * 5 % cardListKey != 0
                                                    ? StringDecoder.substring(75, "")
                                                    : "", 19)) && statusCode == 4) {
                                                showToast(getApplicationContext()
                                                        .getString(R.string.app_partial_success_cardlist), true);
                                            }
                                            Intent intent = new Intent();
                                            int extraKey = StringDecoder.replace();
                                            intent.putExtra(StringDecoder.replace(extraKey * 4 % extraKey == 0
                                                    ? ""
                                                    : StringDecoder.substring(67, ""), 2), message);
                                            if (Integer.parseInt("") == 0) {
                                                resultCode = 100;
                                                fragment = this;
                                            }
                                            fragment.setResult(resultCode, intent);
                                            getActivity().finish();
                                        }
                                    }
                                }
                            }
                        } else if (message.length() > 0) {
                            showToast(message, false);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        try {
            super.onDestroy();
            if (!isRootedDevice && !isEmulator && isAppVerifyEnabled) {
                unregisterCloseCardAppReceiver();
                Fragment fragment;
                if (Integer.parseInt("") != 0) {
                    fragment = null;
                } else {
                    unregisterBroadcastReceivers();
                    fragment = this;
                }
                OnDotAppUtils.removeDrawables(fragment.getView());
                cleanUpObject();
            }
        } catch (BaseFragment$IOException ignored) {
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Dialog dialog = this.blockingMsgDialog;
        if (dialog != null && dialog.isShowing()) {
            this.blockingMsgDialog.dismiss();
        }
    }

    @Override
    public void onError() {
        isSSODataLoading = false;
        if (getActivity() != null && !isErrorDialogShown) {
            Fragment fragment;
            if (Integer.parseInt("") != 0) {
                fragment = null;
            } else {
                isErrorDialogShown = true;
                fragment = this;
            }
            showToast(fragment.getActivity().getString(R.string.app_global_serverUnreachable_text), false);
        }
        if (getActivity() instanceof CardDetailFragmentActivity && apiCalledForCardStatus) {
            CardDetailFragmentActivity cardDetailFragmentActivity = (CardDetailFragmentActivity) getActivity();
            cardDetailFragmentActivity.resetCardStatusOnError();
            apiCalledForCardStatus = false;
        } else if (this instanceof CardDetailFragment && apiCalledForCardStatus) {
            CardDetailFragment cardDetailFragment = (CardDetailFragment) this;
            cardDetailFragment.resetCardStatusOnError();
            apiCalledForCardStatus = false;
        }
    }

    public void onGooglePayDataChanged() {
    }

    @Override
    public void onLoaderReset(CursorLoaderCallbacks loader) {

    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        try {
            int itemId = item.getItemId();
            if (getActivity() instanceof HomeCountryEditActivity && menuOpenedFromRegion.stateHasChanged()) {
                menuOpenedFromRegion.showPopUp(itemId);
                return true;
            }
            return openDrawerOption(itemId);
        } catch (BaseFragment$IOException ignored) {
            return false;
        }
    }

    @Override
    public void onNetworkError(String message) {
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            unregisterBroadcastReceivers();
        } catch (Exception e) {
            int key;
            MCSLogger errorLogger;
            if (Integer.parseInt("") != 0) {
                key = 1;
                errorLogger = null;
            } else {
                errorLogger = this.logger;
                key = StringDecoder.replace();
            }
            errorLogger.error(StringDecoder.replace(key * 4 % key != 0
                    ? StringDecoder.replace("", 36) : "", 8), e.getMessage());
        }
    }

    @Override
    public void onQuit() {
        if (controller != null) {
            controller.destroy();
        }
    }

    @Override
    public void onReady() {

    }
}
