/*
 * Connects the mediation SDK to AppLovin MAX. initialize and isInitialized both stop on a failed
 * child-directed check, parse the init params and refresh the shared settings, then pass on to
 * AppLovinSdkInitializer. The waterfall factories record the caller's activity and apply consent.
 * They then either wrap the ad a bid already loaded or parse an ad-unit config into a fresh MAX
 * wrapper. The bidder factories record no activity and apply no consent; they wrap a new MAX
 * wrapper in an ad source for SlotBidderAdapter. State shared across instances lives in the
 * companion.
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
import com.drabenex.xmediator.core.domain.core.success
import com.drabenex.xmediator.core.domain.mediation.ConfigurableMediationNetwork
import com.drabenex.xmediator.core.domain.mediation.MediationAdapterConfiguration
import com.drabenex.xmediator.core.domain.mediation.MediationAdapterProperty
import com.drabenex.xmediator.core.domain.mediation.adapters.InterstitialAdapter
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.domain.prebid.adapters.BidderAdapter
import com.drabenex.xmediator.core.domain.prebid.adapters.ClientBidderNetwork
import com.drabenex.xmediator.core.domain.prebid.entities.BannerBidderConfiguration
import com.drabenex.xmediator.core.domain.prebid.entities.BidderConfiguration
import com.drabenex.xmediator.core.domain.rewarded.RewardedAdapter
import com.drabenex.xmediator.mediation.applovin.internal.AppLovinSdkInitializer
import com.drabenex.xmediator.mediation.applovin.internal.ApplovinInterstitialAdapter
import com.drabenex.xmediator.mediation.applovin.internal.ApplovinRewardedAdapter
import com.drabenex.xmediator.mediation.applovin.internal.ApplovinRewardedAdapter2
import com.drabenex.xmediator.mediation.applovin.internal.InterstitialAdSource
import com.drabenex.xmediator.mediation.applovin.internal.LogTags
import com.drabenex.xmediator.mediation.applovin.internal.MaxAdUnitConfigParser
import com.drabenex.xmediator.mediation.applovin.internal.MaxAppOpenAdapter
import com.drabenex.xmediator.mediation.applovin.internal.MaxAppOpenAdapter2
import com.drabenex.xmediator.mediation.applovin.internal.MaxBannerAdapter
import com.drabenex.xmediator.mediation.applovin.internal.MaxBannerAdapter2
import com.drabenex.xmediator.mediation.applovin.internal.MaxInterstitialAdapter
import com.drabenex.xmediator.mediation.applovin.internal.MaxInterstitialWrapper
import com.drabenex.xmediator.mediation.applovin.internal.MaxRewardedAdWrapper
import com.drabenex.xmediator.mediation.applovin.internal.RewardedAdSource
import com.drabenex.xmediator.mediation.applovin.internal.RewardedParams
import com.drabenex.xmediator.mediation.applovin.internal.SlotBidderAdapter
import com.drabenex.xmediator.mediation.applovin.internal.applyAdapterSettings
import java.lang.ref.WeakReference

/**
 * The MAX network, for waterfall instances and client-side bidding. A waterfall instance names its MAX ad unit
 * ("adunit_id") and its adapter loads it; an instance that won a bid carries the MAX ad the bid loaded ("cached_ad",
 * put there by [SlotBidderAdapter]) and its adapter shows that ad. The settings the adapters read live in the
 * companion, shared by every instance (the SDK makes new ones by class name), and are read again from the network's
 * params on each initialize and isInitialized: each is on when its key is present.
 */
class XMediatorMaxMediationNetwork : ClientBidderNetwork, ConfigurableMediationNetwork {

    /**
     * Each failure returns before any state changes. The activity is stored and the settings are
     * read only after the child-directed check and parsing both pass, so a failed initialize
     * leaves the previous activity and flags in place.
     */
    override suspend fun initialize(
        params: Map<String, Any>,
        applicationContext: Context,
        activity: WeakReference<Activity>
    ): Either<AdapterLoadError, Unit> {
        // Only an error result is used here; a success value from the check is discarded.
        AppLovinSdkInitializer.checkChildDirected(params).let { if (it is Either.Error) return it }
        val initParams = when (val parsed = parse(params)) {
            is Either.Error -> return parsed
            is Either.Success -> parsed.value
        }
        // Stored in the companion, so update() on any instance reaches this activity.
        activityReference = activity
        readSettings(params)
        applyAdapterSettings(applicationContext, initParams)
        // Uses the live activity when it is still reachable, and the application context once it
        // has been collected.
        return AppLovinSdkInitializer.initializeLocked(activity.get() ?: applicationContext, initParams)
    }

