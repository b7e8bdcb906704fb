package com.drabenex.xmediator.core.domain.mediation

/**
 * A network that takes later changes of the SDK configuration, such as a new user id.
 */
interface ConfigurableMediationNetwork {
    fun update(configuration: MediationAdapterConfiguration)
}
