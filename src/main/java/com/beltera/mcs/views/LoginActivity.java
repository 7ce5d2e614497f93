package com.beltera.mcs.views;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.beltera.mcs.R;
import com.beltera.mcs.interfaces.DialogClickListener;
import com.beltera.mcs.utils.OnDotCryptoUtils;
import com.beltera.mcs.widgets.CustomEditText;
import java.util.HashMap;
import java.util.Map;

import callbacks.ActivityCallback;

public class LoginActivity extends BaseActivity implements View.OnClickListener, ActivityCallback
{
    /**
     * Result codes 100–103 must stay distinct from each other.
     */
    public static final int FINISH_LOGIN = 100;
    public static final int FINISH_FORGOT_PAGE = 101;
    public static final int FINGERPRINT_LOGIN = 102;
    public static final int FINISH_COMPANION_APP = 103;

    Map loginParams;
    private boolean inputValid;
    private String pendingMessage = "";
    private EditText usernameField;
    private CustomEditText passwordField;
    private TextInputLayout usernameLayout;
    private TextInputLayout passwordLayout;
    private BroadcastReceiver appStateReceiver;
    private LinearLayout containerLayout;
    private boolean fingerprintEnabled = false;
    private PopupWindow popupWindow;
    private boolean biometricAttempted;
    private boolean autoLoginPending;
    private boolean isPaused = false;
    String pendingMessage2 = null;
    private TextView biometricLoginView;
    private Button loginButton;
    private String pendingUsername = null;
    HashMap cachedValues = new HashMap<>();
    private boolean autoLoginEnabled = false;
    private boolean biometricAvailable = false;
    private View overlayView;
    private boolean fingerprintDismissed = false;
    private CheckBox rememberCheckBox;
    private CheckBox biometricCheckBox;
    private boolean privacyAccepted = false;
    private boolean biometricAuthenticated = false;
    SharedPreferences preferences;
    TextView policyLabelView;
    TextView messageView;
    TextView titleView;
    private boolean biometricPrompted = false;
    private boolean biometricFailed = false;


    private boolean autoFillEnabled = false;
    private String cachedDeviceKey = null;

    /**
     * Field initializers run during construction, so these spans hold the activity before any
     * lifecycle callback has run.
     */
    ClickableSpan termsSpan = new TermsAndConditionsSpan(this);
    ClickableSpan privacySpan = new PrivacyPolicySpan(this);
    private BroadcastReceiver appReceiver;

    // Finishes the activity shortly after receiving a broadcast
    BroadcastReceiver finishReceiver = new BroadcastReceiver()
    {
        private void finishActivity()
        {
            try
            {
                // A NullPointerException here is swallowed, so the delayed callback cannot crash
                // the app.
                LoginActivity.this.finish();
            } catch (NullPointerException unused)
            {
            }
        }

        @Override
        public void onReceive(Context arg0, Intent arg1)
        {
            try
            {
                // Posts to the main looper, so finish() runs on the UI thread about 500 ms after
                // the broadcast, whatever thread delivered it.
                new Handler(Looper.getMainLooper()).postDelayed(this::finishActivity, 500);
            } catch (NullPointerException unused)
            {
            }
    }

    };
    private void showKeyboardAlert(DialogClickListener listener, View view, boolean runSetup) {
        // Short-circuit order: isFirstRunPending() is only consulted when runSetup is true, and
        // the alert needs both.
        if (runSetup && isFirstRunPending()) {
            showBlockingMessage(listener, getResources().getString(R.string.app_appName_value), getString(R.string.custom_keyboard_alert), getString(R.string.app_global_ok_text), null, null);
        }
    }

    /**
     * Same condition and message as showKeyboardAlert; the view argument is not used.
     */
    private void showKeyboardWarning(DialogClickListener listener, View mView, boolean runSetup) {
        if (runSetup && isFirstRunPending()) {
            showBlockingMessage(listener, getResources().getString(R.string.app_appName_value), getString(R.string.custom_keyboard_alert), getString(R.string.app_global_ok_text), null, null);
        }
    }

    /**
     * Encrypts the trimmed value; returns null on failure.
     */
    private String encryptValue(String value) {
        try {
            // Both the input and the encrypted result are trimmed. A null value makes trim()
            // throw, which lands in the catch below; other exception types are not caught and
            // propagate.
            return OnDotCryptoUtils.encryptData(value.trim(), this).trim();
        } catch (NullPointerException e) {
            return null;
        }
    }

}
