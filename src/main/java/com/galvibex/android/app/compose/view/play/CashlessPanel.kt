/*
 * Builds a horizontal Compose panel of two tappable raised buttons, each of which can show a red
 * badge on its top-right corner. CashlessPanel sizes and places SeasonPassButton and
 * RewardsCentrumButton and passes mode, alpha and the two click callbacks straight through. It
 * shows a badge over the wide button when enabled is true and over the square one when selected is
 * true. Both buttons get their raised look by stacking backgrounds with bottom padding between
 * them, and the wide button also shows a number, a title and a progress bar. No state is held, so
 * everything is rebuilt from the parameters on each recomposition.
 */
package com.galvibex.android.app.compose.view.play

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galvibex.android.app.R
import com.galvibex.android.app.compose.style.getTextDisplay2
import com.galvibex.android.app.compose.style.getTextHeadline4
import com.galvibex.android.app.ui.common.button.clickEffect
import androidx.compose.ui.draw.clip

/**
 * Панель с кнопками Season Pass и Rewards Centrum и их значками-бейджами.
 */
@Composable
fun CashlessPanel(
    mode: Int,
    alpha: Float,
    enabled: Boolean,
    selected: Boolean,
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The 88dp height minus 16dp of padding at top and bottom leaves 56dp, which matches both
    // button boxes. Arrangement.Center keeps the 179 + 12 + 56 = 247dp group centred when the row
    // is wider.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(88.dp)
            .padding(horizontal = 0.dp, vertical = 16.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The button fills this box and the badge is aligned on its own, so the box mainly gives
        // the badge a corner to anchor to.
        Box(modifier = Modifier.width(179.dp).height(56.dp), contentAlignment = Alignment.TopStart) {
            SeasonPassButton(
                mode = mode,
                alpha = alpha,
                onClick = onPrimaryClick,
                modifier = Modifier.fillMaxSize()
            )
            // Only enabled controls this badge; the button stays clickable and looks the same
            // either way.
            if (enabled) {
                // The badge is aligned to TopEnd and then offset 8dp right and 8dp up, so 8dp of
                // its 24dp overhangs the top edge and the right edge of the button.
                Image(
                    painter = painterResource(R.drawable.img_red_badge),
                    contentDescription = null,
                    modifier = Modifier
                        .size(24.dp)
                        .align(Alignment.TopEnd)
                        .offset(x = 8.dp, y = (-8).dp)
                )
            }
        }
        Spacer(modifier = Modifier.width(12.dp))
        Box(modifier = Modifier.size(56.dp), contentAlignment = Alignment.TopStart) {
            RewardsCentrumButton(
                modifier = Modifier.fillMaxSize(),
                onClick = onSecondaryClick
            )
            // Only selected controls the square button's badge, which uses the same corner
            // placement as the first one.
            if (selected) {
                Image(
                    painter = painterResource(R.drawable.img_red_badge),
                    contentDescription = null,
                    modifier = Modifier
                        .size(24.dp)
                        .align(Alignment.TopEnd)
                        .offset(x = 8.dp, y = (-8).dp)
                )
            }
        }
    }
}

/**
 * Правая кнопка Rewards Centrum с иконкой призов.
 */
@Composable
fun RewardsCentrumButton(modifier: Modifier, onClick: () -> Unit) {
    // The base colour is a packed ARGB long. The shades below scale only its red, green and blue
    // channels, so alpha stays the same.
    val claimRewardColor = Color(4294108841L)
    // clickEffect comes first in the chain, so the full box bounds respond to taps. Each
    // background paints the current bounds, and the bottom padding after it shrinks the next
    // layer. For a 56dp-tall button, the 0.8 shade shows as a 2dp ledge, the 1.1 shade as a 1dp
    // line above it, and the gradient fills the top 53dp.
    Box(
        modifier = modifier
            .clickEffect(onClick = onClick)
            .shadow(
                elevation = 24.dp,
                shape = RoundedCornerShape(12.dp),
                spotColor = Color.Black.copy(alpha = 0.24f)
            )
            .background(claimRewardColor.copy(red = 0.8f * claimRewardColor.red, green = 0.8f * claimRewardColor.green, blue = 0.8f * claimRewardColor.blue), RoundedCornerShape(12.dp))
            .padding(bottom = 2.dp)
            .background(claimRewardColor.copy(red = 1.1f * claimRewardColor.red, green = 1.1f * claimRewardColor.green, blue = 1.1f * claimRewardColor.blue), RoundedCornerShape(12.dp))
            .padding(bottom = 1.dp)
            .background(
                Brush.verticalGradient(listOf(Color(4294963629L), Color(4294108841L))),
                RoundedCornerShape(12.dp)
            ),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(R.drawable.img_claim_icon),
            modifier = Modifier.size(56.dp),
            contentDescription = null
        )
    }
}

/**
 * Левая кнопка Season Pass c прогресс-баром и индикатором шага.
 */
