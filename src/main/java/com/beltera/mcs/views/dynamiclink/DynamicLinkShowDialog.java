/*
 * Holds the texts of the dialog a dynamic link action shows: its title, its description and the
 * labels of its positive and negative buttons.
 */
package com.beltera.mcs.views.dynamiclink;

import java.io.Serializable;

/**
 * The dialog of a dynamic link action.
 */
public class DynamicLinkShowDialog implements Serializable {
    /**
     * All four texts start as null and are plain strings; because the class is Serializable, a
     * filled instance can be put into a Bundle or an Intent extra.
     */
    private String actionTitle;
    private String actionDescription;
    private String actionPositiveButtonLabel;
    private String actionNegativeButtonLabel;

    public String getActionTitle() {
        return actionTitle;
    }

    public void setActionTitle(String actionTitle) {
        this.actionTitle = actionTitle;
    }

    public String getActionDescription() {
        return actionDescription;
    }

    public void setActionDescription(String actionDescription) {
        this.actionDescription = actionDescription;
    }

    public String getActionPositiveButtonLabel() {
        return actionPositiveButtonLabel;
    }

    public void setActionPositiveButtonLabel(String actionPositiveButtonLabel) {
        this.actionPositiveButtonLabel = actionPositiveButtonLabel;
    }

    public String getActionNegativeButtonLabel() {
        return actionNegativeButtonLabel;
    }

    public void setActionNegativeButtonLabel(String actionNegativeButtonLabel) {
        this.actionNegativeButtonLabel = actionNegativeButtonLabel;
    }
}
