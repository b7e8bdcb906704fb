package com.galvibex.android.feature.ads.config

/**
 * The nullable ua fields have no defaults and must always be passed, even as null.
 */
data class AdConfig(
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
