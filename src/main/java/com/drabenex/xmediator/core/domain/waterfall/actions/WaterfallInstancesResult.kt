/*
 * Holds a waterfall outcome: the instances considered, the successful one with its resolution
 * data, and the successful load result.
 */
package com.drabenex.xmediator.core.domain.waterfall.actions

import com.drabenex.xmediator.core.domain.mediation.adapters.Loadable
import com.drabenex.xmediator.core.domain.waterfall.entities.result.Instance
import com.drabenex.xmediator.core.domain.waterfall.entities.result.Instance.InstanceInfo
import com.drabenex.xmediator.core.domain.waterfall.entities.result.LoadResult2

internal data class WaterfallInstancesResult(
    val internalInstancesResult: List<Instance>,
    val instanceSuccess: InstanceInfo?,
    val instanceSuccessResolutionInfo: WaterfallInstance?,
    val successAdapterResult: LoadResult2.Success?,

    ) {
    /**
     * Yields null when there was no success or the success carries no adapter.
     */
    internal fun getSuccessLoadable(): Loadable? {
        return successAdapterResult?.adapter
    }
}
