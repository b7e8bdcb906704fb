/*
 * Drives the one-time start-up of the mediation SDK and records its progress so that repeated
 * calls behave predictably. initialize installs the activity provider and rejects a call whose app
 * key differs from the stored one. It replays a cached success or warns while a run is pending;
 * otherwise it retries through initAsync or, on the very first call, sets up the stats database,
 * adapter versions, user properties and settings initializer. It then fetches the advertising ID
 * on an IO coroutine and hands off to startInitialization, which assembles a
 * MediationInitialization from ServiceContainer dependencies and runs it. Results come back
 * through the private notify methods, which write InitState before calling the caller's callbacks,
 * and getInitState reads that same state.
 */
package com.drabenex.xmediator.core.domain.initialization

import android.app.Activity
import android.app.Application
import androidx.room.Room
import com.drabenex.android.xmediator.device_properties.DeviceProperties
import com.drabenex.android.xmediator.device_properties.domain.DeviceProperty
import com.drabenex.android.xmediator.device_properties.domain.DevicePropertyKey
import com.drabenex.xmediator.core.api.entities.InitResult
import com.drabenex.xmediator.core.api.entities.InitSettings
import com.drabenex.xmediator.core.api.entities.MediationResult
import com.drabenex.xmediator.core.di.ServiceContainer
import com.drabenex.xmediator.core.di.dataStore
import com.drabenex.xmediator.core.domain.adprovider.AdProviderService
import com.drabenex.xmediator.core.domain.adprovider.adrepository.AdRepositoryManager
import com.drabenex.xmediator.core.domain.initialization.entities.InitStatus
import com.drabenex.xmediator.core.domain.initialization.settings.SettingsInitializer
import com.drabenex.xmediator.core.domain.initialization.settings.SettingsRequestFactory
import com.drabenex.xmediator.core.domain.initialization.utils.mediationInit
import com.drabenex.xmediator.core.domain.stats.StatsApi
import com.drabenex.xmediator.core.infrastructure.errortracking.domain.action.InitializeErrorTracking
import com.drabenex.xmediator.core.infrastructure.repositories.InitializationDataHolder
import com.drabenex.xmediator.core.infrastructure.room.XMediatorDatabase
import com.drabenex.xmediator.core.utils.AdvertisingIdProvider
import com.drabenex.xmediator.core.utils.DispatcherProvider
import com.drabenex.xmediator.core.utils.XMediatorToggles
import com.drabenex.xmediator.core.utils.logging.AppLifecycleLogger
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.drabenex.xmediator.core.utils.timeToMillis
import com.weldedor.android.xmediator.core.domain.context.DefaultActivityProvider
import com.weldedor.android.xmediator.core.domain.context.ToggleableActivityProvider
import com.weldedor.android.xmediator.core.domain.context.TopActivitiesLifecycleCallbacks
import com.weldedor.android.xmediator.core.domain.context.TopActivityProvider
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Keeps all progress in one InitState, so getInitState, initialize and the retry path agree on
 * whether a run is pending, finished or failed.
 */
internal class MediationInitializer : SdkInitializer2 {
    val state = InitState()

    /**
     * Checks run in order, so once initAttempted is true a stored success wins over a stored
     * failure. For example, a run that failed followed by a retry that succeeded reports
     * INITIALIZED. Both fields null means a run is still in flight.
     */
    override fun getInitState(): InitStatus = when {
        !state.initAttempted.get() -> InitStatus.NOT_ATTEMPTED
        state.success == null && state.failed == null -> InitStatus.INITIALIZING
        state.success != null -> InitStatus.INITIALIZED
        else -> InitStatus.FAILED
    }