    /**
     * Unlike initialize, this reads the settings and applies consent before parsing, so the flags
     * change even when parsing then fails. On success, the answer comes from
     * AppLovinSdkInitializer.initialize with the parsed params.
     */
    override suspend fun isInitialized(
        params: Map<String, Any>,
        applicationContext: Context
    ): Either<AdapterLoadError, Boolean> {
        AppLovinSdkInitializer.checkChildDirected(params).let { if (it is Either.Error) return it }
        readSettings(params)
        AppLovinSdkInitializer.setConsent(params, applicationContext, logTag)
        return when (val parsed = parse(params)) {
            is Either.Error -> parsed
            is Either.Success -> AppLovinSdkInitializer.initialize(applicationContext, parsed.value)
        }
    }

    /** A new, non-empty user id goes to the SDK through the last activity an ad was asked for. */
    override fun update(configuration: MediationAdapterConfiguration) {
        val newUserId = configuration.userId
        // The id must be marked Updated and be non-empty; the check just before it backs the !!.
        // The id is not sent if no activity was recorded or if that activity has been collected.
        if (newUserId is MediationAdapterProperty.Updated && !newUserId.value.isNullOrEmpty()) {
            activityReference?.get()?.let { AppLovinSdkInitializer.setUserIdentifier(it, newUserId.value!!) }
        }
    }

    /**
     * The ad a won bid loaded comes first. If the params carry an InterstitialAdSource under
     * cached_ad, it becomes the adapter and no ad-unit config is parsed. Otherwise a config parse
     * error is returned as is.
     */
    override suspend fun createInterstitialAdapter(
        params: Map<String, Any>,
        application: Application,
        activityWeakReference: WeakReference<Activity>
    ): Either<AdapterLoadError, InterstitialAdapter> {
        // Recorded before consent and parsing, so even a create that fails changes the activity
        // update() uses.
        activityReference = activityWeakReference
        AppLovinSdkInitializer.setConsent(params, application, logTag)
        (params[CACHED_AD] as? InterstitialAdSource)?.let { return success(MaxInterstitialAdapter(it)) }
        // Each waterfall instance gets its own wrapper for the parsed ad unit. The retry setting
        // is read from AppLovinInitParams when the adapter is created.
        return when (val config = MaxAdUnitConfigParser.parseConfig(params)) {
            is Either.Error -> config
            is Either.Success -> success(
                ApplovinInterstitialAdapter(
                    MaxInterstitialWrapper(config.value.adUnitId, logTag, emptyMap(), AppLovinInitParams.autoRetryInterstitial)
                )
            )
        }
    }

    /**
     * Same shape as the interstitial factory. A cached RewardedAdSource becomes
     * ApplovinRewardedAdapter2; otherwise a wrapper is built over the parsed ad unit.
     */
    override suspend fun createRewardedAdapter(
        params: Map<String, Any>,
        application: Application,
        activityWeakReference: WeakReference<Activity>
    ): Either<AdapterLoadError, RewardedAdapter> {
        activityReference = activityWeakReference
        AppLovinSdkInitializer.setConsent(params, application, logTag)
        (params[CACHED_AD] as? RewardedAdSource)?.let { return success(ApplovinRewardedAdapter2(RewardedParams(it))) }
        return when (val config = MaxAdUnitConfigParser.parseConfig(params)) {
            is Either.Error -> config
            is Either.Success -> success(
                ApplovinRewardedAdapter(
                    MaxRewardedAdWrapper(config.value.adUnitId, logTag, emptyMap(), AppLovinInitParams.autoRetryRewarded)
                )
            )
        }
    }

    /**
     * Banners have no cached-ad path, because the banner bidder always returns UnsupportedType.
     * The parsed config supplies the ad space and both autorefresh flags, and bannerSize is passed
     * through unchanged.
     */
    override suspend fun createBannerAdapter(
        bannerSize: BannerSize,
        params: Map<String, Any>,
        application: Application,
        activityWeakReference: WeakReference<Activity>
    ): Either<AdapterLoadError, BannerAdapter> {
        activityReference = activityWeakReference
        AppLovinSdkInitializer.setConsent(params, application, logTag)
        return when (val config = MaxAdUnitConfigParser.parseConfig(params)) {
            is Either.Error -> config
            is Either.Success -> config.value.let {
                success(
                    MaxBannerAdapter(
                        MaxBannerAdapter2(
                            it.adUnitId, it.adSpace, bannerSize, logTag, emptyMap(),
                            it.maxEnableAutorefresh, it.fixAutoRefresh, AppLovinInitParams.autoRetryBanner,
                        )
                    )
                )
            }
        }
    }

