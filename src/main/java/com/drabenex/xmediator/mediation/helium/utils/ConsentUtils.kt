package com.drabenex.xmediator.mediation.helium.utils

import com.chartboost.heliumsdk.HeliumSdk
import com.drabenex.xmediator.core.domain.consent.ConsentConfiguration
import com.drabenex.xmediator.mediation.helium.entities.Consent

/**
 * Passes the consent flags that are present to Helium. The CCPA flag is set
 * as the inverse of "do not sell".
 */
fun configConsent(consent: Consent) {
    // Null flags are skipped, so no Helium call is made for a flag the consent does not carry.
    consent.hasUserConsent?.let { HeliumSdk.t(it) }
    consent.doNotSell?.let { HeliumSdk.n(!it) }
    consent.isChildDirected?.let { HeliumSdk.q(it) }
}

/**
 * economicArea is passed positionally as the fourth constructor argument.
 */
fun ConsentConfiguration.toConsent() = Consent(
    hasUserConsent = hasUserConsent,
    doNotSell = doNotSell,
    isChildDirected = isChildDirected,
    economicArea
)
