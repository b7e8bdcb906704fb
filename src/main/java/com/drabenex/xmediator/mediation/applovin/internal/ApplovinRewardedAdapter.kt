/*
 * Adapts a MaxRewardedAdWrapper to the mediation's rewarded contract. The show, reward and
 * expiration listeners are not stored here: each property reads and writes the wrapper's state, so
 * the wrapper's event listener sees whatever was last assigned. onLoad calls startLoad with a
 * callback that maps a loaded MaxAd to AdapterLoadInfo for loadListener. The same callback passes
 * RequestFailed errors straight through, including the wrapper's ALREADY_LOADED rejection.
 */
package com.drabenex.xmediator.mediation.applovin.internal

import android.app.Activity
import com.applovin.mediation.MaxAd
import com.drabenex.xmediator.core.domain.fullscreen.listeners.AdapterExpirationListener
import com.drabenex.xmediator.core.domain.fullscreen.listeners.AdapterLoadInfo
import com.drabenex.xmediator.core.domain.fullscreen.listeners.AdapterShowListener
import com.drabenex.xmediator.core.domain.mediation.adapters.Expirable
import com.drabenex.xmediator.core.domain.mediation.adapters.ShowableFromAdSpace
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.domain.rewarded.RewardListener
import com.drabenex.xmediator.core.domain.rewarded.RewardedAdapter

internal class ApplovinRewardedAdapter(private val rewardedAd: MaxRewardedAdWrapper) :
    RewardedAdapter(),
    ShowableFromAdSpace,
    Expirable {

    override var showListener: AdapterShowListener?
        get() = rewardedAd.showListener
        set(value) {
            rewardedAd.showListener = value
        }

    override var rewardListener: RewardListener?
        get() = rewardedAd.rewardListener
        set(value) {
            rewardedAd.rewardListener = value
        }

    /**
     * Goes to expirationNotifier directly, the same object the wrapper's own expirationListener
     * property uses, so either path sets one shared listener.
     */
    override var expirationListener: AdapterExpirationListener?
        get() = rewardedAd.expirationNotifier.expirationListener
        set(value) = rewardedAd.expirationNotifier.setExpirationListener(value)

    override fun isReady(): Boolean = rewardedAd.isReady()

    /**
     * Destroy releases the wrapper's ad-unit registration and drops its SDK ad, so isReady returns
     * false afterwards.
     */
    override fun onDestroy() {
        rewardedAd.destroy()
    }

    override fun onLoad() {
        rewardedAd.startLoad(
            object : MaxRewardedAdWrapper.LoadCallback {
                override fun onLoaded(ad: MaxAd) {
                    loadListener?.onLoaded(
                        AdapterLoadInfo(
                            ad.creativeId,
                            ad.networkName,
                            mapOf("reported_ecpm" to ad.calculatePrice())
                        )
                    )
                }

                override fun onLoadFailed(failed: AdapterLoadError.RequestFailed) {
                    loadListener?.onFailedToLoad(failed)
                }
            }
        )
    }

    override fun onShowed(activity: Activity) {
        rewardedAd.show(activity)
    }

    override fun onShowed(activity: Activity, placementId: String) {
        rewardedAd.onShowed(activity, placementId)
    }
}
