package com.beltera.mcs.views;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import callbacks.ActivityCallback;

import com.google.android.material.textfield.TextInputLayout;
import com.beltera.mcs.R;
import com.beltera.mcs.assets.AssetsSingleton;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.interfaces.DialogClickListener;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.multilingual.LanguageHelper;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.SystemConfig;
import com.beltera.mcs.widgets.CustomEditText;

public class LoginActivity extends BaseActivity implements
        android.view.View.OnClickListener, ActivityCallback {

    private LinearLayout containerLayout;
    TextView policyLabelView;
    TextView titleView;
    TextView messageView;
    private Button nextButton;
    private View mainLayout;
    private EditText usernameField;
    private CustomEditText passwordField;
    private CheckBox remember;
    private CheckBox biometricCheckBox;
    private TextView biometricLoginView;
    private TextInputLayout usernameLayout;
    private TextInputLayout passwordLayout;
    SharedPreferences preferences;
    private boolean fingerprintEnabled = false;
    private String pendingValue = null;

    private boolean fingerprintDismissed = false;

    private boolean biometricFailed = false;
    private boolean biometricPromptShown = false;

    @Override
    public void buildUserInterface() {
        try {
            LayoutInflater inflater = (LayoutInflater) getSystemService(StringDecoder.replace("", -96));
            pendingValue = null;
            View view = inflater.inflate(R.layout.layout_login, null);
            setMainContent(view);
            fingerprintDismissed = false;
            biometricFailed = false;
            biometricPromptShown = false;
            SystemConfig config;
            mainLayout = findViewById(R.id.layout_login_root);
            final TextView companionappDescText = findViewById(R.id.companionapp_desc_text);
            companionappDescText.setVisibility(View.GONE);
            ViewTreeObserver viewTreeObserver = mainLayout.getViewTreeObserver();
            viewTreeObserver.addOnGlobalLayoutListener(() -> updateLayoutForKeyboard());

            final DialogClickListener dialogClickListener = new DialogClickListener() {
                @Override
                public void onButton1Click() {
                    if (preferences != null) {
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putBoolean(StringDecoder.substring(-77, ""), true).apply();
                    }
                }
            };
            nextButton = view.findViewById(R.id.button_login_next);
            nextButton.setOnClickListener(this);
            nextButton.setEnabled(false);
            nextButton.setClickable(false);
            usernameField = view.findViewById(R.id.text_login_username);
            usernameField.setFocusable(true);
            usernameField.setContentDescription(this.getString(R.string.username));

            usernameField.addTextChangedListener(new OnDotAppUtils.CustomTextWatcher(this, usernameField));
            usernameField.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            usernameField.setOnFocusChangeListener((view23, hasFocus) -> showKeyboardAlert(dialogClickListener,view23,hasFocus));
            passwordField = view.findViewById(R.id.text_login_password);
            passwordField.setFocusable(true);
            passwordField.setContentDescription(this.getString(R.string.password_description));
            passwordField.setOnFocusChangeListener((view23, hasFocus) -> showKeyboardWarning(dialogClickListener,view23,hasFocus));
            final TextView showText = view.findViewById(R.id.show_text);
            showText.setOnClickListener(view24 -> togglePasswordVisibility(showText,view24));
            if (appIsCompanionAppEnabled || getResources().getBoolean(R.bool.app_companionapp_directLogin_enabled)) {
                companionappDescText.setVisibility(View.VISIBLE);
                companionappDescText.setText(String.format(companionappDescText.getText().toString(), getString(R.string.app_parentAppName_value)));
            }
            usernameLayout = view.findViewById(R.id.text_input_username);
            usernameLayout.setAccessibilityDelegate(new View.AccessibilityDelegate() {
                @Override
                public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                    try {
                        super.onInitializeAccessibilityNodeInfo(host, info);
                        info.setText(getString(R.string.username_secure_edittext));
                    } catch (LoginNullPointerException ignored) {
                    }
                }
            });
            passwordLayout = view.findViewById(R.id.text_input_password);
            LanguageHelper langHelper = LanguageHelper.getLanguageHelper();
            if (langHelper.isEnabledInMconsole(this)) {
                setupLanguageSpinner(langHelper.getLanguageArrayList(this), langHelper.getLanguageIndex(this));
            }

            passwordLayout.setAccessibilityDelegate(new View.AccessibilityDelegate() {
                @Override
                public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                    try {
                        super.onInitializeAccessibilityNodeInfo(host, info);
                        info.setText(getText(R.string.password_secure_edittext));
                    } catch (LoginNullPointerException ignored) {
                    }
                }
            });
            passwordField.setOnLongClickListener(editBoxLongClickListener);
            OnDotAppUtils.CustomTextWatcher customTextWatcher = new OnDotAppUtils.CustomTextWatcher(this, passwordField);
            customTextWatcher.setmLoginButton(nextButton);
            passwordField.addTextChangedListener(customTextWatcher);
            remember = view.findViewById(R.id.remember_me);
            biometricLoginView = findViewById(R.id.use_fingerprint);
            String useFingerprintText = String.format(getString(R.string.app_login_useFingerprint_text), new Object[]{biometricText});
            biometricLoginView.setText(useFingerprintText);
            String contentDescription = getString(R.string.use_fingerprint_link);
            contentDescription = String.format(contentDescription, new Object[]{biometricText});
            biometricLoginView.setContentDescription(contentDescription);
            biometricCheckBox = findViewById(R.id.is_fingerprint_enable);
            String enableFingerprintStringFormat = getString(R.string.app_enable_fingerprint_text);
            biometricCheckBox.setText(String.format(enableFingerprintStringFormat, new Object[]{biometricText}));
            biometricCheckBox.setVisibility(View.GONE);
            if (!appForLowerVersionServer) { // Check for feature support
                config = SystemConfig.getSharedInstance(getApplicationContext());
                if (config.isFeatureEnable(StringDecoder.replace("", -67)) && getCardAppBiometricManager().isBiometricAvailable())
                    biometricLoginView.setVisibility(View.VISIBLE);
            }
            if(getResources().getBoolean(R.bool.app_isCompanionApp_enabled) && !getResources().getBoolean(R.bool.app_companionapp_directLogin_enabled)) {
                biometricLoginView.setVisibility(View.INVISIBLE);
            }

            biometricLoginView.setOnClickListener(this);
            TextView forgotPasswordAction = view.findViewById(R.id.forgot_password);
            TextView forgotUsernameAction = view.findViewById(R.id.forgot_username);
            config = SystemConfig.getSharedInstance(getApplicationContext());

            if (config.isFeatureEnable(StringDecoder.replace("", -67))) {
                forgotUsernameAction.setVisibility(View.VISIBLE);
                forgotUsernameAction.setOnClickListener(this);
                forgotUsernameAction.setContentDescription(getString(R.string.forgot_username_link));

            } else {
                forgotUsernameAction.setVisibility(View.GONE);
            }
            forgotPasswordAction.setOnClickListener(this);

            SpannableString feedbackForgotText;

            if (getResources().getBoolean(R.bool.app_login_showForgotUserName_enabled)) {

                feedbackForgotText = new SpannableString(this.getString(R.string.app_login_needHelp_text));

            }
            else{
                feedbackForgotText = new SpannableString(this.getString(R.string.app_login_forgotPassword_text));

            }
            feedbackForgotText.setSpan(new ForegroundColorSpan
                            (loadColorFromAttribRes(R.attr.color_attr_app_hyperlink)),
                    0, feedbackForgotText.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            forgotPasswordAction.setText(feedbackForgotText);
            forgotPasswordAction.setContentDescription(getString(R.string.forgot_password_link));
            if (!getResources().getBoolean(R.bool.app_login_showForgotPassword_enabled) || getResources().getBoolean(R.bool.app_isCompanionApp_enabled) ||getResources().getBoolean(R.bool.app_companionapp_directLogin_enabled) ){
                forgotPasswordAction.setVisibility(View.GONE);
            }
            preferences = getSharedPreferences(StringDecoder.replace("", 94), 0);
            containerLayout = view.findViewById(R.id.layoutTncAndPrivacy);
            containerLayout.setVisibility(View.VISIBLE);
            policyLabelView = findViewById(R.id.policy_label_view);
            titleView = findViewById(R.id.policy_label_view_tnc);
            messageView = findViewById(R.id.policy_label_view_pp);
            setUpTermsAndPrivacyLinks();

            if (preferences.getBoolean(StringDecoder.replace("", -53), false)) {
                loadSavedUsername();
            } else {
                MCSUserModel userModel = MCSUserModel.getSharedInstance(this);
                if (userModel.isFingerprintOptionEnabled()) {
                    remember.setChecked(true);
                }
            }
            remember.setOnTouchListener((View v, MotionEvent event)->onPasswordTouch(v,event));

            remember.setOnCheckedChangeListener((buttonView, isChecked)->onRememberMeChanged(buttonView,isChecked));

            setTitleBar(true, false, true, getResources().getString(R.string.app_global_login_text));

            mTitlebarText.setFocusable(true);
            mTitlebarText.requestFocus();
            OnDotAppUtils.sendAccessibilityEvent(mTitlebarText, AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);

            mTitlebarText.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);

            config = SystemConfig.getSharedInstance(getApplicationContext());
            if (config.isFeatureEnable(StringDecoder.replace("", 6)))
            {
                setupMenuIcon();
            }

            String groupId = getApplicationContext().getString(R.string.app_default_group_id);
            String bankLogoImageURL = AssetsSingleton.getSharedInstance().getBrandingUrl(this, this.getString(R.string.app_login_bankLogoImage_value), groupId);
            if (!bankLogoImageURL.equalsIgnoreCase("")) {
                String logoUrl = AssetsSingleton.getSharedInstance().getBrandingUrl(this,this.getString(R.string.app_login_bankLogoImage_value), groupId);
                Bitmap bitmap = getBrandingImages(logoUrl);
                if (bitmap != null) {
                    ImageView imageView = findViewById(R.id.logo);
                    imageView.setImageBitmap(bitmap);
                }
            }

            isRegistrationProcessCompleted = false;

            if (getIntent() != null && getIntent().getExtras() != null) {
                if (getIntent().getExtras().containsKey(StringDecoder.replace("", 689)) == true) {
                    clearFingerprintAuth();
                    isRegistrationProcessCompleted = true;
                    String messageToBeDisplayed = getIntent().getExtras().getString(StringDecoder.replace("", 130));
                    getIntent().removeExtra(StringDecoder.replace("", 148));
                    if (messageToBeDisplayed != null && messageToBeDisplayed.length() > 0) {
                        config = SystemConfig.getSharedInstance(getApplicationContext());
                        if (config.isFeatureEnable(StringDecoder.replace("", 6))) {

                            final DialogClickListener dialogClickListener1 = new DialogClickListener() {
                                @Override
                                public void onButton2Click() {
                                    try {
                                        startActivity(new Intent(getApplicationContext(), UserGuideVideoPlay.class));
                                    } catch (LoginNullPointerException ignored) {

                                    }

                                }
                            };
                            showBlockingMessage(dialogClickListener1, getResources().getString(R.string.app_appName_value),
                                    messageToBeDisplayed, getString(R.string.app_global_continue_text),
                                    getString(R.string.app_loging_learnMore_text), null);
                        } else {
                            showBlockingMessage(null, getResources().getString(R.string.app_appName_value),
                                    messageToBeDisplayed, getString(R.string.app_global_ok_text), null, null);
                        }
                    }
                }
            }
            if (getIntent() != null) {
                if (getIntent().getBooleanExtra(StringDecoder.replace("", -59), false)) {
                    showEnterCredentialsDialog();
                }
                if (getIntent().getBooleanExtra(StringDecoder.replace("", 181), false)) {
                    remember.setChecked(true);
                    fingerprintEnabled = true;
                }
            }
            mTitlebarText.requestFocus();
            mIconRight.setAccessibilityTraversalAfter(R.id.titlebar_text);
        } catch (Exception ignored) {
        }
    }

}
