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
			}catch (FragmentException fe){}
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
			}catch (FragmentException fe){}
		}

	};

	View toastView = null;
	boolean isAddCardClicked;
	boolean isAddedCard;
	boolean hasCard = false;

	private boolean isSettingChange;
	protected static final int LOCATION_SERVICE_HELP = 1098;

	private MyLocationToggleListener myLocationToggleListener;

	protected boolean isLandingPageStart;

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
		}catch (FragmentException fe){}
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
		}catch (FragmentException fe){}
		return false;
	}

	// consumes the long press
	private static boolean consumeLongClick(View view) {
		return true;
	}

	private void onSecurityProviderDialogCancel(DialogInterface dialog) {

		try {
			showToast(getResources().getString(R.string.msg_security_provider_not_uptodate), false);
		}catch (FragmentException fe){}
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
				}catch (FragmentException fe){}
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
		}catch (FragmentException fe){}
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
					}catch (FragmentException fe){}
				}

				@Override
				public void onButton2Click() {
					try {
						isErrorDialogShown = false;
					}catch (FragmentException fe){}
				}

				@Override
				public void onButton3Click() {
					try {
						isErrorDialogShown = false;
					}catch (FragmentException fe){}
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
}
