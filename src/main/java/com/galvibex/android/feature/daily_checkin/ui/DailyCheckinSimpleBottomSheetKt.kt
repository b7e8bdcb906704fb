/*
 * Keeps daily check-in data in remembered Compose state and fills it once, when the composable
 * first enters composition. It does this by handing onLoadData a callback that writes the loaded
 * values into that state.
 */
package com.galvibex.android.feature.daily_checkin.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

import com.galvibex.android.core.model.DailyCheckinDay

@Composable
internal fun DailyCheckinSimpleBottomSheet(
    onLoadData: ((List<DailyCheckinDay>, Int, Boolean, Boolean, String, String) -> Unit) -> Unit,
) {
    var days by remember { mutableStateOf<List<DailyCheckinDay>>(emptyList()) }
    var streak by remember { mutableStateOf(0) }
    var claimedToday by remember { mutableStateOf(false) }
    var isLoading by remember { mutableStateOf(true) }
    var havePremium by remember { mutableStateOf(false) }
    var nextClaimTimestamp by remember { mutableStateOf("") }

    // Load check-in data
    LaunchedEffect(Unit) {
        // Loading is cleared only inside the callback, so if onLoadData never calls back,
        // isLoading stays true; each later call overwrites all five values.
        isLoading = true
        onLoadData { loadedDays, loadedStreak, loadedClaimedToday, loadedHavePremium, loadedNextClaimTimestamp, _ ->
            days = loadedDays
            streak = loadedStreak
            claimedToday = loadedClaimedToday
            havePremium = loadedHavePremium
            nextClaimTimestamp = loadedNextClaimTimestamp
            isLoading = false
        }
    }
}
