/*
 * Exposes MaxBannerAdapter2 as a BannerAdapter. Listeners are read and written on the delegate,
 * while the view and the impression flag are copies taken when this object is built. load starts
 * the delegate with a callback that refreshes the view and turns a loaded MaxAd into
 * AdapterLoadInfo for the load listener. A load failure is passed on unchanged.
 */
package com.drabenex.xmediator.mediation.applovin.internal

import android.view.View
import com.applovin.mediation.MaxAd
import com.drabenex.xmediator.core.domain.banner.BannerAdapter
import com.drabenex.xmediator.core.domain.fullscreen.listeners.AdapterLoadInfo
import com.drabenex.xmediator.core.domain.fullscreen.listeners.AdapterShowListener
import com.drabenex.xmediator.core.domain.fullscreen.listeners.LoadableListener
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import kotlin.collections.mapOf

internal class MaxBannerAdapter(
    private val delegate: MaxBannerAdapter2
) : BannerAdapter {

    /**
     * This is copied once at construction, so later changes on the delegate are not seen here.
     */
    override var networkImpressionAware: Boolean = delegate.networkImpressionAware

    /**
     * Starts as whatever view the delegate holds at construction and is replaced in onLoaded.
     */
    override var view: View? = delegate.view

    override var loadListener: LoadableListener?
        get() = delegate.loadListener
        set(value) {
            delegate.loadListener = value
        }

    override var showListener: AdapterShowListener?
        get() = delegate.showListener
        set(value) {
            delegate.showListener = value
        }

    override fun load() {
        delegate.initialize(object : MaxBannerAdapter2.BannerLoadCallback {
            override fun onLoaded(ad: MaxAd) {
                // The wrapper may create or replace its view during loading, so the view is copied
                // again after the load succeeds, before the listener is told.
                view = delegate.view
                // The load info carries the creative id and the network name, plus the price from
                // calculatePrice under the key reported_ecpm.
                loadListener?.onLoaded(
                    AdapterLoadInfo(
                        ad.creativeId,
                        ad.networkName,
                        mapOf("reported_ecpm" to ad.calculatePrice())
                    )
                )
            }

            override fun onLoadFailed(error: AdapterLoadError.RequestFailed) {
                loadListener?.onFailedToLoad(error)
            }

        })
    }

    override fun destroy() {
        delegate.destroy()
    }
}
