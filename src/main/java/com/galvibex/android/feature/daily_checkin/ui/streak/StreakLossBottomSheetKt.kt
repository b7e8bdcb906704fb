/*
 * Shows the streak-loss sheet inside a transparent, elevated Surface with rounded top corners, and
 * calls onDismiss by itself ten seconds after it first enters composition. The visible content
 * comes from StreakLossBottomSheetContent, built from three resource colors, the streak and the
 * callbacks.
 */
package com.galvibex.android.feature.daily_checkin.ui.streak

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.galvibex.android.app.R
import com.galvibex.android.app.compose.view.streak.StreakLossBottomSheetContent

import com.galvibex.android.app.model.Streak

import kotlinx.coroutines.delay

@Composable
internal fun StreakLossBottomSheet(
    onKeepStreak: () -> Unit,
    onOpenHowStreakWorks: () -> Unit,
    onDismiss: () -> Unit,
    streak: Streak,
) {
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .clip(
                RoundedCornerShape(
                    topStart = 24.dp,
                    topEnd = 24.dp
                )
            ),
        color = Color.Transparent,
        elevation = 8.dp
    ) {
        // Dismiss the sheet automatically after ten seconds
        LaunchedEffect(Unit) {
            // The effect runs once per entry into composition; if the sheet leaves composition
            // before 10000 ms, the coroutine is cancelled and onDismiss is not called from here.
            delay(10000L)
            onDismiss()
        }
        // Arguments are positional, and onDismiss, onKeepStreak and onOpenHowStreakWorks all share
        // the type () -> Unit, so swapping their order would still compile but wire the wrong
        // actions.
        StreakLossBottomSheetContent(
            listOf(
                colorResource(R.color.nav_bg_top_bar),
                colorResource(R.color.nav_bg_center_color),
                colorResource(R.color.nav_bg_tab_bar),
            ),
            onDismiss, streak, onKeepStreak, onOpenHowStreakWorks
        ).Content()
    }
}
