package com.banking.bankinglibrary.activities.fragment

/** Log tags of the bank's screens: the simple name of the class that logs. */
object LogTags {
    @JvmStatic
    fun tag(): String {
        val caller = Throwable().stackTrace.getOrNull(1)?.className ?: return "IFS"
        return caller.substringAfterLast('.').substringBefore('$')
    }
}
