/*
 * Plays a rewarded ad through the shared ads manager with an in-game context and the current
 * network state, then stops the button's progress and passes on whether the reward was earned.
 * With a null adsManager neither happens.
 */
package com.galvibex.android.app.shop

import com.galvibex.android.app.AppController
import com.galvibex.android.app.utility.Utility
import com.galvibex.android.app.view.button.AdButton
import com.galvibex.android.feature.ads.manager.AdContext
import com.galvibex.android.feature.shop.ads.ShopVideoAdProvider

import javax.inject.Singleton

@Singleton
class ShopVideoAdProviderImpl : ShopVideoAdProvider {
    override fun showVideoAd(adCallback: (Boolean) -> Unit, adButton: AdButton) {
        AppController.adsManager?.showRewardedAdWithCallback(
            Utility.isNetworkAvailable(),
            AdContext("in-game")
        ) { earned ->
            // The button's progress ends with the ad's outcome.
            adButton.showProgress(false)
            adCallback(earned)
        }
    }
}
