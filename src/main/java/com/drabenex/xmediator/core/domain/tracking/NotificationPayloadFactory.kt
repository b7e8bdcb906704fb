/*
 * Builds notification payloads for one placement and ad type by combining the values fixed at
 * construction with fresh reads of session, user properties, device and consent. Each build call
 * reads those four sources again, so a payload reflects their state when it is built rather than
 * when the factory was created.
 */
package com.drabenex.xmediator.core.domain.tracking

import com.drabenex.xmediator.core.domain.consent.CMPEnrichedConsentRepository
import com.drabenex.xmediator.core.domain.core.AppDetails
import com.drabenex.xmediator.core.domain.fullscreen.ShowDetails
import com.drabenex.xmediator.core.domain.initialization.SessionParamsRepository
import com.drabenex.xmediator.core.domain.userproperties.UserPropertiesService
import com.drabenex.xmediator.core.domain.waterfall.entities.request.AdType
import com.drabenex.xmediator.core.domain.waterfall.entities.request.DeviceProvider
import com.drabenex.xmediator.core.domain.waterfall.entities.result.InternalLoadResult

internal class NotificationPayloadFactory(
    private val placementId: String,
    private val adType: AdType,
    private val appDetails: AppDetails,
    private val userPropertiesService: UserPropertiesService,
    private val sessionParamsRepository: SessionParamsRepository,
    private val deviceProvider: DeviceProvider,
    private val consentRepository: CMPEnrichedConsentRepository
) {
    /**
     * showDetails defaults to null, so a caller with only a load result can still build a payload.
     */
    suspend fun build(
        loadResult: InternalLoadResult,
        showDetails: ShowDetails? = null
    ): NotificationPayload {
        // These four reads run one after another, each finishing before the next starts.
        val sessionId = sessionParamsRepository.getSessionId()
        val userProperties = userPropertiesService.getAllProperties()
        val device = deviceProvider.get()
        val consent = consentRepository.get()

        // The constructor's adType is passed as the payload's type field.
        return NotificationPayload(
            placementId = placementId,
            sessionId = sessionId,
            appDetails = appDetails,
            loadResult = loadResult,
            userProperties = userProperties,
            type = adType,
            device = device,
            showDetails = showDetails,
            consent = consent
        )
    }
}
