package com.drabenex.xmediator.core.di

import com.drabenex.xmediator.core.infrastructure.dto.CircuitBreakerConfigurationDTO

internal object CircuitBreakerConfigurationProvider : ClassProvider(::circuitBreakerConfiguration)

/**
 * The "circuit_breaker" entry is read with whatever getConfig returns, when this is built.
 */
private fun circuitBreakerConfiguration() =
    DIComponent.remoteConfigRepository.getConfig(
        "circuit_breaker",
        CircuitBreakerConfigurationDTO::class.java
    )
