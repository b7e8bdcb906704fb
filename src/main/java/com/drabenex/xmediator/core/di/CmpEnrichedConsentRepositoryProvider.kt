/*
 * Registers a builder for the enriched consent repository, giving it the application as context
 * and the repository DIComponent exposes as consentInformationRepository.
 */
package com.drabenex.xmediator.core.di

import com.drabenex.xmediator.core.domain.consent.LocalCMPEnrichedConsentRepository

internal object CmpEnrichedConsentRepositoryProvider : ClassProvider<LocalCMPEnrichedConsentRepository>(::cmpEnrichedConsentRepository)

/**
 * The consentInformationRepository instance is the in-memory consent the publisher set.
 */
private fun cmpEnrichedConsentRepository(): LocalCMPEnrichedConsentRepository = DIComponent.run {
    LocalCMPEnrichedConsentRepository(
        context = application,
        consentInformationRepository = consentInformationRepository
    )
}
