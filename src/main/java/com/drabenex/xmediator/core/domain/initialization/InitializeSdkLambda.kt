/*
 * Runs the SDK startup sequence as one suspend call. It restores consent and user state, starts
 * the tracking and segmentation repositories, requests the remote init configuration, then
 * branches on the Either result. On error it switches logging to failed-init mode, clears the name
 * mappings, starts error tracking and reports the error through onInitResult. On success it
 * configures logging, viewability, segmentation, ad quality, ad provider data and capping, reports
 * success, then reports per-network adapter results through onMediationResult. All collaborators
 * come from the SdkInitializer receiver, and each callback runs inside the context from
 * dispatcherProvider.
 */
package com.drabenex.xmediator.core.domain.initialization

import com.drabenex.xmediator.core.api.entities.InitResult
import com.drabenex.xmediator.core.api.entities.InitSettings
import com.drabenex.xmediator.core.api.entities.MediationResult
import com.drabenex.xmediator.core.api.entities.NetworkInitResult
import com.drabenex.xmediator.core.domain.adquality.domain.entities.AdQualityServiceConfiguration
import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.core.error
import com.drabenex.xmediator.core.domain.initialization.entities.InitConfiguration
import com.drabenex.xmediator.core.domain.initialization.utils.InitLogTags
import com.drabenex.xmediator.core.domain.tracking.TestDeviceSettings
import com.drabenex.xmediator.core.infrastructure.repositories.SdkConfigurationRepository
import com.drabenex.xmediator.core.utils.XMediatorToggles
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.weldedor.android.xmediator.core.debuggingsuite.debug.DeveloperSettingsHelper
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Each invoke calls onInitResult once, with either the error or the success, while
 * onMediationResult is called only on the success branch.
 */
