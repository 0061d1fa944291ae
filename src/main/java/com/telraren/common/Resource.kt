package com.telraren.common

/**
 * Result of a use case step: exactly Success, Error or Loading, so a `when` over it needs no else.
 * data and message are null unless the subclass sets them.
 */
sealed class Resource<T>(val data: T? = null, val message: String? = null) {
    class Success<T>(data: T?) : Resource<T>(data)
    class Error<T>(message: String?, data: T? = null) : Resource<T>(data, message)
    class Loading<T>(data: T? = null) : Resource<T>(data)
}
