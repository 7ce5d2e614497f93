/*
 * Holds one lost-or-stolen reason row: a name and subtitle fixed at construction, and a selected
 * flag that starts false and is the only value that changes afterwards.
 */
package com.beltera.mcs.views.reportloststolen.reportlostreason;

/**
 * A reason a card is reported lost or stolen, as a selectable row.
 */
public class Reason {
    private final String reasonName;
    private final String reasonSubTitle;
    /**
     * Only setReasonSelected changes this, and nothing here keeps more than one reason from being
     * selected at a time.
     */
    private boolean reasonSelected;

    public Reason(String reasonName, String reasonSubTitle) {
        this.reasonName = reasonName;
        this.reasonSubTitle = reasonSubTitle;
    }

    public String getReasonName() {
        return reasonName;
    }

    public String getReasonSubTitle() {
        return reasonSubTitle;
    }

    public boolean isReasonSelected() {
        return reasonSelected;
    }

    public void setReasonSelected(boolean reasonSelected) {
        this.reasonSelected = reasonSelected;
    }
}
