package com.beltera.mcs.views;

import com.beltera.mcs.interfaces.DialogClickListener;
import com.beltera.mcs.utils.LocationHelper;

/**
 * Answers LocationAlertActivity's alerts: yes on "set this device as primary" asks the server to
 * make it so (through the location settings first when they are off), OK sends the switch's
 * change, no or cancel puts the switch back to {@code enabled}.
 */
class AlertDialogListener extends DialogClickListener {

    final LocationAlertActivity activity;
    final boolean yesNoDialog;
    final String origin;
    final boolean enabled;
    final int requestCode;
    final boolean alwaysShowSettingsDialog;

    public AlertDialogListener(LocationAlertActivity activity, boolean yesNoDialog, String origin, boolean enabled,
                               int requestCode, boolean alwaysShowSettingsDialog) {
        this.activity = activity;
        this.yesNoDialog = yesNoDialog;
        this.origin = origin;
        this.enabled = enabled;
        this.requestCode = requestCode;
        this.alwaysShowSettingsDialog = alwaysShowSettingsDialog;
    }

    @Override
    public void onButton1Click() {
        if (!yesNoDialog) {
            return;
        }
        if (alwaysShowSettingsDialog && !LocationHelper.isLocationServicesEnabled(activity)) {
            activity.showAlertToEnableGPS(activity, requestCode, enabled, true);
        } else {
            LocationAlertActivity.triggerRequestLocationData(activity);
        }
    }

    @Override
    public void onButton2Click() {
        activity.sendRequestData(requestCode, !enabled);
    }

    @Override
    public void onButton3Click() {
        activity.updateRow(requestCode == 1 ? LocationAlertActivity.getInternationalContainer(activity)
                : LocationAlertActivity.getMyLocationContainer(activity), requestCode, enabled);
    }
}
