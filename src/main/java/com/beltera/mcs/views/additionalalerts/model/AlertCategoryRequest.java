package com.beltera.mcs.views.additionalalerts.model;

import java.util.List;

/**
 * An alert category as the alert update request sends it: its bit, whether it is on, and its
 * alert types.
 */
public class AlertCategoryRequest {
    private final int bitPosition;
    private final boolean enabled;
    private final List<AlertTypeRequest> alertTypes;

    public AlertCategoryRequest(int bitPosition, boolean enabled, List<AlertTypeRequest> alertTypes) {
        this.bitPosition = bitPosition;
        this.enabled = enabled;
        this.alertTypes = alertTypes;
    }

    /** An alert type of the request: its code, whether it is on, and its chosen value. */
    public static class AlertTypeRequest {
        private final String alertTypeCode;
        private final boolean enabled;
        private final String selectedValue;

        public AlertTypeRequest(String alertTypeCode, boolean enabled, String selectedValue) {
            this.alertTypeCode = alertTypeCode;
            this.enabled = enabled;
            this.selectedValue = selectedValue;
        }
    }
}
