/*
 * Connects the Yandex ads SDK to the mediation layer by initializing the SDK, applying privacy
 * flags, and building banner, interstitial, rewarded and server-bidding adapters from a params
 * map. Each adapter factory parses the params into YandexParamsModel and applies privacy settings
 * again before building, so consent values passed with a load reach the SDK. Server-bidder
 * adapters need the application context that initialize or isInitialized stores, and they fail
 * with an initialization error before either has run. The initialized flag lives in the companion
 * and is shared by all instances of this class, while the stored context belongs to each instance.
 */
package com.drabenex.xmediator.mediation.yandex

import android.app.Activity
import android.app.Application
import android.content.Context

import com.drabenex.xmediator.core.domain.banner.BannerAdapter
import com.drabenex.xmediator.core.domain.banner.BannerSize
import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.core.error
import com.drabenex.xmediator.core.domain.core.success
import com.drabenex.xmediator.core.domain.mediation.MediationNetwork
import com.drabenex.xmediator.core.domain.mediation.adapters.InterstitialAdapter
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.domain.prebid.adapters.ServerBidderAdapter
import com.drabenex.xmediator.core.domain.prebid.adapters.ServerBidderNetwork
import com.drabenex.xmediator.core.domain.rewarded.RewardedAdapter
import com.drabenex.xmediator.core.utils.wrapCallback
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.weldedor.android.xmediator.core.api.ConsentUtils
import com.yandex.mobile.ads.banner.BannerAdSize
import com.yandex.mobile.ads.common.AdType
import com.yandex.mobile.ads.common.MobileAds

