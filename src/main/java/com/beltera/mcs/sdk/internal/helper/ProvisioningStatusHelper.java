package com.beltera.mcs.sdk.internal.helper;

import android.content.Context;

import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.api.MCSApiHandler;
import com.beltera.mcs.interfaces.MCSApiResponseListener;
import com.beltera.mcs.sdk.CardAppError;

import java.util.Map;

/**
 * The first sign-in of a user: the card server sets up (provisions) the user's cards, and the
 * card app asks how that went before it shows them. Either answer lets the sign-in go on; a
 * failed request is told apart.
 */
public final class ProvisioningStatusHelper {
    private static ProvisioningStatusHelper instance;

    private final MCSApiHandler apiHandler;

    public interface ProvisioningStatusCallback {
        /** The server answered: the cards are set up, or setting them up failed. */
        void onProvisioningCompletedOrFailed();

        /** The request itself failed. */
        void onProvisioningAPIFailed(CardAppError cardAppError);
    }

    private ProvisioningStatusHelper(MCSApiHandler apiHandler) {
        this.apiHandler = apiHandler;
    }

    public static synchronized ProvisioningStatusHelper getInstance(MCSApiHandler apiHandler) {
        if (instance == null || instance.apiHandler != apiHandler) {
            instance = new ProvisioningStatusHelper(apiHandler);
        }
        return instance;
    }

    public void getFirstTimeProvisionStatus(final ProvisioningStatusCallback callback) {
        Context context = MCSApplicationInstance.getInstance();
        apiHandler.getProvisioningStatus(null, context, new MCSApiResponseListener() {
            @Override
            public void onResponse(Map<String, Object> response) {
                callback.onProvisioningCompletedOrFailed();
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                callback.onProvisioningAPIFailed(CardAppError.create(CardAppError.ERROR_NETWORK, errorMessage));
            }

            @Override
            public void onOperationComplete(String operation) {
            }
        }, null);
    }
}
