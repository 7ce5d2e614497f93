/*
 * Static holder shared across the card app. init stores the context, the lifecycle callbacks set
 * the current activity and fragment, and setters store the app state, the running flag and the
 * provisioning state. The activity and fragment are held weakly, so their getters return null once
 * the object is cleared or collected.
 */
package com.beltera.mcs;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;

/**
 * The card app's hold on its host: the application context the SDK was started with, the
 * activity and fragment on screen (kept by CardAppActivityLifeCycleCallback) and the app state
 * (kept by CardAppLifeCycleOwner).
 */
public class MCSApplicationInstance {

    public enum AppState {
        APP_IN_FOREGROUND,
        APP_IN_BACKGROUND
    }

    public enum PayPalActivityState {
        ACTIVITY_IN_STACK,
        ACTIVITY_NOT_IN_STACK
    }

    private static Context applicationContext;
    /**
     * Starting with an empty reference lets the getters return null, instead of throwing, before
     * anything is set.
     */
    private static WeakReference<Activity> currentActivity = new WeakReference<>(null);
    private static WeakReference<Fragment> currentFragment = new WeakReference<>(null);
    /**
     * Until setAppState is called, the app counts as in the background.
     */
    private static AppState appState = AppState.APP_IN_BACKGROUND;
    private static PayPalActivityState payPalActivityState = PayPalActivityState.ACTIVITY_NOT_IN_STACK;
    private static boolean appRunning;

    private MCSApplicationInstance() {
    }

    public static synchronized void init(Context context) {
        if (context != null) {
            // The application context is preferred so the stored context does not keep an activity
            // alive. A context without one is stored as given, and a null context is ignored.
            applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    /**
     * The application context the card app runs in; null until init has run.
     */
    public static synchronized Context getInstance() {
        return applicationContext;
    }

    public static Activity getCurrentActivity() {
        return currentActivity.get();
    }

    public static void setCurrentActivity(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    public static Fragment getCurrentFragment() {
        return currentFragment.get();
    }

    public static void setCurrentFragment(Fragment fragment) {
        currentFragment = new WeakReference<>(fragment);
    }

    public static void setAppState(AppState state) {
        appState = state;
    }

    public static boolean isAppInBackground() {
        return appState == AppState.APP_IN_BACKGROUND;
    }

    public static boolean isAppRunning() {
        return appRunning;
    }

    public static void setAppRunning(boolean running) {
        appRunning = running;
    }

    public static PayPalActivityState getPayPalActivityState() {
        return payPalActivityState;
    }

    public static void setPayPalActivityState(PayPalActivityState state) {
        payPalActivityState = state;
    }
}
