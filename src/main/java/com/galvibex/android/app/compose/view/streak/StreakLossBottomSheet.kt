/*
 * Puts the streak-loss sheet content inside a surface with rounded top corners. Any null callback
 * is replaced with an empty lambda before being passed on, so the content always receives non-null
 * functions.
 */
package com.galvibex.android.app.compose.view.streak

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.galvibex.android.app.R
import com.galvibex.android.app.model.Streak

@Composable
fun StreakLossBottomSheet(
    onKeepStreak: (() -> Unit)?,
    onOpenHowStreakWorks: (() -> Unit)?,
    onDismiss: (() -> Unit)?,
    streak: Streak,
) {
    // Three colour resources, in top bar, centre and tab bar order, are passed on as the content's
    // gradientColors.
    val gradientColors = listOf(
        colorResource(R.color.nav_bg_top_bar),
        colorResource(R.color.nav_bg_center_color),
        colorResource(R.color.nav_bg_tab_bar),
    )

    // Clipping rounds only the two top corners, at 24 dp each; the transparent colour leaves only
    // what the content draws visible.
    Surface(
        modifier = Modifier.Companion
            .fillMaxWidth()
            .clip(
                RoundedCornerShape(
                    topStart = 24.dp,
                    topEnd = 24.dp,
                )
            ),
        color = Color.Transparent,
        elevation = 8.dp,
    ) {
        // Arguments are positional, so their order must match the content's parameters: colours,
        // dismiss, streak, keep, how-it-works.
        StreakLossBottomSheetContent(
            gradientColors,
            onDismiss ?: {},
            streak,
            onKeepStreak ?: {},
            onOpenHowStreakWorks ?: {}
        ).Content()
    }
}
