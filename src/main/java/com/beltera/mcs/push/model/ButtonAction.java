package com.beltera.mcs.push.model;

/** Button Action of the card app (fields as the card server and the screens use them). */
public class ButtonAction implements java.io.Serializable {
    private static final long serialVersionUID = 1L;

    private String actionOpId;
    private String buttonId;
    private String displayLabel;

    public String getActionOpId() {
        return actionOpId;
    }

    public String getButtonId() {
        return buttonId;
    }

    public String getDisplayLabel() {
        return displayLabel;
    }

}
