package com.beltera.mcs.views;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.graphics.Rect;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import callbacks.ActivityCallback;
import com.beltera.mcs.R;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.http.OndotAuthObject;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.utils.SystemConfig;
import com.beltera.mcs.views.usermigration.UserMigrationSetup;
import java.util.List;

public class LoginActivity extends BaseActivity implements View.OnClickListener, ActivityCallback {

	private EditText usernameField;
	private CheckBox   rememberCheckBox;
	private Button     loginButton;
	private View       overlayView;
	private LinearLayout containerLayout;
	TextView titleView, messageView;

	SharedPreferences preferences;

	private PopupWindow popupWindow;

    private boolean fingerprintEnabled = false;


	private String pendingPassword = null;
	private boolean biometricAvailable = false;

	private boolean fingerprintDismissed = false;
	private boolean biometricAuthenticated = false;
	private String cachedDeviceKey = null;

	/**
	 * Detects if a third-party keyboard is enabled.
	 */
	private boolean isThirdPartyKeyboardEnabled() {
		try {
			int serviceKey = StringDecoder.substring();
			InputMethodManager imm = (InputMethodManager) getSystemService(StringDecoder.substring(84, serviceKey * 5 % serviceKey != 0 ? StringDecoder.replace("", 7) : ""));
			List<InputMethodInfo> enabledInputMethods = imm.getEnabledInputMethodList();
			for (int i = 0, count = enabledInputMethods.size(); i < count; i++)
			{
				InputMethodInfo inputMethod = enabledInputMethods.get(i);
				int settingKey = StringDecoder.substring();
				if (inputMethod.getId().equals(Settings.Secure.getString(getContentResolver(), StringDecoder.substring(-11, settingKey * 4 % settingKey == 0 ? "" : StringDecoder.substring(104, "")))) &&
						(inputMethod.getServiceInfo().applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
					return true; // A third-party keyboard is enabled
				}
			}
		} catch (Exception e) {
			int tagKey = StringDecoder.substring();
			String tag = StringDecoder.substring(80, tagKey * 2 % tagKey != 0 ? StringDecoder.replace("", 124) : "");
			int messageKey = StringDecoder.substring();
			logger.error(tag, StringDecoder.substring(135, messageKey * 5 % messageKey != 0 ? StringDecoder.substring(15, "") : "") + e.getMessage());
		}
		return false;
	}

	/**
	 * Shows or hides the application name, logo and language spinner depending on the visible display height.
	 */
	private void updateLayoutForKeyboard(){
		Rect rect = new Rect();
		overlayView.getWindowVisibleDisplayFrame(rect);
		int screenHeight = overlayView.getRootView().getHeight();
		int keyboardHeight = screenHeight - (rect.bottom - rect.top);
		if(keyboardHeight > BaseActivity.dpToPx(this, 200.0f)){
			findViewById(R.id.layoutAppNameAndLogo).setVisibility(View.GONE);
			findViewById(R.id.spinner_language).setVisibility(View.GONE);
			overlayView.scrollTo(0, 0);
		}
		else{
			overlayView.scrollTo(0, 0);
			findViewById(R.id.layoutAppNameAndLogo).setVisibility(View.VISIBLE);
			findViewById(R.id.spinner_language).setVisibility(View.VISIBLE);
		}
		if (popupWindow != null && popupWindow.isShowing()){
			popupWindow.dismiss();
			setAction(getApplicationContext(), findViewById(R.id.forgot_password));
		}
	}

	/**
	 * Hides the loading dialog unless a response was sent.
	 */
	private void dismissLoadingIfNoResponse() {
		if (sendResponse()) return;
		dismissLoadingDialog();
	}

	/**
	 * Requests data through the controller and enables the login button.
	 */
	private void requestDataAndEnableButton() {
		int key = StringDecoder.replace();
		controller.requestData(StringDecoder.replace(key * 5 % key == 0 ? "" : StringDecoder.substring(103, ""), -72), null);
		loginButton.setEnabled(true);
	}

	/** Shows the loading dialog. */
	private void showLoading() {
		try {
			showLoadingDialog(LoginActivity.this);
		} catch (LoginActivity.NullPointerException ignored) {}
	}

	/**
	 * Hides the loading dialog unless a response was sent.
	 */
	private void dismissLoadingIfUnanswered() {
		if (sendResponse()) return;
		dismissLoadingDialog();
	}

	/**
	 * Checks if user migration is enabled and whether migration has already been done for the current subscriber.
	 * If migration is enabled and not yet done, redirects the user to the User Migration Setup screen.
	 */
	private void checkUserMigration() {
		int prefsKey = StringDecoder.substring();
		SharedPreferences prefs = getSharedPreferences(StringDecoder.substring(1015, prefsKey * 4 % prefsKey == 0 ? "" : StringDecoder.replace("", 110)), MODE_PRIVATE);
		int flagKey = StringDecoder.substring();
		boolean isMigrationDone = prefs.getBoolean(StringDecoder.substring(141, flagKey * 2 % flagKey != 0 ? StringDecoder.substring(22, "") : "")+MCSUserModel.getSharedInstance(LoginActivity.this).getUniqueSubscriberCredentials(), false);
		if (isUserMigrationEnabled() && !isMigrationDone) {
			Intent intent = new Intent(LoginActivity.this, UserMigrationSetup.class);
			startActivity(intent);
			finishAndBroadcast();
		} else {
			navigateToLandingPage();
		}

	}
    /**
     * Returns the username input field of the given activity.
     * @param activity the login activity
     * */
	public static EditText getUsernameInput(LoginActivity activity)
	{
		return activity.usernameField;
	}

	/**
	 * Stores the login preferences and continues the login flow.
	 */
	private void performLogin() {
		setResult(102);
		requestBitmapData();
		if(!biometricAuthenticated) {
			MCSUserModel.getSharedInstance(getApplicationContext()).shouldFingerprintOptionEnabled(fingerprintEnabled);
			SharedPreferences.Editor editor = preferences.edit();
			int key = StringDecoder.replace();
			editor.putBoolean(StringDecoder.replace(key * 5 % key == 0 ? "" : StringDecoder.substring(26, ""), 5), rememberCheckBox.isChecked()).commit();
			String keyToStore = cachedDeviceKey != null ? cachedDeviceKey : encryptValue(getLoginIdText());
			SharedPreferences.Editor editor1 = preferences.edit();
			int key1 = StringDecoder.replace();
			editor1.putString(StringDecoder.replace(key1 * 5 % key1 != 0 ? StringDecoder.replace("", 76) : "", -16), keyToStore).commit();
		}

		if(getResources().getBoolean(R.bool.app_isStubData_enabled)){
			int cookieKey = StringDecoder.replace();
			OndotAuthObject.persistOndotCookie(StringDecoder.replace(cookieKey * 3 % cookieKey == 0 ? "" : StringDecoder.substring(42, ""), 6),LoginActivity.this);
		}
		int featureKey = StringDecoder.replace();
		if (SystemConfig.getSharedInstance(this).isFeatureEnable(StringDecoder.replace(featureKey * 3 % featureKey == 0 ? "" : StringDecoder.substring(82, ""), 481))
				&& MCSUserModel.getSharedInstance(LoginActivity.this).getFingerPrintAttemptedSubscriberId() != null
				&& !MCSUserModel.getSharedInstance(LoginActivity.this).getFingerPrintAttemptedSubscriberId().equals(MCSUserModel.getSharedInstance(LoginActivity.this).getUniqueSubscriberCredentials())
				&& getCardAppBiometricManager().canAuthenticate()) {
			MCSUserModel.getSharedInstance(LoginActivity.this).setFingerPrintAttemptedSubscriberId(null);
			SharedPreferences.Editor editor = preferences.edit();
			int rememberKey = StringDecoder.replace();
			editor.putBoolean(StringDecoder.replace(rememberKey * 4 % rememberKey == 0 ? "" : StringDecoder.substring(75, ""), 6), rememberCheckBox.isChecked()).commit();
			retryRequestDelayed(getLoginIdText(), pendingPassword, null, 0);
		}else if(!fingerprintEnabled){
			clearFingerprintAuth();
			if(biometricAvailable){
				loadClickToCallAndApiKey();
			} else{
			int key = StringDecoder.replace();
			controller.requestData(StringDecoder.replace(key * 3 % key == 0 ? "" : StringDecoder.replace("", 34), 60),null);
			}
		}else if (biometricAuthenticated) {
			if(biometricAvailable){
				loadClickToCallAndApiKey();
			} else {
				int key = StringDecoder.replace();
				controller.requestData(StringDecoder.replace(key * 2 % key == 0 ? "" : StringDecoder.substring(38, ""), 3),null);
			}
		}else if (!fingerprintDismissed  && (null == MCSUserModel.getSharedInstance(LoginActivity.this).getFingerPrintAttemptedSubscriberId() || !MCSUserModel.getSharedInstance(LoginActivity.this).getUniqueSubscriberCredentials().equalsIgnoreCase(MCSUserModel.getSharedInstance(LoginActivity.this).getFingerPrintAttemptedSubscriberId()))) {
            
			int key = StringDecoder.replace();
	        if(!SystemConfig.getSharedInstance(LoginActivity.this).isFeatureEnable(StringDecoder.replace(key * 2 % key != 0 ? StringDecoder.replace("", 88) : "", 60))){
				if (biometricAvailable) {
					loadClickToCallAndApiKey();
				} else {
					int requestKey = StringDecoder.replace();
					controller.requestData(StringDecoder.replace(requestKey * 5 % requestKey == 0 ? "" : StringDecoder.substring(11, ""), 70),null);
				}
	        }
	        else
	        {
            	MCSUserModel.getSharedInstance(LoginActivity.this).setFingerPrintAttemptedSubscriberId(null);
            	retryRequestDelayed(getLoginIdText(), pendingPassword, null, 0);
	           }
		} else if(MCSUserModel.getSharedInstance(LoginActivity.this).isFingerprintOptionEnabled()) {
			int key = StringDecoder.replace();
			controller.requestData(StringDecoder.replace(key * 5 % key != 0 ? StringDecoder.replace("", 17) : "", 6),null);
		} else {
			if (biometricAvailable) {
				loadClickToCallAndApiKey();
			} else {
				int key = StringDecoder.replace();
				controller.requestData(StringDecoder.replace(key * 5 % key != 0 ? StringDecoder.replace("", 110) : "", 2623),null);
			}
		}
	}

}
