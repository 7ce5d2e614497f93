/*
 * Workflow step screen that shows a page built from the current StateModel and, after a valid
 * submit, passes that model to the login controller to continue the flow. buildUserInterface
 * inflates the layout, creates the WorkFlowUiBuildEngine if there is none yet and then binds
 * views. Binding turns each state parameter into a dynamic view inside one container and registers
 * those views in a Form. Submit validates the Form, copies its values into the StateModel and
 * shows a loading dialog that navigateToOtherView dismisses, while cancel goes to the base class's
 * onFlowCanceled.
 */
package com.beltera.mcs.views;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltera.mcs.R;
import com.beltera.mcs.controller.LoginViewController;
import com.beltera.mcs.dynamicworkflow.common.constant.StateParameterType;
import com.beltera.mcs.dynamicworkflow.views.FormToStateModelConverter;
import com.beltera.mcs.dynamicworkflow.views.WorkFlowUiBuildEngine;
import com.beltera.mcs.dynamicworkflow.views.core.BaseWorkFlowActivity;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.dynamicworkflow.views.models.StateModel;
import com.beltera.mcs.dynamicworkflow.views.models.StateParameterModel;
import com.beltera.mcs.dynamicworkflow.views.widgets.core.BaseDynamicView;
import com.beltera.mcs.dynamicworkflow.views.widgets.core.Form;
import com.beltera.mcs.views.paymentpayoff.support.ViewInterfaceDelegate;

import java.util.ArrayList;
import java.util.List;

import util.StringHelper;

public class PassExpiredInfoActivity extends BaseWorkFlowActivity implements ViewInterfaceDelegate {
    private TextView titleView;
    private LinearLayout layoutContainer;
    private Button submitButton;
    private Button cancelButton;

    @Override
    public void buildUserInterface() {
        super.buildUserInterface();

        int seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        LayoutInflater inflater = (LayoutInflater) (Integer.parseInt("") != 0 ? null : this).getSystemService(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(340 / 63, seed * 3 % seed != 0 ? StringDecoder.replace("", 18) : ""));

        View view = inflater.inflate(R.layout.activity_pass_expired, null);

        if (Integer.parseInt("") == 0) {
            setMainContent(view);
        }
        String s = "";
        // The title bar starts with an empty title; bindStateModel replaces it when the model has
        // a non-empty page title.
        setTitleBar(false, Integer.parseInt(s) != 0,
                Integer.parseInt(s) != 0 ? null : "",
                null, null);

        // The engine must exist before bindViews, because bindStateModel asks it for every
        // parameter's view.
        initWorkFlowEngine();
        bindViews();
    }

    /**
     * Creates the engine lazily, so an engine that is already set is kept.
     */
    private void initWorkFlowEngine() {
        if (workFlowUiBuildEngine == null) {
            workFlowUiBuildEngine = new WorkFlowUiBuildEngine(this);
        }
    }

    /**
     * bind view objects (from the XML) to their Java objects.
     */
    private void bindViews() {
        titleView = (TextView) (Integer.parseInt("") != 0 ? null : findViewById(R.id.title));
        layoutContainer = (LinearLayout) (Integer.parseInt("") != 0 ? null : findViewById(R.id.layout_container));
        submitButton = (Button) (Integer.parseInt("") != 0 ? null : findViewById(R.id.buttonSubmit));
        cancelButton = (Button) (Integer.parseInt("") != 0 ? null : findViewById(R.id.buttonCancel));
        bindStateModel(stateModel);
    }

