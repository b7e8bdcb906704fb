/*
 * Builds the payload for a purchase notification by pairing a stored Purchase with context
 * gathered at the moment of the call. PurchaseNotifier calls enrich right before each remote send,
 * so a purchase that is sent again later carries the configuration, consent and stats current at
 * that time, not those from when it was bought.
 */
package com.drabenex.xmediator.core.domain.segmentation.purchases

import com.drabenex.xmediator.core.domain.consent.ConsentSnapshotProvider
import com.drabenex.xmediator.core.domain.core.AppDetails
import com.drabenex.xmediator.core.domain.segmentation.purchases.repository.EnrichedPurchase
import com.drabenex.xmediator.core.domain.tracking.AdTrackingService
import com.drabenex.xmediator.core.domain.tracking.GlobalStatsReport
import com.drabenex.xmediator.core.domain.userproperties.UserPropertiesManager
import com.drabenex.xmediator.core.domain.waterfall.entities.request.AdRequestParams
import com.drabenex.xmediator.core.infrastructure.repositories.SdkConfigurationRepository

/**
 * Adds the SDK, tracking, user properties and consent data that a purchase notification needs.
 */
internal class PurchaseEnricher(
    private val core: AppDetails,
    private val trackingSource: AdRequestParams,
    private val userPropertiesRepository: UserPropertiesManager,
    private val eventTracker: AdTrackingService,
    private val consent: ConsentSnapshotProvider
) {
    /**
     * Reads the app id, test and verbose flags and pending callbacks from the shared
     * SdkConfigurationRepository on every call, and suspends while the consent snapshot and the
     * SDK_EVENT stats report are loaded.
     */
    suspend fun enrich(purchase: Purchase) = EnrichedPurchase(
        purchase = purchase,
        applicationId = SdkConfigurationRepository.appId,
        test = SdkConfigurationRepository.initSettings.test,
        verbose = SdkConfigurationRepository.initSettings.verbose,
        core = core,
        trackingInfo = trackingSource.trackingInfo(),
        userProperties = userPropertiesRepository.userProperties,
        consent = consent.loadSnapshot(),
        stats = eventTracker.globalStatsReport(
            GlobalStatsReport.ReportSource.SDK_EVENT
        ),
        adPlacements = SdkConfigurationRepository.pendingCallbacks
    )
}
