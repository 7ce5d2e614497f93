/*
 * On the dialog's first button, builds an intent whose action and link prefixes come from
 * StringDecoder, appends the parent app's package name from resources to the link, and starts it.
 */
package com.beltera.mcs.views;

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
class ParentAppInstallListener extends DialogClickListener {

    final BaseActivity activity;

    ParentAppInstallListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButton1Click() {
        Context context = activity;
        String packageName = activity.getString(R.string.app_parentAppPackageName_value);
        Intent appStoreIntent = new Intent(StringDecoder.substring(93, ""));
        appStoreIntent.setData(Uri.parse(StringDecoder.substring(43, "") + packageName));
        // Any runtime failure, including the second link also having no handler, is caught and
        // dropped, so the click then does nothing visible.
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
