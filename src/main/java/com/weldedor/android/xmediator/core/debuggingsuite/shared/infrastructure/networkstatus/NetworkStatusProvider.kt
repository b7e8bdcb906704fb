package com.weldedor.android.xmediator.core.debuggingsuite.shared.infrastructure.networkstatus

import com.drabenex.xmediator.core.domain.initialization.entities.Partner
import com.weldedor.android.xmediator.core.debuggingsuite.shared.domain.NetworkStatus

/**
 * The status of adapters that come with the init answer's networks besides their own (e.g. the
 * adapters a mediation network brings along); empty when none of its networks has such adapters.
 */
internal interface NetworkStatusProvider {
    suspend fun provideFor(networks: List<Partner>): List<NetworkStatus>
}
