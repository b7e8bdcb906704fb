/*
 * Acts as the SDK's process-wide service locator: it holds the host Application, app key, client
 * version and HTTP client stored by initialize, and builds each shared collaborator once, on first
 * read, from a provider function. The public create methods build a fresh object graph per ad
 * (banner, interstitial, rewarded, app-open), giving each a short request id, its own logger and
 * its own notifier service. They also plug in shared singletons such as the ad buffer, the caching
 * mediation wrapper provider and the stats repository. createInitialize registers top-activity
 * tracking, sets activityProvider and assembles the Initialize action with its error-reporting
 * pipeline. XMediatorToggles is read when each object is built, and that read picks the clock,
 * waterfall repository, banner backoff and bidder banner size.
 */
package com.drabenex.xmediator.core.di

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context

import com.drabenex.xmediator.core.api.AppOpen
import com.drabenex.xmediator.core.api.Banner
import com.drabenex.xmediator.core.api.Interstitial
import com.drabenex.xmediator.core.api.Rewarded
import com.drabenex.xmediator.core.domain.adquality.infrastructure.service.AdQualityServiceProvider
import com.drabenex.xmediator.core.domain.adquality.infrastructure.service.EmptyAdQualityService
import com.drabenex.xmediator.core.domain.banner.AutorefreshTime
import com.drabenex.xmediator.core.domain.banner.BannerLifecycleHandler
import com.drabenex.xmediator.core.domain.banner.EmbeddableInflaterDefault
import com.drabenex.xmediator.core.domain.banner.impressiontracking.DefaultImpressionNotifierFactory
import com.drabenex.xmediator.core.domain.banner.Timer
import com.drabenex.xmediator.core.domain.buffer.AdBufferServiceDefault
import com.drabenex.xmediator.core.domain.consent.ChildDirectedClearProcessor
import com.drabenex.xmediator.core.domain.consent.ConsentInformationRepository
import com.drabenex.xmediator.core.domain.consent.ConsentRepository
import com.drabenex.xmediator.core.domain.consent.LocalCMPEnrichedConsentRepository
import com.drabenex.xmediator.core.domain.core.AppDetails
import com.drabenex.xmediator.core.domain.core.BackoffStrategy
import com.drabenex.xmediator.core.domain.core.Clock2
import com.drabenex.xmediator.core.domain.core.StandardClockTimeProvider
import com.drabenex.xmediator.core.domain.core.TimeProvider
import com.drabenex.xmediator.core.domain.core.UptimeClockTimeProvider
import com.drabenex.xmediator.core.domain.fullscreen.Fullscreen
import com.drabenex.xmediator.core.domain.fullscreen.ResolveShowableAd
import com.drabenex.xmediator.core.domain.initialization.InitializationRequestFactory
import com.drabenex.xmediator.core.domain.initialization.Initialize
import com.drabenex.xmediator.core.domain.initialization.Initializer
import com.drabenex.xmediator.core.domain.logger.LocalLogsService
import com.drabenex.xmediator.core.domain.mediation.CachingMediationNetworkWrapperProvider
import com.drabenex.xmediator.core.domain.prebid.BidderAdapterFactory
import com.drabenex.xmediator.core.domain.prebid.ServerBidderAdapterFactory
import com.drabenex.xmediator.core.domain.stats.StatsRepositoryDefault
import com.drabenex.xmediator.core.domain.tracking.AdNotifierProvider
import com.drabenex.xmediator.core.domain.tracking.NotificationPayloadFactory
import com.drabenex.xmediator.core.domain.tracking.NotifierRepository
import com.drabenex.xmediator.core.domain.tracking.NotifierService
import com.drabenex.xmediator.core.domain.tracking.TestDeviceSettingsRepository
import com.weldedor.android.xmediator.core.debuggingsuite.eventviewer.domain.EventPayloadFactory
import com.weldedor.android.xmediator.core.debuggingsuite.eventviewer.domain.EventViewerRepository
import com.weldedor.android.xmediator.core.debuggingsuite.eventviewer.domain.action.SaveViewerEvent
import com.weldedor.android.xmediator.core.debuggingsuite.eventviewer.infrastructure.repository.InMemoryEventViewerRepository
import com.drabenex.xmediator.core.domain.tracking.XIfaProvider
import com.drabenex.xmediator.core.domain.userproperties.UserPropertiesService
import com.drabenex.xmediator.core.domain.userproperties.UserPropertiesServiceDefault
import com.drabenex.xmediator.core.domain.waterfall.WaterfallRepository
import com.drabenex.xmediator.core.domain.waterfall.actions.AdapterLoader
import com.drabenex.xmediator.core.domain.waterfall.actions.BannerLoadableFactory
import com.drabenex.xmediator.core.domain.waterfall.actions.AppOpenLoadableFactory
import com.drabenex.xmediator.core.domain.waterfall.actions.InterstitialLoadableFactory
import com.drabenex.xmediator.core.domain.waterfall.actions.LoadableFactory
import com.drabenex.xmediator.core.domain.waterfall.actions.ResolveWaterfall
import com.drabenex.xmediator.core.domain.waterfall.actions.RewardedLoadableFactory
import com.drabenex.xmediator.core.domain.waterfall.actions.WaterfallCache
import com.drabenex.xmediator.core.domain.waterfall.actions.prebid.GetBidsDefault
import com.drabenex.xmediator.core.domain.waterfall.entities.request.AdType
import com.drabenex.xmediator.core.domain.waterfall.entities.request.AdRequestFactory
import com.drabenex.xmediator.core.domain.waterfall.entities.request.DeviceProvider
import com.drabenex.xmediator.core.domain.waterfall.entities.request.WaterfallRequestFactory
import com.drabenex.xmediator.core.infrastructure.api.InitApi
import com.drabenex.xmediator.core.infrastructure.api.EventsApi
import com.drabenex.xmediator.core.infrastructure.api.WaterfallApi
import com.drabenex.xmediator.core.infrastructure.datastore.RemoteConfigRepository
import com.drabenex.xmediator.core.infrastructure.dto.CircuitBreakerConfigurationDTO
import com.drabenex.xmediator.core.infrastructure.errortracking.anr.domain.AnrTracker
import com.drabenex.xmediator.core.infrastructure.errortracking.common.ErrorSourceResolver
import com.drabenex.xmediator.core.infrastructure.errortracking.common.ErrorMessageBuilder
import com.drabenex.xmediator.core.infrastructure.errortracking.common.repository.ErrorSourceRepository
import com.drabenex.xmediator.core.infrastructure.errortracking.crash.domain.CrashTracker
import com.drabenex.xmediator.core.infrastructure.errortracking.crash.infrastructure.CrashErrorStorage
import com.drabenex.xmediator.core.infrastructure.errortracking.domain.action.SendErrors
import com.drabenex.xmediator.core.infrastructure.errortracking.domain.service.ErrorReportFactory
import com.drabenex.xmediator.core.infrastructure.errortracking.infrastructure.ErrorReportApi
import com.drabenex.xmediator.core.infrastructure.prebid.BannerPrebidAdapterProvider
import com.drabenex.xmediator.core.infrastructure.prebid.BannerServerBidderAdapterFactory
import com.drabenex.xmediator.core.infrastructure.prebid.InterstitialPrebidAdapterProvider
import com.drabenex.xmediator.core.infrastructure.prebid.InterstitialServerBidderAdapterFactory
import com.drabenex.xmediator.core.infrastructure.prebid.RewardedPrebidAdapterProvider
import com.drabenex.xmediator.core.infrastructure.prebid.RewardedServerBidderAdapterFactory
import com.drabenex.xmediator.core.infrastructure.providers.AdapterVersionsProvider
import com.drabenex.xmediator.core.infrastructure.repositories.InitializationRepositoryDefault
import com.drabenex.xmediator.core.infrastructure.repositories.BidderCache
import com.drabenex.xmediator.core.infrastructure.repositories.SessionParamsRepositoryDefault
import com.drabenex.xmediator.core.utils.CoroutineDispatchers
import com.drabenex.xmediator.core.utils.HostSupplier
import com.drabenex.xmediator.core.utils.XMediatorToggles
import com.drabenex.xmediator.core.utils.logging.AdTypeLogger
import com.drabenex.xmediator.core.utils.logging.AppLifecycleLogger
import com.drabenex.xmediator.core.utils.short_
import com.weldedor.android.xmediator.core.debuggingsuite.inapp.domain.SelectedNetworkRepository
import com.weldedor.android.xmediator.core.domain.context.ActivityProvider
import com.weldedor.android.xmediator.core.domain.context.DefaultActivityProvider
import com.weldedor.android.xmediator.core.domain.context.ToggleableActivityProvider
import com.weldedor.android.xmediator.core.domain.context.TopActivitiesLifecycleCallbacks
import com.weldedor.android.xmediator.core.domain.context.TopActivityProvider
import com.weldedor.android.xmediator.core.debuggingsuite.inapp.domain.action.ClearSelectedNetwork
import com.weldedor.android.xmediator.core.debuggingsuite.inapp.domain.action.GetSelectedNetwork
import com.weldedor.android.xmediator.core.debuggingsuite.inapp.domain.action.GetTestableNetworks
import com.weldedor.android.xmediator.core.debuggingsuite.inapp.domain.action.SaveSelectedNetwork
import com.weldedor.android.xmediator.core.debuggingsuite.inapp.presentation.InAppNetworkTestingContract
import com.weldedor.android.xmediator.core.debuggingsuite.inapp.presentation.InAppNetworkTestingViewModel
import com.weldedor.android.xmediator.core.debuggingsuite.inapp.presentation.NotInitializedInAppNetworkTestingViewModel
import com.weldedor.android.xmediator.core.debuggingsuite.main.presentation.MainMenuContract
import com.weldedor.android.xmediator.core.debuggingsuite.main.presentation.MainMenuNotInitialized
import com.weldedor.android.xmediator.core.debuggingsuite.main.presentation.MainMenuViewModel
import com.weldedor.android.xmediator.core.debuggingsuite.x3m.report.domain.X3MNetworkRepository
import com.weldedor.android.xmediator.core.debuggingsuite.x3m.report.domain.action.GetNetworksInfo
import com.weldedor.android.xmediator.core.debuggingsuite.x3m.report.infrastructure.X3MInMemoryNetworkRepository
import com.weldedor.android.xmediator.core.debuggingsuite.x3m.report.presentation.IntegrationReportContract
import com.weldedor.android.xmediator.core.debuggingsuite.x3m.report.presentation.X3MIntegrationReportNotInitialized
import com.weldedor.android.xmediator.core.debuggingsuite.x3m.report.presentation.X3MIntegrationReportViewModel
import com.weldedor.android.xmediator.core.debuggingsuite.shared.domain.DebuggingSuiteRepository
import com.weldedor.android.xmediator.core.debuggingsuite.shared.domain.GestureDetector
import com.weldedor.android.xmediator.core.debuggingsuite.shared.domain.ImageDownloader
import com.weldedor.android.xmediator.core.debuggingsuite.shared.domain.NetworkStatusMapperService
import com.weldedor.android.xmediator.core.debuggingsuite.shared.domain.NetworkStatusService

