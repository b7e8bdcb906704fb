package com.galvibex.android.app.compose.view.draw

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/**
 * A rounded progress bar on [backgroundColor] whose filled part runs through [colors] from left
 * to right. [progress] is on a 0-100 scale; values outside it are held at the ends.
 */
@Composable
fun customProgressBarGradient(modifier: Modifier, progress: Int, colors: List<Color>, backgroundColor: Color) {
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(50))
            .background(backgroundColor)
    ) {
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth(progress.coerceIn(0, 100) / 100f)
                .clip(RoundedCornerShape(50))
                .background(Brush.horizontalGradient(colors))
        )
    }
}
