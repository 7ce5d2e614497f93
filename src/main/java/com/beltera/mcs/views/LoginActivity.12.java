package com.beltera.mcs.views;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.beltera.mcs.R;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.OnDotCryptoUtils;
import com.beltera.mcs.views.creditwellness.program.StringDecoder;
import com.beltera.mcs.widgets.CustomEditText;
import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity implements View.OnClickListener, callbacks.LoginCallback{

	private EditText usernameField;
	private CustomEditText passwordField;
	private CheckBox rememberCheckBox;
	private CheckBox biometricCheckBox;
    SharedPreferences preferences;
	private TextInputLayout usernameLayout, passwordLayout;
	private boolean inputValid;
    private boolean fingerprintEnabled = false;
    private String pendingUsername = null;
    HashMap cachedValues = new HashMap<>();
    private String pendingMessage = "";
    private boolean fingerprintDismissed = false;
    private boolean biometricAuthenticated = false;
    String pendingMessage2 = null;

    public boolean sendStaticData() {
        try {
            biometricAuthenticated = false;
            fingerprintDismissed = false;

            if (TextUtils.isEmpty(getLoginIdText())) {
                usernameField.requestFocus();
                usernameLayout.setError(usernameLayout.getHint());
                usernameLayout.requestFocus();
                OnDotAppUtils.sendAccessibilityEvent(usernameLayout, AccessibilityEvent.TYPE_VIEW_FOCUSED);
                OnDotAppUtils.sendAccessibilityEvent(usernameLayout, AccessibilityEvent.TYPE_ANNOUNCEMENT);
                OnDotAppUtils.sendCustomVoiceOver(usernameLayout, StringDecoder.substring(19, ""));
                return false;
            }

            if (TextUtils.isEmpty(passwordField.getText().toString())) {
                passwordField.requestFocus();
                passwordLayout.setError(passwordLayout.getHint());
                passwordLayout.requestFocus();
                OnDotAppUtils.sendAccessibilityEvent(passwordLayout, AccessibilityEvent.TYPE_VIEW_FOCUSED);
                OnDotAppUtils.sendAccessibilityEvent(passwordLayout, AccessibilityEvent.TYPE_ANNOUNCEMENT);
                OnDotAppUtils.sendCustomVoiceOver(passwordLayout, StringDecoder.substring(697, ""));
                return false;
            }

            inputValid = verifyPasscode(getLoginIdText());

            if (appForLowerVersionServer)
            {
                if (usernameField.getTag() != null)
                    cachedValues.put(usernameField.getTag().toString(),getLoginIdText());

                if(passwordField.getTag() != null)
                    cachedValues.put(passwordField.getTag().toString(),passwordField.getText().toString());


                if(!OnDotAppUtils.isOnline(this))
                {
                    broadCastSend(StringDecoder.substring(134, ""));
                    return false;
                }
                // Setup a location to place key/value pairs for sending to server
                Map<String, Object> data = new HashMap<>();
                // Build out the request data
                data.put(StringDecoder.substring(7, ""), getLoginIdText());
                data.put(StringDecoder.substring(5, ""), passwordField.getText().toString());
                data.put(StringDecoder.substring(49, ""), ( rememberCheckBox.isChecked() ? StringDecoder.substring(41, "") : StringDecoder.substring(77, "")) );
                data.put(StringDecoder.substring(108, ""), pendingMessage);
                data.put(StringDecoder.substring(3, ""), inputValid);  // information if the input is valid

                controller.requestData(StringDecoder.substring(36, ""), data);
            }
            else
            {
                if (usernameField.getTag() != null) {
                    cachedValues.put(usernameField.getTag().toString(), getLoginIdText());
                }

                if (passwordField.getTag() != null) {
                    cachedValues.put(passwordField.getTag().toString(), passwordField.getText().toString());
                }

                if (rememberCheckBox.getTag() != null) {
                    cachedValues.put(rememberCheckBox.getTag().toString(), rememberCheckBox.isChecked() ? StringDecoder.substring(-46, "") : StringDecoder.substring(19, ""));
                }
                if (biometricCheckBox.getTag() != null) {
                    cachedValues.put(biometricCheckBox.getTag().toString(),
                            (fingerprintEnabled ? StringDecoder.substring(6, "") : StringDecoder.substring(3, "")));
                }

                if (!OnDotAppUtils.isOnline(this)) {
                    broadCastSend(StringDecoder.substring(-69, ""));
                    return false;
                }
                String savedPassword = preferences.getString(StringDecoder.substring(112, ""), "");
                String decrypted = OnDotCryptoUtils.decryptData( null, savedPassword.trim(), LoginActivity.this);

                // Biometric logic
                if(fingerprintEnabled) {
                    if(getCardAppBiometricManager().isHardwareDetected() && !getCardAppBiometricManager().hasEnrolledBiometrics()) {
                        String title = getString(R.string.app_appName_value);
                        String message = getString(R.string.app_global_noFingerprintAvailable_text);
                        message = String.format(message, biometricText.toLowerCase(), biometricText);
                        showBlockingMessage(null, title, message, getString(R.string.app_global_ok_text), null,
                                null);
                        return false;
                    }
                    else if (getLoginIdText().equalsIgnoreCase(decrypted)) {
                        fingerprintDismissed = true;
                    } else {
                        cachedValues.put(biometricCheckBox.getTag().toString(), StringDecoder.substring(-12, ""));
                        if (null != pendingMessage2)
                            cachedValues.put(pendingMessage2, null);
                    }

                    HashMap<String, Object> sendData2 = new HashMap<>();
                    sendData2.put(StringDecoder.substring(72, ""), pendingUsername);
                    sendData2.put(StringDecoder.substring(2457, ""), cachedValues);
                    sendData2.put(StringDecoder.substring(-73, ""), rememberCheckBox.isChecked() ? StringDecoder.substring(34, "") : StringDecoder.substring(315, ""));
                    controller.requestData(StringDecoder.substring(132, ""), sendData2);
                } else {
                    HashMap<String, Object> sendData2 = new HashMap<>();
                    sendData2.put(StringDecoder.substring(-65, ""), pendingUsername);
                    sendData2.put(StringDecoder.substring(5, ""), cachedValues);
                    controller.requestData(StringDecoder.substring(6, ""), sendData2);
                }

            }
            return true;
        }
        catch (NullPointerException exception) {
            return false;
        }
    }
}
