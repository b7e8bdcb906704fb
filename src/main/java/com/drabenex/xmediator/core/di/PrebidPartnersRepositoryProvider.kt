package com.drabenex.xmediator.core.di

import com.drabenex.xmediator.core.infrastructure.repositories.InMemoryPrebidPartnersRepository

internal object PrebidPartnersRepositoryProvider : ClassProvider<InMemoryPrebidPartnersRepository>(::prebidPartnersRepository)

/**
 * Takes no arguments, so it reads nothing from DIComponent.
 */
private fun prebidPartnersRepository() = InMemoryPrebidPartnersRepository()
