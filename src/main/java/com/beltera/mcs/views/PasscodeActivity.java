/*
 * Runs a passcode screen in one of two modes, chosen by an intent extra. In set mode (1) the user
 * types a passcode twice, and the confirmed hash is saved through a content provider. In verify
 * mode (0) each entry is checked against the stored hash, and the failure count is saved until a
 * configured limit ends in logout or a landing-page restart. buildUserInterface loads the stored
 * hash and attempt count, lays out the views per mode and may start biometric authentication;
 * setPasscode handles both keyboard Done/Go and button clicks. The biometric flags let onResume,
 * onWindowFocusChanged and the biometric callbacks agree on when a prompt may be started again.
 */
package com.beltera.mcs.views;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Rect;
import android.net.Uri;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.beltera.mcs.R;
import com.beltera.mcs.controller.AccountsViewController;
import com.beltera.mcs.database.PasscodeProvider;
import com.beltera.mcs.views.creditwellness.program.StringDecoder;
import com.beltera.mcs.http.OndotAuthObject;
import com.beltera.mcs.interfaces.DialogClickListener;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.OnDotCryptoUtils;
import com.beltera.mcs.views.usermigration.UserMigrationSetup;
import com.beltera.mcs.widgets.CustomEditText;

import java.util.HashMap;
import java.util.Map;

import com.beltera.cardappbiometric.ActivityCallback;

/**
 * Receives clicks for the set, action, disable and help views, and biometric outcomes through
 * ActivityCallback; it reports back to its caller only through setResult before finish.
 */
public class PasscodeActivity extends BaseActivity implements View.OnClickListener, ActivityCallback {

    /**
     * True from the moment authenticate is called until a terminal callback or onDestroy resets
     * it; while true, onResume will not start another prompt.
     */
    private boolean biometricInProgress = false;
    /**
     * Set by resetBiometricFlags so the onResume that follows a closed prompt does not open it
     * again; onResume clears it after skipping once.
     */
    private boolean skipBiometricOnResume = false;
    /**
     * Set only by error code 105; once true, onWindowFocusChanged stops restarting the prompt.
     */
    private boolean biometricCanceled;
    /**
     * True after a prompt is started or on error code 106; together with a focus gain it lets
     * onWindowFocusChanged call startBiometricAuth again.
     */
    private boolean biometricPending;

    private TextView passcodeTitle;
    private CustomEditText passcodeInput;

    private TextInputLayout inputLayout;

    private TextView hintText, hintAboveText;

    private TextView skipStepText;

    private Button setButton;
    private TextView disableButton;

    // 1 sets a new passcode, 0 verifies the stored one
    private int mode;
    /**
     * Shared state for setPasscode: null means the next entry is treated as a first entry and
     * hashed; non-null means the next entry is compared against it (stored hash in verify mode,
     * first-entry hash in set mode).
     */
    private String passcodeHash;
    private boolean launchedFromSettings;
    /**
     * Loaded from the provider at startup so the count carries across launches; verify attempts
     * increment it and write it back.
     */
    private int failedAttempts = 0;

    /**
     * Opened in buildUserInterface; flags are written on verify entry and removed on success,
     * cancel and destroy, each with commit so the write finishes before the next step.
     */
    SharedPreferences preferences;

