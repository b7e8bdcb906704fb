/*
 * Builds the body of a bottom sheet that explains streak rewards, stacked top to bottom as a close
 * header, a flame image with a title and subtitle, two illustrated steps joined by arrow images,
 * and a full-width continue button. The function keeps no state of its own. The caller supplies
 * both callbacks, and the only remembered value is the chest glow brush, which is rebuilt only
 * when its color resource changes.
 */
package com.galvibex.android.feature.daily_checkin.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.galvibex.android.core.ui.R
import com.galvibex.android.core.ui.compose.ButtonView
import com.galvibex.android.core.ui.compose.getBottomSheetGradientColors
import com.galvibex.android.core.ui.compose.renderButton
import com.galvibex.android.core.ui.theme.getTextBody2
import com.galvibex.android.core.ui.theme.getTextDisplay2

/**
 * The function is stateless and runs neither callback during composition. onClose fires only when
 * the round close button is tapped, and onContinue fires only from the bottom button.
 */
@Composable
fun HowStreakWorksContent(
    onClose: () -> Unit,
    onContinue: () -> Unit
) {
    // The gradient is drawn with the same top-rounded shape that the clip uses. Because the clip
    // comes after the background, it bounds all child content, so every child stops at the 24dp
    // top corners.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                brush = Brush.verticalGradient(getBottomSheetGradientColors()),
                shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp)
            )
            .clip(shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The header height is fixed at 64dp, which equals 16dp padding plus the 32dp button plus
        // 16dp padding, so the close button sits vertically centered at the start edge.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(64.dp)
        ) {
            // Padding is applied before size, background and clickable, so the 16dp ring around
            // the button is neither drawn nor tappable. Only the 32dp square responds, and a 100
            // percent corner turns that square into a circle.
            Box(
                modifier = Modifier
                    .padding(16.dp)
                    .size(32.dp)
                    .background(
                        shape = RoundedCornerShape(percent = 100),
                        color = colorResource(R.color.main_text_primary).copy(alpha = 0.1f)
                    )
                    .clickable { onClose() },
                contentAlignment = Alignment.Center
            ) {
                // The icon tint and the 10% alpha background behind it both read
                // main_text_primary, so changing that color resource restyles both together.
                Image(
                    painter = painterResource(id = R.drawable.ic_close),
                    contentDescription = null,
                    modifier = Modifier.size(21.33.dp),
                    colorFilter = ColorFilter.tint(colorResource(R.color.main_text_primary))
                )
            }
        }
        // This column sets the 32dp side margins and leaves a 40dp gap above the continue button,
        // which is placed outside this column.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 32.dp)
                .padding(bottom = 40.dp),
            verticalArrangement = Arrangement.spacedBy(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The children override the Start alignment with align(CenterHorizontally), so each
            // block ends up centered.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The width is fixed at 311dp, and because the subtitle uses fillMaxWidth, its
                // text wraps at exactly 311dp no matter how wide the screen is.
                Column(
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .width(311.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Image(
                        painter = painterResource(R.drawable.img_streak_flame),
                        contentDescription = null,
                        modifier = Modifier
                            .size(128.dp)
                    )
                    Text(
                        stringResource(R.string.text_streak_rewards),
                        color = colorResource(R.color.main_text_primary),
                        textAlign = TextAlign.Center,
                        style = getTextDisplay2()
                    )
                    Text(
                        stringResource(R.string.text_win_games_to_power_up_yout_streak),
                        color = colorResource(R.color.main_text_primary),
                        textAlign = TextAlign.Center,
                        style = getTextBody2(),
                        modifier = Modifier
                            .fillMaxWidth()
                    )
                }

                // The first step places a curved arrow on the left and the chest with its caption
                // on the right.
                Row(
                    modifier = Modifier.padding(top = 12.dp).align(Alignment.CenterHorizontally),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // The mirror is the outermost modifier, so the 85° rotation and the padding
                    // are drawn inside it and appear reflected left to right. Since scaleY is 1,
                    // the 16dp top offset still pushes the arrow down.
                    Image(
                        painter = painterResource(id = R.drawable.img_arrow_new),
                        contentDescription = null,
                        modifier = Modifier
                            .scale(scaleX = -1f, scaleY = 1f)
                            .padding(top = 16.dp)
                            .size(64.dp)
                            .rotate(85f),
                    )

                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally,
                        modifier = Modifier.padding(start = 30.dp),
                    ) {
                        // The color is read outside remember and used as its key, so the brush is
                        // recreated only when the resolved color changes. With the default center
                        // and radius, the seven stops are spread evenly from the middle of the
                        // 112dp circle out to its 56dp edge, where the glow goes fully
                        // transparent.
                        val chestGlowColor: Color = colorResource(R.color.chest_glow)
                        val gradientBrush = remember(chestGlowColor) {
                            Brush.radialGradient(
                                colors = listOf(
                                    chestGlowColor.copy(alpha = 0.64f),
                                    chestGlowColor.copy(alpha = 0.6f),
                                    chestGlowColor.copy(alpha = 0.3f),
                                    chestGlowColor.copy(alpha = 0.1f),
                                    chestGlowColor.copy(alpha = 0.04f),
                                    chestGlowColor.copy(alpha = 0.01f),
                                    Color.Transparent
                                )
                            )
                        }

                        // The box has no size of its own, so it takes the size of its largest
                        // child, the 112dp glow. The 64dp chest is centered on top of it, which
                        // leaves 24dp of glow visible on each side.
                        Box(
                            contentAlignment = Alignment.TopStart,
                            modifier = Modifier
                        ) {
                            // Background gradient circle
                            Box(
                                modifier = Modifier
                                    .size(112.dp)
                                    .align(Alignment.Center)
                                    .background(
                                        brush = gradientBrush,
                                        shape = CircleShape
                                    )
                            )

                            // Foreground image
                            Image(
                                painter = painterResource(id = R.drawable.img_chest_for_streak),
                                contentDescription = null,
                                modifier = Modifier
                                    .size(64.dp)
                                    .align(Alignment.Center)
                            )
                        }

                        // offset shifts only where the text is drawn and does not change
                        // measurement. The caption therefore moves up 20dp into the faded bottom
                        // of the glow, while the column still reserves space at its unshifted
                        // position, which leaves 20dp of empty space below it.
                        Text(
                            stringResource(R.string.text_each_strike_unlock_a_chest),
                            color = colorResource(R.color.main_text_primary),
                            textAlign = TextAlign.Center,
                            style = getTextBody2(),
                            modifier = Modifier.offset(y = -20.dp)
                        )
                    }
                }

                // The second step reverses the order of the first: the money pile and its caption
                // come first, with the arrow to their right.
                Row(
                    modifier = Modifier.padding(top = 12.dp).align(Alignment.CenterHorizontally),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // spacedBy(0.dp) stacks the image and the caption with no gap between them.
                    Column(
                        verticalArrangement = Arrangement.spacedBy(0.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                        modifier = Modifier
                    ) {
                        Image(
                            painter = painterResource(R.drawable.img_money_pile_new),
                            contentDescription = null,
                            modifier = Modifier
                                .size(80.dp)
                        )
                        Text(
                            stringResource(R.string.text_get_the_rewards),
                            color = colorResource(R.color.main_text_primary),
                            textAlign = TextAlign.Center,
                            style = getTextBody2(),
                            modifier = Modifier.wrapContentSize()
                        )
                    }
                    // This arrow is not mirrored. The padding comes before size, so the 22dp start
                    // and 8dp top gaps sit outside the 64dp box, and the 90° rotation turns only
                    // the drawing about that box's center.
                    Image(
                        painter = painterResource(id = R.drawable.img_arrow_new),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(start = 22.dp, top = 8.dp)
                            .size(64.dp)
                            .rotate(90f),
                    )
                }
            }
        }
        // The button sits below the padded content column, so it repeats the 32dp side margins
        // itself. Its 8dp top padding plus the content's 40dp bottom padding gives 48dp above the
        // button, with 24dp below it.
        renderButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 32.dp)
                .padding(top = 8.dp, bottom = 24.dp),
            text = stringResource(R.string.text_continue),
            type = ButtonView.Type.PRIMARY,
            onClick = onContinue,
        )
    }
}
