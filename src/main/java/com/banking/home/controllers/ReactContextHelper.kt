package com.banking.home.controllers

import com.facebook.react.ReactInstanceEventListener
import com.facebook.react.ReactInstanceManager
import com.facebook.react.bridge.ReactContext

/** Runs work once the React Native context of an instance manager is ready. */
object ReactContextHelper {

    /**
     * Runs [onReady] at once when the context exists; otherwise when it has been made, starting
     * its making if nothing has yet.
     */
    @JvmStatic
    fun runWhenReady(manager: ReactInstanceManager, onReady: (ReactContext) -> Unit) {
        val current = manager.currentReactContext
        if (current != null) {
            onReady(current)
            return
        }
        manager.addReactInstanceEventListener(object : ReactInstanceEventListener {
            override fun onReactContextInitialized(context: ReactContext) {
                manager.removeReactInstanceEventListener(this)
                onReady(context)
            }
        })
        if (!manager.hasStartedCreatingInitialContext()) {
            manager.createReactContextInBackground()
        }
    }
}
