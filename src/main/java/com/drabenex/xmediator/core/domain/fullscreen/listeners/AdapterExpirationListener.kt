package com.drabenex.xmediator.core.domain.fullscreen.listeners

/**
 * Told when a loaded ad may no longer be shown.
 */
fun interface AdapterExpirationListener {
    fun onExpired(info: AdapterExpirationInfo)
}
