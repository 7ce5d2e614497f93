/*
 * Sends the requests of the electronic signature step. fetchSignatureData and
 * fetchTermsAndConditions each post a one-entry map through DcsManager. sendSignature does not use
 * DcsManager. It builds a multipart POST itself, from the stored server address plus the caller's
 * path, and hands it to the shared Volley handler. All three methods pass either the cast response
 * or the error to a matching pair of listener methods, without checking the status.
 */
package com.beltera.mcs.dcs.cardissuance.data.interactor;

import android.app.Activity;

import com.android.volley.Request;
import com.beltera.mcs.dcs.api.DcsApiResListener;
import com.beltera.mcs.dcs.api.ErrorType;
import com.beltera.mcs.dcs.api.volley.DcsMultipartRequest;
import com.beltera.mcs.dcs.api.volley.DcsVolleyRequestHandlerModel;
import com.beltera.mcs.dcs.cardissuance.data.interfaces.SignatureInteractorListener;
import com.beltera.mcs.dcs.cardissuance.data.model.BaseDcsResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.SignatureResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.TermsResponse;
import com.beltera.mcs.dcs.cardissuance.data.storage.DcsPreference;
import com.beltera.mcs.dcs.cardissuance.manager.DcsManager;
import com.beltera.mcs.http.OndotVolleyHttpHandler;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Sends the requests of the electronic signature step to the card issuance server: the agreements
 * to sign, the signature (its image as a multipart upload) and the terms.
 */
public class SignatureInteractor {

    /**
     * The id goes as the body {"signatureId": signatureId}; the int is autoboxed to Integer for
     * the map.
     */
    public void fetchSignatureData(Activity activity, int signatureId, SignatureInteractorListener listener) {
        DcsManager.getInstance().post(activity, SignatureResponse.class,
                Collections.singletonMap("signatureId", signatureId), new DcsApiResListener.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        listener.fetchDataSuccess((SignatureResponse) response);
                    }

                    @Override
                    public void onErrorResponse(ErrorType errorType, String message) {
                        listener.fetchDataFailure(errorType, message);
                    }
                });
    }

    /**
     * Uploads the signature of the agreements the path's query names, with the signer's name and
     * email.
     */
    public void sendSignature(Activity activity, String pathWithParams, String signature, String signatureEmail,
                              List<Map<String, DcsMultipartRequest.DataPart>> dataParts,
                              SignatureInteractorListener listener) {
        // The signature and email travel as query parameters, not as multipart parts. The uploaded
        // data comes only from dataParts.
        Map<String, String> queryParams = new HashMap<>();
        queryParams.put("signature", signature);
        queryParams.put("signatureEmail", signatureEmail);
        // A null path becomes an empty string, so the request goes to the bare stored address. In
        // Java, concatenating null would add the text "null" to the URL instead.
        String url = DcsPreference.getDcsUrl(activity) + (pathWithParams != null ? pathWithParams : "");
        OndotVolleyHttpHandler.getSharedInstance().dcsMultipartRequestHandler(activity, BaseDcsResponse.class,
                dataParts, new HashMap<>(), queryParams,
                new DcsVolleyRequestHandlerModel(Request.Method.POST, url, new DcsApiResListener.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        // The answer is cast to BaseDcsResponse, the same class that was passed to
                        // the multipart handler.
                        listener.sendSignatureSuccess((BaseDcsResponse) response);
                    }

                    @Override
                    public void onErrorResponse(ErrorType errorType, String message) {
                        listener.sendSignatureFailure(errorType, message);
                    }
                }));
    }

    /**
     * This follows fetchSignatureData's pattern, with the body {"termsId": termsId} and the answer
     * read as TermsResponse.
     */
    public void fetchTermsAndConditions(Activity activity, int termsId, SignatureInteractorListener listener) {
        DcsManager.getInstance().post(activity, TermsResponse.class,
                Collections.singletonMap("termsId", termsId), new DcsApiResListener.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        listener.fetchTermsSuccess((TermsResponse) response);
                    }

                    @Override
                    public void onErrorResponse(ErrorType errorType, String message) {
                        listener.fetchTermsFailure(errorType, message);
                    }
                });
    }
}
