/*
 * Turns a workflow state into a Form of widgets. getViews walks the state's parameters in list
 * order and asks getView for each one. It puts action buttons in the form's button list and every
 * other non-null view in its components. getView picks a widget by the parameter's type: text-like
 * types share createTextField with an Android input type, some types go to a creator class, and
 * the rest are built directly and filled through withValue. clearFormFields works later on a built
 * form and empties only the components that take user input.
 */
package com.beltera.mcs.dynamicworkflow.views;

import android.content.Context;
import android.text.InputType;

import com.beltera.mcs.dynamicworkflow.common.constant.StateParameterType;
import com.beltera.mcs.dynamicworkflow.views.creator.CardEntryViewCreator;
import com.beltera.mcs.dynamicworkflow.views.creator.CardNumberViewCreator;
import com.beltera.mcs.dynamicworkflow.views.creator.CustomRecyclerViewCreator;
import com.beltera.mcs.dynamicworkflow.views.creator.spinner.CustomSpinnerView;
import com.beltera.mcs.dynamicworkflow.views.models.StateModel;
import com.beltera.mcs.dynamicworkflow.views.models.StateParameterModel;
import com.beltera.mcs.dynamicworkflow.views.widgets.AddressView;
import com.beltera.mcs.dynamicworkflow.views.widgets.BoldDataLabelField;
import com.beltera.mcs.dynamicworkflow.views.widgets.ContactUsView;
import com.beltera.mcs.dynamicworkflow.views.widgets.HiddenLabelField;
import com.beltera.mcs.dynamicworkflow.views.widgets.InfoLabelField;
import com.beltera.mcs.dynamicworkflow.views.widgets.buttons.CustomActionButton;
import com.beltera.mcs.dynamicworkflow.views.widgets.buttons.FormActionButton;
import com.beltera.mcs.dynamicworkflow.views.widgets.buttons.FormActionButtonType;
import com.beltera.mcs.dynamicworkflow.views.widgets.clickableviews.NavigationRowField;
import com.beltera.mcs.dynamicworkflow.views.widgets.core.BaseDynamicView;
import com.beltera.mcs.dynamicworkflow.views.widgets.core.Form;
import com.beltera.mcs.dynamicworkflow.views.widgets.core.UserInputFormField;
import com.beltera.mcs.dynamicworkflow.views.widgets.textfields.DynamicEditTextLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the views of a workflow state: one view per parameter, chosen by the parameter's type,
 * holding the parameter's value; the submit and cancel parameters become the form's buttons.
 */
public class WorkFlowUiBuildEngine {

    /**
     * Every widget the engine builds is created with this context, so the engine belongs to the
     * screen that shows its views.
     */
    private final Context context;

    public WorkFlowUiBuildEngine(Context context) {
        this.context = context;
    }

    /**
     * The form of the state: its fields in the state's order, its buttons and its page title.
     */
    public Form getViews(StateModel stateModel) {
        // A null state gives a null form, not an empty one, so callers must check the result.
        if (stateModel == null) {
            return null;
        }
        Form form = new Form();
        form.setPageTitle(stateModel.getPageTitle());
        List<BaseDynamicView> components = new ArrayList<>();
        List<FormActionButton> buttons = new ArrayList<>();
        // A null parameter list still yields a form with a title and empty component and button
        // lists.
        if (stateModel.getStateParameterList() != null) {
            for (StateParameterModel model : stateModel.getStateParameterList()) {
                BaseDynamicView view = getView(model);
                // The instanceof test is false for null, so a parameter with an unknown type falls
                // to the null check and is dropped. Buttons keep the order their parameters had.
                if (view instanceof FormActionButton) {
                    buttons.add((FormActionButton) view);
                } else if (view != null) {
                    components.add(view);
                }
            }
        }
        // Both lists are set even when empty, so form code sees empty lists rather than nulls.
        form.setComponents(components);
        form.setActionButtonList(buttons);
        return form;
    }

