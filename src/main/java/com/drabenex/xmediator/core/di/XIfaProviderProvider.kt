package com.drabenex.xmediator.core.di

import com.drabenex.xmediator.core.domain.tracking.XIfaProvider
import com.drabenex.xmediator.core.infrastructure.providers.IfaDataStoreProvider

internal object XIfaProviderProvider : ClassProvider<XIfaProvider>(::xIfaProvider)

/**
 * The installation's own id is kept in the SDK's preferences store, so it stays across runs.
 */
private fun xIfaProvider(): XIfaProvider = IfaDataStoreProvider(DIComponent.application.dataStore())
