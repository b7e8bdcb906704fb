package com.drabenex.xmediator.core.domain.adprovider.adrepository.entities

/** Ad repository settings of the init answer (ar). */
class AdRepositoryConfiguration {
    /** Whether a ready ad of the other fullscreen type may stand in for a rewarded / interstitial one. */
    data class FullscreenToggle(val swapRewarded: Boolean, val swapInterstitial: Boolean)
}