import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class XMediatorYandexMediationNetwork : MediationNetwork, ServerBidderNetwork {

    private companion object {
        /**
         * Set only inside the SDK's initialization callback. Because it is shared, an instance
         * that never ran initialize still reports true once any instance has finished.
         */
        private val adapterInitialized = AtomicBoolean(false)
    }

    /**
     * Null until initialize or isInitialized runs, and each later call overwrites it.
     */
    private var applicationContext: Context? = null

    private val requestCreator = YandexRequestCreator()

    /**
     * With no stored context this returns an Initialization error. Otherwise it returns an adapter
     * built with a bidder token configuration for the given ad type.
     */
    private fun createServerBidderAdapter(
        adType: AdType,
    ): Either<AdapterLoadError, ServerBidderAdapter> =
        applicationContext?.let {
            YandexServerBidderAdapter(
                it,
                requestCreator.createBidderTokenRequestConfiguration(adType)
            ).success()
        } ?: AdapterLoadError.Initialization.error()

    override fun createBannerServerBidderAdapter(): Either<AdapterLoadError, ServerBidderAdapter> =
        createServerBidderAdapter(AdType.BANNER)

    override fun createInterstitialServerBidderAdapter(): Either<AdapterLoadError, ServerBidderAdapter> =
        createServerBidderAdapter(AdType.INTERSTITIAL)

    /**
     * Video bidding uses the rewarded ad type.
     */
    override fun createVideoServerBidderAdapter(): Either<AdapterLoadError, ServerBidderAdapter> =
        createServerBidderAdapter(AdType.REWARDED)

    override suspend fun initialize(
        params: Map<String, Any>,
        applicationContext: Context,
        activity: WeakReference<Activity>,
    ): Either<AdapterLoadError, Unit> {
        XMediatorLogger.debug(Category.Yandex) { "Called #initialize adapter" }

        this.applicationContext = applicationContext

        // Privacy flags and SDK logging are applied before the SDK initialization call below.
        val yandexParams = YandexParamsModel.createFrom(params)

        updatePrivacyPolicies(yandexParams)

        MobileAds.enableLogging(yandexParams.verbose)

        // The SDK initialize call runs on the main dispatcher.
        return withContext(Dispatchers.Main) {
            // Suspends until the Yandex SDK reports that its initialization finished
            wrapCallback<Either<AdapterLoadError, Unit>>(coroutineContext) { continuation ->
                XMediatorLogger.debug(Category.Yandex) { "Thread initialized ${Thread.currentThread().name}" }

                MobileAds.initialize(applicationContext) {
                    XMediatorLogger.debug(Category.Yandex) { "Adapter initialized" }
                    adapterInitialized.set(true)
                    // The callback resumes with success, and no failure result is produced in this
                    // method.
                    continuation.resume(Unit.success())
                }
            }
        }
    }

    override suspend fun isInitialized(
        params: Map<String, Any>,
        applicationContext: Context,
    ): Either<AdapterLoadError, Boolean> {
        this.applicationContext = applicationContext

        // Reads the shared flag without calling the SDK. Storing the context here lets
        // server-bidder adapters be created even when another instance ran initialize.
        return adapterInitialized.get().success()
    }

    /**
     * Each flag reaches the SDK only when it is present, so a missing value leaves the SDK's
     * earlier setting in place. The log text is built up step by step and written once at the end.
     */
    private fun updatePrivacyPolicies(yandexParams: YandexParamsModel) {
        val builder = StringBuilder(
            "Updating consent: isChildDirected=${yandexParams.ageRestrictedUser}, locationConsent=${yandexParams.locationConsent}, AcVendorId: ${yandexParams.acVendorId}, "
        )

        yandexParams.acVendorId?.let {
            // A null result means no consent decision, so it is logged as null and user consent is
            // not set.
            val hasUserConsent = ConsentUtils.hasAcConsent(it)
            builder.append("hasUserConsent: $hasUserConsent")
            hasUserConsent?.let { consent ->
                MobileAds.setUserConsent(consent)
            }
        }

        yandexParams.locationConsent?.let {
            MobileAds.setLocationConsent(it)
        }

        yandexParams.ageRestrictedUser?.let {
            MobileAds.setAgeRestrictedUser(it)
        }

        XMediatorLogger.debug(Category.Yandex) { builder.toString() }
    }

    override suspend fun createBannerAdapter(
        bannerSize: BannerSize,
        params: Map<String, Any>,
        application: Application,
        activityWeakReference: WeakReference<Activity>,
    ): Either<AdapterLoadError, BannerAdapter> {
        val yandex = YandexParamsModel.createFrom(params)

        updatePrivacyPolicies(yandex)

        // A missing ad unit id fails with InvalidConfiguration before any size or request is
        // built.
        val adUnitId = yandex.adUnitId ?: return AdapterLoadError.InvalidConfiguration.error()

        // The mediation size maps directly to a fixed Yandex size, so a BannerSize of 320 by 50
        // becomes fixedSize(application, 320, 50).
        val size = BannerAdSize.fixedSize(
            application,
            bannerSize.width,
            bannerSize.height,
        )

        val request = requestCreator.createAdRequest(yandex)

        return YandexBannerAdapter(
            context = application,
            adUnitId = adUnitId,
            bannerAdSize = size,
            adRequest = request,
        ).success()
    }

    override suspend fun createInterstitialAdapter(
        params: Map<String, Any>,
        application: Application,
        activityWeakReference: WeakReference<Activity>,
    ): Either<AdapterLoadError, InterstitialAdapter> {
        val yandex = YandexParamsModel.createFrom(params)

        updatePrivacyPolicies(yandex)

        // An error from building the request configuration is returned unchanged as this method's
        // error.
        return when (val either = requestCreator.createAdRequestConfiguration(yandex)) {
            is Either.Error -> either.error.error()
            is Either.Success -> YandexInterstitialAdapter(application, either.value).success()
        }
    }

    override suspend fun createRewardedAdapter(
        params: Map<String, Any>,
        application: Application,
        activityWeakReference: WeakReference<Activity>,
    ): Either<AdapterLoadError, RewardedAdapter> {
        val yandex = YandexParamsModel.createFrom(params)

        updatePrivacyPolicies(yandex)

        // Works like the interstitial path but wraps the configuration in a rewarded adapter.
        return when (val either = requestCreator.createAdRequestConfiguration(yandex)) {
            is Either.Error -> either.error.error()
            is Either.Success -> YandexRewardedAdapter(application, either.value).success()
        }
    }
}
