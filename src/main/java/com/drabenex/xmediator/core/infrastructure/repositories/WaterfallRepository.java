/*
 * Loads waterfalls through a cached waterfall API and turns the raw HTTP response into the domain
 * Waterfall. Each load method builds an operation object bound to this repository and its request,
 * then hands it, with the timing callback, to the shared handleRequest helper and returns that
 * helper's result as a plain Object. mapResponse is the conversion step. It rejects failed or
 * empty responses, maps each adapter entry to its domain form, and fills defaults for the optional
 * confidence, auto-refresh, auto-load, caching and timing fields.
 */
package com.drabenex.xmediator.core.infrastructure.repositories;

import com.drabenex.xmediator.core.domain.adprovider.waterfall.TimedPrebidWaterfallLambda;
import com.drabenex.xmediator.core.domain.adprovider.waterfall.TimedWaterfallLambda;
import com.drabenex.xmediator.core.domain.banner.AutoRefreshSetting;
import com.drabenex.xmediator.core.domain.waterfall.WaterfallDataSource;
import com.drabenex.xmediator.core.domain.waterfall.entities.AdLifecycle;
import com.drabenex.xmediator.core.domain.waterfall.entities.request.WaterfallRequest;
import com.drabenex.xmediator.core.domain.waterfall.entities.request.WaterfallRequest2;
import com.drabenex.xmediator.core.domain.waterfall.entities.result.Waterfall;
import com.drabenex.xmediator.core.domain.waterfall.entities.result.WaterfallInfo;
import com.drabenex.xmediator.core.domain.waterfall.entities.result.WaterfallResultState;
import com.drabenex.xmediator.core.infrastructure.api.cache.CachedWaterfallApi;
import com.drabenex.xmediator.core.infrastructure.dto.WaterfallResponseDto;
import com.drabenex.xmediator.core.infrastructure.dto.AdResultDTO;
import com.drabenex.xmediator.core.infrastructure.dto.AdapterDto;
import com.drabenex.xmediator.core.infrastructure.dto.ConfidenceDTO;
import com.drabenex.xmediator.core.utils.HelperMethodsKt;
import com.drabenex.xmediator.core.utils.XMediatorToggles;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.time.Duration;
import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Response;

public final class WaterfallRepository implements WaterfallDataSource {

    @NotNull
    public final CachedWaterfallApi cache;

    public WaterfallRepository(@NotNull CachedWaterfallApi cache) {
        this.cache = cache;
    }

    @Nullable
    @Override
    public final Object loadWaterfall(
            @NotNull WaterfallRequest2 request,
            @NotNull TimedWaterfallLambda timedLambda) {
        // Only builds the operation; running it, timing it and shaping the result are left to
        // handleRequest.
        return HelperMethodsKt.handleRequest(new LoadWaterfallOperation(this, request, null), timedLambda);
    }

    @Nullable
    @Override
    public final Object loadAdRequest(
            @NotNull WaterfallRequest request,
            @NotNull TimedPrebidWaterfallLambda timedLambda) {

        return HelperMethodsKt.handleRequest(new LoadAdRequestOperation(this, request, null), timedLambda);
    }

    public static final Waterfall mapResponse(WaterfallRepository repository, AdLifecycle adLifecycle, Response response) {
        final WaterfallResponseDto body = (WaterfallResponseDto) response.body();
        // Any non-2xx status or a null body throws IllegalStateException with the message "code -
        // message", for example "503 - Service Unavailable".
        if (!response.isSuccessful() || body == null) {
            throw new IllegalStateException(response.code() + " - " + response.message());
        }

        Iterable<AdapterDto> instances = body.getInstances();
        // The list is presized to the instance count, or to 10 when that count cannot be known,
        // and it keeps the response order.
        ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(instances, 10));
        for (Iterator<AdapterDto> iterator = instances.iterator(); iterator.hasNext(); ) {
            AdapterDto adapterDTO = iterator.next();
            list.add(adapterDTO.toDomain());
        }
        ConfidenceDTO confidence = body.getConfidence();
        // Without a confidence section the threshold is -1; otherwise the value is cast to int.
        int threshold = confidence != null ? (int) confidence.getThreshold() : -1;
        ConfidenceDTO confidence2 = body.getConfidence();
        // Without a confidence section the timeout is Long.MAX_VALUE.
        long timeout = confidence2 != null ? confidence2.getTimeout() : Long.MAX_VALUE;
        Long autoRefreshMilliseconds = body.getAutoRefresh();
        // An auto-refresh of 0 is treated as absent (null); any other value, including null, is
        // kept as sent.
        if (autoRefreshMilliseconds != null && autoRefreshMilliseconds == 0L) {
            autoRefreshMilliseconds = null;
        } else {
            autoRefreshMilliseconds = body.getAutoRefresh();
        }
        Long autoRefreshDelay = body.getAutoLoadDelay();
        // Both a null delay and 0 become 1. For example, null passes the first test, finds
        // getAutoLoadDelay null and picks 1; 0 fails the first test and picks 1; 250 stays 250.
        long autoLoadDelayMilliseconds = (autoRefreshDelay == null || autoRefreshDelay != 0L) ? (body.getAutoLoadDelay() != null ? body.getAutoLoadDelay() : 1) : 1;
        // When the toggle is on, a null refresh gives Disabled and any other value gives
        // Enabled(value, delay). When it is off, the result is always Enabled, and a null refresh,
        // from an absent field or 0, becomes 30000.
        AutoRefreshSetting autoRefreshSetting = XMediatorToggles.INSTANCE.isAllowBannerDisableAutorefresh() ?
                (autoRefreshMilliseconds == null) ? AutoRefreshSetting.Disabled.INSTANCE : new AutoRefreshSetting.Enabled(autoRefreshMilliseconds, autoLoadDelayMilliseconds) :
                new AutoRefreshSetting.Enabled(autoRefreshMilliseconds != null ? autoRefreshMilliseconds : 30000L, autoLoadDelayMilliseconds);

        String waterfallId = body.getWaterfallId();
        Map<String, Object> nextPhase = body.getNextPhase();
        AdResultDTO notifyParams = body.getNotifyParams();
        // Without notify params the request state is null.
        WaterfallResultState requestState = notifyParams != null ? notifyParams.toResultState() : null;
        Boolean serverBidsInstanceCaching = body.getServerBidsInstanceCaching();
        // A missing caching flag means the waterfall is not cacheable.
        boolean isCacheable = serverBidsInstanceCaching != null ? serverBidsInstanceCaching.booleanValue() : false;
        WaterfallInfo waterfallInfo = new WaterfallInfo(body.getCacheReason());
        Long resolutionExtraTime = body.getResolutionExtraTime();
        // The extra resolution time is read as milliseconds and boxed as a Kotlin Duration; when
        // absent it stays null.
        return new Waterfall(waterfallId, adLifecycle, list, threshold, timeout, autoRefreshSetting, nextPhase, requestState, isCacheable, waterfallInfo, resolutionExtraTime != null ? Duration.box_impl(DurationKt.toDuration(resolutionExtraTime.longValue(), DurationUnit.MILLISECONDS)) : null);
    }
}
