package com.drabenex.xmediator.core.domain.mediation.adapters

import com.drabenex.xmediator.core.domain.fullscreen.listeners.AdapterLoadInfo
import com.drabenex.xmediator.core.domain.mediation.MediationAdapterProperty

/**
 * An adapter whose network may report new load info (price, creative) after the load.
 */
interface AdapterLoadInfoProvider {
    val updatedLoadInfo: MediationAdapterProperty<AdapterLoadInfo>
}
