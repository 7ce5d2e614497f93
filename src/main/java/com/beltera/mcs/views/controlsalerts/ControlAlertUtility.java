package com.beltera.mcs.views.controlsalerts;

import java.util.List;

/**
 * Helpers of the controls and alerts screens.
 */
public final class ControlAlertUtility {
    private ControlAlertUtility() {
    }

    /** The labels in order, with the separator between each two. */
    public static String join(String separator, List<String> labels) {
        return String.join(separator, labels);
    }
}