    override fun initialize(
        activity: Activity,
        appKey: String,
        initSettings: InitSettings,
        onInitResult: (InitResult) -> Unit,
        onMediationResult: (MediationResult) -> Unit
    ) {
        XMediatorLogger.debug(Category.mediationInit) { preInitLogMessage() }
        TopActivitiesLifecycleCallbacks.registerWith(activity)
        // Replaced on every call, even on calls rejected below, so ServiceContainer holds a
        // provider built from the most recent activity passed in.
        ServiceContainer.activityProvider = ToggleableActivityProvider(
            DefaultActivityProvider(activity),
            TopActivityProvider()
        )

        // Forwards straight to the caller without touching state; only results routed through the
        // private notifyInitResult are recorded in InitState.
        val notifyInitResult: (InitResult) -> Unit = { initResult ->
            onInitResult(initResult)
        }

        // A different key is refused while one is stored: the stored key stays, the caller gets
        // ReInit and no work starts. handleResult clears the key after a failed run, so a new key
        // is accepted then.
        state.appKey?.let { storedKey ->
            if (storedKey != appKey) {
                XMediatorLogger.warning(Category.mediationInit) {
                    reinitFailureMessage(appKey)
                }
                notifyInitResult(InitResult.Error.ReInit)
                return
            }
        }

        state.appKey = appKey

        // getAndSet makes the check and the claim one atomic step, so of two concurrent calls only
        // one proceeds. The other gets the cached success replayed or, if the run has not
        // finished, only a logged warning and no callback.
        if (state.initStarted.getAndSet(true)) {
            state.success?.let {
                onSuccess(it, this, onMediationResult, notifyInitResult)
            } ?: logReinitWarning()
            return
        }

        // Reached after an earlier run failed and reset initStarted. Shared services already
        // exist, so only user properties are refreshed and the run is retried without repeating
        // the one-time setup below.
        if (state.initAttempted.getAndSet(true)) {
            initSettings.userProperties?.let { newUserProperties ->
                ServiceContainer.userProperties.updateUserProperties(newUserProperties)
            }
            initAsync(activity, initSettings, appKey, notifyInitResult, onMediationResult)
            return
        }

        val application = activity.application
        InitializationDataHolder.initializationData = ServiceContainer.initializationData

        if (XMediatorToggles.devicePropertiesEnabled) {
            val statsRepository = ServiceContainer.statsRepository
            val initializationData = statsRepository.initializationData
            // The shared database is built only when no instance exists yet, and stored back so
            // later calls reuse it. fallbackToDestructiveMigration lets Room recreate the tables
            // instead of failing when a schema change has no migration.
            val database = XMediatorDatabase.instance ?: synchronized(XMediatorDatabase) {
                Room.databaseBuilder(
                    application.applicationContext,
                    XMediatorDatabase::class.java,
                    "xmediator_db"
                )
                    .fallbackToDestructiveMigration()
                    .build()
                    .also { XMediatorDatabase.instance = it }
            }
            val dispatcher = DispatcherProvider().backgroundContext
            // With local stats disabled the session is explicitly null, so stats code has no
            // session to write to even though the database exists.
            statsRepository.session = if (XMediatorToggles.statsLocalEnabled) {
                StatsApi(database, initializationData, dispatcher, timeToMillis)
            } else {
                null
            }
        }

        if (XMediatorToggles.adapterVersionsEnabled) {
            ServiceContainer.adapterVersionsProvider.loadAdapterVersions(application.applicationContext)
        }

        // Updated before the SettingsRequestFactory below receives the same userProperties object.
        initSettings.userProperties?.let { newUserProperties ->
            ServiceContainer.userProperties.updateUserProperties(newUserProperties)
        }

        // Assigned synchronously, before the coroutine starts, because a retry through initAsync
        // awaits this same provider and startInitialization passes it on to
        // MediationInitialization.
        ServiceContainer.initSettingsProvider = SettingsInitializer(
            SettingsRequestFactory(
                initSettings.test,
                initSettings.verbose,
                ServiceContainer.appDetails,
                ServiceContainer.getWaterfallRequestLazy,
                ServiceContainer.userProperties
            ),
            ServiceContainer.settingsFetcher,
            ServiceContainer.adProviderGate
        )

        // The advertising ID is fetched first, so the ADS_IFA device property is set before
        // startInitialization builds any requests. The scope is not kept, so this job cannot be
        // cancelled from here.
        CoroutineScope(Dispatchers.IO).launch {
            updateAdvertisingId(activity)
            startInitialization(activity, initSettings, notifyInitResult, onMediationResult)
        }
    }

