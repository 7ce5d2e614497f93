/*
 * Shows one funding account of a card and lets the user edit it through a dynamic workflow or
 * remove it through the payment-payoff controller. buildUserInterface reads the card reference and
 * account from the launching intent, or, when the intent carries workflow state, forwards straight
 * to the account list. It then fills the detail rows and wires two buttons. Controller replies
 * arrive in onData, which branches on the operation id to redraw the details or return to the
 * list, while onResponse and the onError overloads close the loading dialog and show any error
 * message as a toast.
 */
package com.beltera.mcs.views.paymentpayoff;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltera.mcs.R;
import com.beltera.mcs.api.MCSApiHandler;
import com.beltera.mcs.api.WorkFlowApiClientHandler;
import com.beltera.mcs.assets.AssetsInstanceImpl;
import com.beltera.mcs.assets.AssetsSingleton;
import com.beltera.mcs.controller.PaymentPayoffController;
import com.beltera.mcs.dynamicworkflow.core.WorkFlowIntent;
import com.beltera.mcs.dynamicworkflow.core.WorkFlowInteractor;
import com.beltera.mcs.dynamicworkflow.core.WorkFlowUpdateListener;
import com.beltera.mcs.dynamicworkflow.core.model.WorkFlowConfig;
import com.beltera.mcs.dynamicworkflow.data.model.McsApiResponse;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.dynamicworkflow.views.models.StateModel;
import com.beltera.mcs.interfaces.DialogClickListener;
import com.beltera.mcs.model.paymentpayoff.FundingAccountModel;
import com.beltera.mcs.model.paymentpayoff.PaymentProfileModel;
import com.beltera.mcs.sdk.internal.CardAppDeploymentConfigManager;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.views.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Acts as its own click listener for both buttons and as the update listener handed to
 * WorkFlowInteractor.init, so workflow progress and errors come back to this same instance.
 */
