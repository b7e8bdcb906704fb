/*
 * Assembles a waterfall processor for one placement and ad type on each call, using the
 * collaborators injected in the constructor and the static SDK configuration. createWaterfall
 * first bundles the request data, which includes a cache stats provider and a cache status
 * reporter. It then builds a waterfall request through the service container and hands both to a
 * new WaterfallProcessor. The cache status reporter and the request's add handler both ask the
 * registry for the cache under the request key derived from the same ad type and banner size.
 */
package com.drabenex.xmediator.core.domain.adprovider.adrepository;

import com.drabenex.xmediator.core.api.Banner;
import com.drabenex.xmediator.core.di.ServiceContainer;
import com.drabenex.xmediator.core.domain.adprovider.adrepository.entities.AdProviderKeys;
import com.drabenex.xmediator.core.domain.adprovider.waterfall.AdWaterfallFactory;
import com.drabenex.xmediator.core.domain.adprovider.waterfall.WaterfallProcessor;
import com.drabenex.xmediator.core.domain.adprovider.waterfall.WaterfallRequest;
import com.drabenex.xmediator.core.domain.cache.InstanceCachingConfig;
import com.drabenex.xmediator.core.domain.consent.ConsentSnapshotProvider;
import com.drabenex.xmediator.core.domain.core.AppDetails;
import com.drabenex.xmediator.core.domain.core.Clock2;
import com.drabenex.xmediator.core.domain.segmentation.stats.BehavioralStatsTracker;
import com.drabenex.xmediator.core.domain.stats.StatsRepository;
import com.drabenex.xmediator.core.domain.tracking.AdTrackingService;
import com.drabenex.xmediator.core.domain.tracking.CacheStatsProvider;
import com.drabenex.xmediator.core.domain.tracking.EventTracker;
import com.drabenex.xmediator.core.domain.userproperties.UserPropertiesManager;
import com.drabenex.xmediator.core.domain.waterfall.WaterfallDataSource;
import com.drabenex.xmediator.core.domain.waterfall.WaterfallStatsReporter;
import com.drabenex.xmediator.core.domain.waterfall.entities.request.AdRequestFactory;
import com.drabenex.xmediator.core.domain.waterfall.entities.request.AdRequestParams;
import com.drabenex.xmediator.core.domain.waterfall.entities.request.AdType;
import com.drabenex.xmediator.core.domain.waterfall.entities.request.WaterfallRequestData;
import com.drabenex.xmediator.core.domain.waterfall.instancecaching.InstanceCache;
import com.drabenex.xmediator.core.infrastructure.repositories.SdkConfigurationRepository;
import com.drabenex.xmediator.core.utils.DispatcherProvider;
import com.drabenex.xmediator.core.utils.XMediatorToggles;
import com.weldedor.android.xmediator.core.debuggingsuite.loomit.abtests.domain.ABTestService;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Keeps no per-call state, so every createWaterfall call returns a fresh processor built on fresh
 * request data.
 */
public final class WaterfallAdProviderFactory implements AdWaterfallFactory {

    @NotNull
    public final WaterfallDataSource waterfall;

    @NotNull
    public final DispatcherProvider sdkContext;

    @NotNull
    public final Clock2 sessionInfo;

    @NotNull
    public final StatsRepository statsTracker;

    @NotNull
    public final AppDetails coreConfig;

    @NotNull
    public final AdRequestParams requestParams;

    @NotNull
    public final UserPropertiesManager userProperties;

    @NotNull
    public final AdRequestFactory requestFactory;

    @NotNull
    public final ConsentSnapshotProvider consentStatus;

    @NotNull
    public final AdTrackingService trackingService;

    @NotNull
    public final AdCacheRegistry adConfigMapper;

    @NotNull
    public final InstanceCache instanceCache;

    /**
     * Holds the SdkConfigurationRepository singleton, set in the constructor rather than passed
     * in.
     */
    @NotNull
    public final SdkConfigurationRepository repositories;

    @NotNull
    public final BehavioralStatsTracker segmentStats;

    @NotNull
    public final ABTestService abTestService;

