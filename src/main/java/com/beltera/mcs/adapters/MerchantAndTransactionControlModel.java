package com.beltera.mcs.adapters;

/**
 * One merchant type or transaction type of the alert and control screens: the bit it holds in
 * the card's policy bitmap, its name and description, and whether the user chose it.
 */
public class MerchantAndTransactionControlModel {
    private final int bitPosition;
    private final String name;
    private final String description;
    private boolean checked;
    private boolean enabled;
    private boolean singleLine = true;

    public MerchantAndTransactionControlModel(int bitPosition, String name, String description) {
        this.bitPosition = bitPosition;
        this.name = name;
        this.description = description;
    }

    public int getBitPosition() {
        return bitPosition;
    }

    public int getBitmapPosition() {
        return bitPosition;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isSingleLine() {
        return singleLine;
    }

    public void setSingleLine(boolean singleLine) {
        this.singleLine = singleLine;
    }
}
