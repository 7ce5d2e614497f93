/*
 * Maps a sign-in state to the Intent of its screen: the state's page reference is looked up in the
 * workflow page mapping, and that page's view class becomes the target. A null result means no
 * screen could be found, so callers must check for it.
 */
package com.beltera.mcs.login;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.beltera.mcs.dynamicworkflow.core.WorkFlowIntent;
import com.beltera.mcs.dynamicworkflow.core.model.Page;
import com.beltera.mcs.dynamicworkflow.core.model.WorkFlowConfig;
import com.beltera.mcs.dynamicworkflow.data.model.statemachine.State;

import java.util.Map;

/**
 * The screen of a multi-step sign-in state: the page its page reference names in the workflow's
 * page mapping, with the sign-in request so far.
 */
public final class LoginMultiStepNavHelper {

    /**
     * The extra key is the request class's full name; the next screen must read the request back
     * with this same key.
     */
    public static final String EXTRA_LOGIN_REQUEST = LoginMultiStepRequest.class.getName();

    private LoginMultiStepNavHelper() {
    }

    @SuppressWarnings("unchecked")
    public static Intent getNavigationIntent(Context context, State state, LoginMultiStepRequest request) {
        if (state == null || TextUtils.isEmpty(state.getPageReference())) {
            return null;
        }
        // The page mapping is parsed again on every call.
        Map<String, Page> pages = new WorkFlowConfig.Builder(context).parsePageMapping();
        Page page = pages == null ? null : pages.get(state.getPageReference());
        if (page == null || TextUtils.isEmpty(page.getViewClass())) {
            return null;
        }
        Intent intent = WorkFlowIntent.getNextScreenIntent(context, null, state, page.getViewClass());
        if (intent != null && request != null) {
            intent.putExtra(EXTRA_LOGIN_REQUEST, request);
        }
        return intent;
    }
}
