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
import com.beltera.mcs.views.fragment.WebViewActionCallback;
import com.beltera.mcs.views.dynamiclink.uicomponent.DynamicLinkWebViewLaunchListener;
import com.beltera.mcs.widgets.MCSCustomDialog;
import com.beltera.mcs.widgets.MCSCustomDialogWithInput;
import java.util.ArrayList;
import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.ViewGroup;
import androidx.appcompat.app.AppCompatDialog;
import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.utils.OnDotCryptoUtils;
import com.beltera.mcs.utils.OnDotDialogUtils;
import util.StringHelper;
import android.graphics.BitmapFactory;
import android.view.accessibility.AccessibilityEvent;
import androidx.loader.content.Loader;
import com.beltera.mcs.http.OndotAuthObject;
import com.beltera.mcs.push.model.InAppNotificationData;
import com.beltera.mcs.sdk.CardAppSDK;
import com.beltera.mcs.utils.DeviceUtils;
import com.beltera.mcs.utils.OnDotFileSystemUtils;
import com.beltera.mcs.utils.SecurityConfig;
import java.io.File;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;
import com.beltera.mcs.interfaces.DialogClickListenerWithInput;
import com.beltera.mcs.utils.LocationHelper;
import com.beltera.mcs.utils.SystemConfig;
import com.beltera.mcs.views.account.AccountDisabledActivity;
import com.beltera.mcs.views.dynamiclink.DynamicLink;
import com.beltera.mcs.views.dynamiclink.DynamicLinkManager;
import java.util.HashMap;
import java.util.Map;
import android.content.IntentSender;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.Task;
import com.beltera.mcs.dynamicworkflow.core.WorkFlowUpdateListener;
import com.beltera.mcs.exception.OndotRuntimeException;
import com.beltera.mcs.model.FraudAlert;
import com.beltera.mcs.model.FraudAlertPopUpMessage;
import com.beltera.mcs.model.PushActionHandler;
import java.util.List;
import android.os.Bundle;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import com.google.android.gms.common.api.Status;
import com.beltera.mcs.api.MCSApiHandler;
import com.beltera.mcs.api.WorkFlowApiClientHandler;
import com.beltera.mcs.assets.AssetsInstanceImpl;
import com.beltera.mcs.assets.AssetsSingleton;
import com.beltera.mcs.dynamicworkflow.core.WorkFlowInteractor;
import com.beltera.mcs.dynamicworkflow.core.model.WorkFlowConfig;
import com.beltera.mcs.model.paymentpayoff.PaymentProfileModel;
import com.beltera.mcs.sdk.internal.CardAppDeploymentConfigManager;
import com.beltera.mcs.views.dynamiclink.CardHubWebViewActivity;
import com.beltera.mcs.views.dynamiclink.DynamicLinkDetailWebView;
import com.beltera.mcs.views.dynamiclink.DynamicLinkLogger;
import com.beltera.mcs.views.dynamiclink.DynamicLinkPageGroup;
import com.beltera.mcs.views.dynamiclink.uicomponent.DynamicLinkAPIActionListener;
import com.beltera.mcs.views.fraudalert.FraudAlertStatusActivity;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.inputmethod.InputMethodManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.beltera.mcs.constants.MCSConstants;
import com.beltera.mcs.model.PushNavHander;
import com.beltera.mcs.sdk.internal.CardAppSessionHelper;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.ListView;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.view.ViewCompat;
import com.beltera.mcs.multilingual.LanguageHelper;
import com.beltera.mcs.service.MCSAppService;
import com.beltera.mcs.widgets.InstantAutoComplete;
import com.beltera.mcs.widgets.PasswordEditText;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.GravityCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import com.beltera.mcs.database.DBHandler;
import com.beltera.mcs.database.OndotTables;
import com.beltera.mcs.utils.AppLocationOnBoardingHandler;
import net.zetetic.database.sqlcipher.SQLiteDatabase;
import android.widget.ToggleButton;
import com.beltera.mcs.sdk.internal.CardAppServerConfigManager;
import com.beltera.mcs.utils.ApiBitmapUtils;
import com.beltera.mcs.views.customruntimeviews.OndotBrandedCheckBox;
import com.beltera.mcs.views.dynamiclink.DynamicLinkListCompleteListener;
import java.util.Collections;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import com.beltera.mcs.database.PasscodeProvider;
import com.beltera.mcs.dcs.cardissuance.manager.DcsManager;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.DcsServicesCallBack;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.push.utils.PushUtility;
import com.beltera.mcs.sdk.CardAppScreenParams;
import com.beltera.mcs.spendinsights.view.LandingScreenActivity;
import com.beltera.mcs.utils.landingpagedecider.LandingPageDecider;
import com.beltera.mcs.views.dynamiclink.DynamicLinkAction;
import com.beltera.mcs.views.dynamiclink.DynamicLinkShowDialog;
import java.util.Iterator;
import com.beltera.mcs.controller.CardsViewController;
import android.content.res.Configuration;
import com.beltera.mcs.sdk.internal.helper.CardAppPushNotificationHelper;
import com.beltera.mcs.sdk.internal.utils.ProcessorMigrationUtility;
import com.beltera.mcs.views.dynamiclink.WebViewLoadHelper;
import android.annotation.SuppressLint;
import android.view.WindowManager;
import com.beltera.mcs.logger.RemoteLoggingConstants;
import android.os.BaseBundle;
import android.view.MenuItem;
import com.beltera.mcs.controller.AccountManageViewController;
import com.beltera.mcs.controller.AccountsViewController;
import com.beltera.mcs.views.appraterpompt.AppRatingPromptHandler;
import com.beltera.mcs.views.cards.UnmanagedCardsInfoActivity;
import com.beltera.mcs.views.clicktocall.ClickToCallManager;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.gson.Gson;
import com.beltera.mcs.controller.MessageViewController;
import com.google.gson.reflect.TypeToken;
import java.lang.reflect.Type;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import androidx.core.app.ActivityCompat;
import com.beltera.mcs.controller.TransactionDetailsViewController;
import com.beltera.mcs.spendinsights.controller.MySpendController;
import com.beltera.mcs.spendinsights.model.MonthlyInsight;
import com.beltera.mcs.spendinsights.utils.MySpendUtility;
import android.view.LayoutInflater;
import androidx.core.widget.TextViewCompat;
import com.beltera.mcs.model.BottomBarItem;
import com.beltera.mcs.sdk.internal.utils.LocalBroadcastUtils;
import java.util.Arrays;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.Menu;
import androidx.annotation.NonNull;
import androidx.core.view.MenuItemCompat;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.Priority;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.beltera.mcs.bronco.BroncoManager;
import callbacks.ActivityCallbacks;
import com.beltera.mcs.controller.LoginViewController;
import com.beltera.mcs.dcs.api.ErrorType;
import com.beltera.mcs.dcs.cardissuance.views.utils.DcsDialogUtils;
import com.beltera.mcs.location.workmanager.OndotLocationManager;
import com.beltera.mcs.location.workmanager.OndotWorkManager;

