/*
 * Starts up the SDK. requestInit fetches init settings and turns any HTTP failure into
 * InitResult.Error.RequestFailed, after logging it and, if a toggle allows, saving an error
 * report. initNetwork loads one partner's adapter, initializes it and registers it only on
 * success. The companion helpers take the initializer as an argument and use its private
 * collaborators to write the fetched configuration into the SdkConfigurationRepository singleton
 * and start error tracking, the debugging suite and name mappings. XMediatorToggles decides most
 * steps, and the repository fields written by initializeSdk stay set until they are overwritten.
 */
package com.drabenex.xmediator.core.domain.initialization

import android.app.Activity
import android.app.Application
import android.util.Log
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import com.drabenex.xmediator.core.api.entities.HttpError
import com.drabenex.xmediator.core.api.entities.InitResult
import com.drabenex.xmediator.core.api.entities.InitSettings
import com.drabenex.xmediator.core.api.entities.NetworkInitResult
import com.drabenex.xmediator.core.di.ServiceContainer
import com.drabenex.xmediator.core.domain.adprovider.AdProviderStarter
import com.drabenex.xmediator.core.domain.adquality.infrastructure.service.AdQualityServiceInitializer
import com.drabenex.xmediator.core.domain.capping.domain.initializer.CappingInitializer
import com.drabenex.xmediator.core.domain.consent.ConsentEventSink
import com.drabenex.xmediator.core.domain.core.AppDetails
import com.drabenex.xmediator.core.domain.core.Clock2
import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.core.error
import com.drabenex.xmediator.core.domain.core.success
import com.drabenex.xmediator.core.domain.initialization.entities.ExpirationSettings
import com.drabenex.xmediator.core.domain.initialization.entities.InitConfiguration
import com.drabenex.xmediator.core.domain.initialization.entities.InitializationRequest
import com.drabenex.xmediator.core.domain.initialization.entities.InitializationSettings
import com.drabenex.xmediator.core.domain.initialization.entities.Partner
import com.drabenex.xmediator.core.domain.initialization.entities.TimeoutSettings
import com.drabenex.xmediator.core.domain.initialization.settings.SettingsTask
import com.drabenex.xmediator.core.domain.initialization.utils.initialization
import com.drabenex.xmediator.core.domain.mediation.ConfigurableNetworkRegistry
import com.drabenex.xmediator.core.domain.mediation.MediationAdapterLoader
import com.drabenex.xmediator.core.domain.segmentation.purchases.PurchaseSegmentationService
import com.drabenex.xmediator.core.domain.segmentation.session.SegmentationSession
import com.drabenex.xmediator.core.domain.segmentation.stats.BehavioralStatsTracker
import com.drabenex.xmediator.core.domain.stats.StatsRepository
import com.drabenex.xmediator.core.domain.tracking.AdTrackingService
import com.drabenex.xmediator.core.domain.tracking.DebuggerSettings
import com.drabenex.xmediator.core.domain.tracking.TrackingInfoSource
import com.drabenex.xmediator.core.domain.userproperties.UserPropertiesManager
import com.drabenex.xmediator.core.domain.waterfall.actions.WaterfallCache
import com.drabenex.xmediator.core.infrastructure.errortracking.anr.domain.AnrTracker
import com.drabenex.xmediator.core.infrastructure.errortracking.crash.domain.CrashTracker
import com.drabenex.xmediator.core.infrastructure.errortracking.domain.action.ErrorTrackingHandler
import com.drabenex.xmediator.core.infrastructure.errortracking.domain.model.ErrorReport
import com.drabenex.xmediator.core.infrastructure.errortracking.init.domain.ErrorTrackingComponents
import com.drabenex.xmediator.core.infrastructure.repositories.CampaignRepositoryMapper
import com.drabenex.xmediator.core.infrastructure.repositories.InitializationRepository
import com.drabenex.xmediator.core.infrastructure.repositories.SdkConfigurationRepository
import com.drabenex.xmediator.core.infrastructure.repositories.ViewabilityConfigurationService
import com.drabenex.xmediator.core.utils.DispatcherProvider
import com.drabenex.xmediator.core.utils.XMediatorToggles
import com.drabenex.xmediator.core.utils.logging.AppLifecycleLogger
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.weldedor.android.xmediator.core.debuggingsuite.shared.domain.GestureDetector
import com.weldedor.android.xmediator.core.debuggingsuite.shared.domain.repository.DebuggingSuiteRepository
import com.weldedor.android.xmediator.core.debuggingsuite.shared.infrastructure.debuggingSuite
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope

/**
 * All collaborators arrive through the constructor and are private, yet the companion helpers
 * still reach them through the instance they are given, because a companion belongs to the same
 * class.
 */
