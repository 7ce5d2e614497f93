/*
 * Renders one workflow state as a screen of dynamic fields plus action buttons, and reports the
 * user's choices to the host. createInstance stores the StateModel in the arguments. onAttach
 * picks up the host as event listener, and onCreateView inflates and binds the containers.
 * onActivityCreated then reads the model back and calls renderForm, which builds a Form through
 * WorkFlowUiBuildEngine, sets the title, adds the field views and wires the buttons. Button clicks
 * return through onActionButtonClicked: a positive click validates the form, copies its values
 * into the model and hands the model to the listener. onPause clears the form fields, and
 * updateOTP writes into whichever OTP field was found while the views were added.
 */
package com.beltera.mcs.dynamicworkflow.views.dynamicfieldflow;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.beltera.mcs.R;
import com.beltera.mcs.dynamicworkflow.views.FormToStateModelConverter;
import com.beltera.mcs.dynamicworkflow.views.WorkFlowUiBuildEngine;
import com.beltera.mcs.dynamicworkflow.views.core.BaseWorkFlowActivity;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.dynamicworkflow.views.models.StateModel;
import com.beltera.mcs.dynamicworkflow.views.widgets.buttons.ButtonActionListener;
import com.beltera.mcs.dynamicworkflow.views.widgets.buttons.CustomActionButton;
import com.beltera.mcs.dynamicworkflow.views.widgets.buttons.CustomFloatingActionButton;
import com.beltera.mcs.dynamicworkflow.views.widgets.buttons.FormActionButton;
import com.beltera.mcs.dynamicworkflow.views.widgets.buttons.FormActionButtonType;
import com.beltera.mcs.dynamicworkflow.views.widgets.clickableviews.HybridLinkField;
import com.beltera.mcs.dynamicworkflow.views.widgets.clickableviews.NavigationRowField;
import com.beltera.mcs.dynamicworkflow.views.widgets.core.BaseDynamicView;
import com.beltera.mcs.dynamicworkflow.views.widgets.core.Form;
import com.beltera.mcs.dynamicworkflow.views.widgets.textfields.DynamicEditTextLayout;
import com.beltera.mcs.handlers.HybridLinkActionHandler;
import com.beltera.mcs.handlers.NavigationViewActionHandler;

/**
 * Layer of View Implementation for the 'Dynamic Fields Flow'
 * This component renders the fields of a workflow state and its action buttons.
 */

public class DynamicFieldsFlowFragment extends Fragment implements ButtonActionListener {
    /**
     * Filled from the arguments in onActivityCreated and stays null if they lack it. It is handed
     * to link and navigation handlers, and on submit it receives the form values.
     */
    private StateModel stateModel;
    /**
     * Null until renderForm runs, and stays null if the engine returns no form; getForm,
     * handleSubmit and onPause read it.
     */
    private Form form;
    /**
     * While it is null, updateOTP does nothing.
     */
    private DynamicEditTextLayout otpLayout;
    private ConstraintLayout constraintLayout;

    /**
     * Set only when the host context implements the interface. Every callback is null-checked, so
     * a host without it gets no title, submit or cancel events.
     */
    private DynamicFieldsFlowEventListener eventListener;
    private LinearLayout dynamicViewContainer;
    private LinearLayout buttonContainer;

    /**
     * Called from onCreateView before renderForm uses these containers; the ids must exist in the
     * inflated layout.
     */
    private void bindViews(View view) {
        constraintLayout = view.findViewById(R.id.constraintLayout);
        dynamicViewContainer = view.findViewById(R.id.dynamicViewContainer);
        buttonContainer = view.findViewById(R.id.buttonContainer);
    }

    /**
     * For each component, attaches click handlers by type, records an OTP field and adds the
     * component's view to the container. A null list adds nothing, null entries are skipped, and
     * the handlers may get a null activity from getWorkFlowActivity.
     */
    private void addFormViews(Form form, LinearLayout containerView) {
        if (form.getComponents() != null) {
            for (BaseDynamicView view : form.getComponents()) {
                if (view instanceof HybridLinkField) {
                    ((HybridLinkField) view).setLinkViewClickListener
                            (new HybridLinkActionHandler(getWorkFlowActivity(), stateModel));
                }
                if (view instanceof NavigationRowField) {
                    ((NavigationRowField) view).setItemClickListener
                            (new NavigationViewActionHandler(getWorkFlowActivity(), stateModel));
                }

                if (view instanceof DynamicEditTextLayout) {
                    DynamicEditTextLayout field = (DynamicEditTextLayout) view;

                    // With several OTP fields, the last one added is kept.
                    if (field.isOTPView()) {
                        otpLayout = field;
                    }
                }
                if (view != null) {
                    containerView.addView(view.getView());
                }

            }
        }
    }