    public WaterfallAdProviderFactory(
            @NotNull WaterfallDataSource waterfall,
            @NotNull DispatcherProvider sdkContext,
            @NotNull Clock2 sessionInfo,
            @NotNull StatsRepository statsTracker,
            @NotNull AppDetails coreConfig,
            @NotNull AdRequestParams requestParams,
            @NotNull UserPropertiesManager userProperties,
            @NotNull AdRequestFactory requestFactory,
            @NotNull ConsentSnapshotProvider consentStatus,
            @NotNull AdTrackingService trackingService,
            @NotNull AdCacheRegistry adConfigMapper,
            @NotNull InstanceCache instanceCache,
            @NotNull BehavioralStatsTracker segmentStats,
            @NotNull ABTestService abTestService
    ) {
        SdkConfigurationRepository sdkConfigurationRepository = SdkConfigurationRepository.INSTANCE;
        this.waterfall = waterfall;
        this.sdkContext = sdkContext;
        this.sessionInfo = sessionInfo;
        this.statsTracker = statsTracker;
        this.coreConfig = coreConfig;
        this.requestParams = requestParams;
        this.userProperties = userProperties;
        this.requestFactory = requestFactory;
        this.consentStatus = consentStatus;
        this.trackingService = trackingService;
        this.adConfigMapper = adConfigMapper;
        this.instanceCache = instanceCache;
        this.repositories = sdkConfigurationRepository;
        this.segmentStats = segmentStats;
        this.abTestService = abTestService;
    }

    /**
     * Inputs are not checked: placementId and mediationId go unchanged into the request data and
     * the processor, and bannerSize is nullable and is passed along as is.
     */
    @Override
    @NotNull
    public final WaterfallProcessor createWaterfall(
            @NotNull String placementId,
            @NotNull String mediationId,
            @NotNull EventTracker eventTracker,
            @Nullable Banner.Size bannerSize,
            @NotNull AdType adType
    ) {
        // The test and verbose flags come from the static init settings at call time, so each
        // waterfall reflects the settings current when it is created.
        boolean test = SdkConfigurationRepository.initSettings.getTest();
        boolean verbose = SdkConfigurationRepository.initSettings.getVerbose();
        // Assigned only inside the condition below, where the static instance caching config is
        // read once for both the null check and the field access.
        InstanceCachingConfig adCache;
        // The reporter always gets the ad config but gets the instance config only when the
        // send-cache-report toggle is on and an instance caching config exists. It also rechecks
        // the toggle on each status call, and the stats provider wraps the whole cache registry
        // rather than one cache.
        WaterfallRequestData waterfallConfigurationContext = new WaterfallRequestData(
                placementId,
                adType,
                test,
                verbose,
                this.coreConfig,
                this.requestParams,
                this.userProperties,
                this.requestFactory,
                bannerSize,
                this.consentStatus,
                this.trackingService,
                new CacheStatsProvider(this.adConfigMapper),
                new CacheStatusReporter(
                        SdkConfigurationRepository.adProviderData.adConfig,
                        XMediatorToggles.INSTANCE.getSendCacheReport()
                                && (adCache = SdkConfigurationRepository.adCache) != null
                                ? adCache.cacheReportConfig
                                : null,
                        AdCacheRegistry.getOrCreateCache(AdProviderKeys.requestFor(adType, bannerSize)),
                        ServiceContainer.mediationWaterfallSource.serviceFor(adType, bannerSize)
                ),
                this.instanceCache,
                this.segmentStats,
                this.abTestService
        );
        // The request key comes from the ad type and banner size, the same key used for the
        // reporter's cache, so the add handler and the reporter resolve the same registry entry.
        WaterfallRequest waterfall = ServiceContainer.createWaterfallRequest(
                this.sessionInfo,
                mediationId,
                AdProviderKeys.requestFor(adType, bannerSize),
                bannerSize,
                new LoggingAdAddHandler(
                        AdCacheRegistry.getOrCreateCache(AdProviderKeys.requestFor(
                                adType,
                                bannerSize
                        ))
                ),
                new WaterfallStatsReporter(this.statsTracker)
        );

        // The request and the processor each get their own WaterfallStatsReporter, and both write
        // to the same stats repository.
        return new WaterfallProcessor(
                placementId,
                waterfallConfigurationContext,
                this.waterfall,
                this.sdkContext,
                this.sessionInfo,
                this.statsTracker,
                mediationId,
                eventTracker,
                adType,
                waterfall,
                new WaterfallStatsReporter(this.statsTracker)
        );
    }
}
