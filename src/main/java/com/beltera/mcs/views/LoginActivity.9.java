package com.beltera.mcs.views;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import biometric.ActivityCallback;
import com.google.android.material.textfield.TextInputLayout;
import com.beltera.mcs.R;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.interfaces.DialogClickListener;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.OnDotCryptoUtils;
import java.util.HashMap;

public class LoginActivity extends BaseActivity implements View.OnClickListener, ActivityCallback {
    private View overlayView;
    private CheckBox rememberCheckBox;
    private CheckBox biometricCheckBox;
    private TextView biometricLoginView;
    private TextInputLayout usernameInputLayout;
    private TextInputLayout passwordInputLayout;
    SharedPreferences preferences;
    private boolean autoLoginPending;
    private String pendingUsername = null;
    HashMap cachedValues = new HashMap();

    private boolean biometricAttempted;
    private boolean biometricAuthenticated = false;

    public void disableEnableControls(boolean enable) {
        try {
            OnDotAppUtils.disableEnableControls(enable, (ViewGroup) overlayView);
        } catch (NullPointerException ex) {
            // suppress
        }
    }

    @Override
    public void getClickToCallNumbers() {
        HashMap<String, Object> params = new HashMap<>();
        int seed = StringDecoder.substring();
        controller.requestData(StringDecoder.substring(-12,
                seed * 5 % seed == 0 ? "" : StringDecoder.substring(40, "")), params);
    }

    public Object getDisplayFields(String combinedKey) {
        try {
            return getDisplayFields(combinedKey, getApplicationContext().getString(R.string.app_default_group_id));
        } catch (NullPointerException ex) {
            // suppress
        }
        return null;
    }

    public String getValueFromObject(Object value, String key) {
        String returnValue = "";
        if (value instanceof HashMap) {
            returnValue += ((HashMap) value).get(key);
        }
        return returnValue;
    }

    @Override
    public void onBackPressed() {
        try {
            setResult(100);
            finish();
            super.onBackPressed();
        } catch (NullPointerException ex) {
            // suppress
        }
    }

    @Override
    public void onBiometricSuccess() {
        setReturningFlags();
        showLoadingDialog(this);
        fingerPrintScannerAuth = true;
        disableEnableControls(false);
        biometricAuthenticated = true;
        HashMap params = new HashMap();
        // Request keys and values are decoded at runtime by StringDecoder
        int seed;
        for (Object key : cachedValues.keySet()) {
            seed = StringDecoder.substring();
            String fieldValue = getValueFromObject(getDisplayFields((String) key),
                    StringDecoder.substring(12, seed * 5 % seed != 0 ? StringDecoder.replace("", 106) : ""));
            seed = StringDecoder.substring();
            if (fieldValue.equalsIgnoreCase(StringDecoder.substring(224,
                    seed * 4 % seed == 0 ? "" : StringDecoder.substring(70, "")))) {
                cachedValues.put((String) key, MCSUserModel.getSharedInstance(this).getFingerprintAuthToken());
            }
        }
        seed = StringDecoder.substring();
        params.put(StringDecoder.substring(109, seed * 3 % seed != 0 ? StringDecoder.replace("", 14) : ""), pendingUsername);
        seed = StringDecoder.substring();
        if (cachedValues.containsKey(StringDecoder.substring(186, seed * 5 % seed != 0 ? StringDecoder.replace("", 95) : ""))) {
            seed = StringDecoder.substring();
            if (cachedValues.containsKey(StringDecoder.substring(5, seed * 5 % seed != 0 ? StringDecoder.substring(52, "") : ""))) {
                seed = StringDecoder.substring();
                String valueKey = StringDecoder.substring(5, seed * 4 % seed != 0 ? StringDecoder.replace("", 104) : "");
                seed = StringDecoder.substring();
                String storedValue = preferences.getString(
                        StringDecoder.substring(4, seed * 4 % seed != 0 ? StringDecoder.substring(111, "") : ""), "");
                cachedValues.put(valueKey, OnDotCryptoUtils.decryptData(null, storedValue.trim(), this));
                seed = StringDecoder.substring();
                cachedValues.put(StringDecoder.substring(6, seed * 3 % seed != 0 ? StringDecoder.substring(64, "") : ""), "");
            }
        }

        if (biometricCheckBox.getTag() != null) {
            seed = StringDecoder.substring();
            cachedValues.put(biometricCheckBox.getTag().toString(),
                    StringDecoder.substring(-18, seed * 4 % seed == 0 ? "" : StringDecoder.replace("", 11)));
        }

        seed = StringDecoder.substring();
        String rememberKey = StringDecoder.substring(6, seed * 4 % seed == 0 ? "" : StringDecoder.substring(87, ""));
        String rememberValue;
        if (rememberCheckBox.isChecked()) {
            seed = StringDecoder.substring();
            rememberValue = StringDecoder.substring(5, seed * 4 % seed != 0 ? StringDecoder.substring(87, "") : "");
        } else {
            seed = StringDecoder.substring();
            rememberValue = StringDecoder.substring(3, seed * 5 % seed != 0 ? StringDecoder.substring(21, "") : "");
        }
        params.put(rememberKey, rememberValue);
        seed = StringDecoder.substring();
        params.put(StringDecoder.substring(-56, seed * 3 % seed != 0 ? StringDecoder.replace("", 99) : ""), cachedValues);

        seed = StringDecoder.substring();
        controller.requestData(StringDecoder.substring(3, seed * 3 % seed == 0 ? "" : StringDecoder.replace("", 109)), params);
    }

