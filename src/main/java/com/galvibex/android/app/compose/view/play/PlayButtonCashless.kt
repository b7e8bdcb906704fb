/*
 * Lays out a full-width row with a leaderboard bubble on the left, a wide play-or-claim button in
 * the middle and a town bubble on the right. The middle button pulses in size while the `pulsing`
 * flow holds true. Its background type, label, mission line and reward image are all chosen from
 * `claimable` and `streak`. `SideBubble` draws a raised, glowing square tile; when it is not
 * unlocked it greys its icon, shows a lock and ignores taps, and when it is unlocked it may show a
 * badge instead.
 */
package com.galvibex.android.app.compose.view.play

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import coil.compose.rememberAsyncImagePainter

import com.galvibex.android.app.R
import com.galvibex.android.app.compose.style.getTextHeadline2
import com.galvibex.android.app.compose.style.getTextHeadline4
import com.galvibex.android.app.compose.view.common.ButtonBackground
import com.galvibex.android.app.ui.common.button.clickEffect
import com.galvibex.android.app.view.button.ButtonView

import kotlinx.coroutines.flow.StateFlow

@Composable
fun PlayButtonCashless(
    claimable: Boolean,
    missionCount: Int,
    streak: Int,
    townUnlocked: Boolean,
    townBadgeCount: Int,
    leaderboardUnlocked: Boolean,
    imageUrl: String?,
    pulsing: StateFlow<Boolean>,
    onClick: () -> Unit,
    onTownClick: () -> Unit,
    onLeaderboardClick: () -> Unit
) {
    // Until the flow's value is collected, `initial = false` applies, so the first frame is drawn
    // at full size with no pulse.
    val pulse by pulsing.collectAsState(initial = false)
    // `remember` keeps one `Animatable` across recompositions, so the running pulse is not reset;
    // 1f is the resting full size.
    val scale = remember { Animatable(1f) }

    // The effect is keyed on `pulse`, so each change cancels the running coroutine and starts a
    // new one. Without the `snapTo` branch, a cancelled pulse would leave the button stuck at
    // whatever scale it had reached, such as 0.97.
    LaunchedEffect(pulse) {
        if (pulse) {
            // With `infiniteRepeatable` this call never returns on its own. It swings between 1f
            // and 0.94f in 900 ms legs, reversing each time, so one shrink-and-grow cycle takes
            // 1800 ms, until the effect is cancelled.
            scale.animateTo(
                targetValue = 0.94f,
                animationSpec = infiniteRepeatable(animation = tween(900), repeatMode = RepeatMode.Reverse)
            )
        } else {
            scale.snapTo(1f)
        }
    }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Bottom
    ) {
        // This bubble comes first, so it sits on the left. `alignEnd = true` puts its lock or
        // badge on the top-end corner, the one nearest the main button.
        SideBubble(
            icon = R.drawable.img_daily_leaderboard_play_new,
            unlocked = leaderboardUnlocked,
            alignEnd = true,
            onClick = onLeaderboardClick
        )

        // `weight(1f)` gives this box all the width left over after the two 66 dp bubbles and the
        // two 8 dp gaps. Because `graphicsLayer` comes before `shadow`, `clip` and the click
        // modifier, the shadow and rounded clip shrink together with the pulse.
        Box(
            modifier = Modifier
                .weight(1f)
                .height(66.dp)
                .graphicsLayer { scaleX = scale.value; scaleY = scale.value }
                .shadow(2.dp, RoundedCornerShape(16.dp))
                .clip(RoundedCornerShape(16.dp))
                .clickEffect(onClick),
            contentAlignment = Alignment.TopStart
        ) {
            // `claimable` is checked first, so a claimable reward shows GOLD even on a streak.
            // Otherwise a streak of 2 or more gives STREAK, and a streak of 0 or 1 gives GREEN;
            // for example, `claimable = false` with `streak = 3` gives STREAK.
            val type = when {
                claimable -> ButtonView.Type.GOLD
                streak > 1 -> ButtonView.Type.STREAK
                else -> ButtonView.Type.GREEN
            }
            // The empty content lambda means this only paints the background; the Row below is
            // stacked over it by the Box.
            ButtonBackground(
                state = ButtonView.State.DEFAULT,
                type = type,
                size = ButtonView.Size.DEFAULT,
                // The box around it takes the tap.
                enabled = false
            ) { }

            Row(
                modifier = Modifier.align(Alignment.Center),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(
                    modifier = Modifier.padding(horizontal = 8.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The headline style is copied with a dark drop shadow 3 px below the text and
                    // a 1 px blur.
                    val textStyle = getTextHeadline2().copy(
                        shadow = Shadow(
                            color = colorResource(R.color.black_35_percent),
                            offset = Offset(0f, 3f),
                            blurRadius = 1f
                        )
                    )
                    Text(
                        text = if (claimable) stringResource(R.string.button_claim) else stringResource(R.string.text_play),
                        style = textStyle,
                        color = colorResource(R.color.cta_text_5)
                    )
                    // The mission line is hidden while claimable. A negative `missionCount` also
                    // hides it, while 0 still shows.
                    if (!claimable && missionCount >= 0) {
                        // The colour test `streak > 1` matches the STREAK case above, giving white
                        // on the streak background and `body_text_1` otherwise, both at 64% alpha.
                        Text(
                            text = stringResource(R.string.text_mission_x, missionCount),
                            style = getTextHeadline4(),
                            color = colorResource(if (streak > 1) R.color.white else R.color.body_text_1).copy(alpha = 0.64f)
                        )
                    }
                }

                if (claimable) {
                    // A null or empty URL skips the network painter and falls back to the bundled
                    // chest image in the else branch.
                    val painter = if (!imageUrl.isNullOrEmpty()) rememberAsyncImagePainter(imageUrl) else null
                    if (painter != null) {
                        Image(
                            painter = painter,
                            contentDescription = null,
                            modifier = Modifier.size(44.dp),
                            contentScale = ContentScale.Fit
                        )
                    } else {
                        Image(
                            painter = painterResource(id = R.drawable.img_chest_new),
                            contentDescription = null,
                            modifier = Modifier.size(44.dp),
                            contentScale = ContentScale.Fit
                        )
                    }
                }
            }
        }

        // The town bubble sits on the right. Its badge needs both an unlocked town and a count
        // above zero, so a count of 0 shows no badge.
        SideBubble(
            icon = R.drawable.img_town,
            unlocked = townUnlocked,
            badge = townUnlocked && townBadgeCount > 0,
            alignEnd = false,
            onClick = onTownClick
        )
    }
}

