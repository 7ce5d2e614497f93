package com.beltera.mcs.model;

/**
 * A switch of an onboarding setup page: the bit it sets in the card's policy bitmap, its label,
 * the text shown while it is off, and whether it is on.
 */
public class OnboardingControl implements java.io.Serializable {
    private static final long serialVersionUID = 1L;

    private final int bitPos;
    private final String displayLabel;
    private final String offStatusDescription;
    private boolean enabled;

    public OnboardingControl(int bitPos, String displayLabel, String offStatusDescription, boolean enabled) {
        this.bitPos = bitPos;
        this.displayLabel = displayLabel;
        this.offStatusDescription = offStatusDescription;
        this.enabled = enabled;
    }

    public int getBitPos() {
        return bitPos;
    }

    public String getDisplayLabel() {
        return displayLabel;
    }

    public String getOffStatusDescription() {
        return offStatusDescription;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
