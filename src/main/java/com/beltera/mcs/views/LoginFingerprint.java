/*
 * Runs the screen where a signed-in user chooses whether to turn on biometric login, and also
 * shows the terms or privacy page and the multi-step login handoff when the server's field
 * definitions call for them. buildUserInterface reads the launch extras into fields and picks the
 * visible panel. Button clicks and biometric callbacks start requests through the
 * LoginViewController, and their replies come back through onData, which dispatches on the
 * operation id. The flags fingerprintPending, fingerprintSkipped, shouldRetryBiometric and
 * canShowConfirmationLayout are shared by these callbacks and decide whether the screen shows the
 * confirmation panel, retries authentication, returns a result or moves on. Leaving the screen
 * goes through proceedToNextPage, which ends in navigateToLandingPage.
 */
package com.beltera.mcs.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.BaseBundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.HttpAuthHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltera.cardappbiometric.ActivityCallback;

import com.beltera.mcs.MCSApplicationInitializer;
import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.R;
import com.beltera.mcs.api.MCSApiHandler;
import com.beltera.mcs.assets.AssetsSingleton;
import com.beltera.mcs.controller.BaseViewController;
import com.beltera.mcs.controller.LoginViewController;
import com.beltera.mcs.dynamicworkflow.data.model.McsResponseStatus;
import com.beltera.mcs.dynamicworkflow.data.model.statemachine.State;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.dynamicworkflow.views.utils.ViewUtils;
import com.beltera.mcs.http.OndotAuthObject;
import com.beltera.mcs.login.LoginMultiStepHelper;
import com.beltera.mcs.login.LoginMultiStepNavHelper;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.sdk.CardAppError;
import com.beltera.mcs.sdk.CardAppSDK;
import com.beltera.mcs.sdk.CardAppScreenParams;
import com.beltera.mcs.sdk.internal.CardAppLauncher;
import com.beltera.mcs.sdk.internal.CardAppServerConfigManager;
import com.beltera.mcs.sdk.internal.CardAppSessionHelper;
import com.beltera.mcs.login.LoginMultiStepRequest;
import com.beltera.mcs.sdk.internal.helper.CardAppPushNotificationHelper;
import com.beltera.mcs.sdk.internal.helper.ProvisioningStatusHelper;
import com.beltera.mcs.sdk.internal.utils.LocalBroadcastUtils;
import com.beltera.mcs.utils.AppLocationOnBoardingHandler;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.OnDotCryptoUtils;
import com.beltera.mcs.utils.SystemConfig;
import com.beltera.mcs.utils.landingpagedecider.LandingPageDecider;
import com.beltera.mcs.views.cards.CardDataHelper;
import com.beltera.mcs.views.clicktocall.ClickToCallManager;
import com.beltera.mcs.views.usermigration.UserMigrationSetup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Acts as both the click listener for its own buttons and the biometric callback target, so
 * onClick, onBiometricSuccess and onBiometricError all run on this instance and change the same
 * flags.
 */
public class LoginFingerprint extends BaseActivity implements View.OnClickListener, ActivityCallback {

	/**
	 * buttonLoginNext doubles as accept or refresh depending on the text the web view client last
	 * gave it; onClick reads that text to decide what to do.
	 */
	protected Button buttonCancel, buttonLoginNext;
	protected Button mProceedWithFingerprint;
	protected TextView skipFingerprint;
	private RelativeLayout confirmationLayout;
	private LinearLayout termsAndConditionsLayout;
	private WebView webView;
	/**
	 * Server-supplied field definitions, keyed by field id; replaced wholesale when a registration
	 * response carries a new set, and sent back unchanged with the accept request.
	 */
	private HashMap fieldMap = new HashMap<>();
	/**
	 * userToken comes from the launch intent and is encrypted and persisted by
	 * saveFingerprintCredentials; lastSelectedId is sent back with the accept request.
	 */
	private String lastSelectedId = null, userToken;
	/**
	 * fingerprintSkipped blocks the focus-driven retry in onWindowFocusChanged and the
	 * not-enrolled dialog at the top of onData once the user has declined.
	 */
	private boolean fingerprintPending = false, fingerprintSkipped;
	/**
	 * When set, getApiInfo returns a result to the caller instead of navigating on to the landing
	 * page.
	 */
	protected boolean showPasscodeSetScreen = false;
	/**
	 * changeFromSetting marks a launch from the settings screen, where a finish with a result
	 * replaces navigation; shouldRetryBiometric lets a regained window focus restart
	 * authentication.
	 */
	private boolean changeFromSetting = false, shouldRetryBiometric;
	private boolean registrationFlow = false;
	/**
	 * Holds the value from the field definitions most recently read; showErrorMessage compares it
	 * to choose which load-failure message to show.
	 */
	private String displayFieldValue;
	SharedPreferences preferences;
	/**
	 * Result code set when the user presses the cancel or decline button, so the caller can tell a
	 * decline apart from RESULT_CANCELED, which the skip path returns in the settings flow.
	 */
	public static final int USER_DECLINED = 202;
	/**
	 * Cleared once the user has succeeded, failed or skipped biometrics, so a later getApiInfo
	 * does not bring the confirmation panel back.
	 */
	protected boolean canShowConfirmationLayout = true;
	boolean termsAndConditionsShown = false;
	boolean privacyPolicyShown = false;

