// Stand-in for the Moloco SDK (com.moloco.sdk:moloco-sdk, not served here): only what the Moloco mediation adapters call.
// A solid-colour banner (adnetwork.stub.StandInBannerView); shown once attached after a load.
package com.moloco.sdk.publisher

import adnetwork.stub.StandInAds
import adnetwork.stub.StandInBannerView
import android.content.Context

class Banner internal constructor(context: Context, internal val adUnitId: String) : StandInBannerView(context), AdLoad {
    private var showListener: BannerAdShowListener? = null
    private var loaded = false
    private var shown = false
    private val ad = MolocoAd("Moloco")
    override val isLoaded: Boolean get() = loaded

    init {
        setOnAdClick { showListener?.onAdClicked(ad) }
    }

    fun setAdShowListener(listener: BannerAdShowListener?) { showListener = listener }

    /**
     * This stub ignores bidResponseJson and fills every load from StandInAds, unlike Moloco, which
     * loads the ad from the given bid response.
     */
    override fun load(bidResponseJson: String?, listener: AdLoad.Listener?) {
        StandInAds.load("moloco", adUnitId, object : StandInAds.LoadCallback {
            override fun onLoaded() {
                loaded = true
                listener?.onAdLoadSuccess(ad)
                if (isAttachedToWindow) showOnce()
            }

            override fun onFailed(code: Int, message: String) {
                listener?.onAdLoadFailed(MolocoAdError("Moloco", adUnitId, MolocoAdError.ErrorType.AD_LOAD_FAILED, message))
            }
        })
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (loaded) showOnce()
    }

    private fun showOnce() {
        if (shown) return
        shown = true
        showListener?.onAdShowSuccess(ad)
    }

    fun destroy() {
        if (shown) showListener?.onAdHidden(ad)
        showListener = null
    }
}
