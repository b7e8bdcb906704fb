/*
 * Runs the SDK start-up sequence on a background coroutine: it records consent and user
 * properties, sends an initialization request, and on success stores the returned session settings
 * before reporting back to the caller. The public invoke launches one job whose steps run in a
 * fixed order, and every callback is switched to the main dispatcher. The init callback fires
 * before partner networks are pre-initialized, and the mediation callback fires after.
 * Pre-initialization starts the early-init partners in parallel, each bounded by the response's
 * init timeout. Many steps are gated by XMediatorToggles flags, and session state is written to
 * SessionParamsRepositoryDefault.
 */
package com.drabenex.xmediator.core.domain.initialization

import android.app.Activity
import android.app.Application
import android.util.Log
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import com.drabenex.xmediator.core.api.entities.ConsentInformation
import com.drabenex.xmediator.core.api.entities.HttpError
import com.drabenex.xmediator.core.api.entities.InitResult
import com.drabenex.xmediator.core.api.entities.InitSettings
import com.drabenex.xmediator.core.api.entities.MediationResult
import com.drabenex.xmediator.core.api.entities.NetworkInitResult
import com.drabenex.xmediator.core.api.entities.UserProperties
import com.drabenex.xmediator.core.domain.buffer.AdBufferService
import com.drabenex.xmediator.core.domain.buffer.entities.BufferConfiguration
import com.drabenex.xmediator.core.domain.consent.ConsentInformationRepository
import com.drabenex.xmediator.core.domain.core.AppDetails
import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.core.error
import com.drabenex.xmediator.core.domain.core.success
import com.drabenex.xmediator.core.domain.core.TimeProvider
import com.drabenex.xmediator.core.domain.initialization.entities.InitParams
import com.drabenex.xmediator.core.domain.initialization.entities.InitResponse
import com.drabenex.xmediator.core.domain.initialization.entities.InitializationRequest
import com.drabenex.xmediator.core.domain.initialization.entities.Partner
import com.drabenex.xmediator.core.domain.initialization.entities.StatsParams
import com.drabenex.xmediator.core.domain.initialization.utils.init
import com.drabenex.xmediator.core.domain.logger.LocalLogsService
import com.drabenex.xmediator.core.domain.mediation.CachingMediationNetworkWrapperProvider
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.domain.stats.StatsRepository
import com.drabenex.xmediator.core.domain.tracking.TestDeviceSettingsRepository
import com.drabenex.xmediator.core.domain.tracking.XIfaProvider
import com.drabenex.xmediator.core.domain.userproperties.UserPropertiesService
import com.drabenex.xmediator.core.domain.waterfall.actions.WaterfallCache
import com.drabenex.xmediator.core.infrastructure.datastore.RemoteConfigRepository
import com.drabenex.xmediator.core.infrastructure.errortracking.anr.domain.AnrTracker
import com.drabenex.xmediator.core.infrastructure.errortracking.crash.domain.CrashTracker
import com.drabenex.xmediator.core.infrastructure.errortracking.domain.action.SendErrors
import com.drabenex.xmediator.core.infrastructure.repositories.SessionParamsRepositoryDefault
import com.drabenex.xmediator.core.utils.CoroutineDispatchers
import com.drabenex.xmediator.core.infrastructure.repositories.ViewabilityConfigurationService
import com.drabenex.xmediator.core.utils.XMediatorToggles
import com.drabenex.xmediator.core.utils.logging.AppLifecycleLogger
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.weldedor.android.xmediator.core.di.DIComponent
import com.weldedor.android.xmediator.core.debuggingsuite.shared.domain.DebuggingSuiteRepository
import com.weldedor.android.xmediator.core.debuggingsuite.shared.domain.GestureDetector
import com.weldedor.android.xmediator.core.debuggingsuite.shared.infrastructure.debuggingSuite
import com.weldedor.android.xmediator.core.domain.context.MediationActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import java.lang.ref.WeakReference

/**
 * Collaborators come in through the constructor; the default scope runs on the IO dispatcher, so
 * the launched sequence stays off the main thread unless a caller passes another scope.
 */