import java.lang.ref.WeakReference
import java.util.UUID

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import com.weldedor.android.xmediator.core.debuggingsuite.loomit.abtests.domain.ABTestService
import com.weldedor.android.xmediator.core.debuggingsuite.loomit.abtests.infrastructure.HybridABTestRepository
import com.drabenex.xmediator.core.utils.DispatcherProvider
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * Everything here lives in object-level fields for the life of the process, and the Application is
 * kept in one of them, which is what the StaticFieldLeak suppression covers.
 */
@Suppress("unused")
@SuppressLint("StaticFieldLeak")
object DIComponent {

    /**
     * Assigned only by initialize. Reading it earlier throws UninitializedPropertyAccessException;
     * getApplication turns that case into a clearer IllegalStateException.
     */
    internal lateinit var application: Application

    /**
     * Whether this has been assigned also serves as the SDK's initialized flag; see isInitialized.
     */
    internal lateinit var appKey: String
    /**
     * May stay null when the host passes none; nothing here requires a value.
     */
    internal var clientVersion: String? = null
    /**
     * Set only by initialize; being lateinit, any read before that throws.
     */
    internal lateinit var okHttpClient: OkHttpClient

    /**
     * Built eagerly when the object is first touched, not lazily, so it exists even before
     * initialize runs.
     */
    internal val networkRepository: X3MNetworkRepository = X3MInMemoryNetworkRepository()

