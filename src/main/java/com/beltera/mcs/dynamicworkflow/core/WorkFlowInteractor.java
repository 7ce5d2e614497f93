package com.beltera.mcs.dynamicworkflow.core;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;

import com.beltera.mcs.api.WorkFlowApiClientHandler;
import com.beltera.mcs.dynamicworkflow.core.model.WorkFlowConfig;
import com.beltera.mcs.dynamicworkflow.data.AssetsInstance;
import com.beltera.mcs.dynamicworkflow.data.model.McsApiResponse;
import com.beltera.mcs.dynamicworkflow.data.model.statemachine.State;
import com.beltera.mcs.dynamicworkflow.data.model.statemachine.StateMachineRequest;
import com.beltera.mcs.dynamicworkflow.data.model.statemachine.StateMachineResponseData;
import com.beltera.mcs.dynamicworkflow.views.models.StateModel;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

/**
 * Runs one server-driven workflow at a time: sends the current state to the state machine, turns
 * its answer into the next state and routes to the page that shows it. The screens of the
 * workflow reach the running one through {@link #getInstance}.
 */
public class WorkFlowInteractor implements WorkFlowApiClientHandler.ResponseCallback, WorkFlowCompletionListener {

    private static WorkFlowInteractor instance;

    private final Application application;
    private final WorkFlowConfig config;
    private final WorkFlowApiClientHandler apiClientHandler;
    private final WorkFlowResponseHandler responseHandler;
    private final WorkFlowRouter router;
    private WeakReference<FragmentActivity> activityRef;
    private WorkFlowUpdateListener listener;
    private StateModel currentState;
    private boolean requestForResendOTP;

    private WorkFlowInteractor(Application application, FragmentActivity activity, WorkFlowConfig config,
                               WorkFlowApiClientHandler apiClientHandler, AssetsInstance assetsInstance,
                               WorkFlowUpdateListener listener) {
        this.application = application;
        this.config = config;
        this.apiClientHandler = apiClientHandler;
        this.responseHandler = new WorkFlowResponseHandler(assetsInstance, config);
        this.router = new WorkFlowRouter(activity, config, this);
        this.activityRef = new WeakReference<>(activity);
        this.listener = listener;
    }

    /**
     * Starts a workflow from the given screen; it replaces any workflow that runs.
     */
    public static WorkFlowInteractor init(Application application, FragmentActivity activity, WorkFlowConfig config,
                                          WorkFlowApiClientHandler apiClientHandler, AssetsInstance assetsInstance,
                                          WorkFlowUpdateListener listener) {
        instance = new WorkFlowInteractor(application, activity, config, apiClientHandler, assetsInstance, listener);
        return instance;
    }

    /**
     * The running workflow, now reporting to the given screen and listener.
     */
    public static WorkFlowInteractor getInstance(FragmentActivity activity, WorkFlowUpdateListener listener) {
        if (instance != null) {
            instance.activityRef = new WeakReference<>(activity);
            instance.listener = listener;
        }
        return instance;
    }

    public static boolean hasWorkFlowStarted() {
        return instance != null;
    }

    public static void clearInstance() {
        instance = null;
    }

    public static void clearCurrentWorkFlow() {
        if (instance != null) {
            instance.currentState = null;
        }
        clearInstance();
    }

    /**
     * The next request only asks the server to send the one-time password again: its answer keeps
     * the user on the screen that asked.
     */
    public void setIsRequestForResendOTP(boolean requestForResendOTP) {
        this.requestForResendOTP = requestForResendOTP;
    }

    public WorkFlowConfig getConfig() {
        return config;
    }

    /**
     * Sends the state the user filled in (null to start) and goes on to the state the server names.
     */
    public void getNextState(StateModel stateModel) {
        currentState = stateModel;
        Map<String, Object> body = StateMachineRequest.create(stateModel, config.getCardReferenceId(),
                config.getAdditionalParam());
        apiClientHandler.requestNextState(config, body, this);
    }

    /**
     * Takes a state machine answer that came another way (the sign-in answer, say).
     */
    @Override
    @SuppressWarnings("unchecked")
    public void onResponse(Map<String, Object> response) {
        McsApiResponse<?> apiResponse = responseHandler.parseApiResponse(response, McsApiResponse.class,
                StateMachineResponseData.class);
        if (apiResponse == null || apiResponse.getResponseStatus() == null
                || apiResponse.getResponseStatus().getResponseCode() != 0) {
            if (listener != null) {
                listener.onError(apiResponse);
            }
            return;
        }
        List<StateMachineResponseData> dataList = (List<StateMachineResponseData>) apiResponse.getResponseDataList();
        State state = responseHandler.convertToStateModel(dataList, "", config.getGroupId());
        if (state == null) {
            if (listener != null) {
                listener.onError(apiResponse);
            }
            return;
        }
        if (currentState != null && state.getCardReferenceId() == null) {
            state.setCardReferenceId(currentState.getCardReferenceId());
        }
        FragmentActivity activity = activityRef.get();
        boolean routed = !requestForResendOTP && router.route(activity, state, config, null);
        requestForResendOTP = false;
        if (listener != null) {
            listener.onResponse(response);
            if (state.isOperationCompleted()) {
                listener.onOperationComplete(config.getOpId());
            } else if (routed) {
                listener.progressedToNextState(state.getStateName());
            }
        }
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        if (listener != null) {
            listener.onError(errorCode, errorMessage);
        }
    }

    @Override
    public void onWorkFlowCompleted() {
        clearInstance();
    }

    @Override
    public void onWorkFlowCanceled() {
        clearCurrentWorkFlow();
    }
}
