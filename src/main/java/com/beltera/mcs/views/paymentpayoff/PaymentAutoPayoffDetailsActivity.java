/*
 * Shows the details of one auto-pay payoff plan passed in through the launching intent and lets
 * the user either edit it or turn it off. buildUserInterface reads the card reference, auto-pay id
 * and details model from the intent, fills up to five label rows and wires the two buttons to
 * onClick. Each button opens a blocking confirmation dialog. Confirming edit starts a dynamic
 * workflow through WorkFlowInteractor, and confirming turn-off sends a request through a
 * PaymentPayoffController. Request results come back through onData into handleResponseData, and
 * the error and state callbacks mostly dismiss the loading dialog that both actions show.
 */
package com.beltera.mcs.views.paymentpayoff;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltera.mcs.R;
import com.beltera.mcs.api.MCSApiHandler;
import com.beltera.mcs.api.WorkFlowApiClientHandler;
import com.beltera.mcs.assets.AssetsInstanceImpl;
import com.beltera.mcs.assets.AssetsSingleton;
import com.beltera.mcs.controller.PaymentPayoffController;
import com.beltera.mcs.dynamicworkflow.core.WorkFlowInteractor;
import com.beltera.mcs.dynamicworkflow.core.WorkFlowUpdateListener;
import com.beltera.mcs.dynamicworkflow.core.model.WorkFlowConfig;
import com.beltera.mcs.dynamicworkflow.data.model.McsApiResponse;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.dynamicworkflow.views.models.StateModel;
import com.beltera.mcs.dynamicworkflow.views.utils.DateUtils;
import com.beltera.mcs.interfaces.DialogClickListener;
import com.beltera.mcs.model.paymentpayoff.AutoPayDetailsModel;
import com.beltera.mcs.sdk.internal.CardAppDeploymentConfigManager;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.views.BaseActivity;
import com.beltera.mcs.views.paymentpayoff.support.PayoffViewSupport;

import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;

/**
 * Acts as the click listener for its own buttons and as the update listener handed to
 * WorkFlowInteractor.init, so workflow progress and errors are reported back to this instance.
 */
public class PaymentAutoPayoffDetailsActivity extends BaseActivity implements View.OnClickListener, WorkFlowUpdateListener {
    protected StateModel stateModel;

    /**
     * Filled from the intent in buildUserInterface and sent as the card reference in both the edit
     * workflow config and the turn-off request.
     */
    private String cardReferenceId;
    private String intentValue;
    /**
     * Identifies the plan being viewed; an empty value makes buildUserInterface call finish, and
     * it is passed as an additional parameter to both edit and turn-off.
     */
    private String autoPayId;
    private Button submitButton;
    private Button cancelButton;
    /**
     * Null unless the intent carried the serializable details extra; populateDetails draws nothing
     * while it is null.
     */
    private AutoPayDetailsModel autoPayDetails;


    /**
     * Handles the edit confirmation dialog; only the first button is acted on here.
     */
    DialogClickListener editDialogListener = new DialogClickListener() {
        @Override
        public void onButton1Click() {
            String opId = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(-26, "");
            startEditWorkFlow(opId);
        }

        // A workflow that has already started is cleared before init, so the run built from this
        // config is the one that proceeds.
        private void startEditWorkFlow(String opId) {
            if (WorkFlowInteractor.hasWorkFlowStarted()) {
                WorkFlowInteractor.clearInstance();
            }
            Map<String, Object> additionalParams = new HashMap<>();
            additionalParams.put(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(90, ""),
                    getSelectedAutoPayId());

            // The config ties this run to the app and FI tokens from the deployment configuration,
            // the current card and the selected auto-pay id, names PaymentPayoffResultActivity as
            // the result page and keeps reportCardStolen off.
            WorkFlowConfig config = WorkFlowConfig.builder(PaymentAutoPayoffDetailsActivity.this)
                    .moduleId(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(667, ""))
                    .opId(opId)
                    .groupId(getString(R.string.app_default_group_id))
                    .appToken(CardAppDeploymentConfigManager.getInstance().getCardAppDeploymentConfiguration().getAppToken())
                    .fiToken(CardAppDeploymentConfigManager.getInstance().getCardAppDeploymentConfiguration().getFiToken())
                    .resultPage(PaymentPayoffResultActivity.class)
                    .cardReferenceId(getCardReferenceId())
                    .additionalParam(additionalParams)
                    .reportCardStolen(false)
                    .build();
            WorkFlowInteractor interactor = WorkFlowInteractor.init(PaymentAutoPayoffDetailsActivity.this.getApplication(), PaymentAutoPayoffDetailsActivity.this, config, new WorkFlowApiClientHandler(PaymentAutoPayoffDetailsActivity.this, MCSApiHandler.getSharedInstance()), new AssetsInstanceImpl(PaymentAutoPayoffDetailsActivity.this, AssetsSingleton.getSharedInstance()), PaymentAutoPayoffDetailsActivity.this);
            // getNextState(null) asks for the first state; the loading dialog shown next stays up
            // until progressedToNextState or an error callback dismisses it.
            interactor.getNextState(null);
            showLoadingDialog(PaymentAutoPayoffDetailsActivity.this);
        }
    };