    /**
     * Read only when createInitialize hands it to Initialize, so it is not built until then.
     */
    private val anrHandler: AnrTracker by lazy(AnrHandlerProvider.instance)

    /**
     * One shared instance. createBids, every AdapterLoader and Initialize all use it, so ads and
     * initialization go through the same cached wrappers.
     */
    private val cachingMediationWrapperProvider: CachingMediationNetworkWrapperProvider by lazy(MediationNetworkWrapperProvider.instance)

    /**
     * Built once on first read by the provider's initializer; later reads return the cached
     * instance.
     */
    internal val retrofit: Retrofit by lazy(RetrofitProvider.instance)

    /**
     * The three API clients below are each created once, on first use, and shared by all callers.
     */
    internal val initializationApi: InitApi by lazy(InitializationApiProvider.instance)
    internal val waterfallApi: WaterfallApi by lazy(WaterfallApiProvider.instance)
    internal val notifierApi: EventsApi by lazy(NotifierApiProvider.instance)

    /**
     * Used only by the SendErrors action that createInitialize builds.
     */
    private val errorReportsApi: ErrorReportApi by lazy(ErrorReportsApiProvider.instance)

    /**
     * Public, so code outside this module can read the same cached provider.
     */
    val xIfaProvider: XIfaProvider  by lazy(XIfaProviderProvider.instance)

    /**
     * Always assigned by initialize, whether or not adapter versions are loaded, so reading it
     * afterwards never hits an unset lateinit.
     */
    internal lateinit var adapterVersionsProvider: AdapterVersionsProvider

    /**
     * Becomes true once initialize assigns appKey. Nothing in this object unsets it afterwards.
     */
    val isInitialized: Boolean get() = ::appKey.isInitialized

    /** True once an ad-quality service has been loaded in place of the no-op one. */
    internal fun isAdQualityInitialized(): Boolean = AdQualityServiceProvider.service !is EmptyAdQualityService

    /**
     * Built lazily on first read and then shared.
     */
    internal val prebidPartnersRepository: BidderCache by lazy(PrebidPartnersRepositoryProvider.instance)

    /**
     * Read only by createInitialize.
     */
    private val initializationRepository: InitializationRepositoryDefault by lazy(InitializationRepositoryProvider.instance)

    /**
     * Shared by every caller and also passed to Initialize.
     */
    internal val waterfallCache: WaterfallCache by lazy(WaterfallCacheProvider.instance)

    /**
     * Consulted on each read of waterfallRepository to decide whether the circuit breaker applies.
     */
    internal val remoteConfigRepository: RemoteConfigRepository by lazy(RemoteConfigRepositoryProvider.instance)
    /**
     * Nullable lazy. If the provider returns null, that null is cached and the provider is not
     * asked again.
     */
    internal val circuitBreakerConfiguration: CircuitBreakerConfigurationDTO? by lazy(CircuitBreakerConfigurationProvider.instance)

    /**
     * Used whenever the circuit-breaker toggle or the remote configuration rules the circuit
     * breaker out.
     */
    private val defaultWaterfallRepository: WaterfallRepository by lazy(DefaultWaterfallRepositoryProvider.instance)
    /**
     * Nullable lazy, built only the first time the circuit-breaker branch of waterfallRepository
     * is taken.
     */
    private val circuitBreakerWaterfallRepository: WaterfallRepository? by lazy(CircuitBreakerWaterfallRepositoryProvider.instance)

    /**
     * A computed getter with no cache, so each read asks HostSupplier again.
     */
    internal val host: String get() = HostSupplier.getHost()

