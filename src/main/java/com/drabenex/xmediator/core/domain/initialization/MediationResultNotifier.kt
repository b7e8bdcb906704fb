/*
 * Forwards the initializer's stored mediation result to the callback. notifyResult does nothing
 * while state.mediationResult is null, so it can be called before a result exists.
 */
package com.drabenex.xmediator.core.domain.initialization

import com.drabenex.xmediator.core.api.entities.MediationResult

internal class MediationResultNotifier(
    private val initializer: MediationInitializer,
    private val onResult: (MediationResult) -> Unit
) {
    fun notifyResult() {
        initializer.state.mediationResult?.let { onResult.deliverResult(it) }
    }
}

private fun ((MediationResult) -> Unit).deliverResult(data: MediationResult) {
    this(data)
}