	/**
	 * Records a launch attempt (skipped in companion-app builds), then picks the next screen:
	 * location onboarding when it is due, otherwise the card-detail landing fragment or the
	 * landing activity. With fragment navigation the choice goes to LandingPageDecider and no
	 * intent is built; without it the intent is started and this activity finished.
	 */
	private void navigateToLandingPage(LandingPageDecider.NextPage nextPage, boolean isRegistrationFlow) {
		if (!getResources().getBoolean(R.bool.app_isCompanionApp_enabled)) {
			AppLocationOnBoardingHandler.getInstance(MCSApplicationInstance.getInstance())
					.incrementCounter(AppLocationOnBoardingHandler.AppOnBoardingEvents.LOGIN_LAUNCH_ATTEMPT);
		}
		Intent intent = null;
		// Onboarding takes priority over the landing page; resetting the launch counter here
		// restarts the count used to decide when onboarding is due again.
		if (canShowLocationOnBoarding()) {
			AppLocationOnBoardingHandler.getInstance(MCSApplicationInstance.getInstance()).resetLaunchCounter();
			// In the navigation-supported branch intent stays null, which is harmless because
			// launchAndFinish below only runs when navigation is not supported.
			if (!CardAppSDK.isNavigationSupported()) {
				intent = new Intent(LoginFingerprint.this, LocationOnBoardingFragmentActivity.class);
			} else {
				LandingPageDecider.handleNextFragment(new CardAppScreenParams(3));
			}
		} else {
			if (OnDotAppUtils.isCardDetailLandingScreen(LoginFingerprint.this) && CardAppSDK.isNavigationSupported()) {
				// Screen type 1 carries three flags for the landing fragment; only the third
				// varies, being true when the decider chose UNMANAGED_INFO.
				CardAppScreenParams screenParams = new CardAppScreenParams(1);
				int code = StringDecoder.replace();
				screenParams.addParams(StringDecoder.replace(code * 3 % code != 0 ? StringDecoder.substring(28, "") : "", 139),
						Boolean.TRUE);
				code = StringDecoder.replace();
				screenParams.addParams(StringDecoder.replace(code * 2 % code == 0 ? "" : StringDecoder.substring(77, ""), 4), Boolean.TRUE);
				code = StringDecoder.replace();
				screenParams.addParams(StringDecoder.replace(code * 4 % code == 0 ? "" : StringDecoder.replace("", 107), 3),
						nextPage == LandingPageDecider.NextPage.UNMANAGED_INFO);
				LandingPageDecider.handleNextFragment(screenParams);
			} else {
				// The activity path sets the same three flags as intent extras, again with the
				// third tied to UNMANAGED_INFO.
				intent = OnDotAppUtils.getLandingPageIntent(LoginFingerprint.this);
				int code = StringDecoder.replace();
				intent.putExtra(StringDecoder.replace(code * 5 % code == 0 ? "" : StringDecoder.substring(23, ""), 6), true);
				code = StringDecoder.replace();
				intent.putExtra(StringDecoder.replace(code * 5 % code == 0 ? "" : StringDecoder.replace("", 118), -59), true);
				code = StringDecoder.replace();
				intent.putExtra(StringDecoder.replace(code * 5 % code != 0 ? StringDecoder.substring(25, "") : "", -14), nextPage == LandingPageDecider.NextPage.UNMANAGED_INFO);
				// Clear the activities above the landing activity.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			}
		}
		if (!CardAppSDK.isNavigationSupported()) {
			launchAndFinish(intent);
		}

		// A launch that did not come through the normal SDK entry gets its pending notification
		// deep link handled once navigation has been started.
		if (OnDotAppUtils.isSDKMode() && !isNormalSdkLaunch()) {
			CardAppPushNotificationHelper.getInstance().deepLinkForNotification();
		}
	}

	/**
	 * Starts the next screen, marks the current subscriber as having been offered biometric login,
	 * finishes this activity and sends two local broadcasts. A null intent makes the whole method
	 * a no-op.
	 */
	private void launchAndFinish(Intent intent) {
		if(intent != null) {
			startActivity(intent);
			MCSUserModel userModel = Integer.parseInt("") != 0 ? null : MCSUserModel.getSharedInstance(getApplicationContext());
			String userName = userModel.getUniqueSubscriberCredentials();
			if (Integer.parseInt("") == 0) {
				// Storing the subscriber id here is what makes checkFingerprintPending and
				// getApiInfo report false for this user later, since both require the stored id to
				// differ from the current one.
				MCSUserModel.getSharedInstance(getApplicationContext()).setFingerPrintAttemptedSubscriberId(userName);
			}

			// finish runs after startActivity so the next screen is already queued when this one
			// closes.
			finish();
			int offset = Integer.parseInt("") != 0 ? 1 : 148;
			int code = StringDecoder.substring();
			String action = StringDecoder.substring(offset, code * 3 % code == 0 ? "" : StringDecoder.substring(29, ""));
			int nextOffset;
			if (Integer.parseInt("") != 0) {
				nextOffset = 0;
			} else {
				broadCastSend(action);
				nextOffset = 21 * 59;
			}
			code = StringDecoder.substring();
			broadCastSend(StringDecoder.substring(nextOffset, code * 3 % code != 0 ? StringDecoder.replace("", 100) : ""));
		}
	}


	/**
	 * Tells the user that biometric login cannot start because nothing is enrolled; the string
	 * resource takes two arguments, the biometric label in lowercase and as is.
	 */
	private void showNoFingerprintDialog() {
		String appName = Integer.parseInt("") != 0 ? null : getString(R.string.app_appName_value);
		String message = getString(R.string.app_global_noFingerprintAvailable_text);
		Object[] args = Integer.parseInt("") != 0 ? null : new Object[2];
		if (Integer.parseInt("") == 0) {
			args[0] = biometricText.toLowerCase();
		}
		Context context = null;
		if (Integer.parseInt("") == 0) {
			args[1] = biometricText;
			message = String.format(message, args);
			context = this;
		}
		// Blocking dialog with only an OK button and no callbacks, so the user stays on this
		// screen afterwards.
		showBlockingMessage(null, appName, message,
				context.getString(R.string.app_global_ok_text), null, null);
	}

	/**
	 * Static accessors let the anonymous listeners and the web view client read this activity's
	 * private state.
	 */
	public static HashMap getFieldMap(LoginFingerprint loginFingerprint) {
		return loginFingerprint.fieldMap;
	}

	/**
	 * Recomputes fingerprintPending only in companion-app builds; other builds return the field as
	 * last set by the intent extra, getApiInfo or a registration response. Pending means the
	 * feature flag is on, biometrics are available, and an attempted id exists that differs from
	 * the current subscriber.
	 */
	private boolean checkFingerprintPending() {
		if (getResources().getBoolean(R.bool.app_isCompanionApp_enabled) || getResources().getBoolean(R.bool.app_isCompanionApp_enabled) && getResources().getBoolean(R.bool.app_companionapp_directLogin_enabled)) {
			MCSUserModel userModel = MCSUserModel.getSharedInstance(this);
			String userName = Integer.parseInt("") != 0 ? null : userModel.getUniqueSubscriberCredentials();
			String attemptedSubscriberId = MCSUserModel.getSharedInstance(this).getFingerPrintAttemptedSubscriberId();
			Context applicationContext = Integer.parseInt("") != 0 ? null : getApplicationContext();
			SystemConfig systemConfig = SystemConfig.getSharedInstance(applicationContext);
			int code = Integer.parseInt("") != 0 ? 1 : StringDecoder.substring();
			// Example: attempted id "A", current user "B", feature on and sensor available gives
			// true; after launchAndFinish stores "B" the same check gives false. A null attempted
			// id also gives false.
			fingerprintPending = systemConfig.isFeatureEnable(StringDecoder.substring(124 + 35, code * 3 % code == 0 ? "" : StringDecoder.substring(97, "")))
					&& getCardAppBiometricManager().isBiometricAvailable() && attemptedSubscriberId != null && !attemptedSubscriberId.equals(userName);
		}
		return fingerprintPending;
	}

	public static String getDisplayFieldValue(LoginFingerprint loginFingerprint) {
		return loginFingerprint.displayFieldValue;
	}

	/**
	 * Sends the user to the migration setup until the migration-done flag for this subscriber is
	 * stored, otherwise asks LandingPageDecider for the next page and navigates there.
	 */
	private void proceedToNextPage() {
		int code = StringDecoder.replace();
		String preferenceName = code * 5 % code == 0 ? "" : StringDecoder.replace("", 15);
		SharedPreferences migrationDoneSharedPref = getSharedPreferences(Integer.parseInt("") == 0 ? StringDecoder.replace(preferenceName, 1125) : preferenceName, 0);
		code = StringDecoder.replace();
		// The flag is stored per user by appending the subscriber credentials to a fixed key
		// prefix, so each account on the device migrates separately; a missing entry reads as not
		// done.
		boolean isUserMigrationDone = migrationDoneSharedPref.getBoolean(StringDecoder.replace(code * 3 % code == 0 ? "" : StringDecoder.substring(10, ""), 6) + MCSUserModel.getSharedInstance(this).getUniqueSubscriberCredentials(), false);
		if (isUserMigrationEnabled() && !isUserMigrationDone) {
			launchAndFinish(new Intent(this, UserMigrationSetup.class));
		} else {
			LandingPageDecider instance = LandingPageDecider.getInstance(MCSApiHandler.getSharedInstance());
			// decideNextPage completes through the callback, so navigation may happen after this
			// method returns.
			instance.decideNextPage(LoginFingerprint.this, true, (nextPage, isRegistrationFlow) -> LoginFingerprint.this.navigateToLandingPage(nextPage, isRegistrationFlow));
		}
	}

	public static boolean isFingerprintPendingFor(LoginFingerprint loginFingerprint) {
		return loginFingerprint.checkFingerprintPending();
	}

	/**
	 * Undoes biometric setup for the current subscriber: disables the option, clears the stored
	 * auth token and subscriber binding, and records the subscriber as already offered so the
	 * prompt is not pending again.
	 */
	private void clearFingerprintSettings() {
		Context applicationContext = getApplicationContext();
		String userName = Integer.parseInt("") != 0 ? null : MCSUserModel.getSharedInstance(applicationContext).getUniqueSubscriberCredentials();
		MCSUserModel userModel = MCSUserModel.getSharedInstance(getApplicationContext());
		if (Integer.parseInt("") == 0) {
			userModel.setFingerPrintAttemptedSubscriberId(userName);
		}
		userModel = MCSUserModel.getSharedInstance(getApplicationContext());
		if (Integer.parseInt("") == 0) {
			userModel.shouldFingerprintOptionEnabled(false);
		}
		MCSUserModel.getSharedInstance(getApplicationContext()).setFingerPrintAuthToken(null);
		MCSUserModel.getSharedInstance(getApplicationContext()).setFingerPrintForSub(null);
	}

	public static void fetchUserInfo(LoginFingerprint loginFingerprint) {
		loginFingerprint.getUserInfo();
	}

	/**
	 * True only when a sensor exists but nothing is enrolled; any exception from the biometric
	 * manager reads as false, so the caller goes on to try authentication.
	 */
	private boolean isFingerprintNotEnrolled() {
		try {
			return (getCardAppBiometricManager().isHardwareDetected() && !getCardAppBiometricManager().hasEnrolledBiometrics());
		} catch (Exception e) {
		}
		return false;
	}

	/**
	 * Normal launch here means SDK mode plus the NORMAL_LAUNCH launcher type; exceptions from the
	 * launcher read as not normal.
	 */
	private boolean isNormalSdkLaunch() {
		try {
			return OnDotAppUtils.isSDKMode() && CardAppLauncher.getInstance().getLauncherType() == CardAppLauncher.LauncherType.NORMAL_LAUNCH;
		} catch (Exception e) {
		}
		return false;
	}

	/**
	 * After a successful biometric registration, stores the credentials and then loads user info
	 * directly when a manage-card entry exists, or first checks provisioning; both routes end in
	 * getUserInfo.
	 */
	private void handleManageCardOrProvision() {
		try {
			saveFingerprintCredentials();
			if (CardDataHelper.isManageCardPresent()) {
				getUserInfo();
			} else {
				checkProvisioningStatus();
			}

			// Marks the SDK session active so the host app treats the user as signed in.
			if (OnDotAppUtils.isSDKMode()) {
				CardAppSessionHelper.getInstance().setUserActive(LoginFingerprint.this);
			}
		} catch (Exception e) {
		}
	}

	// Stores the fingerprint flag and the encrypted user token in the preferences.
	private void saveFingerprintCredentials() {
		SharedPreferences.Editor editor = Integer.parseInt("") != 0 ? null : preferences.edit();
		int code = StringDecoder.substring();
		String enabledKey = StringDecoder.substring(7, code * 5 % code == 0 ? "" : StringDecoder.substring(20, ""));
		if (Integer.parseInt("") == 0) {
			editor.putBoolean(enabledKey, true).commit();
		}

		String encryptedToken = null;
		// Prefers the secure key store; when it is missing or its encryptData returns null, the
		// token goes through OnDotCryptoUtils instead and is trimmed.
		if (MCSApplicationInitializer.getInstance().getSecureKeyStore(this) != null) {
			encryptedToken = MCSApplicationInitializer.getInstance().getSecureKeyStore(this).encryptData(userToken);
		}
		if (encryptedToken == null) {
			encryptedToken = OnDotCryptoUtils.encryptData(userToken, this).trim();
		}
		editor = Integer.parseInt("") != 0 ? null : preferences.edit();
		code = StringDecoder.substring();
		// commit writes synchronously, so the values are on disk before the next screen reads
		// them.
		editor.putString(StringDecoder.substring(38, code * 5 % code == 0 ? "" : StringDecoder.replace("", 68)),
				encryptedToken).commit();
	}

	/**
	 * Sends the biometric login request after a successful scan. Both buttons are disabled first
	 * so a second tap cannot send a duplicate; onData and onError enable them again.
	 */
	private void requestLoginWithFingerprint() {
		if (controller == null) {
			controller = new LoginViewController(this, this);
		}
		if (Integer.parseInt("") == 0) {
			mProceedWithFingerprint.setEnabled(false);
		}
		skipFingerprint.setEnabled(false);
		BaseViewController requestController = Integer.parseInt("") != 0 ? null : controller;
		int code = StringDecoder.substring();
		requestController.requestData(StringDecoder.substring(39, code * 4 % code == 0 ? "" : StringDecoder.substring(36, "")), null);
	}

	/**
	 * Shows the panel that offers biometric login and hides the logo and the terms web page so
	 * only one panel is visible.
	 */
	private void showConfirmationLayout() {
		Activity activity = null;
		if (Integer.parseInt("") == 0) {
			confirmationLayout.setVisibility(View.VISIBLE);
			activity = this;
		}
		activity.findViewById(R.id.layoutAppNameAndLogo).setVisibility(View.GONE);
		termsAndConditionsLayout.setVisibility(View.GONE);
	}

	/**
	 * Clears the skip flag and arms the retry flag before prompting, so if the prompt closes and
	 * the window regains focus, onWindowFocusChanged can prompt again.
	 */
	private void startBiometricAuth() {
		if (Integer.parseInt("") == 0) {
			fingerprintSkipped = false;
		}
		setChangeFromSetting(changeFromSetting);
		if (Integer.parseInt("") == 0) {
			shouldRetryBiometric = true;
		}
		getCardAppBiometricManager().authenticate(LoginFingerprint.this);
	}

	/**
	 * Only acts when showPasscodeSetScreen is set, returning RESULT_OK with that flag as an extra
	 * and finishing; otherwise it does nothing and the screen stays open.
	 */
	private void returnPasscodeResult() {
		if (showPasscodeSetScreen) {
			Intent resultIntent = new Intent();
			int code = StringDecoder.replace();
			resultIntent.putExtra(StringDecoder.replace(code * 3 % code == 0 ? "" : StringDecoder.substring(58, ""), 4), showPasscodeSetScreen);
			Activity activity = Integer.parseInt("") != 0 ? null : this;
			activity.setResult(RESULT_OK, resultIntent);
			finish();
		}
	}

	/**
	 * Both callbacks load user info, so the user moves on whether provisioning succeeded, failed
	 * or its API call failed; the provisioning call only delays that step.
	 */
	private void checkProvisioningStatus() {
		try {
			ProvisioningStatusHelper.getInstance(MCSApiHandler.getSharedInstance()).getFirstTimeProvisionStatus(new ProvisioningStatusHelper.ProvisioningStatusCallback() {
				@Override
				public void onProvisioningAPIFailed(CardAppError cardAppError) {
					try {
						fetchUserInfo(LoginFingerprint.this);
					} catch (Exception e) {
					}
				}

				@Override
				public void onProvisioningCompletedOrFailed() {
					try {
						fetchUserInfo(LoginFingerprint.this);
					} catch (Exception e) {
					}
				}
			});
		} catch (Exception e) {
		}
	}

	/**
	 * Returns null instead of throwing when the response map has no readable message.
	 */
	private String getMessageFromMap(Map smap) {
		String message = null;
		try {
			message = getMessageContent(smap, null);
		} catch (Exception e) {
		}
		return message;
	}

	/**
	 * Hands a multi-step login reply to LoginMultiStepHelper. When the next state maps to a
	 * screen, that screen is opened (as a fragment for one page reference in navigation mode, else
	 * as an activity) and this activity finishes; when it does not, the state id and field map go
	 * back to the server in another request.
	 */
	private void handleLoginMultiStepResponse(Map smap) {
		try {
			// The request object is built with null values and false and is passed only to the
			// navigation helper.
			LoginMultiStepRequest loginMultiStepRequest = new LoginMultiStepRequest(null, null, null, false);
			LoginMultiStepHelper.onLoginAPIResponse(LoginFingerprint.this, smap, new LoginMultiStepHelper.LoginMultiStepListener() {
				@Override
				public void onLoginMultiProceedToNext(State state, McsResponseStatus mcsResponseStatus) {
					Intent intent = LoginMultiStepNavHelper.getNavigationIntent(LoginFingerprint.this, state, loginMultiStepRequest);
					if (intent != null) {
						// Mark the intent when fingerprint setup is still pending.
						if (isFingerprintPendingFor(LoginFingerprint.this)) {
							int code = StringDecoder.substring();
							intent.putExtra(StringDecoder.substring(3, code * 4 % code == 0 ? "" : StringDecoder.substring(38, "")), true);
						}

						if (CardAppSDK.isNavigationSupported()) {
							int code = Integer.parseInt("") != 0 ? 1 : StringDecoder.substring();
							// Only the page reference matching this decoded value is shown as a
							// fragment with the State passed as a parameter; every other reference
							// still starts the activity intent.
							if (StringDecoder.substring(146, code * 3 % code != 0 ? StringDecoder.substring(112, "") : "").equalsIgnoreCase(state.getPageReference())) {
								CardAppScreenParams screenParams = new CardAppScreenParams(2);
								code = StringDecoder.substring();
								screenParams.addParams(StringDecoder.substring(255, code * 5 % code != 0 ? StringDecoder.substring(7, "") : ""), state);
								LandingPageDecider.handleNextFragment(screenParams);
							} else {
								startActivity(intent);
							}
						} else {
							startActivity(intent);
						}

						BaseActivity activity = LoginFingerprint.this;
						int offset = Integer.parseInt("") != 0 ? 1 : -21;
						int code = StringDecoder.substring();
						String action = StringDecoder.substring(offset, code * 3 % code == 0 ? "" : StringDecoder.replace("", 44));
						if (Integer.parseInt("") == 0) {
							// Two broadcasts are sent before finishing, as in launchAndFinish, so
							// listeners hear of the screen change either way.
							activity.broadCastSend(action);
						}
						code = Integer.parseInt("") != 0 ? 1 : StringDecoder.substring();
						activity.broadCastSend(StringDecoder.substring(-32 + 36, code * 2 % code != 0 ? StringDecoder.replace("", 124) : ""));

						finish();
					} else {
						// No screen for this state, so the server is asked again with the state id
						// as a string plus the current field map, and this activity stays open for
						// the reply.
						HashMap<String, Object> parameters = new HashMap<>();
						int code = StringDecoder.substring();
						parameters.put(StringDecoder.substring(989, code * 2 % code != 0 ? StringDecoder.replace("", 26) : ""), String.valueOf(state.getStateId()));
						code = StringDecoder.substring();
						parameters.put(StringDecoder.substring(27, code * 4 % code == 0 ? "" : StringDecoder.substring(4, "")), getFieldMap(LoginFingerprint.this));
						BaseActivity activity = Integer.parseInt("") != 0 ? null : LoginFingerprint.this;
						BaseViewController requestController = activity.controller;
						code = Integer.parseInt("") != 0 ? 1 : StringDecoder.substring();
						requestController.requestData(StringDecoder.substring(223, code * 3 % code != 0 ? StringDecoder.substring(30, "") : ""), parameters);

					}
				}


				@Override
				public void onLoginMultiStepFailed(McsResponseStatus mcsResponseStatus) {

				}

				@Override
				public void onLoginMultiStepCompleted() {
				}

			});
		} catch (Exception e) {

		}
	}

	/**
	 * Sets up the shared web view (cache directory, software layer, chrome client, this file's
	 * client) and loads the URL. Both buttons are hidden until onPageFinished or showRetryState
	 * shows them again with the right labels.
	 */
	private void setupWebView(String url) {
		ViewUtils viewUtils = ViewUtils.getInstance();
		Context context = Integer.parseInt("") != 0 ? null : this;
		WebView initializedWebView = viewUtils.initWebView(webView, context.getCacheDir().getAbsolutePath());
		if (Integer.parseInt("") == 0) {
			webView = initializedWebView;
		}
		initializedWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		WebView currentWebView = Integer.parseInt("") != 0 ? null : webView;
		currentWebView.setWebChromeClient(ViewUtils.getInstance().getMyWebChromeClient());
		currentWebView = Integer.parseInt("") != 0 ? null : webView;
		currentWebView.setWebViewClient(new OnDotWebViewClient());
		// When online, cached copies are used first and the network only when none exists; when
		// offline, only the cache is read, so an uncached page fails and reaches onReceivedError.
		if (OnDotAppUtils.isOnline(this)) {
			webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		} else {
			webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ONLY);
		}
		if (Integer.parseInt("") == 0) {
			buttonCancel.setVisibility(View.GONE);
		}
		buttonLoginNext.setVisibility(View.GONE);
		webView.loadUrl(url);
	}

