package com.galvibex.android.app.compose.view.seasonProgress

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The round button the season sheet shows while the current tier is out of sight: it points down
 * when the list is scrolled above the tier, up when below, and scrolls back to it.
 */
@Composable
fun ScrollToCurrentTierButton(isAboveCurrentMilestone: Boolean, onScrollDown: () -> Unit, onScrollUp: () -> Unit) {
    Box(
        modifier = Modifier
            .size(48.dp)
            .clip(CircleShape)
            .background(Color(0xFFFFAE00))
            .clickable { if (isAboveCurrentMilestone) onScrollDown() else onScrollUp() },
        contentAlignment = Alignment.Center
    ) {
        Text(text = if (isAboveCurrentMilestone) "↓" else "↑", color = Color.White, fontSize = 24.sp)
    }
}
