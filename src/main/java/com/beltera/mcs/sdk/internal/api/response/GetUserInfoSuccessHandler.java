package com.beltera.mcs.sdk.internal.api.response;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.Map;

/** Reads a successful getUserInfo answer, and keeps the subscriber's explicit-active flag. */
public final class GetUserInfoSuccessHandler {
    private static volatile Boolean explicitActive;

    private GetUserInfoSuccessHandler() {
    }

    /** The answer's response data as a GetUserInfoResponse (empty when it has none). */
    public static GetUserInfoResponse getUserInfoResponse(Map<String, Object> data) {
        Object responseData = ResponseStatus.create(data).getResponseData();
        if (responseData == null) {
            return new GetUserInfoResponse();
        }
        Gson gson = new Gson();
        try {
            GetUserInfoResponse response = gson.fromJson(gson.toJsonTree(responseData), GetUserInfoResponse.class);
            return response != null ? response : new GetUserInfoResponse();
        } catch (JsonSyntaxException e) {
            return new GetUserInfoResponse();
        }
    }

    /** Whether the subscriber turned the card app on explicitly (from the subscriber list). */
    public static void saveExplicitActive(Boolean active) {
        explicitActive = active;
    }
}
