// Stand-in for the DyScan SDK's result base (see DyScan.kt).
package com.torrator.android.dyscan

abstract class Result {
    abstract val isSuccess: Boolean

    val isFailure: Boolean
        get() = !isSuccess
}
