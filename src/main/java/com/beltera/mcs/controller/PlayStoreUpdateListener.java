package com.beltera.mcs.controller;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.beltera.mcs.interfaces.DialogClickListener;

/**
 * The button of the forced upgrade dialog: opens the app's page in the Play Store (its web page
 * when the store app is missing).
 */
public class PlayStoreUpdateListener extends DialogClickListener {
    private final LoginViewController controller;
    private final Context context;

    public PlayStoreUpdateListener(LoginViewController controller, Context context) {
        this.controller = controller;
        this.context = context;
    }

    @Override
    public void onButton1Click() {
        String packageName = context.getPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