/**
 * <h1>BaseActivity</h1>
 * <p>
 * Base activity that provides core services common to all views.
 * Base class for the app's activities
 * Base activity with functionality shared by the app's screens.
 * </p>
 */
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
    /**
     * The controller.
     */
    protected BaseViewController controller;

    /**
     * To check fingerprint authenticated or not
     */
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

    // =========================================================================
    // ===================UI ELEMENTS AND OTHER FIELDS==========================
    // =========================================================================

    private Dialog		        loadingDialog;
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
    private final ActivityResultLauncher<Intent> dynamicLinkWebViewResultLauncher;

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

    private void showSecurityProviderWarning(DialogInterface dialog) {
        try {
            showToast(getResources().getString(R.string.msg_security_provider_not_uptodate), false);
        } catch (Exception ignored) {
        }
    }

    private void openAppSettings(View view) {
        try {
            startActivity(new Intent(this, AppSettingsActivity.class));
        } catch (Exception ignored) {
        }
    }

    private void onHomeButtonClicked(View view) {
        validateHomeButtonClicked();
    }

    private void onLandingButtonClicked(View view) {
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

    /**
     * Returns the biometric confirmation text, adding the decrypted stored value when one is present
     * and biometrics are not locked.
     */
    private String getBiometricPromptText() {
        String tempBiometricTxt;
        SharedPreferences userDetailsPref =
                MCSApplicationInstance.getInstance()
                        .getSharedPreferences(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(663, ""), MODE_PRIVATE);
        String biometricTxtEnc = userDetailsPref.getString(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(-32, ""), "");
        String biometricTxtKey = OnDotCryptoUtils.decryptData(null, biometricTxtEnc.trim(),
                MCSApplicationInstance.getInstance());
        if (TextUtils.isEmpty(biometricTxtKey) || biometricLocked) {
            tempBiometricTxt = String.format(getString(R.string.confirm_finger_print_no_user), biometricText);
        } else {
            if (getResources().getBoolean(R.bool.app_forLowerVersionServer_enabled)) {
                tempBiometricTxt = String.format(getString(R.string.confirm_finger_print_no_user), biometricText);
            } else {
                tempBiometricTxt =
                        String.format(getString(R.string.confirm_finger_print), biometricText, biometricTxtKey);
            }
        }
        return tempBiometricTxt;
    }

    public void showLoadingDialog(Activity activity, String message, boolean showFullScreen) {
        if (activity == null || activity.isFinishing()) {
            return;
        }

        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                return;
            }
        } catch (java.lang.Exception e) {
            logger.error(StringDecoder.replace("", 50),
                    e.getMessage());
        }
        loadingDialog = new AppCompatDialog(activity);
        loadingDialog.setCancelable(false);
        if (showFullScreen) {
            loadingDialog.setContentView(R.layout.dialog_loading_full_screen);
            loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        } else {
            loadingDialog.setContentView(R.layout.dialog_loading);
            loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        ProgressBar progressBar = loadingDialog.findViewById(R.id.progress_bar);
        progressBar.getIndeterminateDrawable().setTint(
                ContextCompat.getColor(this, R.color.color_primary_button_background));
        TextView txtView = loadingDialog.findViewById(R.id.tv_progress_message);
        txtView.setText(message);
        txtView.setContentDescription(this.getString(R.string.app_dialog_loading_processing_link));
        loadingDialog.show();
        if (showFullScreen) {
            loadingDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    public void showToast(final String toastMessage, boolean isErrorMessage, boolean isRooted) {
        if (StringHelper.isBlank(toastMessage)) {
            return;
        }
        OnDotDialogUtils.showBlockingMessage(
                this,
                new DialogClickListener() {
                    @Override
                    public void onButton1Click() {
                    }

                    @Override
                    public void onButton2Click() {
                    }

                    @Override
                    public void onButton3Click() {
                    }
                },
                getString(R.string.app_appName_value),
                toastMessage,
                getString(R.string.app_global_ok_text),
                null,
                null);

        dismissLoadingDialog();
    }

    /**
     * Tells the user that Google Play services are required.
     */
    private void showGooglePlayServicesError(DialogInterface paramDialog) {
        try {
            showToast(getResources().getString(R.string.msg_google_play_service_required), false);
        } catch (Exception e) {
        }
    }

    private void logoutOrFinish() {
        if (this instanceof LandingPageActivity) {
            logger.debug(StringDecoder.replace("", 76), StringDecoder.replace("", 113));
            finish();
        } else {
            MCSUserModel.getSharedInstance(this).resetValues();

            clearOndotNonPerisitentPref();

        }
    }


    private boolean runSecurityChecks() {
        logger.debug(StringDecoder.substring(-34, ""), StringDecoder.substring(1377, ""));
        /**
         * The device checks are skipped while debug mode is enabled
         */
        if (!CardAppSDK.isDebugModeEnabled()) {
            logger.debug(StringDecoder.substring(53, "") , StringDecoder.substring(179, "")+ CardAppSDK.isDebugModeEnabled());

            /**
             * Blocks rooted devices unless shouldRootedDeviceUse_enabled is set
             */
            if (!getResources().getBoolean(R.bool.app_global_shouldRootedDeviceUse_enabled) && new DeviceUtils().isDeviceRooted(getApplicationContext())) {

                isRootedDevice = true;
                clearAllAppCache();
                logoutOrFinish();
                launchBlockerActivity(OnDotAppUtils.BlockingErrorCode.UNLOCKED_DEVICE);
                return true;
            }

            /**
             * Blocks emulators
             */
            logger.debug(StringDecoder.substring(777, ""), StringDecoder.substring(20, "") + CardAppSDK.isDebugModeEnabled());
            if (new DeviceUtils().checkDashOEmulator() && isRestrictedEnvironment()) {
                isEmulator = true;
                clearAllAppCache();
                logoutOrFinish();
                launchBlockerActivity(OnDotAppUtils.BlockingErrorCode.EMULATOR_MODE);
                return true;
            }

            /**
             * Blocks an attached debugger
             */
            DeviceUtils deviceUtils = new DeviceUtils();
            deviceUtils.setDebugEnabled(getApplicationContext());
            logger.debug(StringDecoder.substring(3, ""), StringDecoder.substring(40, "") + deviceUtils.checkDashODebug() + " " + StringDecoder.substring(2501, ""));


            if (isRestrictedEnvironment() && deviceUtils.checkDashODebug()) {

                clearAllAppCache();
                logoutOrFinish();
                launchBlockerActivity(OnDotAppUtils.BlockingErrorCode.DEBUG_MODE);

                logger.debug(StringDecoder.substring(46, ""),
                        StringDecoder.substring(3, ""));

                SecurityConfig.setDebugEnabled(true);
                return true;
            }

            /**
             * Blocks hooking frameworks
             */
            deviceUtils = new DeviceUtils();
            deviceUtils.setHookEnabled(getApplicationContext());
            if (isRestrictedEnvironment() && deviceUtils.checkDashOHook()) {

                clearAllAppCache();
                logoutOrFinish();
                launchBlockerActivity(OnDotAppUtils.BlockingErrorCode.HOOK_MODE);

                logger.debug(StringDecoder.substring(285, ""), StringDecoder.substring(6, ""));

                SecurityConfig.setHookingEnabled(true);
                return true;
            }
        }

        return false;
    }

    /**
     * This method loads image from local file system of the requested key(String combination). If the key is non-empty but the
     * image is null, this method will emit null otherwise the requested image from local file system.
     */
    public static Bitmap getBrandingImages(String key, Activity activity) {
        if (TextUtils.isEmpty(key))
            return null;
        Bitmap bitmap = null;

        File baseCacheDirectory = new File(activity.getApplicationContext().getFilesDir(), activity.getApplicationContext().getResources().getString(R.string.app_appName_value));

        byte[] decodedString = null;
        try {
            decodedString = OnDotFileSystemUtils.readImageFromCache(getCacheFileForKey(baseCacheDirectory, key));
        } catch (Exception ignored) {

        }


        if (decodedString == null) {
            return null;
        }
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length, options);

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, activity.getResources().getDimension(R.dimen.card_width), activity.getResources().getDimension(R.dimen.card_width));

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length, options);
        return bitmap;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {

        if (cursor != null && !cursor.isClosed()) {
            if (cursor.isAfterLast()) {
                cursor.moveToFirst();
                cursor.moveToPrevious();
            }
        }
    }

    /**
     * Includes the Accesibility Runnable
     */
    public class AccessibilityFocusRunnable implements Runnable {
        boolean isNeedFocus = false;

        public AccessibilityFocusRunnable(boolean isFocusNeeded) {
            isNeedFocus = isFocusNeeded;
        }

        @Override
        public void run() {
            if (OnDotAppUtils.isAccessibilityOn(getApplicationContext())) {
                if (isNeedFocus) {
                    mTitlebarText.requestFocus();
                }
                OnDotAppUtils.sendAccessibilityEvent(mTitlebarText, AccessibilityEvent.TYPE_VIEW_FOCUSED);
            }

        }
    }

    /**
     * Requests the focus on title bar
     *
     * @param time delay in milliseconds
     * @param isFocusNeeded whether the title bar requests focus before the event is sent
     */
    public void requestTitleBarFocus(long time, boolean isFocusNeeded) {
        Runnable runnable = new AccessibilityFocusRunnable(isFocusNeeded);
        new Handler(Looper.getMainLooper()).postDelayed(runnable, time);
    }

    public void showAddtionalTips(ArrayList<Tip> tips, String type) {
        Intent tellMeMoreIntent = new Intent(this, TellMeMore.class);
        tellMeMoreIntent.putExtra(StringDecoder.replace("", -23), tips);
        if (type != null) {
            tellMeMoreIntent.putExtra(StringDecoder.replace("", 28), type);
        }
        startActivity(tellMeMoreIntent);
    }


    private void notifyCardAppExit() {
        sendExitCardAppCallback();
    }

    private void handleDialogButton(OnDotDialogUtils.DialogButtonType dialogButtonType, InAppNotificationData trackIndividuals) {
        if (dialogButtonType == OnDotDialogUtils.DialogButtonType.BUTTON2) {
            if (StringDecoder.replace("", 4).equals(trackIndividuals.getPushType()) && trackIndividuals.getRefId() != null &&
                    !TextUtils.isEmpty(OndotAuthObject.getOndotCookie(this))) {
                requestData();
            }
        }
    }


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
        } catch (Exception e) {
            return null;
        }
    }

    public void showToast( final String msg, final boolean status) {
        try {
            showToast(msg,status, false);
        } catch (Exception e) {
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
                        } catch (Exception e) {
                            // Do Nothing
                        }
                    }

                    @Override
                    public void onButton3Click() {
                        try {
                            BaseActivity.this.finish();
                        } catch (Exception e) {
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
                    } catch (Exception e) {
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

        } catch (Exception e) {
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

    private void proceedWithDynamicLink(DynamicLink dynamicLink) {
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
        } catch (Exception e) {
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
        } catch (Exception e) {
            // Do Nothing
        }
    }

    private void launchDynamicLinkSafely(final DynamicLink dynamicLink) {
        try {
            launchDynamicLinkWebView(dynamicLink, dynamicLink.getLinkUrl());
        } catch (Exception e) {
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
        } catch (Exception e) {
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
    boolean stateFlag = false;

    private void navigateToPasscodeIfNeeded(String username) {

        // Show the passcode page only when there's a valid Ondot cookie
        if (!TextUtils.isEmpty(username)) {
            int seed = StringDecoder.replace();
            if (StringDecoder.replace(seed * 3 % seed == 0 ? " >" : StringDecoder.replace("urvy-.rt`y}aa\u007fg0g5z`h99q?hk#'#qr$r%x", 69), 495).equalsIgnoreCase(username) && !OndotAuthObject.getOndotCookie(this).equalsIgnoreCase("")) {

                SystemConfig config = SystemConfig.getSharedInstance(getApplicationContext());
                int featureSeed = StringDecoder.replace();
                String feature = StringDecoder.replace(featureSeed * 5 % featureSeed == 0 ? "Ugt{Jeoi" : StringDecoder.replace("rbwvqhzm;", 2), 901);

                if (config.isFeatureEnable(feature) && canShowPasscodePage()) {

                    Intent intent = new Intent(getApplicationContext(), PasscodeActivity.class);
                    if (!(this instanceof PasscodeActivity)) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    }

                    int extraSeed = StringDecoder.replace();
                    intent.putExtra(StringDecoder.replace(extraSeed * 3 % extraSeed != 0 ? StringDecoder.replace("k>i<m8rt?!%q#:,\u007f#)1\u007f/&e,g52ddb1mi:i=", 10) : "IJBB", 4), 0);
                    StartActivityForResultWrapper startActivityForResultWrapper = Integer.parseInt("0") == 0 ? getStartActivityForResultWrapper() : null;
                    startActivityForResultWrapper.launch(intent, 1007, this);
                    return;
                }
            }
        }

        if(PushActionHandler.getSharedInstance().isNavigatingViaPush()){
            PushActionHandler.getSharedInstance().sendBroadCast(this);
        }
    }

    public void setTitleBar(boolean isTitleBar, boolean isMenu, String titleBarText, String titleBarRightLinkText, View.OnClickListener rightLinkClickListener) {
        // Getting the Layout views.
        menuSupported = false;
        mLayoutTitleBar = Integer.parseInt("0") != 0 ? null : findViewById(R.id.titlebar);
        // Enforcing UI for the Layout. Overriding the xml properties.
        mLayoutTitleBar.setBackgroundColor(ContextCompat.getColor(this, R.color.color_title_background));

        if (isTitleBar) {
            mLayoutTitleBar.setVisibility(View.VISIBLE);
        }
        mIconLeft = findViewById(R.id.titlebar_icon_left);
        if (isMenu) {
            if (!OnDotAppUtils.isSDKMode()){
                drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                mIconLeft.setVisibility(View.VISIBLE);
            }
        }
        mTitlebarText = Integer.parseInt("0") != 0 ? null : findViewById(R.id.titlebar_text);
        mTitlebarText.setText(Integer.parseInt("0") != 0 ? null : titleBarText);
        mTitlebarText.setTextColor(getColor(Integer.parseInt("0") != 0 ? 1 : R.color.color_title_text));
        mTitlebarText.setContentDescription(titleBarText);
        mTitlebarText.requestFocus();
        mIconRight = Integer.parseInt("0") != 0 ? null : BaseActivity.this.findViewById(R.id.image_main_top_bar_right_button);
        mIconRight.setVisibility(View.GONE);
        mIconRight.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        mIconRight = null;

        if (!OnDotAppUtils.isSDKMode()){
            // Getting Title Bar Right Link
            mTitleBarRightLink = Integer.parseInt("0") != 0 ? null : findViewById(R.id.titlebar_right_link);
            mTitleBarRightLink.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(titleBarRightLinkText)) {
                mTitleBarRightLink.setText(Integer.parseInt("0") != 0 ? null : titleBarRightLinkText);
                mTitleBarRightLink.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            } else {
                mTitleBarRightLink.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            }
            mTitleBarRightLink.setOnClickListener(rightLinkClickListener);
        }

        if (isTitleBar && isMenu) {
            menuSupported = true;
        }
        setHomeButtonVisibility(View.VISIBLE);
    }

    /**
     * @param visibility    right icon visibility
     * @param accessibility tag for the right icon
     * @param imageResource resource image to be displayed on the screen
     */
    private void setRightIcon(int visibility, String accessibility, int imageResource) {
        if (mIconRight != null) {
            mIconRight.setVisibility(visibility);

            if (mIconRight.getDrawable() == null) {
                mIconRight.setVisibility(View.GONE);
            } else {
                mIconRight.setVisibility(View.VISIBLE);
            }

            if (accessibility != null) {
                mIconRight.setTag(accessibility);
            }

            if (imageResource != 0) {
                (Integer.parseInt("0") != 0 ? null : mIconRight).setVisibility(View.VISIBLE);
                (Integer.parseInt("0") != 0 ? null : mIconRight).setImageResource(imageResource);
                mIconRight.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            }
        }
    }

    /**
     * @param visibility int visibility of the view
     * @param view       view to update
     */
    private void setViewVisibility(int visibility, View view) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /**
     * Show play services error
     *
     * @param connectionResult error code
     * @param requestDialog    boolean
     * @param cancelable       boolean
     */
    public void showPlayServicesError(int connectionResult, boolean requestDialog, boolean cancelable) {
        Dialog errorDialog;

        if (GoogleApiAvailability.getInstance().isUserResolvableError(connectionResult)) {

            if (requestDialog) {
                errorDialog = GoogleApiAvailability.getInstance().getErrorDialog(this, connectionResult, Integer.parseInt("0") != 0 ? 256 : 1235, Integer.parseInt("0") != 0 ? null : backCancelListener);
            } else {
                errorDialog = GoogleApiAvailability.getInstance().getErrorDialog(this, connectionResult, 1234, cancelListener);
            }

            errorDialog.setCancelable(cancelable);

            errorDialog.show();

        } else if (requestDialog) {
            showToast(getResources().getString(R.string.msg_security_provider_not_uptodate), false);
        } else {
            showToast(getResources().getString(R.string.msg_non_supported_device), false);
        }
    }

    private void onDialogButton1Clicked(DialogClickListener callbackInterface, View view) {
        customDialog.dismiss();
        if (callbackInterface != null) {
            callbackInterface.onButton1Click();
        }
    }

    private static boolean isSearchKeyUp(DialogInterface dialog, int keyCode, KeyEvent event) {
        return (keyCode == KeyEvent.KEYCODE_SEARCH)
                && (event.getRepeatCount() == 0);
    }

    private void onInputDialogButton1Clicked(DialogClickListenerWithInput callbackInterface, View view) {
        if (TextUtils.isEmpty(customDialogWithInput.getInputText())) {
            customDialogWithInput.setError();
        } else {
            customDialogWithInput.dismiss();
            if (callbackInterface != null) {
                callbackInterface.onButton1Click(customDialogWithInput.getInputText());
            }
        }
    }

    private void resolveApiException(Activity activity, Task<?> task) {

        try {

            task.getResult(ApiException.class);

        } catch (ApiException exception) {

            if (exception.getStatusCode() == CommonStatusCodes.RESOLUTION_REQUIRED) {

                try {
                    ((ResolvableApiException) exception).startResolutionForResult(activity, 1);

                } catch (IntentSender.SendIntentException e) {
                    int seed = StringDecoder.substring();
                    logger.error(StringDecoder.substring(41 * 33, seed * 5 % seed == 0 ? "(./\u0003#\r =!>6 0\u001a>+-?59/" : StringDecoder.substring(99, "23 431")), e.getMessage());
                }
            }
        }
    }

    private static int calculateInSampleSize(BitmapFactory.Options options, float reqWidth, float reqHeight) {

        final int height = (Integer.parseInt("0") != 0 ? 1 : options.outHeight);
        final int width = (Integer.parseInt("0") != 0 ? 1 : options.outWidth);
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            while ((halfHeight / inSampleSize) >= reqHeight
                    && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    private static File getCacheFileForKey(File rootPath, String key) {
        if (rootPath == null || key == null) {
            return null;
        } else {
            return new File(rootPath, String.valueOf(key.hashCode()));
        }
    }

    private void prepareLoadingDialog(Activity activity) {

        try {

            Looper.prepare();

            showLoadingDialog(activity, getString(R.string.app_dialog_loading_processing), false);

        } catch (Exception e) {
            //Do nothing
        }

    }

    public String buildPlaceholders(int count) {
        if (count < 1) {
            int seed = StringDecoder.replace();
            throw new OndotRuntimeException(StringDecoder.replace(seed * 4 % seed != 0 ? StringDecoder.substring(121, "?>=igogf3813a4=1:2964::r+$w&t,/{*\"!*|+&") : "\r+e6+)*/##!**\"\"", 99));
        }

        StringBuilder b = new StringBuilder(2 * count - 1);

        b.append("?");

        for (int i = 1; i < count; i++) {
            int seed = StringDecoder.replace();
            b.append(StringDecoder.replace(seed * 4 % seed == 0 ? ")9" : StringDecoder.substring(63, "zwvuvsppj}px|ayyw1|kbab{ga;;?elml!p#"), 1189));
        }
        return b.toString();
    }

    private void showFraudAlerts(List<FraudAlert> fraudAlerts, WorkFlowUpdateListener workFlowUpdateListener) {
        String title = Integer.parseInt("0") != 0 ? null : "";
        String body = Integer.parseInt("0") != 0 ? null : "";
        String rightBtnText = getString(R.string.app_global_cancel_text);
        String leftBtnText = Integer.parseInt("0") != 0 ? null : "";
        FraudAlert toBeShownFraudAlert = null;
        int counter = 0;
        for (FraudAlert fraudAlert : fraudAlerts) {
            if (!fraudAlert.isRead()) {
                counter += 1;
                toBeShownFraudAlert = fraudAlert;
            }
        }

        if (toBeShownFraudAlert != null && counter == 1) {
            FraudAlertPopUpMessage fraudAlertPopUpMessage = toBeShownFraudAlert.getFraudAlertPopUpMessage();
            title = Integer.parseInt("0") != 0 ? null : toBeShownFraudAlert.getFraudAlertPopUpMessage().getTitle();
            body = Integer.parseInt("0") != 0 ? null : toBeShownFraudAlert.getFraudAlertPopUpMessage().getBody();
            leftBtnText = Integer.parseInt("0") != 0 ? null : getString(R.string.app_instant_view_authorize_button_text);
            if (!fraudAlertPopUpMessage.isInitiateFlow()) {
                leftBtnText = getString(R.string.app_global_ok_text);
                rightBtnText = "";
            }
        } else if (counter >= 1) {
            title = Integer.parseInt("0") != 0 ? null : getString(R.string.fraud_alert_gen_title);
            body = getString(R.string.fraud_alert_gen_message);
            leftBtnText = getString(R.string.view);
        }
        final boolean hasMultipleAlerts = counter > 1;
        final FraudAlert alertToShow = toBeShownFraudAlert;
        DialogClickListener dialogClickListener = Integer.parseInt("0") != 0 ? null : new DialogClickListener() {
            @Override
            public void onButton1Click() {
                if (hasMultipleAlerts) {
                    Intent intent = new Intent(BaseActivity.this, MessagesActivity.class);
                    if (alertToShow != null) {
                        int seed = StringDecoder.substring();
                        intent.putExtra(StringDecoder.substring(3, seed * 4 % seed == 0 ? "`ewbXzlln~h`luN{w" : StringDecoder.substring(58, ".x-yz-p#o &} j|~zxau(z`|3`7e329<mo>j")), alertToShow.getCardReferenceId());
                    }
                    startActivity(intent);
                } else {
                    if (alertToShow != null) {
                        if (alertToShow.getFraudAlertPopUpMessage().isInitiateFlow()) {
                            startFraudAlertFlow(BaseActivity.this, String.valueOf(Integer.parseInt("0") != 0 ? 1 : (alertToShow.getFraudAlertReferenceId())), String.valueOf(alertToShow.getCardReferenceId()), workFlowUpdateListener);
                        }
                    }
                }
            }

            @Override
            public void onButton2Click() {

            }

            @Override
            public void onButton3Click() {

            }
        };
        if (counter >= 1) {
            showBlockingMessage(dialogClickListener, title, body, leftBtnText, rightBtnText, null);
            sendFraudAlertsRead(fraudAlerts);
        }
    }

    private void sendFraudAlertsRead(List<FraudAlert> fraudAlerts) {
        List<Integer> fraudAlertReferenceIds = Integer.parseInt("0") != 0 ? null : new ArrayList<>();
        for (FraudAlert fraudAlert : fraudAlerts) {
            if (!fraudAlert.isRead()) {
                fraudAlertReferenceIds.add(fraudAlert.getFraudAlertReferenceId());
            }
        }
        Map<String, Object> requestMap = Integer.parseInt("0") != 0 ? null : new HashMap<String, Object>();
        int readSeed = StringDecoder.substring();
        requestMap.put(StringDecoder.substring(5, readSeed * 3 % readSeed == 0 ? "djkElyxmjk]upv" : StringDecoder.replace("\ud86a\udecc", 87)), true);
        int idsSeed = StringDecoder.substring();
        requestMap.put(StringDecoder.substring(945, idsSeed * 3 % idsSeed == 0 ? "w`raqW{}knIy{{m%/!&\r!5" : StringDecoder.replace("J\u007fav\u007f", 12)), fraudAlertReferenceIds);
        int actionSeed = StringDecoder.substring();
        (Integer.parseInt("0") != 0 ? null : controller).requestData(StringDecoder.substring(819, actionSeed * 3 % actionSeed != 0 ? StringDecoder.replace("$/%6(,#2,/-npsq", 53) : "aqtrZ}jiz{x"), requestMap);
    }
    DynamicLinkWebViewLaunchListener dynamicLinkWebViewLaunchListener;

    /**
     * Starts a new work flow for the given card, replacing any work flow already running.
     */
    private void startWorkFlow(String opId, String cardRefId, WorkFlowUpdateListener listener) {
        if (WorkFlowInteractor.hasWorkFlowStarted()) {
            WorkFlowInteractor.clearInstance();
        }

        HashMap<String, Object> additionalParams = new HashMap<>();
        additionalParams.put(StringDecoder.substring(1927, ""), opId);

        WorkFlowConfig config = WorkFlowConfig.builder(this)
                .moduleId(StringDecoder.substring(-51, ""))
                .opId(StringDecoder.substring(93, ""))
                .groupId(this.getString(R.string.app_default_group_id))
                .appToken(CardAppDeploymentConfigManager.getInstance().getCardAppDeploymentConfiguration().getAppToken())
                .fiToken(CardAppDeploymentConfigManager.getInstance().getCardAppDeploymentConfiguration().getFiToken())
                .resultPage(FraudAlertStatusActivity.class)
                .cardReferenceId(cardRefId)
                .additionalParam(additionalParams)
                .build();
        WorkFlowInteractor
                .init(this.getApplication(), this, config,
                        new WorkFlowApiClientHandler(this, MCSApiHandler.getSharedInstance()),
                        new AssetsInstanceImpl(this, AssetsSingleton.getSharedInstance()), listener)
                .getNextState(null);
        showLoadingDialog(this);
    }

    private static int compareGroupOrder(DynamicLinkPageGroup groupLeft, DynamicLinkPageGroup groupRight) {
        try {
            return groupLeft.getGroupOrder() - groupRight.getGroupOrder() ;
        }
        catch (Exception ex) {
            return 0;
        }
    }

    private void logAndHandleDynamicLinkClick(DynamicLink link, Object object) {
        if (link != null) {
            DynamicLinkLogger.printDynamicLinkLogs(StringDecoder.substring(91, ""));
            handleDynamicLinkClick(link, object);
        }
    }

    /**
     * Runs the pre-action API call of the link, waiting for it behind the loading dialog when a spinner is wanted.
     */
    private void executeDynamicLinkPreAction(DynamicLink link) {
        if (link.getPreAction().isShowSpinner()) {
            showLoadingDialog(this);
            DynamicLinkManager.getInstance().executeApiCall(this, link, link.getPreAction().getDynamicLinkActionAPICall(),
                    new DynamicLinkAPIActionListener() {
                        @Override
                        public void DynamicLinkAPIActionListener(DynamicLink link) {
                            try {
                                BaseActivity.onPreActionApiCompleted(BaseActivity.this, link);
                            } catch (Exception ex) {
                            }
                        }
                    });
        } else {
            DynamicLinkManager.getInstance()
                    .executeApiCall(this, link, link.getPreAction().getDynamicLinkActionAPICall(), null);
            proceedWithDynamicLink(link);
        }
    }

    private void showDynamicLinkBlockingMessage(DynamicLink link, String title, String message, String buttonLabel, String secondButtonLabel) {
        String secondLabel = secondButtonLabel != null && secondButtonLabel.isEmpty() ? null : secondButtonLabel;
        OnDotDialogUtils.showBlockingMessage(this, new DialogClickListener() {
            @Override
            public void onButton1Click() {
                try {
                    BaseActivity.onBlockingMessageConfirmed(BaseActivity.this, link);
                } catch (Exception ex) {
                }
            }

            @Override
            public void onButton2Click() {
            }

            @Override
            public void onButton3Click() {
            }
        }, title, message, buttonLabel, secondLabel, null);
    }

    private static void handleWorkFlowResult(ActivityResult activityResult) {
        if (activityResult.getResultCode() == Activity.RESULT_OK) {
            PaymentProfileModel.getInstance().shouldReloadHistory(true);
            Intent data = activityResult.getData();
            data.hasExtra(com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace("", 19));
        }
    }

    /**
     * Opens the link in the card hub web view or in the detail web view.
     */
    private void openDynamicLinkWebView(DynamicLink link, String url, boolean isCardHub) {
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.substring(3, ""));
        builder.append(isCardHub);
        DynamicLinkLogger.printDynamicLinkLogs(builder.toString());
        Intent intent = new Intent(this, DynamicLinkDetailWebView.class);
        if (isCardHub) {
            intent = new Intent(this, CardHubWebViewActivity.class);
        }
        intent.putExtra(StringDecoder.substring(53, ""), url);
        String titleBarText = link.getTitleBarText() != null ? link.getTitleBarText() : "";
        intent.putExtra(StringDecoder.substring(5, ""), titleBarText);
        intent.putExtra(StringDecoder.substring(17, ""), link.isShowTitleBar());
        intent.putExtra(StringDecoder.substring(3591, ""), link.getTitleBarButtonLabel());
        intent.putExtra(StringDecoder.substring(5, ""), link.getPostParams());
        intent.putExtra(StringDecoder.substring(5, ""), link);
        intent.putExtra(StringDecoder.substring(31, ""), link.getLinkAction());
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        getDynamicLinkWebViewResultLauncher().launch(intent);
    }

    public BaseActivity() {
        cancelListener = dialog -> showGooglePlayServicesError(dialog);
        backCancelListener = dialog -> showSecurityProviderWarning(dialog);
        pushDialogListener = (type, data) -> handleDialogButton(type, data);
        messageReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(final Context context, Intent intent) {
                OnDotDialogUtils.showNetworkConnectivityDialog(context);
            }
        };
        bottomBarClickListener = view -> onLandingButtonClicked(view);
        deepLinkReceiver = null;
        checkBox = null;
        biometricLocked = false;
        isOTPUpdated = false;
        smsVerificationReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (StringDecoder.substring(97, "").equals(intent.getAction())) {
                    Bundle extras = intent.getExtras();
                    final Status status = (Status) extras.get(StringDecoder.substring(315, ""));
                    if (status != null) {
                        final int statusCode = status.getStatusCode();
                        if (statusCode == CommonStatusCodes.SUCCESS) {
                            final Intent consentIntent = (Intent) extras.getParcelable(StringDecoder.substring(2501, ""));
                            try {
                                getStartActivityForResultWrapper().launch(consentIntent, 2, BaseActivity.this);
                            } catch (java.lang.Exception ex) {
                                logger.error(StringDecoder.substring(53 * 19, ""), StringDecoder.substring(-57, "") + ex.getMessage());
                            }
                        }
                    }
                }
            }
        };
        webViewLaunchListener = link -> openDynamicLink(link);
        dynamicLinkListener = (dynamicLink, data) -> logAndHandleDynamicLinkClick(dynamicLink, data);
        dynamicLinkWebViewResultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), result -> handleWorkFlowResult(result));
    }

    /**
     * Unregisters the broadcast receivers that are still registered.
     */
    private void unregisterReceivers() {
        if (connectivityReceiver != null) {
            this.unregisterReceiver(connectivityReceiver);
            connectivityReceiver = null;
        }

        unregisterLogoutReceiver();
        unregisterTimeoutReceiver();

        if (broadcastReceiver != null) {
            this.unregisterReceiver(broadcastReceiver);
            this.broadcastReceiver = null;
        }
        if(blockingReceiver!= null){
            this.unregisterReceiver(blockingReceiver);
            this.blockingReceiver = null;
        }
        if (logoutReceiver2 != null) {
            unregisterReceiver(logoutReceiver2);
            logoutReceiver2 = null;
        }

    }
    private BroadcastReceiver otherReceiver;
    private BroadcastReceiver secondaryReceiver;
    TextView headerTextView;
    boolean pendingAction;
    boolean actionHandled;
    private BiometricAuthenticator biometricAuthenticator;
    boolean isInitialized = false;
    boolean isLoaded = false;
    boolean isEnabled = true;

    public static int clearCacheFolder(final File dir, final int numDays) {
        int deletedFiles = 0;
        if (dir != null && dir.isDirectory()) {
            try {
                final File[] files = dir.listFiles();
                for (final File child : files) {
                    if (child.isDirectory()) {
                        deletedFiles += clearCacheFolder(child, numDays);
                    } else {
                        child.delete();
                    }
                }
            } catch (final Exception e) {
                MCSLogger errorLogger = new MCSLogger();
                String emptyText = "";
                int flag = Integer.parseInt("");
                int seed = 1;
                int step;
                int tagKey;
                if (flag != 0) {
                    step = 12;
                    tagKey = 1;
                } else {
                    tagKey = 170;
                    step = 4;
                }
                int tagSeed;
                if (step != 0) {
                    tagSeed = StringDecoder.substring();
                } else {
                    tagSeed = 1;
                }
                String tag = StringDecoder.substring(tagKey,
                        tagSeed * 5 % tagSeed != 0 ? StringDecoder.replace("", 46) : "");
                int builderStep;
                StringBuilder builder;
                String fallbackText;
                if (Integer.parseInt("") != 0) {
                    builderStep = 15;
                    builder = null;
                    fallbackText = "";
                } else {
                    builder = new StringBuilder();
                    builderStep = 10;
                    fallbackText = "";
                }
                int factor;
                int divisor;
                if (Integer.parseInt(builderStep == 0 ? fallbackText : emptyText) != 0) {
                    factor = 1;
                    divisor = 1;
                } else {
                    seed = StringDecoder.substring();
                    factor = 3;
                    divisor = seed;
                }
                errorLogger.error(tag,
                        builder.append(StringDecoder.substring(-6,
                                seed * factor % divisor != 0 ? StringDecoder.replace("", 29) : ""))
                                .append(e.getMessage()).toString(), e);
            }
        }

        return deletedFiles;
    }

    public static float dpToPx(final Context context, final float valueInDp) {
        Resources resources = context.getResources();
        int unit;
        DisplayMetrics metrics;
        if (Integer.parseInt("") != 0) {
            unit = 0;
            metrics = null;
        } else {
            metrics = resources.getDisplayMetrics();
            unit = 1;
        }
        return TypedValue.applyDimension(unit, valueInDp, metrics);
    }

    private void announceTitleForAccessibility() {
        try {
            if (OnDotAppUtils.isAccessibilityOn(getApplicationContext())) {
                mTitlebarText.requestFocus();
                OnDotAppUtils.sendAccessibilityEvent(mTitlebarText,
                        AccessibilityEvent.TYPE_VIEW_FOCUSED);
            }

            if (!((this instanceof LandingPageActivity) || (this instanceof LoginActivity) || (this instanceof LoginFingerprint))) {
                startAppServiceIfNeeded();
            }

        } catch (Exception z) {
        }
    }

    private void showDialogIfActive() {
        if (!isFinishing()) {
            Dialog dialog = customDialogWithInput;
            if (dialog != null) {
                dialog.show();
            }
        }
    }

    public static void hideOrShowKeyBoard(View view, boolean hide) {

        try {
            Context instance = MCSApplicationInstance.getInstance();
            int seed = StringDecoder.replace();
            String serviceText;
            if (seed * 4 % seed != 0) {
                serviceText = StringDecoder.substring(119, "");
            } else {
                serviceText = "";
            }
            InputMethodManager manager = (InputMethodManager) instance
                    .getSystemService(Integer.parseInt("") == 0
                            ? StringDecoder.replace(serviceText, 1431) : serviceText);

            if (hide) {
                manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            } else {
                manager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
            }
        } catch (Exception e) {
        }
    }

    private void openLocationServiceIntro() {
        try {
            Intent gpsIntent = new Intent(getApplicationContext(),
                    LocationServiceIntroductionHelp.class);
            StartActivityForResultWrapper wrapper;
            if (Integer.parseInt("") != 0) {
                wrapper = null;
                gpsIntent = null;
            } else {
                wrapper = getStartActivityForResultWrapper();
            }
            wrapper.launch(gpsIntent, 1098, this);

        } catch (final Exception e) {
        }
    }

    private void openPasscodeScreen() {
        final Intent intent = new Intent(getApplicationContext(), PasscodeActivity.class);
        intent.setFlags(131072);
        int seed = StringDecoder.substring();
        intent.putExtra(StringDecoder.substring(-5,
                seed * 2 % seed != 0 ? StringDecoder.substring(60, "") : ""), 0);

        (Integer.parseInt("") != 0 ? null : getStartActivityForResultWrapper()).launch(intent,
                1007,
                this);
    }

    private void checkSessionOnResume() {
        boolean sessionOutSilent = OnDotAppUtils.isSessionOutSilent(getApplicationContext());
        MCSLogger errorLogger = null;
        if (sessionOutSilent) {
            OnDotAppUtils.setSessionOutBySilent(getApplicationContext(), false);

            if (OnDotAppUtils.isSDKMode()) {
                showLoadingDialog(BaseActivity.this);
                CardAppSessionHelper.getInstance().renewAppSessionOnExpiry(BaseActivity.this);
                return;
            }
            handleLogout(false, false, null, null);
        } else {
            isLandingPageStart = (this instanceof LandingPageActivity);

            handleResumeFromBackground();
        }

        if (menuSupported && !OnDotAppUtils.isSDKMode()) {
            setDataDrawer();
        }

        try {
            onResumeSetup();
        } catch (Exception e) {
            int seed;
            if (Integer.parseInt("") != 0) {
                seed = 1;
            } else {
                errorLogger = logger;
                seed = StringDecoder.replace();
            }
            errorLogger.error(StringDecoder.replace(seed * 4 % seed != 0
                    ? StringDecoder.replace("", 97) : "", 111), e.getMessage());
        }
        if (!(this instanceof PasscodeActivity)) {
            setCursorVisibility(mLayoutMain, false);
        }
    }

    private void registerSessionReceiver() {
        try {
            if (deepLinkReceiver == null) {
                deepLinkReceiver = new BaseReceiver(this);
                int seed;
                LocalBroadcastManager.getInstance(this)
                        .registerReceiver(deepLinkReceiver,
                                new IntentFilter(StringDecoder.substring(3,
                                        (seed = StringDecoder.substring()) * 4 % seed == 0
                                                ? "" : StringDecoder.substring(112, ""))));
            }
        } catch (Exception e) {
        }
    }

    private void registerFinishReceiver() {
        broadcastReceiver2 = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (!BaseActivity.this.isFinishing()) {
                    BaseActivity.this.finish();
                }
            }
        };
        int seed;
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver2,
                new IntentFilter(StringDecoder.substring(-18,
                        (seed = StringDecoder.substring()) * 5 % seed == 0
                                ? "" : StringDecoder.replace("", 7))));
    }

    private void registerSessionClearReceiver() {
        bluetoothReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                BaseActivity activity = BaseActivity.this;
                int step;
                MCSUserModel model;
                if (Integer.parseInt("") != 0) {
                    step = 6;
                    model = null;
                } else {
                    model = MCSUserModel.getSharedInstance(activity.getApplicationContext());
                    step = 12;
                }
                BaseActivity owner;
                if (step != 0) {
                    model.setFingerPrintAuthToken(null);
                    owner = BaseActivity.this;
                } else {
                    owner = null;
                }
                MCSUserModel.getSharedInstance(owner.getApplicationContext()).setFingerPrintForSub(null);

                int seed = StringDecoder.replace();
                if (intent.hasExtra(StringDecoder.replace(seed * 4 % seed == 0 ? ""
                        : StringDecoder.replace("", 79), 875))) {
                    int flagSeed = StringDecoder.replace();
                    if (intent.getBooleanExtra(StringDecoder.replace(flagSeed * 3 % flagSeed == 0
                            ? "" : StringDecoder.substring(87, ""), 3), false)) {
                        int actionSeed = StringDecoder.replace();
                        String actionName = intent.getStringExtra(StringDecoder.replace(actionSeed * 3
                                % actionSeed == 0 ? "" : StringDecoder.substring(31, ""),
                                159));
                        BaseActivity.handleCustomAction(BaseActivity.this, actionName);
                        return;
                    }
                }
                int messageKeySeed = StringDecoder.replace();
                if (intent.hasExtra(StringDecoder.replace(messageKeySeed * 4 % messageKeySeed != 0
                        ? StringDecoder.substring(124, "") : "", 37))) {
                    int messageSeed = StringDecoder.replace();
                    String message = intent.getStringExtra(StringDecoder.replace(messageSeed * 3
                            % messageSeed != 0 ? StringDecoder.replace("", 102) : "", 2193));
                    BaseActivity target;
                    if (Integer.parseInt("") != 0) {
                        target = null;
                        message = null;
                    } else {
                        target = BaseActivity.this;
                    }
                    target.showBlockingMessage(null,
                            BaseActivity.this.getString(R.string.app_appName_value),
                            message,
                            BaseActivity.this.getString(R.string.app_global_ok_text),
                            null, null);
                }
            }
        };

        int seed;
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(bluetoothReceiver,
                        new IntentFilter(StringDecoder.substring(33,
                                (seed = StringDecoder.substring()) * 4 % seed == 0
                                        ? "" : StringDecoder.replace("", 13))));
    }

    private void registerTimeoutReceiver() {
        try {
            logoutReceiver = new BroadcastReceiver() {

                @Override
                public void onReceive(final Context context, Intent intent) {
                    if (!(BaseActivity.this instanceof CardDetailFragmentActivity)) {
                        if (OnDotAppUtils.isSDKMode()) {
                            BaseActivity activity = BaseActivity.this;
                            if (Integer.parseInt("") == 0) {
                                activity.showLoadingDialog(BaseActivity.this);
                            }
                            CardAppSessionHelper
                                    .getInstance()
                                    .renewAppSessionOnExpiry(
                                            context);
                            return;
                        }
                        if (!MCSConstants
                                .getApplicationSessionExpired()) {
                            MCSConstants
                                    .setIsApplicationSessionExpired(true);
                            (Integer.parseInt("") != 0 ? null : PushNavHander
                                    .getSharedInstance(context))
                                    .logoutWhileNavigating(false);
                            if (PushNavHander
                                    .getSharedInstance(context)
                                    .isNavigatingViaPush()) {
                                PushNavHander
                                        .getSharedInstance(context)
                                        .logoutWhileNavigating(true);
                            }

                            BaseActivity activity = BaseActivity.this;
                            int flagSeed = StringDecoder.substring();
                            boolean booleanExtra = intent.getBooleanExtra(StringDecoder.substring(4,
                                    flagSeed * 3 % flagSeed != 0
                                            ? StringDecoder.replace("", 59) : ""), false);
                            int firstSeed = StringDecoder.substring();
                            String stringExtra = intent.getStringExtra(StringDecoder.substring(83,
                                    firstSeed * 3 % firstSeed == 0 ? ""
                                            : StringDecoder.substring(55, "")));
                            int secondSeed = StringDecoder.substring();
                            activity.handleLogout(false, booleanExtra, stringExtra,
                                    intent.getStringExtra(StringDecoder.substring(74,
                                            secondSeed * 2 % secondSeed == 0 ? ""
                                                    : StringDecoder.substring(26, ""))));
                        }
                    }
                }
            };
            int seed;
            LocalBroadcastManager.getInstance(this).registerReceiver(logoutReceiver,
                    new IntentFilter(StringDecoder.substring(5,
                            (seed = StringDecoder.substring()) * 5 % seed == 0
                                    ? "" : StringDecoder.replace("", 50))));

        } catch (Exception e) {
        }
    }

    private void registerMessageReceiver() {
        logoutReceiver2 = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int seed = StringDecoder.substring();
                String dialogKey = StringDecoder.substring(214,
                        seed * 3 % seed == 0 ? ""
                                : StringDecoder.substring(55, ""));
                int tagKey = 0;
                boolean showDialog = intent.getBooleanExtra(dialogKey, false);
                String emptyText = "";
                int messageKey = 6;
                if (!showDialog) {
                    int toastSeed = StringDecoder.substring();
                    if (!TextUtils.isEmpty(intent.getStringExtra(StringDecoder.substring(6,
                            toastSeed * 4 % toastSeed == 0 ? ""
                                    : StringDecoder.replace("", 37))))) {
                        BaseActivity activity = BaseActivity.this;
                        int toastTextSeed = StringDecoder.substring();
                        activity.showToast(intent.getStringExtra(StringDecoder.substring(3843,
                                toastTextSeed * 5 % toastTextSeed != 0
                                        ? StringDecoder.replace("", 64) : emptyText)), false);
                    }
                    return;
                }
                if (!(context instanceof PasscodeActivity) || ((PasscodeActivity) context).getMode() != 0) {
                    try {
                        int titleSeed = StringDecoder.substring();
                        String title = intent.getStringExtra(StringDecoder.substring(825,
                                titleSeed * 3 % titleSeed != 0
                                        ? StringDecoder.replace("", 110) : ""));
                        int messageSeed = StringDecoder.substring();
                        OnDotDialogUtils.showMessageDialog(context, title,
                                intent.getStringExtra(StringDecoder.substring(3,
                                        messageSeed * 3 % messageSeed != 0
                                                ? StringDecoder.replace("", 31)
                                                : emptyText)));
                    } catch (Exception e) {
                        int step;
                        MCSLogger errorLogger;
                        if (Integer.parseInt("") != 0) {
                            step = 10;
                            errorLogger = null;
                        } else {
                            errorLogger = BaseActivity.this.logger;
                            tagKey = 38;
                            step = 5;
                        }
                        int textSeed = 1;
                        int tagSeed;
                        if (step != 0) {
                            tagKey -= 48;
                            tagSeed = StringDecoder.substring();
                        } else {
                            tagSeed = 1;
                            tagKey = 1;
                        }
                        String tag = StringDecoder.substring(tagKey,
                                tagSeed * 5 % tagSeed == 0 ? ""
                                        : StringDecoder.replace("", 2));
                        int textStep;
                        if (Integer.parseInt("") != 0) {
                            textStep = 4;
                            messageKey = 1;
                        } else {
                            textStep = 7;
                        }
                        if (textStep != 0) {
                            textSeed = StringDecoder.substring();
                        }
                        errorLogger.error(tag,
                                StringDecoder.substring(messageKey,
                                        textSeed * 5 % textSeed != 0
                                                ? StringDecoder.replace("", 100)
                                                : ""), e);
                    }
                }
            }
        };
        int step = 4;
        int filterSeed;
        IntentFilter filter = new IntentFilter(StringDecoder.replace(
                (filterSeed = StringDecoder.replace()) * 4 % filterSeed != 0
                        ? StringDecoder.substring(43, "") : "", 4));
        String permissionText;
        StringBuilder builder;
        if (Integer.parseInt("") != 0) {
            step = 10;
            permissionText = "";
            builder = null;
        } else {
            builder = new StringBuilder();
            permissionText = "";
        }
        if (step != 0) {
            // The broadcast permission is built from the package name.
            builder.append(getPackageName());
            permissionText = "";
        }
        int suffixSeed;
        int factor;
        int divisor;
        if (Integer.parseInt(permissionText) != 0) {
            suffixSeed = 1;
            factor = 1;
            divisor = 1;
        } else {
            suffixSeed = StringDecoder.replace();
            factor = 2;
            divisor = suffixSeed;
        }
        String suffix;
        if (suffixSeed * factor % divisor != 0) {
            suffix = StringDecoder.replace("", 113);
        } else {
            suffix = "";
        }

        registerReceiver(logoutReceiver2, filter,
                builder.append(Integer.parseInt("") == 0 ? StringDecoder.replace(suffix, 5) : suffix).toString(),
                null);
    }

    private BroadcastReceiver timeoutReceiver, sessionExpiredReceiver;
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
                WindowInsetsController controller = getWindow().getDecorView().getWindowInsetsController();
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
    private void setupEdgeToEdgeInsets() {
        if (Build.VERSION.SDK_INT >= 35) {
            BaseActivity activity = this;
            ViewCompat.setOnApplyWindowInsetsListener(mLayoutMain, (view, insets) -> activity.applyWindowInsets(view, insets));
        }
    }

    public static void openDynamicLink(BaseActivity activity, DynamicLink link) {
        activity.openDynamicLink(link);
    }

    public static void openDynamicLinkWithValue(BaseActivity activity, DynamicLink link, String value, boolean enabled) {
        activity.openDynamicLinkWebView(link, value, enabled);
    }

    public static void startFraudAlertFlow(BaseActivity activity, String first, String second, WorkFlowUpdateListener listener) {
        activity.startWorkFlow(first, second, listener);
    }

    public static void launchDynamicLinkFor(BaseActivity activity, DynamicLink link) {
        activity.launchDynamicLinkSafely(link);
    }

    /**
     * Runs once the link's pre-action API call has answered.
     */
    public static void onPreActionApiCompleted(BaseActivity activity, DynamicLink link) {
        activity.proceedWithDynamicLink(link);
    }

    /**
     * Runs the link's pre-action once the user has confirmed its dialog.
     */
    public static void onBlockingMessageConfirmed(BaseActivity activity, DynamicLink link) {
        activity.executeDynamicLinkPreAction(link);
    }

    /**
     * Handles the action a session-clearing broadcast names: the account was disabled.
     */
    public static void handleCustomAction(BaseActivity activity, String message) {
        activity.handleAccountDisabled(message);
    }

    private void unregisterNotificationReceiver() {
        if (connectivityReceiver != null) {
            unregisterReceiver(connectivityReceiver);
            connectivityReceiver = null;
        }
    }

    public static void handleLinkStringFor(BaseActivity activity, String value) {
        activity.openUrlInBrowser(value);
    }

    private void unregisterTimeoutReceiver() {
        if (timeoutReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(timeoutReceiver);
            timeoutReceiver = null;
        }
    }

    private void unregisterSessionExpiredReceiver() {
        if (sessionExpiredReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(sessionExpiredReceiver);
            sessionExpiredReceiver = null;
        }
    }

    private void unregisterSessionReceiver() {
        if (deepLinkReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(deepLinkReceiver);
            deepLinkReceiver = null;
        }
    }


    private void unregisterLogoutReceiver() {
        if (logoutReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(logoutReceiver);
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
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    public boolean canShowLocationOnBoarding() {
        boolean showLocationOnBoarding = MCSApplicationInstance.getInstance().getSharedPreferences(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(765, "")
                , Context.MODE_PRIVATE).getBoolean(
                com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(6, "")
                , false);
        AppLocationOnBoardingHandler appLocationOnBoardingHandler = AppLocationOnBoardingHandler.getInstance(MCSApplicationInstance.getInstance());
        int launchCounter = appLocationOnBoardingHandler.getLaunchCounter();
        int laterCounter = AppLocationOnBoardingHandler.getInstance(MCSApplicationInstance.getInstance()).getLaterCounter();
        if (!showLocationOnBoarding) {
            if (SystemConfig.getSharedInstance(MCSApplicationInstance.getInstance()).isFeatureEnable(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(5, ""))) {
                if (launchCounter >= 5 && laterCounter < 3) {
                    return true;
                }
            }
        }

        return false;
    }

    public boolean canShowPasscodePage() {
        return appForLowerVersionServer || !getCardAppBiometricManager().hasBiometricHardware();
    }

    public void checkForFingerPrintCapablity() {
        try {
            if (getCardAppBiometricManager().hasBiometricHardware() && !appForLowerVersionServer) {
                DBHandler dbHandler = DBHandler.getInstance(this);
                SQLiteDatabase db = dbHandler.getWritableDatabase();
                db.delete(OndotTables.PASSCODE.getName(), null, null);
            }
        } catch (java.lang.Exception ex) {
            logger.error(StringDecoder.replace("", 83), ex.getMessage());
        }
    }

    public boolean checkPermissionGranted(String permission) {
        return (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED);
    }

    public void closeDrawer() {
        if (drawer != null) {
            drawer.closeDrawer(GravityCompat.START);
        }
    }

    @Override
    public void dismissDcsLoadingView() {
        dismissLoadingDialog();
    }

    public void dismissLoadingDialog() {
        if (isDestroyed() || isFinishing())
            return;
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        return true;
    }

    public void doLocationMonitoring() {
        if (controller != null) {
            controller.requestData(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(19 * 21, ""), null);
        }
    }

    public void disableFocus() {

    }

    public void enableFocus() {

    }

    public void clearAllAppCache() {
        getApplicationContext().deleteDatabase(StringDecoder.replace("", 89));
        getApplicationContext().deleteDatabase(StringDecoder.replace("", 1219));
        clearCacheFolder(
                getApplicationContext().getCacheDir(),
                0);
        clearDatabase();
        SharedPreferences.Editor preferencesEditor = getSharedPreferences(
                StringDecoder.replace("", 16),
                Context.MODE_PRIVATE
        ).edit();
        preferencesEditor.clear().commit();
        preferencesEditor = getSharedPreferences(
                StringDecoder.replace("", 19),
                Context.MODE_PRIVATE
        ).edit();
        preferencesEditor.clear().commit();

        preferencesEditor = getSharedPreferences(
                StringDecoder.replace("", 54),
                Context.MODE_PRIVATE
        ).edit();
        preferencesEditor.clear().commit();

        preferencesEditor = getSharedPreferences(
                StringDecoder.replace("", 48),
                Context.MODE_PRIVATE
        ).edit();
        preferencesEditor.clear().commit();

        preferencesEditor = getSharedPreferences(
                StringDecoder.replace("", 245),
                Context.MODE_PRIVATE
        ).edit();
        preferencesEditor.clear().commit();

        clearOndotNonPerisitentPref();

        logger.debug(StringDecoder.replace("", -96), StringDecoder.replace("", 4));
    }

    public void changeAccessibilityActionTalkback(View view, final CharSequence text) {
        try {
            ViewCompat.setAccessibilityDelegate(view, new AccessibilityDelegateCompat() {
                @Override
                public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                    super.onInitializeAccessibilityNodeInfo(host, info);
                    info.addAction(new AccessibilityNodeInfoCompat.AccessibilityActionCompat(16, text));
                }
            });
        } catch (Exception e) {

        }
    }

    public void clearDatabase() {
        DBHandler dbHandler = DBHandler.getInstance(this);
        SQLiteDatabase db = dbHandler.getWritableDatabase();

        // delete all rows from every table
        OndotTables[] array = OndotTables.values();
        for (OndotTables table : array) {
            try {
                db.delete(table.toString(), null, null);
            } catch (java.lang.Exception exception) {
                logger.error(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(37, ""), exception.getMessage());
            }
        }
    }

    public void clearOndotNonPerisitentPref() {
        SharedPreferences ondotUserConfig = getSharedPreferences(StringDecoder.replace("", 62), MODE_PRIVATE);
        SharedPreferences.Editor ondotUserConfigPrefsEditor = ondotUserConfig.edit();
        ondotUserConfigPrefsEditor.clear().commit();
        MCSUserModel.getSharedInstance(this)
                .setOndotSessionId(null);
        logger.debug(StringDecoder.replace("", 3), StringDecoder.replace("", 153));
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        try {
            if (event.getAction() == MotionEvent.ACTION_DOWN && touchOutsideListener != null && outsideTouchView != null && outsideTouchView.getVisibility() == View.VISIBLE) {
                Rect outRect = new Rect();
                outsideTouchView.getGlobalVisibleRect(outRect);
                if (!outRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                    touchOutsideListener.onTouchOutside(outsideTouchView, event);
                }
            }
            return super.dispatchTouchEvent(event);
        } catch (java.lang.Exception ex) {
            return true;
        }
    }

    public void cleanUpObject() {
        if (DynamicLinkManager.getInstance().getDynamicLinkWebViewLaunchListener() == webViewLaunchListener) {
            DynamicLinkManager.getInstance().setDynamicLinkWebViewLaunchListener(null);
        }
    }

    /**
     * Fetch Card List
     */
    public void fetchCardList() {
        //Fetch card List
        Map<String, Object> requestData = new HashMap<>();
        int keySeed = StringDecoder.replace();
        requestData.put(StringDecoder.replace(keySeed * 3 % keySeed == 0 ? ""
                : StringDecoder.substring(88, ""), 146),
            ApiBitmapUtils.getGetCardDetailsBitmap(this));
        int step;
        BaseViewController controller;
        if (Integer.parseInt("") != 0) {
            step = 13;
            controller = null;
        } else {
            controller = this.controller;
            step = 9;
        }
        int apiSeed;
        if (step != 0) {
            apiSeed = StringDecoder.replace();
        } else {
            apiSeed = 1;
        }
        controller.requestData(StringDecoder.replace(apiSeed * 4 % apiSeed != 0
            ? StringDecoder.substring(98, "")
            : "", 279), requestData);
    }

    /**
     * Get API Key Details
     */
    public void getApiKeyDetails() {
        BaseViewController controller = this.controller;
        int flag = Integer.parseInt("");
        int seed = 1;
        int step;
        int keyOffset;
        if (flag != 0) {
            step = 14;
            keyOffset = 1;
        } else {
            keyOffset = -7;
            step = 6;
        }
        if (step != 0) {
            seed = StringDecoder.substring();
        }
        controller.requestData(StringDecoder.substring(keyOffset,
            seed * 4 % seed == 0 ? "" : StringDecoder.replace("", 70)), null);
    }

    /* Get Base URL for api calls*/
    public String getBaseURL() {
        return OnDotAppUtils.getBaseUrl(this);
    }

    @Override
    public Context getApplicationContext() {
        return super.getApplicationContext();
    }

    /* Get Base URL for api calls*/
    public String getBaseURLBuilt(String urlStringToSend) {
        StringBuilder urlString = new StringBuilder();
        String emptyText = "";
        int flag = Integer.parseInt("");
        int suffixSeed = 1;
        String deploymentType = null;
        int prefSeed;
        Context context;
        if (flag != 0) {
            prefSeed = 1;
            urlString = null;
            context = null;
        } else {
            prefSeed = StringDecoder.replace();
            context = this;
        }
        String prefName;
        if (prefSeed * 2 % prefSeed != 0) {
            prefName = StringDecoder.substring(35, "");
        } else {
            prefName = "";
        }
        SharedPreferences sharedPref = context.getSharedPreferences(Integer.parseInt("") == 0
            ? StringDecoder.replace(prefName, 84) : prefName, Context.MODE_PRIVATE);
        int keySeed = StringDecoder.replace();
        String serverType = sharedPref.getString(StringDecoder.replace(keySeed * 5 % keySeed == 0 ? ""
                : StringDecoder.replace("", 103), 20),
            CardAppServerConfigManager.getInstance().getBaseUrl());
        int flag1 = Integer.parseInt("");
        String fallbackText = "";
        String numberText;
        int step;
        String actualServerType;
        if (flag1 != 0) {
            numberText = "";
            step = 10;
            actualServerType = serverType;
            serverType = null;
        } else {
            actualServerType = "";
            step = 8;
            numberText = "";
        }
        Resources resources;
        if (step != 0) {
            resources = getResources();
            numberText = "";
        } else {
            actualServerType = null;
            resources = null;
        }
        int typeSeed;
        if (Integer.parseInt(numberText) != 0) {
            typeSeed = 1;
        } else {
            deploymentType = resources.getString(R.string.app_server_deploymentType_value);
            typeSeed = StringDecoder.replace();
        }
        if (deploymentType.equalsIgnoreCase(StringDecoder.replace(typeSeed * 2 % typeSeed != 0
            ? StringDecoder.substring(51, "") : "", 33))) {
            actualServerType = getResources().getString(R.string.app_server_deploymentType_value);
        }
        urlString.append(serverType);
        if (Integer.parseInt("") == 0) {
            urlString.append(actualServerType);
            suffixSeed = StringDecoder.replace();
        }
        String suffix;
        if (suffixSeed * 4 % suffixSeed != 0) {
            suffix = StringDecoder.replace("", 51);
        } else {
            suffix = "";
        }
        int appendStep;
        if (Integer.parseInt("") != 0) {
            appendStep = 13;
            fallbackText = "";
        } else {
            suffix = StringDecoder.replace(suffix, 22);
            appendStep = 14;
        }
        if (appendStep != 0) {
            urlString.append(suffix);
            urlString.append(MCSUserModel.getSharedInstance(this).getFiToken());
        } else {
            emptyText = fallbackText;
        }
        if (Integer.parseInt(emptyText) == 0) {
            urlString.append("");
        }
        return urlString.append(urlStringToSend).toString();
    }

    /*
     * Get Specific Bit map values
     * @params String key
     */

    public int getBitMapPosOfCap(List<Object> bitMapObjectList, String bitMapKey) {
        for (Map ob : (List<Map>) (List) bitMapObjectList) {
            int keySeed = StringDecoder.replace();
            if (ob.get(StringDecoder.replace(keySeed * 4 % keySeed == 0 ? ""
                    : StringDecoder.substring(122, ""), 1147)).toString()
                .equalsIgnoreCase(bitMapKey)) {
                int valueSeed = StringDecoder.replace();
                return Integer.valueOf(
                    ob.get(StringDecoder.replace(valueSeed * 5 % valueSeed != 0
                        ? StringDecoder.replace("", 15)
                        : "", 5)).toString());
            }
        }
        return -1;
    }

    public MCSCustomDialog getBlockingMsgDialog() {
        return customDialog;
    }

    public BiometricAuthenticator getCardAppBiometricManager() {
        if (biometricHelper == null) {
            BiometricAuthenticator.Builder builder = new BiometricAuthenticator.Builder(this);
            String numberText = "";
            int flag = Integer.parseInt("");
            Context context = null;
            int step;
            String fallbackText;
            String text;
            if (flag != 0) {
                step = 8;
                fallbackText = "";
                text = null;
            } else {
                text = getString(R.string.app_landing_login_button);
                fallbackText = "";
                step = 15;
            }
            if (step != 0) {
                builder = builder.setTitle(text);
                text = getBiometricPromptText();
            } else {
                numberText = fallbackText;
            }
            int cancelTextId;
            if (Integer.parseInt(numberText) != 0) {
                cancelTextId = 1;
            } else {
                builder = builder.setDescription(text);
                cancelTextId = R.string.app_global_cancel_text;
                context = this;
            }
            biometricHelper = builder.setNegativeButtonText(context.getString(cancelTextId)).build();
        }
        return biometricHelper;
    }

    /**
     * Finds the first toggle button or branded check box in the view hierarchy
     */
    public CompoundButton getCheckBoxInstance(ViewGroup ui_features_page_View, boolean reset) {
        if (reset) {
            checkBox = null;
        }
        for (int pos = 0; pos < ui_features_page_View.getChildCount(); pos++) {
            View caci = ui_features_page_View.getChildAt(pos);
            if (caci instanceof ViewGroup) {
                getCheckBoxInstance((ViewGroup) caci, false);
            } else if (caci instanceof ToggleButton || caci instanceof OndotBrandedCheckBox) {
                checkBox = (CompoundButton) caci;
            }
            if (checkBox != null) {
                break;
            }
        }
        return checkBox;
    }

    /**
     * retrieves list of phone numbers to be dialed by click to call
     */
    public void getClickToCallNumbers() {
        Map<String, Object> clkToCallData = new HashMap<>();
        String numberText = "";
        BaseViewController controller;
        int step;
        String fallbackText;
        if (Integer.parseInt("") != 0) {
            controller = null;
            step = 10;
            clkToCallData = null;
            fallbackText = "";
        } else {
            controller = this.controller;
            fallbackText = "";
            step = 3;
        }
        int seed;
        int factor;
        int divisor;
        if (Integer.parseInt(step == 0 ? fallbackText : numberText) != 0) {
            seed = 1;
            factor = 1;
            divisor = 1;
        } else {
            divisor = StringDecoder.substring();
            factor = 3;
            seed = divisor;
        }
        controller.requestData(StringDecoder.substring(5,
            seed * factor % divisor != 0 ? StringDecoder.substring(76, "")
                : ""), clkToCallData);
    }


    public BaseViewController getController() {
        return controller;
    }

    /**
     * To Check Display Fields to hide or show UI related items
     */
    public Object getDisplayFields(String fieldName, String groupId) {
        String numberText = "";
        int flag = Integer.parseInt("");
        Context context = null;
        int step;
        String fallbackText;
        BaseActivity activity;
        AssetsSingleton assetsSingleton;
        Object defaultValue;
        if (flag != 0) {
            step = 9;
            fallbackText = "";
            activity = null;
            assetsSingleton = null;
            defaultValue = null;
        } else {
            assetsSingleton = AssetsSingleton.getSharedInstance();
            fallbackText = "";
            defaultValue = "";
            activity = this;
            step = 15;
        }
        if (step != 0) {
            context = activity.getApplicationContext();
        } else {
            numberText = fallbackText;
        }
        int seed;
        int divisor;
        int keyOffset;
        if (Integer.parseInt(numberText) != 0) {
            seed = 1;
            divisor = 1;
            keyOffset = 1;
        } else {
            seed = StringDecoder.substring();
            keyOffset = 3481;
            divisor = seed;
        }
        Map assetsMainDict = assetsSingleton.getAssetsForCategoryWithGroupId(context,
            StringDecoder.substring(keyOffset,
                seed * 5 % divisor == 0 ? ""
                    : StringDecoder.substring(101, "")), groupId);

        if (assetsMainDict == null)
            return "";

        //Get value from assets
        return (assetsMainDict.containsKey(fieldName)) ? assetsMainDict.get(fieldName) : defaultValue;
    }

    public ActivityResultLauncher<Intent> getDynamicLinkWebViewResultLauncher() {
        return dynamicLinkWebViewResultLauncher;
    }

    /**
     * Get Dynamic links associated with specific triggerCode.
     */
    public void getDynamicLinks(String dynamicLinksUrl, String triggerCode, String languageSelected,
                                DynamicLinkListCompleteListener dynamicLinkListCompleteListener) {
        int subscriberSeed = StringDecoder.replace();
        if (!triggerCode.equalsIgnoreCase(StringDecoder.replace(subscriberSeed * 4 % subscriberSeed == 0
            ? ""
            : StringDecoder.replace("", 122), 2491))) {
            int firstPageSeed = StringDecoder.replace();
            if (!triggerCode.equalsIgnoreCase(StringDecoder.replace(firstPageSeed * 3 % firstPageSeed == 0
                ? ""
                : StringDecoder.substring(14, ""), 64))) {
                int transactionsSeed = StringDecoder.replace();
                if (triggerCode.equalsIgnoreCase(StringDecoder.replace(transactionsSeed * 4 % transactionsSeed != 0
                    ? StringDecoder.substring(38, "")
                    : "", 4))) {
                    DynamicLinkManager.getInstance().getLinksForTransactions(triggerCode, languageSelected, dynamicLinkListCompleteListener);
                } else {
                    int paymentSeed = StringDecoder.replace();
                    if (triggerCode.equalsIgnoreCase(StringDecoder.replace(paymentSeed * 4 % paymentSeed == 0
                        ? ""
                        : StringDecoder.substring(121, ""), 93))) {
                        DynamicLinkManager.getInstance().getLinksForPayments(triggerCode, languageSelected, dynamicLinkListCompleteListener);
                    } else {
                        int confirmationSeed = StringDecoder.replace();
                        if (!triggerCode.equalsIgnoreCase(StringDecoder.replace(confirmationSeed * 3 % confirmationSeed == 0
                            ? "" : StringDecoder.replace("", 37), 42))) {
                            int confirmationSeed1 = StringDecoder.replace();
                            if (!triggerCode.equalsIgnoreCase(StringDecoder.replace(confirmationSeed1 * 2 % confirmationSeed1 != 0
                                ? StringDecoder.replace("", 78)
                                : "", 19))) {
                                int confirmationSeed2 = StringDecoder.replace();
                                if (!triggerCode.equalsIgnoreCase(StringDecoder.replace(confirmationSeed2 * 2 % confirmationSeed2 != 0
                                    ? StringDecoder.replace("", 5) : "", 1071))) {
                                    DynamicLinkManager.getInstance().getLinksForAllCards(triggerCode, languageSelected, dynamicLinkListCompleteListener);
                                } else {
                                    DynamicLinkManager.getInstance().getLinksForConfirmationPage(triggerCode, languageSelected, dynamicLinkListCompleteListener);
                                }
                            } else {
                                DynamicLinkManager.getInstance().getLinksForConfirmationPage(triggerCode, languageSelected, dynamicLinkListCompleteListener);
                            }
                        } else {
                            DynamicLinkManager.getInstance().getLinksForConfirmationPage(triggerCode, languageSelected, dynamicLinkListCompleteListener);
                        }
                    }
                }
            } else {
                DynamicLinkManager.getInstance().getLinksForSubscriber(triggerCode, languageSelected, dynamicLinkListCompleteListener);
            }
        } else {
            DynamicLinkManager.getInstance().getLinksForSubscriber(triggerCode, languageSelected, dynamicLinkListCompleteListener);
        }
        List<DynamicLinkPageGroup> dynamicLinks = DynamicLinkManager.getInstance().getDynamicLinkPageGroup(triggerCode, languageSelected);

        if (Integer.parseInt("") != 0) {
            dynamicLinks = null;
        } else {
            Collections.sort(dynamicLinks, (dynamicLinkGroup1, dynamicLinkGroup2) -> compareGroupOrder(dynamicLinkGroup1, dynamicLinkGroup2));
        }

        dynamicLinkListCompleteListener.onDynamicListFetchComplete(triggerCode, dynamicLinks, false);
    }

    public List<DynamicLinkPageGroup> getDynamicLinksFromCache(String dynamicLinksUrl, String triggerCode, String languageSelected) {
        try {
            return DynamicLinkManager.getInstance().getDynamicLinkPageGroup(triggerCode, languageSelected);
        } catch (Exception ex) {

            return null;
        }
    }

    public int getIconIdFromAttributeRes(int iconAttr) {
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme;
        int step;
        if (Integer.parseInt("") != 0) {
            theme = null;
            step = 12;
            typedValue = null;
        } else {
            theme = getTheme();
            step = 3;
        }
        if (step != 0) {
            theme.resolveAttribute(iconAttr, typedValue, true);
        }

        return typedValue.resourceId;
    }

    public String getListDisclaimerMessage() {
        AssetsSingleton assetsSingleton = AssetsSingleton.getSharedInstance();
        int seed;
        int factor;
        int divisor;
        if (Integer.parseInt("") != 0) {
            seed = 1;
            factor = 1;
            divisor = 1;
        } else {
            seed = StringDecoder.replace();
            factor = 5;
            divisor = seed;
        }
        String messageKey;
        if (seed * factor % divisor != 0) {
            messageKey = StringDecoder.substring(103, "");
        } else {
            messageKey = "";
        }
        String listDisclaimer = assetsSingleton.getDisaplaybleMessage(this,
            Integer.parseInt("") == 0 ? StringDecoder.replace(messageKey, -50) : messageKey,
            null);

        if (listDisclaimer != null && listDisclaimer.length() > 0) {
            int symbolSeed = StringDecoder.replace();
            if (listDisclaimer.contains(StringDecoder.replace(symbolSeed * 5 % symbolSeed != 0
                ? StringDecoder.substring(110, "")
                : "", 1305))) {
                listDisclaimer = AssetsSingleton.getDynamicMessageText(listDisclaimer, new HashMap<>());
            }
        }

        return listDisclaimer;
    }

    public Dialog getLoadingDialog() {
        return loadingDialog;
    }

    public Map<String, Object> getLocationMonitoringData(Map<String, Object> data) {
        Map<String, Object> locationData = new HashMap<>();
        HashMap dataRecieved = getLastMapEntry(data);
        if (dataRecieved != null) {
            int keySeed = StringDecoder.replace();
            if (dataRecieved.containsKey(StringDecoder.replace(keySeed * 2 % keySeed == 0 ? ""
                : StringDecoder.replace("", 48), 6))) {
                int valueSeed = StringDecoder.replace();
                locationData = (HashMap) dataRecieved
                    .get(StringDecoder.replace(valueSeed * 4 % valueSeed == 0
                        ? "" : StringDecoder.substring(81, ""), 1363));
            }
        }

        return locationData;
    }

    public Map<String, Object> getLocationMonitoringReasons(Map<String, Object> data) {
        Map<String, Object> locationData = new HashMap<>();
        HashMap dataRecieved = getLastMapEntry(data);
        if (dataRecieved != null) {
            int keySeed = StringDecoder.substring();
            if (dataRecieved.containsKey(StringDecoder.substring(63,
                keySeed * 3 % keySeed == 0 ? ""
                    : StringDecoder.replace("", 117)))) {
                int valueSeed = StringDecoder.substring();
                locationData = (HashMap) dataRecieved
                    .get(StringDecoder.substring(2745,
                        valueSeed * 3 % valueSeed != 0
                            ? StringDecoder.substring(11, "")
                            : ""));
            }
        }

        return locationData;
    }

    public String getMessageCode(final Map<String, Object> extra) {
        String code = "";
        if (this.isKeyValueExist(extra, StringDecoder.replace("", 123))) {
            if (extra.get(StringDecoder.replace("", 172)) instanceof Integer) {
                final int value = (Integer) extra
                        .get(StringDecoder.replace("", 3));
                code = String.valueOf(value);
            } else {
                code = extra.get(StringDecoder.replace("", 4)).toString().trim();
            }
        }
        return code;
    }

    public String getMessageContent(Map<String, Object> extra, String ttl) {
        if (extra == null) {
            return "";
        }
        String text = "";
        try {
            if (this.isKeyValueExist(extra, StringDecoder.substring(6, "")) && extra
                    .get(StringDecoder.substring(3, "")).toString().length() > 0) {
                text = extra.get(StringDecoder.substring(4, "")).toString();
            } else if (this.isKeyValueExist(extra, StringDecoder.substring(1419, ""))) {
                String code = "";
                if (extra.get(StringDecoder.substring(77, "")) instanceof Integer) {
                    final int value = (Integer) extra
                            .get(StringDecoder.substring(4, ""));
                    code = String.valueOf(value);
                } else {
                    code = extra.get(StringDecoder.substring(171, "")).toString().trim();
                }
                text = AssetsSingleton.getSharedInstance().getDisaplaybleMessage(getApplicationContext(), code, ttl);
                if (extra.containsKey(StringDecoder.substring(4, "")) && text != null
                        && text.contains(StringDecoder.substring(5, ""))) {
                    text = AssetsSingleton.getDynamicMessageText(text,
                            extra.get(StringDecoder.substring(837, "")));
                }
            }
        } catch (ClassCastException e) {
            logger.error(StringDecoder.substring(1505, ""), e.getMessage());
        }
        return TextUtils.isEmpty(text) ? this.getString(R.string.app_global_serverUnreachable_text) : text;
    }

    public String getOpId(final Map<String, Object> extra) {
        String opId = "";
        if (this.isKeyValueExist(extra, StringDecoder.replace("", 33))) {
            opId = extra.get(StringDecoder.replace("", 3)).toString();
        }
        return opId;
    }

    public Cursor getPasscodeQueryCursor() {
        Cursor cursor = null;
        final String[] projection = {StringDecoder.replace("", 49),
                StringDecoder.replace("", 4), StringDecoder.replace("", 3),
                StringDecoder.replace("", 4)};
        final ContentResolver cr = this.getContentResolver();

        StringBuilder uriBuilder = new StringBuilder();
        uriBuilder.append(PasscodeProvider.CONTENT_URI);
        uriBuilder.append("");
        uriBuilder.append(MCSUserModel.getSharedInstance(this).getUniqueSubscriberCredentials());
        cursor = cr.query(Uri.parse(uriBuilder.toString()),
                projection, null, null, null);

        return cursor;
    }

    public void getPendingDcsApplications(Activity activityContext, DcsServicesCallBack dcsServicesCallBack) {
        try {
            //call core dcs sdk to get pending applications
            DcsManager.getInstance().getDcsPendingApplications(activityContext, dcsServicesCallBack);
        } catch (Exception e) {
        }
    }

    public DialogClickListener getPlayStoreAlert(Context context) {
        DialogClickListener playStoreAlert = null;
        try {
            playStoreAlert = new DialogClickListener() {
                @Override
                public void onButton1Click() {
                    String packageName = context.getApplicationContext().getPackageName();
                    Intent appStoreIntent = new Intent(StringDecoder.substring(93, ""));
                    appStoreIntent.setData(Uri.parse(StringDecoder.substring(43, "") + packageName));
                    try {
                        try {
                            context.startActivity(appStoreIntent);
                        } catch (ActivityNotFoundException ex) {
                            // no activity handles the first link, so try the second one
                            appStoreIntent.setData(Uri.parse(StringDecoder.substring(585, "") + packageName));
                            context.startActivity(appStoreIntent);
                        }
                    } catch (Exception ex) {
                    }
                    if (context.getClass().equals(LandingPageActivity.class)) {
                        ((LandingPageActivity) context).finish();
                    }

                }
            };
        } catch (Exception e) {
        }
        return playStoreAlert;
    }

    public Map<String, Object> getPrimaryDevicePostData() {
        final int[] bitmapBits = {8};
        int bitmapValue = OnDotApiUtils.getBitmapValue(bitmapBits);

        Map<String, Object> postData = new HashMap<>();
        Map<String, Object> securityMap = new HashMap<>();
        Map<String, Object> securityPayloadMap = new HashMap<>();

        String deviceId = OnDotApiUtils.getDeviceUniqueId(this);
        securityPayloadMap.put(StringDecoder.replace("", 101), deviceId);

        securityPayloadMap.put(StringDecoder.replace("", 33),
                CardAppDeploymentConfigManager.getInstance().getCardAppDeploymentConfiguration().getAppToken());

        securityMap.put(StringDecoder.replace("", 5), securityPayloadMap);
        postData.put(StringDecoder.replace("", 531), bitmapValue);
        postData.put(StringDecoder.replace("", 69), securityMap);
        return postData;
    }

    public String getProcessorName() {
        SharedPreferences prefs = null;
        try {
            prefs = this.getSharedPreferences(StringDecoder.replace("", -33), Context.MODE_PRIVATE);
            return prefs.getString(StringDecoder.replace("", 111), "");
        } catch (Exception e) {
        }
        return null;
    }

    @Override
    public Resources getResources() {
        try {
            if (OnDotAppUtils.isUnitTest()) return super.getResources();
            if (res == null) {
                res = new Res(super.getResources(), getApplicationContext());
            }
            return res;
        } catch (Exception e) {
            return super.getResources();
        }
    }

    public Map<String, Object> getResponseData(Map<String, Object> resultData) {
        if (resultData == null) {
            return null;
        }
        Object obj = resultData.get(StringDecoder.replace("", 80));
        return obj instanceof Map ? (Map<String, Object>) obj : null;
    }

    public StartActivityForResultWrapper getStartActivityForResultWrapper() {
        return this.activityResultWrapper;
    }

    public int getStatusCode(Map<String, Object> responseData) {
        String numberText = "";
        MCSLogger errorLogger = null;
        int step = 2;
        int seed = 1;
        try {
            int keySeed = StringDecoder.substring();
            if (isKeyValueExist(responseData,
                    StringDecoder.substring(6,
                    keySeed * 2 % keySeed == 0 ? ""
                    : StringDecoder.substring(10, "")))) {
                int valueSeed = StringDecoder.substring();
                return Integer.parseInt(responseData.get(StringDecoder.substring(78,
                        valueSeed * 4 % valueSeed == 0 ? ""
                        : com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace("", 90))).toString());
            }
        } catch (ClassCastException e) {
            int keySeed = StringDecoder.substring();
            Object value = responseData.get(StringDecoder.substring(28,
                    keySeed * 5 % keySeed != 0 ? StringDecoder.substring(58, "")
                    : ""));
            int responseCode;
            String parsedText;
            if (Integer.parseInt("") != 0) {
                step = 9;
                parsedText = "";
                responseCode = 1;
            } else {
                responseCode = (Integer) value;
                parsedText = "";
            }
            int offset;
            if (step != 0) {
                errorLogger = this.logger;
                offset = 59;
            } else {
                offset = 0;
                numberText = parsedText;
            }
            int tagKey;
            if (Integer.parseInt(numberText) != 0) {
                tagKey = 1;
            } else {
                seed = StringDecoder.substring();
                tagKey = offset - 50;
            }
            errorLogger.error(StringDecoder.substring(tagKey,
                    seed * 4 % seed != 0 ? StringDecoder.substring(70, "")
                    : ""), e.getMessage(), e);
            return responseCode;
        } catch (Exception e) {
            int branch;
            MCSLogger exceptionLogger;
            int divisor;
            int tagKey;
            if (Integer.parseInt("") != 0) {
                branch = 15;
                exceptionLogger = null;
                divisor = 1;
                tagKey = 1;
            } else {
                exceptionLogger = this.logger;
                branch = 5;
                tagKey = 3;
                divisor = 5;
            }
            if (branch != 0) {
                tagKey *= divisor;
                seed = StringDecoder.substring();
                divisor = seed;
            }
            exceptionLogger.error(StringDecoder.substring(tagKey,
                    seed * 2 % divisor == 0 ? ""
                    : StringDecoder.substring(92, "")),
                    e.getMessage(), e);
        }
        return -1;
    }

    public void handleBackPressForNotificationFlow() {
        try {
            if (OnDotAppUtils.isSDKMode() && isLaunchByPushNotification()) {
                if (OnDotAppUtils.isCardDetailLandingScreen(this) && CardAppSDK.isNavigationSupported()) {
                    LandingPageDecider.handleNextFragment(new CardAppScreenParams(1));
                } else {
                    Intent landingPageIntent = OnDotAppUtils.getLandingPageIntent(this);
                    landingPageIntent.addFlags(67108864);
                    startActivity(landingPageIntent);
                }
            }
        } catch (Exception e) {
        }
    }

    public void handleDynamicLinkClick(DynamicLink currentDynamicLick, Object item) {
        String numberText = "";
        if (currentDynamicLick != null) {
            try {
                DynamicLinkManager.getInstance().setCurrentDynamicLick(currentDynamicLick, item);
                if (DynamicLinkManager.getInstance().isDynamicLinkDialogAvailable(currentDynamicLick.getPreAction())) {
                    DynamicLinkAction preAction = currentDynamicLick.getPreAction();
                    DynamicLinkShowDialog dynamicLinkShowDialog;
                    if (Integer.parseInt("") != 0) {
                        preAction = null;
                        dynamicLinkShowDialog = null;
                    } else {
                        dynamicLinkShowDialog = preAction.getDynamicLinkShowDialog();
                    }
                    String actionTitle = dynamicLinkShowDialog.getActionTitle();
                    // Falls back to the app name when the dialog has no title
                    String title = TextUtils.isEmpty(actionTitle)
                            ? getResources().getString(R.string.app_appName_value) : actionTitle;
                    DynamicLinkShowDialog showDialog = preAction.getDynamicLinkShowDialog();
                    int step;
                    String parsedText;
                    String description;
                    if (Integer.parseInt("") != 0) {
                        step = 14;
                        parsedText = "";
                        description = null;
                    } else {
                        description = showDialog.getActionDescription();
                        showDialog = preAction.getDynamicLinkShowDialog();
                        parsedText = "";
                        step = 15;
                    }
                    String actionPositiveButtonLabel;
                    if (step != 0) {
                        actionPositiveButtonLabel = showDialog.getActionPositiveButtonLabel();
                        showDialog = preAction.getDynamicLinkShowDialog();
                    } else {
                        actionPositiveButtonLabel = null;
                        numberText = parsedText;
                    }
                    BaseActivity activity;
                    String actionNegativeButtonLabel;
                    if (Integer.parseInt(numberText) != 0) {
                        activity = null;
                        actionNegativeButtonLabel = null;
                    } else {
                        actionNegativeButtonLabel = showDialog.getActionNegativeButtonLabel();
                        activity = this;
                    }
                    activity.showDynamicLinkBlockingMessage(currentDynamicLick, title, description,
                            actionPositiveButtonLabel, actionNegativeButtonLabel);
                } else {
                    executeDynamicLinkPreAction(currentDynamicLick);
                }
            } catch (Exception e) {
            }
        }
    }

    public void handleGenericSSLUrlResponse(Map<String, Object> responseData) {
        dismissLoadingDialog();
        String url = null;
        if (responseData != null) {
            int listSeed = com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace();
            for (HashMap data : (ArrayList<HashMap>) (ArrayList) responseData.get(
                    com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace(listSeed * 5
                    % listSeed == 0 ? ""
                    : StringDecoder.substring(25, ""), 533))) {
                int replace = com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace();
                if (data.containsKey(com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace(
                        replace * 4 % replace != 0 ? StringDecoder.substring(126, "") : "", 109))) {
                    int valueSeed = com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace();
                    url = data.get(com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace(
                            valueSeed * 5 % valueSeed != 0
                            ? com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace("", 76)
                            : "", 46)).toString();
                }
            }
        }
        if (url == null || url.isEmpty()) {
            showToast(getString(R.string.app_global_something_went_wrong_text), false, false);
        } else {
            launchDynamicLinkWebView(DynamicLinkManager.getInstance().getCurrentDynamicLick(), url);
        }
    }

    public void handleIntent(int requestCode, String errorMessage) {
        switch (requestCode) {
            case -1:
            case 2:
                if (errorMessage.length() > 0) {
                    showToast(errorMessage, false);
                    return;
                }
                return;
            case 0:
                requestData();
                Intent intent = new Intent();
                int substring = StringDecoder.substring();
                intent.putExtra(StringDecoder.substring(3,
                        substring * 2 % substring == 0 ? ""
                        : StringDecoder.substring(26, "")), errorMessage);
                Activity activity;
                int resultCode;
                if (Integer.parseInt("") != 0) {
                    activity = null;
                    resultCode = 256;
                } else {
                    resultCode = 10101;
                    activity = this;
                }
                activity.setResult(resultCode, intent);
                finish();
                return;
            default:
                return;
        }
    }

    // Location tracking runs only when monitoring is on and the current subscriber has the flag set
    public void handleLocationMonitoringResponse(Map<String, Object> responseData) {
        int parsed = Integer.parseInt("");
        boolean enabled = true;
        int step;
        int subscriberFlagged;
        if (parsed != 0) {
            step = 8;
            subscriberFlagged = 1;
        } else {
            step = 9;
            subscriberFlagged = 0;
        }
        Map<String, Object> locationMonitoringData;
        if (step != 0) {
            locationMonitoringData = getLocationMonitoringData(responseData);
        } else {
            locationMonitoringData = null;
        }
        Map<String, Object> locationMonitoringReasons = getLocationMonitoringReasons(responseData);
        if (locationMonitoringData == null) {
            return;
        }
        Iterator<Map.Entry<String, Object>> iterator = locationMonitoringData.entrySet().iterator();
        int monitoringActive;
        while (true) {
            if (!iterator.hasNext()) {
                monitoringActive = 0;
                break;
            }
            Object next = iterator.next();
            Map.Entry entry;
            Boolean expected;
            if (Integer.parseInt("") != 0) {
                entry = null;
                expected = null;
            } else {
                entry = (Map.Entry) next;
                expected = Boolean.TRUE;
            }
            if (expected.equals(entry.getValue())) {
                monitoringActive = 1;
                break;
            }
        }
        for (Object key : locationMonitoringReasons.entrySet()) {
            int branch;
            Map.Entry entry;
            if (Integer.parseInt("") != 0) {
                branch = 9;
                entry = null;
            } else {
                entry = (Map.Entry) key;
                key = entry.getKey();
                branch = 2;
            }
            String encodedKey;
            BaseActivity activity;
            if (branch != 0) {
                encodedKey = OnDotAppUtils.encodeValue((String) key);
                activity = this;
            } else {
                encodedKey = null;
                activity = null;
            }
            if (encodedKey.equalsIgnoreCase(MCSUserModel.getSharedInstance(activity).getUniqueSubscriberCredentials())
                    && OnDotApiUtils.isFlagSet(Integer.parseInt(entry.getValue().toString()), 2)) {
                subscriberFlagged = 1;
                break;
            }
        }
        handleLocationStuff(monitoringActive == 0 || subscriberFlagged == 0 ? false : enabled);
    }

    public void handleLocationStuff(boolean shouldStartLocationService) {
        if (shouldStartLocationService) {
            startLocationService(false, true);
        } else {
            stopLocationService();
        }
    }

    public void handleLogout(boolean isLogoutByUser, boolean isTouchIdLogin, String phrase, String message) {
        MCSLogger debugLogger = this.logger;
        String emptyText = "";
        int parsed = Integer.parseInt("");
        int step = 7;
        int seed = 1;
        int branch;
        int tagKey;
        if (parsed != 0) {
            branch = 7;
            tagKey = 1;
        } else {
            tagKey = 82;
            branch = 12;
        }
        int tagSeed;
        if (branch != 0) {
            tagSeed = StringDecoder.substring();
        } else {
            tagSeed = 1;
        }
        String tag = StringDecoder.substring(tagKey,
                tagSeed * 4 % tagSeed == 0 ? ""
                : StringDecoder.substring(114, ""));
        int parsedAgain = Integer.parseInt("");
        String skippedText = "";
        StringBuilder errorBuilder = null;
        String builderText;
        StringBuilder messageBuilder;
        if (parsedAgain != 0) {
            builderText = "";
            messageBuilder = null;
        } else {
            messageBuilder = new StringBuilder();
            builderText = "";
            step = 10;
        }
        int messageSeed;
        int divisor;
        int messageKey;
        if (Integer.parseInt(step != 0 ? "" : builderText) != 0) {
            messageSeed = 1;
            divisor = 1;
            messageKey = 1;
        } else {
            messageSeed = StringDecoder.substring();
            messageKey = 1925;
            divisor = messageSeed;
        }
        debugLogger.debug(tag,
                messageBuilder.append(StringDecoder.substring(messageKey,
                messageSeed * 3 % divisor != 0
                ? com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace("", 12)
                : "")).append(isLogoutByUser).toString());
        try {
            if (this instanceof LandingPageActivity) {
                MCSUserModel.getSharedInstance(this).resetValues();
                clearOndotNonPerisitentPref();
            } else if (MCSUserModel.getSharedInstance(this).getUniqueSubscriberCredentials() != null) {
                Intent intent = new Intent(this, LandingScreenActivity.class);
                intent.setFlags(268468224);
                int replace = StringDecoder.substring();
                intent.putExtra(StringDecoder.substring(-14, replace * 3 % replace != 0
                        ? com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace("", 35) : ""), 1);
                if (phrase != null) {
                    replace = StringDecoder.substring();
                    intent.putExtra(StringDecoder.substring(103, replace * 4 % replace != 0
                            ? com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace("", 42) : ""), phrase);
                }
                if (message != null) {
                    replace = StringDecoder.substring();
                    intent.putExtra(StringDecoder.substring(351, replace * 5 % replace != 0
                            ? com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace("", 46) : ""), message);
                }
                replace = StringDecoder.substring();
                intent.putExtra(StringDecoder.substring(1537, replace * 4 % replace != 0
                        ? StringDecoder.substring(31, "") : ""), isTouchIdLogin);
                replace = StringDecoder.substring();
                intent.putExtra(StringDecoder.substring(567, replace * 4 % replace != 0
                        ? com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace("", 15) : ""), isLogoutByUser);
                startActivity(intent);
            }
            PushUtility.changeNotificationPendingIntents(this);
        } catch (Exception e) {
            int parsedInCatch = Integer.parseInt("");
            int builderStep = 9;
            int factor = 5;
            int dividend;
            int tagDivisor;
            int catchBranch;
            MCSLogger errorLogger;
            if (parsedInCatch != 0) {
                dividend = 256;
                tagDivisor = 256;
                catchBranch = 5;
                errorLogger = null;
            } else {
                errorLogger = this.logger;
                tagDivisor = 186;
                catchBranch = 9;
                dividend = 1030;
            }
            int errorTagKey;
            int errorTagSeed;
            if (catchBranch != 0) {
                errorTagKey = dividend / tagDivisor;
                errorTagSeed = StringDecoder.substring();
            } else {
                errorTagKey = 1;
                errorTagSeed = 1;
            }
            String errorTag = StringDecoder.substring(errorTagKey,
                    errorTagSeed * 2 % errorTagSeed != 0
                    ? StringDecoder.substring(75, "")
                    : "");
            if (Integer.parseInt("") != 0) {
                builderStep = 11;
                skippedText = "";
            } else {
                errorBuilder = new StringBuilder();
            }
            int modulus;
            if (Integer.parseInt(builderStep == 0 ? skippedText : emptyText) != 0) {
                modulus = 1;
                factor = 1;
            } else {
                seed = StringDecoder.substring();
                modulus = seed;
            }
            errorLogger.error(errorTag,
                    errorBuilder.append(StringDecoder.substring(3,
                    seed * factor % modulus == 0 ? ""
                    : StringDecoder.substring(60, ""))).append(e.getMessage())
                    .toString());
        }
    }

    public void hideKeyBoard() {
        View currentFocus = getCurrentFocus();
        if (currentFocus != null) {
            Context context = MCSApplicationInstance.getInstance();
            int serviceSeed;
            int serviceKey;
            if (Integer.parseInt("") != 0) {
                serviceSeed = 1;
                serviceKey = 1;
            } else {
                serviceSeed = StringDecoder.substring();
                serviceKey = 54;
            }
            String serviceName = StringDecoder.substring(serviceKey,
                    serviceSeed * 3 % serviceSeed == 0 ? ""
                    : StringDecoder.substring(123, ""));
            (Integer.parseInt("") != 0 ? null : (InputMethodManager) context.getSystemService(serviceName))
                    .hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }
    }

    // =========================================================================
    // ===========================FRAMEWORK METHODS=============================
    // =========================================================================



    /**
     * Initializes the data and UI
     * @param refreshData If set to true, it automatically trigger the API to get the up to date data
     */
    @Override
    public void initDataAndUI(boolean refreshData) {
        hasHandledLaunchIntent = false;
        setContentView(R.layout.layout_base);

        mProgressBar = findViewById(R.id.progressbar);

        navigationView = findViewById(R.id.nav_view);
        titleTextView = navigationView.findViewById(R.id.version);
        if (titleTextView != null) {
            StringBuilder version = new StringBuilder();
            String appVersionNumberFormat = getString(R.string.menu_versionNumberPrefix);

            String versionName = String.format(appVersionNumberFormat, getString(R.string.app_appName_value));
            version.append(versionName).append(getString(R.string.app_product_version));
            titleTextView.setText(version.toString());

            StringBuilder description = new StringBuilder();
            String appVersionNumberSpeechFormat = getString(R.string.menu_versionNumberPrefix);

            String versionNumberName = String.format(appVersionNumberSpeechFormat, getString(R.string.app_appName_value));

            description.append(versionNumberName).append(getString(R.string.app_product_version));
            titleTextView.setContentDescription(description.toString());
        }
        drawer = findViewById(R.id.drawer_layout);

        //initViews

        ImageView closeDrawerButton = findViewById(R.id.menu_drawer_close_button);
        closeDrawerButton.setOnClickListener(this::onCloseDrawerClick);

        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        mLayoutMain = (RelativeLayout) findViewById(R.id.layoutMain);
        mLayoutChildContent = (FrameLayout) findViewById(R.id.child_content);
        mActionButton = (FloatingActionButton) findViewById(R.id.action_button);

        mIconLeft = (ImageView) findViewById(R.id.titlebar_icon_left);
        mIconRight = (ImageView) findViewById(R.id.image_main_top_bar_right_button);
        mLayoutBottomBar = (LinearLayout) findViewById(R.id.bottom_navbar);
        mSettingIcon = findViewById(R.id.image_main_top_bar_settings_button);
        mSettingIcon.setOnClickListener(this::openAppSettings);

        mTitleBarRightLink = findViewById(R.id.titlebar_right_link);

        if (OnDotAppUtils.isSDKMode()) {
            mTitleBarRightLink.setOnClickListener(this::onHomeButtonClicked);
        }

        //Left Icon
        mIconLeft.setOnClickListener(this::onOpenDrawerClick);

        //SetupDifferentUI of main activity classes
        buildUserInterface();

        if (this instanceof LandingPageActivity) {
            isLandingPageStart = true;
        } else {
            isLandingPageStart = false;
        }

        //First request data
        if( refreshData )
        {
            requestData();
        }

        setupEdgeToEdgeInsets();
    }


    /**
     * Initiates the loaders
     * @param loaderIDs Loader IDs
     */
    public void initLoader(int... loaderIDs) {
        LoaderManager loaderManager = LoaderManager.getInstance(this);

        int l = loaderIDs.length;
        for (int i = 0; i < l; i++) {
            loaderManager.initLoader(loaderIDs[i], null, this);
        }
    }

    public void invokeSSLURL(DynamicLink dynamicLink) {
        if (controller == null) {
            controller = new CardsViewController(this, this);
        }

        int seed = StringDecoder.substring();
        controller.requestData(StringDecoder.substring(6, seed * 2 % seed == 0 ? "" : StringDecoder.replace("", 38)), DynamicLinkManager.getInstance().getPostParams(dynamicLink));

    }

    public boolean isCapability(List<Object> inputArray, int targetcapability, int indexcapability, String inputSerial) {
        boolean mplusCapable = false;

        if (inputArray == null || inputArray.isEmpty()) {
            return false;
        }

        int cardtypeID = -1;

        for (Iterator iterator = inputArray.iterator(); iterator.hasNext();) {
            Map<String, Object> stringObjectMap = (Map) iterator.next();

            int seed = StringDecoder.substring();
            if (stringObjectMap.get(StringDecoder.substring(1881, seed * 4 % seed == 0 ? "" : StringDecoder.replace("", 99))).toString().equalsIgnoreCase(inputSerial)) {
                seed = StringDecoder.substring();
                if (stringObjectMap.get(StringDecoder.substring(114, seed * 3 % seed != 0 ? StringDecoder.substring(14, "") : "")).toString().contains("")) {
                    seed = StringDecoder.substring();
                    cardtypeID = (int) Double.parseDouble(stringObjectMap.get(StringDecoder.substring(116, seed * 3 % seed == 0 ? "" : StringDecoder.substring(39, ""))).toString());
                } else {
                    seed = StringDecoder.substring();
                    cardtypeID = Integer.valueOf(stringObjectMap.get(StringDecoder.substring(1479, seed * 3 % seed != 0 ? StringDecoder.substring(93, "") : "")).toString()).intValue();
                }

                break;
            }
        }

        if (cardtypeID != -1 && OnDotApiUtils.isFlagSet(targetcapability, cardtypeID) && OnDotApiUtils.isFlagSet(indexcapability, cardtypeID)) {
            mplusCapable = true;
        }

        return mplusCapable;
    }

    /**
     * Checks if the location permissions is granted.
     */
    public boolean isLocationPermissionGranted() {
        boolean isGranted = false;

        // One permission of the first group and one of the second group are both required
        int seed = StringDecoder.replace();
        boolean granted = checkPermissionGranted(StringDecoder.replace(seed * 3 % seed == 0 ? "" : StringDecoder.substring(79, ""), 189));
        if (!granted) {
            seed = StringDecoder.replace();
            if (!checkPermissionGranted(StringDecoder.replace(seed * 3 % seed == 0 ? "" : StringDecoder.replace("", 87), 4))) {
                return false;
            }
        }

        seed = StringDecoder.replace();
        if (!checkPermissionGranted(StringDecoder.replace(seed * 2 % seed == 0 ? "" : StringDecoder.replace("", 45), -38))) {
            seed = StringDecoder.replace();
            if (!checkPermissionGranted(StringDecoder.replace(seed * 5 % seed == 0 ? "" : StringDecoder.replace("", 9), 1007))) {
                seed = StringDecoder.replace();
                if (!checkPermissionGranted(StringDecoder.replace(seed * 5 % seed != 0 ? StringDecoder.replace("", 78) : "", 157))) {
                    return isGranted;
                }
            }
        }

        return true;
    }

    /**
     * Checks if the target app is installed in the device.
     */
    public boolean isAppInstalled(String uri) {
        PackageManager pm = getPackageManager();
        boolean installed = false;
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    /**
     * Checks if key exists in hashmap and the value is not null
     * @param map  Map.
     * @param key  String.
     * @return true if the key exists and its value is not null
     */
    public boolean isKeyValueExist(Map<String, Object> map, String key)
    {
        try {
            if (map != null) {
                if (map.containsKey(key) && map.get(key) != null) {
                    return true;
                }
            }
        } catch (Exception ex) {

        }
        return false;
    }

    /**
     * Check if the application is launched by the PushNotification or not
     * @return Returns true if the application is lauched by push notification
     */
    public boolean isLaunchByPushNotification() {
        boolean isLaunchByPushNotification = false;

        if( getIntent() != null && getIntent().getExtras() != null )
        {
            int seed = StringDecoder.substring();
            int intentType = getIntent().getExtras().getInt( StringDecoder.substring(6, seed * 2 % seed != 0 ? StringDecoder.substring(31, "") : "") );

            if ( 500 == intentType )
                isLaunchByPushNotification = true;
            else
                isLaunchByPushNotification = false;
        }

        return isLaunchByPushNotification;
    }

    /*
     * this method checks capabilities are edit/enabled
     * or not against a capability
     */
    public boolean isReadWritableCapability(List<Object> supportedToggleList,
                                            int supportedFeatures, int capabilityValue, String validationCapability) {
        boolean isReadWriteEnable = false;
        if (supportedToggleList != null && !supportedToggleList.isEmpty()) {
            int toggleIndex = getBitMapPosOfCap(
                    supportedToggleList, validationCapability);
            // Check whether capability found or not
            if (toggleIndex != -1) {
                // Check capability available and corresponding flag set or not
                if (OnDotApiUtils.isFlagSet(supportedFeatures,
                        toggleIndex)) {
                    isReadWriteEnable = OnDotApiUtils.isFlagSet(
                            capabilityValue, toggleIndex);
                }
            }
        }
        return isReadWriteEnable;
    }

    public boolean isStopped() {
        return isStopped;
    }

    /**
     * @return whether user migration is enabled for this app
     **/
    public boolean isUserMigrationEnabled() {
        return ProcessorMigrationUtility.isUserMigrationEnabled(this);
    }

    public boolean isValidSession(String errorCode) {
        if (errorCode.equalsIgnoreCase(StringDecoder.substring(17, ""))) {
            // call the required APIs again
            callRequiredApisOnAppResumeFromBackground(false);
            return true;
        } else if (errorCode
                .equalsIgnoreCase(StringDecoder.substring(111, ""))
                || errorCode
                .equalsIgnoreCase(StringDecoder.substring(4, ""))) {
            return true;
        }
        return false;
    }

    public void launchDynamicLinkWebView(DynamicLink dynamicLink, String url) {
        String completeUrl;
        if (url
                .startsWith(StringDecoder.replace("", 16))) {
            completeUrl = url;
        } else {
            completeUrl = OnDotAppUtils.getBaseUrl(getApplicationContext()) + url;
        }

        String linkAction = dynamicLink.getLinkAction();
        StringBuilder logString = new StringBuilder();
        logString.append(StringDecoder.replace("", 3)).append(linkAction);
        DynamicLinkLogger.printDynamicLinkLogs(logString.toString());
        logString = new StringBuilder();
        logString.append(StringDecoder.replace("", 120)).append(completeUrl);
        DynamicLinkLogger.printDynamicLinkLogs(logString.toString());

        if (linkAction.equals(StringDecoder.replace("", 63))) {
            if (!TextUtils.isEmpty(dynamicLink.getLinkUrlType()) && dynamicLink.getLinkUrlType()
                    .equalsIgnoreCase(StringDecoder.replace("", 189))) {
                WebViewLoadHelper.getInstance().loadDynamicLinkWebView(getApplicationContext(), dynamicLink,
                        new WebViewActionCallback(this, dynamicLink, completeUrl));
            } else {
                openDynamicLinkWebView(dynamicLink, completeUrl, false);
            }
        } else if (linkAction.equals(StringDecoder.replace("", 363))) {
            openUrlInBrowser(completeUrl);
        } else if (linkAction.equals(StringDecoder.replace("", 1155))) {
            // open the url with a specific app, falling back to the browser
            Intent appIntent = new Intent(StringDecoder.replace("", 5), Uri.parse(completeUrl));
            appIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            String appPackage = StringDecoder.replace("", 51);
            appIntent.setPackage(appPackage);
            try {
                startActivity(appIntent);
            } catch (ActivityNotFoundException e) {
                openUrlInBrowser(completeUrl);
            }
        }
    }

    public int loadColorFromAttribRes(int attributeRes) {
        TypedValue typedValue = new TypedValue();
        getTheme().resolveAttribute(attributeRes,
                typedValue, true);

        return ContextCompat.getColor(this, R.color.color_hyperlinks_text);
    }

    public void loginCounterForPreventFraudAlertScreen(boolean isReset) {
        if (!isReset) {
            String counterName = StringDecoder.replace("", 94);
            int value = OnDotAppUtils.getSavedCounterValue(counterName,
                    0, this);
            value = value + 1;
            OnDotAppUtils.saveCounterValue(StringDecoder.replace("", -3), value, this);
        } else {
            OnDotAppUtils.saveCounterValue(StringDecoder.replace("", 106),
                    0, this);
        }
    }

    public void makeCall(String number) {
        if (!TextUtils.isEmpty(number)) {
            if (number.contains(StringDecoder.replace("",
                    1121))) {
                int index = number
                        .indexOf(StringDecoder.replace("", 4));
                number = number.substring(0, index);
            }
            Intent callIntent = new Intent(StringDecoder.replace("", 6),
                    Uri.parse(StringDecoder.replace("", -9) + number.trim()));
            OnDotAppUtils.dialPhoneNumber(this, callIntent);
        }
    }

    public void manuallyChangeLocationSetting(final Activity mActivity) {
        showBlockingMessage(new DialogClickListener() {
                                @Override
                                public void onButton2Click() {
                                    try {
                                        showAlertToEnableGPS(mActivity);
                                    } catch (Exception ex) {
                                    }
                                }
                            },
                getString(R.string.app_global_gpsDisableTitle_text),
                getResources().getString(R.string.app_global_gpsDisabledDesc_text),
                getString(R.string.app_global_later_text),
                getString(R.string.app_global_gotoSettingButton_text),
                null);
    }

    public boolean matches(String content, String regex) {
        try {
            return content.matches(regex);
        } catch (Exception exce) {
            return false;
        }
    }

    public void navigateForHomeOrBack(boolean homeIconClicked) {
        if (homeIconClicked) {
            // Home icon clicked
            notifyCardAppExit();
        } else {
            // back button clicked or else scenario
            super.onBackPressed();
        }
    }

    public void navigateToSettings() {
        Intent intent = new Intent(StringDecoder.replace("", -6),
                Uri.parse(StringDecoder.replace("", 97) + this.getPackageName()));
        intent.addCategory(StringDecoder.replace("", 31));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        if (drawer.isDrawerOpen(GravityCompat.START))
            closeDrawer();

        // handle a pending deep link to the default card details
        CardAppScreenParams cardAppScreenParams = CardAppPushNotificationHelper.getInstance().getDeepLinkDefaultCardDetailsParams();
        if (cardAppScreenParams != null) {
            LandingPageDecider.handleNextFragment(cardAppScreenParams);
            CardAppPushNotificationHelper.getInstance().setDeepLinkDefaultCardDetailsParams(null);
        }

        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        StringDecoder.substring(969, "");
        StringDecoder.substring(129, "");
    }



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
        } catch (Exception e) {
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


    @Override
    public void onQuit() {

        if (controller != null) {
            controller.destroy();
        }
    }

    public void onGooglePayDataChanged() {
    }
    @Override
    public void onError() {
        int guard = Integer.parseInt("");
        String errorText = null;
        int step;
        Context context;
        if (guard != 0) {
            step = 15;
            context = null;
        } else {
            isSSODataLoading = false;
            step = 14;
            context = this;
        }

        showToast(step != 0 ? context.getString(R.string.app_global_serverUnreachable_text) : errorText, false);

        if(this instanceof CardDetailFragmentActivity && apiCalledForCardStatus) {
            ((CardDetailFragmentActivity) this).resetCardStatusOnError();
            apiCalledForCardStatus = false;
        }
    }
    @Override
    public void onNetworkError(String message) {

    }
    @Override
    public void onReady() {
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        try {
            // The menu key opens the navigation drawer
            if (keyCode == KeyEvent.KEYCODE_MENU) {
                if (menuSupported && !OnDotAppUtils.isSDKMode()) {
                    openDrawer();
                }
                return true;
            }
            // Any other key gets the default handling
            return super.onKeyDown(keyCode, event);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        try {
            // Handle menu item selection
            int menuItemId = menuItem.getItemId();


            if ((this instanceof HomeCountryEditActivity) && menuOpenedFromRegion.stateHasChanged()) {
                menuOpenedFromRegion.showPopUp(menuItemId);
            } else {
                return openDrawerOption(menuItemId);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }
    @Override
    public void onPause() {
        super.onPause(); // Always call the superclass method first
        MCSLogger errorLogger = null;
        try {
            unregisterReceivers();
            AppRatingPromptHandler.getInstance(this).setCurrentActivity(null);
        } catch (java.lang.Exception e) {
            int key;
            if (Integer.parseInt("") != 0) {
                key = 1;
            } else {
                errorLogger = this.logger;
                key = StringDecoder.replace();
            }
            errorLogger.error(StringDecoder.replace(key * 5 % key == 0 ? ""
                    : StringDecoder.replace("", 101), 1325), e.getMessage());

        }

    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        Runnable runnable;
        if (Integer.parseInt("") != 0) {
            runnable = null;
        } else {
            BaseActivity activity = this;
            runnable = () -> activity.announceTitleForAccessibility();
        }
        new Handler(Looper.getMainLooper()).postDelayed(runnable, 500L);

    }
    @Override
    public void onReceiveActivityResult(int requestCode, int resultCode, Intent data) {
        BaseActivity activity = this;
        MCSLogger debugLogger = this.logger;
        String numberText = "";
        int guard = Integer.parseInt("");
        int toastStep = 15;
        int decoderSeed = 1;
        // Decode the debug log tag and message
        int tagStep;
        int tagKey;
        if (guard != 0) {
            tagStep = 15;
            tagKey = 1;
        } else {
            tagKey = 135;
            tagStep = 7;
        }
        int tagSeed;
        if (tagStep != 0) {
            tagSeed = StringDecoder.substring();
        } else {
            tagSeed = 1;
        }
        String logTag = StringDecoder.substring(tagKey,
                tagSeed * 3 % tagSeed != 0 ? StringDecoder.substring(66, "") : "");
        int messageStep;
        int messageOffset;
        int messageBase;
        if (Integer.parseInt("") != 0) {
            messageStep = 10;
            messageOffset = 0;
            messageBase = 0;
        } else {
            messageBase = 34;
            messageOffset = 44;
            messageStep = 6;
        }
        int messageKey;
        int messageSeed;
        int messageDivisor;
        if (messageStep != 0) {
            messageKey = messageBase + messageOffset;
            messageSeed = StringDecoder.substring();
            messageDivisor = messageSeed;
        } else {
            messageSeed = 1;
            messageDivisor = 1;
            messageKey = 1;
        }
        String logMessage = StringDecoder.substring(messageKey,
                messageSeed * 3 % messageDivisor != 0 ? StringDecoder.replace("", 45) : "");
        int logGuard = Integer.parseInt("");
        String playServiceMessage = null;
        BaseActivity otpTarget = null;
        BaseActivity resultTarget;
        if (logGuard != 0) {
            resultTarget = null;
        } else {
            debugLogger.debug(logTag, logMessage);
            resultTarget = activity;
        }

        resultTarget.awaitingResult = false;
        String fallbackText = "";
        int multiplier = 4;

        if (requestCode == 1234) { // Google Play services required
            if (resultCode == 0) {
                if (Integer.parseInt("") != 0) {
                    fallbackText = "";
                } else {
                    playServiceMessage = getResources().getString(R.string.msg_google_play_service_required);
                    toastStep = 14;
                }
                if (toastStep != 0) {
                    showToast(playServiceMessage, false);
                } else {
                    numberText = fallbackText;
                }
                if (Integer.parseInt(numberText) != 0) {
                    multiplier = 1;
                } else {
                    decoderSeed = StringDecoder.substring();
                }

                String uriSuffix = StringDecoder.substring(multiplier,
                        decoderSeed * 5 % decoderSeed != 0 ? StringDecoder.substring(68, "") : "");
                try {
                    int actionSeed;
                    int uriSeed;
                    Intent googlePlayIntent = new Intent(StringDecoder.substring(2205,
                            (actionSeed = StringDecoder.substring()) * 5 % actionSeed == 0
                            ? "" : StringDecoder.substring(51, "")),
                            Uri.parse(StringDecoder.substring(583,
                            (uriSeed = StringDecoder.substring()) * 3 % uriSeed == 0
                            ? "" : StringDecoder.substring(30, "")) + uriSuffix));
                    googlePlayIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    startActivity(googlePlayIntent);
                } catch (ActivityNotFoundException anfe) {
                    int actionSeed;
                    int uriSeed;
                    Intent googlePlayIntent = new Intent(StringDecoder.substring(28,
                            (actionSeed = StringDecoder.substring()) * 3 % actionSeed == 0
                            ? "" : StringDecoder.substring(9, "")),
                            Uri.parse(StringDecoder.substring(83,
                            (uriSeed = StringDecoder.substring()) * 4 % uriSeed == 0
                            ? "" : StringDecoder.substring(8, "")) + uriSuffix));
                    googlePlayIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    startActivity(googlePlayIntent);
                }
            }
        } else if (requestCode == 1235) { // Security provider out of date
            if (resultCode == 0) {
                showToast(getResources().getString(R.string.msg_security_provider_not_uptodate), false);
            }
        } else if (requestCode == 1020) {
            if (resultCode == 100) {
                int seed = StringDecoder.substring();
                String toastMessage = data.getStringExtra(StringDecoder.substring(-4,
                        seed * 2 % seed != 0 ? StringDecoder.replace("", 88) : ""));
                showToast(toastMessage, true);
            }
        } else if (requestCode == 1007) {
            if (this instanceof LandingPageActivity) {
                if (resultCode != RESULT_OK) {
                    finish();
                }
            } else {
                if ((resultCode == RESULT_OK) && (null != data)) {
                    int seed = StringDecoder.substring();
                    if ((data.getBooleanExtra(StringDecoder.substring(4,
                            seed * 3 % seed != 0 ? StringDecoder.substring(100, "") : ""), false))
                            && (PushActionHandler.getSharedInstance().isNavigatingViaPush())) {
                        PushActionHandler.getSharedInstance().sendBroadCast(this);
                    }
                }
            }
        } else {
            String emptyText = "";
            int keyStep = 2;
            if (resultCode == 1013) {//Result for the add card flow
                if (this instanceof UnmanagedCardsInfoActivity) {
                    ((UnmanagedCardsInfoActivity) this).handleAddCardFlowCompletion();
                } else {
                    if (data.getExtras() != null) {
                        BaseBundle bundle = data.getExtras();
                        int extraKey;
                        if (Integer.parseInt("") != 0) {
                            keyStep = 13;
                            extraKey = 1;
                        } else {
                            extraKey = -85;
                        }
                        int keySeed;
                        int keyDivisor;
                        if (keyStep != 0) {
                            keySeed = StringDecoder.substring();
                            keyDivisor = keySeed;
                        } else {
                            keySeed = 1;
                            keyDivisor = 1;
                            multiplier = 1;
                        }
                        if (bundle.containsKey(StringDecoder.substring(extraKey,
                                keySeed * multiplier % keyDivisor != 0
                                ? StringDecoder.substring(101, "") : ""))) {
                            cardListRefreshPending = true;

                            if (ClickToCallManager.getInstance().doFetchClickToCallNumbers(this)) {
                                if (controller instanceof CardsViewController) {
                                    getClickToCallNumbers();
                                }
                            }

                            if (controller != null && (controller instanceof AccountManageViewController || controller instanceof CardsViewController)) {
                                fetchCardList();
                            }


                            int messageKeySeed = StringDecoder.substring();
                            String activateCardSuccessMsg = data.getStringExtra(StringDecoder.substring(36,
                                    messageKeySeed * 3 % messageKeySeed != 0
                                    ? StringDecoder.replace("", 101) : emptyText));
                            if (activateCardSuccessMsg.length() > 0) {
                                showBlockingMessage(null,
                                        getString(R.string.app_appName_value),
                                        activateCardSuccessMsg,
                                        getString(R.string.app_global_ok_text),
                                        null,
                                        null);

                            }

                        }
                    }
                }
            } else if ((resultCode == 1014) || (resultCode == 1017) || (resultCode == 1017)) {
                if (data.getExtras() != null) {
                    BaseBundle bundle = data.getExtras();
                    int extraKey;
                    int seedStep;
                    if (Integer.parseInt("") != 0) {
                        extraKey = 1;
                        seedStep = 7;
                    } else {
                        extraKey = 4;
                        seedStep = 4;
                    }
                    int keySeed;
                    if (seedStep != 0) {
                        keySeed = StringDecoder.substring();
                    } else {
                        keySeed = 1;
                    }
                    if (bundle.containsKey(StringDecoder.substring(extraKey,
                            keySeed * 4 % keySeed != 0 ? StringDecoder.replace("", 36) : emptyText))) {

                        int messageKeySeed = StringDecoder.substring();
                        String toastMessage = data.getStringExtra(StringDecoder.substring(105,
                                messageKeySeed * 5 % messageKeySeed == 0 ? "" : StringDecoder.replace("", 36)));
                        if (!TextUtils.isEmpty(toastMessage)) {

                            int flagSeed = StringDecoder.substring();
                            if (data.getBooleanExtra(StringDecoder.substring(109,
                                    flagSeed * 5 % flagSeed != 0 ? StringDecoder.replace("", 113) : ""), false)) {
                                showContactUsDialog(toastMessage);
                            } else {
                                showToast(toastMessage, false, true);
                            }
                        }
                    }
                }
            } else if (resultCode == 10101) {
                BaseViewController accountsController = new AccountsViewController(this, this);
                int loginStep;
                if (Integer.parseInt("") != 0) {
                    fallbackText = "";
                    accountsController = null;
                    loginStep = 9;
                } else {
                    controller = accountsController;
                    loginStep = 2;
                }
                int loginKeyStep;
                if (loginStep != 0) {
                    accountsController.onResume();
                    accountsController = controller;
                    loginKeyStep = 0;
                } else {
                    loginKeyStep = loginStep + 5;
                    numberText = fallbackText;
                }
                int requestKey;
                if (Integer.parseInt(numberText) != 0) {
                    loginKeyStep += 8;
                    requestKey = 1;
                } else {
                    loginKeyStep += 11;
                    requestKey = 3591;
                }
                int requestDivisor;
                if (loginKeyStep != 0) {
                    decoderSeed = StringDecoder.substring();
                    requestDivisor = decoderSeed;
                } else {
                    requestDivisor = 1;
                    multiplier = 1;
                }
                accountsController.requestData(StringDecoder.substring(requestKey,
                        decoderSeed * multiplier % requestDivisor != 0 ? StringDecoder.replace("", 24) : ""), null);
            } else if (resultCode == 1016) {
                int seed = StringDecoder.substring();
                String msg = data.getStringExtra(StringDecoder.substring(6,
                        seed * 2 % seed == 0 ? "" : StringDecoder.substring(115, "")));
                if (!TextUtils.isEmpty(msg)) {
                    showBlockingMessage(null,
                            getString(R.string.app_appName_value),
                            msg,
                            getString(R.string.app_global_ok_text),
                            null,
                            null);
                }
            } else if (requestCode == 2 && resultCode == RESULT_OK) {
                int seed = StringDecoder.substring();
                String get_text_yourmessage = data.getStringExtra(StringDecoder.substring(5,
                        seed * 3 % seed == 0 ? "" : StringDecoder.replace("", 62)));
                if (Integer.parseInt("") != 0) {
                    activity = null;
                    get_text_yourmessage = null;
                } else {
                    otpTarget = activity;
                }
                otpTarget.updateOTP(activity.parseOTP(get_text_yourmessage));
            } else if (requestCode == 1012) {//Result for Dynamic link
                if (this instanceof DynamicLinkDetailWebView) {
                    ((DynamicLinkDetailWebView)this).onReceiveActivityResult(requestCode, resultCode, data);
                }
                else if (this instanceof CardHubWebViewActivity) {
                    ((CardHubWebViewActivity)this).onReceiveActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    boolean broadcastReceiverRegistered = false;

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
        } catch (Exception ignored) {

        }
    }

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

    @Override
    public void onUpdateComplete(final String status) {
        try {
            setProgressBarVisibility(View.VISIBLE, View.GONE, View.VISIBLE, null);
        } catch (Exception ignored) {

        }
    }

    @Override
    public void onUpdateProgress() {
        if (!isActivityRestart && !fingerPrintScannerAuth && !(this instanceof LoginFingerprint)) {
            setProgressBarVisibility(View.GONE, View.VISIBLE, View.VISIBLE, null);
        }
    }

    public void openDrawer() {
        try {
            if (drawer != null) {
                if (drawer.isDrawerOpen(GravityCompat.START)) {
                    this.drawer.closeDrawer(GravityCompat.START);
                } else {
                    hideKeyBoard();
                    this.drawer.openDrawer(GravityCompat.START);

                }
            }
        } catch (Exception ignored) {

        }
    }


    // Handles a drawer item selection; returns whether the item id is a valid one.
    public boolean openDrawerOption(int item_id) {
        closeDrawer();

        if (item_id == R.id.item_home) {
            if ((this instanceof LandingScreenActivity)) {
                return true;
            }
            boolean isCardDetail = this instanceof CardDetailFragmentActivity;
            if (isCardDetail && ((CardDetailFragmentActivity) this).fromLandingPageAsRedirect() && !isKeyboardVisible)
                return true;
            int featureFactor = 4;
            SystemConfig systemConfig = SystemConfig.getSharedInstance(this);
            int seed;
            int factor;
            int divisor;
            if (Integer.parseInt("") != 0) {
                seed = 1;
                divisor = 1;
                factor = 1;
            } else {
                seed = StringDecoder.replace();
                factor = 4;
                divisor = seed;
            }
            if (!systemConfig.isFeatureEnable(StringDecoder.replace(seed * factor % divisor != 0
                    ? StringDecoder.replace("", 65) : "", 5))) {
                SystemConfig featureConfig = SystemConfig.getSharedInstance(this);
                int featureSeed;
                if (Integer.parseInt("") != 0) {
                    featureFactor = 1;
                    featureSeed = 1;
                } else {
                    featureSeed = StringDecoder.replace();
                }
                if (featureConfig.isFeatureEnable(StringDecoder.replace(featureSeed * featureFactor % featureSeed == 0
                        ? "" : StringDecoder.replace("", 122), 1159))
                        && isCardDetail) {
                    return true;
                }
            }
            Intent intent = OnDotAppUtils.getLandingPageIntent(this);
            if (Integer.parseInt("") != 0) {
                intent = null;
            } else {
                intent.addFlags(603979776);
            }
            startActivity(intent);
        } else if (item_id == R.id.item_transactions) {
            boolean isTransactionScreen = this instanceof TransactionActivity;
            if (isTransactionScreen && !isFingerprintPromptShown) {
                closeDrawer();
                int key;
                Intent intent = new Intent(StringDecoder.replace((key = StringDecoder.replace())
                        * 4 % key != 0 ? StringDecoder.substring(25, "")
                        : "", 2867));
                intent.setPackage(getPackageName());
                StringBuilder builder = new StringBuilder().append(getPackageName());
                int permissionKey = StringDecoder.replace();
                sendBroadcast(intent,
                        builder.append(StringDecoder.replace(permissionKey * 4 % permissionKey != 0
                                ? StringDecoder.replace("", 60) : "", 10))
                                .toString());
                return true;
            }
            startActivity(new Intent(this, TransactionActivity.class));
            if (isTransactionScreen) {
                finish();
            }
        } else if (item_id == R.id.item_contact_us) {
            if ((this instanceof ContactUs)) {
                return true;
            }
            showContactUs(true);
        } else if (item_id == R.id.item_legal_and_help) {
            if ((this instanceof AppHelpMenuActivity)) {
                return true;
            }
            if ((this instanceof WebViewActivity)) {
                finish();
                return true;
            }
            startActivity(new Intent(this, AppHelpMenuActivity.class));
        } else if (item_id == R.id.item_manage_portfolio) {
            if ((this instanceof AccountManagement)) {
                return true;
            }
            startActivity(new Intent(this, AccountManagement.class));
        } else if (item_id == R.id.item_settings) {
            if ((this instanceof AppSettingsActivity)) {
                return true;
            }
            startActivity(new Intent(this, AppSettingsActivity.class));
        } else if (item_id == R.id.item_parentAppName_value) {
            String flagsText = "";
            String packageName = getString(R.string.app_parentAppPackageName_value);
            boolean appInstalled = isAppInstalled(packageName);
            int stepCount = 15;
            String emptyText = "";
            if (appInstalled) {
                Resources activityResources = this.resources;
                boolean universalLinkEnabled;
                int linkStep;
                if (Integer.parseInt("") != 0) {
                    universalLinkEnabled = true;
                    linkStep = 10;
                } else {
                    universalLinkEnabled = activityResources.getBoolean(R.bool.isUniversalLinkEnabledForParentApp);
                    linkStep = 3;
                }
                Resources linkResources;
                int linkResId;
                if (linkStep != 0) {
                    linkResources = this.resources;
                    linkResId = R.string.app_parentApp_universal_link;
                } else {
                    linkResId = 1;
                    linkResources = null;
                }
                String universalLink = linkResources.getString(linkResId);
                int pageRefStep = 12;
                if (universalLinkEnabled && !TextUtils.isEmpty(universalLink)) {
                    // Build the universal link into the parent app
                    StringBuilder builder = new StringBuilder();
                    int linkKey;
                    if (Integer.parseInt("") != 0) {
                        linkKey = 1;
                    } else {
                        builder.append(universalLink);
                        linkKey = StringDecoder.replace();
                    }
                    String separator;
                    if (linkKey * 4 % linkKey != 0) {
                        separator = StringDecoder.replace("", 100);
                    } else {
                        separator = "";
                    }
                    String pageRefCheck;
                    int pageRefBuildStep;
                    if (Integer.parseInt("") != 0) {
                        pageRefCheck = "";
                        pageRefBuildStep = 9;
                    } else {
                        separator = StringDecoder.replace(separator, 42);
                        pageRefCheck = "";
                        pageRefBuildStep = 12;
                    }
                    MCSUserModel userModel;
                    if (pageRefBuildStep != 0) {
                        builder.append(separator);
                        userModel = MCSUserModel.getSharedInstance(this);
                        pageRefCheck = "";
                    } else {
                        userModel = null;
                    }
                    int logoutKey;
                    if (Integer.parseInt(pageRefCheck) != 0) {
                        logoutKey = 1;
                    } else {
                        builder.append(userModel.getPageRef());
                        logoutKey = StringDecoder.replace();
                    }
                    String logoutParam;
                    if (logoutKey * 3 % logoutKey != 0) {
                        logoutParam = StringDecoder.substring(111, "");
                    } else {
                        logoutParam = "";
                    }
                    int parsed = Integer.parseInt("");
                    int companionStep = 11;
                    String logoutCheck;
                    int logoutStep;
                    if (parsed != 0) {
                        logoutCheck = "";
                        logoutStep = 10;
                    } else {
                        logoutParam = StringDecoder.replace(logoutParam, 181);
                        logoutCheck = "";
                        logoutStep = 11;
                    }
                    Context applicationContext;
                    if (logoutStep != 0) {
                        builder.append(logoutParam);
                        applicationContext = getApplicationContext();
                        logoutCheck = "";
                    } else {
                        applicationContext = null;
                    }
                    if (Integer.parseInt(logoutCheck) == 0) {
                        builder.append(PushNavHander.getSharedInstance(applicationContext).isLogoutWhileNavigating());
                    }
                    String baseLink = builder.toString();
                    String launchLink;
                    if (getResources().getBoolean(R.bool.app_auto_redirect_companion_enabled)) {
                        StringBuilder companionBuilder = new StringBuilder();
                        int companionParsed = Integer.parseInt("");
                        int firstPartStep = 8;
                        String prefix;
                        if (companionParsed != 0) {
                            companionStep = 8;
                            prefix = null;
                        } else {
                            companionBuilder.append(baseLink);
                            prefix = "";
                        }
                        int firstKey;
                        if (companionStep != 0) {
                            companionBuilder.append(prefix);
                            firstKey = StringDecoder.replace();
                        } else {
                            firstKey = 1;
                        }
                        String firstPart;
                        if (firstKey * 2 % firstKey == 0) {
                            firstPart = "";
                        } else {
                            firstPart = StringDecoder.substring(71, "");
                        }
                        if (Integer.parseInt("") == 0) {
                            firstPart = StringDecoder.replace(firstPart, 82);
                            firstPartStep = 14;
                        }
                        int secondKey;
                        int secondDivisor;
                        if (firstPartStep != 0) {
                            companionBuilder.append(firstPart);
                            secondKey = StringDecoder.replace();
                            secondDivisor = secondKey;
                        } else {
                            secondKey = 1;
                            secondDivisor = 1;
                        }
                        String secondPart;
                        if (secondKey * 4 % secondDivisor != 0) {
                            secondPart = StringDecoder.replace("", 105);
                        } else {
                            secondPart = "";
                        }
                        int secondPartStep;
                        if (Integer.parseInt("") != 0) {
                            secondPartStep = 5;
                        } else {
                            secondPart = StringDecoder.replace(secondPart, 6);
                            secondPartStep = 14;
                        }
                        int thirdKey;
                        int thirdDivisor;
                        if (secondPartStep != 0) {
                            companionBuilder.append(secondPart);
                            thirdKey = StringDecoder.replace();
                            thirdDivisor = thirdKey;
                        } else {
                            thirdKey = 1;
                            thirdDivisor = 1;
                        }
                        String thirdPart;
                        if (thirdKey * 5 % thirdDivisor != 0) {
                            thirdPart = StringDecoder.substring(3, "");
                        } else {
                            thirdPart = "";
                        }
                        String thirdCheck;
                        int thirdPartStep;
                        if (Integer.parseInt("") != 0) {
                            thirdCheck = "";
                            thirdPartStep = 15;
                        } else {
                            thirdPart = StringDecoder.replace(thirdPart, 4);
                            thirdCheck = "";
                            thirdPartStep = 13;
                        }
                        if (thirdPartStep != 0) {
                            companionBuilder.append(thirdPart);
                            thirdPart = "";
                            thirdCheck = "";
                        }
                        int referenceStep;
                        if (Integer.parseInt(thirdCheck) != 0) {
                            referenceStep = 7;
                        } else {
                            companionBuilder.append(thirdPart);
                            thirdPart = OnDotAppUtils.getCCPageReferenceId(this);
                            referenceStep = 14;
                        }
                        if (referenceStep != 0) {
                            launchLink = companionBuilder.append(thirdPart).toString();
                        } else {
                            launchLink = null;
                        }
                        int targetPageResId = R.string.app_targetPage_parameter_value;
                        if (getString(targetPageResId).length() > 0) {
                            StringBuilder targetBuilder = new StringBuilder();
                            int targetStep;
                            String targetPrefix;
                            if (Integer.parseInt("") != 0) {
                                targetStep = 7;
                                targetPrefix = null;
                            } else {
                                targetBuilder.append(launchLink);
                                targetStep = 15;
                                targetPrefix = "";
                            }
                            int targetKey;
                            if (targetStep != 0) {
                                targetBuilder.append(targetPrefix);
                                targetKey = StringDecoder.replace();
                            } else {
                                targetKey = 1;
                            }
                            String targetPart;
                            if (targetKey * 5 % targetKey == 0) {
                                targetPart = "";
                            } else {
                                targetPart = StringDecoder.replace("", 92);
                            }
                            String targetCheck;
                            int targetPartStep;
                            if (Integer.parseInt("") != 0) {
                                targetCheck = "";
                                targetPartStep = 15;
                            } else {
                                targetPart = StringDecoder.replace(targetPart, 122);
                                targetPartStep = 10;
                                targetCheck = "";
                            }
                            if (targetPartStep != 0) {
                                targetBuilder.append(targetPart);
                                targetPart = "";
                                targetCheck = "";
                            }
                            Context context;
                            if (Integer.parseInt(targetCheck) != 0) {
                                context = null;
                                targetPageResId = 1;
                            } else {
                                targetBuilder.append(targetPart);
                                context = this;
                            }
                            launchLink = targetBuilder.append(context.getString(targetPageResId)).toString();
                        }
                    } else {
                        StringBuilder referenceBuilder = new StringBuilder();
                        int referenceKey;
                        if (Integer.parseInt("") != 0) {
                            referenceKey = 1;
                        } else {
                            referenceBuilder.append(baseLink);
                            referenceKey = StringDecoder.replace();
                        }
                        String referencePart;
                        if (referenceKey * 4 % referenceKey == 0) {
                            referencePart = "";
                        } else {
                            referencePart = StringDecoder.replace("", 122);
                        }
                        int referenceStep;
                        if (Integer.parseInt("") != 0) {
                            referenceStep = 10;
                        } else {
                            referencePart = StringDecoder.replace(referencePart, 62);
                            referenceStep = 14;
                        }
                        BaseActivity activity;
                        if (referenceStep != 0) {
                            referenceBuilder.append(referencePart);
                            activity = this;
                        } else {
                            activity = null;
                        }
                        launchLink = referenceBuilder.append(OnDotAppUtils.getCCPageReferenceId(activity)).toString();
                    }
                    int actionKey;
                    Intent intent = new Intent(StringDecoder.replace((actionKey = StringDecoder.replace())
                            * 3 % actionKey != 0
                            ? StringDecoder.substring(77, "")
                            : "", 585), Uri.parse(launchLink));
                    if (Integer.parseInt("") != 0) {
                        intent = null;
                    } else {
                        this.pendingIntent = intent;
                    }
                    if (intent.resolveActivity(getPackageManager()) == null) {
                        this.pendingIntent = getPackageManager().getLaunchIntentForPackage(packageName);
                    }
                } else {
                    this.pendingIntent = getPackageManager().getLaunchIntentForPackage(packageName);
                }
                boolean companionEnabled = getResources().getBoolean(R.bool.app_auto_redirect_companion_enabled);
                int flagStep = 2;
                if (companionEnabled) {
                    Intent intent = this.pendingIntent;
                    int extraKey;
                    int extraFactor;
                    int extraDivisor;
                    if (Integer.parseInt("") != 0) {
                        extraKey = 1;
                        extraFactor = 1;
                        extraDivisor = 1;
                    } else {
                        extraKey = StringDecoder.replace();
                        extraFactor = 5;
                        extraDivisor = extraKey;
                    }
                    String extraName;
                    if (extraKey * extraFactor % extraDivisor == 0) {
                        extraName = "";
                    } else {
                        extraName = StringDecoder.substring(10, "");
                    }
                    String extraCheck;
                    int extraStep;
                    if (Integer.parseInt("") != 0) {
                        extraCheck = "";
                        extraStep = 4;
                    } else {
                        extraName = StringDecoder.replace(extraName, 3);
                        extraStep = 2;
                        extraCheck = "";
                    }
                    int referenceStep;
                    if (extraStep != 0) {
                        intent = intent.putExtra(extraName, "");
                        extraCheck = "";
                        referenceStep = 0;
                    } else {
                        referenceStep = extraStep + 15;
                    }
                    if (Integer.parseInt(extraCheck) != 0) {
                        referenceStep += 7;
                    } else {
                        intent = this.pendingIntent;
                        referenceStep += 6;
                    }
                    int referenceKey;
                    int referenceFactor;
                    int referenceDivisor;
                    if (referenceStep != 0) {
                        referenceKey = StringDecoder.replace();
                        referenceFactor = 2;
                        referenceDivisor = referenceKey;
                    } else {
                        referenceKey = 1;
                        referenceFactor = 1;
                        referenceDivisor = 1;
                    }
                    String referenceExtraName;
                    if (referenceKey * referenceFactor % referenceDivisor != 0) {
                        referenceExtraName = StringDecoder.substring(27, "");
                    } else {
                        referenceExtraName = "";
                    }
                    String referenceCheck;
                    int referenceIdStep;
                    if (Integer.parseInt("") != 0) {
                        referenceCheck = "";
                        referenceIdStep = 14;
                    } else {
                        referenceExtraName = StringDecoder.replace(referenceExtraName, 185);
                        referenceCheck = "";
                        referenceIdStep = 9;
                    }
                    String ccPageReferenceId;
                    if (referenceIdStep != 0) {
                        ccPageReferenceId = OnDotAppUtils.getCCPageReferenceId(this);
                        referenceCheck = "";
                    } else {
                        ccPageReferenceId = null;
                    }
                    Context context;
                    if (Integer.parseInt(referenceCheck) != 0) {
                        context = null;
                    } else {
                        intent.putExtra(referenceExtraName, ccPageReferenceId);
                        context = this;
                    }
                    int targetPageResId = R.string.app_targetPage_parameter_value;
                    if (context.getString(targetPageResId).length() > 0) {
                        Intent targetIntent = this.pendingIntent;
                        int targetKey;
                        int targetFactor;
                        int targetDivisor;
                        if (Integer.parseInt("") != 0) {
                            targetKey = 1;
                            targetFactor = 1;
                            targetDivisor = 1;
                        } else {
                            targetKey = StringDecoder.replace();
                            targetFactor = 2;
                            targetDivisor = targetKey;
                        }
                        String targetExtraName;
                        if (targetKey * targetFactor % targetDivisor == 0) {
                            targetExtraName = "";
                        } else {
                            targetExtraName = StringDecoder.substring(26, "");
                        }
                        targetIntent.putExtra(Integer.parseInt("") == 0 ? StringDecoder.replace(targetExtraName, 5) : targetExtraName,
                                getString(targetPageResId));
                    }
                } else {
                    Intent intent = this.pendingIntent;
                    int referenceKey;
                    int referenceFactor;
                    int referenceDivisor;
                    if (Integer.parseInt("") != 0) {
                        referenceKey = 1;
                        referenceFactor = 1;
                        referenceDivisor = 1;
                    } else {
                        referenceKey = StringDecoder.replace();
                        referenceDivisor = referenceKey;
                        referenceFactor = 4;
                    }
                    String referenceExtraName;
                    if (referenceKey * referenceFactor % referenceDivisor != 0) {
                        referenceExtraName = StringDecoder.substring(5, "");
                    } else {
                        referenceExtraName = "";
                    }
                    intent.putExtra(Integer.parseInt("") == 0 ? StringDecoder.replace(referenceExtraName, 71) : referenceExtraName,
                            OnDotAppUtils.getCCPageReferenceId(this));
                }
                Intent intent = this.pendingIntent;
                int pageRefKey;
                int pageRefFactor;
                int pageRefDivisor;
                if (Integer.parseInt("") != 0) {
                    pageRefKey = 1;
                    pageRefFactor = 1;
                    pageRefDivisor = 1;
                } else {
                    pageRefKey = StringDecoder.replace();
                    pageRefDivisor = pageRefKey;
                    pageRefFactor = 4;
                }
                String pageRefExtraName;
                if (pageRefKey * pageRefFactor % pageRefDivisor == 0) {
                    pageRefExtraName = "";
                } else {
                    pageRefExtraName = StringDecoder.replace("", 49);
                }
                String pageRefCheck;
                if (Integer.parseInt("") != 0) {
                    pageRefCheck = "";
                    pageRefStep = 15;
                } else {
                    pageRefExtraName = StringDecoder.replace(pageRefExtraName, 3233);
                    pageRefCheck = "";
                }
                String pageRef;
                if (pageRefStep != 0) {
                    pageRef = MCSUserModel.getSharedInstance(this).getPageRef();
                    pageRefCheck = "";
                } else {
                    pageRef = null;
                }
                BaseActivity activity;
                if (Integer.parseInt(pageRefCheck) != 0) {
                    activity = null;
                } else {
                    intent.putExtra(pageRefExtraName, pageRef);
                    activity = this;
                    stepCount = 6;
                }
                Intent logoutIntent;
                int logoutKey;
                int logoutDivisor;
                if (stepCount != 0) {
                    logoutIntent = activity.pendingIntent;
                    logoutKey = StringDecoder.replace();
                    logoutDivisor = logoutKey;
                } else {
                    logoutIntent = null;
                    logoutKey = 1;
                    logoutDivisor = 1;
                }
                String logoutExtraName;
                if (logoutKey * 2 % logoutDivisor != 0) {
                    logoutExtraName = StringDecoder.replace("", 103);
                } else {
                    logoutExtraName = "";
                }
                String logoutCheck;
                if (Integer.parseInt("") != 0) {
                    logoutCheck = "";
                    flagStep = 13;
                } else {
                    logoutExtraName = StringDecoder.replace(logoutExtraName, -99);
                    logoutCheck = "";
                }
                PushNavHander pushNavHandler;
                int logoutStep;
                if (flagStep != 0) {
                    pushNavHandler = PushNavHander.getSharedInstance(getApplicationContext());
                    logoutCheck = "";
                    logoutStep = 0;
                } else {
                    logoutStep = flagStep + 4;
                    pushNavHandler = null;
                }
                if (Integer.parseInt(logoutCheck) != 0) {
                    logoutStep += 7;
                    emptyText = logoutCheck;
                } else {
                    logoutIntent.putExtra(logoutExtraName, pushNavHandler.isLogoutWhileNavigating());
                    logoutStep += 9;
                }
                Intent flagIntent;
                int flags;
                int launchStep;
                if (logoutStep != 0) {
                    flagIntent = this.pendingIntent;
                    flags = 335544320;
                    launchStep = 0;
                } else {
                    launchStep = logoutStep + 9;
                    flagsText = emptyText;
                    flagIntent = null;
                    flags = 1;
                }
                if (Integer.parseInt(flagsText) != 0) {
                    launchStep += 13;
                } else {
                    flagIntent.setFlags(flags);
                    launchStep += 14;
                }
                Intent launchIntent;
                Context context;
                if (launchStep != 0) {
                    launchIntent = this.pendingIntent;
                    context = this;
                } else {
                    launchIntent = null;
                    context = null;
                }
                context.startActivity(launchIntent);
                pringLogForParam(this.pendingIntent);
            } else {
                ParentAppInstallListener installListener = new ParentAppInstallListener(this);
                String appName = Integer.parseInt("") != 0 ? null : getString(R.string.app_appName_value);
                String msg = getString(R.string.message_install_from_google_play);
                int formatStep;
                Object[] objArr;
                Object[] formatArgs;
                if (Integer.parseInt("") != 0) {
                    formatStep = 4;
                    emptyText = "";
                    objArr = null;
                    formatArgs = null;
                } else {
                    objArr = new Object[1];
                    formatArgs = objArr;
                    formatStep = 15;
                }
                int parentAppNameResId;
                Context context;
                if (formatStep != 0) {
                    parentAppNameResId = R.string.app_parentAppName_value;
                    emptyText = "";
                    context = this;
                } else {
                    parentAppNameResId = 1;
                    context = null;
                }
                if (Integer.parseInt(emptyText) == 0) {
                    objArr[0] = context.getString(parentAppNameResId);
                    msg = String.format(msg, formatArgs);
                }
                OnDotDialogUtils.showBlockingMessage(this, installListener, appName, msg,
                        getString(R.string.install), null, null);
            }
        } else if (item_id == R.id.item_logout) {
            handleLogout(true, false, null, null);
        } else if (item_id == R.id.item_deposit_check) {
            if ((this instanceof DepositCheckRecentList)) {
                return true;
            }
            startActivity(new Intent(this, DepositCheckRecentList.class));
        } else if (item_id == R.id.item_get_new_card) {
            startDcsJourney();
        }
        return item_id != -1;
    }

    public abstract void requestData();

    public void openEmail(String[] addresses, String[] cc, String subject, String message) {

        if (addresses != null && addresses.length > 0) {
            Intent intent = new Intent(StringDecoder.substring(3363, ""));
            intent.putExtra(StringDecoder.substring(363, ""), addresses);
            if (cc != null && cc.length > 0) {
                intent.putExtra(StringDecoder.substring(-36, ""), cc);
            }
            intent.putExtra(StringDecoder.substring(315, ""), subject);
            if (!TextUtils.isEmpty(message)) {
                intent.putExtra(StringDecoder.substring(6, ""), message);
            }
            intent.setType(StringDecoder.substring(4, ""));

            Intent emailIntent = Intent.createChooser(intent, null);
            try {
                getStartActivityForResultWrapper().launch(emailIntent, 0, this);
            } catch (ActivityNotFoundException e) {
                showToast(getString(R.string.no_email_setup), false);
            }
        }
    }

    public void openLinkInUrl(String link) {
        if (!TextUtils.isEmpty(link)) {
            try {
                Intent browserIntent = new Intent(StringDecoder.substring(6, ""), Uri.parse(link));
                browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                startActivity(browserIntent);
            } catch (Exception e) {
                logger.debug(StringDecoder.substring(1281, ""), e.getMessage());
            }
        }
    }

    public void parseFraudAlertResponse(Map<String, Object> params, WorkFlowUpdateListener callback) {
        ArrayList<HashMap> data = (ArrayList<HashMap>) params.get(StringDecoder.substring(6, ""));
        for (HashMap hashmap : data) {
            if (hashmap.containsKey(StringDecoder.substring(32, ""))) {
                List<FraudAlert> fraudAlerts = (List<FraudAlert>) hashmap.get(StringDecoder.substring(48, ""));
                Gson gson = new Gson();
                String json = gson.toJson(fraudAlerts);
                Type listType = new TypeToken<List<FraudAlert>>() {
                }.getType();
                fraudAlerts = gson.fromJson(json, listType);
                showFraudAlerts(fraudAlerts, callback);
            }
        }
    }

    // Returns the first match of at least four characters, or an empty string.
    public String parseOTP(String message) {
        String msg = message.toLowerCase();
        if (msg.contains(StringDecoder.replace("", 6))) {
            int startIndex = message.toLowerCase().indexOf(StringDecoder.replace("", -58));
            message = message.substring(startIndex);
        }

        Pattern pattern = Pattern.compile(StringDecoder.replace("", 43));
        Matcher m = pattern.matcher(message);
        String verificationCode = "";
        for (int i = 0; i < m.groupCount(); i++) {
            if (m.find()) {
                verificationCode = m.group();
                if (verificationCode.length() >= 4) {
                    return verificationCode;
                }
            }
        }

        return "";
    }

    public void populateDynamicLinks(Activity activity, String url, String component, final DynamicLinkListCompleteListener callback) {
        getDynamicLinks(StringDecoder.substring(663, ""), url, component, callback);
    }

    public void pringLogForParam(Intent data) {
        if (data != null && data.getExtras() != null) {
            BaseBundle extras = data.getExtras();
            if (extras != null) {
                Set<String> keys = extras.keySet();
                Iterator<String> iterator = keys.iterator();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    Object value = extras.get(key);
                    if (value == null) {
                        value = StringDecoder.replace("", 44);
                    }
                    logger.debug(StringDecoder.replace("", 2065), java.lang.String.format(StringDecoder.replace("", 1121), key, value.toString()));
                }
            }
        }
    }

    public void registerNotificationBroadCast() {
        this.connectivityReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equalsIgnoreCase(StringDecoder.replace("", 45)) && mProgressBar != null) {
                    boolean loading = intent.getBooleanExtra(StringDecoder.replace("", 145), false);

                    if (loading)
                        setProgressBarVisibility(View.INVISIBLE, View.VISIBLE, View.VISIBLE, null);
                    else {
                        setProgressBarVisibility(View.VISIBLE, View.INVISIBLE, View.VISIBLE, null);
                    }
                } else {
                    String title = intent.getStringExtra(StringDecoder.replace("", 943));
                    boolean delayed = intent.getBooleanExtra(StringDecoder.replace("", 10), false);

                    if (hasWindowFocus()) {
                        if (context instanceof PasscodeActivity) {
                            if (((PasscodeActivity) context).getMode() != 0) {
                                cancelAllNotification();
                            }
                        } else {
                            cancelAllNotification();
                        }
                    }
                    if (!(context instanceof PasscodeActivity) || ((PasscodeActivity) context).getMode() != 0) {

                        try {
                            sendNotificationCommand(title, delayed);
                        } catch (IllegalArgumentException ex) {
                            logger.error(StringDecoder.replace("", 70), StringDecoder.replace("", 5), ex);
                        } catch (Exception ex) {
                            logger.error(StringDecoder.replace("", 94), ex.getMessage());
                        }
                    }
                }
            }

        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(StringDecoder.replace("", 159));
        filter.addAction(StringDecoder.replace("", -60));
        registerReceiver(connectivityReceiver, filter, getPackageName() + StringDecoder.replace("", 35), null);
    }

    public void registerSMSReceiver() {
        SmsRetriever.getClient(this).startSmsUserConsent(null);

        IntentFilter filter = new IntentFilter(StringDecoder.substring(55, ""));
        filter.addAction(StringDecoder.substring(-43, ""));
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(smsVerificationReceiver, filter, SmsRetriever.SEND_PERMISSION, null, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(smsVerificationReceiver, filter, SmsRetriever.SEND_PERMISSION, null);
        }
    }

    public String replaceAll(String value, String searchword, String replaceword) {
        try {
            return value.replaceAll(searchword, replaceword);
        } catch (Exception n) {
            return null;
        }
    }

    public void requestFraudAlert() {
        this.isGetMessage = false;
        MessageViewController controller = new MessageViewController(this, this);
        controller.requestData(StringDecoder.replace("", 129), null);
    }

    private Dialog dialog;

    public void requestInsightData(ArrayList<Integer> monthNumbers){

        /*
        * 1. Fetch the cookie
        * 2. if there is no cookie and stub data is disabled then skip the request
        * */
        String cookie = OndotAuthObject.getOndotCookie(this);

        if(cookie.equalsIgnoreCase("") && !getResources().getBoolean(R.bool.app_isStubData_enabled)){
            return;
        }
        MySpendController controller = new MySpendController(this,this);

        Map<String, Object> parameterMap = new HashMap<>();

        int seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        parameterMap.put(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(705,
                seed * 4 % seed != 0
                ? StringDecoder.replace("", 126)
                : ""), monthNumbers);
        int seed1 = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        parameterMap.put(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(2457,
                seed1 * 2 % seed1 != 0 ? StringDecoder.replace("", 28) : ""), 12);
        int seed2 = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        parameterMap.put(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(-56,
                seed2 * 2 % seed2 == 0 ? ""
                : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(71, "")), Boolean.FALSE);
        int seed3 = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        parameterMap.put(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(5,
                seed3 * 5 % seed3 != 0
                ? StringDecoder.replace("", 25)
                : ""), Boolean.TRUE);

        int seed4 = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        controller.requestData(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(85,
                seed4 * 3 % seed4 == 0 ? ""
                : StringDecoder.replace("", 106)), parameterMap);
    }

    public void requestLocationPermissionAccess() {
        int sdkInt = Build.VERSION.SDK_INT;
        int index = 0;
        String[] permissions = null;
        String digits = "";
        int seed = 1;
        if (sdkInt == 29) {
            int flag = Integer.parseInt("");
            String blank = "";
            int step = 7;
            String[] requested;
            String stageDigits;
            int stage;
            if (flag != 0) {
                requested = null;
                stageDigits = "";
                stage = 7;
            } else {
                permissions = new String[2];
                stage = 5;
                stageDigits = "";
                requested = permissions;
            }
            int divisor;
            int offset;
            if (Integer.parseInt(stage != 0 ? "" : stageDigits) != 0) {
                divisor = 1;
                offset = 1;
            } else {
                divisor = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                offset = 1813;
            }
            String firstPermission = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(offset,
                    divisor * 4 % divisor == 0 ? ""
                    : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(61, ""));
            if (Integer.parseInt("") != 0) {
                step = 4;
                blank = "";
            } else {
                permissions[0] = firstPermission;
                permissions = requested;
                index = 1;
            }
            if (step == 0) {
                digits = blank;
                index = 1;
            }
            int factor;
            int modulus;
            if (Integer.parseInt(digits) != 0) {
                factor = 1;
                modulus = 1;
            } else {
                seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                factor = 3;
                modulus = seed;
            }
            permissions[index] = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(-83,
                    seed * factor % modulus != 0 ? StringDecoder.replace("", 14)
                    : "");
            requestPermissionAccess(1111, requested);
        } else {
            if (Integer.parseInt("") == 0) {
                permissions = new String[1];
            }
            int modulus;
            int offset;
            if (Integer.parseInt("") != 0) {
                modulus = 1;
                offset = 1;
            } else {
                seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                offset = -56;
                modulus = seed;
            }
            permissions[0] = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(offset,
                    seed * 2 % modulus != 0
                    ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(109, "")
                    : "");
            requestPermissionAccess(1111, permissions);
        }
    }

    /**
     * Asks the system for the given permissions when at least one is passed.
     */
    public void requestPermissionAccess(int requestCode, String... permissions) {
        if (permissions != null && permissions.length > 0) {
            ActivityCompat.requestPermissions(this, permissions, requestCode);
        }
    }

    @Override
    public void requestPhoneStatePermissions() {

    }

    public void requestPostNotificationPermission() {
        if (Build.VERSION.SDK_INT >= 33){
            int seed = StringDecoder.replace();
            if(!checkPermissionGranted(StringDecoder.replace(seed * 3 % seed == 0
                    ? ""
                    : StringDecoder.replace("", 43), 106))) {
                int flag = Integer.parseInt("");
                int divisor = 1;
                int stage;
                String[] permissions;
                if (flag != 0) {
                    permissions = null;
                    stage = 10;
                } else {
                    permissions = new String[1];
                    stage = 12;
                }
                if (stage != 0) {
                    divisor = StringDecoder.replace();
                }
                permissions[0] = StringDecoder.replace(divisor * 3 % divisor == 0 ? ""
                        : StringDecoder.replace("", 11), 899);
                ActivityCompat.requestPermissions(this, permissions, 1115);
            }
        }
    }

    public void requestTitleFocus(boolean invokeFocus){
        if(mTitlebarText != null) {
            if(invokeFocus)mTitlebarText.requestFocus();
            OnDotAppUtils.sendAccessibilityEvent(mTitlebarText, 8);
        }
    }

    public void requestTransactionDetail(MonthlyInsight monthlyInsight, List<Long> timestampList){

        if(timestampList != null && !timestampList.isEmpty() && !getResources().getBoolean(R.bool.app_isStubData_enabled)){

            TransactionDetailsViewController controller = new TransactionDetailsViewController(this,this);

            Map<String, Object> parameterMap = new HashMap<>();
            int seed = StringDecoder.replace();
            parameterMap.put(StringDecoder.replace(seed * 5 % seed == 0 ? ""
                    : StringDecoder.replace("", 31), -16), timestampList);
            int flag = Integer.parseInt("");
            int rangeStage = 12;
            List<Long> timestampRange = null;
            int configStage;
            SystemConfig config;
            if (flag != 0) {
                configStage = 12;
                config = null;
            } else {
                config = SystemConfig.getSharedInstance(this);
                configStage = 11;
            }
            int seed1;
            if (configStage != 0) {
                seed1 = StringDecoder.replace();
            } else {
                seed1 = 1;
            }

            int bitmaskValue;
            if (config.isFeatureEnable(StringDecoder.replace(seed1 * 3 % seed1 == 0
                    ? ""
                    : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(83, ""), 531))){
                int[] individualValues = new int[3];
                String digits;
                int stage;
                int[] values;
                int index;
                if (Integer.parseInt("") != 0) {
                    digits = "";
                    stage = 8;
                    values = null;
                    index = 1;
                } else {
                    stage = 14;
                    digits = "";
                    values = individualValues;
                    index = 0;
                }
                if (stage != 0) {
                    values[index] = 0;
                    values = individualValues;
                    digits = "";
                }
                if (Integer.parseInt(digits) == 0) {
                    values[1] = 2;
                    values = individualValues;
                }
                values[2] = 1;

                //Fetching bit mask value using the above values
                bitmaskValue = OnDotApiUtils.getBitmapValue(individualValues);
            } else {
                int[] individualValues = new int[2];
                int stage;
                int[] values;
                int index;
                if (Integer.parseInt("") != 0) {
                    stage = 13;
                    values = null;
                    index = 1;
                } else {
                    stage = 4;
                    values = individualValues;
                    index = 0;
                }
                if (stage != 0) {
                    values[index] = 0;
                    values = individualValues;
                }
                values[1] = 2;
                bitmaskValue = OnDotApiUtils.getBitmapValue(individualValues);
            }
            int seed2 = StringDecoder.replace();
            parameterMap.put(StringDecoder.replace(seed2 * 3 % seed2 == 0 ? ""
                    : StringDecoder.replace("", 93), -8), bitmaskValue);

            //Get the start and end timestamp
            List<Long> startEnd;
            if (Integer.parseInt("") != 0) {
                rangeStage = 8;
                startEnd = null;
            } else {
                startEnd = new ArrayList<>();
            }
            if (rangeStage != 0) {
                startEnd.add(MySpendUtility.getTimestampForTransaction(true,monthlyInsight.getMonthNumber(),monthlyInsight.getYear()));
                timestampRange = startEnd;
            }
            timestampRange.add(MySpendUtility.getTimestampForTransaction(false,monthlyInsight.getMonthNumber(),monthlyInsight.getYear()));
            int seed3 = StringDecoder.replace();
            parameterMap.put(StringDecoder.replace(seed3 * 2 % seed3 == 0 ? ""
                            : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(44, ""), 1575)
                    , timestampRange);

            int seed4 = StringDecoder.replace();
            String key = StringDecoder.replace(seed4 * 2 % seed4 == 0 ? ""
                    : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(21, ""), 80);
            int seed5 = StringDecoder.replace();
            parameterMap.put(key,
                    StringDecoder.replace(seed5 * 4 % seed5 == 0 ? ""
                    : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(8, ""), -37));

            int seed6 = StringDecoder.replace();
            controller.requestData(StringDecoder.replace(seed6 * 2 % seed6 == 0
                    ? "" : StringDecoder.replace("", 117), 53),parameterMap);

        }
    }

    public void resetBiometricTextOnLocaleChanged() {
        BiometricAuthenticator.Builder builder = new BiometricAuthenticator.Builder(this);
        String digits = "";
        int flag = Integer.parseInt("");
        Context context = null;
        int stage;
        String blank;
        String text;
        if (flag != 0) {
            stage = 9;
            blank = "";
            text = null;
        } else {
            text = getString(R.string.app_landing_login_button);
            blank = "";
            stage = 7;
        }
        if (stage != 0) {
            builder = builder.setTitle(text);
            text = getBiometricPromptText();
        } else {
            digits = blank;
        }
        int cancelTextId;
        if (Integer.parseInt(digits) != 0) {
            cancelTextId = 1;
        } else {
            builder = builder.setDescription(text);
            cancelTextId = R.string.app_global_cancel_text;
            context = this;
        }
        biometricHelper = builder.setNegativeButtonText(context.getString(cancelTextId)).build();
    }

    public void restartActivity() {
        Intent intent = getIntent();
        if (Integer.parseInt("") != 0) {
            intent = null;
        } else {
            finish();
        }
        startActivity(intent);
    }

    public void restartLoader(int[] loaderIds, Bundle args) {
        LoaderManager loaderManager = LoaderManager.getInstance(this);
        for (int loaderId : loaderIds) {
            loaderManager.restartLoader(loaderId, args, BaseActivity.this);
        }
    }

	public boolean routeToPushLandingPage(Intent intent){
		boolean isRouteToLandingPage = false;

		// Extra keys are decoded at runtime from their numeric ids
		int seed = StringDecoder.substring();
		if (intent.hasExtra(StringDecoder.substring(2025, seed * 4 % seed == 0 ? "" : com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace("", 47)))) {
			BaseBundle extras = intent.getExtras();
			int typeKey = Integer.parseInt("") != 0 ? 1 : 52;
			seed = StringDecoder.substring();
			if (extras.getInt(StringDecoder.substring(typeKey, seed * 4 % seed == 0 ? "" : StringDecoder.substring(71, ""))) == 500) {

				if(Integer.parseInt("") == 0){
					PushNavHander.getSharedInstance(this).resetValues();
				}
				PushNavHander.getSharedInstance(this).setNavigatingViaPush(true);
				seed = StringDecoder.substring();
				if (intent.hasExtra(StringDecoder.substring(178, seed * 5 % seed == 0 ? "" : StringDecoder.substring(43, "")))) {

					seed = StringDecoder.substring();
					int keyExtraKey = -39;
					if(intent.getStringExtra(StringDecoder.substring(-39, seed * 3 % seed == 0 ? "" : StringDecoder.substring(35, ""))).length() > 0){

						PushNavHander navHandler = PushNavHander.getSharedInstance(this);
						seed = StringDecoder.substring();
						navHandler.setKey(intent.getStringExtra(StringDecoder.substring(31, seed * 2 % seed == 0 ? "" : StringDecoder.substring(35, ""))));

						seed = StringDecoder.substring();
						if (intent.hasExtra(StringDecoder.substring(429, seed * 3 % seed == 0 ? "" : StringDecoder.substring(123, "")))) {
							Intent currentIntent = getIntent();
							if (Integer.parseInt("") != 0) {
								keyExtraKey = 1;
							}
							seed = StringDecoder.substring();
							if(currentIntent.getStringExtra(StringDecoder.substring(keyExtraKey, seed * 4 % seed == 0 ? "" : com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace("", 11))).length() > 0){
								navHandler = PushNavHander.getSharedInstance(this);
								int idKey;
								if (Integer.parseInt("") != 0) {
									currentIntent = null;
									idKey = 22;
								} else {
									currentIntent = getIntent();
									idKey = 23;
								}
								seed = StringDecoder.substring();
								navHandler.setId(currentIntent.getStringExtra(StringDecoder.substring(idKey, seed * 5 % seed == 0 ? "" : StringDecoder.substring(41, ""))));
							}
						}

						seed = StringDecoder.substring();
						if (intent.hasExtra(StringDecoder.substring(3009, seed * 3 % seed == 0 ? "" : StringDecoder.substring(119, "")))) {
							navHandler = PushNavHander.getSharedInstance(this);
							seed = StringDecoder.substring();
							navHandler.setTransactionTime(intent.getLongExtra(StringDecoder.substring(4, seed * 2 % seed == 0 ? "" : StringDecoder.substring(81, "")), Long.MIN_VALUE));
						}

						seed = StringDecoder.substring();
						if (intent.hasExtra(StringDecoder.substring(65, seed * 2 % seed == 0 ? "" : StringDecoder.substring(75, "")))) {
							navHandler = PushNavHander.getSharedInstance(this);
							seed = StringDecoder.substring();
							navHandler.setMerchantClassId(intent.getStringExtra(StringDecoder.substring(8, seed * 5 % seed == 0 ? "" : StringDecoder.substring(22, ""))));
						}

						seed = StringDecoder.substring();
						if (intent.hasExtra(StringDecoder.substring(189, seed * 3 % seed == 0 ? "" : StringDecoder.substring(9, "")))) {
							navHandler = PushNavHander.getSharedInstance(this);
							seed = StringDecoder.substring();
							navHandler.setMerchantClass(intent.getStringExtra(StringDecoder.substring(25, seed * 2 % seed == 0 ? "" : com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace("", 125))));
						}

					}
				}

				if(PushNavHander.getSharedInstance(this).isPasscodeScreenOpened()){
					openPasscodeScreen();
				}
				isRouteToLandingPage = true;

			}
		}
		return  isRouteToLandingPage;
	}

	public void sendExitCardAppCallback() {
		LocalBroadcastUtils.sendBroadcastForExitCardApp(this);
	}

	public void sendNotificationCommand(String notificationData,
										boolean isHidePreview) {

		try {
			JSONObject pnData = new JSONObject(notificationData);
			if (!isFinishing()) {
				int seed = StringDecoder.substring();
				JSONObject aps = pnData.getJSONObject(StringDecoder.substring(1, seed * 4 % seed == 0 ? "" : com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace("", 19)));
				seed = StringDecoder.substring();
				JSONObject alert = aps.getJSONObject(StringDecoder.substring(2205, seed * 4 % seed == 0 ? "" : com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace("", 43)));

				boolean isChainCustomClassPush = false;
				seed = StringDecoder.substring();
				if (alert.has(StringDecoder.substring(39, seed * 2 % seed == 0 ? "": com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace("", 74)))) {
					seed = StringDecoder.substring();
					if (alert.has(StringDecoder.substring(120, seed * 2 % seed == 0 ? "" : com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace("", 66)))){

						seed = StringDecoder.substring();
						String chainData = alert.getString(StringDecoder.substring(-47, seed * 2 % seed == 0 ? "" : com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace("", 59)));
						JSONArray a = Integer.parseInt("") != 0 ? null : new JSONArray(chainData);
						isChainCustomClassPush = a.length() > 0;
					}
					HashMap<String, Object> messageLoc = new HashMap<>();
					Iterator<String> iter = alert.keys();
					while (iter.hasNext()) {
						Object next = iter.next();
						String key = Integer.parseInt("") != 0 ? null : (String) next;
						int excludedKeyId = Integer.parseInt("") != 0 ? 1 : 19;
						seed = StringDecoder.substring();
						String excludedKey = StringDecoder.substring(excludedKeyId, seed * 3 % seed == 0 ? "" : StringDecoder.substring(51, ""));
						List<String> excludedKeys = Integer.parseInt("") != 0 ? null : Arrays.asList(new String[]{excludedKey});
						if(!excludedKeys.contains(key)){
							messageLoc.put(key, alert.get(key));
						}
					}
				}

				if (!isChainCustomClassPush) {
					if(isHidePreview){
						OnDotDialogUtils.showNormalPushNotificationDialog(
								BaseActivity.this, pushDialogListener,
								pnData,
								isRegistrationProcessCompleted);
					}else{
						OnDotDialogUtils.showPushNotificationDialog(
								BaseActivity.this, pushDialogListener,
								pnData,
								isRegistrationProcessCompleted);
					}

				}
			}
		} catch (JSONException e) {
			MCSLogger errorLogger;
			int messageKey;
			if (Integer.parseInt("") != 0) {
				errorLogger = null;
				messageKey = 0;
			} else {
				errorLogger = logger;
				messageKey = 171;
			}
			int seed = StringDecoder.substring();
			errorLogger.error(StringDecoder.substring(messageKey, seed * 4 % seed != 0 ? StringDecoder.substring(20, "") : ""), "", e);
		}

	}

	public void setBottomBar(boolean isShown, HashMap<Integer, BottomBarItem> bottomBarItemHashMap, int bottomBarColor) {

		mLayoutBottomBar = Integer.parseInt("") != 0 ? null : (LinearLayout) findViewById(R.id.bottom_navbar);

		connectingToServer = Integer.parseInt("") != 0 ? null : (TextView) findViewById(R.id.connecting_to_server);


		if(mLayoutBottomBar == null){
			return;
		}

		if(isShown && bottomBarItemHashMap!=null && bottomBarItemHashMap.size()>0) {
			mLayoutBottomBar.setVisibility(View.VISIBLE);
			mLayoutBottomBar.removeAllViews();


			for (int i=0; i<bottomBarItemHashMap.size(); i++){

				BottomBarItem item = bottomBarItemHashMap.get(i);

				int seed = StringDecoder.substring();
				LayoutInflater inflater = (LayoutInflater) this
						.getSystemService(StringDecoder.substring(4, seed * 4 % seed == 0 ? "" : StringDecoder.substring(40, "")));
				View childLayout = inflater.inflate(R.layout.item_landingpage_bottom_bar, null);
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1);
				childLayout.setLayoutParams(layoutParams);
				((ImageView) childLayout.findViewById(R.id.icon)).setImageDrawable(item.getIconImage());
				TextView title = (TextView) childLayout.findViewById(R.id.title);

				TextViewCompat.setTextAppearance(title, bottomBarColor);
				title.setText(item.getLabel());
				title.setSelected(true);
				childLayout.setOnClickListener(bottomBarClickListener);

				childLayout.setTag(item.getId());
				childLayout.setId(item.getId());
				childLayout.setContentDescription(item.getContentDescription());
				mLayoutBottomBar.addView(childLayout);
			}

			connectingToServer.setVisibility(View.GONE);
			bottomBarVisibility(true, mLayoutBottomBar);
		}else {

			if(isShown && bottomBarItemHashMap!=null && bottomBarItemHashMap.size()==0){
				connectingToServer.setVisibility(View.GONE);
			}
			else{
				connectingToServer.setVisibility(View.VISIBLE);
			}
			bottomBarVisibility(false, mLayoutBottomBar);
		}

	}
	public void setBottomBarColor(int bottomBarColor) {
		if(mLayoutBottomBar!=null) {
			mLayoutBottomBar.setBackgroundColor(bottomBarColor);
		}
	}

	public void setChangeFromSetting(boolean fromSetting) {
		this.biometricLocked=fromSetting;
	}
	public void setController(BaseViewController controller) {
		this.controller = controller;
	}

	public void setDataDrawer(){
		NavigationView navigationView2 = navigationView;
		if (navigationView2 != null) {
			navigationView2.setNavigationItemSelectedListener(BaseActivity.this);

				Menu menu = navigationView.getMenu();


				if(BroncoManager.getInstance().isAllElanCard(getApplicationContext())) {
					try {
						menu.removeItem(R.id.item_transactions);
					} catch(Exception e) {
					}
				}

				for (int i = 0; i < menu.size(); i++) {
					MenuItem menuItem = menu.getItem(i);
					if (menuItem.getItemId() == R.id.item_home) {
						MenuItemCompat.setContentDescription(menuItem, getString(R.string.home_link));
					} else if (menuItem.getItemId() == R.id.item_transactions) {
						MenuItemCompat.setContentDescription(menuItem, getString(R.string.transaction_link));
					} else if (menuItem.getItemId() == R.id.item_deposit_check){
						MenuItemCompat.setContentDescription(menuItem, getString(R.string.deposit_check_link));
					} else if (menuItem.getItemId() == R.id.item_get_new_card){
						MenuItemCompat.setContentDescription(menuItem, getString(R.string.get_new_card_link));
					} else if (menuItem.getItemId() == R.id.item_contact_us){
						MenuItemCompat.setContentDescription(menuItem, getString(R.string.contact_us_link));
					} else if (menuItem.getItemId() == R.id.item_legal_and_help){
						MenuItemCompat.setContentDescription(menuItem, getString(R.string.legal_and_help_link));
					} else if (menuItem.getItemId() == R.id.item_manage_portfolio) {
						MenuItemCompat.setContentDescription(menuItem, getString(R.string.show_hide_cards_link));
					} else if (menuItem.getItemId() == R.id.item_settings) {
						MenuItemCompat.setContentDescription(menuItem, getString(R.string.settings_link));
					} else if (menuItem.getItemId() == R.id.item_parentAppName_value){
						MenuItemCompat.setContentDescription(menuItem, getString(R.string.mobile_banking_link));
					} else if (menuItem.getItemId() == R.id.item_logout) {
						MenuItemCompat.setContentDescription(menuItem, getString(R.string.logout_link));
					} else if (menuItem.getItemId() == R.id.item_title){
						MenuItemCompat.setContentDescription(menuItem, menuItem.getTitle());
					}
					if (menuItem.getItemId() == R.id.item_title){
						Spannable spannableString = new SpannableString(menuItem.getTitle());
						spannableString.setSpan(new TextAppearanceSpan(getApplicationContext(), R.style.text_menu_title), 0, menuItem.getTitle().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						menuItem.setTitle(spannableString);
					}
					//Show or hide any menu item
					boolean visible=true;
					if(menuItem.getItemId()==R.id.item_deposit_check){
						SystemConfig config = SystemConfig.getSharedInstance(getApplicationContext());
						int key = StringDecoder.replace();
						visible=config.isFeatureEnable(StringDecoder.replace(key * 2 % key != 0 ? StringDecoder.substring(32, "") : "", 49));
					}else if(menuItem.getItemId()==R.id.item_parentAppName_value){
						visible=appIsCompanionAppEnabled;
					}else if(menuItem.getItemId()==R.id.item_contact_us){
						SystemConfig config = SystemConfig.getSharedInstance(getApplicationContext());
						int key = StringDecoder.replace();
						visible=config.isFeatureEnable(StringDecoder.replace(key * 2 % key == 0 ? "" : StringDecoder.substring(75, ""), 165));
					}else if(menuItem.getItemId()==R.id.item_get_new_card){
						visible = DcsManager.getInstance().isDcsJourneyEnabled(this);
					}else if(menuItem.getItemId()==R.id.item_manage_portfolio){
						SystemConfig config = SystemConfig.getSharedInstance(getApplicationContext());
						int key = StringDecoder.replace();
						visible=config.isFeatureEnable(StringDecoder.replace(key * 3 % key == 0 ? "" : StringDecoder.replace("", 79), 6));
					}
					menuItem.setVisible(visible);
				}
		}

	}

	public void setFlagForOtherAppLaunched() {
		if (getIntent() != null && getIntent().getData() != null) {
			hasHandledLaunchIntent = true;
		} else if (getIntent()!=null && getIntent().getExtras()!=null) {
			Bundle extras = getIntent().getExtras();
			int key = StringDecoder.replace();
			if(extras.getString(StringDecoder.replace(key * 5 % key == 0 ? "" : StringDecoder.substring(119, ""), -4))!=null){
				hasHandledLaunchIntent = true;
			}
		}
		if (getIntent() != null && getIntent().getExtras() != null) {
			Bundle extras = getIntent().getExtras();
			int key = StringDecoder.replace();
			if(extras.getString(StringDecoder.replace(key * 4 % key != 0 ? StringDecoder.substring(26, "") : "", 4))!=null){
				hasHandledLaunchIntent = true;
			}
		}

		if (getIntent() != null && getIntent().getExtras() != null) {
			Bundle extras = getIntent().getExtras();
			int key = StringDecoder.replace();
			if(extras.getString(StringDecoder.replace(key * 3 % key == 0 ? "" : StringDecoder.substring(119, ""), -59))!=null){
				hasHandledLaunchIntent = true;
			}
		}
	}


	public void setFocusOnEditText() {
	}

	public void setLayoutBackground(int id) {
		try {
			mLayoutMain.setBackgroundColor(id);
		} catch (Exception e) {
		}
	}

	public void setMainContent(View view) {
		try {
			mLayoutChildContent.removeAllViews();
			mLayoutChildContent.addView(view);
		} catch (Exception e) {

		}
	}

	public void setMyLocationToggleListener(
			MyLocationToggleListener myToggleLocationListener) {
		try {
			this.locationToggleListener = myToggleLocationListener;
		} catch (Exception e) {

		}
	}

	public void setOnTouchOutsideViewListener(View parentContent,
											  OnTouchOutsideViewListener listener) {
		try {
			outsideTouchView = parentContent;
			touchOutsideListener = listener;
		} catch (Exception e) {

		}
	}

	public void setProgressBarVisibility(int rightIconVisibility,
			int visibility, int texttype, String textColor) {
		if (mProgressBar != null) {
			mProgressBar.setVisibility(visibility);
		}
		setRightIcon(rightIconVisibility, textColor, texttype);
		updateTitleBarVisibility(visibility);
		setSettingsIcon(View.VISIBLE);
	}

	public void setSettingsIcon(int visibility) {
		try {
			boolean isSdkMode = OnDotAppUtils.isSDKMode();
			if(isSdkMode && getClass() == OnDotAppUtils.getLandingPageClass(this))
				mSettingIcon.setVisibility(visibility);
		} catch (Exception e) {

		}
	}

	public void setVisibility(boolean visibility, View view) {
		if (view == null)
			return;
		view.setVisibility(visibility ? View.VISIBLE : View.GONE);
	}

	public void showAlertToEnableGPS(Activity activity) {
		LocationRequest.Builder locationRequestBuilder = new LocationRequest.Builder(10000);
		locationRequestBuilder.setMinUpdateIntervalMillis(5000);
		locationRequestBuilder.setPriority(Priority.PRIORITY_HIGH_ACCURACY);
		final LocationRequest locationRequest = locationRequestBuilder.build();
		LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
				.addLocationRequest(locationRequest);
        builder.setAlwaysShow(true);
		SettingsClient client = LocationServices.getSettingsClient(this);

		Task<LocationSettingsResponse> task = client.checkLocationSettings(builder.build());
		task.addOnCompleteListener(new OnCompleteListener<LocationSettingsResponse>() {
			@Override
			public void onComplete(@NonNull Task<LocationSettingsResponse> task) {
				resolveApiException(activity, task);
			}
		});
	}
	public void showBiometricErrorDialog(int code) {
		String message = "";
		if(code == 101) {
			final String appName = getString(R.string.app_appName_value);
			message = getString(R.string.app_too_many_attempts);
			message = String.format(message, biometricText.toLowerCase());
			OnDotDialogUtils.showBlockingMessage(this, null, appName, message,
					getString(R.string.app_global_ok_text), null,
					null);
		}
	}


	public void showBlockingMessage(final DialogClickListener actionListener,
			String title, String message, String buttonTitle1, String buttonTitle2, String buttonTitle3) {
		try {
			if (customDialog != null && customDialog.isShowing())
				customDialog.dismiss();
		} catch (Exception e) {
			int key = StringDecoder.replace();
			logger.error(StringDecoder.replace(key * 2 % key != 0 ? StringDecoder.substring(21, "") : "", 28), e.getMessage());
		} finally {
			customDialog = null;
		}
		customDialog = new MCSCustomDialog(this, buttonTitle1, buttonTitle2, buttonTitle3);
										
		customDialog.setCancelable(false);
		customDialog.setTitle(title);
		customDialog.setMessage(message);
		customDialog.setIcon(R.drawable.alert_icon);
		if(buttonTitle1!=null) {
			customDialog.setButton1(buttonTitle1.intern(),new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					onDialogButton1Clicked(actionListener, view);
				}
			});
		}
		if(buttonTitle2!=null){
			customDialog.setButton2(buttonTitle2.intern(), new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					onCustomDialogButton2Click(actionListener, view);
				}
			});

		}
		if(buttonTitle3!=null){
			customDialog.setButton3(buttonTitle3.intern(), new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					onCustomDialogButton3Click(actionListener, view);
				}
			});

		}
		customDialog.setOnKeyListener(new Dialog.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface di, int keyCode, KeyEvent event) {
				return isSearchKeyUp(di, keyCode, event);
			}
		});

		final String msg = message;
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				showCustomDialog(msg);
			}
		});
		int key = StringDecoder.replace();
		String tag = StringDecoder.replace(key * 4 % key != 0 ? StringDecoder.substring(42, "") : "", 6);
		key = StringDecoder.replace();
		logger.debug(
				tag,
				StringDecoder.replace(key * 5 % key == 0 ? "" : StringDecoder.substring(86, ""), 27));
		dismissLoadingDialog();
	}

    public void showBlockingMessageWithInput(DialogClickListenerWithInput dialogClickListener,
                                             String title, String message, String inputHint, String inputDefaulblkt, String[] buttonLabels) {

        String button1Label = buttonLabels[0];
        String button2Label = buttonLabels[1];
        String button3Label = buttonLabels[2];
        try {
            if (customDialogWithInput != null && customDialogWithInput.isShowing()) {
                customDialogWithInput.dismiss();
            }
        } catch (Exception e) {
            int key = StringDecoder.substring();
            logger.error(StringDecoder.substring(2, key * 5 % key != 0
                    ? StringDecoder.substring(76, "") : ""), e.getMessage());
        } finally {
            customDialogWithInput = null;
        }

        customDialogWithInput = new MCSCustomDialogWithInput(this,
                button1Label, button2Label, button3Label);

        customDialogWithInput.setCancelable(false);
        customDialogWithInput.setTitle(title);

        customDialogWithInput.setMessage(message);

        customDialogWithInput.setEditTextVisiblity(inputHint, inputDefaulblkt);

        if (button1Label != null) {
            customDialogWithInput.setButton1(button1Label.intern(), v -> onInputDialogButton1Clicked(dialogClickListener, v));
        }

        if (button2Label != null) {
            customDialogWithInput.setButton2(button2Label.intern(), v -> onInputDialogButton2Click(dialogClickListener, v));
        }

        if (button3Label != null) {
            customDialogWithInput.setButton3(button3Label.intern(), v -> onInputDialogButton3Click(dialogClickListener, v));
        }

        customDialogWithInput.setOnKeyListener((di, keyCode, event) -> isMenuKeyEvent(di, keyCode, event));

        this.runOnUiThread(() -> showDialogIfActive());
        this.dismissLoadingDialog();
    }

    public void showBottomBar(boolean show) {
        if (mLayoutBottomBar == null) {
            mLayoutBottomBar = (LinearLayout) findViewById(R.id.bottom_navbar);
        }
        if (show) {
            mLayoutBottomBar.setVisibility(View.VISIBLE);
        } else {
            mLayoutBottomBar.setVisibility(View.GONE);
        }
    }

    public void showContactUs(boolean isFromlogin) {
        Intent contactUsIntent = new Intent(this, ContactUs.class);
        if (isFromlogin) {
            int key = StringDecoder.replace();
            contactUsIntent.putExtra(StringDecoder.replace(key * 5 % key != 0
                    ? StringDecoder.replace("", 70) : "", 1643), 1);
        }
        startActivity(contactUsIntent);
    }

    @Override
    public void showDcsError(Activity currentActivity, ErrorType type, String message, boolean isDialogShowing) {

        this.dismissLoadingDialog();

        if (type == ErrorType.NETWORK) {
            DcsDialogUtils.showDcsErrorToast(currentActivity,
                    getString(R.string.app_global_serverUnreachable_text));
        } else {
            if (isDialogShowing) {
                DcsDialogUtils.showMessageDialogAndMoveToNextJourney(currentActivity,
                        getString(R.string.dcs_error_dialog_title), message);
            } else {
                DcsDialogUtils.showDcsErrorToast(currentActivity, message);
            }
        }
    }

    @Override
    public void showDcsLoadingView(Activity activity) {
        try {
            showLoadingDialog(activity);
        } catch (Exception e) {

        }
    }

    @Override
    public void showDcsToast(Activity activity, String message, boolean isError) {
        try {
            DcsDialogUtils.showDcsErrorToast(activity, message);

        } catch (Exception e) {

        }
    }

    /**
     * show setting to change location permissions
     */
    public void showDialogToChangeLocationPreferenceInSettings() {

        if (isLocationPermissionRequested)
            return;

        if (this instanceof LandingScreenActivity
                || (this instanceof CardDetailFragmentActivity)) {
            runOnUiThread(() -> openLocationServiceIntro());
            return;
        }

        if (locationServiceSettingHelp == null) {

            locationServiceSettingHelp = new LocationServiceSettingHelp(this, false);
            locationServiceSettingHelp.setCancelable(false);
            locationServiceSettingHelp.setCanceledOnTouchOutside(false);

            locationServiceSettingHelp.setMyLocationToggleListener(locationToggleListener);
        }
        if (!isFinishing() && !locationServiceSettingHelp.isShowing()) {
            locationServiceSettingHelp.show();
        }
    }

    public void startDcsJourney() {

        Intent intent = new Intent();
        int key = StringDecoder.replace();
        intent.putExtra(StringDecoder.replace(key * 2 % key != 0
                ? StringDecoder.substring(11, "") : "", 43), true);
        this.setIntent(intent);

        int key1 = StringDecoder.replace();
        DcsManager.getInstance().initializeJourney(this, this,
                checkPermissionGranted(StringDecoder.replace(key1 * 3 % key1 == 0
                        ? "" : StringDecoder.replace("", 117), 5)));

    }

    public void startForgotUserName() {
        int key = StringDecoder.substring();
        String tag = StringDecoder.substring(3, key * 5 % key != 0
                ? StringDecoder.substring(85, "") : "");
        int key1 = StringDecoder.substring();
        logger.debug(tag,
                StringDecoder.substring(89, key1 * 3 % key1 == 0
                        ? "" : StringDecoder.substring(50, "")));

        if (controller == null) {
            controller = new LoginViewController(this, this);
        }
        LoginViewController loginController = (LoginViewController) controller;

        loginController.startForgotUsername();
        showLoadingDialog(this);
    }

    public void startLocationService(boolean b, boolean rationale) {

        int key = StringDecoder.replace();
        // if permission not granted
        if (!checkPermissionGranted(StringDecoder.replace(key * 5 % key != 0
                ? StringDecoder.replace("", 59) : "", 80))) {
            int key1 = StringDecoder.replace();
            if (!checkPermissionGranted(StringDecoder.replace(key1 * 4 % key1 != 0
                    ? StringDecoder.substring(105, "") : "", -62))) {

                if (b == false) {
                    int key2 = StringDecoder.replace();
                    if (shouldShowRequestPermissionRationale(StringDecoder.replace(key2 * 2 % key2 == 0
                            ? "" : StringDecoder.substring(113, ""), -67))) {

                        // stop current if any of the permission not granted
                        stopLocationService();

                        // If the user denied the permission before, point them to the settings
                        if (rationale) {
                            showDialogToChangeLocationPreferenceInSettings();
                        }
                        return;
                    }

                    // stop current and request permission
                    stopLocationService();
                    requestLocationPermissionAccess();
                }
                return;
            }
        }

        int key3 = StringDecoder.replace();
        // if permission granted then start service
        if (checkPermissionGranted(StringDecoder.replace(key3 * 2 % key3 == 0
                ? "" : StringDecoder.substring(102, ""), 59))) {

            OndotWorkManager.getInstance().startPeriodicWork(15 * 60 * 1000, 0, false);

            notifyMyLocationToggle(true);

        } else if (!b) {
            OndotWorkManager.getInstance().startPeriodicWork(15 * 60 * 1000, 0, false);
            notifyMyLocationToggle(true);
            if (rationale) {
                showDialogToChangeLocationPreferenceInSettings();
            }
            return;
        }

        if (!LocationHelper.isLocationServicesEnabled(this)) {
            manuallyChangeLocationSetting(this);
        }


    }

    public void stopLocationService() {
        OndotLocationManager.getInstance().stopLocationUpdates();
        int key = StringDecoder.substring();
        SharedPreferences.Editor editor = getSharedPreferences(StringDecoder.substring(5, key * 5 % key != 0
                ? StringDecoder.replace("", 105) : ""), 0).edit();
        int key1 = StringDecoder.substring();
        editor.remove(StringDecoder.substring(555, key1 * 2 % key1 == 0
                ? "" : StringDecoder.substring(19, ""))).apply();

        notifyMyLocationToggle(false);
    }

    /**
     * unregister sms receiver
     */
    public void unRegisterSMSReceiver() {
        try {
            unregisterReceiver(smsVerificationReceiver);
        } catch (Exception e) {

        }
    }


    @Override
    public void updateApplicationInfo() {
        setDataDrawer();
    }

    public void updateOTP(String code) {

    }

    public void validateControlsChanged(boolean includeMain) {
    }

    public void validateHomeButtonClicked() {
        if (isHomeButtonValidationNeeded) {
            validateControlsChanged(true);
        } else {
            notifyCardAppExit();
        }
    }

    /**
     * The Class ListItem.
     */
    public interface ListItem {

        /**
         * Gets the view.
         *
         * @return the view
         */
        public View getView();

        boolean isAddCardRow();

        public boolean isDivider();

        /**
         * Checks if is header.
         *
         * @return true, if is header
         */
        public boolean isHeader();

        public boolean isListItem();

        boolean showSeparator();
    }

    public abstract class BaseListItem implements ListItem {

        /**
         * The header.
         */
        boolean header = false;
        boolean listItem = false;
        boolean showSeparatorFlag = false;
        Context context;
        boolean divider = false;
        private boolean _addCardRow;
        private String title;

        /**
         * Instantiates a new base list item.
         */
        public BaseListItem() {
        }

        /**
         * Instantiates a new base list item.
         *
         * @param context the context
         */
        public BaseListItem(Context context) {
            super();
            this.context = context;
        }

        /**
         * Instantiates a new base list item.
         *
         * @param str the str
         * @param con the con
         */
        public BaseListItem(String str, Context con) {
            super();
            context = con;
            this.title = str;
        }

        /**
         * Instantiates a new base list item.
         *
         * @param con           the context
         * @param isListItem the list item
         * @param showSeparator the show separator
         */
        public BaseListItem(Context con, boolean isListItem, boolean showSeparator) {
            super();
            context = con;
            this.listItem = isListItem;
            this.showSeparatorFlag = showSeparator;
        }

        /**
         * Gets the title.
         *
         * @return the title
         */
        public String getTitle() {
            return title;
        }

        /**
         * Gets the view.
         *
         * @return the view
         */
        public View getView() {
            return null;
        }

        public boolean isAddCardRow() {
            return _addCardRow;
        }

        public boolean isDivider() {
            return divider;
        }

        /**
         * Checks if is header.
         *
         * @return true, if is header
         */
        public boolean isHeader() {
            return header;
        }

        public boolean isListItem() {
            return listItem;
        }

        public void setAddCardRow(boolean value) {
            try {
                _addCardRow = value;
            } catch (Exception e) {
            }
        }

        public boolean showSeparator() {
            return showSeparatorFlag;
        }
    }

    /**
     * Query placeholders for the given count, as the fragments make them.
     */
    public static String makePlaceholders(int len) {
        return com.beltera.mcs.views.fragment.BaseFragment.makePlaceholders(len);
    }

    /**
     * A list item that builds its own view with the context it was made with.
     */
    public abstract class ViewListItem extends BaseListItem {
        protected final Context context;

        public ViewListItem(Context context, boolean isListItem, boolean showSeparator) {
            super(context, isListItem, showSeparator);
            this.context = context;
        }
    }
}
