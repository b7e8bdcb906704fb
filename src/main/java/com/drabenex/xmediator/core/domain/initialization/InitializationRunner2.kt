/*
 * Assembles the request sent at initialization by reading each collaborator once: the session id
 * from the session manager, user properties, device and app status, a consent snapshot, a global
 * stats report with SDK_EVENT as its source, the behavioral time series and A/B debugging data.
 * Only the consent step has a side effect. As the snapshot is read, each non-null IAB value is
 * logged at info level as present, and at debug level with its full contents using the companion's
 * formatting helpers. Each invocation builds a new request.
 */
package com.drabenex.xmediator.core.domain.initialization

import com.drabenex.xmediator.core.domain.consent.Consent
import com.drabenex.xmediator.core.domain.consent.ConsentSnapshotProvider
import com.drabenex.xmediator.core.domain.core.AppDetails
import com.drabenex.xmediator.core.domain.initialization.entities.InitializationRequest
import com.drabenex.xmediator.core.domain.initialization.utils.InitLogTags
import com.drabenex.xmediator.core.domain.segmentation.stats.BehavioralStatsTracker
import com.drabenex.xmediator.core.domain.tracking.AdTrackingService
import com.drabenex.xmediator.core.domain.tracking.GlobalStatsReport
import com.drabenex.xmediator.core.domain.userproperties.UserPropertiesManager
import com.drabenex.xmediator.core.domain.waterfall.entities.request.AdRequestFactory
import com.drabenex.xmediator.core.domain.waterfall.entities.request.AdRequestParams
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.weldedor.android.xmediator.core.debuggingsuite.loomit.abtests.domain.ABTestService

/**
 * isEnabled becomes the request's test flag and isVerbose its verbose flag; invoke never checks
 * either, so the runner builds a request whatever their values.
 */
internal class InitializationRunner2(
    val isEnabled: Boolean,
    val isVerbose: Boolean,
    val appDetails: AppDetails,
    val adRequestParams: AdRequestParams,
    val waterfallRequestBuilder: AdRequestFactory,
    val consentRepository: ConsentSnapshotProvider,
    val userProperties: UserPropertiesManager,
    val initState: SessionManager,
    val trackingEvents: AdTrackingService,
    val segmentationStats: BehavioralStatsTracker,
    val abTestService: ABTestService,
) {

    /**
     * Named arguments are evaluated in the order written, so the session id is read first, and
     * consent is loaded and logged before the stats report and time series are taken.
     */
    @Suppress("LongMethod")
    suspend operator fun invoke(): InitializationRequest =
        InitializationRequest(
            sessionId = initState.currentSession.sessionId,
            test = isEnabled,
            verbose = isVerbose,
            userProperties = userProperties.userProperties,
            appDetails = appDetails,
            device = adRequestParams.loadDevice(),
            appStatus = waterfallRequestBuilder.get(),
            consent = consentRepository.loadSnapshot().also { consent ->
                consent.logents()
            },
            globalStatsReport = trackingEvents.createReport(GlobalStatsReport.ReportSource.SDK_EVENT),
            behavioralStatsReportTimeSeries = segmentationStats.currentTimeSeries(),
            debugging = abTestService.getDebugging(),
        )

    // Reports which IAB consent values are present; their contents only go to the debug log
    private fun Consent.logents() {
        // A null value skips its whole block, so a snapshot with no stored consent strings
        // produces no log lines here.
        strings.gdprApplies?.let {
            XMediatorLogger.info(InitLogTags.tag) { "IABTCF_gdprApplies is present" }
            XMediatorLogger.debug(InitLogTags.tag) { describeGdprApplies(it) }
        }
        strings.tcString?.let {
            XMediatorLogger.info(InitLogTags.tag) { "IABTCF_TCString is present" }
            XMediatorLogger.debug(InitLogTags.tag) { describeTcString(it) }
        }
        strings.usPrivacyString?.let {
            XMediatorLogger.info(InitLogTags.tag) { "IABUSPrivacy_String is present" }
            XMediatorLogger.debug(InitLogTags.tag) { describeUsPrivacyString(it) }
        }
        strings.addtlConsentString?.let {
            XMediatorLogger.info(InitLogTags.tag) { "IABTCF_AddtlConsent is present" }
            XMediatorLogger.debug(InitLogTags.tag) { describeAddtlConsent(it) }
        }
    }

    companion object {
        /**
         * Each helper prefixes the raw value with its key name; for example,
         * describeGdprApplies(1) yields "IABTCF_gdprApplies contents: 1".
         */
        fun describeUsPrivacyString(usPrivacyString: String) = "IABUSPrivacy_String contents: $usPrivacyString"

        fun describeGdprApplies(gdprApplies: Int) = "IABTCF_gdprApplies contents: $gdprApplies"

        fun describeTcString(tcString: String) = "IABTCF_TCString contents: $tcString"

        fun describeAddtlConsent(addtlConsentString: String) = "IABTCF_AddtlConsent contents: $addtlConsentString"
    }
}
