/*
 * Shows the companion-app intro screen with a button to open or obtain the parent app and, when
 * started from the landing page, runs a biometric sign-in through a multi-step server exchange.
 * buildUserInterface inflates the layout and reads the intent flags, and requestData starts the
 * exchange. onData handles each response by its status string: it fetches more data, stores a
 * preference and returns to the landing page, or collects step values into multiStepParams. A
 * successful biometric callback sends stepToken and multiStepParams back through callMultiStepApi,
 * and several boolean fields decide when onResume and onWindowFocusChanged restart the prompt.
 */
package com.beltera.mcs.views.userjourney;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltera.mcs.R;
import com.beltera.mcs.assets.AssetsSingleton;
import com.beltera.mcs.controller.LoginViewController;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.http.OndotAuthObject;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.views.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import com.beltera.cardappbiometric.ActivityCallback;

public class CompanionAppIntroActivity extends BaseActivity implements View.OnClickListener, ActivityCallback 
{
	private boolean fromLandingPage = false;
	/**
	 * Set while a prompt started by startBiometricLogin is in flight, so the onResume that follows
	 * the prompt does not start a second one; onResume clears it afterwards.
	 */
	private boolean biometricPending = false;
	/**
	 * Set by resetBiometricFlags after a success or a final error, so the next onResume skips the
	 * automatic restart once before clearing it.
	 */
	private boolean biometricFlowDone = false;
	/**
	 * Read from the launch intent; the first credential step then dismisses the loading dialog
	 * instead of prompting, and the flag is cleared so later steps prompt.
	 */
	private boolean skipBiometricPrompt = false;

	/**
	 * Null until a success response's sub-form supplies it; it is sent back by both
	 * callMultiStepApi and requestData.
	 */
	private String stepToken = null;
	CompanionAppHelper companionAppHelper;
	/**
	 * Rebuilt on each multi-step response and filled per field, or replaced outright by the step
	 * data when an opt-in or opt-out field appears; being non-empty also lets onResume restart the
	 * prompt.
	 */
	HashMap multiStepParams = new HashMap();

	private ImageView logoImage;
	private Button goToParentAppButton;

	private TextView fingerprintSignInText;
	TextView loginText;

	/**
	 * Set when a prompt starts and on error code 106; while it is set and biometricLockedOut is
	 * false, regaining window focus starts the prompt again.
	 */
	private boolean shouldRetryBiometric;
	/**
	 * Set on error code 105 and cleared only when startBiometricLogin actually starts a prompt, so
	 * focus changes cannot retry while it is set.
	 */
	private boolean biometricLockedOut;

	private SharedPreferences sharedPreferences;
	/**
	 * True from a biometric success until the next response; if that response reports an error,
	 * the stored fingerprint token and sub are cleared. requestData resets it.
	 */
	private boolean awaitingBiometricLogin = false;

	/**
	 * Creates the controller if needed, because this can run from onData before requestData has
	 * made one. It sends a one-entry input map whose value comes from getBitmapValue on a
	 * one-element int array, and the reply comes back through onData.
	 */
	private void requestBitmapData() {
		if(controller == null)
			controller = new LoginViewController(this, this);

		Map<String, Object> inputs = new HashMap<>();

		int[] img = { 0 };
		int imageBitmap = OnDotApiUtils.getBitmapValue(img);
		inputs.put(StringDecoder.replace("", 423), imageBitmap);

		controller.requestData(StringDecoder.replace("", 837), inputs);
	}

