/*
 * Holds, as one immutable value, everything a single waterfall request carries: identifiers, the
 * ad type and fullscreen flag, prebid state and bids, caller properties and extras, app, device,
 * user and consent data, stats, and the current result with its state and status. All fields are
 * public, final and set once by the constructor, so a changed request means building a new
 * instance. Four fields may be null: trackingEvent, adProviderEntity, cachedInstances and
 * segmentationStats.
 */
package com.drabenex.xmediator.core.domain.waterfall.entities.request;

import com.drabenex.xmediator.core.api.entities.CustomProperties;
import com.drabenex.xmediator.core.api.entities.UserProperties;
import com.drabenex.xmediator.core.domain.adprovider.adrepository.entities.AdEntity;
import com.drabenex.xmediator.core.domain.consent.Consent;
import com.drabenex.xmediator.core.domain.core.AppDetails;
import com.drabenex.xmediator.core.domain.prebid.entities.PrebidBids;
import com.drabenex.xmediator.core.domain.segmentation.stats.BehavioralStatsReportTimeSeries;
import com.drabenex.xmediator.core.domain.tracking.Device;
import com.drabenex.xmediator.core.domain.tracking.GlobalStatsReport;
import com.drabenex.xmediator.core.domain.tracking.SessionScope;
import com.drabenex.xmediator.core.domain.waterfall.entities.AdLifecycle;
import com.drabenex.xmediator.core.domain.waterfall.entities.result.WaterfallInfo;
import com.drabenex.xmediator.core.domain.waterfall.entities.result.WaterfallResult;
import com.drabenex.xmediator.core.domain.waterfall.entities.result.WaterfallResultState;
import com.drabenex.xmediator.core.domain.waterfall.instancecaching.DiscardedCachedInstance;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class WaterfallRequest {
    @NotNull
    public final String requestId;
    /**
     * Stored as passed, and nothing here ties it to prebidBids, which is required even when this
     * flag is false.
     */
    public final boolean isPrebidEnabled;
    public final boolean isFullscreen;
    @NotNull
    public final AdType adType;
    @NotNull
    public final String placementId;
    @NotNull
    public final String waterfallId;
    @NotNull
    public final AdLifecycle waterfallConfig;
    @NotNull
    public final CustomProperties customProperties;
    @NotNull
    public final PrebidBids prebidBids;
    @NotNull
    public final Map<String, Object> extras;
    @NotNull
    public final AppDetails coreData;
    @NotNull
    public final Device trackingInfo;
    @NotNull
    public final UserProperties userProperties;
    @NotNull
    public final Consent consentInfo;
    @NotNull
    public final GlobalStatsReport trackingData;
    @Nullable
    public final SessionScope trackingEvent;
    @Nullable
    public final AdEntity adProviderEntity;
    @NotNull
    public final WaterfallResultState resultState;
    /**
     * result and resultState are separate arguments, and the constructor does not check that they
     * agree, so anyone building a request must pass a matching pair.
     */
    @NotNull
    public final WaterfallResult result;
    @Nullable
    public final List<DiscardedCachedInstance> cachedInstances;
    @NotNull
    public final WaterfallInfo status;
    @Nullable
    public final BehavioralStatsReportTimeSeries segmentationStats;

    public WaterfallRequest(@NotNull String requestId, boolean isPrebidEnabled, boolean isFullscreen,
            @NotNull AdType adType, @NotNull String placementId, @NotNull String waterfallId,
            @NotNull AdLifecycle waterfallConfig, @NotNull CustomProperties customProperties,
            @NotNull PrebidBids prebidBids, @NotNull Map<String, Object> extras, @NotNull AppDetails coreData,
            @NotNull Device trackingInfo, @NotNull UserProperties userProperties, @NotNull Consent consentInfo,
            @NotNull GlobalStatsReport trackingData, @Nullable SessionScope trackingEvent,
            @Nullable AdEntity adProviderEntity, @NotNull WaterfallResultState resultState,
            @NotNull WaterfallResult result, @Nullable List<DiscardedCachedInstance> cachedInstances,
            @NotNull WaterfallInfo status, @Nullable BehavioralStatsReportTimeSeries segmentationStats) {
        this.requestId = requestId;
        this.isPrebidEnabled = isPrebidEnabled;
        this.isFullscreen = isFullscreen;
        this.adType = adType;
        this.placementId = placementId;
        this.waterfallId = waterfallId;
        this.waterfallConfig = waterfallConfig;
        this.customProperties = customProperties;
        this.prebidBids = prebidBids;
        // The map reference is stored as given, so later changes the caller makes to that map are
        // visible through this request.
        this.extras = extras;
        this.coreData = coreData;
        this.trackingInfo = trackingInfo;
        this.userProperties = userProperties;
        this.consentInfo = consentInfo;
        this.trackingData = trackingData;
        this.trackingEvent = trackingEvent;
        this.adProviderEntity = adProviderEntity;
        this.resultState = resultState;
        this.result = result;
        // Stored as given and may be null, so a null list and an empty list stay distinct and
        // readers must handle both.
        this.cachedInstances = cachedInstances;
        this.status = status;
        this.segmentationStats = segmentationStats;
    }
}
