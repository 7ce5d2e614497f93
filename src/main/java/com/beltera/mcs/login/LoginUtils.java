package com.beltera.mcs.login;

import android.text.TextUtils;

import com.beltera.mcs.dynamicworkflow.data.model.McsResponseStatus;
import com.beltera.mcs.dynamicworkflow.data.model.statemachine.State;
import com.beltera.mcs.views.creditwellness.program.StringDecoder;

/**
 * Reads a multi-step sign-in answer: an expired password, a step that needs a second factor,
 * the first step of the flow.
 */
public final class LoginUtils {

    private LoginUtils() {
    }

    public static boolean isPasswordExpired(McsResponseStatus status) {
        // The same return code the sign-in screen reads as an expired password.
        return status != null && !TextUtils.isEmpty(status.getMessageCode())
                && status.getMessageCode().equalsIgnoreCase(StringDecoder.substring(120, ""));
    }

    public static boolean isMFAForLoginNeeded(State state) {
        // The one-time passcode step, which the sign-in controller runs as its own flow.
        return state != null && !state.isOperationCompleted() && !TextUtils.isEmpty(state.getPageReference())
                && state.getPageReference().equalsIgnoreCase(StringDecoder.substring(1071, ""));
    }

    public static boolean isLoginMultiStepInitialState(State state) {
        return state != null && state.getStateId() <= 1;
    }
}
