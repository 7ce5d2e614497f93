/*
 * Builds the request form of the alert categories the user set. It makes one request per category,
 * in list order, and one alert type entry per alert type of that category.
 */
package com.beltera.mcs.views.additionalalerts;

import com.beltera.mcs.model.AlertCategory;
import com.beltera.mcs.model.AlertType;
import com.beltera.mcs.views.additionalalerts.model.AlertCategoryRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the alert categories the user set into the categories of the alert update request.
 */
public final class AlertCategoryMapper {
    private AlertCategoryMapper() {
    }

    public static List<AlertCategoryRequest> map(List<AlertCategory> categories) {
        List<AlertCategoryRequest> requests = new ArrayList<>();
        // A null list returns an empty list, so the result is never null.
        if (categories == null) {
            return requests;
        }
        for (AlertCategory category : categories) {
            List<AlertCategoryRequest.AlertTypeRequest> types = new ArrayList<>();
            // A category without an alert type list still gives a request, with an empty type
            // list.
            if (category.getAlertTypeList() != null) {
                for (AlertType type : category.getAlertTypeList()) {
                    // An alert type without a dynamic attribute sends a null selected value.
                    String value = type.getDynamicAttribute() != null ? type.getDynamicAttribute().getSelectedValue() : null;
                    types.add(new AlertCategoryRequest.AlertTypeRequest(type.getAlertTypeCode(), type.isEnabled(), value));
                }
            }
            requests.add(new AlertCategoryRequest(category.getBitPosition(), category.isEnabled(), types));
        }
        return requests;
    }
}
