package com.drabenex.xmediator.core.api.entities

/**
 * A request to the SDK servers that did not give a usable answer. cause keeps the failure for the
 * logs and the event viewer.
 */
sealed class HttpError(val cause: Throwable) {
    val message: String? get() = cause.message

    class Unexpected(cause: Throwable) : HttpError(cause) {
        constructor(message: String) : this(IllegalStateException(message))
    }

    override fun toString(): String = "${javaClass.simpleName}(${cause.message})"
}
