/*
 * Loads and updates terms and conditions through TermsAndConditionsInteractor, with this
 * controller as the listener, and reports the results to TermsAndConditionsViewListener. The
 * fetched terms arrive Base64 encoded and are decoded to UTF-8 text before they reach the view.
 * The success callbacks forward to the view when ResponseStatusHandler reports success, and
 * otherwise toast the server's user message. The failure callbacks pass the error to
 * handleDcsError.
 */
package com.beltera.mcs.dcs.cardissuance.controller;

import android.app.Activity;
import android.util.Base64;

import com.beltera.mcs.dcs.api.ErrorHandler;
import com.beltera.mcs.dcs.api.ErrorType;
import com.beltera.mcs.dcs.api.ResponseStatusHandler;
import com.beltera.mcs.dcs.cardissuance.data.interactor.TermsAndConditionsInteractor;
import com.beltera.mcs.dcs.cardissuance.data.interfaces.TermsAndConditionsInteractorListener;
import com.beltera.mcs.dcs.cardissuance.data.model.BaseDcsResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.TermsResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.TermsUpdateResponse;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.TermsAndConditionsViewListener;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.logger.MCSLogger;

import java.nio.charset.StandardCharsets;

public class TermsAndConditionsViewController extends JourneyBaseController implements TermsAndConditionsInteractorListener {

    private TermsAndConditionsViewListener viewListener;
    private TermsAndConditionsInteractor interactor;

    public TermsAndConditionsViewController(Activity activity, TermsAndConditionsViewListener viewListener) {
        super(activity);
        this.viewListener = viewListener;
        interactor = new TermsAndConditionsInteractor();
    }

    /**
     * Only ArrayIndexOutOfBoundsException is caught here; any other runtime exception reaches the
     * caller.
     */
    public void fetchTermsAndConditions(int termsId) {
        try {
            interactor.fetchTermsAndConditions(activity, termsId, this);
        } catch (ArrayIndexOutOfBoundsException ignoredException) {

        }
    }

    /**
     * Sends the update for the given terms id and, like the fetch, swallows only
     * ArrayIndexOutOfBoundsException.
     */
    public void updateTermsAndConditions(int termsId) {
        try {
            interactor.updateTermsAndConditions(activity, termsId, this);
        } catch (ArrayIndexOutOfBoundsException ignoredException) {

        }
    }

    /**
     * Neither branch dismisses the loading view; termsFailure does.
     */
    @Override
    public void termsSuccess(TermsUpdateResponse response) {
        if (ResponseStatusHandler.isSuccess(response)) {
            viewListener.onTermsUpdateSuccess();
        } else {
            showResponseError(response);
        }
    }

    /**
     * Dismisses the loading view before handing the error to the view.
     */
    @Override
    public void termsFailure(ErrorType errorType, String message) {
        if (Integer.parseInt("") == 0) {
            viewListener.dismissLoadingView();
        }
        viewListener.handleDcsError(activity, errorType, message, false);
    }

    /**
     * Dismisses the loading view first, then requires a success status and non-null content on the
     * first entry. Base64 that cannot be decoded is logged at debug level and the view receives no
     * callback.
     */
    @Override
    public void fetchTermsSuccess(TermsResponse response) {
        viewListener.dismissLoadingView();
        if (ResponseStatusHandler.isSuccess(response) && response.getResponseDataList() != null
                && !response.getResponseDataList().isEmpty() && response.getResponseDataList().get(0).getContent() != null) {
            String base64Content = response.getResponseDataList().get(0).getContent();
            try {
                String encodedCompanyInfo;
                byte[] content = Base64.decode(base64Content, Base64.DEFAULT);
                if (Integer.parseInt("") != 0) {
                    encodedCompanyInfo = null;
                } else {
                    encodedCompanyInfo = new String(content, StandardCharsets.UTF_8);
                }
                viewListener.onFetchTermsSuccess(encodedCompanyInfo);
            } catch (Exception e) {
                MCSLogger mcsLogger = new MCSLogger();
                int tag;
                int tagFactor;
                if (Integer.parseInt("") != 0) {
                    tag = 1;
                    tagFactor = 1;
                } else {
                    tag = StringDecoder.replace();
                    tagFactor = 3;
                }
                mcsLogger.debug(StringDecoder.replace(tag * tagFactor % tag == 0 ? "" : StringDecoder.replace("", 50), 513), e.getMessage());
            }
        } else {
            showResponseError(response);
        }
    }

    /**
     * Exceptions other than ArrayIndexOutOfBoundsException thrown by the error handling propagate
     * out of this callback.
     */
    @Override
    public void fetchTermsFailure(ErrorType errorType, String message) {
        try {
            viewListener.handleDcsError(activity, errorType, message, false);
        } catch (ArrayIndexOutOfBoundsException ignoredException) {

        }
    }

    /**
     * A null user message means no toast is shown.
     */
    private void showResponseError(BaseDcsResponse response) {
        String responseMessage = ErrorHandler.getUserMessage(response);
        if (responseMessage != null) {
            viewListener.showToastMessage(responseMessage);
        }
    }
}