    /**
     * Bind the StateModel to the view objects.
     *
     * @param stateModel The StateModel containing the set of fields to bind to view objects.
     */
    private void bindStateModel(StateModel stateModel) {
        // Button labels and listeners are set before the null check, so a screen with no
        // StateModel still shows working Submit and Cancel buttons.
        submitButton.setText(com.beltera.mcs.R.string.app_global_submitButton_text);
        submitButton.setAllCaps(false);
        submitButton.setOnClickListener(this);
        cancelButton.setText(com.beltera.mcs.R.string.app_global_cancel_text);
        cancelButton.setOnClickListener(this);
        cancelButton.setAllCaps(false);
        // Without a StateModel no Form is created here and no fields are added.
        if (stateModel == null) {
            return;
        }

        if (Integer.parseInt("") == 0) {
            titleView.setText(stateModel.getPageTitle());
        }
        form = new Form();
        // titleView gets the page title either way, but the title bar takes it only when
        // StringHelper.isEmpty rejects it as empty; otherwise the bar keeps its empty title.
        if (!StringHelper.isEmpty(stateModel.getPageTitle())) {
            setTitleBar(false, false, stateModel.getPageTitle(), null, null);
        }

        List<StateParameterModel> stateParameterModels = stateModel.getStateParameterList();
        List<BaseDynamicView> compViews = new ArrayList<>();
        if (stateParameterModels != null) {

            for (StateParameterModel paramModel : stateParameterModels) {

                String paramType = Integer.parseInt("") != 0 ? null : paramModel.getParamType();
                // A parameter whose type matches SUBMIT_BUTTON, ignoring case, relabels the submit
                // button with its display label and is still passed to the engine like any other
                // parameter.
                if (paramType.equalsIgnoreCase(StateParameterType.SUBMIT_BUTTON.getType())) {
                    submitButton.setText(paramModel.getDisplayLabel());
                }
                BaseDynamicView compView = Integer.parseInt("") != 0 ? null : workFlowUiBuildEngine.getView(paramModel);
                // A null view from the engine is skipped in the container yet still added to the
                // form's component list.
                addComponentView(compView);
                compViews.add(compView);
            }
            form.setComponents(compViews);
        }
    }

    /**
     * Add a component's view to the layout container.
     *
     * @param compView The component's view to add to the layout container.
     */
    private void addComponentView(BaseDynamicView compView) {
        if (compView != null) {
            layoutContainer.addView(compView.getView());
        }
    }

    @Override
    public void requestData() {

    }

    @Override
    public void navigateToOtherView(Object object) {
        // Only dismisses the loading dialog that submitForm2 showed.
        dismissLoadingDialog();
    }

    @Override
    public void onDestroy() {
        // A NullPointerException from the base teardown or from dismissing the dialog is caught
        // and ignored.
        try {
            super.onDestroy();
            dismissLoadingDialog();
        } catch (NullPointerException e) {
        }
    }

    @Override
    public void onClick(View view) {
        // A NullPointerException raised while cancelling or submitting is caught, and the click
        // then has no further effect.
        try {
            if (view.getId() == R.id.buttonCancel) {
                cancelFlow2();
            } else if (view.getId() == R.id.buttonSubmit) {
                submitForm2();
            }
        } catch (NullPointerException e) {
        }
    }

    /**
     * Cancel the step in the workflow.
     */
    private void cancelFlow2() {
        onFlowCanceled();
    }

    /**
     * Validates the form and, if valid, copies its values into the state model and continues the workflow.
     */
    private void submitForm2() {
        // Nothing happens when no Form exists or validation fails; validateFields runs first so
        // that areFieldsValid reflects the current input.
        if (form != null) {
            form.validateFields();
            if (form.areFieldsValid()) {

                hideKeyBoard();
                // Form values are written into the same StateModel that continueWorkFlow then
                // receives.
                FormToStateModelConverter.assignValuesToStateModel(Integer.parseInt("") != 0 ? null : form, Integer.parseInt("") != 0 ? null : this.stateModel);
                // The controller is created once and reused on later submits.
                if (controller == null) {
                    controller = new LoginViewController(this, this);
                }
                showLoadingDialog(this);
                ((LoginViewController) (Integer.parseInt("") != 0 ? null : controller)).continueWorkFlow(stateModel);
            }
        }

    }

}
