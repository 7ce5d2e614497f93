package com.banking;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.work.Configuration;

import com.banking.bankinglibrary.utils.Utils;

/**
 * The program's Application, named by the manifest. It gives the bank's helpers their context
 * and WorkManager its configuration (the workers send the pre-login and logout requests).
 */
public class IFSApplication extends Application implements Configuration.Provider {

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
    }

    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }
}
