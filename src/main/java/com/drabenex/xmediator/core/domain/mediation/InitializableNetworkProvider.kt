package com.drabenex.xmediator.core.domain.mediation

import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.mediation.adapters.InitializableNetwork
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError

/**
 * Gives the network adapter of an adapter class name, or the reason it can't.
 */
internal interface InitializableNetworkProvider {
    fun get(adapterClassName: String): Either<AdapterLoadError, InitializableNetwork>
}
