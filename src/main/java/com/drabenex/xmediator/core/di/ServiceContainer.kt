/*
 * Wires the whole mediation runtime together as one process-wide object: most services are built
 * on first access through Kotlin lazy delegates, and a few are built eagerly when the object
 * loads. initialize must run before any of them are used. It stores the Application, app key and
 * client version and builds the shared OkHttpClient, which uses InterceptorRegistry as its
 * interceptor. Several XMediatorToggles flags are read once, at a service's first access, to pick
 * a working or a disabled implementation, and that pick is kept for the rest of the process. The
 * create functions at the end build fresh per-ad objects on every call, wired to the shared
 * singletons.
 */
package com.drabenex.xmediator.core.di

import android.app.Application
import android.os.Build

import com.drabenex.xmediator.consent.ConsentPreferences
import com.drabenex.xmediator.consent.ConsentStatusReader
import com.drabenex.xmediator.core.api.Banner
import com.drabenex.xmediator.core.api.entities.InitSettings
import com.drabenex.xmediator.core.domain.adprovider.AdProviderService
import com.drabenex.xmediator.core.domain.adprovider.AllowedNetworkFilter
import com.drabenex.xmediator.core.domain.adprovider.adrepository.AdAddHandler
import com.drabenex.xmediator.core.domain.adprovider.adrepository.AdKeyValuePair
import com.drabenex.xmediator.core.domain.adprovider.adrepository.AdProviderCache
import com.drabenex.xmediator.core.domain.adprovider.adrepository.AdRepositoryContext
import com.drabenex.xmediator.core.domain.adprovider.adrepository.AdRepositoryStore
import com.drabenex.xmediator.core.domain.adprovider.adrepository.FillerServiceRegistry
import com.drabenex.xmediator.core.domain.adprovider.adrepository.SimplifiedAdFilter
import com.drabenex.xmediator.core.domain.adprovider.adrepository.WaterfallAdProviderFactory
import com.drabenex.xmediator.core.domain.adprovider.adrepository.entities.AdFormat
import com.drabenex.xmediator.core.domain.adprovider.adrepository.entities.toAdFormat
import com.drabenex.xmediator.core.domain.adprovider.adrepository.entities.toAdType
import com.drabenex.xmediator.core.domain.adprovider.adrepository.utils.AdRepositoryUtils
import com.drabenex.xmediator.core.domain.adprovider.manual.ManualAdProvider
import com.drabenex.xmediator.core.domain.adprovider.manual.ManualWaterfallProvider
import com.drabenex.xmediator.core.domain.adprovider.waterfall.WaterfallAdLoader
import com.drabenex.xmediator.core.domain.adquality.infrastructure.service.AdQualityService
import com.drabenex.xmediator.core.domain.banner.IntervalTimer
import com.drabenex.xmediator.core.domain.cache.AdCacheStore
import com.drabenex.xmediator.core.domain.cache.AdCaches
import com.drabenex.xmediator.core.domain.capping.domain.engine.CappingEngine
import com.drabenex.xmediator.core.domain.capping.domain.initializer.CappingInitializer
import com.drabenex.xmediator.core.domain.capping.domain.metrics.CappingMetric
import com.drabenex.xmediator.core.domain.capping.infrastructure.CappingEvaluator
import com.drabenex.xmediator.core.domain.capping.infrastructure.CappingService
import com.drabenex.xmediator.core.domain.capping.infrastructure.CappingSessionTracker
import com.drabenex.xmediator.core.domain.capping.infrastructure.MetricThresholdDeserializer
import com.drabenex.xmediator.core.domain.capping.infrastructure.engine.CappingChecker
import com.drabenex.xmediator.core.domain.capping.infrastructure.engine.DefaultCappingEngine
import com.drabenex.xmediator.core.domain.capping.infrastructure.engine.DisabledCappingEngine
import com.drabenex.xmediator.core.domain.capping.infrastructure.initializer.DefaultCappingInitializer
import com.drabenex.xmediator.core.domain.capping.infrastructure.initializer.DisabledCappingInitializer
import com.drabenex.xmediator.core.domain.capping.infrastructure.metrics.CappingMetrics
import com.drabenex.xmediator.core.domain.capping.infrastructure.metrics.CappingMetricsService
import com.drabenex.xmediator.core.domain.capping.infrastructure.metrics.ImpressionsMetric
import com.drabenex.xmediator.core.domain.capping.infrastructure.metrics.PurchasesMetric
import com.drabenex.xmediator.core.domain.capping.infrastructure.metrics.SessionMetric
import com.drabenex.xmediator.core.domain.capping.infrastructure.metrics.UserPropertiesMetric
import com.drabenex.xmediator.core.domain.capping.infrastructure.repository.CappingRepository
import com.drabenex.xmediator.core.domain.cmp.CmpService
import com.drabenex.xmediator.core.domain.consent.ConsentDataSource
import com.drabenex.xmediator.core.domain.consent.ConsentRepository
import com.drabenex.xmediator.core.domain.consent.ConsentSnapshotProvider
import com.drabenex.xmediator.core.domain.consent.ConsentStatusProvider
import com.drabenex.xmediator.core.domain.core.AppInfo
import com.drabenex.xmediator.core.domain.core.Clock
import com.drabenex.xmediator.core.domain.core.UptimeClock
import com.drabenex.xmediator.core.domain.core.WallClock
import com.drabenex.xmediator.core.domain.fullscreen.FullscreenAd
import com.drabenex.xmediator.core.domain.initialization.InitializationStatusHolder
import com.drabenex.xmediator.core.domain.initialization.InitializationStatusProvider
import com.drabenex.xmediator.core.domain.initialization.NameMappingsInitializer
import com.drabenex.xmediator.core.domain.initialization.SessionManager
import com.drabenex.xmediator.core.domain.initialization.entities.InitializationStatus
import com.drabenex.xmediator.core.domain.initialization.session.SessionIdGenerator
import com.drabenex.xmediator.core.domain.initialization.settings.EmptySettingsTask
import com.drabenex.xmediator.core.domain.initialization.settings.SettingsApi
import com.drabenex.xmediator.core.domain.initialization.settings.SettingsService
import com.drabenex.xmediator.core.domain.initialization.settings.SettingsTask
import com.drabenex.xmediator.core.domain.initialization.utils.initialization
import com.drabenex.xmediator.core.domain.mediation.ConfigurableNetworkRegistry
import com.drabenex.xmediator.core.domain.mediation.MediationAdapterService
import com.drabenex.xmediator.core.domain.mediation.MediationDependencies
import com.drabenex.xmediator.core.domain.prebid.PrebidConfig
import com.drabenex.xmediator.core.domain.prebid.PrebidListener
import com.drabenex.xmediator.core.domain.segmentation.impressions.DatabaseImpressionsService
import com.drabenex.xmediator.core.domain.segmentation.impressions.DisabledImpressionsService
import com.drabenex.xmediator.core.domain.segmentation.impressions.ImpressionsService
import com.drabenex.xmediator.core.domain.segmentation.impressions.repository.room.RoomImpressionsRepository
import com.drabenex.xmediator.core.domain.segmentation.purchases.DefaultPurchaseSegmentationService
import com.drabenex.xmediator.core.domain.segmentation.purchases.DisabledPurchaseSegmentationService
import com.drabenex.xmediator.core.domain.segmentation.purchases.PurchaseEventFactory
import com.drabenex.xmediator.core.domain.segmentation.purchases.PurchaseNotifier
import com.drabenex.xmediator.core.domain.segmentation.purchases.PurchaseSegmentationService
import com.drabenex.xmediator.core.domain.segmentation.purchases.repository.api.PurchasesApi
import com.drabenex.xmediator.core.domain.segmentation.purchases.repository.api.PurchasesApiRepository
import com.drabenex.xmediator.core.domain.segmentation.purchases.repository.room.RoomPurchasesRepository
import com.drabenex.xmediator.core.domain.segmentation.session.DefaultSessionStatsService
import com.drabenex.xmediator.core.domain.segmentation.session.DisabledSessionStatsService
import com.drabenex.xmediator.core.domain.segmentation.session.SessionStatsService
import com.drabenex.xmediator.core.domain.segmentation.stats.BehavioralStatsService
import com.drabenex.xmediator.core.domain.segmentation.stats.DefaultBehavioralStatsService
import com.drabenex.xmediator.core.domain.segmentation.stats.DisabledBehavioralStatsService
import com.drabenex.xmediator.core.domain.segmentation.stats.repository.BehavioralStatsRepository
import com.drabenex.xmediator.core.domain.segmentation.stats.repository.SessionStatsRepository
import com.drabenex.xmediator.core.domain.segmentation.stats.repository.datastore.DataStoreSessionStatsRepository
import com.drabenex.xmediator.core.domain.segmentation.stats.repository.room.RoomBehavioralStatsRepository
import com.drabenex.xmediator.core.domain.segmentation.stats.repository.room.SessionStatsDatabase
import com.drabenex.xmediator.core.domain.segmentation.stats.util.SerialTaskRunner
import com.drabenex.xmediator.core.domain.stats.StatsRepository
import com.drabenex.xmediator.core.domain.tracking.AdTrackingService
import com.drabenex.xmediator.core.domain.tracking.CacheStatsProvider
import com.drabenex.xmediator.core.domain.tracking.DebuggerSettings
import com.drabenex.xmediator.core.domain.tracking.EventTracker
import com.drabenex.xmediator.core.domain.tracking.FullscreenEventTracker
import com.drabenex.xmediator.core.domain.tracking.SessionTrackingService
import com.drabenex.xmediator.core.domain.tracking.TrackingInfoSource
import com.drabenex.xmediator.core.domain.tracking.adopportunity.AdOpportunityContext
import com.drabenex.xmediator.core.domain.tracking.adopportunity.AdOpportunityRegistry
import com.drabenex.xmediator.core.domain.tracking.adopportunity.AdOpportunityTracker
import com.drabenex.xmediator.core.domain.tracking.adopportunity.DefaultAdOpportunityTracker
import com.drabenex.xmediator.core.domain.tracking.adopportunity.DisabledAdOpportunityTracker
import com.drabenex.xmediator.core.domain.tracking.batch.BatchEventFactory
import com.drabenex.xmediator.core.domain.tracking.batch.BatchHeadersProvider
import com.drabenex.xmediator.core.domain.tracking.batch.DefaultEventBatcher
import com.drabenex.xmediator.core.domain.tracking.batch.EventBatcher
import com.drabenex.xmediator.core.domain.tracking.batch.EventPayloadBuilder
import com.drabenex.xmediator.core.domain.userproperties.UserPropertiesManager
import com.drabenex.xmediator.core.domain.waterfall.WaterfallConfig
import com.drabenex.xmediator.core.domain.waterfall.WaterfallDataSource
import com.drabenex.xmediator.core.domain.waterfall.WaterfallListener
import com.drabenex.xmediator.core.domain.waterfall.actions.CircuitBreaker
import com.drabenex.xmediator.core.domain.waterfall.actions.LoadWaterfall
import com.drabenex.xmediator.core.domain.waterfall.actions.prebid.PrebidAction
import com.drabenex.xmediator.core.domain.waterfall.entities.request.AdType
import com.drabenex.xmediator.core.domain.waterfall.entities.request.DeviceInfoProvider
import com.drabenex.xmediator.core.domain.waterfall.entities.request.RequestStatsProvider
import com.drabenex.xmediator.core.domain.waterfall.instancecaching.DefaultInstanceCache
import com.drabenex.xmediator.core.domain.waterfall.instancecaching.InstanceCache
import com.drabenex.xmediator.core.domain.waterfall.instancecaching.InstanceCacheCleaner
import com.drabenex.xmediator.core.infrastructure.api.CircuitBreakerWaterfallApi
import com.drabenex.xmediator.core.infrastructure.api.EventsApi
import com.drabenex.xmediator.core.infrastructure.api.InitApi
import com.drabenex.xmediator.core.infrastructure.api.WaterfallApi
import com.drabenex.xmediator.core.infrastructure.api.cache.CachedWaterfallSource
import com.drabenex.xmediator.core.infrastructure.api.cache.ResponseCache
import com.drabenex.xmediator.core.infrastructure.api.interceptors.AuthInterceptor
import com.drabenex.xmediator.core.infrastructure.api.interceptors.BaseInterceptor
import com.drabenex.xmediator.core.infrastructure.api.interceptors.HeadersInterceptor
import com.drabenex.xmediator.core.infrastructure.api.interceptors.InterceptorRegistry
import com.drabenex.xmediator.core.infrastructure.api.interceptors.ResponseInterceptor
import com.drabenex.xmediator.core.infrastructure.api.interceptors.hostswitch.HostProvider
import com.drabenex.xmediator.core.infrastructure.api.interceptors.hostswitch.HostRepository
import com.drabenex.xmediator.core.infrastructure.api.interceptors.hostswitch.HostSwitchInterceptor
import com.drabenex.xmediator.core.infrastructure.api.interceptors.hostswitch.HostSwitcher
import com.drabenex.xmediator.core.infrastructure.api.interceptors.hostswitch.PassThroughInterceptor
import com.drabenex.xmediator.core.infrastructure.api.interceptors.hostswitch.PingApi
import com.drabenex.xmediator.core.infrastructure.api.interceptors.hostswitch.Pinger
import com.drabenex.xmediator.core.infrastructure.datastore.DataStoreRepository
import com.drabenex.xmediator.core.infrastructure.datastore.SettingsDataStoreRepository
import com.drabenex.xmediator.core.infrastructure.dto.CappingRuleDeserializer
import com.drabenex.xmediator.core.infrastructure.dto.CappingRuleDto
import com.drabenex.xmediator.core.infrastructure.dto.CircuitBreakerDto
import com.drabenex.xmediator.core.infrastructure.dto.MetricThresholdDto
import com.drabenex.xmediator.core.infrastructure.errortracking.anr.domain.AnrTracker
import com.drabenex.xmediator.core.infrastructure.errortracking.anr.domain.action.ReportAnr
import com.drabenex.xmediator.core.infrastructure.errortracking.appexit.infrastructure.AppExitTracker
import com.drabenex.xmediator.core.infrastructure.errortracking.common.ErrorContextProvider
import com.drabenex.xmediator.core.infrastructure.errortracking.common.ErrorTrackingState
import com.drabenex.xmediator.core.infrastructure.errortracking.common.repository.ErrorTrackingStateRepository
import com.drabenex.xmediator.core.infrastructure.errortracking.crash.domain.CrashTracker
import com.drabenex.xmediator.core.infrastructure.errortracking.crash.domain.action.ReportCrash
import com.drabenex.xmediator.core.infrastructure.errortracking.crash.infrastructure.CrashReportFactory
import com.drabenex.xmediator.core.infrastructure.errortracking.domain.service.ErrorReportService
import com.drabenex.xmediator.core.infrastructure.errortracking.infrastructure.ErrorTrackingApi
import com.drabenex.xmediator.core.infrastructure.errortracking.init.domain.InitErrorTracker
import com.drabenex.xmediator.core.infrastructure.errortracking.nativecrash.infrastructure.NativeCrashTracker
import com.drabenex.xmediator.core.infrastructure.providers.AdapterLoader
import com.drabenex.xmediator.core.infrastructure.providers.AdapterVersionsProvider
import com.drabenex.xmediator.core.infrastructure.providers.ConsentInfoProvider
import com.drabenex.xmediator.core.infrastructure.providers.PrivacySandboxProvider
import com.drabenex.xmediator.core.infrastructure.providers.StatsInfoProvider
import com.drabenex.xmediator.core.infrastructure.providers.StoredTrackingInfoProvider
import com.drabenex.xmediator.core.infrastructure.providers.StoredUserDataProvider
import com.drabenex.xmediator.core.infrastructure.providers.TrackingRequestBuilder
import com.drabenex.xmediator.core.infrastructure.repositories.EventsRemoteRepository
import com.drabenex.xmediator.core.infrastructure.repositories.InMemoryPlacementFilter
import com.drabenex.xmediator.core.infrastructure.repositories.InitializationRepository
import com.drabenex.xmediator.core.infrastructure.repositories.NetworkConfigDataSource
import com.drabenex.xmediator.core.infrastructure.repositories.NetworkConfigRepository
import com.drabenex.xmediator.core.infrastructure.repositories.PlacementFilter
import com.drabenex.xmediator.core.infrastructure.repositories.RepositoryProvider
import com.drabenex.xmediator.core.infrastructure.repositories.ShownAdRepository
import com.drabenex.xmediator.core.infrastructure.repositories.WaterfallRepository
import com.drabenex.xmediator.core.utils.DispatcherProvider
import com.drabenex.xmediator.core.utils.HostSupplier
import com.drabenex.xmediator.core.utils.MainThreadHandler
import com.drabenex.xmediator.core.utils.XMediatorToggles
import com.drabenex.xmediator.core.utils.logging.AdTypeLogger
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.drabenex.xmediator.core.utils.logging.service.LoggersFactory
import com.drabenex.xmediator.core.utils.short
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.weldedor.android.xmediator.core.debuggingsuite.eventviewer.domain.EventPayloadFactory
import com.weldedor.android.xmediator.core.debuggingsuite.eventviewer.domain.action.SaveViewerEvent
import com.weldedor.android.xmediator.core.debuggingsuite.eventviewer.infrastructure.repository.InMemoryEventViewerRepository
import com.weldedor.android.xmediator.core.debuggingsuite.inapp.domain.SelectedNetworkRepository
import com.weldedor.android.xmediator.core.debuggingsuite.inapp.domain.action.GetSelectedNetwork
import com.weldedor.android.xmediator.core.debuggingsuite.inapp.infrastructure.DataStoreSelectedNetworkRepository
import com.weldedor.android.xmediator.core.debuggingsuite.loomit.abtests.domain.ABTestRepository
import com.weldedor.android.xmediator.core.debuggingsuite.loomit.abtests.domain.ABTestService
import com.weldedor.android.xmediator.core.debuggingsuite.loomit.abtests.infrastructure.HybridABTestRepository
import com.weldedor.android.xmediator.core.debuggingsuite.loomit.report.domain.NetworkRepository
import com.weldedor.android.xmediator.core.debuggingsuite.loomit.report.domain.PlacementRepository
import com.weldedor.android.xmediator.core.debuggingsuite.loomit.report.infrastructure.InMemoryNetworkRepository
import com.weldedor.android.xmediator.core.debuggingsuite.loomit.report.infrastructure.InMemoryPlacementRepository
import com.weldedor.android.xmediator.core.debuggingsuite.shared.domain.AdapterStatusMapperService
import com.weldedor.android.xmediator.core.debuggingsuite.shared.domain.MediationService
import com.weldedor.android.xmediator.core.debuggingsuite.shared.domain.NetworkStatusMapperService
import com.weldedor.android.xmediator.core.debuggingsuite.shared.domain.NetworkStatusService
import com.weldedor.android.xmediator.core.debuggingsuite.shared.domain.repository.DebuggingSuiteRepository
import com.weldedor.android.xmediator.core.debuggingsuite.shared.infrastructure.DebuggingSuiteRepositoryDefault
import com.weldedor.android.xmediator.core.debuggingsuite.shared.infrastructure.InMemoryImagesRepository
import com.weldedor.android.xmediator.core.debuggingsuite.shared.infrastructure.InMemoryMediationRepository
import com.weldedor.android.xmediator.core.debuggingsuite.shared.infrastructure.OkHttpImageDownloader
import com.weldedor.android.xmediator.core.debuggingsuite.shared.infrastructure.OneShakeDetector
import com.weldedor.android.xmediator.core.debuggingsuite.shared.infrastructure.PackageManagerServiceDefault
import com.weldedor.android.xmediator.core.debuggingsuite.shared.infrastructure.api.DebuggingSuiteInitApi
import com.weldedor.android.xmediator.core.debuggingsuite.shared.infrastructure.networkstatus.CacheNetworkStatusMapperService
import com.weldedor.android.xmediator.core.debuggingsuite.shared.infrastructure.networkstatus.MetaViaAdMobNetworkStatusProvider
import com.weldedor.android.xmediator.core.debuggingsuite.shared.infrastructure.networkstatus.ReflectionAdapterStatusMapperService
import com.weldedor.android.xmediator.core.debuggingsuite.shared.infrastructure.networkstatus.ReflectionNetworkStatusMapperService
import com.weldedor.android.xmediator.core.debuggingsuite.testingtools.domain.TestingToolsService
import com.weldedor.android.xmediator.core.debuggingsuite.testingtools.infrastructure.DefaultTestingToolsRepository
import com.weldedor.android.xmediator.core.debuggingsuite.x3m.report.domain.X3MNetworkRepository
import com.weldedor.android.xmediator.core.debuggingsuite.x3m.report.infrastructure.X3MInMemoryNetworkRepository
import com.weldedor.android.xmediator.core.domain.context.ToggleableActivityProvider

