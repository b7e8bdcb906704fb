/*
 * Starts a purchase sync on the given scope and returns its Job at once, without waiting for it.
 */
package com.drabenex.xmediator.core.domain.initialization

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PurchaseSyncLauncher(
    private val scope: CoroutineScope,
    private val initializer: SdkInitializer
) {
    fun start() = scope.launch { initializer.purchasesRepository.syncPurchases() }
}
