package com.drabenex.xmediator.core.domain.consent

import com.drabenex.xmediator.core.api.entities.ConsentInformation
import com.drabenex.xmediator.core.domain.cmp.CmpStatusEvent

/**
 * A snapshot of consent as the requests send it: what the publisher said, what the CMP stored in
 * the IAB keys, the economic area the servers named, and the last CMP automation result.
 */
data class Consent(
    @JvmField val consentInformation: ConsentInformation,
    @JvmField val cmpConsent: CmpConsentData,
    @JvmField val economicArea: String?,
    @JvmField val cmpStatusEvent: CmpStatusEvent?,
)
