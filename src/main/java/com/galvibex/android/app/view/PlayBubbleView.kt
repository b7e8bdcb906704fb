/*
 * Draws a 76dp tappable bubble for a play entry point. It shows a looping Lottie animation or a
 * static image at the top, a rounded pill at the bottom with a one-line label, an optional
 * trailing icon and an optional progress fill behind the label, plus an optional badge in the
 * top-right corner. A positive animationRes selects the animation; otherwise imageRes is drawn.
 * Later children of the outer Box paint over earlier ones, so the pill covers the image and the
 * badge covers both.
 */
package com.galvibex.android.app.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.galvibex.android.app.R
import com.galvibex.android.app.compose.style.badgeTextStyle
import com.galvibex.android.app.compose.view.ImageWithLabelOverlay
import com.galvibex.android.app.ui.common.button.clickEffect

import unnamed.Progress

/**
 * iconRes and animationRes use 0 to mean none, and any value that is not positive also turns them
 * off. progress goes to Progress unchanged, with no range check here.
 */
@Composable
fun PlayBubble(
    modifier: Modifier = Modifier,
    imageRes: Int,
    text : String,
    showBadge : Boolean = false,
    iconRes: Int = 0,
    showProgress: Boolean = false,
    progress : Float = 0f,
    onClick: (() -> Unit)? = null,
    animationRes: Int = 0
) {
    // clickEffect comes before padding, so the full 76dp is tappable while the content gets a 60dp
    // area (76 minus 8dp on each side). When onClick is null the effect is still attached, but a
    // tap does nothing.
    Box(
        modifier = modifier
            .size(76.dp)
            .clickEffect { onClick?.invoke() }
            .padding(8.dp)
    ) {

        if (animationRes > 0) {
            // The composition is loaded from the raw resource and is null until loading finishes.
            // Until then the animation has nothing to draw.
            val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(animationRes))
            // requiredSize ignores the parent's 60dp constraint, so the 100dp animation is larger
            // than the content area and extends past it.
            LottieAnimation(
                composition,
                modifier = Modifier
                    .requiredSize(100.dp)
                    .padding(bottom = 12.dp)
                    .align(Alignment.TopCenter),
                iterations = LottieConstants.IterateForever
            )
        }else{
            // Only used when animationRes is not positive. The 6dp top padding shrinks the drawn
            // image within its 60dp slot.
            Image(
                painter = painterResource(id = imageRes),
                contentDescription = null,
                modifier = Modifier
                    .size(60.dp)
                    .padding(top = 6.dp)
                    .align(Alignment.TopCenter)
            )
        }


        // RoundedCornerShape(100) rounds corners by 100 percent, which gives the 60x18 pill fully
        // rounded ends. It is bottom-aligned, so it overlaps the lower part of the image.
        Box(
            Modifier
                .size(width = 60.dp, height = 18.dp)
                .background(colorResource(id = R.color.tr_bg_1), RoundedCornerShape(100))
                .align(Alignment.BottomCenter)
        ) {

            // Progress bar fills the whole box
            if (showProgress) {
                // Placed before the Row so the label is drawn on top of the fill. The 2dp padding
                // keeps the bar inside the pill's edge.
                Progress(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(2.dp),
                    progress = progress,
                    foregroundColorRes = R.color.main_bg_7,
                    backgroundColorRes = R.color.main_bg_7,
                    trackColorRes = R.color.transparent,
                )
            }
            // Text + icon centered inside the box
            Row(
                modifier = Modifier
                    .wrapContentSize()
                    .align(Alignment.Center),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {


                // Start at 10sp, subtract 1sp for every char over 9.
                val textSize = (10 - (text.length - 9)).coerceAtMost(10).sp

                // Size is 10 minus the number of characters beyond 9, capped at 10sp. "Streak" (6
                // chars) gives 13, capped to 10sp; a 12-char label gives 7sp.
                Text(
                    text = text,
                    color = colorResource(R.color.cta_text_3),
                    fontSize = textSize ,
                    fontFamily = FontFamily(Font(R.font.inter_bold)),
                    letterSpacing = 0.02.em,
                    maxLines = 1
                )
                // The icon sits 2dp after the label, and the two are centred as one group.
                if (iconRes > 0) {
                    Spacer(modifier = Modifier.size(2.dp))
                    Image(
                        painter = painterResource(id = iconRes),
                        contentDescription = null,
                        modifier = Modifier.size(12.dp)
                    )
                }
            }
        }
        // Badge indicator
        if (showBadge) {
            // Pinned to the top-end of the 60dp content area with 4dp inset, over everything drawn
            // before it.
            Box(
                modifier = Modifier
                    .defaultMinSize()
                    .padding(4.dp)
                    .align(Alignment.TopEnd)
            ) {

                ImageWithLabelOverlay(
                    modifier = Modifier.size(16.dp),
                    style = badgeTextStyle(),
                    overlayColor = colorResource(R.color.body_text_6),
                    painter = painterResource(id = R.drawable.img_notification_badge)
                )
            }
        }
    }
}

/**
 * Turns on every option. Because animationRes is set, the animation replaces the image, and the
 * same drawable is reused as the label icon.
 */
@Preview
@Composable
fun PlayBubblePreview() {
    val drawableRes = R.drawable.img_daily_leaderboard_play
    PlayBubble(
        imageRes = drawableRes,
        text = "Streak",
        showBadge = true,
        iconRes = drawableRes,
        showProgress = true,
        progress = .5f,
        onClick = {},
        animationRes = R.raw.crown
    )
}
