package com.weldedor.android.xmediator.core.debuggingsuite.inapp.domain

/**
 * The network the developer picked in the debugging suite for in-app testing (by its name in the
 * init config); null when none is picked.
 */
interface SelectedNetworkRepository {
    suspend fun get(): String?
    suspend fun save(networkName: String)
    suspend fun clear()
}
