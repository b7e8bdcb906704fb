/*
 * Registers a builder for the debugging suite's selected network repository, backed by
 * application.dataStore() like the remote config repository.
 */
package com.drabenex.xmediator.core.di

import com.weldedor.android.xmediator.core.debuggingsuite.inapp.infrastructure.DataStoreSelectedNetworkRepository

internal object SelectedNetworkRepositoryProvider : ClassProvider<DataStoreSelectedNetworkRepository>(::selectedNetworkRepository)

private fun selectedNetworkRepository(): DataStoreSelectedNetworkRepository =
    DataStoreSelectedNetworkRepository(DIComponent.application.dataStore())
