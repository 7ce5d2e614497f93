/*
 * Stand-in for React Native's instance manager (React Native is not served here): it makes the
 * React context on the main thread's next turn (no JavaScript bundle is loaded), tells its
 * listeners, and follows the host activity's resume, pause and destroy.
 */
package com.facebook.react;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.facebook.react.bridge.ReactContext;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ReactInstanceManager {

    private final Application application;
    private final List<ReactInstanceEventListener> listeners = new CopyOnWriteArrayList<>();
    private volatile ReactContext currentContext;
    private boolean creating;
    private Activity currentActivity;

    public ReactInstanceManager(Application application) {
        this.application = application;
    }

    public ReactContext getCurrentReactContext() {
        return currentContext;
    }

    public boolean hasStartedCreatingInitialContext() {
        return creating;
    }

    public void addReactInstanceEventListener(ReactInstanceEventListener listener) {
        listeners.add(listener);
    }

    public void removeReactInstanceEventListener(ReactInstanceEventListener listener) {
        listeners.remove(listener);
    }

    public void createReactContextInBackground() {
        creating = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            currentContext = new ReactContext(application);
            for (ReactInstanceEventListener listener : listeners) {
                listener.onReactContextInitialized(currentContext);
            }
        });
    }

    public void onHostResume(Activity activity) {
        currentActivity = activity;
    }

    public void onHostPause(Activity activity) {
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    public void onHostDestroy(Activity activity) {
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }
}