class SdkInitializer(
    private val sessionState: SessionManager,
    private val dispatcherProvider: DispatcherProvider,
    private val initConfig: InitializationRunner2,
    private val mediationRepository: MediationAdapterLoader,
    private val initRepository: InitializationRepository,
    private val application: Application,
    private val activityRef: WeakReference<Activity>,
    private val clock: Clock2,
    private val statsTracker: StatsRepository,
    private val userProperties: UserPropertiesManager,
    private val crashTracker: CrashTracker,
    private val anrTracker: AnrTracker,
    private val errorTrackingStarter: ErrorTrackingHandler,
    private val appLifecycleLogger: AppLifecycleLogger,
    private val consentManager: ConsentEventSink,
    private val nameMappingsInitializer: NameMappingsInitializer,
    private val waterfallCacheCleaner: WaterfallCache,
    private val xifaTracker: TrackingInfoSource,
    private val debuggingSuiteRepository: DebuggingSuiteRepository,
    private val initStateStore: AppDetails,
    private val debuggerSettings: DebuggerSettings,
    private val gestureDetector: GestureDetector,
    private val dataStore: DataStore<Preferences>,
    private val trackingRepository: AdTrackingService,
    private val mediationNameMappingsRepository: CampaignRepositoryMapper,
    private val initErrorTracker: ErrorTrackingComponents,
    private val adProviderRepository: AdProviderStarter,
    private val sessionSegmentRepository: SegmentationSession,
    private val segmentationStatsRepository: BehavioralStatsTracker,
    private val initSettingsRepository: SettingsTask,
    private val networkPreInitializer: ConfigurableNetworkRegistry,
    private val purchasesRepository: PurchaseSegmentationService,
    private val configRepository: ViewabilityConfigurationService,
    private val cappingInitializer: CappingInitializer,
    private val adQualityService: AdQualityServiceInitializer,
) {

    // Built once per instance on the IO dispatcher that the provider holds behind .value; since no
    // Job is supplied, CoroutineScope adds its own.
    private val scope = CoroutineScope(dispatcherProvider.ioDispatcher.value)

    // Returns the fetched settings unchanged on success; on failure the caller gets only
    // RequestFailed, and the HTTP details go only to the logs and, optionally, to the error
    // report.
    suspend fun requestInit(request: InitializationRequest): Either<InitResult.Error, InitSettings> {
        XMediatorLogger
                .debug(Category.initialization) { describeInitRequest(request) }
        val result = initRepository.fetchInitSettings(request)
        return when (result) {
            is Either.Success -> {
                success(result.value)
            }
            is Either.Error -> {
                val httpError = result.error
                XMediatorLogger
                    .warning(Category.initialization) {
                        describeInitError(httpError)
                    }
                // Logged to Logcat on every failure, whatever the logger or toggle settings.
                Log.e(TAG, "X3M SDK initialization failure. Message: ${httpError.message}")
                // The report takes its tags from SdkConfigurationRepository.tags, which
                // initializeSdk writes, so a failure before any initializeSdk call saves whatever
                // tags the repository holds at that moment.
                if (XMediatorToggles.initErrorTrackingEnabled) {
                    val errorContext = initErrorTracker.errorContext
                    // The timestamp is whole seconds from integer division of the millisecond
                    // clock, so 12_345 ms is stored as 12.
                    initErrorTracker.errorStorage.save(
                        ErrorReport(
                            errorContext.idProvider(),
                            "init",
                            System.currentTimeMillis() / 1000,
                            null,
                            httpError.message,
                            null,
                            null,
                            XMediatorToggles.all,
                            SdkConfigurationRepository.tags
                        )
                    )
                }
                error(InitResult.Error.RequestFailed)
            }
        }
    }

    suspend fun logSelectedNetwork() {
        // getSelectedNetwork is resolved lazily through .value; a null result means no in-app
        // testing network is chosen, and nothing is logged.
        val selectedNetwork = ServiceContainer.getSelectedNetwork.value.execute()
        if (selectedNetwork != null) {
            XMediatorLogger.info(Category.debuggingSuite) { inAppTestingMessage(selectedNetwork) }
        }
    }

    suspend fun initNetwork(
        network: Partner,
        startTime: Long
    ): NetworkInitResult {
        // The loader's error is rewrapped so both branches yield the same Either type; on success
        // the adapter's own initialize result becomes the settings passed to
        // NetworkInitResult.create.
        val settings = when (val loaded = mediationRepository.loadAdapter(network.networkId)) {
            is Either.Error -> error(loaded.error)
            is Either.Success -> {
                val mediation = loaded.value
                // Partner id, name and params are copied into the settings in that order.
                val setting = InitializationSettings(
                    network.networkId,
                    network.name,
                    network.params
                )
                // The activity is passed as a WeakReference, so an adapter may find it already
                // cleared.
                mediation.initialize(setting, application, activityRef)
            }
        }
        val result = NetworkInitResult.create(network.name, settings)
        // Only a successful result adds the network id to networkPreInitializer; a failed load or
        // init leaves it unregistered.
        if (result is NetworkInitResult.Success) {
            networkPreInitializer.addAdapter(network.networkId)
        }
        XMediatorLogger
                .debug(Category.initialization) { describeNetworkInit(result, this, startTime) }
        return result
    }

    companion object {

        private const val TAG = "[WeldeDor]"

        /**
         * Copies the fetched settings and configuration into the shared repository and other
         * components. Optional values that are null leave the earlier state as it was; tags and
         * adapter configs are always overwritten.
         */
        suspend fun initializeSdk(sdkInitializer: SdkInitializer,initSettings: InitSettings, config: InitConfiguration) {
            with(SdkConfigurationRepository) {
                this.initSettings = initSettings
            }
            // A null timeout keeps the session manager's current inactive timeout.
            config.inactiveTimeout?.let { sdkInitializer.sessionState.inactiveTimeout = it }

            with(SdkConfigurationRepository) {
                this.initId = config.initId
                // Arguments go in the order request, load, bid, as TimeoutSettings takes them.
                this.timeouts = TimeoutSettings(config.requestTimeout, config.loadTimeout, config.bidTimeout)
                this.expiration = ExpirationSettings(
                    config.expirationConfig.adExpiration,
                    config.expirationConfig.bidExpiration
                )
                this.adapterConfigs = config.adapterConfigs
                // One policy object backs both the general and the load retry policy; if it is
                // null, both keep their previous values.
                config.retryPolicy?.let {
                    this.retryPolicy = it
                    this.loadRetryPolicy = it
                }
                this.tags = config.tags
            }

            // Pending stats are flushed before name mappings are initialized with the new
            // configuration.
            sdkInitializer.statsTracker.flush()
            sdkInitializer.nameMappingsInitializer.initialize(config.nameMappings)

            // The consent sink is given a session id only when the configuration supplies one.
            config.sessionId?.let { sdkInitializer.consentManager.setSessionId(it) }

            // The waterfall cache is cleared only when the toggle is on; otherwise cached
            // waterfalls survive re-initialization.
            if (XMediatorToggles.isCleanWaterfallCacheEnabled) {
                sdkInitializer.waterfallCacheCleaner.clearCache()
            }

            config.adCacheConfiguration?.let {
                SdkConfigurationRepository.adCacheConfiguration = it
            }

            // The tracking configuration only applies when batch notifications are enabled
            config.trackingConfiguration?.let {
                // When the toggle is off, any tracking configuration stored earlier stays in
                // place.
                if (XMediatorToggles.batchNotificationsEnabled) {
                    SdkConfigurationRepository.trackingConfiguration = it
                }
            }
        }

        /**
         * Does nothing unless the error-tracking toggle is on.
         */
        fun startErrorTracking(sdkInitializer: SdkInitializer) {
            if (XMediatorToggles.trackingErrorEnabled) {
                val crashTracker = sdkInitializer.crashTracker
                // The crash handler is installed only once
                if (!crashTracker.isStarted.getAndSet(true)) {
                    crashTracker.install()
                }
                // Unlike the crash handler, the ANR tracker start and the error-tracking action
                // run on every call.
                sdkInitializer.anrTracker.start()
                sdkInitializer.errorTrackingStarter.execute()
            }
        }

        suspend fun logInitSuccess(sdkInitializer: SdkInitializer) {
            Log.i(TAG, "X3M SDK initialization success.")
            // The Xifa value comes from a suspend call on the tracking source and is written
            // straight to Logcat.
            Log.i(TAG, "Xifa: ${sdkInitializer.xifaTracker.getXifa()}")
        }

        suspend fun startDebuggerSuite(sdkInitializer: SdkInitializer, config: InitConfiguration) {
            if (XMediatorToggles.isDebuggerSuiteEnabled) {
                // The configuration is stored as a successful initialization result before the
                // selected network is logged.
                sdkInitializer.debuggingSuiteRepository.setInitializationResult(success(config))
                sdkInitializer.logSelectedNetwork()
                // Shake detection needs both the user-level debugger setting and the global
                // toggle; the setting is checked first.
                if (sdkInitializer.debuggerSettings.isShakeEnabled() &&
                    XMediatorToggles.isDebuggerSuiteShakeDetectionEnabled
                ) {
                    // The gesture detector gets the same weak activity reference that the network
                    // adapters get.
                    sdkInitializer.gestureDetector.start(sdkInitializer.activityRef)
                }
            }
        }

        suspend fun resetMediationNameMappings(
            sdkInitializer: SdkInitializer,
            mappings: Map<String, Any>?
        ) {
            // With the toggle on, the cache is cleared before saving, so old entries do not mix
            // with the new mappings.
            if (XMediatorToggles.resetMediationNameMappingsCache) {
                sdkInitializer.mediationNameMappingsRepository.clearCache()
            }
            // saveMappings runs even when mappings is null, leaving it to the repository to handle
            // that case.
            sdkInitializer.mediationNameMappingsRepository.saveMappings(mappings)
        }

        private fun describeInitRequest(request: InitializationRequest): String = "Init request: $request"

        private fun describeInitError(httpError: HttpError): String = "Init failed with error: $httpError"

        private fun inAppTestingMessage(selectedNetwork: String) = "In-App testing enabled with network: $selectedNetwork"

        /**
         * Reads the initializer's private clock, which is why the instance is passed in rather
         * than only the elapsed time.
         */
        private fun describeNetworkInit(
            result: NetworkInitResult,
            sdkInitializer: SdkInitializer,
            startTime: Long
        ): String = "Pre-initializing network: ${result.name} -> ${sdkInitializer.clock.now() - startTime} ms"
    }
}
