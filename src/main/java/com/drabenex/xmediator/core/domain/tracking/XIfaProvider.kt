package com.drabenex.xmediator.core.domain.tracking

/**
 * Gives the SDK's own cross-app id of this installation (sent as xifa).
 */
interface XIfaProvider {
    suspend fun provide(): String

    suspend fun getXIfa(): String = provide()
}
