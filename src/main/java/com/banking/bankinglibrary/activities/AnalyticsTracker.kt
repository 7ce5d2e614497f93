package com.banking.bankinglibrary.activities

import com.getsensibill.core.TrackEventListener
import tracking.Analytics2

/** Passes the receipts SDK's analytics events on to the program's analytics. */
class AnalyticsTracker : TrackEventListener {
    override fun onTrackEvent(name: String) {
        Analytics2.trackEvent(name)
    }
}