internal class Initialize(
    private val coroutineDispatchers: CoroutineDispatchers,
    private val initializationRequestFactory: InitializationRequestFactory,
    private val mediationNetworkWrapperProvider: CachingMediationNetworkWrapperProvider,
    private val initializationRepository: InitializationRepository,
    private val application: Application,
    private val activityWeakReference: WeakReference<Activity>,
    private val timeProvider: TimeProvider,
    private val statsRepository: StatsRepository,
    private val userPropertiesService: UserPropertiesService,
    private val coroutineScope: CoroutineScope = CoroutineScope(coroutineDispatchers.IO),
    private val crashHandler: CrashTracker,
    private val anrHandler: AnrTracker,
    private val sendErrors: SendErrors,
    private val appLifecycleLogger: AppLifecycleLogger,
    private val consentRepository: ConsentInformationRepository,
    private val adBufferService: AdBufferService,
    private val remoteConfigRepository: RemoteConfigRepository,
    private val waterfallCache: WaterfallCache,
    private val xIfaProvider: XIfaProvider,
    private val localLogsService: LocalLogsService,
    private val debuggingSuiteRepository: DebuggingSuiteRepository,
    private val appDetails: AppDetails,
    private val testDeviceSettingsRepository: TestDeviceSettingsRepository,
    private val gestureDetector: GestureDetector,
    private val dataStore: DataStore<Preferences>
) {

    /**
     * Returns the launched Job so the caller can wait on or cancel the whole sequence. On failure
     * only initCallback runs, with the error; mediationCallback is reached only after a successful
     * init response.
     */
    operator fun invoke(
        initSettings: InitSettings,
        initCallback: (InitResult) -> Unit,
        mediationCallback: (MediationResult) -> Unit
    ): Job = coroutineScope.launch {
        subscribeToLifecycleEvents()

        // The data store is handed to the consent repository before any consent is saved or
        // cleared below.
        consentRepository.setDataStore(dataStore)

        // Consent and user properties are applied before the request is built; a null value for
        // either is skipped.
        saveConsentInformation(initSettings.consentInformation)
        updateUserProperties(initSettings.userProperties)

        val initializationRequest = initializationRequestFactory.build()
        val initResult = requestInitialization(initializationRequest)

        // Runs after the request whatever its outcome, when the toggle is on.
        if (XMediatorToggles.isCleanSavedIsChildDirectedEnabled) {
            consentRepository.cleanSavedIsChildDirected()
        }

        // App details reach the debugger on both the success and the failure path, since this
        // precedes the outcome check.
        setDebuggerAppDetails(appDetails)

        // Anything that is not Success returns early; the inner check smart-casts so the Error's
        // payload can be logged and passed on.
        if (initResult !is Either.Success) {
            if (initResult is Either.Error) {
                logInitFailure()
                setDebuggerInitResult(initResult.error)
                XMediatorLogger.error(Category.init) {
                    "Initialization failure: Code=${initResult.error.errorCode}, Message=${initResult.error.message}"
                }
                // The callback is invoked on the main dispatcher, not on the IO scope the job runs
                // in.
                withContext(coroutineDispatchers.main) {
                    initCallback(initResult.error)
                }
            }
            return@launch
        }

        val initResponse = initResult.value
        updateLocalLogs(initResponse)
        logInitSuccess()
        // Waits for the mediation activity before the response is applied and before error
        // tracking starts.
        showMediationActivity()
        applyInitResponse(initResponse)
        enableCrashAndAnrTracking()
        XMediatorLogger.info(Category.init) { "Init finished with success" }

        // The caller gets success and the session id before networks are pre-initialized, so this
        // callback does not wait on partner start-up.
        withContext(coroutineDispatchers.main) {
            initCallback.invoke(InitResult.Success(initResponse.sessionId))
        }

        // Suspends until every early-init partner has finished or timed out.
        val mediationResult = preInitializeNetworks(initResponse)
        XMediatorLogger.info(Category.init) { "Mediation initialization results: ${mediationResult.networks.map(::describeNetworkResult)}" }
        withContext(coroutineDispatchers.main) {
            mediationCallback(mediationResult)
        }

        // The buffer and shake detection start only after the mediation callback has been
        // dispatched.
        startBuffer(initSettings, initResponse.bufferConfiguration)
        startShakeDetectionIfTestDevice(initResponse)
    }

    /**
     * With the debugger suite toggle off, nothing happens. Otherwise the response is published and
     * the selected network logged; the gesture detector also needs a test device and the shake
     * toggle.
     */
    private suspend fun startShakeDetectionIfTestDevice(initResponse: InitResponse) {
        if (!XMediatorToggles.isDebuggerSuiteEnabled) return
        debuggingSuiteRepository.setInitializationResult(
            success(initResponse)
        )
        logSelectedNetwork()
        val isTestDevice = testDeviceSettingsRepository.isTestDevice()
        if (isTestDevice && XMediatorToggles.isDebuggerSuiteShakeDetectionEnabled) {
            gestureDetector.start(activityWeakReference)
        }
    }

    private suspend fun logInitSuccess() {
        if (XMediatorToggles.initMessageLogEnabled) {
            Log.i("[WeldeDor]", "X3M SDK initialization success.")
            Log.i("[WeldeDor]", "Xifa: ${xIfaProvider.provide()}")
        }
    }

    private fun logInitFailure() {
        Log.e("[WeldeDor]", "X3M SDK initialization failure.")
    }

    private suspend fun subscribeToLifecycleEvents() {
        appLifecycleLogger.subscribeToLifecycleEvents()
    }

    /**
     * A null value saves nothing.
     */
    private suspend fun saveConsentInformation(consentInformation: ConsentInformation?) {
        consentInformation?.also {
            consentRepository.save(it)
        }
    }

    /**
     * Errors are sent once if either tracker was enabled, after installing or starting it; with
     * both toggles off nothing is sent.
     */
    private fun enableCrashAndAnrTracking() {
        val enableCrashtracking = XMediatorToggles.crashTrackingEnabled
        val enableAnrtracking = XMediatorToggles.anrTrackingEnabled

        if (enableCrashtracking) {
            crashHandler.install()
        }
        if (enableAnrtracking) {
            anrHandler.start()
        }
        if (enableCrashtracking || enableAnrtracking) {
            sendErrors.execute()
        }
    }

    /**
     * coroutineScope suspends until all async children complete, and an exception thrown in one
     * child cancels the others.
     */
    private suspend fun preInitializeNetworks(
        initResponse: InitResponse
    ): MediationResult =
        coroutineScope {
            XMediatorLogger.info(Category.init) {
                "Pre-initializing networks parallel: ${initResponse.partners.size} networks."
            }
            // Only partners with earlyInit set are started, while the log above counts all
            // partners: with 5 partners of which 2 are early-init, it says 5 and 2 results come
            // back.
            val preInitiatedPartners = initResponse.partners
                .filter { it.earlyInit }
                .map { partner ->
                    async {
                        // withTimeoutOrNull yields null when time runs out, which becomes an
                        // InitTimeout failure for that partner, so a slow network gives a failure
                        // entry instead of holding up the result past the limit.
                        withTimeoutOrNull(initResponse.initTimeout) {
                            initializeNetwork(partner)
                        } ?: NetworkInitResult.create(partner.name, error(AdapterLoadError.InitTimeout))
                    }
                }
            // awaitAll returns results in the order of the filtered partner list.
            MediationResult(
                preInitiatedPartners.awaitAll()
            )
        }

    /**
     * Skips when the activity has been collected or the toggle is off; otherwise waits for the
     * mediation activity, then disables the default activity.
     */
    private suspend fun showMediationActivity() {
        val activity = activityWeakReference.get()
        if (activity != null && XMediatorToggles.useMediationActivity) {

            MediationActivity.createAndWait(activity)
            DIComponent.disableDefaultActivity()
        }
    }

    private suspend fun logSelectedNetwork() {
        // Calls a DIComponent named by its full package path, not the imported one; logs only when
        // a selected network is returned.
        com.drabenex.xmediator.core.di.DIComponent.getSelectedNetwork.execute()?.also { selectedNetwork ->
            XMediatorLogger.info(Category.debuggingSuite) {
                "In-App testing enabled with network: $selectedNetwork"
            }
        }
    }

    /**
     * Writes session id, timing values, stats settings and partners to the shared
     * SessionParamsRepositoryDefault object, then updates viewability, the stats store, remote
     * config and consent.
     */
    private suspend fun applyInitResponse(initResponse: InitResponse) {
        val repository = SessionParamsRepositoryDefault
        repository.setSessionId(initResponse.sessionId)
        // InitParams takes the three timing values positionally: init timeout, auction timeout,
        // then pacing sleep duration.
        repository.setInitParams(initResponse.run { InitParams(initTimeout, auctionTimeout, pacingSleepDuration) })
        repository.setStatsParams(initResponse.run { StatsParams.fromStats(stats) })
        repository.setPartners(initResponse.partners)
        ViewabilityConfigurationService().updateConfigurations(initResponse.viewability)
        // The same retry configuration is stored for both regular and fullscreen loads; when the
        // response has none, neither setter is called.
        initResponse.retryLoadConfiguration?.let {
            repository.setRetryLoadConfiguration(it)
            repository.setFullscreenAdsRetryConfiguration(it)
        }

        statsRepository.initLocalStore()
        remoteConfigRepository.saveConfig(initResponse.remoteConfig)
        // The economic area is updated only when the response carries one.
        initResponse.economicArea?.let { consentRepository.updateEconomicArea(it) }
        // Runs last, after the new remote config is saved; the cache is cleared only when its
        // toggle is on.
        clearCircuitBreakerCache()
    }

    private fun startBuffer(
        initSettings: InitSettings,
        bufferConfiguration: BufferConfiguration?
    ) {
        // All three must hold: the toggle is on, a configuration is present, and it has at least
        // one placement; an empty placements list starts nothing.
        if (XMediatorToggles.isBufferEnabled && bufferConfiguration != null && bufferConfiguration.placementsConfigurations.isNotEmpty()) {
            // A fresh WeakReference wraps whatever the current reference holds, which is null if
            // the activity has been collected.
            adBufferService.start(
                test = initSettings.test,
                verbose = initSettings.verbose,
                activityWeakReference = WeakReference(activityWeakReference.get()),
                bufferConfiguration = bufferConfiguration,
            )
        }
    }

    private fun updateUserProperties(userProperties: UserProperties?) {
        if (userProperties != null) {
            userPropertiesService.update(userProperties)
        }
    }

    private suspend fun updateLocalLogs(initResponse: InitResponse) {
        localLogsService.update(initResponse)
    }

    /**
     * Every HTTP error maps to the single RequestFailed result, so the caller sees no HTTP
     * details; the error itself is only logged as a warning.
     */
    private suspend fun requestInitialization(initializationRequest: InitializationRequest): Either<InitResult.Error, InitResponse> {
        XMediatorLogger.debug(Category.init) { "Init request: $initializationRequest" }
        return when (val result = initializationRepository.find(initializationRequest)) {
            is Either.Error -> {
                val httpError: HttpError = result.error
                XMediatorLogger.warning(Category.init) { "Init failed with error: $httpError" }
                error(
                    InitResult.Error.RequestFailed
                )
            }
            is Either.Success -> success(result.value)
        }
    }

    private suspend fun clearCircuitBreakerCache() {
        if (XMediatorToggles.isCleanWaterfallCacheEnabled) {
            waterfallCache.clearCache()
        }
    }

    private fun setDebuggerAppDetails(appDetails: AppDetails) {
        if (XMediatorToggles.isDebuggerSuiteEnabled) {
            debuggingSuiteRepository.setAppDetails(appDetails)
        }
    }

    private fun setDebuggerInitResult(initError: InitResult.Error) {
        if (XMediatorToggles.isDebuggerSuiteEnabled) {
            debuggingSuiteRepository.setInitializationResult(error(initError))
        }
    }

    /**
     * initTime defaults to the moment of the call, so the logged duration covers wrapper lookup
     * plus the network's start. For example, a start at 1000 ms and an end at 1350 ms logs 350 ms.
     */
    internal suspend fun initializeNetwork(
        partner: Partner,
        initTime: Long = timeProvider.nowInMilliseconds()
    ): NetworkInitResult {
        // If no wrapper is found for the partner's class name, that error becomes the partner's
        // result and initialize is never called.
        val initResult = when (val wrapperResult = mediationNetworkWrapperProvider.get(partner.classname)) {
            is Either.Error -> error(wrapperResult.error)
            is Either.Success -> wrapperResult.value.initialize(partner.name, partner.params, application, activityWeakReference)
        }
        // Elapsed time is computed when the debug message is built, after initialize has returned.
        return NetworkInitResult.create(partner.name, initResult).also {
            XMediatorLogger.debug(Category.init) {
                "Pre-initializing network: ${it.name} -> ${timeProvider.nowInMilliseconds() - initTime} ms"
            }
        }
    }

    /**
     * Yields text such as "A success" or "A failed with error <message>" for the mediation summary
     * log.
     */
    internal fun describeNetworkResult(networkInitResult: NetworkInitResult) =
        when (networkInitResult) {
            is NetworkInitResult.Success -> "${networkInitResult.name} success"
            is NetworkInitResult.Failure -> "${networkInitResult.name} failed with error ${networkInitResult.error.message}"
        }
}
