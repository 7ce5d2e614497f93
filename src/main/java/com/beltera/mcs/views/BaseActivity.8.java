package com.beltera.mcs.views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.view.ViewCompat;
import com.google.android.material.navigation.NavigationView;
import com.beltera.cardappbiometric.BiometricAuthenticator;
import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.R;
import com.beltera.mcs.controller.BaseViewController;
import com.beltera.mcs.controller.LandingPageViewController;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.DcsJourneyFlowCallBack;
import com.beltera.mcs.dynamicworkflow.core.WorkFlowUpdateListener;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.http.OndotAuthObject;
import com.beltera.mcs.interfaces.DialogClickListener;
import com.beltera.mcs.interfaces.UserInterfaceDelegate;
import com.beltera.mcs.multilingual.LanguageHelper;
import com.beltera.mcs.push.PushNotificationDialogButtonListener;
import com.beltera.mcs.service.MCSAppService;
import com.beltera.mcs.utils.DeviceUtils;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.Res;
import com.beltera.mcs.utils.StartActivityForResultWrapper;
import com.beltera.mcs.views.dynamiclink.DynamicLink;
import com.beltera.mcs.widgets.InstantAutoComplete;
import com.beltera.mcs.widgets.MCSCustomDialog;
import com.beltera.mcs.widgets.MCSCustomDialogWithInput;
import com.beltera.mcs.widgets.PasswordEditText;
import dialog.AlertDialogHelper;
import broadcast.PushIntentRouter;

/**
 * Base activity with functionality shared by the app's screens.
 */
