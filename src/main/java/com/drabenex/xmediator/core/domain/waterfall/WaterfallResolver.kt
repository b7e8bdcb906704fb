/*
 * Builds the WaterfallResult of a finished run from the placement, the server's waterfall and the
 * instances the run reported. It picks the winner's notify params when there is a winner, and
 * looks up a banner viewability configuration only for banner types.
 */
package com.drabenex.xmediator.core.domain.waterfall

import com.drabenex.xmediator.core.api.entities.CustomProperties
import com.drabenex.xmediator.core.domain.waterfall.actions.WaterfallInstance
import com.drabenex.xmediator.core.domain.waterfall.entities.request.AdType
import com.drabenex.xmediator.core.domain.waterfall.entities.request.WaterfallAdapterConfiguration
import com.drabenex.xmediator.core.domain.waterfall.entities.result.Instance
import com.drabenex.xmediator.core.domain.waterfall.entities.result.Waterfall
import com.drabenex.xmediator.core.domain.waterfall.entities.result.WaterfallResult
import com.drabenex.xmediator.core.infrastructure.repositories.ViewabilityConfigurationService

/**
 * Turns the outcomes of a waterfall run into its result. Instances of the response that the run
 * never reached are listed as Unused, after the ones it tried, in the response's order.
 */
class WaterfallResolver {

    fun resolve(
        placementId: String,
        type: AdType,
        data: Waterfall,
        customProperties: CustomProperties,
        instances: List<Instance>,
        winnerInstanceData: WaterfallAdapterConfiguration?,
    ): WaterfallResult {
        // Matching is by instance id: for a response of A, B and C where the run tried A and B,
        // the result lists A, B, then C as Unused.
        val tried = instances.map { it.information.id }.toSet()
        val unused = data.instances
            .filter { it.id !in tried }
            .map { configuration ->
                Instance.Unused(
                    WaterfallInstance(configuration, null).information()
                )
            }
        // The winner's notifyParams take precedence; with no winner, or a winner without them, the
        // waterfall's own apply. Non-banner types get no viewability configuration.
        return WaterfallResult(
            placementId = placementId,
            adType = type,
            waterfallId = data.id,
            lifecycle = data.lifecycle,
            instances = instances + unused,
            customProperties = customProperties,
            notifyParams = winnerInstanceData?.notifyParams ?: data.notifyParams,
            info = data.info,
            viewabilityConfiguration = if (type.isBanner) ViewabilityConfigurationService().findBannerConfig(type, null, placementId) else null,
        )
    }
}
