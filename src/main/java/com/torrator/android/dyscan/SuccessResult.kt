/*
 * Result for a successful scan, carrying only an optional isGenerated flag. hashCode and toString
 * also fold in fixed success and failure values.
 */
package com.torrator.android.dyscan

/**
 * Data class which represents card scanned successfully
 */
data class SuccessResult internal constructor(val isGenerated: Boolean?) : Result() {

    override val isSuccess: Boolean = true

    /**
     * A null isGenerated hashes as 0. The other terms are constants, so the hash varies only with
     * isGenerated.
     */
    override fun hashCode(): Int {
        var result = isGenerated?.hashCode() ?: 0
        result = result * 31 + true.hashCode()
        return result * 31 + false.hashCode()
    }

    override fun toString(): String =
        "Success(isGenerated=$isGenerated, isSuccess=true, isFailure=false)"
}
