/*
 * Turns an AdProviderRequest into a waterfall load result. Gating checks run first and return an
 * error outcome without any loading. After that, work moves to the IO dispatcher, where one
 * session id links the prebid actions, the bidding run, the tracking event and the waterfall
 * executor. The executor's runPostbid result becomes the caller's result.
 */
package com.drabenex.xmediator.core.domain.adprovider.waterfall

import android.app.Application
import com.drabenex.xmediator.core.api.entities.HttpError
import com.drabenex.xmediator.core.di.ServiceContainer
import com.drabenex.xmediator.core.domain.adprovider.AdProviderFilter
import com.drabenex.xmediator.core.domain.adprovider.AdProviderLogger
import com.drabenex.xmediator.core.domain.adprovider.adrepository.entities.AdProviderEntity
import com.drabenex.xmediator.core.domain.adprovider.adrepository.entities.AdProviderRequest
import com.drabenex.xmediator.core.domain.adprovider.adrepository.entities.adType
import com.drabenex.xmediator.core.domain.buffer.BufferRepository
import com.drabenex.xmediator.core.domain.buffer.utils.BufferUtils
import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.core.error
import com.drabenex.xmediator.core.domain.waterfall.WaterfallRequestFactory
import com.drabenex.xmediator.core.domain.waterfall.actions.prebid.BiddingCoordinator
import com.drabenex.xmediator.core.domain.waterfall.entities.request.AdType
import com.drabenex.xmediator.core.domain.waterfall.entities.result.AdLoadSuccess
import com.drabenex.xmediator.core.domain.waterfall.entities.result.InstanceLoadables
import com.drabenex.xmediator.core.infrastructure.prebid.BannerBidderAdapterFactory
import com.drabenex.xmediator.core.infrastructure.prebid.BannerPrebidAdapterProvider
import com.drabenex.xmediator.core.infrastructure.prebid.BannerPrebidConfig
import com.drabenex.xmediator.core.infrastructure.prebid.DefaultBannerPrebidConfig
import com.drabenex.xmediator.core.infrastructure.prebid.DefaultBidderAdapterFactory
import com.drabenex.xmediator.core.infrastructure.prebid.DefaultPrebidConfig
import com.drabenex.xmediator.core.infrastructure.prebid.InterstitialPrebidAdapterProvider
import com.drabenex.xmediator.core.infrastructure.prebid.InterstitialPrebidConfig
import com.drabenex.xmediator.core.infrastructure.providers.DefaultValueProvider
import com.drabenex.xmediator.core.infrastructure.providers.ValueProvider
import com.drabenex.xmediator.core.utils.DispatcherProvider
import com.drabenex.xmediator.core.utils.XMediatorToggles
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

/**
 * One ad provider entity is fixed per loader, so every load uses the same ad type and, for
 * banners, the same banner size.
 */