	/**
	 * Switches from the confirmation panel to the web page panel and loads the page whose path is
	 * stored in fieldMap under urlKey. The key must be present with a non-null value, since its
	 * toString becomes the URL path.
	 */
	private void showWebPage(String urlKey) {
		if (Integer.parseInt("") == 0) {
			confirmationLayout.setVisibility(View.GONE);
		}
		View appNameAndLogo = findViewById(R.id.layoutAppNameAndLogo);
		if (Integer.parseInt("") == 0) {
			appNameAndLogo.setVisibility(View.GONE);
		}
		termsAndConditionsLayout.setVisibility(View.VISIBLE);
		HashMap map = Integer.parseInt("") != 0 ? null : fieldMap;
		initWebview(getBuiltURL(map.get(urlKey).toString()));
	}

	/**
	 * Shows the loading dialog and requests user info; the reply arrives in onData, whose api-info
	 * branch goes on to getApiInfo or the click-to-call lookup.
	 */
	private void getUserInfo() {
		showLoadingDialog(this);
		if (controller == null) {
			controller = new LoginViewController(this, this);
		}
		BaseViewController requestController = controller;
		int offset = Integer.parseInt("") != 0 ? 1 : 3;
		int code = StringDecoder.substring();
		requestController.requestData(StringDecoder.substring(offset, code * 2 % code == 0 ? "" : StringDecoder.substring(17, "")), null);

	}



