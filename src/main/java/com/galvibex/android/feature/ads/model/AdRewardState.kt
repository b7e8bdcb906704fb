package com.galvibex.android.feature.ads.model

/**
 * What became of a rewarded ad shown with no callback waiting for it.
 */
enum class AdRewardState {
    IDLE, REWARDED, NOT_REWARDED, UNAVAILABLE
}