internal class WaterfallAdLoader(
    private val application: Application,
    private val bufferUtils: BufferUtils = BufferUtils,
    private val waterfallFactory: AdWaterfallFactory,
    private val bufferRepository: BufferRepository = BufferRepository,
    private val adProviderEntity: AdProviderEntity,
    private val waterfallRegistry: WaterfallRequestFactory,
    private val timeProvider: ValueProvider = DefaultValueProvider(),
    private val coreDispatchers: DispatcherProvider,
    private val placementSettings: AdProviderFilter = ServiceContainer.placementFilter
) {

    /**
     * The checks run in a fixed order (app disabled, then placement filter, then app-open toggle),
     * so an app-disabled state hides every other outcome.
     */
    suspend fun loadAd(request: AdProviderRequest): Either<AdLoadSuccess, InstanceLoadables> {
        val placementId = request.placementId
        val extras = request.extras

        if (XMediatorToggles.isAppDisabled) {
            AdProviderLogger.debug(
                message = adProviderEntity.toString(),
                function = { appDisabledMessage(placementId) }
            )
            return AdLoadSuccess.AppDisabled.error()
        }
        // The placement filter is consulted only while this toggle is on; when it is off, every
        // placement passes.
        if (XMediatorToggles.isUseSettingsPlacementsEnabled) {
            if (!placementSettings.isAllowed(placementId)) {
                AdProviderLogger.debug(
                    message = adProviderEntity.toString(),
                    function = { disabledPlacementMessage(placementId) }
                )
                return AdLoadSuccess.PlacementDisabled.error()
            }
        }
        // Only APP_OPEN is gated by a toggle, and it returns a generic Failure with nothing
        // logged.
        if (adProviderEntity.adType == AdType.APP_OPEN && !XMediatorToggles.isAppOpenAdEnabled) {
            return AdLoadSuccess.Failure(HttpError.Unexpected("ad type not enabled")).error()
        }

        // Everything from here on runs on the IO dispatcher, including bidding and runPostbid.
        return withContext(coreDispatchers.IO) {
            AdProviderLogger.debug(
                message = adProviderEntity.toString(),
                function = { resolveMessage(request) }
            )

            // The session id is taken once per load and shared by the prebid actions, the tracking
            // event and the executor.
            val sessionId = timeProvider.provide()
            val waterfallEntity = waterfallRegistry.create(placementId = placementId)
            // The when has no else branch, so it must cover every AdProviderEntity subtype. Banner
            // entities always use the banner-size adapter provider and the default banner config,
            // whatever their adType.
            val prebidEntity = when (adProviderEntity) {
                is AdProviderEntity.Banner -> {
                    ServiceContainer.createPrebidActions(
                        placementId = placementId,
                        adapterProvider = BannerPrebidAdapterProvider(adProviderEntity.bannerSize),
                        config = DefaultBannerPrebidConfig(),
                        context = application,
                        sessionId = sessionId
                    )
                }
                is AdProviderEntity.Other -> {
                    // Other entities choose both the adapter and the config from adType; for
                    // example, INTERSTITIAL picks the interstitial provider and the interstitial
                    // config.
                    ServiceContainer.createPrebidActions(
                        placementId = placementId,
                        adapterProvider = getBidderAdapterFactory(adProviderEntity.adType),
                        config = getPreBidServerConfig(adProviderEntity.adType),
                        context = application,
                        sessionId = sessionId
                    )
                }
            }

            // coroutineScope suspends until bidding and any child coroutines it launches have
            // finished, so the executor receives completed bids.
            val prebidBids = coroutineScope { BiddingCoordinator(prebidEntity).run() }

            val eventTracker = ServiceContainer.createTrackingEvent(
                placementId = placementId,
                adType = adProviderEntity.adType,
                sessionId = sessionId
            )

            // bannerSize is null for every non-banner entity.
            val waterfall: WaterfallExecutor = waterfallFactory.create(
                placementId = placementId,
                sessionId = sessionId,
                trackingEntity = eventTracker,
                bannerSize = when (adProviderEntity) {
                    is AdProviderEntity.Banner -> adProviderEntity.bannerSize
                    else -> null
                },
                adType = adProviderEntity.adType
            )

            // The request's extras are passed on as customProperties.
            waterfall.runPostbid(
                lifecycle = waterfallEntity,
                prebidBid = prebidBids,
                customProperties = extras
            )
        }
    }

    /**
     * Any ad type other than BANNER and INTERSTITIAL, such as APP_OPEN, falls back to the default
     * factory.
     */
    private fun getBidderAdapterFactory(adType: AdType) = when (adType) {
        AdType.BANNER -> BannerBidderAdapterFactory()
        AdType.INTERSTITIAL -> InterstitialPrebidAdapterProvider()
        else -> DefaultBidderAdapterFactory()
    }

    /**
     * These branches mirror getBidderAdapterFactory, so an ad type gets its adapter and its config
     * from the same family.
     */
    private fun getPreBidServerConfig(adType: AdType) = when (adType) {
        AdType.BANNER -> BannerPrebidConfig()
        AdType.INTERSTITIAL -> InterstitialPrebidConfig()
        else -> DefaultPrebidConfig()
    }

    /**
     * These message builders are passed to the logger as lambdas instead of prebuilt strings.
     */
    companion object {

        private fun appDisabledMessage(placementId: String): String =
            "App disabled, placement_id = $placementId skipping load"

        private fun disabledPlacementMessage(placementId: String): String =
            "Placement disabled, placement_id = $placementId is not valid skipping load"

        /**
         * The text embeds the request's toString, so its content depends on how AdProviderRequest
         * renders itself.
         */
        private fun resolveMessage(request: AdProviderRequest): String {
            return "to resolve $request"
        }
    }
}
