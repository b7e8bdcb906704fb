package com.drabenex.xmediator.core.di

import com.drabenex.xmediator.core.utils.CoroutineDispatchers
import com.weldedor.android.xmediator.core.debuggingsuite.shared.infrastructure.networkstatus.CacheNetworkStatusMapperService
import com.weldedor.android.xmediator.core.debuggingsuite.shared.infrastructure.networkstatus.HeliumAdaptersNetworkStatusProvider
import com.weldedor.android.xmediator.core.debuggingsuite.shared.infrastructure.networkstatus.ProvidedNetworkStatusMapperService
import com.weldedor.android.xmediator.core.debuggingsuite.shared.infrastructure.networkstatus.MetaViaAdMobNetworkStatusMapperService
import com.weldedor.android.xmediator.core.debuggingsuite.shared.infrastructure.networkstatus.ReflectionNetworkStatusMapperService

internal object NetworkStatusMapperProvider : ClassProvider<CacheNetworkStatusMapperService>(::networkStatusMapper)

/**
 * Lookups pass through the cache first, then the Meta-via-AdMob mapper, then reflection; the
 * adapters Helium brings along follow the networks' own. Each layer gets a new
 * CoroutineDispatchers instead of DIComponent.coroutineDispatchers.
 */
private fun networkStatusMapper(): CacheNetworkStatusMapperService = CacheNetworkStatusMapperService(
    proxy = ProvidedNetworkStatusMapperService(
        proxy = MetaViaAdMobNetworkStatusMapperService(
            proxy = ReflectionNetworkStatusMapperService(DIComponent.adapterVersionsProvider, CoroutineDispatchers()),
            dispatchers = CoroutineDispatchers(),
        ),
        providers = listOf(HeliumAdaptersNetworkStatusProvider(CoroutineDispatchers())),
    ),
    dispatchers = CoroutineDispatchers(),
)
