/*
 * Builds the explanatory sheet about streaks as one stateless Compose layout. It shows a header
 * with a close button, a picture story, and a full-width continue button. The picture story is a
 * title with flame art, a mirrored arrow leading to a glowing chest, and a second arrow beside a
 * money pile. The sheet keeps no state of its own. Closing and continuing are reported only
 * through the two lambdas, so the caller decides whether either one hides the sheet.
 */
package com.galvibex.android.app.compose.view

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
import com.galvibex.android.app.R
import com.galvibex.android.app.compose.style.getTextBody2
import com.galvibex.android.app.compose.style.getTextHeadline2
import com.galvibex.android.app.compose.view.common.Button
import com.galvibex.android.app.view.button.ButtonView

/**
 * Both callbacks are only invoked, never stored. The close control calls onClose and the bottom
 * button calls onContinue. LongMethod is suppressed because the whole layout is written as a
 * single function.
 */
@Suppress("LongMethod")
@Composable
fun HowStreakWorksBottomSheet(
    onClose: () -> Unit,
    onContinue: () -> Unit
) {
    // The background modifier paints the gradient inside the rounded top shape. The clip comes
    // after it, so content drawn later, including children, is also cut to the 24dp top corners
    // and cannot paint past them.
    Column(
        modifier =
        Modifier
            .fillMaxWidth()
            .background(
                brush =
                Brush.verticalGradient(
                    colors =
                    listOf(
                        colorResource(id = R.color.nav_bg_top_bar),
                        colorResource(id = R.color.nav_bg_center_color),
                        colorResource(id = R.color.nav_bg_tab_bar)
                    )
                ),
                shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp)
            ).clip(RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp)),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        // This header row is 64dp tall, which is exactly 16dp padding on each side plus the 32dp
        // close button. The button sits at the Box's default top-start position.
        Box(
            modifier =
            Modifier
                .fillMaxWidth()
                .height(64.dp)
        ) {
            // Modifier order matters here. Padding comes before size, so the 16dp gap lies outside
            // the 32dp button. Background and clickable come after size, so the tinted circle and
            // the tap area cover only the 32dp square. RoundedCornerShape(100) is a percentage
            // value, which makes the 32dp square a full circle.
            Box(
                modifier =
                Modifier
                    .padding(16.dp)
                    .size(32.dp)
                    .background(
                        color = colorResource(id = R.color.primary).copy(alpha = 0.1f),
                        shape = RoundedCornerShape(100)
                    ).clickable { onClose() },
                contentAlignment = Alignment.Center
            ) {
                // The icon has a null contentDescription, so accessibility services get no label
                // for the close button.
                Image(
                    painter = painterResource(id = R.drawable.ic_close),
                    contentDescription = null,
                    modifier =
                    Modifier.size(21.33.dp),
                    colorFilter = ColorFilter.tint(color = colorResource(id = R.color.primary))
                )
            }
        }
        // The body is inset 32dp from both sides and keeps 40dp below it before the button. The
        // 24dp spacedBy only takes effect between multiple children.
        Column(
            modifier =
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 32.dp)
                .padding(bottom = 40.dp),
            verticalArrangement = Arrangement.spacedBy(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Stacks the intro block and the two arrow rows with no spacing of their own. Each row
            // adds its own 12dp top padding instead.
            Column(
                modifier =
                Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
            ) {
                // The fixed 311dp width keeps the two texts wrapping at the same width on wider
                // screens, centred within the body.
                Column(
                    modifier =
                    Modifier
                        .align(Alignment.CenterHorizontally)
                        .width(311.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.img_streak_flame),
                        contentDescription = null,
                        modifier =
                        Modifier
                            .size(128.dp)
                    )
                    Text(
                        text = stringResource(id = R.string.text_streak_rewards),
                        style = getTextHeadline2(),
                        color = colorResource(id = R.color.primary),
                        textAlign = TextAlign.Center
                    )
                    // fillMaxWidth here means the full 311dp of the parent, so the centred text
                    // wraps within that width.
                    Text(
                        text = stringResource(id = R.string.text_win_games_to_power_up_yout_streak),
                        style = getTextBody2(),
                        color = colorResource(id = R.color.primary),
                        textAlign = TextAlign.Center,
                        modifier =
                        Modifier
                            .fillMaxWidth()
                    )
                }
                // The arrow comes first in this row, with the chest column to its right.
                Row(
                    modifier =
                    Modifier
                        .padding(top = 12.dp)
                        .align(Alignment.CenterHorizontally),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // Scale is the outermost transform, so it mirrors everything drawn inside it,
                    // including the 85° rotation applied last. The padding is vertical only and
                    // therefore unaffected by the horizontal flip. The arrow drawing stays 64dp,
                    // and the layout takes 80dp of height.
                    Image(
                        painter = painterResource(id = R.drawable.img_arrow_new),
                        contentDescription = null,
                        modifier =
                        Modifier
                            .scale(scaleX = -1f, scaleY = 1f)
                            .padding(top = 16.dp)
                            .size(64.dp)
                            .rotate(85f)
                    )
                    // The 30dp start padding separates the chest group from the arrow.
                    Column(
                        modifier =
                        Modifier
                            .padding(start = 30.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The colour is read during composition. remember is keyed on it, so the
                        // brush is rebuilt only when the resolved colour changes, not on every
                        // recomposition.
                        val coreColor = colorResource(R.color.chest_glow)
                        // Glow behind the chest, fading out towards the edge
                        val glowBrush =
                            remember(coreColor) {
                                // No centre, radius or stops are given, so the gradient is centred
                                // in the 112dp glow circle. It fills the largest radius that fits,
                                // 56dp, with its eight colours spread evenly at 8dp steps. Alpha
                                // falls from 0.64 at the centre to 0.3 at 16dp. It holds at 0.1
                                // from 24dp to 32dp, then reaches fully transparent at the rim.
                                Brush.radialGradient(
                                    colors =
                                    listOf(
                                        coreColor.copy(alpha = 0.64f),
                                        coreColor.copy(alpha = 0.6f),
                                        coreColor.copy(alpha = 0.3f),
                                        coreColor.copy(alpha = 0.1f),
                                        coreColor.copy(alpha = 0.1f),
                                        coreColor.copy(alpha = 0.04f),
                                        coreColor.copy(alpha = 0.01f),
                                        Color.Transparent
                                    )
                                )
                            }
                        // The Box sizes itself to its larger child, the 112dp glow, and the 64dp
                        // chest is centred over it.
                        Box {
                            Box(
                                modifier =
                                Modifier
                                    .size(112.dp)
                                    .align(Alignment.Center)
                                    .background(brush = glowBrush, shape = CircleShape)
                            )
                            Image(
                                painter = painterResource(id = R.drawable.img_chest_for_streak),
                                contentDescription = null,
                                modifier =
                                Modifier
                                    .size(64.dp)
                                    .align(Alignment.Center)
                            )
                        }
                        // Offset moves only where the text is drawn, pulling it 20dp up into the
                        // fading glow. The column still reserves the text's original position,
                        // leaving 20dp of empty space below it.
                        Text(
                            text = stringResource(id = R.string.text_each_strike_unlock_a_chest),
                            style = getTextBody2(),
                            color = colorResource(id = R.color.primary),
                            textAlign = TextAlign.Center,
                            modifier =
                            Modifier.offset(y = -(20.dp))
                        )
                    }
                }
                Row(
                    modifier =
                    Modifier
                        .padding(top = 12.dp)
                        .align(Alignment.CenterHorizontally),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // spacedBy(0.dp) gives the same result as no arrangement, so the caption sits
                    // directly under the 80dp image.
                    Column(
                        verticalArrangement = Arrangement.spacedBy(0.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.img_money_pile_new),
                            contentDescription = null,
                            modifier =
                            Modifier
                                .size(80.dp)
                        )
                        Text(
                            text = stringResource(id = R.string.text_get_the_rewards),
                            style = getTextBody2(),
                            color = colorResource(id = R.color.primary),
                            textAlign = TextAlign.Center,
                            modifier =
                            Modifier.wrapContentSize()
                        )
                    }
                    // Padding comes before size, so the 22dp start gap and the 8dp top offset lie
                    // outside the 64dp image. The 90° rotation affects only how the image is
                    // drawn, not the space it takes in the row.
                    Image(
                        painter = painterResource(id = R.drawable.img_arrow_new),
                        contentDescription = null,
                        modifier =
                        Modifier
                            .padding(start = 22.dp, top = 8.dp)
                            .size(64.dp)
                            .rotate(90f)
                    )
                }
            }
        }
        // The button sits outside the padded body column, so it has its own 32dp side insets and
        // 8dp top and 24dp bottom spacing. onContinue is passed straight through as the click
        // handler.
        Button(
            text = stringResource(id = R.string.text_continue),
            type = ButtonView.Type.GREEN,
            modifier =
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 32.dp)
                .padding(top = 8.dp, bottom = 24.dp),
            onClick = onContinue
        )
    }
}
