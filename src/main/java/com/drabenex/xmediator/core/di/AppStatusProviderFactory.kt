package com.drabenex.xmediator.core.di

import com.drabenex.xmediator.core.infrastructure.providers.AppStatusProviderDefault

/**
 * Takes the shared DIComponent.statsRepository rather than creating its own.
 */
internal object AppStatusProviderFactory : ClassProvider<AppStatusProviderDefault>(::appStatusProvider)

private fun appStatusProvider(): AppStatusProviderDefault = AppStatusProviderDefault(DIComponent.statsRepository)
