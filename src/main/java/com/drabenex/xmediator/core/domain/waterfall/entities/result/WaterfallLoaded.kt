package com.drabenex.xmediator.core.domain.waterfall.entities.result

import com.drabenex.xmediator.core.api.entities.LoadError
import com.drabenex.xmediator.core.domain.mediation.adapters.Loadable

/**
 * A waterfall that filled: its result, the loaded ad of the instance that filled, and the outcome
 * as the ad's events report it.
 */
data class WaterfallLoaded(
    val waterfallResult: WaterfallResult,
    val loadable: Loadable,
    val instance: Instance.InstanceInfo,
    val loadResult: InternalLoadResult = InternalLoadResult.from(waterfallResult),
)

/**
 * A waterfall that gave no ad: why (the error the app's load listener gets) and, when the
 * waterfall ran, its result.
 */
data class WaterfallFailure(
    val loadError: LoadError,
    val waterfallResult: WaterfallResult? = null,
)
