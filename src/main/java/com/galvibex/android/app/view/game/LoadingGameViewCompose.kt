/*
 * Builds the loading screen shown before a game, in Compose. LoadingGameScreen stacks three
 * layers: a full-screen background, a shimmering progress bar pinned to the bottom, and a centered
 * content area whose promotional layout depends on the LoadingVariant case. The variant screens
 * and FirstLoadingScreen draw static images and text taken from resources. LoadingVariant3Screen
 * and LoadingVariant4Screen map an integer subVariant onto drawables and strings, and fall back to
 * a fixed choice for values outside 0 to 5. The progress bar is the only animated part: an
 * infinite transition slides a row of shimmer tiles leftwards inside a clipped pill. Preview
 * functions render each piece on fixed-size canvases.
 */
package com.galvibex.android.app.view.game

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galvibex.android.app.R
import com.galvibex.android.app.compose.style.getTextDisplay2Gold
import com.galvibex.android.app.compose.style.getTextHeadline1
import com.galvibex.android.app.compose.style.getTextHeadline3
import com.galvibex.android.app.compose.style.getTextHeadline4

@Preview
@Composable
fun FirstLoadingScreen() {
    // All three children are centered on the same point. The offset moves the headline 100dp up at
    // placement time without resizing anything, so the PayPal image stays centered. The full-width
    // coin image is drawn last and paints over whatever it overlaps.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = stringResource(R.string.text_win_the_first_level_and_get_your_cash).uppercase(),
            modifier = Modifier
                .padding(horizontal = 40.dp)
                .offset(0.dp, (-100).dp),
            color = colorResource(R.color.body_text_1),
            style = getTextDisplay2Gold(),
        )

        Image(
            painter = painterResource(R.drawable.img_paypal),
            modifier = Modifier,
            contentDescription = null
        )

        Image(
            painter = painterResource(R.drawable.loading_coins_2),
            modifier = Modifier.fillMaxWidth(),
            contentDescription = null
        )
    }
}

/**
 * Main loading screen composable
 */
@Composable
fun LoadingGameScreen(
    modifier: Modifier = Modifier,
    variant: LoadingVariant
) {
    Box(
        modifier = modifier.fillMaxSize()
    ) {
        // Only the Default case uses loading_screen1. Every other case, FirstLevel included, gets
        // loading_screen.
        val isPurple = variant is LoadingVariant.Default
        // Full screen background
        Image(
            painter = painterResource(
                id = if (isPurple) R.drawable.loading_screen1 else R.drawable.loading_screen
            ),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )

        // The bar is drawn after the background and before the content box, so the content paints
        // over the bar wherever the two overlap. The 48dp bottom padding lifts the bar off the
        // screen edge.
        LoadingProgressBar(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .padding(bottom = 48.dp)
        )

        // Content area
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.Center)

        ) {
            // Render different variants based on LoadingVariant
            when (variant) {
                is LoadingVariant.Default -> {
                    // Just show the background, no additional content
                }

                is LoadingVariant.Variant1 -> {
                    // Each VariantN case forwards its subVariant to the matching screen;
                    // LoadingVariant3Screen and LoadingVariant4Screen use it to pick their
                    // drawables and strings.
                    LoadingVariant1Screen(variant.subVariant)
                }

                is LoadingVariant.Variant2 -> {
                    LoadingVariant2Screen(variant.subVariant)
                }

                is LoadingVariant.Variant3 -> {
                    LoadingVariant3Screen(variant.subVariant)
                }

                is LoadingVariant.Variant4 -> {
                    LoadingVariant4Screen(variant.subVariant)
                }

                is LoadingVariant.FirstLevel -> {
                    // FirstLevel reuses FirstLoadingScreen, which is drawn inside the centered
                    // full-width content box like the other variants.
                    FirstLoadingScreen()
                }
            }
        }
    }
}

/**
 * This preview uses a 700 by 1200 dp canvas on a black background, so the whole stacked screen can
 * be checked at once.
 */
@Preview(
    heightDp = 1200,
    widthDp = 700,
    showBackground = true,
    backgroundColor = 0xFF000000
)
@Composable
fun LoadingGameScreenPreview() {
    LoadingGameScreen(variant = LoadingVariant.Variant4())
}

