// Stand-in for the DyScan card-scanning SDK (a device feature with no served package): init only
// keeps the key; no recognition model is loaded, so scans report no card found.
package com.torrator.android.dyscan

import android.content.Context

object DyScan {
    internal var apiKey: String? = null
        private set

    @JvmStatic
    fun init(context: Context, apiKey: String?) {
        this.apiKey = apiKey
    }
}