@Composable
fun SeasonPassButton(
    mode: Int,
    alpha: Float,
    onClick: () -> Unit,
    modifier: Modifier
) {
    // This uses the same layering as RewardsCentrumButton, but the light line is scaled by 1.2,
    // and the gradient ends on the base colour so it blends into the layers below.
    val claimRewardColor = Color(4278216447L)
    val brush = Brush.verticalGradient(listOf(Color(4283030015L), Color(4278216447L)))

    // Two shadows are stacked: a soft 24dp one and a tight 2dp one. The start and end padding come
    // after all the backgrounds, so they move only the content inward and leave the painted face
    // full width.
    Row(
        modifier = modifier

            .clickEffect(onClick = onClick)
            .shadow(
                elevation = 24.dp,
                shape = RoundedCornerShape(12.dp),
                spotColor = Color.Black.copy(alpha = 0.24f)
            )
            .shadow(
                elevation = 2.dp,
                shape = RoundedCornerShape(12.dp),
                spotColor = Color.Black.copy(alpha = 0.16f)
            )
            .background(claimRewardColor.copy(red = 0.8f * claimRewardColor.red, green = 0.8f * claimRewardColor.green, blue = 0.8f * claimRewardColor.blue), RoundedCornerShape(12.dp))
            .padding(bottom = 2.dp)
            .background(claimRewardColor.copy(red = 1.2f * claimRewardColor.red, green = 1.2f * claimRewardColor.green, blue = 1.2f * claimRewardColor.blue), RoundedCornerShape(12.dp))
            .padding(bottom = 1.dp)
            .background(brush, RoundedCornerShape(12.dp))
            .padding(start = 12.dp, end = 6.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The integer is shown with toString, so a negative value gets a minus sign. The shadow
        // has zero blur and is offset 3dp down, which gives a hard drop edge.
        Text(
            text = mode.toString(),
            modifier = Modifier.padding(end = 12.dp),
            color = Color.White,
            style = getTextDisplay2().copy(
                shadow = Shadow(
                    color = Color.Black.copy(alpha = 0.64f),
                    offset = Offset(0f, 3f),
                    blurRadius = 0f
                )
            )
        )
        // The weight takes whatever width is left after the number text and its 12dp end padding,
        // so a longer number makes the title column and the progress bar narrower.
        Column(
            modifier = Modifier.weight(1f).padding(vertical = 4.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.text_season_pass),
                modifier = Modifier.padding(bottom = 2.dp),
                color = Color.White,
                style = getTextHeadline4().copy(
                    shadow = Shadow(
                        color = Color.Black.copy(alpha = 0.64f),
                        offset = Offset(0f, 2f),
                        blurRadius = 0f
                    )
                )
            )
            // The crown (22dp), the bar and the star (24dp) sit with 4dp gaps between them, so the
            // bar gets the rest of the column width.
            Row(
                modifier = Modifier.fillMaxWidth().height(24.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(R.drawable.img_crown),
                    contentDescription = null,
                    modifier = Modifier.size(22.dp)
                )
                Box(modifier = Modifier.weight(1f).height(14.dp), contentAlignment = Alignment.TopStart) {
                    // The track fills the full bar width. A 100dp corner radius is more than half
                    // of the 14dp height, so both ends are fully rounded.
                    Box(modifier = Modifier.fillMaxSize().clip(RoundedCornerShape(100.dp)).background(Color.Black.copy(alpha = 0.2f)))
                    // The fill width is alpha clamped to 0..1 as a fraction of the track. For
                    // example, 0.35 gives 35%, 1.5 gives the full track and a negative value gives
                    // zero width. The 2dp padding is applied inside that fraction: on an 80dp
                    // track, alpha 0.05 gives a 4dp width and leaves no visible fill. The 0.7
                    // shade then shows as a 0.75dp darker line under the bright gradient.
                    Box(
                        modifier = Modifier.fillMaxHeight().fillMaxWidth(alpha.coerceIn(0f, 1f))
                            .padding(2.dp)
                            .background(
                                Brush.horizontalGradient(
                                    listOf(
                                        Color(4294952960L).copy(red = 0.7f * Color(4294952960L).red, green = 0.7f * Color(4294952960L).green, blue = 0.7f * Color(4294952960L).blue),
                                        Color(4294934528L).copy(red = 0.7f * Color(4294934528L).red, green = 0.7f * Color(4294934528L).green, blue = 0.7f * Color(4294934528L).blue)
                                    )
                                ), RoundedCornerShape(16.dp)
                            )
                            .padding(bottom = 0.75f.dp)
                            .background(
                                Brush.horizontalGradient(listOf(Color(4294952960L), Color(4294934528L))),
                                RoundedCornerShape(16.dp)
                            )
                    )
                }
                // The star closes the row at the end of the bar, opposite the crown.
                Image(
                    painter = painterResource(R.drawable.level_star_icon),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp)
                )
            }
        }
    }
}
