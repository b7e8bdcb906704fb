/*
 * Registers a builder that makes a waterfall request provider over the stats repository held by
 * DIComponent.
 */
package com.drabenex.xmediator.core.di

import com.drabenex.xmediator.core.infrastructure.providers.WaterfallRequestProvider

internal object AppStatusProviderFactory : ClassProvider<WaterfallRequestProvider>(::appStatusProvider)

private fun appStatusProvider(): WaterfallRequestProvider = WaterfallRequestProvider(DIComponent.statsRepository)
