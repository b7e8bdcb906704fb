package com.drabenex.xmediator.core.infrastructure.api.networking

/**
 * One throttle lock: the key is throttled until expiry (epoch milliseconds), exclusive.
 */
class ThrottleEntry(@JvmField val expiry: Long)
