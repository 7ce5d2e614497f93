package com.beltera.mcs.views.additionalalerts;

/**
 * The dynamic attributes of the additional alerts (a threshold, a number of days), each shown by
 * a {@link DynamicAttributeViewHolder}.
 */
public final class DynamicAttributeAdapter {
    private DynamicAttributeAdapter() {
    }

    /** Told when the user opens the number picker of the alert type at a list position. */
    public interface NumberSelectionListener {
        void onNumberSelection(int position);
    }
}