@Composable
fun LoadingProgressBar(
    modifier: Modifier = Modifier
) {
    // Density is read here during composition because the graphicsLayer block below is not a
    // composable scope and cannot read LocalDensity itself.
    val density = LocalDensity.current
    // Infinite animation for shimmer effect
    val infiniteTransition = rememberInfiniteTransition(label = "shimmer")

    // The offset animates linearly from 0 to -1152dp, which is four 288dp tiles, over 11520 ms,
    // and then jumps back to 0. That is 100dp per second. Because every tile is the same image,
    // the view at -1152dp (tiles 4 and 5) looks the same as the view at 0 (tiles 0 and 1), so the
    // restart shows no visible jump as long as the bar is at most 576dp wide.
    val shimmerOffset by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue =  -288f * 4,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 24 * 480,
                easing = LinearEasing
            ),
            repeatMode = RepeatMode.Restart
        ),
        label = "shimmerOffset"
    )

    // The outer frame is 32dp tall, and its 16dp corner radius is half that height, which gives a
    // pill shape. The padding comes before clip and background, so the dark frame is inset 30dp
    // from each side rather than drawn to the edges.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(32.dp) // Outer frame height
            .padding(horizontal = 30.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(colorResource(R.color.dark_gunmetal)), // Dark gunmetal background

        ) {
        // Inner progress bar with gradient
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(3.dp) // Inner spacing
                .clip(RoundedCornerShape(16.dp))
        ) {
            // Orange gradient background
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        brush = Brush.verticalGradient(
                            colors = listOf(
                                Color(0xFFFFE76A), // Lighter orange at top
                                Color(0xFFFF9900)  // Darker orange at bottom
                            )
                        )
                    )
            )

            // This layer holds the moving shimmer above the gradient. contentAlignment CenterStart
            // anchors the tile row at the left edge, so translation starts from the bar's left
            // side.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .graphicsLayer {
                        // shimmerOffset is read inside the graphicsLayer block, so each animation
                        // frame only updates the layer translation instead of recomposing the bar.
                        // The value is converted from dp to pixels; for example, -288dp at density
                        // 2.0 becomes -576px.
                        translationX = with(density) { shimmerOffset.dp.toPx() }
                        // Layer clipping is turned off so the tile row, which reaches far past
                        // this box, can still draw. The enclosing box, clipped to the rounded
                        // inner shape, trims it.
                        clip = false
                    },
                contentAlignment = Alignment.CenterStart
            ) {
                Box {
                    // Six tiles are placed at 0, 288, 576, 864, 1152 and 1440dp, forming a 1728dp
                    // row. The shimmer travels 1152dp, so the last two tiles are what cover the
                    // bar at the end of each cycle.
                    repeat(6) {
                        // requiredWidth keeps each tile at 288dp even when the bar is narrower.
                        // fillMaxHeight with FillBounds stretches the image to the inner bar
                        // height, which is the 32dp frame minus 3dp padding on each side.
                        Image(
                            painter = painterResource(R.drawable.img_loading_progress_shimmer),
                            contentDescription = null,
                            modifier = Modifier
                                .requiredWidth(288.dp)
                                .fillMaxHeight()
                                .offset((288 * it).dp, 0.dp),
                            contentScale = ContentScale.FillBounds
                        )
                    }
                }
            }
        }

        // Loading text overlay
        Text(
            text = "${stringResource(R.string.text_loading)}...",
            color = colorResource(R.color.dark_gunmetal),
            style = getTextHeadline4(),
            modifier = Modifier.align(Alignment.Center)
        )
    }
}

/**
 * This preview shows the bar alone on a short black strip that is 375dp wide, which is within the
 * 576dp width the shimmer loop can cover.
 */
@Preview(showBackground = true, widthDp = 375, heightDp = 100, backgroundColor = 0xFF000000)
@Composable
fun LoadingProgressBarPreview() {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        LoadingProgressBar()
    }
}

@Preview(showBackground = true, widthDp = 375, heightDp = 667, backgroundColor = 0xFF000000)
@Composable
fun LoadingVariant1Preview() {
    LoadingVariant1Screen()
}

