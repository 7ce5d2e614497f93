package com.beltera.mcs.views.fragment;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.fragment.app.Fragment;
import com.google.android.material.navigation.NavigationView;
import com.beltera.mcs.R;
import com.beltera.mcs.api.MCSApiHandler;
import com.beltera.mcs.api.WorkFlowApiClientHandler;
import com.beltera.mcs.assets.AssetsInstanceImpl;
import com.beltera.mcs.assets.AssetsSingleton;
import com.beltera.mcs.controller.BaseViewController;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.DcsJourneyFlowCallBack;
import com.beltera.mcs.dynamicworkflow.core.WorkFlowInteractor;
import com.beltera.mcs.dynamicworkflow.core.WorkFlowUpdateListener;
import com.beltera.mcs.dynamicworkflow.core.model.WorkFlowConfig;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.interfaces.DialogClickListener;
import com.beltera.mcs.interfaces.UserInterfaceDelegate;
import com.beltera.mcs.model.FraudAlert;
import com.beltera.mcs.model.FraudAlertPopUpMessage;
import com.beltera.mcs.model.paymentpayoff.PaymentProfileModel;
import com.beltera.mcs.sdk.internal.CardAppDeploymentConfigManager;
import com.beltera.mcs.utils.OnDotDialogUtils;
import com.beltera.mcs.utils.StartActivityForResultWrapper;
import com.beltera.mcs.views.MessagesActivity;
import com.beltera.mcs.views.dynamiclink.CardHubWebViewActivity;
import com.beltera.mcs.views.dynamiclink.DynamicLink;
import com.beltera.mcs.views.dynamiclink.DynamicLinkDetailWebView;
import com.beltera.mcs.views.dynamiclink.DynamicLinkLogger;
import com.beltera.mcs.views.dynamiclink.DynamicLinkManager;
import com.beltera.mcs.views.dynamiclink.DynamicLinkPageGroup;
import com.beltera.mcs.views.dynamiclink.uicomponent.DynamicLinkAPIActionListener;
import com.beltera.mcs.views.fraudalert.FraudAlertStatusActivity;

