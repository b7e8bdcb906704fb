// Stand-in for the Moloco SDK (com.moloco.sdk:moloco-sdk, not served here): only what the Moloco mediation adapters call.
// Fullscreen ads load through adnetwork.stub.StandInAds (no server; the bid response is only checked for presence)
// and show as the stand-in ad screen.
package com.moloco.sdk.publisher

import adnetwork.stub.StandInAds
import android.content.Context

abstract class FullscreenAd<L : AdShowListener> internal constructor(
    private val context: Context,
    internal val adUnitId: String,
) : AdLoad {
    private var loaded = false
    private var destroyed = false
    private val ad get() = MolocoAd("Moloco")
    override val isLoaded: Boolean get() = loaded && !destroyed

    override fun load(bidResponseJson: String?, listener: AdLoad.Listener?) {
        if (bidResponseJson.isNullOrEmpty()) {
            listener?.onAdLoadFailed(MolocoAdError("Moloco", adUnitId, MolocoAdError.ErrorType.AD_BID_PARSE_ERROR, "No bid response"))
            return
        }
        StandInAds.load("moloco", adUnitId, object : StandInAds.LoadCallback {
            override fun onLoaded() {
                if (destroyed) return
                loaded = true
                listener?.onAdLoadSuccess(ad)
            }

            override fun onFailed(code: Int, message: String) {
                if (!destroyed) listener?.onAdLoadFailed(MolocoAdError("Moloco", adUnitId, MolocoAdError.ErrorType.AD_LOAD_FAILED, message))
            }
        })
    }

    fun show(listener: L?) {
        if (!isLoaded) {
            listener?.onAdShowFailed(MolocoAdError("Moloco", adUnitId, MolocoAdError.ErrorType.AD_SHOW_ERROR_NOT_LOADED))
            return
        }
        loaded = false
        StandInAds.show(context, session(StandInAds.Session("moloco"), listener))
    }

    internal open fun session(session: StandInAds.Session, listener: L?): StandInAds.Session = session
        .shown { listener?.onAdShowSuccess(ad) }
        .clicked { listener?.onAdClicked(ad) }
        .closed { listener?.onAdHidden(ad) }

    fun destroy() {
        destroyed = true
    }
}

class InterstitialAd internal constructor(context: Context, adUnitId: String) :
    FullscreenAd<InterstitialAdShowListener>(context, adUnitId)

class RewardedInterstitialAd internal constructor(context: Context, adUnitId: String) :
    FullscreenAd<RewardedInterstitialAdShowListener>(context, adUnitId) {
    override fun session(session: StandInAds.Session, listener: RewardedInterstitialAdShowListener?): StandInAds.Session {
        val ad = MolocoAd("Moloco")
        return session
            .shown { listener?.onAdShowSuccess(ad); listener?.onRewardedVideoStarted(ad) }
            .clicked { listener?.onAdClicked(ad) }
            .reward { listener?.onRewardedVideoCompleted(ad); listener?.onUserRewarded(ad) }
            .closed { listener?.onAdHidden(ad) }
    }
}
