// Stand-in for the public API of the DraraTix ad SDK (com.draratix.android.sdk; only internal pieces of it are in the
// tree, none of these classes, and the SDK is not served here): only what the DraraTix mediation adapter calls.
// A solid-colour banner (adnetwork.stub.StandInBannerView); opened and impression once attached after a load.
package com.draratix.android.sdk.banner

import adnetwork.stub.StandInAds
import adnetwork.stub.StandInBannerView
import android.app.Activity

class DraraTixBannerView(
    activity: Activity,
    val placementName: String,
    val bannerSize: DraraTixBannerSize,
) : StandInBannerView(activity) {
    private var listener: DraraTixBannerListener? = null
    private var loaded = false
    private var opened = false

    init {
        setOnAdClick { listener?.onAdClicked(this) }
    }

    fun setListener(listener: DraraTixBannerListener?) { this.listener = listener }

    fun loadAd(onResult: (Boolean) -> Unit) {
        StandInAds.load("draratix", placementName, object : StandInAds.LoadCallback {
            override fun onLoaded() {
                loaded = true
                onResult(true)
                if (isAttachedToWindow) open()
            }

            override fun onFailed(code: Int, message: String) = onResult(false)
        })
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (loaded) open()
    }

    private fun open() {
        if (opened) return
        opened = true
        listener?.onAdOpened(this)
        listener?.onAdImpression(this)
    }

    fun destroy() {
        if (opened) listener?.onAdClosed(this)
        listener = null
        loaded = false
    }
}