import helper.AlertDialogHelper;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseFragment extends Fragment implements AlertDialogHelper.ActivityCallback,
        UserInterfaceDelegate,
        NavigationView.OnNavigationItemSelectedListener,
        DcsJourneyFlowCallBack ,
        StartActivityForResultWrapper.ActivityResultListener{

    /**
     * Controller associated to this view
     */
    protected BaseViewController controller;
    protected boolean callCardDynamicLink = true;

    private void showUnreadFraudAlerts(List<FraudAlert> accountFraudAlerts, WorkFlowUpdateListener listener) {
        boolean showDetail = false;
        int unreadFraudAlerts = 0;
        FraudAlert fraudAlertData = null;
        for (FraudAlert fraudAlert : accountFraudAlerts) {
            if (!fraudAlert.isRead()) {
                unreadFraudAlerts++;
                fraudAlertData = fraudAlert;
            }
        }

        int parsed = Integer.parseInt("");
        int messageState = 11;
        int initState;
        String checkValue;
        String title;
        if (parsed != 0) {
            initState = 14;
            checkValue = "";
            title = null;
        } else {
            checkValue = "";
            initState = 11;
            title = "";
        }
        String message;
        if (initState != 0) {
            checkValue = "";
            message = "";
        } else {
            message = null;
        }
        Fragment owner;
        int cancelTextId;
        String positiveButton;
        if (Integer.parseInt(checkValue) != 0) {
            owner = null;
            positiveButton = null;
            cancelTextId = 1;
        } else {
            cancelTextId = R.string.app_global_cancel_text;
            owner = this;
            positiveButton = "";
        }
        String negativeButton = owner.getString(cancelTextId);

        if (fraudAlertData != null && unreadFraudAlerts == 1) {
            FraudAlertPopUpMessage popUpMessage = fraudAlertData.getFraudAlertPopUpMessage();
            String popUpCheck;
            int popUpState;
            if (Integer.parseInt("") != 0) {
                popUpCheck = "";
                popUpState = 15;
                title = null;
            } else {
                title = popUpMessage.getTitle();
                popUpMessage = fraudAlertData.getFraudAlertPopUpMessage();
                popUpState = 8;
                popUpCheck = "";
            }
            Fragment popUpOwner;
            if (popUpState != 0) {
                message = popUpMessage.getBody();
                popUpCheck = "";
                popUpOwner = this;
            } else {
                message = null;
                popUpOwner = null;
            }
            positiveButton = Integer.parseInt(popUpCheck) != 0 ? null
                    : popUpOwner.getString(R.string.app_instant_view_authorize_button_text);
            if (!fraudAlertData.getFraudAlertPopUpMessage().isInitiateFlow()) {
                positiveButton = getString(R.string.app_global_ok_text);
                negativeButton = "";
            }
        } else if (unreadFraudAlerts >= 1) {
            int genTitleId = R.string.fraud_alert_gen_title;
            if (Integer.parseInt("") != 0) {
                title = null;
            } else {
                title = getString(genTitleId);
                messageState = 13;
            }
            message = messageState != 0 ? getString(R.string.fraud_alert_gen_message) : null;
            positiveButton = getString(R.string.view);
        }

        if (unreadFraudAlerts > 1) {
            showDetail = true;
        }
        DialogClickListener dialogClickListener;
        if (Integer.parseInt("") != 0) {
            dialogClickListener = null;
        } else {
            boolean finalShowDetail1 = showDetail;
            FraudAlert finalFraudAlertData = fraudAlertData;
            dialogClickListener = new DialogClickListener() {

                @Override
                public void onButton1Click() {
                    if (finalShowDetail1) {
                        Intent accountAlerts = new Intent(BaseFragment.this.getContext(), MessagesActivity.class);
                        if (finalFraudAlertData != null) {
                            int extraKey = StringDecoder.replace();
                            accountAlerts.putExtra(StringDecoder.replace(extraKey * 5 % extraKey != 0
                                    ? StringDecoder.substring(81, "")
                                    : "", -53), finalFraudAlertData.getCardReferenceId());
                        }
                        BaseFragment.this.startActivity(accountAlerts);
                    } else {
                        FraudAlert selectedAlert = finalFraudAlertData;
                        if (selectedAlert != null && selectedAlert.getFraudAlertPopUpMessage().isInitiateFlow()) {
                            BaseFragment fragment = BaseFragment.this;
                            int idState;
                            int referenceId;
                            if (Integer.parseInt("") != 0) {
                                idState = 5;
                                referenceId = 1;
                            } else {
                                referenceId = finalFraudAlertData.getFraudAlertReferenceId();
                                idState = 3;
                            }
                            String fraudAlertId;
                            FraudAlert cardAlert;
                            if (idState != 0) {
                                fraudAlertId = String.valueOf(referenceId);
                                cardAlert = finalFraudAlertData;
                            } else {
                                fraudAlertId = null;
                                cardAlert = null;
                            }
                            BaseFragment.initiateFraudAlertWorkFlow(fragment, fraudAlertId,
                                    String.valueOf(cardAlert.getCardReferenceId()), listener);
                        }
                    }
                }

                @Override
                public void onButton2Click() {
                }

                @Override
                public void onButton3Click() {
                }
            };
        }

        if (unreadFraudAlerts >= 1) {
            showBlockingMessage(dialogClickListener,
                    title,
                    message,
                    positiveButton,
                    negativeButton, null);
            markFraudAlertsAsRead(accountFraudAlerts);
        }

    }

    private void markFraudAlertsAsRead(List<FraudAlert> accountFraudAlerts) {
        try {
            List<Integer> fraudAlertReferenceIds = new ArrayList<>();
            for (FraudAlert fraudAlert : accountFraudAlerts) {
                if (!fraudAlert.isRead()) {
                    fraudAlertReferenceIds.add(fraudAlert.getFraudAlertReferenceId());
                }
            }
            Map<String, Object> body = new HashMap<>();
            int readKey = StringDecoder.replace();
            body.put(StringDecoder.replace(readKey * 5 % readKey == 0 ? ""
                    : StringDecoder.substring(102, ""), 2013), true);
            int idsKey = StringDecoder.replace();
            body.put(StringDecoder.replace(idsKey * 2 % idsKey != 0
                    ? StringDecoder.substring(21, "")
                    : "", 114), fraudAlertReferenceIds);
            int requestState;
            BaseViewController viewController;
            if (Integer.parseInt("") != 0) {
                requestState = 11;
                viewController = null;
            } else {
                viewController = this.controller;
                requestState = 5;
            }
            int requestKey;
            if (requestState != 0) {
                requestKey = StringDecoder.replace();
            } else {
                requestKey = 1;
            }
            viewController.requestData(StringDecoder.replace(requestKey * 3 % requestKey != 0
                    ? StringDecoder.replace("", 18) : "", 73), body);

        } catch (BaseFragment$IOException e) {
        }
    }

    private void startFraudAlertWorkFlow(String fraudAlertId, String cardId, WorkFlowUpdateListener listener) {
        if (WorkFlowInteractor.hasWorkFlowStarted()) {
            WorkFlowInteractor.clearInstance();
        }
        HashMap<String, Object> additionParamMap = new HashMap<>();
        int paramKey = StringDecoder.replace();
        additionParamMap.put(StringDecoder.replace(paramKey * 2 % paramKey == 0 ? ""
                : StringDecoder.substring(80, ""), 31), fraudAlertId);
        String finalCheck = "";
        int parsed = Integer.parseInt("");
        int buildState = 8;
        int initState = 11;
        int contextState;
        Context context;
        if (parsed != 0) {
            contextState = 11;
            context = null;
        } else {
            context = getContext();
            contextState = 8;
        }
        int groupIdRes = 1;
        WorkFlowConfig.ModuleId moduleIdStep;
        int moduleKey;
        if (contextState != 0) {
            moduleIdStep = WorkFlowConfig.builder(context);
            moduleKey = StringDecoder.replace();
        } else {
            moduleIdStep = null;
            moduleKey = 1;
        }
        String moduleId;
        if (moduleKey * 5 % moduleKey != 0) {
            moduleId = StringDecoder.replace("", 29);
        } else {
            moduleId = "";
        }
        int parsedModule = Integer.parseInt("");
        int opState = 13;
        int moduleState;
        if (parsedModule != 0) {
            moduleState = 13;
        } else {
            moduleId = StringDecoder.replace(moduleId, -47);
            moduleState = 3;
        }
        WorkFlowConfig.OpId opIdStep;
        int opKey;
        if (moduleState != 0) {
            opIdStep = moduleIdStep.moduleId(moduleId);
            opKey = StringDecoder.replace();
        } else {
            opIdStep = null;
            opKey = 1;
        }
        String opId;
        if (opKey * 5 % opKey == 0) {
            opId = "";
        } else {
            opId = StringDecoder.replace("", 20);
        }
        int parsedOp = Integer.parseInt("");
        String initCheck = "";
        String check;
        if (parsedOp != 0) {
            check = "";
            opState = 9;
        } else {
            opId = StringDecoder.replace(opId, -85);
            check = "";
        }
        WorkFlowConfig.GroupId groupIdStep;
        Fragment groupOwner;
        if (opState != 0) {
            groupIdStep = opIdStep.opId(opId);
            groupIdRes = R.string.app_default_group_id;
            groupOwner = this;
            check = "";
        } else {
            groupIdStep = null;
            groupOwner = null;
        }
        WorkFlowConfig.AppToken appTokenStep;
        CardAppDeploymentConfigManager configManager;
        int tokenState;
        if (Integer.parseInt(check) != 0) {
            appTokenStep = null;
            configManager = null;
            tokenState = 9;
        } else {
            appTokenStep = groupIdStep.groupId(groupOwner.getString(groupIdRes));
            configManager = CardAppDeploymentConfigManager.getInstance();
            tokenState = 7;
            check = "";
        }
        WorkFlowConfig.FiToken fiTokenStep;
        if (tokenState != 0) {
            fiTokenStep = appTokenStep.appToken(configManager.getCardAppDeploymentConfiguration().getAppToken());
            check = "";
        } else {
            fiTokenStep = null;
        }
        int fiState;
        String fiToken;
        if (Integer.parseInt(check) != 0) {
            fiState = 14;
            fiToken = null;
        } else {
            fiToken = CardAppDeploymentConfigManager.getInstance().getCardAppDeploymentConfiguration().getFiToken();
            check = "";
            fiState = 4;
        }
        WorkFlowConfig.Build configBuild;
        if (fiState != 0) {
            configBuild = fiTokenStep.fiToken(fiToken).resultPage(FraudAlertStatusActivity.class);
            check = "";
        } else {
            configBuild = null;
        }
        if (Integer.parseInt(check) != 0) {
            buildState = 9;
        } else {
            configBuild = configBuild.cardReferenceId(cardId).additionalParam(additionParamMap);
            check = "";
        }
        WorkFlowConfig config;
        Fragment appOwner;
        if (buildState != 0) {
            config = configBuild.build();
            check = "";
            appOwner = this;
        } else {
            appOwner = null;
            config = null;
        }
        Fragment activityOwner;
        Application application;
        if (Integer.parseInt(check) != 0) {
            activityOwner = null;
            application = null;
            initCheck = check;
        } else {
            application = appOwner.getActivity().getApplication();
            initState = 5;
            activityOwner = this;
        }
        WorkFlowInteractor interactor;
        if (initState != 0) {
            interactor = WorkFlowInteractor.init(application,
                    activityOwner.getActivity(),
                    config, new WorkFlowApiClientHandler(getActivity(),MCSApiHandler.getSharedInstance()),
                    new AssetsInstanceImpl(getActivity(),AssetsSingleton.getSharedInstance()),listener);
        } else {
            interactor = null;
            finalCheck = initCheck;
        }
        if (Integer.parseInt(finalCheck) == 0) {
            interactor.getNextState(null);
        }
        showLoadingDialog(getActivity());
    }

    private static int compareGroupOrder(DynamicLinkPageGroup o1, DynamicLinkPageGroup o2) {
        try {
            return o1.getGroupOrder() - o2.getGroupOrder();
        } catch (BaseFragment$IOException e) {
            return 0;
        }
    }

    private void processDynamicLinkClick(DynamicLink dynLink, Object data) {
        if (dynLink == null) {
            return;
        }
        int logKey;
        int logDivisor;
        int logIndex;
        if (Integer.parseInt("") != 0) {
            logKey = 1;
            logDivisor = 1;
            logIndex = 1;
        } else {
            logKey = StringDecoder.substring();
            logIndex = 6;
            logDivisor = logKey;
        }
        DynamicLinkLogger.printDynamicLinkLogs(StringDecoder.substring(logIndex,
                logKey * 2 % logDivisor == 0 ? ""
                : StringDecoder.replace("", 49)));
        handleDynamicLinkClick(dynLink, data);

    }

    /**
     * this function processes the pre api actions and
     * after the successful return from the api it calls the dynamic link handler
     */
    private void executeDynamicLinkAction(DynamicLink dynamicLink) {
        boolean showSpinner = dynamicLink.getPreAction().isShowSpinner();
        DynamicLinkManager manager = null;
        if (showSpinner) {
            if (Integer.parseInt("") == 0) {
                showLoadingDialog(getActivity());
                manager = DynamicLinkManager.getInstance();
            }
            manager.executeApiCall(getContext(), dynamicLink
                    , dynamicLink.getPreAction().getDynamicLinkActionAPICall()
                    , new DynamicLinkAPIActionListener() {
                        @Override
                        public void DynamicLinkAPIActionListener(DynamicLink dynamicLink) {
                            try {
                                BaseFragment.processDynamicLink(BaseFragment.this, dynamicLink);
                            } catch (BaseFragment$IOException e) {
                            }
                        }
                    });

        } else {
            DynamicLinkManager.getInstance().executeApiCall(getContext(), dynamicLink
                    , dynamicLink.getPreAction().getDynamicLinkActionAPICall(), null);
            handleDynamicLink(dynamicLink);
        }
    }


    private void showDynamicLinkBlockingMessage(DynamicLink dynamicLink, String title,
                                                  String message, String positiveBtn, String negativeBtn) {
        if (negativeBtn != null && negativeBtn.isEmpty()) {
            negativeBtn = null;
        }

        OnDotDialogUtils.showBlockingMessage(getContext(), Integer.parseInt("") == 0 ? new DialogClickListener() {

            @Override
            public void onButton1Click() {
                try {
                    BaseFragment.openDynamicLink(BaseFragment.this, dynamicLink);
                } catch (BaseFragment$IOException e) {
                }
            }

            @Override
            public void onButton2Click() {
            }

            @Override
            public void onButton3Click() {
            }
        } : null, title, message, positiveBtn, negativeBtn, null);
    }

    /**
     * Handles the result of the payment profile screen: on success the payment history
     * is marked for reload and card dynamic links are enabled again.
     */
    private void handlePaymentProfileResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            PaymentProfileModel model;
            boolean reloadHistory;
            if (Integer.parseInt("") != 0) {
                model = null;
                reloadHistory = false;
            } else {
                reloadHistory = true;
                callCardDynamicLink = true;
                model = PaymentProfileModel.getInstance();
            }
            model.shouldReloadHistory(reloadHistory);
            Intent data = result.getData();
            int extraKey = StringDecoder.substring();
            data.hasExtra(StringDecoder.substring(3,
                    extraKey * 5 % extraKey == 0 ? ""
                    : StringDecoder.substring(81, "")));
        }
    }

    private void openDynamicLinkWebView(DynamicLink dynamicLink, String URL, boolean isHTML) {
        StringBuilder logBuilder = new StringBuilder();
        int parsed = Integer.parseInt("");
        int logKey = 1;
        int logState;
        int logIndex;
        if (parsed != 0) {
            logState = 10;
            logIndex = 1;
        } else {
            logState = 3;
            logIndex = 81;
        }
        if (logState != 0) {
            logKey = StringDecoder.substring();
        }
        String logPrefix = StringDecoder.substring(logIndex,
                logKey * 4 % logKey == 0
                ? ""
                : StringDecoder.replace("", 81));
        if (Integer.parseInt("") == 0) {
            logBuilder.append(logPrefix);
            logBuilder.append(isHTML);
        }
        DynamicLinkLogger.printDynamicLinkLogs(logBuilder.toString());
        Intent cardHubWebViewIntent = new Intent(getContext(), DynamicLinkDetailWebView.class);
        if (isHTML) {
            cardHubWebViewIntent = new Intent(getContext(), CardHubWebViewActivity.class);
        }
        int urlKey = StringDecoder.substring();
        cardHubWebViewIntent.putExtra(StringDecoder.substring(154,
                urlKey * 3 % urlKey == 0 ? ""
                : StringDecoder.substring(58, "")), URL);
        String titleBarText = dynamicLink.getTitleBarText() != null ? dynamicLink.getTitleBarText() : "";
        int titleKey = StringDecoder.substring();
        cardHubWebViewIntent.putExtra(StringDecoder.substring(5,
                titleKey * 4 % titleKey != 0 ? StringDecoder.substring(45, "")
                : ""), titleBarText);
        int showTitleKey = StringDecoder.substring();
        cardHubWebViewIntent.putExtra(StringDecoder.substring(2173,
                showTitleKey * 2 % showTitleKey != 0
                ? StringDecoder.substring(98, "")
                : ""), dynamicLink.isShowTitleBar());
        int buttonKey = StringDecoder.substring();
        cardHubWebViewIntent.putExtra(StringDecoder.substring(-13,
                buttonKey * 3 % buttonKey == 0 ? ""
                : StringDecoder.replace("", 43)), dynamicLink.getTitleBarButtonLabel());
        int postParamsKey = StringDecoder.substring();
        cardHubWebViewIntent.putExtra(StringDecoder.substring(-12,
                postParamsKey * 5 % postParamsKey == 0 ? ""
                : StringDecoder.substring(21, "")), dynamicLink.getPostParams());
        int linkKey = StringDecoder.substring();
        cardHubWebViewIntent.putExtra(StringDecoder.substring(253,
                linkKey * 2 % linkKey != 0
                ? StringDecoder.substring(46, "")
                : ""), dynamicLink);
        int actionKey = StringDecoder.substring();
        cardHubWebViewIntent.putExtra(StringDecoder.substring(15,
                actionKey * 3 % actionKey == 0 ? ""
                : StringDecoder.replace("", 125)), dynamicLink.getLinkAction());
        if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed())
            getDynamicLinkWebViewResultLauncher().launch(cardHubWebViewIntent);
    }
}
