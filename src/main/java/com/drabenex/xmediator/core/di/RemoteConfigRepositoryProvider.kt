/*
 * Registers a builder for the remote config repository, built on application.dataStore() in the
 * same way as the selected network repository.
 */
package com.drabenex.xmediator.core.di

import com.drabenex.xmediator.core.infrastructure.datastore.RemoteConfigRepository

internal object RemoteConfigRepositoryProvider : ClassProvider<RemoteConfigRepository>(::remoteConfigRepository)

private fun remoteConfigRepository(): RemoteConfigRepository =
    RemoteConfigRepository(DIComponent.application.dataStore())
