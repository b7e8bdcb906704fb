/*
 * Turns a payload into a complete BatchEvent by reading context snapshots at call time: session
 * id, user properties, consent, session cache stats, a global stats report marked as an SDK event,
 * and device info. App details are a fixed object supplied at construction. The event id is the
 * caller's request id when given, otherwise a random UUID. The timestamp comes from the factory's
 * own clock.
 */
package com.drabenex.xmediator.core.domain.tracking.batch

import com.drabenex.xmediator.core.domain.consent.ConsentSnapshotProvider
import com.drabenex.xmediator.core.domain.core.AppDetails
import com.drabenex.xmediator.core.domain.core.Clock2
import com.drabenex.xmediator.core.domain.core.UptimeClock
import com.drabenex.xmediator.core.domain.tracking.AdTrackingService
import com.drabenex.xmediator.core.domain.tracking.CacheStatsProvider
import com.drabenex.xmediator.core.domain.tracking.GlobalStatsReport
import com.drabenex.xmediator.core.domain.tracking.TrackingEventType
import com.drabenex.xmediator.core.domain.userproperties.UserPropertiesManager
import com.drabenex.xmediator.core.domain.waterfall.entities.request.AdRequestParams
import com.drabenex.xmediator.core.infrastructure.providers.PrivacySandboxProvider
import com.drabenex.xmediator.core.infrastructure.repositories.SdkConfigurationRepository
import com.drabenex.xmediator.core.infrastructure.repositories.SessionParamsRepositoryDefault
import java.util.UUID

internal class BatchEventFactory(
    private val idProvider: PrivacySandboxProvider,
    private val userPropertiesProvider: UserPropertiesManager,
    private val consentProvider: ConsentSnapshotProvider,
    private val sessionScopeProvider: CacheStatsProvider,
    private val globalStatsProvider: AdTrackingService,
    private val deviceInfoProvider: AdRequestParams,
    private val appDetailsProvider: AppDetails
) {
    private val repository = SdkConfigurationRepository.instance
    /**
     * The clock is created here rather than injected, so every event built by one factory takes
     * its timestamp from this instance.
     */
    private val timeProvider: Clock2 = UptimeClock()

    /**
     * Callers that pass the same requestId produce events with equal ids. BatchEvent ordering then
     * separates them by event type and timestamp.
     */
    suspend fun create(requestId: String? = null, event: TrackingEventType, payload: BatchEvent2): BatchEvent {
        // The session id is read from the repository object on each call, so events built after a
        // session change carry the new id.
        val sessionId = SessionParamsRepositoryDefault.getSessionId()
        return BatchEvent(
            id = requestId ?: UUID.randomUUID().toString(),
            event = event,
            timestamp = timeProvider.getTimeMillis(),
            sessionId = sessionId,
            userProperties = userPropertiesProvider.getUserProperties(),
            consent = consentProvider.loadSnapshot(),
            sessionScope = sessionScopeProvider.buildStats(),
            globalStatsReport = globalStatsProvider.generate(GlobalStatsReport.ReportSource.SDK_EVENT),
            device = deviceInfoProvider.buildDeviceInfo(),
            appDetails = appDetailsProvider,
            payload = payload
        )
    }
}
