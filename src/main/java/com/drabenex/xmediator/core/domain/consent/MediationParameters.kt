package com.drabenex.xmediator.core.domain.consent

import com.drabenex.xmediator.core.api.entities.ConsentInformation

/**
 * Consent the publisher set before the SDK's consent repository existed; the repository takes it
 * over when it starts.
 */
internal object MediationParameters {
    @Volatile
    var initialConsent: ConsentInformation? = null

    suspend fun loadInitialConsent(sink: ConsentEventSink) {
        initialConsent?.let { sink.saveConsentInformation(it) }
    }
}
