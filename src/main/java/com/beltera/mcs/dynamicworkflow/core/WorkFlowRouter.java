/*
 * Turns a workflow state into navigation: route() resolves an Intent for the state, then either
 * launches it as a new screen or shows it as a popup dialog. A completed operation leads to a
 * caller or result screen chosen by the config. Otherwise the state's page reference is looked up
 * in the config's page mapping, and the page's view type decides screen or popup. The activity
 * captured at construction is never finished by routing or cancelling. The completion listener
 * hears when a launched intent marks the flow completed, or when a popup's action cancels it.
 */
package com.beltera.mcs.dynamicworkflow.core;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.beltera.mcs.dynamicworkflow.core.model.Page;
import com.beltera.mcs.dynamicworkflow.core.model.WorkFlowConfig;
import com.beltera.mcs.dynamicworkflow.data.model.statemachine.State;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.dynamicworkflow.views.fragment.DynamicPopupDialogFragment;

import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Map;

/**
 * This class takes over the responsibility over routing and navigating in between screens.
 * The class offers two public APIs, route state of the page and display popup
 */
public class WorkFlowRouter {

    /**
     * Weakly held activity given at construction, kept only so route and cancelFlow can avoid
     * finishing it.
     */
    private WeakReference activityRef;
    private WorkFlowConfig config;
    /**
     * May be null; each use is null-checked.
     */
    private WorkFlowCompletionListener completionListener;

    /**
     * Returns false for a null intent. After starting the activity, the listener is told of
     * completion only when the intent carries the flow-completed mark.
     */
    private boolean launchIntent(FragmentActivity from, Intent intent) {
        try {
            if (intent == null) {
                return false;
            }
            from.startActivity(intent);
            if (completionListener != null && WorkFlowIntent.hasFlowCompleted(intent)) {
                completionListener.onWorkFlowCompleted();
            }
            return true;
        } catch (ArrayIndexOutOfBoundsException ex) {
            return false;
        }
    }

    /**
     * A null state yields a null intent, which route treats as neither screen nor popup, so route
     * returns false.
     */
    private Intent resolveIntent(FragmentActivity from, State state, WorkFlowConfig config) {
        try {
            Intent destinationIntent = null;

            if (state != null) {
                if (state.isOperationCompleted()) {
                    destinationIntent = buildNextIntent(from, state, config);
                } else {
                    destinationIntent = buildPageIntent(from, state);
                }
            }
            return destinationIntent;
        } catch (ArrayIndexOutOfBoundsException ex) {
            return null;
        }
    }

    /**
     * With a null config no intent is built. When returnBackToCaller is set, the caller screen
     * intent gets the result page, card reference id and group id; otherwise the next screen
     * intent gets the result page and the whole config.
     */
    private Intent buildNextIntent(Context from, State state, WorkFlowConfig config) {
        try {
            if (config!=null) {
                if (config.returnBackToCaller()) {
                    return WorkFlowIntent.getCallerScreenIntent(from, state, config.getResultPage(), config.getCardReferenceId(), config.getGroupId(), true);
                } else {
                    return WorkFlowIntent.getNextScreenIntent(from, state, config.getResultPage(), true, config);
                }
            }
            return null;
        } catch (ArrayIndexOutOfBoundsException ex) {
            return null;
        }
    }

    /**
     * Page lookup uses the config field set at construction, not the config passed to route, while
     * buildNextIntent uses the passed one.
     */
    private Intent buildPageIntent(Context from, State state) {
        String pageReference = state.getPageReference();
        if(TextUtils.isEmpty(pageReference)) {
            // fall back to the default page reference
            int seed = StringDecoder.replace();
            pageReference = StringDecoder.replace(seed * 2 % seed == 0 ? "" : StringDecoder.replace("", 35), 103);
        }
        Map<String, Page> nodeIntentsMap = config.getPageMapping();

        // A null mapping or a reference absent from it yields null, so nothing is routed.
        if (nodeIntentsMap != null && nodeIntentsMap.containsKey(pageReference)) {
            return buildIntentForPage(from, config, state, nodeIntentsMap.get(pageReference));
        }

        return null;
    }

