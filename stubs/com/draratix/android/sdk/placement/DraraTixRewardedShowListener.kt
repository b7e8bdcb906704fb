// Stand-in for the public API of the DraraTix ad SDK (com.draratix.android.sdk; only internal pieces of it are in the
// tree, none of these classes, and the SDK is not served here): only what the DraraTix mediation adapter calls.
package com.draratix.android.sdk.placement

import com.draratix.android.sdk.core.DraraTixErrors

interface DraraTixRewardedShowListener {
    fun onAdStarted(placement: Placement)
    fun onAdImpression(placement: Placement)
    fun onAdDisplayError(placement: Placement, draraTixError: DraraTixErrors)
    fun onAdClosed(placement: Placement, finished: Boolean)
    fun onAdRewarded(placement: Placement, rewardName: String, rewardValue: Int)
}
