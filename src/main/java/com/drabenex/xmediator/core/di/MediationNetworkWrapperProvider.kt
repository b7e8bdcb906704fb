package com.drabenex.xmediator.core.di

import com.drabenex.xmediator.core.domain.mediation.CachingMediationNetworkWrapperProvider
import com.drabenex.xmediator.core.domain.mediation.MediationNetworkWrapperFactory
import com.drabenex.xmediator.core.infrastructure.providers.ReflectingInitializableNetworkProvider

internal object MediationNetworkWrapperProvider : ClassProvider<CachingMediationNetworkWrapperProvider>(::mediationNetworkWrapperProvider)

/**
 * The timer is timeMeasurementTimeProvider, not the clock from StandardClockProvider. The wrapper
 * factory shares statsRepository and localConsentRepository with other providers.
 */
private fun mediationNetworkWrapperProvider(): CachingMediationNetworkWrapperProvider {
    return DIComponent.run {
        CachingMediationNetworkWrapperProvider(
            initializableNetworkProvider = ReflectingInitializableNetworkProvider(),
            mediationNetworkWrapperFactory = MediationNetworkWrapperFactory(
                coroutineDispatchers = coroutineDispatchers,
                statsRepository = statsRepository,
                localConsentRepository = localCmpConsentRepository,
                timeProvider = timeMeasurementTimeProvider,
            ),
        )
    }
}