public class PaymentFundingAccountDetailsActivity extends BaseActivity
        implements View.OnClickListener, WorkFlowUpdateListener {
    /**
     * Account being displayed; set from the intent extra at build time and replaced by
     * parseFundingAccount when a detail reply arrives. While null, populateDetailsViews draws
     * nothing and onClick falls back to the plain remove message.
     */
    private FundingAccountModel fundingAccount;
    private Button removeAccountButton;
    private String cardReferenceId;
    /**
     * Sent with every remove, detail and workflow request; taken from fundingAccount when the
     * intent carries one.
     */
    private String selectedFundingAccountId;
    /**
     * Copied from the account model and exposed only through isAutoPaySupported;
     * oneTimePaymentSupported and platformIdentifier follow the same pattern.
     */
    private boolean autoPaySupported;
    private boolean oneTimePaymentSupported;

    private String platformIdentifier;
    /**
     * Non-null when the activity is started with workflow state in its intent; buildUserInterface
     * then forwards to the list, and requestData skips the detail fetch.
     */
    protected StateModel stateModel;
    private Button submitButton;

    /**
     * Called by removeDialogListener once the user confirms removal in the blocking dialog.
     */
    public static void confirmRemoveAccount(PaymentFundingAccountDetailsActivity activity) {
        activity.requestRemoveAccount();
    }

    /**
     * Shows the loading dialog first; onData or an onError overload dismisses it when the reply
     * comes back. The controller is created lazily with this activity as both context and
     * listener, so replies route to this class.
     */
    private void requestRemoveAccount() {
        showLoadingDialog(this);
        if (controller == null) {
            controller = new PaymentPayoffController(this, this);
        }
        HashMap<String, Object> requestParams = new HashMap<>();
        requestParams.put(StringDecoder.decodeString(3, ""), getCardReferenceId());
        requestParams.put(StringDecoder.decodeString(315, ""), getSelectedFundingAccountId());
        controller.requestData(StringDecoder.decodeString(715, ""), requestParams);
    }

    private String getCardReferenceId() {
        return cardReferenceId;
    }

    /**
     * Reuses the layout's cancel and submit buttons as Remove account and Edit details; onClick
     * tells them apart by reference comparison.
     */
    private void setupButtons() {
        removeAccountButton = (Button) findViewById(R.id.buttonCancel);
        removeAccountButton.setAllCaps(false);
        removeAccountButton.setText(R.string.app_text_remove_account);
        removeAccountButton.setOnClickListener(this);

        submitButton = (Button) findViewById(R.id.buttonSubmit);
        submitButton.setText(R.string.app_text_edit_details);
        submitButton.setAllCaps(false);
        submitButton.setOnClickListener(this);
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP brings an existing list activity forward and drops the activities
     * above it, and finish removes this screen so back navigation does not land here. The card
     * reference travels along so the list loads the same card.
     */
    private void navigateToAccountList() {
        Intent intent = new Intent(this, PaymentFundingAccountListActivity.class);
        intent.putExtra(StringDecoder.decodeString(62, ""), getCardReferenceId());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Runs one second after resume, and only with accessibility enabled: it moves focus to the
     * title bar and fires a focus event so a screen reader announces it.
     */
    private void focusTitleForAccessibility() {
        if (OnDotAppUtils.isAccessibilityOn(getApplicationContext())) {
            mTitlebarText.requestFocus();
            OnDotAppUtils.sendAccessibilityEvent(mTitlebarText, AccessibilityEvent.TYPE_VIEW_FOCUSED);
        }
    }

    /**
     * Builds a model from a raw reply map, setting each field only when its probe key holds a
     * non-null value, so absent fields keep the model's defaults. The cast throws
     * ClassCastException when item is not a HashMap.
     */
    private FundingAccountModel parseFundingAccount(Object item) {
        HashMap<String, Object> data = (HashMap<String, Object>) item;
        FundingAccountModel fundingAccount = new FundingAccountModel();
        if (data.get(StringDecoder.decodeString(-38, "")) != null) {
            fundingAccount.setFundingAccountId(data.get(StringDecoder.decodeString(114, "")).toString());
        }

        // Explicit null so that a reply without a nickname leaves it null and populateDetailsViews
        // hides the nickname row.
        fundingAccount.setAccountNickName(null);
        if (data.get(StringDecoder.decodeString(52, "")) != null) {
            fundingAccount.setAccountNickName(data.get(StringDecoder.decodeString(183, "")).toString());
        }

        if (data.get(StringDecoder.decodeString(-34, "")) != null) {
            fundingAccount.setAcctLast4(data.get(StringDecoder.decodeString(113, "")).toString());
        }

        if (data.get(StringDecoder.decodeString(1593, "")) != null) {
            fundingAccount.setFundingAccountType(data.get(StringDecoder.decodeString(27, "")).toString());
        }

        if (data.get(StringDecoder.decodeString(259, "")) != null) {
            fundingAccount.setRoutingNumber(data.get(StringDecoder.decodeString(123, "")).toString());
        }

        if (data.get(StringDecoder.decodeString(3, "")) != null) {
            fundingAccount.setAccountFIName(data.get(StringDecoder.decodeString(160, "")).toString());
        }

        if (data.get(StringDecoder.decodeString(-18, "")) != null) {
            // Boolean.parseBoolean accepts only "true" in any letter case; "TRUE" gives true,
            // while "yes" or "1" give false.
            fundingAccount.setPendingPaymentExists(Boolean.parseBoolean(data.get(StringDecoder.decodeString(897, "")).toString()));
        }

        if (data.get(StringDecoder.decodeString(3, "")) != null) {
            fundingAccount.setUsedInAutoPay(Boolean.parseBoolean(data.get(StringDecoder.decodeString(130, "")).toString()));
        }

        if (data.get(StringDecoder.decodeString(161, "")) != null) {
            fundingAccount.setRemoveAccountWarningMessage(data.get(StringDecoder.decodeString(1333, "")).toString());
        }

        if (data.get(StringDecoder.decodeString(-5, "")) != null) {
            fundingAccount.setEditAccountWarningMessage(data.get(StringDecoder.decodeString(5, "")).toString());
        }

        if (data.get(StringDecoder.decodeString(115, "")) != null) {
            fundingAccount.setAutoPaySupported(Boolean.parseBoolean(data.get(StringDecoder.decodeString(99, "")).toString()));
        }

        if (data.get(StringDecoder.decodeString(68, "")) != null) {
            fundingAccount.setOneTimePaymentSupported(Boolean.parseBoolean(data.get(StringDecoder.decodeString(3025, "")).toString()));
        }
        if (data.get(StringDecoder.decodeString(138, "")) != null) {
            fundingAccount.setPlatformIdentifier(data.get(StringDecoder.decodeString(6, "")).toString());
        }
        return fundingAccount;
    }

    @Override
    public void onData(Map<String, Object> data) {
        // Dismisses before handling so the dialog closes even when the reply is ignored below.
        dismissLoadingDialog();
        handleRemoveAccountResponse(data);
    }

    /**
     * Handles replies for several operations, not only removal. The operation id is read only when
     * its key is present and non-null. Two ids are ignored outright, and a third triggers
     * callRequiredApisOnAppResumeFromBackground(false) and stops. Any other id is dispatched only
     * when the payload's status code is 0, and every other code shows the response message as a
     * toast.
     */
    private void handleRemoveAccountResponse(Map<String, Object> data) {
        if (data == null) {
            return;
        }
        Map payloadInfo = null;
        Object jPayload = data.get(StringDecoder.decodeString(1197, ""));
        if (jPayload instanceof Map) {
            payloadInfo = (Map<String, Object>) jPayload;
        }
        // Stays -1 when the payload lacks the code, which sends the reply down the toast path
        // rather than the success path.
        int cardMigrateAccountMessageID = -1;
        // Starts as an empty string so the equalsIgnoreCase calls below never run on null.
        String operationID = "";
        if (data.containsKey(StringDecoder.decodeString(112, "")) && data.get(StringDecoder.decodeString(139, "")) != null) {
            operationID = data.get(StringDecoder.decodeString(1113, "")).toString();
        }
        if (!operationID.equalsIgnoreCase(StringDecoder.decodeString(925, ""))
                && !operationID.equalsIgnoreCase(StringDecoder.decodeString(67, ""))) {
            if (operationID.equalsIgnoreCase(StringDecoder.decodeString(184, ""))) {
                callRequiredApisOnAppResumeFromBackground(false);
                return;
            }
            // Integer.parseInt throws NumberFormatException when the code is not numeric.
            if (payloadInfo != null && payloadInfo.containsKey(StringDecoder.decodeString(45, "")))
                cardMigrateAccountMessageID = Integer.parseInt(payloadInfo.get(StringDecoder.decodeString(3, "")).toString());

            if (cardMigrateAccountMessageID == 0) {
                if (operationID.equalsIgnoreCase(StringDecoder.decodeString(1189, ""))) {
                    // account list retrieved
                    ArrayList fundingAccountsData = (ArrayList) data.get(StringDecoder.decodeString(945, ""));
                    // Each element overwrites fundingAccount, so with three entries the third is
                    // shown; an empty list keeps the model from the intent.
                    for (Object rawData : fundingAccountsData) {
                        HashMap<String, Object> accountModelMap = (HashMap<String, Object>) rawData;
                        fundingAccount = parseFundingAccount(accountModelMap);
                    }
                    // Passes true so the nickname row may appear, unlike the first draw in
                    // buildUserInterface.
                    populateDetailsViews(true);
                } else if (operationID.equalsIgnoreCase(StringDecoder.decodeString(4, ""))) {
                    // Flags the shared payment profile so history reloads, then leaves for the
                    // account list.
                    PaymentProfileModel.getInstance().shouldReloadHistory(true);
                    navigateToAccountList();
                }
            } else {
                // Reached for any non-zero code, including the -1 default when the payload has no
                // code.
                String cardMigrateAccountMessage = AssetsSingleton.getSharedInstance().getMessageFromResponseData(this, payloadInfo);
                if (!TextUtils.isEmpty(cardMigrateAccountMessage)) {
                    showToast(cardMigrateAccountMessage, false);
                }
            }
        }
    }

    /**
     * Returns early when there is no model or the title view is missing. Each detail row becomes
     * visible only when its value is non-empty, and other rows keep their layout visibility. The
     * nickname row is the exception: it is set GONE whenever the nickname is empty or showNickName
     * is false.
     */
    private void populateDetailsViews(boolean showNickName) {
        if (fundingAccount == null) {
            return;
        }

        TextView titleLabel = (TextView) findViewById(R.id.page_title_label);
        if (titleLabel == null) {
            return;
        }
        titleLabel.setText(R.string.app_text_funding_account_details_title);

        LinearLayout financialInstitutionLabel = (LinearLayout) findViewById(R.id.financial_institution_label);
        LinearLayout accountTypeLabel = (LinearLayout) findViewById(R.id.account_type_label);
        LinearLayout accountNumberLabel = (LinearLayout) findViewById(R.id.account_number_label);
        LinearLayout accountNickNameLabel = (LinearLayout) findViewById(R.id.account_nick_name);

        ImageView headerImage = (ImageView) findViewById(R.id.page_icon);
        // The header icon is set only for the two matched account types; any other type keeps the
        // layout's default image.
        if (fundingAccount.getFundingAccountType() != null && fundingAccount.getFundingAccountType().equalsIgnoreCase(StringDecoder.decodeString(261, ""))) {
            headerImage.setImageResource(R.drawable.account_type_checking_icon);
        } else {
            if (fundingAccount.getFundingAccountType() != null && fundingAccount.getFundingAccountType().equalsIgnoreCase(StringDecoder.decodeString(21, ""))) {
                headerImage.setImageResource(R.drawable.account_type_saving_icon);
            }
        }

        if (!TextUtils.isEmpty(fundingAccount.getAccountFIName())) {
            financialInstitutionLabel.setVisibility(View.VISIBLE);
            ((TextView) financialInstitutionLabel.findViewById(R.id.label1)).setText(R.string.app_text_account_fi_name_label);
            ((TextView) financialInstitutionLabel.findViewById(R.id.label2)).setText(fundingAccount.getAccountFIName().trim());
        }
        if (!TextUtils.isEmpty(fundingAccount.getFundingAccountType())) {
            accountTypeLabel.setVisibility(View.VISIBLE);
            ((TextView) accountTypeLabel.findViewById(R.id.label1)).setText(R.string.app_text_funding_account_type);
            ((TextView) accountTypeLabel.findViewById(R.id.label2)).setText(fundingAccount.getFundingAccountType());
        }
        if (!TextUtils.isEmpty(fundingAccount.getAcctLast4())) {
            accountNumberLabel.setVisibility(View.VISIBLE);
            ((TextView) accountNumberLabel.findViewById(R.id.label1)).setText(R.string.app_text_funding_account_number);
            ((TextView) accountNumberLabel.findViewById(R.id.label2)).setText(fundingAccount.getAcctLast4());
        }
        if (!TextUtils.isEmpty(fundingAccount.getAccountNickName()) && showNickName) {
            accountNickNameLabel.setVisibility(View.VISIBLE);
            ((TextView) accountNickNameLabel.findViewById(R.id.label1)).setText(R.string.app_text_funding_nick_name);
            ((TextView) accountNickNameLabel.findViewById(R.id.label2)).setText(fundingAccount.getAccountNickName().trim());
        } else {
            accountNickNameLabel.setVisibility(View.GONE);
        }
    }

    /**
     * Clears any workflow already started so init begins from this config. Because the result page
     * is this activity, the workflow returns here with state in the intent, and buildUserInterface
     * then forwards to the list. The loading dialog stays up until progressedToNextState or an
     * onError overload dismisses it.
     */
    private void startWorkFlow(String opId) {
        if (WorkFlowInteractor.hasWorkFlowStarted()) {
            WorkFlowInteractor.clearInstance();
        }

        HashMap<String, Object> data = new HashMap<>();
        // The selected account id is the only extra parameter handed to the workflow.
        data.put(StringDecoder.decodeString(315, ""), getSelectedFundingAccountId());
        WorkFlowConfig workFlowConfig = WorkFlowConfig.builder(this)
                .moduleId(StringDecoder.decodeString(2989, ""))
                .opId(opId)
                .groupId(getString(R.string.app_default_group_id))
                .appToken(CardAppDeploymentConfigManager.getInstance().getCardAppDeploymentConfiguration().getAppToken())
                .fiToken(CardAppDeploymentConfigManager.getInstance().getCardAppDeploymentConfiguration().getFiToken())
                .resultPage(PaymentFundingAccountDetailsActivity.class)
                .cardReferenceId(getCardReferenceId())
                .additionalParam(data)
                .reportCardStolen(false)
                .build();

        // Passes this activity both as context and as the update listener that receives
        // progressedToNextState and errors.
        WorkFlowInteractor interactor = WorkFlowInteractor.init(getApplication(), this, workFlowConfig, new WorkFlowApiClientHandler(this, MCSApiHandler.getSharedInstance()), new AssetsInstanceImpl(this, AssetsSingleton.getSharedInstance()), this);
        interactor.getNextState(null);
        showLoadingDialog(this);
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void buildUserInterface() {
        // Inflates with a null parent, so the root view's layout parameters are not resolved
        // against a container before setMainContent attaches it.
        LayoutInflater inflater = (LayoutInflater) getSystemService(StringDecoder.decodeString("", 1325));
        View activityView = inflater.inflate(R.layout.layout_manage_funding_account_details, null);
        setMainContent(activityView);
        setTitleBar(true, true, false, getString(R.string.app_text_manage_account_title));

        // State in the intent means this launch is the workflow's result page; the screen only
        // forwards to the list and returns.
        stateModel = WorkFlowIntent.getStateFromIntent(getIntent());
        if (stateModel != null) {
            cardReferenceId = stateModel.getCardReferenceId();
            navigateToAccountList();
            return;
        }
        cardReferenceId = getIntent().getStringExtra(StringDecoder.decodeString("", 17));
        fundingAccount = (FundingAccountModel) getIntent().getSerializableExtra(StringDecoder.decodeString("", 165));

        if (fundingAccount != null) {
            selectedFundingAccountId = fundingAccount.getFundingAccountId();
            autoPaySupported = fundingAccount.isAutoPaySupported();
            oneTimePaymentSupported = fundingAccount.isOneTimePaymentSupported();
            // The model's isPlatformIdentifier returns the identifier string.
            platformIdentifier = fundingAccount.isPlatformIdentifier();
        } else if (stateModel != null) {
            if (stateModel.getOptionalParam() != null) {
                Map<String, Object> optionalParam = stateModel.getOptionalParam();
                selectedFundingAccountId = String.valueOf(optionalParam.get(StringDecoder.decodeString("", -7)));
                if (stateModel.getOptionalParam().get(StringDecoder.decodeString("", 27)) != null) {
                    autoPaySupported = (boolean) stateModel.getOptionalParam().get(StringDecoder.decodeString("", 53));
                }
                if (stateModel.getOptionalParam().get(StringDecoder.decodeString("", 119)) != null) {
                    oneTimePaymentSupported = (boolean) stateModel.getOptionalParam().get(StringDecoder.decodeString("", 86));
                }
                if (stateModel.getOptionalParam().get(StringDecoder.decodeString("", 245)) != null) {
                    platformIdentifier = String.valueOf(stateModel.getOptionalParam().get(StringDecoder.decodeString("", 88)));
                }
            }

            cardReferenceId = stateModel.getCardReferenceId();
        }

        // Passes false so the nickname row stays hidden on the first draw; it can appear after a
        // detail reply.
        populateDetailsViews(false);
        setupButtons();
    }

    /**
     * Fetches details for the selected account and card; the reply arrives through onData. No
     * loading dialog is shown for this request.
     */
    public void getFundingAccountDetails() {
        if (controller == null) {
            controller = new PaymentPayoffController(this, this);
        }
        Map<String, Object> requestParams = new HashMap<>();
        requestParams.put(StringDecoder.decodeString("", 429), getSelectedFundingAccountId());
        requestParams.put(StringDecoder.decodeString("", 6), getCardReferenceId());
        controller.requestData(StringDecoder.decodeString("", 825), requestParams);
    }

    public String getPlatformIdentifier() {
        return platformIdentifier;
    }

    public String getSelectedFundingAccountId() {
        return selectedFundingAccountId;
    }

    public boolean isAutoPaySupported() {
        return autoPaySupported;
    }

    public boolean isOneTimeSupported() {
        return oneTimePaymentSupported;
    }

    @Override
    public void requestData() {
        // Skipped when workflow state is present, since buildUserInterface is already forwarding
        // to the list.
        if (stateModel == null) {
            getFundingAccountDetails();
        }
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        // Posts to the main looper with a 1000 ms delay before moving accessibility focus to the
        // title.
        new Handler(Looper.getMainLooper()).postDelayed(this::focusTitleForAccessibility, 1000);
    }

    @Override
    public void onError(McsApiResponse<?> mcsApiResponse) {
        // Calls the no-argument onError, then closes the loading dialog; the other overload does
        // the same.
        onError();
        dismissLoadingDialog();
    }

    @Override
    public void onError(int code, String desc) {
        onError();
        dismissLoadingDialog();
    }

    @Override
    public void progressedToNextState(String nextStateName) {
        // Closes the loading dialog opened by startWorkFlow once the workflow reaches its next
        // state.
        dismissLoadingDialog();
    }

    @Override
    public void onClick(View view) {
        // Compares by reference. Edit starts the workflow, and Remove asks for confirmation first,
        // with a stronger warning when the account has a pending payment or is used in AutoPay.
        if (submitButton == view) {
            startWorkFlow(StringDecoder.decodeString(165, ""));
        } else if (removeAccountButton == view) {
            String removeMsg = getString(R.string.app_text_remove_account_text);
            if (fundingAccount != null && (fundingAccount.getPendingPaymentExists() || fundingAccount.getUsedInAutoPay())) {
                removeMsg = getString(R.string.app_text_remove_dependent_account);
            }
            if (!TextUtils.isEmpty(removeMsg)) {
                showBlockingMessage(removeDialogListener, getString(R.string.app_appName_value), removeMsg, getString(R.string.app_text_remove_option), getString(R.string.app_text_go_back_option), null);
            } else {
                // Sends the remove request directly only when the chosen message string is empty.
                requestRemoveAccount();
            }
        }
    }

    /**
     * Only the first dialog button is overridden; it triggers the removal request.
     */
    DialogClickListener removeDialogListener = new DialogClickListener() {
        @Override
        public void onButton1Click() {
            confirmRemoveAccount(PaymentFundingAccountDetailsActivity.this);
        }
    };

    /**
     * Closes the loading dialog, then reads a status code from the payload. The code stays -1 when
     * the payload is not a map or lacks the code key, so such replies take the error path. Code 0
     * does nothing further, and any other code shows the response message as a toast when it is
     * non-empty.
     */
    @Override
    public void onResponse(Map<String, Object> responseMap) {
        dismissLoadingDialog();

        if (responseMap == null) {
            return;
        }
        int errorCode = -1;
        Map<String, Object> jPayload = null;
        Object jPayloadObject = responseMap.get(StringDecoder.decodeString(4, ""));
        if (jPayloadObject instanceof Map) {
            jPayload = (Map<String, Object>) jPayloadObject;
            if (jPayload != null && jPayload.containsKey(StringDecoder.decodeString(1537, ""))) {
                errorCode = Integer.parseInt(jPayload.get(StringDecoder.decodeString(1551, "")).toString());
            }
        }
        if (errorCode != 0) {
            String error = AssetsSingleton.getSharedInstance().getMessageFromResponseData(this, jPayload);
            if (!TextUtils.isEmpty(error)) {
                showToast(error, false);
            }
        }
    }
}