    /**
     * Handles the turn-off confirmation dialog; the first button sends the request.
     */
    DialogClickListener deleteDialogListener = new DialogClickListener() {
        @Override
        public void onButton1Click() {
            requestDelete();
        }

        // The loading dialog is shown before the request, and onData or an error callback
        // dismisses it. The controller is created on first use and reused on later confirmations,
        // and the request carries both the card reference and the auto-pay id.
        private void requestDelete() {
            showLoadingDialog(PaymentAutoPayoffDetailsActivity.this);
            if (controller == null) {
                controller = new PaymentPayoffController(PaymentAutoPayoffDetailsActivity.this, PaymentAutoPayoffDetailsActivity.this);
            }
            String operationId = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(109, "");
            Map<String, Object> additionalParams = new HashMap<>();
            additionalParams.put(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(4, ""),
                    getCardReferenceId());
            additionalParams.put(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(1161, ""),
                    getSelectedAutoPayId());
            controller.requestData(operationId, additionalParams);
        }
    };


    @Override
    public void onPostResume() {
        super.onPostResume();
        // Posting to a Handler on the main looper runs the focus change on the UI thread, one
        // second after resume.
        new Handler(Looper.getMainLooper()).postDelayed((Runnable) () -> requestAccessibilityFocus(), 1000);
    }

    /**
     * Success path for the turn-off request: the loading dialog goes away first, then
     * handleResponseData chooses between reloading, finishing or showing a message.
     */
    @Override
    public void onData(Map<String, Object> retVal) {
        dismissLoadingDialog();
        handleResponseData(retVal);
    }

    /**
     * The error overloads, including the McsApiResponse one that forwards to onError(), dismiss
     * the loading dialog and use the base class error handling.
     */
    @Override
    public void onError(int errorCode, String errorMessage) {
        super.onError();
        dismissLoadingDialog();
    }

    @Override
    public void onError() {
        dismissLoadingDialog();
        super.onError();
    }

    @Override
    public void onError(McsApiResponse<?> mcsApiResponse) {
        onError();
    }

    /**
     * Only dismisses the loading dialog; the response map is not read.
     */
    @Override
    public void onResponse(Map<String, Object> retVal) {
        dismissLoadingDialog();

    }