	/**
	 * Inflates the layout, copies the launch extras into fields, wires the buttons, and then walks
	 * the field definitions to decide which panel starts visible. Without field definitions, the
	 * confirmation panel is shown only if the pending extra was set.
	 */
	@Override
	public void buildUserInterface() {
		int code = Integer.parseInt("") != 0 ? 1 : StringDecoder.substring();
		String service = StringDecoder.substring(-102, code * 4 % code != 0 ? StringDecoder.substring(62, "") : "");
		LayoutInflater inflater = Integer.parseInt("") != 0 ? null : (LayoutInflater) getSystemService(service);
		View rootView = inflater.inflate(R.layout.layout_login_fingerprint, null);
		if (Integer.parseInt("") == 0) {
			setMainContent(rootView);
		}
		Resources resources = Integer.parseInt("") != 0 ? null : getResources();
		setTitleBar(false, false, false, resources.getString(R.string.app_fingerprint_text));

		Context context = Integer.parseInt("") != 0 ? null : this;
		code = StringDecoder.substring();
		String preferenceName = StringDecoder.substring(777 / 178, code * 4 % code == 0 ? "" : StringDecoder.substring(83, ""));
		if (Integer.parseInt("") == 0) {
			// This preferences file is where saveFingerprintCredentials later writes the enabled
			// flag and the encrypted token.
			preferences = context.getSharedPreferences(preferenceName, 0);
		}
		Intent intent = getIntent();

		int offset = Integer.parseInt("") != 0 ? 1 : -60;
		code = StringDecoder.substring();
		String fieldMapKey = StringDecoder.substring(offset, code * 4 % code == 0 ? "" : StringDecoder.substring(92, ""));
		if (Integer.parseInt("") == 0) {
			// getSerializableExtra may return null when the extra is missing; the null check
			// before the loop below covers that case.
			fieldMap = (HashMap) intent.getSerializableExtra(fieldMapKey);
		}

		intent = getIntent();
		offset = Integer.parseInt("") != 0 ? 1 : -94;
		code = StringDecoder.substring();
		String lastSelectedIdKey = StringDecoder.substring(offset, code * 4 % code != 0 ? StringDecoder.replace("", 78) : "");
		if (Integer.parseInt("") == 0) {
			lastSelectedId = intent.getStringExtra(lastSelectedIdKey);
		}

		intent = getIntent();
		code = Integer.parseInt("") != 0 ? 1 : StringDecoder.substring();
		String userTokenKey = StringDecoder.substring(609, code * 5 % code != 0 ? StringDecoder.substring(119, "") : "");
		if (Integer.parseInt("") == 0) {
			userToken = intent.getStringExtra(userTokenKey);
		}

		intent = getIntent();
		code = Integer.parseInt("") != 0 ? 1 : StringDecoder.substring();
		String pendingKey = StringDecoder.substring(84, code * 4 % code != 0 ? StringDecoder.replace("", 125) : "");
		if (Integer.parseInt("") == 0) {
			fingerprintPending = intent.getBooleanExtra(pendingKey, false);
		}

		intent = getIntent();
		offset = Integer.parseInt("") != 0 ? 1 : -18;
		code = StringDecoder.substring();
		String passcodeKey = StringDecoder.substring(offset, code * 2 % code != 0 ? StringDecoder.substring(64, "") : "");
		if (Integer.parseInt("") == 0) {
			showPasscodeSetScreen = intent.getBooleanExtra(passcodeKey, false);
		}

		intent = getIntent();
		offset = Integer.parseInt("") != 0 ? 1 : 525;
		code = StringDecoder.substring();
		String changeKey = StringDecoder.substring(offset, code * 4 % code != 0 ? StringDecoder.substring(80, "") : "");
		if (Integer.parseInt("") == 0) {
			changeFromSetting = intent.getBooleanExtra(changeKey, false);
		}

		intent = getIntent();
		offset = Integer.parseInt("") != 0 ? 1 : 4;
		code = StringDecoder.substring();
		String registrationKey = StringDecoder.substring(offset, code * 4 % code != 0 ? StringDecoder.substring(9, "") : "");
		if (Integer.parseInt("") == 0) {
			registrationFlow = intent.getBooleanExtra(registrationKey, false);
		}

		boolean hasRegistrationCompletedKey = false;
		if (getIntent().getExtras() != null) {
			intent = getIntent();
			BaseBundle extras = Integer.parseInt("") != 0 ? null : intent.getExtras();
			code = StringDecoder.substring();
			// Only the presence of this key matters, not its value, so an extra sent as false
			// still marks registration as completed.
			hasRegistrationCompletedKey = extras.containsKey(StringDecoder.substring(918 / 234, code * 3 % code != 0 ? StringDecoder.substring(63, "") : ""));
		}
		isRegistrationProcessCompleted = hasRegistrationCompletedKey;

		View skipView = Integer.parseInt("") != 0 ? null : rootView.findViewById(R.id.skip_finger_print);
		skipFingerprint = (TextView) skipView;
		if (Integer.parseInt("") == 0) {
			skipFingerprint.setVisibility(View.VISIBLE);
		}
		View acceptView = null;
		if (Integer.parseInt("") == 0) {
			skipFingerprint.setOnClickListener(this);
			acceptView = rootView.findViewById(R.id.button_accept_fingerprint);
		}

		mProceedWithFingerprint = (Button) acceptView;
		if (Integer.parseInt("") == 0) {
			mProceedWithFingerprint.setOnClickListener(this);
		}

		if (Integer.parseInt("") == 0) {
			buttonCancel = (Button) findViewById(R.id.button_cancel);
		}
		if (Integer.parseInt("") == 0) {
			buttonCancel.setOnClickListener(this);
		}

		Button loginNextButton = (Button) findViewById(R.id.button_login_next);
		if (Integer.parseInt("") == 0) {
			buttonLoginNext = loginNextButton;
		}
		buttonLoginNext.setOnClickListener(this);

		TextView descriptionTextView = (TextView) rootView.findViewById(R.id.text_fingerprint_login_description);
		if (Integer.parseInt("") == 0) {
			descriptionTextView.setText(String.format(getString(R.string.app_fingerprint_description_text1), biometricText));
		}

		TextView titleText = (TextView) findViewById(R.id.fingerprint_login_title);
		if (Integer.parseInt("") == 0) {
			titleText.setText(String.format(getString(R.string.app_fingerprint_loginTitle_text), biometricText,
					getString(R.string.app_appName_value)));
		}

		if (Integer.parseInt("") == 0) {
			confirmationLayout = (RelativeLayout) findViewById(R.id.confirmation_layout);
		}
		if (Integer.parseInt("") == 0) {
			confirmationLayout.setVisibility(View.VISIBLE);
		}

		LinearLayout termsLayout = (LinearLayout) findViewById(R.id.layout_terms_and_conditions);
		if (Integer.parseInt("") == 0) {
			termsAndConditionsLayout = termsLayout;
		}
		termsAndConditionsLayout.setVisibility(View.GONE);

		View webViewLayout = Integer.parseInt("") != 0 ? null : findViewById(R.id.webview);
		webView = (WebView) webViewLayout;
		View appNameAndLogo = Integer.parseInt("") != 0 ? null : findViewById(R.id.layoutAppNameAndLogo);
		// The logo starts hidden; no path in this file shows it again.
		appNameAndLogo.setVisibility(View.GONE);
		setBiometricIcon();
		setCardFrontImage();
		// Each key's definition is checked against three display types in order, and continue
		// skips the rest once a web page type matches. When several keys match, the last
		// showWebPage and title win, and displayFieldValue keeps the value from the last key read.
		if (fieldMap != null) {
			for (Object key : fieldMap.keySet()) {
				String fieldKey = Integer.parseInt("") != 0 ? null : (String) key;
				Object object = getDisplayFields(fieldKey);
				code = StringDecoder.substring();
				// getValueFromObject turns a missing attribute into the string "null" and a
				// missing definition into "", so neither can match the type values below.
				displayFieldValue = getValueFromObject(object, StringDecoder.substring(210, code * 3 % code != 0 ? StringDecoder.substring(77, "") : ""));
				code = StringDecoder.substring();
				String type = getValueFromObject(object, StringDecoder.substring(6, code * 2 % code == 0 ? "" : StringDecoder.substring(84, "")));
				offset = Integer.parseInt("") != 0 ? 1 : 6;
				code = StringDecoder.substring();
				if (type.equalsIgnoreCase(StringDecoder.substring(offset, code * 4 % code == 0 ? "" : StringDecoder.replace("", 122)))) {
					// This branch sets the privacy-policy title; the next one sets the terms
					// title; both load the page stored under this key.
					showWebPage(fieldKey);
					BaseActivity activity = Integer.parseInt("") != 0 ? null : this;
					activity.setTitleBar(true, false, false, getResources().getString(R.string.app_privacypolicy_privacyPolicyTitle_text));
					continue;
				}
				code = StringDecoder.substring();
				String termsType = getValueFromObject(object, StringDecoder.substring(30, code * 4 % code != 0 ? StringDecoder.substring(61, "") : ""));
				offset = Integer.parseInt("") != 0 ? 1 : 84;
				code = StringDecoder.substring();
				if (termsType.equalsIgnoreCase(StringDecoder.substring(offset, code * 3 % code != 0 ? StringDecoder.substring(77, "") : ""))) {
					showWebPage(fieldKey);
					BaseActivity activity = Integer.parseInt("") != 0 ? null : this;
					activity.setTitleBar(true, false, false, getResources().getString(R.string.app_terms_termsAndConditionTitle_text));
					continue;
				}
				code = StringDecoder.substring();
				String confirmationType = getValueFromObject(object, StringDecoder.substring(-30, code * 5 % code != 0 ? StringDecoder.substring(47, "") : ""));
				offset = Integer.parseInt("") != 0 ? 1 : 175;
				code = StringDecoder.substring();
				// A confirmation match shows the biometric offer but does not stop the loop, so a
				// later web page key can still replace it.
				if (confirmationType.equalsIgnoreCase(StringDecoder.substring(offset, code * 4 % code != 0 ? StringDecoder.replace("", 73) : ""))) {
					showConfirmationLayout();
				}
			}
		} else if (fingerprintPending) {
			showConfirmationLayout();
		}
	}

