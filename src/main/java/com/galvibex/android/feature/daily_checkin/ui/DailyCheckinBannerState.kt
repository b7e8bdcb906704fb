/*
 * Immutable snapshot read by the banner; @Stable lets Compose skip recomposition when an equal
 * instance is passed.
 */
package com.galvibex.android.feature.daily_checkin.ui

import androidx.compose.runtime.Stable

import com.galvibex.android.core.model.DailyCheckinDay

@Stable
data class DailyCheckinBannerState(
    val isEnabled: Boolean,
    val canClaim: Boolean,
    val dailyCheckinDay: DailyCheckinDay?,
    val hasPremium: Boolean,
    val nextClaimTimestamp: String?
)
