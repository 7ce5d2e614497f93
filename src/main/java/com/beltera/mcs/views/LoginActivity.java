/*
 * Runs the login screen for this app. buildUserInterface inflates the form, wires its listeners
 * and restores a remembered login id. After that, the login button, the biometric link and
 * returning activity results send requests through the shared controller. Responses are handled in
 * onData, which branches on the operation id and response code. It shows messages, stores
 * preferences, runs the multi-step helper or reaches onOperationCompleted, which goes on through
 * click-to-call, provisioning, passcode, user migration and the landing page before the activity
 * finishes. Biometric flags, cachedValues, cachedDeviceKey and popupWindow are shared across these
 * callbacks, and receivers are registered in onResume and unregistered in onDestroy.
 */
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
import com.beltera.cardappbiometric.ActivityCallback;
import android.database.Cursor;
import android.text.TextUtils;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import java.util.Iterator;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.Spinner;
import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.controller.LoginViewController;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.multilingual.LanguageSpinnerAdapter;
import com.beltera.mcs.utils.AppLocationOnBoardingHandler;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.landingpagedecider.LandingPageDecider;
import java.util.List;
import android.graphics.Bitmap;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.widget.ImageView;
import com.beltera.mcs.api.MCSApiHandler;
import com.beltera.mcs.assets.AssetsSingleton;
import com.beltera.mcs.controller.BaseViewController;
import com.beltera.mcs.logger.MCSLogger;
import com.beltera.mcs.multilingual.LanguageHelper;
import com.beltera.mcs.sdk.CardAppError;
import com.beltera.mcs.sdk.internal.helper.ProvisioningStatusHelper;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.utils.StartActivityForResultWrapper;
import com.beltera.mcs.utils.SystemConfig;
import com.beltera.mcs.views.cards.CardDataHelper;
import android.content.pm.ApplicationInfo;
import android.graphics.Rect;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import com.beltera.mcs.http.OndotAuthObject;
import com.beltera.mcs.views.usermigration.UserMigrationSetup;
import android.content.IntentFilter;
import com.beltera.mcs.utils.OnDotDialogUtils;
import com.beltera.mcs.views.clicktocall.ClickToCallManager;
import android.view.Gravity;
import android.widget.PopupMenu;
import com.beltera.mcs.interfaces.MCSApiResponseListener;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.ViewTreeObserver;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.ViewGroup;
import com.beltera.mcs.login.LoginMultiStepHelper;
import java.util.ArrayList;
import java.util.Collection;
import android.graphics.drawable.BitmapDrawable;

