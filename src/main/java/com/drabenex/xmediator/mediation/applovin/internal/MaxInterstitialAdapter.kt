/*
 * Adapts an InterstitialAdSource to InterstitialAdapter, with readiness, showing, destroying and
 * the show listener all going through the source's adLoader. onLoad does not request an ad: it
 * reports the current state at once.
 */
package com.drabenex.xmediator.mediation.applovin.internal

import android.app.Activity
import com.drabenex.xmediator.core.domain.fullscreen.listeners.AdapterLoadInfo
import com.drabenex.xmediator.core.domain.fullscreen.listeners.AdapterShowListener
import com.drabenex.xmediator.core.domain.mediation.adapters.InterstitialAdapter
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError

internal class MaxInterstitialAdapter(
    source: InterstitialAdSource
) : InterstitialAdapter() {

    private val delegate: InterstitialAdSource = source

    override var showListener: AdapterShowListener?
        get() = delegate.adLoader.showListener
        set(value) {
            delegate.adLoader.showListener = value
        }

    override fun isReady(): Boolean = delegate.adLoader.isReady()

    override fun onShowed(activity: Activity) {
        delegate.adLoader.show(activity)
    }

    override fun onDestroy() {
        delegate.adLoader.destroy()
    }

    /**
     * Ready counts as success. The info holds the creative id and network name of the source's ad
     * when one exists, and is an empty AdapterLoadInfo otherwise. Not ready is reported as
     * Unexpected rather than RequestFailed.
     */
    override fun onLoad() {
        if (isReady()) loadListener?.onLoaded(
            delegate.ad?.let {
                AdapterLoadInfo(it.creativeId, it.networkName)
            } ?: AdapterLoadInfo())
        else loadListener?.onFailedToLoad(AdapterLoadError.Unexpected)
    }
}
