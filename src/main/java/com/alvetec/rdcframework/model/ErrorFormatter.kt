package com.alvetec.rdcframework.model

import android.content.Context

/**
 * Turns an error code from the image check or the server into the text shown under an item:
 * the string that ErrorMessages names for the side, or the code itself when none is known.
 */
object ErrorFormatter {
    @JvmStatic
    fun formatError(context: Context, isFront: Boolean, code: String): String {
        val name = (if (isFront) ErrorMessages.frontErrors() else ErrorMessages.backErrors())[code]
            ?: return code
        val resId = context.resources.getIdentifier(name, "string", context.packageName)
        return if (resId > 0) context.getString(resId) else code
    }
}
