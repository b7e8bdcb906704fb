package com.drabenex.xmediator.core.di

import com.drabenex.xmediator.core.infrastructure.datastore.DataStoreRemoteConfigRepository

internal object RemoteConfigRepositoryProvider : ClassProvider<DataStoreRemoteConfigRepository>(::remoteConfigRepository)

/**
 * Keeps its data in the application's dataStore(), not in memory.
 */
private fun remoteConfigRepository(): DataStoreRemoteConfigRepository =
    DataStoreRemoteConfigRepository(DIComponent.application.dataStore())
