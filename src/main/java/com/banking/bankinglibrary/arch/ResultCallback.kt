package com.banking.bankinglibrary.arch

/**
 * Receives the course of one request: whether it is loading, its data, an error (it could not be
 * made or answered) or a failure (the service answered no). A failure is an error unless the
 * callback handles it itself.
 */
interface ResultCallback<T> {
    fun onSuccess(data: T)

    fun onLoading(isLoading: Boolean)

    fun onError(error: Throwable)

    fun onFailure(error: Throwable) = onError(error)
}
