package com.drabenex.xmediator.core.di

import com.drabenex.xmediator.core.domain.consent.LocalCMPEnrichedConsentRepository

internal object CmpEnrichedConsentRepositoryProvider : ClassProvider<LocalCMPEnrichedConsentRepository>(::cmpEnrichedConsentRepository)

/**
 * The consentRepository instance is passed in as inMemoryConsentRepository.
 */
private fun cmpEnrichedConsentRepository(): LocalCMPEnrichedConsentRepository = DIComponent.run {
    LocalCMPEnrichedConsentRepository(
        context = application,
        inMemoryConsentRepository = consentRepository
    )
}
