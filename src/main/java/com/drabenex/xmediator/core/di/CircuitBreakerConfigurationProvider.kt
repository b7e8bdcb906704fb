package com.drabenex.xmediator.core.di

import com.drabenex.xmediator.core.infrastructure.dto.CircuitBreakerConfigurationDTO

internal object CircuitBreakerConfigurationProvider : ClassProvider<CircuitBreakerConfigurationDTO?>(::circuitBreakerConfiguration)

/**
 * The "circuit_breaker" entry of the remote config as stored when this is built; null when the
 * init answer gave none.
 */
private fun circuitBreakerConfiguration() =
    DIComponent.remoteConfigRepository.getCircuitBreakerConfig()
