/*
 * Buffers an expiration that arrives before any listener is attached. It replays that expiration
 * once to the next non-null listener.
 */
package com.drabenex.xmediator.mediation.applovin.internal

import com.drabenex.xmediator.core.domain.fullscreen.listeners.AdapterExpirationInfo
import com.drabenex.xmediator.core.domain.fullscreen.listeners.AdapterExpirationListener

internal class DeferredExpirationListener : AdapterExpirationListener {
    var expirationListener: AdapterExpirationListener? = null
        private set
    private var expiredBeforeSet: Boolean = false

    fun setExpirationListener(listener: AdapterExpirationListener?) {
        // Setting null leaves the pending flag untouched, so a later non-null listener still
        // receives the replay.
        if (expiredBeforeSet && listener != null) {
            expiredBeforeSet = false
            // The replay sends a fresh AdapterExpirationInfo, not the info from the original
            // onExpired call.
            listener.onExpired(info = AdapterExpirationInfo())
        }

        this.expirationListener = listener
    }

    override fun onExpired(info: AdapterExpirationInfo) {
        val listener = this.expirationListener

        if (listener == null) {
            // Repeated expirations before a listener is set collapse into a single replay.
            expiredBeforeSet = true
        } else {
            listener.onExpired(info = info)
        }
    }
}
