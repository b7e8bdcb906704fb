/*
 * Draws a fixed-height, full-width clickable card for the daily check-in, or nothing at all when
 * the state is missing or disabled. The card's background is one of two color pairs, chosen by
 * canClaim. A click on the card goes to onClick, while the inner content gets its own
 * onContentClick handler.
 */
package com.galvibex.android.feature.daily_checkin.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import com.galvibex.android.core.ui.R
import com.galvibex.android.core.ui.compose.CardContainer

@Composable
fun DailyCheckinBanner(
    state: DailyCheckinBannerState?,
    onContentClick: () -> Unit,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The early return emits nothing, so the banner takes no layout space when state is null or
    // disabled.
    if (state == null || !state.isEnabled) return

    CardContainer(
        modifier = modifier
            .fillMaxWidth()
            .height(62.dp)
            .clickable { onClick() },
        colors = if (state.canClaim) {
            listOf(Color(0xFFFFD702), Color(0xFFFFAA00))
        } else {
            // The container takes a list of colors, so the same theme color is passed twice to get
            // a flat fill.
            listOf(colorResource(id = R.color.body_bg_3), colorResource(id = R.color.body_bg_3))
        }
    ) {
        DailyCheckinContent(
            state = state,
            onContentClicked = onContentClick
        )
    }
}
