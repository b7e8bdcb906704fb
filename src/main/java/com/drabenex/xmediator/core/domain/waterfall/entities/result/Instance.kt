package com.drabenex.xmediator.core.domain.waterfall.entities.result

import com.drabenex.xmediator.core.api.entities.InstanceError
import com.drabenex.xmediator.core.domain.fullscreen.listeners.AdapterLoadInfo
import com.drabenex.xmediator.core.domain.initialization.entities.MediationNetworkMapping

/**
 * What one instance of a waterfall ended in. latency is in milliseconds.
 */
sealed class Instance {
    abstract val information: InternalInstanceInformation

    /** The instance filled; ecpm is its price, maybe replaced by one the network reported. */
    data class InstanceInfo(
        override val information: InternalInstanceInformation,
        @JvmField val latency: Long,
        @JvmField val subNetwork: String?,
        @JvmField val creativeId: String?,
        @JvmField val ecpm: Float,
        @JvmField val mapping: MediationNetworkMapping?,
    ) : Instance() {
        fun toResultEntry(): InstanceValue = InstanceResultMapperKt.getResultEntry(this)

        fun withLoadEcpm(adapterLoadInfo: AdapterLoadInfo?): InstanceInfo =
            WaterfallResultsKt.withLoadEcpm(this, adapterLoadInfo)

        fun networkName(): String = information.name
    }

    /** The instance was tried and gave no ad. */
    data class InstanceResultLoaded(
        override val information: InternalInstanceInformation,
        @JvmField val latency: Long,
        @JvmField val error: InstanceError,
    ) : Instance()

    /** The waterfall ended before this instance was tried. */
    data class Unused(override val information: InternalInstanceInformation) : Instance()
}