    /**
     * A fresh engine is built on each call. If getViews returns null, no views or buttons are
     * added and the listener gets no title.
     */
    private void renderForm(StateModel stateModel) {
        WorkFlowUiBuildEngine engine = new WorkFlowUiBuildEngine(this.getActivity());

        form = engine.getViews(stateModel);

        if (form != null) {

            if (eventListener != null) {
                // A null or empty page title is passed on as "".
                String pageTitle = TextUtils.isEmpty(form.getPageTitle()) ? "" : form.getPageTitle();
                eventListener.setTitle(pageTitle);
            }

            addFormViews(form, dynamicViewContainer);

            setupActionButtons(form, buttonContainer);
        }
    }

    private void handleCancel(View view) {
        if (eventListener != null) {
            eventListener.onCancelAction();
        }
    }

    /**
     * Looks up the input method service by a name from StringDecoder and hides the keyboard using
     * the window token of the fragment's root view, so the view must exist; it runs only after
     * validation passes.
     */
    private void hideKeyboard() {
        Context context = getActivity();
        int key = StringDecoder.substring();
        String serviceName = StringDecoder.substring(3,
                key * 2 % key == 0 ? "" : StringDecoder.replace("", 45));
        InputMethodManager imm = (InputMethodManager) context.getSystemService(serviceName);
        imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
    }