	/**
	 * Runs once user info has loaded. Outside SDK mode it may set fingerprintPending using the
	 * same rule as checkFingerprintPending, but never clears it. It then shows the confirmation
	 * panel, returns the passcode result, or moves on to the next page, in that order of priority.
	 */
	public void getApiInfo() {
		if (!OnDotAppUtils.isSDKMode()) {
			MCSUserModel userModel = MCSUserModel.getSharedInstance(this);
			String userName = Integer.parseInt("") != 0 ? null : userModel.getUniqueSubscriberCredentials();
			String attemptedSubscriberId = MCSUserModel.getSharedInstance(this).getFingerPrintAttemptedSubscriberId();
			SystemConfig systemConfig = Integer.parseInt("") != 0 ? null : SystemConfig.getSharedInstance(getApplicationContext());
			int code = StringDecoder.replace();
			boolean isFingerprintLogin = systemConfig.isFeatureEnable(StringDecoder.replace(code * 2 % code == 0 ? "" : StringDecoder.substring(4, ""), 57));
			if (isFingerprintLogin && getCardAppBiometricManager().isBiometricAvailable() && attemptedSubscriberId != null && !attemptedSubscriberId.equals(userName)) {
				fingerprintPending = true;
			}
		}

		dismissLoadingDialog();
		// canShowConfirmationLayout is false after any success, failure or skip of biometrics,
		// which stops this reload from showing the offer again.
		if (checkFingerprintPending() && canShowConfirmationLayout) {
			showConfirmationLayout();
		} else if (showPasscodeSetScreen) {
			returnPasscodeResult();
		} else {
			proceedToNextPage();
		}
	}

	/**
	 * Joins the stored CMS host, or the server config base URL when none is stored, with the given
	 * path by plain concatenation. Example: host "h/" and path "tc" give "h/tc", while "h" and
	 * "tc" give "htc", so the separator must be in one of the two values. Passing "" returns the
	 * host alone, which the HTTP auth check uses.
	 */
	public String getBuiltURL(String urlKey) {
		Context context = this;
		StringBuilder builder = new StringBuilder();
		int code;
		if (Integer.parseInt("") != 0) {
			context = null;
			code = 1;
			builder = null;
		} else {
			code = StringDecoder.replace();
		}
		String preferenceName = code * 3 % code != 0 ? StringDecoder.replace("", 98) : "";
		SharedPreferences hostPreferences = context.getSharedPreferences(
				Integer.parseInt("") == 0 ? StringDecoder.replace(preferenceName, 38) : preferenceName, 0);
		code = StringDecoder.replace();
		String cmsHostName = hostPreferences.getString(StringDecoder.replace(code * 3 % code != 0 ? StringDecoder.replace("", 22) : "", 95),
				CardAppServerConfigManager.getInstance().getBaseUrl());
		if (Integer.parseInt("") == 0) {
			builder.append(cmsHostName);
		}
		return builder.append(urlKey).toString();
	}

	/**
	 * Requests the click-to-call numbers using the controller already created; the reply comes
	 * back to onData.
	 */
	@Override
	public void getClickToCallNumbers() {
		HashMap<String, Object> parameters = new HashMap<>();
		BaseViewController requestController;
		if (Integer.parseInt("") != 0) {
			requestController = null;
			parameters = null;
		} else {
			requestController = controller;
		}
		int code = Integer.parseInt("") != 0 ? 1 : StringDecoder.substring();
		requestController.requestData(StringDecoder.substring(71, code * 4 % code == 0 ? "" : StringDecoder.replace("", 70)), parameters);
	}

	/**
	 * Looks up display definitions for the app's default group and returns null when the lookup
	 * throws.
	 */
	public Object getDisplayFields(String key) {
		try {
			return getDisplayFields(key, getApplicationContext().getString(R.string.app_default_group_id));
		} catch (Exception e) {
		}
		return null;
	}

	/**
	 * Returns "" when mapObject is not a HashMap, including null. For a map it returns
	 * String.valueOf of the value, so a missing key gives the text "null" rather than "".
	 */
	public String getValueFromObject(Object mapObject, String key) {
		boolean isMap = mapObject instanceof HashMap;
		String valueToReturn = "";
		if (isMap) {
			HashMap map = (HashMap) mapObject;
			StringBuilder builder;
			if (Integer.parseInt("") != 0) {
				builder = null;
				map = null;
			} else {
				builder = new StringBuilder();
			}
			builder.append("");
			valueToReturn = builder.append(map.get(key)).toString();
		}
		return valueToReturn;
	}

	/**
	 * Loads the page on the UI thread because it can be called from response callbacks; exceptions
	 * raised while posting are swallowed.
	 */
	public void initWebview(final String builtURL) {
		try {
			runOnUiThread(() -> setupWebView(builtURL));
		} catch (Exception e) {
		}
	}

	/**
	 * Back does nothing, so the screen can only be left through its buttons or a server reply.
	 */
	@Override
	public void onBackPressed() {
	}

