package com.drabenex.xmediator.core.domain.initialization

import com.drabenex.xmediator.core.infrastructure.dto.CircuitBreakerConfigurationDTO

/**
 * Keeps the init reply's remote config and answers for the circuit breaker's entry in it.
 */
internal interface NameMappingsInitializer {
    suspend fun saveConfig(remoteConfig: Map<String, Any?>)

    fun hasCircuitBreaker(): Boolean

    fun getCircuitBreakerConfig(): CircuitBreakerConfigurationDTO?
}
