package com.drabenex.xmediator.core.infrastructure.api.networking

/**
 * Requests keyed by a string (a placement id) that must not reach the network for a while.
 */
interface RequestThrottle {
    fun isThrottled(key: String): Boolean

    fun throttle(key: String, milliseconds: Long)
}
