/*
 * Connects Vungle to the mediation. initialize parses the app id through VungleInitParams and
 * starts Vungle, turning its init callback into the call's result. Interstitial and rewarded
 * requests share one helper that builds a VungleFullscreenAdapter from the placement id, so one
 * adapter type serves both formats. The class keeps no state of its own; isInitialized asks Vungle
 * directly.
 */
package com.drabenex.xmediator.mediation.vungle

import android.app.Activity
import android.app.Application
import android.content.Context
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
import com.drabenex.xmediator.mediation.vungle.entities.VungleInitParams
import com.drabenex.xmediator.mediation.vungle.entities.VungleLoadParams
import com.drabenex.xmediator.mediation.vungle.utils.vungle
import com.vungle.warren.InitCallback
import com.vungle.warren.Vungle
import com.vungle.warren.error.VungleException
import java.lang.ref.WeakReference
import kotlin.coroutines.coroutineContext

/** The Vungle network: starts Vungle with the app id; interstitials and rewarded ads play through its fullscreen adapter. */
class XMediatorVungleMediationNetwork : MediationNetwork {

    override suspend fun initialize(
        params: Map<String, Any>,
        applicationContext: Context,
        activity: WeakReference<Activity>,
    ): Either<AdapterLoadError, Unit> {
        // A missing or blank app_id returns its error before Vungle.init is called.
        val initParams = when (val either = VungleInitParams.createFrom(params)) {
            is Either.Error -> return either.error.error()
            is Either.Success -> either.value
        }
        // onSuccess resumes the continuation with Unit and onError with an Initialization error;
        // the exception itself is only logged.
        return wrapCallback(coroutineContext) { continuation ->
            Vungle.init(initParams.appId, applicationContext, object : InitCallback {
                override fun onSuccess() {
                    XMediatorLogger.debug(Category.vungle) { "Init success" }
                    continuation.resume(Unit.success())
                }

                override fun onError(exception: VungleException) {
                    XMediatorLogger.error(Category.vungle) { "Init failed: ${exception.localizedMessage}" }
                    continuation.resume(AdapterLoadError.Initialization.error())
                }

                // Auto-cached placements need no handling here, so this callback does nothing.
                override fun onAutoCacheAdAvailable(placementId: String) = Unit
            })
        }
    }

    /**
     * Neither params nor context is read; Vungle's own flag is the answer.
     */
    override suspend fun isInitialized(
        params: Map<String, Any>,
        applicationContext: Context,
    ): Either<AdapterLoadError, Boolean> = Vungle.isInitialized().success()

    /**
     * A missing, non-String or blank placement_id gives InvalidConfiguration; otherwise the load
     * params carry the placement with adMarkup left at its null default, and a new adapter is made
     * on each call.
     */
    private fun fullscreenAdapter(params: Map<String, Any>): Either<AdapterLoadError, VungleFullscreenAdapter> {
        val placementId = params["placement_id"] as? String
        if (placementId.isNullOrBlank()) return AdapterLoadError.InvalidConfiguration.error()
        return VungleFullscreenAdapter(VungleLoadParams(placementId)).success()
    }

    /**
     * The same helper serves createRewardedAdapter below, so both formats get the same adapter
     * type.
     */
    override suspend fun createInterstitialAdapter(
        params: Map<String, Any>,
        application: Application,
        activityWeakReference: WeakReference<Activity>,
    ): Either<AdapterLoadError, InterstitialAdapter> = fullscreenAdapter(params)

    override suspend fun createRewardedAdapter(
        params: Map<String, Any>,
        application: Application,
        activityWeakReference: WeakReference<Activity>,
    ): Either<AdapterLoadError, RewardedAdapter> = fullscreenAdapter(params)
}
