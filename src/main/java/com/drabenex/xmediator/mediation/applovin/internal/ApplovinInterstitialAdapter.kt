/*
 * Adapts a MaxInterstitialWrapper to the mediation's interstitial contract: each listener property
 * reads and writes through to the wrapper, and each lifecycle call is forwarded. onLoad hands the
 * wrapper a callback. That callback turns a loaded MaxAd into AdapterLoadInfo for loadListener, or
 * passes a RequestFailed through unchanged.
 */
package com.drabenex.xmediator.mediation.applovin.internal

import android.app.Activity
import com.applovin.mediation.MaxAd
import com.drabenex.xmediator.core.domain.fullscreen.listeners.AdapterExpirationListener
import com.drabenex.xmediator.core.domain.fullscreen.listeners.AdapterLoadInfo
import com.drabenex.xmediator.core.domain.fullscreen.listeners.AdapterShowListener
import com.drabenex.xmediator.core.domain.mediation.adapters.Expirable
import com.drabenex.xmediator.core.domain.mediation.adapters.InterstitialAdapter
import com.drabenex.xmediator.core.domain.mediation.adapters.ShowableFromAdSpace
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError

internal class ApplovinInterstitialAdapter(private val rewardedAd: MaxInterstitialWrapper) :
    InterstitialAdapter(),
    ShowableFromAdSpace,
    Expirable {

    override var showListener: AdapterShowListener?
        get() = rewardedAd.showListener
        set(value) {
            rewardedAd.showListener = value
        }

    /**
     * Reads come from the wrapper's expirationListener, but writes go to its
     * expirationController.setExpirationListener.
     */
    override var expirationListener: AdapterExpirationListener?
        get() = rewardedAd.expirationListener
        set(value) = rewardedAd.expirationController.setExpirationListener(value)

    override fun isReady(): Boolean = rewardedAd.isReady()

    override fun onDestroy() {
        rewardedAd.destroy()
    }

    override fun onLoad() {
        rewardedAd.initAndLoad(
            object : MaxInterstitialWrapper.LoadCallback {
                override fun onLoaded(ad: MaxAd) {
                    // loadListener is read when the callback fires, not when onLoad runs, so a
                    // listener set after onLoad still gets the result. The computed price is the
                    // only extra, under reported_ecpm.
                    loadListener?.onLoaded(
                        AdapterLoadInfo(
                            ad.creativeId,
                            ad.networkName,
                            mapOf("reported_ecpm" to ad.calculatePrice()),
                        )
                    )
                }

                override fun onFailedToLoad(failed: AdapterLoadError.RequestFailed) {
                    loadListener?.onFailedToLoad(failed)
                }
            }
        )
    }

    override fun onShowed(activity: Activity) {
        rewardedAd.show(activity)
    }

    /**
     * This placement overload forwards to the wrapper's own onShowed with the placement, while the
     * single-argument overload calls show.
     */
    override fun onShowed(activity: Activity, placementId: String) {
        rewardedAd.onShowed(activity, placementId)
    }
}