    /**
     * App-open has no cached-ad path either, so each instance loads its own parsed ad unit.
     */
    override suspend fun createAppOpenAdapter(
        params: Map<String, Any>,
        application: Application,
        activityWeakReference: WeakReference<Activity>
    ): Either<AdapterLoadError, AppOpenAdapter> {
        activityReference = activityWeakReference
        AppLovinSdkInitializer.setConsent(params, application, logTag)
        return when (val config = MaxAdUnitConfigParser.parseConfig(params)) {
            is Either.Error -> config
            is Either.Success -> success(
                MaxAppOpenAdapter(
                    MaxAppOpenAdapter2(config.value.adUnitId, logTag, emptyMap(), AppLovinInitParams.autoRetryAppOpen)
                )
            )
        }
    }

    /** The bid slot's id is the MAX ad unit; the bid is the price of the ad MAX loads for it. */
    override suspend fun createInterstitialBidderAdapter(
        configuration: BidderConfiguration
    ): Either<AdapterLoadError, BidderAdapter> {
        // The slot's bidID is used directly as the MAX ad unit id. Unlike the waterfall factories,
        // this neither records the activity nor applies consent.
        val slot = configuration.bidSlot
        val wrapper = MaxInterstitialWrapper(slot.bidID, logTag, emptyMap(), AppLovinInitParams.autoRetryInterstitial)
        return success(SlotBidderAdapter(InterstitialAdSource(wrapper), slot))
    }

    /**
     * Video bids map to MAX rewarded ads; the wrapper and source match the interstitial bidder.
     */
    override suspend fun createVideoBidderAdapter(
        configuration: BidderConfiguration
    ): Either<AdapterLoadError, BidderAdapter> {
        val slot = configuration.bidSlot
        val wrapper = MaxRewardedAdWrapper(slot.bidID, logTag, emptyMap(), AppLovinInitParams.autoRetryRewarded)
        return success(SlotBidderAdapter(RewardedAdSource(wrapper), slot))
    }

    /** MAX banners take part in the waterfall only. */
    override suspend fun createBannerBidderAdapter(
        configuration: BannerBidderConfiguration
    ): Either<AdapterLoadError, BidderAdapter> = error(AdapterLoadError.UnsupportedType)

    /**
     * Everything here is process-wide. Every instance reads and writes the same activity and
     * flags, so the latest initialize or isInitialized call sets them.
     */
    companion object {
        private const val CACHED_AD = "cached_ad"
        private val logTag = LogTags.maxCategory
        // The last activity given to initialize or to a waterfall factory. It is held weakly so a
        // finished activity is not kept alive.
        private var activityReference: WeakReference<Activity>? = null

        /** Banner views are destroyed with their adapter ("adapter_max_destroy_banner"). */
        var destroyBannerAds = false

        /** Interstitial and rewarded ads are destroyed with their adapter ("adapter_max_destroy_fullscreen"). */
        var shouldDestroyAds = false

        /** App-open ads are destroyed with their adapter ("adapter_max_destroy_app_open"). */
        var destroyAppOpenAds = false

        /** An ad whose revenue MAX doesn't tell is priced at the fallback price ("adapter_max_fallback_price"). */
        var useFallbackPrice = false

        /** The shown creative is classified (call-to-action or next button) for the impression ("adapter_max_button_detection"). */
        var isButtonDetectionEnabled = false

        /** The classification logs what it reads ("adapter_max_button_detection_debug"). */
        var buttonDetectionConfig = false

        // Only the presence of a key turns its flag on, and the value is ignored. A key sent as
        // false still turns the flag on, and a key missing from a later call turns a flag off that
        // was on before.
        private fun readSettings(params: Map<String, Any>) {
            destroyBannerAds = params.containsKey("adapter_max_destroy_banner")
            shouldDestroyAds = params.containsKey("adapter_max_destroy_fullscreen")
            destroyAppOpenAds = params.containsKey("adapter_max_destroy_app_open")
            useFallbackPrice = params.containsKey("adapter_max_fallback_price")
            isButtonDetectionEnabled = params.containsKey("adapter_max_button_detection")
            buttonDetectionConfig = params.containsKey("adapter_max_button_detection_debug")
        }

        // Parses the init params with "max" as the default mediation name and no default version.
        // logTag serves as the default logging category.
        private fun parse(params: Map<String, Any>) = AppLovinInitParams.parse(
            params = params,
            defaultMediationName = "max",
            defaultVersionName = null,
            defaultCategoryLogging = logTag,
        )
    }
}
