/*
 * Handles the results of a multi-step login for LoginActivity. When the server moves to a new
 * state, it stores the state id on the activity, then hands off to the activity for an expired
 * password or a required second factor. Otherwise it walks the state's parameters, tagging the
 * login views with parameter ids and filling the activity's cachedValues map. If a parameter calls
 * for it, the step is submitted at once with that map; failing that it opens the screen the state
 * leads to, or dismisses the loading dialog on the initial state.
 */
package com.beltera.mcs.views;

import android.content.Intent;

import com.beltera.mcs.dynamicworkflow.data.model.McsResponseStatus;
import com.beltera.mcs.dynamicworkflow.data.model.statemachine.State;
import com.beltera.mcs.dynamicworkflow.data.model.statemachine.StateParameter;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.login.LoginMultiStepHelper;
import com.beltera.mcs.login.LoginMultiStepNavHelper;
import com.beltera.mcs.login.LoginUtils;
import com.beltera.mcs.model.MCSUserModel;

import java.util.Iterator;
import java.util.Map;

class LoginMultiStepCallback implements LoginMultiStepHelper.LoginMultiStepListener {

    /**
     * Handed unchanged to the activity's password-expired and MFA handlers; this class does not
     * read it otherwise.
     */
    final Map map;

    /**
     * Activity whose views, cachedValues map and static helpers every callback works through.
     */
    final LoginActivity loginActivity;

    public LoginMultiStepCallback(LoginActivity loginActivity, Map map) {
        this.loginActivity = loginActivity;
        this.map = map;
    }

