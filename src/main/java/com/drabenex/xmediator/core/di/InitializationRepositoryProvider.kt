package com.drabenex.xmediator.core.di

import com.drabenex.xmediator.core.domain.initialization.settings.EmptySettingsTask
import com.drabenex.xmediator.core.infrastructure.repositories.InitializationRepository
import com.drabenex.xmediator.core.infrastructure.repositories.InitializationRepositoryDefault

internal object InitializationRepositoryProvider : ClassProvider<InitializationRepositoryDefault>(::initializationRepository)

/**
 * Through DIComponent.initializationApi; the bidders the answer names go to the shared
 * prebidPartnersRepository. No settings task runs here, so the server's toggles always apply.
 */
private fun initializationRepository(): InitializationRepositoryDefault = DIComponent.run {
    InitializationRepositoryDefault(
        InitializationRepository(initializationApi, prebidPartnersRepository, EmptySettingsTask())
    )
}
