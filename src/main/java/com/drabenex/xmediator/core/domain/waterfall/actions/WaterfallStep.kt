package com.drabenex.xmediator.core.domain.waterfall.actions

import com.drabenex.xmediator.core.api.entities.CustomProperties
import com.drabenex.xmediator.core.domain.core.DelayedCallback

/**
 * Loads one instance of a waterfall. The outcome reaches the listener; initHandle and loadHandle
 * are the instance's timeouts. cancel stops the load and destroys what it loaded.
 */
interface WaterfallStep {
    suspend fun load(
        instance: WaterfallInstance,
        listener: WaterfallResultListener,
        initHandle: DelayedCallback,
        loadHandle: DelayedCallback,
        customProperties: CustomProperties,
    )

    suspend fun cancel()
}
