/*
 * Drives a credit-score feature screen. It asks the credit-score API for the user's status and,
 * when a response carries the matching operation identifier, parses it into a typed response.
 * Enrolled users are sent to the credit-score view; others start an enrollment workflow. As the
 * workflow listener, it turns each workflow callback into delegate calls, hiding the blocking
 * loading dialog that was shown when a request or state step began. Most delegate and workflow
 * calls swallow NullPointerException, so a missing delegate or workflow makes them do nothing.
 */
package com.beltera.mcs.views.creditwellness;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.type.TypeFactory;
import com.beltera.mcs.R;
import com.beltera.mcs.api.MCSApiHandler;
import com.beltera.mcs.api.WorkFlowApiClientHandler;
import com.beltera.mcs.assets.AssetsInstanceImpl;
import com.beltera.mcs.assets.AssetsSingleton;
import com.beltera.mcs.controller.BaseViewController;
import com.beltera.mcs.dynamicworkflow.core.WorkFlowInteractor;
import com.beltera.mcs.dynamicworkflow.core.WorkFlowUpdateListener;
import com.beltera.mcs.dynamicworkflow.core.model.WorkFlowConfig;
import com.beltera.mcs.dynamicworkflow.data.model.McsApiResponse;
import com.beltera.mcs.dynamicworkflow.data.model.McsResponseStatus;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.dynamicworkflow.views.models.StateModel;
import com.beltera.mcs.model.creditwellness.CreditScoreStatus;
import com.beltera.mcs.sdk.internal.CardAppDeploymentConfigManager;
import com.beltera.mcs.utils.SystemConfig;
import com.beltera.mcs.views.creditwellness.viewcreditscore.ViewCreditScoreActivity;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public class CreditWellnessViewController extends BaseViewController implements WorkFlowUpdateListener {
    /**
     * Held in its own interface type so credit-specific callbacks such as
     * navigateToViewCreditScore and onData can be called on it.
     */
    private CreditWellnessUserInterfaceDelegate delegate;

    public CreditWellnessViewController(Activity activity, CreditWellnessUserInterfaceDelegate delegate){
        super(activity, delegate,StringDecoder.replace("", 78));
        this.delegate = delegate;
    }

    public static boolean isCreditWellnessFeatureEnabled(Context context) {
        // Any NullPointerException during the config lookup is reported as the feature being
        // disabled rather than propagated.
        try {
            return SystemConfig.getSharedInstance(context)
                .isFeatureEnable(StringDecoder.substring(33, ""));
        } catch(NullPointerException npe) {
            return false;
        }
    }

    /**
     * Does nothing unless a workflow is already running, so no dialog is shown in that case. The
     * activity must be a FragmentActivity, because a failed cast is not caught here.
     */
    public void continueWorkFlow(StateModel stateModel){
        try {
            if(WorkFlowInteractor.hasWorkFlowStarted()){
                (WorkFlowInteractor.getInstance((FragmentActivity) activity, this)).getNextState(stateModel);

                // The dialog is shown only after the next state is requested. It is hidden again
                // by progressedToNextState, onOperationComplete or either onError.
                delegate.showBlockingLoadingDialog();
            }
        } catch(NullPointerException npe) {
        }
    }

    @Override
    public void onOperationComplete(String operationId) {
        try {
            delegate.hideBlockingLoadingDialog();
            delegate.onUpdateComplete(operationId);
        } catch(NullPointerException npe) {
        }
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        try {
            delegate.hideBlockingLoadingDialog();
            delegate.onError();
        } catch(NullPointerException npe) {
        }
    }

    @Override
    public void onError(McsApiResponse<?> errorResponse) {
        try {
            delegate.hideBlockingLoadingDialog();
            delegate.onError();
        } catch(NullPointerException npe) {
        }
    }

    /**
     * Workflow data requests are ignored and nothing is returned to the workflow.
     */
    @Override
    public void requestData(String s, Map<String, Object> map) {
    }

    @Override
    public void progressedToNextState(String nextState) {
        try {
            delegate.hideBlockingLoadingDialog();
        } catch(NullPointerException npe) {
        }
    }

    @Override
    public void onResponse(Map<String, Object> serviceResponse) {
        // Stays null when the map lacks the key. equalsIgnoreCase with a null argument returns
        // false, so credit-score handling is then skipped.
        String operationId = null;

        if (serviceResponse != null){
            if(serviceResponse.containsKey(StringDecoder.replace("",649))){
                operationId = (String) serviceResponse.get(StringDecoder.replace("",2107));
            }

            if(StringDecoder.replace("",671).equalsIgnoreCase(operationId)) {
                handleCreditScoreResponse(serviceResponse);
            }
        }

        // Runs even when serviceResponse is null, so the delegate can receive null. Unlike the
        // other callbacks, this one is not guarded, so a null delegate throws here.
        delegate.hideBlockingLoadingDialog();
        delegate.onData(serviceResponse);
    }

    private void startEnrollmentWorkFlow(){
        // Any running workflow is cleared first, so init builds a fresh one with the config below
        // instead of reusing an old one.
        if(WorkFlowInteractor.hasWorkFlowStarted()){
            WorkFlowInteractor.clearInstance();
        }

        WorkFlowConfig config = WorkFlowConfig.builder(this.activity)
                .moduleId(StringDecoder.replace("",83))
                .opId(StringDecoder.replace("",-75))
                .groupId(this.activity.getString(R.string.app_default_group_id))
                .appToken(CardAppDeploymentConfigManager.getInstance().getCardAppDeploymentConfiguration().getAppToken())
                .fiToken(CardAppDeploymentConfigManager.getInstance().getCardAppDeploymentConfiguration().getFiToken())
                .resultPage(ViewCreditScoreActivity.class)
                .build();

        WorkFlowInteractor workFlowInteractor = WorkFlowInteractor.init(this.activity
                .getApplication(), (FragmentActivity) this.activity,
                config,
                new WorkFlowApiClientHandler(this.activity, MCSApiHandler.getSharedInstance()),
                new AssetsInstanceImpl(this.activity, AssetsSingleton.getSharedInstance()),
                this);

        // A null state asks the new workflow for its first state; later steps come through
        // continueWorkFlow.
        workFlowInteractor.getNextState(null);
    }

    public void invokeCreditScoreApi() {
        String requestId = StringDecoder.replace("",6);
        MCSApiHandler api = this.mcsApiHandler;
        api.getCreditScore(requestId, this.activity, this, null);
        // The dialog is shown after the request is issued. It is hidden later when onResponse or
        // an error callback runs.
        delegate.showBlockingLoadingDialog();
    }

    /**
     * Returns silently when parsing fails, the status is missing or the response code is not zero.
     * If the list holds two statuses, only the one at index 0 decides what happens next.
     */
    private void handleCreditScoreResponse(Map responseData) {
        McsApiResponse<?> creditScoreResponse =
                parseApiResponse(responseData, McsApiResponse.class, CreditScoreStatus.class);

        if(creditScoreResponse == null) {
            return;
        }

        McsResponseStatus responseStatus = creditScoreResponse.getResponseStatus();
        if(responseStatus == null || responseStatus.getResponseCode() != 0) {
            return;
        }

        if(creditScoreResponse.getResponseDataList() != null) {
            List<?> creditStatusList = creditScoreResponse.getResponseDataList();
            if (!creditStatusList.isEmpty()) {
                handleCreditScoreStatus((CreditScoreStatus) creditStatusList.get(0));
            }
        }
    }

    /**
     * A null status throws inside the try and is swallowed, so neither enrollment nor navigation
     * happens.
     */
    private void handleCreditScoreStatus(CreditScoreStatus creditScoreStatus) {
        try {
            if (!creditScoreStatus.isUserEnrolled()) {
                startEnrollmentWorkFlow();
            } else {
                delegate.navigateToViewCreditScore(creditScoreStatus);
            }
        } catch(NullPointerException npe) {
        }
    }

    /**
     * Round-trips the map through JSON so that nested list entries become instances of
     * targetDataClass rather than plain maps. For example, a map with a responseDataList of maps
     * becomes a McsApiResponse whose list holds CreditScoreStatus objects, which makes the cast in
     * handleCreditScoreResponse hold. Null input and any Jackson failure both give null.
     */
    public McsApiResponse<?> parseApiResponse(Map<String, Object> dataObject,
                                              Class<? extends McsApiResponse>
                                                      mcsApiResponseClass,
                                              Class<?> targetDataClass) {
        if(dataObject == null) {
            return null;
        }

        ObjectMapper objectMapper = createObjectMapper();

        // Convert Map data to string first
        String response = null;
        try {
            response = objectMapper.writeValueAsString(dataObject);
        } catch (JsonProcessingException e) {
            return null;
        }

        if(response == null) {
            return null;
        }

        TypeFactory typeFactory = objectMapper.getTypeFactory();
        // Builds the generic type, for example McsApiResponse<CreditScoreStatus>, so Jackson knows
        // the element type of the response list.
        JavaType type =
                typeFactory.constructParametricType(mcsApiResponseClass, targetDataClass);

        try {
            return (McsApiResponse) objectMapper.readValue(response, type);
        } catch (IOException e) {
            return null;
        }
    }

    private ObjectMapper createObjectMapper() {
        try {
            ObjectMapper objectMapper = new ObjectMapper();
            // Extra keys in the map are skipped instead of making the read fail.
            objectMapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);

            return objectMapper;
        } catch(NullPointerException npe) {
            return null;
        }
    }
}
