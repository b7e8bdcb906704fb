/*
 * Settings pushed to configurable adapters when the registry sees a new user id.
 */
package com.drabenex.xmediator.core.domain.mediation

data class MediationAdapterConfiguration(
    val userId: MediationAdapterProperty<String?>
)
