/*
 * Registered as activity lifecycle callbacks, it feeds MCSApplicationInstance. It starts that
 * holder with the application context when the first activity is created. It records the current
 * activity on create and resume, and clears it on destroy only if it is still the recorded one.
 * Each fragment activity also gets fragment callbacks that track the resumed fragment the same
 * way. A provisioning screen, matched by class name, switches the holder's stack state when it is
 * created and destroyed.
 */
package com.beltera.mcs;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Keeps MCSApplicationInstance's current activity and fragment and the PayPal provisioning
 * screen's place in the stack up to date.
 */
public class CardAppActivityLifeCycleCallback implements Application.ActivityLifecycleCallbacks {

    /** The PayPal push provisioning screen (views.PaypalPushProvisioningActivity). */
    private static final String PAYPAL_ACTIVITY = "com.beltera.mcs.views.PaypalPushProvisioningActivity";

    private final FragmentManager.FragmentLifecycleCallbacks fragmentCallbacks =
            new FragmentManager.FragmentLifecycleCallbacks() {
                @Override
                public void onFragmentResumed(@NonNull FragmentManager fm, @NonNull Fragment f) {
                    // The callbacks are registered recursively, so nested child fragments report
                    // here too and the last resumed fragment at any depth is recorded.
                    MCSApplicationInstance.setCurrentFragment(f);
                }

                @Override
                public void onFragmentDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
                    // This clears only when the destroyed fragment is still the recorded one, so a
                    // newer fragment's record is not wiped.
                    if (MCSApplicationInstance.getCurrentFragment() == f) {
                        MCSApplicationInstance.setCurrentFragment(null);
                    }
                }
            };

    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
        Context context = activity.getApplicationContext();
        // init runs on the first activity created while the holder has no context.
        if (MCSApplicationInstance.getInstance() == null) {
            MCSApplicationInstance.init(context);
        }
        if (activity instanceof FragmentActivity) {
            ((FragmentActivity) activity).getSupportFragmentManager()
                    .registerFragmentLifecycleCallbacks(fragmentCallbacks, true);
        }
        // The screen is matched by its full class name string, so renaming or moving that activity
        // stops the state tracking.
        if (PAYPAL_ACTIVITY.equals(activity.getClass().getName())) {
            MCSApplicationInstance.setPayPalActivityState(MCSApplicationInstance.PayPalActivityState.ACTIVITY_IN_STACK);
        }
        MCSApplicationInstance.setCurrentActivity(activity);
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        // Recording again on resume makes the holder point at the activity that returns to the
        // front after another one closes.
        MCSApplicationInstance.setCurrentActivity(activity);
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        if (PAYPAL_ACTIVITY.equals(activity.getClass().getName())) {
            MCSApplicationInstance.setPayPalActivityState(MCSApplicationInstance.PayPalActivityState.ACTIVITY_NOT_IN_STACK);
        }
        if (MCSApplicationInstance.getCurrentActivity() == activity) {
            MCSApplicationInstance.setCurrentActivity(null);
        }
    }
}
