/*
 * Configures and starts the AppLovin SDK, and applies privacy settings for the adapter.
 * initializeLocked checks params against the last recorded ones. Then, under a mutex, it builds an
 * initialization configuration and suspends until the SDK callback marks sdkInitialized and
 * resumes the caller. initialize is a non-suspending path that applies settings and reports
 * whether the SDK is ready, warning on a key mismatch or on a start made without this object's
 * callback. The object holds shared state: the mutex, the log tag, the completion flag and the
 * current params.
 */
package com.drabenex.xmediator.mediation.applovin.internal

import android.app.Activity
import android.content.Context
import com.applovin.sdk.AppLovinPrivacySettings
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import com.applovin.sdk.AppLovinSdkInitializationConfiguration
import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.core.error
import com.drabenex.xmediator.core.domain.core.success
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.utils.SafeContinuation
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.drabenex.xmediator.core.utils.wrapCallback
import com.drabenex.xmediator.mediation.applovin.AppLovinInitParams
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Handles AppLovin SDK initialization, consent, settings, and test device configuration.
 */
internal object AppLovinSdkInitializer {

    /**
     * Wraps initializeSdk, which suspends until the SDK callback resumes it, so only one SDK start
     * runs at a time and later callers wait for the earlier start to finish.
     */
    private val initMutex = Mutex()
    /**
     * Replaced by the params' category on each initialize call, and used by setUserIdentifier and
     * by the warnings in initialize.
     */
    private var logTag = LogTags.category
    /**
     * Set only in onSdkInitialized, so it reflects a start finished through this object;
     * initialize compares it with sdk.isInitialized to detect a start made elsewhere.
     */
    private var sdkInitialized = false
    /**
     * Recorded by initializeLocked before it takes the lock and compared by checkReInitialization;
     * initialize never sets it.
     */
    var currentParams: AppLovinInitParams? = null
        private set

    /**
     * Returns null unless bypass is off and earlier params exist with a different sdkKey or
     * mediationName. With no earlier params both comparisons are false, so the first call passes;
     * a stored key "A" followed by a new key "B" yields ReInitialization.
     */
    private fun checkReInitialization(params: AppLovinInitParams): AdapterLoadError.ReInitialization? = when {
        params.enableByPassInitValidation -> null
        currentParams?.let { it.sdkKey != params.sdkKey } == true -> AdapterLoadError.ReInitialization
        currentParams?.let { it.mediationName != params.mediationName } == true -> AdapterLoadError.ReInitialization
        else -> null
    }

    /**
     * Validates and applies settings but never starts the SDK. It returns this object's flag when
     * adaptersCanBeNotInitialized is set, and the SDK's own isInitialized otherwise.
     */
    fun initialize(context: Context, params: AppLovinInitParams): Either<AdapterLoadError, Boolean> {
        checkReInitialization(params)?.let { return error(it) }
        this.logTag = params.categoryLogging
        val sdk = AppLovinSdk.getInstance(context)

        applySettings(sdk, params)

        if (params.adaptersCanBeNotInitialized) {
            return success(sdkInitialized)
        }
        if (sdk.sdkKey != null && sdk.sdkKey != params.sdkKey) {
            XMediatorLogger.warning(logTag) { keyMismatchMessage(sdk, params) }
        }
        if (!sdkInitialized && sdk.isInitialized) {
            XMediatorLogger.warning(logTag) { sdkPossiblyInitializedMessage() }
        }

        return success(sdk.isInitialized)
    }

    fun setUserIdentifier(activity: Activity, userId: String) {
        XMediatorLogger.debug(logTag) { userIdMessage(userId) }
        val sdk = AppLovinSdk.getInstance(activity)
        sdk.settings.userIdentifier = userId
    }

    /**
     * currentParams is set before waiting on the mutex, so a second caller with a different key
     * fails the check even while the first start is still running.
     */
    suspend fun initializeLocked(context: Context, params: AppLovinInitParams): Either<AdapterLoadError, Unit> {
        checkReInitialization(params)?.let { return error(it) }

        currentParams = params
        return initMutex.withLock { initializeSdk(context, params) }
    }

    private suspend fun buildConfiguration(
        context: Context,
        params: AppLovinInitParams
    ): AppLovinSdkInitializationConfiguration {
        val configBuilder = AppLovinSdkInitializationConfiguration.builder(params.sdkKey)

        configBuilder.setMediationProvider(params.mediationName)

        // Holds one advertising ID in test mode and none otherwise.
        val testDevicesIds = collectTestDeviceIds(context, params.isTest)
        configBuilder.setTestDeviceAdvertisingIds(testDevicesIds)

        params.versionName?.let { configBuilder.setPluginVersion(it) }

        val initAdUnits = params.initializationAdUnits
        // Ad unit IDs are passed only when the toggle is on and units are given; otherwise the
        // builder keeps its default.
        if (params.enableInitAdUnitsToggle && initAdUnits != null) {
            XMediatorLogger.debug(params.categoryLogging) { initAdUnitsMessage(params) }
            configBuilder.setAdUnitIds(initAdUnits.toList())
        }

        return configBuilder.build()
    }

