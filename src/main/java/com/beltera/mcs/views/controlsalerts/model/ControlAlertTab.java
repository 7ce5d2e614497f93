/*
 * Holds one tab's title, kind and card data as values fixed in the constructor. Two tabs are equal
 * when all three match, so a tab can be found in a list or used as a map key by value.
 */
package com.beltera.mcs.views.controlsalerts.model;

import com.beltera.mcs.views.controlsalerts.ControlsAlertsFragment;

import java.util.Objects;

/**
 * A tab of the controls and alerts screen: its title, whether it holds the controls or the
 * alerts, and the card's data it shows.
 */
public class ControlAlertTab {
    private final String title;
    private final ControlsAlertsFragment.Type type;
    private final ControlAlertData controlAlertData;

    public ControlAlertTab(String title, ControlsAlertsFragment.Type type, ControlAlertData controlAlertData) {
        this.title = title;
        this.type = type;
        this.controlAlertData = controlAlertData;
    }

    public String getTitle() {
        return title;
    }

    public ControlsAlertsFragment.Type getType() {
        return type;
    }

    public ControlAlertData getControlAlertData() {
        return controlAlertData;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The instanceof test also rejects null, so equals(null) returns false without a cast.
        if (!(o instanceof ControlAlertTab)) {
            return false;
        }
        ControlAlertTab other = (ControlAlertTab) o;
        // Title and data go through Objects.equals, so null matches null. The type is compared
        // with ==, which works because each enum constant is a single instance.
        return Objects.equals(title, other.title) && type == other.type
                && Objects.equals(controlAlertData, other.controlAlertData);
    }

    @Override
    public int hashCode() {
        // Built from the same three fields as equals, so equal tabs always give equal hashes.
        return Objects.hash(title, type, controlAlertData);
    }
}