import java.net.CookieManager
import java.net.CookiePolicy
import java.util.UUID

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

import okhttp3.Interceptor
import okhttp3.JavaNetCookieJar
import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Kotlin's by lazy defaults to the synchronized mode, so each lazy service below is built at most
 * once even when several threads reach it at the same time. That build happens on whichever thread
 * first reads the property. A lazy whose body throws is not cached, and its body runs again on the
 * next read.
 */
@Suppress("TooManyFunctions")
internal object ServiceContainer {

    /**
     * Stays null until initialize assigns it. Every service that needs a Context goes through the
     * application getter near the end of the object, which throws while this is still null.
     */
    var applicationInstance: Application? = null
        private set

    /**
     * Reading this before initialize throws UninitializedPropertyAccessException;
     * isAppKeyInitialized checks for that state without throwing. appInfo and the AuthInterceptor
     * built in apiRetrofit copy the value the first time they are built.
     */
    lateinit var appKey: String
        private set

    /**
     * Set by initialize from InitSettings, but it is also publicly writable. appInfo reads it only
     * once, when appInfo is first built, so a later assignment does not change an AppInfo that
     * already exists.
     */
    var clientVersion: String? = null

    /**
     * Built in initialize. settingsApi, apiRetrofit and pingRetrofit read it inside their lazy
     * bodies, so they must first be reached after initialize. If initialize runs again, any
     * Retrofit instance already built keeps the client it captured earlier.
     */
    lateinit var okHttpClient: OkHttpClient
        private set