/**
 * The box is pushed 100dp down by top padding, and its children are all centered there. The chest
 * is then drawn 180dp higher and the caption 20dp higher, while the coin strip stays at the
 * center.
 */
@Composable
fun LoadingVariant1Screen(subVariant: Int = 0) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = 100.dp),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(R.drawable.img_closed_chest),
            modifier = Modifier
                .size(200.dp)
                .offset(0.dp, (-180).dp),
            contentDescription = null
        )
        Text(
            text = stringResource(R.string.text_collect_chests_for_rewards),
            modifier = Modifier
                .padding(horizontal = 40.dp)
                .offset(0.dp, (-20).dp),
            style = getTextDisplay2Gold(),
        )

        Image(
            painter = painterResource(R.drawable.loading_coins),
            modifier = Modifier.fillMaxWidth(),
            contentDescription = null
        )
    }
}

@Preview(showBackground = true, widthDp = 375, heightDp = 667, backgroundColor = 0xFF000000)
@Composable
fun LoadingVariant2Preview() {
    LoadingVariant2Screen()
}

@Composable
fun LoadingVariant2Screen(subVariant: Int = 0) {
    // Box children overlap. The two-line headline column, the PayPal image and the coin strip are
    // all centered on one point and then separated only by their offsets.
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        // The column is lifted 70dp, so the headline sits above the PayPal logo, which is lowered
        // 20dp.
        Column(
            modifier = Modifier
                .padding(horizontal = 40.dp)
                .offset(0.dp, (-70).dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            // The headline style is copied with a gold-to-orange linear gradient brush. A brush
            // paints the glyphs with a gradient instead of a single color.
            Text(
                text = stringResource(R.string.text_we_ve_paid_out).uppercase(),
                style = getTextHeadline1().copy(
                    brush = Brush.linearGradient(
                        colors = listOf(
                            colorResource(R.color.gamee_gold),
                            colorResource(R.color.system_orange),
                        )
                    ),
                )
            )

            // The second line builds its own TextStyle (Inter Bold, 48sp on 56sp line height,
            // centered) rather than a shared style helper. It then gets the same gold-to-orange
            // brush as the first line.
            Text(
                text = stringResource(R.string.over_1_5m).uppercase(),
                style = TextStyle(
                    fontSize = 48.sp,
                    lineHeight = 56.sp,
                    fontFamily = FontFamily(Font(R.font.inter_bold)),
                    textAlign = TextAlign.Center

                ).copy(
                    brush = Brush.linearGradient(
                        colors = listOf(
                            colorResource(R.color.gamee_gold),
                            colorResource(R.color.system_orange),
                        )
                    ),
                )
            )
        }
        // This image is drawn after the headline column, so if the two overlap, the logo covers
        // the text.
        Image(
            painter = painterResource(R.drawable.img_paypal),
            modifier = Modifier.offset(0.dp, 20.dp),
            contentDescription = null
        )

        Image(
            painter = painterResource(R.drawable.loading_coins),
            modifier = Modifier.fillMaxWidth(),
            contentDescription = null
        )
    }
}

@Preview(showBackground = true, widthDp = 375, heightDp = 667, backgroundColor = 0xFF000000)
@Composable
fun LoadingVariant3Preview() {
    LoadingVariant3Screen()
}

@Composable
fun LoadingVariant3Screen(subVariant: Int = 0) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        Image(
            modifier = Modifier,
            painter = painterResource(R.drawable.text_our_winners),
            contentDescription = null
        )

        // subVariant picks one of six full-width images, which are cropped to fit. For example, 3
        // shows loading_v5_v4. Any value outside 0 to 5, such as 6 or -1, falls back to the same
        // image as 0.
        Image(
            painter = painterResource(
                when (subVariant) {
                    0 -> R.drawable.loading_v5_v1
                    1 -> R.drawable.loading_v5_v2
                    2 -> R.drawable.loading_v5_v3
                    3 -> R.drawable.loading_v5_v4
                    4 -> R.drawable.loading_v5_v5
                    5 -> R.drawable.loading_v5_v6
                    else -> R.drawable.loading_v5_v1
                }
            ),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.Crop
        )
    }
}

@Preview(showBackground = true, widthDp = 375, heightDp = 667, backgroundColor = 0xFF000000)
@Composable
fun LoadingVariant4Preview() {
    LoadingVariant4Screen()
}