    @Override
    public void onBiometricError(int type, CharSequence descriptor) {
        if (type == 106) {
            autoLoginPending = true;
        }else if (type == 108) {
            checkBiometricLogin();
        } else {
            if (type == 105) {
                biometricAttempted = true;
            }
            setReturningFlags();
            showBiometricErrorDialog(type);
        }
    }

    @Override
    public void onClick(View view) {
        if ((view.getId() == R.id.forgot_password) && (getResources().getBoolean(R.bool.app_login_showForgotUserName_enabled))) {
            setAction(getApplicationContext(),view);
        } else if ((view.getId() == R.id.forgot_password) && (!getResources().getBoolean(R.bool.app_login_showForgotUserName_enabled))) {
            openForgotPassword();
        } else if (view.getId() == R.id.button_login_next) {
            showLoadingDialog(this);
            new Handler(Looper.getMainLooper()).postDelayed(() -> dismissLoadingIfNoResponse(),50);
        } else if (view == biometricLoginView) {
            if (!getCardAppBiometricManager().isBiometricAvailable()) {
                showBlockingMessage(null, getString(R.string.app_appName_value), String.format(getString(R.string.app_global_noFingerprintAvailable_text), biometricText.toLowerCase(), biometricText), getString(R.string.app_global_ok_text), null, null);
            } else if (TextUtils.isEmpty(MCSUserModel.getSharedInstance(this).getFingerprintAuthToken())) {
                DialogClickListener dialogCallback = new DialogClickListener() {
                    @Override
                    public void onButton1Click() {
                        LoginActivity.getRememberCheckBox(LoginActivity.this).setChecked(true);
                        setFingerprintLoginEnabled(LoginActivity.this, true);
                    }
                };
                showBlockingMessage(dialogCallback, getString(R.string.app_appName_value), String.format(getString(R.string.app_login_useFingerprintConfirmation_text), biometricText), getString(R.string.app_global_ok_text), null, null);
            } else {
                autoLoginPending = true;
                biometricAttempted = false;
                getCardAppBiometricManager().authenticate(this);
            }
        } else
        if (view.getId() == R.id.policy_label_view_tnc) {
            showTermsAndConditions();
        } else if (view.getId() == R.id.policy_label_view_pp) {
            showPrivacyPolicy();
        }
        else if (view.getId() == R.id.forgot_username) {
            startForgotUserName();
        }
    }
}
