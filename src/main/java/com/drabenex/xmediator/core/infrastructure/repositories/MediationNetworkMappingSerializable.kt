package com.drabenex.xmediator.core.infrastructure.repositories

import com.google.gson.reflect.TypeToken

/**
 * A network mapping as the mappings JSON stores it (the SDK's preferences, key
 * mediation_network_mappings): the mediation's name and its networks' names.
 */
internal data class MediationNetworkMappingSerializable(
    val name: String,
    val networks: Map<String, String>,
)

/** The stored mappings' type, mapping name to mapping, for Gson. */
internal class MappingsTypeToken : TypeToken<Map<String, MediationNetworkMappingSerializable>>()
