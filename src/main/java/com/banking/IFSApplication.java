package com.banking;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.work.Configuration;

import com.banking.bankinglibrary.utils.Utils;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.internal.GeneratedComponentManager;

import java.util.Collections;

/**
 * The program's Application, named by the manifest. It gives the bank's helpers their context
 * and WorkManager its configuration (the workers send the pre-login and logout requests).
 */
public class IFSApplication extends Application implements Configuration.Provider, GeneratedComponentManager<Object> {

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
    }

    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        // The program runs in its default process, named after the package.
        return new Configuration.Builder().setDefaultProcessName(getPackageName()).build();
    }

    /**
     * The application's component, which the Hilt fragment bases ask through Hilt's entry points:
     * no flag for the fragment context fix is bound.
     */
    @Override
    public Object generatedComponent() {
        return new AppComponent();
    }

    /** The application component: it binds no flag. */
    static final class AppComponent implements GeneratedComponent, FragmentGetContextFix.FragmentGetContextFixEntryPoint {
        @Override
        public java.util.Set<Boolean> getDisableFragmentGetContextFix() {
            return Collections.emptySet();
        }
    }
}
