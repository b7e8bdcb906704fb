package com.drabenex.xmediator.core.domain.waterfall.entities.request

/**
 * Gives the app's current status for a request (init, waterfall, error report).
 */
interface AdRequestFactory {
    fun get(): AppStatus
}
