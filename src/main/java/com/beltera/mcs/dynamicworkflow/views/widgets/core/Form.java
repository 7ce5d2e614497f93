package com.beltera.mcs.dynamicworkflow.views.widgets.core;

import com.beltera.mcs.dynamicworkflow.views.widgets.buttons.FormActionButton;

import java.util.ArrayList;
import java.util.List;

/**
 * The views the engine built for one workflow state: its fields in order, its action buttons and
 * the page title.
 */
public class Form {

    private List<BaseDynamicView> components = new ArrayList<>();
    private List<FormActionButton> actionButtonList = new ArrayList<>();
    private String pageTitle;
    private boolean fieldsValid = true;

    public List<BaseDynamicView> getComponents() {
        return components;
    }

    public void setComponents(List<BaseDynamicView> components) {
        this.components = components;
    }

    public List<FormActionButton> getActionButtonList() {
        return actionButtonList;
    }

    public void setActionButtonList(List<FormActionButton> actionButtonList) {
        this.actionButtonList = actionButtonList;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    /**
     * Validates every input field (each shows its own error); {@link #areFieldsValid()} then tells
     * whether all passed.
     */
    public void validateFields() {
        boolean valid = true;
        if (components != null) {
            for (BaseDynamicView component : components) {
                if (component instanceof UserInputFormField && !((UserInputFormField) component).validate()) {
                    valid = false;
                }
            }
        }
        fieldsValid = valid;
    }

    public boolean areFieldsValid() {
        return fieldsValid;
    }
}
