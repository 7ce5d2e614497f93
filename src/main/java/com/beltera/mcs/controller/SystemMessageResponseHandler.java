package com.beltera.mcs.controller;

import android.app.Activity;

import com.beltera.mcs.interfaces.UserInterfaceDelegate;

import java.util.Map;

/**
 * A controller whose answers may carry the server's system messages; those are kept
 * (SystemConfig) before the screen gets the answer.
 */
public abstract class SystemMessageResponseHandler extends BaseViewController {
    /** The system messages of an answer. */
    static final String KEY_SYSTEM_MESSAGES = "systemMessages";

    public SystemMessageResponseHandler(Activity activity, UserInterfaceDelegate userInterfaceDelegate, String intentActionDataReceived) {
        super(activity, userInterfaceDelegate, intentActionDataReceived);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResponse(Map<String, Object> response) {
        Object messages = response == null ? null : response.get(KEY_SYSTEM_MESSAGES);
        if (messages instanceof java.util.List) {
            com.beltera.mcs.utils.SystemConfig.getSharedInstance(activity).setSystemMessages((java.util.List<String>) messages);
        }
        super.onResponse(response);
    }
}
