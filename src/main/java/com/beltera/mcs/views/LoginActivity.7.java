package com.beltera.mcs.views;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.beltera.mcs.R;
import com.beltera.mcs.assets.AssetsSingleton;
import com.beltera.mcs.controller.LoginViewController;
import com.beltera.mcs.interfaces.MCSApiResponseListener;
import com.beltera.mcs.multilingual.LanguageHelper;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.views.creditwellness.program.StringDecoder;
import com.beltera.mcs.widgets.CustomEditText;
import java.util.HashMap;
import java.util.Map;
import tr.ActivityCallback;

public class LoginActivity extends BaseActivity implements View.OnClickListener, ActivityCallback {

    private TextInputLayout usernameLayout, passwordLayout;
    private CustomEditText passwordField;
    TextView messageView;

    private boolean fingerprintEnabled = false;
    SharedPreferences preferences;

    private String pendingUsername = null;

    private boolean autoFillEnabled = false;

    private void startOtpAndRequestData(Map parameters){
        ((LoginViewController)controller).startOTPFlow(pendingUsername, parameters);
        showLoadingDialog(this);
        if (passwordField !=null) { passwordField.setText(""); }


        if (!appForLowerVersionServer) {
            pendingUsername = null;
            HashMap<String, Object> params = new HashMap<>();
            params.put(StringDecoder.substring(715, ""), null);
            controller.requestData(StringDecoder.substring(98, ""), params);
        }

    }

    private void openPrivacyPage() {
        Intent intent = new Intent(getApplicationContext(), WebViewActivity.class);

        String default_group_id = getApplicationContext().getString(R.string.app_default_group_id);
        Map assetsForCountry = AssetsSingleton.getSharedInstance().getAssetsForCategoryWithGroupId(getApplicationContext(), StringDecoder.substring(153, ""), default_group_id);
        if (assetsForCountry != null && assetsForCountry.containsKey(StringDecoder.substring(66, "").toLowerCase())) {
            String url = getBaseURL() + assetsForCountry.get(StringDecoder.substring(33, "").toLowerCase()).toString();
            intent.putExtra(StringDecoder.substring(47, ""), url);
        }
        else {
            intent.putExtra(StringDecoder.substring(2457, ""), getBaseURLBuilt(StringDecoder.substring(1701, "")));
        }
        intent.putExtra(StringDecoder.substring(3339, ""), getString(R.string.privacy_page_title));
        startActivity(intent);
    }

    public static void setFingerprintEnabled(LoginActivity activity, boolean fingerprintEnabled) {
        activity.fingerprintEnabled = fingerprintEnabled;
    }

    private void openTermsPage() {
        Intent intent = new Intent(getApplicationContext(), WebViewActivity.class);

        String default_group_id = getApplicationContext().getString(R.string.app_default_group_id);
        Map assetsForCountry = AssetsSingleton.getSharedInstance().getAssetsForCategoryWithGroupId(getApplicationContext(), StringDecoder.substring(45, ""), default_group_id);
        if (assetsForCountry != null && assetsForCountry.containsKey(StringDecoder.substring(19, ""))) {
            String url = getBaseURL() + assetsForCountry.get(StringDecoder.substring(5, "")).toString();
            intent.putExtra(StringDecoder.substring(83, ""), url);
        }
        else {
            intent.putExtra(StringDecoder.substring(211, ""), getBaseURLBuilt(StringDecoder.substring(6, "")));
        }
        intent.putExtra(StringDecoder.substring(-77, ""), getString(R.string.tnc_page_title));
        startActivity(intent);
    }

    public static void setPendingUsername(LoginActivity activity, String pendingUsername) {
        activity.pendingUsername = pendingUsername;
    }

    private void startForgotPasswordFlow() {
        if (controller==null) { controller = new LoginViewController(this, this); }
        ((LoginViewController)controller).startForgotPassword();
        showLoadingDialog(this);
    }

    public static void setAutoFillEnabled(LoginActivity activity, boolean autoFillEnabled) {
        activity.autoFillEnabled = autoFillEnabled;
    }

    private void changeLanguage(String language) {
        LanguageHelper languageHelper = LanguageHelper.getLanguageHelper();
        if (!languageHelper.changeAppLanguage(this, language)) { return; }

        autoFillEnabled = false;

        // RESET BIOMETRIC TEXT
        biometricText = OnDotAppUtils.getBiometricText(this);

        languageHelper.setLanguageChangedInLogin(true);

        showLoadingDialog(this);

        resetBiometricTextOnLocaleChanged();

        // Reload the assets for the new language, then rebuild the screen
        languageHelper.callGetAssets(LoginActivity.this, new MCSApiResponseListener() {
            @Override
            public void onResponse(Map response) {
                if (isAutoFillEnabled(LoginActivity.this)) { return; }
                buildUserInterface();
                requestData();
                dismissLoadingDialog();
                setAutoFillEnabled(LoginActivity.this, true);
            }

            @Override
            public void onOperationComplete(String operationTitle) {

            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                try {
                    dismissLoadingDialog();
                }
                catch (NullPointerException exce) { }

            }
        });
    }

    public static void accessRefreshLoginScreen(LoginActivity activity) {
        activity.refreshLoginScreen();
    }

    public static String accessGetEnteredUsername(LoginActivity activity) {
        return activity.getEnteredUsername();
    }

    public static void accessResetLoginForm(LoginActivity activity) {
        activity.resetLoginForm();
    }

    private void showLearnMoreMenu(View view) {
        PopupMenu popup = new PopupMenu(LoginActivity.this, view, Gravity.END);

        popup.getMenu().add(1, R.id.menu_learn_more, 0,
                getString(R.string.menu_login_learn_more));

        popup.setOnMenuItemClickListener((MenuItem i) -> openUserGuideVideo(i));
        popup.show();
    }

    public static void accessHandleResultIntent(LoginActivity activity, Intent intent) {
        activity.handleResultIntent(intent);
    }

    public static void accessPerformLogin(LoginActivity activity, String s, String s1, HashMap map, int type) {
        activity.performLogin(s, s1, map, type);
    }

    public static void accessHandleResponse(LoginActivity activity, String s, Map map) {
        activity.handleResponse(s, map);
    }

    public static void accessStartOtpAndRequestData(LoginActivity activity, Map parameters) {
        activity.startOtpAndRequestData(parameters);
    }

    public static void accessChangeLanguage(LoginActivity activity, String language) {
        activity.changeLanguage(language);
    }
}
