package com.beltera.mcs.views;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.material.navigation.NavigationView;
import com.beltera.mcs.R;
import com.beltera.mcs.api.MCSApiHandler;
import com.beltera.mcs.api.WorkFlowApiClientHandler;
import com.beltera.mcs.assets.AssetsInstanceImpl;
import com.beltera.mcs.assets.AssetsSingleton;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.DcsJourneyFlowCallBack;
import com.beltera.mcs.dynamicworkflow.core.WorkFlowInteractor;
import com.beltera.mcs.dynamicworkflow.core.WorkFlowUpdateListener;
import com.beltera.mcs.dynamicworkflow.core.model.WorkFlowConfig;
import com.beltera.mcs.interfaces.DialogClickListener;
import com.beltera.mcs.interfaces.UserInterfaceDelegate;
import com.beltera.mcs.logger.MCSLogger;
import com.beltera.mcs.model.paymentpayoff.PaymentProfileModel;
import com.beltera.mcs.push.PushNotificationDialogButtonListener;
import com.beltera.mcs.sdk.internal.CardAppDeploymentConfigManager;
import com.beltera.mcs.utils.OnDotDialogUtils;
import com.beltera.mcs.utils.StartActivityForResultWrapper;
import com.beltera.mcs.views.creditwellness.program.StringDecoder;
import com.beltera.mcs.views.dynamiclink.CardHubWebViewActivity;
import com.beltera.mcs.views.dynamiclink.DynamicLink;
import com.beltera.mcs.views.dynamiclink.DynamicLinkDetailWebView;
import com.beltera.mcs.views.dynamiclink.DynamicLinkLogger;
import com.beltera.mcs.views.dynamiclink.DynamicLinkManager;
import com.beltera.mcs.views.dynamiclink.DynamicLinkPageGroup;
import com.beltera.mcs.views.dynamiclink.uicomponent.DynamicLinkAPIActionListener;
import com.beltera.mcs.views.dynamiclink.uicomponent.DynamicLinkListener;
import com.beltera.mcs.views.dynamiclink.uicomponent.DynamicLinkWebViewLaunchListener;
import com.beltera.mcs.views.fraudalert.FraudAlertStatusActivity;

import java.util.HashMap;

