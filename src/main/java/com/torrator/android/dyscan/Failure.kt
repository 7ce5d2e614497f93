package com.torrator.android.dyscan

/**
 * Represents a failed operation with an associated exception.
 *
 * @property exception The exception associated with the failure.
 */
data class Failure(val exception: Exception) : Result() {
    // A failure never reports success
    override val isSuccess: Boolean = false

    // Hash of the exception combined with isSuccess = false and isFailure = true
    override fun hashCode(): Int {
        // Hash over (exception, false, true) with multiplier 31, using Boolean hashes false=1237
        // and true=1231. Integer overflow wraps.
        val result = exception.hashCode() * 31
        val withSuccess = (false.hashCode() + result) * 31
        return true.hashCode() + withSuccess
    }

    override fun toString(): String =
        "Failure(exception=$exception, isSuccess=false, isFailure=true)"
}
