package com.banking.bankinglibrary.arch

/** The state of one request as a LiveData holds it. */
sealed class Resource<out T> {
    /** Set once an observer that hands each result on only once has handed this one on. */
    var handled: Boolean = false

    object Loading : Resource<Nothing>()

    class Success<T>(val data: T) : Resource<T>()

    class Error(val error: Throwable) : Resource<Nothing>()

    class Failure(val error: Throwable) : Resource<Nothing>()
}
