package com.drabenex.xmediator.core.domain.tracking

/**
 * Where the xifa is kept: loaded (and made on first use) and cleared.
 */
internal interface TrackingInfoSource : XIfaProvider {
    suspend fun loadIfa(): String

    suspend fun clearIfa()

    override suspend fun provide(): String = loadIfa()
}
