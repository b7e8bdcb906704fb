/*
 * Adapts a Moloco rewarded interstitial to the mediation RewardedAdapter contract. onLoad checks
 * the activity reference, then asks Moloco to create the ad and passes the adapter itself as the
 * creation callback. invoke stores the created ad and loads it with the bid response, or reports a
 * creation failure. Moloco's load and show callbacks are turned into calls on the base class's
 * loadListener, showListener and rewardListener. isReady, onShowed and onDestroy act only after
 * invoke has stored an ad.
 */
package com.drabenex.xmediator.mediation.moloco.adapter.mediation

import android.app.Activity
import com.drabenex.xmediator.core.domain.fullscreen.listeners.AdapterLoadInfo
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterShowError
import com.drabenex.xmediator.core.domain.rewarded.RewardedAdapter
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.drabenex.xmediator.mediation.moloco.entities.MolocoAdapter
import com.drabenex.xmediator.mediation.moloco.entities.MolocoLoadParams
import com.drabenex.xmediator.mediation.moloco.utils.buildAdErrorMessage
import com.drabenex.xmediator.mediation.moloco.utils.moloco
import com.moloco.sdk.publisher.AdLoad
import com.moloco.sdk.publisher.Moloco
import com.moloco.sdk.publisher.MolocoAd
import com.moloco.sdk.publisher.MolocoAdError
import com.moloco.sdk.publisher.RewardedInterstitialAd
import com.moloco.sdk.publisher.RewardedInterstitialAdShowListener
import java.lang.ref.WeakReference

/**
 * The class is also the function type that createRewardedInterstitial accepts, so the creation
 * result arrives through invoke.
 */
class MolocoRewardedAdapter(
    private val loadParams: MolocoLoadParams,
    private val activityWeakReference: WeakReference<Activity>
) : RewardedAdapter(), (RewardedInterstitialAd?, MolocoAdError.AdCreateError?) -> Unit {

    /**
     * Stays null until invoke receives a created ad. While it is null, isReady returns false and
     * show and destroy are skipped.
     */
    private var rewardedAd: RewardedInterstitialAd? = null

    /**
     * Each call builds a new listener that forwards to the base class's loadListener. If that
     * listener is null, the result is dropped.
     */
    private fun loadListener() = object : AdLoad.Listener {
        override fun onAdLoadFailed(adError: MolocoAdError) {
            XMediatorLogger.debug(Category.moloco) { buildAdErrorMessage(adError) }
            // The error type enum supplies the code as its ordinal and the name as its name.
            loadListener?.onFailedToLoad(AdapterLoadError.RequestFailed(adError.errorType.ordinal, adError.errorType.name, adError.description))
        }

        override fun onAdLoadSuccess(molocoAd: MolocoAd) {
            XMediatorLogger.debug(Category.moloco) { "onLoaded" }
            loadListener?.onLoaded(AdapterLoadInfo())
        }
    }

    /**
     * Only onUserRewarded grants the reward. The video started and completed callbacks only log.
     */
    private fun showListener() = object : RewardedInterstitialAdShowListener {
        override fun onAdClicked(molocoAd: MolocoAd) {
            XMediatorLogger.debug(Category.moloco) { "onAdClicked" }
            showListener?.onClicked()
        }

        override fun onAdHidden(molocoAd: MolocoAd) {
            XMediatorLogger.debug(Category.moloco) { "onAdHidden" }
            showListener?.onDismissed()
        }

        override fun onAdShowFailed(adError: MolocoAdError) {
            XMediatorLogger.error(Category.moloco) { buildAdErrorMessage(adError) }
            // Unlike the load failure path, no description is passed on here.
            showListener?.onFailedToShow(AdapterShowError.ShowFailed(adError.errorType.ordinal, adError.errorType.name))
        }

        override fun onAdShowSuccess(molocoAd: MolocoAd) {
            XMediatorLogger.debug(Category.moloco) { "onAdShowSuccess" }
            showListener?.onShowed()
        }

        override fun onRewardedVideoCompleted(molocoAd: MolocoAd) {
            XMediatorLogger.debug(Category.moloco) { "onRewardedVideoCompleted" }
        }

        override fun onRewardedVideoStarted(molocoAd: MolocoAd) {
            XMediatorLogger.debug(Category.moloco) { "onRewardedVideoStarted" }
        }

        override fun onUserRewarded(molocoAd: MolocoAd) {
            XMediatorLogger.debug(Category.moloco) { "onUserRewarded" }
            rewardListener?.onEarnReward()
        }
    }

    override fun isReady(): Boolean {
        // The == true check turns a null ad into false.
        return rewardedAd?.isLoaded == true
    }

    override fun onShowed(activity: Activity) {
        XMediatorLogger.debug(Category.moloco) { "Adapter show() called" }
        // With no created ad this is a silent no-op, and no show callback fires.
        rewardedAd?.show(showListener())
    }

    override fun onDestroy() {
        XMediatorLogger.debug(Category.moloco) { "Adapter destroy() called" }
        rewardedAd?.destroy()
    }

    override fun onLoad() {
        XMediatorLogger.debug(Category.moloco) { "Adapter load() called" }
        // The activity is only checked for presence and is not passed to Moloco. If it has been
        // cleared, loading fails with MISSING_ACTIVITY before the SDK is called.
        if (activityWeakReference.get() == null) {
            loadListener?.onFailedToLoad(AdapterLoadError.RequestFailed(null, "MISSING_ACTIVITY", null))
            return
        }

        Moloco.createRewardedInterstitial(
            MolocoAdapter.mediationInfo,
            loadParams.placement,
            null,
            this
        )
    }

    /**
     * A non-null ad takes the load path. Otherwise the failure path runs, even when adError is
     * also null.
     */
    override fun invoke(interstitialAd: RewardedInterstitialAd?, adError: MolocoAdError.AdCreateError?) {
        interstitialAd?.apply {
            rewardedAd = this
            this.load(loadParams.bidResponse, loadListener())
        } ?: run {
            // When adError is null, the failure is reported as code -100, type UNKNOWN_ERROR and
            // the generic description below.
            val errorCode: Int = adError?.errorCode ?: -100
            val errorType: String = adError?.name ?: "UNKNOWN_ERROR"
            val description: String = adError?.description ?: "Moloco didn't return specific error"
            XMediatorLogger.info(Category.moloco) { "Failed to create rewarded: $errorType - code: $errorCode - description: $description" }
            loadListener?.onFailedToLoad(AdapterLoadError.RequestFailed(errorCode, errorType, description))
        }
    }
}
