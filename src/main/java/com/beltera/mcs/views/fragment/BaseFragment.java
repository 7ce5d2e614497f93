package com.beltera.mcs.views.fragment;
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
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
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
import com.beltera.mcs.push.PushNotificationDialogButtonListener;
import com.beltera.mcs.utils.OnDotDialogUtils;
import com.beltera.mcs.utils.Res;
import com.beltera.mcs.utils.StartActivityForResultWrapper;
import com.beltera.mcs.views.BaseActivity;
import com.beltera.mcs.views.LandingPageActivity;
import com.beltera.mcs.views.LocationServiceIntroductionHelp;
import com.beltera.mcs.views.LocationServiceSettingHelp;
import com.beltera.mcs.views.dynamiclink.uicomponent.DynamicLinkListener;
import com.beltera.mcs.views.dynamiclink.uicomponent.DynamicLinkWebViewLaunchListener;
import com.beltera.mcs.widgets.MCSCustomDialog;
import com.beltera.mcs.widgets.MCSCustomDialogWithInput;
import util.StringHelper;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import com.beltera.mcs.http.OndotAuthObject;
import com.beltera.mcs.interfaces.DialogClickListenerWithInput;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.push.model.InAppNotificationData;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.views.AppInfo;
import com.beltera.mcs.views.AppTourActivity;
import com.beltera.mcs.views.LoginActivity;
import com.beltera.mcs.views.PasscodeActivity;
import com.beltera.mcs.views.UserGuideVideoPlay;
import com.beltera.mcs.views.account.AccountDisabledActivity;
import com.beltera.mcs.views.dynamiclink.DynamicLink;
import com.beltera.mcs.views.dynamiclink.DynamicLinkManager;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.view.KeyEvent;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.tasks.Task;
import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.model.PushActionHandler;
import com.beltera.mcs.utils.LocationHelper;
import com.beltera.mcs.utils.OnDotCryptoUtils;
import com.beltera.mcs.utils.SystemConfig;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import android.app.Application;
import androidx.activity.result.ActivityResult;
import com.beltera.mcs.api.MCSApiHandler;
import com.beltera.mcs.api.WorkFlowApiClientHandler;
import com.beltera.mcs.assets.AssetsInstanceImpl;
import com.beltera.mcs.assets.AssetsSingleton;
import com.beltera.mcs.dynamicworkflow.core.WorkFlowInteractor;
import com.beltera.mcs.dynamicworkflow.core.WorkFlowUpdateListener;
import com.beltera.mcs.dynamicworkflow.core.model.WorkFlowConfig;
import com.beltera.mcs.model.FraudAlert;
import com.beltera.mcs.model.FraudAlertPopUpMessage;
import com.beltera.mcs.model.paymentpayoff.PaymentProfileModel;
import com.beltera.mcs.sdk.internal.CardAppDeploymentConfigManager;
import com.beltera.mcs.views.MessagesActivity;
import com.beltera.mcs.views.dynamiclink.CardHubWebViewActivity;
import com.beltera.mcs.views.dynamiclink.DynamicLinkDetailWebView;
import com.beltera.mcs.views.dynamiclink.DynamicLinkLogger;
import com.beltera.mcs.views.dynamiclink.DynamicLinkPageGroup;
import com.beltera.mcs.views.dynamiclink.uicomponent.DynamicLinkAPIActionListener;
import com.beltera.mcs.views.fraudalert.FraudAlertStatusActivity;
import java.util.List;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.inputmethod.InputMethodManager;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.google.android.gms.common.api.Status;
import com.beltera.mcs.sdk.CardAppSDK;
import com.beltera.mcs.sdk.internal.CardAppSessionHelper;
import android.os.BaseBundle;
import com.beltera.mcs.constants.MCSConstants;
import com.beltera.mcs.exception.OndotRuntimeException;
import com.beltera.mcs.model.PushNavHander;
import com.beltera.mcs.service.MCSAppService;
import android.content.pm.PackageManager;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.ListView;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import com.beltera.mcs.database.DBHandler;
import com.beltera.mcs.database.OndotTables;
import com.beltera.mcs.utils.AppLocationOnBoardingHandler;
import com.beltera.mcs.widgets.InstantAutoComplete;
import com.beltera.mcs.widgets.PasswordEditText;
import android.graphics.Rect;
import android.view.accessibility.AccessibilityEvent;
import androidx.core.view.GravityCompat;
import com.beltera.mcs.utils.ApiBitmapUtils;
import net.zetetic.database.sqlcipher.SQLiteDatabase;
import android.graphics.Bitmap;
import android.widget.ToggleButton;
import com.beltera.mcs.sdk.internal.CardAppServerConfigManager;
import com.beltera.mcs.utils.OnDotFileSystemUtils;
import com.beltera.mcs.views.dynamiclink.DynamicLinkListCompleteListener;
import java.util.Collections;
import android.content.ContentResolver;
import com.beltera.mcs.database.PasscodeProvider;
import com.beltera.mcs.dcs.cardissuance.controller.DcsServicesUtilsController;
import com.beltera.mcs.dcs.cardissuance.manager.DcsManager;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.DcsServicesCallBack;
import com.beltera.mcs.utils.OnDotApiUtils;
import android.widget.ImageView;
import com.beltera.mcs.controller.CardsViewController;
import com.beltera.mcs.spendinsights.view.LandingScreenActivity;
import com.beltera.mcs.views.dynamiclink.DynamicLinkAction;
import com.beltera.mcs.views.dynamiclink.DynamicLinkShowDialog;
import java.util.Iterator;
import android.content.ActivityNotFoundException;
import com.beltera.mcs.sdk.internal.utils.ProcessorMigrationUtility;
import com.beltera.mcs.views.dynamiclink.WebViewLoadHelper;
import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.MenuItem;
import androidx.appcompat.app.AppCompatDelegate;
import com.beltera.mcs.utils.DeviceUtils;
import com.beltera.mcs.views.CardDetailFragmentActivity;
import com.beltera.mcs.views.HomeCountryEditActivity;
import android.view.Gravity;
import com.beltera.mcs.controller.AccountManageViewController;
import com.beltera.mcs.controller.AccountsViewController;
import com.beltera.mcs.dcs.cardissuance.manager.DcsJourneyFlowManager;
import com.beltera.mcs.views.LoginFingerprint;
import com.beltera.mcs.views.appraterpompt.AppRatingPromptHandler;
import com.beltera.mcs.views.cards.UnmanagedCardsInfoActivity;
import com.beltera.mcs.views.clicktocall.ClickToCallManager;
import com.beltera.mcs.views.AccountManagement;
import com.beltera.mcs.views.AppHelpMenuActivity;
import com.beltera.mcs.views.AppSettingsActivity;
import com.beltera.mcs.views.ContactUs;
import com.beltera.mcs.views.DepositCheckRecentList;
import com.beltera.mcs.views.TransactionActivity;
import com.beltera.mcs.views.WebViewActivity;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.beltera.mcs.controller.MessageViewController;
import com.beltera.mcs.controller.TransactionDetailsViewController;
import com.beltera.mcs.sdk.internal.utils.LocalBroadcastUtils;
import com.beltera.mcs.spendinsights.controller.MySpendController;
import com.beltera.mcs.spendinsights.model.MonthlyInsight;
import com.beltera.mcs.spendinsights.utils.MySpendUtility;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.Menu;
import androidx.core.view.MenuItemCompat;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.SettingsClient;
import com.beltera.mcs.bronco.BroncoManager;
import com.beltera.mcs.model.Tip;
import com.beltera.mcs.views.TellMeMore;
import java.util.Arrays;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.google.android.gms.common.GoogleApiAvailability;
import com.beltera.mcs.controller.LoginViewController;
import com.beltera.mcs.dcs.api.ErrorType;
import com.beltera.mcs.dcs.cardissuance.views.utils.DcsDialogUtils;
import com.beltera.mcs.location.workmanager.OndotLocationManager;
import com.beltera.mcs.location.workmanager.OndotWorkManager;

/**
 * This Fragment class act as the super class for all the fragments
 * Base class for the application's fragments.
 */