    /**
     * Has no default value. It must be assigned from outside before createPrebidAction is called,
     * or that call throws UninitializedPropertyAccessException.
     */
    lateinit var activityProvider: ToggleableActivityProvider

    /**
     * The same manager backs the JavaNetCookieJar set up in initialize and is also handed to
     * AuthInterceptor in apiRetrofit. ACCEPT_ALL stores cookies from every host the client talks
     * to.
     */
    val cookieManager: CookieManager by lazy {
        val manager = CookieManager()
        manager.setCookiePolicy(CookiePolicy.ACCEPT_ALL)
        manager
    }

    /**
     * Built eagerly when the object loads. appInfo takes its versions() when appInfo is built, and
     * the reflection-based adapter and network status mappers read it as well.
     */
    val providersRegistry = AdapterVersionsProvider()

    /**
     * Wraps the same instanceCache that the waterfall providers and every EventTracker use, so
     * what the cleaner removes affects all of them.
     */
    val instanceCacheCleaner: InstanceCacheCleaner by lazy { InstanceCacheCleaner(instanceCache) }

    val cmpService: CmpService by lazy { CmpService(consentDataSource) }

    /**
     * Built eagerly; one AdCaches is shared by every WaterfallAdLoader that
     * createWaterfallAdLoader returns.
     */
    val adCaches = AdCaches(AdCacheStore())

