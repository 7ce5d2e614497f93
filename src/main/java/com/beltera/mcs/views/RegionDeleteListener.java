package com.beltera.mcs.views;

import android.view.View;

import com.beltera.mcs.interfaces.DialogClickListener;

/** Yes on LocationAlertActivity's "delete this region?" deletes the region whose index the clicked view carries. */
class RegionDeleteListener extends DialogClickListener {

    final LocationAlertActivity activity;
    final View view;

    public RegionDeleteListener(LocationAlertActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onButton1Click() {
        activity.deleteRegion(Integer.parseInt(view.getTag().toString()));
    }
}
