package com.beltera.mcs.views.fragment;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import androidx.fragment.app.Fragment;
import com.google.android.material.navigation.NavigationView;
import com.beltera.mcs.R;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.DcsJourneyFlowCallBack;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.http.OndotAuthObject;
import com.beltera.mcs.interfaces.DialogClickListener;
import com.beltera.mcs.interfaces.DialogClickListenerWithInput;
import com.beltera.mcs.interfaces.MyLocationToggleListener;
import com.beltera.mcs.interfaces.UserInterfaceDelegate;
import com.beltera.mcs.logger.MCSLogger;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.push.model.InAppNotificationData;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.OnDotDialogUtils;
import com.beltera.mcs.utils.StartActivityForResultWrapper;
import com.beltera.mcs.views.AppInfo;
import com.beltera.mcs.views.AppTourActivity;
import com.beltera.mcs.views.BaseActivity;
import com.beltera.mcs.views.LandingPageActivity;
import com.beltera.mcs.views.LoginActivity;
import com.beltera.mcs.views.PasscodeActivity;
import com.beltera.mcs.views.UserGuideVideoPlay;
import com.beltera.mcs.views.account.AccountDisabledActivity;
import com.beltera.mcs.views.dynamiclink.DynamicLink;
import com.beltera.mcs.views.dynamiclink.DynamicLinkManager;
import com.beltera.mcs.widgets.MCSCustomDialog;
import com.beltera.mcs.widgets.MCSCustomDialogWithInput;

import h4.a_2;

