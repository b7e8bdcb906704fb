/*
 * Assembles a WaterfallRequest2 for one placement by combining values fixed when the factory is
 * built with values fetched from repositories and providers on every call to create. The factory
 * keeps no mutable state of its own. Each create call reads the session id, device, user
 * properties, app status, consent and stats again, so two calls can give different requests. Bids
 * and custom properties are passed in by the caller for each load.
 */
package com.drabenex.xmediator.core.domain.waterfall.entities.request

import com.drabenex.xmediator.core.api.Banner
import com.drabenex.xmediator.core.api.entities.CustomProperties
import com.drabenex.xmediator.core.domain.consent.CMPEnrichedConsentRepository
import com.drabenex.xmediator.core.domain.core.AppDetails
import com.drabenex.xmediator.core.domain.initialization.SessionParamsRepository
import com.drabenex.xmediator.core.domain.prebid.entities.BidResult
import com.drabenex.xmediator.core.domain.stats.StatsRepository
import com.drabenex.xmediator.core.domain.userproperties.UserPropertiesService

/**
 * Builds the waterfall request of one placement: what is fixed for the ad object (placement,
 * format, test and verbose modes, banner size) with what is read anew at each load (session,
 * device, user properties, app status, consent and the stats of earlier loads).
 */
internal class WaterfallRequestFactory(
    private val placementId: String,
    private val adType: AdType,
    private val test: Boolean,
    private val verbose: Boolean,
    private val sessionParamsRepository: SessionParamsRepository,
    private val appDetails: AppDetails,
    private val deviceProvider: DeviceProvider,
    private val statsRepository: StatsRepository,
    private val userPropertiesService: UserPropertiesService,
    private val appStatusProvider: AdRequestFactory,
    private val bannerSize: Banner.Size?,
    private val localCMPEnrichedConsentRepository: CMPEnrichedConsentRepository,
) {
    /**
     * Being suspend, this must run in a coroutine. The reads run one after another in the order
     * the named arguments are written. statsRepository is asked four times: ad stats keyed by
     * placementId and adType, networks, and the two latencies. If the stats change between those
     * calls, the values can come from different moments. An exception from any read propagates out
     * of create, and no request is built.
     */
    suspend fun create(bids: BidResult, customProperties: CustomProperties): WaterfallRequest2 =
        WaterfallRequest2(
            placementId = placementId,
            adType = adType,
            sessionId = sessionParamsRepository.getSessionId(),
            test = test,
            verbose = verbose,
            bannerSize = bannerSize,
            bids = bids,
            customProperties = customProperties,
            appDetails = appDetails,
            device = deviceProvider.get(),
            userProperties = userPropertiesService.getAllProperties(),
            appStatus = appStatusProvider.get(),
            consent = localCMPEnrichedConsentRepository.get(),
            adStats = statsRepository.getAdStats(placementId, adType),
            networks = statsRepository.getNetworks(),
            requestNetworkLatency = statsRepository.getRequestNetworkLatency(),
            initNetworkLatency = statsRepository.getInitNetworkLatency(),
        )
}
