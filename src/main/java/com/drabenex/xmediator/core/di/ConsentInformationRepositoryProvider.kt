package com.drabenex.xmediator.core.di

import com.drabenex.xmediator.core.domain.consent.InMemoryConsentInformationRepository

internal object ConsentInformationRepositoryProvider : ClassProvider<InMemoryConsentInformationRepository>(::consentInformationRepository)

/**
 * Takes no arguments, so it reads nothing from DIComponent.
 */
private fun consentInformationRepository() = InMemoryConsentInformationRepository()
