package com.galvibex.android.app.compose.view.game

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

@Composable
fun LevelChestBottomSheet(
    levelNumber: Int,
    chestIndex: Int,
    progress: Int,
    title: String?,
    onClose: (() -> Unit)?
) {
    // Two colors handed to GameComposeLambda along with the sheet's data.
    val colors = listOf(colorResource(R.color.nav_bg_top_bar), colorResource(R.color.nav_bg_tab_bar))
    // The transparent surface lets the content supply its own background, while the clip rounds
    // only the top two corners by 24dp.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp, bottomEnd = 0.dp, bottomStart = 0.dp)),
        elevation = 8.dp,
        color = Color.Transparent
    ) {
            GameComposeLambda(colors, onClose, chestIndex, progress, title, levelNumber)
    }
}
