/*
 * Adapts MaxAppOpenAdapter2 to the AppOpenAdapter contract by forwarding each call to it. The show
 * listener is stored on the delegate, so reading or writing showListener goes straight through.
 * Loading runs through the delegate's initialize, which gets a LoadCallback whose adapter property
 * points back at this object.
 */
package com.drabenex.xmediator.mediation.applovin.internal

import android.app.Activity
import com.applovin.mediation.MaxAd
import com.drabenex.xmediator.core.domain.appopen.AppOpenAdapter
import com.drabenex.xmediator.core.domain.fullscreen.listeners.AdapterShowListener
import com.drabenex.xmediator.core.domain.mediation.adapters.ShowableFromAdSpace
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError

internal class MaxAppOpenAdapter(private val delegate: MaxAppOpenAdapter2) : AppOpenAdapter(),
    ShowableFromAdSpace {
    override var showListener: AdapterShowListener?
        get() = delegate.showListener
        set(value) {
            delegate.showListener = value
        }

    override fun isReady(): Boolean = delegate.isReady()

    /**
     * The plain show entry maps to the delegate's show, while the placement variant below keeps
     * the onShowed name on the delegate.
     */
    override fun onShowed(activity: Activity) {
        delegate.show(activity)
    }

    override fun onShowed(activity: Activity, placementId: String) {
        delegate.onShowed(activity, placementId)
    }

    override fun onDestroy() {
        delegate.destroy()
    }

    override fun onLoad() {
        delegate.initialize(object : LoadCallback {
            // The label targets the outer adapter; a bare this here would refer to the anonymous
            // callback object.
            override val adapter = this@MaxAppOpenAdapter

            override fun onLoaded(ad: MaxAd) {
            }

            override fun onFailedToLoad(error: AdapterLoadError.RequestFailed) {
            }
        })
    }

    /**
     * What the wrapper reports a load to: it hands the result to [adapter]'s loadListener itself.
     */
    interface LoadCallback {
        val adapter: MaxAppOpenAdapter
        fun onLoaded(ad: MaxAd)
        fun onFailedToLoad(error: AdapterLoadError.RequestFailed)
    }
}
