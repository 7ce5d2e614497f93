/*
 * Opens the store listing of the app whose package name is set in resources, trying a second link
 * form when no activity handles the first.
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
 * Opens the store page of the parent app, to install it.
 */
class InstallDialogListener extends DialogClickListener {

    final BaseFragment fragment;

    InstallDialogListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onButton1Click() {
        Context context = fragment.getContext();
        // The target package comes from a resource value, not from this app's own package.
        String packageName = fragment.getString(R.string.app_parentAppPackageName_value);
        Intent appStoreIntent = new Intent(StringDecoder.substring(93, ""));
        appStoreIntent.setData(Uri.parse(StringDecoder.substring(43, "") + packageName));
        // If the fallback link also finds no handler, or any other runtime error occurs, the outer
        // catch ends the tap without any message.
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
