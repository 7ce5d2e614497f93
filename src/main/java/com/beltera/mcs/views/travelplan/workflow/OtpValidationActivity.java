/*
 * Runs one workflow screen where the user enters a one-time code, building its fields from the
 * inherited stateModel and handing the results to a PaymentPayoffViewController. onCreate creates
 * the engines, wires the buttons, builds the form and may show a toast taken from the launching
 * intent. Submit validates the form, copies its values into stateModel, continues the workflow and
 * then clears the code field. A resend, triggered from an activity result, sets the hidden
 * regenerate field and flags the interactor before continuing. The lifecycle methods tie text from
 * updateOTP to the isOTPUpdated flag and register the SMS receiver only between onResume and
 * onPause.
 */
package com.beltera.mcs.views.travelplan.workflow;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.LinearLayout;

import com.beltera.mcs.R;
import com.beltera.mcs.dynamicworkflow.common.constant.StateParameterName;
import com.beltera.mcs.dynamicworkflow.common.constant.StateParameterType;
import com.beltera.mcs.dynamicworkflow.core.WorkFlowInteractor;
import com.beltera.mcs.dynamicworkflow.views.FormToStateModelConverter;
import com.beltera.mcs.dynamicworkflow.views.WorkFlowUiBuildEngine;
import com.beltera.mcs.dynamicworkflow.views.core.BaseWorkFlowActivity;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.dynamicworkflow.views.models.StateModel;
import com.beltera.mcs.dynamicworkflow.views.models.StateParameterModel;
import com.beltera.mcs.dynamicworkflow.views.widgets.HiddenLabelField;
import com.beltera.mcs.dynamicworkflow.views.widgets.clickableviews.HybridLinkField;
import com.beltera.mcs.dynamicworkflow.views.widgets.core.BaseDynamicView;
import com.beltera.mcs.dynamicworkflow.views.widgets.core.Form;
import com.beltera.mcs.dynamicworkflow.views.widgets.textfields.DynamicEditTextLayout;
import com.beltera.mcs.handlers.HybridLinkActionHandler;
import com.beltera.mcs.interfaces.RowClickListener;
import com.beltera.mcs.logger.MCSLogger;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.views.paymentpayoff.support.PaymentPayoffViewController;
import com.beltera.mcs.views.paymentpayoff.support.ViewInterfaceDelegate;

import java.util.ArrayList;
import java.util.List;

import util.StringHelper;

/**
 * The activity passes itself as both arguments when it creates its PaymentPayoffViewController;
 * the RowClickListener callback is left empty.
 */
public class OtpValidationActivity extends BaseWorkFlowActivity implements ViewInterfaceDelegate, RowClickListener {
    private static final MCSLogger logger = new MCSLogger();
    private static final String tag = OtpValidationActivity.class.getSimpleName();
    /**
     * Recreated by every buildForm call; until then it is null, and onSubmit and onResendOtp then
     * do nothing.
     */
    private Form form;
    /**
     * Set in setupButtons; addViewToContainer dereferences it, so setupButtons must run before
     * buildForm.
     */
    private LinearLayout otpFieldsContainer;
    /**
     * If several parameters produce OTP views, the last one in the list is the one kept.
     */
    private DynamicEditTextLayout otpEditLayout;
    /**
     * Only set when a REGENERATE_MFA_OTP parameter exists; without it onResendOtp does nothing.
     */
    private HiddenLabelField regenerateOtpField;

    /**
     * This method build the form based on the state model
     *
     * @param stateModel stateModel
     */
    private void buildForm(final StateModel stateModel) {
        // The form is replaced even for a null state model, but its components are only set when
        // the model is non-null.
        form = new Form();
        if (stateModel != null) {
            if (!StringHelper.isEmpty(stateModel.getPageTitle())) {
                setupTitleBar(stateModel.getPageTitle());
            }

            final List<StateParameterModel> stateParameterList = stateModel.getStateParameterList();
            final List<BaseDynamicView> components = new ArrayList<>();

            if (stateParameterList != null) {
                for (StateParameterModel currentStateParameterModel : stateParameterList) {
                    StateParameterName fieldKey =
                        StateParameterName.get(currentStateParameterModel.getStateParamKey());
                    final BaseDynamicView view = workFlowUiBuildEngine.getView(currentStateParameterModel);

                    /* Keep the field used to request a new OTP */
                    if (fieldKey == StateParameterName.REGENERATE_MFA_OTP) {
                        // A view of any other type for this key throws ClassCastException here,
                        // which ends up in the catch block of onCreate.
                        regenerateOtpField = (HiddenLabelField) view;
                    }

                    if (view instanceof HybridLinkField) {
                        final HybridLinkField hybridLinkField = (HybridLinkField) view;
                        hybridLinkField.setLinkViewClickListener(new HybridLinkActionHandler(this, stateModel));
                    }

                    if (view instanceof DynamicEditTextLayout) {
                        DynamicEditTextLayout dynamicEditTextLayout =
                            (DynamicEditTextLayout) view;
                        if (dynamicEditTextLayout.isOTPView()) {
                            otpEditLayout = dynamicEditTextLayout;
                            // Making IMEOptions as done
                            otpEditLayout.setImeOptions(EditorInfo.IME_ACTION_DONE);
                        }
                    }

                    // Checked for every parameter, so if more than one submit parameter has a
                    // label, the last one's label ends up on the button.
                    StateParameterModel submitParameter =
                        findSubmitParameter(currentStateParameterModel);

                    logger.debug(tag, StringDecoder.replace("", 123));

                    /* Changing submit Button 'Text' */
                    if (submitParameter != null) {
                        final Button buttonSubmit = findViewById(R.id.buttonSubmit);
                        if (buttonSubmit != null &&
                            !TextUtils.isEmpty(submitParameter.getDisplayLabel())) {
                            buttonSubmit.setText(submitParameter.getDisplayLabel());
                        }
                    }

                    // Null views are skipped by addViewToContainer but are still added to the
                    // form's component list.
                    addViewToContainer(view, currentStateParameterModel);
                    components.add(view);
                }
            }
            form.setComponents(components);
        }
    }

