package com.galvibex.android.app.utility.game

import android.app.Activity
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.galvibex.android.app.AppController

/**
 * The play page's interstitial after a game: when the player comes back from a game (the page's
 * onResume after a launch), the ads manager's interstitial is shown if one is ready. Nothing is
 * shown while the ads manager has not started.
 */
class AdGameHelper {

    fun checkAndShowAd(gameId: Int, container: ViewGroup?, activity: Activity, host: FragmentActivity) {
        val adsManager = AppController.adsManager ?: return
        if (host.isFinishing) {
            return
        }
        if (adsManager.isInterstitialReady()) {
            adsManager.showInterstitial(activity)
        }
    }
}