    /**
     * One repository shared by every notifier service that createNotifierService builds.
     */
    private val notifierRepository: NotifierRepository by lazy(NotifierRepositoryProvider.instance)

    /**
     * Shared by the initialization request, error reports, notification payloads and waterfall
     * requests.
     */
    internal val deviceProvider: DeviceProvider  by lazy(DeviceProviderProvider.instance)
    /**
     * Passed under the parameter name appStatusProvider to the initialization request factory,
     * SendErrors and WaterfallRequestFactory.
     */
    private val appStatusProvider: AdRequestFactory  by lazy(AppStatusProviderFactory.instance)

    // The circuit breaker repository is only used when enabled and configured remotely
    private val waterfallRepository: WaterfallRepository
        get() =
            if (XMediatorToggles.isCircuitBreakerEnabled && remoteConfigRepository.hasCircuitBreaker()) {
                circuitBreakerWaterfallRepository!!
            } else {
                // The getter runs on every read, so the toggle and the remote configuration are
                // checked each time createResolveWaterfall runs. Each ResolveWaterfall keeps the
                // repository it got at build time.
                defaultWaterfallRepository
            }

    /**
     * One buffer shared by every fullscreen ad's ResolveShowableAd and by Initialize.
     */
    private val adBufferService: AdBufferServiceDefault by lazy(AdBufferServiceProvider.instance)

    /**
     * Built lazily and exposed to the rest of the module.
     */
    internal val initializer: Initializer by lazy(InitializerProvider.instance)

    /**
     * Read only by createInitialize, which hands it to Initialize.
     */
    private val gestureDetector: GestureDetector by lazy(GestureDetectorProvider.instance)

    /**
     * Shared by the debugging-suite view models and by Initialize.
     */
    internal val debuggingSuiteRepository: DebuggingSuiteRepository by lazy(DebuggingSuiteRepositoryProvider.instance)

    /**
     * A single instance, reused by both the in-app network testing and main menu view models.
     */
    internal val getSelectedNetwork: GetSelectedNetwork by lazy(GetSelectedNetworkProvider.instance)

    /**
     * Used by GetNetworksInfo and GetTestableNetworks in the debugging-suite factories below.
     */
    internal val networkStatusService: NetworkStatusService by lazy(NetworkStatusServiceProvider.instance)

    /**
     * Built on first read and then shared.
     */
    internal val childDirectedClearProcessor: ChildDirectedClearProcessor by lazy(ChildDirectedClearProcessorProvider.instance)

    /**
     * Built on first read and then shared.
     */
    internal val networkStatusMapperService: NetworkStatusMapperService by lazy(NetworkStatusMapperProvider.instance)

    /**
     * Exposed only through getImageDownloader.
     */
    private val imageDownloaderLazy: ImageDownloader by lazy(ImageDownloaderProvider.instance)

    /**
     * Exposed only through getUserPropertiesServiceExternal, a separate instance from
     * userPropertiesServiceDefault.
     */
    private val userPropertiesServiceExternal: UserPropertiesService by lazy(UserPropertiesServiceExternalProvider.instance)

    /**
     * The user-properties instance fed into every request and payload factory built here, and into
     * Initialize.
     */
    internal val userPropertiesServiceDefault: UserPropertiesServiceDefault by lazy(UserPropertiesServiceDefaultProvider.instance)

    /**
     * Passed to Initialize as its consent repository; getConsentRepository returns this same
     * instance.
     */
    internal val consentInformationRepository: ConsentRepository by lazy(ConsentInformationRepositoryProvider.instance)

    /**
     * The consent source for bids, waterfall requests, notification payloads, error reports and
     * the initialization request.
     */
    internal val localCmpConsentRepository: LocalCMPEnrichedConsentRepository by lazy(CmpEnrichedConsentRepositoryProvider.instance)

    /**
     * Computed once on first read and then cached for the life of the process.
     */
    internal val bundleId: String by lazy(PackageNameProvider.instance)

    /**
     * Computed once on first read and then cached.
     */
    internal val appVersion: String by lazy(AppVersionProvider.instance)

    /**
     * Shared by the initialization request, SendErrors, notification payloads and waterfall
     * requests.
     */
    private val appDetails: AppDetails by lazy(AppDetailsProvider.instance)

    /**
     * Passed to Initialize.
     */
    internal val localLogsService: LocalLogsService by lazy(LocalLogsServiceProvider.instance)
    /**
     * Passed to Initialize and to every SaveViewerEvent made in createNotifierService.
     */
    internal val testDeviceSettingsRepository: TestDeviceSettingsRepository by lazy(TestDeviceSettingsRepositoryProvider.instance)

    /** The ad events of this app run that the debugging suite's event viewer lists. */
    internal val eventViewerRepository: EventViewerRepository by lazy { InMemoryEventViewerRepository() }
    /**
     * Shared by the save and clear actions, which each debugging-suite view model creates fresh.
     */
    internal val selectedNetworkRepository: SelectedNetworkRepository by lazy(SelectedNetworkRepositoryProvider.instance)

    /** The debugging suite's A/B tests; forced groups are kept in the SDK's preferences. */
    /** The activity ad networks work with when an ad is made with the application (set at the SDK start). */
    internal var activityProvider: ActivityProvider? = null

