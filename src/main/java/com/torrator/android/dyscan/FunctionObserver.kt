/*
 * Wraps a Kotlin lambda as a lifecycle Observer. Equality and hash follow the wrapped function, so
 * two wrappers around the same lambda count as the same observer.
 */
package com.torrator.android.dyscan

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Observer class to delegate onChanged call to [function]
 */
internal class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(t: T) {
        function.invoke(t)
    }

    /**
     * Any Observer that is also a FunctionAdapter is compared by its delegate.
     */
    override fun equals(other: Any?) = if (other is Observer<*> && other is FunctionAdapter) {
        this.functionDelegate == other.functionDelegate
    } else {
        false
    }

    override fun hashCode() = this.functionDelegate.hashCode()
}
