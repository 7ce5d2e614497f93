package com.banking.bankinglibrary.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.banking.bankinglibrary.controller.IFSActivityController

/**
 * Ties a bank activity's session timer to its lifecycle: each time the activity comes back, the
 * user's session timer starts again.
 */
object SessionTimerLifecycle {
    @JvmStatic
    fun attach(activity: IFSActivityController) {
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                activity.resetSessionTimer()
            }
        })
    }
}
