/*
 * Serves as the AppLovin MAX postbid mediation network. It parses init params, applies adapter
 * settings, checks the child-directed setting, initializes the SDK, and creates interstitial,
 * rewarded, banner and app-open adapters from per-ad-unit maps. All mutable state lives in the
 * companion and is shared by every instance: the last activity reference plus the destroy and
 * no-eCPM flags. initialize and isInitialized overwrite that state from their maps, and each
 * factory replaces the activity. Each factory sets consent using the activity when it is still
 * alive, then parses the ad unit config. It passes any APS response for the slot as extra
 * parameters, along with the auto-retry flag left by the latest AppLovinInitParams.parse.
 */
package com.drabenex.xmediator.mediation.applovin

import android.app.Activity
import android.app.Application
import android.content.Context
import com.drabenex.xmediator.core.domain.appopen.AppOpenAdapter
import com.drabenex.xmediator.core.domain.banner.BannerAdapter
import com.drabenex.xmediator.core.domain.banner.BannerSize
import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.core.error
import com.drabenex.xmediator.core.domain.core.fold
import com.drabenex.xmediator.core.domain.core.success
import com.drabenex.xmediator.core.domain.mediation.ConfigurableMediationNetwork
import com.drabenex.xmediator.core.domain.mediation.MediationAdapterConfiguration
import com.drabenex.xmediator.core.domain.mediation.MediationAdapterProperty
import com.drabenex.xmediator.core.domain.mediation.MediationNetwork
import com.drabenex.xmediator.core.domain.mediation.adapters.InterstitialAdapter
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.domain.rewarded.RewardedAdapter
import com.drabenex.xmediator.mediation.applovin.internal.AppLovinSdkInitializer
import com.drabenex.xmediator.mediation.applovin.internal.LogTags
import com.drabenex.xmediator.mediation.applovin.internal.MaxAdUnitConfigParser
import com.drabenex.xmediator.mediation.applovin.internal.MaxAppOpenAdapter
import com.drabenex.xmediator.mediation.applovin.internal.MaxAppOpenAdapter2
import com.drabenex.xmediator.mediation.applovin.internal.MaxBannerAdapter
import com.drabenex.xmediator.mediation.applovin.internal.MaxBannerAdapter2
import com.drabenex.xmediator.mediation.applovin.internal.MaxInterstitialWrapper
import com.drabenex.xmediator.mediation.applovin.internal.MaxRewardedAdWrapper
import com.drabenex.xmediator.mediation.applovin.internal.ApplovinInterstitialAdapter
import com.drabenex.xmediator.mediation.applovin.internal.ApplovinRewardedAdapter
import com.drabenex.xmediator.mediation.applovin.internal.PostbidParams
import com.drabenex.xmediator.mediation.applovin.internal.applyAdapterSettings
import com.drabenex.xmediator.mediation.applovin.max.aps.MaxMediationAPS
import java.lang.ref.WeakReference

/**
 * The class declares no instance fields, so separate instances behave the same and see the same
 * companion state.
 */
