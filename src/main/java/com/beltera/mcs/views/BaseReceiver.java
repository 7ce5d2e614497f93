package com.beltera.mcs.views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.beltera.mcs.R;

/**
 * Shows the screen's loading dialog while a deep link from a notification is being opened.
 */
class BaseReceiver extends BroadcastReceiver {

    final BaseActivity activity;

    BaseReceiver(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            activity.showLoadingDialog(activity, activity.getString(R.string.app_dialog_loading_processing), false);
        }
    }
}
