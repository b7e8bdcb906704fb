package com.drabenex.xmediator.core.infrastructure.dto

import com.drabenex.xmediator.core.domain.consent.CMPEnrichedConsent
import com.google.gson.annotations.SerializedName

/**
 * Data Transfer Object for user consent information.
 *
 * @property hasUserConsent Whether the user has provided consent
 * @property doNotSell Do-not-sell flag
 * @property consentString Consent string
 * @property usPrivacyString US Privacy string
 * @property isChildDirected Whether the app is child-directed
 *
 * @see CMPEnrichedConsent for the source domain model
 */
internal class ConsentInformationDto(
    /** Whether the user has provided consent. */
    @SerializedName("has_user_consent")
    val hasUserConsent: Boolean? = null,
    /** Do-not-sell flag. */
    @SerializedName("do_not_sell")
    val doNotSell: Boolean? = null,
    /** Consent string. */
    @SerializedName("consent_string")
    val consentString: String? = null,
    /** US Privacy string. */
    @SerializedName("us_privacy_string")
    val usPrivacyString: String? = null,
    /** Whether the app is child-directed. */
    @SerializedName("is_child_directed")
    val isChildDirected: Boolean? = null
) {
    companion object {
        /**
         * Creates a ConsentInformationDto from domain consent information.
         *
         * @param cmpEnrichedConsent Domain consent information
         * @return ConsentInformationDto with all consent data
         */
        fun from(cmpEnrichedConsent: CMPEnrichedConsent): ConsentInformationDto {
            // hasUserConsent, doNotSell and isChildDirected are read from the nested
            // consentInformation, while both strings come from the enriched consent itself. No
            // value is defaulted or transformed here. A null in the domain model stays null, and
            // Gson's default settings leave null fields out of the JSON.
            return ConsentInformationDto(
                hasUserConsent = cmpEnrichedConsent.consentInformation.hasUserConsent,
                doNotSell = cmpEnrichedConsent.consentInformation.doNotSell,
                consentString = cmpEnrichedConsent.consentString,
                usPrivacyString = cmpEnrichedConsent.usPrivacyString,
                isChildDirected = cmpEnrichedConsent.consentInformation.isChildDirected
            )
        }
    }
}
