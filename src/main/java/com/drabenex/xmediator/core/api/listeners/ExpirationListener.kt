package com.drabenex.xmediator.core.api.listeners

/**
 * Told when a loaded ad expired before it was shown; it can no longer be shown.
 */
interface ExpirationListener {
    fun onExpired()
}
