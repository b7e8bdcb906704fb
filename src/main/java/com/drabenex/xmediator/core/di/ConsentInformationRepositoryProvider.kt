/*
 * Registers a builder that makes a new ConsentRepository with no arguments or dependencies.
 */
package com.drabenex.xmediator.core.di

import com.drabenex.xmediator.core.domain.consent.ConsentRepository

internal object ConsentInformationRepositoryProvider : ClassProvider<ConsentRepository>(::consentInformationRepository)

private fun consentInformationRepository() = ConsentRepository()
