// Stand-in for the public API of the DraraTix ad SDK (com.draratix.android.sdk; only internal pieces of it are in the
// tree, none of these classes, and the SDK is not served here): only what the DraraTix mediation adapter calls.
package com.draratix.android.sdk.banner

interface DraraTixBannerListener {
    fun onAdOpened(view: DraraTixBannerView)
    fun onAdClicked(view: DraraTixBannerView)
    fun onAdImpression(view: DraraTixBannerView)
    fun onAdLeftApplication(view: DraraTixBannerView)
    fun onAdClosed(view: DraraTixBannerView)
}
