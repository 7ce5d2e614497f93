package com.beltera.mcs.keystore;

import android.content.Context;

import com.beltera.mcs.MCSApplicationInitializer;
import com.beltera.mcs.logger.MCSLogger;
import com.beltera.mcs.utils.OnDotAsyncTask;

import java.security.GeneralSecurityException;

/** Makes the card app's key pair in the key store, off the main thread, if it is not there. */
public class AsyncKeyGeneratorTask extends OnDotAsyncTask<Void, Void, Boolean> {
    private static final String TAG = "AsyncKeyGeneratorTask";
    private final Context context;

    public AsyncKeyGeneratorTask(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public Boolean doInBackground(Void... params) {
        try {
            return MCSApplicationInitializer.getInstance().getSecureKeyStore(context).generateSecureKey();
        } catch (GeneralSecurityException | RuntimeException e) {
            new MCSLogger().error(TAG, "key generation failed: " + e.getMessage());
            return false;
        }
    }
}
