/*
 * Turns a WaterfallRequest2 into the request DTO, calls the waterfall API with the placement id
 * and ad type, and maps the answer back into a Waterfall. Every load first opens an AdLifecycle
 * with a random id and the next count for its placement, so the same lifecycle goes into the
 * request and into the resulting Waterfall. The counts live in this instance, so two repositories
 * count separately.
 */
package com.drabenex.xmediator.core.infrastructure.repositories

import com.drabenex.xmediator.core.api.entities.HttpError
import com.drabenex.xmediator.core.api.entities.LoadError
import com.drabenex.xmediator.core.domain.banner.AutoRefreshSetting
import com.drabenex.xmediator.core.domain.core.Clock2
import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.core.error
import com.drabenex.xmediator.core.domain.core.success
import com.drabenex.xmediator.core.domain.waterfall.WaterfallRepository
import com.drabenex.xmediator.core.domain.waterfall.entities.AdLifecycle
import com.drabenex.xmediator.core.domain.waterfall.entities.request.WaterfallRequest2
import com.drabenex.xmediator.core.domain.waterfall.entities.result.Waterfall
import com.drabenex.xmediator.core.domain.waterfall.entities.result.WaterfallInfo
import com.drabenex.xmediator.core.infrastructure.api.WaterfallApi
import com.drabenex.xmediator.core.infrastructure.dto.AppInfoMapper
import com.drabenex.xmediator.core.infrastructure.dto.ConsentDTO
import com.drabenex.xmediator.core.infrastructure.dto.DeviceDTO
import com.drabenex.xmediator.core.infrastructure.dto.DeviceStateDto
import com.drabenex.xmediator.core.infrastructure.dto.ImpressionCountersDTO
import com.drabenex.xmediator.core.infrastructure.dto.PlacementSizeDTO
import com.drabenex.xmediator.core.infrastructure.dto.PrebidDTO
import com.drabenex.xmediator.core.infrastructure.dto.SdkInfoMapper
import com.drabenex.xmediator.core.infrastructure.dto.UserAttributesDto
import com.drabenex.xmediator.core.infrastructure.dto.WaterfallRequestDto
import com.drabenex.xmediator.core.infrastructure.dto.WaterfallResponseDto
import com.drabenex.xmediator.core.utils.XMediatorToggles
import kotlinx.coroutines.CancellationException
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlin.time.Duration.Companion.milliseconds

/**
 * The domain's waterfall source over [api] (the plain API, or the circuit breaker in front of it):
 * each load is a new lifecycle of its placement, numbered from 1. A failed request or a non-2xx
 * answer is a RequestFailed; an answer without instances is NoFill.
 */