	private void initViews() {
		sharedPreferences = getSharedPreferences(StringDecoder.replace("", 6), MODE_PRIVATE);
		companionAppHelper = new CompanionAppHelper(this);
		companionAppHelper.updateFirstLaunch();
		LayoutInflater inflater = (LayoutInflater) getSystemService(StringDecoder.replace("", 166));
		View mContentView = Objects.requireNonNull(inflater).inflate(R.layout.app_companion_intro, null);
		setMainContent(mContentView);
		logoImage = mContentView.findViewById(R.id.logo);
		goToParentAppButton = mContentView.findViewById(R.id.go_to_container_app);
		fingerprintSignInText = mContentView.findViewById(R.id.touch_id_sign_in);
		fingerprintSignInText.setText(String.format(getString(R.string.app_use_finger_print_to_log_in), biometricText));
		loginText = findViewById(R.id.login);
		fingerprintSignInText.setOnClickListener(this);
		goToParentAppButton.setOnClickListener(this);
		// Must run after companionAppHelper, goToParentAppButton, fingerprintSignInText and
		// loginText are assigned, since bindIntroViews uses all four.
		bindIntroViews(mContentView);

		Intent mIntent = getIntent();
		fromLandingPage = mIntent.getBooleanExtra(StringDecoder.replace("", 1281), false);
		skipBiometricPrompt = getIntent().getBooleanExtra(StringDecoder.replace("", 1071), false);
		// The fingerprint link is usable only when launched from the landing page; bindIntroViews
		// may already have hidden it when the parent app is missing.
		if (!fromLandingPage) {
			fingerprintSignInText.setVisibility(View.GONE);

		}

	}

	@Override
	public void onBackPressed()
	{
		try {
			// Result code 103 is set before finish so the calling activity receives it; any
			// exception from the back handling is ignored.
			setResult(103);
			finish();
			super.onBackPressed();
		}catch (Exception e){

		}

	}
	/**
	 * Posted 500 ms after onPostResume; only when accessibility is on does it move focus to the
	 * title bar text and send a focus event for it.
	 */
	public class AccessibilityFocusTask implements Runnable {
		@Override
		public void run() {
			if (OnDotAppUtils.isAccessibilityOn(getApplicationContext())) {
				getTitlebarText(CompanionAppIntroActivity.this).requestFocus();
				OnDotAppUtils.sendAccessibilityEvent(getTitlebarTextView(CompanionAppIntroActivity.this), AccessibilityEvent.TYPE_VIEW_FOCUSED);
			}
		}
	}

	private void navigateToLanding(){
		Intent launchIntent = OnDotAppUtils.getLandingPageIntent(this);
		launchIntent.putExtra(StringDecoder.replace("", 68), appIsCompanionAppEnabled);
		launchIntent.putExtra( StringDecoder.replace("", 127), true);
		launchIntent.putExtra(StringDecoder.replace("", 4), true);
		// CLEAR_TOP removes activities above an existing landing instance instead of stacking
		// another copy.
		launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		dismissLoadingDialog();
		startActivity(launchIntent);
		finish();
		broadCastSend(StringDecoder.replace("", 12));
	}
	private void loadBrandingLogo() {
		String groupId = getApplicationContext().getString(R.string.app_default_group_id);
		String bankLogoImageUrl = AssetsSingleton.getSharedInstance().getBrandingUrl(this, getString(R.string.app_login_bankLogoImage_value), groupId);
		// An empty URL means no logo is configured, and a null bitmap leaves the current logo in
		// place.
		if (!bankLogoImageUrl.equalsIgnoreCase("")) {
			Bitmap bankLogoImage = getBrandingImages(AssetsSingleton.getSharedInstance().getBrandingUrl(this, getString(R.string.app_login_bankLogoImage_value), groupId));

			if (bankLogoImage != null) {

				logoImage.setImageBitmap(bankLogoImage);

			}
		}
	}

	/**
	 * Ends an attempt: no retry on focus, and the done flag makes the next onResume skip the
	 * automatic restart.
	 */
	private void resetBiometricFlags() {
		shouldRetryBiometric = false;
		biometricPending = false;
		biometricFlowDone = true;
	}

	private void startBiometricLogin() {
		// Does nothing, and changes no flags, unless a fingerprint token is stored and the
		// biometric manager can authenticate.
		if (!TextUtils.isEmpty(MCSUserModel.getSharedInstance(this).getFingerprintAuthToken()) && getCardAppBiometricManager().canAuthenticate()) {
			biometricLockedOut = false;
			biometricPending = true;
			biometricFlowDone = false;
			shouldRetryBiometric = true;
			getCardAppBiometricManager().authenticate(this);
		}
	}

