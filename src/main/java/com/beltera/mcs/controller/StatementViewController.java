package com.beltera.mcs.controller;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.beltera.mcs.R;
import com.beltera.mcs.api.MCSApiHandler;
import com.beltera.mcs.api.WorkFlowApiClientHandler;
import com.beltera.mcs.assets.AssetsInstanceImpl;
import com.beltera.mcs.assets.AssetsSingleton;
import com.beltera.mcs.dynamicworkflow.core.WorkFlowInteractor;
import com.beltera.mcs.dynamicworkflow.core.WorkFlowUpdateListener;
import com.beltera.mcs.dynamicworkflow.core.model.WorkFlowConfig;
import com.beltera.mcs.interfaces.UserInterfaceDelegate;
import com.beltera.mcs.sdk.internal.CardAppDeploymentConfigManager;

import java.util.Map;

/**
 * The controller of a card's statements: the list of statements, one statement's document, and
 * the paperless-statement enrolment, which runs as a workflow of the card server.
 */
public class StatementViewController extends SystemMessageResponseHandler implements WorkFlowUpdateListener {
    /** The workflow module and operation of the paperless-statement enrolment. */
    static final String PAPERLESS_MODULE_ID = "statements";
    static final String PAPERLESS_OP_ID = "enrollPaperlessStatement";
    /** The card server operation of the default request: the card's statements. */
    static final String DEFAULT_OPERATION = "getStatementList";
    /** Request type of one statement's document; any other is the default request. */
    public static final String GET_STATEMENT = "getStatement";

    public StatementViewController(Activity activity, UserInterfaceDelegate userInterfaceDelegate, String intentActionDataReceived) {
        super(activity, userInterfaceDelegate, intentActionDataReceived);
    }

    @Override
    public void requestData(String requestType, Map<String, Object> data) {
        controllerState.setCurrentState(ControllerStateConstants.C_STATE_UPDATE_STARTED);
        mcsApiHandler.sendRequest(GET_STATEMENT.equals(requestType) ? GET_STATEMENT : DEFAULT_OPERATION,
                getIntentActionDataReceived(), activity, this, data);
    }

    /** Starts the paperless enrolment workflow for the card; its result page is the caller. */
    public void continueWorkFlow(Activity caller, String cardReferenceId) {
        if (WorkFlowInteractor.hasWorkFlowStarted()) {
            WorkFlowInteractor.clearInstance();
        }
        WorkFlowConfig config = WorkFlowConfig.builder(caller)
                .moduleId(PAPERLESS_MODULE_ID)
                .opId(PAPERLESS_OP_ID)
                .groupId(caller.getString(R.string.app_default_group_id))
                .appToken(CardAppDeploymentConfigManager.getInstance().getCardAppDeploymentConfiguration().getAppToken())
                .fiToken(CardAppDeploymentConfigManager.getInstance().getCardAppDeploymentConfiguration().getFiToken())
                .resultPage(caller.getClass())
                .cardReferenceId(cardReferenceId)
                .build();
        WorkFlowInteractor.init(caller.getApplication(), (FragmentActivity) caller, config,
                new WorkFlowApiClientHandler(caller, MCSApiHandler.getSharedInstance()),
                new AssetsInstanceImpl(caller, AssetsSingleton.getSharedInstance()), this)
                .getNextState(null);
    }
}
