package com.drabenex.xmediator.core.di

import com.drabenex.xmediator.core.domain.waterfall.WaterfallRepository
import com.drabenex.xmediator.core.infrastructure.api.WaterfallApiCircuitBreaker
import com.drabenex.xmediator.core.infrastructure.repositories.WaterfallRepositoryDefault

internal object CircuitBreakerWaterfallRepositoryProvider : ClassProvider<WaterfallRepository?>(::circuitBreakerWaterfallRepository)

/**
 * The waterfall API behind the circuit breaker (cached waterfalls while it is open); null when the
 * remote config names no circuit breaker.
 */
private fun circuitBreakerWaterfallRepository(): WaterfallRepository? = DIComponent.run {
    circuitBreakerConfiguration?.let { configuration ->
        WaterfallRepositoryDefault(
            WaterfallApiCircuitBreaker(
                api = waterfallApi,
                cache = waterfallCache,
                coroutineDispatchers = coroutineDispatchers,
                circuitBreakerConfig = configuration
            )
        )
    }
}
