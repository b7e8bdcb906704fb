/*
 * Adapts a Moloco interstitial ad to the mediation InterstitialAdapter contract. Loading takes two
 * stages: onLoad asks Moloco to create an interstitial and passes this object as the creation
 * callback, then invoke stores the created ad and loads it with the bid response. Showing and
 * destroying act on that stored ad, and Moloco's show events are relayed to the inherited
 * showListener. Until creation succeeds, molocoInterstitialAd stays null, so onShowed and
 * onDestroy do nothing and isReady returns false.
 */
package com.drabenex.xmediator.mediation.moloco.adapter.mediation

import android.app.Activity
import com.drabenex.xmediator.core.domain.fullscreen.listeners.AdapterLoadInfo
import com.drabenex.xmediator.core.domain.mediation.adapters.InterstitialAdapter
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterShowError
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.drabenex.xmediator.mediation.moloco.entities.MolocoAdapter
import com.drabenex.xmediator.mediation.moloco.entities.MolocoLoadParams
import com.drabenex.xmediator.mediation.moloco.utils.buildAdErrorMessage
import com.drabenex.xmediator.mediation.moloco.utils.moloco
import com.moloco.sdk.publisher.AdLoad
import com.moloco.sdk.publisher.InterstitialAd
import com.moloco.sdk.publisher.InterstitialAdShowListener
import com.moloco.sdk.publisher.Moloco
import com.moloco.sdk.publisher.MolocoAd
import com.moloco.sdk.publisher.MolocoAdError
import java.lang.ref.WeakReference

/**
 * Implements Function2 so the adapter instance itself can be handed to Moloco.createInterstitial
 * as the creation callback.
 */
class MolocoInterstitialAdapter(
    private val loadParams: MolocoLoadParams,
    private val activityWeakReference: WeakReference<Activity>,
) : InterstitialAdapter(), Function2<InterstitialAd?, MolocoAdError.AdCreateError?, Unit> {

    /**
     * Assigned only in invoke after Moloco returns a non-null ad.
     */
    private var molocoInterstitialAd: InterstitialAd? = null

    override fun onShowed(activity: Activity) {
        XMediatorLogger.debug(Category.moloco) { "Adapter show() called" }
        // A new show listener object is built on each call, and the call is skipped when no ad was
        // created.
        molocoInterstitialAd?.show(showListener())
    }

    override fun onLoad() {
        XMediatorLogger.debug(Category.moloco) { "Adapter load() called" }
        // The activity is only checked for presence and is not passed to Moloco, but a cleared
        // weak reference fails the load with a null code and MISSING_ACTIVITY.
        val activity = activityWeakReference.get()
        if (activity == null) {
            loadListener?.onFailedToLoad(
                AdapterLoadError.RequestFailed(
                    null,
                    "MISSING_ACTIVITY"
                )
            )
        } else {
            // The outcome arrives asynchronously in invoke, not as a return value.
            Moloco.createInterstitial(MolocoAdapter.mediationInfo, loadParams.placement, null, this)
        }
    }

    override fun onDestroy() {
        XMediatorLogger.debug(Category.moloco) { "Adapter destroy() called" }
        molocoInterstitialAd?.destroy()
    }

    override fun invoke(interstitialAd: InterstitialAd?, adError: MolocoAdError.AdCreateError?) {
        if (interstitialAd == null) {
            // Fallbacks cover a missing error object, so a null ad with a null error reports
            // RequestFailed(-100, "UNKNOWN_ERROR", "Moloco didn't return specific error").
            val errorCode = adError?.errorCode ?: -100
            val errorType = adError?.name ?: "UNKNOWN_ERROR"
            val description = adError?.description ?: "Moloco didn't return specific error"
            XMediatorLogger.info(Category.moloco) {
                "Failed to create interstitial: $errorType - code: $errorCode - description: $description"
            }
            loadListener?.onFailedToLoad(
                AdapterLoadError.RequestFailed(
                    errorCode,
                    errorType,
                    description
                )
            )
        } else {
            // The ad is stored before loading starts, so destroy and isReady can reach it while
            // the load is still in progress.
            molocoInterstitialAd = interstitialAd
            interstitialAd.load(loadParams.bidResponse, loadListener())
        }
    }

    /**
     * Returns true only when an ad exists and Moloco reports it loaded.
     */
    override fun isReady(): Boolean = molocoInterstitialAd?.isLoaded == true

    private fun loadListener() = object : AdLoad.Listener {

        override fun onAdLoadFailed(adError: MolocoAdError) {
            XMediatorLogger.info(Category.moloco) { buildAdErrorMessage(adError) }
            // The reported code is the ordinal of Moloco's error type enum, so it depends on the
            // order in which that enum declares its values.
            loadListener?.onFailedToLoad(
                AdapterLoadError.RequestFailed(
                    adError.errorType.ordinal,
                    adError.errorType.name,
                    adError.description
                )
            )
        }

        override fun onAdLoadSuccess(molocoAd: MolocoAd) {
            XMediatorLogger.info(Category.moloco) { "onLoaded" }
            // The success is reported with an empty AdapterLoadInfo, and nothing from molocoAd is
            // forwarded.
            loadListener?.onLoaded(AdapterLoadInfo())
        }
    }

    private fun showListener() = object : InterstitialAdShowListener {

        override fun onAdShowSuccess(molocoAd: MolocoAd) {
            XMediatorLogger.debug(Category.moloco) { "onAdShowSuccess" }
            showListener?.onShowed()
        }

        override fun onAdShowFailed(adError: MolocoAdError) {
            XMediatorLogger.error(Category.moloco) { buildAdErrorMessage(adError) }
            // Only the error type's ordinal and name are forwarded, while the description appears
            // only in the log line above.
            showListener?.onFailedToShow(
                AdapterShowError.ShowFailed(
                    adError.errorType.ordinal,
                    adError.errorType.name
                )
            )
        }

        override fun onAdClicked(molocoAd: MolocoAd) {
            XMediatorLogger.debug(Category.moloco) { "onAdClicked" }
            showListener?.onClicked()
        }

        override fun onAdHidden(molocoAd: MolocoAd) {
            XMediatorLogger.debug(Category.moloco) { "onAdHidden" }
            // Moloco's hidden event is what the mediation layer treats as the ad being dismissed.
            showListener?.onDismissed()
        }
    }
}