    /**
     * Compares the page's view type case-insensitively against two keys in turn. The first match
     * builds a screen intent and the second a popup intent, each only when the page names a
     * non-empty view class. Otherwise it returns null.
     */
    private Intent buildIntentForPage(Context from, WorkFlowConfig config, State state, Page moveTos) {
        try {
            if (moveTos != null) {
                int seed = StringDecoder.replace();
                String encoded;
                if (seed * 3 % seed != 0) {
                    encoded = StringDecoder.replace("", 101);
                } else {
                    encoded = "";
                }
                if ((Integer.parseInt("") == 0 ? StringDecoder.replace(encoded, 345) : encoded).equalsIgnoreCase(moveTos.getViewType()) &&
                        !TextUtils.isEmpty(moveTos.getViewClass())) {
                    return WorkFlowIntent.getNextScreenIntent(from, config, state, moveTos.getViewClass());
                }
                int otherSeed = StringDecoder.replace();
                String encodedAlt;
                if (otherSeed * 5 % otherSeed == 0) {
                    encodedAlt = "";
                } else {
                    encodedAlt = StringDecoder.replace("", 110);
                }
                if ((Integer.parseInt("") == 0 ? StringDecoder.replace(encodedAlt, 5) : encodedAlt).equalsIgnoreCase(moveTos.getViewType()) &&
                        !TextUtils.isEmpty(moveTos.getViewClass())) {
                    return WorkFlowIntent.getPopUpIntent(state, moveTos.getViewClass());
                }
            }
            return null;
        } catch (ArrayIndexOutOfBoundsException ex) {
            return null;
        }
    }


    public WorkFlowRouter(FragmentActivity dashBoardActivity, WorkFlowConfig config, WorkFlowCompletionListener completionListener) {
        this.activityRef = new WeakReference(dashBoardActivity);
        this.config = config;
        this.completionListener = completionListener;
    }

    /**
     * Takes a state in consideration and route to the selected page
     * @param from activity the routing starts from
     * @param state selected state (page)
     * @param config config holds the mapping implementation
     * @param userTokenId optional value passed to the next screen as an extra
     * @return whether a screen was launched or a popup was shown
     */
    public boolean route(FragmentActivity from, State state, WorkFlowConfig config, String userTokenId) {
        if (from == null) {
            return false;
        }
        Intent intent = resolveIntent(from, state, config);
        if (WorkFlowIntent.isNewScreenIntent(intent)) {
            // The calling activity is finished only when it is not the activity held at
            // construction. If that reference has been cleared, get() returns null and the caller
            // is always finished.
            if (from != activityRef.get()) {
                from.finish();
            }

            // The token is added as an extra only when non-empty, under a key produced by
            // StringDecoder.
            if (!TextUtils.isEmpty(userTokenId)) {
                int seed = StringDecoder.substring();
                String key = StringDecoder.substring(5, seed * 4 % seed != 0 ? StringDecoder.replace("", 94) : "");
                intent.putExtra(key, userTokenId);
            }

            return launchIntent(from, intent);
        } else if (WorkFlowIntent.isPopUpIntent(intent)) {
            // Popup intents are not launched, so completion is not signalled on this branch.
            return showDialogFragment(from, intent);
        }
        return false;
    }

    /**
     * Finishes the host activity under the same rule as route, then reports cancellation to the
     * listener if one is set.
     */
    private void cancelFlow(FragmentActivity from) {
        try {
            if (from != activityRef.get()) {
                from.finish();
            }
            if (completionListener != null) {
                completionListener.onWorkFlowCanceled();
            }
        } catch (ArrayIndexOutOfBoundsException ex) {

        }
    }

    /**
     * Takes an intent and displays an instance of DynamicPopupDialogFragment
     * @param from activity that hosts the popup
     * @param to destination intent which holds the destination page
     * @return boolean (success or not)
     */
    public boolean showDialogFragment(FragmentActivity from, Intent to) {
        // Loads the class named in the intent by reflection; it needs a public no-argument
        // constructor and must be a DynamicPopupDialogFragment. Reflection failures make this
        // return false.
        String className = WorkFlowIntent.getClassNameFromIntent(to);
        try {
            Class classObject = Class.forName(className);
            Constructor constructor = Integer.parseInt("") != 0 ? null : classObject.getConstructor();
            DynamicPopupDialogFragment dialogFragment = (DynamicPopupDialogFragment) constructor.newInstance();
            if (Integer.parseInt("") == 0) {
                // The dialog cannot be dismissed by back or outside taps, so its popup action is
                // the way to close it.
                dialogFragment.setCancelable(false);
            }
            // The intent's extras become the fragment arguments, so the popup sees the same data a
            // launched screen would.
            dialogFragment.setArguments(to.getExtras());
            // The popup's action ends the flow through cancelFlow with the hosting activity.
            dialogFragment.setPopupActionListener(()->{
                cancelFlow(from);
            });
            int seed = StringDecoder.replace();
            dialogFragment.show(from.getSupportFragmentManager(), StringDecoder.replace(seed * 5 % seed != 0 ? StringDecoder.replace("", 113) : "", 58));
            return true;
        } catch (ClassNotFoundException | NoSuchMethodException | InvocationTargetException |
                 InstantiationException | IllegalAccessException ex) {
            return false;
        }
    }




}
