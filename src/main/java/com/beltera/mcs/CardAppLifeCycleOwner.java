/*
 * Keeps the shared app state in MCSApplicationInstance in step with androidx lifecycle callbacks.
 * Stop marks the app as in the background, start marks it as in the foreground, and create loads
 * the cached card app configuration, but only in SDK mode. Each handler also makes a run of
 * StringDecoder calls, with branches picked by parsed flags and by a seed-modulo test. The
 * observer keeps no fields of its own, so all of its effects land in MCSApplicationInstance and
 * CardAppConfigHandler, and they happen only once it is registered with a lifecycle.
 */
package com.beltera.mcs;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.sdk.CardAppConfigHandler;
import com.beltera.mcs.utils.OnDotAppUtils;

/**
 * This class observes the app life cycle events and updates the app state accordingly
 */
public class CardAppLifeCycleOwner implements LifecycleObserver {
    public static final String TAG = "";

    /**
     * Determine when the app goes to background
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onAppBackground() {
        // Any RuntimeException from the body is swallowed here, so a failing decoder call cannot
        // escape into lifecycle dispatch.
        try {
            // The background state is set first, so it stays in place even if a later step in this
            // block throws.
            MCSApplicationInstance.setAppState(MCSApplicationInstance.AppState.APP_IN_BACKGROUND);
            // The decoded strings below are computed but not used
            int flag = Integer.parseInt("");
            int seed = 1;
            int state;
            int key;
            // Both branches give a nonzero state (15 or 4), so the decoder seed below always comes
            // from StringDecoder.substring().
            if (flag != 0) {
                state = 15;
                key = 1;
            } else {
                key = -32;
                state = 4;
            }
            int decoderSeed;
            if (state != 0) {
                decoderSeed = StringDecoder.substring();
            } else {
                decoderSeed = 1;
            }
            // The test seed*5 % seed is zero for small seeds, such as 3 (15 % 3 = 0), and then the
            // empty branch is taken. For a large seed the multiply overflows: 1000000000*5 wraps
            // to 705032704, which leaves a nonzero remainder and picks the nested call. A zero
            // seed makes the modulo throw ArithmeticException, which the catch absorbs.
            StringDecoder.substring(key,
                    decoderSeed * 5 % decoderSeed != 0 ? StringDecoder.substring(115, "")
                    : "");
            int nextState;
            int nextKey;
            if (Integer.parseInt("") != 0) {
                nextState = 7;
                nextKey = 1;
            } else {
                nextKey = 39;
                nextState = 14;
            }
            // nextState is 7 or 14, both nonzero, so seed is always replaced by a decoder value
            // before the modulo test.
            if (nextState != 0) {
                seed = StringDecoder.substring();
            }
            StringDecoder.substring(nextKey,
                    seed * 4 % seed == 0 ? ""
                    : StringDecoder.substring(48, ""));
        } catch (RuntimeException ex) {
            // ignored
        }
    }

    /**
     * Determine when app is foreground
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onAppForeground() {
        // The decoded strings below are computed but not used
        int seed = StringDecoder.replace();
        // With no try block in this method, a zero seed here throws ArithmeticException out of the
        // callback.
        String first = seed * 3 % seed != 0 ? StringDecoder.replace("", 39)
                : "";
        if (Integer.parseInt("") == 0) {
            StringDecoder.replace(first, 4);
        }
        int secondSeed = StringDecoder.replace();
        String second = secondSeed * 4 % secondSeed == 0 ? ""
                : StringDecoder.replace("", 99);
        if (Integer.parseInt("") == 0) {
            StringDecoder.replace(second, 89);
        }
        // The foreground state is set only after every step above completes normally.
        MCSApplicationInstance.setAppState(MCSApplicationInstance.AppState.APP_IN_FOREGROUND);
    }

    /**
     * Called when the app is resumed
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onAppResume() {
        // The decoded strings below are computed but not used
        int flag = Integer.parseInt("");
        int seed = 1;
        int value;
        int divisor;
        int key;
        // When flag is nonzero all three values are 1, so 1*3 % 1 = 0. Otherwise divisor equals
        // value, which gives the same self-modulo test as the other handlers.
        if (flag != 0) {
            value = 1;
            divisor = 1;
            key = 1;
        } else {
            value = StringDecoder.substring();
            key = 71;
            divisor = value;
        }
        StringDecoder.substring(key,
                value * 3 % divisor != 0 ? StringDecoder.substring(59, "")
                : "");
        int state;
        int nextKey;
        if (Integer.parseInt("") != 0) {
            state = 9;
            nextKey = 1;
        } else {
            state = 3;
            nextKey = 3;
        }
        // state is 9 or 3, so seed is always reassigned here.
        if (state != 0) {
            seed = StringDecoder.substring();
        }
        StringDecoder.substring(nextKey,
                seed * 3 % seed == 0 ? "" : StringDecoder.replace("", 2));
    }

    /**
     * When the application is created in SDK mode, the CardAppConfigHandler is initialized
     * with the cached configuration.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onApplicationCreated() {
        // Outside SDK mode this handler does nothing at all.
        if (OnDotAppUtils.isSDKMode()) {
            // The decoded strings below are computed but not used
            int seed = StringDecoder.replace();
            String first = seed * 2 % seed == 0 ? ""
                    : StringDecoder.substring(8, "");
            if (Integer.parseInt("") == 0) {
                StringDecoder.replace(first, 6);
            }
            int secondSeed = StringDecoder.replace();
            String second = secondSeed * 4 % secondSeed != 0
                    ? StringDecoder.replace("", 57)
                    : "";
            int state;
            String flagText;
            // Both branches leave state nonzero (12 or 14), so the conditional in the next test
            // always parses its first operand and never flagText.
            if (Integer.parseInt("") != 0) {
                state = 12;
                flagText = "";
            } else {
                StringDecoder.replace(second, 735);
                state = 14;
                flagText = "";
            }
            int value;
            int factor;
            int divisor;
            // The values picked here feed value*factor % divisor. With all ones this is 1*1 % 1 =
            // 0; with a decoder value v it is v*2 % v.
            if (Integer.parseInt(state != 0 ? "" : flagText) != 0) {
                value = 1;
                factor = 1;
                divisor = 1;
            } else {
                value = StringDecoder.replace();
                factor = 2;
                divisor = value;
            }
            String third = value * factor % divisor != 0 ? StringDecoder.replace("", 104)
                    : "";
            if (Integer.parseInt("") == 0) {
                StringDecoder.replace(third, -11);
            }
            int fourthSeed = StringDecoder.replace();
            String fourth = fourthSeed * 5 % fourthSeed != 0 ? StringDecoder.substring(63, "")
                    : "";
            if (Integer.parseInt("") == 0) {
                StringDecoder.replace(fourth, -95);
            }
            // The cached configuration is loaded last, with the application singleton as context,
            // and only after all the steps above finish without throwing.
            CardAppConfigHandler.initializeWithCachedConfiguration(MCSApplicationInstance.getInstance());
        }
    }
}