    /**
     * Exposed as the Lazy itself rather than a delegated property, so callers can check whether it
     * was created without forcing it. Forcing it reads application, so doing so before initialize
     * throws; createInitialize forces it through value.
     */
    internal val abTestServiceLazy: Lazy<ABTestService> = lazy {
        ABTestService(HybridABTestRepository(dataStore(application = application)), DispatcherProvider())
    }

    /**
     * The dispatcher set handed to every ad, timer, loader and Initialize built here.
     */
    internal val coroutineDispatchers: CoroutineDispatchers by lazy(CoroutineDispatchersProvider.instance)

    /**
     * Its initialize call runs only from initialize, and only when device properties are toggled
     * on. All other callers share the same instance either way.
     */
    internal val statsRepository: StatsRepositoryDefault by lazy(StatsRepositoryProvider.instance)

    /**
     * Picked by timeMeasurementTimeProvider only when the latency fix is disabled.
     */
    internal val standardClockTimeProvider: StandardClockTimeProvider by lazy(StandardClockProvider.instance)
    /**
     * The default clock for time measurement.
     */
    private val uptimeClockTimeProvider: UptimeClockTimeProvider by lazy(UptimeClockProvider.instance)

    /**
     * Handed to SendErrors under the parameter name rulesRepository.
     */
    internal val fileErrorReportsRepository: CrashErrorStorage by lazy(FileErrorReportsRepositoryProvider.instance)

    /**
     * Built lazily on first read.
     */
    internal val defaultRulesRepository: ErrorSourceRepository by lazy(RulesRepositoryProvider.instance)

    /**
     * Built lazily on first read.
     */
    internal val errorAttributionService: ErrorSourceResolver by lazy(ErrorAttributionServiceProvider.instance)

    /**
     * Used only by SendErrors.
     */
    private val errorMessageBuilder: ErrorMessageBuilder by lazy(ErrorMessageBuilderProvider.instance)

    /**
     * Built lazily and exposed to the module.
     */
    internal val errorReportFactory: ErrorReportFactory by lazy(ErrorReportFactoryProvider.instance)

    /**
     * One coroutine scope shared by every SendErrors that createInitialize builds.
     */
    private val errorSender: CoroutineScope by lazy(ErrorSenderProvider.instance)

    /**
     * Read only by createInitialize.
     */
    private val crashHandler: CrashTracker by lazy(CrashHandlerProvider.instance)

    /**
     * Renamed on the JVM so it does not clash with the getter Kotlin generates for the application
     * property, which has the same signature.
     */
    @JvmName("getApplicationChecked")
    internal fun getApplication(): Application {
        // check throws IllegalStateException with this message when initialize has not stored an
        // Application yet.
        check(::application.isInitialized) { "Application should not be null. Make sure to call XMediator.initialize() before requesting any ads." }
        return application
    }

    /**
     * Returns the same lazily built instance as consentInformationRepository.
     */
    internal fun getConsentRepository(): ConsentInformationRepository = consentInformationRepository

    /**
     * Forces the private lazy on first call; later calls return the cached downloader.
     */
    internal fun getImageDownloader(): ImageDownloader = imageDownloaderLazy

    /**
     * Forces the private lazy on first call.
     */
    internal fun getUserPropertiesServiceExternal(): UserPropertiesService =
        userPropertiesServiceExternal

    /**
     * Evaluated on every read. Each component gets the clock chosen at its build time, so flipping
     * the toggle affects only objects built afterwards.
     */
    internal val timeMeasurementTimeProvider: TimeProvider get() = when {
        XMediatorToggles.isLatencyFixDisabled -> standardClockTimeProvider
        else -> uptimeClockTimeProvider
    }

    /**
     * Shared builder for interstitial, rewarded and app-open ads. Unlike a banner, no waterfall or
     * bids are built here: the ad is resolved through ResolveShowableAd against the shared
     * adBufferService.
     */
    private fun createFullscreen(
        adType: AdType,
        context: Context,
        placementId: String,
        test: Boolean,
        verbose: Boolean
    ): Fullscreen {
        // A non-Activity context (the application) takes the activity on top of the app, else the
        // one the SDK was started with (activityProvider, set at the start); before the start
        // adapters receive none. The weak reference means the ad object never keeps an Activity
        // from being collected.
        val activity = context as? Activity ?: activityProvider?.provide()
        // The reference may hold null when neither the context nor activityProvider yields an
        // activity.
        val activityWeakReference = WeakReference(activity)
        // A random UUID passed through short_. The same id goes to the logger, the notifier
        // service and the Fullscreen, so one ad's logs and events carry one id.
        val requestId = UUID.randomUUID().short_()
        // The logger label is the ad type's long name, tagged with this request id.
        val adLogger = AdTypeLogger(adType.longName, requestId)
        // Each ad instance gets its own notifier service, bound to its placement, type and request
        // id.
        val notifierService = createNotifierService(placementId, adType, requestId)
        // The notifier wraps the notifier service with the time-measurement clock chosen at this
        // moment.
        return Fullscreen(
            requestId = requestId,
            placementId = placementId,
            adType = adType,
            coroutineDispatchers = coroutineDispatchers,
            logger = adLogger,
            notifier = AdNotifierProvider(notifierService, timeMeasurementTimeProvider),
            resolveAdOperation = ResolveShowableAd(
                placementId = placementId,
                adType = adType,
                activity = activityWeakReference,
                test = test,
                verbose = verbose,
                adBufferService = adBufferService
            )
        )
    }

