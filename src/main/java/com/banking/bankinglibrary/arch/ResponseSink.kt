package com.banking.bankinglibrary.arch

/**
 * A [CallbackObserver] that, unless [repeat], hands each result on once only: a result the
 * LiveData hands again to a new observer (after the screen is made again) is not acted on twice.
 */
class ResponseSink<T>(callback: ResultCallback<T>, private val repeat: Boolean) : CallbackObserver<T>(callback) {

    override fun onChanged(value: Resource<T>) {
        if (value !is Resource.Loading && !repeat) {
            if (value.handled) {
                return
            }
            value.handled = true
        }
        super.onChanged(value)
    }
}
