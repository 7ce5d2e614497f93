package com.beltera.mcs.views;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.loader.app.LoaderManager;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.beltera.cardappbiometric.BiometricAuthenticator;
import com.beltera.mcs.R;
import com.beltera.mcs.controller.BaseViewController;
import com.beltera.mcs.controller.LandingPageViewController;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.DcsJourneyFlowCallBack;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.interfaces.DialogClickListener;
import com.beltera.mcs.interfaces.MyLocationToggleListener;
import com.beltera.mcs.interfaces.OnLocationMenuSelectedListener;
import com.beltera.mcs.interfaces.OnTouchOutsideViewListener;
import com.beltera.mcs.interfaces.UserInterfaceDelegate;
import com.beltera.mcs.logger.MCSLogger;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.model.Tip;
import com.beltera.mcs.push.PushNotificationDialogButtonListener;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.Res;
import com.beltera.mcs.utils.StartActivityForResultWrapper;
import com.beltera.mcs.views.dynamiclink.uicomponent.DynamicLinkListener;
import com.beltera.mcs.views.dynamiclink.uicomponent.DynamicLinkWebViewLaunchListener;
import com.beltera.mcs.widgets.MCSCustomDialog;
import com.beltera.mcs.widgets.MCSCustomDialogWithInput;
import java.util.ArrayList;

