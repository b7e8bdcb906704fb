/*
 * Deletes the stored in-app testing pick, so GetSelectedNetwork returns null until a new pick is
 * saved.
 */
package com.weldedor.android.xmediator.core.debuggingsuite.inapp.domain.action

import com.weldedor.android.xmediator.core.debuggingsuite.inapp.domain.SelectedNetworkRepository

class ClearSelectedNetwork(private val repository: SelectedNetworkRepository) {
    suspend fun execute() = repository.clear()
}
