/*
 * Pairs a name with a string-to-string map of networks; holds no logic.
 */
package com.drabenex.xmediator.core.domain.initialization.entities

data class MediationNetworkMapping(
    val name: String,
    val networks: Map<String, String>
)
