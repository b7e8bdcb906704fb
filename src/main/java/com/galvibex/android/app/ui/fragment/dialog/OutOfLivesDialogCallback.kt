/*
 * Maps the three actions of the Compose out-of-lives dialog onto its hosting fragment. close
 * dismisses the dialog. openShop asks a HomeActivity host to open its shop and then dismisses.
 * playAd registers the fragment's adObserver on the shared rewarded video helper and then starts a
 * rewarded ad. Unregistering the observer and closing the dialog after the ad reports its outcome
 * is left to that observer.
 */
package com.galvibex.android.app.ui.fragment.dialog

import com.galvibex.android.app.AppController
import com.galvibex.android.core.network.rpc.request.AdSaveActionRpcRequest
import com.galvibex.android.app.compose.view.game.Callback
import com.galvibex.android.app.helper.RewardedVideoHelper
import com.galvibex.android.app.ui.activity.HomeActivity
import com.galvibex.android.app.ui.activity.NewGameActivity
import com.galvibex.android.app.utility.Utility

class OutOfLivesDialogCallback(private val fragment: OutOfLivesDialogFragment) : Callback {
    override fun close() {
        fragment.dismissAllowingStateLoss()
    }

    override fun openShop() {
        if (fragment.activity != null) {
            // Only a HomeActivity host opens its shop; any other activity gets no shop call.
            if (fragment.activity is HomeActivity) {
                (fragment.activity as HomeActivity).openShop()
            }
            if (fragment.activity is NewGameActivity) {
                // only checks and casts the activity, nothing is opened here
                (fragment.activity as NewGameActivity?)!!
            }
        }
        // Skips the dismiss when the fragment is no longer added.
        if (fragment.isAdded) {
            fragment.dismissAllowingStateLoss()
        }
    }

    override fun playAd() {
        // Starts only when the helper reports ready or the ad fallback flag is on; otherwise the
        // tap does nothing.
        if (AppController.rewardedVideoHelper?.isReady2() == true || Utility.isAdFallbackEnabled()) {
            val rewardedVideoHelper: RewardedVideoHelper = AppController.rewardedVideoHelper
            // observeForever is not tied to a lifecycle, so the observer stays registered until
            // the fragment's adObserver removes itself on REWARDED or NOT_REWARDED. It is
            // registered before showAd so that it receives the states the ad emits.
            rewardedVideoHelper.stateListener.observeForever(fragment.adObserver)
            // The request data tags the ad as an extra-life reward, rewarded type, shown from the
            // lives dialog placement on the IronSource network.
            rewardedVideoHelper.showAd(
                AdSaveActionRpcRequest.Companion.DataModel(
                    null,
                    AdSaveActionRpcRequest.AD_GET_EXTRA_LIFE,
                    AdSaveActionRpcRequest.AD_TYPE_REWARDED,
                    AdSaveActionRpcRequest.AD_PLACE_LIVES_DIALOG,
                    AdSaveActionRpcRequest.AD_NETWORK_IRON_SOURCE,
                    0,
                    1f,
                    false
                )
            )
        }
    }
}
