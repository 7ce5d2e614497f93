/*
 * Base activity for dynamic work-flow screens. On creation it reads the StateModel from the
 * launching intent. The submit button validates the form, copies the field values into that model
 * and hands the model to continueWorkFlow; cancel and back clear the current work flow and leave
 * the screen. Responses, errors and state changes all close the loading dialog. A token change
 * stores the incoming data, sends a service request through a LoginViewController and registers a
 * one-shot receiver that later passes the stored data to WorkFlowInteractor.
 */
package com.beltera.mcs.dynamicworkflow.views.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.beltera.mcs.R;
import com.beltera.mcs.assets.AssetsInstanceImpl;
import com.beltera.mcs.assets.AssetsSingleton;
import com.beltera.mcs.controller.LoginViewController;
import com.beltera.mcs.dynamicworkflow.core.WorkFlowIntent;
import com.beltera.mcs.dynamicworkflow.core.WorkFlowInteractor;
import com.beltera.mcs.dynamicworkflow.core.WorkFlowUpdateListener;
import com.beltera.mcs.dynamicworkflow.data.model.McsApiResponse;
import com.beltera.mcs.dynamicworkflow.views.FormToStateModelConverter;
import com.beltera.mcs.dynamicworkflow.views.WorkFlowUiBuildEngine;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.dynamicworkflow.views.models.CardSummaryModel;
import com.beltera.mcs.dynamicworkflow.views.models.StateModel;
import com.beltera.mcs.dynamicworkflow.views.widgets.core.BaseDynamicView;
import com.beltera.mcs.dynamicworkflow.views.widgets.core.Form;
import com.beltera.mcs.dynamicworkflow.views.widgets.core.UserInputFormField;
import com.beltera.mcs.interfaces.DialogClickListener;
import com.beltera.mcs.model.creditwellness.CreditScoreStatus;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.OnDotDialogUtils;
import com.beltera.mcs.views.BaseActivity;
import com.beltera.mcs.views.creditwellness.CreditWellnessUserInterfaceDelegate;
import com.beltera.mcs.views.creditwellness.CreditWellnessViewController;
import com.beltera.mcs.views.paymentpayoff.support.PaymentPayoffViewController;
import com.beltera.mcs.views.paymentpayoff.support.ViewInterfaceDelegate;

import java.util.List;
import java.util.ListIterator;
import java.util.Map;