public abstract class BaseActivity extends AppCompatActivity implements LoaderManager.LoaderCallbacks<Cursor>, UserInterfaceDelegate, NavigationView.OnNavigationItemSelectedListener, DcsJourneyFlowCallBack, StartActivityForResultWrapper.ActivityResultListener {
    protected final static int CAMERA_CAPTURE = 10003;
    public static final int RESULT_CODE_PRIMARY_DEVICE = 10101;
    protected static final int RECEIVER_FLAG_NOT_EXPORTED = 0x4;
    protected static final int REQUEST_CHECK_SETTINGS = 1;
    public static final int SUCCESS = 100;
    public static final int FAILED = 101;
    public static final int FINISH_CHANGE_PWD = 1020;
    public static final int REQUEST_PERMISSION_ACCESS_ON_APP_LAUNCH = 1112;
    public static final int REQUEST_PERMISSION_ACCESS_CAMERA = 1113;
    public static final int REQUEST_PERMISSION_ACCESS_READ_PHONE_STATE = 1114;
    public static final int REQUEST_PERMISSION_POST_NOTIFICATION = 1115;
    protected static final int LOCATION_SERVICE_HELP = 1098;
    public static final int REQUEST_PERMISSION_ACCESS = 1111;
    protected static boolean appIsCompanionAppEnabled;
    protected LandingPageViewController landingPageController;
    protected boolean isRegistrationProcessCompleted;
    protected ImageView mIconLeft;
    protected RelativeLayout mLayoutTitleBar;
    protected static View.OnTouchListener editBoxTouchListener;
    static View.OnLongClickListener editBoxLongClickListener;
    protected ImageView mIconRight;
    protected final BroadcastReceiver smsVerificationReceiver;
    protected Resources resources;
    protected TextView mTitlebarText;
    protected TextView mTitleBarRightLink;
    protected ImageView mSettingIcon;
    protected RelativeLayout mLayoutMain;
    protected LinearLayout mLayoutBottomBar;
    protected ProgressBar mProgressBar;
    protected TextView connectingToServer;
    protected FrameLayout mLayoutChildContent;
    protected FloatingActionButton mActionButton;
    protected DrawerLayout drawer;
    protected boolean appForLowerVersionServer;
    protected boolean menuSupported;
    protected String biometricText;
    protected boolean isRootedDevice, isEmulator;
    protected OnLocationMenuSelectedListener menuOpenedFromRegion;
    protected BaseViewController controller;
    protected boolean fingerPrintScannerAuth = false;
    protected boolean isFromHome = false;
    protected boolean isSSODataLoading;
    LocationServiceSettingHelp locationServiceSettingHelp;
    protected boolean isLandingPageStart;
    boolean isLocationPermissionRequested;
    boolean isFingerprintPromptShown = false;
    boolean flag = false;
    boolean awaitingResult;
    boolean cardListRefreshPending;
    private Dialog loadingDialog;
    MCSCustomDialog customDialog;
    MCSCustomDialogWithInput customDialogWithInput;
    private Res res;
    private BroadcastReceiver connectivityReceiver;
    private BroadcastReceiver logoutReceiver;
    private BroadcastReceiver broadcastReceiver;
    private BroadcastReceiver deepLinkReceiver;
    private BroadcastReceiver blockingReceiver;
    private BroadcastReceiver logoutReceiver2;
    private BiometricAuthenticator biometricHelper;
    private BroadcastReceiver broadcastReceiver2;
    private NavigationView navigationView;
    private MyLocationToggleListener locationToggleListener;
    private View outsideTouchView;
    BroadcastReceiver bluetoothReceiver;
    private boolean hasHandledLaunchIntent = false;
    private Intent pendingIntent;
    private StartActivityForResultWrapper activityResultWrapper;
    protected boolean isHomeButtonValidationNeeded = false;
    protected boolean isActivityRestart = false;
    protected boolean apiCalledForCardStatus = false;
    boolean isKeyboardVisible = false;
    protected MCSLogger logger = new MCSLogger();
    protected String savedAPIVersion = "";
    boolean isActive = true;
    protected boolean isStopped = false;
    protected boolean isGetMessage = false;
    DialogClickListener logoutClickListener = new DialogClickListener() {
        @Override
        public void onButton1Click() {
            if (BaseActivity.this instanceof LandingPageActivity) {
                finish();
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
                    finish();
                } else {
                    handleLogout(false, false, null, null);
                }
            } catch (Exception ignored) {
            }
        }
    };
    View emptyStateView = null;
    private View.OnClickListener bottomBarClickListener;
    TextView titleTextView;
    DialogInterface.OnCancelListener cancelListener;
    PushNotificationDialogButtonListener pushDialogListener;
    BroadcastReceiver messageReceiver;
    DialogInterface.OnCancelListener backCancelListener;
    private OnTouchOutsideViewListener touchOutsideListener;

    private CompoundButton checkBox;
    private boolean biometricLocked;
    protected boolean isOTPUpdated;

    DynamicLinkWebViewLaunchListener webViewLaunchListener;

    public DynamicLinkListener dynamicLinkListener;

    private final g.b_2 dynamicLinkWebViewResultLauncher;

    static {

        try {
            editBoxTouchListener = (view, event) -> onEditBoxTouch(view, event);
            editBoxLongClickListener = v -> onEditBoxLongClick(v);
        } catch (Exception ignored) {
        }

    }

    private static boolean onEditBoxTouch(View view, MotionEvent event) {

        try {
            setCursorVisibility(view.getRootView(), true);

        } catch (Exception e) {
        }
        return false;
    }

    private void onSecurityProviderDialogClosed(DialogInterface dialog) {
        try {
            showToast(getResources().getString(R.string.msg_security_provider_not_uptodate), false);
        } catch (Exception ignored) {
        }
    }

    private void onSettingsClick(View view) {
        try {
            startActivity(new Intent(this, AppSettingsActivity.class));
        } catch (Exception ignored) {
        }
    }

    private void onHomeButtonClick(View view) {
        validateHomeButtonClicked();
    }

    private void onLandingPageButtonClick(View view) {
        int id = view.getId();
        MCSUserModel model = MCSUserModel.getSharedInstance(this);
        String fiToken = model.getFiToken();
        if (id == 0) {
            return;
        }
        if (id == R.id.button_landing_contact_us_button) {
            // While no FI token is known, an alert may be shown instead of the contact screen
            if (getResources().getBoolean(R.bool.app_landingpage_showContactUsAlertBeforeLogin_enabled)
                    && (fiToken.equals("") || fiToken.equals(StringDecoder.replace("", 87)))) {
                String title = getString(R.string.app_appName_value);
                String message = getString(R.string.contact_message);
                message = String.format(message, getString(R.string.app_appName_value));
                showBlockingMessage(null, title, message, getString(R.string.app_global_ok_text), null, null);
                return;
            }
            showContactUs(false);
        } else if (id == R.id.button_landing_info) {
            Intent intent = new Intent(getApplicationContext(), AppInfo.class);
            getStartActivityForResultWrapper().launch(intent, 0, this);
        }
    }

    private static boolean onEditBoxLongClick(View view) {
        return true;
    }

    public void cancelAllNotification() {
        NotificationManager nMgr = (NotificationManager) getSystemService(StringDecoder.replace("", 13));
        nMgr.cancelAll();
        getSharedPreferences(StringDecoder.replace("", 3), Context.MODE_PRIVATE).edit().clear().commit();
    }

    public Bitmap getBrandingImages(String Name) {

        try {

            return getBrandingImages(Name, this);
        } catch (Exception e) {
        }
        return null;
    }

    @Override
    public Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                return super.registerReceiver(receiver, filter, RECEIVER_FLAG_NOT_EXPORTED);
            } else {
                return super.registerReceiver(receiver, filter);
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    public void requestTitleBarFocus(long delay) {

        try {
            requestTitleBarFocus(delay, true);
        } catch (Exception ignored) {
        }
    }

    public void setTitleBar(boolean animate, boolean isMenuSupported, boolean refreshFlag,
                            String strTitleBarText) {

        menuSupported = false;
        mLayoutTitleBar = (RelativeLayout) findViewById(R.id.titlebar);
        mLayoutTitleBar.setBackgroundColor(ContextCompat.getColor(this, R.color.color_title_background));
        if (animate) {
            mLayoutTitleBar.setVisibility(View.VISIBLE);
        }
        mIconLeft = (ImageView) findViewById(R.id.titlebar_icon_left);
        mIconLeft.setContentDescription(getString(R.string.menu_description));
        if (isMenuSupported && !OnDotAppUtils.isSDKMode()) {
            drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            mIconLeft.setVisibility(View.VISIBLE);

        }
        mIconRight = findViewById(R.id.image_main_top_bar_right_button);
        if (strTitleBarText.equals(getString(R.string.app_global_login_text))) {
            mIconRight.setContentDescription(getString(R.string.more_options_description));
        } else if (strTitleBarText.equals(getString(R.string.app_region_RegionTitle_text))) {
            mIconRight.setContentDescription(getString(R.string.more_options_description));
        } else if (strTitleBarText.equals(getString(R.string.app_appName_value))) {
            mIconRight.setContentDescription(getString(R.string.refresh_description));
        } else if (strTitleBarText.equals(getString(R.string.app_cards_titleCardDetails_text))) {
            mIconRight.setContentDescription(getString(R.string.refresh_description));
        } else if (strTitleBarText.equals(getString(R.string.label_account_details))) {
            mIconRight.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            mIconRight.setClickable(false);
            mIconRight.setFocusable(false);
        }

        if (refreshFlag) {
            mIconRight.setVisibility(View.VISIBLE);
            mIconRight.setFocusable(true);
            mIconRight.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        } else {
            mIconRight.setVisibility(View.GONE);
            mIconRight.setFocusable(false);
            mIconRight.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        }

        if (strTitleBarText.equals(getString(R.string.app_changepassword_changePassword_text))) {
            mIconRight.setVisibility(View.GONE);
            mIconRight.setFocusable(false);
            mIconRight.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        }
        if (strTitleBarText.equals(getString(R.string.app_dnd_donotDisturbTitle_text))) {
            mIconRight.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            mIconRight.setClickable(false);
            mIconRight.setFocusable(false);
        }
        mIconRight.setOnClickListener(null);
        mTitlebarText = (TextView) findViewById(R.id.titlebar_text);
        mTitlebarText.setText(strTitleBarText);
        mTitlebarText.setTextColor(getColor(R.color.color_title_text));
        mTitlebarText.setContentDescription(strTitleBarText);
        mTitlebarText.requestFocus();

        if (!OnDotAppUtils.isSDKMode()) {
            mTitleBarRightLink = (TextView) findViewById(R.id.titlebar_right_link);
            mTitleBarRightLink.setVisibility(View.GONE);
            mTitleBarRightLink.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        }
        if (animate && isMenuSupported) menuSupported = true;
        setHomeButtonVisibility(0);
    }

    public void showAddtionalTips(ArrayList<Tip> addtionalTips) {
        try {
            showAddtionalTips(addtionalTips, null);
        } catch (Exception ignored) {
        }
    }

}