@Composable
fun LoadingVariant4Screen(subVariant: Int = 0) {
    // The whole column is shifted 110dp down at placement time. Its measured size, and therefore
    // its centering, is unaffected.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .offset(0.dp, 110.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        // Values 0 to 5 pick the leaderboard, lotto, draw, raffle, wheel of fortune and mining
        // images. Any other value selects the tasks image.
        Image(
            modifier = Modifier,
            painter = painterResource(
                when (subVariant) {
                    0 -> R.drawable.img_leaderboard_big_2
                    1 -> R.drawable.img_lotto_big
                    2 -> R.drawable.img_draw_big
                    3 -> R.drawable.img_raffle_big
                    4 -> R.drawable.img_wof_big
                    5 -> R.drawable.img_mining_big
                    else -> R.drawable.img_tasks_big
                }
            ),
            contentDescription = null
        )

        // The title follows the same index table as the image above, with the tasks title for
        // out-of-range values. This keeps image and title matched.
        Text(
            text = stringResource(
                when (subVariant) {
                    0 -> R.string.title_leaderboard
                    1 -> R.string.text_lotto
                    2 -> R.string.text_lucky_draw
                    3 -> R.string.text_raffles
                    4 -> R.string.text_wheel_of_fortune
                    5 -> R.string.text_mining
                    else -> R.string.text_tasks
                }
            ),
            color = colorResource(R.color.body_text_1),
            style = getTextHeadline1().copy(
                brush = Brush.linearGradient(
                    colors = listOf(
                        colorResource(R.color.gamee_gold),
                        colorResource(R.color.system_orange),
                    )
                )
            )
        )
        // Only subVariant 2 replaces the description line with a row made of a "1", a 32dp ticket
        // icon and a chance caption, spaced 2dp apart.
        if (subVariant == 2) {
            // Special case for Draw (2)
            Row(
                modifier = Modifier,
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(2.dp)
            ) {
                Text(
                    text = "1",
                    color = Color.White,
                    style = getTextHeadline3(),
                )

                Image(
                    painter = painterResource(R.drawable.ic_ticket_double),
                    contentDescription = null,
                    modifier = Modifier.size(32.dp)
                )

                Text(
                    text = stringResource(R.string.text_one_chance_to_win),
                    color = Color.White,
                    style = getTextHeadline3(),
                )
            }
        } else {
            // The description index table matches the image and title tables except that 2 is
            // handled above. Out-of-range values get the challenges caption. The 64dp side padding
            // wraps long captions into a narrower centered block.
            Text(
                text = stringResource(
                    when (subVariant) {
                        0 -> R.string.text_beat_the_competition_to_win_real_cash
                        1 -> R.string.pick_a_lucky_number_to_win_cash
                        // 2 handled above
                        3 -> R.string.text_play_and_win_real_cash_easily
                        4 -> R.string.every_spin_wins
                        5 -> R.string.earns_rewards_even_while_you_sleep
                        else -> R.string.complete_challenges_to_earn_more_rewards
                    }
                ),
                color = Color.White,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .padding(horizontal = 64.dp, vertical = 4.dp),
                style = getTextHeadline3()
            )
        }


        // The coin strip is drawn last and moved 240dp up, so it paints over the items above it.
        // The column still reserves the strip's unshifted height.
        Image(
            painter = painterResource(R.drawable.loading_coins),
            contentDescription = null,
            modifier = Modifier
                .offset(0.dp, (-240).dp)
                .fillMaxWidth(),
            contentScale = ContentScale.Crop
        )

    }
}


/**
 * This preview renders LoadingVariant3Screen with its default subVariant of 0.
 */
@Preview(showBackground = true, widthDp = 375, heightDp = 667, backgroundColor = 0xFF000000)
@Composable
fun LoadingVariant5Preview() {
    LoadingVariant3Screen()
}

/**
 * This preview renders LoadingVariant4Screen with its default subVariant of 0, which is the
 * leaderboard layout.
 */
@Preview(showBackground = true, widthDp = 375, heightDp = 667, backgroundColor = 0xFF000000)
@Composable
fun LoadingVariant6Preview() {
    LoadingVariant4Screen()
}
