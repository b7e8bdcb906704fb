package com.drabenex.xmediator.core.domain.adprovider.adrepository.entities

/** Ad repository settings of the init answer (ar). */
class AdRepositoryConfiguration(
    /** One config per ad request the repository keeps ready. */
    @JvmField val adProviderConfigs: List<AdProviderConfig>,
    @JvmField val fullscreenToggle: FullscreenToggle?,
    /** Limits of the cache report on the ads kept and on the instances. */
    @JvmField val adConfig: AdConfig?,
    @JvmField val instanceConfig: AdConfig?,
) {
    /** Whether a ready ad of the other fullscreen type may stand in for a rewarded / interstitial one. */
    data class FullscreenToggle(val swapRewarded: Boolean, val swapInterstitial: Boolean)
}
