package com.beltera.mcs.model;

/** Onboarding Control of the card app (fields as the card server and the screens use them). */
public class OnboardingControl implements java.io.Serializable {
    private static final long serialVersionUID = 1L;

    private String bitPos;
    private String displayLabel;
    private boolean enabled;
    private String offStatusDescription;

    public String getBitPos() {
        return bitPos;
    }

    public String getDisplayLabel() {
        return displayLabel;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getOffStatusDescription() {
        return offStatusDescription;
    }

    private int controlId;
    private String title;
    private Object value;

    public OnboardingControl(int controlId, String title, Object value, boolean enabled) {
        this.controlId = controlId;
        this.title = title;
        this.value = value;
        this.enabled = enabled;
    }

    public int getControlId() {
        return controlId;
    }

    public String getTitle() {
        return title;
    }

    public Object getValue() {
        return value;
    }

}
