/*
 * Turns the raw map of a multi-step sign-in reply into a state-machine State and reports the
 * outcome through LoginMultiStepListener. It also flattens a state's parameters into the field map
 * for the next request. onLoginAPIResponse makes one listener call per reply: failure for a
 * missing or non-zero status, completion for a missing or finished state, and otherwise the next
 * step with its state and status. The class holds no state and has only a private constructor.
 */
package com.beltera.mcs.login;

import android.content.Context;

import com.beltera.mcs.R;
import com.beltera.mcs.assets.AssetsInstanceImpl;
import com.beltera.mcs.assets.AssetsSingleton;
import com.beltera.mcs.dynamicworkflow.core.WorkFlowResponseHandler;
import com.beltera.mcs.dynamicworkflow.data.model.McsApiResponse;
import com.beltera.mcs.dynamicworkflow.data.model.McsResponseStatus;
import com.beltera.mcs.dynamicworkflow.data.model.statemachine.State;
import com.beltera.mcs.dynamicworkflow.data.model.statemachine.StateMachineResponseData;
import com.beltera.mcs.dynamicworkflow.data.model.statemachine.StateParameter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the answer of a multi-step sign-in request as a state of the server's state machine and
 * tells the screen what comes next: another step, the end of the sign-in, or a failure.
 */
public final class LoginMultiStepHelper {

    public interface LoginMultiStepListener {
        void onLoginMultiProceedToNext(State state, McsResponseStatus baseResponse);

        void onLoginMultiStepCompleted();

        void onLoginMultiStepFailed(McsResponseStatus baseResponse);
    }

    private LoginMultiStepHelper() {
    }

    @SuppressWarnings("unchecked")
    public static void onLoginAPIResponse(Context context, Map response, LoginMultiStepListener listener) {
        WorkFlowResponseHandler handler = new WorkFlowResponseHandler(
                new AssetsInstanceImpl(context, AssetsSingleton.getSharedInstance()), null);
        McsApiResponse<?> apiResponse = handler.parseApiResponse(response, McsApiResponse.class,
                StateMachineResponseData.class);
        // Any non-zero response code is a failure: code 0 continues, while 1 or -1 stops here.
        // When nothing could be parsed at all, the listener gets null as the status.
        if (apiResponse == null || apiResponse.getResponseStatus() == null
                || apiResponse.getResponseStatus().getResponseCode() != 0) {
            listener.onLoginMultiStepFailed(apiResponse == null ? null : apiResponse.getResponseStatus());
            return;
        }
        // The cast is unchecked; the list is assumed to hold the StateMachineResponseData items
        // named in the parse call above.
        State state = handler.convertToStateModel((List<StateMachineResponseData>) apiResponse.getResponseDataList(),
                "", context.getString(R.string.app_default_group_id));
        // A null state is read as a finished sign-in, not as a failure.
        if (state == null || state.isOperationCompleted()) {
            listener.onLoginMultiStepCompleted();
        } else {
            listener.onLoginMultiProceedToNext(state, apiResponse.getResponseStatus());
        }
    }

    /**
     * The values of the state's fields by parameter id, as the next sign-in request sends them.
     */
    public static Map<String, Object> getLoginMultiStepFieldData(Context context, State state, LoginMultiStepRequest request) {
        Map<String, Object> fields = new HashMap<>();
        if (state != null && state.getStateParameterList() != null) {
            for (StateParameter parameter : state.getStateParameterList()) {
                // Keys are the parameter ids as text, so id 12 becomes "12". A repeated id keeps
                // the last parameter's value, and a null state or null list gives an empty map.
                fields.put(String.valueOf(parameter.getStateParamId()), parameter.getValue());
            }
        }
        return fields;
    }
}
