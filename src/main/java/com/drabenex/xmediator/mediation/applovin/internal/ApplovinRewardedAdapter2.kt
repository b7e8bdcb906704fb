/*
 * Exposes an already-built rewarded ad source through the core RewardedAdapter contract. Loading,
 * showing, readiness, destruction and both listeners all delegate to the source's adLoader.
 */
package com.drabenex.xmediator.mediation.applovin.internal

import android.app.Activity
import com.drabenex.xmediator.core.domain.fullscreen.listeners.AdapterLoadInfo
import com.drabenex.xmediator.core.domain.fullscreen.listeners.AdapterShowListener
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.domain.rewarded.RewardListener
import com.drabenex.xmediator.core.domain.rewarded.RewardedAdapter

internal class ApplovinRewardedAdapter2(params: RewardedParams) : RewardedAdapter() {
    private val ad = params.rewarded

    /**
     * Starts no request. It reports success or failure at once from the adLoader's current
     * readiness.
     */
    override fun onLoad() {
        if (isReady()) {
            // If the source has no MaxAd attached, the success carries an empty AdapterLoadInfo.
            loadListener?.onLoaded(info = ad.ad?.let { AdapterLoadInfo(it.creativeId, it.networkName) } ?: AdapterLoadInfo())
        } else {
            loadListener?.onFailedToLoad(adapterLoadError = AdapterLoadError.Unexpected)
        }
    }

    override fun onShowed(activity: Activity) {
        ad.adLoader.show(activity = activity)
    }

    override fun isReady(): Boolean = ad.adLoader.isReady()

    override fun onDestroy() {
        ad.adLoader.destroy()
    }

    /**
     * Both listeners live on the adLoader, not in this adapter, so whatever the adLoader holds is
     * what these getters return.
     */
    override var rewardListener: RewardListener?
        get() = ad.adLoader.rewardListener
        set(value) { ad.adLoader.rewardListener = value }
    override var showListener: AdapterShowListener?
        get() = ad.adLoader.showListener
        set(value) { ad.adLoader.showListener = value }
}
