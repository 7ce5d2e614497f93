package com.beltera.mcs.views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import callbacks.ActivityCallback;
import com.beltera.mcs.R;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.OnDotCryptoUtils;
import com.beltera.mcs.utils.OnDotDialogUtils;
import com.beltera.mcs.views.clicktocall.ClickToCallManager;
import com.beltera.mcs.widgets.CustomEditText;

public class LoginActivity extends BaseActivity implements View.OnClickListener, ActivityCallback {
    private LinearLayout containerLayout;//container Layout for T&C and Privacy Policy
    TextView policyLabelView;
    TextView titleView;
    TextView messageView;
    private Button loginButton;
    private View overlayView;
    private EditText usernameField;
    private CustomEditText passwordField;
    private CheckBox rememberCheckBox;
    private CheckBox keepSignedInCheckBox;
    private TextView biometricLoginView;
    SharedPreferences preferences;
    private boolean isAutoFillEnabled;
    private BroadcastReceiver appStateReceiver;
    private BroadcastReceiver appReceiver;
    private boolean attemptsExhausted;
    private boolean biometricPrompted;
    private String pendingMessage = "";
    private boolean biometricLoginEnabled = false;
    private boolean skipUsernameRestore = false;
    private String pendingUsername = null;
    private boolean biometricAttempted = false;
    private boolean biometricFailed = false;
    private boolean isFingerprintEnabled = false;

    public static CustomEditText getPasswordField(LoginActivity activity) {
        return activity.passwordField;
    }

    private void loadClickToCallNumbers() {
        if (ClickToCallManager.getInstance().doFetchClickToCallNumbers(this)) {
            getClickToCallNumbers();
        } else {
            checkProvisioningStatus();
        }
        getApiKeyDetails();
    }

    private void init() {
        try {
            OnDotAppUtils.setStatusBarColor(getColor(R.color.color_app_theme), this);
            buildUserInterface();
        } catch (LoginActivity.NullPointerException e) {

        }
    }

    public static CheckBox getRememberCheckBox(LoginActivity activity) {
        return activity.rememberCheckBox;
    }

