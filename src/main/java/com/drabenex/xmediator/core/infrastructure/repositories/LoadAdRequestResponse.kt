/*
 * Builds a request payload from a finished waterfall run, asks the cache for the next waterfall,
 * and maps the reply. The single extension function reads every input from the WaterfallRequest
 * receiver through with(request). It converts domain values through the mappers into one
 * WaterfallResultRequestDto. It then hands that DTO, with its placement id and ad type, to
 * cache.getNextWaterfall. The reply and waterfallConfig go to mapResponse, whose value becomes the
 * function's result.
 */
package com.drabenex.xmediator.core.infrastructure.repositories

import com.drabenex.xmediator.core.domain.waterfall.entities.request.WaterfallRequest
import com.drabenex.xmediator.core.domain.waterfall.entities.result.Instance
import com.drabenex.xmediator.core.infrastructure.dto.AdResultDTO
import com.drabenex.xmediator.core.infrastructure.dto.AdapterInfoDto
import com.drabenex.xmediator.core.infrastructure.dto.AppInfoMapper
import com.drabenex.xmediator.core.infrastructure.dto.CachedInstanceDto
import com.drabenex.xmediator.core.infrastructure.dto.CachesState
import com.drabenex.xmediator.core.infrastructure.dto.ConsentDTO
import com.drabenex.xmediator.core.infrastructure.dto.DeviceDTO
import com.drabenex.xmediator.core.infrastructure.dto.FrequencyCappingDTO
import com.drabenex.xmediator.core.infrastructure.dto.ImpressionCountersDTO
import com.drabenex.xmediator.core.infrastructure.dto.LoadModeConstants
import com.drabenex.xmediator.core.infrastructure.dto.SdkInfoMapper
import com.drabenex.xmediator.core.infrastructure.dto.TimeframeStatsDto
import com.drabenex.xmediator.core.infrastructure.dto.UserAttributesDto
import com.drabenex.xmediator.core.infrastructure.dto.WaterfallResultMapper
import com.drabenex.xmediator.core.infrastructure.dto.WaterfallResultRequestDto
import com.drabenex.xmediator.core.infrastructure.dto.notification.SessionScope

/**
 * Returns whatever mapResponse produces. The DTO is built in full before the cache call, so every
 * mapper runs first.
 */
@Suppress("LongMethod", "LongParameterList")
internal suspend fun WaterfallRepository.loadAdRequestResponse(request: WaterfallRequest) = with(request) {
    // Only Instance.Ad entries go into instances; every other Instance subtype is dropped, and a
    // null winner gives a null winningInstance. The load-mode fields and batch items are fixed
    // constants and do not depend on the request.
    val requestDto = WaterfallResultRequestDto(
        appData = AppInfoMapper.fromDomain(coreData),
        sdkInfo = SdkInfoMapper.fromDomain(coreData),
        placementId = placementId,
        waterfallId = waterfallId,
        lifecycleId = result.lifecycleId,
        isPrebidEnabled = isPrebidEnabled,
        fullscreen = isFullscreen,
        instances = result.instances.filterIsInstance<Instance.Ad>().map { instance ->
            WaterfallResultMapper.fromDomain(instance)
        },
        winningInstance = result.winner?.let { winner ->
            WaterfallResultMapper.fromDomain(winner)
        },
        waterfallResultId = requestId,
        customEventProperties = customProperties.all,
        userAttributes = userProperties.run {
            // A null or blank userId is sent as null. installDate is its time value divided by
            // 1000 with integer truncation, so 1_700_000_000_999 becomes 1_700_000_000. The three
            // purchase fields are null when purchaseSummary is null. customEventProperties repeats
            // the top-level map.
            UserAttributesDto(
                userId = userId?.takeIf { it.isNotBlank() },
                installDate = installDate?.let { it.time / 1000 },
                totalPurchases = purchaseSummary?.numberOfPurchases,
                totalAmountSpent = purchaseSummary?.totalAmountSpent,
                currency = purchaseSummary?.currencyCode,
                customEventProperties = customProperties.all
            )
        },
        type = adType.value,
        deviceDto = DeviceDTO.fromDomain(trackingInfo),
        extras = extras,
        notifyParams = result.notifyParams.orEmpty(),
        batchForAllInstances = LoadModeConstants.defaultItems,
        fastMode = LoadModeConstants.FAST_MODE,
        advancedMode = LoadModeConstants.BASIC_MODE,
        consent = ConsentDTO.ConsentMapper.fromDomain(consentInfo),
        impressions = ImpressionCountersDTO(
            userImpressions = null,
            dayImpressions = null,
            loadImpressions = result.lifecycle.run {
                // A stored snapshot time wins; otherwise the elapsed time since creation is used.
                // For example, now 12000 and creationTime 9000 give 3000. userImpressions and
                // dayImpressions are always null.
                snapshotOverallTime ?: (timeProvider.now() - creationTime)
            },
            runImpressions = result.lifecycle.lifecycleCount
        ),
        frequencyCapping = trackingData.lifetimeStats.run {
            // Durations are truncated to whole seconds, so 90.9 seconds becomes 90. ECPM map keys
            // are replaced by their value property. If two keys share a value, associate keeps the
            // later entry, and a null map stays null.
            FrequencyCappingDTO(
                timeSinceFirstSession.inWholeSeconds,
                timeSinceLastSession.inWholeSeconds,
                totalSessionImpressions,
                firstSessionEcpms?.entries?.associate { it.key.value to it.value }
            )
        },
        nextStep = AdResultDTO(status = resultState.name),
        cachedInstances = cachedInstances?.map { cachedInstance ->
            CachedInstanceDto(
                instanceId = cachedInstance.id,
                lossEcpm = cachedInstance.lossEcpm,
                notifyParams = cachedInstance.notifyParams
            )
        },
        sessionImpressions = SessionScope.fromDomain(trackingEvent),
        caches = CachesState.fromDomain(adProviderEntity),
        adapterInfo = AdapterInfoDto(status.cacheInfo),
        segmentationStats = TimeframeStatsDto.Mapper.fromDomain(segmentationStats)
    )
    // Fetch the next waterfall and map the response with the request's lifecycle
    mapResponse(
        waterfallConfig = waterfallConfig,
        response = cache.getNextWaterfall(
            waterfallResultRequestDto = requestDto,
            placementId = requestDto.placementId,
            adType = requestDto.type
        )
    )
}
