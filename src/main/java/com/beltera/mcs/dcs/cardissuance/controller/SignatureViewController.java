/*
 * Handles the signature step: loading the signature screen's content, uploading the drawn
 * signature, and loading terms text that arrives Base64 encoded. Each request goes through
 * SignatureInteractor with this controller as the listener. Each callback either updates
 * SignatureViewListener or shows the server's user message through showResponseError.
 * fetchSignatureData and sendSignature show the loading view. fetchDataSuccess and
 * fetchTermsSuccess always dismiss it, and sendSignatureSuccess dismisses it only when the status
 * is not a success.
 */
package com.beltera.mcs.dcs.cardissuance.controller;

import android.app.Activity;
import android.util.Base64;

import com.beltera.mcs.dcs.api.ErrorHandler;
import com.beltera.mcs.dcs.api.ErrorType;
import com.beltera.mcs.dcs.api.ResponseStatusHandler;
import com.beltera.mcs.dcs.api.volley.DcsMultipartRequest;
import com.beltera.mcs.dcs.cardissuance.data.interactor.SignatureInteractor;
import com.beltera.mcs.dcs.cardissuance.data.interfaces.SignatureInteractorListener;
import com.beltera.mcs.dcs.cardissuance.data.model.BaseDcsResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.SignatureResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.TermsResponse;
import com.beltera.mcs.dcs.cardissuance.utils.DcsUtil;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.SignatureViewListener;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.logger.MCSLogger;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SignatureViewController extends JourneyBaseController implements
        SignatureInteractorListener {

    private SignatureViewListener viewListener;
    private SignatureInteractor interactor;

    public SignatureViewController(Activity activity, SignatureViewListener viewListener) {
        super(activity);
        this.viewListener = viewListener;
        interactor = new SignatureInteractor();
    }

    /**
     * Shows the loading view first; fetchDataSuccess dismisses it, and fetchDataFailure leaves it
     * to handleDcsError.
     */
    public void fetchSignatureData(int signatureId) {
        if (Integer.parseInt("") == 0) {
            viewListener.showLoadingView(activity);
        }
        interactor.fetchSignatureData(activity, signatureId, this);
    }

    /**
     * Builds the upload path by passing a path string from StringDecoder and the content id list
     * to DcsUtil.getContentIdListQueryString. The image bytes are wrapped in one multipart
     * DataPart, keyed by a part name and built with two further StringDecoder strings. The
     * signature text and email travel alongside as separate arguments.
     */
    public void sendSignature(List<Integer> contentIdList, String signature, String signatureEmail,
                              byte[] bitMapToSend) {
        if (Integer.parseInt("") == 0) {
            viewListener.showLoadingView(activity);
        }
        int requestParamId;
        int requestParamFactor;
        if (Integer.parseInt("") != 0) {
            requestParamId = 1;
            requestParamFactor = 1;
        } else {
            requestParamId = StringDecoder.substring();
            requestParamFactor = 3;
        }
        String requestParam = StringDecoder.substring(39, requestParamId * requestParamFactor % requestParamId == 0 ? "" : StringDecoder.substring(42, ""));
        String pathWithParams = Integer.parseInt("") != 0 ? null : DcsUtil.getContentIdListQueryString(requestParam, contentIdList);
        // The list holds one map per multipart part; this method adds a single map holding a
        // single entry.
        List<Map<String, DcsMultipartRequest.DataPart>> allDataParts = new ArrayList<>();
        Map<String, DcsMultipartRequest.DataPart> valuePart = new HashMap<>();
        int partName1Id = StringDecoder.substring();
        String partName1 = StringDecoder.substring(765, partName1Id * 3 % partName1Id == 0 ? "" : StringDecoder.substring(63, ""));
        int partName2Id = StringDecoder.substring();
        String partName2 = StringDecoder.substring(-106, partName2Id * 2 % partName2Id == 0 ? "" : StringDecoder.replace("", 41));
        int partName3Id = StringDecoder.substring();
        String partName3 = StringDecoder.substring(-4, partName3Id * 5 % partName3Id == 0 ? "" : StringDecoder.substring(10, ""));
        valuePart.put(partName1, new DcsMultipartRequest.DataPart(partName2, bitMapToSend, partName3));
        if (Integer.parseInt("") == 0) {
            allDataParts.add(valuePart);
        }
        // The result arrives in sendSignatureSuccess or sendSignatureFailure through this
        // controller.
        interactor.sendSignature(activity, pathWithParams, signature, signatureEmail, allDataParts, this);
    }

    /**
     * Dismisses the loading view before checking the status, so it goes away even when only a
     * toast follows.
     */
    @Override
    public void fetchDataSuccess(SignatureResponse response) {
        viewListener.dismissLoadingView();
        if (ResponseStatusHandler.isSuccess(response) && response.getResponseDataList() != null &&
                !response.getResponseDataList().isEmpty()) {
            // When the first entry has no items, null is passed to the view instead of a list.
            ArrayList responseItems = (Integer.parseInt("") != 0 ? null : response.getResponseDataList()).get(0).getItems() != null ?
                    (ArrayList) response.getResponseDataList().get(0).getItems() : null;
            String heading, message;
            if (Integer.parseInt("") != 0) {
                heading = null;
                message = "";
            } else {
                heading = response.getResponseDataList().get(0).getTitle();
                message = response.getResponseDataList().get(0).getMessage();
            }
            // The title and message come from the same first entry as the items.
            viewListener.updateSignatureUi(heading, message, responseItems);
        } else {
            showResponseError(response);
        }
    }

    /**
     * Errors thrown by the view's error handling are swallowed so the callback returns normally.
     */
    @Override
    public void fetchDataFailure(ErrorType errorType, String message) {
        try {
            viewListener.handleDcsError(activity, errorType, message, false);
        } catch (RuntimeException ignoredException) {

        }
    }

    /**
     * Leaves the loading view up on success for the listener to handle; on a failed status it is
     * dismissed before the message is shown.
     */
    @Override
    public void sendSignatureSuccess(BaseDcsResponse response) {
        if (ResponseStatusHandler.isSuccess(response)) {
            viewListener.sendSignatureSuccess();
        } else {
            viewListener.dismissLoadingView();
            showResponseError(response);
        }
    }

    @Override
    public void sendSignatureFailure(ErrorType errorType, String message) {
        try {
            viewListener.handleDcsError(activity, errorType, message, false);
        } catch (RuntimeException ignoredException) {

        }
    }

    /**
     * Shows no loading view itself, although fetchTermsSuccess dismisses one.
     */
    public void fetchTermsAndConditions(int termsId) {
        try {
            interactor.fetchTermsAndConditions(activity, termsId, this);
        } catch (RuntimeException ignoredException) {

        }
    }

    /**
     * The first entry's content is Base64 and is decoded to UTF-8 text; for example, "SGk="
     * decodes to the bytes of "Hi". Content that Base64.decode rejects throws inside the try. That
     * exception is only logged at debug level, so the view gets no callback in that case.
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
                // The log tag comes from StringDecoder and the log text is the exception message.
                mcsLogger.debug(StringDecoder.replace(tag * tagFactor % tag == 0 ? "" : StringDecoder.replace("", 1), 175), e.getMessage());
            }
        } else {
            showResponseError(response);
        }
    }

    @Override
    public void fetchTermsFailure(ErrorType errorType, String message) {
        try {
            viewListener.handleDcsError(activity, errorType, message, false);
        } catch (RuntimeException ignoredException) {

        }
    }

    /**
     * Shows the server's user message as a toast. A null message shows nothing and has no fallback
     * text.
     */
    private void showResponseError(BaseDcsResponse response) {
        String responseMessage = ErrorHandler.getUserMessage(response);
        if (responseMessage != null) {
            viewListener.showToastMessage(responseMessage);
        }
    }
}