    private suspend fun collectTestDeviceIds(
        context: Context,
        isTest: Boolean
    ): List<String> = if (isTest) {
        // The ID lookup runs on the IO dispatcher instead of the caller's dispatcher.
        listOf(withContext(Dispatchers.IO) { AdvertisingIdLambda(context).advertisingId() })
    } else {
        emptyList()
    }

    private suspend fun initializeSdk(context: Context, params: AppLovinInitParams ): Either<AdapterLoadError, Unit> {
        XMediatorLogger.debug(params.categoryLogging){ initStartMessage() }

        val sdkConfiguration = buildConfiguration(context, params)
        val sdk = AppLovinSdk.getInstance(context)

        // The continuation handed to startSdk is resumed with success by onSdkInitialized, and
        // that is how this call gets its result.
        return wrapCallback(coroutineContext) { continuation ->
            startSdk(
                sdk = sdk,
                configuration = sdkConfiguration,
                params = params,
                continuation = continuation
            )
        }
    }

    private fun initAdUnitsMessage(params: AppLovinInitParams): String {
        return "Init ad units: ${params.initializationAdUnits}"
    }

    private fun applySettings(sdk: AppLovinSdk, params: AppLovinInitParams) {
        if (params.enableBlackScreenFixes) {
            sdk.settings.setExtraParameter("enable_black_screen_fixes", "true")
        }

        val disabledUnits = params.disableB2BAdUnitsString

        // B2B ad unit IDs are disabled only before the init callback has set sdkInitialized, and
        // only when both the toggle and the string are present.
        if (!sdkInitialized && params.disableB2BAdUnitsToggle && disabledUnits != null) {
            XMediatorLogger.debug(params.categoryLogging) { disableB2bMessage(params) }
            sdk.settings.setExtraParameter("disable_b2b_ad_unit_ids", disabledUnits)
        }

        // Follows isTest from the params passed here.
        sdk.settings.isCreativeDebuggerEnabled = params.isTest
        sdk.settings.setVerboseLogging(params.isVerbose)
        sdk.settings.setShouldFailAdDisplayIfDontKeepActivitiesIsEnabled(false)

        params.userId?.let { sdk.settings.setUserIdentifier(it) }
    }

    private fun disableB2bMessage(params: AppLovinInitParams): String {
        return "Disabling B2B ad units: ${params.disableB2BAdUnitsString}"
    }

    private fun startSdk(
        sdk: AppLovinSdk,
        configuration: AppLovinSdkInitializationConfiguration,
        params: AppLovinInitParams,
        continuation: SafeContinuation<Either<AdapterLoadError, Unit>>
    ) {
        sdk.initialize(configuration) {
            onSdkInitialized(params, continuation, it)
        }
    }

    private fun onSdkInitialized(
        params: AppLovinInitParams,
        continuation: SafeContinuation<Either<AdapterLoadError, Unit>>,
        configuration: AppLovinSdkConfiguration?
    ) {
        // The flag is marked before resuming, so code running after initializeLocked sees it set.
        sdkInitialized = true
        XMediatorLogger.info(params.categoryLogging) { configMessage(configuration) }
        continuation.resume(success(Unit))
    }

    /**
     * Applies the vendor consent and, when present, the "do not sell" flag to the AppLovin SDK.
     */
    fun setConsent(map: Map<String, *>, context: Context, tag: Category) {
        AppLovinConsentHelper.applyUserConsent(map, context, tag)
        (map["com_drabenex_xmediator_do_not_sell"] as? Boolean)?.let { doNotSell ->
            XMediatorLogger.debug(tag) { doNotSellMessage(doNotSell) }
            AppLovinPrivacySettings.setDoNotSell(doNotSell, context)
        }
    }

    private fun doNotSellMessage(value: Boolean) = "Setting setDoNotSell with value: $value"

    /**
     * Fails when the request is flagged as child directed, which the network does not support.
     */
    fun checkChildDirected(map: Map<String, *>): Either<AdapterLoadError, Unit> {
        // A Boolean true, or any value whose string form is "true" in any letter case, counts as
        // child directed; a missing key gives null and counts as false.
        val isChildDirected = map["com_weldedor_xmediator_is_child_directed"]?.toString()?.toBoolean() == true
        if (isChildDirected) {
            return error(
                AdapterLoadError.RequestFailed(
                    100200,
                    "coppa_not_supported",
                    "Is child directed set to true but not supported by the network"
                )
            )
        }
        return success(Unit)
    }

    private fun initStartMessage() = "Init Applovin Sdk"

    fun configMessage(configuration: AppLovinSdkConfiguration?) =
        "Applovin Sdk initialized with config: $configuration"

    private fun userIdMessage(userId: String) = "Updating user id to: $userId"

    private fun sdkPossiblyInitializedMessage(): String =
        "Sdk was possibly initialized outside of X3M."

    /**
     * Used when the SDK already holds a different key; the message states that the new key is not
     * used.
     */
    private fun keyMismatchMessage(sdk: AppLovinSdk, params: AppLovinInitParams) =
        "Sdk was initialized with key: ${sdk.sdkKey}" +
                " so current key: ${params.sdkKey}" +
                " will not be used."
}
