package com.galvibex.android.feature.ads.config

/**
 * The nullable ua fields have no defaults and must always be passed, even as null. Java callers
 * (the Hilt graph) pass the nine values without appVersion and isDevel.
 */
data class AdConfig @JvmOverloads constructor(
    val appKey: String,
    val rewardedPlacementId: String,
    val interstitialPlacementId: String,
    val appOpenPlacementId: String,
    val userId: String,
    val appVersion: String = "5.17.4.0",
    val isDevel: Boolean = false,
    val uaMediaSource: String?,
    val uaCampaign: String?,
    val uaCreative: String?,
    val uaCpi: String?
)
