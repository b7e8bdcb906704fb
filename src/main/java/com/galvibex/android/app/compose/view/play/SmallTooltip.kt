package com.galvibex.android.app.compose.view.play

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.galvibex.android.app.compose.view.common.Tooltip
import com.galvibex.android.core.ui.compose.TooltipArrowPosition

/** The play bar's small tooltip over a locked bubble: the text, its arrow pointing down at the bubble. */
@Composable
fun SmallTooltip(text: String) {
    Tooltip(text, TooltipArrowPosition.BOTTOM, offset = 16.dp)
}