    /**
     * This eager value must stay declared above userProperties. Eager properties of an object are
     * set in declaration order, so moving it below would pass a still-unset reference to
     * UserPropertiesManager.
     */
    val mediationCache = ConfigurableNetworkRegistry()

    /**
     * One shared instance reaches mediation dependencies, interceptors, payload builders, purchase
     * events, the debugging suite and the user-properties capping metric, so properties set here
     * appear in all of them.
     */
    val userProperties = UserPropertiesManager(mediationCache)

    /**
     * Both cmpService and consentSnapshotProvider receive this one instance, so consent written
     * through the CMP service is what the snapshot provider reads.
     */
    val consentDataSource: ConsentDataSource by lazy { ConsentRepository(0) }

    /**
     * Reading this needs application, so a first access before initialize throws the
     * IllegalStateException from the application getter.
     */
    val consentPreferences: ConsentPreferences by lazy { ConsentPreferences(application) }

    /**
     * Combines the in-memory consent source with the stored preferences. It is passed to
     * mediation, waterfall providers, prebid actions, event payloads and purchase events, so all
     * of them read one consent view.
     */
    val consentSnapshotProvider: ConsentSnapshotProvider by lazy {
        ConsentSnapshotProvider(consentDataSource, consentPreferences)
    }

    /**
     * Reads crashReportFactory before errorReportService, which fixes the order those two lazies
     * are built on this path. It shares errorTrackingState with anrTracker.
     */
    val crashTracker: CrashTracker by lazy {
        val reportFactory = crashReportFactory
        val service = errorReportService
        CrashTracker(ReportCrash(service, reportFactory), errorTrackingState)
    }

    /**
     * initializationRepository reads this once, when it is first built. A replacement task must
     * therefore be assigned before that first access; assigning one afterwards does not reach the
     * repository.
     */
    var initSettingsProvider: SettingsTask = EmptySettingsTask()

    val dataStoreRepository: DataStoreRepository by lazy { DataStoreRepository(application.dataStore) }

