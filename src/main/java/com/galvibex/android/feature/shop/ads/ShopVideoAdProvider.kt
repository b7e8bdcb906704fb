package com.galvibex.android.feature.shop.ads

import com.galvibex.android.app.view.button.AdButton

/**
 * Shows a shop video ad; the AdButton goes with the ad so the implementation works on that button
 * itself. [ad] is told whether the reward was earned.
 */
interface ShopVideoAdProvider {
    fun showVideoAd(ad: (Boolean) -> Unit, progressBarButton: AdButton)
}
