package com.drabenex.xmediator.core.domain.waterfall.actions

import com.drabenex.xmediator.core.domain.waterfall.entities.request.WaterfallAdapterConfiguration
import com.drabenex.xmediator.core.domain.waterfall.entities.result.InstanceWaterfallOrigin
import com.drabenex.xmediator.core.domain.waterfall.entities.result.InternalInstanceInformation

/**
 * An instance to load in a waterfall run. origin is set when the instance was kept from an
 * earlier waterfall.
 */
data class WaterfallInstance(
    @JvmField val request: WaterfallAdapterConfiguration,
    @JvmField val origin: InstanceWaterfallOrigin?,
) {
    fun information(): InternalInstanceInformation = InternalInstanceInformation(
        id = request.id,
        name = request.name,
        classname = request.classname,
        mediationKey = request.mediationKey,
        reportSubNetwork = request.reportSubNetwork,
        ecpm = request.ecpm,
        notifyParams = request.notifyParams,
        origin = origin,
        priority = request.priority,
    )
}
