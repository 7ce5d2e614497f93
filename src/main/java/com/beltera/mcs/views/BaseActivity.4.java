package com.beltera.mcs.views;

import android.app.Activity;
import android.app.Dialog;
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
import android.view.KeyEvent;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;
import com.google.android.material.navigation.NavigationView;
import com.beltera.mcs.R;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.DcsJourneyFlowCallBack;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.interfaces.DialogClickListener;
import com.beltera.mcs.interfaces.DialogClickListenerWithInput;
import com.beltera.mcs.interfaces.MyLocationToggleListener;
import com.beltera.mcs.interfaces.UserInterfaceDelegate;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.utils.LocationHelper;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.OnDotDialogUtils;
import com.beltera.mcs.utils.StartActivityForResultWrapper;
import com.beltera.mcs.utils.SystemConfig;
import com.beltera.mcs.views.account.AccountDisabledActivity;
import com.beltera.mcs.views.dynamiclink.DynamicLink;
import com.beltera.mcs.views.dynamiclink.DynamicLinkManager;
import com.beltera.mcs.widgets.MCSCustomDialog;
import com.beltera.mcs.widgets.MCSCustomDialogWithInput;
import dialog.AlertDialogHelper;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public abstract class BaseActivity extends AppCompatActivity implements AlertDialogHelper.ActivityCallback,
        UserInterfaceDelegate, NavigationView.OnNavigationItemSelectedListener, DcsJourneyFlowCallBack, StartActivityForResultWrapper.ActivityResultListener {

    private NavigationView navigationView;

    protected boolean menuSupported;
    protected boolean isLandingPageStart;
    protected TextView mTitleBarRightLink;
    private BroadcastReceiver connectivityReceiver;
    private Dialog loadingDialog;
    MCSCustomDialog customDialog;
    MCSCustomDialogWithInput customDialogWithInput;
    boolean flag=false;
    private MyLocationToggleListener locationToggleListener;
    private boolean hasHandledLaunchIntent = false;
    // Finishes the landing page, logs out from any other screen
    DialogClickListener logoutClickListener = new DialogClickListener() {

        @Override
        public void onButton1Click() {
            try {
                if (BaseActivity.this instanceof LandingPageActivity) {
                    BaseActivity.this.finish();
                } else {
                    BaseActivity.this.handleLogout(false, false, null, null);
                }
            } catch (BaseActivity.Exception e) {
                // Do Nothing
            }
        }
    };


    private void setHomeButtonVisibility(int visibility) {
        if (OnDotAppUtils.isSDKMode() && this.getClass() != OnDotAppUtils.getLandingPageClass(this) && !(this instanceof LoginActivity) && menuSupported) {
            this.mTitleBarRightLink.setText(this.getString(R.string.sdk_home_button_text));
            this.mTitleBarRightLink.setContentDescription(this.getString(R.string.sdk_home_button_text_desc));
            this.mTitleBarRightLink.setVisibility(visibility);
            OnDotAppUtils.sendAccessibilityEvent(this.mTitleBarRightLink, AccessibilityEvent.TYPE_VIEW_FOCUSED);
            this.mTitleBarRightLink.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            this.mTitleBarRightLink.setFocusable(true);
        } else if(!OnDotAppUtils.isSDKMode()){
            this.mTitleBarRightLink.setVisibility(visibility);
        }
    }

    @Override
    public Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter, String broadcastPermission, Handler scheduler) {
        try {
            if (Build.VERSION.SDK_INT >= 33) {
                return super.registerReceiver(receiver, filter, broadcastPermission,
                        scheduler, Context.RECEIVER_NOT_EXPORTED);
            } else {
                return super.registerReceiver(receiver, filter, broadcastPermission, scheduler);
            }
        } catch (BaseActivity.Exception e) {
            return null;
        }
    }

    public void showToast( final String msg, final boolean status) {
        try {
            showToast(msg,status, false);
        } catch (BaseActivity.Exception e) {
            // Do Nothing
        }
    }

    public void showToast(final String errorCode, final String msg, final boolean status) {
        if (!TextUtils.isEmpty(errorCode)) {
            int key = StringDecoder.substring();
            if (errorCode.equalsIgnoreCase(StringDecoder.substring(1505,
                    key * 3 % key != 0 ? StringDecoder.replace("", 13) : ""))) {
                SystemConfig config = SystemConfig.getSharedInstance(getApplicationContext());
                int featureKey = StringDecoder.substring();
                boolean isOpenCallEnable = config.isFeatureEnable(StringDecoder.substring(4,
                        featureKey * 2 % featureKey == 0 ? "" : StringDecoder.substring(116, "")));
                final DialogClickListener listener = new DialogClickListener() {

                    @Override
                    public void onButton2Click() {
                        try {
                            startForgotUserName();
                            BaseActivity.this.finish();
                        } catch (BaseActivity.Exception e) {
                            // Do Nothing
                        }
                    }

                    @Override
                    public void onButton3Click() {
                        try {
                            BaseActivity.this.finish();
                        } catch (BaseActivity.Exception e) {
                            // Do Nothing
                        }
                    }
                };
                showBlockingMessage(listener, getString(R.string.app_appName_value), msg, getString(R.string.app_text_try_again), isOpenCallEnable ? getString(R.string.app_forgot_forgotUsername_text) : null, getString(R.string.app_text_later));
                return;
            }
        }
        showToast(msg, status);
    }

    private void launchBlockerActivity(OnDotAppUtils.BlockingErrorCode errorCode) {
        Intent launchApp = new Intent(getApplicationContext(), OndotBlockerDialogActivity.class);
        int key = StringDecoder.replace();
        launchApp.putExtra(StringDecoder.replace(key * 3 % key != 0
                ? StringDecoder.replace("", 95) : "", 6), errorCode.ordinal());
        startActivity(launchApp);
        finish();
    }

    private void onCloseDrawerClick(View view) {
        this.closeDrawer();
    }

    private boolean isTargetAction(String action, int intentFlag) {
        int key = StringDecoder.substring();
        return action.equalsIgnoreCase(StringDecoder.substring(94,
                key * 2 % key == 0 ? "" : StringDecoder.replace("", 49))) && intentFlag == 0;
    }

    public void cancelAllNotification(int notificationId){
        int key = StringDecoder.replace();
        String service = key * 2 % key != 0 ? StringDecoder.substring(87, "") : "";
        NotificationManager manager = (NotificationManager) getSystemService(StringDecoder.replace(service, 4));
        manager.cancel(notificationId);
    }

    private void applyActivityStartup(boolean isCreatingNew) {
        Resources resources = this.getResources();
        setAppIsCompanionAppEnabled(resources.getBoolean(R.bool.app_isCompanionApp_enabled));
        setFlagForOtherAppLaunched();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            overrideActivityTransition(
                    Activity.OVERRIDE_TRANSITION_OPEN,
                    R.anim.fadein,
                    R.anim.fadeout
            );
        } else {
            overridePendingTransition(R.anim.fadein, R.anim.fadeout);
        }
        Boolean shouldInitialize = false;
        if (!hasHandledLaunchIntent && this instanceof LandingPageActivity && (getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            int key = StringDecoder.replace();
            shouldInitialize = getIntent().hasExtra(StringDecoder.replace(key * 4 % key == 0 ? ""
                    : StringDecoder.replace("", 63), 3));
            if (!shouldInitialize) {
                this.finish();
            }
        } else {
            shouldInitialize = true;
        }

        if (shouldInitialize) {
            this.initDataAndUI(isCreatingNew);
        }
    }

    private void updateTitleBarVisibility(int visibility) {
        if (visibility == 0) {
            if (!OnDotAppUtils.isSDKMode()) {
                this.setViewVisibility(View.GONE, this.mTitleBarRightLink);
            }
        } else {
            if ((this.mTitleBarRightLink != null) && (!TextUtils.isEmpty(this.mTitleBarRightLink.getText().toString()))) {
                this.setViewVisibility(View.VISIBLE, this.mTitleBarRightLink);
            }
        }
    }

    private static boolean isRestrictedEnvironment() {
        int key = StringDecoder.replace();
        String value = StringDecoder.replace(key * 3 % key == 0 ? "" : StringDecoder.substring(52, ""), 104);
        int expectedKey = StringDecoder.replace();
        return value.equals(StringDecoder.replace(expectedKey * 5 % expectedKey != 0
                ? StringDecoder.replace("", 36) : "", 5));
    }

    private void showContactUsDialog(String msg){
        try {
            String yesTitle = getString(R.string.app_appName_value);
            String posButtonTitle = getString(R.string.app_global_close_text);
            String negButtonTitle = getString(R.string.app_global_contactUs_text);
            final DialogClickListener tempDialogClickListener = new DialogClickListener() {

                @Override
                public void onButton1Click() {
                    try {
                        showContactUs(true);
                    } catch (BaseActivity.Exception e) {
                        // Do Nothing
                    }
                }

                @Override
                public void onButton2Click() {
                }

                @Override
                public void onButton3Click() {
                }
            };
            OnDotDialogUtils.showBlockingMessage(BaseActivity.this, tempDialogClickListener, yesTitle,
                    msg, negButtonTitle, posButtonTitle, null);

        } catch (BaseActivity.Exception e) {
            // Do Nothing
        }
    }

    private void onCustomDialogButton2Click(DialogClickListener listener, View v) {
        customDialog.dismiss();

        if (listener != null) {
            listener.onButton2Click();
        }
    }

    private void onCustomDialogButton3Click(DialogClickListener listener, View v) {
        customDialog.dismiss();

        if (listener != null) {
            listener.onButton3Click();
        }
    }

    private void showCustomDialog(String msg){
        if(!isFinishing() && customDialog != null && msg != null && msg.length() > 0) {
            customDialog.show();
        }
    }

    private void onInputDialogButton3Click(DialogClickListenerWithInput listener, View v) {
        customDialogWithInput.dismiss();

        if (listener != null) {
            listener.onButton3Click(customDialogWithInput.getInputText());
        }
    }

    private void onInputDialogButton2Click(DialogClickListenerWithInput listener, View v) {
        customDialogWithInput.dismiss();

        if (listener != null) {
            listener.onButton2Click(customDialogWithInput.getInputText());
        }
    }

    private void handleAccountDisabled(String msg){
        if (this.getResources().getBoolean(R.bool.app_isCompanionApp_enabled) || OnDotAppUtils.isSDKMode()  ) {
            MCSUserModel.getSharedInstance(this).resetValues();
            this.clearOndotNonPerisitentPref();
            if (!(this instanceof LoginActivity)) {
                this.sendLocalBroadcast();
            }
            Intent intent = AccountDisabledActivity.getLaunchIntent(this);
            this.startActivity(intent);
        } else {
            if (this instanceof LoginActivity) {
                this.dismissLoadingDialog();
                this.showBlockingMessage(null, this.getString(R.string.app_appName_value), msg,
                        this.getString(R.string.app_global_ok_text), null, null);
            } else {
                this.handleLogout(false, false, msg, "");
            }
        }
    }

    private void openDynamicLink(DynamicLink dynamicLink) {
        final DynamicLinkManager dynamicLinkManager = DynamicLinkManager.getInstance();
        dynamicLinkManager.setCurrentDynamicLick(dynamicLink, null);
        Handler mainThreadHandler = new Handler(Looper.getMainLooper());
        mainThreadHandler.post(() -> launchDynamicLinkSafely(dynamicLink));
    }

    private static boolean isMenuKeyEvent(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_SEARCH && event.getRepeatCount() == 0;
    }

    private void notifyMyLocationToggle(boolean toggle) {
        if (locationToggleListener != null) {
            locationToggleListener.onMyLocationToggleUpdate(toggle);
        }
    }

    private void handleDynamicLink(DynamicLink dynamicLink) {
        if (dynamicLink.getLinkUrl() != null && !dynamicLink.getLinkUrl().isEmpty()) {
            this.dismissLoadingDialog();
            this.launchDynamicLinkWebView(dynamicLink, dynamicLink.getLinkUrl());
        } else {
            this.invokeSSLURL(dynamicLink);
        }
    }

    private void openUrlInBrowser(String url) {

        try {
            int key = StringDecoder.replace();
            Intent i = new Intent(StringDecoder.replace(key * 2 % key == 0 ? ""
                    : StringDecoder.substring(13, ""), 101),
                    Uri.parse(url));

            startActivity(i);
        } catch (BaseActivity.Exception e) {
        }
    }

    private void onOpenDrawerClick(View view) {
        this.openDrawer();
    }

    private WindowInsetsCompat applyWindowInsets(View v, WindowInsetsCompat insets) {
        Insets statusBarInsets =
                insets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout() | WindowInsetsCompat.Type.ime());

        v.setPadding(0, statusBarInsets.top, 0, statusBarInsets.bottom);
        navigationView.setPadding(0, statusBarInsets.top, 0, statusBarInsets.bottom);

        return WindowInsetsCompat.CONSUMED;
    }

    public void showLoadingDialog(final Activity activity) {
        try {
            if (OnDotAppUtils.isUnitTest()) {

                new Thread(() -> prepareLoadingDialog(activity)).start();
            } else {
                showLoadingDialog(activity, getString(R.string.app_dialog_loading_processing),
                        false);
            }
        } catch (BaseActivity.Exception e) {
            // Do Nothing
        }
    }

    private void launchDynamicLinkSafely(final DynamicLink dynamicLink) {
        try {
            launchDynamicLinkWebView(dynamicLink, dynamicLink.getLinkUrl());
        } catch (BaseActivity.Exception e) {
            // Do nothing
        }
    }

    private HashMap getLastMapEntry(Map map) {
        try {
            int key = StringDecoder.replace();
            ArrayList list1 = (ArrayList) map.get(StringDecoder.replace(key * 5 % key == 0 ? ""
                    : StringDecoder.substring(56, ""), -15));
            HashMap hashMap = null;
            for (Object obj : list1) {
                hashMap = (HashMap) obj;
            }
            return hashMap;
        } catch (BaseActivity.Exception e) {
            return null;
        }
    }

    private boolean isDismissAction(String action, int intentFlag) {
        int key = StringDecoder.replace();
        return action.equalsIgnoreCase(StringDecoder.replace(key * 5 % key != 0
                ? StringDecoder.substring(14, "") : "", 2475)) && intentFlag == 0;
    }

    private void handleResumeFromBackground() {
        boolean callRequiredApisOnAppResume = false;
        boolean checkPasscode = false;
        if (LocationHelper.isApplicationLaunchesFromBackground(this)) {
            LocationHelper.setApplicationBackgroundFlag(this, false);
            callRequiredApisOnAppResume = true;
            if (!(this instanceof PasscodeActivity) || ((PasscodeActivity) this).getMode() != 0) {
                checkPasscode = true;
            }
        }

        if ((!(this instanceof LandingPageActivity) || !this.isLandingPageStart) && checkPasscode) {
            //check passcode
            String passcode = null;
            Cursor passcodeQueryCursor = this.getPasscodeQueryCursor();
            if (passcodeQueryCursor != null) {
                while (passcodeQueryCursor.moveToNext()) {
                    int key = StringDecoder.replace();
                    passcode = passcodeQueryCursor.getString(passcodeQueryCursor.getColumnIndex(StringDecoder.replace(key
                            * 2 % key != 0 ? StringDecoder.replace("", 91) : "", 6)));
                }
            }

            if (passcodeQueryCursor != null) {
                passcodeQueryCursor.close();
            }

            this.navigateToPasscodeIfNeeded(passcode);
        }

        if (callRequiredApisOnAppResume) {
            this.callRequiredApisOnAppResumeFromBackground(true);
        }
    }

}