    /**
     * A null or empty button list hides the container. Otherwise each button is routed by type:
     * custom buttons go into the container and floating ones onto the constraint layout.
     */
    private void setupActionButtons(Form form, LinearLayout container) {

        if (form.getActionButtonList() == null || form.getActionButtonList().isEmpty()) {
            container.setVisibility(View.GONE);
        } else {
            container.setVisibility(View.VISIBLE);

            for (FormActionButton button : form.getActionButtonList()) {
                if (button instanceof CustomActionButton) {
                    addActionButton(container, button);
                } else if (button instanceof FloatingActionButton) {
                    addFloatingButton((CustomFloatingActionButton) button);
                } else {
                    // Visibility ends with the last relevant step: for [custom, other] the
                    // container ends GONE, but for [other, custom] addActionButton sets it VISIBLE
                    // again.
                    container.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * The fixed id lets the ConstraintSet address the button. It is pinned to the end and bottom
     * of the root with a 16dp margin.
     */
    private void addFloatingButton(CustomFloatingActionButton floatingActionButton) {
        floatingActionButton.setId(R.id.dynamic_floating_button);
        floatingActionButton.setButtonActionListener(this);

        ConstraintLayout.LayoutParams layoutConfig = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int margin = (int) getResources().getDimension(R.dimen.dim_16dp);
        // The button is added before the clone, so the cloned set includes it and applyTo keeps
        // the new constraints.
        constraintLayout.addView(floatingActionButton, layoutConfig);

        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(constraintLayout);
        constraintSet.connect(floatingActionButton.getId(), ConstraintSet.END, constraintLayout.getId(), ConstraintSet.END, margin);
        constraintSet.connect(floatingActionButton.getId(), ConstraintSet.BOTTOM, constraintLayout.getId(), ConstraintSet.BOTTOM, margin);
        constraintSet.applyTo(constraintLayout);

    }

    /**
     * Each button spans the full width, takes its height from a dimension resource and weight 1,
     * with 16dp side margins and 8dp top and bottom margins.
     */
    private void addActionButton(LinearLayout container, FormActionButton button) {
        CustomActionButton customActionButton = (CustomActionButton) button;
        customActionButton.setButtonActionListener(this);

        LinearLayout.LayoutParams buttonParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        (int) getResources().getDimension(R.dimen.primary_button_height_horizontal));

        buttonParams.weight = 1;
        buttonParams.gravity = Gravity.END;

        int startEndMargin = (int) getResources().getDimension(R.dimen.dim_16dp);
        int topBottomMargin = (int) getResources().getDimension(R.dimen.dim_8dp);
        buttonParams.setMargins(startEndMargin, topBottomMargin, startEndMargin, topBottomMargin);
        container.setVisibility(View.VISIBLE);
        container.addView(button.getView(), buttonParams);
    }


    /**
     * Returns null when the host is not a BaseWorkFlowActivity or the lookup throws.
     */
    private BaseWorkFlowActivity getWorkFlowActivity() {
        try {
            return getActivity() instanceof BaseWorkFlowActivity ? (BaseWorkFlowActivity) getActivity() : null;
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * areFieldsValid is checked only after validateFields has run on the current input. Values are
     * copied into stateModel only when a listener exists, and any exception ends the submit
     * silently with no event sent.
     */
    private void handleSubmit(View view) {
        try {
            if (form != null) {
                form.validateFields();

                if (form.areFieldsValid()) {
                    hideKeyboard();
                    if (eventListener != null) {
                        FormToStateModelConverter.assignValuesToStateModel(form, stateModel);
                        eventListener.onSubmitAction(stateModel);
                    }
                }
            }

        } catch (Exception ex) {
        }
    }

    /**
     * The model is stored as a Serializable under a key from StringDecoder, and onActivityCreated
     * reads it back.
     */
    public static DynamicFieldsFlowFragment createInstance(StateModel stateModel) {
        DynamicFieldsFlowFragment fragment = new DynamicFieldsFlowFragment();
        Bundle bundle = new Bundle();
        int key = StringDecoder.substring();
        bundle.putSerializable(StringDecoder.substring(94,
                key * 2 % key == 0 ? "" : StringDecoder.substring(98, "")), stateModel);
        fragment.setArguments(bundle);
        return fragment;
    }

    public Form getForm() {
        return form;
    }

    /**
     * Both custom and floating buttons register this fragment as their listener, so every click
     * arrives here. Types other than POSITIVE and NEGATIVE are ignored.
     */
    @Override
    public void onActionButtonClicked(View view, FormActionButtonType buttonType) {
        if (buttonType == FormActionButtonType.POSITIVE) {
            handleSubmit(view);
        } else if (buttonType == FormActionButtonType.NEGATIVE) {
            handleCancel(view);
        }
    }

    /**
     * The model is read only when the arguments exist and hold a non-null value, but renderForm
     * runs in every case, possibly with a null model.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getArguments() != null) {
            Bundle arguments = getArguments();
            int key = StringDecoder.substring();
            if (arguments.getSerializable(StringDecoder.substring(3,
                    key * 3 % key == 0 ? "" : StringDecoder.substring(121, ""))) != null) {
                Bundle modelArguments = getArguments();
                int modelKey = StringDecoder.substring();
                stateModel = (StateModel) modelArguments.getSerializable(StringDecoder.substring(24,
                        modelKey * 3 % modelKey != 0 ? StringDecoder.substring(6, "") : ""));
            }
        }

        renderForm(stateModel);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // A host that does not implement the interface leaves eventListener null.
        if (context instanceof DynamicFieldsFlowEventListener) {
            eventListener = (DynamicFieldsFlowEventListener) context;
        }
    }

    /**
     * Inflates without attaching, because the fragment manager adds the returned view. If
     * inflation throws, null is returned and the bound containers stay null.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            View view = inflater.inflate(R.layout.dynamic_fields_flow_fragment, container, false);
            bindViews(view);
            return view;
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Clears the entered field values through the engine each time the fragment pauses; exceptions
     * here are swallowed.
     */
    @Override
    public void onPause() {
        try {
            WorkFlowUiBuildEngine.clearFormFields(this.form);
            super.onPause();
        } catch (Exception ex) {
        }
    }

    public void updateOTP(String otp) {
        if (otpLayout != null) otpLayout.setText(otp);
    }

    /**
     * Implemented by the host context: setTitle is called from renderForm, onSubmitAction after a
     * valid positive click, and onCancelAction on a negative click.
     */
    public interface DynamicFieldsFlowEventListener {
        void setTitle(String title);

        void onSubmitAction(StateModel formStateModel);

        void onCancelAction();
    }
}
