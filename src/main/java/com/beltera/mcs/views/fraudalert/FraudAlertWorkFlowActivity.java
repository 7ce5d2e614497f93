/*
 * Starts a fraud-alert dynamic workflow as soon as the activity is created and waits for its
 * callbacks. onCreate first hands the launching intent to routeToPushLandingPage, then builds a
 * WorkFlowConfig through a staged builder from intent extras, a string resource and the card app
 * deployment configuration. It initializes WorkFlowInteractor with API and asset handlers, asks it
 * for the next state and shows a loading dialog. The listener callbacks dismiss that dialog;
 * reaching the next state finishes the activity, and errors go to the inherited error handling.
 */
package com.beltera.mcs.views.fraudalert;

import android.content.Intent;
import android.os.Bundle;

import com.beltera.mcs.R;
import com.beltera.mcs.api.MCSApiHandler;
import com.beltera.mcs.api.WorkFlowApiClientHandler;
import com.beltera.mcs.assets.AssetsInstanceImpl;
import com.beltera.mcs.assets.AssetsSingleton;
import com.beltera.mcs.dynamicworkflow.core.WorkFlowInteractor;
import com.beltera.mcs.dynamicworkflow.core.WorkFlowUpdateListener;
import com.beltera.mcs.dynamicworkflow.core.model.WorkFlowConfig;
import com.beltera.mcs.dynamicworkflow.data.model.McsApiResponse;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.sdk.internal.CardAppDeploymentConfigManager;
import com.beltera.mcs.views.BaseActivity;

import java.util.HashMap;
import java.util.Map;

public class FraudAlertWorkFlowActivity extends BaseActivity implements WorkFlowUpdateListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        routeToPushLandingPage(Integer.parseInt("") == 0 ? getIntent() : null);
        startFraudAlertWorkFlow();
    }

    @Override
    public void onResponse(Map<String, Object> result) {
        // The result map is not read; the response only ends the loading state.
        dismissLoadingDialog();
    }

    @Override
    public void progressedToNextState(String id) {
        // Moving to the next state ends this activity; any exception from dismissing or finishing
        // is caught here so it never leaves the callback.
        try {
            dismissLoadingDialog();
            finish();
        } catch (Exception e) {}
    }

    @Override
    public void onError(McsApiResponse<?> mcsApiResponse) {
        // API error responses go to the inherited no-argument onError.
        onError();
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        try {
            // The dialog is dismissed before the base error handling runs.
            dismissLoadingDialog();
            super.onError();
        } catch (Exception e) {}
    }


    private void startFraudAlertWorkFlow() {
        // A workflow that has already started is cleared before a new one is initialized below.
        if (WorkFlowInteractor.hasWorkFlowStarted()) {
            WorkFlowInteractor.clearInstance();
        }

        Map<String, Object> paramsValue = new HashMap<>();
        int paramKeySeed = StringDecoder.replace();
        String paramKey = StringDecoder.replace(paramKeySeed * 3 % paramKeySeed != 0 ? StringDecoder.replace("", 13) : "", -4);
        Intent intent = getIntent();
        int paramValueSeed = StringDecoder.replace();
        // getStringExtra returns null when the extra is absent, so the map then holds null under
        // this key.
        paramsValue.put(paramKey, intent.getStringExtra(StringDecoder.replace(paramValueSeed * 4 % paramValueSeed != 0 ? StringDecoder.replace("", 48) : "", 5)));

        // Each builder stage returns the type of the next one (ModuleId, OpId, GroupId, AppToken,
        // FiToken, ResultPage, Build), so these calls must stay in this order.
        WorkFlowConfig.ModuleId moduleId = Integer.parseInt("") == 0 ? WorkFlowConfig.builder(this) : null;
        int moduleSeed = StringDecoder.replace();
        String moduleValue = StringDecoder.replace(moduleSeed * 4 % moduleSeed != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(99, "") : "", 1815);
        WorkFlowConfig.OpId opId = moduleId.moduleId(moduleValue);
        int opSeed = StringDecoder.replace();
        String opValue = StringDecoder.replace(opSeed * 4 % opSeed == 0 ? "" : StringDecoder.replace("", 50), -52);
        WorkFlowConfig.GroupId groupId = opId.opId(opValue);
        WorkFlowConfig.AppToken appToken = groupId.groupId(Integer.parseInt("") == 0 ? this.getString(R.string.app_default_group_id) : "");
        // The app token and the FI token both come from the shared card app deployment
        // configuration.
        WorkFlowConfig.FiToken fiToken = appToken.appToken(Integer.parseInt("") == 0 ? CardAppDeploymentConfigManager.getInstance().getCardAppDeploymentConfiguration().getAppToken() : "");
        WorkFlowConfig.ResultPage resultPage = fiToken.fiToken(Integer.parseInt("") == 0 ? CardAppDeploymentConfigManager.getInstance().getCardAppDeploymentConfiguration().getFiToken() : null);


        WorkFlowConfig.Build builder = Integer.parseInt("") == 0 ? resultPage.resultPage(FraudAlertStatusActivity.class) : null;
        int cardReferenceSeed = StringDecoder.replace();
        // The card reference id is read from the launching intent, and the additional parameters
        // map from above is attached.
        builder = builder.cardReferenceId(Integer.parseInt("") == 0 ? getIntent().getStringExtra(StringDecoder.replace(cardReferenceSeed * 5 % cardReferenceSeed == 0 ? "" : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(106, ""), 1035)) : "")
                .additionalParam(paramsValue);

        // This activity is passed as both the context and the WorkFlowUpdateListener, so the
        // callbacks above are delivered here.
        WorkFlowInteractor interactor = WorkFlowInteractor.init(Integer.parseInt("") == 0 ? getApplication() : null,
                this,
                Integer.parseInt("") == 0 ? builder.build() : null,
                new WorkFlowApiClientHandler(this, MCSApiHandler.getSharedInstance()),
                new AssetsInstanceImpl(this, AssetsSingleton.getSharedInstance()),
                this);

        if (Integer.parseInt("") == 0) {
            interactor.getNextState(null);
        }

        // The dialog opens after the state request and closes in onResponse, progressedToNextState
        // or onError.
        showLoadingDialog(this);
    }

    @Override
    public void buildUserInterface() { }

    @Override
    public void requestData() { }
}