    /**
     * Returns the given parameter itself when its type resolves to SUBMIT_BUTTON, otherwise null.
     */
    private StateParameterModel findSubmitParameter(final StateParameterModel stateParameterModel) {
        StateParameterType stateParameterType;
        StateParameterModel submitParameter = null;

        stateParameterType = StateParameterType.get(stateParameterModel.getParamType());
        if (StateParameterType.SUBMIT_BUTTON == stateParameterType) {
            submitParameter = stateParameterModel;
        }

        return submitParameter;
    }

    /**
     * Appends the widget's Android view to the container, so the on-screen order follows the
     * parameter list.
     */
    private void addViewToContainer(final BaseDynamicView view,
                                    final StateParameterModel stateParameterModel) {
        if (view != null) {
            otpFieldsContainer.addView(view.getView());
        }
    }

    /**
     * Creates each engine only when it is still null, so repeated calls keep the existing
     * instances.
     */
    private void initEngines() {

        /* View Builder Engine */
        if (workFlowUiBuildEngine == null) {
            workFlowUiBuildEngine = new WorkFlowUiBuildEngine(this);
        }

        /* Payment Pay off Data handler */
        if(paymentPayoffController == null) {
            paymentPayoffController = new PaymentPayoffViewController(this, this);
        }
    }

    /**
     * Both buttons send their clicks to onClick; the default submit label set here may later be
     * replaced by buildForm.
     */
    private void setupButtons() {
        otpFieldsContainer = findViewById(R.id.layout_otp_fields_container);

        /* Submit button */
        Button buttonSubmit = findViewById(R.id.buttonSubmit);
        logger.debug(
            tag,
            new StringBuilder().append(StringDecoder.substring(4, ""))
                .append(buttonSubmit)
                .toString());

        if (buttonSubmit != null) {
            buttonSubmit.setText(R.string.app_global_submitButton_text);
            buttonSubmit.setAllCaps(false);
            buttonSubmit.setOnClickListener(this);
        }

        /* Cancel button */
        Button buttonCancel = findViewById(R.id.buttonCancel);
        logger.debug(
            tag,
            new StringBuilder().append(StringDecoder.substring(969, ""))
                .append(buttonCancel)
                .toString());
        if (buttonCancel != null) {
            buttonCancel.setText(R.string.app_global_cancel_text);
            buttonCancel.setOnClickListener(this);
            buttonCancel.setAllCaps(false);
        }
    }

    private void onCancel() {
        // Logic to call flow canceled method
        onFlowCanceled();
    }

    /**
     * Nothing is sent unless every field passes validation, and the keyboard is hidden before the
     * workflow continues.
     */
    private void onSubmit() {
        if (form != null) {
            form.validateFields();

            if (form.areFieldsValid()) {

                // hide keyboard
                hideKeyBoard();

                FormToStateModelConverter.assignValuesToStateModel(form, stateModel);

                paymentPayoffController.continueWorkFlow(stateModel);

                logger.debug(tag, StringDecoder.replace("", 25));

                // The code field is cleared only after continueWorkFlow has been called, so the
                // old code is not left on screen.
                if (otpEditLayout != null) {
                    otpEditLayout.setText("");
                }
            }
        }
    }

