package com.drabenex.xmediator.core.domain.mediation.adapters

import android.app.Activity

/**
 * A fullscreen ad whose network wants to know the ad space (placement) it is shown in.
 */
interface ShowableFromAdSpace {
    fun onShowed(activity: Activity, placementId: String)
}