    /**
     * Checks in order: one operation message triggers
     * callRequiredApisOnAppResumeFromBackground(false) and stops; two other messages stop with no
     * action; a response code of 0 with a matching message sets a result and finishes; anything
     * else shows a toast built from the response data, if that text is non-empty.
     */
    private void handleResponseData(Map<String, Object> response) {

        Object data = response.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(5, ""));
        // A missing or non-Map value gives null, which leaves responseCode at -1 so the finish
        // branch cannot be taken.
        Map<String, Object> responseData = data instanceof Map ? (Map<String, Object>) data : null;
        // Starting from an empty string keeps the equalsIgnoreCase checks below from hitting null
        // when the response has no message.
        String operationMessage = "";
        if (response.containsKey(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(4, ""))
                && response.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(261, "")) != null) {
            operationMessage = response.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(73, "")).toString();
        }

        if (operationMessage.equalsIgnoreCase(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(32, ""))) {
            callRequiredApisOnAppResumeFromBackground(false);
            return;
        }

        // these results need no further handling
        if (operationMessage.equalsIgnoreCase(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(5, ""))
                || operationMessage.equalsIgnoreCase(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(169, ""))) {
            return;
        }

        // -1 stands for no code. Integer.parseInt throws NumberFormatException if the stored
        // value's text is not an integer, for example "0.0".
        int responseCode = -1;
        if (responseData != null) {
            if (responseData.containsKey(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(139, ""))) {
                responseCode = Integer.parseInt(responseData.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(102, "")).toString());
            }
        }
        if (responseCode == 0 && operationMessage.equalsIgnoreCase(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(4, ""))) {
            // Hands result code 100 with no data back to the launching activity before this screen
            // closes.
            setResult(100, null);
            finish();
            return;
        }
        String message = AssetsSingleton.getSharedInstance().getMessageFromResponseData(this, responseData);
        if (!TextUtils.isEmpty(message)) {
            showToast(message, false);
        }
    }

    private String getCardReferenceId() {
        return cardReferenceId;
    }

    /**
     * The layout's submit and cancel buttons are relabelled as edit and turn-off; onClick tells
     * them apart by comparing the view to these fields.
     */
    private void setupButtons() {
        submitButton = findViewById(R.id.buttonSubmit);
        submitButton.setText(R.string.app_text_edit_payoff_button);
        submitButton.setOnClickListener(this);
        cancelButton = findViewById(R.id.buttonCancel);
        cancelButton.setText(R.string.app_text_turnoff_option_payoff_button);
        cancelButton.setOnClickListener(this);
    }

    /**
     * Each of the five rows is made visible only when its field is non-empty, and every row reuses
     * the label1 and label2 child ids, so each lookup is scoped to its own row layout. For
     * example, details holding only a frequency make just the fourth row visible.
     */
    private void populateDetails() {
        if (autoPayDetails == null) {
            return;
        }

        TextView title = findViewById(R.id.page_title_label);
        title.setText(R.string.app_text_autopay_details_title);
        LinearLayout layout1 = (LinearLayout) findViewById(R.id.layout_fi_name);
        LinearLayout layout2 = (LinearLayout) findViewById(R.id.layout_2);
        LinearLayout layout3 = (LinearLayout) findViewById(R.id.layout_3);
        LinearLayout layout4 = (LinearLayout) findViewById(R.id.layout_4);
        LinearLayout layout5 = (LinearLayout) findViewById(R.id.layout_5);
        TextView label1;
        TextView label2;
        if (!TextUtils.isEmpty(autoPayDetails.getFundingAccountFiName())) {
            layout1.setVisibility(View.VISIBLE);
            label1 = layout1.findViewById(R.id.label1);
            label1.setText(R.string.app_text_account_fi_name_label);
            label2 = layout1.findViewById(R.id.label2);
            label2.setText(autoPayDetails.getFundingAccountFiName());
        }
        if (!TextUtils.isEmpty(autoPayDetails.getFundingAccountNickName())) {
            layout2.setVisibility(View.VISIBLE);
            label1 = layout2.findViewById(R.id.label1);
            label1.setText(R.string.app_text_review_payment_account_label);
            label2 = layout2.findViewById(R.id.label2);
            label2.setText(autoPayDetails.getFundingAccountNickName());
        }
        if (autoPayDetails.getPaymentAmountTypes() != null
                && !TextUtils.isEmpty(autoPayDetails.getPaymentAmountTypes())) {
            layout3.setVisibility(View.VISIBLE);
            label1 = layout3.findViewById(R.id.label1);
            label1.setText(R.string.amount);
            label2 = layout3.findViewById(R.id.label2);
            label2.setText(PayoffViewSupport.getDisplayablePayoffType(this, autoPayDetails.getPaymentAmountTypes()));
        }

        if (!TextUtils.isEmpty(autoPayDetails.getFrequency())) {
            layout4.setVisibility(View.VISIBLE);
            label1 = layout4.findViewById(R.id.label1);
            label1.setText(R.string.app_text_select_frequency);
            label2 = layout4.findViewById(R.id.label2);
            // A null display value leaves the value label unset while the row and its title still
            // show.
            if (PayoffViewSupport.getDisplayableFrequency(this, autoPayDetails.getFrequency()) != null) {
                label2.setText(PayoffViewSupport.getDisplayableFrequency(this, autoPayDetails.getFrequency()).toString());
            }
        }
        if (!TextUtils.isEmpty(autoPayDetails.getPlanStartDate())) {
            layout5.setVisibility(View.VISIBLE);
            label1 = layout5.findViewById(R.id.label1);
            label1.setText(R.string.app_text_start_autopay_on_review_label);
            label2 = layout5.findViewById(R.id.label2);
            // DateUtils.format converts the stored start date from one pattern to another; a
            // ParseException leaves the value label unset instead of stopping the screen.
            try {
                label2.setText(DateUtils.format(autoPayDetails.getPlanStartDate(),
                        StringDecoder.replace("", -29),
                        StringDecoder.replace("", 1785)));
            } catch (ParseException e) {
                e.getMessage();
            }

        }
    }

    /**
     * Moves focus to the title bar and announces it, only when accessibility is on.
     */
    private void requestAccessibilityFocus() {
        if (OnDotAppUtils.isAccessibilityOn(getApplicationContext())) {
            mTitlebarText.requestFocus();
            OnDotAppUtils.sendAccessibilityEvent(mTitlebarText, AccessibilityEvent.TYPE_VIEW_FOCUSED);
        }
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void buildUserInterface() {
        // The layout is inflated without a parent root and handed to setMainContent before the
        // title bar is set.
        LayoutInflater inflater = (LayoutInflater) getSystemService(StringDecoder.replace("", -71));
        View mainLayout = inflater.inflate(R.layout.layout_manage_autopayoff_details, null/* root */);
        setMainContent(mainLayout);
        setTitleBar(true, true, false, getString(R.string.app_text_manage_autopay_title));
        //retrieving the intent value
        cardReferenceId = getIntent().getStringExtra(StringDecoder.replace("", 5));
        intentValue = getIntent().getStringExtra(StringDecoder.replace("", 6));
        autoPayId = getIntent().getStringExtra(StringDecoder.replace("", 83));
        if (getIntent().getSerializableExtra(StringDecoder.replace("", 6)) != null) {
            autoPayDetails = (AutoPayDetailsModel) getIntent().getSerializableExtra(StringDecoder.replace("", 5));
        }
        // Both actions need this id. finish does not return early, so populateDetails and
        // setupButtons still run in this call.
        if (TextUtils.isEmpty(autoPayId)) {
            finish();
        }
        populateDetails();
        setupButtons();
    }

    /**
     * Read by both dialog listeners to put the selected plan into their request parameters.
     */
    public String getSelectedAutoPayId() {
        return autoPayId;
    }

    @Override
    public void onClick(View view) {
        // Both buttons open a blocking confirmation, and the listener passed in decides what its
        // first button does.
        if (view == submitButton) {
            showBlockingMessage(editDialogListener, getString(R.string.app_appName_value),
                    getString(R.string.app_text_edit_autopay_dialog_message), getString(R.string.app_text_edit_payoff_button_popup), getString(R.string.app_text_go_back_option), null);

        } else if (view == cancelButton) {
            showBlockingMessage(deleteDialogListener, getString(R.string.app_appName_value),
                    getString(R.string.app_text_delete_autopay_dialog_message), getString(R.string.app_global_yes_text), getString(R.string.app_global_no_text), null);

        }
    }

    /**
     * Only dismisses the loading dialog shown when the edit workflow started.
     */
    @Override
    public void progressedToNextState(String nextState) {
        dismissLoadingDialog();
    }

    @Override
    public void requestData() {

    }
}