    /**
     * Common bid wiring for banners and fullscreen ads. Only the two adapter factories differ by
     * ad type; the session parameters, mediation wrapper cache, consent and clock are shared.
     */
    private fun createBids(
        placementId: String,
        bidderAdapterFactory: BidderAdapterFactory,
        serverBidderAdapterFactory: ServerBidderAdapterFactory,
        application: Application,
        activityWeakReference: WeakReference<Activity>,
        requestId: String
    ) = GetBidsDefault.create(
        placementId = placementId,
        sessionParamsRepository = SessionParamsRepositoryDefault,
        bidderAdapterFactory = bidderAdapterFactory,
        serverBidderAdapterFactory = serverBidderAdapterFactory,
        cachingMediationNetworkWrapperProvider = cachingMediationWrapperProvider,
        localCMPEnrichedConsentRepository = localCmpConsentRepository,
        timeProvider = timeMeasurementTimeProvider,
        application = application,
        activity = activityWeakReference,
        requestId = requestId
    )

    /**
     * With the toggle off, every prebid adapter is asked for Phone. For example, a banner created
     * with a non-Phone size still bids as Phone, while its inflater and waterfall keep the
     * requested size.
     */
    private fun resolveBannerSize(bannerSize: Banner.Size): Banner.Size =
        if (XMediatorToggles.bannerAppBidderSizeEnabled) bannerSize else Banner.Size.Phone

    /**
     * Builds a banner whose waterfall, bids, notifier and logger all share one request id, with
     * autorefresh starting at Never.
     */
    fun createBanner(
        context: Context,
        placementId: String,
        bannerSize: Banner.Size,
        test: Boolean = false,
        verbose: Boolean = false
    ): Banner {
        // The context's applicationContext must be an Application; otherwise this throws before
        // anything else is built.
        val appContext = context.applicationContext as? Application
            ?: throw IllegalStateException("XMediator Banner context must be an Activity or Application!")
        // Null when an Application context is passed. Unlike createFullscreen, there is no
        // fallback to activityProvider here, so the weak reference then holds null.
        val activity = context as? Activity
        val activityWeakReference = WeakReference<Activity>(activity)
        // Fixed to BANNER, which makes resolveLoadableFactory require the bannerSize passed below.
        val adType = AdType.BANNER
        // A fresh id per banner, shared by the logger, notifier, waterfall, timer and bids.
        val requestId = UUID.randomUUID().short_()
        val logger = AdTypeLogger(adType.longName, requestId)
        // Shared by the waterfall and the banner's own notifier, so both report under one request
        // id.
        val notifierService = createNotifierService(placementId, adType, requestId)
        // With the toggle on, retries use DisabledBackoff; otherwise they use the retry
        // configuration from the session parameters.
        val retryLoadConfiguration = if(XMediatorToggles.bannerExponentialBackoffDisabled) BackoffStrategy.DisabledBackoff.INSTANCE else SessionParamsRepositoryDefault.retryLoadConfiguration
        // The autorefresh Timer gets its own SupervisorJob on the main dispatcher, so each
        // banner's timer scope is independent and one failing child does not cancel its siblings.
        return Banner(
            placementId = placementId,
            requestId = requestId,
            inflater = EmbeddableInflaterDefault(context.applicationContext, bannerSize),
            resolveWaterfall = createResolveWaterfall(
                placementId = placementId,
                adType = adType,
                uuid = requestId,
                test = test,
                verbose = verbose,
                application = appContext,
                activityWeakReference = activityWeakReference,
                bannerSize = bannerSize,
                notifierService = notifierService
            ),
            timer = Timer(
                SupervisorJob() + coroutineDispatchers.main,
                name = "Autorefresh",
                requestId = requestId
            ),
            lifecycleHandler = BannerLifecycleHandler(),
            coroutineDispatchers = coroutineDispatchers,
            bids = createBids(
                placementId = placementId,
                bidderAdapterFactory = BannerPrebidAdapterProvider(resolveBannerSize(bannerSize)),
                serverBidderAdapterFactory = BannerServerBidderAdapterFactory(),
                application = appContext,
                activityWeakReference = activityWeakReference,
                requestId = requestId
            ),
            retryLoadConfiguration = retryLoadConfiguration,
            notifier = AdNotifierProvider(notifierService, timeMeasurementTimeProvider),
            autorefresh = AutorefreshTime.Never,
            logger = logger,
            impressionNotifiers = DefaultImpressionNotifierFactory(logger)
        )
    }

    /**
     * Thin wrapper: all the wiring lives in createFullscreen with the INTERSTITIAL type.
     */
    fun createInterstitial(
        context: Context,
        placementId: String,
        test: Boolean = false,
        verbose: Boolean = false
    ): Interstitial {
        return Interstitial(
            createFullscreen(
                adType = AdType.INTERSTITIAL,
                context = context,
                placementId = placementId,
                test = test,
                verbose = verbose,
            )
        )
    }

    /**
     * Thin wrapper: all the wiring lives in createFullscreen with the REWARDED type.
     */
    fun createRewarded(
        context: Context,
        placementId: String,
        test: Boolean = false,
        verbose: Boolean = false
    ): Rewarded {
        return Rewarded(
            createFullscreen(
                adType = AdType.REWARDED,
                context = context,
                placementId = placementId,
                test = test,
                verbose = verbose,
            )
        )
    }