/*
 * Activity class that represents Login Screen.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, ActivityCallback
{
    /**
     * Result and request codes traded with other screens. FINISH_LOGIN (100) is the result
     * onBackPressed sets, and also the result onReceiveActivityResult expects from the
     * forgot-login-id screen started with request code 101. FINGERPRINT_LOGIN has the same value,
     * 102, as ACTIVATE_MASTER_CODE, which launches the biometric login screen.
     */
    public static final int FINISH_LOGIN = 100;
    public static final int FINISH_FORGOT_PAGE = 101;
    public static final int FINGERPRINT_LOGIN = 102;
    public static final int FINISH_COMPANION_APP = 103;

    /**
     * Holds a response map that onData set aside because it carried the marker key.
     * handleResultIntent replays it through onData and then clears it in a finally block, so each
     * held response is replayed at most once.
     */
    Map loginParams;
    /**
     * Result of verifyPasscode for the id just entered. It is only sent to the server on the
     * lower-version server path of sendStaticData.
     */
    private boolean inputValid;
    /**
     * Sent as one of the request values on the lower-version server path of sendStaticData. It
     * starts as an empty string, so that request never carries null for this entry.
     */
    private String pendingMessage = "";
    private EditText usernameField;
    private CustomEditText passwordField;
    private TextInputLayout usernameLayout;
    private TextInputLayout passwordLayout;
    /**
     * Created and registered only once, because registerReceivers checks for null first. It hands
     * every received intent to handleResultIntent, and onDestroy unregisters it when it is
     * non-null.
     */
    private BroadcastReceiver appStateReceiver;
    private LinearLayout containerLayout;//container Layout for T&C and Privacy Policy
    /**
     * Whether the user chose biometric login for this sign-in. It is set by the launch-intent flag
     * in buildUserInterface, by the opt-in dialog of the biometric link and by
     * setFingerprintLoginEnabled. sendStaticData reads it to pick the request shape, and
     * onOperationCompleted reads it to pick the branch that follows login.
     */
    private boolean fingerprintEnabled = false;
    private PopupWindow popupWindow;
    /**
     * Becomes true once a biometric prompt has been started or error 105 has arrived.
     * onWindowFocusChanged only prompts automatically while it is false, so one round gets at most
     * one automatic prompt.
     */
    private boolean biometricAttempted;
    /**
     * Asks for a biometric prompt on the next gain of window focus. It is set by the biometric
     * link and by error 106, and cleared by setReturningFlags.
     */
    private boolean autoLoginPending;
    private boolean isPaused = false;
    /**
     * When it is non-null, sendStaticData sets the cachedValues entry under this key to null. This
     * happens when a biometric sign-in uses an id other than the saved one.
     */
    String pendingMessage2 = null;
    private TextView biometricLoginView;
    private Button loginButton;
    /**
     * Username sent as a parameter in the initial request, in the biometric request and in the
     * cachedValues requests. Several flows null it before they re-request.
     */
    private String pendingUsername = null;
    /**
     * Field values keyed by each view's tag: username, password, remember-me and the biometric
     * check box. sendStaticData and onBiometricSuccess fill it, and it is sent whole as one
     * request parameter. onData empties it after a successful login response, and verifyPasscode
     * sets matching entries to null.
     */
    HashMap cachedValues = new HashMap<>();
    /**
     * Set when onData holds a response back in loginParams. The next successful login-operation
     * response then clears it and only sets biometricAvailable, instead of starting the post-login
     * chain a second time.
     */
    private boolean autoLoginEnabled = false;
    /**
     * When true, the branches of onOperationCompleted call loadClickToCallAndApiKey instead of
     * sending a plain request through the controller.
     */
    private boolean biometricAvailable = false;
    private View overlayView;
    /**
     * Set by sendStaticData when biometric login is chosen and the entered id equals the decrypted
     * saved id. onOperationCompleted then skips the branch that would open the biometric login
     * screen again.
     */
    private boolean fingerprintDismissed = false;
    private CheckBox rememberCheckBox;
    private CheckBox biometricCheckBox;
    /**
     * Set by any touch on the remember-me box. onRememberMeChanged only warns after a real touch,
     * so setChecked calls made in code never show the warning.
     */
    private boolean privacyAccepted = false;
    /**
     * True while the current sign-in came from a biometric prompt, set in onBiometricSuccess. It
     * stops the remember-me flag and the encrypted id from being stored again, and it picks a
     * branch in onOperationCompleted.
     */
    private boolean biometricAuthenticated = false;
    SharedPreferences preferences;
    TextView policyLabelView;
    TextView messageView;
    TextView titleView;
    /**
     * biometricPrompted and biometricFailed together keep resetFlagsAndCheck from starting a new
     * prompt in a round that already prompted or failed. That method resets both of them after its
     * check.
     */
    private boolean biometricPrompted = false;
    private boolean biometricFailed = false;


    private boolean autoFillEnabled = false;
    /**
     * Encrypted login id computed by verifyPasscode. Later saves reuse it, so the stored
     * remembered id is the same ciphertext that was written into the stored id list.
     */
    private String cachedDeviceKey = null;

    ClickableSpan termsSpan = new TermsAndConditionsSpan(this);
    ClickableSpan privacySpan = new PrivacyPolicySpan(this);
    private BroadcastReceiver appReceiver;

    // Finishes the activity shortly after receiving a broadcast
    BroadcastReceiver finishReceiver = new BroadcastReceiver()
    {
        // Runs on the main looper after the delay. A NullPointerException thrown by finish is
        // caught and ignored.
        private void finishActivity()
        {
            try
            {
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
                // The finish is posted 500 ms later rather than called here, so onReceive returns
                // first and finish runs on the main thread.
                new Handler(Looper.getMainLooper()).postDelayed(this::finishActivity, 500);
            } catch (NullPointerException unused)
            {
            }
    }

    };
    /**
     * Focus listener of the username field. runSetup carries the hasFocus value, so the alert only
     * appears when focus is gained and isFirstRunPending reports an unacknowledged third-party
     * keyboard. The listener passed in stores a preference flag when OK is pressed.
     */
    private void showKeyboardAlert(DialogClickListener listener, View view, boolean runSetup) {
        if (runSetup && isFirstRunPending()) {
            showBlockingMessage(listener, getResources().getString(R.string.app_appName_value), getString(R.string.custom_keyboard_alert), getString(R.string.app_global_ok_text), null, null);
        }
    }

    /**
     * Does the same job as showKeyboardAlert, but is attached to the password field. Either field
     * can raise the alert until it is acknowledged.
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
            // The input and the encrypted output are both trimmed. A null input, or a null result
            // from encryption, raises NullPointerException and gives null; any other exception
            // still propagates to the caller.
            return OnDotCryptoUtils.encryptData(value.trim(), this).trim();
        } catch (NullPointerException e) {
            return null;
        }
    }

    /**
     * Matches the entered id against the saved encrypted ids and moves stored entries to the
     * freshly encrypted key. It stores the new ciphertext in cachedDeviceKey and finds the saved
     * ciphertext that decrypts to the same id. If that one differs, a boolean and two string
     * entries are moved to the new key. It then sets the result from the passcode cursor, rewrites
     * the id list and resets some cachedValues entries. Any NullPointerException returns false.
     */
    private boolean verifyPasscode(String key) {
        try {
            boolean keyFound = false;
            cachedDeviceKey = null;
            String dKey1 = encryptValue(key);

            // Keep the derived key for later use
            cachedDeviceKey = dKey1;

            SharedPreferences preferences = this.preferences;
            // The stored id list, or null when nothing has been saved yet. findMatchingUser treats
            // both null and an empty list as no match.
            String storedKeys = preferences.getString(StringDecoder.substring(149, ""), null);
            String correctKey = findMatchingUser(key, storedKeys);

            // The migration below runs only when the matched ciphertext decrypts back to the
            // entered id, ignoring case, and is not equal to the new ciphertext dKey1. When the
            // two are equal, nothing needs to move.
            String decryptedKey = OnDotCryptoUtils.decryptData(null,
                    correctKey, this);
            if (!TextUtils.isEmpty(decryptedKey) && key != null && decryptedKey.equalsIgnoreCase(key) && correctKey != null && !correctKey.equals(dKey1)) {
                // Move the entries stored under the old key to the new key
                boolean oldFlag = preferences.getBoolean(correctKey
                        + StringDecoder.substring(-25, ""), false);

                //delete the old key
                preferences.edit().remove(correctKey + StringDecoder.substring(63, "")).apply();

                //add new key
                preferences.edit().putBoolean(dKey1 + StringDecoder.substring(3, ""), oldFlag).apply();
                // The two string entries below are moved the same way: read under the old key with
                // an empty default, remove the old entry, write under the new key. apply saves
                // them in the background.
                String oldValue = preferences.getString(StringDecoder.substring(2257, "") + correctKey, "");
                preferences.edit().remove(StringDecoder.substring(130, "") + correctKey).apply();
                preferences.edit().putString(StringDecoder.substring(399, "") + dKey1, oldValue).apply();

                preferences = this.preferences;
                String oldData = preferences.getString(StringDecoder.substring(139, "") + correctKey, "");
                preferences.edit().remove(StringDecoder.substring(3, "") + correctKey).apply();
                preferences.edit().putString(StringDecoder.substring(70, "") + dKey1, oldData).apply();
            }

            // The loop runs over every row of the cursor, so card ends up with the value from the
            // last row. Only that last row decides keyFound.
            Cursor c = this.getPasscodeQueryCursor();
            String card = null;
            if (c != null) {
                while (c.moveToNext()) {
                    card = c.getString(c.getColumnIndex(StringDecoder.substring(561, "")));
                }
            }
            // The cursor is closed after the loop whether it had rows or not. A null cursor skips
            // both the loop and the close.
            if (c != null)
                c.close();
            // keyFound is true only when the last row's value equals the built marker, ignoring
            // case. A null value leaves it false.
            if (!(card == null || !card.equalsIgnoreCase(StringDecoder.substring(-29, "")))) {
                keyFound = true;
            } else if (!(card == null || !card.equalsIgnoreCase(StringDecoder.substring(93, "")))) {
            }

            // Replace the old key in the stored key list, or append the new one
            String updatedKeys;
            StringBuilder builder;
            // A matched ciphertext is replaced inside the list. With no match, the new ciphertext
            // is appended. For example, a stored list "A" with no match becomes "A" followed by
            // dKey1, and a null list becomes just dKey1.
            if (correctKey != null) {
                updatedKeys = storedKeys.replace(correctKey, dKey1);
            } else {
                builder = new StringBuilder();
                if (storedKeys != null) {
                    builder.append(storedKeys);
                }
                updatedKeys = builder.append("").append(dKey1).toString();
            }

            SharedPreferences.Editor edit1 = preferences.edit();
            // commit writes the updated list at once, unlike the apply calls above. The list is
            // saved before the method returns.
            edit1.putString(StringDecoder.substring(36, ""), updatedKeys).commit();

            // Each cached field whose display entry matches the built marker is set to null, so
            // that value is not sent again. put on a key that already exists does not change the
            // map's structure, so iterating keySet meanwhile raises no
            // ConcurrentModificationException.
            Iterator ww = cachedValues.keySet().iterator();

            while (ww.hasNext()) {
                String key2 = (String) ww.next();
                Object key_values = this.getDisplayFields(key2);

                // getValueFromObject returns an empty string for a display entry that is not a
                // map, so cardno is never null here.
                String cardno = this.getValueFromObject(key_values, StringDecoder.substring(9, ""));

                if (cardno.equalsIgnoreCase(StringDecoder.substring(5, ""))) {
                    cachedValues.put(key2, null);
                }
            }

            return keyFound;

        } catch (NullPointerException e) {

            return false;
        }

    }

    /**
     * Click handler of the forgot-password link inside the help popup. It closes the popup, then
     * starts the forgot-password flow through onPopupDismissed. If the popup is missing, the
     * NullPointerException skips both steps.
     */
    private void dismissPopup(View vv) {
        try {

            popupWindow.dismiss();
            onPopupDismissed();

        } catch (NullPointerException e) {

        }
    }

    /**
     * Request code for the biometric login screen. onReceiveActivityResult handles result 101,
     * which shows a returned message, and result 202, which sends the initial request again.
     */
    private static final int ACTIVATE_MASTER_CODE = 102;

    /**
     * Switches the password between plain and masked text, based on the button's current label. If
     * the label reads show, the text is revealed and the label becomes hide; otherwise the text is
     * masked and the label becomes show. The soft keyboard is hidden first, and the cursor is put
     * back at the end of the text either way.
     */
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

    /**
     * Registered as the touch listener of the remember-me box. It records a real user touch and
     * returns false, so the check box still handles the touch and toggles as usual.
     */
    private boolean onPasswordTouch(View v, MotionEvent event) {
        try {
            this.privacyAccepted = true;
        } catch (NullPointerException ignored) {
        }
        return false;
    }

    /**
     * Reads the nested status map from the response and compares its return code with the built
     * value, ignoring case. It returns false when the key is missing or its value is null. A
     * missing nested map throws here, and handleResultIntent catches and logs that.
     */
    private boolean isPasswordExpiredResponse(Map serverResponse) {
        Map serviceReturnC = (Map) serverResponse.get(StringDecoder.substring(42, ""));
        if (serviceReturnC.containsKey(StringDecoder.substring(819, "")) && serviceReturnC.get(StringDecoder.substring(130, "")) != null) {
            String returnCodeStr = ((Object) serviceReturnC.get(StringDecoder.substring(59, ""))).toString();
            return returnCodeStr.equalsIgnoreCase(StringDecoder.substring((1 + 119), ""));
        }
        return false;
    }

    /**
     * Warns only when biometric login is on and a real touch has just unchecked remember-me.
     * Unchecking in code, or with biometric login off, shows nothing. The biometric label fills
     * both slots of the format string, and CheckboxDialogClickListener handles the choice the user
     * makes.
     */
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

    /**
     * Fills the language spinner when the list has entries. The adapter is set only the first
     * time, so later rebuilds keep the existing one. The current index is selected without
     * animation, and each pick changes the language 100 ms later on the main looper.
     */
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
                            // Each list entry is a map entry whose key is passed to
                            // changeLanguage. A NullPointerException while reading it is ignored,
                            // which leaves the language unchanged.
                            Map.Entry selectedEntry = (Map.Entry) languages.get(position);
                            String languageKey = (String) selectedEntry.getKey();
                            setLanguageFromKey(LoginActivity.this, languageKey);
                        } catch (NullPointerException ignored) {
                        }
                    }, 100L);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }
    }

    /**
     * Reached through handlePasswordExpired. For a typed sign-in it stores the biometric option,
     * the remember-me flag and, when remember-me is on, the encrypted id; when it is off, it
     * clears the username field. Then it hands over to the controller's password-expired flow,
     * shows loading, clears the password and, for current servers, sends the initial request
     * again.
     */
    private void handleLoginResponse(String payload, Map serverResponse) {
        if (!this.biometricAuthenticated) {
            MCSUserModel.getSharedInstance(this.getApplicationContext())
                    .shouldFingerprintOptionEnabled(this.fingerprintEnabled);

            SharedPreferences.Editor editor = preferences.edit();
            String shouldRememberKey = "";
            shouldRememberKey = StringDecoder.replace(shouldRememberKey, 105);
            editor.putBoolean(shouldRememberKey, this.rememberCheckBox.isChecked()).commit();
            if (this.rememberCheckBox.isChecked()) {
                // The ciphertext from verifyPasscode is used first, so the stored remembered id
                // equals the entry written into the id list. It is only computed again when
                // verifyPasscode did not produce one.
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

        if (!appForLowerVersionServer) {
            pendingUsername = null;
            HashMap<String, Object> requestParams = new HashMap<>();
            // pendingUsername was set to null just above, so this parameter always goes out with a
            // null value.
            requestParams.put(StringDecoder.replace("", 819), pendingUsername);
            this.controller.requestData(StringDecoder.replace("", 89), requestParams);
        }
    }

    /**
     * Posts openFingerprintLogin after delayMillis on the main looper. The arguments are passed on
     * in a different order: userLoginId becomes its first argument and encSerId its third. A delay
     * of 0 still runs after the current message has finished.
     */
    private void retryRequestDelayed(final String encSerId, final String userLoginId,
                                             @SuppressWarnings("rawtypes") final HashMap preparedPostData, int delayMillis) {
        try {
            new Handler(Looper.getMainLooper()).postDelayed(
                    () -> openFingerprintLogin(userLoginId, preparedPostData, encSerId), delayMillis);
        } catch (NullPointerException ignored) {
        }
    }

    /**
     * Starts the biometric login screen with the id, the prepared post data, the encrypted id and
     * the current opt-in flag. It adds one more true flag when this activity's own launch extras
     * hold the built key. The result comes back to onReceiveActivityResult under
     * ACTIVATE_MASTER_CODE.
     */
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

    /**
     * Decrypts each stored entry and returns the first ciphertext whose plain value equals
     * userLoginId, ignoring case. It returns null when the list is null or empty, when userLoginId
     * is null, or when nothing matches. Empty entries are skipped without being decrypted.
     */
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

    /**
     * Callback from the landing-page decider. It counts one login launch attempt, then either
     * resets that counter and shows location onboarding, or opens the chosen landing page. Both
     * paths end in finishAndBroadcast, so the login screen never stays behind the next page.
     */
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

    /**
     * The third extra is true only when the decider chose UNMANAGED_INFO; the first two are always
     * true. FLAG_ACTIVITY_CLEAR_TOP reuses a landing activity already in the task and closes the
     * activities above it.
     */
    private void openLandingPage(LandingPageDecider.NextPage nextPage) {

        Intent intent = OnDotAppUtils.getLandingPageIntent(this);
        intent.putExtra(StringDecoder.replace("", 6), true);
        intent.putExtra(StringDecoder.replace("", 5), true);
        intent.putExtra(StringDecoder.replace("", 429), nextPage == LandingPageDecider.NextPage.UNMANAGED_INFO);

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        startActivity(intent);
    }

	/**
	 * Handles intents delivered by appStateReceiver. When the extras hold the built key, it
	 * reloads the bank logo from the branding assets and returns. Otherwise it replays a held-back
	 * response through onData and rebuilds the UI if that response reports an expired password.
	 * With no held response, it only applies the theme and rebuilds the UI.
	 */
	private void handleResultIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        int brandingBranch = 7;
        int messageBranch = 3;
        String numberText = "";
        String bankName = null;
        int messageSeed = 1;
        if (extras != null) {
            BaseBundle intentExtras = intent.getExtras();
            int keyBranch;
            int keyOffset;
            if (Integer.parseInt("") != 0) {
                keyBranch = 13;
                keyOffset = 1;
            } else {
                keyBranch = 3;
                keyOffset = 5;
            }
            int keySeed;
            if (keyBranch != 0) {
                keySeed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            } else {
                keySeed = 1;
            }
            if (intentExtras.containsKey(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(keyOffset,
                    keySeed * 2 % keySeed == 0 ? ""
                    : StringDecoder.replace("", 106)))) {
                Context applicationContext = getApplicationContext();
                String groupText;
                String groupId;
                if (Integer.parseInt("") != 0) {
                    brandingBranch = 14;
                    groupText = "";
                    groupId = null;
                } else {
                    groupId = applicationContext.getString(R.string.app_default_group_id);
                    groupText = "";
                }
                AssetsSingleton assets;
                Context context;
                if (brandingBranch != 0) {
                    assets = AssetsSingleton.getSharedInstance();
                    context = this;
                } else {
                    numberText = groupText;
                    assets = null;
                    context = null;
                }
                if (Integer.parseInt(numberText) == 0) {
                    // The logo URL comes from the branding assets for the default group. An empty
                    // URL, or a bitmap that fails to load, leaves the current logo as it is.
                    bankName = assets.getBrandingUrl(context,
                            context.getString(R.string.app_login_bankLogoImage_value), groupId);
                }

                if (!TextUtils.isEmpty(bankName)) {
                    Bitmap bitmap = getBrandingImages(bankName);

                    if (bitmap != null) {
                        ((ImageView) findViewById(R.id.logo)).setImageBitmap(bitmap);
                        return;
                    }
                }
                // This returns whether a logo was loaded or not, so an intent carrying the key
                // never reaches the held-response handling below.
                return;
            }
        }
        if (loginParams != null) {
			try {
				if (Integer.parseInt("") == 0) {
					onData(loginParams);
				}
				// The UI is rebuilt only for an expired-password response, because that response
				// changes what the screen has to show. Any exception from onData or from this
				// check goes to the logging catch block.
				if (isPasswordExpiredResponse(loginParams)) {
					applyThemeAndBuildUi();
				}
			} catch (Exception e) {
				int tagBase;
				int tagFactor;
				int tagBranch;
				MCSLogger errorLogger;
				if (Integer.parseInt("") != 0) {
					tagBase = 0;
					tagFactor = 0;
					tagBranch = 7;
					errorLogger = null;
				} else {
					errorLogger = this.logger;
					tagFactor = 39;
					tagBranch = 5;
					tagBase = 35;
				}
				int tagOffset;
				int tagSeed;
				if (tagBranch != 0) {
					tagOffset = tagBase * tagFactor;
					tagSeed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
				} else {
					tagOffset = 1;
					tagSeed = 1;
				}
				String tag = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(tagOffset,
						tagSeed * 2 % tagSeed != 0 ? StringDecoder.replace("", 5)
						: "");
				int messageOffset;
				if (Integer.parseInt("") != 0) {
					messageBranch = 10;
					messageOffset = 1;
				} else {
					messageOffset = 105;
				}
				if (messageBranch != 0) {
					messageSeed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
				}
				// The error is logged with the exception attached and is not rethrown, so a bad
				// held-back response cannot end the broadcast handling.
				errorLogger.error(tag,
						com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(messageOffset,
						messageSeed * 2 % messageSeed == 0 ? ""
						: com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(85, "")),
						e);
			}
			finally {
				// loginParams is cleared in finally, so a held-back response is replayed only
				// once, even when onData throws.
				loginParams = null;
			}
		} else {
            applyThemeAndBuildUi();
        }
    }

	/**
	 * Click handler for the popup's content area outside its links. It closes the popup and
	 * ignores a missing popup.
	 */
	private void dismissPopup2(View view) {
        try {
            popupWindow.dismiss();
        } catch(NullPointerException e) {
            // Ignore silently.
        }
    }

    /**
     * Click handler of the forgot-login-id link in the help popup. It closes the popup and starts
     * the forgot-login-id screen with request code 101. onReceiveActivityResult then shows the
     * message that screen returns with result 100.
     */
    private void openForgotLoginId(Context context, View view) {
        try {
            PopupWindow popup = this.popupWindow;
            int parseInt = Integer.parseInt("");
            StartActivityForResultWrapper wrapper = null;
            int launchBranch;
            Intent forgotLoginId;
            if (parseInt != 0) {
                launchBranch = 14;
                forgotLoginId = null;
            } else {
                popup.dismiss();
                forgotLoginId = new Intent(context, ForgotLoginId.class);
                launchBranch = 15;
            }
            if (launchBranch != 0) {
                wrapper = getStartActivityForResultWrapper();
            } else {
                forgotLoginId = null;
            }
            wrapper.launch(forgotLoginId, 101, this);
        } catch(NullPointerException e) {
            // Ignore silently.
        }

    }

    /**
     * Key code 4 is KeyEvent.KEYCODE_BACK. The back key closes the popup and consumes the event.
     * Any other key, or a missing popup, is left for normal handling.
     */
    private boolean handleBackKey(View view, int keyCode, KeyEvent event) {
        if(keyCode == 4) {
            try {
                popupWindow.dismiss();
                return true;
            } catch(NullPointerException e) {
                return false;
            }
        } else return false;
    }

	/**
	 * Handler for the single popup-menu item. It opens the user guide video and returns false, so
	 * the menu does not treat the click as consumed.
	 */
	private boolean openUserGuideVideo(MenuItem item) {
        try {
            Intent intent = new Intent(getApplicationContext(),
                    UserGuideVideoPlay.class);
            startActivity(intent);
        } catch(NullPointerException e) {
            // Ignore silently.
        }
        return false;
    }

	/**
	 * Runs on every resume. When the language helper reports language selection as disabled, it
	 * shows a blocking alert with the built message and no listener.
	 */
	private void checkLanguageEnabled() {
        if (!LanguageHelper.getLanguageHelper().isEnabledInMconsole(this)) {
            int messageSeed;
            int messageOffset;
            if (Integer.parseInt("") != 0) {
                messageSeed = 1;
                messageOffset = 1;
            } else {
                messageSeed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                messageOffset = 6;
            }
            showLanguageDisabledAlert(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(messageOffset,
                    messageSeed * 2 % messageSeed == 0 ? ""
                    : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(5, "")));
        }
    }

	/**
	 * Closes the login screen and sends two broadcasts through broadCastSend with built action
	 * names. finish only marks the activity for closing, so both broadcasts still go out from this
	 * instance. Other screens' finish receivers can react to them.
	 */
	private void finishAndBroadcast() {
        BaseActivity activity = this;
        finish();
        int parseInt = Integer.parseInt("");
        int secondSeed = 1;
        BaseActivity target;
        int firstSeed;
        if (parseInt != 0) {
            target = null;
            firstSeed = 1;
        } else {
            firstSeed = StringDecoder.replace();
            target = this;
        }
        String action;
        // For any nonzero seed, seed*3 is a multiple of seed, so the remainder is 0 and the action
        // starts as an empty string. For example, seed 5 gives 15 % 5 = 0.
        if (firstSeed * 3 % firstSeed == 0) {
            action = "";
        } else {
            action = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(81, "");
        }
        int sendBranch;
        if (Integer.parseInt("") != 0) {
            sendBranch = 5;
        } else {
            action = StringDecoder.replace(action, -71);
            sendBranch = 10;
        }
        if (sendBranch != 0) {
            target.broadCastSend(action);
            secondSeed = StringDecoder.replace();
        } else {
            activity = target;
        }
        activity.broadCastSend(StringDecoder.replace(secondSeed * 4 % secondSeed != 0
                ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(28, "") : "", 182));
    }

    /**
     * Shows the loading dialog, then asks the landing-page decider which page comes next, with
     * this activity as context. navigateAfterLogin receives the answer and finishes the screen.
     */
    private void navigateToLandingPage() {
        LandingPageDecider landingPageDecider = null;
        if(Integer.parseInt("") == 0) {
            showLoadingDialog(LoginActivity.this);
            landingPageDecider = LandingPageDecider
                    .getInstance(MCSApiHandler.getSharedInstance());
        }
        landingPageDecider.decideNextPage(LoginActivity.this, true,
                this::navigateAfterLogin);
    }

    /**
     * Creates the controller if it does not exist yet. When a biometric auth token is stored, the
     * token is sent in a request first, and then both the token and the per-subscriber biometric
     * entry are cleared locally. Because the request is built before the local clear, it still
     * carries the token.
     */
    private void clearFingerprintAuth() {
        if(controller == null) {
            controller = new LoginViewController(this, this);
        }

        if(!TextUtils.isEmpty(MCSUserModel
                .getSharedInstance(getApplicationContext()).getFingerprintAuthToken())) {

            HashMap<String, Object> data = new HashMap<>();
            int keySeed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            data.put(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(3,
                    keySeed * 5 % keySeed == 0 ? "" : StringDecoder.replace("", 57)),
                    MCSUserModel.getSharedInstance(getApplicationContext()).getFingerprintAuthToken());

            BaseViewController viewController;
            String numberText;
            int requestBranch;
            if (Integer.parseInt("") != 0) {
                viewController = null;
                numberText = "";
                requestBranch = 5;
            } else {
                viewController = this.controller;
                requestBranch = 9;
                numberText = "";
            }
            int product;
            int factor;
            int divisor;
            if (Integer.parseInt(requestBranch != 0 ? "" : numberText) != 0) {
                product = 1;
                factor = 1;
                divisor = 1;
            } else {
                divisor = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                factor = 5;
                product = divisor;
            }
            viewController.requestData(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(127,
                    product * factor % divisor != 0
                    ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(14, "")
                    : ""), data);
        }
        // Both the token and the per-subscriber entry are cleared even when no token was stored,
        // so a later check of either one finds nothing.
        Context applicationContext = getApplicationContext();
        if(Integer.parseInt("") == 0) MCSUserModel.getSharedInstance(applicationContext).setFingerPrintAuthToken(null);

        MCSUserModel.getSharedInstance(getApplicationContext()).setFingerPrintForSub(null);

    }

    /**
     * Reads the passcode preference from the cursor, where the last row wins. When none is set,
     * the built feature is enabled and canShowPasscodePage allows it, PasscodeActivity is launched
     * with request code 1007 and the method returns. onReceiveActivityResult resumes with
     * handleFlowResult. Every other case goes straight to checkUserMigration.
     */
    private void checkPasscodeAndProceed() {
        Cursor cursorMaintenance = getPasscodeQueryCursor();
        StartActivityForResultWrapper wrapper = null;
        String passcodePreferences = null;
        if (cursorMaintenance != null) {
            while (cursorMaintenance.moveToNext()) {
                int columnSeed = StringDecoder.replace();
                passcodePreferences = cursorMaintenance.getString(cursorMaintenance
                        .getColumnIndex(StringDecoder.replace(columnSeed * 5 % columnSeed != 0
                        ? StringDecoder.replace("", 123) : "", 735)));
            }
        }
        if (cursorMaintenance != null)
            cursorMaintenance.close();
        if(TextUtils.isEmpty(passcodePreferences)) {
            Context applicationContext = getApplicationContext();
            SystemConfig config;
            int featureSeed;
            if (Integer.parseInt("") != 0) {
                config = null;
                featureSeed = 1;
            } else {
                config = SystemConfig.getSharedInstance(applicationContext);
                featureSeed = StringDecoder.replace();
            }
            if(config.isFeatureEnable(StringDecoder.replace(featureSeed * 4 % featureSeed != 0
                    ? StringDecoder.replace("", 85) : "", 6)) && canShowPasscodePage()) {
                Intent passcodeIntent = new Intent(getApplicationContext(),
                        PasscodeActivity.class);
                // FLAG_ACTIVITY_SINGLE_TOP means a passcode screen that is already on top gets the
                // intent instead of a second copy being created.
                passcodeIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                int modeSeed = StringDecoder.replace();
                passcodeIntent.putExtra(StringDecoder.replace(modeSeed * 2 % modeSeed == 0 ? ""
                        : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(4, ""), 38), 1);
                int flagSeed = StringDecoder.replace();
                passcodeIntent.putExtra(StringDecoder.replace(flagSeed * 4 % flagSeed != 0
                        ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(119, "")
                        : "", 1333), true);
                (Integer.parseInt("") == 0 ? getStartActivityForResultWrapper() : wrapper).launch(passcodeIntent, 1007, this);
                return;
            }
        }
        checkUserMigration();
    }

	/**
	 * Creates the controller if it does not exist yet. It computes a value from a one-element
	 * array holding 0 and sends it in a request. onOperationCompleted calls this first, before any
	 * preference is stored.
	 */
	private void requestBitmapData() {
        if(controller == null) {
            controller = new LoginViewController(this, this);
        }

        HashMap<String, Object> data = new HashMap<>();
        int parseInt = Integer.parseInt("");
        int requestBranch = 6;
        int requestSeed = 1;
        BaseViewController viewController = null;
        int arrayBranch;
        int[] bits;
        if (parseInt != 0) {
            arrayBranch = 12;
            data = null;
            bits = null;
        } else {
            bits = new int[1];
            arrayBranch = 6;
        }
        (arrayBranch != 0 ? bits : null)[0] = 0;
        int bitmapValue = OnDotApiUtils.getBitmapValue(bits);
        int keySeed = StringDecoder.replace();
        data.put(StringDecoder.replace(keySeed * 2 % keySeed != 0
                ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(11, "") : "", 57),
                bitmapValue);
        if (Integer.parseInt("") != 0) {
            requestBranch = 5;
        } else {
            viewController = this.controller;
        }
        if (requestBranch != 0) {
            requestSeed = StringDecoder.replace();
        }
        viewController.requestData(StringDecoder.replace(requestSeed * 4 % requestSeed == 0 ? ""
                : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(22, ""), 25), data);
    }

	/**
	 * Returns the login id. Depending on the contains check, this is either the saved id, read
	 * from preferences, trimmed and decrypted, or the text typed in the field, trimmed. The field
	 * may show the masked name set by loadSavedUsername. Any exception is logged at debug level
	 * and gives an empty string, which sendStaticData treats as a missing id.
	 */
	private String getLoginIdText() {
		MCSLogger debugLogger = null;
		int messageBase = 0;
		int messageSeed = 1;
		try {
			if (usernameField.getText().toString().contains("")) {
				int keyBranch;
				SharedPreferences loginPreferences;
				int keyLeft;
				int keyRight;
				if (Integer.parseInt("") != 0) {
					keyBranch = 11;
					loginPreferences = null;
					keyLeft = 0;
					keyRight = 0;
				} else {
					loginPreferences = preferences;
					keyBranch = 2;
					keyRight = 21;
					keyLeft = 49;
				}
				int keySeed;
				int keyOffset;
				int keyDivisor;
				if (keyBranch != 0) {
					keySeed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
					keyOffset = keyLeft * keyRight;
					keyDivisor = keySeed;
				} else {
					keySeed = 1;
					keyDivisor = 1;
					keyOffset = 1;
				}
				// The stored value defaults to an empty string and is trimmed before decryption.
				return OnDotCryptoUtils.decryptData(null,
						loginPreferences.getString(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(keyOffset,
						keySeed * 4 % keyDivisor == 0 ? ""
						: StringDecoder.replace("", 111)), "").trim(),
						this);
			}

			return usernameField.getText().toString().trim();
		} catch(Exception e) {
			int messageBranch;
			int subtrahend;
			if (Integer.parseInt("") != 0) {
				messageBranch = 9;
				subtrahend = 0;
			} else {
				debugLogger = this.logger;
				messageBase = 61;
				subtrahend = 56;
				messageBranch = 12;
			}
			int keySeed;
			int messageOffset;
			if (messageBranch != 0) {
				keySeed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
				messageOffset = messageBase - subtrahend;
				messageSeed = keySeed;
			} else {
				keySeed = 1;
				messageOffset = 1;
			}
			// Only the exception message is logged, at debug level. The caller sees an empty id
			// and asks the user to enter one.
			debugLogger.debug(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(messageOffset,
					messageSeed * 3 % keySeed == 0 ? ""
					: com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(126, "")),
					e.getMessage());
			return "";
		}
	}

	/**
	 * Called after a successful login response when biometric login is off. It starts the
	 * biometric check only if the built feature is enabled and no prompt has run or failed in this
	 * round. Both flags are then reset, whatever the outcome, so the next round starts clean.
	 */
	private void resetFlagsAndCheck() {
        Context applicationContext = getApplicationContext();
        int featureBranch;
        SystemConfig config;
        int featureLeft;
        int featureRight;
        if (Integer.parseInt("") != 0) {
            featureBranch = 5;
            config = null;
            featureLeft = 0;
            featureRight = 0;
        } else {
            config = SystemConfig.getSharedInstance(applicationContext);
            featureLeft = -27;
            featureBranch = 7;
            featureRight = 49;
        }
        int featureSeed;
        int featureOffset;
        int featureDivisor;
        if (featureBranch != 0) {
            featureSeed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            featureOffset = featureLeft - featureRight;
            featureDivisor = featureSeed;
        } else {
            featureDivisor = 1;
            featureSeed = 1;
            featureOffset = 1;
        }
        if(config.isFeatureEnable(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(featureOffset,
                featureSeed * 2 % featureDivisor == 0 ? ""
                : StringDecoder.replace("", 69))) && !biometricPrompted
                && !biometricFailed) {
            checkBiometricLogin();
        }
        biometricFailed = false;
        biometricPrompted = false;

    }

	/**
	 * Without a managed card, it asks the provisioning helper for the first-time provisioning
	 * status. Completion, failure and an API error all continue through handleProvisioningComplete
	 * to the passcode check. With a managed card, it goes to the passcode check at once.
	 */
	private void checkProvisioningStatus() {
		try {
			if (!CardDataHelper.isManageCardPresent()) {
			    ProvisioningStatusHelper.getInstance(MCSApiHandler.getSharedInstance())
			            .getFirstTimeProvisionStatus(new ProvisioningStatusHelper.ProvisioningStatusCallback() {

                    @Override
                    public void onProvisioningCompletedOrFailed() {
                        try {
                            LoginActivity.handleProvisioningComplete(LoginActivity.this);
                        } catch (NullPointerException e) {
                            // Ignore
                        }
                    }

                    @Override
                    public void onProvisioningAPIFailed(CardAppError cardAppError) {
                        try {
                            LoginActivity.handleProvisioningComplete(LoginActivity.this);
                        } catch (NullPointerException e) {
                            // Ignore
                        }
                    }
                });
            } else {
			    checkPasscodeAndProceed();
			}
		} catch (NullPointerException e) {
			// Ignore
		}
    }

	/**
	 * Called on biometric success and on most biometric errors. It stops the pending automatic
	 * prompt, clears biometricPrompted and sets biometricFailed, so resetFlagsAndCheck will not
	 * prompt again in this round.
	 */
	private void setReturningFlags() {
	    if(Integer.parseInt("") == 0) autoLoginPending = false;
        biometricPrompted = false;
	    biometricFailed = true;
    }

	/**
	 * True only when the acknowledgement flag has not been stored yet and
	 * isThirdPartyKeyboardEnabled reports such a keyboard. If preferences have not been loaded, or
	 * a NullPointerException occurs, the result is false.
	 */
	private boolean isFirstRunPending() {
        boolean isKeyboardLoaded = false;
        try {
            SharedPreferences loginPreferences = this.preferences;
            if (loginPreferences != null) {
                int keySeed;
                int keyDivisor;
                int keyFactor;
                if (Integer.parseInt("") != 0) {
                    keySeed = 1;
                    keyDivisor = 1;
                    keyFactor = 1;
                } else {
                    keySeed = StringDecoder.replace();
                    keyFactor = 2;
                    keyDivisor = keySeed;
                }
                if (!loginPreferences.getBoolean(StringDecoder.replace(keySeed * keyFactor % keyDivisor != 0
                        ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(15, "")
                        : "", 60), false) && isThirdPartyKeyboardEnabled()) {
                    isKeyboardLoaded = true;
                }
            }
        } catch (NullPointerException ex) {
            //Ignore
        }

        return isKeyboardLoaded;
    }


	private String pendingPassword = null;

	/**
	 * Detects if a third-party keyboard is enabled.
	 */
	private boolean isThirdPartyKeyboardEnabled() {
		// Goes through the enabled input methods and compares each id with the secure setting read
		// under the built name. The first match that lacks FLAG_SYSTEM returns true. Any exception
		// is logged as an error, and the method then returns false.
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
		// Runs on every global layout pass of the login root, so each call sets the visibility
		// again from the current frame.
		Rect rect = new Rect();
		overlayView.getWindowVisibleDisplayFrame(rect);
		int screenHeight = overlayView.getRootView().getHeight();
		// The height hidden below the visible frame. For example, a 2000 px root with a visible
		// frame from 0 to 1200 gives 800 px. More than 200 dp hidden counts as an open keyboard.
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
		// An open help popup is closed and shown again at the forgot-password view, so its
		// position matches the new layout.
		if (popupWindow != null && popupWindow.isShowing()){
			popupWindow.dismiss();
			setAction(getApplicationContext(), findViewById(R.id.forgot_password));
		}
	}

	/**
	 * Hides the loading dialog unless a response was sent.
	 */
	private void dismissLoadingIfNoResponse() {
		// sendResponse is true only when a request went out, and then the dialog stays up. Failed
		// validation, going offline or a caught exception return false, and the dialog is hidden
		// here.
		if (sendResponse()) return;
		dismissLoadingDialog();
	}

	/**
	 * Requests data through the controller and enables the login button.
	 */
	private void requestDataAndEnableButton() {
		// Runs 800 ms after onData disabled the login button for a given login status. It sends
		// the follow-up request and enables the button again.
		int key = StringDecoder.replace();
		controller.requestData(StringDecoder.replace(key * 5 % key == 0 ? "" : StringDecoder.substring(103, ""), -72), null);
		loginButton.setEnabled(true);
	}

	/** Shows the loading dialog. */
	private void showLoading() {
		// Posted by requestData, so the loading dialog appears after that request has been sent. A
		// NullPointerException here is ignored.
		try {
			showLoadingDialog(LoginActivity.this);
		} catch (NullPointerException ignored) {}
	}

	/**
	 * Checks if user migration is enabled and whether migration has already been done for the current subscriber.
	 * If migration is enabled and not yet done, redirects the user to the User Migration Setup screen.
	 */
	private void checkUserMigration() {
		int prefsKey = StringDecoder.substring();
		SharedPreferences prefs = getSharedPreferences(StringDecoder.substring(1015, prefsKey * 4 % prefsKey == 0 ? "" : StringDecoder.replace("", 110)), MODE_PRIVATE);
		int flagKey = StringDecoder.substring();
		// Completion is stored per subscriber. The key joins the built prefix with the unique
		// subscriber credentials, so each account is tracked on its own and defaults to not done.
		boolean isMigrationDone = prefs.getBoolean(StringDecoder.substring(141, flagKey * 2 % flagKey != 0 ? StringDecoder.substring(22, "") : "")+MCSUserModel.getSharedInstance(LoginActivity.this).getUniqueSubscriberCredentials(), false);
		if (isUserMigrationEnabled() && !isMigrationDone) {
			Intent intent = new Intent(LoginActivity.this, UserMigrationSetup.class);
			startActivity(intent);
			// finishAndBroadcast closes the login screen behind the migration setup, so Back does
			// not return to it.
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
		// Static accessors like this one let the anonymous receivers and listeners reach private
		// state of a given instance.
		return activity.usernameField;
	}

	/**
	 * Stores the login preferences and continues the login flow.
	 */
	private void onOperationCompleted() {
		// Result 102 is set before any branching, so whichever screen started this one gets it on
		// every path that follows.
		setResult(102);
		requestBitmapData();
		// For a typed sign-in, this stores the biometric option, the remember-me flag and the
		// encrypted id. Unlike handleLoginResponse, it stores the id even when remember-me is off.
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

		// With stub data turned on in resources, a cookie value is saved locally.
		if(getResources().getBoolean(R.bool.app_isStubData_enabled)){
			int cookieKey = StringDecoder.replace();
			OndotAuthObject.persistOndotCookie(StringDecoder.replace(cookieKey * 3 % cookieKey == 0 ? "" : StringDecoder.substring(42, ""), 6),LoginActivity.this);
		}
		int featureKey = StringDecoder.replace();
		// First branch: the biometric feature is on, a different subscriber attempted biometric
		// login before, and the device can authenticate. The old marker is cleared, remember-me is
		// saved, and the biometric login screen opens with no delay.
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
    private CheckBox keepSignedInCheckBox;
    private boolean isAutoFillEnabled;
    private boolean attemptsExhausted;
    /**
     * Set by checkBiometricLogin when a token exists and biometrics are available. It is read
     * through isBiometricAvailable.
     */
    private boolean biometricLoginEnabled = false;
    /**
     * When true, the next loadSavedUsername leaves the field untouched and clears the flag, so the
     * restore is skipped only once.
     */
    private boolean skipUsernameRestore = false;
    private boolean isFingerprintEnabled = false;

    public static CustomEditText getPasswordField(LoginActivity activity) {
        return activity.passwordField;
    }

    /**
     * Click-to-call numbers are fetched when the manager says so. Otherwise the login chain goes
     * on through the provisioning check. The API key details are requested either way.
     */
    private void loadClickToCallAndApiKey() {
        if (ClickToCallManager.getInstance().doFetchClickToCallNumbers(this)) {
            getClickToCallNumbers();
        } else {
            checkProvisioningStatus();
        }
        getApiKeyDetails();
    }

    /**
     * The status bar color is set before the UI is rebuilt. A NullPointerException in either step
     * is ignored, and the screen keeps whatever was built.
     */
    private void applyThemeAndBuildUi() {
        try {
            OnDotAppUtils.setStatusBarColor(getColor(R.color.color_app_theme), this);
            buildUserInterface();
        } catch (NullPointerException e) {

        }
    }

    public static CheckBox getRememberCheckBox(LoginActivity activity) {
        return activity.rememberCheckBox;
    }

    //Registering Broadcasts
    private void registerReceivers() {
        // Registers up to four receivers. Each uses a built action and a permission made of the
        // package name plus a built suffix, with RECEIVER_NOT_EXPORTED so only this app's
        // broadcasts reach it. The state receiver and the clear receiver are created only once.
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
                    } catch (NullPointerException e) {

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
            // The permission string is the package name followed by the built suffix, so senders
            // must hold that app-specific permission.
            registerReceiver(stateReceiver, filter,
                    permission.append(Integer.parseInt("") == 0 ? StringDecoder.replace(suffix, 99) : suffix).toString(),
                    null, Context.RECEIVER_NOT_EXPORTED);
        }
        if (appReceiver == null) {
            BroadcastReceiver clearReceiver = appReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // When the clear broadcast arrives, both credential fields are emptied. The
                    // null checks cover a screen that has not been built yet.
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
        // finishReceiver has no null guard like the two receivers above, so every call to
        // registerReceivers registers it again.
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
        // messageReceiver comes from the base class and is registered only when it is non-null.
        // onDestroy unregisters it on the same condition.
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

    /**
     * Builds the accessibility description of the terms and privacy row from string resources:
     * label, space, terms title, space, the word for and, space, privacy title. It sets the label,
     * underlines both link texts, gives each link its title plus a link suffix as description, and
     * sends both clicks to onClick.
     */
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
            // The joined description belongs to the whole container, so screen readers announce
            // the row as one sentence.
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
            // The terms link is described as its title followed by the link string. The privacy
            // link below gets the same shape.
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

    public static boolean isBiometricAvailable(LoginActivity activity) {
        return activity.biometricLoginEnabled;
    }

    // Shows the stored login name, masked, and checks the remember box when one is saved
    private void loadSavedUsername() {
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
            // An empty stored value is passed on as it is. A non-empty one is trimmed before
            // decryption.
            String username = OnDotCryptoUtils.decryptData(null, !TextUtils.isEmpty(stored) ? stored.trim() : stored, this);
            if (!TextUtils.isEmpty(username)) {
                if (!skipUsernameRestore) {
                    // The field shows the name as masked by maskLogInName with argument 2, so the
                    // full id is never displayed here.
                    usernameField.setText(OnDotAppUtils.maskLogInName(username, 2));
                } else {
                    skipUsernameRestore = false;
                }
                // Remember-me is checked whenever a saved id decrypts to a non-empty value, even
                // when the field restore is skipped.
                rememberCheckBox.setChecked(true);
            }
        } catch (NullPointerException e) {

        }
    }

    /**
     * Makes the right title-bar icon a visible, focusable menu button that screen readers
     * announce. It uses the sub-menu image, and a click opens the popup menu.
     */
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

    /**
     * Shows the enter-username-and-password message with an empty title and a built button label.
     * buildUserInterface calls it when the launching intent sets the matching flag.
     */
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
    private void checkBiometricLogin() {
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
        // The boolean extra of the launching intent only holds back the automatic prompt. The
        // biometric link is still shown when a token exists.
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
            // A link is only offered when a token exists and the hardware reports biometrics as
            // available.
            owner.biometricLoginEnabled = true;
            if (!suppressBiometricPrompt) {
                String marker;
                boolean attempted;
                if (Integer.parseInt("") != 0) {
                    flagStep = 4;
                    marker = "";
                    attempted = false;
                } else {
                    // Before prompting, the exhausted flag is reset, the attempt and the prompt
                    // are marked, and the failed flag is cleared. This stops onWindowFocusChanged
                    // from prompting a second time.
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

    /**
     * Reached through handleMfaRequired. It starts the OTP flow with the pending username and the
     * server parameters, shows loading and clears the password. For current servers it sends the
     * initial request again, with a null username parameter.
     */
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

    /**
     * Opens the web view. Its URL is the base URL plus the path from the country asset category
     * when that map has the key, looked up in lower case; otherwise it is a URL built from a built
     * path. The privacy page title is passed as the title.
     */
    private void showPrivacyPolicy() {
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

    public static void setFingerprintLoginEnabled(LoginActivity activity, boolean fingerprintEnabled) {
        activity.fingerprintEnabled = fingerprintEnabled;
    }

    /**
     * Works the same way as showPrivacyPolicy, but reads the terms asset category with keys looked
     * up as they are, and passes the terms title.
     */
    private void showTermsAndConditions() {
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

    /**
     * Creates the controller if it does not exist yet, starts the forgot-password flow and shows
     * loading until that flow answers.
     */
    private void openForgotPassword() {
        if (controller==null) { controller = new LoginViewController(this, this); }
        ((LoginViewController)controller).startForgotPassword();
        showLoadingDialog(this);
    }

    public static void setAutoFillEnabled(LoginActivity activity, boolean autoFillEnabled) {
        activity.autoFillEnabled = autoFillEnabled;
    }

    /**
     * Changes the app language. If the helper rejects the change, nothing else happens. Otherwise
     * it refreshes the biometric label text, marks the change and shows loading. Once the assets
     * are reloaded, the screen is rebuilt and the initial request is sent again. On error, only
     * the loading dialog is dismissed.
     */
    private void changeLanguage(String language) {
        LanguageHelper languageHelper = LanguageHelper.getLanguageHelper();
        if (!languageHelper.changeAppLanguage(this, language)) { return; }

        // Cleared before the asset reload starts, and set again once the rebuild in onResponse is
        // done.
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

    /**
     * currentStateId and pageReferenceMatched are only reached through the static accessors below.
     */
    private String currentStateId;
    private boolean pageReferenceMatched;

    public static void setCurrentStateId(LoginActivity activity, String stateId) {
        activity.currentStateId = stateId;
    }

    public static String getCurrentStateId(LoginActivity activity) {
        return activity.currentStateId;
    }

    public static void setPageReferenceMatched(LoginActivity activity, boolean matched) {
        activity.pageReferenceMatched = matched;
    }

    public static boolean isRememberMe(LoginActivity activity) {
        // Reads the live state of the check box, so the answer follows the box as it is now, not a
        // saved copy.
        return activity.rememberCheckBox.isChecked();
    }

    /**
     * Continues the login flow once every login step is done.
     */
    public static void completeLogin(LoginActivity activity) {
        activity.onOperationCompleted();
    }

    /**
     * Continues to the passcode check once first-time provisioning has ended, whether it worked or not.
     */
    public static void handleProvisioningComplete(LoginActivity activity) {
        activity.checkPasscodeAndProceed();
    }

    /**
     * Continues the login flow when the passcode screen returns.
     */
    private void handleFlowResult() {
        checkUserMigration();
    }

    /**
     * The forgot-password link of the popup closes it and opens the forgot-password flow.
     */
    private void onPopupDismissed() {
        openForgotPassword();
    }

    /**
     * Passes no listener, so OK only closes the dialog.
     */
    private void showLanguageDisabledAlert(String message) {
        showBlockingMessage(null, getString(R.string.app_appName_value), message,
                getString(R.string.app_global_ok_text), null, null);
    }

    private String getEnteredUsername() {
        return getLoginIdText();
    }

    private void resetLoginForm() {
        // Both fields must exist. Calling this before buildUserInterface throws
        // NullPointerException.
        usernameField.setText("");
        passwordField.setText("");
    }

    private void refreshLoginScreen() {
        buildUserInterface();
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

    private void onMenuIconClicked(View view) {
        // Builds a menu with one item, aligned to the end edge of the icon. Picking the item opens
        // the user guide video.
        PopupMenu popup = new PopupMenu(LoginActivity.this, view, Gravity.END);

        popup.getMenu().add(1, R.id.menu_learn_more, 0,
                getString(R.string.menu_login_learn_more));

        popup.setOnMenuItemClickListener((MenuItem i) -> openUserGuideVideo(i));
        popup.show();
    }

    public static void handleIntentFromReceiver(LoginActivity activity, Intent intent) {
        activity.handleResultIntent(intent);
    }

    public static void submitLoginStep(LoginActivity activity, String s, String s1, HashMap map, int type) {
        // type is passed on as the delay in milliseconds, so 0 runs on the next turn of the main
        // looper.
        activity.retryRequestDelayed(s, s1, map, type);
    }

    public static void handlePasswordExpired(LoginActivity activity, String s, Map map) {
        activity.handleLoginResponse(s, map);
    }

    public static void handleMfaRequired(LoginActivity activity, Map parameters) {
        activity.startOtpAndRequestData(parameters);
    }

    public static void setLanguageFromKey(LoginActivity activity, String language) {
        activity.changeLanguage(language);
    }
    private Button nextButton;
    private View mainLayout;
    private CheckBox remember;
    private String pendingValue = null;
    private boolean biometricPromptShown = false;

    /**
     * Inflates the login layout and resets the state kept per screen. It wires field listeners,
     * accessibility texts, the language spinner, biometric and forgot links, the terms row, the
     * remembered id, the title bar and the logo. It then reacts to the registration-complete extra
     * and the launch flags. It is also called by changeLanguage, refreshLoginScreen and
     * applyThemeAndBuildUi, and any exception stops the rest of the build silently.
     */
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
            overlayView = mainLayout;
            final TextView companionappDescText = findViewById(R.id.companionapp_desc_text);
            companionappDescText.setVisibility(View.GONE);
            ViewTreeObserver viewTreeObserver = mainLayout.getViewTreeObserver();
            // updateLayoutForKeyboard runs on each layout pass, hiding the logo and the language
            // spinner while the keyboard takes up the screen.
            viewTreeObserver.addOnGlobalLayoutListener(() -> updateLayoutForKeyboard());

            // OK on the keyboard alert stores a preference flag in the background. Nothing happens
            // if preferences have not been loaded yet.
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
            loginButton = nextButton;
            nextButton.setOnClickListener(this);
            // The login button starts disabled and not clickable. The password field's text
            // watcher is given the button further down.
            nextButton.setEnabled(false);
            nextButton.setClickable(false);
            usernameField = view.findViewById(R.id.text_login_username);
            usernameField.setFocusable(true);
            usernameField.setContentDescription(this.getString(R.string.username));

            usernameField.addTextChangedListener(new OnDotAppUtils.CustomTextWatcher(this, usernameField));
            // Asks the keyboard for a no-suggestions, visible-password style input for the id.
            usernameField.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            usernameField.setOnFocusChangeListener((view23, hasFocus) -> showKeyboardAlert(dialogClickListener,view23,hasFocus));
            passwordField = view.findViewById(R.id.text_login_password);
            passwordField.setFocusable(true);
            passwordField.setContentDescription(this.getString(R.string.password_description));
            passwordField.setOnFocusChangeListener((view23, hasFocus) -> showKeyboardWarning(dialogClickListener,view23,hasFocus));
            final TextView showText = view.findViewById(R.id.show_text);
            showText.setOnClickListener(view24 -> togglePasswordVisibility(showText,view24));
            // Companion-app text fills in the parent app name through its format string.
            if (appIsCompanionAppEnabled || getResources().getBoolean(R.bool.app_companionapp_directLogin_enabled)) {
                companionappDescText.setVisibility(View.VISIBLE);
                companionappDescText.setText(String.format(companionappDescText.getText().toString(), getString(R.string.app_parentAppName_value)));
            }
            usernameLayout = view.findViewById(R.id.text_input_username);
            // Screen readers get a fixed label text instead of what was typed, because the
            // delegate overrides the node text.
            usernameLayout.setAccessibilityDelegate(new View.AccessibilityDelegate() {
                @Override
                public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                    try {
                        super.onInitializeAccessibilityNodeInfo(host, info);
                        info.setText(getString(R.string.username_secure_edittext));
                    } catch (NullPointerException ignored) {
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
                    } catch (NullPointerException ignored) {
                    }
                }
            });
            passwordField.setOnLongClickListener(editBoxLongClickListener);
            OnDotAppUtils.CustomTextWatcher customTextWatcher = new OnDotAppUtils.CustomTextWatcher(this, passwordField);
            customTextWatcher.setmLoginButton(nextButton);
            passwordField.addTextChangedListener(customTextWatcher);
            remember = view.findViewById(R.id.remember_me);
            rememberCheckBox = remember;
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
            // The biometric link is shown only for current servers when the built feature is
            // enabled and biometrics are available. Companion apps without direct login then make
            // it invisible, which keeps its space in the layout.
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

            // Forgot-username is only shown and wired when the built feature is enabled. Otherwise
            // it is removed from the layout.
            if (config.isFeatureEnable(StringDecoder.replace("", -67))) {
                forgotUsernameAction.setVisibility(View.VISIBLE);
                forgotUsernameAction.setOnClickListener(this);
                forgotUsernameAction.setContentDescription(getString(R.string.forgot_username_link));

            } else {
                forgotUsernameAction.setVisibility(View.GONE);
            }
            forgotPasswordAction.setOnClickListener(this);

            SpannableString feedbackForgotText;

            // With forgot-username enabled, the link reads as a help label and opens the popup in
            // onClick. Otherwise it reads forgot password and starts that flow directly.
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
            // The link is hidden when forgot-password is turned off, and in companion-app modes.
            if (!getResources().getBoolean(R.bool.app_login_showForgotPassword_enabled) || getResources().getBoolean(R.bool.app_isCompanionApp_enabled) ||getResources().getBoolean(R.bool.app_companionapp_directLogin_enabled) ){
                forgotPasswordAction.setVisibility(View.GONE);
            }
            // Mode 0 is MODE_PRIVATE. preferences is assigned here, before the remembered-id check
            // and loadSavedUsername read it.
            preferences = getSharedPreferences(StringDecoder.replace("", 94), 0);
            containerLayout = view.findViewById(R.id.layoutTncAndPrivacy);
            containerLayout.setVisibility(View.VISIBLE);
            policyLabelView = findViewById(R.id.policy_label_view);
            titleView = findViewById(R.id.policy_label_view_tnc);
            messageView = findViewById(R.id.policy_label_view_pp);
            setUpTermsAndPrivacyLinks();

            // When the remember flag is stored, the saved id is restored. Otherwise remember-me is
            // pre-checked when the biometric option is already on.
            if (preferences.getBoolean(StringDecoder.replace("", -53), false)) {
                loadSavedUsername();
            } else {
                MCSUserModel userModel = MCSUserModel.getSharedInstance(this);
                if (userModel.isFingerprintOptionEnabled()) {
                    remember.setChecked(true);
                }
            }
            // Both listeners are attached after the setChecked calls above, so restoring the state
            // shows no warning.
            remember.setOnTouchListener((View v, MotionEvent event)->onPasswordTouch(v,event));

            remember.setOnCheckedChangeListener((buttonView, isChecked)->onRememberMeChanged(buttonView,isChecked));

            setTitleBar(true, false, true, getResources().getString(R.string.app_global_login_text));

            mTitlebarText.setFocusable(true);
            mTitlebarText.requestFocus();
            // Focus goes to the title and an accessibility event is sent, so screen readers start
            // at the title.
            OnDotAppUtils.sendAccessibilityEvent(mTitlebarText, AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);

            mTitlebarText.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);

            config = SystemConfig.getSharedInstance(getApplicationContext());
            if (config.isFeatureEnable(StringDecoder.replace("", 6)))
            {
                setupMenuIcon();
            }

            String groupId = getApplicationContext().getString(R.string.app_default_group_id);
            String bankLogoImageURL = AssetsSingleton.getSharedInstance().getBrandingUrl(this, this.getString(R.string.app_login_bankLogoImage_value), groupId);
            // Only a non-empty branding URL is loaded. A null bitmap keeps the default logo.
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
                // Registration completed: the biometric authorization is cleared, the flag is set
                // and an extra is removed from the intent. The message is shown with a learn-more
                // button that plays the video when the built feature is on, and with OK only
                // otherwise.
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
                                    } catch (NullPointerException ignored) {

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
                // This launch flag checks remember-me and turns biometric login on for this
                // sign-in.
                if (getIntent().getBooleanExtra(StringDecoder.replace("", 181), false)) {
                    remember.setChecked(true);
                    fingerprintEnabled = true;
                }
            }
            mTitlebarText.requestFocus();
            // Screen-reader traversal visits the menu icon after the title.
            mIconRight.setAccessibilityTraversalAfter(R.id.titlebar_text);
        } catch (Exception ignored) {
        }
    }
    private TextInputLayout usernameInputLayout;
    private TextInputLayout passwordInputLayout;

    public void disableEnableControls(boolean enable) {
        try {
            // Enables or disables every control under the login root. A NullPointerException is
            // ignored.
            OnDotAppUtils.disableEnableControls(enable, (ViewGroup) overlayView);
        } catch (NullPointerException ex) {
            // suppress
        }
    }

    @Override
    public void getClickToCallNumbers() {
        // The request goes out with an empty parameter map.
        HashMap<String, Object> params = new HashMap<>();
        int seed = StringDecoder.substring();
        controller.requestData(StringDecoder.substring(-12,
                seed * 5 % seed == 0 ? "" : StringDecoder.substring(40, "")), params);
    }

    public Object getDisplayFields(String combinedKey) {
        try {
            // Looks up the display fields in the default group through the two-argument overload.
            // It gives null when that lookup throws NullPointerException.
            return getDisplayFields(combinedKey, getApplicationContext().getString(R.string.app_default_group_id));
        } catch (NullPointerException ex) {
            // suppress
        }
        return null;
    }

    public String getValueFromObject(Object value, String key) {
        String returnValue = "";
        if (value instanceof HashMap) {
            // String concatenation turns the map value into text, so a missing key gives the text
            // "null", not null. Input that is not a map gives an empty string.
            returnValue += ((HashMap) value).get(key);
        }
        return returnValue;
    }

    @Override
    public void onBackPressed() {
        try {
            // Sets result 100 (FINISH_LOGIN) and finishes before the default back handling runs.
            setResult(100);
            finish();
            super.onBackPressed();
        } catch (NullPointerException ex) {
            // suppress
        }
    }

    /**
     * After a successful prompt, this shows loading, locks the form and marks the sign-in as
     * biometric. It then fills cachedValues: fields matching the built attribute get the stored
     * biometric token, and when both built keys exist, one is set to the decrypted saved value and
     * another is blanked. Finally it sends the pending username, the remember-me choice and
     * cachedValues in one request.
     */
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
                // put only replaces values of keys already in the map, so the loop over keySet
                // does not throw.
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
        // The remember-me value sent is one of two built strings, picked by the box's current
        // state.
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

    /**
     * Code 106 arms the automatic prompt for the next gain of focus. Code 108 runs the biometric
     * check again. Any other code resets the flags and shows the error dialog; code 105 also marks
     * the attempt as used first.
     */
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

    /**
     * Sends each click to its handler. Forgot-password opens the help popup or the forgot-password
     * flow, depending on the resource flag. The login button validates and sends 50 ms later. The
     * biometric link explains missing biometrics, asks the user to opt in, or prompts at once.
     * Terms, privacy and forgot-username open their screens.
     */
    @Override
    public void onClick(View view) {
        if ((view.getId() == R.id.forgot_password) && (getResources().getBoolean(R.bool.app_login_showForgotUserName_enabled))) {
            setAction(getApplicationContext(),view);
        } else if ((view.getId() == R.id.forgot_password) && (!getResources().getBoolean(R.bool.app_login_showForgotUserName_enabled))) {
            openForgotPassword();
        } else if (view.getId() == R.id.button_login_next) {
            showLoadingDialog(this);
            // Validation is posted rather than run here, so the loading dialog shows first.
            new Handler(Looper.getMainLooper()).postDelayed(() -> dismissLoadingIfNoResponse(),50);
        } else if (view == biometricLoginView) {
            if (!getCardAppBiometricManager().isBiometricAvailable()) {
                showBlockingMessage(null, getString(R.string.app_appName_value), String.format(getString(R.string.app_global_noFingerprintAvailable_text), biometricText.toLowerCase(), biometricText), getString(R.string.app_global_ok_text), null, null);
            } else if (TextUtils.isEmpty(MCSUserModel.getSharedInstance(this).getFingerprintAuthToken())) {
                // Accepting the opt-in checks remember-me and enables biometric login for this
                // sign-in.
                DialogClickListener dialogCallback = new DialogClickListener() {
                    @Override
                    public void onButton1Click() {
                        LoginActivity.getRememberCheckBox(LoginActivity.this).setChecked(true);
                        setFingerprintLoginEnabled(LoginActivity.this, true);
                    }
                };
                showBlockingMessage(dialogCallback, getString(R.string.app_appName_value), String.format(getString(R.string.app_login_useFingerprintConfirmation_text), biometricText), getString(R.string.app_global_ok_text), null, null);
            } else {
                // Clearing biometricAttempted while arming autoLoginPending lets
                // onWindowFocusChanged prompt again once the prompt gives focus back.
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
    /**
     * Checked in the error branch of onData before the stored biometric token is handled.
     */
    private boolean fingerprintLogin = false;
    String responseMessage = null;

    /**
     * Main response handler. A response with the built marker key loses that key, is kept in
     * loginParams, gets a follow-up request and sets autoLoginEnabled. Otherwise the operation id
     * and the nested response code are read. A non-zero code shows the server message, except for
     * one operation. Codes 0 and 4 unlock the form and branch on the operation id to continue
     * login, clear biometric data, run the multi-step helper, store preferences, save biometric
     * tokens or apply language settings.
     */
    @Override
    public void onData(Map<String, Object> data) {
        LoginActivity activity = this;
        int seed = StringDecoder.replace();
        boolean containsKey = data.containsKey(StringDecoder.replace(seed * 2 % seed == 0
                ? "" : StringDecoder.replace("", 122),
                158));
        String keyText = "";
        int requestSeed = 1;
        if (containsKey) {
            int removeSeed = StringDecoder.replace();
            data.remove(StringDecoder.replace(removeSeed * 4 % removeSeed == 0 ? ""
                    : StringDecoder.replace("", 117), -11));
            if (this.controller == null) {
                this.controller = new LoginViewController(this, this);
            }
            // Held here, and handleResultIntent replays it later and then clears it.
            this.loginParams = data;
            BaseViewController controller;
            int requestKeySeed;
            if (Integer.parseInt("") != 0) {
                controller = null;
                requestKeySeed = 1;
            } else {
                controller = this.controller;
                requestKeySeed = StringDecoder.replace();
            }
            if (requestKeySeed * 4 % requestKeySeed != 0) {
                keyText = StringDecoder.replace("", 40);
            }
            controller.requestData(Integer.parseInt("") == 0 ? StringDecoder.replace(keyText, 357) : keyText, null);
            autoLoginEnabled = true;
            return;
        }
        String opId;
        if (Integer.parseInt("") != 0) {
            opId = null;
        } else {
            opId = getOpId(data);
        }
        responseMessage = null;
        int responseSeed = StringDecoder.replace();
        if (data.containsKey(StringDecoder.replace(responseSeed * 3 % responseSeed == 0 ? ""
                : StringDecoder.replace("", 19), 48))) {
            int responseKeySeed = StringDecoder.replace();
            Map responseData = (Map) data.get(StringDecoder.replace(responseKeySeed * 3 % responseKeySeed != 0
                    ? StringDecoder.substring(125, "") : "", 5));
            int statusSeed = StringDecoder.replace();
            int responseCode = Integer.parseInt(responseData.get(StringDecoder.replace(statusSeed * 2 % statusSeed != 0
                    ? StringDecoder.substring(32, "") : "", 133)).toString());
            String emptyKey = "";
            int buttonFlag = 6;
            int seedFactor = 2;
            // A non-zero code on any operation other than the built one clears the password and
            // unlocks the form. Only the messages below are shown, and the method returns without
            // taking the success path.
            if (responseCode != 0) {
                int opSeed = StringDecoder.replace();
                if (!opId.equalsIgnoreCase(StringDecoder.replace(opSeed * 3 % opSeed == 0 ? ""
                        : StringDecoder.substring(85, ""), 6))) {
                    TextView view = passwordField;
                    if (Integer.parseInt("") == 0) {
                        view.setText("");
                    }
                    disableEnableControls(true);
                    int codeSeed = StringDecoder.replace();
                    if (responseData.containsKey(StringDecoder.replace(codeSeed * 3 % codeSeed == 0
                            ? "" : StringDecoder.replace("", 94), 110))) {
                        int codeValueSeed = StringDecoder.replace();
                        int codeCheck = codeValueSeed * 4 % codeValueSeed;
                        String emptyCodeKey = "";
                        if (responseData.get(StringDecoder.replace(codeCheck == 0 ? ""
                                : StringDecoder.replace("", 13), 115)) != null) {
                            int firstValueSeed = StringDecoder.replace();
                            Object firstValue = responseData.get(StringDecoder.replace(firstValueSeed * 2 % firstValueSeed != 0
                                    ? StringDecoder.replace("", 32) : emptyCodeKey, 1107));
                            int firstDivisor;
                            int firstSeed;
                            String firstText;
                            if (Integer.parseInt("") != 0) {
                                firstDivisor = 1;
                                firstSeed = 1;
                                firstText = null;
                            } else {
                                firstText = firstValue.toString();
                                firstSeed = StringDecoder.replace();
                                firstDivisor = firstSeed;
                            }
                            // Labeled block that compares four values. If the first value matches
                            // its code, or any of the next three does, the biometric token
                            // handling runs. If all four miss, the break skips it. For example, a
                            // response where only the third value matches still runs it.
                            checkCodes: {
                                if (!firstText.equalsIgnoreCase(StringDecoder.replace(firstSeed * 2 % firstDivisor != 0
                                        ? StringDecoder.replace("",
                                        64) : "", 343))) {
                                    int secondValueSeed = StringDecoder.replace();
                                    Object secondValue = responseData.get(StringDecoder.replace(secondValueSeed * 3 % secondValueSeed != 0
                                            ? StringDecoder.replace("", 62)
                                            : "", 117));
                                    int secondDivisor;
                                    int secondSeed;
                                    String secondText;
                                    if (Integer.parseInt("") != 0) {
                                        secondDivisor = 1;
                                        secondSeed = 1;
                                        secondText = null;
                                    } else {
                                        secondText = secondValue.toString();
                                        secondSeed = StringDecoder.replace();
                                        secondDivisor = secondSeed;
                                    }
                                    if (!secondText.equalsIgnoreCase(StringDecoder.replace(secondSeed * 4 % secondDivisor == 0
                                            ? ""
                                            : StringDecoder.substring(44,
                                            ""), 6))) {
                                        int thirdValueSeed = StringDecoder.replace();
                                        Object thirdValue = responseData.get(StringDecoder.replace(thirdValueSeed * 2 % thirdValueSeed != 0
                                                ? StringDecoder.replace("",
                                                79) : "", 3));
                                        int thirdDivisor;
                                        int thirdSeed;
                                        String thirdText;
                                        if (Integer.parseInt("") != 0) {
                                            thirdDivisor = 1;
                                            thirdSeed = 1;
                                            thirdText = null;
                                        } else {
                                            thirdText = thirdValue.toString();
                                            thirdSeed = StringDecoder.replace();
                                            thirdDivisor = thirdSeed;
                                        }
                                        if (!thirdText.equalsIgnoreCase(StringDecoder.replace(thirdSeed * 4 % thirdDivisor != 0
                                                ? StringDecoder.replace("",
                                                21) : "", 17))) {
                                            int fourthValueSeed = StringDecoder.replace();
                                            Object fourthValue = responseData.get(StringDecoder.replace(fourthValueSeed * 2 % fourthValueSeed
                                                    != 0
                                                    ? StringDecoder.replace("",
                                                    51) : "", 1375));
                                            int fourthDivisor;
                                            int fourthSeed;
                                            String fourthText;
                                            if (Integer.parseInt("") != 0) {
                                                fourthDivisor = 1;
                                                fourthSeed = 1;
                                                fourthText = null;
                                            } else {
                                                fourthText = fourthValue.toString();
                                                fourthSeed = StringDecoder.replace();
                                                fourthDivisor = fourthSeed;
                                            }
                                            if (!fourthText.equalsIgnoreCase(StringDecoder.replace(fourthSeed * 5 % fourthDivisor != 0
                                                    ? StringDecoder.substring(48,
                                                    "") : "", 5))) {
                                                break checkCodes;
                                            }
                                        }
                                    }
                                }
                                // With fingerprintLogin set, a built status value clears the local
                                // token. Any other status sends the token in a request.
                                if (fingerprintLogin) {
                                    if (this.controller == null) {
                                        this.controller = new LoginViewController(this, this);
                                    }
                                    int unbindSeed = StringDecoder.replace();
                                    String unbindCode = StringDecoder.replace(unbindSeed * 4 % unbindSeed == 0
                                            ? ""
                                            : StringDecoder.replace("",
                                            6), 4);
                                    int statusKeySeed = StringDecoder.replace();
                                    if (unbindCode.equalsIgnoreCase(responseData.get(StringDecoder.replace(statusKeySeed * 5
                                            % statusKeySeed == 0 ? ""
                                            : StringDecoder.substring(123,
                                            ""), 5)).toString())) {
                                        MCSUserModel.getSharedInstance(getApplicationContext())
                                                .setFingerPrintAuthToken(null);
                                    } else {
                                        HashMap<String, Object> params = new HashMap<>();
                                        int tokenKeySeed = StringDecoder.replace();
                                        params.put(StringDecoder.replace(tokenKeySeed * 2 % tokenKeySeed == 0
                                                ? ""
                                                : StringDecoder.substring(112, ""), 4),
                                                MCSUserModel.getSharedInstance(getApplicationContext())
                                                .getFingerprintAuthToken());
                                        int controllerFlag;
                                        BaseViewController controller;
                                        if (Integer.parseInt("") != 0) {
                                            controllerFlag = 9;
                                            controller = null;
                                        } else {
                                            controller = this.controller;
                                            controllerFlag = 8;
                                        }
                                        if (controllerFlag != 0) {
                                            requestSeed = StringDecoder.replace();
                                        }
                                        controller.requestData(StringDecoder.replace(requestSeed * 3 % requestSeed == 0
                                                ? ""
                                                : StringDecoder.substring(23, ""), 50),
                                                params);
                                    }
                                }
                            }
                            // For this operation, even an error response completes the login flow
                            // through onOperationCompleted.
                            int opCheckSeed = StringDecoder.replace();
                            if (opId.equalsIgnoreCase(StringDecoder.replace(opCheckSeed * 5 % opCheckSeed != 0
                                    ? StringDecoder.replace("", 120)
                                    : "",
                                    -46))) {
                                onOperationCompleted();
                                return;
                            }
                            int messageCodeSeed = StringDecoder.replace();
                            Object messageCode = responseData.get(StringDecoder.replace(messageCodeSeed * 5 % messageCodeSeed != 0
                                    ? StringDecoder.replace("", 105)
                                    : emptyKey, 3));
                            // A message code other than the two built ones becomes display text.
                            // Its arguments are filled in when present and the text contains the
                            // built placeholder. It is shown as a dialog when isAlertShow allows,
                            // and as a toast otherwise.
                            if (messageCode != null) {
                                int skipSeed = StringDecoder.replace();
                                String skipKey;
                                if (skipSeed * 4 % skipSeed == 0) {
                                    skipKey = "";
                                } else {
                                    skipKey = StringDecoder.replace("",
                                            102);
                                }
                                if (!(Integer.parseInt("") == 0 ? StringDecoder.replace(skipKey, 59) : skipKey)
                                        .equalsIgnoreCase(messageCode.toString())) {
                                    int otherSkipSeed = StringDecoder.replace();
                                    String otherSkipKey;
                                    if (otherSkipSeed * 2 % otherSkipSeed != 0) {
                                        otherSkipKey = StringDecoder.replace("",
                                                82);
                                    } else {
                                        otherSkipKey = "";
                                    }
                                    if (!(Integer.parseInt("") == 0 ? StringDecoder.replace(otherSkipKey, 1007) : otherSkipKey)
                                            .equalsIgnoreCase(messageCode.toString())) {
                                        AssetsSingleton sharedInstance = AssetsSingleton.getSharedInstance();
                                        String codeText;
                                        Context context;
                                        if (Integer.parseInt("") != 0) {
                                            codeText = null;
                                            context = null;
                                        } else {
                                            context = getApplicationContext();
                                            codeText = messageCode.toString();
                                        }
                                        String message = sharedInstance.getDisaplaybleMessage(context, codeText,
                                                null);
                                        int argsSeed = StringDecoder.replace();
                                        if (responseData.containsKey(StringDecoder.replace(argsSeed * 5 % argsSeed
                                                != 0 ? StringDecoder.replace("", 7)
                                                : "", 295))) {
                                            int placeholderSeed = StringDecoder.replace();
                                            if (message.contains(StringDecoder.replace(placeholderSeed * 2
                                                    % placeholderSeed != 0
                                                    ? StringDecoder.replace("", 86)
                                                    : "", 4))) {
                                                int argsValueSeed = StringDecoder.replace();
                                                message = AssetsSingleton.getDynamicMessageText(message,
                                                        responseData.get(StringDecoder.replace(argsValueSeed * 3 % argsValueSeed
                                                        == 0 ? ""
                                                        : StringDecoder.replace("", 34), 5)));
                                            }
                                        }
                                        int alertSeed = StringDecoder.replace();
                                        if (OnDotAppUtils.isAlertShow(responseData.get(StringDecoder.replace(alertSeed
                                                * 3 % alertSeed != 0
                                                ? StringDecoder.substring(116, "")
                                                : "", 107)).toString())) {
                                            showBlockingMessage(null,
                                                    Integer.parseInt("") != 0 ? null
                                                    : getString(com.beltera.mcs.R.string.app_appName_value),
                                                    message,
                                                    getString(com.beltera.mcs.R.string.app_global_ok_text), null,
                                                    null);
                                            return;
                                        }
                                        showToast(message, false);
                                    }
                                    return;
                                }
                            }
                            return;
                        }
                    }
                    // Without the nested code key, a built error field, when present, is shown as
                    // a toast.
                    int errorKeySeed = StringDecoder.replace();
                    if (isKeyValueExist(responseData,
                            StringDecoder.replace(errorKeySeed * 2 % errorKeySeed != 0
                            ? StringDecoder.replace("", 8) : "", 70))) {
                        int errorValueSeed = StringDecoder.replace();
                        Object errorValue = responseData.get(StringDecoder.replace(errorValueSeed * 3 % errorValueSeed != 0
                                ? StringDecoder.substring(20, "") : "", 123));
                        String errorText;
                        if (Integer.parseInt("") != 0) {
                            activity = null;
                            errorText = null;
                        } else {
                            errorText = errorValue.toString();
                        }
                        activity.showToast(errorText, false);
                    }
                    return;
                }
            }
            // Code 4 takes the same success path as 0, so the branches below run for both.
            if (responseCode == 0 || responseCode == 4) {
                disableEnableControls(true);
                int loginSeed = StringDecoder.replace();
                // Login operation with a saved cookie. A replayed held-back response only sets
                // biometricAvailable and stops. A live response continues with click-to-call and
                // provisioning.
                if (opId.equalsIgnoreCase(StringDecoder.replace(loginSeed * 4 % loginSeed == 0
                        ? ""
                        : StringDecoder.substring(11, ""), 88))
                        && !OndotAuthObject.getOndotCookie(this).equalsIgnoreCase("")) {
                    if (autoLoginEnabled) {
                        autoLoginEnabled = false;
                        biometricAvailable = true;
                        return;
                    }
                    loadClickToCallAndApiKey();
                } else {
                    int unbindOpSeed = StringDecoder.replace();
                    // When this operation succeeds, the stored biometric token and the
                    // per-subscriber entry are cleared.
                    if (opId.equalsIgnoreCase(StringDecoder.replace(unbindOpSeed * 5 % unbindOpSeed != 0
                            ? StringDecoder.replace("", 47)
                            : "", 975))
                            && responseCode == 0) {
                        MCSUserModel sharedInstance = MCSUserModel.getSharedInstance(this);
                        if (Integer.parseInt("") != 0) {
                            activity = null;
                        } else {
                            sharedInstance.setFingerPrintAuthToken(null);
                        }
                        MCSUserModel.getSharedInstance(activity).setFingerPrintForSub(null);
                    } else {
                        int fingerprintOpSeed = StringDecoder.replace();
                        // Successful login response. When biometric login is off, the biometric
                        // check may start. cachedValues is emptied after use, and the multi-step
                        // helper continues through LoginMultiStepCallback.
                        if (opId.equalsIgnoreCase(StringDecoder.replace(fingerprintOpSeed * 5 % fingerprintOpSeed == 0
                                ? ""
                                : StringDecoder.substring(62, ""), 1479))
                                && responseCode == 0) {
                            if (!fingerprintEnabled) {
                                resetFlagsAndCheck();
                            }
                            cachedValues.clear();
                            LoginMultiStepHelper.onLoginAPIResponse(this, data, new LoginMultiStepCallback(this, data));
                        } else {
                            int loginOpSeed = StringDecoder.replace();
                            // Stores remember-me and the encrypted id. When a status code is
                            // present, its message is built; one built status shows a toast,
                            // disables the login button and retries after 800 ms, and any other
                            // status sends a follow-up request. With no code, the follow-up
                            // request is sent directly.
                            if (opId.equalsIgnoreCase(StringDecoder.replace(loginOpSeed * 4 % loginOpSeed != 0
                                    ? StringDecoder.substring(74, "") : "", 645))) {
                                SharedPreferences preferences = this.preferences;
                                int checkboxDivisor;
                                int checkboxSeed;
                                SharedPreferences.Editor editor;
                                if (Integer.parseInt("") != 0) {
                                    checkboxDivisor = 1;
                                    checkboxSeed = 1;
                                    editor = null;
                                } else {
                                    editor = preferences.edit();
                                    checkboxSeed = StringDecoder.replace();
                                    checkboxDivisor = checkboxSeed;
                                }
                                int checkboxFlag = 4;
                                String checkboxKey;
                                if (checkboxSeed * 4 % checkboxDivisor != 0) {
                                    checkboxKey = StringDecoder.substring(117,
                                            "");
                                } else {
                                    checkboxKey = "";
                                }
                                String numberText;
                                if (Integer.parseInt("") != 0) {
                                    numberText = "";
                                } else {
                                    checkboxKey = StringDecoder.replace(checkboxKey, 4);
                                    numberText = "";
                                    checkboxFlag = 3;
                                }
                                boolean checked;
                                if (checkboxFlag != 0) {
                                    checked = rememberCheckBox.isChecked();
                                    numberText = "";
                                } else {
                                    checked = false;
                                }
                                if (Integer.parseInt(numberText) == 0) {
                                    editor.putBoolean(checkboxKey, checked).commit();
                                }
                                String deviceKey = this.cachedDeviceKey;
                                if (deviceKey == null) {
                                    deviceKey = encryptValue(getLoginIdText());
                                }
                                SharedPreferences usernamePreferences = this.preferences;
                                int usernameDivisor;
                                int usernameSeed;
                                SharedPreferences.Editor usernameEditor;
                                if (Integer.parseInt("") != 0) {
                                    usernameDivisor = 1;
                                    usernameSeed = 1;
                                    usernameEditor = null;
                                } else {
                                    usernameEditor = usernamePreferences.edit();
                                    usernameSeed = StringDecoder.replace();
                                    usernameDivisor = usernameSeed;
                                }
                                String usernameKey;
                                if (usernameSeed * 2 % usernameDivisor != 0) {
                                    usernameKey = StringDecoder.replace("",
                                            99);
                                } else {
                                    usernameKey = "";
                                }
                                usernameEditor.putString(Integer.parseInt("") == 0 ? StringDecoder.replace(usernameKey, 21)
                                        : usernameKey, deviceKey).commit();
                                int codeKeySeed = StringDecoder.replace();
                                if (isKeyValueExist(responseData,
                                        StringDecoder.replace(codeKeySeed * 2 % codeKeySeed == 0 ? ""
                                        : StringDecoder.replace("", 68), 5))) {
                                    AssetsSingleton sharedInstance = AssetsSingleton.getSharedInstance();
                                    Context applicationContext = getApplicationContext();
                                    int codeValueSeed = StringDecoder.replace();
                                    String message = sharedInstance.getDisaplaybleMessage(applicationContext,
                                            responseData.get(StringDecoder.replace(codeValueSeed * 2 % codeValueSeed != 0
                                            ? StringDecoder.replace("", 121) : "", 783))
                                            .toString(), null);
                                    int argsKeySeed = StringDecoder.replace();
                                    if (responseData.containsKey(StringDecoder.replace(argsKeySeed * 4 % argsKeySeed == 0
                                            ? ""
                                            : StringDecoder.substring(96, ""), 6))) {
                                        int placeholderSeed = StringDecoder.replace();
                                        if (message.contains(StringDecoder.replace(placeholderSeed * 4
                                                % placeholderSeed != 0 ? StringDecoder.replace("", 19)
                                                : "", -45))) {
                                            int argsValueSeed = StringDecoder.replace();
                                            message = AssetsSingleton.getDynamicMessageText(message,
                                                    responseData.get(StringDecoder.replace(argsValueSeed * 3 % argsValueSeed
                                                    != 0
                                                    ? StringDecoder.substring(116,
                                                    "") : "",
                                                    135)));
                                        }
                                    }
                                    int statusKeySeed = StringDecoder.replace();
                                    String statusKey = statusKeySeed * 5 % statusKeySeed != 0
                                            ? StringDecoder.substring(10, "") : emptyKey;
                                    int languageFactor = 3;
                                    Object statusValue = responseData.get(StringDecoder.replace(statusKey, 3));
                                    int statusDivisor;
                                    int statusCheckSeed;
                                    String statusText;
                                    if (Integer.parseInt("") != 0) {
                                        statusDivisor = 1;
                                        statusCheckSeed = 1;
                                        statusText = null;
                                    } else {
                                        statusText = statusValue.toString();
                                        statusCheckSeed = StringDecoder.replace();
                                        statusDivisor = statusCheckSeed;
                                    }
                                    if (statusText.equalsIgnoreCase(StringDecoder.replace(statusCheckSeed * 4 % statusDivisor == 0
                                            ? ""
                                            : StringDecoder.replace("", 80), 611))) {
                                        showToast(message, true, true);
                                        View view;
                                        if (Integer.parseInt("") != 0) {
                                            buttonFlag = 9;
                                            view = null;
                                        } else {
                                            view = loginButton;
                                        }
                                        Handler handler;
                                        if (buttonFlag != 0) {
                                            view.setEnabled(false);
                                            handler = new Handler(Looper.getMainLooper());
                                        } else {
                                            handler = null;
                                        }
                                        LoginActivity activity1 = this;
                                        handler.postDelayed(() -> activity1.requestDataAndEnableButton(), 800L);
                                    } else {
                                        BaseViewController controller = this.controller;
                                        int languageDivisor;
                                        if (Integer.parseInt("") != 0) {
                                            languageDivisor = 1;
                                            languageFactor = 1;
                                        } else {
                                            requestSeed = StringDecoder.replace();
                                            languageDivisor = requestSeed;
                                        }
                                        controller.requestData(StringDecoder.replace(requestSeed * languageFactor % languageDivisor != 0
                                                ? StringDecoder.substring(2, "")
                                                : "", 255), null);
                                    }
                                } else {
                                    BaseViewController controller = this.controller;
                                    int languageDivisor;
                                    if (Integer.parseInt("") != 0) {
                                        languageDivisor = 1;
                                        seedFactor = 1;
                                    } else {
                                        requestSeed = StringDecoder.replace();
                                        languageDivisor = requestSeed;
                                    }
                                    controller.requestData(StringDecoder.replace(requestSeed * seedFactor % languageDivisor != 0
                                            ? StringDecoder.replace("",
                                            57) : keyText, -27), null);
                                }
                            } else {
                                int companyOpSeed = StringDecoder.replace();
                                // Keeps the last map in the response list, since the loop leaves
                                // the final element; for example, with three entries the third one
                                // is used. It turns the biometric option on, saves the token and
                                // the subscriber value when present, then requests the next data.
                                if (opId.equalsIgnoreCase(StringDecoder.replace(companyOpSeed * 5 % companyOpSeed != 0
                                        ? StringDecoder.substring(109, "")
                                        : "", 4))) {
                                    int paramsSeed = StringDecoder.replace();
                                    Object responseParams = data.get(StringDecoder.replace(paramsSeed * 4 % paramsSeed != 0
                                            ? StringDecoder.replace("",
                                            30) : "", 15));
                                    List list;
                                    if (responseParams instanceof Collection) {
                                        list = new ArrayList<>((Collection) responseParams);
                                    } else {
                                        list = null;
                                    }
                                    // keeps the last entry of the list
                                    HashMap companyHelperResponse;
                                    if (list != null) {
                                        Iterator iterator = list.iterator();
                                        companyHelperResponse = null;
                                        while (iterator.hasNext()) {
                                            companyHelperResponse = (HashMap) iterator.next();
                                        }
                                    } else {
                                        companyHelperResponse = null;
                                    }
                                    MCSUserModel.getSharedInstance(getApplicationContext())
                                            .shouldFingerprintOptionEnabled(true);
                                    if (companyHelperResponse != null) {
                                        int tokenSeed = StringDecoder.replace();
                                        if (companyHelperResponse.get(StringDecoder.replace(tokenSeed * 3 % tokenSeed != 0
                                                ? StringDecoder.substring(23, "")
                                                : "", 4)) != null) {
                                            MCSUserModel sharedInstance = MCSUserModel.getSharedInstance(getApplicationContext());
                                            int tokenValueSeed = StringDecoder.replace();
                                            sharedInstance.setFingerPrintAuthToken(companyHelperResponse.get(StringDecoder.replace(tokenValueSeed
                                                    * 5 % tokenValueSeed == 0 ? ""
                                                    : StringDecoder.replace("",
                                                    98), 1305)).toString());
                                        }
                                        int userSeed = StringDecoder.replace();
                                        if (companyHelperResponse.get(StringDecoder.replace(userSeed * 2 % userSeed == 0
                                                ? ""
                                                : StringDecoder.replace("", 34), -15)) != null) {
                                            MCSUserModel sharedInstance = MCSUserModel.getSharedInstance(getApplicationContext());
                                            int userValueSeed = StringDecoder.replace();
                                            sharedInstance.setFingerPrintForSub(companyHelperResponse.get(StringDecoder.replace(userValueSeed
                                                    * 5 % userValueSeed != 0
                                                    ? StringDecoder.replace("",
                                                    123) : "", 198)).toString());
                                        }
                                    }
                                    BaseViewController controller = this.controller;
                                    int screensDivisor;
                                    if (Integer.parseInt("") != 0) {
                                        screensDivisor = 1;
                                        seedFactor = 1;
                                    } else {
                                        requestSeed = StringDecoder.replace();
                                        screensDivisor = requestSeed;
                                    }
                                    controller.requestData(StringDecoder.replace(requestSeed * seedFactor % screensDivisor == 0
                                            ? "" : StringDecoder.replace("", 118),
                                            40), null);
                                } else {
                                    int completeSeed = StringDecoder.replace();
                                    if (opId.equalsIgnoreCase(StringDecoder.replace(completeSeed * 5 % completeSeed == 0
                                            ? ""
                                            : StringDecoder.replace("",
                                            112), 1))) {
                                        onOperationCompleted();
                                    } else {
                                        int screensOpSeed = StringDecoder.replace();
                                        // For each entry that has the nested map, a non-empty
                                        // screen code is stored in preferences. A language value
                                        // is sent to the server if the user changed the language
                                        // on this screen, and the flag is then cleared. Otherwise
                                        // a successful language switch reloads the assets and asks
                                        // for the change dialog.
                                        if (opId.equalsIgnoreCase(StringDecoder.replace(screensOpSeed * 4 % screensOpSeed
                                                == 0 ? ""
                                                : StringDecoder.substring(116, ""), 255))) {
                                            int resultSeed = StringDecoder.replace();
                                            List list = (List) data.get(StringDecoder.replace(resultSeed * 3
                                                    % resultSeed != 0
                                                    ? StringDecoder.replace("",
                                                    104) : "", 77));
                                            if (list != null && !list.isEmpty()) {
                                                for (Map loginItem : (List<Map>) list) {
                                                    int itemSeed = StringDecoder.replace();
                                                    if (isKeyValueExist(loginItem,
                                                            StringDecoder.replace(itemSeed * 4 % itemSeed
                                                            == 0 ? ""
                                                            : StringDecoder.replace("",
                                                            86), 217))) {
                                                        int itemValueSeed = StringDecoder.replace();
                                                        Map item = (Map) loginItem.get(StringDecoder.replace(itemValueSeed
                                                                * 4 % itemValueSeed == 0 ? ""
                                                                : StringDecoder.substring(16,
                                                                ""), 1323));
                                                        int screenCodeSeed = StringDecoder.replace();
                                                        if (isKeyValueExist(item,
                                                                StringDecoder.replace(screenCodeSeed * 3 % screenCodeSeed
                                                                != 0 ? StringDecoder.replace("", 83)
                                                                : "", 663))) {
                                                            int screenValueSeed = StringDecoder.replace();
                                                            if (!TextUtils.isEmpty(item.get(StringDecoder.replace(screenValueSeed
                                                                    * 3 % screenValueSeed != 0
                                                                    ? StringDecoder.substring(76,
                                                                    "") : "", 6)).toString())) {
                                                                int screenDataSeed = StringDecoder.replace();
                                                                Object screenCode = item.get(StringDecoder.replace(screenDataSeed
                                                                        * 2 % screenDataSeed != 0
                                                                        ? StringDecoder.replace("",
                                                                        34) : "", 6));
                                                                int editorFlag;
                                                                LoginActivity activity1;
                                                                String screenCodeText;
                                                                if (Integer.parseInt("") != 0) {
                                                                    editorFlag = 15;
                                                                    activity1 = null;
                                                                    screenCodeText = null;
                                                                } else {
                                                                    screenCodeText = screenCode.toString();
                                                                    editorFlag = 12;
                                                                    activity1 = activity;
                                                                }
                                                                SharedPreferences.Editor editor;
                                                                int prefKeySeed;
                                                                if (editorFlag != 0) {
                                                                    editor = activity1.preferences.edit();
                                                                    prefKeySeed = StringDecoder.replace();
                                                                } else {
                                                                    prefKeySeed = 1;
                                                                    editor = null;
                                                                }
                                                                String prefKey;
                                                                if (prefKeySeed * 5 % prefKeySeed != 0) {
                                                                    prefKey = StringDecoder.substring(45,
                                                                            "");
                                                                } else {
                                                                    prefKey = "";
                                                                }
                                                                if (Integer.parseInt("") == 0) {
                                                                    prefKey = StringDecoder.replace(prefKey, 1935);
                                                                }
                                                                editor.putString(prefKey, screenCodeText).commit();
                                                            }
                                                        }
                                                        int localeSeed = StringDecoder.replace();
                                                        if (!TextUtils.isEmpty(item.get(StringDecoder.replace(localeSeed
                                                                * 5 % localeSeed != 0
                                                                ? StringDecoder.replace("", 93)
                                                                : "", 84)).toString())) {
                                                            LanguageHelper languageHelper = LanguageHelper.getLanguageHelper();
                                                            if (languageHelper.isLanguageChanged()) {
                                                                languageHelper.setLanguageToAPI(this, true);
                                                                languageHelper.setLanguageChanged(false);
                                                                // continue skips the local language switch for this
                                                                // entry, because the user's choice was sent to the
                                                                // server instead.
                                                                continue;
                                                            }
                                                            int localeValueSeed = StringDecoder.replace();
                                                            if (languageHelper.changeAppLanguage(this,
                                                                    item.get(StringDecoder.replace(localeValueSeed
                                                                    * 4 % localeValueSeed != 0
                                                                    ? StringDecoder.substring(48,
                                                                    "") : "", -64)).toString())) {
                                                                languageHelper.setShowLangaugeChangedDialog(true);
                                                                languageHelper.callGetAssets(this, null);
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
                    }
                }
            }
        }
    }
    TextView labelView;

    /**
     * Creates the controller if needed and resets pendingPassword. For current servers it sends
     * the initial request with the pending username, then posts showLoading, so the dialog appears
     * after this call returns. Lower-version servers send nothing here.
     */
    @Override
    public void requestData() {
        if (this.controller == null) {
            this.controller = new LoginViewController(this, this);
        }
        Handler handler = null;
        pendingPassword = null;
        if (!appForLowerVersionServer) {
            HashMap<String, Object> sendData = new HashMap<>();
            int seed = StringDecoder.substring();
            sendData.put(StringDecoder.substring(4,
                    seed * 4 % seed != 0 ? StringDecoder.replace("", 112) : ""),
                    pendingUsername);
            int step;
            BaseViewController requestController;
            String decodeArg;
            if (Integer.parseInt("") != 0) {
                step = 13;
                requestController = null;
                decodeArg = "";
            } else {
                requestController = this.controller;
                decodeArg = "";
                step = 2;
            }
            int keySeed = 1;
            int keyIndex;
            if (step != 0) {
                keyIndex = 5;
                decodeArg = "";
            } else {
                keyIndex = 1;
            }
            int multiplier;
            int divisor;
            if (Integer.parseInt(decodeArg) != 0) {
                multiplier = 1;
                divisor = 1;
            } else {
                keySeed = StringDecoder.substring();
                multiplier = 3;
                divisor = keySeed;
            }
            String requestKey = StringDecoder.substring(keyIndex,
                    keySeed * multiplier % divisor == 0 ? ""
                    : StringDecoder.substring(6, ""));
            if (Integer.parseInt("") == 0) {
                requestController.requestData(requestKey, sendData);
                handler = new Handler(Looper.getMainLooper());
            }
            LoginActivity activity = this;
            handler.post(() -> activity.showLoading());
        }
    }

    /**
     * Hides the keyboard from the login button's window, then runs sendStaticData and returns its
     * answer: true only when a request went out.
     */
    public boolean sendResponse() {
        int seed = StringDecoder.replace();
        String serviceName;
        if (seed * 5 % seed == 0) {
            serviceName = "";
        } else {
            serviceName = StringDecoder.replace("", 83);
        }
        String checkValue = "";
        int step;
        String emptyValue;
        if (Integer.parseInt("") != 0) {
            step = 5;
            emptyValue = "";
        } else {
            serviceName = StringDecoder.replace(serviceName, 3);
            step = 6;
            emptyValue = "";
        }
        InputMethodManager imm;
        if (step != 0) {
            imm = (InputMethodManager) getSystemService(serviceName);
        } else {
            imm = null;
            checkValue = emptyValue;
        }
        if (Integer.parseInt(checkValue) == 0) {
            imm.hideSoftInputFromWindow(loginButton.getWindowToken(), 0);
        }
        return sendStaticData();
    }

    @Override
    public void onPause() {
        try {
            super.onPause();
            // Records that the screen is paused, after the base class has handled the pause.
            isPaused = true;
        } catch (NullPointerException npe) {
        }
    }

    @Override
    public void onStop() {
        try {
            super.onStop();
            // The loading dialog is dismissed once the screen is no longer visible, so it does not
            // stay up over other screens.
            dismissLoadingDialog();
        } catch (NullPointerException npe) {
        }
    }

    @Override
    public void onReceiveActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result clears the password. Request 101 with result 100 shows the returned message
        // as a toast. Request 1007 goes on through handleFlowResult. Request 102 with result 101
        // shows the returned message in a dialog, and with result 202 clears the pending username
        // and sends the initial request again.
        super.onReceiveActivityResult(requestCode, resultCode, data);
        if (passwordField != null) {
            passwordField.setText("");
        }
        int step = 6;
        int okTextId = 1;
        if (requestCode == 101 && resultCode == 100) {
            if (data != null && data.getExtras() != null) {
                BaseBundle extras = data.getExtras();
                int keyStep;
                int keyIndex;
                if (Integer.parseInt("") != 0) {
                    keyStep = 7;
                    keyIndex = 1;
                } else {
                    keyIndex = 531;
                    keyStep = 10;
                }
                int seed;
                if (keyStep != 0) {
                    seed = StringDecoder.substring();
                } else {
                    seed = 1;
                }
                if (extras.containsKey(StringDecoder.substring(keyIndex,
                        seed * 3 % seed != 0 ? StringDecoder.replace("", 15)
                        : ""))) {
                    BaseBundle messageExtras = data.getExtras();
                    int messageKeyIndex;
                    if (Integer.parseInt("") != 0) {
                        step = 14;
                        messageKeyIndex = 1;
                    } else {
                        messageKeyIndex = 3245;
                    }
                    int messageSeed;
                    if (step != 0) {
                        messageSeed = StringDecoder.substring();
                    } else {
                        messageSeed = 1;
                    }
                    showToast(messageExtras.getString(StringDecoder.substring(messageKeyIndex,
                            messageSeed * 2 % messageSeed == 0 ? ""
                            : StringDecoder.replace("", 102))), true);
                }
            }
        } else if (requestCode == 1007) {
            handleFlowResult();
        } else {
            String message = null;
            if (requestCode == 102 && resultCode == 101) {
                if (data != null && data.getExtras() != null) {
                    BaseBundle extras = data.getExtras();
                    int keyStep;
                    int keyIndex;
                    if (Integer.parseInt("") != 0) {
                        keyStep = 5;
                        keyIndex = 1;
                    } else {
                        keyIndex = 423;
                        keyStep = 6;
                    }
                    int seed;
                    if (keyStep != 0) {
                        seed = StringDecoder.substring();
                    } else {
                        seed = 1;
                    }
                    if (extras.containsKey(StringDecoder.substring(keyIndex,
                            seed * 5 % seed != 0
                            ? StringDecoder.substring(121, "")
                            : ""))) {
                        String decodeArg;
                        String appName;
                        if (Integer.parseInt("") != 0) {
                            decodeArg = "";
                            appName = null;
                        } else {
                            appName = getString(com.beltera.mcs.R.string.app_appName_value);
                            step = 9;
                            decodeArg = "";
                        }
                        BaseBundle messageExtras;
                        int messageKeyBase;
                        if (step != 0) {
                            messageExtras = data.getExtras();
                            messageKeyBase = 271;
                            decodeArg = "";
                        } else {
                            messageKeyBase = 256;
                            messageExtras = null;
                        }
                        int messageSeed;
                        int messageKeyIndex;
                        if (Integer.parseInt(decodeArg) != 0) {
                            messageSeed = 1;
                            messageKeyIndex = 1;
                        } else {
                            // Integer division: 271 / 66 is 4, so the message key index is 4.
                            messageKeyIndex = messageKeyBase / 66;
                            messageSeed = StringDecoder.substring();
                        }
                        String messageKey = StringDecoder.substring(messageKeyIndex,
                                messageSeed * 5 % messageSeed == 0 ? ""
                                : StringDecoder.substring(104, ""));
                        Context context;
                        if (Integer.parseInt("") != 0) {
                            context = null;
                        } else {
                            message = messageExtras.getString(messageKey);
                            okTextId = com.beltera.mcs.R.string.app_global_ok_text;
                            context = this;
                        }
                        showBlockingMessage(null, appName, message, context.getString(okTextId), null, null);
                    }
                }
            } else if (requestCode == 102 && resultCode == 202) {
                pendingUsername = null;
                requestData();
            }
        }
    }

    @Override
    public void onPostResume() {
        try {
            super.onPostResume();
            // The base class is asked to focus the title bar, with 1500 ms as the argument.
            super.requestTitleBarFocus(1500L);
        } catch (NullPointerException npe) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // appStateReceiver and appReceiver are unregistered without a try block. They are only
        // non-null after registerReceivers has created and registered them.
        if (appStateReceiver != null) {
            this.unregisterReceiver(appStateReceiver);
        }
        if (appReceiver != null) {
            this.unregisterReceiver(appReceiver);
        }
        try {
            BroadcastReceiver receiver = messageReceiver;
            if (receiver != null) {
                this.unregisterReceiver(receiver);
            }
        } catch (IllegalArgumentException iae) {
            // Unregistering a receiver that is not registered must not crash the app
        }

        try {
            unregisterReceiver(finishReceiver);
        } catch (IllegalArgumentException iae) {
            // Unregistering a receiver that is not registered must not crash the app
        }

        // The controller is released last, after all receivers are gone, so no broadcast can use
        // it once it is destroyed.
        if (controller != null)
            controller.destroy();
    }

    @Override
    public void onResume() {
        // On each resume, any loading dialog left over is dismissed, the receivers are registered
        // and language availability is checked again.
        super.onResume();
        LoginActivity activity;
        if (Integer.parseInt("") != 0) {
            activity = null;
        } else {
            dismissLoadingDialog();
            activity = this;
        }
        activity.registerReceivers();
        checkLanguageEnabled();
    }

    @Override
    public void onError() {
        // A request failure clears the password, unlocks the form and dismisses loading, so the
        // user can try again.
        super.onError();
        int check = Integer.parseInt("");
        LoginActivity activity = null;
        int step;
        TextView field;
        String text;
        if (check != 0) {
            step = 14;
            field = null;
            text = null;
        } else {
            field = passwordField;
            step = 3;
            text = "";
        }
        if (step != 0) {
            field.setText(text);
            activity = this;
        }
        activity.disableEnableControls(true);
        dismissLoadingDialog();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Runs the pending biometric login once the window has focus
        if (hasFocus && !biometricAttempted && autoLoginPending) {
            checkBiometricLogin();
        }
    }

    /**
     * Checks and sends the login. A missing id or password sets that field's error to its hint,
     * moves focus there, announces it and returns false. verifyPasscode then moves stored keys.
     * Lower-version servers get id, password, remember-me, message and validity directly. Current
     * servers get cachedValues filled by view tag and the pending username, with biometric
     * handling when opted in. Being offline sends a broadcast and returns false.
     */
    public boolean sendStaticData() {
        try {
            // A typed sign-in resets the biometric markers that onOperationCompleted reads later.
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

            // Runs after both fields are checked, so the stored keys are only moved for a complete
            // entry.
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
                    // Biometric hardware is present but nothing is enrolled, so the message
                    // explains this and nothing is sent.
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

    /**
     * Builds and shows the help popup above the anchor. It hides the keyboard, inflates the
     * selector layout and wires the forgot-password link to dismissPopup and the forgot-login-id
     * link to openForgotLoginId. The popup is focusable and touchable outside, with a 1x1
     * transparent bitmap as background. A NullPointerException anywhere leaves no popup shown.
     */
    public void setAction(Context context, View p) {
        try {
            int inputKey = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            InputMethodManager inputMethodManager = (InputMethodManager)context.getSystemService(
                    com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(35,inputKey*4%inputKey==0?"jjussWdo\u007fdbj":StringDecoder.replace("Qkc'ehce,ea}c1vvg5reyii7<~vz2a\0\"1!).&ej\u0088\u00ecm>*9?7",36)));
            inputMethodManager.hideSoftInputFromWindow(p.getWindowToken(), 0);

            int inflaterKey = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(
                            com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(3,inflaterKey*3%inflaterKey==0?"oe|ir|Vcejao{uc":StringDecoder.replace("on=?7<9 p(+%&w-(.-)&%)-4;5646<?1j>1h5l8",9)));

            View customView = inflater.inflate(R.layout.layout_selectors_window,
                    null);

            TextView tv = customView.findViewById(R.id.forgot_password);
            tv.setContentDescription(getString(R.string.forgot_password_link));
            // The forgot-password entry is hidden when the resource flag turns it off. Its
            // listener is set either way.
            if (!getResources().getBoolean(R.bool.app_login_showForgotPassword_enabled) ) {
                tv.setVisibility(View.GONE);
            }
                tv.setOnClickListener(p1 -> dismissPopup(p1));

                TextView forgotUsername = customView.findViewById(R.id.app_login_forgotUsername_text);
                forgotUsername.setOnClickListener(p2-> openForgotLoginId(context,p2));

                popupWindow = new PopupWindow(
                        customView,
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);

            popupWindow.setContentView(customView);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.update();
            popupWindow.setBackgroundDrawable(new BitmapDrawable(getApplicationContext().getResources(), Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
                // measure(0, 0) passes UNSPECIFIED measure specs, so the content reports its
                // natural height before it is shown.
                customView.measure(0, 0);
                // Show the popup above the anchor view
                int xOffset = 0;
                // Negative offsets move the popup up from below the anchor. For example, content
                // measuring 300 px with a 48 px anchor gives yOffset -348, which puts the popup's
                // bottom at the anchor's top.
                int yOffset = -customView.getMeasuredHeight();

                yOffset -= p.getHeight();

                popupWindow.showAsDropDown(p, xOffset, yOffset);
                // Key presses on the content go to handleBackKey, so Back closes the popup first.
                popupWindow.getContentView().setOnKeyListener(
                        (p12, keyCode, event) -> handleBackKey(p12, keyCode, event)
                );
                popupWindow.getContentView().setOnClickListener(
                        p13->dismissPopup2(p13)

                );

        } catch (NullPointerException npe) {

        }
    }
}
