package com.beltera.mcs.views;

import com.beltera.mcs.interfaces.DialogClickListener;

/**
 * Answers LocationAlertActivity's "transactions in your vicinity" notice: OK turns the location
 * row on, cancel leaves its switch off.
 */
class TransVicinityAlertListener extends DialogClickListener {

    final LocationAlertActivity activity;
    final int requestCode;

    public TransVicinityAlertListener(LocationAlertActivity activity, int requestCode, boolean toSavePreference) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public void onButton1Click() {
        activity.sendRequestData(requestCode, true);
    }

    @Override
    public void onButton3Click() {
        activity.updateRow(LocationAlertActivity.getMyLocationContainer(activity), requestCode, false);
    }
}
