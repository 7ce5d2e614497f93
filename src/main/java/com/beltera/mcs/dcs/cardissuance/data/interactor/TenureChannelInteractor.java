/*
 * Wraps the two server calls for verification code channels: fetching the channels, and saving the
 * channel the user chose. Each method posts through the shared DcsManager singleton and names the
 * class the answer is parsed into. It then maps the generic listener's two callbacks onto the
 * matching success or failure method of the listener it was given. On success, the Object answer
 * is cast to that class.
 */
package com.beltera.mcs.dcs.cardissuance.data.interactor;

import android.app.Activity;

import com.beltera.mcs.dcs.api.DcsApiResListener;
import com.beltera.mcs.dcs.api.ErrorType;
import com.beltera.mcs.dcs.cardissuance.data.interfaces.TenureChannelInteractorListener;
import com.beltera.mcs.dcs.cardissuance.data.model.TenureChannelResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.UpdateChannelResponse;
import com.beltera.mcs.dcs.cardissuance.manager.DcsManager;

import java.util.Collections;
import java.util.Map;

/**
 * Sends the requests of the verification code channels to the card issuance server; the listener hears the parsed
 * answer or why it failed.
 */
public class TenureChannelInteractor {

    /**
     * The request body is the params String exactly as the caller built it. updateChannel takes a
     * Map instead.
     */
    public void getTenureChannels(Activity activity, String params, TenureChannelInteractorListener listener) {
        DcsManager.getInstance().post(activity, TenureChannelResponse.class, params, new DcsApiResListener.Listener() {
            @Override
            public void onResponse(Object response) {
                // The cast works only if post hands back an instance of the class it was passed.
                // Any other type throws ClassCastException here.
                listener.onFetchChannelSuccess((TenureChannelResponse) response);
            }

            @Override
            public void onErrorResponse(ErrorType errorType, String message) {
                listener.onFetchChannelFailure(errorType, message);
            }
        });
    }

    /**
     * Follows the same path as getTenureChannels, but with Map params and UpdateChannelResponse as
     * the answer type.
     */
    public void updateChannel(Activity activity, Map params, TenureChannelInteractorListener listener) {
        DcsManager.getInstance().post(activity, UpdateChannelResponse.class, params, new DcsApiResListener.Listener() {
            @Override
            public void onResponse(Object response) {
                listener.onChannelUpdateSuccess((UpdateChannelResponse) response);
            }

            @Override
            public void onErrorResponse(ErrorType errorType, String message) {
                listener.onChannelUpdateFailure(errorType, message);
            }
        });
    }
}
