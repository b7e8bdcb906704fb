/*
 * Assembles an InitializationRequest from the constructor's flags and app details, the device and
 * app-status providers, stored consent, user properties and A/B debugging data. build() reads each
 * source again on every call. It fetches consent from the repository, logs its TCF and US privacy
 * strings, and then maps it into the request's Consent shape.
 */
package com.drabenex.xmediator.core.domain.initialization

import com.drabenex.xmediator.core.domain.consent.CMPEnrichedConsent
import com.drabenex.xmediator.core.domain.consent.CMPEnrichedConsentRepository
import com.drabenex.xmediator.core.domain.consent.CmpConsentData
import com.drabenex.xmediator.core.domain.consent.Consent
import com.drabenex.xmediator.core.domain.core.AppDetails
import com.drabenex.xmediator.core.domain.initialization.entities.InitializationRequest
import com.drabenex.xmediator.core.domain.initialization.utils.init
import com.drabenex.xmediator.core.domain.userproperties.UserPropertiesService
import com.drabenex.xmediator.core.domain.waterfall.entities.request.AdRequestFactory
import com.drabenex.xmediator.core.domain.waterfall.entities.request.DeviceProvider
import com.drabenex.xmediator.core.infrastructure.repositories.SessionParamsRepositoryDefault
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.weldedor.android.xmediator.core.debuggingsuite.loomit.abtests.domain.ABTestService

/**
 * The class keeps no state beyond its constructor inputs, so build() can run any number of times.
 * Each run queries the providers, services and repository again instead of reusing an earlier
 * result.
 */
internal class InitializationRequestFactory(
    private val isTestMode: Boolean,
    private val isVerbose: Boolean,
    private val appDetails: AppDetails,
    private val deviceProvider: DeviceProvider,
    private val appStatusProvider: AdRequestFactory,
    private val consentRepository: CMPEnrichedConsentRepository,
    private val userPropertiesService: UserPropertiesService,
    private val abTestService: ABTestService,
) {
    /**
     * The two strings are checked separately, so a consent with only one of them logs only that
     * one. A consent with neither logs nothing.
     */
    private fun logConsent(consent: CMPEnrichedConsent) {
        logTcString(consent)
        logUsPrivacyString(consent)
    }

    /**
     * The info line only reports that the string is present. Its full contents go to the debug
     * level, so the raw value appears only where debug output is shown.
     */
    private fun logTcString(consent: CMPEnrichedConsent) {
        consent.consentString ?: return
        XMediatorLogger.info(Category.init) { "IABTCF_TCString is present" }
        XMediatorLogger.debug(Category.init) { "IABTCF_TCString contents: ${consent.consentString}" }
    }

    /**
     * Returns early on a null usPrivacyString, so no "present" line is logged for a missing
     * string.
     */
    private fun logUsPrivacyString(consent: CMPEnrichedConsent) {
        consent.usPrivacyString ?: return
        XMediatorLogger.info(Category.init) { "IABUSPrivacy_String is present" }
        XMediatorLogger.debug(Category.init) { "IABUSPrivacy_String contents: ${consent.usPrivacyString}" }
    }

    /**
     * The session id is the one the last init answer gave (empty at the first start). Consent is
     * read and logged on every call, so each build logs it again. No lifetime stats or stats time
     * series are kept in this SDK, so the request carries none; the debugging data are the A/B
     * groups the debugging suite forced on this device.
     */
    suspend fun build(): InitializationRequest {
        // In CmpConsentData, the first two arguments are always null and the last two carry the US
        // privacy and TCF strings. The economicArea is reduced to its value, so an absent area
        // gives null. The fourth Consent argument is always null.
        return InitializationRequest(
            sessionId = SessionParamsRepositoryDefault.getSessionId(),
            test = isTestMode,
            verbose = isVerbose,
            userProperties = userPropertiesService.getAllProperties(),
            appDetails = appDetails,
            device = deviceProvider.get(),
            appStatus = appStatusProvider.get(),
            consent = consentRepository.get().also(::logConsent).let { consent ->
                Consent(
                    consent.consentInformation,
                    CmpConsentData(null, null, consent.usPrivacyString, consent.consentString),
                    consent.economicArea?.value,
                    null,
                )
            },
            globalStatsReport = null,
            behavioralStatsReportTimeSeries = null,
            debugging = abTestService.getDebugging(),
        )
    }
}
