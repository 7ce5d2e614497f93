/*
 * Opens this app's own store listing from a dialog button, trying a second link form when no
 * activity handles the first.
 */
package com.beltera.mcs.views.fragment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.beltera.mcs.R;
import com.beltera.mcs.interfaces.DialogClickListener;
import com.beltera.mcs.views.creditwellness.program.StringDecoder;

/**
 * Opens the store page of this app, to update it.
 */
class PlayStoreAlertListener extends DialogClickListener {

    final BaseFragment fragment;

    final Context context;

    PlayStoreAlertListener(BaseFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void onButton1Click() {
        Context context = this.context;
        // The package name is read from the application context, so the listing is the one for
        // this installed app.
        String packageName = context.getApplicationContext().getPackageName();
        Intent appStoreIntent = new Intent(StringDecoder.substring(93, ""));
        appStoreIntent.setData(Uri.parse(StringDecoder.substring(43, "") + packageName));
        // If the fallback start also fails, or any other runtime error occurs, the outer catch
        // ignores it and the button does nothing more.
        try {
            try {
                context.startActivity(appStoreIntent);
            } catch (ActivityNotFoundException ex) {
                // no activity handles the first link, so try the second one
                appStoreIntent.setData(Uri.parse(StringDecoder.substring(585, "") + packageName));
                context.startActivity(appStoreIntent);
            }
        } catch (RuntimeException ex) {
        }
    }
}
