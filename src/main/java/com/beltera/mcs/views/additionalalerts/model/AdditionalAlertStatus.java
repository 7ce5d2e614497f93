package com.beltera.mcs.views.additionalalerts.model;

/**
 * Whether an additional alert is on for a card, with the label of its settings and the value of
 * its alert type (a balance threshold, say).
 */
public class AdditionalAlertStatus {
    private boolean enabled;
    private String label;
    private String alertTypeLabel;

    public AdditionalAlertStatus(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getAlertTypeLabel() {
        return alertTypeLabel;
    }

    public void setAlertTypeLabel(String alertTypeLabel) {
        this.alertTypeLabel = alertTypeLabel;
    }
}