internal class InitializeSdkLambda(
    private val sdkInitializer: SdkInitializer,
    private val settings: InitSettings,
    private val onInitResult: (InitResult) -> Unit,
    private val onMediationResult: (MediationResult) -> Unit,
) {
    /**
     * Suspends during the init request, any adapter pre-initialization, purchase sync and each
     * callback dispatch, so it must be called from a coroutine.
     */
    suspend operator fun invoke() {
        // run makes the SdkInitializer the receiver, so its repositories and services are
        // referenced unqualified below.
        sdkInitializer.run {
            trackingRepository.start()
            appLifecycleLogger.subscribeToLifecycleEvents()
            debuggingSuiteRepository.setDataStore(dataStore)
            if (XMediatorToggles.debuggingSuiteDeveloperSettings) {
                DeveloperSettingsHelper.setDataStore(dataStore)
            }
            // Saved consent is restored first, so consentInformation passed in the settings is
            // applied on top of the restored state rather than being replaced by it.
            consentManager.restore(dataStore)
            settings.consentInformation?.let { consentManager.update(it) }
            settings.userProperties?.let { userProperties.update(it) }
            segmentationStatsRepository.start()
            sessionSegmentRepository.start()

            // The built request is handed to the debugging suite before it is sent, so the suite
            // has it even when the request fails.
            val initRequest = initConfig.runInitialization()
            debuggingSuiteRepository.setInitializationRequest(initRequest)

            // Error carries an InitResult.Error and Success carries an InitConfiguration, and the
            // two branches below handle each case.
            val result = initRequest.requestInit()

            // This clearing and the app-details step run after the request on both outcomes.
            if (XMediatorToggles.isCleanSavedIsChildDirectedEnabled) {
                consentManager.clearSavedIsChildDirected()
            }
            // also passes initStateStore into the block, and its return value is discarded.
            initStateStore.also {
                if (XMediatorToggles.isDebuggerSuiteEnabled) {
                    debuggingSuiteRepository.setAppDetails(it)
                }
            }
            when (result) {
                is Either.Error -> {
                    if (!initSettingsRepository.isLoggingDisabled()) {
                        XMediatorLogger.startWithInitFailed()
                    }
                    mediationNameMappingsRepository.clear()
                    startErrorTracking()
                    if (XMediatorToggles.isDebuggerSuiteEnabled) {
                        debuggingSuiteRepository.setInitializationResult(error(result.error))
                    }
                    XMediatorLogger.error(InitLogTags.TAG) { result.errorMessage() }
                    // The callback is switched to the dispatcher's context, so callers receive it
                    // there regardless of the coroutine running this method.
                    withContext(dispatcherProvider.context.value) {
                        onInitResult(result.error)
                    }
                }
                is Either.Success -> {
                    val initConfig = result.value
                    debuggerSettings.update(
                        TestDeviceSettings(
                            isTestDevice = initConfig.testDevice || XMediatorToggles.forceTestDevice
                        )
                    )
                    if (!initSettingsRepository.isLoggingDisabled()) {
                        XMediatorLogger.startWith(settings.test, settings.verbose, initConfig.sessionId)
                    }
                    logSelectedNetwork()
                    initializeSdk(settings, initConfig)
                    startErrorTracking()
                    XMediatorLogger.info(InitLogTags.TAG) { successMessage() }
                    resetMediationNameMappings(initConfig.mediationMappings)
                    configRepository.setViewabilityConfigs(initConfig.viewabilityConfigs)
                    // The repository was already started without a configuration before the
                    // request, and this second start is applied only when a config arrived and
                    // logging is enabled.
                    if (initConfig.segmentationConfig != null && !initSettingsRepository.isLoggingDisabled()) {
                        sessionSegmentRepository.start(initConfig.segmentationConfig)
                    }
                    startDebuggerSuite(initConfig)
                    initConfig.adQualityConfig?.let {
                        adQualityService.initialize(
                            application,
                            AdQualityServiceConfiguration(
                                it.classname,
                                it.params,
                                initConfig.adQualityInitTimeout.toDuration(DurationUnit.MILLISECONDS)
                            )
                        )
                    }

                    // With the toggle on, coroutineScope waits for every child launched by the
                    // pre-initializer, so onInitResult waits for the adapters. Otherwise this is
                    // null and pre-initialization runs after the callback.
                    val parallelInitResult: MediationResult? = if (XMediatorToggles.initCallbackWaitsForAdapters) {
                        coroutineScope {
                            ParallelPreInitializer(initConfig, sdkInitializer).invoke(this)
                        }
                    } else { null }
                    initConfig.adRepositoryConfiguration?.let {
                        SdkConfigurationRepository.adProviderData = it
                    }
                    if (!XMediatorToggles.isSimplifiedAdRepoWorkaroundEnabled) {
                        adProviderRepository.refresh()
                    }
                    initConfig.cappingRuleSet?.let {
                        cappingInitializer.initialize(it)
                    }
                    if (XMediatorToggles.isPurchasesNotifyUnconvertedEnabled) {
                        // coroutineScope suspends until the launched sync work finishes, delaying
                        // the init callback.
                        coroutineScope {
                            PurchaseSyncLauncher(sdkInitializer).invoke(this)
                        }
                    }
                    withContext(dispatcherProvider.context.value) {
                        onInitResult(InitResult.Success(initConfig.result))
                    }

                    // Adapters are initialized after the init callback when it did not wait for them
                    val initResult: MediationResult = parallelInitResult
                        ?: coroutineScope { ParallelPreInitializer(initConfig, sdkInitializer).invoke(this) }
                    // For two networks this logs something like "Mediation initialization results:
                    // [A success, B failed with error timeout]", using the list's default
                    // formatting.
                    XMediatorLogger.info(InitLogTags.TAG) { initResult.networkResults() }
                    withContext(dispatcherProvider.context.value) {
                        onMediationResult(initResult)
                    }
                }
            }
        }
    }

    private fun Either.Error<InitResult.Error, InitConfiguration>.errorMessage() =
        "Initialization failure: Code=${this.error.errorCode}, Message=${this.error.message}"

    private fun successMessage() =
        "Init finished with success"

    /**
     * Maps each network result to a phrase, and the string template renders the resulting list
     * with brackets and comma separators.
     */
    private fun MediationResult.networkResults(): String =
        "Mediation initialization results: ${networks.map {
            when (it) {
                is NetworkInitResult.Success -> "${it.name} success"
                is NetworkInitResult.Failure -> "${it.name} failed with error ${it.error.message}"
            }
        }}"
}
