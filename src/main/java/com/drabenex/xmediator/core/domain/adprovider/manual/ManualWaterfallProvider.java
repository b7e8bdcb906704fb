/*
 * Builds a WaterfallExecutor for one manual ad request by combining injected services with values
 * for that request. createWaterfall reads the test and verbose flags from the SDK configuration.
 * It packs them, together with the placement, ad type, banner size and the held services, into an
 * AdRequestData. It then hands that to a new WaterfallExecutor along with a waterfall request from
 * ServiceContainer. The provider keeps only final references, and each call builds new request,
 * counter and executor objects.
 */
package com.drabenex.xmediator.core.domain.adprovider.manual;

import com.drabenex.xmediator.core.api.Banner;
import com.drabenex.xmediator.core.di.ServiceContainer;
import com.drabenex.xmediator.core.domain.adprovider.adrepository.AdCacheRegistry;
import com.drabenex.xmediator.core.domain.adprovider.adrepository.NullAdLookup;
import com.drabenex.xmediator.core.domain.adprovider.adrepository.NoOpResultConsumer;
import com.drabenex.xmediator.core.domain.adprovider.adrepository.entities.AdProviderKeys;
import com.drabenex.xmediator.core.domain.adprovider.waterfall.AdWaterfallFactory;
import com.drabenex.xmediator.core.domain.adprovider.waterfall.WaterfallExecutor;
import com.drabenex.xmediator.core.domain.consent.ConsentSnapshotProvider;
import com.drabenex.xmediator.core.domain.core.AppDetails;
import com.drabenex.xmediator.core.domain.core.Clock2;
import com.drabenex.xmediator.core.domain.initialization.InitConfig;
import com.drabenex.xmediator.core.domain.segmentation.stats.BehavioralStatsTracker;
import com.drabenex.xmediator.core.domain.stats.StatsRepository;
import com.drabenex.xmediator.core.domain.tracking.AdTrackingService;
import com.drabenex.xmediator.core.domain.tracking.CacheStatsProvider;
import com.drabenex.xmediator.core.domain.tracking.EventTracker;
import com.drabenex.xmediator.core.domain.userproperties.UserPropertiesManager;
import com.drabenex.xmediator.core.domain.waterfall.WaterfallCounter;
import com.drabenex.xmediator.core.domain.waterfall.WaterfallDataSource;
import com.drabenex.xmediator.core.domain.waterfall.entities.request.AdRequestData;
import com.drabenex.xmediator.core.domain.waterfall.entities.request.AdRequestFactory;
import com.drabenex.xmediator.core.domain.waterfall.entities.request.AdRequestParams;
import com.drabenex.xmediator.core.domain.waterfall.entities.request.AdType;
import com.drabenex.xmediator.core.domain.waterfall.instancecaching.InstanceCache;
import com.drabenex.xmediator.core.infrastructure.repositories.SdkConfigurationRepository;
import com.drabenex.xmediator.core.utils.DispatcherProvider;
import com.weldedor.android.xmediator.core.debuggingsuite.loomit.abtests.domain.ABTestService;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ManualWaterfallProvider implements AdWaterfallFactory {


    public final @NotNull AdCacheRegistry adRepository;
    public final @NotNull AdRequestParams requestFactory;
    public final @NotNull Clock2 coreContext;
    public final @NotNull ABTestService abTestService;
    public final @NotNull ConsentSnapshotProvider consent;
    public final @NotNull WaterfallDataSource waterfallFactory;
    /**
     * Not injected: the constructor always sets this to the SdkConfigurationRepository singleton,
     * whatever arguments it receives.
     */
    public final @NotNull InitConfig initializer;
    public final @NotNull InstanceCache instanceCache;
    public final @NotNull DispatcherProvider settings;
    public final @NotNull AdTrackingService tracker;
    public final @NotNull AdRequestFactory requestBuilder;
    public final @NotNull UserPropertiesManager userProperties;
    public final @NotNull AppDetails coreConfig;
    public final @NotNull StatsRepository statsTracker;
    public final @NotNull BehavioralStatsTracker segmentationStats;

    /**
     * Arguments are assigned by role, not by declaration order, and several field names differ
     * from the types they hold. For example, the Clock2 lands in coreContext and the
     * WaterfallDataSource in waterfallFactory.
     */
    public ManualWaterfallProvider(
            WaterfallDataSource waterfallDataSource,
            DispatcherProvider dispatcherProvider,
            Clock2 clock,
            StatsRepository statsRepository,
            AppDetails appDetails,
            AdRequestParams adRequestParams,
            UserPropertiesManager userPropertiesManager,
            AdRequestFactory adRequestFactory,
            ConsentSnapshotProvider consentSnapshotProvider,
            AdTrackingService adTrackingService,
            AdCacheRegistry adCacheRegistry,
            InstanceCache instanceCache,
            BehavioralStatsTracker behavioralStatsTracker,
            ABTestService abTestService
    ) {
        this.waterfallFactory = waterfallDataSource;
        this.settings = dispatcherProvider;
        this.coreContext = clock;
        this.statsTracker = statsRepository;
        this.coreConfig = appDetails;
        this.requestFactory = adRequestParams;
        this.userProperties = userPropertiesManager;
        this.requestBuilder = adRequestFactory;
        this.consent = consentSnapshotProvider;
        this.tracker = adTrackingService;
        this.adRepository = adCacheRegistry;
        this.instanceCache = instanceCache;
        // This is the only field not taken from a parameter, so supplying a different
        // configuration means changing this line.
        this.initializer = SdkConfigurationRepository.INSTANCE;

        this.segmentationStats = behavioralStatsTracker;
        this.abTestService = abTestService;
    }

    @Override
    public @NotNull WaterfallExecutor createWaterfall(
            @NotNull String placementId,
            @NotNull String mediationId,
            @NotNull EventTracker eventTracker,
            @Nullable Banner.Size bannerSize,
            @NotNull AdType adType
    ) {
        // Both flags are read on each call rather than cached, so each executor reflects the
        // settings as they are when createWaterfall runs.
        boolean isTest = initializer.getSettings().getTest();
        boolean isVerbose = initializer.getSettings().getVerbose();

        // The request gets a new CacheStatsProvider wrapping adRepository on every call, and
        // NullAdLookup.INSTANCE fills the lookup slot instead of an injected service.
        AdRequestData request = new AdRequestData(
                placementId,
                adType,
                isTest,
                isVerbose,
                coreConfig,
                requestFactory,
                userProperties,
                requestBuilder,
                bannerSize,
                consent,
                tracker,
                new CacheStatsProvider(adRepository),
                NullAdLookup.INSTANCE,
                instanceCache,
                segmentationStats,
                abTestService
        );

        // placementId and mediationId reach the executor in that order, and mediationId also goes
        // into the waterfall request with a key from AdProviderKeys built from ad type and banner
        // size. Two WaterfallCounter instances are created over the same statsTracker: one inside
        // the request, which also gets NoOpResultConsumer.INSTANCE, and one passed directly.
        return new WaterfallExecutor(
                placementId,
                request,
                waterfallFactory,
                settings,
                coreContext,
                statsTracker,
                mediationId,
                eventTracker,
                adType,
                ServiceContainer.createWaterfallRequest(
                        coreContext,
                        mediationId,
                        AdProviderKeys.createAdRequest(adType,bannerSize),
                        bannerSize,
                        NoOpResultConsumer.INSTANCE,
                        new WaterfallCounter(statsTracker)
                ),
                new WaterfallCounter(statsTracker)
        );
    }
}
