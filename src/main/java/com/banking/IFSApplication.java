package com.banking;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.work.Configuration;

import com.banking.bankinglibrary.utils.Utils;
import com.facebook.react.ReactInstanceManager;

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
        return getAppComponent();
    }

    private AppComponent appComponent;

    /** The application's one component. */
    public synchronized AppComponent getAppComponent() {
        if (appComponent == null) {
            appComponent = new AppComponent(this);
        }
        return appComponent;
    }

    /**
     * The application component: it binds no flag, and holds the React Native instance that the
     * unified accounts summary draws with.
     */
    public static final class AppComponent implements GeneratedComponent, FragmentGetContextFix.FragmentGetContextFixEntryPoint {
        private final ReactInstanceManager uasAccountSource;

        AppComponent(Application application) {
            uasAccountSource = new ReactInstanceManager(application);
        }

        public ReactInstanceManager getUasAccountSource() {
            return uasAccountSource;
        }

        @Override
        public java.util.Set<Boolean> getDisableFragmentGetContextFix() {
            return Collections.emptySet();
        }
    }
}