public abstract class BaseActivity extends AppCompatActivity implements AlertDialogHelper.ActivityCallback, UserInterfaceDelegate,
        NavigationView.OnNavigationItemSelectedListener, DcsJourneyFlowCallBack, StartActivityForResultWrapper.ActivityResultListener {
    protected RelativeLayout mLayoutMain;
    private Res res;
    private BiometricAuthenticator biometricHelper;

    private Intent pendingIntent;

    protected boolean isLandingPageStart;

    private BroadcastReceiver timeoutReceiver, blockingReceiver, logoutReceiver, sessionExpiredReceiver;
    PushNotificationDialogButtonListener pushDialogListener;

    boolean flag = false;
    boolean statusFlag;
    boolean allowedFlag = true;

    private void startAppServiceIfNeeded() {
        try {
            if (!MCSAppService.isServiceRunning() && !MCSApplicationInstance.isAppInBackground()) {
                Intent serviceIntent = new Intent(this, MCSAppService.class);
                startService(serviceIntent);
            }
        } catch (Exception e) {
        }
    }


    private void applyThemeAndWindowFlags() {
        if (DeviceUtils.isDarkModeEnabled(getApplicationContext())) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }

        if (!OnDotAppUtils.isUnitTest()) {
            setTheme(R.style.CardApp_Theme);
        }
        if (OnDotAppUtils.isAccessibilityOn(this)) {
            setTheme(R.style.AppTheme_Accessibility);
        }
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);

        requestWindowFeature(Window.FEATURE_PROGRESS);

        boolean isFullScreenNeeded = false;

        if (this instanceof PasscodeActivity) {
            int keySeed = StringDecoder.replace();
            isFullScreenNeeded = getIntent().getIntExtra(StringDecoder.replace(keySeed * 5 % keySeed == 0 ? ""
                    : StringDecoder.replace("", 61), 54), 0) != 0;
        }

        // Passcode screens opened with a non-zero extra keep their title and status bar
        boolean applyFullscreen = (this instanceof PasscodeActivity && !isFullScreenNeeded)
                || this instanceof AppTourActivity
                || this instanceof UserGuideVideoPlay;

        if (applyFullscreen) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                WindowInsetsController controller = getWindow().getInsetsController();
                if (controller != null) {
                    controller.hide(WindowInsets.Type.statusBars());
                }
            } else {
                getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN, android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
    }



    private void onResumeSetup() {
        if (controller != null) {
            controller.onResume();
        }
        registerNotificationBroadCast();
        registerTimeoutReceiver();
        registerBlockingReceiver();
        registerMessageReceiver();
    }

    public static Intent getPendingIntent(BaseActivity mContext) {
        return mContext.pendingIntent;
    }


    protected BaseViewController controller;

    /**
     * Registers a receiver that shows the blocking message carried by the broadcast's extras.
     */
    private void registerBlockingReceiver() {
        BroadcastReceiver receiver = (blockingReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String sections = "";
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    int checkSeed = StringDecoder.replace();
                    if (intent.getExtras().getString(StringDecoder.replace(checkSeed * 4 % checkSeed != 0
                            ? StringDecoder.replace("", 17) : "", 3)) != null) {
                        int valueSeed = StringDecoder.replace();
                        sections = intent.getExtras().getString(StringDecoder.replace(valueSeed * 4 % valueSeed == 0 ? ""
                                : StringDecoder.substring(110, ""), 14));
                    }
                }
                String subTitle;
                String reason;
                String message;
                if (intent.getExtras() != null) {
                    Bundle blockingExtras = intent.getExtras();
                    int subTitleSeed = StringDecoder.replace();
                    String subTitleKey;
                    if (subTitleSeed * 4 % subTitleSeed != 0) {
                        subTitleKey = StringDecoder.substring(78, "");
                    } else {
                        subTitleKey = "";
                    }
                    subTitle = blockingExtras.getString(StringDecoder.replace(subTitleKey, 5));
                    int messageSeed = StringDecoder.replace();
                    String messageKey;
                    if (messageSeed * 5 % messageSeed == 0) {
                        messageKey = "";
                    } else {
                        messageKey = StringDecoder.replace("", 29);
                    }
                    message = intent.getExtras().getString(StringDecoder.replace(messageKey, 4));
                    int reasonSeed = StringDecoder.replace();
                    reason = intent.getExtras().getString(StringDecoder.replace(reasonSeed * 4 % reasonSeed == 0 ? ""
                            : StringDecoder.replace("", 102), 36));
                } else {
                    subTitle = null;
                    message = null;
                    reason = null;
                }
                DialogClickListener listener = getPlayStoreAlert(context);
                showBlockingMessage(listener, BaseActivity.this.getString(R.string.app_appName_value), sections,
                        subTitle, message, reason);
            }
        });
        int actionSeed = StringDecoder.replace();
        IntentFilter filter = new IntentFilter(StringDecoder.replace(actionSeed * 4 % actionSeed == 0 ? ""
                : StringDecoder.replace("", 108), 4));
        StringBuilder builder = new StringBuilder();
        builder.append(getPackageName());
        int permissionSeed = StringDecoder.replace();
        String permissionSuffix;
        if (permissionSeed * 2 % permissionSeed == 0) {
            permissionSuffix = "";
        } else {
            permissionSuffix = StringDecoder.substring(51, "");
        }
        registerReceiver(receiver, filter,
                builder.append(StringDecoder.replace(permissionSuffix, -58)).toString(),
                null);
    }

    /**
     * Applies window insets to the main layout on Android 15 and above.
     */
    private void setupWindowInsets() {
        if (Build.VERSION.SDK_INT >= 35) {
            BaseActivity activity = this;
            ViewCompat.setOnApplyWindowInsetsListener(mLayoutMain, (view, insets) -> activity.applyWindowInsets(view, insets));
        }
    }

    public static void openDynamicLink(BaseActivity activity, DynamicLink link) {
        activity.navigateToDynamicLink(link);
    }

    public static void openDynamicLinkWithValue(BaseActivity activity, DynamicLink link, String value, boolean enabled) {
        activity.processDynamicLink(link, value, enabled);
    }

    public static void startWorkFlowFor(BaseActivity activity, String first, String second, WorkFlowUpdateListener listener) {
        activity.startWorkFlow(first, second, listener);
    }

    public static void launchDynamicLinkFor(BaseActivity activity, DynamicLink link) {
        activity.launchDynamicLink(link);
    }

    public static void handleLinkStringFor(BaseActivity activity, String value) {
        activity.handleLinkString(value);
    }

    private void unregisterTimeoutReceiver() {
        if (timeoutReceiver != null) {
            PushIntentRouter.getInstance(this).unregisterReceiver(timeoutReceiver);
            timeoutReceiver = null;
        }
    }

    private void unregisterSessionExpiredReceiver() {
        if (sessionExpiredReceiver != null) {
            PushIntentRouter.getInstance(this).unregisterReceiver(sessionExpiredReceiver);
            sessionExpiredReceiver = null;
        }
    }

    private void unregisterDeepLinkReceiver() {
        if (deepLinkReceiver != null) {
            PushIntentRouter.getInstance(this).unregisterReceiver(deepLinkReceiver);
            deepLinkReceiver = null;
        }
    }

    DialogClickListener logoutClickListener = new DialogClickListener() {
        @Override
        public void onButton1Click() {
            if (BaseActivity.this instanceof LandingPageActivity) {
                BaseActivity.this.finish();
            } else {
                handleLogout(false, false, null, null);
            }
        }
    };
    DialogClickListener logoutListener = new DialogClickListener() {
        @Override
        public void onButton1Click() {
            try {
                if (BaseActivity.this instanceof LandingPageActivity) {
                    BaseActivity.this.finish();
                }
                else {
                    handleLogout(false, false, null, null);
                }
            } catch (Exception e) {
            }
        }
    };

    MCSCustomDialog customDialog;

    MCSCustomDialogWithInput customDialogWithInput;
    protected TextView connectingToServer;
    View emptyStateView = null;


    BroadcastReceiver deepLinkReceiver;
    DialogInterface.OnCancelListener cancelListener, backCancelListener;
    protected LandingPageViewController landingPageController;

    protected static boolean appIsCompanionAppEnabled;
    protected static View.OnTouchListener editBoxTouchListener;


    private void unregisterLogoutReceiver() {
        if (logoutReceiver != null) {
            PushIntentRouter.getInstance(this).unregisterReceiver(logoutReceiver);
            logoutReceiver = null;
        }
    }

    @Override
    public void attachBaseContext(Context context) {
        if (OnDotAppUtils.isUnitTest()) {
            super.attachBaseContext(context);
        } else {
            super.attachBaseContext(OnDotAppUtils.switchLocal(context,
                    LanguageHelper.getLanguageHelper().getLanguageFromPref(context), null));
        }
    }

    public void bottomBarVisibility(final boolean visible, final View view) {
        Animation animation;

        if (visible) {
            animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
            connectingToServer.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down));
        } else {
            animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
            connectingToServer.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up));
        }
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {

            }

            @Override
            public void onAnimationRepeat(Animation arg0) {

            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                try {
                    if (visible)
                        view.setVisibility(View.VISIBLE);
                    else
                        view.setVisibility(View.GONE);
                } catch (Exception e) {
                }
            }
        });
        view.startAnimation(animation);
    }

    public abstract void buildUserInterface();


    /**
     * Requests landing page data when the app resumes.
     *
     * @param fromBackground
     */
    public void callRequiredApisOnAppResumeFromBackground(boolean fromBackground) {
        if (landingPageController == null) {
            landingPageController = new LandingPageViewController(this, this);
        }
        if (isLandingPageStart) {
            return;
        }
        String ondotCookie = OndotAuthObject.getOndotCookie(this);
        if (ondotCookie != null && !ondotCookie.equalsIgnoreCase("") && fromBackground) {
            int keySeed = StringDecoder.substring();
            landingPageController.requestData(StringDecoder.substring(3, keySeed * 4 % keySeed == 0 ? ""
                    : StringDecoder.replace("", 12)), null);
        } else if (!OnDotAppUtils.isSDKMode()) {
            int keySeed = StringDecoder.substring();
            landingPageController.requestData(StringDecoder.substring(39 * 33, keySeed * 5 % keySeed == 0 ? ""
                    : StringDecoder.substring(63, "")), null);
        }
    }

    /**
     * Sends a broadcast for the given action, restricted to this package.
     *
     * @param status
     */
    public void broadCastSend(String status) {
        try {
            Intent intent = new Intent(status);
            intent.setPackage(this
                    .getApplicationContext()
                    .getPackageName());
            int permissionSeed = StringDecoder.replace();
            this.sendBroadcast(intent,
                    getPackageName() + StringDecoder.replace(permissionSeed * 5 % permissionSeed == 0
                            ? ""
                            : StringDecoder.replace("", 82), 5));
        } catch (Exception e) {
        }
    }

    public void callVerifyCheck(boolean session) {
        try {
            if (session)
                checkSessionOnResume();
            else
                requestData();
        } catch (Exception e) {
        }
    }

    /**
     * @param listView
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        Adapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        int totalHeight = listView.getPaddingTop() + listView.getPaddingBottom();
        for (int i = 0; i < listAdapter.getCount(); i++) {
            View listItem = listAdapter.getView(i, null, listView);
            if (listItem instanceof ViewGroup) {
                listItem.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight
                + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);

    }

    /**
     * Sets cursor visibility on the given edit text or on all edit texts inside the given view group.
     */
    public static void setCursorVisibility(View view, boolean isVisible) {
        if (view instanceof EditText) {
            EditText ondEditText = (EditText) view;
            if (ondEditText.getVisibility() == View.VISIBLE && ondEditText.isEnabled()) {
                ondEditText.setCursorVisible(isVisible);
                if (!isVisible && !(view instanceof InstantAutoComplete) && !(view instanceof PasswordEditText)) {
                    ondEditText.setOnTouchListener(editBoxTouchListener);
                }
            }

        } else if (view instanceof ViewGroup) {
            ViewGroup mainLayout = (ViewGroup) view;
            for (int i = 0; i < mainLayout.getChildCount(); i++) {
                setCursorVisibility(mainLayout.getChildAt(i), isVisible);
            }
        }
    }

    /**
     * Sets pending intent
     */
    public static void setPendingIntent(BaseActivity mContext, Intent pendingIntent) {
        mContext.pendingIntent = pendingIntent;
    }

    /**
     * Sets whether the companion app is enabled
     */
    public static void setAppIsCompanionAppEnabled(boolean isEnabled) {
        appIsCompanionAppEnabled = isEnabled;
    }

    /**
     * Sends a local broadcast
     */
    private void sendLocalBroadcast() {
        int actionSeed = StringDecoder.substring();
        Intent intent = new Intent(StringDecoder.substring(53, actionSeed * 3 % actionSeed != 0
                ? StringDecoder.replace("", 117)
                : ""));
        PushIntentRouter.getInstance(this).sendBroadcast(intent);
    }

}
