package com.drabenex.xmediator.core.domain.waterfall.entities.result

import com.drabenex.xmediator.core.domain.core.Latency
import com.drabenex.xmediator.core.domain.fullscreen.listeners.AdapterLoadInfo
import com.drabenex.xmediator.core.domain.initialization.entities.MediationNetworkMapping
import com.drabenex.xmediator.core.domain.mediation.adapters.Loadable
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.domain.waterfall.actions.WaterfallInstance

/**
 * The result of a loading when trying to load an ad.
 */
sealed class LoadResult2 {
    data class Success(
        val latency: Latency,
        val adapter: Loadable,
        val adapterLoadInfo: AdapterLoadInfo,
        val resolutionInfo: WaterfallInstance,
        val mapping: MediationNetworkMapping,
    ) : LoadResult2() {

        /**
         * Builds the instance view of a successful load; latency is carried in milliseconds and
         * ecpm may be replaced by the adapter's reported value.
         */
        fun toInstance(): Instance.InstanceInfo {
            val instanceInformation = resolutionInfo.information()
            return Instance.InstanceInfo(
                information = instanceInformation,
                latency = latency.millis,
                subNetwork = adapterLoadInfo.subNetwork,
                creativeId = adapterLoadInfo.creativeId,
                ecpm = resolveEcpm(
                    adapterLoadInfo,
                    resolutionInfo.request.ecpm,
                    resolutionInfo.request.name
                ),
                mapping = mapping
            )
        }
    }

    /**
     * Keeps the latency and error of a failed load, together with the instance that was tried.
     */
    data class Failure(
        val latency: Latency,
        val adapterLoadError: AdapterLoadError,
        val resolutionInfo: WaterfallInstance,
    ) : LoadResult2()
}
