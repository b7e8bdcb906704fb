/*
 * Shows the daily check-in sheet: a spinner until the first data load completes, then the sheet
 * content built from six remembered state values. Data reaches the sheet through onLoadData, which
 * is given a callback that writes all six values at once. The same write runs after a successful
 * claim and when onError invokes its retry action. Every load path therefore replaces the whole
 * state together rather than updating single fields.
 */
package com.galvibex.android.feature.daily_checkin.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp

import com.galvibex.android.core.model.DailyCheckinDay
import com.galvibex.android.core.ui.compose.getBottomSheetGradientColors

@Composable
fun DailyCheckinBottomSheet(
    onClose: () -> Unit,
    onLoadData: ((List<DailyCheckinDay>, Int, Boolean, Boolean, String?, String?) -> Unit) -> Unit,
    onClaim: (onClaimSuccess: () -> Unit, onClaimed: (UiText) -> Unit) -> Unit,
    onError: (onRetry: () -> Unit) -> Unit,
    onClaimed: (UiText) -> Unit
) {

    // These values survive recomposition through remember and are never reset; each load callback
    // simply overwrites them.
    var days by remember { mutableStateOf<List<DailyCheckinDay>>(emptyList()) }
    var streak by remember { mutableStateOf(0) }
    var claimedToday by remember { mutableStateOf(false) }
    var havePremium by remember { mutableStateOf(false) }
    var nextClaimTimestamp by remember { mutableStateOf<String?>(null) }
    var premiumUntilTimestamp by remember { mutableStateOf<String?>(null) }

    // This starts true so the first frame shows the spinner. Only the initial load clears it, so
    // later reloads keep the current content on screen instead of showing the spinner again.
    var isLoading by remember { mutableStateOf(true) }

    // Keying on Unit runs the initial load once, when the sheet enters composition, and not on
    // every recomposition.
    LaunchedEffect(Unit) {
        // The trailing underscores keep these parameters from shadowing the state variables.
        // Without them, the assignments below would target the read-only parameters and would not
        // compile.
        onLoadData { dailyCheckinDays, currentStreak, claimedToday_, havePremium_, nextClaimTimestamp_, premiumUntilTimestamp_ ->
            days = dailyCheckinDays
            streak = currentStreak
            claimedToday = claimedToday_
            havePremium = havePremium_
            nextClaimTimestamp = nextClaimTimestamp_
            premiumUntilTimestamp = premiumUntilTimestamp_

            // This is set after all six values, so the first content frame already has the loaded
            // data.
            isLoading = false
        }
    }

    // The sheet fills 90% of the available height. clip comes before background so the gradient
    // follows the rounded top corners.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight(0.9f)
            .clip(RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp))
            .background(
                brush = Brush.verticalGradient(colors = getBottomSheetGradientColors())
            )
    ) {
        if (isLoading) {
            // weight(1f) lets the Box take the Column's remaining height, which centers the
            // spinner vertically.
            Box(
                modifier = Modifier.fillMaxWidth().weight(1f),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator()
            }
        } else {
            renderSheetContent(
                days,
                streak,
                claimedToday,
                havePremium,
                nextClaimTimestamp,
                premiumUntilTimestamp,
                onClose = onClose,
                onClaim = {
                    onClaim(
                        {
                            // Reload the data once the claim went through
                            onLoadData { daysList, streakCount, claimedTodayFlag, havePremiumFlag, nextClaimTimestampValue_, premiumUntilTimestampValue_ ->
                                days = daysList
                                streak = streakCount
                                claimedToday = claimedTodayFlag
                                havePremium = havePremiumFlag
                                nextClaimTimestamp = nextClaimTimestampValue_
                                premiumUntilTimestamp = premiumUntilTimestampValue_
                            }
                        },
                        onClaimed
                    )
                },
                onRefresh = {
                    onError {
                        onLoadData { daysList, streakCount, claimedTodayFlag, havePremiumFlag, nextClaimTimestampValue_, premiumUntilTimestampValue_ ->
                            days = daysList
                            streak = streakCount
                            claimedToday = claimedTodayFlag
                            havePremium = havePremiumFlag
                            nextClaimTimestamp = nextClaimTimestampValue_
                            premiumUntilTimestamp = premiumUntilTimestampValue_
                        }
                    }
                }
            )
        }
    }
}