public abstract class BaseFragment extends Fragment implements
	LoaderManager.LoaderCallbacks, UserInterfaceDelegate,
		NavigationView.OnNavigationItemSelectedListener, DcsJourneyFlowCallBack,
		StartActivityForResultWrapper.ActivityResultListener {

	private static final String TAG = "";

	public final static int SUCCESS = 100;
	public final static int FAILED = 101;
	public final static int REQUEST_PERMISSION_ACCESS_ON_APP_LAUNCH = 1112, REQUEST_PERMISSION_ACCESS = 1111;
	public final static int REQUEST_PERMISSION_ACCESS_CAMERA = 1113,REQUEST_PERMISSION_ACCESS_READ_PHONE_STATE = 1114;

	public final static int RESULT_CODE_PRIMARY_DEVICE = 10101;
	protected final static int REQUEST_CHECK_SETTINGS = 01;
	protected static final int RECEIVER_FLAG_NOT_EXPORTED = 4;
	public final static int FINISH_CHANGE_PWD = 1020;

	LocationServiceSettingHelp locationServiceSettingHelp;

	protected boolean isErrorDialogShown = false;

    /**
     * Controller associated to this view
     */
    protected BaseViewController controller;
	protected LandingPageViewController landingPageController;
	protected boolean isGetMessage = false;
	protected boolean isStopped = false;
	protected boolean isEmulator;
	protected boolean isRootedDevice;
	MCSCustomDialog blockingMsgDialog;
	MCSCustomDialogWithInput blockingMsgDialogWithInput;
	private Dialog loadingSpinnerDialog;
	protected boolean fingerPrintScannerAuth = false;
	protected boolean isFromHome = false;
	protected boolean apiCalledForCardStatus = false;
	protected boolean isRegistrationProcessCompleted;
	protected boolean isSSODataLoading;
	protected boolean isActivityRestart = false;
	boolean isRestart;
	protected boolean appForLowerVersionServer = false;
	boolean isAppVerifyEnabled = true;
	private BiometricAuthenticator cardAppBiometricManager;
	protected boolean isOTPUpdated;
	protected boolean isLaunchFromFraudAlertPush = false;

	private boolean isOtherAppLaunched = false;
	protected boolean isHomeButtonValidationNeeded = false;

	/**
	 *  Navigation drawer
	 */
	protected DrawerLayout drawer;

	private NavigationView navigationView;
	TextView txtMenuAppVersion;
	protected boolean menuSupported;

	protected OnLocationMenuSelectedListener menuOpenedFromRegion;

	private static final String IS_RESTART = "";
	private static final String OTP_REGEX = "";
	private static final String OTP_PARSE = "";

	//ActivityResult
	private StartActivityForResultWrapper startActivityForResultWrapper;
	//location related
	Intent mLocationServiceIntent;

	protected Resources resources;
	private Res res;

	private BroadcastReceiver notificationBroadcastReciever;
	private BroadcastReceiver notificationResBroadcastReciever;
	private BroadcastReceiver invalidSessionBroadcastReciever;

	private BroadcastReceiver systemMessageBroadcastReceiver;
	private BroadcastReceiver deprecatedApiBroadcastReceiver;

	private BroadcastReceiver closeCardAppBroadcastReceiver;

	private BroadcastReceiver invalidMfaLoginAttemptBroadcastReceiver;

	/**
	 * Touch listener
	 */
	private OnTouchOutsideViewListener mOnTouchOutsideViewListener;
	private View mTouchOutsideView;
	protected boolean callCardDynamicLink = true;

	private Intent openApp;

	private View rootView;
	public boolean dynamicLinkLoaderInProgress = false;
	private View.OnClickListener bottomBarItemClickListener;
	boolean isOtherTransaction = false;
	protected String biometricText;
	boolean isLogoutByCancel = false;

	DialogClickListener rootedDeviceDialogClick = new DialogClickListener() {
		@Override
		public void onButton1Click() {
			try {
				if (getActivity() instanceof LandingPageActivity) {
					getActivity().finish();
				} else {
					BaseFragment.this.handleLogout(false, false, null, null);
				}
			}catch (Exception fe){}
		}
	};

	DialogClickListener emulatorDialogClick = new DialogClickListener() {
		@Override
		public void onButton1Click() {
			try {
				if (getActivity() instanceof LandingPageActivity) {
					getActivity().finish();
				} else {
					BaseFragment.this.handleLogout(false, false, null, null);
				}
			}catch (Exception fe){}
		}

	};

	View toastView = null;
	boolean isAddCardClicked;
	boolean isAddedCard;
	boolean hasCard = false;

	private boolean isSettingChange;
	protected static final int LOCATION_SERVICE_HELP = 1098;

	private MyLocationToggleListener myLocationToggleListener;
    protected boolean isLandingPageStart = false;

	private CompoundButton compoundView;
	DialogInterface.OnCancelListener onCancelProviderDlg, onCancelGooglePlayServiceDlg;

	protected MCSLogger logger = new MCSLogger();

	protected String savedAPIVersion = "";
	PushNotificationDialogButtonListener dialogButtonListener;
	BroadcastReceiver internetConnection;

	protected static View.OnTouchListener editBoxTouchListener = (view, motionEvent) -> onEditBoxTouch(view, motionEvent);
	private static final int SMS_CONSENT_REQUEST = 2;

	protected final BroadcastReceiver smsVerificationReceiver;
	static View.OnLongClickListener disablePassword = view -> consumeLongClick(view);
	private final ActivityResultLauncher<Intent> dynamicLinkWebViewResultLauncher;

	BroadcastReceiver dlPushReceiver;
	public DynamicLinkListener dynamicLinkListener;
	DynamicLinkWebViewLaunchListener dynamicLinkWebViewLaunchListener;
	protected boolean dlWebJourneyFromPushInProgress;

	protected static boolean appIsCompanionAppEnabled;

	@Override
	public void onLoadFinished(Loader loader, Object data) {
		try{
		onLoadFinished((Loader<Cursor>) loader, (Cursor) data);
		}catch (Exception fe){}
	}

	private void showBlockingMsgDialogWithInput() {
		if(!getActivity().isFinishing()) {
			if (blockingMsgDialogWithInput != null) {
				blockingMsgDialogWithInput.show();
			}
		}
	}

	public void cancelAllNotification() {
		// service and preference names are stored encoded
		int serviceKey = StringDecoder.replace();
		NotificationManager notificationManager = (NotificationManager) getActivity().getSystemService(StringDecoder.replace(serviceKey * 3 % serviceKey != 0 ? StringDecoder.replace("", 23) : "", 5));
		notificationManager.cancelAll();
		int preferencesKey = StringDecoder.replace();
		getActivity().getSharedPreferences(StringDecoder.replace(preferencesKey * 2 % preferencesKey == 0 ? "" : StringDecoder.replace("", 93), 58), Context.MODE_PRIVATE).edit().clear().commit();
	}

	private static boolean onEditBoxTouch(View view, MotionEvent motionEvent){
		try{
		setCursorVisibility(view.getRootView(), true);
		}catch (Exception fe){}
		return false;
	}

	// consumes the long press
	private static boolean consumeLongClick(View view) {
		return true;
	}

	private void onProviderDialogCancel(DialogInterface dialog) {

		try {
			showToast(getResources().getString(R.string.msg_security_provider_not_uptodate), false);
		}catch (Exception fe){}
	 }

	public Intent registerReceiver(BroadcastReceiver receiver,
								   IntentFilter filter) {
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				return getActivity().registerReceiver(receiver, filter, RECEIVER_FLAG_NOT_EXPORTED);
			} else {
				return getActivity().registerReceiver(receiver, filter);
			}
		} catch (Exception e) {
			int tagKey = StringDecoder.substring();
			String tag = StringDecoder.substring(3, tagKey * 3 % tagKey != 0 ? StringDecoder.substring(91, "") : "");
			int messageKey = StringDecoder.substring();
			logger.error(tag, StringDecoder.substring(4, messageKey * 5 % messageKey != 0 ? StringDecoder.replace("", 121) : "") + e.getMessage());
		}
		return null;
	}

	private void showBlockingMessageWithContactUs(String blockingMsg) {

		String title = getString(R.string.app_appName_value);
		String btn1Title = getString(R.string.app_global_close_text);
		String btn2Title = getString(R.string.app_global_contactUs_text);

		OnDotDialogUtils.showBlockingMessage(getContext(), new DialogClickListener() {
			@Override
			public void onButton1Click() {
				try {
					showContactUs(true);
				}catch (Exception fe){}
			}

			@Override
			public void onButton2Click() {

			}

			@Override
			public void onButton3Click() {

			}
		}, title, (String)blockingMsg, btn2Title, btn1Title, null);
	}


	public void requestTitleBarFocus(long delay) {
		try {
			requestTitleBarFocus(delay, true);
		}catch (Exception fe){}
	}

	public void setTitleBar(boolean showBackButton, boolean showHamburgerButton, boolean showHomeButton, String title) {
		menuSupported = false;
		if(getActivity() instanceof BaseActivity) {
			((BaseActivity)getActivity()).setTitleBar(showBackButton, showHamburgerButton, showHomeButton, title);
		}
		if (showBackButton && showHamburgerButton){
			menuSupported = true;
		}
		updateTitleBarVisibility(0);
	}

	private void updateTitleBarVisibility(int i) {

	}

	private void launchLocationServiceIntroduction() {
		Intent edit = new Intent(getApplicationContext(), LocationServiceIntroductionHelp.class);
		if(Integer.parseInt("") == 0){
			getStartActivityForResultWrapper().launch(edit, LOCATION_SERVICE_HELP, this);
		}
	}

	public void showToast(String message, boolean hideKeyboard, boolean showAsDialog) {
		if (StringHelper.isNullOrEmpty(message))
			return;

		Context context = getContext();
		String featureName = getString(R.string.app_appName_value);

		int positiveButtonId = R.string.app_global_ok_text;
		int paid_listener = Integer.parseInt("");
		DialogClickListener dialogClickListener = null;
		if (paid_listener == 0) {
			dialogClickListener = new DialogClickListener() {
				@Override
				public void onButton1Click() {
					try {
						isErrorDialogShown = false;
					}catch (Exception fe){}
				}

				@Override
				public void onButton2Click() {
					try {
						isErrorDialogShown = false;
					}catch (Exception fe){}
				}

				@Override
				public void onButton3Click() {
					try {
						isErrorDialogShown = false;
					}catch (Exception fe){}
				}
			};
		}
		OnDotDialogUtils.showBlockingMessage(context, dialogClickListener, featureName, message,
				getString(positiveButtonId), null, null);
	}

 public void showLoadingDialog(Activity activity, String progessMessage, boolean fullscreen) {
	 if(activity != null && !activity.isFinishing()) {
		 try {
			 if (loadingSpinnerDialog != null && loadingSpinnerDialog.isShowing()) {
				 return;
			 }
		 } catch (Exception e) {
			 int tagKey = StringDecoder.substring();
			 logger.error(StringDecoder.substring(27, tagKey * 4 % tagKey == 0 ? "" : StringDecoder.replace("", 74)), e.getMessage());
		 }


		 loadingSpinnerDialog = new AppCompatDialog(activity);
		 loadingSpinnerDialog.setCancelable(false);
		 if (fullscreen) {
			 loadingSpinnerDialog.setContentView(R.layout.dialog_loading_full_screen);
			 loadingSpinnerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		 } else {
			 loadingSpinnerDialog.setContentView(R.layout.dialog_loading);
			 loadingSpinnerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		 }
		 ProgressBar progressBar = loadingSpinnerDialog.findViewById(R.id.progress_bar);
		 Drawable indeterminateDrawable = progressBar.getIndeterminateDrawable();
		if(Integer.parseInt("") == 0){
			indeterminateDrawable.setTint(ContextCompat.getColor(getContext(), R.color.color_primary_button_background));
		}
		 TextView tv_progress_message = loadingSpinnerDialog.findViewById(R.id.tv_progress_message);
		 tv_progress_message.setText(progessMessage);
		if(Integer.parseInt("") == 0){
			loadingSpinnerDialog.findViewById(R.id.tv_progress_message).setContentDescription(getString(R.string.app_dialog_loading_processing_link));
		}
		 loadingSpinnerDialog.show();
		 if (fullscreen) {
			 loadingSpinnerDialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		 }
	 }
 }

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

    private void onBottomBarItemClick(View v) {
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

    public void onLoadFinished(Loader<Cursor> cursorLoader, Cursor data) {
        if (data != null && !data.isClosed() && data.isAfterLast()) {
            data.moveToFirst();
            data.moveToPrevious();
        }
    }

    public void requestTitleBarFocus(long delayMs, boolean titleFocus) {
        final TitleFocusRunnable runnable = new TitleFocusRunnable(titleFocus);
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMs);
    }

    /**
     * To show Google Play Service Toast.
     *
     * @param dialogInterface The dialog interface.
     */
    private void onGooglePlayServiceDialogCancel(DialogInterface dialogInterface) {
        try {
            showToast(getResources().getString(R.string.msg_google_play_service_required), false);
        } catch (RuntimeException e) {
        }
    }

    /**
     * To launch Dynamic link.
     *
     * @param dynamicLink the Dynamic Link object.
     */
    private void launchDynamicLinkWebView(DynamicLink dynamicLink) {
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
    private void onPushNotificationDialogButtonClick(OnDotDialogUtils.DialogButtonType buttonType, InAppNotificationData inAppNotificationModelObj) {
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
            } catch (RuntimeException e) {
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
        } catch (RuntimeException e) {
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
                    } catch (RuntimeException ex) {
                    }
                }

                @Override
                public void onButton2Click() {
                    try {
                        startForgotUserName();
                        finish();
                    } catch (RuntimeException ex) {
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
        } catch (RuntimeException e) {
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
    //Builds the biometric confirmation text, adding the decrypted stored value when one is available
    private String getBiometricConfirmText() {
        Context context = MCSApplicationInstance.getInstance();
        int prefsKey = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        SharedPreferences sharedPreferences = context.getSharedPreferences(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(1935, prefsKey * 4 % prefsKey != 0 ? StringDecoder.replace("", 40) : ""), Context.MODE_PRIVATE);
        int tokenKey = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        String token = sharedPreferences.getString(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(999, tokenKey * 5 % tokenKey == 0 ? "" : StringDecoder.replace("", 106)), "");
        String decryptData = OnDotCryptoUtils.decryptData(null, token.trim(), MCSApplicationInstance.getInstance());
        if (!TextUtils.isEmpty(decryptData) && !isSettingChange) {
            if (getResources().getBoolean(R.bool.app_forLowerVersionServer_enabled)) {
                return String.format(getString(R.string.confirm_finger_print_no_user), biometricText);
            }
            return String.format(getString(R.string.confirm_finger_print), biometricText, decryptData);
        }
        return String.format(getString(R.string.confirm_finger_print_no_user), biometricText);
    }
    private void navigateToHome() {
        sendExitCardAppCallback();
    }

    private boolean isExpectedValue( String val1,int val6 ) {
        int valueKey = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        return val1.equalsIgnoreCase(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(1935, valueKey * 5 % valueKey == 0 ? "" : StringDecoder.replace("", 23))) && val6 == 0;
    }

    //On Clicking Button 2
    private void onBlockingDialogButton2Click(DialogClickListener listener, View view) {
        blockingMsgDialog.dismiss();
        if (listener != null && isAdded()) {
            listener.onButton2Click();
        }
    }

    //Shows the blocking dialog only while the activity is alive and the message is not empty
    private void showBlockingMessage2(String text) {
        if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
                if (blockingMsgDialog != null && text != null  && text.length() > 0) {
                    blockingMsgDialog.show();
                }
        }
    }

    //On Clicking Button 2
    private void onBlockingInputButton2Click(DialogClickListenerWithInput listener, View v) {
        blockingMsgDialogWithInput.dismiss();
        if (listener == null) return;
        listener.onButton2Click(blockingMsgDialogWithInput.getInputText());
    }

    private static boolean isSearchKeyEvent(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_SEARCH && event.getRepeatCount() == 0;
    }

    public void showLoadingDialog(Activity contextActivity) {
        try {
            showLoadingDialog(contextActivity, getString(R.string.app_dialog_loading_processing), false);
        } catch (Exception e) {
        }
    }

    //Opens the link's web view when it has a URL, otherwise invokes the SSL URL
    private void handleDynamicLink(DynamicLink dynamicLinkDetails) {
        try {
            if    (((dynamicLinkDetails.getLinkUrl() != null && !dynamicLinkDetails.getLinkUrl().isEmpty()))) {
                    dismissLoadingDialog();
                    launchDynamicLinkWebView(dynamicLinkDetails, dynamicLinkDetails.getLinkUrl());
            }
            else {
                    invokeSSLURL(dynamicLinkDetails);
            }
        } catch (Exception e){
        }
    }

    private void onCloseDrawerClicked(View view) {
        closeDrawer();
    }

    private HashMap getLastHashMapEntry(Map input) {
        HashMap last = null;
        try {
            int listKey = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            for (Object o : (ArrayList) input.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(92, listKey * 4 % listKey != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(36, "") : ""))) {
                last = (HashMap) o;
            }
        } catch (Exception ignore) {
            return null;
        }

        return last;
    }

    private void openDynamicLinkWebView(DynamicLink dynamicLinkDetails) {
        try {
            launchDynamicLinkWebView(dynamicLinkDetails, dynamicLinkDetails.getLinkUrl());
        } catch (Exception e) {
        }
    }

    private boolean isExpectedFlagValue( String val1,int val6 ) {
        try {
            int flagKey = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            return val1.equalsIgnoreCase(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(153, flagKey * 4 % flagKey == 0 ? "" : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(72, ""))) && val6 == 0;

        } catch (Exception ignore) {
            return false;
        }
    }

    //On return from background, shows the passcode page when required and calls the resume APIs
    private void onAppResumeFromBackground(){
        boolean shouldLaunchPasscodeOnAppResume = false;
        String storedPasscode = null;
        boolean shouldCallApisOnAppResume = false;
        try {
            if (LocationHelper.isApplicationLaunchesFromBackground(getContext())) {
                shouldCallApisOnAppResume = true;
                LocationHelper.setApplicationBackgroundFlag(getActivity(), false);
                if (getActivity() instanceof PasscodeActivity && ((PasscodeActivity) getActivity()).getMode() == 0) {
                    shouldLaunchPasscodeOnAppResume = false;
                } else {
                    shouldLaunchPasscodeOnAppResume = true;
                }
            }
        } catch (Exception e) {
            int tagKey = StringDecoder.replace();
            String tag = StringDecoder.replace(tagKey * 3 % tagKey != 0 ? StringDecoder.replace("", 44) : "", 665);
            int messageKey = StringDecoder.replace();
            String messagePrefix = messageKey * 3 % messageKey != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(68, "") : "";
            logger.debug(tag, StringDecoder.replace(messagePrefix, -77) + e.getMessage());
        }
        shouldLaunchPasscodeOnAppResume = ((getActivity() instanceof LandingPageActivity) && isLandingPageStart) ? false : shouldLaunchPasscodeOnAppResume;
        if (shouldLaunchPasscodeOnAppResume) {
            Cursor cursor = getPasscodeQueryCursor();

            if (cursor!=null) {
                while (cursor.moveToNext()) {
                    int columnKey = StringDecoder.replace();
                    storedPasscode  = cursor.getString(cursor.getColumnIndex(StringDecoder.replace(columnKey * 2 % columnKey == 0 ? "" : StringDecoder.replace("",64),82)));
                }

            }
            if (cursor != null) {
                cursor.close();
            }
            showPasscodeIfRequired(storedPasscode);
        }
        if (shouldCallApisOnAppResume) {
            callRequiredApisOnAppResumeFromBackground(true);
        }
    }

    //Shows passcode page if found
    private void showPasscodeIfRequired(String storedPasscode) {
        if (TextUtils.isEmpty(storedPasscode)) {
            if (PushActionHandler.getSharedInstance().isNavigatingViaPush()) {
                PushActionHandler.getSharedInstance().sendBroadCast(getContext());
            }
            return;
        }
        int passcodeKey = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        if ((com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(101, passcodeKey * 2 % passcodeKey != 0 ? StringDecoder.replace("", 32) : "").equalsIgnoreCase(storedPasscode)) && !OndotAuthObject.getOndotCookie(getContext()).equalsIgnoreCase("")) {
            SystemConfig config = SystemConfig.getSharedInstance(getApplicationContext());
            int featureKey = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            if (config.isFeatureEnable(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(819, featureKey * 2 % featureKey == 0 ? "" : StringDecoder.replace("", 36)))) {
                if (canShowPasscodePage()) {
                    Intent intent = new Intent(getApplicationContext(), PasscodeActivity.class);
                    if (!(getActivity() instanceof PasscodeActivity)) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    }
                    int extraKey = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                    intent.putExtra(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(3, extraKey * 4 % extraKey == 0 ? "" : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(35, "")), 0);
                    getStartActivityForResultWrapper().launch(intent, 1007, this);
                    return;
                }
            }

        }
        if (PushActionHandler.getSharedInstance().isNavigatingViaPush()) {
            PushActionHandler.getSharedInstance().sendBroadCast(getContext());
        }
    }

    //On Clicking Button 1 Click
    private void onBlockingDialogButton1Click(DialogClickListener listener, View view) {
            blockingMsgDialog.dismiss();
            if (listener != null && isAdded()) {
                listener.onButton1Click();
            }
    }

    private static boolean isSearchKeyPress(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_SEARCH && event.getRepeatCount() == 0;
    }
    private void onBlockingInputButton1Click(DialogClickListenerWithInput listener, View view) {
        try {
                if (TextUtils.isEmpty(blockingMsgDialogWithInput.getInputText())) {
                    blockingMsgDialogWithInput.setError();
                    return;
                }

                blockingMsgDialogWithInput.dismiss();
                if (listener != null) {
                    listener.onButton1Click(blockingMsgDialogWithInput.getInputText());
                }
        }
        catch (Exception e){
        }
    }

    private void resolveApiException(Activity activity, Task<?> task){
        try
        {
            task.getResult(ApiException.class);
        }
        catch (ApiException exception){
            if (exception.getStatusCode() == LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
                ResolvableApiException resolvable =  (ResolvableApiException) exception;
                try {
                    resolvable.startResolutionForResult(
                            activity,
                            1);
                } catch (IntentSender.SendIntentException exc) {
                    int tagKey = StringDecoder.replace();
                    logger.error(StringDecoder.replace(tagKey * 2 % tagKey != 0 ? StringDecoder.replace("",61) : "", 4),exc.getMessage());
                }
            }
        }
    }

    private int calculateInSampleSize(BitmapFactory.Options options,
                                            float reqWidth, float reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / inSampleSize) >= reqHeight
                    && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    private File getHashedCacheFile( File cacheDir, String url) {
        if (cacheDir != null && url != null) {
            try {
                return new File(cacheDir, String.valueOf(url.hashCode()));
            } catch (Exception ignore) {
                return null;
            }
        }
        return null;
    }

    private void showUnreadFraudAlerts(List<FraudAlert> accountFraudAlerts, WorkFlowUpdateListener listener) {
        boolean showDetail = false;
        int unreadFraudAlerts = 0;
        FraudAlert fraudAlertData = null;
        for (FraudAlert fraudAlert : accountFraudAlerts) {
            if (!fraudAlert.isRead()) {
                unreadFraudAlerts++;
                fraudAlertData = fraudAlert;
            }
        }

        int parsed = Integer.parseInt("");
        int messageState = 11;
        int initState;
        String checkValue;
        String title;
        if (parsed != 0) {
            initState = 14;
            checkValue = "";
            title = null;
        } else {
            checkValue = "";
            initState = 11;
            title = "";
        }
        String message;
        if (initState != 0) {
            checkValue = "";
            message = "";
        } else {
            message = null;
        }
        Fragment owner;
        int cancelTextId;
        String positiveButton;
        if (Integer.parseInt(checkValue) != 0) {
            owner = null;
            positiveButton = null;
            cancelTextId = 1;
        } else {
            cancelTextId = R.string.app_global_cancel_text;
            owner = this;
            positiveButton = "";
        }
        String negativeButton = owner.getString(cancelTextId);

        if (fraudAlertData != null && unreadFraudAlerts == 1) {
            FraudAlertPopUpMessage popUpMessage = fraudAlertData.getFraudAlertPopUpMessage();
            String popUpCheck;
            int popUpState;
            if (Integer.parseInt("") != 0) {
                popUpCheck = "";
                popUpState = 15;
                title = null;
            } else {
                title = popUpMessage.getTitle();
                popUpMessage = fraudAlertData.getFraudAlertPopUpMessage();
                popUpState = 8;
                popUpCheck = "";
            }
            Fragment popUpOwner;
            if (popUpState != 0) {
                message = popUpMessage.getBody();
                popUpCheck = "";
                popUpOwner = this;
            } else {
                message = null;
                popUpOwner = null;
            }
            positiveButton = Integer.parseInt(popUpCheck) != 0 ? null
                    : popUpOwner.getString(R.string.app_instant_view_authorize_button_text);
            if (!fraudAlertData.getFraudAlertPopUpMessage().isInitiateFlow()) {
                positiveButton = getString(R.string.app_global_ok_text);
                negativeButton = "";
            }
        } else if (unreadFraudAlerts >= 1) {
            int genTitleId = R.string.fraud_alert_gen_title;
            if (Integer.parseInt("") != 0) {
                title = null;
            } else {
                title = getString(genTitleId);
                messageState = 13;
            }
            message = messageState != 0 ? getString(R.string.fraud_alert_gen_message) : null;
            positiveButton = getString(R.string.view);
        }

        if (unreadFraudAlerts > 1) {
            showDetail = true;
        }
        DialogClickListener dialogClickListener;
        if (Integer.parseInt("") != 0) {
            dialogClickListener = null;
        } else {
            boolean finalShowDetail1 = showDetail;
            FraudAlert finalFraudAlertData = fraudAlertData;
            dialogClickListener = new DialogClickListener() {

                @Override
                public void onButton1Click() {
                    if (finalShowDetail1) {
                        Intent accountAlerts = new Intent(BaseFragment.this.getContext(), MessagesActivity.class);
                        if (finalFraudAlertData != null) {
                            int extraKey = StringDecoder.replace();
                            accountAlerts.putExtra(StringDecoder.replace(extraKey * 5 % extraKey != 0
                                    ? StringDecoder.substring(81, "")
                                    : "", -53), finalFraudAlertData.getCardReferenceId());
                        }
                        BaseFragment.this.startActivity(accountAlerts);
                    } else {
                        FraudAlert selectedAlert = finalFraudAlertData;
                        if (selectedAlert != null && selectedAlert.getFraudAlertPopUpMessage().isInitiateFlow()) {
                            BaseFragment fragment = BaseFragment.this;
                            int idState;
                            int referenceId;
                            if (Integer.parseInt("") != 0) {
                                idState = 5;
                                referenceId = 1;
                            } else {
                                referenceId = finalFraudAlertData.getFraudAlertReferenceId();
                                idState = 3;
                            }
                            String fraudAlertId;
                            FraudAlert cardAlert;
                            if (idState != 0) {
                                fraudAlertId = String.valueOf(referenceId);
                                cardAlert = finalFraudAlertData;
                            } else {
                                fraudAlertId = null;
                                cardAlert = null;
                            }
                            BaseFragment.initiateFraudAlertWorkFlow(fragment, fraudAlertId,
                                    String.valueOf(cardAlert.getCardReferenceId()), listener);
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
        }

        if (unreadFraudAlerts >= 1) {
            showBlockingMessage(dialogClickListener,
                    title,
                    message,
                    positiveButton,
                    negativeButton, null);
            markFraudAlertsAsRead(accountFraudAlerts);
        }

    }

    private void markFraudAlertsAsRead(List<FraudAlert> accountFraudAlerts) {
        try {
            List<Integer> fraudAlertReferenceIds = new ArrayList<>();
            for (FraudAlert fraudAlert : accountFraudAlerts) {
                if (!fraudAlert.isRead()) {
                    fraudAlertReferenceIds.add(fraudAlert.getFraudAlertReferenceId());
                }
            }
            Map<String, Object> body = new HashMap<>();
            int readKey = StringDecoder.replace();
            body.put(StringDecoder.replace(readKey * 5 % readKey == 0 ? ""
                    : StringDecoder.substring(102, ""), 2013), true);
            int idsKey = StringDecoder.replace();
            body.put(StringDecoder.replace(idsKey * 2 % idsKey != 0
                    ? StringDecoder.substring(21, "")
                    : "", 114), fraudAlertReferenceIds);
            int requestState;
            BaseViewController viewController;
            if (Integer.parseInt("") != 0) {
                requestState = 11;
                viewController = null;
            } else {
                viewController = this.controller;
                requestState = 5;
            }
            int requestKey;
            if (requestState != 0) {
                requestKey = StringDecoder.replace();
            } else {
                requestKey = 1;
            }
            viewController.requestData(StringDecoder.replace(requestKey * 3 % requestKey != 0
                    ? StringDecoder.replace("", 18) : "", 73), body);

        } catch (RuntimeException e) {
        }
    }

    private void startFraudAlertWorkFlow(String fraudAlertId, String cardId, WorkFlowUpdateListener listener) {
        if (WorkFlowInteractor.hasWorkFlowStarted()) {
            WorkFlowInteractor.clearInstance();
        }
        HashMap<String, Object> additionParamMap = new HashMap<>();
        int paramKey = StringDecoder.replace();
        additionParamMap.put(StringDecoder.replace(paramKey * 2 % paramKey == 0 ? ""
                : StringDecoder.substring(80, ""), 31), fraudAlertId);
        String finalCheck = "";
        int parsed = Integer.parseInt("");
        int buildState = 8;
        int initState = 11;
        int contextState;
        Context context;
        if (parsed != 0) {
            contextState = 11;
            context = null;
        } else {
            context = getContext();
            contextState = 8;
        }
        int groupIdRes = 1;
        WorkFlowConfig.ModuleId moduleIdStep;
        int moduleKey;
        if (contextState != 0) {
            moduleIdStep = WorkFlowConfig.builder(context);
            moduleKey = StringDecoder.replace();
        } else {
            moduleIdStep = null;
            moduleKey = 1;
        }
        String moduleId;
        if (moduleKey * 5 % moduleKey != 0) {
            moduleId = StringDecoder.replace("", 29);
        } else {
            moduleId = "";
        }
        int parsedModule = Integer.parseInt("");
        int opState = 13;
        int moduleState;
        if (parsedModule != 0) {
            moduleState = 13;
        } else {
            moduleId = StringDecoder.replace(moduleId, -47);
            moduleState = 3;
        }
        WorkFlowConfig.OpId opIdStep;
        int opKey;
        if (moduleState != 0) {
            opIdStep = moduleIdStep.moduleId(moduleId);
            opKey = StringDecoder.replace();
        } else {
            opIdStep = null;
            opKey = 1;
        }
        String opId;
        if (opKey * 5 % opKey == 0) {
            opId = "";
        } else {
            opId = StringDecoder.replace("", 20);
        }
        int parsedOp = Integer.parseInt("");
        String initCheck = "";
        String check;
        if (parsedOp != 0) {
            check = "";
            opState = 9;
        } else {
            opId = StringDecoder.replace(opId, -85);
            check = "";
        }
        WorkFlowConfig.GroupId groupIdStep;
        Fragment groupOwner;
        if (opState != 0) {
            groupIdStep = opIdStep.opId(opId);
            groupIdRes = R.string.app_default_group_id;
            groupOwner = this;
            check = "";
        } else {
            groupIdStep = null;
            groupOwner = null;
        }
        WorkFlowConfig.AppToken appTokenStep;
        CardAppDeploymentConfigManager configManager;
        int tokenState;
        if (Integer.parseInt(check) != 0) {
            appTokenStep = null;
            configManager = null;
            tokenState = 9;
        } else {
            appTokenStep = groupIdStep.groupId(groupOwner.getString(groupIdRes));
            configManager = CardAppDeploymentConfigManager.getInstance();
            tokenState = 7;
            check = "";
        }
        WorkFlowConfig.FiToken fiTokenStep;
        if (tokenState != 0) {
            fiTokenStep = appTokenStep.appToken(configManager.getCardAppDeploymentConfiguration().getAppToken());
            check = "";
        } else {
            fiTokenStep = null;
        }
        int fiState;
        String fiToken;
        if (Integer.parseInt(check) != 0) {
            fiState = 14;
            fiToken = null;
        } else {
            fiToken = CardAppDeploymentConfigManager.getInstance().getCardAppDeploymentConfiguration().getFiToken();
            check = "";
            fiState = 4;
        }
        WorkFlowConfig.Build configBuild;
        if (fiState != 0) {
            configBuild = fiTokenStep.fiToken(fiToken).resultPage(FraudAlertStatusActivity.class);
            check = "";
        } else {
            configBuild = null;
        }
        if (Integer.parseInt(check) != 0) {
            buildState = 9;
        } else {
            configBuild = configBuild.cardReferenceId(cardId).additionalParam(additionParamMap);
            check = "";
        }
        WorkFlowConfig config;
        Fragment appOwner;
        if (buildState != 0) {
            config = configBuild.build();
            check = "";
            appOwner = this;
        } else {
            appOwner = null;
            config = null;
        }
        Fragment activityOwner;
        Application application;
        if (Integer.parseInt(check) != 0) {
            activityOwner = null;
            application = null;
            initCheck = check;
        } else {
            application = appOwner.getActivity().getApplication();
            initState = 5;
            activityOwner = this;
        }
        WorkFlowInteractor interactor;
        if (initState != 0) {
            interactor = WorkFlowInteractor.init(application,
                    activityOwner.getActivity(),
                    config, new WorkFlowApiClientHandler(getActivity(),MCSApiHandler.getSharedInstance()),
                    new AssetsInstanceImpl(getActivity(),AssetsSingleton.getSharedInstance()),listener);
        } else {
            interactor = null;
            finalCheck = initCheck;
        }
        if (Integer.parseInt(finalCheck) == 0) {
            interactor.getNextState(null);
        }
        showLoadingDialog(getActivity());
    }

    private static int compareGroupOrder(DynamicLinkPageGroup o1, DynamicLinkPageGroup o2) {
        try {
            return o1.getGroupOrder() - o2.getGroupOrder();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private void onDynamicLinkReceived(DynamicLink dynLink, Object data) {
        if (dynLink == null) {
            return;
        }
        int logKey;
        int logDivisor;
        int logIndex;
        if (Integer.parseInt("") != 0) {
            logKey = 1;
            logDivisor = 1;
            logIndex = 1;
        } else {
            logKey = StringDecoder.substring();
            logIndex = 6;
            logDivisor = logKey;
        }
        DynamicLinkLogger.printDynamicLinkLogs(StringDecoder.substring(logIndex,
                logKey * 2 % logDivisor == 0 ? ""
                : StringDecoder.replace("", 49)));
        handleDynamicLinkClick(dynLink, data);

    }

    /**
     * this function processes the pre api actions and
     * after the successful return from the api it calls the dynamic link handler
     */
    private void executeDynamicLinkAction(DynamicLink dynamicLink) {
        boolean showSpinner = dynamicLink.getPreAction().isShowSpinner();
        DynamicLinkManager manager = null;
        if (showSpinner) {
            if (Integer.parseInt("") == 0) {
                showLoadingDialog(getActivity());
                manager = DynamicLinkManager.getInstance();
            }
            manager.executeApiCall(getContext(), dynamicLink
                    , dynamicLink.getPreAction().getDynamicLinkActionAPICall()
                    , new DynamicLinkAPIActionListener() {
                        @Override
                        public void DynamicLinkAPIActionListener(DynamicLink dynamicLink) {
                            try {
                                BaseFragment.processDynamicLink(BaseFragment.this, dynamicLink);
                            } catch (RuntimeException e) {
                            }
                        }
                    });

        } else {
            DynamicLinkManager.getInstance().executeApiCall(getContext(), dynamicLink
                    , dynamicLink.getPreAction().getDynamicLinkActionAPICall(), null);
            handleDynamicLink(dynamicLink);
        }
    }


    private void showDynamicLinkBlockingMessage(DynamicLink dynamicLink, String title,
                                                  String message, String positiveBtn, String negativeBtn) {
        if (negativeBtn != null && negativeBtn.isEmpty()) {
            negativeBtn = null;
        }

        OnDotDialogUtils.showBlockingMessage(getContext(), Integer.parseInt("") == 0 ? new DialogClickListener() {

            @Override
            public void onButton1Click() {
                try {
                    BaseFragment.openDynamicLink(BaseFragment.this, dynamicLink);
                } catch (RuntimeException e) {
                }
            }

            @Override
            public void onButton2Click() {
            }

            @Override
            public void onButton3Click() {
            }
        } : null, title, message, positiveBtn, negativeBtn, null);
    }

    /**
     * Handles the result of the payment profile screen: on success the payment history
     * is marked for reload and card dynamic links are enabled again.
     */
    private void onDynamicLinkWebViewResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            PaymentProfileModel model;
            boolean reloadHistory;
            if (Integer.parseInt("") != 0) {
                model = null;
                reloadHistory = false;
            } else {
                reloadHistory = true;
                callCardDynamicLink = true;
                model = PaymentProfileModel.getInstance();
            }
            model.shouldReloadHistory(reloadHistory);
            Intent data = result.getData();
            int extraKey = StringDecoder.substring();
            data.hasExtra(StringDecoder.substring(3,
                    extraKey * 5 % extraKey == 0 ? ""
                    : StringDecoder.substring(81, "")));
        }
    }

    private void openDynamicLinkWebView(DynamicLink dynamicLink, String URL, boolean isHTML) {
        StringBuilder logBuilder = new StringBuilder();
        int parsed = Integer.parseInt("");
        int logKey = 1;
        int logState;
        int logIndex;
        if (parsed != 0) {
            logState = 10;
            logIndex = 1;
        } else {
            logState = 3;
            logIndex = 81;
        }
        if (logState != 0) {
            logKey = StringDecoder.substring();
        }
        String logPrefix = StringDecoder.substring(logIndex,
                logKey * 4 % logKey == 0
                ? ""
                : StringDecoder.replace("", 81));
        if (Integer.parseInt("") == 0) {
            logBuilder.append(logPrefix);
            logBuilder.append(isHTML);
        }
        DynamicLinkLogger.printDynamicLinkLogs(logBuilder.toString());
        Intent cardHubWebViewIntent = new Intent(getContext(), DynamicLinkDetailWebView.class);
        if (isHTML) {
            cardHubWebViewIntent = new Intent(getContext(), CardHubWebViewActivity.class);
        }
        int urlKey = StringDecoder.substring();
        cardHubWebViewIntent.putExtra(StringDecoder.substring(154,
                urlKey * 3 % urlKey == 0 ? ""
                : StringDecoder.substring(58, "")), URL);
        String titleBarText = dynamicLink.getTitleBarText() != null ? dynamicLink.getTitleBarText() : "";
        int titleKey = StringDecoder.substring();
        cardHubWebViewIntent.putExtra(StringDecoder.substring(5,
                titleKey * 4 % titleKey != 0 ? StringDecoder.substring(45, "")
                : ""), titleBarText);
        int showTitleKey = StringDecoder.substring();
        cardHubWebViewIntent.putExtra(StringDecoder.substring(2173,
                showTitleKey * 2 % showTitleKey != 0
                ? StringDecoder.substring(98, "")
                : ""), dynamicLink.isShowTitleBar());
        int buttonKey = StringDecoder.substring();
        cardHubWebViewIntent.putExtra(StringDecoder.substring(-13,
                buttonKey * 3 % buttonKey == 0 ? ""
                : StringDecoder.replace("", 43)), dynamicLink.getTitleBarButtonLabel());
        int postParamsKey = StringDecoder.substring();
        cardHubWebViewIntent.putExtra(StringDecoder.substring(-12,
                postParamsKey * 5 % postParamsKey == 0 ? ""
                : StringDecoder.substring(21, "")), dynamicLink.getPostParams());
        int linkKey = StringDecoder.substring();
        cardHubWebViewIntent.putExtra(StringDecoder.substring(253,
                linkKey * 2 % linkKey != 0
                ? StringDecoder.substring(46, "")
                : ""), dynamicLink);
        int actionKey = StringDecoder.substring();
        cardHubWebViewIntent.putExtra(StringDecoder.substring(15,
                actionKey * 3 % actionKey == 0 ? ""
                : StringDecoder.replace("", 125)), dynamicLink.getLinkAction());
        if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed())
            getDynamicLinkWebViewResultLauncher().launch(cardHubWebViewIntent);
    }

    public BaseFragment() {
        BaseFragment fragment = this;
        onCancelGooglePlayServiceDlg = dialog -> fragment.onGooglePlayServiceDialogCancel(dialog);
        onCancelProviderDlg = dialog -> fragment.onProviderDialogCancel(dialog);
        dialogButtonListener = (type, data) -> fragment.onPushNotificationDialogButtonClick(type, data);
        internetConnection = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                OnDotDialogUtils.showNetworkConnectivityDialog(context);
            }
        };
        bottomBarItemClickListener = view -> fragment.onBottomBarItemClick(view);
        dlPushReceiver = null;
        compoundView = null;
        isSettingChange = false;
        isOTPUpdated = false;
        smsVerificationReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int parsedFlag = Integer.parseInt("");
                int messageKey = 1;
                int actionKey;
                int actionDivisor;
                int actionOffset;
                if (parsedFlag != 0) {
                    actionKey = 1;
                    actionDivisor = 1;
                    actionOffset = 1;
                } else {
                    actionKey = StringDecoder.substring();
                    actionDivisor = actionKey;
                    actionOffset = 6;
                }
                if (StringDecoder.substring(actionOffset,
                        actionKey * 4 % actionDivisor != 0 ? StringDecoder.replace("", 59)
                        : "").equals(intent.getAction())) {
                    Bundle extras = intent.getExtras();
                    int statusKey = StringDecoder.substring();
                    Status status = (Status) extras.get(StringDecoder.substring(6,
                            statusKey * 4 % statusKey != 0
                            ? StringDecoder.substring(84, "")
                            : ""));
                    if (status != null && status.getStatusCode() == 0) {
                        int intentKey = StringDecoder.substring();
                        Intent launchIntent = (Intent) extras.getParcelable(StringDecoder.substring(-32,
                                intentKey * 4 % intentKey != 0
                                ? StringDecoder.replace("", 120)
                                : ""));
                        try {
                            BaseFragment.this.getStartActivityForResultWrapper()
                                    .launch(launchIntent, 2, BaseFragment.this);
                        } catch (Exception e) {
                            int parsedValue = Integer.parseInt("");
                            StringBuilder builder = null;
                            int step = 10;
                            int tagKey;
                            MCSLogger errorLogger;
                            int loggerFlag;
                            if (parsedValue != 0) {
                                tagKey = 256;
                                errorLogger = null;
                                loggerFlag = 10;
                            } else {
                                errorLogger = BaseFragment.this.logger;
                                loggerFlag = 13;
                                tagKey = 794;
                            }
                            int tagOffset;
                            int tagDivisor;
                            if (loggerFlag != 0) {
                                tagOffset = tagKey / 189;
                                tagDivisor = StringDecoder.substring();
                            } else {
                                tagOffset = 1;
                                tagDivisor = 1;
                            }
                            String tag = StringDecoder.substring(tagOffset,
                                    tagDivisor * 5 % tagDivisor == 0 ? ""
                                    : StringDecoder.replace("", 6));
                            String pending;
                            if (Integer.parseInt("") != 0) {
                                step = 12;
                                pending = "";
                            } else {
                                builder = new StringBuilder();
                                pending = "";
                            }
                            int messageFactor;
                            int messageDivisor;
                            if (Integer.parseInt(step != 0 ? "" : pending) != 0) {
                                messageFactor = 1;
                                messageDivisor = 1;
                            } else {
                                messageKey = StringDecoder.substring();
                                messageFactor = 3;
                                messageDivisor = messageKey;
                            }
                            String message = StringDecoder.substring(123,
                                    messageKey * messageFactor % messageDivisor == 0 ? ""
                                    : StringDecoder.replace("", 50));
                            if (Integer.parseInt("") == 0) {
                                builder.append(message);
                                message = e.getMessage();
                            }
                            errorLogger.error(tag, builder.append(message).toString());
                        }
                    }
                }
            }
        };
        dlWebJourneyFromPushInProgress = false;
        dynamicLinkWebViewLaunchListener = link -> fragment.launchDynamicLinkWebView(link);
        dynamicLinkListener = (link, extra) -> fragment.onDynamicLinkReceived(link, extra);
        dynamicLinkWebViewResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> fragment.onDynamicLinkWebViewResult(result));
    }

    /**
     * Deletes the files below the given folder. Only the counts returned by nested folders are summed up.
     */
    public static int clearCacheFolder(final File dir, final int numDays) {

        int deletedFiles = 0;
        if (dir != null && dir.isDirectory()) {
            try {
                for (File child : dir.listFiles()) {
                    if (child.isDirectory()) {
                        deletedFiles += clearCacheFolder(child, numDays);
                    } else {
                        child.delete();
                    }
                }
            } catch (Exception e) {
                MCSLogger errorLogger = new MCSLogger();
                int parsedFlag = Integer.parseInt("");
                int messageFactor = 5;
                int messageKey = 1;
                int tagKey;
                int tagDivisor;
                int tagFactor;
                if (parsedFlag != 0) {
                    tagKey = 1;
                    tagDivisor = 1;
                    tagFactor = 1;
                } else {
                    tagKey = StringDecoder.replace();
                    tagDivisor = tagKey;
                    tagFactor = 5;
                }
                String tag;
                if (tagKey * tagFactor % tagDivisor == 0) {
                    tag = "";
                } else {
                    tag = StringDecoder.substring(46, "");
                }
                if (Integer.parseInt("") == 0) {
                    tag = StringDecoder.replace(tag, 2907);
                }
                StringBuilder builder = new StringBuilder();
                int messageDivisor;
                if (Integer.parseInt("") != 0) {
                    messageFactor = 1;
                    messageDivisor = 1;
                } else {
                    messageKey = StringDecoder.replace();
                    messageDivisor = messageKey;
                }
                String prefix;
                if (messageKey * messageFactor % messageDivisor == 0) {
                    prefix = "";
                } else {
                    prefix = StringDecoder.substring(16, "");
                }
                errorLogger.error(tag,
                        builder.append(Integer.parseInt("") == 0 ? StringDecoder.replace(prefix, 114) : prefix)
                        .append(e.getMessage()).toString(), e);
            }
        }
        return deletedFiles;
    }

    public static float dpToPx(Context context, float DPValue) {
        try {
            Resources res = context.getResources();
            int unit;
            DisplayMetrics displayMetrics;
            if (Integer.parseInt("") != 0) {
                unit = TypedValue.COMPLEX_UNIT_PX;
                displayMetrics = null;
            } else {
                displayMetrics = res.getDisplayMetrics();
                unit = TypedValue.COMPLEX_UNIT_DIP;
            }
            return TypedValue.applyDimension(unit, DPValue, displayMetrics);
        } catch (Exception e) {
            return 0.0F;
        }
    }

    private void checkSessionExpiry() {
        MCSLogger sessionLogger = null;

        if (OnDotAppUtils.isSessionOutSilent(getApplicationContext())) {

            OnDotAppUtils.setSessionOutBySilent(getApplicationContext(), false);

            //If the application running in embedded mode and is currently in forground,
            //then proceed with session renewal
            if (OnDotAppUtils.isSDKMode() && isVisible()) {

                if (!CardAppSDK.isNavigationSupported()) {
                    showLoadingDialog(getActivity());
                }

                CardAppSessionHelper.getInstance().renewAppSessionOnExpiry(getActivity());
                return;

            } else {

                handleLogout(false, false, null, null);
            }

        } else {
            this.isLandingPageStart = getActivity() instanceof LandingPageActivity;
            this.onAppResumeFromBackground();
        }

        if (menuSupported && !OnDotAppUtils.isSDKMode())
            setDataDrawer();

        try {
            registerReceivers();
        } catch (Exception e) {
            int tagKey;
            if (Integer.parseInt("") != 0) {
                tagKey = 1;
            } else {
                sessionLogger = this.logger;
                tagKey = StringDecoder.replace();
            }
            sessionLogger.error(StringDecoder.replace(tagKey * 3 % tagKey == 0 ? ""
                    : StringDecoder.replace("", 122), -73), e.getMessage());
        }
    }

    private void registerDlPushReceiver() {
        if (dlPushReceiver == null) {
            BroadcastReceiver receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (BaseFragment.this.getActivity() != null && !BaseFragment.this.getActivity().isFinishing()
                            && !BaseFragment.this.getActivity().isDestroyed()) {
                        BaseFragment fragment = BaseFragment.this;
                        int parsedFlag = Integer.parseInt("");
                        Context fallbackContext = null;
                        int step;
                        FragmentActivity activity;
                        if (parsedFlag != 0) {
                            step = 15;
                            activity = null;
                        } else {
                            activity = BaseFragment.this.getActivity();
                            step = 2;
                        }
                        fragment.showLoadingDialog(activity,
                                (step != 0 ? BaseFragment.this.getContext() : fallbackContext)
                                .getString(R.string.app_dialog_loading_processing), false);
                    }
                }
            };
            Context context;
            if (Integer.parseInt("") != 0) {
                context = null;
            } else {
                dlPushReceiver = receiver;
                context = getContext();
            }
            int actionKey;
            LocalBroadcastManager.getInstance(context)
                    .registerReceiver(dlPushReceiver,
                    new IntentFilter(StringDecoder.substring(135,
                    (actionKey = StringDecoder.substring()) * 2 % actionKey == 0
                    ? "" : StringDecoder.replace("", 107))));
        }
    }


    public static void hideOrShowKeyBoard(View viewFocus, boolean isHide) {
        Context appContext = MCSApplicationInstance.getInstance();
        int serviceKey;
        int serviceOffset;
        if (Integer.parseInt("") != 0) {
            serviceKey = 1;
            serviceOffset = 1;
        } else {
            serviceKey = StringDecoder.substring();
            serviceOffset = 6;
        }
        InputMethodManager imm = (InputMethodManager) appContext.getSystemService(StringDecoder.substring(serviceOffset,
                serviceKey * 5 % serviceKey != 0
                ? StringDecoder.replace("", 65)
                : ""));

        if (isHide) {
            imm.hideSoftInputFromWindow(viewFocus.getWindowToken(), 0);
        } else {
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
        }
    }

    /**
     * Registers the receiver that finishes the activity when the card app is closed.
     */
    private void initializeComponents() {
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                if (BaseFragment.this.getActivity() != null && !BaseFragment.this.getActivity().isFinishing()
                        && !CardAppSDK.isNavigationSupported()) {
                    BaseFragment.this.getActivity().finish();
                }
            }
        };
        Context context;
        if (Integer.parseInt("") != 0) {
            context = null;
        } else {
            closeCardAppBroadcastReceiver = receiver;
            context = getContext();
        }
        int actionKey;
        LocalBroadcastManager.getInstance(context)
                .registerReceiver(closeCardAppBroadcastReceiver,
                new IntentFilter(StringDecoder.substring(1147,
                (actionKey = StringDecoder.substring()) * 4 % actionKey != 0
                ? StringDecoder.substring(126, "")
                : "")));
    }

    /**
     * receiver for invalid mfa
     */
    private void registerInvalidMfaLoginReceiver() {
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                BaseFragment fragment = BaseFragment.this;
                int step;
                MCSUserModel model;
                if (Integer.parseInt("") != 0) {
                    step = 4;
                    model = null;
                } else {
                    model = MCSUserModel.getSharedInstance(fragment.getApplicationContext());
                    step = 3;
                }
                BaseFragment modelOwner;
                if (step != 0) {
                    model.setFingerPrintAuthToken(null);
                    modelOwner = BaseFragment.this;
                } else {
                    modelOwner = null;
                }
                MCSUserModel.getSharedInstance(modelOwner.getApplicationContext()).setFingerPrintForSub(null);
                int flagKey = StringDecoder.substring();
                if (intent.hasExtra(StringDecoder.substring(89,
                        flagKey * 4 % flagKey == 0 ? ""
                        : StringDecoder.substring(4, "")))) {
                    int valueKey = StringDecoder.substring();
                    if (intent.getBooleanExtra(StringDecoder.substring(-32,
                            valueKey * 5 % valueKey != 0
                            ? StringDecoder.replace("", 104) : ""), false)) {
                        int actionKey = StringDecoder.substring();
                        String logoutAction = intent.getStringExtra(StringDecoder.substring(59,
                                actionKey * 5 % actionKey == 0 ? ""
                                : StringDecoder.replace("", 38)));
                        BaseFragment.dispatchStringAction(BaseFragment.this, logoutAction);
                        return;
                    }
                }
                int messageKey = StringDecoder.substring();
                int messageCheck = messageKey * 5 % messageKey;
                String emptyText = "";
                if (intent.hasExtra(StringDecoder.substring(5,
                        messageCheck == 0 ? ""
                        : StringDecoder.substring(8, "")))) {
                    int extraKey = StringDecoder.substring();
                    String errorMssg = intent.getStringExtra(StringDecoder.substring(5,
                            extraKey * 5 % extraKey != 0
                            ? StringDecoder.substring(57, "") : emptyText));
                    BaseFragment target;
                    if (Integer.parseInt("") != 0) {
                        target = null;
                        errorMssg = null;
                    } else {
                        target = BaseFragment.this;
                    }
                    target.showBlockingMessage(null, BaseFragment.this.getString(R.string.app_appName_value),
                            errorMssg, BaseFragment.this.getString(R.string.app_global_ok_text), null, null);
                }
            }
        };
        Context context;
        if (Integer.parseInt("") != 0) {
            context = null;
        } else {
            invalidMfaLoginAttemptBroadcastReceiver = receiver;
            context = getContext();
        }
        int actionKey;
        LocalBroadcastManager.getInstance(context)
                .registerReceiver(invalidMfaLoginAttemptBroadcastReceiver,
                new IntentFilter(StringDecoder.replace((actionKey = StringDecoder.replace()) * 3
                % actionKey != 0 ? StringDecoder.substring(21, "")
                : "", 142)));
    }

    private void unregisterDlPushReceiver() {
        if (dlPushReceiver != null) {
            Context context = getContext();
            LocalBroadcastManager router;
            BroadcastReceiver receiver;
            if (Integer.parseInt("") != 0) {
                router = null;
                receiver = null;
            } else {
                router = LocalBroadcastManager.getInstance(context);
                receiver = dlPushReceiver;
            }
            router.unregisterReceiver(receiver);
            dlPushReceiver = null;
        }
    }

    private void unregisterInvalidMfaReceiver() {
        if (invalidMfaLoginAttemptBroadcastReceiver != null) {
            Context context = getContext();
            LocalBroadcastManager router;
            BroadcastReceiver receiver;
            if (Integer.parseInt("") != 0) {
                router = null;
                receiver = null;
            } else {
                router = LocalBroadcastManager.getInstance(context);
                receiver = invalidMfaLoginAttemptBroadcastReceiver;
            }
            router.unregisterReceiver(receiver);
            invalidMfaLoginAttemptBroadcastReceiver = null;
        }
    }

    private void unregisterCloseCardAppReceiver() {
        if (closeCardAppBroadcastReceiver != null) {
            Context context = getContext();
            LocalBroadcastManager router;
            BroadcastReceiver receiver;
            if (Integer.parseInt("") != 0) {
                router = null;
                receiver = null;
            } else {
                router = LocalBroadcastManager.getInstance(context);
                receiver = closeCardAppBroadcastReceiver;
            }
            router.unregisterReceiver(receiver);
            closeCardAppBroadcastReceiver = null;
        }
    }

    private void registerReceivers() {
        BaseViewController controller = this.controller;
        if (controller != null) {
            controller.onResume();
        }
        registerNotificationBroadCast();
        BaseFragment fragment;
        if (Integer.parseInt("") != 0) {
            fragment = null;
        } else {
            registerInvalidSessionReceiver();
            fragment = this;
        }
        fragment.registerDeprecatedApiReceiver();
        registerNotificationReceiver();
    }

    private void sendLocalBroadcast() {
        int seed;
        Intent intent = new Intent(StringDecoder.replace((seed = StringDecoder.replace()) * 4 % seed == 0 ? ""
                : StringDecoder.substring(85, ""), 363));
        Context context;
        if (Integer.parseInt("") != 0) {
            context = null;
            intent = null;
        } else {
            context = getContext();
        }
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    private void startAppServiceIfNeeded() {
        if (MCSAppService.isServiceRunning() == false) {
            getActivity().startService(new Intent(getContext(), MCSAppService.class));
        }
    }

    private void registerDeprecatedApiReceiver() {
        BroadcastReceiver receiver = deprecatedApiBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int skip = Integer.parseInt("");
                Fragment nameSource = null;
                String title = skip != 0 ? null : "";
                Bundle extras = intent.getExtras();
                int step = 5;
                int appNameRes = 1;

                if (extras != null) {
                    BaseBundle titleExtras = intent.getExtras();
                    int checkSeed;
                    int checkDivisor;
                    int checkFactor;
                    if (Integer.parseInt("") != 0) {
                        checkSeed = 1;
                        checkDivisor = 1;
                        checkFactor = 1;
                    } else {
                        checkSeed = StringDecoder.replace();
                        checkFactor = 3;
                        checkDivisor = checkSeed;
                    }
                    if (titleExtras.getString(StringDecoder.replace(checkSeed * checkFactor % checkDivisor == 0 ? ""
                            : StringDecoder.substring(47, ""), -44)) != null) {
                        BaseBundle valueExtras = intent.getExtras();
                        int valueSeed;
                        int valueDivisor;
                        int valueFactor;
                        if (Integer.parseInt("") != 0) {
                            valueSeed = 1;
                            valueDivisor = 1;
                            valueFactor = 1;
                        } else {
                            valueSeed = StringDecoder.replace();
                            valueDivisor = valueSeed;
                            valueFactor = 5;
                        }
                        title = valueExtras.getString(StringDecoder.replace(valueSeed * valueFactor % valueDivisor != 0
                                ? StringDecoder.replace("", 76) : "", 3));
                    }
                }

                String redirectionUrl;
                String okButtonText;
                String message;
                if (intent.getExtras() != null) {
                    BaseBundle bundle = intent.getExtras();
                    int messageSeed;
                    int messageDivisor;
                    int messageFactor;
                    if (Integer.parseInt("") != 0) {
                        messageSeed = 1;
                        messageDivisor = 1;
                        messageFactor = 1;
                    } else {
                        messageSeed = StringDecoder.replace();
                        messageFactor = 5;
                        messageDivisor = messageSeed;
                    }
                    String messageKey = messageSeed * messageFactor % messageDivisor == 0 ? ""
                            : StringDecoder.replace("", 21);
                    int messageSkip = Integer.parseInt("");
                    String buttonNumber = "";
                    int buttonStep = 11;
                    int messageStep;
                    String messageNumber;
                    if (messageSkip != 0) {
                        messageStep = 8;
                        messageNumber = "";
                    } else {
                        messageKey = StringDecoder.replace(messageKey, 68);
                        messageNumber = "";
                        messageStep = 11;
                    }
                    if (messageStep != 0) {
                        message = bundle.getString(messageKey);
                        bundle = intent.getExtras();
                        messageNumber = "";
                    } else {
                        message = null;
                    }

                    int buttonSeed;
                    int buttonDivisor;
                    int buttonFactor;
                    if (Integer.parseInt(messageNumber) != 0) {
                        buttonSeed = 1;
                        buttonDivisor = 1;
                        buttonFactor = 1;
                    } else {
                        buttonSeed = StringDecoder.replace();
                        buttonFactor = 4;
                        buttonDivisor = buttonSeed;
                    }
                    String buttonKey = buttonSeed * buttonFactor % buttonDivisor == 0 ? ""
                            : StringDecoder.substring(72, "");
                    if (Integer.parseInt("") != 0) {
                        buttonNumber = "";
                        buttonStep = 5;
                    } else {
                        buttonKey = StringDecoder.replace(buttonKey, 3);
                    }
                    if (buttonStep != 0) {
                        okButtonText = bundle.getString(buttonKey);
                        bundle = intent.getExtras();
                        buttonNumber = "";
                    } else {
                        okButtonText = null;
                    }

                    int urlSeed;
                    int urlDivisor;
                    int urlFactor;
                    if (Integer.parseInt(buttonNumber) != 0) {
                        urlSeed = 1;
                        urlDivisor = 1;
                        urlFactor = 1;
                    } else {
                        urlSeed = StringDecoder.replace();
                        urlFactor = 4;
                        urlDivisor = urlSeed;
                    }
                    redirectionUrl = bundle.getString(StringDecoder.replace(urlSeed * urlFactor % urlDivisor == 0 ? ""
                            : StringDecoder.replace("", 13), -8));
                } else {
                    message = null;
                    okButtonText = null;
                    redirectionUrl = null;
                }

                // construct message to display
                BaseFragment fragment = BaseFragment.this;
                DialogClickListener listener;
                if (Integer.parseInt("") != 0) {
                    listener = null;
                    step = 4;
                } else {
                    listener = BaseFragment.this.getPlayStoreAlert(context);
                }
                if (step != 0) {
                    nameSource = BaseFragment.this;
                    appNameRes = R.string.app_appName_value;
                }
                fragment.showBlockingMessage(listener, nameSource.getString(appNameRes), title, message, okButtonText,
                        redirectionUrl);
            }
        };

        // finally register the receiver.
        int seed;
        IntentFilter filter = new IntentFilter(StringDecoder.replace((seed = StringDecoder.replace()) * 4 % seed != 0
                ? StringDecoder.substring(36, "") : "", 3));
        int step;
        String number;
        StringBuilder permission;
        if (Integer.parseInt("") != 0) {
            step = 12;
            number = "";
            permission = null;
        } else {
            permission = new StringBuilder();
            number = "";
            step = 8;
        }
        String packageName;
        if (step != 0) {
            packageName = getActivity().getPackageName();
            number = "";
        } else {
            packageName = null;
        }
        int suffixSeed;
        if (Integer.parseInt(number) != 0) {
            suffixSeed = 1;
        } else {
            permission.append(packageName);
            suffixSeed = StringDecoder.replace();
        }
        String suffix = suffixSeed * 5 % suffixSeed == 0 ? "" : StringDecoder.substring(116, "");
        registerReceiver(receiver, filter,
                permission.append(Integer.parseInt("") == 0 ? StringDecoder.replace(suffix, 1457) : suffix).toString(),
                null);
    }

    private void registerInvalidSessionReceiver() {
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // if invalid Session Broadcast is arrived and SDK is running
                // then don't show logout pop-up just show loading symbol
                if (OnDotAppUtils.isSDKMode() && isVisible()) {
                    if (CardAppSDK.isNavigationSupported() == false) {
                        showLoadingDialog(BaseFragment.this.getActivity());
                    }

                    CardAppSessionHelper.getInstance().renewAppSessionOnExpiry(context);
                    return;
                }

                if (MCSConstants.getApplicationSessionExpired() == false &&
                        isVisible()) {
                    MCSConstants.setIsApplicationSessionExpired(true);
                    (Integer.parseInt("") != 0 ? null : PushNavHander.getSharedInstance(context))
                            .logoutWhileNavigating(false);

                    if (PushNavHander.getSharedInstance(context).isNavigatingViaPush()) {
                        PushNavHander.getSharedInstance(context).logoutWhileNavigating(true);
                    }

                    BaseFragment fragment = BaseFragment.this;
                    int flagSeed = StringDecoder.substring();
                    boolean logoutFlag = intent.getBooleanExtra(StringDecoder.substring(1287,
                            flagSeed * 5 % flagSeed == 0 ? "" : StringDecoder.replace("", 89)), false);
                    int codeSeed = StringDecoder.substring();
                    String logoutCode = intent.getStringExtra(StringDecoder.substring(205,
                            codeSeed * 5 % codeSeed != 0 ? StringDecoder.replace("", 2) : ""));
                    int messageSeed = StringDecoder.substring();
                    fragment.handleLogout(false, logoutFlag, logoutCode, intent.getStringExtra(StringDecoder.substring(5,
                            messageSeed * 2 % messageSeed != 0 ? StringDecoder.substring(59, "") : "")));
                }
            }
        };
        // register the invalid session receiver
        Context context;
        if (Integer.parseInt("") != 0) {
            context = null;
        } else {
            invalidSessionBroadcastReciever = receiver;
            context = getContext();
        }
        int seed;
        LocalBroadcastManager.getInstance(context).registerReceiver(invalidSessionBroadcastReciever,
                new IntentFilter(StringDecoder.replace((seed = StringDecoder.replace()) * 5 % seed == 0 ? ""
                        : StringDecoder.replace("", 27), -21)));
    }

    private void registerNotificationReceiver() {
        BroadcastReceiver receiver = notificationResBroadcastReciever = new BroadcastReceiver() {
            @Override
            public void onReceive(final Context context, Intent intent) {
                // get message from intent.
                int seed = StringDecoder.replace();
                if (!intent.getBooleanExtra(StringDecoder.replace(seed * 2 % seed == 0 ? ""
                        : StringDecoder.substring(95, ""), 142), false)) {
                    int toastSeed = StringDecoder.replace();
                    if (!TextUtils.isEmpty(intent.getStringExtra(StringDecoder.replace(toastSeed * 5 % toastSeed != 0
                            ? StringDecoder.substring(120, "") : "", 1911)))) {
                        BaseFragment fragment = BaseFragment.this;
                        int messageSeed = StringDecoder.replace();
                        fragment.showToast(intent.getStringExtra(StringDecoder.replace(messageSeed * 2 % messageSeed == 0
                                ? "" : StringDecoder.replace("", 25), 5)), false);
                    }
                    return;
                }

                // no dialog while the passcode screen runs in mode 0
                if (!(context instanceof PasscodeActivity) || ((PasscodeActivity) context).getMode() != 0) {
                    try {
                        int titleSeed = StringDecoder.replace();
                        String title = intent.getStringExtra(StringDecoder.replace(titleSeed * 5 % titleSeed != 0
                                ? StringDecoder.replace("", 37) : "", 61));
                        int messageSeed = StringDecoder.replace();
                        OnDotDialogUtils.showMessageDialog(context, title,
                                intent.getStringExtra(StringDecoder.replace(messageSeed * 4 % messageSeed != 0
                                        ? StringDecoder.replace("", 82) : "", 3)));
                    } catch (Exception ex) {
                        int skip = Integer.parseInt("");
                        int messageSeed = 1;
                        MCSLogger errorLogger;
                        int tagSeed;
                        if (skip != 0) {
                            errorLogger = null;
                            tagSeed = 1;
                        } else {
                            errorLogger = BaseFragment.this.logger;
                            tagSeed = StringDecoder.replace();
                        }
                        String tag = tagSeed * 4 % tagSeed != 0 ? StringDecoder.replace("", 105) : "";
                        int step;
                        if (Integer.parseInt("") != 0) {
                            step = 11;
                        } else {
                            tag = StringDecoder.replace(tag, 6);
                            step = 4;
                        }
                        int factor;
                        int divisor;
                        if (step != 0) {
                            messageSeed = StringDecoder.replace();
                            factor = 2;
                            divisor = messageSeed;
                        } else {
                            factor = 1;
                            divisor = 1;
                        }
                        errorLogger.error(tag, StringDecoder.replace(messageSeed * factor % divisor != 0
                                ? StringDecoder.substring(47, "") : "", -54), ex);
                    }
                }
            }
        };

        int filterSeed;
        IntentFilter filter = new IntentFilter(StringDecoder.substring(104,
                (filterSeed = StringDecoder.substring()) * 5 % filterSeed == 0 ? "" : StringDecoder.replace("", 126)));
        String number = "";
        int skip = Integer.parseInt("");
        int step = 9;
        int builderStep;
        String builderNumber;
        StringBuilder permission;
        if (skip != 0) {
            builderStep = 14;
            builderNumber = "";
            permission = null;
        } else {
            permission = new StringBuilder();
            builderNumber = "";
            builderStep = 9;
        }
        String packageName;
        if (builderStep != 0) {
            packageName = getActivity().getPackageName();
        } else {
            packageName = null;
            number = builderNumber;
        }
        int first;
        int second;
        if (Integer.parseInt(number) != 0) {
            first = 0;
            second = 0;
        } else {
            permission.append(packageName);
            first = 94;
            second = 110;
            step = 13;
        }
        int suffixIndex;
        int suffixSeed;
        if (step != 0) {
            suffixIndex = first + second;
            suffixSeed = StringDecoder.substring();
        } else {
            suffixIndex = 1;
            suffixSeed = 1;
        }
        registerReceiver(receiver, filter,
                permission.append(StringDecoder.substring(suffixIndex, suffixSeed * 3 % suffixSeed == 0 ? ""
                        : StringDecoder.substring(6, ""))).toString(), null);
    }

    public static String makePlaceholders(int len) {
        if (len < 1) {
            int seed;
            throw new OndotRuntimeException(StringDecoder.replace((seed = StringDecoder.replace()) * 4 % seed == 0 ? ""
                    : StringDecoder.substring(14, ""), 4));
        } else {
            StringBuilder sb = new StringBuilder(len * 2 - 1);
            sb.append("");
            for (int i = 1; i < len; ++i) {
                int seed = StringDecoder.replace();
                sb.append(StringDecoder.replace(seed * 5 % seed != 0 ? StringDecoder.substring(115, "") : "", 693));
            }
            return sb.toString();
        }
    }

    public static Intent getOpenApp(BaseFragment v) {
        return v.openApp;
    }

    public static void setOpenApp(BaseFragment v, Intent intent) {
        v.openApp = intent;
    }

    /**
     * Handles the link once its pre-action API call has answered.
     */
    public static void processDynamicLink(BaseFragment fragment, DynamicLink link) {
        fragment.handleDynamicLink(link);
    }

    private void performVerifyCheck() {
        checkSessionExpiry();
    }

    public static void openDynamicLink(BaseFragment v, DynamicLink dynlink) {
        v.executeDynamicLinkAction(dynlink);
    }

    public static void setAppIsCompanionAppEnabled(boolean appIsCompanionAppEnabled) {
        BaseFragment.appIsCompanionAppEnabled = appIsCompanionAppEnabled;
    }

    public abstract void buildUserInterface();

    public void broadCastSend(String key) {
        Intent broadCastIntent = new Intent(key);
        if (Integer.parseInt("") == 0) {
            broadCastIntent.setPackage(getApplicationContext().getPackageName());
        } else {
            broadCastIntent = null;
        }
        Context activity = getActivity();
        String packageName = getContext().getPackageName();
        int decoderKey = StringDecoder.replace();
        activity.sendBroadcast(broadCastIntent, packageName +
                StringDecoder.replace(decoderKey * 4 % decoderKey != 0
                        ? StringDecoder.replace("", 121) : "", 989));
    }

    public static void setCursorVisibility(View view, boolean visibility) {
        if (view instanceof EditText) {
            EditText editText = (EditText) view;
            if (editText.getVisibility() == View.VISIBLE && editText.isEnabled()) {
                editText.setCursorVisible(visibility);
                if (!visibility && !(view instanceof InstantAutoComplete)
                        && !(view instanceof PasswordEditText)) {
                    ((EditText) view).setOnTouchListener(editBoxTouchListener);
                }
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view)
                    .getChildCount(); i++) {
                View childView = Integer.parseInt("") != 0 ? null : ((ViewGroup) view)
                        .getChildAt(i);
                setCursorVisibility(childView, visibility);
            }
        }
    }

    public static void setListViewHeightBasedOnChildren(ListView listView) {
        Adapter adapter = listView.getAdapter();

        if (adapter == null) {
            // pre-condition
            return;
        }

        int totalHeight = listView.getPaddingTop() + listView.getPaddingBottom();
        for (int i = 0; i < adapter.getCount(); i++) {
            View listItem = adapter.getView(i, null, listView);
            if (listItem instanceof ViewGroup) {
                listItem.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            listItem.measure(0, 0);
            int itemHeight = 1;
            if (Integer.parseInt("") != 0) {
                totalHeight = 1;
            } else {
                itemHeight = listItem.getMeasuredHeight();
            }
            totalHeight += itemHeight;
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        if (Integer.parseInt("") == 0) {
            params.height = totalHeight + (listView.getDividerHeight() * (adapter.getCount() - 1));
        } else {
            params = null;
        }
        listView.setLayoutParams(params);
    }

    private void unregisterInvalidSessionReceiver() {
        if (invalidSessionBroadcastReciever != null) {
            Context context = getContext();
            LocalBroadcastManager broadcastManager;
            BroadcastReceiver receiver;
            if (Integer.parseInt("") != 0) {
                broadcastManager = null;
                receiver = null;
            } else {
                broadcastManager = LocalBroadcastManager.getInstance(context);
                receiver = invalidSessionBroadcastReciever;
            }
            broadcastManager.unregisterReceiver(receiver);
            invalidSessionBroadcastReciever = null;
        }
    }

    public static void callProcessDynamicLink(BaseFragment fragment, DynamicLink link, String extra, boolean flag) {
        fragment.openDynamicLinkWebView(link, extra, flag);
    }

    // This function is for clearing the broadCast received
    private void unregisterBroadcastReceivers() {

        if (notificationBroadcastReciever != null) {
            getActivity().unregisterReceiver(notificationBroadcastReciever);
            notificationBroadcastReciever = null;
        }

        unregisterInvalidSessionReceiver();
        unregisterInvalidMfaReceiver();

        // System Message Receiver
        if (systemMessageBroadcastReceiver != null) {
            getActivity().unregisterReceiver(systemMessageBroadcastReceiver);
            systemMessageBroadcastReceiver = null;
        }

        // Deperacted Api Receiver
        if (deprecatedApiBroadcastReceiver != null) {
            getActivity().unregisterReceiver(deprecatedApiBroadcastReceiver);
            deprecatedApiBroadcastReceiver = null;
        }

        // Notification Response Receiver
        if (notificationResBroadcastReciever != null) {
            getActivity().unregisterReceiver(notificationResBroadcastReciever);
            notificationResBroadcastReciever = null;
        }
    }

    public static void initiateFraudAlertWorkFlow(BaseFragment fragment, String workFlowId, String accountId, WorkFlowUpdateListener listener) {
        fragment.startFraudAlertWorkFlow(workFlowId, accountId, listener);
    }

    public static void callOpenDynamicLink(BaseFragment fragment, DynamicLink link) {
        fragment.openDynamicLinkWebView(link);
    }

    public static void dispatchStringAction(BaseFragment fragment, String value) {
        fragment.showLogoutMessage(value);
    }

    public void callRequiredApisOnAppResumeFromBackground(boolean fromBackground) {
        if (this.landingPageController == null) {
            this.landingPageController = new LandingPageViewController(getActivity(), this);
        }
        if (isLandingPageStart) {
            return;
        }
        String ondotCookie = OndotAuthObject.getOndotCookie(getContext());
        if (ondotCookie != null && !ondotCookie.equalsIgnoreCase("") && fromBackground) {
            int keyOffset = Integer.parseInt("") == 0 ? 1519 : 1;
            int decoderKey = StringDecoder.substring();
            landingPageController.requestData(StringDecoder.substring(keyOffset,
                    decoderKey * 2 % decoderKey == 0 ? "" : StringDecoder.substring(62, "")), null);
        } else if (!OnDotAppUtils.isSDKMode()) {
            int keyOffset = Integer.parseInt("") != 0 ? 1 : 122;
            int decoderKey = StringDecoder.substring();
            landingPageController.requestData(StringDecoder.substring(keyOffset,
                    decoderKey * 4 % decoderKey == 0 ? "" : StringDecoder.substring(70, "")), null);
        }
    }

    public void callVerifyCheck(boolean verify) {
        try {
            if (verify) {
                performVerifyCheck();
            } else {
                requestData();
            }
        } catch (RuntimeException ignored) {

        }
    }

    public boolean canQuickWizardPageShow() {
        SystemConfig config = Integer.parseInt("") != 0 ? null : SystemConfig.getSharedInstance(getApplicationContext());
        int decoderKey;
        int multiplier;
        if (Integer.parseInt("") != 0) {
            decoderKey = 1;
            multiplier = 1;
        } else {
            decoderKey = StringDecoder.substring();
            multiplier = 3;
        }
        boolean featureEnabled;
        if (!config.isFeatureEnable(StringDecoder.substring(11,
                decoderKey * multiplier % decoderKey == 0 ? "" : StringDecoder.replace("", 91)))) {
            Context applicationContext = getApplicationContext();
            SystemConfig fallbackConfig;
            int fallbackOffset;
            if (Integer.parseInt("") != 0) {
                fallbackConfig = null;
                fallbackOffset = 0;
            } else {
                fallbackConfig = SystemConfig.getSharedInstance(applicationContext);
                fallbackOffset = 113 + -45;
            }
            int fallbackKey = StringDecoder.substring();
            featureEnabled = fallbackConfig.isFeatureEnable(StringDecoder.substring(fallbackOffset,
                    fallbackKey * 3 % fallbackKey == 0 ? "" : StringDecoder.replace("", 3)));
        } else {
            featureEnabled = true;
        }
        Context activity = getActivity();
        int prefsOffset = Integer.parseInt("") != 0 ? 1 : 1155;
        int prefsKey = StringDecoder.substring();
        SharedPreferences sharedPreferences = activity.getSharedPreferences(StringDecoder.substring(prefsOffset,
                prefsKey * 4 % prefsKey != 0 ? StringDecoder.replace("", 92) : ""), 0);
        StringBuilder builder = new StringBuilder();
        int flagKey = StringDecoder.substring();
        boolean preferenceFlag = sharedPreferences.getBoolean(builder.append(StringDecoder.substring(1927,
                flagKey * 4 % flagKey == 0 ? "" : StringDecoder.substring(4, "")))
                .append(MCSUserModel.getSharedInstance(getContext()).getUniqueSubscriberCredentials()).toString(),
                false);
        return featureEnabled && !preferenceFlag;
    }

    public void checkForFingerPrintCapablity() {
        try {
            if (getCardAppBiometricManager().hasBiometricHardware() && !appForLowerVersionServer) {
                Context context = getContext();
                (Integer.parseInt("") != 0 ? null : DBHandler.getInstance(context).getWritableDatabase())
                        .delete(OndotTables.PASSCODE.getName(), null, null);
            }
        } catch (Exception exception) {
            int decoderKey = Integer.parseInt("") != 0 ? 1 : StringDecoder.replace();
            logger.error(StringDecoder.replace(decoderKey * 5 % decoderKey != 0
                    ? StringDecoder.substring(108, "") : "", 231), exception.getMessage());
        }
    }

    public boolean checkPermissionGranted(String permission) {
        return ContextCompat.checkSelfPermission(getContext(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    public void changeAccessibilityActionTalkback(View view, final CharSequence charSequence) {
        try {
            ViewCompat.setAccessibilityDelegate(view, new AccessibilityDelegateCompat() {
                @Override
                public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                    try {
                        super.onInitializeAccessibilityNodeInfo(host, info);
                        info.addAction(Integer.parseInt("") == 0 ? new AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                                AccessibilityNodeInfo.ACTION_CLICK, charSequence) : null);
                    } catch (RuntimeException ignored) {

                    }
                }
            });
        } catch (RuntimeException ignored) {

        }
    }

    public boolean canShowPasscodePage() {
        return appForLowerVersionServer || !getCardAppBiometricManager().hasBiometricHardware();
    }

    // Shown only when the feature is enabled, the app has been launched at least five times
    // and the prompt has been postponed fewer than three times.
    public boolean canShowLocationOnBoarding() {
        AppLocationOnBoardingHandler onBoardingHandler = AppLocationOnBoardingHandler.getInstance(MCSApplicationInstance.getInstance());
        boolean skipLookup = Integer.parseInt("") != 0;
        int launchCounter = skipLookup ? 1 : onBoardingHandler.getLaunchCounter();
        Context context = skipLookup ? null : MCSApplicationInstance.getInstance();
        int laterCounter = AppLocationOnBoardingHandler.getInstance(context).getLaterCounter();
        SystemConfig config = null;
        int decoderKey;
        if (Integer.parseInt("") != 0) {
            decoderKey = 1;
        } else {
            config = SystemConfig.getSharedInstance(MCSApplicationInstance.getInstance());
            decoderKey = StringDecoder.replace();
        }
        return !(!config.isFeatureEnable(StringDecoder.replace(decoderKey * 4 % decoderKey == 0 ? "" : StringDecoder.replace("", 13), 1539)) || launchCounter < 5 || laterCounter >= 3);
    }

    public void cleanUpObject() {
        if (DynamicLinkManager.getInstance().getDynamicLinkWebViewLaunchListener() == dynamicLinkWebViewLaunchListener) {
            DynamicLinkManager.getInstance().setDynamicLinkWebViewLaunchListener(null);
        }
    }


    public void clearAllAppCache() {
        Context ctx= getApplicationContext();
        ctx.deleteDatabase(StringDecoder.replace("", 795));
        ctx= getApplicationContext();

        ctx.deleteDatabase(StringDecoder.replace("", 6));
        File cacheDir =  getApplicationContext().getCacheDir();
        clearCacheFolder(cacheDir, 0);

        clearDatabase();

        SharedPreferences.Editor editor;
        // Clear the stored preference files
        ctx= getActivity();
        editor = ctx.getSharedPreferences(StringDecoder.replace("", -32),0).edit();
        editor.clear().commit();

        ctx= getActivity();
        editor = ctx
                .getSharedPreferences(StringDecoder.replace("", 49),0).edit();
        editor.clear().commit();

        ctx= getActivity();
        editor = ctx
                .getSharedPreferences(StringDecoder.replace("", 3),0)
                .edit();
        editor.clear().commit();

        ctx= getActivity();
        editor = ctx.getSharedPreferences(StringDecoder.replace("", 3),0)
                .edit();
        editor.clear().commit();

        ctx= getActivity();
        editor = ctx.getSharedPreferences(StringDecoder.replace("", 154),0)
                .edit();
        editor.clear().commit();

        clearOndotNonPerisitentPref();
    }

    /**
     * Clears the non-persistent preferences and resets the session id.
     */
    public void clearOndotNonPerisitentPref() {
        SharedPreferences.Editor editor;
        editor = getActivity().getSharedPreferences(
                com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(-83, ""), 0).edit();
        editor.clear().commit();

        MCSUserModel.getSharedInstance(getContext()).setOndotSessionId(null);
    }


    public void clearDatabase() {
        OndotTables ondotTables;
        Context context = getContext();
        SQLiteDatabase mDb = DBHandler.getInstance(context).getWritableDatabase();
        for (OndotTables databaseTables : OndotTables.values()) {
            try {
                ondotTables = databaseTables;
                mDb.delete(ondotTables.toString(), null, null);
            } catch (Exception e) {
                logger.error(StringDecoder.replace("", -8),
                        e.getMessage());
            }
        }
    }


    public void enableFocus() {
    }

    public void disableFocus() {
    }

    public void fetchCardList() {
        Map<String, Object> bitMap = new HashMap<>();
        bitMap.put(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(79, ""),
                ApiBitmapUtils.getGetCardDetailsBitmap(getContext()));
        controller.requestData(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(101, ""), bitMap);
    }

    public void getApiKeyDetails() {
        controller.requestData(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(4, ""), null);
    }

    public void doLocationMonitoring() {
        if (controller != null)
            controller.requestData(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(6, ""), null);
    }

    public void closeDrawer(){
        if(drawer != null){
            drawer.closeDrawer(GravityCompat.START);
        }
    }

    public void finish() {
        if (getActivity() != null && !getActivity().isFinishing()
                && !getActivity().isDestroyed()) {
            getActivity().finish();
        }
    }
    @Override
    public void dismissDcsLoadingView() {
        dismissLoadingDialog();
    }

    public void dismissLoadingDialog() {
        if (!dlWebJourneyFromPushInProgress && !dynamicLinkLoaderInProgress) {
            if (loadingSpinnerDialog != null && loadingSpinnerDialog.isShowing()) {
                try {
                    loadingSpinnerDialog.dismiss();
                } catch (Exception e) {
                    DynamicLinkLogger.printDynamicLinkLogs(new StringBuilder().append(com.beltera.mcs
                            .views
                            .creditwellness.program.StringDecoder.substring(273, "")).append(e.getMessage()).toString());
                }
            }
        }
    }

    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        return true;
    }

    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN &&
                mOnTouchOutsideViewListener != null &&
                mTouchOutsideView != null &&
                mTouchOutsideView.getVisibility() == View.VISIBLE) {
            Rect outRect = new Rect();
            mTouchOutsideView.getGlobalVisibleRect(outRect);
            if (!outRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                mOnTouchOutsideViewListener.onTouchOutside(mTouchOutsideView, event);
            }
        }
        return false;
    }

    public <T extends View> T findViewById(int viewId) {

        try {
            return rootView.findViewById(viewId);
        } catch (Exception e) {
            return null;
        }
    }

    public Context getApplicationContext() {
        if (getActivity() != null) {
            return getActivity().getApplicationContext();
        } else if (MCSApplicationInstance.getCurrentActivity() != null) {
            return MCSApplicationInstance.getCurrentActivity().getApplicationContext();
        } else if (MCSApplicationInstance.getInstance() != null) {
            return MCSApplicationInstance.getInstance();
        } else {
            logger.error(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(627, ""),
                    com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(61, ""));
        }
        return null;
    }

    public String getBaseURL() {
        try {
            return OnDotAppUtils.getBaseUrl(getContext());
        } catch (Exception e) {
            return null;
        }
    }

    public String getBaseURLBuilt(String pathURL) {
        StringBuilder urlBuilder = new StringBuilder();
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences(StringDecoder.substring(114, ""), 0);
        String url = sharedPreferences.getString(StringDecoder.substring(-10, ""), CardAppServerConfigManager.getInstance().getBaseUrl());
        String deploymentType = "";

        // Only a matching deployment type is appended to the base URL
        if (getResources().getString(R.string.app_server_deploymentType_value).equalsIgnoreCase(StringDecoder.substring(2035, ""))) {
            deploymentType = getResources().getString(R.string.app_server_deploymentType_value);
        }
        urlBuilder.append(url).append(deploymentType).append(StringDecoder.substring(113, "")).append(MCSUserModel.getSharedInstance(getContext()).getFiToken()).append("").append(pathURL);
        return urlBuilder.toString();
    }
    public int getBitMapPosOfCap(List<Object> listOfCap, String str) {
        for (Map<String, Object> matchMap : (List<Map<String, Object>>) (List<?>) listOfCap) {
            String content = matchMap.get(StringDecoder.replace("", 77)).toString();

            if (content.equalsIgnoreCase(str)) {
                int position = 0;
                position = Integer.valueOf(matchMap.get(StringDecoder.replace("", -51)).toString());

                return position;
            }
        }

        return -1;
    }
    public MCSCustomDialog getBlockingMsgDialog() {
        return blockingMsgDialog;
    }

    public Bitmap getBrandingImages(String imageName) {
        if(TextUtils.isEmpty(imageName)) {
            return null;
        }
        File file = new File(getApplicationContext().getFilesDir(), getApplicationContext().getResources().getString(R.string.app_appName_value));
        byte[] imageBuffer = null;
        try {
            File cacheFile = getHashedCacheFile(file, imageName);
            imageBuffer = OnDotFileSystemUtils.readImageFromCache(cacheFile);
        } catch (Exception ex) {
            logger.error(StringDecoder.substring(5, ""), ex.getMessage());
        }
        if(imageBuffer == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(imageBuffer, 0, imageBuffer.length,options);

        Resources res = this.getResources();
        float halfHeight = res.getDimension(R.dimen.card_width);
        float halfWidth = res.getDimension(R.dimen.card_width);

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, halfHeight, halfWidth);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray(imageBuffer, 0, imageBuffer.length, options);
    }

    public BiometricAuthenticator getCardAppBiometricManager() {
        if (cardAppBiometricManager==null) {
            BiometricAuthenticator.Builder builder = new BiometricAuthenticator.Builder(getActivity());
            String textVal = "";
            textVal = getString(R.string.app_landing_login_button);
            builder = builder.setTitle(textVal);
            textVal = getBiometricConfirmText();
            builder = builder.setDescription(textVal);
            builder = builder.setNegativeButtonText(getString(R.string.app_global_cancel_text));
            cardAppBiometricManager = builder.build();
        }
        return cardAppBiometricManager;
    }

    public CompoundButton getCheckBoxInstance(ViewGroup linearLayout,boolean resetValue){

        if (resetValue) {
            compoundView = null;
        }

        for (int i = 0; i < linearLayout.getChildCount(); i++) {

            View view = linearLayout.getChildAt(i);
            if (view instanceof ViewGroup){

                getCheckBoxInstance((ViewGroup)view,false);
            }else if(view instanceof ToggleButton){
                compoundView = (CompoundButton)view;
            }

            if (compoundView != null){
                break;
            }
        }

        return compoundView;
    }

    public void getClickToCallNumbers() {
        HashMap<String, Object> optionalParams = new HashMap<>();
        controller.requestData(StringDecoder.replace("", 19), optionalParams);
    }

    public int getColor(int color) {
        try {
            return getContext().getColor(color);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public BaseViewController getController() {
        return controller;
    }

    public Object getDisplayFields(String fieldName, String displayTag)  {
        Map<String, Object> fieldsMap = AssetsSingleton.getSharedInstance().getAssetsForCategoryWithGroupId(this.getApplicationContext(), StringDecoder.substring(-32, ""), displayTag);
        if (fieldsMap == null) {
            return "";
        }
        return (fieldsMap.containsKey(fieldName)) ? fieldsMap.get(fieldName) : "";
    }

    public ActivityResultLauncher<Intent> getDynamicLinkWebViewResultLauncher() {
        return dynamicLinkWebViewResultLauncher;
    }

    public void getDynamicLinks(String category,String linkType, String pageGroupId, DynamicLinkListCompleteListener dynamicLinkListCompleteListener) {
        if (linkType.equalsIgnoreCase(StringDecoder.substring(21, ""))){
            DynamicLinkManager.getInstance().getLinksForSubscriber(linkType,pageGroupId,dynamicLinkListCompleteListener);
        }else if (linkType.equalsIgnoreCase(StringDecoder.substring(4, ""))){
            DynamicLinkManager.getInstance().getLinksForSubscriber(linkType,pageGroupId,dynamicLinkListCompleteListener);
        } else if(linkType.equalsIgnoreCase(StringDecoder.substring(-47, ""))) {
            DynamicLinkManager.getInstance().getLinksForTransactions(linkType, pageGroupId, dynamicLinkListCompleteListener);
        } else if(linkType.equalsIgnoreCase(StringDecoder.substring(-14, ""))) {
            DynamicLinkManager.getInstance().getLinksForPayments(linkType, pageGroupId, dynamicLinkListCompleteListener);
        } else if (linkType.equalsIgnoreCase(StringDecoder.substring(3477, "")) || linkType.equalsIgnoreCase(StringDecoder.substring(2583, ""))){
            DynamicLinkManager.getInstance().getLinksForConfirmationPage(linkType,pageGroupId,dynamicLinkListCompleteListener);
        }else if (linkType.equalsIgnoreCase(StringDecoder.substring(87, ""))){
            DynamicLinkManager.getInstance().getLinksForConfirmationPage(linkType,pageGroupId,dynamicLinkListCompleteListener);
        }
        else {
            DynamicLinkManager.getInstance().getLinksForAllCards(linkType,pageGroupId,dynamicLinkListCompleteListener);
        }

        List<DynamicLinkPageGroup> dynamicLinkPageGroupList = DynamicLinkManager.getInstance().getDynamicLinkPageGroup(linkType,pageGroupId);
        Collections.sort(dynamicLinkPageGroupList, (DynamicLinkPageGroup a1, DynamicLinkPageGroup a2)
                -> compareGroupOrder(a1, a2));
        dynamicLinkListCompleteListener.onDynamicListFetchComplete(linkType, dynamicLinkPageGroupList, false);
    }
    public List<DynamicLinkPageGroup> getDynamicLinksFromCache(String category, String pageId,String pageGroupId) {
        try {
            List<DynamicLinkPageGroup> dynamicLinkPageGroupList = DynamicLinkManager.getInstance().getDynamicLinkPageGroup(pageId, pageGroupId);
            return dynamicLinkPageGroupList;
        } catch (RuntimeException e) {
        }
        return null;
    }
    public int getIconIdFromAttributeRes(int attributeRes) {

        TypedValue outValue = new TypedValue();
        getActivity().getTheme().resolveAttribute(attributeRes, outValue, true);
        return outValue.resourceId;
    }
    public Intent getIntent() {
        try {
            if (getActivity() != null) {
                return getActivity().getIntent();
            }
            return null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    public String getListDisclaimerMessage() {
        AssetsSingleton assetsSingleton = AssetsSingleton.getSharedInstance();
        String disclaimerMessageKey = StringDecoder.replace("", 231);
        String notificationDisclaimerMessage = assetsSingleton.getDisaplaybleMessage(getContext(), disclaimerMessageKey, null);
        // Check if it's a dynamic message
        if (notificationDisclaimerMessage != null && notificationDisclaimerMessage.length() > 0) {
            if (notificationDisclaimerMessage.contains(StringDecoder.replace("", 539))) {
                notificationDisclaimerMessage = AssetsSingleton.getDynamicMessageText(notificationDisclaimerMessage, new HashMap<>());
            }
        }
        return notificationDisclaimerMessage;
    }

    public Dialog getLoadingDialog() {
        return loadingSpinnerDialog;
    }

    public Map<String, Object> getLocationMonitoringData(Map<String, Object> response) {

        Map<String, Object> locationDataMap = new HashMap<>();
        Map<String, Object> lastEntry = getLastHashMapEntry(response);
        if( lastEntry != null) {
            if (lastEntry.containsKey(StringDecoder.substring(6, ""))) {
                locationDataMap = (HashMap<String, Object>) lastEntry.get(StringDecoder.substring(3, ""));
            }
        }
        return locationDataMap;
    }

    /**
     * gets Location Monitoring Reasons
     *
     * @param responseMap
     * @return Map
     */
    public Map<String, Object> getLocationMonitoringReasons(Map<String, Object> responseMap) {
        Map<String, Object> locationReasonsMap = new HashMap<>();
        Map<String, Object> inputMap = getLastHashMapEntry(responseMap);
        if (inputMap != null) {
            int reasonsKeySeed = StringDecoder.substring();
            if (inputMap.containsKey(StringDecoder.substring(4,
                    reasonsKeySeed * 3 % reasonsKeySeed != 0
                    ? StringDecoder.replace("", 110)
                    : ""))) {
                int reasonsValueSeed = StringDecoder.substring();
                locationReasonsMap = (HashMap) inputMap.get(StringDecoder.substring(139,
                        reasonsValueSeed * 3 % reasonsValueSeed == 0 ? ""
                        : StringDecoder.replace("", 51)));
            }
        }
        return locationReasonsMap;
    }

    /**
     * gets the Message Code
     *
     * @param responseMap
     * @return String
     */
    public String getMessageCode(Map<String, Object> responseMap) {
        int codeSeed = StringDecoder.replace();
        String messageCode;
        if (isKeyValueExist(responseMap,
                StringDecoder.replace(codeSeed * 2 % codeSeed == 0 ? ""
                : StringDecoder.substring(87, ""), 1363))) {
            int typeSeed = StringDecoder.replace();
            boolean isInteger = responseMap.get(StringDecoder.replace(typeSeed * 2 % typeSeed == 0 ? ""
                    : StringDecoder.substring(122, ""), 5)) instanceof android.R.integer;
            String empty = "";
            if (isInteger) {
                int valueSeed = StringDecoder.replace();
                Object value = responseMap.get(StringDecoder.replace(valueSeed * 2 % valueSeed != 0
                        ? StringDecoder.replace("", 76) : empty, 6));
                messageCode = String.valueOf(Integer.parseInt("") != 0 ? 1 : ((Integer) value).intValue());
            } else {
                int valueSeed = StringDecoder.replace();
                messageCode = responseMap.get(StringDecoder.replace(valueSeed * 4 % valueSeed != 0
                        ? StringDecoder.replace("", 19) : empty, 6)).toString().trim();
            }
        } else {
            messageCode = "";
        }
        return messageCode;
    }

    /**
     * gets the message content
     *
     * @param responseMap
     * @param language to which the message to be displayed
     * @return String
     */
    public String getMessageContent(Map<String, Object> responseMap, String language) {
        String messageText = "";
        if (responseMap == null) {
            return "";
        }
        int logSeed = 1;
        lookup: {
            try {
                int messageSeed = StringDecoder.substring();
                if (isKeyValueExist(responseMap,
                        StringDecoder.substring(41,
                        messageSeed * 3 % messageSeed != 0 ? StringDecoder.replace("", 65)
                        : ""))) {
                    int messageLengthSeed = StringDecoder.substring();
                    if (responseMap.get(StringDecoder.substring(1829,
                            messageLengthSeed * 3 % messageLengthSeed != 0 ? StringDecoder.replace("", 119)
                            : "")).toString().length() > 0) {
                        int messageTextSeed = StringDecoder.substring();
                        messageText = responseMap.get(StringDecoder.substring(3,
                                messageTextSeed * 5 % messageTextSeed == 0 ? ""
                                : StringDecoder.replace("", 55))).toString();
                        break lookup;
                    }
                }
                int codeSeed = StringDecoder.substring();
                if (isKeyValueExist(responseMap,
                        StringDecoder.substring(97,
                        codeSeed * 2 % codeSeed == 0 ? ""
                        : StringDecoder.substring(31, "")))) {
                    int codeTypeSeed = StringDecoder.substring();
                    String msgCode = "";
                    if (responseMap.get(StringDecoder.substring(1575,
                            codeTypeSeed * 3 % codeTypeSeed != 0
                            ? StringDecoder.substring(101, "") : "")) instanceof android.R.integer) {
                        int codeValueSeed = StringDecoder.substring();
                        Object codeValue = responseMap.get(StringDecoder.substring(94,
                                codeValueSeed * 3 % codeValueSeed != 0
                                ? StringDecoder.substring(65, "") : ""));
                        msgCode = String.valueOf(Integer.parseInt("") != 0 ? 1 : ((Integer) codeValue).intValue());
                    } else {
                        int codeValueSeed = StringDecoder.substring();
                        msgCode = responseMap.get(StringDecoder.substring(152,
                                codeValueSeed * 3 % codeValueSeed == 0 ? ""
                                : StringDecoder.substring(71,
                                ""))).toString().trim();
                    }
                    messageText = AssetsSingleton.getSharedInstance().getDisaplaybleMessage(getApplicationContext(), msgCode, language);
                    int paramsSeed = StringDecoder.substring();
                    if (responseMap.containsKey(StringDecoder.substring(245,
                            paramsSeed * 2 % paramsSeed == 0 ? ""
                            : StringDecoder.substring(68, ""))) && messageText != null) {
                        int placeholderSeed = StringDecoder.substring();
                        if (messageText.contains(StringDecoder.substring(-43,
                                placeholderSeed * 4 % placeholderSeed != 0
                                ? StringDecoder.substring(117,
                                "")
                                : ""))) {
                            int paramsValueSeed = StringDecoder.substring();
                            messageText = AssetsSingleton.getDynamicMessageText(messageText,
                                    responseMap.get(StringDecoder.substring(9,
                                    paramsValueSeed * 3 % paramsValueSeed == 0 ? ""
                                    : StringDecoder.replace("", 34))));
                        }
                    }
                }
            } catch (ClassCastException ex) {
                int base;
                MCSLogger errorLogger;
                int step;
                int offset;
                if (Integer.parseInt("") != 0) {
                    base = 0;
                    errorLogger = null;
                    step = 15;
                    offset = 0;
                } else {
                    errorLogger = this.logger;
                    base = 98;
                    offset = -65;
                    step = 11;
                }
                int divisor;
                int keyIndex;
                if (step != 0) {
                    divisor = StringDecoder.substring();
                    keyIndex = base + offset;
                    logSeed = divisor;
                } else {
                    divisor = 1;
                    keyIndex = 1;
                }
                errorLogger.error(StringDecoder.substring(keyIndex,
                        logSeed * 4 % divisor == 0 ? ""
                        : StringDecoder.replace("", 7)),
                        ex.getMessage());
            }
        }

        if (TextUtils.isEmpty(messageText)) {
            messageText = getString(R.string.app_global_serverUnreachable_text);
        }

        return messageText;
    }

    /**
     * gets the value of op-id
     *
     * @param responseMap
     * @return String
     */
    public String getOpId(Map<String, Object> responseMap) {
        int opIdSeed = StringDecoder.replace();
        String opid = "";
        if (isKeyValueExist(responseMap,
                StringDecoder.replace(opIdSeed * 4 % opIdSeed == 0 ? ""
                : StringDecoder.replace("", 97), 6))) {
            int opIdValueSeed = StringDecoder.replace();
            opid = responseMap.get(StringDecoder.replace(opIdValueSeed * 3 % opIdValueSeed == 0 ? ""
                    : StringDecoder.substring(47, ""), 90)).toString();
        }
        return opid;
    }

    /**
     * gets the contentProvider cursor of a user
     *
     * @return Cursor
     */
    public Cursor getPasscodeQueryCursor() {
        // Fills the four projection columns, then queries the passcode provider for the current subscriber
        String[] projection = new String[4];
        String userGuardText = "";
        int guard = Integer.parseInt("");
        int resolverStep = 13;
        int column = 0;
        String fallbackText = "";
        Uri uri = null;
        int fourthSeed = 1;
        String firstGuardText;
        int firstStep;
        int firstBase;
        String[] target;
        int firstIndex;
        if (guard != 0) {
            firstGuardText = "";
            firstStep = 13;
            firstBase = 0;
            target = null;
            firstIndex = 1;
        } else {
            firstBase = 23;
            firstStep = 11;
            target = projection;
            firstIndex = 0;
            firstGuardText = "";
        }
        int builderStep = 5;
        int firstKey;
        if (firstStep != 0) {
            firstKey = firstBase + 5;
            firstGuardText = "";
        } else {
            firstKey = 1;
        }
        int firstSeed;
        int firstDivisor;
        int firstFactor;
        if (Integer.parseInt(firstGuardText) != 0) {
            firstSeed = 1;
            firstDivisor = 1;
            firstFactor = 1;
        } else {
            firstSeed = StringDecoder.substring();
            firstFactor = 4;
            firstDivisor = firstSeed;
        }
        String firstColumn = StringDecoder.substring(firstKey,
                firstSeed * firstFactor % firstDivisor == 0 ? ""
                : StringDecoder.substring(80, ""));
        int secondGuard = Integer.parseInt("");
        int queryStep = 10;
        String secondGuardText;
        int secondStep;
        if (secondGuard != 0) {
            secondGuardText = "";
            secondStep = 10;
        } else {
            target[firstIndex] = firstColumn;
            secondStep = 12;
            target = projection;
            secondGuardText = "";
            column = 1;
        }
        if (secondStep != 0) {
            secondGuardText = "";
        } else {
            column = 1;
        }
        int secondSeed;
        int secondDivisor;
        int secondFactor;
        if (Integer.parseInt(secondGuardText) != 0) {
            secondSeed = 1;
            secondDivisor = 1;
            secondFactor = 1;
        } else {
            secondSeed = StringDecoder.substring();
            secondDivisor = secondSeed;
            secondFactor = 2;
        }
        String secondColumn = StringDecoder.substring(4,
                secondSeed * secondFactor % secondDivisor != 0 ? StringDecoder.replace("", 35)
                : "");
        String thirdGuardText;
        int thirdStep;
        if (Integer.parseInt("") != 0) {
            thirdGuardText = "";
            thirdStep = 9;
        } else {
            target[column] = secondColumn;
            thirdStep = 7;
            target = projection;
            thirdGuardText = "";
            column = 2;
        }
        int thirdGuard = Integer.parseInt(thirdStep != 0 ? "" : thirdGuardText);
        int fourthFactor = 3;
        int thirdSeed;
        int thirdDivisor;
        int thirdFactor;
        if (thirdGuard != 0) {
            thirdSeed = 1;
            thirdDivisor = 1;
            thirdFactor = 1;
        } else {
            thirdSeed = StringDecoder.substring();
            thirdDivisor = thirdSeed;
            thirdFactor = 3;
        }
        String thirdColumn = StringDecoder.substring(5,
                thirdSeed * thirdFactor % thirdDivisor != 0 ? StringDecoder.replace("", 93)
                : "");
        String fourthGuardText;
        int fourthStep;
        if (Integer.parseInt("") != 0) {
            fourthGuardText = "";
            fourthStep = 10;
        } else {
            target[column] = thirdColumn;
            target = projection;
            column = 3;
            fourthGuardText = "";
            fourthStep = 9;
        }
        int fourthDivisor;
        if (Integer.parseInt(fourthStep != 0 ? "" : fourthGuardText) != 0) {
            fourthDivisor = 1;
            fourthFactor = 1;
        } else {
            fourthSeed = StringDecoder.substring();
            fourthDivisor = fourthSeed;
        }
        String fourthColumn = StringDecoder.substring(39,
                fourthSeed * fourthFactor % fourthDivisor == 0 ? "" : StringDecoder.replace("", 88));
        String resolverGuardText;
        Fragment owner;
        if (Integer.parseInt("") != 0) {
            resolverGuardText = "";
            owner = null;
            projection = null;
        } else {
            target[column] = fourthColumn;
            resolverStep = 6;
            owner = this;
            resolverGuardText = "";
        }
        ContentResolver contentResolver;
        StringBuilder uriBuilder;
        if (resolverStep != 0) {
            contentResolver = owner.getActivity().getContentResolver();
            uriBuilder = new StringBuilder();
            resolverGuardText = "";
        } else {
            uriBuilder = null;
            contentResolver = null;
        }
        String uriSuffix;
        if (Integer.parseInt(resolverGuardText) != 0) {
            fallbackText = resolverGuardText;
            uriSuffix = null;
        } else {
            uriBuilder.append(PasscodeProvider.CONTENT_URI);
            uriSuffix = "";
            builderStep = 9;
        }
        Fragment userOwner;
        if (builderStep != 0) {
            uriBuilder.append(uriSuffix);
            userOwner = this;
        } else {
            userGuardText = fallbackText;
            userOwner = null;
        }
        String subscriberCredentials;
        if (Integer.parseInt(userGuardText) != 0) {
            queryStep = 15;
            subscriberCredentials = null;
        } else {
            subscriberCredentials = MCSUserModel.getSharedInstance(userOwner.getContext()).getUniqueSubscriberCredentials();
        }
        return contentResolver.query(queryStep != 0 ? Uri.parse(uriBuilder.append(subscriberCredentials).toString()) : uri, projection, null, null, null);
    }

    /**
     * gets the pending fee payment Applications
     *
     * @param activity
     * @param dcsCallBack
     * @return
     */
    public DcsServicesUtilsController getPendingDcsApplications(Activity activity, DcsServicesCallBack dcsCallBack) {
        DcsServicesUtilsController controller = null;
        try {
            controller = DcsManager.getInstance().getDcsPendingApplications(activity, dcsCallBack);
        } catch (RuntimeException e) {
            controller = null;
        }
        return controller;
    }

    /**
     * prepares the play store alert listener
     *
     * @param context
     * @return DialogClickListener
     */
    public DialogClickListener getPlayStoreAlert(Context context) {
        DialogClickListener googleAlertListener = null;
        try {
            googleAlertListener = new PlayStoreAlertListener(this, context);
        } catch (RuntimeException e) {
            googleAlertListener = null;
        }
        return googleAlertListener;
    }

    /**
     * prepares the primary device registration data
     *
     * @return Map
     */
    public Map<String, Object> getPrimaryDevicePostData() {
        int sdkTemper = 1;
        int[] isSdkTampered = new int[1];
        String dataGuardText = "";
        int guard = Integer.parseInt("");
        String fallbackText = "";
        int index = 0;
        String missingDeviceId = null;
        int step;
        String bitmapGuardText;
        int tamperValue;
        int[] flags;
        if (guard != 0) {
            step = 12;
            bitmapGuardText = "";
            tamperValue = 0;
            flags = null;
            index = 1;
        } else {
            step = 8;
            flags = isSdkTampered;
            tamperValue = 8;
            bitmapGuardText = "";
        }
        if (step != 0) {
            flags[index] = tamperValue;
            sdkTemper = OnDotApiUtils.getBitmapValue(isSdkTampered);
            bitmapGuardText = "";
        }
        int mapStep;
        Map jailBreakData;
        if (Integer.parseInt(bitmapGuardText) != 0) {
            mapStep = 11;
            jailBreakData = null;
            fallbackText = bitmapGuardText;
        } else {
            jailBreakData = new HashMap<>();
            mapStep = 15;
        }
        Map msgBdyDictionary;
        if (mapStep != 0) {
            Map bodyData = new HashMap<>();
            msgBdyDictionary = jailBreakData;
            jailBreakData = bodyData;
        } else {
            dataGuardText = fallbackText;
            msgBdyDictionary = null;
        }
        int deviceStep;
        if (Integer.parseInt(dataGuardText) != 0) {
            deviceStep = 10;
            jailBreakData = null;
        } else {
            deviceStep = 5;
        }
        final String deviceId = deviceStep != 0 ? OnDotApiUtils.getDeviceUniqueId(getContext()) : missingDeviceId;
        Map appDeviceID = new HashMap<>();
        int deviceIdSeed = StringDecoder.replace();
        appDeviceID.put(StringDecoder.replace(deviceIdSeed * 2 % deviceIdSeed == 0 ? ""
                : StringDecoder.substring(73, ""), 3), deviceId);
        int appTokenSeed = StringDecoder.replace();
        appDeviceID.put(StringDecoder.replace(appTokenSeed * 3 % appTokenSeed != 0
                ? StringDecoder.replace("", 105) : "", 159),
                CardAppDeploymentConfigManager.getInstance().getCardAppDeploymentConfiguration().getAppToken());
        int deviceDataSeed = StringDecoder.replace();
        jailBreakData.put(StringDecoder.replace(deviceDataSeed * 4 % deviceDataSeed != 0
                ? StringDecoder.substring(113, "") : "", 158), appDeviceID);
        int tamperSeed = StringDecoder.replace();
        msgBdyDictionary.put(StringDecoder.replace(tamperSeed * 4 % tamperSeed == 0 ? ""
                : StringDecoder.substring(67, ""), 107), sdkTemper);
        int bodySeed = StringDecoder.replace();
        msgBdyDictionary.put(StringDecoder.replace(bodySeed * 3 % bodySeed != 0
                ? StringDecoder.replace("", 36) : "", 5), jailBreakData);
        return msgBdyDictionary;
    }

    /**
     * gets the processor name
     *
     * @return
     */
    public String getProcessorName() {
        Context activity = getActivity();
        int nameSeed;
        int nameFactor;
        int nameDivisor;
        if (Integer.parseInt("") != 0) {
            nameSeed = 1;
            nameFactor = 1;
            nameDivisor = 1;
        } else {
            nameSeed = StringDecoder.replace();
            nameFactor = 2;
            nameDivisor = nameSeed;
        }
        String fileKeyText;
        if (nameSeed * nameFactor % nameDivisor == 0) {
            fileKeyText = "";
        } else {
            fileKeyText = StringDecoder.replace("", 3);
        }
        SharedPreferences Key = activity.getSharedPreferences(Integer.parseInt("") == 0
                ? StringDecoder.replace(fileKeyText, 5) : fileKeyText, 0);
        int processorSeed = StringDecoder.replace();
        return Key.getString(StringDecoder.replace(processorSeed * 5 % processorSeed != 0
                ? StringDecoder.replace("", 73)
                : "", 22), "");
    }

    /**
     * gets the resources
     *
     * @return Resources
     */
    public Resources getResources1() {
        try {
            return res == null ? res = new Res(super.getResources(), getApplicationContext()) : res;
        } catch (Exception e) {
            return super.getResources();
        }
    }

    /**
     * gets the response data
     *
     * @param responseMap
     * @return Map
     */
    public Map<String, Object> getResponseData(Map<String, Object> responseMap) {
        if (responseMap == null)
            return responseMap;
        int dataSeed = StringDecoder.substring();
        Object data = responseMap.get(StringDecoder.substring(5,
                dataSeed * 5 % dataSeed == 0 ? ""
                : StringDecoder.substring(67,
                "")));
        return data instanceof Map ? (Map<String, Object>) data : null;
    }

    public StartActivityForResultWrapper getStartActivityForResultWrapper() {
        return startActivityForResultWrapper;
    }

    /**
     * handle back press for notification flow
     */
    public void handleBackPressForNotificationFlow() {
        // check if launched due to push notification then return to landing page
        if (OnDotAppUtils.isSDKMode() && isLaunchByPushNotification()) {
            Intent landingPageIntent = OnDotAppUtils.getLandingPageIntent(getContext());
            landingPageIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(landingPageIntent);
        }
    }

    /**
     * handle post pre dialog action
     */
    public void handleDynamicLinkClick(DynamicLink dynamicLink, Object URL) {
        if (dynamicLink != null) {
            DynamicLinkManager.getInstance().setCurrentDynamicLick(dynamicLink, URL);

            if (DynamicLinkManager.getInstance().isDynamicLinkDialogAvailable(dynamicLink.getPreAction())) {
                DynamicLinkAction preAction = dynamicLink.getPreAction();
                DynamicLinkShowDialog dynamicLinkShowDialog;
                if (Integer.parseInt("") != 0) {
                    preAction = null;
                    dynamicLinkShowDialog = null;
                } else {
                    dynamicLinkShowDialog = preAction.getDynamicLinkShowDialog();
                }
                String title = dynamicLinkShowDialog.getActionTitle();
                String dynamicLinkDialogName = TextUtils.isEmpty(title) ? getResources().getString(R.string.app_appName_value) : title;
                DynamicLinkShowDialog messageDialog = preAction.getDynamicLinkShowDialog();
                String dynamicLinkDialogMessage;
                if (Integer.parseInt("") != 0) {
                    dynamicLinkDialogMessage = null;
                } else {
                    dynamicLinkDialogMessage = messageDialog.getActionDescription();
                    messageDialog = preAction.getDynamicLinkShowDialog();
                }
                String actionPositiveLabel = messageDialog.getActionPositiveButtonLabel();
                DynamicLinkShowDialog negativeDialog = preAction.getDynamicLinkShowDialog();
                BaseFragment fragment;
                String actionNegativeLabel;
                if (Integer.parseInt("") != 0) {
                    fragment = null;
                    actionNegativeLabel = null;
                } else {
                    actionNegativeLabel = negativeDialog.getActionNegativeButtonLabel();
                    fragment = this;
                }
                fragment.showDynamicLinkBlockingMessage(dynamicLink, dynamicLinkDialogName,
                    dynamicLinkDialogMessage,
                    actionPositiveLabel, actionNegativeLabel);
            } else {
                executeDynamicLinkAction(dynamicLink);
            }
        }
    }

    public void invokeSSLURL(DynamicLink dynamicLink) {
        if (this.controller == null) {
            this.controller = new CardsViewController(getActivity(), this);
        }
        BaseViewController controller = this.controller;
        int key;
        int multiplier;
        int divisor;
        if (Integer.parseInt("") != 0) {
            key = 1;
            multiplier = 1;
            divisor = 1;
        } else {
            key = StringDecoder.replace();
            multiplier = 5;
            divisor = key;
        }
        String encodedRequest;
        if (key * multiplier % divisor != 0) {
            encodedRequest = StringDecoder.substring(64, "");
        } else {
            encodedRequest = "";
        }
        controller.requestData(Integer.parseInt("") == 0 ? StringDecoder.replace(encodedRequest, -41) : encodedRequest,
            DynamicLinkManager.getInstance().getPostParams(dynamicLink));
    }

    public void handleLocationStuff(boolean b) {
        // Starting location service according to the returned location status
        // for the user
        if (b) {
            startLocationService(false, true);
        } else {
            stopLocationService();
        }
    }

    public int getStatusCode(Map<String, Object> parseResponseData) {
        MCSLogger errorLogger = null;
        int key = 1;
        try {
            int statusKey = StringDecoder.replace();
            if (isKeyValueExist(parseResponseData,
                    StringDecoder.replace(statusKey * 2 % statusKey == 0 ? ""
                    : StringDecoder.substring(81, ""), 157))) {
                int valueKey = StringDecoder.replace();
                return Integer.parseInt(parseResponseData.get(StringDecoder.replace(valueKey * 2 % valueKey == 0
                        ? "" : StringDecoder.replace("", 49), 70)).toString());
            }
        } catch (ClassCastException e) {
            int statusKey = StringDecoder.replace();
            Object statusValue = parseResponseData.get(StringDecoder.replace(statusKey * 2 % statusKey != 0
                    ? StringDecoder.replace("", 112) : "",
                    567));
            int statusCode;
            int step;
            if (Integer.parseInt("") != 0) {
                step = 13;
                statusCode = 1;
            } else {
                statusCode = (Integer) statusValue;
                step = 14;
            }
            if (step != 0) {
                errorLogger = this.logger;
                key = StringDecoder.replace();
            }
            String tag;
            if (key * 2 % key == 0) {
                tag = "";
            } else {
                tag = StringDecoder.replace("", 83);
            }
            errorLogger.error(Integer.parseInt("") == 0 ? StringDecoder.replace(tag, 43) : tag, e.getMessage(), e);
            return statusCode;
        } catch (Exception e) {
            if (Integer.parseInt("") == 0) {
                errorLogger = this.logger;
                key = StringDecoder.replace();
            }
            String tag;
            if (key * 2 % key == 0) {
                tag = "";
            } else {
                tag = StringDecoder.substring(69, "");
            }
            errorLogger.error(Integer.parseInt("") == 0 ? StringDecoder.replace(tag, 32) : tag, e.getMessage(), e);
        }
        return -1;
    }

    @SuppressWarnings("unchecked")
    public void handleGenericSSLUrlResponse(Map<String, Object> parseResponseData) {
        dismissLoadingDialog();
        String url = null;
        if (parseResponseData != null) {
            int listKey = StringDecoder.replace();
            ArrayList<HashMap> dataList = (ArrayList<HashMap>) (ArrayList) parseResponseData.get(
                StringDecoder.replace(listKey * 4 % listKey == 0 ? "" : StringDecoder.replace("", 94), 819));
            for (HashMap dataObject : dataList) {
                int containsKey = StringDecoder.replace();
                if (dataObject.containsKey(StringDecoder.replace(containsKey * 5 % containsKey != 0
                        ? StringDecoder.substring(110, "") : "", 160))) {
                    int valueKey = StringDecoder.replace();
                    url = dataObject.get(StringDecoder.replace(valueKey * 4 % valueKey == 0 ? ""
                            : StringDecoder.substring(24, ""), 3)).toString();
                }
            }
        }
        if (url != null && !url.isEmpty()) {
            launchDynamicLinkWebView(DynamicLinkManager.getInstance().getCurrentDynamicLick(), url);
        } else {
            showToast(getString(R.string.app_global_something_went_wrong_text), false, false);
        }
    }

    @SuppressWarnings("unchecked")
    public void handleLocationMonitoringResponse(Map<String, Object> parseResponseData) {
        int parseInt = Integer.parseInt("");
        boolean isSwitchOn;
        boolean isRuleFound;
        int step;
        if (parseInt != 0) {
            step = 5;
            isRuleFound = true;
        } else {
            step = 13;
            isRuleFound = false;
        }

        Map<String, Object> rule;
        if (step != 0) {
            rule = getLocationMonitoringData(parseResponseData);
        } else {
            rule = null;
        }

        Map<String, Object> reason = getLocationMonitoringReasons(parseResponseData);
        if (rule == null) {
            return;
        }

        Iterator<Map.Entry<String, Object>> iterator = rule.entrySet().iterator();
        while (true) {
            if (!iterator.hasNext()) {
                isSwitchOn = false;
                break;
            }
            Object next = iterator.next();
            Map.Entry entry;
            Boolean trueValue;
            if (Integer.parseInt("") != 0) {
                entry = null;
                trueValue = null;
            } else {
                entry = (Map.Entry) next;
                trueValue = Boolean.TRUE;
            }
            if (trueValue.equals(entry.getValue())) {
                isSwitchOn = true;
                break;
            }
        }

        for (Object item : reason.entrySet()) {
            Object key = item;
            int entryStep;
            Map.Entry entry;
            if (Integer.parseInt("") != 0) {
                entryStep = 14;
                entry = null;
            } else {
                entry = (Map.Entry) item;
                key = entry.getKey();
                entryStep = 2;
            }
            String encodedKey;
            Fragment fragment;
            if (entryStep != 0) {
                encodedKey = OnDotAppUtils.encodeValue((String) key);
                fragment = this;
            } else {
                encodedKey = null;
                fragment = null;
            }
            // once flag 2 is set for this subscriber, the location service should be started
            if (encodedKey.equalsIgnoreCase(MCSUserModel.getSharedInstance(fragment.getContext())
                    .getUniqueSubscriberCredentials())
                    && OnDotApiUtils.isFlagSet(Integer.parseInt(entry.getValue().toString()), 2)) {
                isRuleFound = true;
                break;
            }
        }
        handleLocationStuff(isSwitchOn && isRuleFound);
    }

    public void handleLogout(boolean isDueToSessionTimeOutExpired, boolean setBanner, String message, String name) {
        if (!(getActivity() instanceof LandingPageActivity) && isVisible()) {
            if (MCSUserModel.getSharedInstance(getContext()).getUniqueSubscriberCredentials() != null) {
                Intent logoutActivity = new Intent(getActivity(), LandingScreenActivity.class);
                logoutActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                int launchKey = StringDecoder.replace();
                logoutActivity.putExtra(StringDecoder.replace(launchKey * 2 % launchKey != 0
                        ? StringDecoder.substring(41, "") : "", 16), 1);
                if (message != null) {
                    int messageKey = StringDecoder.replace();
                    logoutActivity.putExtra(StringDecoder.replace(messageKey * 3 % messageKey != 0
                            ? StringDecoder.replace("", 30) : "", 1419), message);
                }
                if (name != null) {
                    int nameKey = StringDecoder.replace();
                    logoutActivity.putExtra(StringDecoder.replace(nameKey * 4 % nameKey != 0
                            ? StringDecoder.substring(117, "") : "", -6), name);
                }
                int bannerKey = StringDecoder.replace();
                logoutActivity.putExtra(StringDecoder.replace(bannerKey * 2 % bannerKey == 0
                        ? "" : StringDecoder.substring(19, ""), 2279), setBanner);
                int sessionKey = StringDecoder.replace();
                logoutActivity.putExtra(StringDecoder.replace(sessionKey * 2 % sessionKey != 0
                        ? StringDecoder.substring(116, "") : "", 2695), isDueToSessionTimeOutExpired);
                startActivity(logoutActivity);
            }
        } else {
            MCSUserModel.getSharedInstance(getContext()).resetValues();
            clearOndotNonPerisitentPref();
        }
    }

    public void hideKeyBoard() {
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            Context context = MCSApplicationInstance.getInstance();
            int serviceKey = StringDecoder.replace();
            String serviceName;
            if (serviceKey * 3 % serviceKey != 0) {
                serviceName = StringDecoder.substring(76, "");
            } else {
                serviceName = "";
            }
            int step;
            if (Integer.parseInt("") != 0) {
                step = 4;
            } else {
                serviceName = StringDecoder.replace(serviceName, -5);
                step = 15;
            }
            InputMethodManager imm = step != 0 ? (InputMethodManager) context.getSystemService(serviceName) : null;
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void handleIntent(int resultCode, String message) {
        if (resultCode == Activity.RESULT_OK || resultCode == 2) {
            if (message.length() > 0) {
                showToast(message, false);
            }

        } else if (resultCode == Activity.RESULT_CANCELED) {
            requestData();

            Intent returnIntent = new Intent();
            int messageKey = StringDecoder.substring();
            returnIntent.putExtra(StringDecoder.substring(3,
                messageKey * 5 % messageKey == 0 ? "" : StringDecoder.substring(62, "")), message);
            BaseFragment fragment;
            int returnCode;
            if (Integer.parseInt("") != 0) {
                fragment = null;
                returnCode = 256;
            } else {
                returnCode = 10101;
                fragment = this;
            }
            fragment.setResult(returnCode, returnIntent);
            finish();
        }
    }

    public void initDataAndUI(boolean isReLaunched) {
        String lockModeFlag = "";
        int parseInt = Integer.parseInt("");
        int closeStep = 8;
        String closeFlag = "";
        String navFlag;
        int navStep;
        BaseFragment fragment;
        if (parseInt != 0) {
            navFlag = "";
            navStep = 13;
            fragment = null;
        } else {
            isOtherAppLaunched = false;
            fragment = this;
            navStep = 8;
            navFlag = "";
        }
        NavigationView navView;
        if (navStep != 0) {
            navView = (NavigationView) fragment.findViewById(R.id.nav_view);
            navFlag = "";
        } else {
            navView = null;
        }
        int versionStep;
        BaseFragment navOwner;
        if (Integer.parseInt(navFlag) != 0) {
            versionStep = 4;
            navOwner = null;
        } else {
            navigationView = navView;
            navOwner = this;
            versionStep = 2;
        }
        TextView appVersionTextView = (TextView) (versionStep != 0 ? navOwner.navigationView.findViewById(R.id.version) : null);
        txtMenuAppVersion = appVersionTextView;
        if (appVersionTextView != null) {
            // version text: formatted prefix with the app name, followed by the product version
            StringBuilder stringBuilder;
            int step;
            String flag;
            if (Integer.parseInt("") != 0) {
                flag = "";
                stringBuilder = null;
                step = 10;
            } else {
                stringBuilder = new StringBuilder();
                flag = "";
                step = 4;
            }
            String menuVersionNumberPrefix;
            if (step != 0) {
                menuVersionNumberPrefix = getString(R.string.menu_versionNumberPrefix);
                flag = "";
                step = 0;
            } else {
                step += 9;
                menuVersionNumberPrefix = null;
            }
            Object[] formatArgs;
            Object[] formatArgsRef;
            if (Integer.parseInt(flag) != 0) {
                step += 6;
                formatArgs = null;
                formatArgsRef = null;
            } else {
                formatArgs = new Object[1];
                flag = "";
                step += 2;
                formatArgsRef = formatArgs;
            }
            int appNameRes;
            Fragment appNameOwner;
            int argIndex;
            if (step != 0) {
                appNameRes = R.string.app_appName_value;
                appNameOwner = this;
                flag = "";
                step = 0;
                argIndex = 0;
            } else {
                step += 13;
                appNameRes = 1;
                argIndex = 1;
                appNameOwner = null;
            }
            if (Integer.parseInt(flag) != 0) {
                step += 11;
            } else {
                formatArgs[argIndex] = appNameOwner.getString(appNameRes);
                menuVersionNumberPrefix = String.format(menuVersionNumberPrefix, formatArgsRef);
                step += 4;
                flag = "";
            }
            int productVersionRes;
            Fragment productVersionOwner;
            if (step != 0) {
                stringBuilder.append(menuVersionNumberPrefix);
                productVersionRes = R.string.app_product_version;
                productVersionOwner = this;
                flag = "";
                step = 0;
            } else {
                step += 9;
                productVersionRes = 1;
                productVersionOwner = null;
            }
            String versionText;
            if (Integer.parseInt(flag) != 0) {
                step += 9;
                versionText = null;
            } else {
                versionText = stringBuilder.append(productVersionOwner.getString(productVersionRes)).toString();
                step += 12;
                flag = "";
            }
            if (step != 0) {
                appVersionTextView.setText(versionText);
                appVersionTextView = txtMenuAppVersion;
                flag = "";
                step = 0;
            } else {
                step += 11;
            }

            // the same text is used as content description
            StringBuilder builder;
            if (Integer.parseInt(flag) != 0) {
                step += 6;
                builder = null;
            } else {
                builder = new StringBuilder();
                step += 4;
                flag = "";
            }
            String versionNumberPrefix;
            if (step != 0) {
                versionNumberPrefix = getString(R.string.menu_versionNumberPrefix);
                flag = "";
                step = 0;
            } else {
                step += 5;
                versionNumberPrefix = null;
            }
            Object[] descriptionArgs;
            Object[] descriptionArgsRef;
            if (Integer.parseInt(flag) != 0) {
                step += 14;
                descriptionArgs = null;
                descriptionArgsRef = null;
            } else {
                descriptionArgs = new Object[1];
                step += 8;
                flag = "";
                descriptionArgsRef = descriptionArgs;
            }
            int descriptionNameRes;
            Fragment descriptionNameOwner;
            int descriptionArgIndex;
            if (step != 0) {
                descriptionNameRes = R.string.app_appName_value;
                descriptionNameOwner = this;
                flag = "";
                descriptionArgIndex = 0;
                step = 0;
            } else {
                step += 15;
                descriptionNameRes = 1;
                descriptionArgIndex = 1;
                descriptionNameOwner = null;
            }
            if (Integer.parseInt(flag) != 0) {
                step += 15;
            } else {
                descriptionArgs[descriptionArgIndex] = descriptionNameOwner.getString(descriptionNameRes);
                versionNumberPrefix = String.format(versionNumberPrefix, descriptionArgsRef);
                step += 2;
            }
            int productVersionDescriptionRes;
            Fragment productVersionDescriptionOwner;
            if (step != 0) {
                builder.append(versionNumberPrefix);
                productVersionDescriptionRes = R.string.app_product_version;
                productVersionDescriptionOwner = this;
            } else {
                productVersionDescriptionRes = 1;
                productVersionDescriptionOwner = null;
            }
            appVersionTextView.setContentDescription(
                builder.append(productVersionDescriptionOwner.getString(productVersionDescriptionRes)).toString());
        }

        // Assign the navigation drawer and its close button
        String drawerFlag;
        int drawerStep;
        DrawerLayout drawerLayout;
        if (Integer.parseInt("") != 0) {
            drawerFlag = "";
            drawerStep = 15;
            drawerLayout = null;
        } else {
            drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
            drawerFlag = "";
            drawerStep = 10;
        }
        int closeButtonId;
        if (drawerStep != 0) {
            drawer = drawerLayout;
            closeButtonId = R.id.menu_drawer_close_button;
            drawerFlag = "";
        } else {
            closeButtonId = 1;
        }
        View mCloseBtn;
        if (Integer.parseInt(drawerFlag) != 0) {
            closeFlag = drawerFlag;
            mCloseBtn = null;
        } else {
            mCloseBtn = (ImageView) findViewById(closeButtonId);
            closeStep = 3;
        }
        if (closeStep != 0) {
            mCloseBtn.setOnClickListener(this::onCloseDrawerClicked);
        } else {
            lockModeFlag = closeFlag;
        }

        int lockMode;
        DrawerLayout drawerToLock;
        if (Integer.parseInt(lockModeFlag) != 0) {
            lockMode = 0;
            drawerToLock = null;
        } else {
            drawerToLock = drawer;
            lockMode = DrawerLayout.LOCK_MODE_LOCKED_CLOSED;
        }
        drawerToLock.setDrawerLockMode(lockMode);

        if (getActivity() instanceof LandingPageActivity) {
            isLandingPageStart = true;
        } else {
            isLandingPageStart = false;
        }
        if (isReLaunched) {
            requestData();
        }

    }

    /**
     * Starts a loader for each of the given task codes.
     */
    public void initLoader(final int[] downloadedTaskCode) {
        try {
            LoaderManager loaderManager = LoaderManager.getInstance(this);
            for (int taskCode : downloadedTaskCode) {
                loaderManager.initLoader(taskCode, null, this);
            }
        } catch (Exception e) {
            // ignored
        }
    }

    public boolean isAppInstalled(String packageUri) {
        PackageManager pm = getActivity().getPackageManager();
        boolean installed = false;
        try {
            pm.getPackageInfo(packageUri, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    public boolean isCapability(List<Object> listOfDefaultFields, int defaultFieldsReadBitFlag,
                                int defaultFieldsWriteBitFlag, String capability) {

        boolean isReadableAndWriteAbleDefaultField = false;
        if (listOfDefaultFields != null && !listOfDefaultFields.isEmpty()) {
            int bitPos = -1;
            for (Object cap : listOfDefaultFields) {
                Map<String, Object> map = (Map<String, Object>) cap;
                int substring = StringDecoder.replace();
                if (map.get(StringDecoder.replace(substring * 3 % substring != 0 ? StringDecoder.substring(56, "") : "", 144)).toString().equalsIgnoreCase(capability)) {
                    int substring1 = StringDecoder.replace();
                    if (map.get(StringDecoder.replace(substring1 * 2 % substring1 == 0 ? "" : StringDecoder.substring(44, ""), 475)).toString().contains("")) {
                        int substring2 = StringDecoder.replace();
                        bitPos = (int) Double.parseDouble(map.get(StringDecoder.replace(substring2 * 5 % substring2 != 0 ? StringDecoder.substring(124, "") : "", 243)).toString());
                    } else {
                        int substring2 = StringDecoder.replace();
                        bitPos = Integer.valueOf(map.get(StringDecoder.replace(substring2 * 2 % substring2 != 0 ? StringDecoder.substring(13, "") : "", 4)).toString());
                    }
                    break;
                }
            }
            if ((bitPos != -1) && OnDotApiUtils.isFlagSet(defaultFieldsReadBitFlag, bitPos) &&
                    OnDotApiUtils.isFlagSet(defaultFieldsWriteBitFlag, bitPos)) {
                isReadableAndWriteAbleDefaultField = true;
            }
        }
        return isReadableAndWriteAbleDefaultField;
    }

    public boolean isFragmentAttachedToAliveActivity() {
        boolean isAlive = false;

        try {
            if (getActivity() != null && isAdded() && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
                isAlive = true;
            }

        } catch (RuntimeException e) {
        }
        return isAlive;
    }

    public boolean isKeyValueExist(Map<String, Object> fragmentMap, String key) {
        return fragmentMap != null && fragmentMap.containsKey(key) && fragmentMap.get(key) != null;
    }

    public boolean isLaunchByPushNotification() {

        if (getIntent() != null && getIntent().getExtras() != null) {
            BaseBundle extras;
            int keyIndex;
            if (Integer.parseInt("") != 0) {
                extras = null;
                keyIndex = 256 / 182;
            } else {
                extras = getIntent().getExtras();
                keyIndex = 648 / 182;
            }
            int substring = StringDecoder.substring();
            if (500 == extras.getInt(StringDecoder.substring(keyIndex, substring * 2 % substring != 0 ? StringDecoder.substring(62, "") : ""))) {
                return true;
            }
        }
        return false;

    }

    public boolean isLocationPermissionGranted() {
        int substring = StringDecoder.replace();
        boolean granted = false;
        if (checkPermissionGranted(StringDecoder.replace(substring * 4 % substring != 0 ? StringDecoder.substring(92, "") : "", 945))) {
            int substring1 = StringDecoder.replace();
            if (!checkPermissionGranted(StringDecoder.replace(substring1 * 3 % substring1 != 0 ? StringDecoder.substring(14, "") : "", 969))) {
                int substring2 = StringDecoder.replace();
                if (!checkPermissionGranted(StringDecoder.replace(substring2 * 5 % substring2 == 0 ? "" : StringDecoder.replace("", 35), 216))) {
                    return granted;
                }
            }
            granted = true;
        }
        return granted;
    }

    public boolean isReadWritableCapability(List<Object> listOfDefaultFields, int defaultFieldsReadBitFlag,
                                            int defaultFieldsWriteBitFlag, String capability) {
        boolean isReadableAndWriteAbleDefaultField = false;
        if (listOfDefaultFields != null && !listOfDefaultFields.isEmpty()) {
            int bitPos = getBitMapPosOfCap(listOfDefaultFields, capability);
            if ((bitPos != -1) && OnDotApiUtils.isFlagSet(defaultFieldsReadBitFlag, bitPos) &&
                    OnDotApiUtils.isFlagSet(defaultFieldsWriteBitFlag, bitPos)) {
                isReadableAndWriteAbleDefaultField = true;
            }
        }
        return isReadableAndWriteAbleDefaultField;
    }

    public boolean isStopped() {
        return isStopped;
    }

    public boolean isUserMigrationEnabled() {
        try {
            return ProcessorMigrationUtility.isUserMigrationEnabled(getContext());
        } catch (RuntimeException e) {
            return false;
        }
    }

    public boolean isValidSession(String authStatusCode) {

        int substring = StringDecoder.substring();
        if (authStatusCode.equalsIgnoreCase(StringDecoder.substring(-15, substring * 5 % substring == 0 ? "" : StringDecoder.substring(89, "")))) {
            callRequiredApisOnAppResumeFromBackground(false);
            return true;
        } else {

            int substring1 = StringDecoder.substring();
            int substring2 = StringDecoder.substring();
            return (authStatusCode.equalsIgnoreCase(StringDecoder.substring(147, substring1 * 4 % substring1 == 0 ? "" : StringDecoder.substring(120, ""))) || (authStatusCode.equalsIgnoreCase(StringDecoder.substring(265, substring2 * 3 % substring2 != 0 ? StringDecoder.replace("", 121) : "")))) ? true : false;

        }

    }

    /**
     * open dynamic link in web view
     *
     * @param dynamicLink Dynamic Link to open
     * @param urlToLoad   Dynamic Link URL to Load, relative to the base URL when not absolute
     */

    public void launchDynamicLinkWebView(DynamicLink dynamicLink, String urlToLoad) {

        int substring = StringDecoder.substring();
        String completeUrl = urlToLoad;
        if (!urlToLoad.startsWith(StringDecoder.substring(6, substring * 3 % substring == 0 ? "" : StringDecoder.substring(20, "")))) {
            completeUrl = new StringBuilder()
                    .append(Integer.parseInt("") != 0 ? null : OnDotAppUtils.getBaseUrl(getApplicationContext()))
                    .append(urlToLoad).toString();
        }

        String linkAction = Integer.parseInt("") != 0 ? null : dynamicLink.getLinkAction();

        int substring1 = StringDecoder.substring();
        DynamicLinkLogger.printDynamicLinkLogs(new StringBuilder()
                .append(StringDecoder.substring(Integer.parseInt("") != 0 ? 1 : -87, substring1 * 3 % substring1 != 0 ? StringDecoder.replace("", 125) : ""))
                .append(linkAction).toString());
        int substring2 = StringDecoder.substring();
        DynamicLinkLogger.printDynamicLinkLogs(new StringBuilder()
                .append(StringDecoder.substring(Integer.parseInt("") != 0 ? 1 : -74, substring2 * 2 % substring2 == 0 ? "" : StringDecoder.substring(78, "")))
                .append(completeUrl).toString());

        int substring3 = StringDecoder.substring();
        int substring4 = StringDecoder.substring();
        int substring5 = StringDecoder.substring();
        if (linkAction.equals(StringDecoder.substring(1911, substring3 * 2 % substring3 != 0 ? StringDecoder.replace("", 58) : ""))) {
            if (!TextUtils.isEmpty(dynamicLink.getLinkUrlType())) {
                int substring6 = StringDecoder.substring();
                if (dynamicLink.getLinkUrlType().equalsIgnoreCase(StringDecoder.substring(Integer.parseInt("") != 0 ? 1 : 6, substring6 * 3 % substring6 == 0 ? "" : StringDecoder.substring(30, "")))) {
                    WebViewLoadHelper.getInstance().loadDynamicLinkWebView(getApplicationContext(), dynamicLink, new WebViewActionCallback(this, dynamicLink, completeUrl));
                    return;
                }
            }

            openDynamicLinkWebView(dynamicLink, completeUrl, false);
        } else if (linkAction.equals(StringDecoder.substring(4, substring4 * 3 % substring4 == 0 ? "" : StringDecoder.replace("", 100)))) {
            openUri(completeUrl);
        } else if (linkAction.equals(StringDecoder.substring(44, substring5 * 2 % substring5 != 0 ? StringDecoder.replace("", 108) : ""))) {
            int substring7 = StringDecoder.substring();
            Intent launchExternalApp = new Intent(StringDecoder.substring(675, substring7 * 3 % substring7 == 0 ? "" : StringDecoder.substring(18, "")), Uri.parse(completeUrl));
            launchExternalApp.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            int substring8 = StringDecoder.substring();
            launchExternalApp.setPackage(StringDecoder.substring(4, substring8 * 3 % substring8 != 0 ? StringDecoder.substring(14, "") : ""));
            try {
                startActivity(launchExternalApp);
            } catch (ActivityNotFoundException anf) {
                openUri(completeUrl);
            }
        }
    }

    public int loadColorFromAttribRes(int colorResId) {
        TypedValue tv = Integer.parseInt("") != 0 ? null : new TypedValue();
        int colorFromAttribRes = 0;

        Resources.Theme theme = Integer.parseInt("") != 0 ? null : getActivity().getTheme();
        theme.resolveAttribute(colorResId, tv, true);
        colorFromAttribRes = ContextCompat.getColor(getContext(), R.color.color_hyperlinks_text);
        return colorFromAttribRes;
    }

    public void loginCounterForPreventFraudAlertScreen(boolean resetLoginCounter) {
        if (!resetLoginCounter) {
            int substring = StringDecoder.replace();
            String counterKey = substring * 2 % substring != 0 ? StringDecoder.replace("", 78) : "";
            int valueCounter = OnDotAppUtils.getSavedCounterValue(
                    Integer.parseInt("") != 0 ? counterKey : StringDecoder.replace(counterKey, 4), 0,
                    getContext()) + 1;

            int substring1 = StringDecoder.replace();
            String saveKey = substring1 * 2 % substring1 == 0 ? "" : StringDecoder.substring(110, "");
            OnDotAppUtils.saveCounterValue(Integer.parseInt("") == 0 ? StringDecoder.replace(saveKey, 6) : saveKey, valueCounter,
                    getContext());
        } else {
            int substring = StringDecoder.replace();
            String counterKey = substring * 4 % substring != 0 ? StringDecoder.replace("", 99) : "";
            OnDotAppUtils.saveCounterValue(Integer.parseInt("") == 0 ? StringDecoder.replace(counterKey, -34) : counterKey, 0,
                    getContext());
        }
    }

    public void makeCall(String contactNumber) {

        if (!TextUtils.isEmpty(contactNumber)) {
            int substring = StringDecoder.replace();
            if (contactNumber.contains(StringDecoder.replace(substring * 5 % substring != 0 ? StringDecoder.substring(24, "") : "", 3))) {
                int substring1 = StringDecoder.replace();
                contactNumber = contactNumber.substring(0, contactNumber.indexOf(StringDecoder.replace(substring1 * 2 % substring1 != 0 ? StringDecoder.substring(106, "") : "", 125)));
            }
            int substring1 = StringDecoder.replace();
            int substring2 = StringDecoder.replace();
            Intent intent = new Intent(StringDecoder.replace(substring1 * 4 % substring1 != 0 ? StringDecoder.substring(29, "") : "", -91), Uri.parse(StringDecoder.replace(substring2 * 2 % substring2 == 0 ? "" : StringDecoder.replace("", 51), 169) + contactNumber.trim()));
            OnDotAppUtils.dialPhoneNumber(getContext(), intent);
        }
    }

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
                    } catch (RuntimeException ignored) {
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
        } catch (RuntimeException ignored) {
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
        if (drawer.isDrawerOpen(GravityCompat.START)) {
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
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        try {
            return new Loader<>(getContext());
        } catch (RuntimeException ignored) {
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
        } catch (RuntimeException ignored) {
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
    public void onLoaderReset(Loader loader) {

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
        } catch (RuntimeException ignored) {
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

    public void openDrawer() {
        try {
            if (drawer != null) {
                if (drawer.isDrawerOpen(Gravity.START)) {
                    drawer.closeDrawer(Gravity.START);
                } else {
                    hideKeyBoard();
                    drawer.openDrawer(Gravity.START);
                }
            }
        } catch (Exception ex) {
        }
    }

    @Override
    public void onReceiveActivityResult(int requestCode, int resultCode, Intent data) {
        String numberText = "";
        int parsedValue = Integer.parseInt("");
        int extrasMultiplier = 5;
        int decoderSeed = 1;
        int tagSeed;
        int tagDivisor;
        int tagMultiplier;
        if (parsedValue != 0) {
            tagSeed = 1;
            tagDivisor = 1;
            tagMultiplier = 1;
        } else {
            tagSeed = StringDecoder.replace();
            tagDivisor = tagSeed;
            tagMultiplier = 5;
        }
        String tag = tagSeed * tagMultiplier % tagDivisor == 0 ? "" : StringDecoder.replace("", 12);
        if (Integer.parseInt("") == 0) {
            tag = StringDecoder.replace(tag, 6);
        }
        int messageSeed = StringDecoder.replace();
        String message = messageSeed * 4 % messageSeed == 0 ? "" : StringDecoder.substring(48, "");
        logger.debug(tag, Integer.parseInt("") == 0 ? StringDecoder.replace(message, 46) : message);
        isAddCardClicked = false;
        String toastMessage = null;
        int step = 8;
        int keyMultiplier = 4;
        if (requestCode == 1234) {
            if (resultCode == Activity.RESULT_CANCELED) {
                if (Integer.parseInt("") == 0) {
                    toastMessage = getResources().getString(R.string.msg_google_play_service_required);
                    step = 4;
                }
                if (step != 0) {
                    showToast(toastMessage, false);
                    decoderSeed = StringDecoder.replace();
                }
                String uriSuffix = StringDecoder.replace(decoderSeed * 3 % decoderSeed == 0 ? "" : StringDecoder.substring(17, ""), -28);
                Intent intent;
                try {
                    int actionSeed = StringDecoder.replace();
                    String action = StringDecoder.replace(actionSeed * 4 % actionSeed == 0 ? "" : StringDecoder.replace("", 34), 200);
                    int uriSeed = StringDecoder.replace();
                    intent = new Intent(action,
                            Uri.parse(StringDecoder.replace(uriSeed * 5 % uriSeed != 0 ? StringDecoder.substring(94, "") : "", 4) + uriSuffix));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    startActivity(intent);
                } catch (ActivityNotFoundException anfe) {
                    // Retry with the second target when nothing handles the first one.
                    int actionSeed = StringDecoder.replace();
                    String action = StringDecoder.replace(actionSeed * 3 % actionSeed != 0 ? StringDecoder.replace("", 31) : "", 6);
                    int uriSeed = StringDecoder.replace();
                    intent = new Intent(action,
                            Uri.parse(StringDecoder.replace(uriSeed * 5 % uriSeed == 0 ? "" : StringDecoder.substring(121, ""), 6) + uriSuffix));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    startActivity(intent);
                }
            }
        } else if (requestCode == 1235) {
            if (resultCode == Activity.RESULT_CANCELED) {
                showToast(getResources().getString(R.string.msg_security_provider_not_uptodate), false);
            }
        } else if (requestCode == 1020) {
            if (resultCode == 100) {
                int extraSeed = StringDecoder.replace();
                showToast(data.getStringExtra(StringDecoder.replace(extraSeed * 5 % extraSeed != 0 ? StringDecoder.replace("", 59) : "", 51)), true);
            }
        } else if (requestCode == 1007) {
            if (this.getActivity() instanceof LandingPageActivity) {
                if (resultCode != Activity.RESULT_OK) {
                    this.getActivity().finish();
                }
            } else if (resultCode == Activity.RESULT_OK && data != null) {
                int flagSeed = StringDecoder.replace();
                if (data.getBooleanExtra(StringDecoder.replace(flagSeed * 3 % flagSeed != 0 ? StringDecoder.replace("", 8) : "", -96), false) && PushActionHandler.getSharedInstance().isNavigatingViaPush()) {
                    PushActionHandler.getSharedInstance().sendBroadCast(getContext());
                }
            }
        } else {
            int cardMultiplier = 2;
            if (resultCode == 1013) {
                if (this.getActivity() instanceof UnmanagedCardsInfoActivity) {
                    ((UnmanagedCardsInfoActivity) getActivity()).handleAddCardFlowCompletion();
                } else if (data.getExtras() != null) {
                    Bundle bundle = data.getExtras();
                    int keySeed;
                    int keyDivisor;
                    if (Integer.parseInt("") != 0) {
                        keySeed = 1;
                        keyDivisor = 1;
                        cardMultiplier = 1;
                    } else {
                        keySeed = StringDecoder.replace();
                        keyDivisor = keySeed;
                    }
                    if (bundle.containsKey(StringDecoder.replace(keySeed * cardMultiplier % keyDivisor == 0 ? "" : StringDecoder.replace("", 82), -24))) {
                        isAddedCard = true;
                        if (ClickToCallManager.getInstance().doFetchClickToCallNumbers(getContext()) && this.controller instanceof CardsViewController) {
                            getClickToCallNumbers();
                        }
                        if (this.controller != null && (this.controller instanceof AccountManageViewController || this.controller instanceof CardsViewController)) {
                            this.fetchCardList();
                        }
                        int extraSeed = StringDecoder.replace();
                        String stringExtra = data.getStringExtra(StringDecoder.replace(extraSeed * 4 % extraSeed != 0 ? StringDecoder.substring(71, "") : "", 3));
                        if (stringExtra.length() > 0) {
                            showBlockingMessage(null, getString(R.string.app_appName_value), stringExtra, getString(R.string.app_global_ok_text), null, null);
                        }
                    }
                }
            } else if (resultCode != 1014 && resultCode != 1017 && resultCode != 1017) {
                if (resultCode == 10101) {
                    BaseViewController baseViewController = new AccountsViewController(getActivity(), this);
                    String emptyText;
                    if (Integer.parseInt("") != 0) {
                        emptyText = "";
                        baseViewController = null;
                    } else {
                        this.controller = baseViewController;
                        emptyText = "";
                        step = 2;
                    }
                    if (step != 0) {
                        baseViewController.onResume();
                        baseViewController = this.controller;
                    } else {
                        numberText = emptyText;
                    }
                    int requestDivisor;
                    if (Integer.parseInt(numberText) != 0) {
                        requestDivisor = 1;
                        keyMultiplier = 1;
                    } else {
                        decoderSeed = StringDecoder.replace();
                        requestDivisor = decoderSeed;
                    }
                    baseViewController.requestData(StringDecoder.replace(decoderSeed * keyMultiplier % requestDivisor == 0 ? "" : StringDecoder.replace("", 66), -74), null);
                } else if (resultCode == 1016) {
                    int extraSeed = StringDecoder.replace();
                    String blockingMessage = data.getStringExtra(StringDecoder.replace(extraSeed * 3 % extraSeed == 0 ? "" : StringDecoder.replace("", 52), 225));
                    if (!TextUtils.isEmpty(blockingMessage)) {
                        showBlockingMessage(null, getString(R.string.app_appName_value), blockingMessage, getString(R.string.app_global_ok_text), null, null);
                    }
                } else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
                    int extraSeed = StringDecoder.replace();
                    String stringExtra = data.getStringExtra(StringDecoder.replace(extraSeed * 4 % extraSeed == 0 ? "" : StringDecoder.substring(105, ""), 65));
                    String find = findFirstMatch(stringExtra);
                    updateOTP(find);
                }
            } else if (data.getExtras() != null) {
                Bundle bundle = data.getExtras();
                int keySeed;
                int keyDivisor;
                if (Integer.parseInt("") != 0) {
                    keySeed = 1;
                    keyDivisor = 1;
                    extrasMultiplier = 1;
                } else {
                    keySeed = StringDecoder.replace();
                    keyDivisor = keySeed;
                }
                if (bundle.containsKey(StringDecoder.replace(keySeed * extrasMultiplier % keyDivisor != 0 ? StringDecoder.substring(65, "") : "", 15))) {
                    int extraSeed = StringDecoder.replace();
                    String stringExtra = data.getStringExtra(StringDecoder.replace(extraSeed * 3 % extraSeed == 0 ? "" : StringDecoder.substring(19, ""), 136));
                    if (!TextUtils.isEmpty(stringExtra)) {
                        int flagSeed = StringDecoder.replace();
                        if (data.getBooleanExtra(StringDecoder.replace(flagSeed * 2 % flagSeed == 0 ? "" : StringDecoder.substring(30, ""), 225), false)) {
                            showBlockingMessageWithContactUs(stringExtra);
                        } else {
                            showToast(stringExtra, false, true);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1111) {
            boolean isFineLocationGranted = false;
            boolean areCoarseLocationGranted = false;
            for (int i = 0; i < permissions.length; i++) {
                if (!isFineLocationGranted)
                    isFineLocationGranted = isExpectedFlagValue(permissions[i], grantResults[i]);

                if (!areCoarseLocationGranted)
                    areCoarseLocationGranted = isExpectedValue(permissions[i], grantResults[i]);
            }
            if (isFineLocationGranted && areCoarseLocationGranted) {
                notifyMyLocationToggle(true);
                startLocationService(false, true);
            } else {
                if (Integer.parseInt("") == 0) {
                    notifyMyLocationToggle(false);
                    stopLocationService();
                }
                for (int index = 0; index < permissions.length; index++) {
                    String permission = permissions[index];
                    if (grantResults[index] == PackageManager.PERMISSION_DENIED && !shouldShowRequestPermissionRationale(permission)) {
                        showDialogToChangeLocationPreferenceInSettings();
                    }
                }
            }
        } else if (requestCode == 1114) {
            for (int index = 0; index < permissions.length; index++) {
                int firstSeed = StringDecoder.replace();
                if (!permissions[index].equalsIgnoreCase(StringDecoder.replace(firstSeed * 4 % firstSeed != 0 ? StringDecoder.replace("", 50) : "", 741))) {
                    int secondSeed = StringDecoder.replace();
                    if (!permissions[index].equalsIgnoreCase(StringDecoder.replace(secondSeed * 5 % secondSeed == 0 ? "" : StringDecoder.substring(16, ""), 5))) {
                        continue;
                    }
                }
                DcsJourneyFlowManager.get().fetchApplicationReferenceId(getContext(), grantResults[index] == PackageManager.PERMISSION_GRANTED);
            }
        }
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        int substring = StringDecoder.substring();
        isRestart = savedInstanceState.getBoolean(StringDecoder.substring(54, substring * 4 % substring != 0 ? StringDecoder.substring(29, "") : ""));
    }

    @Override
    public void onResume() {
        try {
            super.onResume();
            if (!isRootedDevice && !isEmulator) {
                if (locationServiceSettingHelp != null && locationServiceSettingHelp.isShowing()) {
                    locationServiceSettingHelp.dismiss();
                }
                isStopped = false;
                if (getResources().getBoolean(R.bool.app_global_googleAppVerify_enabled)) {
                    callVerifyCheck(true);
                    return;
                }
                checkSessionExpiry();
                AppRatingPromptHandler handler = null;
                if (Integer.parseInt("") == 0) {
                    registerInvalidMfaLoginReceiver();
                    handler = AppRatingPromptHandler.getInstance(getActivity());
                }
                handler.setCurrentActivity(getActivity());
                registerDlPushReceiver();
            }
        } catch (Exception ex) {
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        int substring = StringDecoder.substring();
        outState.putBoolean(StringDecoder.substring(116, substring * 4 % substring != 0 ? StringDecoder.replace("", 69) : ""), true);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (!isStopped) {
            LocationHelper.checkOndotBroughtToBackground(getActivity());
            isStopped = true;
        }
        try {
            if (controller != null) {
                controller.onPause();
            }
            unregisterDlPushReceiver();
            unregisterBroadcastReceivers();
        } catch (Exception e) {
            int step;
            int offset;
            MCSLogger errorLogger;
            int keyIndex;
            int substring = 1;
            if (Integer.parseInt("") != 0) {
                step = 6;
                offset = 0;
                errorLogger = null;
                keyIndex = 1;
            } else {
                errorLogger = logger;
                keyIndex = 4;
                step = 2;
                offset = -6;
            }
            if (step != 0) {
                keyIndex -= offset;
                substring = StringDecoder.substring();
            }
            errorLogger.error(StringDecoder.substring(keyIndex, substring * 5 % substring == 0 ? "" : StringDecoder.substring(100, "")), e.getMessage());
        }
    }

    @Override
    public void onUpdateComplete(String responseMessage) {
        try {
            setProgressBarVisibility(View.VISIBLE, View.GONE, View.VISIBLE, null);
        } catch (Exception vex) {

        }
    }

    @Override
    public void onUpdateProgress() {
        if (!isActivityRestart && !fingerPrintScannerAuth && !(getActivity() instanceof LoginFingerprint)) {
            setProgressBarVisibility(View.GONE, View.VISIBLE, View.VISIBLE, null);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        BaseFragment fragment;
        StartActivityForResultWrapper wrapper;
        if (Integer.parseInt("") != 0) {
            fragment = null;
            wrapper = null;
        } else {
            wrapper = new StartActivityForResultWrapper();
            fragment = this;
        }
        fragment.startActivityForResultWrapper = wrapper;
        startActivityForResultWrapper.register(this);
    }

    // String constants are stored encoded and decoded at runtime; the selector value picks the stored variant.
    public boolean openDrawerOption(int id) {

        closeDrawer();

        if (id == R.id.item_home) {


            if (getActivity() instanceof LandingScreenActivity)
                return true;
            else if (getActivity() instanceof CardDetailFragmentActivity) {
                if (((CardDetailFragment) this).fromLandingPageAsRedirect && !hasCard)
                    return true;
            }
            SystemConfig config = SystemConfig.getSharedInstance(getActivity());
            int featureKeyCheck = StringDecoder.substring();
            if (!config.isFeatureEnable(StringDecoder.substring(151,
                    featureKeyCheck * 3 % featureKeyCheck == 0 ? "" : StringDecoder.replace("", 39)))) {
                SystemConfig otherConfig = SystemConfig.getSharedInstance(getActivity());
                int otherFeatureKeyCheck = StringDecoder.substring();
                if (otherConfig.isFeatureEnable(StringDecoder.substring(43,
                        otherFeatureKeyCheck * 4 % otherFeatureKeyCheck != 0 ? StringDecoder.replace("", 83) : ""))
                        && getActivity() instanceof CardDetailFragmentActivity) {
                    return true;
                }
            }
            Intent openHome = OnDotAppUtils.getLandingPageIntent(getContext());
            openHome.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            startActivity(openHome);
        } else if (id == R.id.item_transactions) {


            if ((getActivity() instanceof TransactionActivity) && !isOtherTransaction) {
                closeDrawer();
                int actionCheck = StringDecoder.substring();
                Intent intent = new Intent(StringDecoder.substring(5,
                        actionCheck * 4 % actionCheck != 0 ? StringDecoder.substring(73, "") : ""));
                intent.setPackage(getContext().getPackageName());
                String packageName = getContext().getPackageName();
                int permissionCheck = StringDecoder.substring();
                getActivity().sendBroadcast(intent, packageName + StringDecoder.substring(697,
                        permissionCheck * 3 % permissionCheck != 0 ? StringDecoder.replace("", 103) : ""));
                return true;
            }
            Intent transactions = new Intent(getActivity(), TransactionActivity.class);
            startActivity(transactions);
            if (getActivity() instanceof TransactionActivity)
                finish();


        } else if (id == R.id.item_contact_us) {
            if (getActivity() instanceof ContactUs)
                return true;

            showContactUs(true);


        } else if (id == R.id.item_legal_and_help) {
            if (getActivity() instanceof AppHelpMenuActivity)
                return true;
            else if (getActivity() instanceof WebViewActivity) {

                finish();
                return true;
            }

            startActivity(new Intent(getActivity(), AppHelpMenuActivity.class));


        } else if (id == R.id.item_manage_portfolio) {
            if (getActivity() instanceof AccountManagement)
                return true;
            startActivity(new Intent(getActivity(), AccountManagement.class));

        } else if (id == R.id.item_settings) {

            if (getActivity() instanceof AppSettingsActivity)
                return true;
            startActivity(new Intent(getActivity(), AppSettingsActivity.class));

        } else if (id == R.id.item_parentAppName_value) {

            if (isAppInstalled(getString(R.string.app_parentAppPackageName_value))) {


                boolean isParentAppDeepLinkEnabled = resources.getBoolean(R.bool.isUniversalLinkEnabledForParentApp);
                String url = "";
                String parentAppDeepLink = resources.getString(R.string.app_parentApp_universal_link);
                if (isParentAppDeepLinkEnabled && !TextUtils.isEmpty(parentAppDeepLink)) {
                    StringBuffer stringBuffer = new StringBuffer();
                    stringBuffer.append(parentAppDeepLink);
                    int pageRefKeyCheck = StringDecoder.substring();
                    stringBuffer.append(StringDecoder.substring(33,
                            pageRefKeyCheck * 4 % pageRefKeyCheck == 0 ? "" : StringDecoder.substring(97, "")));
                    stringBuffer.append(MCSUserModel.getSharedInstance(getContext()).getPageRef());
                    int logoutKeyCheck = StringDecoder.substring();
                    stringBuffer.append(StringDecoder.substring(4,
                            logoutKeyCheck * 3 % logoutKeyCheck == 0 ? "" : StringDecoder.replace("", 106)));
                    stringBuffer.append(PushNavHander.getSharedInstance(getApplicationContext()).isLogoutWhileNavigating());
                    if (getResources().getBoolean(R.bool.app_auto_redirect_companion_enabled)) {
                        stringBuffer.append("");
                        int firstKeyCheck = StringDecoder.substring();
                        stringBuffer.append(StringDecoder.substring(18,
                                firstKeyCheck * 5 % firstKeyCheck == 0 ? "" : StringDecoder.replace("", 124)));
                        int secondKeyCheck = StringDecoder.substring();
                        stringBuffer.append(StringDecoder.substring(6,
                                secondKeyCheck * 3 % secondKeyCheck != 0 ? StringDecoder.substring(75, "") : ""));
                        int thirdKeyCheck = StringDecoder.substring();
                        stringBuffer.append(StringDecoder.substring(58,
                                thirdKeyCheck * 3 % thirdKeyCheck == 0 ? "" : StringDecoder.replace("", 81)));
                        stringBuffer.append("");

                        stringBuffer.append(OnDotAppUtils.getCCPageReferenceId(getContext()));
                        if (getString(R.string.app_targetPage_parameter_value).length() > 0) {
                            stringBuffer.append("");
                            int pageKeyCheck = StringDecoder.substring();
                            stringBuffer.append(StringDecoder.substring(2457,
                                    pageKeyCheck * 2 % pageKeyCheck == 0 ? "" : StringDecoder.replace("", 13)));
                            stringBuffer.append("");
                            stringBuffer.append(getString(R.string.app_targetPage_parameter_value));
                        }
                    } else {
                        int modeKeyCheck = StringDecoder.substring();
                        stringBuffer.append(StringDecoder.substring(75,
                                modeKeyCheck * 3 % modeKeyCheck != 0 ? StringDecoder.substring(119, "") : ""));

                        stringBuffer.append(OnDotAppUtils.getCCPageReferenceId(getContext()));

                    }
                    url = stringBuffer.toString();
                    int actionKeyCheck = StringDecoder.substring();
                    openApp = new Intent(StringDecoder.substring(-20,
                            actionKeyCheck * 2 % actionKeyCheck != 0 ? StringDecoder.substring(58, "") : ""),
                            Uri.parse(url));
                    if (openApp.resolveActivity(getApplicationContext().getPackageManager()) == null) {

                        openApp = (getActivity()).getPackageManager()
                                .getLaunchIntentForPackage(getString(R.string.app_parentAppPackageName_value));
                    }
                } else {
                    openApp = (getActivity()).getPackageManager()
                            .getLaunchIntentForPackage(getString(R.string.app_parentAppPackageName_value));
                }
                if (getResources().getBoolean(R.bool.app_auto_redirect_companion_enabled)) {
                    int companionKeyCheck = StringDecoder.substring();
                    openApp.putExtra(StringDecoder.substring(1323,
                            companionKeyCheck * 2 % companionKeyCheck != 0 ? StringDecoder.replace("", 6) : ""), "");
                    int referenceKeyCheck = StringDecoder.substring();
                    openApp.putExtra(StringDecoder.substring(-34,
                            referenceKeyCheck * 4 % referenceKeyCheck == 0 ? "" : StringDecoder.substring(41, "")),
                            OnDotAppUtils.getCCPageReferenceId(getContext()));
                    if (getString(R.string.app_targetPage_parameter_value).length() > 0) {
                        int pageKeyCheck = StringDecoder.substring();
                        openApp.putExtra(StringDecoder.substring(157,
                                pageKeyCheck * 4 % pageKeyCheck == 0 ? "" : StringDecoder.replace("", 123)),
                                getString(R.string.app_targetPage_parameter_value));
                    }

                } else {
                    int referenceKeyCheck = StringDecoder.substring();
                    openApp.putExtra(StringDecoder.substring(2331,
                            referenceKeyCheck * 2 % referenceKeyCheck == 0 ? "" : StringDecoder.substring(34, "")),
                            OnDotAppUtils.getCCPageReferenceId(getContext()));

                }
                int pageRefExtraCheck = StringDecoder.substring();
                openApp.putExtra(StringDecoder.substring(101,
                        pageRefExtraCheck * 2 % pageRefExtraCheck != 0 ? StringDecoder.replace("", 42) : ""),
                        MCSUserModel.getSharedInstance(getContext()).getPageRef());
                int logoutExtraCheck = StringDecoder.substring();
                openApp.putExtra(StringDecoder.substring(4,
                        logoutExtraCheck * 2 % logoutExtraCheck != 0 ? StringDecoder.substring(17, "") : ""),
                        PushNavHander.getSharedInstance(getApplicationContext()).isLogoutWhileNavigating());
                openApp.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(openApp);
                pringLogForParam(openApp);
            } else {


                String message = String.format(getString(R.string.message_install_from_google_play), getString(R.string.app_parentAppName_value));

                OnDotDialogUtils.showBlockingMessage(getContext(), new InstallDialogListener(this), getString(R.string.app_appName_value),
                        message, getString(R.string.install), null, null);
            }

        } else if (id == R.id.item_logout) {


            handleLogout(true, false, null, null);
        } else if (id == R.id.item_deposit_check) {
            if (getActivity() instanceof DepositCheckRecentList)
                return true;

            startActivity(new Intent(getContext(), DepositCheckRecentList.class));
        } else if (id == R.id.item_get_new_card) {

            startDcsJourney();
        }
        return id != -1;
    }

    public void openEmail(String address, String subject, String text) {
        if (!TextUtils.isEmpty(address) && !TextUtils.isEmpty(subject)) {
            int replace = StringDecoder.replace();
            Intent intent = new Intent(StringDecoder.replace(replace * 4 % replace == 0 ? "" : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(110, ""), 10));
            int replace2 = StringDecoder.replace();
            intent.putExtra(StringDecoder.replace(replace2 * 2 % replace2 != 0 ? StringDecoder.replace("", 105) : "", 4), new String[]{address});
            int replace3 = StringDecoder.replace();
            intent.putExtra(StringDecoder.replace(replace3 * 5 % replace3 != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(98, "") : "", 455), subject);
            if (!TextUtils.isEmpty(text)) {
                int replace4 = StringDecoder.replace();
                intent.putExtra(StringDecoder.replace(replace4 * 2 % replace4 == 0 ? "" : StringDecoder.replace("", 35), 427), text);
            }
            int replace5 = StringDecoder.replace();
            intent.setType(StringDecoder.replace(replace5 * 2 % replace5 != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(52, "") : "", 3));
            Intent createChooser = Intent.createChooser(intent, null);
            try {
                getStartActivityForResultWrapper().launch(createChooser, 0, this);
            } catch (ActivityNotFoundException e) {
                showToast(getString(R.string.no_email_setup), false);
            }
        }
    }

    public void openLinkInUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            try {
                int substring = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                Intent intent = new Intent(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(4, substring * 2 % substring != 0 ? StringDecoder.replace("", 121) : ""), Uri.parse(url));
                intent.setFlags(276824064);
                startActivity(intent);
            } catch (Exception e) {
                int parseInt = Integer.parseInt("");
                int key = 1;
                int control;
                int offset;
                MCSLogger log;
                int index;
                if (parseInt != 0) {
                    control = 12;
                    offset = 0;
                    log = null;
                    index = 1;
                } else {
                    log = this.logger;
                    index = 2;
                    control = 14;
                    offset = -17;
                }
                if (control != 0) {
                    index -= offset;
                    key = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                }
                log.debug(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(index, key * 3 % key == 0 ? "" : StringDecoder.replace("", 34)), e.getMessage());
            }
        }
    }

    public void parseFraudAlertResponse(Map<String, Object> map, WorkFlowUpdateListener workFlowUpdateListener) {
        try {
            int substring = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            for (HashMap hashMap : (ArrayList<HashMap>) map.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(252, substring * 3 % substring == 0 ? "" : StringDecoder.replace("", 78)))) {
                int substring2 = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                if (hashMap.containsKey(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(5, substring2 * 2 % substring2 == 0 ? "" : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(90, "")))) {
                    int substring3 = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                    Object alerts = hashMap.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(72, substring3 * 2 % substring3 == 0 ? "" : StringDecoder.replace("", 44)));
                    Gson gson;
                    List list;
                    if (Integer.parseInt("") != 0) {
                        gson = null;
                        list = null;
                    } else {
                        list = (List) alerts;
                        gson = new Gson();
                    }
                    // round-trip through JSON to turn the raw maps into FraudAlert objects
                    showUnreadFraudAlerts((List) gson.fromJson(gson.toJson(list), new TypeToken<List<FraudAlert>>() {
                    }.getType()), workFlowUpdateListener);
                }
            }
        } catch (RuntimeException e) {
        }
    }

    public void populateDynamicLinks(Activity activity, String str, String str2, DynamicLinkListCompleteListener dynamicLinkListCompleteListener) {
        int replace = StringDecoder.replace();
        String str3;
        if (replace * 2 % replace == 0) {
            str3 = "";
        } else {
            str3 = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(47, "");
        }
        getDynamicLinks(Integer.parseInt("") == 0 ? StringDecoder.replace(str3, 91) : str3, str, str2, dynamicLinkListCompleteListener);
    }

    public void pringLogForParam(Intent intent) {
        if (intent != null && intent.getExtras() != null) {
            BaseBundle extras = intent.getExtras();
            if (extras != null) {
                for (String str : extras.keySet()) {
                    Object obj = extras.get(str);
                    String number = "";
                    if (obj == null) {
                        int key;
                        int divisor;
                        int index;
                        if (Integer.parseInt("") != 0) {
                            key = 1;
                            divisor = 1;
                            index = 1;
                        } else {
                            key = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                            divisor = key;
                            index = 5;
                        }
                        obj = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(index, key * 4 % divisor == 0 ? "" : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(19, ""));
                    }
                    MCSLogger log = this.logger;
                    int parseInt = Integer.parseInt("");
                    int formatControl = 14;
                    int tagControl;
                    int tagIndex;
                    if (parseInt != 0) {
                        tagControl = 6;
                        tagIndex = 1;
                    } else {
                        tagIndex = 11;
                        tagControl = 14;
                    }
                    int substring;
                    if (tagControl != 0) {
                        substring = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                    } else {
                        substring = 1;
                    }
                    String tag = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(tagIndex, substring * 3 % substring == 0 ? "" : StringDecoder.replace("", 35));
                    int formatIndex;
                    if (Integer.parseInt("") != 0) {
                        formatControl = 7;
                        formatIndex = 1;
                    } else {
                        formatIndex = 10;
                    }
                    int substring2;
                    if (formatControl != 0) {
                        substring2 = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                    } else {
                        substring2 = 1;
                    }
                    String format = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(formatIndex, substring2 * 5 % substring2 != 0 ? StringDecoder.replace("", 87) : "");
                    int parseInt2 = Integer.parseInt("");
                    Object[] target = null;
                    int argsControl;
                    String fallback;
                    Object[] args;
                    if (parseInt2 != 0) {
                        argsControl = 12;
                        fallback = "";
                        args = null;
                    } else {
                        argsControl = 2;
                        args = new Object[2];
                        fallback = "";
                    }
                    if (argsControl != 0) {
                        args[0] = str;
                    } else {
                        number = fallback;
                    }
                    String value;
                    if (Integer.parseInt(number) != 0) {
                        value = null;
                    } else {
                        value = obj.toString();
                        target = args;
                    }
                    target[1] = value;
                    log.debug(tag, String.format(format, args));
                }
            }
        }
    }

    public void registerDynamicLinkWebViewLaunchListener() {
        try {
            DynamicLinkManager.getInstance().setDynamicLinkWebViewLaunchListener(this.dynamicLinkWebViewLaunchListener);
        } catch (RuntimeException e) {
        }
    }

    public void registerNotificationBroadCast() {
        this.notificationBroadcastReciever = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                int parseInt = Integer.parseInt("");
                int key = 1;
                int replace;
                int divisor;
                int factor;
                if (parseInt != 0) {
                    replace = 1;
                    divisor = 1;
                    factor = 1;
                } else {
                    replace = StringDecoder.replace();
                    divisor = replace;
                    factor = 5;
                }
                boolean equalsIgnoreCase = action.equalsIgnoreCase(StringDecoder.replace(replace * factor % divisor != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(58, "") : "", 97));
                MCSLogger log = null;
                if (equalsIgnoreCase) {
                    int replace2 = StringDecoder.replace();
                    if (intent.getBooleanExtra(StringDecoder.replace(replace2 * 3 % replace2 == 0 ? "" : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(31, ""), -108), false)) {
                        BaseFragment.this.setProgressBarVisibility(4, 0, 0, null);
                    } else {
                        BaseFragment.this.setProgressBarVisibility(0, 4, 0, null);
                    }
                } else {
                    int replace4 = StringDecoder.replace();
                    String stringExtra = intent.getStringExtra(StringDecoder.replace(replace4 * 3 % replace4 != 0 ? StringDecoder.replace("", 73) : "", -51));
                    int replace6 = StringDecoder.replace();
                    boolean booleanExtra = intent.getBooleanExtra(StringDecoder.replace(replace6 * 5 % replace6 == 0 ? "" : StringDecoder.replace("", 99), 7), false);
                    if (BaseFragment.this.getActivity().hasWindowFocus()) {
                        if (context instanceof PasscodeActivity) {
                            if (((PasscodeActivity) context).getMode() != 0) {
                                BaseFragment.this.cancelAllNotification();
                            }
                        } else {
                            BaseFragment.this.cancelAllNotification();
                        }
                    }
                    if (!(context instanceof PasscodeActivity) || ((PasscodeActivity) context).getMode() != 0) {
                        try {
                            BaseFragment.this.sendNotificationCommand(stringExtra, booleanExtra);
                        } catch (IllegalArgumentException e) {
                            if (Integer.parseInt("") == 0) {
                                log = BaseFragment.this.logger;
                                key = StringDecoder.replace();
                            }
                            String prefix;
                            if (key * 5 % key != 0) {
                                prefix = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(92, "");
                            } else {
                                prefix = "";
                            }
                            String tag = Integer.parseInt("") == 0 ? StringDecoder.replace(prefix, 208) : prefix;
                            int replace8 = StringDecoder.replace();
                            log.error(tag, StringDecoder.replace(replace8 * 3 % replace8 != 0 ? StringDecoder.replace("", 73) : "", 5), e);
                        } catch (Exception e2) {
                            if (Integer.parseInt("") == 0) {
                                log = BaseFragment.this.logger;
                                key = StringDecoder.replace();
                            }
                            log.error(StringDecoder.replace(key * 4 % key != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(73, "") : "", -95), e2.getMessage());
                        }
                    }
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        int replace = StringDecoder.replace();
        intentFilter.addAction(StringDecoder.replace(replace * 3 % replace != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(22, "") : "", 4));
        int replace5 = StringDecoder.replace();
        intentFilter.addAction(StringDecoder.replace(replace5 * 3 % replace5 != 0 ? StringDecoder.replace("", 124) : "", 115));
        BroadcastReceiver broadcastReceiver = this.notificationBroadcastReciever;
        StringBuilder sb2 = new StringBuilder();
        sb2.append(getActivity().getPackageName());
        int replace7 = StringDecoder.replace();
        sb2.append(StringDecoder.replace(replace7 * 4 % replace7 == 0 ? "" : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(39, ""), 19));
        registerReceiver(broadcastReceiver, intentFilter, sb2.toString(), null);
    }

    public void registerSMSReceiver() {
        try {
            SmsRetriever.getClient(getContext()).startSmsUserConsent(null);
            int replace = StringDecoder.replace();
            IntentFilter intentFilter = new IntentFilter(StringDecoder.replace(replace * 5 % replace == 0 ? "" : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(63, ""), 165));
            int replace4 = StringDecoder.replace();
            intentFilter.addAction(StringDecoder.replace(replace4 * 4 % replace4 != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(70, "") : "", 70));
            if (Build.VERSION.SDK_INT >= 33) {
                getActivity().registerReceiver(this.smsVerificationReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null, 2);
            } else {
                registerReceiver(this.smsVerificationReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null);
            }
        } catch (RuntimeException e) {
        }
    }

    public String replaceAll(String str, String str2, String str3) {
        try {
            return str.replaceAll(str2, str3);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public abstract void requestData();

    public void requestFraudAlert() {
        MessageViewController messageViewController = new MessageViewController(getActivity(), this);
        int substring = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        messageViewController.requestData(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(-29, substring * 3 % substring == 0 ? "" : StringDecoder.replace("", 66)), null);
    }

    public void requestInsightData(ArrayList<Integer> months) {
        if (!OndotAuthObject.getOndotCookie(getContext()).equalsIgnoreCase("") || getResources().getBoolean(R.bool.app_isStubData_enabled)) {
            MySpendController controller = new MySpendController(getActivity(), this);
            Map<String, Object> params = new HashMap<>();
            int monthsSeed = StringDecoder.replace();
            params.put(StringDecoder.replace(monthsSeed * 5 % monthsSeed == 0 ? "" : StringDecoder.substring(64, ""), 3), months);
            int countSeed = StringDecoder.replace();
            params.put(StringDecoder.replace(countSeed * 4 % countSeed == 0 ? "" : StringDecoder.substring(32, ""), 183), 12);
            int falseSeed = StringDecoder.replace();
            params.put(StringDecoder.replace(falseSeed * 3 % falseSeed == 0 ? "" : StringDecoder.substring(79, ""), -29), false);
            int trueSeed = StringDecoder.replace();
            params.put(StringDecoder.replace(trueSeed * 5 % trueSeed == 0 ? "" : StringDecoder.substring(36, ""), -56), true);

            int requestSeed = StringDecoder.replace();
            controller.requestData(StringDecoder.replace(requestSeed * 5 % requestSeed != 0 ? StringDecoder.replace("", 91) : "", 210), params);
        }
    }

	public void requestLocationPermissionAccess() {
		int sdkVersion = Build.VERSION.SDK_INT;
		String pendingText = "";
		String[] permissionList = null;
		int position = 0;
		String flagText = "";
		int seed = 1;
		if (sdkVersion == 29) {
			int flag = Integer.parseInt("");
			int factor = 4;
			int step;
			String[] permissions;
			String stepText;
			if (flag != 0) {
				step = 7;
				permissions = null;
				stepText = "";
			} else {
				permissionList = new String[2];
				step = 4;
				stepText = "";
				permissions = permissionList;
			}
			int firstSeed;
			int firstOffset;
			if (Integer.parseInt(step != 0 ? "" : stepText) != 0) {
				firstSeed = 1;
				firstOffset = 1;
			} else {
				firstSeed = StringDecoder.substring();
				firstOffset = 667;
			}
			String firstPermission = StringDecoder.substring(firstOffset,
					firstSeed * 3 % firstSeed != 0 ? StringDecoder.replace("", 70) : "");
			int next;
			if (Integer.parseInt("") != 0) {
				next = 14;
				pendingText = "";
			} else {
				permissionList[0] = firstPermission;
				next = 15;
				position = 1;
				permissionList = permissions;
			}
			if (next == 0) {
				flagText = pendingText;
				position = 1;
			}
			int divisor;
			if (Integer.parseInt(flagText) != 0) {
				divisor = 1;
				factor = 1;
			} else {
				seed = StringDecoder.substring();
				divisor = seed;
			}
			permissionList[position] = StringDecoder.substring(435,
					seed * factor % divisor == 0 ? "" : StringDecoder.replace("", 20));
			requestPermissionAccess(1111, permissions);
		} else {
			int state;
			String[] permissions;
			if (Integer.parseInt("") != 0) {
				state = 5;
				permissions = null;
				pendingText = "";
			} else {
				permissionList = new String[1];
				state = 10;
				permissions = permissionList;
			}
			int multiplier;
			int slot;
			if (state != 0) {
				multiplier = 25;
				position = 55;
				slot = 0;
			} else {
				flagText = pendingText;
				multiplier = 0;
				slot = 1;
			}
			int divisor;
			int offset;
			if (Integer.parseInt(flagText) != 0) {
				divisor = 1;
				offset = 1;
			} else {
				divisor = StringDecoder.substring();
				offset = position * multiplier;
				seed = divisor;
			}
			permissionList[slot] = StringDecoder.substring(offset,
					seed * 3 % divisor != 0 ? StringDecoder.substring(36, "") : "");
			requestPermissionAccess(1111, permissions);
		}
	}

	public void requestPermissionAccess(int requestCode, String... args) {
		try {
			if (args != null && args.length > 0) {
				requestPermissions(args, requestCode);
			}
		} catch (RuntimeException ignored) {
		}
	}

	@Override
	public void requestPhoneStatePermissions() {

	}

	public void requestTransactionDetail(MonthlyInsight insight, List<Long> merchantClassIds) {
		if (!(merchantClassIds == null || merchantClassIds.isEmpty() || getResources().getBoolean(R.bool.app_isStubData_enabled))) {
			TransactionDetailsViewController controller = new TransactionDetailsViewController(getActivity(), this);
			Map<String, Object> params = new HashMap<>();
			int idsSeed = StringDecoder.substring();
			String idsPadding = idsSeed * 2 % idsSeed == 0 ? "" : StringDecoder.substring(47, "");
			int listState = 3;
			params.put(StringDecoder.substring(3, idsPadding), merchantClassIds);
			int flag = Integer.parseInt("");
			String stateText = "";
			ArrayList<Long> times = null;
			int step;
			String configText;
			Context context;
			if (flag != 0) {
				step = 12;
				configText = "";
				context = null;
			} else {
				context = getContext();
				configText = "";
				step = 13;
			}
			SystemConfig sharedInstance;
			if (step != 0) {
				sharedInstance = SystemConfig.getSharedInstance(context);
				configText = "";
			} else {
				sharedInstance = null;
			}
			int featureSeed;
			int featureDivisor;
			int featureOffset;
			if (Integer.parseInt(configText) != 0) {
				featureSeed = 1;
				featureDivisor = 1;
				featureOffset = 1;
			} else {
				featureSeed = StringDecoder.substring();
				featureOffset = 1995;
				featureDivisor = featureSeed;
			}

			int paging;
			if (sharedInstance.isFeatureEnable(StringDecoder.substring(featureOffset,
					featureSeed * 5 % featureDivisor == 0 ? "" : StringDecoder.substring(95, "")))) {
				int[] pagingFields = new int[3];
				int[] target;
				int slot;
				int state;
				if (Integer.parseInt("") != 0) {
					stateText = "";
					target = null;
					slot = 1;
					state = 4;
				} else {
					state = 8;
					target = pagingFields;
					slot = 0;
				}
				int nextSlot;
				if (state != 0) {
					target[slot] = 0;
					stateText = "";
					target = pagingFields;
					nextSlot = 1;
				} else {
					nextSlot = 0;
				}
				if (Integer.parseInt(stateText) == 0) {
					target[nextSlot] = 2;
					target = pagingFields;
				}
				target[2] = 1;
				paging = OnDotApiUtils.getBitmapValue(pagingFields);
			} else {
				int[] pagingFields = new int[2];
				int state;
				int[] target;
				int slot;
				if (Integer.parseInt("") != 0) {
					state = 9;
					target = null;
					slot = 1;
				} else {
					target = pagingFields;
					state = 11;
					slot = 0;
				}
				if (state != 0) {
					target[slot] = 0;
					target = pagingFields;
				}
				target[1] = 2;
				paging = OnDotApiUtils.getBitmapValue(pagingFields);
			}

			int pagingSeed = StringDecoder.substring();
			params.put(StringDecoder.substring(3135,
					pagingSeed * 4 % pagingSeed == 0 ? "" : StringDecoder.replace("", 11)), paging);

			ArrayList<Long> newTimes;
			if (Integer.parseInt("") != 0) {
				listState = 14;
				newTimes = null;
			} else {
				newTimes = new ArrayList<>();
			}
			if (listState != 0) {
				newTimes.add(Long.valueOf(MySpendUtility.getTimestampForTransaction(true, insight.getMonthNumber(),
						insight.getYear().intValue())));
				times = newTimes;
			}
			times.add(Long.valueOf(MySpendUtility.getTimestampForTransaction(false, insight.getMonthNumber(),
					insight.getYear().intValue())));

			int timesSeed = StringDecoder.substring();
			params.put(StringDecoder.substring(5,
					timesSeed * 5 % timesSeed != 0 ? StringDecoder.substring(56, "") : ""), times);
			int nameSeed = StringDecoder.substring();
			String name = StringDecoder.substring(4,
					nameSeed * 5 % nameSeed != 0 ? StringDecoder.replace("", 73) : "");
			int valueSeed = StringDecoder.substring();
			params.put(name, StringDecoder.substring(13,
					valueSeed * 5 % valueSeed != 0 ? StringDecoder.substring(97, "") : ""));

			int requestSeed = StringDecoder.substring();
			controller.requestData(StringDecoder.substring(6,
					requestSeed * 2 % requestSeed == 0 ? "" : StringDecoder.substring(96, "")), params);
		}
	}

	public void restartActivity() {
		Intent intent = getIntent();
		Activity activity;
		if (Integer.parseInt("") != 0) {
			activity = null;
			intent = null;
		} else {
			activity = getActivity();
		}
		activity.finish();
		startActivity(intent);
	}

    public void restartLoader(int[] keys, Bundle args) {
        try {
			LoaderManager helper = LoaderManager.getInstance(this);
            for (int key : keys) {
                helper.restartLoader(key, args, this);
            }
        } catch (RuntimeException ignored) {
        }
    }

	public boolean routeToPushLandingPage(Intent intent) {
		int extraSeed = StringDecoder.substring();
		int extraCheck = extraSeed * 4 % extraSeed;
		int idState = 5;
		if (intent.hasExtra(StringDecoder.substring(11,
				extraCheck == 0 ? "" : StringDecoder.substring(5, "")))) {
			BaseBundle bundle = intent.getExtras();
			String idText = "";
			int flag = Integer.parseInt("");
			int idLookupState = 2;
			boolean handled = true;
			int typeState;
			int typeOffset;
			if (flag != 0) {
				typeState = 10;
				typeOffset = 1;
			} else {
				typeState = 2;
				typeOffset = 4;
			}
			int typeSeed;
			if (typeState != 0) {
				typeSeed = StringDecoder.substring();
			} else {
				typeSeed = 1;
			}
			if (bundle.getInt(StringDecoder.substring(typeOffset,
					typeSeed * 2 % typeSeed == 0 ? "" : StringDecoder.replace("", 31))) == 500) {
				int resetFlag = Integer.parseInt("");
				PushNavHander idHandler = null;
				int resetState;
				PushNavHander resetHandler;
				if (resetFlag != 0) {
					resetState = 13;
					resetHandler = null;
				} else {
					resetHandler = PushNavHander.getSharedInstance(getContext());
					resetState = 4;
				}
				Context context;
				if (resetState != 0) {
					resetHandler.resetValues();
					context = getContext();
				} else {
					context = null;
				}
				PushNavHander.getSharedInstance(context).setNavigatingViaPush(true);
				int keyCheckSeed = StringDecoder.substring();
				if (intent.hasExtra(StringDecoder.substring(-6,
						keyCheckSeed * 4 % keyCheckSeed == 0 ? "" : StringDecoder.replace("", 37)))) {
					int keyValueSeed = StringDecoder.substring();
					if (intent.getStringExtra(StringDecoder.substring(6,
							keyValueSeed * 2 % keyValueSeed != 0 ? StringDecoder.replace("", 96) : "")).length() > 0) {
						PushNavHander keyHandler = PushNavHander.getSharedInstance(getContext());
						int keyReadSeed = StringDecoder.substring();
						keyHandler.setKey(intent.getStringExtra(StringDecoder.substring(173,
								keyReadSeed * 2 % keyReadSeed != 0 ? StringDecoder.replace("", 77) : "")));
						int idCheckSeed = StringDecoder.substring();
						if (intent.hasExtra(StringDecoder.substring(3,
								idCheckSeed * 5 % idCheckSeed == 0 ? "" : StringDecoder.replace("", 27)))) {
							Intent currentIntent = getIntent();
							int idOffset;
							if (Integer.parseInt("") != 0) {
								idLookupState = 9;
								idOffset = 1;
							} else {
								idOffset = -53;
							}
							int idValueSeed;
							int idFactor;
							int idDivisor;
							if (idLookupState != 0) {
								idValueSeed = StringDecoder.substring();
								idFactor = 5;
								idDivisor = idValueSeed;
							} else {
								idValueSeed = 1;
								idDivisor = 1;
								idFactor = 1;
							}
							if (currentIntent.getStringExtra(StringDecoder.substring(idOffset,
									idValueSeed * idFactor % idDivisor != 0 ? StringDecoder.substring(24, "") : "")).length() > 0) {
								Context idContext = getContext();
								String idPending;
								Intent idIntent;
								if (Integer.parseInt("") != 0) {
									idState = 15;
									idPending = "";
									idIntent = null;
								} else {
									idHandler = PushNavHander.getSharedInstance(idContext);
									idIntent = getIntent();
									idPending = "";
								}
								int idReadSeed;
								int idReadDivisor;
								int idReadFactor;
								if (Integer.parseInt(idState == 0 ? idPending : idText) != 0) {
									idReadSeed = 1;
									idReadDivisor = 1;
									idReadFactor = 1;
								} else {
									idReadSeed = StringDecoder.substring();
									idReadDivisor = idReadSeed;
									idReadFactor = 4;
								}
								idHandler.setId(idIntent.getStringExtra(StringDecoder.substring(238,
										idReadSeed * idReadFactor % idReadDivisor != 0 ? StringDecoder.substring(52, "") : "")));
							}
						}
						int timeCheckSeed = StringDecoder.substring();
						if (intent.hasExtra(StringDecoder.substring(157,
								timeCheckSeed * 4 % timeCheckSeed != 0 ? StringDecoder.replace("", 89) : ""))) {
							PushNavHander timeHandler = PushNavHander.getSharedInstance(getContext());
							int timeReadSeed = StringDecoder.substring();
							timeHandler.setTransactionTime(intent.getLongExtra(StringDecoder.substring(3,
									timeReadSeed * 5 % timeReadSeed != 0 ? StringDecoder.substring(18, "") : ""),
									Long.MIN_VALUE));
						}
						int classIdCheckSeed = StringDecoder.substring();
						if (intent.hasExtra(StringDecoder.substring(181,
								classIdCheckSeed * 5 % classIdCheckSeed != 0 ? StringDecoder.replace("", 11) : ""))) {
							PushNavHander classIdHandler = PushNavHander.getSharedInstance(getContext());
							int classIdReadSeed = StringDecoder.substring();
							classIdHandler.setMerchantClassId(intent.getStringExtra(StringDecoder.substring(77,
									classIdReadSeed * 4 % classIdReadSeed != 0 ? StringDecoder.replace("", 21) : "")));
						}
						int classCheckSeed = StringDecoder.substring();
						if (intent.hasExtra(StringDecoder.substring(160,
								classCheckSeed * 5 % classCheckSeed == 0 ? "" : StringDecoder.substring(11, "")))) {
							PushNavHander classHandler = PushNavHander.getSharedInstance(getContext());
							int classReadSeed = StringDecoder.substring();
							classHandler.setMerchantClass(intent.getStringExtra(StringDecoder.substring(4,
									classReadSeed * 4 % classReadSeed == 0 ? "" : StringDecoder.replace("", 52))));
						}
					}
				}

				if (PushNavHander.getSharedInstance(getContext()).isPasscodeScreenOpened()) {
					launchPasscodeActivity();
				}

				return handled;
			}
		}
		return false;
	}

    public void sendExitCardAppCallback() {
        try {
            LocalBroadcastUtils.sendBroadcastForExitCardApp(getContext());
        } catch (RuntimeException ignored) {
        }
    }

	public void sendNotificationCommand(String notificationData, boolean showMessageDialog) {
		try {
			JSONObject rootObject = new JSONObject(notificationData);
			if (!getActivity().isFinishing()) {
				int apsSeed = StringDecoder.replace();
				JSONObject aps = rootObject.getJSONObject(StringDecoder.replace(apsSeed * 4 % apsSeed != 0 ? StringDecoder.substring(23, "") : "",-99));
				int alertsSeed = StringDecoder.replace();
				JSONObject alerts = aps.getJSONObject(StringDecoder.replace(alertsSeed * 3 % alertsSeed != 0 ? StringDecoder.substring(52, "") : "",22));

				int alertSeed = StringDecoder.replace();
				if(alerts.has(StringDecoder.replace(alertSeed * 5 % alertSeed == 0 ? "" : StringDecoder.replace("",3),5))) {
					int messagesCount =  0;
					int messagesSeed = StringDecoder.replace();
					if(alerts.has(StringDecoder.replace(messagesSeed * 5 % messagesSeed == 0 ? "" : StringDecoder.replace("",75),477))) {
						int messagesKeySeed = StringDecoder.replace();
						String messages = alerts.getString(StringDecoder.replace(messagesKeySeed * 5 % messagesKeySeed == 0 ? "" : StringDecoder.replace("",75),89));
						messagesCount = (Integer.parseInt("") != 0 ? null :  new JSONArray(messages)).length();
					}
					HashMap<String, Object> hashMap = new HashMap<>();

					for (Iterator<String> iter = alerts.keys(); iter.hasNext(); ) {
						Object next = iter.next();
						String key = (Integer.parseInt("") != 0 ? null : (String) next);
						int keySeed = (Integer.parseInt("") != 0 ? 1 : StringDecoder.replace());
						String excludedKey = StringDecoder.replace(keySeed * 2 % keySeed != 0 ? StringDecoder.replace("",67) : "",112);
						List<String> keysList = Arrays.asList((Integer.parseInt("") != 0 ? null : new String[]{excludedKey}));
						if(!keysList.contains(key)) {
							hashMap.put(key, alerts.get(key));
						}
					}
					if (messagesCount <= 0) {
						if (showMessageDialog)
							OnDotDialogUtils.showNormalPushNotificationDialog(getContext(), dialogButtonListener, rootObject, isRegistrationProcessCompleted);
						else
							OnDotDialogUtils.showPushNotificationDialog(getContext(), dialogButtonListener, rootObject, isRegistrationProcessCompleted);
					}
				}
				else{
					if (showMessageDialog)
						OnDotDialogUtils.showNormalPushNotificationDialog(getContext(), dialogButtonListener, rootObject, isRegistrationProcessCompleted);
					else
						OnDotDialogUtils.showPushNotificationDialog(getContext(), dialogButtonListener, rootObject, isRegistrationProcessCompleted);
				}

			}
		} catch (JSONException e) {
			MCSLogger errorLogger = null;
			int errorSeed = 1;
			if (Integer.parseInt("") == 0) {
				errorLogger = logger;
				errorSeed = StringDecoder.replace();
			}
			errorLogger.error(StringDecoder.replace(errorSeed * 3 % errorSeed != 0 ? StringDecoder.substring(111, "") : "", 104), "", e);
		}
	}

	public void setChangeFromSetting(boolean isChangefromSetting) {
        try{
            this.isSettingChange = isChangefromSetting;
        }catch (RuntimeException e){

        }
    }

	public void setController(BaseViewController controller) {
        try{
            this.controller = controller;
        }catch (RuntimeException e){
		}
	}

	public void setDataDrawer() {
		if (getContext() == null) {
			return;
		}
		// Assign event handler
		if (null != navigationView) {
			navigationView.setNavigationItemSelectedListener(this);

			Menu menu = (Integer.parseInt("") != 0 ? null : navigationView.getMenu());
			if((Integer.parseInt("") != 0 ? null : BroncoManager.getInstance()).isAllElanCard(getApplicationContext())) {
				try{
					menu.removeItem(com.beltera.mcs.R.id.item_transactions);
				}catch (Exception ex){

				}
			}
			// Set descriptions, title style and visibility of each menu item
			for (int i = 0; i < menu.size(); i++) {
				MenuItem mi = menu.getItem(i);
				if (mi.getItemId() == R.id.item_home) {
					MenuItemCompat.setContentDescription(mi,
							getString(R.string.home_link));
				}else if (mi.getItemId() == R.id.item_transactions) {
					MenuItemCompat.setContentDescription(mi,
							getString(R.string.transaction_link));
				}else if (mi.getItemId() == R.id.item_deposit_check) {
					MenuItemCompat.setContentDescription(mi,
							getString(R.string.deposit_check_link));
				}else if (mi.getItemId() == R.id.item_get_new_card) {
					MenuItemCompat.setContentDescription(mi,
							getString(R.string.get_new_card_link));
				}else if (mi.getItemId() == R.id.item_contact_us) {
					MenuItemCompat.setContentDescription(mi,
							getString(R.string.contact_us_link));
				}else if (mi.getItemId() == R.id.item_legal_and_help) {
					MenuItemCompat.setContentDescription(mi,
							getString(R.string.legal_and_help_link));
				}else if (mi.getItemId() == R.id.item_manage_portfolio) {
					MenuItemCompat.setContentDescription(mi,
							getString(R.string.show_hide_cards_link));
				}else if (mi.getItemId() == R.id.item_settings) {
					MenuItemCompat.setContentDescription(mi,
							getString(R.string.settings_link));
				}else if (mi.getItemId() == R.id.item_parentAppName_value) {
					MenuItemCompat.setContentDescription(mi,
							getString(R.string.mobile_banking_link));
				}else if (mi.getItemId() == R.id.item_logout) {
					MenuItemCompat.setContentDescription(mi,
							getString(R.string.logout_link));
				}else if (mi.getItemId() == R.id.item_title) {
					MenuItemCompat.setContentDescription(mi,
							mi.getTitle());
				}
				if(mi.getItemId() == R.id.item_title){
					SpannableString newTitle = new SpannableString(mi.getTitle());
					if (Integer.parseInt("") != 0) {
						newTitle = null;
					} else {
						newTitle.setSpan( new TextAppearanceSpan(getApplicationContext(), R.style.text_menu_title), 0, mi.getTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
					mi.setTitle(newTitle);
				}
				boolean isVisible = true;

				if (mi.getItemId() == R.id.item_parentAppName_value) {
					isVisible = appIsCompanionAppEnabled;
				}else if (mi.getItemId() == R.id.item_deposit_check) {
					Context applicationContext = getApplicationContext();
					SystemConfig config = (Integer.parseInt("") != 0 ? null : SystemConfig.getSharedInstance(applicationContext));
					int featureSeed = StringDecoder.substring();
					isVisible = config
							.isFeatureEnable(StringDecoder.substring( 56 - 46, featureSeed * 3 % featureSeed != 0 ? StringDecoder.replace("", 87) : ""));
				}else if (mi.getItemId() == R.id.item_get_new_card) {
					isVisible = DcsManager.getInstance().isDcsJourneyEnabled(getContext());
				}else if (mi.getItemId() == R.id.item_contact_us) {
					Context applicationContext = getApplicationContext();
					SystemConfig config = (Integer.parseInt("") != 0 ? null : SystemConfig.getSharedInstance(applicationContext));
					int featureSeed = StringDecoder.substring();
					isVisible = config
							.isFeatureEnable(StringDecoder.substring( 28 - 54, featureSeed * 4 % featureSeed == 0 ? "" : StringDecoder.replace("", 108)));
				}else if (mi.getItemId() == R.id.item_manage_portfolio) {
					Context applicationContext = getApplicationContext();
					SystemConfig config = (Integer.parseInt("") != 0 ? null : SystemConfig.getSharedInstance(applicationContext));
					int featureSeed = StringDecoder.substring();
					isVisible = config
							.isFeatureEnable(StringDecoder.substring( 39 * 41, featureSeed * 3 % featureSeed != 0 ? StringDecoder.replace("", 88) : ""));
				}

				mi.setVisible(isVisible);
			}

		}
	}

    public void setFlagForOtherAppLaunched(){
		if(getIntent()!= null && getIntent().getData()!= null){
			isOtherAppLaunched = true;
		}else if(getIntent()!= null && getIntent().getExtras() != null){
			Intent intent = getIntent();
			BaseBundle extras = (Integer.parseInt("") != 0 ? null : intent.getExtras());
			int keySeed = (Integer.parseInt("") != 0 ? 1 : StringDecoder.replace());
			if(extras.getString(StringDecoder.replace(keySeed * 3 % keySeed != 0 ? StringDecoder.replace("",68) : "",615)) !=null) {
				isOtherAppLaunched = true;
			}
		}
		if(getIntent()!= null && getIntent().getExtras() != null){
			Intent intent = getIntent();
			BaseBundle extras = (Integer.parseInt("") != 0 ? null : intent.getExtras());
			int keySeed = (Integer.parseInt("") != 0 ? 1 : StringDecoder.replace());
			if(extras.getString(StringDecoder.replace(keySeed * 5 % keySeed == 0 ? "" : StringDecoder.replace("",72),2021)) !=null) {
				isOtherAppLaunched = true;
			}
		}

		if(getIntent()!= null && getIntent().getExtras() != null){
			Intent intent = getIntent();
			BaseBundle extras = (Integer.parseInt("") != 0 ? null : intent.getExtras());
			int keySeed = (Integer.parseInt("") != 0 ? 1 : StringDecoder.replace());
			if(extras.getString(StringDecoder.replace(keySeed * 3 % keySeed == 0 ? "" : StringDecoder.replace("",118),5)) !=null) {
				isOtherAppLaunched = true;
			}
		}

	}

    public void setFocusOnEditText() {

    }

	public void setMyLocationToggleListener(MyLocationToggleListener myLocationToggleListener) {
		try{
			this.myLocationToggleListener = myLocationToggleListener;
		}catch (RuntimeException ex){

		}
	}

	public void setOnTouchOutsideViewListener(View view, OnTouchOutsideViewListener onTouchOutsideViewListener) {
        try{
            mTouchOutsideView = view;
            mOnTouchOutsideViewListener = onTouchOutsideViewListener;
        }catch (RuntimeException ex){

		}
	}

	public void setProgressBarVisibility(int visibility, int resourceId, int duration, String longCode) {
        if(getActivity() instanceof BaseActivity)
            ((BaseActivity) getActivity()).setProgressBarVisibility(visibility, resourceId, duration, longCode);
    }

	public void setResult(int resultCode, Intent data) {
        try{
            getActivity().setResult(resultCode, data);
        }catch (RuntimeException e){

		}
    }

	public void setVisibility(boolean exteranalTransferPresented, View button) {
		if(button == null)
			return;
		try{
			if (exteranalTransferPresented) {
				button.setVisibility(View.VISIBLE);
			} else {
				button.setVisibility(View.GONE);
			}
		}catch (RuntimeException ex){

		}
	}

    public void showAddtionalTips(ArrayList<Tip> tips) {
        Intent mRequest = new Intent(getContext(), TellMeMore.class);
        int keySeed = StringDecoder.substring();
        mRequest.putExtra(StringDecoder.substring( 52 - 6, keySeed * 3 % keySeed != 0 ? StringDecoder.substring(6, "") : ""), tips);
        startActivity(mRequest);
    }

	public void showAlertToEnableGPS(final Activity activity){
		LocationRequest.Builder requestBuilder = new LocationRequest.Builder(10000L);
		int priority = 0;
		if (Integer.parseInt("") == 0) {
			requestBuilder = requestBuilder.setMinUpdateIntervalMillis(5000L);
			priority = 100;
		}
		LocationRequest locationRequest = requestBuilder.setPriority(priority).build();
		LocationSettingsRequest.Builder settingsBuilder = (Integer.parseInt("") != 0 ? null : new LocationSettingsRequest.Builder());
		LocationSettingsRequest.Builder settingsRequestBuilder = settingsBuilder.addLocationRequest(locationRequest);
		if (Integer.parseInt("") == 0) {
			settingsRequestBuilder.setAlwaysShow(true);
		}
		Context context = getContext();
		SettingsClient client = null;
		LocationSettingsRequest settingsRequest = null;
		if (Integer.parseInt("") == 0) {
			client = LocationServices.getSettingsClient(context);
			settingsRequest = settingsRequestBuilder.build();
		}
		client.checkLocationSettings(settingsRequest).addOnCompleteListener(task -> resolveApiException(activity, task));
	}

	public void showBiometricErrorDialog(int errorCode) {
		if(errorCode==101){
			OnDotDialogUtils.showBlockingMessage(getContext(), null,
					(Integer.parseInt("") != 0 ? null : getString(R.string.app_appName_value)),
					String.format((Integer.parseInt("") != 0 ? null : getString(R.string.app_too_many_attempts)),(Integer.parseInt("") != 0 ? null : biometricText.toLowerCase())),
					getString(R.string.app_global_ok_text), null, null);
		}
	}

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
        } catch (Exception e) {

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
        } catch (Exception e) {}
    }

    @Override
    public void showDcsLoadingView(Activity activity) {
        try {
            showLoadingDialog(activity);
        } catch (Exception e) {}
    }

    @Override
    public void showDcsToast(Activity activity, String message, boolean isError) {
        try {
            DcsDialogUtils.showDcsErrorToast(activity, message);
        } catch (Exception e) {}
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
        } catch (Exception e) {}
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
        catch(Exception e)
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