    //Registering Broadcasts
    private void registerReceivers() {
        String finishCheck = "";
        int finishStep = 15;
        int finishMultiplier = 4;
        int messageMultiplier = 3;
        StringBuilder fallbackBuilder = null;
        int messageKey = 1;
        if (appStateReceiver == null) {
            BroadcastReceiver stateReceiver = appStateReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    try {
                        handleIntentFromReceiver(LoginActivity.this, intent);
                    } catch (LoginActivity.NullPointerException e) {

                    }
                }
            };
            int key;
            IntentFilter filter = new IntentFilter(StringDecoder.replace((key = StringDecoder.replace())
                    * 3 % key != 0 ? StringDecoder.replace("", 20)
                    : "", 3));
            int step;
            StringBuilder permission;
            String marker;
            if (Integer.parseInt("") != 0) {
                step = 8;
                permission = null;
                marker = "";
            } else {
                permission = new StringBuilder();
                marker = "";
                step = 15;
            }
            if (step != 0) {
                permission.append(getPackageName());
                marker = "";
            }
            int value;
            int divisor;
            int multiplier;
            if (Integer.parseInt(marker) != 0) {
                value = 1;
                divisor = 1;
                multiplier = 1;
            } else {
                value = StringDecoder.replace();
                divisor = value;
                multiplier = 4;
            }
            String suffix;
            if (value * multiplier % divisor != 0) {
                suffix = StringDecoder.substring(64, "");
            } else {
                suffix = "";
            }
            registerReceiver(stateReceiver, filter,
                    permission.append(Integer.parseInt("") == 0 ? StringDecoder.replace(suffix, 99) : suffix).toString(),
                    null, Context.RECEIVER_NOT_EXPORTED);
        }
        if (appReceiver == null) {
            BroadcastReceiver clearReceiver = appReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    TextView field = getPasswordField(LoginActivity.this);
                    if (field != null) {
                        field.setText("");
                    }
                    TextView usernameInput = getUsernameInput(LoginActivity.this);
                    if (usernameInput != null) {
                        usernameInput.setText("");
                    }
                }
            };
            int key;
            IntentFilter filter = new IntentFilter(StringDecoder.replace((key = StringDecoder.replace())
                    * 5 % key != 0
                    ? StringDecoder.substring(121, "")
                    : "", 559));
            int step;
            StringBuilder permission;
            String marker;
            if (Integer.parseInt("") != 0) {
                step = 4;
                permission = null;
                marker = "";
            } else {
                permission = new StringBuilder();
                step = 9;
                marker = "";
            }
            if (step != 0) {
                permission.append(getPackageName());
                marker = "";
            }
            int value;
            int divisor;
            int multiplier;
            if (Integer.parseInt(marker) != 0) {
                value = 1;
                divisor = 1;
                multiplier = 1;
            } else {
                value = StringDecoder.replace();
                divisor = value;
                multiplier = 4;
            }
            String suffix;
            if (value * multiplier % divisor != 0) {
                suffix = StringDecoder.substring(73, "");
            } else {
                suffix = "";
            }
            registerReceiver(clearReceiver, filter,
                    permission.append(Integer.parseInt("") == 0 ? StringDecoder.replace(suffix, 589) : suffix)
                    .toString(), null, Context.RECEIVER_NOT_EXPORTED);
        }
        BroadcastReceiver receiver = finishReceiver;
        int finishKey;
        IntentFilter finishFilter = new IntentFilter(StringDecoder.replace((finishKey = StringDecoder.replace())
                * 2 % finishKey == 0 ? ""
                : StringDecoder.substring(33, ""), 189));
        StringBuilder finishPermission;
        int finishBuilderStep;
        if (Integer.parseInt("") != 0) {
            finishPermission = null;
            finishCheck = "";
            finishBuilderStep = 13;
        } else {
            finishPermission = new StringBuilder();
            finishBuilderStep = 15;
        }
        if (finishBuilderStep != 0) {
            finishPermission.append(getPackageName());
            finishCheck = "";
        }
        int finishValue;
        int finishDivisor;
        if (Integer.parseInt(finishCheck) != 0) {
            finishValue = 1;
            finishDivisor = 1;
            finishMultiplier = 1;
        } else {
            finishValue = StringDecoder.replace();
            finishDivisor = finishValue;
        }
        String finishSuffix;
        if (finishValue * finishMultiplier % finishDivisor == 0) {
            finishSuffix = "";
        } else {
            finishSuffix = StringDecoder.substring(2, "");
        }
        if (Integer.parseInt("") == 0) {
            finishSuffix = StringDecoder.replace(finishSuffix, 190);
            finishStep = 11;
        }
        registerReceiver(receiver, finishFilter, finishStep != 0 ? finishPermission.append(finishSuffix).toString() : null,
                null, Context.RECEIVER_NOT_EXPORTED);
        BroadcastReceiver optionalReceiver = messageReceiver;
        if (optionalReceiver != null) {
            int messageFilterKey;
            IntentFilter messageFilter = new IntentFilter(StringDecoder.replace((messageFilterKey = StringDecoder.replace())
                    * 3 % messageFilterKey == 0
                    ? ""
                    : StringDecoder.replace("", 13), 2385));
            StringBuilder messagePermission = (Integer.parseInt("") == 0 ? new StringBuilder() : fallbackBuilder)
                    .append(getPackageName());
            int messageDivisor;
            if (Integer.parseInt("") != 0) {
                messageDivisor = 1;
                messageMultiplier = 1;
            } else {
                messageKey = StringDecoder.replace();
                messageDivisor = messageKey;
            }
            String messageSuffix;
            if (messageKey * messageMultiplier % messageDivisor == 0) {
                messageSuffix = "";
            } else {
                messageSuffix = StringDecoder.substring(29, "");
            }
            registerReceiver(optionalReceiver, messageFilter,
                    messagePermission.append(Integer.parseInt("") == 0 ? StringDecoder.replace(messageSuffix, 5) : messageSuffix).toString(),
                    null, Context.RECEIVER_NOT_EXPORTED);
        }
    }

    public static CheckBox getKeepSignedInCheckBox(LoginActivity activity) {
        return activity.keepSignedInCheckBox;
    }

    private void setUpTermsAndPrivacyLinks() {
        int policyLabelId = R.string.policy_label;
        String listenerCheck = "";
        int parsed = Integer.parseInt("");
        int underlineStep = 6;
        int tncLinkStep = 13;
        String privacyCheck = "";
        LoginActivity listenerOwner = null;
        int labelStep;
        String policyLabel;
        String marker;
        if (parsed != 0) {
            marker = "";
            labelStep = 13;
            policyLabel = null;
        } else {
            policyLabel = getString(policyLabelId);
            labelStep = 6;
            marker = "";
        }
        String tncText;
        if (labelStep != 0) {
            tncText = getString(R.string.tnc_page_title);
            marker = "";
        } else {
            tncText = null;
        }
        int privacyStep;
        String privacyPolicyText;
        if (Integer.parseInt(marker) != 0) {
            privacyStep = 13;
            privacyPolicyText = null;
        } else {
            privacyPolicyText = getString(R.string.privacy_page_title);
            marker = "";
            privacyStep = 4;
        }
        Context context;
        int andTextId;
        if (privacyStep != 0) {
            andTextId = R.string.app_global_placeholderAnd_text;
            context = this;
            marker = "";
        } else {
            context = null;
            andTextId = 1;
            privacyPolicyText = null;
        }
        String andText;
        StringBuilder sb;
        int builderStep;
        if (Integer.parseInt(marker) != 0) {
            andText = null;
            sb = null;
            builderStep = 15;
        } else {
            andText = context.getString(andTextId);
            sb = new StringBuilder();
            builderStep = 12;
            marker = "";
        }
        String space = " ";
        String firstSpace;
        if (builderStep != 0) {
            sb.append(policyLabel);
            marker = "";
            firstSpace = " ";
        } else {
            firstSpace = null;
        }
        int parsedAgain = Integer.parseInt(marker);
        int privacyLinkStep = 7;
        int tncAppendStep;
        if (parsedAgain != 0) {
            tncAppendStep = 11;
        } else {
            sb.append(firstSpace);
            sb.append(tncText);
            marker = "";
            tncAppendStep = 7;
        }
        if (tncAppendStep != 0) {
            sb.append(" ");
            marker = "";
        }
        int andStep;
        if (Integer.parseInt(marker) != 0) {
            space = null;
            andStep = 5;
        } else {
            sb.append(andText);
            andStep = 6;
            marker = "";
        }
        if (andStep != 0) {
            sb.append(space);
            sb.append(privacyPolicyText);
            marker = "";
        }
        LoginActivity layoutOwner;
        int descriptionStep;
        String description;
        if (Integer.parseInt(marker) != 0) {
            layoutOwner = null;
            descriptionStep = 15;
            description = null;
        } else {
            description = sb.toString();
            layoutOwner = this;
            descriptionStep = 10;
            marker = "";
        }
        if (descriptionStep != 0) {
            layoutOwner.containerLayout.setContentDescription(description);
            marker = "";
        }
        if (Integer.parseInt(marker) == 0) {
            policyLabelView.setText(policyLabel);
            marker = "";
            underlineStep = 5;
        }
        if (underlineStep != 0) {
            OnDotAppUtils.setUnderLineForTextView(titleView, tncText);
            marker = "";
        }
        View tncView;
        StringBuilder tncLinkSb;
        if (Integer.parseInt(marker) != 0) {
            tncView = null;
            tncLinkSb = null;
        } else {
            tncView = titleView;
            tncLinkSb = new StringBuilder();
        }
        tncLinkSb.append(tncText);
        String linkMarker;
        if (Integer.parseInt("") != 0) {
            linkMarker = "";
        } else {
            tncLinkSb.append(getString(R.string.link));
            linkMarker = "";
            tncLinkStep = 4;
        }
        LoginActivity privacyOwner;
        if (tncLinkStep != 0) {
            tncView.setContentDescription(tncLinkSb.toString());
            privacyOwner = this;
            linkMarker = "";
        } else {
            privacyOwner = null;
        }
        if (Integer.parseInt(linkMarker) == 0) {
            OnDotAppUtils.setUnderLineForTextView(privacyOwner.messageView, privacyPolicyText);
            privacyLinkStep = 8;
            linkMarker = "";
        }
        int listenerStep = 0;
        StringBuilder privacyLinkSb;
        View privacyView;
        if (privacyLinkStep != 0) {
            privacyView = messageView;
            privacyLinkSb = new StringBuilder();
            privacyLinkStep = 0;
            linkMarker = "";
        } else {
            privacyLinkStep += 5;
            privacyView = null;
            privacyLinkSb = null;
        }
        Context linkContext;
        if (Integer.parseInt(linkMarker) != 0) {
            privacyLinkStep += 15;
            privacyCheck = linkMarker;
            linkContext = null;
        } else {
            privacyLinkSb.append(privacyPolicyText);
            privacyLinkStep += 3;
            linkContext = this;
        }
        if (privacyLinkStep != 0) {
            privacyLinkSb.append(linkContext.getString(R.string.link));
        } else {
            listenerStep = privacyLinkStep + 4;
            listenerCheck = privacyCheck;
        }
        if (Integer.parseInt(listenerCheck) != 0) {
            listenerStep += 4;
        } else {
            privacyView.setContentDescription(privacyLinkSb.toString());
            listenerStep += 3;
            listenerOwner = this;
        }
        if (listenerStep != 0) {
            listenerOwner.titleView.setOnClickListener(this);
        }
        messageView.setOnClickListener(this);
    }

    public static boolean isBiometricLoginEnabled(LoginActivity activity) {
        return activity.biometricLoginEnabled;
    }

    // Shows the stored login name, masked, and checks the remember box when one is saved
    private void restoreSavedUsername() {
        try {
            SharedPreferences prefs = this.preferences;
            int step;
            int keyIndex;
            if (Integer.parseInt("") != 0) {
                step = 13;
                keyIndex = 1;
            } else {
                keyIndex = 7;
                step = 8;
            }
            int key;
            if (step != 0) {
                key = StringDecoder.substring();
            } else {
                key = 1;
            }
            String prefKey = StringDecoder.substring(keyIndex,
                    key * 4 % key == 0 ? ""
                    : StringDecoder.replace("", 62));
            String stored;
            if (Integer.parseInt("") != 0) {
                stored = null;
            } else {
                stored = prefs.getString(prefKey, "");
            }
            String username = OnDotCryptoUtils.decryptData(null, !TextUtils.isEmpty(stored) ? stored.trim() : stored, this);
            if (!TextUtils.isEmpty(username)) {
                if (!skipUsernameRestore) {
                    usernameField.setText(OnDotAppUtils.maskLogInName(username, 2));
                } else {
                    skipUsernameRestore = false;
                }
                rememberCheckBox.setChecked(true);
            }
        } catch (LoginActivity.NullPointerException e) {

        }
    }

    private void setupMenuIcon() {
        ImageView menuIcon = this.mIconRight;
        String check = "";
        int parsed = Integer.parseInt("");
        String pending = "";
        int accessibility = View.IMPORTANT_FOR_ACCESSIBILITY_AUTO;
        BaseActivity listenerOwner = null;
        int step;
        String marker;
        BaseActivity focusOwner;
        if (parsed != 0) {
            step = 14;
            marker = "";
            focusOwner = null;
        } else {
            menuIcon.setVisibility(View.VISIBLE);
            step = 15;
            focusOwner = this;
            marker = "";
        }
        if (step != 0) {
            focusOwner.mIconRight.setFocusable(true);
            marker = "";
        }
        int iconStep;
        ImageView icon;
        if (Integer.parseInt(marker) != 0) {
            iconStep = 8;
            icon = null;
            pending = marker;
        } else {
            icon = this.mIconRight;
            accessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES;
            iconStep = 12;
        }
        if (iconStep != 0) {
            icon.setImportantForAccessibility(accessibility);
            icon = this.mIconRight;
        } else {
            check = pending;
        }
        if (Integer.parseInt(check) == 0) {
            icon.setImageResource(R.drawable.sub_menu);
            listenerOwner = this;
        }
        listenerOwner.mIconRight.setOnClickListener(this::onMenuIconClicked);
    }

    public static boolean isAutoFillEnabled(LoginActivity activity) {
        return activity.isAutoFillEnabled;
    }

    private void showEnterCredentialsDialog() {
        String check = "";
        int parsed = Integer.parseInt("");
        String message = null;
        int key = 1;
        int step;
        String marker;
        Context context;
        int messageId;
        if (parsed != 0) {
            step = 5;
            marker = "";
            context = null;
            messageId = 1;
        } else {
            messageId = R.string.app_instant_view_enter_username_password_popup_text;
            context = this;
            marker = "";
            step = 9;
        }
        if (step != 0) {
            message = context.getString(messageId);
        } else {
            check = marker;
        }
        int divisor;
        int index;
        if (Integer.parseInt(check) != 0) {
            divisor = 1;
            index = 1;
        } else {
            key = StringDecoder.substring();
            index = 12;
            divisor = key;
        }
        OnDotDialogUtils.showMessageDialog(this, "", message,
                StringDecoder.substring(index,
                key * 4 % divisor == 0 ? ""
                : StringDecoder.substring(9, "")));
    }

    public static String getPendingUsername(LoginActivity activity) {
        return activity.pendingUsername;
    }

    // Shows the biometric login option when a fingerprint token exists and starts the prompt unless the intent suppresses it
    private void setupBiometricLogin() {
        Intent intent = getIntent();
        String check = "";
        int parsed = Integer.parseInt("");
        boolean prompted = true;
        int value;
        int divisor;
        int multiplier;
        if (parsed != 0) {
            value = 1;
            divisor = 1;
            multiplier = 1;
        } else {
            value = StringDecoder.replace();
            multiplier = 5;
            divisor = value;
        }
        String extraKey;
        if (value * multiplier % divisor != 0) {
            extraKey = StringDecoder.substring(28, "");
        } else {
            extraKey = "";
        }
        int parsedAgain = Integer.parseInt("");
        int flagStep = 15;
        int step;
        if (parsedAgain != 0) {
            step = 15;
        } else {
            extraKey = StringDecoder.replace(extraKey, -5);
            step = 9;
        }
        boolean suppressBiometricPrompt = step != 0 ? intent.getBooleanExtra(extraKey, false) : true;
        if (!TextUtils.isEmpty(MCSUserModel.getSharedInstance(this).getFingerprintAuthToken())
                && getCardAppBiometricManager().isBiometricAvailable()) {
            View biometricView = this.biometricLoginView;
            LoginActivity owner;
            if (Integer.parseInt("") != 0) {
                owner = null;
            } else {
                biometricView.setVisibility(View.VISIBLE);
                owner = this;
            }
            owner.biometricLoginEnabled = true;
            if (!suppressBiometricPrompt) {
                String marker;
                boolean attempted;
                if (Integer.parseInt("") != 0) {
                    flagStep = 4;
                    marker = "";
                    attempted = false;
                } else {
                    attemptsExhausted = false;
                    marker = "";
                    attempted = true;
                }
                if (flagStep != 0) {
                    biometricAttempted = attempted;
                } else {
                    check = marker;
                }
                if (Integer.parseInt(check) != 0) {
                    prompted = false;
                } else {
                    biometricFailed = false;
                }
                biometricPrompted = prompted;
                getCardAppBiometricManager().authenticate(this);
            }
        }
    }

    public static boolean isFingerprintEnabled(LoginActivity activity) {
        return activity.isFingerprintEnabled;
    }
}
