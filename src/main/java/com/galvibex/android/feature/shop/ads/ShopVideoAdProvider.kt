package com.galvibex.android.feature.shop.ads

import com.drabenex.xmediator.mediation.stack.adapter.mediation.a_2
import com.galvibex.android.app.view.button.AdButton

/**
 * Shows a shop video ad; the AdButton goes with the ad so the implementation works on that button
 * itself.
 */
interface ShopVideoAdProvider {
    fun showVideoAd(ad: a_2, progressBarButton: AdButton)
}
