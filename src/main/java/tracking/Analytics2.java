package tracking;

import android.util.Log;

import java.util.Map;

/** The program's analytics: events and states go to the log. */
public final class Analytics2 {

    private static final String TAG = "Analytics";

    private Analytics2() {
    }

    public static void logEvent(Object event) {
        Log.i(TAG, "event " + event);
    }

    public static void track(Object state) {
        trackState(state);
    }

    public static void trackScreen(Object state) {
        trackState(state);
    }

    public static void trackEvent(Object event) {
        logEvent(event);
    }

    public static void trackEvent(Object event, Map<String, ?> values) {
        Log.i(TAG, "event " + event + " " + values);
    }

    public static void trackState(Object state) {
        Log.i(TAG, "state " + state);
    }

    public static void setSection(Object section) {
        Log.i(TAG, "section " + section);
    }

    public static void setState(Object state) {
        trackState(state);
    }

    public static void trackUser(String userId) {
        Log.i(TAG, "user " + userId);
    }

    public static void trackRole(String role) {
        Log.i(TAG, "role " + role);
    }

    public static void trackWidgetMode(boolean widgetMode) {
        Log.i(TAG, "widget mode " + widgetMode);
    }

    /** The section the user is in (accounts, say). */
    public static void trackSection(Object section) {
        setSection(section);
    }

    public static void setUserId(String userId) {
        trackUser(userId);
    }
}
