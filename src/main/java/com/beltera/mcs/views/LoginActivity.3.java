package com.beltera.mcs.views;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.R;
import com.beltera.mcs.controller.LoginViewController;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.multilingual.LanguageSpinnerAdapter;
import com.beltera.mcs.utils.AppLocationOnBoardingHandler;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.OnDotCryptoUtils;
import com.beltera.mcs.utils.landingpagedecider.LandingPageDecider;
import com.beltera.mcs.widgets.CustomEditText;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import activityresult.ActivityCallback;

public class LoginActivity extends BaseActivity implements View.OnClickListener, ActivityCallback {

    private static final int ACTIVATE_MASTER_CODE = 102;

    private EditText usernameField;
    private CustomEditText passwordField;
    private CheckBox rememberCheckBox;

    SharedPreferences preferences;
    private boolean fingerprintEnabled = false;
    private String pendingUsername = null;

    private boolean privacyAccepted = false;

    private boolean biometricAuthenticated = false;
    private String cachedDeviceKey = null;

    private void togglePasswordVisibility(final TextView switchButton, final View focusTarget) {

        InputMethodManager imm = (InputMethodManager) getSystemService(
                StringDecoder.substring(6, "")
        );
        imm.hideSoftInputFromWindow(passwordField.getWindowToken(), 0);

        String buttonText = switchButton.getText()
                .toString();

        if (buttonText.equalsIgnoreCase(getString(R.string.show))) {
            switchButton.setText(R.string.hide);
            switchButton.setContentDescription(getString(R.string.hide_button));
            passwordField.setTransformationMethod(null);
            passwordField.setSelection(passwordField.getText().length());

        } else {
            switchButton.setText(R.string.show);
            switchButton.setContentDescription(getString(R.string.show_button));
            passwordField.setTransformationMethod(new PasswordTransformationMethod());
            passwordField.setSelection(passwordField.getText().length());
        }
    }

    private boolean onPasswordTouch(View v, MotionEvent event) {
        try {
            this.privacyAccepted = true;
        } catch (LoginActivity.NullPointerException ignored) {
        }
        return false;
    }

    private boolean isPasswordExpiredResponse(Map serverResponse) {
        Map serviceReturnC = (Map) serverResponse.get(StringDecoder.substring(42, ""));
        if (serviceReturnC.containsKey(StringDecoder.substring(819, "")) && serviceReturnC.get(StringDecoder.substring(130, "")) != null) {
            String returnCodeStr = ((Object) serviceReturnC.get(StringDecoder.substring(59, ""))).toString();
            return returnCodeStr.equalsIgnoreCase(StringDecoder.substring((1 + 119), ""));
        }
        return false;
    }

    private void onRememberMeChanged(final CompoundButton buttonView, boolean isChecked) {

        if (this.privacyAccepted && this.fingerprintEnabled && !isChecked) {

            final CheckboxDialogClickListener dialogClickListener = new CheckboxDialogClickListener(this);
            String msg = String.format(
                    getString(R.string.app_fingerprint_warningRememberFingerprintEnabled_text),
                    this.biometricText,
                    this.biometricText
            );
            this.showBlockingMessage(
                    dialogClickListener,
                    getResources().getString(R.string.app_appName_value),
                    msg,
                    getString(R.string.app_global_ok_text),
                    null,
                    null
            );
        }
    }