public abstract class BaseActivity extends AppCompatActivity
        implements h4.a_2.a_3, UserInterfaceDelegate, NavigationView.OnNavigationItemSelectedListener, DcsJourneyFlowCallBack, StartActivityForResultWrapper.ActivityResultListener {

    private Dialog loadingDialog;
    private BroadcastReceiver connectivityReceiver;
    private BroadcastReceiver broadcastReceiver;
    private BroadcastReceiver blockingReceiver;
    private BroadcastReceiver logoutReceiver2;
    boolean flag = false;
    protected MCSLogger logger = new MCSLogger();
    DialogInterface.OnCancelListener cancelListener;
    DialogInterface.OnCancelListener backCancelListener;
    PushNotificationDialogButtonListener pushDialogListener;
    BroadcastReceiver messageReceiver;
    private View.OnClickListener bottomBarClickListener;
    BroadcastReceiver deepLinkReceiver;
    private CompoundButton checkBox;
    private boolean biometricLocked;
    protected boolean isOTPUpdated;
    protected final BroadcastReceiver smsVerificationReceiver;
    DynamicLinkWebViewLaunchListener dynamicLinkWebViewLaunchListener;
    public DynamicLinkListener dynamicLinkListener;
    private final ActivityResultLauncher<Intent> dynamicLinkWebViewResultLauncher;

    /**
     * Starts a new work flow for the given card, replacing any work flow already running.
     */
    private void startWorkFlow(String opId, String cardRefId, WorkFlowUpdateListener listener) {
        if (WorkFlowInteractor.hasWorkFlowStarted()) {
            WorkFlowInteractor.clearInstance();
        }

        HashMap<String, Object> additionalParams = new HashMap<>();
        additionalParams.put(StringDecoder.substring(1927, ""), opId);

        WorkFlowConfig config = WorkFlowConfig.builder(this)
                .moduleId(StringDecoder.substring(-51, ""))
                .opId(StringDecoder.substring(93, ""))
                .groupId(this.getString(R.string.app_default_group_id))
                .appToken(CardAppDeploymentConfigManager.getInstance().getCardAppDeploymentConfiguration().getAppToken())
                .fiToken(CardAppDeploymentConfigManager.getInstance().getCardAppDeploymentConfiguration().getFiToken())
                .resultPage(FraudAlertStatusActivity.class)
                .cardReferenceId(cardRefId)
                .additionalParam(additionalParams)
                .build();
        WorkFlowInteractor
                .init(this.getApplication(), this, config,
                        new WorkFlowApiClientHandler(this, MCSApiHandler.getSharedInstance()),
                        new AssetsInstanceImpl(this, AssetsSingleton.getSharedInstance()), listener)
                .getNextState(null);
        showLoadingDialog(this);
    }

    private static int compareGroupOrder(DynamicLinkPageGroup groupLeft, DynamicLinkPageGroup groupRight) {
        try {
            return groupLeft.getGroupOrder() - groupRight.getGroupOrder() ;
        }
        catch (Exception ex) {
            return 0;
        }
    }

    private void logAndHandleDynamicLinkClick(DynamicLink link, Object object) {
        if (link != null) {
            DynamicLinkLogger.printDynamicLinkLogs(StringDecoder.substring(91, ""));
            handleDynamicLinkClick(link, object);
        }
    }

    /**
     * Runs the pre-action API call of the link, waiting for it behind the loading dialog when a spinner is wanted.
     */
    private void executeDynamicLinkPreAction(DynamicLink link) {
        if (link.getPreAction().isShowSpinner()) {
            showLoadingDialog(this);
            DynamicLinkManager.getInstance().executeApiCall(this, link, link.getPreAction().getDynamicLinkActionAPICall(),
                    new DynamicLinkAPIActionListener() {
                        @Override
                        public void DynamicLinkAPIActionListener(DynamicLink link) {
                            try {
                                BaseActivity.onPreActionApiCompleted(BaseActivity.this, link);
                            } catch (Exception ex) {
                            }
                        }
                    });
        } else {
            DynamicLinkManager.getInstance()
                    .executeApiCall(this, link, link.getPreAction().getDynamicLinkActionAPICall(), null);
            proceedWithDynamicLink(link);
        }
    }

    private void showDynamicLinkBlockingMessage(DynamicLink link, String title, String message, String buttonLabel, String secondButtonLabel) {
        String secondLabel = secondButtonLabel != null && secondButtonLabel.isEmpty() ? null : secondButtonLabel;
        OnDotDialogUtils.showBlockingMessage(this, new DialogClickListener() {
            @Override
            public void onButton1Click() {
                try {
                    BaseActivity.onBlockingMessageConfirmed(BaseActivity.this, link);
                } catch (Exception ex) {
                }
            }

            @Override
            public void onButton2Click() {
            }

            @Override
            public void onButton3Click() {
            }
        }, title, message, buttonLabel, secondLabel, null);
    }

    private static void handleWorkFlowResult(ActivityResult activityResult) {
        if (activityResult.getResultCode() == Activity.RESULT_OK) {
            PaymentProfileModel.getInstance().shouldReloadHistory(true);
            Intent data = activityResult.getData();
            data.hasExtra(com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace("", 19));
        }
    }

    /**
     * Opens the link in the card hub web view or in the detail web view.
     */
    private void openDynamicLinkWebView(DynamicLink link, String url, boolean isCardHub) {
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.substring(3, ""));
        builder.append(isCardHub);
        DynamicLinkLogger.printDynamicLinkLogs(builder.toString());
        Intent intent = new Intent(this, DynamicLinkDetailWebView.class);
        if (isCardHub) {
            intent = new Intent(this, CardHubWebViewActivity.class);
        }
        intent.putExtra(StringDecoder.substring(53, ""), url);
        String titleBarText = link.getTitleBarText() != null ? link.getTitleBarText() : "";
        intent.putExtra(StringDecoder.substring(5, ""), titleBarText);
        intent.putExtra(StringDecoder.substring(17, ""), link.isShowTitleBar());
        intent.putExtra(StringDecoder.substring(3591, ""), link.getTitleBarButtonLabel());
        intent.putExtra(StringDecoder.substring(5, ""), link.getPostParams());
        intent.putExtra(StringDecoder.substring(5, ""), link);
        intent.putExtra(StringDecoder.substring(31, ""), link.getLinkAction());
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        getDynamicLinkWebViewResultLauncher().launch(intent);
    }

    public BaseActivity() {
        cancelListener = dialog -> showGooglePlayServicesError(dialog);
        backCancelListener = dialog -> showSecurityProviderWarning(dialog);
        pushDialogListener = (type, data) -> handleDialogButton(type, data);
        messageReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(final Context context, Intent intent) {
                OnDotDialogUtils.showNetworkConnectivityDialog(context);
            }
        };
        bottomBarClickListener = view -> onLandingButtonClicked(view);
        deepLinkReceiver = null;
        checkBox = null;
        biometricLocked = false;
        isOTPUpdated = false;
        smsVerificationReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (StringDecoder.substring(97, "").equals(intent.getAction())) {
                    Bundle extras = intent.getExtras();
                    final Status status = (Status) extras.get(StringDecoder.substring(315, ""));
                    if (status != null) {
                        final int statusCode = status.getStatusCode();
                        if (statusCode == CommonStatusCodes.SUCCESS) {
                            final Intent consentIntent = (Intent) extras.getParcelable(StringDecoder.substring(2501, ""));
                            try {
                                getStartActivityForResultWrapper().launch(consentIntent, 2, BaseActivity.this);
                            } catch (java.lang.Exception ex) {
                                logger.error(StringDecoder.substring(53 * 19, ""), StringDecoder.substring(-57, "") + ex.getMessage());
                            }
                        }
                    }
                }
            }
        };
        dynamicLinkWebViewLaunchListener = link -> openDynamicLink(link);
        dynamicLinkListener = (dynamicLink, data) -> logAndHandleDynamicLinkClick(dynamicLink, data);
        dynamicLinkWebViewResultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), result -> handleWorkFlowResult(result));
    }

    /**
     * Unregisters the broadcast receivers that are still registered.
     */
    private void unregisterReceivers() {
        if (connectivityReceiver != null) {
            this.unregisterReceiver(connectivityReceiver);
            connectivityReceiver = null;
        }

        unregisterLogoutReceiver();
        unregisterTimeoutReceiver();

        if (broadcastReceiver != null) {
            this.unregisterReceiver(broadcastReceiver);
            this.broadcastReceiver = null;
        }
        if(blockingReceiver!= null){
            this.unregisterReceiver(blockingReceiver);
            this.blockingReceiver = null;
        }
        if (logoutReceiver2 != null) {
            unregisterReceiver(logoutReceiver2);
            logoutReceiver2 = null;
        }

    }
}