	/**
	 * Both accessors return the same title bar view, which AccessibilityFocusTask uses from its
	 * inner-class context.
	 */
	static public TextView getTitlebarText(CompanionAppIntroActivity companionAppIntroActivity) {
		return companionAppIntroActivity.mTitlebarText;
	}
	static public TextView getTitlebarTextView(CompanionAppIntroActivity companionAppIntroActivity) {
		return companionAppIntroActivity.mTitlebarText;
	}
	private void bindIntroViews(View view) {
		((TextView) view.findViewById(R.id.title)).setText(String.format(getString(R.string.app_companion_intro_title),
				getString(R.string.app_appName_value)));
		TextView descriptionText = view.findViewById(R.id.description);
		descriptionText.setText(String.format(getString(R.string.app_companion_description),
				getString(R.string.app_parentAppName_value), getString(R.string.app_appName_value)));
		TextView companionAppHelpText = view.findViewById(R.id.navigation_steps);
		companionAppHelpText.setText(companionAppHelper.getNavigationSteps());
		OnDotAppUtils.setNonBrandedTVDrawableColor(companionAppHelpText, getColor(R.color.color_app_icon_image));
		descriptionText.setText(String.format(getString(R.string.app_companion_description),
				getString(R.string.app_parentAppName_value), getString(R.string.app_appName_value)));
		// With auto-redirect on, the manual navigation steps are hidden.
		if (getResources().getBoolean(R.bool.app_auto_redirect_companion_enabled)) {
			companionAppHelpText.setVisibility(View.GONE);
		} else {
			companionAppHelpText.setVisibility(View.VISIBLE);
		}
		// Three cases for the button: parent app not installed gives the "get" text and hides the
		// fingerprint link; installed with auto-redirect gives the auto-redirection text;
		// otherwise the plain text.
		if (!isAppInstalled(getString(R.string.app_parentAppPackageName_value))) {
			goToParentAppButton.setText(String.format(getString(R.string.app_companion_get_parent_app),
					getString(R.string.app_parentAppName_value)));
			fingerprintSignInText.setVisibility(View.GONE);
		} else if (getResources().getBoolean(R.bool.app_auto_redirect_companion_enabled)) {
			goToParentAppButton.setText(String.format(getString(R.string.app_companion_go_to_parent_app_text_auto_redirection),
					getString(R.string.app_parentAppName_value)));
		} else {
			goToParentAppButton.setText(String.format(getString(R.string.app_companion_go_to_parent_app_text),
					getString(R.string.app_parentAppName_value)));
		}
		companionAppHelper.bindLoginView(loginText);
	}

	@Override
	public void buildUserInterface() {
		initViews();
	}

	/**
	 * Relies on controller already existing, as requestData or requestBitmapData create it; sends
	 * the current stepToken and multiStepParams.
	 */
	public void callMultiStepApi() {
		Map<String, Object> inputs = new HashMap<>();
		inputs.put(StringDecoder.substring(391, ""), stepToken);
		inputs.put(StringDecoder.substring(6, ""), multiStepParams);
		controller.requestData(StringDecoder.substring(3, ""), inputs);
	}


	@Override
	public Object getDisplayFields(String key, String groupId) {
		Map<String, Object> displayFieldAssets = AssetsSingleton.getSharedInstance().getAssetsForCategoryWithGroupId(this, StringDecoder.replace("", 1435), groupId);
		// Missing category assets yield an empty string; otherwise the result is the key's value,
		// which may be null.
		if (displayFieldAssets == null) {
			return "";
		}
		return displayFieldAssets.get(key);
	}

	/**
	 * Only a HashMap gives a value; a missing key becomes the text "null" through the
	 * StringBuilder append, so an empty map gives "null", not "".
	 */
	public String getValueFromObject(Object obj, String key) {
		String result = "";
		if (obj instanceof HashMap<?, ?>) {
			HashMap<?, ?> aHash = (HashMap<?, ?>) obj;
			result = new StringBuilder().append("").append(aHash.get(key)).toString();
		}
		return result;
	}

	@Override
	public void onBiometricError(int errorCodes, CharSequence errMessage) {
		try {
			// Code 106 only marks a retry, leaving the other flags, so regaining focus restarts
			// the prompt; 105 also marks lockout; every code other than 106 resets the flags and
			// shows an error dialog. The loading dialog is dismissed on every path.
			if (errorCodes == 106) {
				shouldRetryBiometric = true;
			} else {
				if (errorCodes == 105) {
					biometricLockedOut = true;
				}
				resetBiometricFlags();
				showBiometricErrorDialog(errorCodes);
			}
			dismissLoadingDialog();

		}catch (Exception e){

		}
	}