    @SuppressLint("RestrictedApi")
    @Override
    public void buildUserInterface() {
        LayoutInflater mInflater = (LayoutInflater) getSystemService(StringDecoder.substring(-7, ""));
        View contentView = mInflater.inflate(R.layout.layout_passcode, null, false);
        setMainContent(contentView);
        biometricInProgress = false;
        skipBiometricOnResume = false;

       preferences = getSharedPreferences(StringDecoder.substring(6, ""), 0);
       Intent intent = getIntent();
        // A missing extra yields 0, so the screen defaults to verify mode.
        mode = intent.getIntExtra(StringDecoder.substring(22, ""), 0);
       if(getIntent().getExtras().containsKey(StringDecoder.substring(-27, ""))){
           // Stays false unless the extra is present and true.
           launchedFromSettings = getIntent().getBooleanExtra(StringDecoder.substring(140, ""), false);
       }
        passcodeInput = ((CustomEditText) contentView.findViewById(R.id.edittext_passcode));
        TextView showText = (TextView) contentView.findViewById(R.id.show_text);
        // The lambda hands the show/hide label itself to togglePasswordVisibility so it can flip
        // that label's text.
        showText.setOnClickListener(view -> togglePasswordVisibility(showText, view));
        inputLayout = ((TextInputLayout) findViewById(R.id.text_input1));
        inputLayout.setHint(resources.getString(R.string.app_passcode_passcodeTitle_text));
        passcodeInput.setOnEditorActionListener(editorActionListener);
        passcodeInput.addTextChangedListener(new OnDotAppUtils.CustomTextWatcher(this,passcodeInput));
        passcodeTitle = ((TextView) contentView.findViewById(R.id.passcode_title));
        hintText = (TextView) findViewById(R.id.text_hint);
        TextView help = hintText;
        int minPasscodeLength = getResources().getInteger(R.integer.app_passcode_minPasscodeLength_value);
        // The minimum length is formatted as text, e.g. a configured minimum of 4 fills the
        // message placeholder with "4"; the same message is shown above and below the field
        // depending on the state.
        String helpText = String.format(getResources().getString(R.string.app_passcode_passcodeMinLengthError_text), minPasscodeLength + "");
        help.setText(helpText);

        hintAboveText = (TextView) findViewById(R.id.text_hint_above);
        TextView helpAbove = hintAboveText;
        String helpTextAbove = String.format(getResources().getString(R.string.app_passcode_passcodeMinLengthError_text), minPasscodeLength + "");
        helpAbove.setText(helpTextAbove);

        skipStepText = (TextView) contentView.findViewById(R.id.text_skip_this_step);
        setButton = (Button) findViewById(R.id.set_button);
        disableButton = (TextView) findViewById(R.id.disable_button);
        setButton.setOnClickListener(this);
        mActionButton.setOnClickListener(this);
        disableButton.setOnClickListener(this);
        // Both reads use getPasscodeQueryCursor and keep the last row's value, so the screen
        // starts with whatever the provider currently holds.
        failedAttempts = getStoredFailedAttempts();
        passcodeHash = getStoredPasscode();
        skipStepText.setContentDescription(new StringBuilder().append(getString(R.string.skip_this_step_link)));

        // Set mode with a passcode already stored: the user may type a new one or use the disable
        // button to turn the passcode off.
        if (mode == 1) {
            if (null != passcodeHash) {
                Window window = getWindow();
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
                // Clearing the loaded hash makes setPasscode treat the next entry as a first
                // entry; without this, the new passcode would be compared against the old hash as
                // if it were a confirmation.
                passcodeHash = null;
                boolean isEnabled = false;
                setTitleBar(true, isEnabled, false, getString(R.string.app_passcode_passcodeTitle_text));
                passcodeTitle.setText(R.string.app_passcode_passcodeAlreadySet_text);
                inputLayout.setHint(getString(R.string.app_passcode_enterNewPasscode_text));
                setButton.setVisibility(View.GONE);
                mActionButton.setVisibility(View.VISIBLE);
                disableButton.setVisibility(View.VISIBLE);
                hintAboveText.setVisibility(View.VISIBLE);
                mTitlebarText.requestFocus();
                OnDotAppUtils.sendAccessibilityEvent(mTitlebarText, AccessibilityEvent.TYPE_VIEW_FOCUSED);
            } else {
                // First-time setup reached from settings offers a skip link; its listener records
                // a row before cancelling, so skipping is remembered.
                if(launchedFromSettings){
                    setTitleBar(true, false, false, getString(R.string.app_passcode_passcodeTitle_text));
                    skipStepText.setVisibility(View.VISIBLE);
                    skipStepText.setOnClickListener(cancelClickListener);
                    setButton.setVisibility(View.VISIBLE);
                    hintText.setVisibility(View.VISIBLE);
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

                } else {
                    setTitleBar(true, false, false, getString(R.string.app_passcode_passcodeTitle_text));
                    passcodeTitle.setText(R.string.app_passcode_setAPasscode_text);
                    setButton.setVisibility(View.VISIBLE);
                    hintText.setVisibility(View.VISIBLE);
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    mTitlebarText.requestFocus();
                    OnDotAppUtils.sendAccessibilityEvent(mTitlebarText, AccessibilityEvent.TYPE_VIEW_FOCUSED);
                }
            }
        } else if (mode == 0) {
            // Verify mode opens the keyboard at once and hides every set-mode control; the help
            // link routes to doLogout through onClick.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            preferences.edit().putBoolean(StringDecoder.substring(115, ""), true).commit();
            passcodeTitle.setVisibility(View.VISIBLE);
            passcodeTitle.setText(getString(R.string.app_passcode_enterPasscode_text));
            findViewById(R.id.help_passcode_text).setVisibility(View.VISIBLE);
            findViewById(R.id.help_passcode_text).setOnClickListener(this);
            setTitleBar(true, false, false, getString(R.string.app_passcode_passcodeTitle_text));
            skipStepText.setVisibility(View.GONE);
            disableButton.setVisibility(View.GONE);
            mActionButton.setVisibility(View.VISIBLE);
            setButton.setVisibility(View.GONE);
            hintText.setVisibility(View.GONE);
            hintAboveText.setVisibility(View.GONE);
            inputLayout.setHint(getString(R.string.app_passcode_enterPasscode_text));
        }
            final View activityRootView = findViewById(R.id.root);
            // Runs on every layout pass, for example when the keyboard resizes the window, and
            // scrolls the root back to the top.
            activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(() -> keepViewAtTop(activityRootView));
            // startBiometricAuth returns at once unless appForLowerVersionServer is set and the
            // mode is verify, so calling it for every mode here is harmless.
            startBiometricAuth();
            mTitlebarText.requestFocus();
            OnDotAppUtils.sendAccessibilityEvent(mTitlebarText, AccessibilityEvent.TYPE_VIEW_FOCUSED);
    }