internal class WaterfallRepositoryDefault(
    private val api: WaterfallApi,
    private val clock: Clock2 = Clock2(),
) : WaterfallRepository {

    /**
     * Maps placement id to the number of loads made so far; ConcurrentHashMap.merge updates it
     * atomically, so parallel loads of one placement get distinct numbers.
     */
    private val lifecycleCounts = ConcurrentHashMap<String, Int>()

    /**
     * Returns either a LoadError or a Waterfall; only cancellation leaves as an exception.
     */
    override suspend fun load(request: WaterfallRequest2): Either<LoadError, Waterfall> {
        // merge stores 1 on the first load and adds 1 after that, returning the new value: three
        // loads of one placement are numbered 1, 2 and 3, even when an earlier one failed, since
        // counting happens before the request.
        val lifecycle = AdLifecycle(
            UUID.randomUUID().toString(),
            lifecycleCounts.merge(request.placementId, 1, Int::plus) ?: 1,
            clock
        )
        // Cancellation is rethrown so the caller's coroutine stops; any other exception during the
        // call becomes RequestFailed.
        val response = try {
            api.getWaterfall(request.toDto(lifecycle), request.placementId, request.adType.value)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return error(LoadError.RequestFailed(HttpError.Unexpected(e)))
        }
        val body = response.body()
        // A non-2xx code and an empty body both fail with the code and message, for example "503 -
        // Service Unavailable".
        if (!response.isSuccessful || body == null) {
            return error(LoadError.RequestFailed(HttpError.Unexpected("${response.code()} - ${response.message()}")))
        }
        // A null or empty instance list is NoFill, not a failed request.
        if (body.instances.isNullOrEmpty()) return error(LoadError.NoFill)
        return success(body.toDomain(lifecycle))
    }

    /**
     * The bid list sends the prebid bids first and then the bid slots, each mapped by
     * PrebidDTO.from. The user attributes drop a blank user id and send the install date in
     * seconds. The lifecycle scope carries only the lifecycle count, and the other scopes, caches
     * state, time series and debugging go as null.
     */
    private fun WaterfallRequest2.toDto(lifecycle: AdLifecycle) = WaterfallRequestDto(
        sessionId = sessionId,
        appInfo = AppInfoMapper.fromDomain(appDetails),
        sdkInfo = SdkInfoMapper.fromDomain(appDetails),
        placementId = placementId,
        lifecycleId = lifecycle.lifecycleId,
        type = adType.value,
        test = test,
        verbose = verbose,
        stats = adStats,
        prebids = bids.prebidBids.bids.map { PrebidDTO.from(it) } + bids.prebidBids.slots.map { PrebidDTO.from(it) },
        device = DeviceDTO.from(device),
        appStatus = DeviceStateDto(
            appStatus.visibility,
            appStatus.readyPartners,
            appStatus.memoryAppUsage,
            appStatus.memoryAppFree,
            appStatus.memoryAppThreshold
        ),
        placementSize = bannerSize?.let { PlacementSizeDTO(it.width, it.height) },
        userProperties = UserAttributesDto(
            userProperties.userId?.takeIf { it.isNotBlank() },
            userProperties.installDate?.time?.div(1000),
            userProperties.purchaseSummary?.numberOfPurchases,
            userProperties.purchaseSummary?.totalAmountSpent,
            userProperties.purchaseSummary?.currencyCode,
            userProperties.customProperties.all
        ),
        customEventProperties = customProperties.all,
        consentInformation = ConsentDTO(
            consent.consentInformation.hasUserConsent,
            consent.consentInformation.doNotSell,
            null,
            consent.consentString,
            consent.usPrivacyString,
            consent.consentInformation.isChildDirected,
            null
        ),
        lifetimeScope = null,
        lifecycleScope = ImpressionCountersDTO(null, null, 0L, lifecycle.lifecycleCount),
        sessionScope = null,
        cachesState = null,
        behavioralStatsReportTimeSeries = null,
        debugging = null,
    )

    /**
     * As the server answers: no confidence block gives threshold -1 and no timeout; an auto-refresh
     * of 0 or none is no refresh (or 30 s where the toggle doesn't let banners switch it off); the
     * auto-load delay is 1 ms when absent or 0; instance caching only when the server says so.
     */
    private fun WaterfallResponseDto.toDomain(lifecycle: AdLifecycle): Waterfall {
        // A refresh or load delay of 0 counts as absent. With the toggle on, autoRefresh 0 gives
        // Disabled, and 15000 with a delay of 0 gives Milliseconds(15000, 1); with the toggle off,
        // a missing refresh becomes Milliseconds(30000, delay).
        val refresh = autoRefresh?.takeIf { it != 0L }
        val loadDelay = autoLoadDelay?.takeIf { it != 0L } ?: 1L
        val autoRefreshSetting = if (XMediatorToggles.isAllowBannerDisableAutorefresh) {
            if (refresh == null) AutoRefreshSetting.Disabled.instance else AutoRefreshSetting.Milliseconds(refresh, loadDelay)
        } else {
            AutoRefreshSetting.Milliseconds(refresh ?: 30000L, loadDelay)
        }
        // Long.MAX_VALUE stands for no timeout, and resolutionExtraTime is read as milliseconds
        // into a Duration, staying null when absent.
        return Waterfall(
            id = waterfallId,
            lifecycle = lifecycle,
            instances = instances.map { it.toDomain() },
            threshold = confidence?.threshold?.toInt() ?: -1,
            timeout = confidence?.timeout ?: Long.MAX_VALUE,
            autoRefresh = autoRefreshSetting,
            nextPhase = null,
            notifyParams = notifyParams,
            cacheEnabled = serverBidsInstanceCaching ?: false,
            info = WaterfallInfo(cacheReason),
            resolutionExtraTime = resolutionExtraTime?.milliseconds,
        )
    }
}