	@Override
	public void onBiometricSuccess() {
		// The flags are reset before the request, and awaitingBiometricLogin lets an error reply
		// clear the stored token.
		resetBiometricFlags();
		showLoadingDialog(this);
		awaitingBiometricLogin = true;
		callMultiStepApi();
	}

	@Override
	public void onClick(View v) {
		if (v == fingerprintSignInText) {
			startBiometricLogin();
		} else if (v == goToParentAppButton) {
			companionAppHelper.launchParentApp();
		}
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onData(Map<String, Object> data) {
		// A null or empty reply is ignored.
		if (data == null || data.size() == 0) {
			return;
		}

		String displayMessage = "";
		String status = "";
		if (data.containsKey(StringDecoder.replace("", 4))) {
			status = data.get(StringDecoder.replace("", 513)).toString();
		}
		if (StringDecoder.replace("", 132).equalsIgnoreCase(status)) {
			// Reloads the logo 2500 ms later through BrandingRefreshTask.
			logoImage.postDelayed(new BrandingRefreshTask(), 2500);
		} else if (status.equalsIgnoreCase(StringDecoder.replace("", 5)) && !OndotAuthObject.getOndotCookie(this).equalsIgnoreCase("")) {
			requestBitmapData();
		} else if (status.equalsIgnoreCase(StringDecoder.replace("", -83))) {
			// Stores a preference value from each list entry whose value is non-empty, then
			// returns to the landing page only when launched from there.
			List<Map<String, Object>> keys = (List<Map<String, Object>>) data.get(StringDecoder.replace("", 4));
			if (keys != null && !keys.isEmpty())
				for (Map<String, Object> map : keys) {
					if (isKeyValueExist(map, StringDecoder.replace("", 5))) {
						Map<String, Object> backMap = (Map<String, Object>) map.get(StringDecoder.replace("", 154));
						if (isKeyValueExist(backMap, StringDecoder.replace("", -62))) {
							if (!TextUtils.isEmpty(backMap.get(StringDecoder.replace("", -96)).toString())) {
								String preferenceValue = backMap.get(StringDecoder.replace("", 94)).toString();
								SharedPreferences.Editor editor = sharedPreferences.edit();
								editor.putString(StringDecoder.replace("", 6), preferenceValue).commit();
							}
						}
					}
				}
			if (fromLandingPage) {
				navigateToLanding();
			}
		} else if (status.equalsIgnoreCase(StringDecoder.replace("", 377))) {
			// Cleared on each multi-step reply so values from an earlier step are not sent again.
			multiStepParams = new HashMap<>();
			if (data.containsKey(StringDecoder.replace("", 14))) {
				Map<String, Object> formDataMap = (Map<String, Object>) data.get(StringDecoder.replace("", 5));
				if (formDataMap == null) {
					return;
				}
				// Stays -1 when no code is present, so the check below treats it as an error, e.g.
				// no code gives -1, and -1 != 0 takes the error path; a non-numeric code makes
				// parseInt throw.
				int statusCode = -1;

				if (formDataMap.get(StringDecoder.replace("", 3)) != null) {
					statusCode = Integer.parseInt(formDataMap.get(StringDecoder.replace("", 1025)).toString());
				}

				// The message is the server's own text when present and non-empty; otherwise it is
				// looked up by status ID and may have dynamic values substituted.
				if (!formDataMap.containsKey(StringDecoder.replace("", 135))
						|| formDataMap.get(StringDecoder.replace("", 19)) == null
						|| formDataMap.get(StringDecoder.replace("", 146)).toString().length() <= 0) {
					if (formDataMap.containsKey(StringDecoder.replace("", 1275))
							&& formDataMap.get(StringDecoder.replace("", 82)) != null) {
						String statusID = formDataMap.get(StringDecoder.replace("", 6)).toString().trim();
						displayMessage = AssetsSingleton.getSharedInstance().getDisaplaybleMessage(this, statusID, null);
						if (formDataMap.containsKey(StringDecoder.replace("", -9))
								&& displayMessage.contains(StringDecoder.replace("", 15))) {
							displayMessage = AssetsSingleton.getDynamicMessageText(displayMessage, formDataMap.get(StringDecoder.replace("", 4)));
						}
					}
				} else {
					displayMessage = formDataMap.get(StringDecoder.replace("", 3)).toString();
				}

				// Any non-zero code abandons the flow: the stored biometric credentials are
				// cleared if this reply followed a biometric success, a toast is shown and the
				// fingerprint link is hidden.
				if (statusCode != 0){//response error
					if (awaitingBiometricLogin) {
						awaitingBiometricLogin = false;
						MCSUserModel.getSharedInstance(this).setFingerPrintAuthToken(null);
						MCSUserModel.getSharedInstance(this).setFingerPrintForSub(null);
					}
					showToast(displayMessage, false);
					if (fingerprintSignInText != null) {
						fingerprintSignInText.setVisibility(View.GONE); // REMOVE FINGERPRINT SIGN IN TEXT
					}
					dismissLoadingDialog();
				}else{ // response success
					if (data.containsKey(StringDecoder.replace("", 1845))
							&& data.get(StringDecoder.replace("", 4)) != null) {

						List<HashMap<String, Object>> subForms = (ArrayList<HashMap<String, Object>>) data.get(StringDecoder.replace("", 42));
						if (subForms == null) {
							return;
						}
						for (HashMap<String, Object> subForm : subForms) {

							if (subForm != null && subForm.size() > 0) {

								// Each sub-form that carries a token overwrites stepToken, so the
								// last one wins.
								if (subForm.get(StringDecoder.replace("", 441)) != null)
									stepToken = subForm.get(StringDecoder.replace("", 91)).toString();
								if (subForm.containsKey(StringDecoder.replace("", 202)) && subForm.get(StringDecoder.replace("", 413)) != null) {
									String stepStatus = subForm.get(StringDecoder.replace("", 6)).toString();
									// A matching step status sends a follow-up request with no
									// inputs and skips field handling for that sub-form.
									if (stepStatus.equalsIgnoreCase(StringDecoder.replace("", 60))) {
										if (statusCode != 0) {
											dismissLoadingDialog();
											showToast(displayMessage, false);
											continue;
										} else {
											if (controller == null)
												controller = new LoginViewController(this, this);
											controller.requestData(StringDecoder.replace("", 145), null);
											continue;
										}
									}
								}
								if (subForm.get(StringDecoder.replace("", 34)) != null) {

									boolean pendingOptOut = false;
									boolean pendingOptIn = false;
									boolean pendingCredential = false;
									HashMap<String, Object> stepDataMap = (HashMap<String, Object>) subForm.get(StringDecoder.replace("", 693));
									// Each step field is classified by the name in its
									// display-field assets: opt-in and opt-out are flagged,
									// credential fields get the stored fingerprint token, the
									// subscriber credential or TRUE, and other fields are copied
									// only when their asset type matches.
									for (Map.Entry<String, Object> entry : stepDataMap.entrySet()) {
										Object keyDetailsMap = getDisplayFields(entry.getKey(), getApplicationContext().getString(R.string.app_default_group_id));
										String keyName = getValueFromObject(keyDetailsMap, StringDecoder.replace("", 427));

										if (keyName.equalsIgnoreCase(StringDecoder.replace("", 111))) {
											pendingOptIn = true;
										} else if (keyName.equalsIgnoreCase(StringDecoder.replace("", -45))) {
											pendingOptOut = true;
										} else if (keyName.equalsIgnoreCase(StringDecoder.replace("", 129))) {
											multiStepParams.put(entry.getKey(), MCSUserModel.getSharedInstance(this).getFingerprintAuthToken());
											pendingCredential = true;
										} else if (keyName.equalsIgnoreCase(StringDecoder.replace("", 226))) {
											multiStepParams.put(entry.getKey(), MCSUserModel.getSharedInstance(getApplicationContext()).getUniqueSubscriberCredentialsPermanent());
										} else if (keyName.equalsIgnoreCase(StringDecoder.replace("", 3))) {
											multiStepParams.put(entry.getKey(), Boolean.TRUE);
											pendingCredential = true;
										} else {
											String keyType = getValueFromObject(keyDetailsMap, StringDecoder.replace("", -51));
											if (keyType.equalsIgnoreCase(StringDecoder.replace("", 275))) {
												multiStepParams.put(entry.getKey(), stepDataMap.get(entry.getKey()));
											}
										}
									}
									// Opt-in or opt-out sends the raw step data at once without a
									// prompt; credential fields instead need the biometric prompt,
									// unless skipBiometricPrompt allows a single skip.
									if (pendingOptIn || pendingOptOut) {
										multiStepParams = stepDataMap;
										callMultiStepApi();
									} else if (pendingCredential && !multiStepParams.keySet().isEmpty()) {
										if (!skipBiometricPrompt) {
											startBiometricLogin();
										} else {
											skipBiometricPrompt = false;
											dismissLoadingDialog();
										}
									}
								}
							}
						}
					}

				}
			}
		}
	}
	/**
	 * Exceptions from finish are ignored.
	 */
	public class FinishActivityTask implements Runnable {

		@Override
		public void run() {
			try {
				finish();
			}catch (Exception e){

			}

		}
	}
	BroadcastReceiver finishReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Finishing is posted 100 ms later on the main looper, so it runs outside onReceive.
			new Handler(Looper.getMainLooper()).postDelayed(new FinishActivityTask(), 100);
		}
	};

	public class BrandingRefreshTask implements Runnable {

		@Override
		public void run() {
			try {
				refreshBrandingLogo(CompanionAppIntroActivity.this);
			}catch (Exception e){

			}

		}
	}

	/**
	 * Static wrapper so BrandingRefreshTask can reach the private loadBrandingLogo.
	 */
	static public void refreshBrandingLogo(CompanionAppIntroActivity companionAppIntroActivity) {
		companionAppIntroActivity.loadBrandingLogo();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		try {
			// unregisterReceiver throws IllegalArgumentException when the receiver is not
			// registered; that case is ignored.
			unregisterReceiver(finishReceiver);
		}catch (IllegalArgumentException illegalArgumentException) {
			// do nothing
		}
	}

	@Override
	public void onError() {
		try {
			super.onError();
			dismissLoadingDialog();
		}catch (Exception e){

		}

	}

	@Override
	public void onPostResume() {
		super.onPostResume();
		Runnable accessibilityFocusTask = new AccessibilityFocusTask();
		new Handler(Looper.getMainLooper()).postDelayed(accessibilityFocusTask, 500);
	}

	@Override
	public void onResume() {
		super.onResume();
		IntentFilter filter = new IntentFilter(StringDecoder.substring(70, ""));
		// broadcasts must carry this app's own permission
		String broadcastPermission = getPackageName() + StringDecoder.substring(27, "");
		// Accepts only broadcasts from senders that hold the package-scoped permission, and the
		// receiver is not exported.
		registerReceiver(finishReceiver, filter, broadcastPermission, null, Context.RECEIVER_NOT_EXPORTED);
		loadBrandingLogo();

		// Restarts the prompt when step values are waiting and no prompt is in flight or just
		// finished; e.g. after a success, biometricFlowDone is true, so this resume skips it and
		// then clears both flags.
		if (multiStepParams != null && multiStepParams.size() > 0 && !biometricPending && !biometricFlowDone) {
			startBiometricLogin();
		}
		biometricPending = false;
		biometricFlowDone = false;
	}

	@Override
	public void onStop() {
		try {
			super.onStop();
			// Dismisses any loading dialog when the screen is no longer visible; exceptions are
			// ignored.
			dismissLoadingDialog();
		}catch (Exception e){

		}

	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Retries only while shouldRetryBiometric is set and no lockout was reported.
		if (hasFocus && !biometricLockedOut && shouldRetryBiometric) {
			startBiometricLogin();
		}
	}

	@Override
	public void requestData() {
		awaitingBiometricLogin = false;
		// Only a landing-page launch starts the exchange; with stub data enabled no request is
		// sent, but the loading dialog still shows.
		if (fromLandingPage) {
			if (controller == null)
				controller = new LoginViewController(this, this);
			Map<String, Object> inputs = new HashMap<>();
			inputs.put(StringDecoder.replace("", -114), stepToken);
			if (!getResources().getBoolean(R.bool.app_isStubData_enabled)) {
				controller.requestData(StringDecoder.replace("", 81), inputs);
			}
			showLoadingDialog(this);
		}
	}

}