    /**
     * The hidden field's value is set before assignValuesToStateModel, so the copy into stateModel
     * includes it, and the resend flag is set on the interactor singleton before continueWorkFlow
     * runs.
     */
    private void onResendOtp() {
        if(regenerateOtpField != null) {
            regenerateOtpField.setValue(StringDecoder.substring(43, ""));
            if (form != null) {
                /*
                 * to fill fields of stateModel which are present on this page and hence on form
                 */
                FormToStateModelConverter.assignValuesToStateModel(form, stateModel);

                WorkFlowInteractor.getInstance(this, null).setIsRequestForResendOTP(true);

                paymentPayoffController.continueWorkFlow(stateModel);
            }
        }
    }

    /**
     * A toast is shown only when the intent has extras and the string extra is non-empty.
     */
    private void showIntentToast() {
        if (getIntent().getExtras() != null) {
            final String message = getIntent().getStringExtra(StringDecoder.replace("", 72));

            if (!TextUtils.isEmpty(message)) {
                showToast(message, true);
            }
        }
    }

    /**
     * Focuses the title text and sends a focused accessibility event so it is announced first, and
     * removes the right icon's click listener.
     */
    private void setupTitleBar(String title) {
        setTitleBar(true, false, true, title);
        mTitlebarText.setFocusable(true);
        mTitlebarText.requestFocus();

        OnDotAppUtils.sendAccessibilityEvent(mTitlebarText, AccessibilityEvent.TYPE_VIEW_FOCUSED);// system focus
        mTitlebarText.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);

        mIconRight.setOnClickListener(null);
    }

    @Override
    public void buildUserInterface() {
        // The layout is inflated with no parent; setupButtons and buildForm later find their views
        // in it with findViewById.
        LayoutInflater inflater =
            (LayoutInflater) getSystemService(StringDecoder.substring(1927, ""));

        if (inflater != null) {
            View mainContainer =
                inflater.inflate(R.layout.layout_dynamic_otp_validation, null);
            setMainContent(mainContainer);

            // buildForm replaces this default title whenever the state model has a non-empty page
            // title.
            setupTitleBar(getString(R.string.security_token));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The order matters: the engines are needed for getView, and the container from
        // setupButtons is needed for addViewToContainer, both inside buildForm.
        try {
            initEngines();
            setupButtons();
            buildForm(stateModel);
            showIntentToast();
        } catch (Exception e) {
            // A setup failure is only logged, so the screen may stay partly built without an error
            // shown.
            logger.debug("", new StringBuilder().append(StringDecoder.replace("", 6))
                .append(e.getMessage())
                .toString());
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks from views with other ids are ignored.
        if (view.getId() == R.id.buttonCancel) {
            onCancel();
        } else if (view.getId() == R.id.buttonSubmit) {
            onSubmit();
        }
    }

    @Override
    public void onReceiveActivityResult(int requestCode, int resultCode, Intent data) {
        // Only this exact pair of request and result codes starts a resend; every other result
        // goes to the base class.
        if (requestCode == 1151 &&
            resultCode == 1001) {
            onResendOtp();
        } else {
            super.onReceiveActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        logger.debug(tag, StringDecoder.substring(31, ""));

        // For example, if updateOTP fills the field while the activity is paused, onResume keeps
        // the text and resets the flag; on any later resume without a new code, the leftover text
        // is cleared.
        if (!isOTPUpdated) {
            if (otpEditLayout != null && otpEditLayout.getEditText() != null &&
                otpEditLayout.getEditText().getText() != null &&
                !TextUtils.isEmpty(otpEditLayout.getEditText().getText().toString())) {
                otpEditLayout.setText("");
            }
        } else {
            isOTPUpdated = false;
        }

        // Paired with unRegisterSMSReceiver in onPause, so incoming codes are only handled while
        // the screen is in the foreground.
        registerSMSReceiver();
    }

    @Override
    public void onPause() {
        super.onPause();

        if (otpEditLayout != null && otpEditLayout.hasFocus()) {
            otpEditLayout.clearFocus();
        }
        unRegisterSMSReceiver();
    }

    @Override
    public void onStop() {
        // Set to false before super.onStop runs, so the base class sees the new value during its
        // own stop handling.
        canClearFieldOnStop = false;
        super.onStop();
    }

    /**
     * Intentionally empty; this screen has no row click behaviour.
     */
    @Override
    public void onItemClicked(Object viewModel, Object clickedItem) {
    }

    @Override
    public void requestData() {

    }

    @Override
    public void navigateToOtherView(Object viewData) {
        // viewData is ignored; the only effect is closing the loading dialog.
        super.dismissLoadingDialog();
    }

    @Override
    public void hideBlockingLoadingDialog() {
        dismissLoadingDialog();
    }

    /**
     * The flag is set even when no OTP field exists, and the next onResume consumes it.
     */
    @Override
    public void updateOTP(String otp) {
        logger.debug(tag, StringDecoder.replace("", 18));
        if(otpEditLayout != null) {
            otpEditLayout.setText(otp);
        }
        isOTPUpdated = true;
    }
}