    /**
     * Done and Go both submit the entry; any exception from setPasscode is logged and the action
     * still counts as handled, while other actions return false and are left to the default
     * handling.
     */
    private boolean handleEditorAction(TextView textView, int actionId, KeyEvent event) {
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_DONE ||
                actionId == EditorInfo.IME_ACTION_GO) {
            try {
                setPasscode();
            } catch (Exception e) {
                logger.error(StringDecoder.decode("", 4), e.getMessage(), e);
            }
            handled = true;
        }
        return handled;
    }

    /**
     * Called after every terminal biometric outcome; setting skipBiometricOnResume keeps the
     * resume that follows the closed prompt from reopening it.
     */
    private void resetBiometricFlags() {
        biometricPending = false;
        skipBiometricOnResume = true;
        biometricInProgress = false;
    }

    /**
     * Starts a prompt only in verify mode, only when the stored flag is 1 and a biometric method
     * is available; the flags are set before authenticate so callbacks and lifecycle hooks see the
     * prompt as active.
     */
    private void startBiometricAuth() {
        if (!appForLowerVersionServer) {
            return;
        }
        if (mode != 0) {
            return;
        }

        Cursor cur = getPasscodeQueryCursor();
        // Stays -1 when there is no cursor or no rows, which fails the check below and skips the
        // prompt; with several rows the last one wins.
        int fingerprintEnabled = -1;
        if (cur != null) {
            while (cur.moveToNext()) {
                fingerprintEnabled = cur.getInt(cur.getColumnIndex(StringDecoder.decode("", 1221)));
            }
        }
        if (cur != null) {
            cur.close();
        }

        if (fingerprintEnabled == 1
                && getCardAppBiometricManager().isBiometricAvailable()) {
            biometricInProgress = true;
            skipBiometricOnResume = false;
            biometricCanceled = false;
            biometricPending = true;
            getCardAppBiometricManager().authenticate(this);
        }
    }

    /**
     * Resets the view's scroll to the origin so the layout stays top-aligned after the keyboard
     * changes the visible frame.
     */
    private static void keepViewAtTop(View view) {
        Rect r = new Rect();
        view.getWindowVisibleDisplayFrame(r);
        view.scrollTo(0, 0);
    }

    /**
     * Created when the field is initialised, before buildUserInterface attaches it to the input.
     */
    TextView.OnEditorActionListener editorActionListener =
            (textView, i, keyEvent) -> handleEditorAction(textView, i, keyEvent);

    /**
     * From settings, inserts a row for the current subscriber that sets one column to a fixed
     * value and nulls another, then cancels; the insert comes first because cancelPasscode
     * finishes the activity.
     */
    private void onCancelClick(View view) {
        if(launchedFromSettings){
            ContentValues values = new ContentValues();
            values.put(StringDecoder.substring(-9, ""), MCSUserModel.getSharedInstance(this).getUniqueSubscriberCredentials());
            values.put(StringDecoder.substring(1419, ""), StringDecoder.substring(112, ""));
            values.putNull(StringDecoder.substring(1813, ""));
            savePasscodeData(values);
        }
        cancelPasscode();
    }

    View.OnClickListener cancelClickListener = view -> onCancelClick(view);

    /**
     * Builds the row URI by appending the subscriber credentials to the provider's base URI, then
     * updates with no selection, so which row changes is decided by the URI alone; null values do
     * nothing.
     */
    private void updatePasscodeData(ContentValues values) {
        if (null == values) {
            return;
        }
        ContentResolver cr = getContentResolver();
        StringBuilder uri = new StringBuilder();
        uri.append(PasscodeProvider.CONTENT_URI);
        uri.append(MCSUserModel.getSharedInstance(PasscodeActivity.this).getUniqueSubscriberCredentials());
        cr.update(Uri.parse(uri.toString()), values, null, null);
    }

    /**
     * Uses the same per-subscriber URI as updatePasscodeData but inserts, and is used where a full
     * row including the credentials column is written.
     */
    private void savePasscodeData(ContentValues values) {
        if (null == values) {
            return;
        }
        ContentResolver cr = getContentResolver();
        StringBuilder uri = new StringBuilder();
        uri.append(PasscodeProvider.CONTENT_URI);
        uri.append(MCSUserModel.getSharedInstance(PasscodeActivity.this).getUniqueSubscriberCredentials());
        cr.insert(Uri.parse(uri.toString()), values);
    }

    /**
     * The label's current text decides the direction: when it reads "show" (ignoring case),
     * masking is removed and the label switches to "hide"; otherwise masking is restored. The
     * caret is put back at the end after each switch.
     */
    private void togglePasswordVisibility(TextView v, View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(StringDecoder.decode("", 3));
        imm.hideSoftInputFromWindow(passcodeInput.getWindowToken(), 0);
        if (v.getText().toString().equalsIgnoreCase(getString(R.string.show))) {
            v.setText(R.string.hide);
            v.setContentDescription(getString(R.string.hide_button));
            passcodeInput.setTransformationMethod(null);
            passcodeInput.setSelection(passcodeInput.getText().length());
        } else {
            v.setText(R.string.show);
            v.setContentDescription(getString(R.string.show_button));
            passcodeInput.setTransformationMethod(new PasswordTransformationMethod());
            passcodeInput.setSelection(passcodeInput.getText().length());
        }
    }

    /**
     * Returns 0 when there is no cursor or no rows; with several rows the last row's value is
     * returned.
     */
    public int getStoredFailedAttempts() {
        Cursor cur = getPasscodeQueryCursor();
        int failedAttempt = 0;
        if(cur!=null) {
            while (cur.moveToNext()) {
                failedAttempt = cur.getInt(cur.getColumnIndex(StringDecoder.decode("", 165)));
            }
        }
        if(cur != null)cur.close();
        return failedAttempt;
    }

    /**
     * A null result means no passcode row exists; buildUserInterface stores it in passcodeHash, so
     * the next entry is treated as a first entry.
     */
    private String getStoredPasscode() {
        String storedPasscode = null;
        Cursor cur = getPasscodeQueryCursor();
        if(cur!=null) {
            while (cur.moveToNext()) {
                storedPasscode = cur.getString(cur.getColumnIndex(StringDecoder.decode("", 39)));
            }
        }
        if(cur != null)cur.close();
        return storedPasscode;
    }

    @SuppressLint("RestrictedApi")
    public void setPasscode() {
        OnDotAppUtils.setErrorStyleForInput(this, passcodeInput, false);
        // Set mode requires the minimum length, e.g. with a minimum of 4, "123" is rejected and
        // "1234" passes; verify mode only rejects an empty entry. A rejected entry returns before
        // the field is cleared, so the text stays for editing.
        if (mode == 1) {
            if (passcodeInput.getText().toString().length()
                    < getResources().getInteger(R.integer.app_passcode_minPasscodeLength_value)) {
                OnDotAppUtils.setErrorStyleForInput(this, passcodeInput, true);
                return;
            }
        } else {
            if (passcodeInput.getText().toString().length() <= 0) {
                OnDotAppUtils.setErrorStyleForInput(this, passcodeInput, true);
                return;
            }else{
                InputMethodManager imm = (InputMethodManager) getSystemService(StringDecoder.decode("", 212));
                imm.hideSoftInputFromWindow(passcodeInput.getWindowToken(), 0);
            }
        }
        // First entry of a pair: the typed text is hashed and kept in passcodeHash, and the screen
        // switches to the confirm state; the plain text is not kept.
        if (null == passcodeHash) {
            String passcode = passcodeInput.getText().toString();
            String passKey = OnDotCryptoUtils.encryptHmacSha1(passcode, true,this);
            passcodeHash = passKey;
            passcodeTitle.setText(getResources().getString(R.string.app_passcode_confirmPasscode_text));
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            hintAboveText.setVisibility(View.GONE);
            hintText.setVisibility(View.VISIBLE);
            mActionButton.setVisibility(View.GONE);
            setButton.setVisibility(View.VISIBLE);
            skipStepText.setVisibility(View.GONE);
            disableButton.setVisibility(View.GONE);
            mTitlebarText.requestFocus();
            OnDotAppUtils.sendAccessibilityEvent(mTitlebarText, AccessibilityEvent.TYPE_VIEW_FOCUSED);
        } else {
            String passcodeTry = passcodeInput.getText().toString();
            if (mode == 1) {
                // The confirmation matches the first entry: the controller is told about the
                // change, the hash is saved with a zero attempt count, the pair state is cleared,
                // and the user is either offered biometric use or returned with RESULT_OK.
                if (OnDotCryptoUtils.validatePasscode(this, passcodeHash, passcodeTry)) {
                    if (controller == null) {
                        controller = new AccountsViewController(this, this);
                    }
                    Map<String, Object> params = new HashMap<String, Object>();
                    params.put(StringDecoder.decode("", 3), true);
                    controller.requestData(StringDecoder.decode("", 611), params);
                    ContentValues values = new ContentValues();
                    values.put(StringDecoder.decode("", 195), MCSUserModel.getSharedInstance(this).getUniqueSubscriberCredentials());
                    values.put(StringDecoder.decode("", 2115), passcodeHash);
                    values.put(StringDecoder.decode("", 285), StringDecoder.decode("", 3));
                    values.put(StringDecoder.decode("", 104), 0);
                    savePasscodeData(values);
                    passcodeHash = null;
                    launchedFromSettings = false;
                        // The biometric dialog finishes the activity itself through
                        // setFingerPrintPreference, so only the else branch finishes here.
                        if(getCardAppBiometricManager().isBiometricAvailable() && appForLowerVersionServer) {
                            showFingerPrintUseDialog();
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra(StringDecoder.decode("", 2457), true);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                } else {
                    // Mismatch clears the pair, so the next entry starts over as a new first entry
                    // rather than being compared again.
                    passcodeTitle.setText(getResources().getString(R.string.app_passcode_passcodeMismatch_text));
                    mActionButton.setVisibility(View.GONE);
                    setButton.setVisibility(View.VISIBLE);
                    passcodeHash = null;
                }
            } else {
                // The attempt is counted and saved before comparing, so the stored count already
                // includes this try when the result is known.
                failedAttempts++;
                ContentValues values = new ContentValues();
                values.put(StringDecoder.decode("", 5),failedAttempts);
                updatePasscodeData(values);
                // On a match, a preference flag is removed, a broadcast is sent only to this
                // package and guarded by a package-based permission, and the counter is saved as 0
                // again.
                if (OnDotCryptoUtils.validatePasscode(this, passcodeHash, passcodeTry)) {
                    if (preferences != null) {
                        preferences.edit().remove(StringDecoder.decode("", 21)).commit();
                    }
                    Intent loginIntent = new Intent(StringDecoder.decode("", 3));
                    loginIntent.setPackage(getApplicationContext().getPackageName());
                    sendBroadcast(loginIntent,getPackageName() + StringDecoder.decode("", 176));
                    failedAttempts = 0;
                    values.put(StringDecoder.decode("", 148),failedAttempts);
                    updatePasscodeData(values);
                    Intent intent;
                    setResult(RESULT_OK);
                    intent = new Intent();
                    intent.putExtra(StringDecoder.decode("", 6), true);
                    setResult(RESULT_OK, intent);
                    finish();
                }else if (failedAttempts >= getResources().getInteger(R.integer.app_passcode_maxPasscodeRetry_value) ) {
                    if (appIsCompanionAppEnabled) {
                        values.clear();
                        values.put(StringDecoder.decode("", 124),failedAttempts);
                        values.putNull(StringDecoder.decode("", 7));
                        values.putNull(StringDecoder.decode("", 245));

                        updatePasscodeData(values);
                        Intent intent = OnDotAppUtils.getLandingPageIntent(PasscodeActivity.this);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra(StringDecoder.decode("", 115), 1);
                        startActivity(intent);
                        setResult(Activity.RESULT_CANCELED);
                        finish();
                    }else {
                        StringBuilder wrongPasscodeMessage = new StringBuilder(getString(R.string.app_passcode_wrongPasscodeDesc_text));
                        if (BaseActivity.appIsCompanionAppEnabled) {
                            wrongPasscodeMessage = new StringBuilder(String.format(getString(R.string.app_companionapp_welcomeTitle_appInstalled_text), getString(R.string.app_appName_value), getString(R.string.app_global_fiName_value), getString(R.string.app_appName_value)));
                        }
                        doLogout(getString(R.string.app_passcode_passcodeTitle_text), wrongPasscodeMessage.toString());
                    }
                }else {
                    // Below the limit: the error title is shown and the keyboard is reopened on
                    // the field for another try.
                    passcodeTitle.setVisibility(View.VISIBLE);
                    passcodeTitle.setText(getResources().getString(R.string.app_passcode_invalidPasscode_text));
                    passcodeInput.requestFocus();
                    ((InputMethodManager) getSystemService(StringDecoder.decode("", 51))).showSoftInput(passcodeInput, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        }
        // Reached by every path that passes the length checks, so a submitted entry never stays in
        // the field.
        passcodeInput.setText("");
        mTitlebarText.requestFocus();
        OnDotAppUtils.sendAccessibilityEvent(mTitlebarText, AccessibilityEvent.TYPE_VIEW_FOCUSED);
    }

    /**
     * Verify mode resets the counter, nulls two columns and restarts the task at the landing page,
     * storing a companion-dependent flag in both the intent and preferences. Set mode navigates
     * only when the companion app is on and the screen came from settings. Both paths remove a
     * preference key and finish with RESULT_CANCELED.
     */
    public void cancelPasscode() {
        if (mode == 0) {
            failedAttempts = 0;
            ContentValues values = new ContentValues();
            values.put(StringDecoder.decode("", 5),failedAttempts);
            values.putNull(StringDecoder.decode("", 4));
            values.putNull(StringDecoder.decode("", 407));

            updatePasscodeData(values);
            Intent intent = OnDotAppUtils.getLandingPageIntent(PasscodeActivity.this);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(StringDecoder.decode("", 114), 1);
            if (appIsCompanionAppEnabled) {
                intent.putExtra(StringDecoder.decode("", 6), true);
                preferences.edit().putBoolean(StringDecoder.decode("", 915), true).commit();
            }else {
                intent.putExtra(StringDecoder.decode("", 1023), false);
                preferences.edit().putBoolean(StringDecoder.decode("", 29), false).commit();
            }
            startActivity(intent);
        }else{
            if (appIsCompanionAppEnabled && launchedFromSettings ) {
                // This local SharedPreferences hides the field only inside this block; the removal
                // after the branches still uses the activity's field.
                SharedPreferences preferences = getSharedPreferences(StringDecoder.decode("", 47), 0);
                // The migration flag is stored per user: the key is a fixed prefix followed by the
                // subscriber credentials, and it defaults to false.
                boolean isUserMigrated = preferences.getBoolean(StringDecoder.decode("", -65) + MCSUserModel.getSharedInstance(PasscodeActivity.this).getUniqueSubscriberCredentials(), false);
                if(isUserMigrationEnabled() && !isUserMigrated){
                    startActivity(new Intent(PasscodeActivity.this, UserMigrationSetup.class));
                } else {
                    Intent intent = OnDotAppUtils.getLandingPageIntent(PasscodeActivity.this);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }
        }
        if (null != preferences) {
            preferences.edit().remove(StringDecoder.decode("", 2915)).commit();
        }
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Set mode from settings saves a row with a zero attempt count and a fixed value before
     * leaving normally; verify mode cannot be backed out of and logs the user out instead.
     */
    @Override
    public void onBackPressed() {
        if (mode == 1) {
            if(launchedFromSettings){
                failedAttempts = 0;
                ContentValues values = new ContentValues();
                values.put(StringDecoder.decode("", 4), MCSUserModel.getSharedInstance(PasscodeActivity.this).getUniqueSubscriberCredentials());
                values.put(StringDecoder.decode("", 429),failedAttempts);
                values.put(StringDecoder.decode("", 6),StringDecoder.decode("", -110));
                values.putNull(StringDecoder.decode("", 4));
                savePasscodeData(values);
            }
            super.onBackPressed();
        } else {
            StringBuilder wrongPasscodeMessage = new StringBuilder(getString(R.string.app_passcode_wrongPasscodeDesc_text));
            if (BaseActivity.appIsCompanionAppEnabled) {
                wrongPasscodeMessage = new StringBuilder(String.format(getString(R.string.app_companionapp_welcomeTitle_appInstalled_text), getString(R.string.app_appName_value), getString(R.string.app_global_fiName_value), getString(R.string.app_appName_value)));
            }
            doLogout(getString(R.string.app_passcode_passcodeTitle_text), wrongPasscodeMessage.toString());
        }
    }
    /**
     * Code 106 only keeps the prompt pending, so a later focus gain can restart it without
     * resetting the flags. Code 105 also marks the prompt as cancelled and cancels the passcode
     * screen. Every code other than 106 resets the flags and shows an error dialog.
     */
    @Override
    public void onBiometricError(int i, CharSequence charSequence) {
        if(i == 106) {
            biometricPending = true;
        } else {
            if(i == 105) {
                biometricCanceled = true;
                cancelPasscode();
            }
            resetBiometricFlags();
            showBiometricErrorDialog(i);
        }

    }
    /**
     * A biometric success ends the screen with RESULT_OK, just like a correct passcode, but sends
     * no broadcast and does not reset the counter.
     */
    @Override
    public void onBiometricSuccess() {
        resetBiometricFlags();
        Intent intent = new Intent();
        intent.putExtra(StringDecoder.decode("", 73), true);
        setResult(RESULT_OK, intent);
        finish();
    }
    @SuppressLint("RestrictedApi")
    @Override
    public void onClick(View v) {
        // Disable saves a row that nulls one column and zeroes the counter, clears the pair state,
        // shows the set-a-passcode state and tells the controller with a false flag.
        if (v.getId() == R.id.disable_button) {
            Window window = getWindow();
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            failedAttempts = 0;
            ContentValues values = new ContentValues();
            values.put(StringDecoder.substring(8, ""), MCSUserModel.getSharedInstance(this).getUniqueSubscriberCredentials());
            values.put(StringDecoder.substring(6, ""), StringDecoder.substring(125, ""));
            values.putNull(StringDecoder.substring(589, ""));
            values.put(StringDecoder.substring(-29, ""), failedAttempts);
            savePasscodeData(values);
            passcodeHash = null;
            passcodeTitle.setText(R.string.app_passcode_setAPasscode_text);
            inputLayout.setHint(getString(R.string.app_passcode_enterNewPasscode_text));
            passcodeInput.setText("");
            disableButton.setVisibility(View.GONE);
            mActionButton.setVisibility(View.GONE);
            setButton.setVisibility(View.VISIBLE);
            if (controller == null) {
                controller = new AccountsViewController(this, this);
            }
            Map<String, Object> params = new HashMap<String, Object>();
            params.put(StringDecoder.substring(-18, ""), false);
            controller.requestData(StringDecoder.substring(-7, ""), params);
            mTitlebarText.requestFocus();
            OnDotAppUtils.sendAccessibilityEvent(mTitlebarText, AccessibilityEvent.TYPE_VIEW_FOCUSED);
        } else if (v.getId() == R.id.set_button || v.getId() == R.id.action_button) {
            try {
                setPasscode();
            } catch (Exception e) {
            }
        } else if (v.getId() == R.id.help_passcode_text) {
            // The help link leads to the same logout dialog as a locked-out verify attempt.
            StringBuilder wrongPasscodeMessage = new StringBuilder(getString(R.string.app_passcode_wrongPasscodeDesc_text));
            if (BaseActivity.appIsCompanionAppEnabled) {
                wrongPasscodeMessage = new StringBuilder(String.format(getString(R.string.app_companionapp_welcomeTitle_appInstalled_text), getString(R.string.app_appName_value), getString(R.string.app_global_fiName_value), getString(R.string.app_appName_value)));
            }
            doLogout(getString(R.string.app_passcode_passcodeTitle_text), wrongPasscodeMessage.toString());
        }
        mTitlebarText.requestFocus();
        OnDotAppUtils.sendAccessibilityEvent(mTitlebarText, AccessibilityEvent.TYPE_VIEW_FOCUSED);
    }

    /**
     * Sends the server request only when a cookie is stored, then clears the user model and the
     * non-persistent preferences before the blocking dialog, so the session is already gone when
     * the message appears; OK then runs cancelPasscode.
     */
    public void doLogout(String title, String message) {
        if (controller == null) {
            controller = new AccountsViewController(this, this);
        }
        if(!OndotAuthObject.getOndotCookie(getApplicationContext()).equalsIgnoreCase("")) {
            controller.requestData(StringDecoder.substring(-50, ""), null);
        }
        MCSUserModel user = MCSUserModel.getSharedInstance(PasscodeActivity.this);
        user.resetValues();
        clearOndotNonPerisitentPref();
        showBlockingMessage(new DialogClickListener() {
            @Override
            public void onButton1Click() {
                try{
                    cancelPasscode();
                }catch(Exception e){

                }
            }
        }, title, message, getString(R.string.app_global_ok_text), null, null);
    }

    /**
     * Ignores null data; only the one operation id below triggers the resume-time API calls, with
     * false passed.
     */
    @Override
    public void onData(Map<String, Object> data) {
        if (data == null) {
            return;
        }
        String opId = getOpId(data);
        if (opId.equalsIgnoreCase(StringDecoder.decode("", 115))) {
            callRequiredApisOnAppResumeFromBackground(false);
        }
    }

    public int getMode() {
        return mode;
    }

    /**
     * Clears the field on pause so a typed passcode is not visible when the screen returns.
     */
    @Override
    public void onPause() {
        super.onPause();
        passcodeInput.setText("");
        mTitlebarText.requestFocus();
        OnDotAppUtils.sendAccessibilityEvent(mTitlebarText, AccessibilityEvent.TYPE_VIEW_FOCUSED);
    }

    /**
     * A trace: after a prompt ends, resetBiometricFlags sets the skip flag; the next resume skips
     * startBiometricAuth and clears the flag, so a later resume may prompt again. While
     * biometricInProgress is true, neither step runs.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(!biometricInProgress) {
            if(!skipBiometricOnResume) {
                startBiometricAuth();
            }
            skipBiometricOnResume = false;
        }
        onPostResume();
    }

    /**
     * Stores 1 or 0 in the provider row, then finishes with RESULT_OK; it ends the set-mode flow
     * after a confirmed passcode.
     */
    public void setFingerPrintPreference(boolean enabledFingerPrint) {
        ContentValues values = new ContentValues();
        values.put(StringDecoder.substring(66, ""), enabledFingerPrint?1:0);
        updatePasscodeData(values);
        Intent intent = new Intent();
        intent.putExtra(StringDecoder.substring(891, ""), true);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * The first button enables biometric use and the second declines it; either choice finishes
     * the activity through setFingerPrintPreference.
     */
    public void showFingerPrintUseDialog() {
        DialogClickListener listener = new DialogClickListener() {
            @Override
            public void onButton1Click() {
                try {
                    setFingerPrintPreference(true);
                } catch (Exception e) {
                    //No handling
                }
            }

            @Override
            public void onButton2Click() {
                try {
                    setFingerPrintPreference(false);
                } catch (Exception e) {
                    //No handling
                }
            }
        };
        // biometricText fills both strings, lowercased only in the title.
        String dialogTitle = String.format(getString(R.string.fingerprint_enable_title), biometricText.toLowerCase() );
        String dialogMessage = String.format(getString(R.string.want_to_use_finger_print), biometricText);
        showBlockingMessage(listener, dialogTitle, dialogMessage,
                getString(R.string.app_fingerprint_enable_text),
                getString(R.string.app_global_cancel_text), null);
    }

    /**
     * Shows the passcode container and action button again when a result arrives for this
     * activity.
     */
    @Override
    public void onReceiveActivityResult(int requestCode, int resultCode, Intent data) {
        super.onReceiveActivityResult(requestCode, resultCode, data);
        View contentView = findViewById(R.id.set_passcode_container);
        contentView.setVisibility(View.VISIBLE);
        mActionButton.setVisibility(View.VISIBLE);
        mTitlebarText.requestFocus();
        OnDotAppUtils.sendAccessibilityEvent(mTitlebarText, AccessibilityEvent.TYPE_VIEW_FOCUSED);
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        if(OnDotAppUtils.isAccessibilityOn(getApplicationContext())){
            mTitlebarText.requestFocus();
            OnDotAppUtils.sendAccessibilityEvent(mTitlebarText, AccessibilityEvent.TYPE_VIEW_FOCUSED);
        }
    }

    /**
     * Only creates the controller lazily; no request is sent here.
     */
    @Override
    public void requestData() {
        if (controller == null) {
            controller = new AccountsViewController(this, this);
        }
    }

    /**
     * Restarts the prompt only when focus returns, no cancel was recorded and a prompt is pending,
     * which includes a prompt kept pending by error 106.
     */
    @Override
    public void onWindowFocusChanged(boolean focus) {
      if(focus && !biometricCanceled && biometricPending) {
            startBiometricAuth();
      }
    }

    /**
     * Clears the in-progress flag and removes one preference key; any exception during teardown is
     * caught, and nothing is done with it.
     */
    @Override
    public void onDestroy() {
        try {
            super.onDestroy();
            biometricInProgress = false;
            if (null != preferences) {
                preferences.edit().remove(StringDecoder.substring(121, "")).commit();
            }
        } catch (Exception e) {

        }
    }
}
