package com.drabenex.xmediator.core.infrastructure.dto

import com.google.gson.annotations.SerializedName

/**
 * The "circuit_breaker" entry of the init reply's remote config: how many counted errors open the
 * circuit, which HTTP codes count, and how long it stays open (ms) before a probe.
 */
data class CircuitBreakerConfigurationDTO(
    @SerializedName("error_count_threshold") val errorCountThreshold: Int,
    @SerializedName("error_codes") val errorCodes: List<Int>,
    @SerializedName("open_circuit_time") val openCircuitTime: Long,
)
