package com.beltera.mcs.dynamicworkflow.views;

import android.view.View;

import com.beltera.mcs.dynamicworkflow.views.models.StateModel;
import com.beltera.mcs.dynamicworkflow.views.models.StateParameterModel;
import com.beltera.mcs.dynamicworkflow.views.widgets.core.BaseDynamicView;
import com.beltera.mcs.dynamicworkflow.views.widgets.core.Form;
import com.beltera.mcs.dynamicworkflow.views.widgets.core.UserInputFormField;

/**
 * Writes what the user entered in a form back into the state model the form was built from.
 */
public class FormToStateModelConverter {

    /**
     * Each input field's value goes into the parameter model it carries as its tag; when that
     * parameter assigns its value to another one, the target parameter takes it too.
     */
    public static void assignValuesToStateModel(Form form, StateModel stateModel) {
        if (form == null || stateModel == null || form.getComponents() == null) {
            return;
        }
        for (BaseDynamicView component : form.getComponents()) {
            if (component == null) {
                continue;
            }
            View view = component.getView();
            Object tag = view != null ? view.getTag() : null;
            if (!(tag instanceof StateParameterModel) || !(component instanceof UserInputFormField
                    || component.getValue() != null)) {
                continue;
            }
            StateParameterModel model = (StateParameterModel) tag;
            Object value = component.getValue();
            model.setValue(value);
            if (stateModel.getStateParameterList() != null) {
                for (StateParameterModel parameter : stateModel.getStateParameterList()) {
                    if (parameter.getStateParamId() == model.getStateParamId()) {
                        parameter.setValue(value);
                    } else if (model.isAssignValueToTarget() && parameter.getStateParamId() == model.getTargetParamId()) {
                        parameter.setValue(value);
                    }
                }
            }
        }
    }
}
