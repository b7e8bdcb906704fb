/*
 * Carries a user's consent and privacy signals to JSON: user-consent and do-not-sell flags,
 * whether GDPR applies, consent strings and a child-directed flag, all nullable. ConsentMapper
 * builds it from a Consent domain object, and MAPPER gives a shared instance of that mapper.
 */
package com.drabenex.xmediator.core.infrastructure.dto;

import com.drabenex.xmediator.core.domain.consent.Consent;
import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// JSON
public final class ConsentDTO {

    /**
     * fromDomain is static and the mapper has no fields, so calls through MAPPER and through the
     * class name behave the same.
     */
    @NotNull
    public static final ConsentMapper MAPPER = new ConsentMapper();

    @SerializedName("has_user_consent")
    @Nullable
    private final Boolean hasUserConsent;

    @SerializedName("do_not_sell")
    @Nullable
    private final Boolean doNotSell;

    /**
     * An Integer rather than a Boolean, taken straight from cmpConsent.gdprApplies.
     */
    @SerializedName("gdpr_applies")
    @Nullable
    private final Integer gdprApplies;

    @SerializedName("consent_string")
    @Nullable
    private final String consentString;

    @SerializedName("us_privacy_string")
    @Nullable
    private final String usPrivacyString;

    @SerializedName("is_child_directed")
    @Nullable
    private final Boolean isChildDirected;

    @SerializedName("additional_consent_string")
    @Nullable
    private final String additionalConsentString;

    /**
     * fromDomain depends on this parameter order. Swapping two of the String parameters would
     * mislabel the consent strings without any compile error.
     */
    public ConsentDTO(
            @Nullable Boolean hasUserConsent,
            @Nullable Boolean doNotSell,
            @Nullable Integer gdprApplies,
            @Nullable String consentString,
            @Nullable String usPrivacyString,
            @Nullable Boolean isChildDirected,
            @Nullable String additionalConsentString
    ) {
        this.hasUserConsent = hasUserConsent;
        this.doNotSell = doNotSell;
        this.gdprApplies = gdprApplies;
        this.consentString = consentString;
        this.usPrivacyString = usPrivacyString;
        this.isChildDirected = isChildDirected;
        this.additionalConsentString = additionalConsentString;
    }

    /**
     * A mapper that converts a [Consent] domain model into a [ConsentDTO].
     */
    public static final class ConsentMapper {

        /**
         * Reads consentInformation and cmpConsent directly, so both must be non-null. Any null
         * value inside them is carried into the DTO as null.
         */
        @NotNull
        public static ConsentDTO fromDomain(@NotNull Consent consent) {
            // The user flags come from consentInformation and the strings from
            // the CMP data (cmpConsent), in constructor order.
            return new ConsentDTO(
                    consent.consentInformation.getHasUserConsent(),
                    consent.consentInformation.getDoNotSell(),
                    consent.cmpConsent.gdprApplies,
                    consent.cmpConsent.tcString,
                    consent.cmpConsent.usPrivacy,
                    consent.consentInformation.isChildDirected(),
                    consent.cmpConsent.additionalConsent
            );
        }
    }
}
