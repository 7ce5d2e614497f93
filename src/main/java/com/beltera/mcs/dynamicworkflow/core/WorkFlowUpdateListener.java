package com.beltera.mcs.dynamicworkflow.core;

import com.beltera.mcs.dynamicworkflow.data.model.McsApiResponse;

import java.util.Map;

/**
 * What a screen or controller running a workflow hears of it. Each listener takes the calls it
 * needs.
 */
public interface WorkFlowUpdateListener {

    default void requestData(String operationId, Map<String, Object> params) {
    }

    default void onResponse(Map<String, Object> response) {
    }

    default void progressedToNextState(String state) {
    }

    default void onOperationComplete(String operationId) {
    }

    default void onError(McsApiResponse<?> response) {
    }

    default void onError(int errorCode, String errorMessage) {
    }
}