    /**
     * Same wiring as createInterstitial, for the app-open type.
     */
    fun createAppOpen(
        context: Context,
        placementId: String,
        test: Boolean = false,
        verbose: Boolean = false
    ): AppOpen {
        return AppOpen(
            createFullscreen(
                adType = AdType.APP_OPEN,
                context = context,
                placementId = placementId,
                test = test,
                verbose = verbose,
            )
        )
    }

    /**
     * Fullscreen counterpart of the banner bid wiring; the ad type alone picks the two adapter
     * factories.
     */
    internal fun createFullscreenBids(
        placementId: String,
        adType: AdType,
        application: Application,
        activityWeakReference: WeakReference<Activity>,
        uuid: String
    ) = createBids(
        placementId = placementId,
        bidderAdapterFactory = createBidderAdapterFactory(adType),
        serverBidderAdapterFactory = createServerBidderAdapterFactory(adType),
        application = application,
        activityWeakReference = activityWeakReference,
        requestId = uuid
    )

    private fun createServerBidderAdapterFactory(
        adType: AdType
    ): ServerBidderAdapterFactory {
        // The choice compares only against INTERSTITIAL; every other ad type gets the rewarded
        // factory.
        return if (adType == AdType.INTERSTITIAL) InterstitialServerBidderAdapterFactory() else RewardedServerBidderAdapterFactory()
    }

    private fun createBidderAdapterFactory(adType: AdType): BidderAdapterFactory {
        // Same rule as the server factory: INTERSTITIAL gets the interstitial provider, and any
        // other type gets the rewarded one.
        return if (adType == AdType.INTERSTITIAL) InterstitialPrebidAdapterProvider() else RewardedPrebidAdapterProvider()
    }

    /**
     * Must run before anything that reads the lateinit fields. A repeated call overwrites the four
     * fields, but lazy properties already built are not rebuilt.
     */
    fun initialize(
        application: Application,
        appKey: String,
        clientVersion: String?,
        okHttpClient: OkHttpClient
    ) {
        // The fields are assigned first so that the work below, and any lazy built later, can read
        // them.
        DIComponent.application = application
        DIComponent.appKey = appKey
        DIComponent.clientVersion = clientVersion
        DIComponent.okHttpClient = okHttpClient

        with(XMediatorToggles) {
            if(devicePropertiesEnabled){
                // Only in this branch does the stats repository get the Application.
                statsRepository.initialize(application = application)
            }

            // Created on every initialize call; versions are loaded from the application context
            // only when the toggle is on.
            adapterVersionsProvider = AdapterVersionsProvider().apply {
                if (adapterVersionsEnabled) this.loadAdapterVersions(application.applicationContext)
            }
        }
    }

    /**
     * Side effects come before the Initialize is built: top-activity tracking is registered, and
     * activityProvider is replaced on every call.
     */
    internal fun createInitialize(activity: Activity, test: Boolean, verbose: Boolean): Initialize {
        val application = activity.application
        // Registered with the given activity before activityProvider is set.
        TopActivitiesLifecycleCallbacks.registerWith(activity)
        // From here on, createFullscreen can fall back to this provider when it is given a
        // non-Activity context.
        activityProvider = ToggleableActivityProvider(DefaultActivityProvider(activity), TopActivityProvider())
        // A weak reference, so Initialize does not keep the activity from being collected.
        val activityWeakReference = WeakReference(activity)
        // Forces abTestServiceLazy, so initialize must already have stored the Application, or
        // reading application throws.
        return Initialize(
            coroutineDispatchers = coroutineDispatchers,
            initializationRequestFactory = InitializationRequestFactory(
                isTestMode = test,
                isVerbose = verbose,
                appDetails = appDetails,
                deviceProvider = this.deviceProvider,
                appStatusProvider = this.appStatusProvider,
                consentRepository = this.localCmpConsentRepository,
                userPropertiesService = this.userPropertiesServiceDefault,
                abTestService = abTestServiceLazy.value
            ),
            mediationNetworkWrapperProvider = this.cachingMediationWrapperProvider,
            initializationRepository = initializationRepository,
            application = application,
            activityWeakReference = activityWeakReference,
            timeProvider = timeMeasurementTimeProvider,
            statsRepository = statsRepository,
            userPropertiesService = userPropertiesServiceDefault,
            crashHandler = crashHandler,
            anrHandler = anrHandler,
            sendErrors = SendErrors(
                errorSender = errorSender,
                rulesRepository = fileErrorReportsRepository,
                errorMessageBuilder = errorMessageBuilder,
                errorReportsApi = errorReportsApi,
                appDetails = appDetails,
                userPropertiesService = userPropertiesServiceDefault,
                sessionParamsRepository = SessionParamsRepositoryDefault,
                deviceProvider = deviceProvider,
                appStatusProvider = appStatusProvider,
                isDebuggerEnabled = test,
                isVerbose = verbose,
                localCMPEnrichedConsentRepository = localCmpConsentRepository,
            ),
            appLifecycleLogger = AppLifecycleLogger(),
            consentRepository = consentInformationRepository,
            adBufferService = adBufferService,
            remoteConfigRepository = this.remoteConfigRepository,
            waterfallCache = waterfallCache,
            xIfaProvider = this.xIfaProvider,
            localLogsService = localLogsService,
            debuggingSuiteRepository = debuggingSuiteRepository,
            appDetails = appDetails,
            testDeviceSettingsRepository = testDeviceSettingsRepository,
            gestureDetector = gestureDetector,
            dataStore = dataStore(application = application)
        )
    }

