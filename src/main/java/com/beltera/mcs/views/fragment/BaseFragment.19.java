package com.beltera.mcs.views.fragment;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import androidx.fragment.app.Fragment;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.material.navigation.NavigationView;
import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.R;
import com.beltera.mcs.controller.BaseViewController;
import com.beltera.mcs.controller.LoginViewController;
import com.beltera.mcs.dcs.api.ErrorType;
import com.beltera.mcs.dcs.cardissuance.manager.DcsManager;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.DcsJourneyFlowCallBack;
import com.beltera.mcs.dcs.cardissuance.views.utils.DcsDialogUtils;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.interfaces.DialogClickListener;
import com.beltera.mcs.interfaces.DialogClickListenerWithInput;
import com.beltera.mcs.interfaces.MyLocationToggleListener;
import com.beltera.mcs.interfaces.UserInterfaceDelegate;
import com.beltera.mcs.location.workmanager.OndotLocationManager;
import com.beltera.mcs.location.workmanager.OndotWorkManager;
import com.beltera.mcs.logger.MCSLogger;
import com.beltera.mcs.sdk.CardAppSDK;
import com.beltera.mcs.spendinsights.view.LandingScreenActivity;
import com.beltera.mcs.utils.LocationHelper;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.StartActivityForResultWrapper;
import com.beltera.mcs.views.BaseActivity;
import com.beltera.mcs.views.CardDetailFragmentActivity;
import com.beltera.mcs.views.ContactUs;
import com.beltera.mcs.views.LocationServiceSettingHelp;
import com.beltera.mcs.widgets.MCSCustomDialog;
import com.beltera.mcs.widgets.MCSCustomDialogWithInput;

import helper.AlertDialogHelper;