import i4.c_2;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class BaseFragment extends Fragment implements a_2.a_3, UserInterfaceDelegate, NavigationView.OnNavigationItemSelectedListener,
        DcsJourneyFlowCallBack, StartActivityForResultWrapper.ActivityResultListener {

    private boolean isOtherAppLaunched = false;
    MCSCustomDialog blockingMsgDialog;
    MCSCustomDialogWithInput blockingMsgDialogWithInput;

    protected boolean menuSupported;

    protected MCSLogger logger = new MCSLogger();

    protected Resources resources;

    private MyLocationToggleListener myLocationToggleListener;

    protected boolean dlWebJourneyFromPushInProgress;

    public class TitleFocusRunnable implements Runnable {
        boolean titleFocus;

        public TitleFocusRunnable(boolean titleFocus) {
            this.titleFocus = titleFocus;
        }

        @Override
        public void run() {
            if (OnDotAppUtils.isAccessibilityOn(getApplicationContext()) &&
                    getActivity() instanceof BaseActivity) {
                ((BaseActivity) getActivity()).requestTitleFocus(titleFocus);
            }
        }
    }

    private void onLandingButtonClick(View v) {
        int id = v.getId();
        String fiToken = MCSUserModel.getSharedInstance(getContext()).getFiToken();
        if (id == 0) {
            return;
        }

        if (id == R.id.button_landing_contact_us_button) {
            if (getResources().getBoolean(R.bool.app_landingpage_showContactUsAlertBeforeLogin_enabled) &&
                    (fiToken.equals("") || fiToken.equals(StringDecoder.replace("", -26)))) {
                showBlockingMessage(null, getString(R.string.app_appName_value), String.format(getString(R.string.contact_message),
                        getString(R.string.app_appName_value)), getString(R.string.app_global_ok_text), null, null);
            } else {
                showContactUs(false);
            }
        } else if (id == R.id.button_landing_info) {
            Intent intent = new Intent(getApplicationContext(), AppInfo.class);
            getStartActivityForResultWrapper().launch(intent, 0, this);
        }
    }

    private void launchPasscodeActivity() {
        Intent intent = new Intent(getApplicationContext(), PasscodeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra(StringDecoder.replace("", 4), 0);
        getStartActivityForResultWrapper().launch(intent, 1007, this);
    }

    private void handleBlockingMessageButton3(DialogClickListener dialogClickListener, View view) {
        blockingMsgDialog.dismiss();

        if (null != dialogClickListener && isAdded()) {
            dialogClickListener.onButton3Click();
        }
    }

    public void onLoadFinished(c_2<Cursor> cursorLoader, Cursor data) {
        if (data != null && !data.isClosed() && data.isAfterLast()) {
            data.moveToFirst();
            data.moveToPrevious();
        }
    }

    public void requestTitleBarFocus(long delayMs, boolean titleFocus) {
        final TitleFocusRunnable runnable = new TitleFocusRunnable(titleFocus);
        Executors.newSingleThreadScheduledExecutor().schedule(runnable, delayMs, TimeUnit.MILLISECONDS);
    }

    /**
     * To show Google Play Service Toast.
     *
     * @param dialogInterface The dialog interface.
     */
    private void showGooglePlayServiceRequiredToast(DialogInterface dialogInterface) {
        try {
            showToast(getResources().getString(R.string.msg_google_play_service_required), false);
        } catch (BaseFragmentIOException e) {
        }
    }

    /**
     * To launch Dynamic link.
     *
     * @param dynamicLink the Dynamic Link object.
     */
    private void launchDynamicLink(DynamicLink dynamicLink) {
        DynamicLinkManager.getInstance().setCurrentDynamicLick(dynamicLink, null);
        dlWebJourneyFromPushInProgress = false;
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(() -> openDynamicLinkWebView(dynamicLink));
    }

    /**
     * To handle the In App Notificaiton Buttons.
     *
     * @param buttonType                The button type.
     * @param inAppNotificationModelObj The InAppNotification object.
     */
    private void handleInAppNotificationButton(OnDotDialogUtils.DialogButtonType buttonType, InAppNotificationData inAppNotificationModelObj) {
        if (buttonType == OnDotDialogUtils.DialogButtonType.BUTTON2) {
            try {
                String pushType = inAppNotificationModelObj.getPushType();
                String refId = inAppNotificationModelObj.getRefId();
                String dl = StringDecoder.substring(38, "");
                if (dl.equals(pushType) && null != refId) {
                    if (!TextUtils.isEmpty(OndotAuthObject.getOndotCookie(getContext()))) {
                        requestData();
                    }
                }
            } catch (BaseFragmentIOException e) {
            }
        }
    }

    private void handleBlockingMessageWithInputButton3(DialogClickListenerWithInput dialogClickListener, View view) {
        blockingMsgDialogWithInput.dismiss();

        if (null != dialogClickListener) {
            dialogClickListener.onButton3Click(blockingMsgDialogWithInput.getInputText());
        }
    }

    private String findFirstMatch(String str) {

        String temp = str;
        if (str.toLowerCase().contains(StringDecoder.substring(3, ""))) {
            temp = str.substring(str.toLowerCase().indexOf(StringDecoder.substring(25, "")));
        }
        Pattern pattern = Pattern.compile(StringDecoder.substring(12, ""));
        Matcher m = pattern.matcher(temp);

        for (int i = 0; i < m.groupCount(); i++) {

            if (!m.find()) {
                continue;
            }

            String result = m.group();

            if (result.length() >= 4) {
                return result;
            }
        }

        return "";
    }

    /**
     * This method helps in setting up title bar for activity.
     *
     * @param showBackButton  : flag to show hide back button
     * @param showMenuButton  : flag to show hide menu button
     * @param leftButtonTxt   : text for back button
     * @param rightButtonTxt  : text for menu button
     * @param titleClickOnDot : callback on button Click.
     */

    public void setTitleBar(boolean showBackButton, boolean showMenuButton, String leftButtonTxt, String rightButtonTxt, View.OnClickListener titleClickOnDot) {
        menuSupported = false;
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).setTitleBar(showBackButton, showMenuButton, leftButtonTxt, rightButtonTxt, titleClickOnDot);
        }
        else {
            updateTitleBarVisibility(0);
        }
        if (showBackButton && showMenuButton) {
            menuSupported = true;
        }
    }

    private void showLogoutMessage(String message) {
        // For Companion App just clear user specific data and move to AccountDisabledActivity.
        boolean isCompanionApp = getResources().getBoolean(R.bool.app_isCompanionApp_enabled);
        if (isCompanionApp || OnDotAppUtils.isSDKMode()) {
            MCSUserModel.getSharedInstance(getActivity()).resetValues();
            clearOndotNonPerisitentPref();
            if (!(getActivity() instanceof LoginActivity)) {
                sendLocalBroadcast();
            }
            startActivity(AccountDisabledActivity.getLaunchIntent(getContext()));
        } else if (getContext() instanceof LoginActivity) {
            dismissLoadingDialog();
            showBlockingMessage(null, getString(R.string.app_appName_value), message, getString(R.string.app_global_ok_text), null, null);
        } else {
            handleLogout(false, false, message, "");
        }
    }

    /**
     * Method to open URI
     *
     * @param url the URI to open
     */
    private void openUri(String url) {
        startActivity(new Intent(StringDecoder.substring(3, ""), Uri.parse(url)));
    }

    public void showToast(String message, boolean isLong) {
        try {
            showToast(message, isLong, false);
        } catch (BaseFragmentIOException e) {
        }
    }

    /***
     * Displays a blocking message with a forgot user name option when the code matches,
     * otherwise a Toast with the message.
     *
     * @param fiToken  The code to check.
     * @param message, The message to show.
     */
    public void showToast(final String fiToken,String message, boolean isLong) {
        if (!TextUtils.isEmpty(fiToken) && fiToken.equalsIgnoreCase(StringDecoder.replace("", 79)))
         {
            showBlockingMessage(new DialogClickListener() {
                @Override
                public void onButton3Click() {
                    try {
                        finish();
                    } catch (BaseFragmentIOException ex) {
                    }
                }

                @Override
                public void onButton2Click() {
                    try {
                        startForgotUserName();
                        finish();
                    } catch (BaseFragmentIOException ex) {
                    }
                }
            }, getString(R.string.app_appName_value), message, getString(R.string.app_text_try_again), getString(R.string.app_forgot_forgotUsername_text), getString(R.string.app_text_later));

        } else {
            showToast(message, isLong);
        }
    }

    private void setupAndInitialize(boolean delayInitialization) {
        try {
            Resources resources = getResources();
            setAppIsCompanionAppEnabled(resources.getBoolean(R.bool.app_isCompanionApp_enabled));
            setFlagForOtherAppLaunched();

            /*
             * Full screen, unless Passcode was launched with the extra set.
             */
            if (getActivity() instanceof PasscodeActivity || getActivity() instanceof AppTourActivity || getActivity() instanceof UserGuideVideoPlay) {
                if (!((getActivity() instanceof PasscodeActivity) && getIntent().getIntExtra(StringDecoder.substring(5, ""), 0) != 0)) {
                    getActivity().requestWindowFeature(Window.FEATURE_NO_TITLE);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        WindowInsetsController windowInsetsController = getActivity().getWindow().getInsetsController();
                        if (windowInsetsController != null) {
                            windowInsetsController.hide(WindowInsets.Type.statusBars());
                        }
                    } else {
                        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                                WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    }
                }
            }

            // A landing page brought to front without the expected extra is closed.
            if (!isOtherAppLaunched && getActivity() instanceof LandingPageActivity && (getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
                if (!getIntent().hasExtra(StringDecoder.substring(-59, ""))) {
                    getActivity().finish();
                } else {
                    initDataAndUI(delayInitialization);
                }
            } else {
                initDataAndUI(delayInitialization);
            }
        } catch (BaseFragmentIOException e) {
        }
    }

    /**
     * To cancel the notification with the given Id.
     *
     * @param notificationId The notification Id.
     */
    public void cancelAllNotification(int notificationId) {
        final String NOTIFICATION_SERVICE = StringDecoder.substring(6, "");
        NotificationManager notificationManager = (NotificationManager) getActivity().getSystemService(NOTIFICATION_SERVICE);
        notificationManager.cancel(notificationId);
    }

    /**
     * To register the broadcast for given Intent filter, receiver and Handler.
     *
     * @param receiver      The BroadcastReceiver.
     * @param filter        The IntentFilter.
     * @param broadcastPerm The broadcast permission in string.
     * @param scheduler     The Handler.
     * @return Intent object.
     */
    public Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter, String broadcastPerm, Handler scheduler) {
        Intent intent = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent = getActivity().registerReceiver(receiver, filter, broadcastPerm, scheduler, Context.RECEIVER_NOT_EXPORTED);
            } else {
                intent = getActivity().registerReceiver(receiver, filter, broadcastPerm, scheduler);
            }
        } catch (Exception e) {
            logger.error(StringDecoder.replace("", 2451),
                    StringDecoder.replace("", 23)
                    + e.getMessage());
        }
        return intent;
    }

    private void initializeData(boolean delayInitialization){
        Resources resources = getResources();
        setAppIsCompanionAppEnabled(resources.getBoolean(R.bool.app_isCompanionApp_enabled));
        setFlagForOtherAppLaunched();
        initDataAndUI(delayInitialization);
    }

    private void notifyMyLocationToggle(boolean isMyLocationEnable) {
        if (null != myLocationToggleListener) {
            myLocationToggleListener.onMyLocationToggleUpdate(isMyLocationEnable);
        }
    }
}