    /**
     * Checks isInitialized only at call time, so a presenter made before initialize stays the
     * not-initialized variant.
     */
    internal fun createDebuggerSuitePresenter(): IntegrationReportContract {
        return if (isInitialized) {
            X3MIntegrationReportViewModel(
                GetNetworksInfo(debuggingSuiteRepository, networkStatusService)
            )
        } else {
            X3MIntegrationReportNotInitialized()
        }
    }

    /**
     * Each call builds new save and clear actions, but they wrap the one shared
     * selectedNetworkRepository.
     */
    internal fun createInAppNetworkTestingViewModel(): InAppNetworkTestingContract {
        return if (isInitialized) {
            InAppNetworkTestingViewModel(
                getTestableNetworks = GetTestableNetworks(
                    networkStatusService = this.networkStatusService,
                    repository = this.debuggingSuiteRepository,
                ),
                getSelectedNetwork = this.getSelectedNetwork,
                saveSelectedNetwork = SaveSelectedNetwork(this.selectedNetworkRepository),
                clearSelectedNetwork = ClearSelectedNetwork(this.selectedNetworkRepository),
            )
        } else {
            NotInitializedInAppNetworkTestingViewModel()
        }
    }

    /**
     * Like the view model above, it falls back to the not-initialized menu until appKey is set.
     */
    internal fun createMainMenuViewModel(): MainMenuContract {
        return if (isInitialized) {
            MainMenuViewModel(
                getSelectedNetwork = this.getSelectedNetwork,
                clearSelectedNetwork = ClearSelectedNetwork(this.selectedNetworkRepository),
            )
        } else {
            MainMenuNotInitialized()
        }
    }

    /**
     * Builds one notifier service per ad. The tracking toggle is read once, here. Each service
     * gets a new Clock2 for its SaveViewerEvent but shares the notifier, stats and event viewer
     * repositories.
     */
    internal fun createNotifierService(placementId: String, adType: AdType, uuid: String) =
        NotifierService(
            payloadFactory = NotificationPayloadFactory(
                placementId = placementId,
                adType = adType,
                appDetails = appDetails,
                userPropertiesService = userPropertiesServiceDefault,
                sessionParamsRepository = SessionParamsRepositoryDefault,
                deviceProvider = deviceProvider,
                consentRepository = localCmpConsentRepository
            ),
            notifierRepository = notifierRepository,
            statsRepository = statsRepository,
            shouldTrack = XMediatorToggles.trackingEnabled,
            uuid = uuid,
            saveViewerEvent = SaveViewerEvent(Clock2(), eventViewerRepository, testDeviceSettingsRepository),
            eventPayloadFactory = EventPayloadFactory(placementId, adType),
        )

    /**
     * The when has no else branch, so it covers all four AdType entries.
     */
    private fun resolveLoadableFactory(
        adType: AdType,
        bannerSize: Banner.Size?
    ): LoadableFactory {
        return when (adType) {
            AdType.BANNER -> if (bannerSize == null) {
                // error throws IllegalStateException. createResolveWaterfall defaults bannerSize
                // to null, so only createBanner, which passes a size, reaches the BANNER branch
                // safely.
                error("Banner size should not be null")
            } else {
                BannerLoadableFactory(bannerSize)
            }
            AdType.INTERSTITIAL -> InterstitialLoadableFactory()
            AdType.REWARDED -> RewardedLoadableFactory()
            AdType.APP_OPEN -> AppOpenLoadableFactory()
        }
    }

    /**
     * Builds the waterfall resolver for one request. The request factory, adapter loader and
     * resolver all carry the same uuid. waterfallRepository and the time provider are read at this
     * moment and stay fixed for this resolver.
     */
    internal fun createResolveWaterfall(
        placementId: String,
        adType: AdType,
        uuid: String,
        test: Boolean,
        verbose: Boolean,
        application: Application,
        activityWeakReference: WeakReference<Activity>,
        bannerSize: Banner.Size? = null,
        notifierService: NotifierService
    ): ResolveWaterfall = ResolveWaterfall(
        placementId = placementId,
        requestFactory = WaterfallRequestFactory(
            placementId = placementId,
            adType = adType,
            test = test,
            verbose = verbose,
            sessionParamsRepository = SessionParamsRepositoryDefault,
            appDetails = appDetails,
            deviceProvider = deviceProvider,
            statsRepository = statsRepository,
            userPropertiesService = userPropertiesServiceDefault,
            appStatusProvider = appStatusProvider,
            bannerSize = bannerSize,
            localCMPEnrichedConsentRepository = localCmpConsentRepository
        ),
        waterfallRepository = waterfallRepository,
        adapterLoader = AdapterLoader(
            requestId = uuid,
            cachingMediationNetworkWrapperProvider = cachingMediationWrapperProvider,
            coroutineDispatchers = coroutineDispatchers,
            activity = activityWeakReference,
            application = application,
            loadableFactory = resolveLoadableFactory(adType, bannerSize),
            timeProvider = timeMeasurementTimeProvider
        ),
        dispatchers = coroutineDispatchers,
        timeProvider = timeMeasurementTimeProvider,
        statsRepository = statsRepository,
        requestId = uuid,
        notifierService = notifierService,
        cacheEnabled = XMediatorToggles.isPopulateExtrasEnabled,
        adType = adType,
        notifiedEcpmService = com.weldedor.android.xmediator.core.di.DIComponent.notifiedEcpmService
    )
}