@Composable
fun SideBubble(
    icon: Int,
    unlocked: Boolean,
    badge: Boolean = false,
    alignEnd: Boolean,
    onClick: () -> Unit
) {
    // This works out to 66, used as dp, the same as the main button's 66 dp height, so all three
    // items line up.
    val sideButtonSize = 2f * 33f
    val density = LocalDensity.current
    // 33 dp is half the 66 dp tile, so the glow is centred on the middle of the top edge and
    // spreads 50 dp.
    val glowOffsetPx = with(density) { 33.dp.toPx() }
    val glowRadiusPx = with(density) { 50.dp.toPx() }

    // When locked, the glow colour equals the background colour, so the radial gradient is flat
    // grey.
    val backgroundColor = Color(if (unlocked) 0xFFEFC609 else 0xFFEAEBEB)
    val glowColor = Color(if (unlocked) 0xFFFFEEA0 else 0xFFEAEBEB)
    // Each colour channel is scaled to 90% to give a darker shade of the background.
    val innerShadowColor = backgroundColor.copy(
        red = backgroundColor.red * 0.9f,
        green = backgroundColor.green * 0.9f,
        blue = backgroundColor.blue * 0.9f
    )
    val outerShadowColor = backgroundColor.copy(
        red = backgroundColor.red * 1.1f,
        green = backgroundColor.green * 1.1f,
        blue = backgroundColor.blue * 1.1f
    )
    // A locked bubble still gets a click effect but with an empty action, so `onClick` is reached
    // only when unlocked.
    val clickMod = if (unlocked) {
        Modifier.clickEffect(onClick)
    } else {
        Modifier.clickEffect { }
    }

    Box(
        modifier = clickMod,
        contentAlignment = Alignment.TopStart
    ) {
        // Layered rounded backgrounds give the bubble a raised look
        val base = Modifier
            .size(sideButtonSize.dp)
            .shadow(elevation = 2.dp, shape = RoundedCornerShape(16.dp))
            .clip(RoundedCornerShape(16.dp))
        val withGlow = base
            .background(innerShadowColor, RoundedCornerShape(12.dp))
        // The inner shade fills the whole clip. Inset 2 dp from the bottom, the outer shade is
        // drawn over it, so a 2 dp strip of the inner shade stays visible along the bottom edge.
        val withOuter = withGlow
            .padding(bottom = 2.dp)
            .background(outerShadowColor, RoundedCornerShape(12.dp))

        // Another 1 dp bottom inset leaves a 1 dp strip of the outer shade showing above the
        // darker strip, before the gradient face covers the rest.
        val inset = withOuter
            .padding(bottom = 1.dp)
            .background(
                brush = Brush.radialGradient(
                    colors = listOf(glowColor, backgroundColor),
                    center = Offset(glowOffsetPx, 0f),
                    radius = glowRadiusPx
                ),
                shape = RoundedCornerShape(12.dp)
            )

        // This Box only draws the layered tile. It comes first so that the Box stacks the icon and
        // the corner marker on top of it.
        Box(modifier = inset)

        // The icon is as large as the tile and lifted 8 dp, so it pokes above the tile's top edge.
        Image(
            painter = painterResource(id = icon),
            contentDescription = null,
            modifier = Modifier
                .size(sideButtonSize.dp)
                .offset(y = -8.dp)
                .align(Alignment.Center),
            contentScale = ContentScale.Fit,
            colorFilter = if (!unlocked) {
                // Saturation 0 turns the locked icon greyscale.
                val cm = ColorMatrix().apply { setToSaturation(0f) }
                ColorFilter.colorMatrix(cm)
            } else null
        )

        // The lock is checked first, so a locked bubble never shows the badge even when `badge` is
        // true. The 8 dp offsets push the marker past the chosen top corner, outward and up.
        if (!unlocked) {
            Image(
                painter = painterResource(id = R.drawable.img_lock_new),
                contentDescription = null,
                modifier = Modifier
                    .align(if (alignEnd) Alignment.TopEnd else Alignment.TopStart)
                    .offset(x = if (alignEnd) 8.dp else (-8).dp, y = (-8).dp)
                    .size(24.dp)
            )
        } else if (badge) {
            Image(
                painter = painterResource(id = R.drawable.img_red_badge),
                contentDescription = null,
                modifier = Modifier
                    .align(if (alignEnd) Alignment.TopEnd else Alignment.TopStart)
                    .offset(x = if (alignEnd) 8.dp else (-8).dp, y = (-8).dp)
                    .size(24.dp)
            )
        }
    }
}
