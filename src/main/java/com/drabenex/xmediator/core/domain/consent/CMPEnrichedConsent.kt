/*
 * Bundles consent information with optional consent strings and economic area; every field has a
 * default, so no-argument construction works.
 */
package com.drabenex.xmediator.core.domain.consent

import com.drabenex.xmediator.core.api.entities.ConsentInformation

data class CMPEnrichedConsent(
    val consentInformation: ConsentInformation = ConsentInformation(),
    val consentString: String? = null,
    val usPrivacyString: String? = null,
    val economicArea: EconomicArea? = null
)
