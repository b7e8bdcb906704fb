// Stand-in for the public API of the DraraTix ad SDK (com.draratix.android.sdk; only internal pieces of it are in the
// tree, none of these classes, and the SDK is not served here): only what the DraraTix mediation adapter calls.
// loadAd answers through adnetwork.stub.StandInAds (no server); showAd opens the stand-in ad screen.
package com.draratix.android.sdk.placement

import adnetwork.stub.StandInAds
import com.draratix.android.sdk.core.DraraTix
import com.draratix.android.sdk.core.DraraTixErrors
import com.draratix.android.sdk.core.DraraTixState

class Placement internal constructor(val name: String) {
    var isAdAvailable: Boolean = false
        private set

    fun loadAd(onResult: (Boolean) -> Unit) {
        if (DraraTix.getInitializationState() != DraraTixState.INITIALIZATION_COMPLETE) {
            onResult(false)
            return
        }
        StandInAds.load("draratix", name, object : StandInAds.LoadCallback {
            override fun onLoaded() {
                isAdAvailable = true
                onResult(true)
            }

            override fun onFailed(code: Int, message: String) = onResult(false)
        })
    }

    fun showAd(listener: DraraTixRewardedShowListener) {
        val context = DraraTix.context
        if (!isAdAvailable || context == null) {
            listener.onAdDisplayError(this, if (context == null) DraraTixErrors.SDK_NOT_INITIALIZED else DraraTixErrors.AD_NOT_AVAILABLE)
            return
        }
        isAdAvailable = false
        StandInAds.show(context, StandInAds.Session("draratix")
            .shown { listener.onAdStarted(this); listener.onAdImpression(this) }
            .reward { listener.onAdRewarded(this, "reward", 1) }
            .closed { listener.onAdClosed(this, true) })
    }
}