	/**
	 * Code 106 keeps the retry armed for the next focus change. Every other code turns off both
	 * the retry and the confirmation panel and shows an error dialog; code 105 also counts as a
	 * skip.
	 */
	@Override
	public void onBiometricError(int errorCode, CharSequence errString) {
		try {
			if (errorCode == 106) {
				shouldRetryBiometric = true;
			} else {
				if (errorCode == 105) {
					fingerprintSkipped = true;
				}
				if (Integer.parseInt("") == 0) {
					canShowConfirmationLayout = false;
				}
				shouldRetryBiometric = false;
				showBiometricErrorDialog(errorCode);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Stops retrying and hides the offer for good, marks the login as scanner-authenticated for
	 * the base class, then sends the login request.
	 */
	@Override
	public void onBiometricSuccess() {
		if (Integer.parseInt("") == 0) {
			shouldRetryBiometric = false;
		}
		canShowConfirmationLayout = false;
		boolean scannerAuth = false;
		if (Integer.parseInt("") == 0) {
			showLoadingDialog(this);
			scannerAuth = true;
		}
		fingerPrintScannerAuth = scannerAuth;
		requestLoginWithFingerprint();
	}

	/**
	 * Dispatches by identity on the four clickable views; any exception thrown in a branch is
	 * swallowed, leaving the screen as it was.
	 */
	@Override
	public void onClick(View view) {
		try {
			if (view == mProceedWithFingerprint) {
				// Without enrolled biometrics, the prompt would fail, so the explanatory dialog is
				// shown instead.
				if (isFingerprintNotEnrolled()) {
					showNoFingerprintDialog();
				} else {
					startBiometricAuth();
				}
			} else if (view == skipFingerprint) {
				// The skip is recorded first so that onWindowFocusChanged and onData stop
				// prompting about biometrics.
				fingerprintSkipped = true;
				if (registrationFlow) {
					clearFingerprintSettings();
					proceedToNextPage();
				} else if (changeFromSetting) {
					Intent resultIntent = new Intent();
					Activity activity = null;
					if (Integer.parseInt("") != 0) {
						resultIntent = null;
					} else {
						activity = this;
					}
					activity.setResult(RESULT_CANCELED, resultIntent);
					finish();
				} else {
					// The login flow clears the settings and goes on to user info the same way
					// handleManageCardOrProvision does, without saving credentials.
					clearFingerprintSettings();
					if (Integer.parseInt("") == 0) {
						showLoadingDialog(this);
					}
					canShowConfirmationLayout = false;
					if (CardDataHelper.isManageCardPresent()) {
						getUserInfo();
					} else {
						checkProvisioningStatus();
					}
				}
			} else if (view == buttonCancel) {
				Intent resultIntent = new Intent();
				Activity activity = null;
				if (Integer.parseInt("") != 0) {
					resultIntent = null;
				} else {
					activity = this;
				}
				// Returns USER_DECLINED; in navigation mode the card app is also told to exit,
				// since the fragment host would otherwise keep running.
				activity.setResult(USER_DECLINED, resultIntent);
				if (CardAppSDK.isNavigationSupported()) {
					LocalBroadcastUtils.sendBroadcastForExitCardApp(this);
				}
				finish();
			} else if (view == buttonLoginNext) {
				String buttonText = Integer.parseInt("") != 0 ? null : ((Button) view).getText().toString();
				// The button label shows the mode: a load failure relabels it refresh and reloads
				// the page, while a loaded terms or privacy page labels it accept and sends the
				// acceptance.
				if (buttonText.equalsIgnoreCase(getString(R.string.app_registration_refresh_text))) {

					webView.reload();

				} else {
					// The accept request sends back the last selected id and the full field map
					// from the previous registration response.
					HashMap<String, Object> params = new HashMap<>();
					int code = StringDecoder.substring();
					params.put(StringDecoder.substring(11, code * 3 % code == 0 ? "" : StringDecoder.substring(92, "")), lastSelectedId);
					code = StringDecoder.substring();
					params.put(StringDecoder.substring(-39, code * 2 % code == 0 ? "" : StringDecoder.substring(86, "")), fieldMap);
					BaseViewController requestController = Integer.parseInt("") != 0 ? null : controller;
					code = Integer.parseInt("") != 0 ? 1 : StringDecoder.substring();
					requestController.requestData(StringDecoder.substring(-84, code * 4 % code != 0 ? StringDecoder.substring(2, "") : ""), params);
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Receives each server reply. It first blocks on missing enrollment unless the user skipped,
	 * then picks the handler from the operation id; after any branch that does not return early,
	 * both buttons are enabled again.
	 */
	@Override
	public void onData(Map<String, Object> smap) {
		if (isFingerprintNotEnrolled() && !fingerprintSkipped) {
			showNoFingerprintDialog();
			return;
		}

		// An empty or null reply is ignored, and in that case the buttons stay disabled.
		if (smap != null && smap.size() != 0) {
			String opId = getOpId(smap);
			int error_code;
			if (Integer.parseInt("") != 0) {
				opId = null;
				error_code = 1;
			} else {
				// -1 means no status was read; if the status container is missing, this value
				// stays non-zero and counts as a failure below.
				error_code = -1;
			}

			int code = StringDecoder.substring();
			// This operation only triggers the resume-from-background API calls and skips the
			// button re-enable at the end.
			if (opId.equalsIgnoreCase(StringDecoder.substring(120, code * 4 % code == 0 ? "" : StringDecoder.substring(48, "")))) {
				callRequiredApisOnAppResumeFromBackground(false);
				return;
			}

			code = StringDecoder.substring();
			boolean isApiInfoResponse = opId.equalsIgnoreCase(StringDecoder.substring(6, code * 2 % code != 0 ? StringDecoder.substring(43, "") : ""));
			String message = "";
			// A user-info reply counts only when a non-empty session cookie is present; it then
			// loads click-to-call numbers if needed, or goes straight to getApiInfo, and always
			// loads API key details.
			if (isApiInfoResponse && !OndotAuthObject.getOndotCookie(LoginFingerprint.this).equalsIgnoreCase("")) {
				if (ClickToCallManager.getInstance().doFetchClickToCallNumbers(LoginFingerprint.this)) {
					getClickToCallNumbers();
				} else {
					getApiInfo();
				}
				getApiKeyDetails();
			} else {
				code = StringDecoder.substring();
				boolean isFingerprintBlockResponse = opId.equalsIgnoreCase(StringDecoder.substring(1769, code * 4 % code == 0 ? "" : StringDecoder.replace("", 98)));
				// Handles the accept response: a non-zero status returns result code 101 with the
				// server message and finishes, otherwise its registration fields decide what comes
				// next.
				if (isFingerprintBlockResponse) {
					code = StringDecoder.substring();
					if (smap.containsKey(StringDecoder.substring(1711, code * 4 % code == 0 ? "" : StringDecoder.substring(14, "")))) {
						code = StringDecoder.substring();
						Map smapResponse = (Map) smap.get(StringDecoder.substring(-31, code * 5 % code == 0 ? "" : StringDecoder.replace("", 21)));
						if (smapResponse == null) {
							return;
						}
						error_code = getStatusCode(smapResponse);
						message = getMessageFromMap(smapResponse);
					}
					// Example: a reply without the status container leaves error_code at -1, so
					// the screen finishes with code 101 and an empty message.
					if (error_code != 0) {
						Intent loginIntent = new Intent();
						code = StringDecoder.substring();
						loginIntent.putExtra(StringDecoder.substring(188, code * 5 % code == 0 ? "" : StringDecoder.substring(34, "")),
								 message);
						Activity activity = null;
						int resultCode = 0;
						if (Integer.parseInt("") == 0) {
							activity = this;
							resultCode = 101;
						}
						activity.setResult(resultCode, loginIntent);
						finish();
						return;
					}
					code = StringDecoder.substring();
					if (isKeyValueExist(smap, StringDecoder.substring(567, code * 2 % code != 0 ? StringDecoder.substring(101, "") : ""))) {
						code = StringDecoder.substring();
						ArrayList registrationFields = (ArrayList) smap.get(StringDecoder.substring(40, code * 3 % code == 0 ? "" : StringDecoder.substring(47, "")));
						if (registrationFields == null) {
							return;
						}
						// Each non-empty field may update lastSelectedId, trigger the card or
						// provisioning step, or replace fieldMap and pick the next panel from its
						// display definitions.
						for (Object f : registrationFields) {
							HashMap field = (HashMap) f;
							if (field != null && field.size() > 0) {
								code = StringDecoder.substring();
								if (field.get(StringDecoder.substring(1127, code * 5 % code != 0 ? StringDecoder.replace("", 42) : "")) != null) {
									code = StringDecoder.substring();
									lastSelectedId =
											field.get(StringDecoder.substring(205, code * 5 % code == 0 ? "" : StringDecoder.substring(22, ""))).toString();
								}

								code = StringDecoder.substring();
								int remainder = code * 2 % code;
								String key = "";
								if (field.containsKey(StringDecoder.substring(5, remainder != 0 ? StringDecoder.substring(29, "") : ""))) {
									code = StringDecoder.substring();
									if (code * 4 % code != 0) {
										key = StringDecoder.replace("", 104);
									}
									if (field.get(StringDecoder.substring(5, key)) != null) {
										code = StringDecoder.substring();
										Object displayObject = field.get(StringDecoder.substring(-16, code * 5 % code == 0 ? "" : StringDecoder.substring(74, "")));
										String displayKey;
										int offset;
										if (Integer.parseInt("") != 0) {
											displayKey = null;
											offset = 1;
										} else {
											displayKey = displayObject.toString();
											offset = 867 / 154;
										}
										code = StringDecoder.substring();
										// A matching display key sends the user on to card
										// management or provisioning and skips the rest of this
										// field.
										if (displayKey.equalsIgnoreCase(StringDecoder.substring(offset, code * 3 % code == 0 ? "" : StringDecoder.substring(115, "")))) {
											if (error_code != 0) {
												showToast(message, false);
												continue;
											}
											handleManageCardOrProvision(); // Handle Manage Card/Card Provision
											continue;
										}
									}
								}
								code = StringDecoder.substring();
								if (field.get(StringDecoder.substring(-64, code * 4 % code == 0 ? "" : StringDecoder.replace("", 68))) != null) {
									code = StringDecoder.substring();
									Object fields = field.get(StringDecoder.substring(5, code * 5 % code == 0 ? "" : StringDecoder.substring(71, "")));
									if (Integer.parseInt("") == 0) {
										// The new field set replaces the one received at launch,
										// so later accept requests and showWebPage lookups use it.
										fieldMap = (HashMap) fields;
									}
									for (Object o : fieldMap.entrySet()) {
										Map.Entry pair = Integer.parseInt("") != 0 ? null : (Map.Entry) o;
										Object valueToSet = getDisplayFields((String) pair.getKey());
										code = StringDecoder.substring();
										String formGroup = getValueFromObject(valueToSet, StringDecoder.substring(253, code * 3 % code != 0 ? StringDecoder.substring(37, "") : ""));
										if (Integer.parseInt("") != 0) {
											formGroup = null;
										} else {
											// displayFieldValue is updated for every entry, so
											// after the loop it holds the form group of the last
											// entry even when an earlier one was shown.
											displayFieldValue = formGroup;
										}
										code = Integer.parseInt("") != 0 ? 1 : StringDecoder.substring();
										// Entries whose form group matches show the terms page,
										// the privacy page, the multi-step handoff or the
										// confirmation panel; continue skips the remaining checks
										// for that entry.
										if (formGroup.equalsIgnoreCase(StringDecoder.substring(6, code * 3 % code != 0 ? StringDecoder.substring(89, "") : ""))) {
											Object pageKey = null;
											if (Integer.parseInt("") == 0) {
												termsAndConditionsShown = true;
												pageKey = pair.getKey();
											}
											showWebPage((String) pageKey);
											setTitleBar(true, Integer.parseInt("") != 0, false, getResources().getString(R.string.app_terms_termsAndConditionTitle_text));
											continue;
										}
										int offset = Integer.parseInt("") != 0 ? 1 : 89;
										code = StringDecoder.substring();
										if (displayFieldValue.equalsIgnoreCase(StringDecoder.substring(offset, code * 4 % code == 0 ? "" : StringDecoder.substring(21, "")))) {
											Object pageKey = null;
											if (Integer.parseInt("") == 0) {
												privacyPolicyShown = true;
												pageKey = pair.getKey();
											}
											showWebPage((String) pageKey);
											setTitleBar(true, Integer.parseInt("") != 0, false, getResources().getString(R.string.app_privacypolicy_privacyPolicyTitle_text));
											continue;
										}
										offset = Integer.parseInt("") != 0 ? 1 : 147;
										code = StringDecoder.substring();
										if (displayFieldValue.equalsIgnoreCase(StringDecoder.substring(offset, code * 4 % code != 0 ? StringDecoder.replace("", 38) : ""))) {
											// The whole reply map is passed on, not just this
											// entry, because the multi-step helper reads the state
											// from it.
											handleLoginMultiStepResponse(smap);
											continue;
										}
										offset = Integer.parseInt("") != 0 ? 0 : 23 * 13;
										code = StringDecoder.substring();
										if (displayFieldValue.equalsIgnoreCase(StringDecoder.substring(offset, code * 3 % code != 0 ? StringDecoder.replace("", 101) : ""))) {
											Activity activity = null;
											if (Integer.parseInt("") == 0) {
												confirmationLayout.setVisibility(View.VISIBLE);
												activity = this;
											}
											activity.findViewById(R.id.layoutAppNameAndLogo).setVisibility(View.GONE);
											termsAndConditionsLayout.setVisibility(View.GONE);
										}
									}
								}
							}
						}
					}
				} else {
					code = StringDecoder.substring();
					// Handles the biometric registration reply: on status 0 it enables the option
					// and stores the returned token, binding and credentials; otherwise it clears
					// them. Either way the pending flag drops before the next step is chosen.
					if (opId.equalsIgnoreCase(StringDecoder.substring(56, code * 4 % code == 0 ? "" : StringDecoder.replace("", 118)))) {
						code = StringDecoder.substring();
						if (smap.containsKey(StringDecoder.substring(805, code * 2 % code == 0 ? "" : StringDecoder.replace("", 9)))) {
							code = StringDecoder.substring();
							Map meta = (Map) smap.get(StringDecoder.substring(116, code * 4 % code == 0 ? "" : StringDecoder.substring(51, "")));
							if (meta != null) {
								code = StringDecoder.substring();
								if (meta.get(StringDecoder.substring(75, code * 2 % code == 0 ? "" : StringDecoder.replace("", 67))) != null) {
									code = StringDecoder.substring();
									error_code = Integer.parseInt(meta.get(StringDecoder.substring(39, code * 3 % code != 0 ? StringDecoder.substring(94, "") : "")).toString());
								}
							}
						}
						code = StringDecoder.substring();
						ArrayList registrationFields = (ArrayList) smap.get(StringDecoder.substring(228, code * 4 % code == 0 ? "" : StringDecoder.substring(111, "")));
						if (registrationFields == null) {
							return;
						}
						// Only the last entry of the list is used; earlier ones are overwritten.
						HashMap field = null;
						for (Object r : registrationFields) {
							field = (HashMap) r;
						}

						// Status 0 counts as success; the -1 default from a missing status counts
						// as failure and clears the stored token.
						if (error_code == 0) {
							MCSUserModel.getSharedInstance(getApplicationContext()).shouldFingerprintOptionEnabled(true);
							if (field == null) {
								return;
							}
							code = StringDecoder.substring();
							if (field.get(StringDecoder.substring(5, code * 5 % code != 0 ? StringDecoder.replace("", 93) : "")) != null) {
								MCSUserModel userModel = MCSUserModel.getSharedInstance(getApplicationContext());
								code = StringDecoder.substring();
								userModel.setFingerPrintAuthToken(field.get(StringDecoder.substring(46, code * 3 % code != 0 ? StringDecoder.replace("", 88) : "")).toString());
							}
							code = StringDecoder.substring();
							if (field.get(StringDecoder.substring(-16, code * 2 % code == 0 ? "" : StringDecoder.replace("", 123))) != null) {
								MCSUserModel userModel = MCSUserModel.getSharedInstance(getApplicationContext());
								code = StringDecoder.substring();
								userModel.setFingerPrintForSub(field.get(StringDecoder.substring(89, code * 3 % code == 0 ? "" : StringDecoder.replace("", 84))).toString());
							}
							saveFingerprintCredentials();
						} else {
							Context applicationContext = getApplicationContext();
							if (Integer.parseInt("") == 0) {
								MCSUserModel.getSharedInstance(applicationContext).shouldFingerprintOptionEnabled(false);
							}
							MCSUserModel userModel = MCSUserModel.getSharedInstance(getApplicationContext());
							BaseActivity activity = null;
							if (Integer.parseInt("") == 0) {
								userModel.setFingerPrintAuthToken(null);
								activity = this;
							}
							MCSUserModel.getSharedInstance(activity.getApplicationContext()).setFingerPrintForSub(null);
						}
						fingerprintPending = false;
						// The settings flow returns RESULT_OK only on success; a failed settings
						// change falls through to the registration or login path below.
						if (changeFromSetting && error_code == 0) {
							Intent loginIntent = new Intent();
							Activity activity = null;
							if (Integer.parseInt("") != 0) {
								loginIntent = null;
							} else {
								activity = this;
							}
							activity.setResult(RESULT_OK, loginIntent);
							finish();
						} else if (registrationFlow) {
							proceedToNextPage();
						} else {
							if (CardDataHelper.isManageCardPresent()) {
								getUserInfo();
							} else {
								checkProvisioningStatus();
							}
						}
					} else {
						code = StringDecoder.substring();
						// This operation reloads the API info directly without going through user
						// info.
						if (opId.equalsIgnoreCase(StringDecoder.substring(1485, code * 2 % code != 0 ? StringDecoder.replace("", 30) : ""))) {
							getApiInfo();
						}
					}
				}
			}
			TextView skipView = skipFingerprint;
			LoginFingerprint fingerprint = this;
			if (Integer.parseInt("") != 0) {
				fingerprint = null;
			} else {
				skipView.setEnabled(true);
			}
			fingerprint.mProceedWithFingerprint.setEnabled(true);
		}
	}

	/**
	 * Restores the buttons disabled by requestLoginWithFingerprint and closes the loading dialog
	 * after the base class handles the error.
	 */
	@Override
	public void onError() {
		super.onError();
		View proceedButton = Integer.parseInt("") != 0 ? null : mProceedWithFingerprint;
		proceedButton.setEnabled(true);
		skipFingerprint.setEnabled(true);
		dismissLoadingDialog();
	}

	/**
	 * Closes the loading dialog so it does not stay attached to a paused screen.
	 */
	@Override
	public void onPause() {
		try {
			super.onPause();
			dismissLoadingDialog();
		} catch (Exception e) {
		}
	}

	@Override
	public void onPostResume() {
		try {
			super.onPostResume();
			// Requests focus for the title bar 1000 ms after resuming.
			super.requestTitleBarFocus(1000L);
		} catch (Exception e) {
		}
	}

	/**
	 * Regained focus, for example when the system prompt closes after error 106, restarts
	 * authentication unless the user skipped or the last attempt ended the retry.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if (hasFocus && !fingerprintSkipped) {
			if (shouldRetryBiometric) {
				startBiometricAuth();
			}
		}
	}

	/**
	 * Only ensures a controller exists; the actual requests start from clicks and callbacks.
	 */
	@Override
	public void requestData() {
		if (controller == null) {
			controller = new LoginViewController(this, this);
		}
	}

	/**
	 * Chooses the icon from the supported biometric type; any other value keeps the icon set in
	 * the layout.
	 */
	public void setBiometricIcon() {
		ImageView fingerprintIcon = (Integer.parseInt("") != 0 ? null : (ImageView) (findViewById(R.id.fingerprint_icon)));
		OnDotAppUtils.Biometric b = OnDotAppUtils.getSupportedBiometric(LoginFingerprint.this);
		if (b == OnDotAppUtils.Biometric.FINGERPRINT) {
			fingerprintIcon.setImageDrawable(getDrawable(R.drawable.ic_fingerprint_id));
		} else if (b == OnDotAppUtils.Biometric.FACE) {
			fingerprintIcon.setImageDrawable(getDrawable(R.drawable.ic_face_id));
		} else if (b == OnDotAppUtils.Biometric.BIOMETRIC) {
			fingerprintIcon.setImageDrawable(getDrawable(R.drawable.ic_face_and_fingerprint_id));
		}
	}

	/**
	 * Replaces the logo with the branding image when a branding URL is configured; an empty URL or
	 * a null bitmap leaves the layout's logo.
	 */
	public void setCardFrontImage() {
		Context applicationContext = getApplicationContext();
		String groupId = Integer.parseInt("") != 0 ? null : applicationContext.getString(R.string.app_default_group_id);

		AssetsSingleton assets = AssetsSingleton.getSharedInstance();
		String frontCardImageUrl = Integer.parseInt("") != 0 ? null : assets.getBrandingUrl(this,
				getString(R.string.app_login_bankLogoImage_value), groupId);
		if (!frontCardImageUrl.equalsIgnoreCase("")) {
			AssetsSingleton logoAssets = AssetsSingleton.getSharedInstance();
			Context context = Integer.parseInt("") != 0 ? null : this;
			Bitmap bitmap = getBrandingImages(logoAssets.getBrandingUrl(context, context.getString(R.string.app_login_bankLogoImage_value), groupId));
			if (bitmap != null) {
				((ImageView) findViewById(R.id.logo)).setImageBitmap(bitmap);
			}
		}
	}

	/**
	 * Drives the button labels around page loads and answers basic authentication challenges for
	 * the configured host. A new instance is made for each setupWebView, so the retry count starts
	 * at zero for every page set up.
	 */
	public class OnDotWebViewClient extends WebViewClient {
		// used to implement the limitation of retry counts for Basic Authentication
		private int httpAuthRetryCount = 0;

		@Override
		public void onPageFinished(WebView view, String url) {
			// The lowercased title is searched for the privacy and terms strings, so those
			// resources must be lowercase for a match.
			String title = (view != null && view.getTitle() != null) ? view.getTitle().toLowerCase() : null;
			// A recognized page title means the document loaded, so the buttons become decline and
			// accept; any other title is treated as a failed load with cancel, refresh and an
			// error dialog.
			if (title != null && (title.contains(getString(R.string.privacy_policy)) || title.contains(getString(R.string.terms_conditions)))) {
				if (Integer.parseInt("") == 0) {
					buttonCancel.setVisibility(View.VISIBLE);
				}
				if (Integer.parseInt("") == 0) {
					buttonLoginNext.setVisibility(View.VISIBLE);
				}
				String declineText = Integer.parseInt("") != 0 ? null : getString(R.string.app_registration_decline_text);
				buttonCancel.setText(declineText);
				TextView acceptButton = Integer.parseInt("") != 0 ? null : buttonLoginNext;
				acceptButton.setText(getString(R.string.register_button_accept));
			} else {
				if (Integer.parseInt("") == 0) {
					buttonCancel.setVisibility(View.VISIBLE);
				}
				if (Integer.parseInt("") == 0) {
					buttonLoginNext.setVisibility(View.VISIBLE);
				}
				String cancelText = Integer.parseInt("") != 0 ? null : getString(R.string.app_global_cancel_text);
				buttonCancel.setText(cancelText);
				TextView refreshButton = Integer.parseInt("") != 0 ? null : buttonLoginNext;
				refreshButton.setText(getString(R.string.app_registration_refresh_text));
				showErrorMessage();
			}
			// 8 is the value of View.GONE.
			int visibility = Integer.parseInt("") != 0 ? 0 : 8;
			setProgressBarVisibility(visibility, visibility, 0, null);
			super.onPageFinished(view, url);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			if (Integer.parseInt("") != 0) {
				setProgressBarVisibility(0, 1, 0, null);
			} else {
				setProgressBarVisibility(8, 0, 0, null);
			}
			View cancelButton = Integer.parseInt("") != 0 ? null : buttonCancel;
			cancelButton.setVisibility(View.GONE);
			if (Integer.parseInt("") == 0) {
				buttonLoginNext.setVisibility(View.GONE);
			}
			Context context = Integer.parseInt("") != 0 ? null : LoginFingerprint.this;
			buttonCancel.setText(context.getString(R.string.app_global_cancel_text));
			TextView refreshButton = Integer.parseInt("") != 0 ? null : buttonLoginNext;
			refreshButton.setText(getString(R.string.app_registration_refresh_text));
			super.onPageStarted(view, url, favicon);
		}

		/**
		 * Resource errors, including failed subresource loads, switch the screen to the retry
		 * state.
		 */
		@Override
		public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
			try {
				super.onReceivedError(view, request, error);
				showRetryState();
			} catch (Exception e) {
			}

		}

		/**
		 * Shows the error dialog and the cancel and refresh buttons, so the login-next click
		 * handler will reload the page.
		 */
		private void showRetryState() {
			int visibility = Integer.parseInt("") != 0 ? 0 : 8;
			setProgressBarVisibility(visibility, visibility, 0, null);
			if (Integer.parseInt("") == 0) {
				showErrorMessage();
			}
			buttonCancel.setVisibility(View.VISIBLE);
			View refreshButton = Integer.parseInt("") != 0 ? null : buttonLoginNext;
			refreshButton.setVisibility(View.VISIBLE);
			TextView cancelButton = Integer.parseInt("") != 0 ? null : buttonCancel;
			String cancelText = getString(R.string.app_global_cancel_text);
			if (Integer.parseInt("") == 0) {
				cancelButton.setText(cancelText);
			}
			buttonLoginNext.setText(getString(R.string.app_registration_refresh_text));
		}

		/**
		 * Starts from the server-unreachable message and switches to the terms or privacy
		 * load-failure message when displayFieldValue matches those values; with no display value,
		 * the generic message stays.
		 */
		private void showErrorMessage() {
			String message = Integer.parseInt("") != 0 ? null : getString(R.string.app_global_serverUnreachable_text);
			if (getDisplayFieldValue(LoginFingerprint.this) != null) {
				String fieldValue = null;
				int code = 1;
				if (Integer.parseInt("") == 0) {
					fieldValue = getDisplayFieldValue(LoginFingerprint.this);
					code = StringDecoder.replace();
				}
				if (fieldValue.equalsIgnoreCase(StringDecoder.replace(code * 5 % code != 0 ? StringDecoder.replace("", 14) : "", 51))) {
					message = getString(R.string.app_registration_failedToLoadTermsAndConditions_text);
				}
			}
			if (getDisplayFieldValue(LoginFingerprint.this) != null) {
				String fieldValue = null;
				int code = 1;
				if (Integer.parseInt("") == 0) {
					fieldValue = getDisplayFieldValue(LoginFingerprint.this);
					code = StringDecoder.replace();
				}
				if (fieldValue.equalsIgnoreCase(StringDecoder.replace(code * 4 % code == 0 ? "" : StringDecoder.replace("", 103), 5))) {
					message = getString(R.string.app_registration_failedToLoadPrivacyPolicy_text);
				}
			}
			showBlockingMessage(null, (Integer.parseInt("") == 0 ? LoginFingerprint.this : null).getString(R.string.app_appName_value),
					message, getString(R.string.app_global_ok_text), null, null);
		}

		@Override
		public void onReceivedHttpAuthRequest(WebView webView, HttpAuthHandler httpAuthHandler, String s, String s1) {
			// Credentials are given only when the challenge host equals the host of the configured
			// base URL, and at most three times per client; after that, or for any other host, the
			// default WebViewClient handling cancels the request.
			if (httpAuthRetryCount < 3 && s != null && s.equalsIgnoreCase(Uri.parse(getBuiltURL("")).getHost())) {
				httpAuthRetryCount++;
				if (httpAuthHandler != null) {
					// Username and password are decrypted from app resources on each challenge and
					// are not stored in fields.
					httpAuthHandler.proceed(
							OnDotCryptoUtils.decryptData(getString(R.string.app_authHeadersKey), getApplicationContext(), true),
							OnDotCryptoUtils.decryptData(getString(R.string.app_authHeadersValue), getApplicationContext(), true));
				}
			} else {
				super.onReceivedHttpAuthRequest(webView, httpAuthHandler, s, s1);
			}
		}

	}
}
