package com.drabenex.xmediator.core.domain.consent

/**
 * The publisher's consent together with what the CMP stored (TCF and US privacy strings).
 */
internal interface CMPEnrichedConsentRepository {
    suspend fun get(): CMPEnrichedConsent
}