    /**
     * The view of one parameter, or null for a type the engine does not know.
     */
    public BaseDynamicView getView(StateParameterModel model) {
        // A null model and a type string that the lookup does not recognise both end here with a
        // null view.
        StateParameterType type = model != null ? StateParameterType.get(model.getParamType()) : null;
        if (type == null) {
            return null;
        }
        switch (type) {
            case TEXT:
            case BOXED_TEXT:
                return createTextField(model, InputType.TYPE_CLASS_TEXT, false);
            case PASSWORD:
                // The bitwise OR joins the text class with its password variation into one
                // input-type value.
                return createTextField(model, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, false);
            case NUMBER:
            case AMOUNT:
                return createTextField(model, InputType.TYPE_CLASS_NUMBER, false);
            case OTP:
                // OTP uses the same numeric input type as NUMBER; only the otp flag passed to the
                // field differs.
                return createTextField(model, InputType.TYPE_CLASS_NUMBER, true);
            case EMAIL:
                return createTextField(model, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, false);
            case PHONE:
                return createTextField(model, InputType.TYPE_CLASS_PHONE, false);
            case DATE:
                return createTextField(model, InputType.TYPE_CLASS_DATETIME, false);
            case CARD_NUMBER:
                // Card and list types are built by creator classes, which each take the whole
                // model.
                return new CardNumberViewCreator(context).create(model);
            case CARD_ENTRY:
                return new CardEntryViewCreator(context).create(model);
            case OPTION_LIST:
            case RADIO_LIST:
                return new CustomRecyclerViewCreator(context).create(model);
            case SPINNER:
                // The model itself is the value, so the spinner reads its label and choices from
                // it, and withValue also tags the spinner layout with the model.
                return withValue(new CustomSpinnerView(context), model);
            case LABEL:
            case BOLD_LABEL:
            case SECTION_LABEL:
            case DATA_LABEL:
            case CARD_SUMMARY:
            case TRAVEL_DESTINATION_CONTROL:
                // These label types share one widget. Because the model is passed, withValue tags
                // the view with it as well.
                return withValue(new BoldDataLabelField(context), model);
            case INFO_LABEL:
            case HTML_CONTENT:
            case HYBRID_LINK:
            case ICON:
                return withValue(new InfoLabelField(context), model);
            case ADDRESS:
                // Only the raw value is passed here, so withValue sets no model tag on the address
                // view. The same holds for the contact, hidden and button cases below.
                return withValue(new AddressView(context), model.getValue());
            case CONTACT_US:
                return withValue(new ContactUsView(context), model.getDisplayLabel());
            case NAVIGATION_ROW:
                return withValue(new NavigationRowField(context), model);
            case HIDDEN:
                return withValue(new HiddenLabelField(context), model.getValue());
            case SUBMIT_BUTTON:
                // Submit and cancel differ only in button type; each button's text is the
                // parameter's display label.
                return withValue(new CustomActionButton(context, FormActionButtonType.POSITIVE), model.getDisplayLabel());
            case CANCEL_BUTTON:
                return withValue(new CustomActionButton(context, FormActionButtonType.NEGATIVE), model.getDisplayLabel());
            default:
                return null;
        }
    }

    /**
     * Builds one text field and keeps the model as its tag. The hint, input type, length filter,
     * validator, optional flag, error text and OTP mode are applied first, and the value is
     * written last.
     */
    private BaseDynamicView createTextField(StateParameterModel model, int inputType, boolean otp) {
        DynamicEditTextLayout field = new DynamicEditTextLayout(context);
        field.setTag(model);
        field.setHintText(model.getDisplayLabel());
        field.setInputType(inputType);
        // Only the maximum length feeds the filter and formatter; the validator takes both limits.
        field.setFilterAndFormatter(model.getMaxLength());
        field.setValidator(model.getMinLength(), model.getMaxLength());
        field.setOptional(model.isOptionalField());
        field.setErrorText(model.getHelpText());
        field.setOTPView(otp);
        // A null value is never written, so the field keeps its empty start state.
        if (model.getValue() != null) {
            field.setValue(model.getValue());
        }
        return field;
    }

    /**
     * Writes the value into the view and returns the same view, so the switch can build and fill a
     * widget in one expression.
     */
    private static BaseDynamicView withValue(BaseDynamicView view, Object value) {
        view.setValue(value);
        // The view's getView() is tagged only when a whole model was passed. For a raw value such
        // as a label string, no tag is set.
        if (value instanceof StateParameterModel) {
            view.getView().setTag(value);
        }
        return view;
    }

    /**
     * Empties every input field of the form (a null form is left alone).
     */
    public static void clearFormFields(Form form) {
        // A null form or a null component list is skipped. Action buttons sit in the button list,
        // so they are never cleared.
        if (form != null && form.getComponents() != null) {
            for (BaseDynamicView component : form.getComponents()) {
                // Only components that implement UserInputFormField are cleared; labels and hidden
                // fields keep their values.
                if (component instanceof UserInputFormField) {
                    ((UserInputFormField) component).clearField();
                }
            }
        }
    }
}