open class XMediatorMaxPostbidMediationNetwork : ConfigurableMediationNetwork,
    MediationNetwork {

    /**
     * The parsed Either is computed once and reused for both the settings step and the SDK start.
     * The result comes from the first failure among the child-directed check and parsing, or else
     * from initializeLocked.
     */
    override suspend fun initialize(
        params: Map<String, Any>,
        applicationContext: Context,
        activity: WeakReference<Activity>
    ): Either<AdapterLoadError, Unit> {

        val initParams = AppLovinInitParams.parse(
            params = params,
            defaultMediationName = "max",
            defaultVersionName = null,
            defaultCategoryLogging = LogTags.maxPostbidCategory,
        )
        // Adapter settings are applied before validation; a parse error is only reported later
        initParams.fold(
            onSuccess = { parsedParams ->
                applyAdapterSettings(applicationContext, parsedParams)
            },
            onError = {
                error(it)
            }
        )

        // The shared activity and flags are updated only after the child-directed check passes,
        // but before a parse error is returned.
        return AppLovinSdkInitializer.checkChildDirected(params).fold(
            onSuccess = {

                activityReference = activity

                destroyBanner = params.containsKey("adapter_max_destroy_banner")
                destroyFulllscreen =
                    params.containsKey("adapter_max_destroy_fullscreen")
                acceptNoECPM = !params.containsKey("adapter_max_accept_no_ecpm_disabled")

                initParams.fold(
                    onSuccess = { parsedParams ->
                        val sdkContext = resolveActivityContext(applicationContext)
                        AppLovinSdkInitializer.initializeLocked(
                            context = sdkContext,
                            params = parsedParams
                        )
                    },
                    onError = { error -> error(error) }
                )
            },
            onError = { error(it) }
        )
    }

    /**
     * Unlike initialize, this sets consent and parses afresh, then calls initialize with the
     * application context, not the activity context. It leaves activityReference unchanged.
     */
    override suspend fun isInitialized(
        params: Map<String, Any>,
        applicationContext: Context
    ): Either<AdapterLoadError, Boolean> {

        // Both branches leave through a non-local return, so the fold's own value is never used.
        AppLovinSdkInitializer.checkChildDirected(params).fold(
            onSuccess = {

                destroyBanner = params.containsKey("adapter_max_destroy_banner")
                destroyFulllscreen = params.containsKey("adapter_max_destroy_fullscreen")
                acceptNoECPM = !params.containsKey("adapter_max_accept_no_ecpm_disabled")

                AppLovinSdkInitializer.setConsent(
                    map = params,
                    context = resolveActivityContext(applicationContext),
                    tag = logTag
                )
                return AppLovinInitParams.parse(
                    params = params,
                    defaultMediationName = "max",
                    defaultVersionName = null,
                    defaultCategoryLogging = LogTags.maxPostbidCategory,
                ).fold(
                    onSuccess = { initParams ->
                        AppLovinSdkInitializer.initialize(applicationContext, initParams)
                    },
                    onError = { error -> error(error) }
                )
            },
            onError = { return error(it) }
        )
    }

    /**
     * Only an Updated property with a non-empty value is forwarded, and only while a tracked
     * activity is still reachable; otherwise the change is dropped.
     */
    override fun update(configuration: MediationAdapterConfiguration) {
        val newUserId = configuration.userId
        if (newUserId is MediationAdapterProperty.Updated && !newUserId.value.isNullOrEmpty()) {
            activityReference?.get()?.let {
                // The value was already checked against null and empty just above.
                AppLovinSdkInitializer.setUserIdentifier(it, newUserId.value!!)
            }
        }
    }

    override suspend fun createInterstitialAdapter(
        params: Map<String, Any>,
        application: Application,
        activityWeakReference: WeakReference<Activity>
    ): Either<AdapterLoadError, InterstitialAdapter> {
        // Each factory replaces the shared reference, so later consent, initialization and user-id
        // updates use the most recent caller's activity.
        activityReference = activityWeakReference

        val interstitialMaxAdapterContext = resolveActivityContext(application)
        // Consent is applied before the config is parsed, so it is set even when parsing then
        // fails.
        AppLovinSdkInitializer.setConsent(params, interstitialMaxAdapterContext, logTag)

        // A config error is returned as is. On success, the MAX wrapper gets the ad unit id, the
        // APS extras for the slot and the current interstitial auto-retry flag.
        MaxAdUnitConfigParser.parseConfig(params).fold(
            onError = { error -> return error(error) },
            onSuccess = { config ->
                val maxAdapter = MaxInterstitialWrapper(
                    adUnitId = config.adUnitId,
                    logTag = logTag,
                    extraParameters = buildApsParams(config),
                    disableAutoRetries = AppLovinInitParams.autoRetryInterstitial,
                )
                return success(ApplovinInterstitialAdapter(maxAdapter))
            }
        )
    }

    override suspend fun createRewardedAdapter(
        params: Map<String, Any>,
        application: Application,
        activityWeakReference: WeakReference<Activity>
    ): Either<AdapterLoadError, RewardedAdapter> {
        activityReference = activityWeakReference

        val rewardedMaxAdapterContext = resolveActivityContext(application)
        AppLovinSdkInitializer.setConsent(params, rewardedMaxAdapterContext, logTag)

        // This follows the same sequence as the interstitial factory, but reads the rewarded
        // auto-retry flag.
        MaxAdUnitConfigParser.parseConfig(params).fold(
            onError = { error -> return error(error) },
            onSuccess = { config ->
                val maxAdapter = MaxRewardedAdWrapper(
                    adUnitId = config.adUnitId,
                    tag = logTag,
                    extraParameters = buildApsParams(config),
                    disableAutoRetries = AppLovinInitParams.autoRetryRewarded,
                )
                return success(ApplovinRewardedAdapter(maxAdapter))
            }
        )
    }

    override suspend fun createBannerAdapter(
        bannerSize: BannerSize,
        params: Map<String, Any>,
        application: Application,
        activityWeakReference: WeakReference<Activity>
    ): Either<AdapterLoadError, BannerAdapter> {
        activityReference = activityWeakReference

        val bannerMaxAdapterContext = resolveActivityContext(application)
        AppLovinSdkInitializer.setConsent(params, bannerMaxAdapterContext, logTag)

        // The banner wrapper also gets the ad space as its placement. Two config switches decide
        // whether refresh starts only when the banner is visible and whether visibility controls
        // refresh.
        MaxAdUnitConfigParser.parseConfig(params).fold(
            onError = { error -> return error(error) },
            onSuccess = { config ->
                val maxAdapter = MaxBannerAdapter2(
                    adUnitId = config.adUnitId,
                    placement = config.adSpace,
                    bannerSize = bannerSize,
                    tag = logTag,
                    extraParameters = buildApsParams(config),
                    startRefreshWhenVisible = config.maxEnableAutorefresh,
                    visibilityControlled = config.fixAutoRefresh,
                    disableAutoRetry = AppLovinInitParams.autoRetryBanner,
                )
                return success(MaxBannerAdapter(maxAdapter))
            }
        )
    }

    override suspend fun createAppOpenAdapter(
        params: Map<String, Any>,
        application: Application,
        activityWeakReference: WeakReference<Activity>
    ): Either<AdapterLoadError, AppOpenAdapter> {
        activityReference = activityWeakReference

        val appOpenMaxAdapterContext = resolveActivityContext(application)
        AppLovinSdkInitializer.setConsent(params, appOpenMaxAdapterContext, logTag)

        // The app-open wrapper takes its first three arguments by position: ad unit id, log tag
        // and APS extras.
        MaxAdUnitConfigParser.parseConfig(params).fold(
            onError = { error -> return error(error) },
            onSuccess = { config ->
                val maxAdapter = MaxAppOpenAdapter2(
                    config.adUnitId,
                    logTag,
                    buildApsParams(config),
                    disableAutoRetry = AppLovinInitParams.autoRetryAppOpen,
                )
                return success(MaxAppOpenAdapter(maxAdapter))
            }
        )
    }

    companion object {

        /**
         * This one tag is shared by every adapter and every consent call the class makes.
         */
        private val logTag = LogTags.maxPostbidTag

        /**
         * A weak reference does not keep the activity alive, so get() can return null after the
         * activity is collected.
         */
        private var activityReference: WeakReference<Activity>? = null

        /**
         * These flags keep their default of false until initialize or isInitialized runs. After
         * that, each holds the key presence from the latest of those calls.
         */
        var destroyBanner = false
        var destroyFulllscreen = false
        /**
         * This is inverted: it is true unless "adapter_max_accept_no_ecpm_disabled" is present.
         */
        var acceptNoECPM = false

        /**
         * This returns the tracked activity while it is alive, for example after a factory call;
         * otherwise it falls back to the given context.
         */
        private fun resolveActivityContext(fallbackContext: Context): Context {
            return activityReference?.get() ?: fallbackContext
        }

        /**
         * The result is empty when the config has no APS slot id or no response is available for
         * it. Otherwise it is a single-entry map built from the returned pair.
         */
        private fun buildApsParams(config: PostbidParams): Map<String, String> {
            val slotId = config.apsSlotId ?: return emptyMap()
            val response = MaxMediationAPS.popResponseFor(slotId) ?: return emptyMap()
            return mapOf(response)
        }
    }
}
