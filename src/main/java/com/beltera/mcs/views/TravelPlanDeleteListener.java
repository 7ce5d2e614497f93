package com.beltera.mcs.views;

import android.view.View;

import com.beltera.mcs.interfaces.DialogClickListener;

/** Yes on LocationAlertActivity's "delete this travel plan?" deletes the plan whose index the clicked view carries. */
class TravelPlanDeleteListener extends DialogClickListener {

    final LocationAlertActivity activity;
    final View view;

    public TravelPlanDeleteListener(LocationAlertActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onButton1Click() {
        activity.deleteCountryPlan(Integer.parseInt(view.getTag().toString()));
    }
}