    /**
     * Decodes responses with a plain GsonConverterFactory, without the capping deserializers
     * registered in apiRetrofit. Its base URL is whatever HostSupplier.getHost() returns at first
     * access.
     */
    val settingsApi: SettingsApi by lazy {
        Retrofit.Builder()
            .baseUrl(HostSupplier.getHost())
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient)
            .build()
            .create(SettingsApi::class.java)
    }

    val packageName: String by lazy { application.packageName }

    /**
     * Resolves the host app's versionName through PackageManager with no flags. For example, if
     * the lookup throws or versionName is null, the cached value is the empty string.
     */
    val appVersion: String by lazy {
        val versionName = try {
            application.packageManager.getPackageInfo(packageName, 0).versionName
        } catch (e: Exception) {
            // return@lazy leaves only the lambda, so the empty string becomes the cached value for
            // the rest of the process.
            return@lazy ""
        }
        versionName ?: ""
    }

    /**
     * Built once from appKey, packageName, appVersion, clientVersion and the adapter versions as
     * they stand at first access. Because it reads appKey, reaching it before initialize throws.
     */
    val appInfo: AppInfo by lazy {
        AppInfo(appKey, packageName, appVersion, clientVersion, providersRegistry.versions())
    }

    /**
     * The debugger settings are served by ConsentInfoProvider over the shared consent snapshot.
     * SaveViewerEvent in createEventTracker receives them.
     */
    val debuggerSettings: DebuggerSettings by lazy { ConsentInfoProvider(consentSnapshotProvider) }

    val selectedNetworkRepository: SelectedNetworkRepository by lazy {
        DataStoreSelectedNetworkRepository(application.dataStore)
    }

    /**
     * The shared dispatcher set. Several debugging-suite services and ioScope below build their
     * own DispatcherProvider instead of using this one.
     */
    val dispatchers: DispatcherProvider by lazy { DispatcherProvider() }

    /**
     * Its first access also builds sessionManager.
     */
    val statsRepository: StatsRepository by lazy { StatsRepository(sessionManager) }

    val wallClock: WallClock by lazy { WallClock() }

    val uptimeClock: UptimeClock by lazy { UptimeClock() }

    /**
     * One batcher serves every EventTracker and the ad opportunity tracker, and all of them feed
     * the shared batch queue from RepositoryProvider. Its first access builds eventsApi, and with
     * it apiRetrofit and its interceptors. It also builds behavioralStatsService, which in turn
     * pulls in the session-stats and purchase services.
     */
    val eventBatcher: EventBatcher by lazy {
        DefaultEventBatcher(
            RepositoryProvider.batchStorage.queue,
            EventsRemoteRepository(eventsApi),
            BatchHeadersProvider(appInfo),
            dispatchers,
            behavioralStatsService,
        )
    }

    /**
     * Shared by crash, ANR and init error reporting, so their reports are stamped by the same
     * wallClock.
     */
    val crashReportFactory: CrashReportFactory by lazy { CrashReportFactory(application, wallClock) }

    val adRepositoryUtils: AdRepositoryUtils by lazy { AdRepositoryUtils(application) }

    /**
     * Builds the factory first and the report service second. Unlike crashTracker and anrTracker,
     * it receives no ErrorTrackingState.
     */
    val initErrorTracker: InitErrorTracker by lazy {
        val reportFactory = crashReportFactory
        val service = errorReportService
        InitErrorTracker(service, reportFactory)
    }

    val errorTrackingStateRepository: ErrorTrackingStateRepository by lazy { ErrorTrackingStateRepository() }

    /**
     * The one state shared by crashTracker and anrTracker, backed by its own repository.
     */
    val errorTrackingState: ErrorTrackingState by lazy { ErrorTrackingState(errorTrackingStateRepository) }

    /**
     * Uses a new DispatcherProvider's io dispatcher rather than the shared dispatchers. No Job is
     * passed, so the CoroutineScope factory adds a plain Job, and an uncaught failure in one child
     * cancels the scope.
     */
    val ioScope: CoroutineScope by lazy { CoroutineScope(DispatcherProvider().io) }

    /**
     * One service receives reports from the crash, ANR, init, app-exit and native-crash trackers.
     */
    val errorReportService: ErrorReportService by lazy { ErrorReportService(wallClock) }

    val errorContextProvider: ErrorContextProvider by lazy { ErrorContextProvider(deviceInfoProvider) }

    /**
     * The network configuration is kept in the app DataStore and read through its own Gson
     * instance, separate from the capping-aware one in apiRetrofit.
     */
    val networkConfigRepository: NetworkConfigRepository by lazy {
        NetworkConfigRepository(NetworkConfigDataSource(application.dataStore, Gson()))
    }

    val shownAdRepository: ShownAdRepository by lazy { ShownAdRepository() }

    /**
     * Created from apiRetrofit, so the first access registers the API interceptors and needs
     * initialize to have run.
     */
    val errorTrackingApi: ErrorTrackingApi by lazy { apiRetrofit.create(ErrorTrackingApi::class.java) }

    /**
     * Building the detector also builds debuggingSuiteRepository and everything that repository
     * depends on.
     */
    val oneShakeDetector: OneShakeDetector by lazy { OneShakeDetector(application, debuggingSuiteRepository) }

    val settingsService: SettingsService by lazy { SettingsService(settingsApi) }

    /**
     * MediationDependencies gets the clock getter's result at first access. A later change of the
     * latency toggle does not reach this service.
     */
    val mediationAdapterService: MediationAdapterService by lazy {
        MediationAdapterService(
            AdapterLoader(),
            MediationDependencies(dispatchers, statsRepository, consentSnapshotProvider, clock, userProperties),
        )
    }

    /**
     * Supplies stored hosts to HostProvider when host switching is enabled.
     */
    val hostRepository: HostRepository by lazy { HostRepository(application.dataStore) }

    /**
     * The toggle is read only at first access, and the chosen interceptor stays in place for the
     * process. When switching is on, HostSwitcher combines stored hosts with Pinger probes that go
     * through pingApi.
     */
    val hostSwitchInterceptor: Interceptor by lazy {
        if (XMediatorToggles.hostSwitchingEnabled) {
            HostSwitchInterceptor(
                HostSwitcher(
                    HostProvider(hostRepository),
                    Pinger(pingApi),
                    dispatchers,
                ),
            )
        } else {
            PassThroughInterceptor()
        }
    }

    // Registers the API interceptors on the shared registry before building the Retrofit instance.
    val apiRetrofit: Retrofit by lazy {
        // This plain Gson is handed to MetricThresholdDeserializer, which keeps the deserializer
        // separate from the apiGson it is registered in.
        val gson = Gson()
        // The deserializers registered here apply to every service created from apiRetrofit: the
        // init, waterfall, events, error-tracking, debugging-suite and purchases APIs.
        val apiGson = GsonBuilder()
            .registerTypeAdapter(MetricThresholdDto::class.java, MetricThresholdDeserializer(gson))
            .registerTypeAdapter(CappingRuleDto::class.java, CappingRuleDeserializer())
            .create()
        // Adds to the same registry that initialize installed on okHttpClient, after the
        // BaseInterceptor that initialize added. The four adds happen only when this lazy first
        // completes.
        InterceptorRegistry.add(hostSwitchInterceptor)
        InterceptorRegistry.add(HeadersInterceptor())
        InterceptorRegistry.add(ResponseInterceptor(0))
        // Building AuthInterceptor reads appKey and triggers the trackingInfoSource and
        // deviceInfoProvider lazies. That makes apiRetrofit depend on initialize and on the
        // consent chain behind deviceInfoProvider.
        InterceptorRegistry.add(
            AuthInterceptor(appKey, trackingInfoSource, userProperties, deviceInfoProvider, cookieManager),
        )
        // Uses the same okHttpClient as settingsApi and pingRetrofit. Only this instance decodes
        // with apiGson.
        Retrofit.Builder()
            .baseUrl(HostSupplier.getHost())
            .addConverterFactory(GsonConverterFactory.create(apiGson))
            .client(okHttpClient)
            .build()
    }

    /**
     * A separate Retrofit with the default Gson converter. PingApi is the only service created
     * from it.
     */
    val pingRetrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(HostSupplier.getHost())
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient)
            .build()
    }

    /**
     * Shares apiRetrofit's interceptors and capping-aware converter; so do waterfallApi, eventsApi
     * and debuggingSuiteInitApi below.
     */
    val initApi: InitApi by lazy { apiRetrofit.create(InitApi::class.java) }

    val waterfallApi: WaterfallApi by lazy { apiRetrofit.create(WaterfallApi::class.java) }

    val eventsApi: EventsApi by lazy { apiRetrofit.create(EventsApi::class.java) }

    /**
     * Combines the debugging-suite repository, the stored network selection and the network status
     * service. Its first access builds all three.
     */
    val getSelectedNetwork: GetSelectedNetwork by lazy {
        GetSelectedNetwork(debuggingSuiteRepository, selectedNetworkRepository, networkStatusService)
    }

    val pingApi: PingApi by lazy { pingRetrofit.create(PingApi::class.java) }

    /**
     * Created from apiRetrofit, so it goes through the same registered interceptors and converter
     * as the main API.
     */
    val debuggingSuiteInitApi: DebuggingSuiteInitApi by lazy {
        apiRetrofit.create(DebuggingSuiteInitApi::class.java)
    }

    /**
     * Backed by the app DataStore. It is read by deviceInfoProvider and AuthInterceptor.
     */
    val trackingInfoSource: TrackingInfoSource by lazy { StoredTrackingInfoProvider(application.dataStore) }

    /**
     * One in-memory filter is shared by initializationRepository and settingsDataStoreRepository,
     * so placements set by either are seen by both.
     */
    val placementFilter: PlacementFilter by lazy { InMemoryPlacementFilter() }

    /**
     * Both conditions are evaluated only at first access. If this is read before initialize sets
     * appKey, the disabled tracker is cached for the whole process even after initialization
     * completes.
     */
    val adOpportunityTracker: AdOpportunityTracker by lazy {
        if (XMediatorToggles.isAdOpportunityEventTrackerEnabled && isAppKeyInitialized()) {
            // When capping is off, the tracker gets DisabledCappingEngine instead of the shared
            // cappingEngine; the capping toggle is read as this tracker is built.
            DefaultAdOpportunityTracker(
                eventPayloadBuilder,
                eventBatcher,
                if (XMediatorToggles.isCappingEnabled) cappingEngine else DisabledCappingEngine,
                adRepositoryStore,
                adOpportunityRegistry,
            )
        } else {
            DisabledAdOpportunityTracker()
        }
    }

    val circuitBreaker: CircuitBreaker by lazy { AllowedNetworkFilter() }

    /**
     * Reads initSettingsProvider once, here. Its circuit-breaker settings and activity flag drive
     * circuitBreakerSettings and waterfallDataSource.
     */
    val initializationRepository: NameMappingsInitializer by lazy {
        InitializationRepository(initApi, placementFilter, initSettingsProvider)
    }

    /**
     * Kotlin lazy caches null as well. If the settings are null at first access, this stays null
     * and circuitBreakerWaterfallRepository stays null too.
     */
    val circuitBreakerSettings: CircuitBreakerDto? by lazy { initializationRepository.circuitBreakerSettings() }

    /**
     * One config is shared by manualAdProvider and adRepositoryContext.
     */
    val waterfallConfig: WaterfallConfig by lazy { WaterfallConfig(0) }

    /**
     * A single cache instance is passed twice to each CachedWaterfallSource. Both waterfall
     * repositories use it, so the circuit-breaker and regular paths share cached responses.
     */
    val responseCache: ResponseCache by lazy { ResponseCache(0) }

    /**
     * The regular waterfall path: the waterfall API wrapped by the shared response cache and the
     * session manager.
     */
    val waterfallRepository: WaterfallDataSource by lazy {
        WaterfallRepository(
            CachedWaterfallSource(waterfallApi, responseCache, responseCache, sessionManager),
        )
    }

    /**
     * Wraps the waterfall API with CircuitBreakerWaterfallApi, which takes the
     * AllowedNetworkFilter and the fetched settings. It is null whenever circuitBreakerSettings is
     * null.
     */
    val circuitBreakerWaterfallRepository: WaterfallDataSource? by lazy {
        val settings = circuitBreakerSettings
        if (settings != null) {
            WaterfallRepository(
                CachedWaterfallSource(
                    CircuitBreakerWaterfallApi(waterfallApi, circuitBreaker, dispatchers, settings),
                    responseCache,
                    responseCache,
                    sessionManager,
                ),
            )
        } else {
            null
        }
    }

    /**
     * One store is shared by the waterfall providers, the filler registry, the provider cache, the
     * ad opportunity tracker and CacheStatsProvider in eventPayloadBuilder.
     */
    val adRepositoryStore: AdRepositoryStore by lazy { AdRepositoryStore() }

    /**
     * One instance cache is shared by both waterfall providers, every EventTracker and
     * instanceCacheCleaner.
     */
    val instanceCache: InstanceCache by lazy { DefaultInstanceCache() }

    val testingToolsService: TestingToolsService by lazy {
        TestingToolsService(x3mNetworkRepository, DefaultTestingToolsRepository())
    }

    /**
     * waterfallDataSource() is called once, inside this lazy body. Whether this factory uses the
     * circuit-breaker repository is fixed at its first access and never rechecked.
     */
    val waterfallAdProviderFactory: WaterfallAdProviderFactory by lazy {
        WaterfallAdProviderFactory(
            waterfallDataSource(),
            dispatchers,
            clock,
            statsRepository,
            appInfo,
            deviceInfoProvider,
            userProperties,
            requestStatsProvider,
            consentSnapshotProvider,
            adTrackingService,
            adRepositoryStore,
            instanceCache,
            behavioralStatsService,
            abTestService,
        )
    }

    /**
     * Takes the same arguments as waterfallAdProviderFactory, including its own one-time
     * waterfallDataSource() choice, made when this provider is first built.
     */
    val manualWaterfallProvider: ManualWaterfallProvider by lazy {
        ManualWaterfallProvider(
            waterfallDataSource(),
            dispatchers,
            clock,
            statsRepository,
            appInfo,
            deviceInfoProvider,
            userProperties,
            requestStatsProvider,
            consentSnapshotProvider,
            adTrackingService,
            adRepositoryStore,
            instanceCache,
            behavioralStatsService,
            abTestService,
        )
    }

    /**
     * Feeds the manual provider into AdProviderService alongside the automatic cache path.
     */
    val manualAdProvider: ManualAdProvider by lazy {
        ManualAdProvider(application, manualWaterfallProvider, waterfallConfig, dispatchers)
    }

    /**
     * First link of the automatic chain: waterfallAdProviderFactory, then this context, then
     * fillerServiceRegistry, then adProviderCache, then adProviderService.
     */
    val adRepositoryContext: AdRepositoryContext by lazy {
        AdRepositoryContext(application, waterfallAdProviderFactory, waterfallConfig, dispatchers)
    }

    /**
     * Requests get device data from TrackingRequestBuilder, which combines stored tracking info
     * with consent status. It is used by the waterfall providers, AuthInterceptor, error context
     * and event payloads.
     */
    val deviceInfoProvider: DeviceInfoProvider by lazy {
        TrackingRequestBuilder(trackingInfoSource, consentStatusProvider)
    }

    val requestStatsProvider: RequestStatsProvider by lazy { StatsInfoProvider(statsRepository) }

    /**
     * Uses the same adRepositoryStore as adProviderCache.
     */
    val fillerServiceRegistry: FillerServiceRegistry by lazy {
        FillerServiceRegistry(dispatchers, adRepositoryStore, adRepositoryContext)
    }

    val adProviderCache: AdProviderCache by lazy {
        AdProviderCache(dispatchers, adRepositoryStore, fillerServiceRegistry)
    }

    /**
     * The entry point createFullscreenAd asks for providers. Its first access builds the whole
     * automatic and manual provider chains.
     */
    val adProviderService: AdProviderService by lazy {
        AdProviderService(adProviderCache, manualAdProvider, dispatchers)
    }

    /**
     * One Room database backs the behavioral stats, purchases and impressions repositories through
     * three DAOs.
     */
    val sessionStatsDatabase: SessionStatsDatabase by lazy { SessionStatsDatabase.getInstance(application) }

    /**
     * Session stats are kept as Gson in the app DataStore, while behavioral stats go to the Room
     * database.
     */
    val sessionStatsRepository: SessionStatsRepository by lazy {
        DataStoreSessionStatsRepository(application.dataStore, Gson())
    }

    val behavioralStatsRepository: BehavioralStatsRepository by lazy {
        RoomBehavioralStatsRepository(sessionStatsDatabase.sessionStatsDao())
    }

    /**
     * The toggle is read at first access. The default service pulls in both the session stats and
     * purchase segmentation services, each of which may be its own disabled variant.
     */
    val behavioralStatsService: BehavioralStatsService by lazy {
        if (XMediatorToggles.isBehavioralStatsReportEnabled) {
            DefaultBehavioralStatsService(
                sessionStatsService,
                purchaseSegmentationService,
                behavioralStatsRepository,
                dispatchers,
                wallClock,
                sessionManager,
            )
        } else {
            DisabledBehavioralStatsService()
        }
    }

    /**
     * The SupervisorJob keeps one failed child from cancelling the others. The same scope is
     * shared by the service and its SerialTaskRunner.
     */
    val sessionStatsService: SessionStatsService by lazy {
        if (XMediatorToggles.isSegmentationSessionStatsEnabled) {
            val scope = CoroutineScope(SupervisorJob() + dispatchers.default)
            DefaultSessionStatsService(
                scope,
                IntervalTimer(),
                SerialTaskRunner(scope, dispatchers),
                sessionManager,
                sessionStatsRepository,
                behavioralStatsRepository,
                dispatchers,
            )
        } else {
            DisabledSessionStatsService()
        }
    }

    /**
     * The scope has a SupervisorJob but no dispatcher, so coroutines launched in it without one
     * run on Dispatchers.Default.
     */
    val sessionTrackingService: SessionTrackingService by lazy {
        SessionTrackingService(
            sessionStatsService,
            adTrackingService,
            CoroutineScope(SupervisorJob()),
            impressionsService,
        )
    }

    /**
     * One session manager feeds session ids to stats, waterfall caching, ad tracking, capping and
     * purchases, so they all share one session.
     */
    val sessionManager: SessionManager by lazy {
        SessionManager(SessionIdGenerator(PrivacySandboxProvider()), dispatchers)
    }

    /**
     * The holder that isInitialized reads.
     */
    val initializationStatusProvider: InitializationStatusProvider by lazy { InitializationStatusHolder() }

    val x3mNetworkRepository: X3MNetworkRepository by lazy { X3MInMemoryNetworkRepository() }

    val networkRepository: NetworkRepository by lazy { InMemoryNetworkRepository() }

    val abTestRepository: ABTestRepository by lazy { HybridABTestRepository(application.dataStore) }

    /**
     * Built eagerly, unlike the other debugging-suite repositories; mediationService reads from
     * it.
     */
    val inMemoryMediationRepository = InMemoryMediationRepository()

    val adQualityService: AdQualityService by lazy { AdQualityService() }

    /**
     * Uses its own OkHttpClient, so image downloads bypass InterceptorRegistry and the shared
     * cookie jar.
     */
    val imageDownloader: OkHttpImageDownloader by lazy {
        OkHttpImageDownloader(OkHttpClient(), InMemoryImagesRepository)
    }

    val packageManagerService: PackageManagerServiceDefault by lazy { PackageManagerServiceDefault() }

    val placementRepository: PlacementRepository by lazy { InMemoryPlacementRepository() }

    /**
     * Its first access builds the AB test and mediation services and debuggingSuiteInitApi, which
     * in turn builds apiRetrofit.
     */
    val debuggingSuiteRepository: DebuggingSuiteRepository by lazy {
        DebuggingSuiteRepositoryDefault(
            networkRepository,
            x3mNetworkRepository,
            abTestService,
            mediationService,
            debuggingSuiteInitApi,
            userProperties,
            dispatchers,
            packageManagerService,
            placementRepository,
        )
    }

    val eventViewerRepository: InMemoryEventViewerRepository by lazy { InMemoryEventViewerRepository() }

    /**
     * Uses the separate settingsDataStore rather than the app's main DataStore, together with the
     * shared placement filter.
     */
    val settingsDataStoreRepository: SettingsDataStoreRepository by lazy {
        val app = application
        SettingsDataStoreRepository(app.settingsDataStore, placementFilter)
    }

    /**
     * Shares errorTrackingState with crashTracker and reports through ReportAnr over the common
     * report service and factory.
     */
    val anrTracker: AnrTracker by lazy {
        val app = application
        val state = errorTrackingState
        val reportFactory = crashReportFactory
        val service = errorReportService
        AnrTracker(app, state, ReportAnr(service, reportFactory))
    }

    /**
     * Gets a new DispatcherProvider instead of the shared dispatchers; so do networkStatusService,
     * mediationService and abTestService below.
     */
    val adapterStatusMapperService: AdapterStatusMapperService by lazy {
        ReflectionAdapterStatusMapperService(providersRegistry, DispatcherProvider())
    }

    val networkStatusService: NetworkStatusService by lazy {
        NetworkStatusService(x3mNetworkRepository, networkStatusMapperService, DispatcherProvider())
    }

    val mediationService: MediationService by lazy {
        MediationService(inMemoryMediationRepository, adapterStatusMapperService, DispatcherProvider())
    }

    val abTestService: ABTestService by lazy { ABTestService(abTestRepository, DispatcherProvider()) }

    /**
     * Backed by the app DataStore and the shared session manager. It is read by waterfall
     * providers, session tracking, event payloads, purchase events and the user-properties metric.
     */
    val adTrackingService: AdTrackingService by lazy {
        AdTrackingService(wallClock, application.dataStore, sessionManager, dispatchers)
    }

    /**
     * Reads consent from the stored preferences and the shared snapshot. deviceInfoProvider is its
     * only consumer here.
     */
    val consentStatusProvider: ConsentStatusProvider by lazy {
        ConsentStatusReader(consentPreferences, consentSnapshotProvider)
    }

    val storedUserDataProvider: StoredUserDataProvider by lazy { StoredUserDataProvider(application.dataStore) }

    /**
     * Shared by adOpportunityTracker and every AdOpportunityContext made in createFullscreenAd.
     */
    val adOpportunityRegistry: AdOpportunityRegistry by lazy { AdOpportunityRegistry(SimplifiedAdFilter()) }

    /**
     * One checker instance is handed to every FullscreenAd.
     */
    val cappingChecker: CappingChecker by lazy { CappingChecker() }

    /**
     * Typed as the concrete class so adOpportunityTracker can pass it directly. It is combined
     * with the repository and evaluator below.
     */
    val cappingEngine: DefaultCappingEngine by lazy { DefaultCappingEngine(cappingRepository, cappingEvaluator) }

    val cappingRepository: CappingRepository by lazy { CappingRepository }

    /**
     * Evaluates rules against the metrics service, which pulls in all four metrics when it is
     * first built.
     */
    val cappingEvaluator: CappingEvaluator by lazy { CappingEvaluator(cappingMetricsService) }

    val cappingSessionTracker: CappingSessionTracker by lazy {
        CappingSessionTracker(wallClock, sessionManager, cappingRepository)
    }

    /**
     * Combines the metrics bundle, the repository and the session tracker. cappingService and
     * cappingEvaluator both use this one instance.
     */
    val cappingMetricsService: CappingMetricsService by lazy {
        CappingMetricsService(cappingMetrics, cappingRepository, cappingSessionTracker)
    }

    val cappingMetrics: CappingMetrics by lazy {
        CappingMetrics(impressionsMetric, sessionMetric, purchasesMetric, userPropertiesMetric)
    }

    /**
     * Each metric wraps whichever service variant its own toggle chose, so a disabled
     * session-stats, impressions or purchase service also feeds the capping metric.
     */
    val sessionMetric: CappingMetric by lazy { SessionMetric(sessionStatsService) }

    val impressionsMetric: CappingMetric by lazy { ImpressionsMetric(impressionsService) }

    val purchasesMetric: CappingMetric by lazy { PurchasesMetric(purchaseSegmentationService) }

    val userPropertiesMetric: CappingMetric by lazy { UserPropertiesMetric(userProperties, adTrackingService) }

    /**
     * Reads appInfo, deviceInfoProvider, consentSnapshotProvider and adTrackingService in that
     * order, which sets the order those lazies are first built. One builder is shared by every
     * EventTracker and adOpportunityTracker.
     */
    val eventPayloadBuilder: EventPayloadBuilder by lazy {
        val info = appInfo
        val deviceInfo = deviceInfoProvider
        val consent = consentSnapshotProvider
        val tracking = adTrackingService
        EventPayloadBuilder(
            PrivacySandboxProvider(),
            userProperties,
            consent,
            CacheStatsProvider(adRepositoryStore),
            tracking,
            deviceInfo,
            info,
        )
    }

    /**
     * The reflection mapper is wrapped by a caching mapper along with one extra provider, and all
     * three share one fresh DispatcherProvider.
     */
    val networkStatusMapperService: NetworkStatusMapperService by lazy {
        val dispatcherProvider = DispatcherProvider()
        val service = ReflectionNetworkStatusMapperService(providersRegistry, dispatcherProvider)
        val providers = listOf(MetaViaAdMobNetworkStatusProvider(dispatcherProvider))
        CacheNetworkStatusMapperService(service, providers, dispatcherProvider)
    }

    /**
     * Build.VERSION_CODES.R is API level 30. On older devices this is null, so callers must handle
     * the missing tracker.
     */
    val appExitTracker: AppExitTracker? by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            AppExitTracker(application, application.dataStore, errorReportService)
        } else {
            null
        }
    }

    val roomPurchasesRepository: RoomPurchasesRepository by lazy {
        RoomPurchasesRepository(sessionStatsDatabase.purchasesDao())
    }

    /**
     * The toggle and the app key check are read once. Reaching this before initialize caches the
     * disabled service for the process, and that carries into behavioral stats and the purchases
     * capping metric.
     */
    val purchaseSegmentationService: PurchaseSegmentationService by lazy {
        if (XMediatorToggles.isPurchasesSegmentationEnabled && isAppKeyInitialized()) {
            // Gets a new WallClock and PrivacySandboxProvider instead of the shared wallClock.
            DefaultPurchaseSegmentationService(
                roomPurchasesRepository,
                purchaseNotifier,
                sessionManager,
                PrivacySandboxProvider(),
                WallClock(),
            )
        } else {
            DisabledPurchaseSegmentationService()
        }
    }

    /**
     * Created from apiRetrofit, so purchase uploads go through the same interceptors and converter
     * as the main API.
     */
    val purchasesApiRepository: PurchasesApiRepository by lazy {
        PurchasesApiRepository(apiRetrofit.create(PurchasesApi::class.java))
    }

    /**
     * Reads from the Room purchases repository and sends through the API repository, with events
     * built from app, device, user-property, tracking and consent data.
     */
    val purchaseNotifier: PurchaseNotifier by lazy {
        PurchaseNotifier(
            roomPurchasesRepository,
            purchasesApiRepository,
            PurchaseEventFactory(appInfo, deviceInfoProvider, userProperties, adTrackingService, consentSnapshotProvider),
        )
    }

    val loggersFactory: LoggersFactory by lazy { LoggersFactory() }

    val roomImpressionsRepository: RoomImpressionsRepository by lazy {
        RoomImpressionsRepository(sessionStatsDatabase.impressionsDao())
    }

    /**
     * The toggle is read at first access. The result feeds session tracking, capping
     * initialization and the impressions metric.
     */
    val impressionsService: ImpressionsService by lazy {
        if (XMediatorToggles.isImpressionDatabaseEventsEnabled) {
            DatabaseImpressionsService(roomImpressionsRepository, WallClock(), sessionManager)
        } else {
            DisabledImpressionsService()
        }
    }

    val nativeCrashTracker: NativeCrashTracker by lazy {
        NativeCrashTracker(application, application.dataStore, errorReportService)
    }

    /**
     * The service scope runs on the default dispatcher, while its SerialTaskRunner gets a separate
     * scope on main. Both scopes use SupervisorJob, so one failed task does not cancel its
     * siblings.
     */
    val cappingService: CappingService by lazy {
        CappingService(
            cappingMetricsService,
            CoroutineScope(dispatchers.default + SupervisorJob()),
            IntervalTimer(),
            SerialTaskRunner(CoroutineScope(dispatchers.main + SupervisorJob()), dispatchers),
            dispatchers,
        )
    }

    /**
     * The capping toggle is read once here, independently of adOpportunityTracker's own read of
     * the same toggle.
     */
    val cappingInitializer: CappingInitializer by lazy {
        if (XMediatorToggles.isCappingEnabled) {
            DefaultCappingInitializer(cappingService, cappingRepository, impressionsService)
        } else {
            DisabledCappingInitializer()
        }
    }

    /**
     * Reads applicationInstance on every access. Before initialize it throws IllegalStateException
     * with the message below.
     */
    val application: Application
        get() = checkNotNull(applicationInstance) {
            "Application should not be null. " +
                "Make sure to call XMediator.initialize() before requesting any ads."
        }

    /**
     * Recomputed on every access. Services that took the clock when they were built keep that
     * instance even if the toggle changes later.
     */
    val clock: Clock
        get() = if (XMediatorToggles.isLatencyFixDisabled) wallClock else uptimeClock

    // Uses the circuit breaker repository only when both the toggle and the remote settings enable it.
    private fun waterfallDataSource(): WaterfallDataSource =
        if (XMediatorToggles.isCircuitBreakerEnabled && initializationRepository.isCircuitBreakerActive()) {
            // The non-null assertion requires circuitBreakerSettings to be non-null whenever this
            // branch runs; otherwise it throws NullPointerException.
            circuitBreakerWaterfallRepository!!
        } else {
            waterfallRepository
        }

    /**
     * Checks the lateinit backing field without reading it, so it never throws.
     */
    fun isAppKeyInitialized(): Boolean = ::appKey.isInitialized

    /**
     * Compares against the INITIALIZED status only, and writes a debug log line on every call.
     */
    fun isInitialized(): Boolean {
        val initialized = initializationStatusProvider.status == InitializationStatus.INITIALIZED
        XMediatorLogger.debug(Category.initialization) { "isInitialized: $initialized" }
        return initialized
    }

    /**
     * Builds a new tracker for each call. Only batchEventFactory, payloadFactory, saveViewerEvent
     * and the PrivacySandboxProvider are per tracker; the batcher, payload builder, instance cache
     * and dispatchers are the shared singletons.
     */
    fun createEventTracker(placementId: String, adType: AdType, instanceId: String?): EventTracker {
        val batchEventFactory = BatchEventFactory(adType, statsRepository)
        val eventRepository = RepositoryProvider.eventRepository(adType)
        val batcher = eventBatcher
        val payloadFactory = EventPayloadFactory(placementId, adType, RepositoryProvider)
        val saveViewerEvent = SaveViewerEvent(
            wallClock,
            eventViewerRepository,
            debuggerSettings,
            debuggingSuiteRepository,
        )
        val cache = instanceCache
        val dispatcherProvider = dispatchers
        val privacySandboxProvider = PrivacySandboxProvider()
        return EventTracker(
            batchEventFactory,
            eventRepository,
            batcher,
            eventPayloadBuilder,
            payloadFactory,
            saveViewerEvent,
            instanceId,
            cache,
            privacySandboxProvider,
            dispatcherProvider,
        )
    }

    /**
     * Each call produces a separate ad with its own instance id, logger and trackers, while the
     * provider, shown-ad repository and capping checker come from the shared services.
     */
    fun createFullscreenAd(adType: AdType, placementId: String): FullscreenAd {
        // The same id is passed to the logger, the event tracker, the AdOpportunityContext and the
        // FullscreenAd, which ties their records to this one ad.
        val instanceId = UUID.randomUUID().short()
        val logger = AdTypeLogger(adType.longName, instanceId)
        val eventTracker = createEventTracker(placementId, adType, instanceId)
        // The first call builds adProviderService and the whole provider chain behind it.
        val adProvider = adProviderService.getAdProvider(adType.toAdFormat(null), placementId)
        val dispatcherProvider = dispatchers
        // Combines the ad's event tracker with the current clock, the shared session tracking
        // service and an opportunity context registered in the shared registry.
        val fullscreenEventTracker = FullscreenEventTracker(
            eventTracker,
            clock,
            sessionTrackingService,
            AdOpportunityContext(instanceId, placementId, adType, adOpportunityRegistry),
        )
        // The ad gets a new MainThreadHandler, and its FullscreenEventTracker wraps the same
        // EventTracker it also receives directly.
        return FullscreenAd(
            instanceId,
            placementId,
            adType,
            dispatcherProvider,
            logger,
            fullscreenEventTracker,
            eventTracker,
            MainThreadHandler(),
            adProvider,
            shownAdRepository,
            cappingChecker,
        )
    }

    /**
     * The caller supplies the clock instead of using the container's clock getter.
     */
    fun createWaterfallAdLoader(
        clock: Clock,
        placementId: String,
        adFormat: AdFormat,
        size: Banner.Size?,
        addHandler: AdAddHandler,
        listener: WaterfallListener,
    ): WaterfallAdLoader {
        // Each loader gets its own LoadWaterfall, built over the shared adapter service, network
        // config repository and mediationCache.
        val loadWaterfall = LoadWaterfall(
            placementId,
            application,
            adFormat.toAdType(),
            size,
            dispatchers,
            mediationAdapterService,
            networkConfigRepository,
            mediationCache,
        )
        // A new SimplifiedAdFilter goes into the key for each loader, while adCaches is shared by
        // all loaders.
        return WaterfallAdLoader(
            loadWaterfall,
            adCaches,
            clock,
            AdKeyValuePair(adFormat, SimplifiedAdFilter()),
            placementId,
            adFormat.toAdType(),
            size,
            addHandler,
            listener,
        )
    }

    /**
     * The application parameter shadows the container property, so the caller's instance is the
     * one passed on.
     */
    fun createPrebidAction(
        placementId: String,
        config: PrebidConfig,
        listener: PrebidListener,
        application: Application,
        networkName: String,
    ): PrebidAction {
        // Reads the activityProvider lateinit, which must already be set.
        return PrebidAction(
            placementId,
            config,
            listener,
            mediationAdapterService,
            consentSnapshotProvider,
            clock,
            application,
            networkName,
            activityProvider,
        )
    }

    /**
     * Must run before any Context-dependent or network service is reached. The Retrofit instances
     * capture the client built here at their first access.
     */
    fun initialize(application: Application, appKey: String, initSettings: InitSettings) {
        // Assigned first so that the application getter works for anything touched later.
        applicationInstance = application
        this.appKey = appKey
        clientVersion = initSettings.clientVersion
        // Each call adds BaseInterceptor to the registry again.
        InterceptorRegistry.add(BaseInterceptor)
        // The registry itself is the client's only interceptor, so the interceptors that
        // apiRetrofit adds to it later join the same registry. Cookies are stored in the shared
        // cookieManager through JavaNetCookieJar.
        okHttpClient = OkHttpClient.Builder()
            .addInterceptor(InterceptorRegistry)
            .cookieJar(JavaNetCookieJar(cookieManager))
            .build()
    }
}
