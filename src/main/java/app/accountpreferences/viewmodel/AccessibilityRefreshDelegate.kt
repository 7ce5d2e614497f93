/*
 * Restarts a session timer whenever a child view asks its host to send one of a fixed set of
 * accessibility events. The delegate acts only once it is installed as the accessibility delegate
 * of a ViewGroup. For a matching event type it stops and then starts the timer on the
 * DepositSessionManager singleton. It then hands the event to the default behaviour, so the timer
 * reset never changes whether the event is sent.
 */
package app.accountpreferences.viewmodel

import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import com.banking.bankinglibrary.utils.DepositSessionManager

/**
 * Notifies the session manager whenever a child view requests to send an accessibility event.
 */
class AccessibilityRefreshDelegate : View.AccessibilityDelegate() {
    /**
     * Stops the timer before starting it again, so each call acts as a restart rather than a
     * second start on a running timer.
     */
    fun notifyAccessibilityChange() {
        DepositSessionManager.getInstance().stopTimer()
        DepositSessionManager.getInstance().startTimer()
    }

    override fun onRequestSendAccessibilityEvent(
        host: ViewGroup,
        child: View,
        event: AccessibilityEvent,
    ): Boolean {
        // Event types not listed here fall through with no effect, because this `when` is a
        // statement with no `else` branch.
        when (event.eventType) {
            AccessibilityEvent.TYPE_VIEW_CLICKED,
            AccessibilityEvent.TYPE_VIEW_FOCUSED,
            AccessibilityEvent.TYPE_VIEW_HOVER_ENTER,
            AccessibilityEvent.TYPE_VIEW_HOVER_EXIT,
            AccessibilityEvent.TYPE_VIEW_LONG_CLICKED,
            AccessibilityEvent.TYPE_VIEW_SELECTED,
            AccessibilityEvent.TYPE_VIEW_SCROLLED,
            AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED,
            AccessibilityEvent.TYPE_VIEW_TEXT_CHANGED,
            AccessibilityEvent.TYPE_VIEW_TEXT_SELECTION_CHANGED,
            AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED,
            AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED,
            AccessibilityEvent.TYPE_TOUCH_INTERACTION_START,
            AccessibilityEvent.TYPE_TOUCH_INTERACTION_END,
            AccessibilityEvent.TYPE_VIEW_CONTEXT_CLICKED,
            AccessibilityEvent.TYPE_VIEW_TEXT_TRAVERSED_AT_MOVEMENT_GRANULARITY,
            AccessibilityEvent.TYPE_ASSIST_READING_CONTEXT,
            AccessibilityEvent.TYPE_ANNOUNCEMENT,
            AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED,
            AccessibilityEvent.TYPE_GESTURE_DETECTION_START,
            AccessibilityEvent.TYPE_GESTURE_DETECTION_END,
            AccessibilityEvent.TYPE_WINDOWS_CHANGED,
            AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED,
            AccessibilityEvent.TYPE_TOUCH_EXPLORATION_GESTURE_START,
            AccessibilityEvent.TYPE_TOUCH_EXPLORATION_GESTURE_END,
            -> notifyAccessibilityChange()
        }

        // The superclass result decides whether the event goes on up the hierarchy to be sent.
        return super.onRequestSendAccessibilityEvent(host, child, event)
    }
}