    private void setupLanguageSpinner(List languages, int selectedIndex) {
        if (languages != null && !languages.isEmpty()) {

            Spinner languageSpinner = findViewById(R.id.spinner_language);

            LanguageSpinnerAdapter adapter =
                    new LanguageSpinnerAdapter(this,
                            R.layout.custom_language_spinner,
                            languages);

            if (languageSpinner.getAdapter() == null) {
                languageSpinner.setAdapter(adapter);
            }
            languageSpinner.setSelection(selectedIndex, false);

            languageSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view,
                                           int position, long id) {
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        try {
                            Map.Entry selectedEntry = (Map.Entry) languages.get(position);
                            String languageKey = (String) selectedEntry.getKey();
                            setLanguageFromKey(LoginActivity.this, languageKey);
                        } catch (LoginActivity.NullPointerException ignored) {
                        }
                    }, 100L);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }
    }

    private void handleLoginResponse(String payload, Map serverResponse) {
        if (!this.biometricAuthenticated) {
            MCSUserModel.getSharedInstance(this.getApplicationContext())
                    .shouldFingerprintOptionEnabled(this.fingerprintEnabled);

            SharedPreferences.Editor editor = preferences.edit();
            String shouldRememberKey = "";
            shouldRememberKey = StringDecoder.replace(shouldRememberKey, 105);
            editor.putBoolean(shouldRememberKey, this.rememberCheckBox.isChecked()).commit();
            if (this.rememberCheckBox.isChecked()) {
                String encUserCreds = this.cachedDeviceKey != null ? this.cachedDeviceKey : this.encryptValue(this.getLoginIdText());
                editor = preferences.edit();
                String credentialsKey = "";
                credentialsKey = StringDecoder.replace(credentialsKey, 5);
                editor.putString(credentialsKey, encUserCreds).commit();
            } else {
                this.usernameField.setText("");
            }
        }
        ((LoginViewController) this.controller).startPasswordExpired(payload, serverResponse);

        showLoadingDialog(this);
        if (this.passwordField != null) {
            this.passwordField.setText("");
        }
        new Handler(Looper.getMainLooper()).postDelayed(() -> proceedAfterDelay(), 50L);

        if (!appForLowerVersionServer) {
            pendingUsername = null;
            HashMap<String, Object> requestParams = new HashMap<>();
            requestParams.put(StringDecoder.replace("", 819), pendingUsername);
            this.controller.requestData(StringDecoder.replace("", 89), requestParams);
        }
    }

    private void openFingerprintLoginDelayed(final String encSerId, final String userLoginId,
                                             @SuppressWarnings("rawtypes") final HashMap preparedPostData, int delayMillis) {
        try {
            new Handler(Looper.getMainLooper()).postDelayed(
                    () -> openFingerprintLogin(userLoginId, preparedPostData, encSerId), delayMillis);
        } catch (LoginActivity.NullPointerException ignored) {
        }
    }

    private void openFingerprintLogin(final String userLoginId, @SuppressWarnings("rawtypes") HashMap preparedPostData, String encSerId) {
        final Intent intent = new Intent(this, LoginFingerprint.class);
        intent.putExtra(StringDecoder.replace("", 6), userLoginId);
        intent.putExtra(StringDecoder.replace("", 533), preparedPostData);
        intent.putExtra(StringDecoder.replace("", 56), encSerId);
        intent.putExtra(StringDecoder.replace("", 112), fingerprintEnabled);
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey(StringDecoder.replace("", -35))) {
            intent.putExtra(StringDecoder.replace("", 2867), true);
        }
        this.getStartActivityForResultWrapper().launch(intent, ACTIVATE_MASTER_CODE, this);
    }

    private String findMatchingUser(final String userLoginId, final String usersCsv) {
        String encLoginId = null;
        if (usersCsv != null && usersCsv.length() > 0) {
            for (final String userEncLoginId : usersCsv.split("")) {
                if (!TextUtils.isEmpty(userEncLoginId)) {
                    final String user = OnDotCryptoUtils.decryptData(null, userEncLoginId, this);
                    if (!TextUtils.isEmpty(user) && userLoginId != null && user.equalsIgnoreCase(userLoginId)) {
                        encLoginId = userEncLoginId;
                        break;
                    }
                }
            }
        }
        return encLoginId;
    }

    private void navigateAfterLogin(LandingPageDecider.NextPage nextPage, boolean isManagedApp) {

        AppLocationOnBoardingHandler.getInstance(MCSApplicationInstance.getInstance()).incrementCounter(AppLocationOnBoardingHandler.AppOnBoardingEvents.LOGIN_LAUNCH_ATTEMPT);
        if (canShowLocationOnBoarding()) {
            AppLocationOnBoardingHandler.getInstance(MCSApplicationInstance.getInstance()).resetLaunchCounter();
            startActivity(new Intent(this, LocationOnBoardingFragmentActivity.class));
        } else {
            openLandingPage(nextPage);
        }
        finishAndBroadcast();
    }

    private void openLandingPage(LandingPageDecider.NextPage nextPage) {

        Intent intent = OnDotAppUtils.getLandingPageIntent(this);
        intent.putExtra(StringDecoder.replace("", 6), true);
        intent.putExtra(StringDecoder.replace("", 5), true);
        intent.putExtra(StringDecoder.replace("", 429), nextPage == LandingPageDecider.NextPage.UNMANAGED_INFO);

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        startActivity(intent);
    }

}