public abstract class BaseWorkFlowActivity extends BaseActivity implements WorkFlowUpdateListener, View.OnClickListener,
        CreditWellnessUserInterfaceDelegate {

    /**
     * This class never assigns this field, but submitForm calls it, so a subclass must set it
     * before the submit button can work.
     */
    protected CreditWellnessViewController creditWellnessViewController;
    protected WorkFlowUiBuildEngine workFlowUiBuildEngine;
    protected Form form;
    protected StateModel stateModel;
    private LoginViewController loginController;
    private BroadcastReceiver flowReceiver;
    /**
     * Holds the map from the latest onFiTokenChanged until FlowReceiver forwards it; a second
     * token change before the broadcast arrives overwrites it.
     */
    private Map pendingData;
    protected PaymentPayoffViewController paymentPayoffController;
    protected String currencySymbol;

    /**
     * When true, onStop empties the form fields; subclasses can set it to false to keep what the
     * user entered across a stop.
     */
    protected boolean canClearFieldOnStop = true;

    @Override
    public void onError(McsApiResponse<?> data) {
        onError();
    }

    @Override
    public void onError(int errorCode, String serverErrorMessageText)
    {
        onError();
    }

    /**
     * Both other onError overloads end here. Exceptions from closing the dialog or from the
     * superclass handler are dropped, so reporting an error cannot itself crash the screen.
     */
    @Override
    public void onError() {
        try {
            dismissLoadingDialog();
            super.onError();
        } catch (Exception e) {
        }
    }

    private void cancelFlow() {
        onFlowCanceled();
    }

    /**
     * validateFields runs first so that areFieldsValid reflects the current input. Only when every
     * field is valid is the keyboard hidden, the values copied and the model sent on. A null form
     * makes submit do nothing.
     */
    private void submitForm() {
        if (form != null) {
            form.validateFields();
            if (form.areFieldsValid()) {
                hideKeyBoard();
                BaseWorkFlowActivity b = null;
                Form f = null;
                if (Integer.parseInt("0") == 0) {
                    f = form;
                    b = this;
                }
                // b is this activity, so the values are written into the same stateModel that is
                // passed to continueWorkFlow on the next line.
                FormToStateModelConverter.assignValuesToStateModel(f, b.stateModel);
                creditWellnessViewController.continueWorkFlow(stateModel);
            }
        }
    }

    /**
     * Any exception while reading the message becomes null, which onData treats as having no
     * message to show.
     */
    private String getMessageFromResponseData(Map data) {
        try {
            return getMessageContent(data, null);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * FlowReceiver reads the registered receiver and the pending data through these static
     * accessors.
     */
    public static BroadcastReceiver getReceiver(BaseWorkFlowActivity context) {
        return context.flowReceiver;
    }

    public static Map getPendingData(BaseWorkFlowActivity context) {
        return context.pendingData;
    }

    @Override
    public void buildUserInterface() {
        // The model is read from the intent only when onCreate or a subclass has not already set
        // it, so an existing model is never replaced.
        if (stateModel == null) {
            stateModel = WorkFlowIntent.getStateFromIntent(getIntent());
        }
    }

    public PaymentPayoffViewController getPaymentPayoffController() {
        return paymentPayoffController;
    }

    /**
     * Looks up the card summary by the stateModel's card reference id and group id and returns
     * with nothing changed if none is found. Otherwise it animates the holder name in vfUserNames,
     * shows the card type and number, and replaces the default currency symbol with the card's.
     */
    public void handleCardSummery() {
        AssetsInstanceImpl assetsInstance = new AssetsInstanceImpl(this, AssetsSingleton
                .getSharedInstance());
        CardSummaryModel crdSummary = (CardSummaryModel) assetsInstance.getCrdSummary(stateModel
                .getCardReferenceId(), stateModel.getGroupId());
        if (crdSummary == null)
            return;
        String name = null;
        if (Integer.parseInt("0") == 0) {
            name = crdSummary.getUsername();
        }

        ViewFlipper vfNames;
        if (Integer.parseInt("0") != 0)
            vfNames=null;
        else vfNames = (ViewFlipper) findViewById(R.id.vfUserNames);

        OnDotAppUtils.animateCardHolderName(BaseWorkFlowActivity.this, name, vfNames, null, true);
        TextView txtCardNumber = null;
        String r;
        if (Integer.parseInt("0") == 0)
            txtCardNumber = ((TextView) findViewById(R.id.txtCardNumber));
        if (Integer.parseInt("0") != 0)
            r=null;
        else
            r = crdSummary.getCrdTypeWithNo1();
        txtCardNumber.setText(r);
        if (Integer.parseInt("0") == 0)
            currencySymbol = crdSummary.getCurrencySymbol();

    }

    @Override
    public void hideBlockingLoadingDialog() {
        dismissLoadingDialog();
    }

    public void initViewController(ViewInterfaceDelegate delegate) {
        // The build engine is recreated on every call, but the payoff controller is created only
        // if none exists yet, including one passed in through setPaymentPayoffController.
        workFlowUiBuildEngine = new WorkFlowUiBuildEngine(this);
        if (paymentPayoffController == null)
            paymentPayoffController = new PaymentPayoffViewController(this, delegate);
    }

    @Override
    public void navigateToViewCreditScore(CreditScoreStatus status) {

    }

    @Override
    public void onBackPressed() {
        // Back goes through onFlowCanceled so the current work flow is cleared before the activity
        // closes.
        onFlowCanceled();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.buttonSubmit) {
            submitForm();
        } else if (id == R.id.buttonCancel) {
            cancelFlow();
        }
    }           
              

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The resource default applies until handleCardSummery finds a card and replaces it.
        currencySymbol = this.getString(Integer.parseInt("0") != 0 ? 1 : R.string.default_currency);

        if (stateModel == null) {
            stateModel = WorkFlowIntent.getStateFromIntent(getIntent());
        }
    }

    @Override
    public void onData(Map<String, Object> data) {
        // If isValidSession returns true for the response's op id, handling stops. Otherwise a
        // nonzero status code with a non-empty message shows a toast with its message code, and
        // status 0 shows nothing.
        Map<String, Object> response = getResponseData(data);
        int statusCode = getStatusCode(response);
        if (isValidSession(Integer.parseInt("0") == 0 ? getOpId(data) : "")) {
            return;
        }
        if (statusCode != 0) {
            String message = getMessageFromResponseData(response);
            if (!TextUtils.isEmpty(message)) {
                showToast(getMessageCode(response), message, false);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // flowReceiver is null once the receiver has unregistered itself in onReceive; any
        // exception from unregisterReceiver here is dropped.
        try {
            if (flowReceiver != null) {
                unregisterReceiver(flowReceiver);
            }
        } catch (Exception e) {
        }
    }

    /**
     * One-shot receiver: it forwards pendingData and unregisters itself. It is always the same
     * instance, assigned to flowReceiver while registered.
     */
    private BroadcastReceiver FlowReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Hands the data stored in onFiTokenChanged to the work flow, then stops listening
            WorkFlowInteractor instance = null;
            if (Integer.parseInt("0") == 0) {
                instance = WorkFlowInteractor.getInstance(BaseWorkFlowActivity.this, BaseWorkFlowActivity.this);
            }
            instance.onResponse(getPendingData(BaseWorkFlowActivity.this));
            try {
                // Unregistering can throw if the receiver is already gone; the exception is
                // dropped and the field is still cleared below.
                unregisterReceiver(getReceiver(BaseWorkFlowActivity.this));
            } catch (Exception e) {}
            flowReceiver = null;
        }
    };

    /**
     * The data is stored before anything else so the receiver always finds it. The login
     * controller is created once and reused. Because registration happens only while flowReceiver
     * is null, repeated token changes before the broadcast share one registration and only the
     * latest data is delivered.
     */
    public void onFiTokenChanged(Map<String, Object> data) {
        pendingData = data;
        if (loginController == null) {
            loginController = new LoginViewController(this, this);
        }
        int i = Integer.parseInt("0") != 0 ? 1 : 114;
        int j = Integer.parseInt("0") != 0 ? 1 : StringDecoder.substring();
        String service = StringDecoder.substring(i, j * 3 % j != 0 ? StringDecoder.substring(36, "ba1?2<:=m7:8)&(u'sp-()#y&y'~x{{qw||vqzs") : "56  %2*04=3");
        loginController.requestData(service,
                null);

        // flowReceiver is set back to null when the receiver unregisters itself, so it is
        // registered again on the next token change.
        if (flowReceiver == null) {
            flowReceiver = FlowReceiver;
            // Collects the broadcast permission name: the app's package name followed by the
            // suffix StringDecoder returns.
            StringBuilder filter = new StringBuilder();
            int fil = Integer.parseInt("0") != 0 ? 1 : 2079;
            int iter = Integer.parseInt("0") != 0 ? 1 : StringDecoder.substring();
            IntentFilter intentFilter = new IntentFilter(StringDecoder.substring(fil, iter * 2 % iter == 0 ? "|ol,ljais{py\u007fi`}!rcs}p|xpGxihyim@51&\"0 \"" : StringDecoder.replace("gdeb`.:9{wz{wtrmk/$q", 15)));
            filter.append(Integer.parseInt("0") != 0 ? null : getPackageName());
            int with = Integer.parseInt("0") != 0 ? 1 : 134;
            int iter2 = Integer.parseInt("0") != 0 ? 1 : StringDecoder.substring();
            filter.append(StringDecoder.substring(with, iter2 * 3 % iter2 == 0 ? "(wm{gb\u007f~g`~?PA[TRTYJN" : StringDecoder.replace("\\ak\u007f,~fj0|{t|a6v|tsiyy>}%o", 40)));
            // The broadcast must be sent with the package-scoped permission built above
            registerReceiver(flowReceiver, intentFilter, filter.toString(), null, RECEIVER_NOT_EXPORTED);
        }
    }

    /**
     * Calls super.onBackPressed directly because this class's own onBackPressed routes back here
     * and would recurse. The shared current work flow is cleared first, and any exception from
     * either step is dropped.
     */
    public void onFlowCanceled() {
        try {
            WorkFlowInteractor.clearCurrentWorkFlow();
            super.onBackPressed();
        } catch (Exception e) {
        }

    }

    @Override
    public void onResponse(Map<String, Object> data) {
        dismissLoadingDialog();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The static clearFormFields runs even when no WorkFlowUiBuildEngine instance has been
        // built by initViewController.
        dismissLoadingDialog();

        if (canClearFieldOnStop) {
            WorkFlowUiBuildEngine.clearFormFields(form);
        }
    }

      
    

    @Override
    public void progressedToNextState(String modelId) {
        // Only closes the dialog; the model id is not used here.
        dismissLoadingDialog();
    }

    @Override
    public void requestData() {

    }

    /**
     * Walks the list from the end and gives IME_ACTION_DONE to the last UserInputFormField only.
     * For example, with [input A, input B, label] the label is skipped and B gets Done. An empty
     * list, or one without input fields, changes nothing.
     */
    public void setImeOptionDoneForLastTextField(List<BaseDynamicView> formFields) {
        ListIterator lo = formFields.listIterator(formFields.size());
        BaseDynamicView field = null;
        while (lo.hasPrevious()) {

            field = (BaseDynamicView) lo.previous();
            if (field instanceof UserInputFormField) {
                ((UserInputFormField) field).setSoftKeyboardImeOptions(EditorInfo.IME_ACTION_DONE);
                break;
            }
        }


    }

    public void setPaymentPayoffController(PaymentPayoffViewController paymentPayoffController) {
        try {
            this.paymentPayoffController = paymentPayoffController;
        } catch (Exception e) {
        }
        
    }

    @Override
    public void showBlockingLoadingDialog() {
        try {
            showLoadingDialog(this);
        } catch (Exception e) {
        }
    }

    public void showServerNotReachableToast() {
        // Shows a blocking dialog with the app name, the server-unreachable text and an OK button.
        // OK finishes the activity, and the other two button callbacks do nothing.
        OnDotDialogUtils.showBlockingMessage(this, new DialogClickListener() {
            @Override
            public void onButton1Click() {
                try {
                    finish();
                } catch (Exception e) {
                }
            }

            @Override
            public void onButton2Click() {
            }

            @Override
            public void onButton3Click() {

            }
        }, Integer.parseInt("0") != 0 ? null : getString(R.string.app_appName_value), Integer.parseInt("0") != 0 ? null : getString(R.string.app_global_serverUnreachable_text), Integer.parseInt("0") != 0 ? null : getString(R.string.app_global_ok_text), null, null);
    }
}
