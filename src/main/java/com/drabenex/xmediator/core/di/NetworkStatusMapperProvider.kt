package com.drabenex.xmediator.core.di

import com.drabenex.xmediator.core.utils.CoroutineDispatchers
import com.weldedor.android.xmediator.core.debuggingsuite.shared.infrastructure.networkstatus.CacheNetworkStatusMapperService
import com.weldedor.android.xmediator.core.debuggingsuite.shared.infrastructure.networkstatus.MetaViaAdMobNetworkStatusMapperService
import com.weldedor.android.xmediator.core.debuggingsuite.shared.infrastructure.networkstatus.ReflectionNetworkStatusMapperService

internal object NetworkStatusMapperProvider : ClassProvider<CacheNetworkStatusMapperService>(::networkStatusMapper)

/**
 * Lookups pass through the cache first, then the Meta-via-AdMob mapper, then reflection. Each
 * layer gets a new CoroutineDispatchers instead of DIComponent.coroutineDispatchers.
 */
private fun networkStatusMapper(): CacheNetworkStatusMapperService = CacheNetworkStatusMapperService(
    proxy = MetaViaAdMobNetworkStatusMapperService(
        proxy = ReflectionNetworkStatusMapperService(DIComponent.adapterVersionsProvider, CoroutineDispatchers()),
        dispatchers = CoroutineDispatchers(),
    ),
    dispatchers = CoroutineDispatchers(),
)
