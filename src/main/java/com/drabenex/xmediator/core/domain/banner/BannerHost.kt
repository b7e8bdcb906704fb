package com.drabenex.xmediator.core.domain.banner

import android.view.View
import android.view.ViewGroup

/**
 * Holds a banner's views: the root the app places (view, null once destroyed) and the ad view
 * inside it (setAdView). BannerContainer is the one in the tree.
 */
interface BannerHost {
    fun setAdView(adView: View)
    fun destroy()
    fun getView(): ViewGroup?
    fun getInitialBannerView(): BannerRootView?
}