    fun startInitialization(
        activity: Activity,
        initSettings: InitSettings,
        onInitResult: (InitResult) -> Unit,
        onMediationResult: (MediationResult) -> Unit
    ) {
        // An app-disabled toggle ends the run as a failure. handleResult clears the key and
        // initStarted so a later initialize call can try again, and then the caller is told
        // AppDisabled.
        if (XMediatorToggles.isAppDisabled) {
            XMediatorLogger.debug(Category.mediationInit) { appDisabledMessage() }
            state.handleResult(InitResult.Error.AppDisabled)
            onInitResult(InitResult.Error.AppDisabled)
            return
        }
        val test = initSettings.test
        val verbose = initSettings.verbose
        val application = activity.application
        // Held weakly so the long-running initialization does not keep the activity alive after it
        // is destroyed.
        val activityReference = WeakReference(activity)
        val initializationData = ServiceContainer.initializationData
        val dispatcherProvider = ServiceContainer.dispatcherProvider
        val initRequestFactory = InitRequestFactory(
            test,
            verbose,
            ServiceContainer.appDetails,
            ServiceContainer.getWaterfallRequestLazy,
            ServiceContainer.waterfallRequestParams,
            ServiceContainer.consentInformation,
            ServiceContainer.userProperties,
            ServiceContainer.initializationData,
            ServiceContainer.eventTracker,
            ServiceContainer.segmentationStats,
            ServiceContainer.abTestService
        )
        val mediationService = ServiceContainer.mediationService
        val mediationRepository = ServiceContainer.mediationRepository
        val coreService = ServiceContainer.createCoreService()
        val statsRepository = ServiceContainer.statsRepository
        val crashReporter = ServiceContainer.crashReporter
        val anrReporter = ServiceContainer.anrReporter
        val errorTracking = InitializeErrorTracking(
            ServiceContainer.errorTrackingScope,
            ServiceContainer.crashHandler,
            ServiceContainer.nativeCrashHandler,
            ServiceContainer.errorTrackingConfig,
            ServiceContainer.errorTrackingService,
            ServiceContainer.appDetails,
            ServiceContainer.userProperties,
            ServiceContainer.getWaterfallRequestLazy,
            ServiceContainer.waterfallRequestParams,
            test,
            verbose,
            ServiceContainer.consentInformation,
            ServiceContainer.eventTracker,
            ServiceContainer.appExitRepository
        )
        val appLifecycleLogger = AppLifecycleLogger()
        val mediationInitialization = MediationInitialization(
            initializationData,
            dispatcherProvider,
            initRequestFactory,
            mediationService,
            mediationRepository,
            application,
            activityReference,
            coreService,
            statsRepository,
            ServiceContainer.userProperties,
            crashReporter,
            anrReporter,
            errorTracking,
            appLifecycleLogger,
            ServiceContainer.consentManager,
            ServiceContainer.initializationTracker,
            ServiceContainer.waterfallAction,
            ServiceContainer.trackingRepository,
            ServiceContainer.debuggingSuiteRepository,
            ServiceContainer.appDetails,
            ServiceContainer.sessionTracker,
            ServiceContainer.gestureDetector,
            application.dataStore,
            ServiceContainer.eventTracker,
            ServiceContainer.deviceRepository,
            ServiceContainer.initErrorReporter,
            AdProviderService(
                AdRepositoryManager(ServiceContainer.adRepository, ServiceContainer.adRepositoryUtils)
            ),
            ServiceContainer.segmentationSession,
            ServiceContainer.segmentationStats,
            ServiceContainer.initSettingsProvider,
            ServiceContainer.mediationManager,
            ServiceContainer.purchasesTracker,
            ServiceContainer.sdkRepository,
            ServiceContainer.cappingInitializer,
            ServiceContainer.adQualityService
        )
        // Results from MediationInitialization pass through the private notifyInitResult, so
        // InitState records success or failure before the caller's callback runs.
        val initResultCallback: (InitResult) -> Unit = { initResult ->
            notifyInitResult(initResult, onInitResult)
        }
        // Stores the latest mediation result so a later same-key initialize call can replay it
        // through onSuccess.
        val mediationResultCallback: (MediationResult) -> Unit = { mediationResult ->
            notifyMediationResult(mediationResult, onMediationResult)
        }
        // Runs on MediationInitialization's own scope, so this method returns without waiting for
        // the result.
        mediationInitialization.scope.launch {
            mediationInitialization.execute(initSettings, initResultCallback, mediationResultCallback)
        }
    }