public abstract class BaseFragment extends Fragment
        implements AlertDialogHelper.ActivityCallback, UserInterfaceDelegate, NavigationView.OnNavigationItemSelectedListener,
        DcsJourneyFlowCallBack, StartActivityForResultWrapper.ActivityResultListener {

    private MyLocationToggleListener myLocationToggleListener;

    protected final BroadcastReceiver smsVerificationReceiver;

    protected BaseViewController controller;
    protected boolean isHomeButtonValidationNeeded = false;
    protected MCSLogger logger = new MCSLogger();
    LocationServiceSettingHelp locationServiceSettingHelp;
    MCSCustomDialog blockingMsgDialog;
    MCSCustomDialogWithInput blockingMsgDialogWithInput;
    DialogInterface.OnCancelListener onCancelGooglePlayServiceDlg;
    DialogInterface.OnCancelListener onCancelProviderDlg;
    boolean isRestart;

    public void showBottomBar(boolean isVisible) {

    }

    public void validateControlsChanged(boolean homebuttonClicked) {

    }

    public void validateHomeButtonClicked() {
        if (isHomeButtonValidationNeeded) {
            validateControlsChanged(true);
        } else {
            navigateToHome();
        }
    }

    public void updateOTP(String otp) {
    }

    public void unRegisterSMSReceiver() {
        try {
            getActivity().unregisterReceiver(smsVerificationReceiver);
        } catch (BaseFragmentException e) {

        }
    }

    @Override
    public void updateApplicationInfo()
    {
        setDataDrawer();
    }

    public void showContactUs(boolean full) {

        Intent iContactUs = new Intent(getContext(), ContactUs.class);
        if (full) {
            int key = StringDecoder.substring();
            iContactUs.putExtra(StringDecoder.substring(-51,
                    key * 3 % key == 0 ? "" : StringDecoder.replace("", 72)), 1);
        }
        startActivity(iContactUs);
    }

    public void showBlockingMessage(final DialogClickListener dialogClickListener, String title, String msg, String button1, String button2, String button3) {

        try {
            if (this.blockingMsgDialog != null && this.blockingMsgDialog.isShowing()) {
                this.blockingMsgDialog.dismiss();
            }
        } catch (Exception ex) {
            MCSLogger errorLogger = null;
            int key = 1;
            if (Integer.parseInt("") == 0) {
                errorLogger = this.logger;
                key = StringDecoder.replace();
            }
            errorLogger.error(StringDecoder.replace(key * 4 % key != 0 ? StringDecoder.replace("", 17) : "", 169),
                    ex.getMessage());
        } finally {
            this.blockingMsgDialog = null;
        }
        MCSCustomDialog dialog = new MCSCustomDialog(getContext(), button1, button2, button3);
        if (Integer.parseInt("") == 0) {
            this.blockingMsgDialog = dialog;
        }
        this.blockingMsgDialog.setCancelable(false);
        if (Integer.parseInt("") == 0) {
            this.blockingMsgDialog.setTitle(title);
        }
        this.blockingMsgDialog.setMessage(msg);
        this.blockingMsgDialog.setIcon(R.drawable.alert_icon);
        if (button1 != null) {
            this.blockingMsgDialog.setButton1(button1.intern(), v -> BaseFragment.this.onBlockingDialogButton1Click(dialogClickListener, v));
        }
        if (button2 != null) {
            this.blockingMsgDialog.setButton2(button2.intern(), v -> BaseFragment.this.onBlockingDialogButton2Click(dialogClickListener, v));
        }
        if (button3 != null) {
            this.blockingMsgDialog.setButton3(button3.intern(), v -> BaseFragment.this.handleBlockingMessageButton3(dialogClickListener, v));
        }
        BaseFragment fragment = null;
        if (Integer.parseInt("") == 0) {
            this.blockingMsgDialog.setOnKeyListener((di, keyCode, event) -> BaseFragment.this.isSearchKeyPress(di, keyCode, event));
            fragment = this;
        }
        fragment.getActivity().runOnUiThread(() -> BaseFragment.this.showBlockingMessage2(msg));
    }

    public void showBlockingMessageWithInput(final DialogClickListenerWithInput dialogClickListener, String title, String msg, String edtHintText, String defaultValue, String[] arrButtonLabels) {
        String name = arrButtonLabels[0];
        String ok = arrButtonLabels[1];
        String cancel = arrButtonLabels[2];

        try {
            if (this.blockingMsgDialogWithInput != null && this.blockingMsgDialogWithInput.isShowing()) {
                this.blockingMsgDialogWithInput.dismiss();
            }
        } catch (Exception ex) {
            MCSLogger errorLogger = null;
            int offset = 0;
            if (Integer.parseInt("") == 0) {
                errorLogger = this.logger;
                offset = 131;
            }
            int key = StringDecoder.substring();
            errorLogger.error(StringDecoder.substring(offset,
                    key * 3 % key != 0 ? StringDecoder.substring(75, "") : ""), ex.getMessage());
        } finally {
            this.blockingMsgDialogWithInput = null;
        }
        MCSCustomDialogWithInput dialog = new MCSCustomDialogWithInput(getContext(), name, ok, cancel);
        if (Integer.parseInt("") == 0) {
            this.blockingMsgDialogWithInput = dialog;
        }
        this.blockingMsgDialogWithInput.setCancelable(false);
        if (Integer.parseInt("") == 0) {
            this.blockingMsgDialogWithInput.setTitle(title);
        }
        this.blockingMsgDialogWithInput.setMessage(msg);
        this.blockingMsgDialogWithInput.setEditTextVisiblity(edtHintText, defaultValue);
        if (name != null) {
            this.blockingMsgDialogWithInput.setButton1(name.intern(), v -> BaseFragment.this.onBlockingInputButton1Click(dialogClickListener, v));
        }
        if (ok != null) {
            this.blockingMsgDialogWithInput.setButton2(ok.intern(), v -> BaseFragment.this.onBlockingInputButton2Click(dialogClickListener, v));
        }
        if (cancel != null) {
            this.blockingMsgDialogWithInput.setButton3(cancel.intern(), v -> BaseFragment.this.handleBlockingMessageWithInputButton3(dialogClickListener, v));
        }
        BaseFragment fragment = null;
        if (Integer.parseInt("") == 0) {
            this.blockingMsgDialogWithInput.setOnKeyListener((di, keyCode, event) -> BaseFragment.this.isSearchKeyEvent(di, keyCode, event));
            fragment = this;
        }
        fragment.getActivity().runOnUiThread(() -> BaseFragment.this.showBlockingMsgDialogWithInput());
    }

    @Override
    public void showDcsError(Activity activity, ErrorType errorType, String message, boolean moveToNextJourney) {
        try {
            dismissLoadingDialog();
            if (errorType == ErrorType.NETWORK) {
                DcsDialogUtils.showDcsErrorToast(activity, getString(R.string.app_global_serverUnreachable_text));
            } else if (moveToNextJourney) {
                DcsDialogUtils.showMessageDialogAndMoveToNextJourney(activity,
                        getString(R.string.dcs_error_dialog_title), message);
            } else {
                DcsDialogUtils.showDcsErrorToast(activity, message);
            }
        } catch (BaseFragmentException e) {}
    }

    @Override
    public void showDcsLoadingView(Activity activity) {
        try {
            showLoadingDialog(activity);
        } catch (BaseFragmentException e) {}
    }

    @Override
    public void showDcsToast(Activity activity, String message, boolean isError) {
        try {
            DcsDialogUtils.showDcsErrorToast(activity, message);
        } catch (BaseFragmentException e) {}
    }

    public void showGooglePlayServiceErrorDialog(int errorCode, boolean isProviderError, boolean cancelable) {
        try {
            if (GoogleApiAvailability.getInstance().isUserResolvableError(errorCode)) {
                Dialog errorDialog;
                if (isProviderError) {
                    GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
                    BaseFragment fragment = null;
                    if (Integer.parseInt("") == 0) {
                        fragment = this;
                    }
                    errorDialog = availability.getErrorDialog(this, errorCode, 1235, fragment.onCancelProviderDlg);
                } else {
                    errorDialog = GoogleApiAvailability.getInstance()
                            .getErrorDialog(this, errorCode, 1234, onCancelGooglePlayServiceDlg);
                }
                errorDialog.setCancelable(cancelable);
                errorDialog.show();
            } else if (isProviderError) {
                showToast(getResources().getString(R.string.msg_security_provider_not_uptodate), false);
            } else {
                showToast(getResources().getString(R.string.msg_non_supported_device), false);
            }
        } catch (BaseFragmentException e) {}
    }

    public void startDcsJourney() {
        Intent intent = new Intent();
        int extraKey = StringDecoder.substring();
        intent.putExtra(StringDecoder.substring(4,
                extraKey * 4 % extraKey == 0 ? "" : StringDecoder.substring(8, "")), true);
        Activity activity = null;
        if (Integer.parseInt("") == 0) {
            activity = getActivity();
        }
        activity.setIntent(intent);
        DcsManager dcsManager = DcsManager.getInstance();
        int permissionKey = StringDecoder.substring();
        boolean isLocationServiceEnabled = checkPermissionGranted(StringDecoder.substring(-123,
                permissionKey * 2 % permissionKey == 0 ? "" : StringDecoder.replace("", 117)));
        dcsManager.initializeJourney(activity, BaseFragment.this, isLocationServiceEnabled);
    }

    public void startForgotUserName()  {
        MCSLogger debugLogger = this.logger;
        int tagKey = 1;
        int tagFactor = 1;
        if (Integer.parseInt("") == 0) {
            tagKey = StringDecoder.replace();
            tagFactor = 4;
        }
        String tag = tagKey * tagFactor % tagKey != 0 ? StringDecoder.substring(26, "") : "";
        if (Integer.parseInt("") == 0) {
            tag = StringDecoder.replace(tag, 70);
        }
        int messageKey = StringDecoder.replace();
        String message = messageKey * 2 % messageKey == 0 ? "" : StringDecoder.substring(97, "");
        debugLogger.debug(tag, Integer.parseInt("") == 0 ? StringDecoder.replace(message, -49) : message);
        if(controller==null)
        {
            controller = new LoginViewController(getActivity(), BaseFragment.this);
        }
        BaseFragment fragment = null;
        if (Integer.parseInt("") == 0) {
            ((LoginViewController)controller).startForgotUsername();
            fragment = this;
        }
        fragment.showLoadingDialog(getActivity());
    }

    public class TitleFocusRunnable implements Runnable {

        boolean titleFocus;


        public TitleFocusRunnable(boolean isFocusable){

            titleFocus = isFocusable;

        }

        @Override
        public void run() {

            if(OnDotAppUtils.isAccessibilityOn(BaseFragment.this.getApplicationContext()) && getActivity() instanceof BaseActivity) {

                ((BaseActivity) getActivity()).requestTitleFocus(titleFocus);
            }
        }
    }

    public void startLocationService(boolean isAlreadyAskedPermissionAbsence, boolean showSettingScreenRedirection)
    {
        try
        {
            int firstKey = StringDecoder.replace();
            if (checkPermissionGranted(StringDecoder.replace(firstKey * 3 % firstKey != 0
                    ? StringDecoder.substring(78, "") : "", 531)))
            {
                int secondKey = StringDecoder.replace();
                if (checkPermissionGranted(StringDecoder.replace(secondKey * 5 % secondKey == 0
                        ? "" : StringDecoder.substring(118, ""), 100)))
                {
                    OndotWorkManager.getInstance().startPeriodicWork(900000, Integer.parseInt("") != 0 ? 1 : 0, false);
                    notifyMyLocationToggle(true);
                }
                else if (!isAlreadyAskedPermissionAbsence)
                {
                    OndotWorkManager.getInstance().startPeriodicWork(900000, Integer.parseInt("") != 0 ? 1 : 0, false);
                    notifyMyLocationToggle(true);
                    if (showSettingScreenRedirection)
                    {
                        showDialogToChangeLocationPreferenceInSettings();
                    }
                    return;
                }
                if (!LocationHelper.isLocationServicesEnabled(getContext()))
                {
                    manuallyChangeLocationSetting(getActivity());
                }
            }
            else
            {
                if (!isAlreadyAskedPermissionAbsence)
                {
                    int rationaleKey = StringDecoder.replace();
                    boolean showPermDialog = shouldShowRequestPermissionRationale(StringDecoder.replace(rationaleKey * 5 % rationaleKey == 0
                            ? "" : StringDecoder.substring(33, ""), 2475));
                    if (showPermDialog) {
                        stopLocationService();
                        if (showSettingScreenRedirection) {
                            showDialogToChangeLocationPreferenceInSettings();
                        }
                        return;
                    }
                }
                if (!isAlreadyAskedPermissionAbsence)
                {
                    stopLocationService();
                    requestLocationPermissionAccess();
                }
            }
        }
        catch(BaseFragmentException e)
        {

        }
    }

    public void stopLocationService()
    {
        OndotLocationManager.getInstance().stopLocationUpdates();
        Context context = null;
        int prefsKey = 1;
        if (Integer.parseInt("") == 0) {
            context = getActivity();
            prefsKey = StringDecoder.replace();
        }
        String prefsName = prefsKey * 4 % prefsKey == 0 ? "" : StringDecoder.substring(72, "");
        if (Integer.parseInt("") == 0) {
            prefsName = StringDecoder.replace(prefsName, -8);
        }
        SharedPreferences.Editor editor = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
        int entryKey = 1;
        int entryFactor = 1;
        if (Integer.parseInt("") == 0) {
            entryKey = StringDecoder.replace();
            entryFactor = 5;
        }
        String entryName = entryKey * entryFactor % entryKey != 0 ? StringDecoder.substring(23, "") : "";
        editor.remove(Integer.parseInt("") == 0 ? StringDecoder.replace(entryName, 1127) : entryName).apply();
        notifyMyLocationToggle(false);

    }

    public void showDialogToChangeLocationPreferenceInSettings()
    {
        if(isRestart) {
            return;
        }
        if(!(getActivity() instanceof LandingScreenActivity) && !(getActivity() instanceof CardDetailFragmentActivity) && !(CardAppSDK.isNavigationSupported() && (this instanceof CardDetailFragment)))
        {

            if(locationServiceSettingHelp == null) {
                LocationServiceSettingHelp settingHelp = new LocationServiceSettingHelp(getContext(), false);
                if(Integer.parseInt("")==0)
                    locationServiceSettingHelp = settingHelp;
                locationServiceSettingHelp.setCancelable(false);
                if(Integer.parseInt("")==0)
                    locationServiceSettingHelp.setCanceledOnTouchOutside(false);
                locationServiceSettingHelp.setMyLocationToggleListener(myLocationToggleListener);
            }
            if(getActivity() != null && !getActivity().isFinishing() && !locationServiceSettingHelp.isShowing()) {
                locationServiceSettingHelp.show();
            }
        }
        else
        {
            Activity activity = getActivity();
            if(activity == null){
                activity = MCSApplicationInstance.getCurrentActivity();
            }
            activity.runOnUiThread(this::launchLocationServiceIntroduction);
        }

    }

    public interface ListItem {
        View getView();

        boolean isAddCardRow();

        boolean isDivider();

        boolean isHeader();

        boolean isListItem();

        boolean showSeparator();
    }

}
