/*
 * Stores the network picked for in-app testing by name, replacing any earlier pick; the name is
 * not checked here.
 */
package com.weldedor.android.xmediator.core.debuggingsuite.inapp.domain.action

import com.weldedor.android.xmediator.core.debuggingsuite.inapp.domain.SelectedNetworkRepository

class SaveSelectedNetwork(private val repository: SelectedNetworkRepository) {
    suspend fun execute(networkName: String) = repository.save(networkName)
}
