/*
 * Keeps a process-wide handle to the running Application and wires lifecycle observers at startup.
 * onCreate stores the instance first, so getInstance returns null before then; it next adds a
 * CardAppLifeCycleOwner observer to the process lifecycle and registers
 * CardAppActivityLifeCycleCallback for the app's activities. The later steps choose string
 * literals by a key and pass them through StringDecoder.
 */
package com.beltera.mcs;

import android.app.Application;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.beltera.mcs.views.creditwellness.program.StringDecoder;

public class MCSApplication extends Application {

    public static final String TAG = MCSApplication.class.getSimpleName();

    private static MCSApplication instance;

    /**
     * Synchronized together with getInstance so another thread reading the field sees the value
     * set in onCreate.
     */
    private static synchronized void setInstance(MCSApplication app) {
        instance = app;
    }

    public static synchronized MCSApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        setInstance(this);

        LifecycleOwner lifecycleOwner = ProcessLifecycleOwner.get();
        Lifecycle appLifeCycle = lifecycleOwner.getLifecycle();
        CardAppLifeCycleOwner value = new CardAppLifeCycleOwner();
        appLifeCycle.addObserver(value);

        CardAppActivityLifeCycleCallback cb = new CardAppActivityLifeCycleCallback();
        this.registerActivityLifecycleCallbacks(cb);

        // If this key is zero, the modulo in the next expression throws ArithmeticException.
        int key = StringDecoder.substring();
        StringDecoder.substring(80,
                key * 2 % key != 0
                        ? com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace("mh4j5)##u.t  /#x\"x*$(rw&y 't$r~\u007f(tw{.5a", 43)
                        : "=$>'="
        );
        StringBuilder builder = new StringBuilder();
        int key2 = StringDecoder.substring();
        String label = StringDecoder.substring(35,
                key2 * 2 % key2 == 0
                        ? "nqirndhdlylij0ew``5br`m:ro=sp$($*!!f(&i+;<!',1%;<:u99;+?:(8~"
                        : StringDecoder.substring(113, "`cbedg"));
        builder
                .append(label)
                .append(getResources().getString(R.string.app_landing_login_button));
        builder.toString();
    }
}
