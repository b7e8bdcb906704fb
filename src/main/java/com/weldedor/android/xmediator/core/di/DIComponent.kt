package com.weldedor.android.xmediator.core.di

import com.drabenex.xmediator.core.domain.waterfall.instancecaching.CachedInstanceService
import com.drabenex.xmediator.core.domain.waterfall.instancecaching.DiscardedInstanceRepository
import com.drabenex.xmediator.core.domain.waterfall.instancecaching.NeverConfigurationCacheService

/**
 * The facade's own container: what every placement's waterfall shares across the process.
 */
internal object DIComponent {

    /**
     * The instance cache every waterfall tells the winning price: the instances that lost to it are
     * kept (one process-wide store) until they are reported with the next events.
     */
    val notifiedEcpmService: CachedInstanceService by lazy {
        NeverConfigurationCacheService(DiscardedInstanceRepository())
    }

    /**
     * Whether the networks may still fall back on the activity the SDK was started with. Off once
     * the mediation activity took its place at start (the start activity may be gone by then).
     */
    @Volatile
    var isDefaultActivityEnabled: Boolean = true
        private set

    fun disableDefaultActivity() {
        isDefaultActivityEnabled = false
    }
}
