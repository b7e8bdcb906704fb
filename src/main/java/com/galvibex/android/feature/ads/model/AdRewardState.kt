package com.galvibex.android.feature.ads.model

/**
 * Internal visibility keeps this state inside its own module.
 */
internal enum class AdRewardState {
    IDLE, REWARDED, NOT_REWARDED, UNAVAILABLE
}
