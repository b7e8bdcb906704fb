/*
 * Shows a bottom sheet about a level chest: how many levels remain before it opens, plus its
 * progress. LevelChestBottomSheet resolves the two gradient colours and wraps LevelChestContent in
 * an elevated, transparent Surface with rounded top corners. It hands LevelChestContent a close
 * action that is never null. Inside the content, a round close icon and an okay button both run
 * that same action. The level count is derived from levelNumber, chestIndex and progress, and the
 * last three values also feed QuestProgressBar.
 */
package com.galvibex.android.app.compose.view.game

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.galvibex.android.app.compose.style.getTextBody2
import com.galvibex.android.app.compose.style.getTextDisplay2
import com.galvibex.android.app.compose.style.getTextHeadline2
import com.galvibex.android.app.compose.view.common.Button
import com.galvibex.android.app.view.button.ButtonView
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
    // The two colors of the content's vertical gradient.
    val colors = listOf(colorResource(R.color.nav_bg_top_bar), colorResource(R.color.nav_bg_tab_bar))
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp, bottomEnd = 0.dp, bottomStart = 0.dp)),
        elevation = 8.dp,
        color = Color.Transparent
    ) {
        // A null onClose becomes an empty lambda, so both buttons always receive a handler. The
        // title argument arrives in the content's chestUrl parameter.
        LevelChestContent(colors, onClose ?: {}, chestIndex, progress, title, levelNumber)
    }
}

/**
 * The sheet's content (GameComposeLambda's kind 0 in source form): a vertical gradient of the two
 * colors, a round close button at the top start, the title, "finish level N to open" where N is
 * levelNumber + chestIndex - progress - 1, the progress bar (progress of chestIndex, the chest's
 * picture) and an okay button. Close and okay both end in onClose.
 */
@Composable
private fun LevelChestContent(
    gradientColors: List<Color>,
    onClose: () -> Unit,
    chestIndex: Int,
    progress: Int,
    chestUrl: String?,
    levelNumber: Int
) {
    // The Surface is transparent, so this gradient box is the visible background. It repeats the
    // same 24 dp top-corner clip so the gradient follows the sheet's shape.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp))
            .background(Brush.verticalGradient(gradientColors))
    ) {
        // A 32 dp circle sits 16 dp in from the top-start corner. Because clip comes before
        // clickable, the tap feedback is confined to the circle.
        Box(
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(16.dp)
                .size(32.dp)
                .clip(CircleShape)
                .background(colorResource(R.color.tr_bg_6))
                .clickable(onClick = onClose),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painterResource(R.drawable.ic_close),
                stringResource(R.string.text_close),
                Modifier.size(22.dp),
                colorResource(R.color.primary)
            )
        }
        // The 64 dp top padding sits below the close button, whose bottom edge is at 16 + 32 = 48
        // dp. This keeps the title clear of it.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 32.dp)
                .padding(top = 64.dp, bottom = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                stringResource(R.string.text_level_chest),
                color = colorResource(R.color.primary),
                textAlign = TextAlign.Center,
                style = getTextDisplay2()
            )
            Spacer(Modifier.height(8.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(stringResource(R.string.text_finish_level), color = colorResource(R.color.primary), style = getTextBody2())
                // Computes the level to finish as levelNumber + chestIndex - progress - 1, with a
                // space on each side. For example, levelNumber 10, chestIndex 3 and progress 1
                // give 10 + 3 - 1 - 1 = 11, shown as " 11 " between the two strings. Nothing here
                // stops the result from being zero or negative.
                Text(" " + (levelNumber + chestIndex - progress - 1) + " ", color = colorResource(R.color.primary), style = getTextHeadline2())
                Text(stringResource(R.string.text_to_open), color = colorResource(R.color.primary), style = getTextBody2())
            }
            Spacer(Modifier.height(24.dp))
            // The same chestIndex and progress used in the count above go to the bar. The chestUrl
            // value is passed third, followed by a fixed 0L and null.
            QuestProgressBar(chestIndex, progress, chestUrl, 0L, null)
            Spacer(Modifier.height(24.dp))
            // The okay button runs the same onClose as the close icon, so either one dismisses the
            // sheet through the caller.
            Button(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.text_okay),
                type = ButtonView.Type.GREEN,
                size = ButtonView.Size.DEFAULT,
                onClick = onClose
            )
        }
    }
}
