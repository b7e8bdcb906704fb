/*
 * Connects Moloco to the mediation framework. initialize parses the app key and suspends until
 * Moloco.initialize reports a status, and it succeeds only when that status is INITIALIZED. The
 * three create methods share loadParams, which checks ad_unit_id, so they accept and reject the
 * same configs. Each then builds the matching Moloco adapter from the load params and the activity
 * reference, and banners also get the requested size. isInitialized asks the SDK directly, since
 * no init state is kept here.
 */
package com.drabenex.xmediator.mediation.moloco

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
import com.drabenex.xmediator.core.domain.rewarded.RewardedAdapter
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.drabenex.xmediator.core.utils.wrapCallback
import com.drabenex.xmediator.mediation.moloco.adapter.mediation.MolocoBannerAdapter
import com.drabenex.xmediator.mediation.moloco.adapter.mediation.MolocoInterstitialAdapter
import com.drabenex.xmediator.mediation.moloco.adapter.mediation.MolocoRewardedAdapter
import com.drabenex.xmediator.mediation.moloco.entities.MolocoAdapter
import com.drabenex.xmediator.mediation.moloco.entities.MolocoInitParams
import com.drabenex.xmediator.mediation.moloco.entities.MolocoLoadParams
import com.drabenex.xmediator.mediation.moloco.utils.moloco
import com.moloco.sdk.publisher.Moloco
import com.moloco.sdk.publisher.MolocoInitStatus
import java.lang.ref.WeakReference
import kotlin.coroutines.coroutineContext
import com.moloco.sdk.publisher.MolocoInitParams as SdkInitParams

/** The Moloco network: starts Moloco with the app key and makes its adapters for the ad unit of each instance. */
class XMediatorMolocoMediationNetwork : MediationNetwork {

    /**
     * There is no early return for an SDK that is already started, so every call reaches
     * Moloco.initialize.
     */
    override suspend fun initialize(
        params: Map<String, Any>,
        applicationContext: Context,
        activity: WeakReference<Activity>,
    ): Either<AdapterLoadError, Unit> {
        XMediatorLogger.debug(Category.moloco) { "Called #initialize adapter" }
        // Invalid params return their error before the SDK is touched. The return inside the when
        // branch leaves initialize itself.
        val initParams = when (val either = MolocoInitParams.createFrom(params)) {
            is Either.Error -> return either.error.error()
            is Either.Success -> either.value
        }
        // The status callback resumes the suspended caller once, with either success or an
        // Initialization error. The status description is only logged.
        return wrapCallback(coroutineContext) { continuation ->
            Moloco.initialize(SdkInitParams(applicationContext, initParams.appKey, MolocoAdapter.mediationInfo)) { status ->
                XMediatorLogger.debug(Category.moloco) { "Init status: ${status.description}" }
                // Only an initialized status lets the adapters load.
                if (status.initialization == MolocoInitStatus.INITIALIZED) continuation.resume(Unit.success())
                else continuation.resume(AdapterLoadError.Initialization.error())
            }
        }
    }

    /**
     * Reads the SDK's own state rather than a flag kept here, and the params are ignored.
     */
    override suspend fun isInitialized(
        params: Map<String, Any>,
        applicationContext: Context,
    ): Either<AdapterLoadError, Boolean> = Moloco.isInitialized.success()

    /**
     * A missing or blank ad unit gives InvalidConfiguration. For example, ad_unit_id "" fails
     * isNullOrBlank, and ad_unit_id 42 fails the String cast and becomes null.
     */
    private fun loadParams(params: Map<String, Any>): Either<AdapterLoadError, MolocoLoadParams> {
        val adUnit = params["ad_unit_id"] as? String
        if (adUnit.isNullOrBlank()) return AdapterLoadError.InvalidConfiguration.error()
        return MolocoLoadParams(adUnit).success()
    }

    /**
     * A failed parse passes its error through unchanged, and no adapter is built.
     */
    override suspend fun createInterstitialAdapter(
        params: Map<String, Any>,
        application: Application,
        activityWeakReference: WeakReference<Activity>,
    ): Either<AdapterLoadError, InterstitialAdapter> = when (val either = loadParams(params)) {
        is Either.Error -> either.error.error()
        is Either.Success -> MolocoInterstitialAdapter(either.value, activityWeakReference).success()
    }

    /**
     * Same validation as interstitials, with only the adapter type changed.
     */
    override suspend fun createRewardedAdapter(
        params: Map<String, Any>,
        application: Application,
        activityWeakReference: WeakReference<Activity>,
    ): Either<AdapterLoadError, RewardedAdapter> = when (val either = loadParams(params)) {
        is Either.Error -> either.error.error()
        is Either.Success -> MolocoRewardedAdapter(either.value, activityWeakReference).success()
    }

    /**
     * The banner size is passed through unchanged, because loadParams checks only the ad unit.
     */
    override suspend fun createBannerAdapter(
        bannerSize: BannerSize,
        params: Map<String, Any>,
        application: Application,
        activityWeakReference: WeakReference<Activity>,
    ): Either<AdapterLoadError, BannerAdapter> = when (val either = loadParams(params)) {
        is Either.Error -> either.error.error()
        is Either.Success -> MolocoBannerAdapter(either.value, bannerSize, activityWeakReference).success()
    }
}
