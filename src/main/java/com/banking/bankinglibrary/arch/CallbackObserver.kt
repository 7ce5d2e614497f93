/*
 * Turns each Resource a LiveData emits into ResultCallback calls. Every state except loading first
 * switches loading off, then delivers the data or the throwable.
 */
package com.banking.bankinglibrary.arch

import androidx.lifecycle.Observer

/** Hands each state of a request to [callback]: loading, then its data, error or failure. */
open class CallbackObserver<T>(private val callback: ResultCallback<T>) : Observer<Resource<T>> {

    override fun onChanged(value: Resource<T>) {
        // The when is exhaustive over the sealed Resource, so a new subclass fails to compile here
        // until it is handled.
        when (value) {
            is Resource.Loading -> callback.onLoading(true)
            is Resource.Success -> {
                callback.onLoading(false)
                callback.onSuccess(value.data)
            }
            is Resource.Error -> {
                callback.onLoading(false)
                callback.onError(value.error)
            }
            is Resource.Failure -> {
                callback.onLoading(false)
                callback.onFailure(value.error)
            }
        }
    }
}