    /**
     * Reads the advertising ID on an IO context and stores it as the ADS_IFA device property,
     * whatever value the provider returns.
     */
    suspend fun updateAdvertisingId(activity: Activity) {
        val advertisingIdProvider = AdvertisingIdProvider()
        // The cast throws ClassCastException if the application context is not an Application.
        val application = activity.applicationContext as Application
        val advertisingId = withContext(Dispatchers.IO) {
            advertisingIdProvider.getAdvertisingId(application)
        }
        DeviceProperties.set(DevicePropertyKey.of(DeviceProperty.ADS_IFA) to advertisingId)
    }

    /**
     * Retry path after a failed run. It waits for the settings initializer created on the first
     * call to finish before starting a new run, so the retry never begins while that settings work
     * is still pending.
     */
    fun initAsync(
        activity: Activity,
        initSettings: InitSettings,
        appKey: String,
        notifyInitResult: (InitResult) -> Unit,
        onMediationResult: (MediationResult) -> Unit
    ) {
        XMediatorLogger.info(Category.mediationInit) { retryInitMessage(appKey, initSettings) }
        CoroutineScope(Dispatchers.IO).launch {
            // Waits for the pending settings initialization before starting again
            ServiceContainer.initSettingsProvider.awaitInitialization()
            startInitialization(activity, initSettings, notifyInitResult, onMediationResult)
        }
    }

    private fun notifyInitResult(
        initResult: InitResult,
        onInitResult: (InitResult) -> Unit
    ) {
        state.handleResult(initResult)
        onInitResult(initResult)
    }

    private fun notifyMediationResult(
        mediationResult: MediationResult,
        onMediationResult: (MediationResult) -> Unit
    ) {
        state.mediationResult = mediationResult
        onMediationResult(mediationResult)
    }

    private companion object {
        fun logReinitWarning() {
            XMediatorLogger.warning(Category.mediationInit) {
                concurrentInitMessage()
            }
        }

        /**
         * Replays a cached success to a same-key caller. The success callback fires at once on the
         * calling thread, and the stored mediation result, if there is one, follows later on the
         * main dispatcher; with none stored, only the success is sent.
         */
        fun onSuccess(
            initResult: InitResult.Success,
            initializer: MediationInitializer,
            onMediationResult: (MediationResult) -> Unit,
            notifyInitResult: (InitResult) -> Unit
        ) {
            XMediatorLogger.debug(Category.mediationInit) { reinitSameKeyMessage() }
            notifyInitResult(initResult)
            CoroutineScope(Dispatchers.Main).launch {
                initializer.state.mediationResult?.let(onMediationResult)
            }
        }

        fun preInitLogMessage() = "Called PreInitSettingsInitializer #initialize"

        fun concurrentInitMessage() =
            "Initialization was called again while a previous one was still in progress"

        fun retryInitMessage(key: String, initSettings: InitSettings) =
            "Retrying Init XMediator 1.139.0 | AppKey: $key | " +
                "AppVersion: ${ServiceContainer.appVersion} | " +
                "Client version: ${initSettings.clientVersion}"

        fun reinitFailureMessage(key: String) =
            "Mediation reinitialization failure, with key $key"

        fun reinitSameKeyMessage() = "Mediation Init was called again, with same key"

        fun appDisabledMessage() = "App disabled, skipping initialization"
    }

    /**
     * Shared between the calling thread and initialization coroutines; only the two flags are
     * atomic, and the other fields are plain vars.
     */
    class InitState {
        /**
         * Claimed by the first caller of a run and cleared only by a failed result, so at most one
         * run is active at a time.
         */
        val initStarted = AtomicBoolean(false)
        /**
         * Set by the first initialize call and not cleared by anything in this class, so it
         * separates the one-time setup from later retries.
         */
        val initAttempted = AtomicBoolean(false)
        var appKey: String? = null
        var success: InitResult.Success? = null
        /**
         * Non-null means the last run ended in one of the three handled errors. getInitState reads
         * any non-null value, including false, as FAILED when no success is stored.
         */
        var failed: Boolean? = null
        var mediationResult: MediationResult? = null

        /**
         * The three errors reset appKey and initStarted so initialize may be called again,
         * possibly with another key. A success is stored and leaves initStarted set, so later
         * calls replay it instead of running again.
         */
        fun handleResult(initResult: InitResult) {
            when (initResult) {
                InitResult.Error.AppDisabled,
                InitResult.Error.ReInit,
                InitResult.Error.RequestFailed -> {
                    appKey = null
                    initStarted.set(false)
                    failed = false
                }

                is InitResult.Success -> {
                    success = initResult
                }
            }
        }
    }
}