    /**
     * The order of checks matters here: an expired password wins over MFA, and both return before
     * any parameter is read, so in those cases neither the views nor cachedValues are touched.
     */
    @Override
    public void onLoginMultiProceedToNext(State state, McsResponseStatus baseResponse) {
        String stateId = null;
        String guard = "";
        if (Integer.parseInt(guard) != 0) {
            stateId = null;
        } else {
            stateId = String.valueOf(state.getStateId());
        }
        // Stored first so the handlers below, and the later submit or navigation, read this
        // state's id through getCurrentStateId.
        LoginActivity.setCurrentStateId(loginActivity, stateId);
        if (LoginUtils.isPasswordExpired(baseResponse)) {
            String expiredStateId = null;
            if (Integer.parseInt(guard) == 0) {
                expiredStateId = String.valueOf(state.getStateId());
            }
            // The expired-password flow gets the state id and the shared map, and nothing further
            // runs in this method.
            LoginActivity.handlePasswordExpired(this.loginActivity, expiredStateId, this.map);
            return;
        }
        if (LoginUtils.isMFAForLoginNeeded(state)) {
            // A state that needs a second factor is handed to the activity with the map, and the
            // parameter loop is skipped.
            LoginActivity.handleMfaRequired(this.loginActivity, this.map);
            return;
        }
        // Set when a parameter requires the step to be submitted right away.
        boolean submitNow = false;
        // Each parameter is tested against a fixed series of keys in order; the first match
        // handles it and continue moves on, so no parameter is handled twice.
        Iterator<StateParameter> iterator = state.getStateParameterList().iterator();
        int step;
        int typeKeyIndex;
        while (true) {
            boolean hasNext = iterator.hasNext();
            step = 9;
            typeKeyIndex = 4;
            int typeCheck = 1;
            if (!hasNext) {
                break;
            }
            Object next = iterator.next();
            String paramGuard;
            StateParameter stateParameter;
            int paramId;
            if (Integer.parseInt("") != 0) {
                paramGuard = "";
                stateParameter = null;
                step = 10;
                paramId = 1;
            } else {
                stateParameter = (StateParameter) next;
                paramId = stateParameter.getStateParamId();
                paramGuard = "";
            }
            String paramIdText;
            if (step != 0) {
                // The numeric id becomes text that serves as both the view tag and the
                // cachedValues key; for example, id 42 becomes the key "42".
                paramIdText = String.valueOf(paramId);
                paramGuard = "";
            } else {
                paramIdText = null;
            }
            int check;
            int divisor;
            int keyIndex;
            if (Integer.parseInt(paramGuard) != 0) {
                check = 1;
                keyIndex = 1;
            } else {
                check = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                keyIndex = 1395;
            }
            if (com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(keyIndex,
                    check * 3 % check == 0 ? "" : StringDecoder.replace("", 94))
                    .equalsIgnoreCase(stateParameter.getStateParamKey())) {
                // Username parameter: the username input is tagged with the parameter id and
                // nothing is cached for it.
                LoginActivity.getUsernameInput(this.loginActivity).setTag(paramIdText);
                continue;
            }
            if (Integer.parseInt("") != 0) {
                keyIndex = 5;
                check = 1;
            } else {
                check = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                keyIndex = 35;
            }
            if (com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(keyIndex,
                    check * 3 % check != 0
                    ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(66, "") : "")
                    .equalsIgnoreCase(stateParameter.getStateParamKey())) {
                // Password parameter: only the password field's tag is set, with no cached value.
                LoginActivity.getPasswordField(this.loginActivity).setTag(paramIdText);
                continue;
            }
            if (Integer.parseInt("") != 0) {
                check = 1;
                divisor = 1;
                keyIndex = 1;
            } else {
                check = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                divisor = check;
                keyIndex = 5;
            }
            if (com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(keyIndex,
                    check * 4 % divisor == 0 ? "" : StringDecoder.replace("", 77))
                    .equalsIgnoreCase(stateParameter.getStateParamKey())) {
                LoginActivity activity = this.loginActivity;
                if (Integer.parseInt("") == 0) {
                    // Keep-signed-in parameter: the checkbox is tagged, and the value sent by the
                    // server is cached as is rather than the checkbox's state.
                    LoginActivity.getKeepSignedInCheckBox(activity).setTag(paramIdText);
                }
                this.loginActivity.cachedValues.put(paramIdText, stateParameter.getValue());
                continue;
            }
            if (Integer.parseInt("") != 0) {
                check = 1;
                divisor = 1;
                keyIndex = 1;
            } else {
                check = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                keyIndex = -5;
                divisor = check;
            }
            if (com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(keyIndex,
                    check * 5 % divisor == 0 ? "" : StringDecoder.replace("", 90))
                    .equalsIgnoreCase(stateParameter.getStateParamKey())) {
                LoginActivity activity = this.loginActivity;
                // Remember-me parameter: unlike the case above, the cached value is the activity's
                // current remember-me setting, not the parameter's own value.
                activity.cachedValues.put(paramIdText, LoginActivity.isRememberMe(activity));
                continue;
            }
            if (Integer.parseInt("") != 0) {
                check = 1;
                keyIndex = 1;
            } else {
                check = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                keyIndex = 2385;
            }
            if (com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(keyIndex,
                    check * 2 % check != 0 ? StringDecoder.replace("", 109) : "")
                    .equalsIgnoreCase(stateParameter.getStateParamKey())) {
                LoginActivity activity = this.loginActivity;
                LoginMultiStepCallback callback;
                if (Integer.parseInt("") != 0) {
                    callback = null;
                } else {
                    // Fingerprint parameter: its id is kept in pendingMessage2, and the
                    // fingerprint token stored in the shared user model is cached under it.
                    activity.pendingMessage2 = paramIdText;
                    callback = this;
                }
                callback.loginActivity.cachedValues.put(paramIdText,
                        MCSUserModel.getSharedInstance(this.loginActivity).getFingerprintAuthToken());
                continue;
            }
            if (Integer.parseInt("") != 0) {
                check = 1;
                divisor = 1;
                keyIndex = 1;
            } else {
                check = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                keyIndex = 34;
                divisor = check;
            }
            // Two more keys are tested here; a parameter matching either one skips this block and
            // falls through to be cached and to trigger an immediate submit.
            if (!com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(keyIndex,
                    check * 4 % divisor != 0
                    ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(110, "") : "")
                    .equalsIgnoreCase(stateParameter.getStateParamKey())) {
                if (Integer.parseInt("") != 0) {
                    check = 1;
                    divisor = 1;
                    keyIndex = 1;
                } else {
                    check = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                    keyIndex = 3363;
                    divisor = check;
                }
                if (!com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(keyIndex,
                        check * 3 % divisor != 0 ? StringDecoder.replace("", 36) : "")
                        .equalsIgnoreCase(stateParameter.getStateParamKey())) {
                    if (Integer.parseInt("") != 0) {
                        divisor = 1;
                        typeKeyIndex = 1;
                    } else {
                        typeCheck = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                        divisor = typeCheck;
                    }
                    // Any remaining parameter is cached only when its type matches one type, and
                    // is skipped otherwise.
                    if (com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(typeKeyIndex,
                            typeCheck * 3 % divisor == 0 ? ""
                            : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(109, ""))
                            .equalsIgnoreCase(stateParameter.getParamType())) {
                        this.loginActivity.cachedValues.put(paramIdText, stateParameter.getValue());
                    }
                    continue;
                }
            }
            (Integer.parseInt("") != 0 ? null : this.loginActivity.cachedValues).put(paramIdText, stateParameter.getValue());
            // Reached only for the two keys above; the value was cached just before, and this flag
            // makes the method submit instead of navigating.
            submitNow = true;
        }
        // Submit path: sends the current state id, the pending username and the cachedValues map
        // as filled above, with 0 as the last argument, then returns.
        if (submitNow) {
            LoginActivity activity = this.loginActivity;
            String currentStateId;
            if (Integer.parseInt("") != 0) {
                currentStateId = null;
                step = 10;
            } else {
                currentStateId = LoginActivity.getCurrentStateId(this.loginActivity);
            }
            LoginActivity.submitLoginStep(activity, currentStateId,
                    step != 0 ? LoginActivity.getPendingUsername(this.loginActivity) : null,
                    this.loginActivity.cachedValues, 0);
            return;
        }
        // Without a submit, the navigation helper picks the next screen for this state; a null
        // intent means there is no screen to open.
        Intent intent = LoginMultiStepNavHelper.getNavigationIntent(this.loginActivity, state, null);
        if (intent != null) {
            int check;
            int divisor;
            if (Integer.parseInt("") != 0) {
                check = 1;
                divisor = 1;
                typeKeyIndex = 1;
            } else {
                check = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                divisor = check;
            }
            // When the state's page reference matches one value, the activity records the match
            // before the new screen starts.
            if (com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(typeKeyIndex,
                    check * 5 % divisor == 0 ? "" : StringDecoder.replace("", 97))
                    .equalsIgnoreCase(state.getPageReference())) {
                LoginActivity.setPageReferenceMatched(this.loginActivity, true);
            }
            int keyCheck = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            // The new screen receives the current state id and whether biometrics are available as
            // extras.
            intent.putExtra(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(705,
                    keyCheck * 4 % keyCheck == 0 ? "" : StringDecoder.replace("", 66)),
                    LoginActivity.getCurrentStateId(this.loginActivity));
            keyCheck = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            intent.putExtra(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(136,
                    keyCheck * 4 % keyCheck != 0 ? StringDecoder.replace("", 65) : ""),
                    LoginActivity.isBiometricAvailable(this.loginActivity));
            this.loginActivity.startActivity(intent);
            return;
        }
        // With no screen to open, only the initial login state closes the loading dialog; for
        // other states nothing more happens.
        if (LoginUtils.isLoginMultiStepInitialState(state)) {
            this.loginActivity.dismissLoadingDialog();
            return;
        }
    }

    /**
     * Called once all steps are done; the activity finishes the login, and a NullPointerException
     * raised inside is dropped.
     */
    @Override
    public void onLoginMultiStepCompleted() {
        try {
            LoginActivity.completeLogin(this.loginActivity);
        } catch (NullPointerException e) {
            // empty catch block
        }
    }

    @Override
    public void onLoginMultiStepFailed(McsResponseStatus baseResponse) {
    }
}
