/*
 * Holds back an expiration that arrives while no delegate is attached. It replays that expiration
 * once, as a fresh AdapterExpirationInfo, to the next non-null delegate that is set. Several
 * expirations in that gap collapse into a single replay.
 */
package com.drabenex.xmediator.mediation.levelplay.utils

import com.drabenex.xmediator.core.domain.fullscreen.listeners.AdapterExpirationInfo
import com.drabenex.xmediator.core.domain.fullscreen.listeners.AdapterExpirationListener

internal class ReplayOnceExpirationListener : AdapterExpirationListener {
    var delegate: AdapterExpirationListener? = null
        set(value) {
            // The replay runs before the field is assigned, and setting null keeps the pending
            // flag.
            if (expired && value != null) {
                expired = false
                value.onExpired(AdapterExpirationInfo())
            }
            field = value
        }

    private var expired = false

    override fun onExpired(info: AdapterExpirationInfo) {
        delegate.apply {
            if (this == null) {
                expired = true
            } else {
                onExpired(info)
            }
        }
    }
}
