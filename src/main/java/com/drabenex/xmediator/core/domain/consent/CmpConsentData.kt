package com.drabenex.xmediator.core.domain.consent

/**
 * The values a CMP keeps under the IAB keys (IABTCF_gdprApplies, IABTCF_AddtlConsent,
 * IABUSPrivacy_String, IABTCF_TCString); null where not stored.
 */
data class CmpConsentData(
    @JvmField val gdprApplies: Int?,
    @JvmField val additionalConsent: String?,
    @JvmField val usPrivacy: String?,
    @JvmField val tcString: String?,
)
