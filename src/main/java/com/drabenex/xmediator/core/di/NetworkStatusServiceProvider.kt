/*
 * Registers a builder for the network status service, which combines the network repository and
 * the network status mapper.
 */
package com.drabenex.xmediator.core.di

import com.drabenex.xmediator.core.utils.CoroutineDispatchers
import com.weldedor.android.xmediator.core.debuggingsuite.shared.domain.NetworkStatusService

internal object NetworkStatusServiceProvider : ClassProvider<NetworkStatusService>(::networkStatusService)

private fun networkStatusService(): NetworkStatusService = DIComponent.run {
    /**
     * The service gets a new CoroutineDispatchers rather than DIComponent's shared one.
     */
    NetworkStatusService(networkRepository, networkStatusMapperService, CoroutineDispatchers())
}
