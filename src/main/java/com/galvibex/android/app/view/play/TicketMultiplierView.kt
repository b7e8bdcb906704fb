/*
 * Draws a single-row strip with the user's level, a progress bar for experience toward the next
 * level, and a ticket multiplier badge. Tapping the row opens MultiplierBottomSheetFragment. The
 * level number and multiplier come from the passed Level, and the level number falls back to the
 * stored "pref_user_level" value when that Level is null. The progress bar ignores the passed
 * Level and always reads "pref_user_exp" and "pref_user_level" from PrefsUtils, then uses
 * Level.getMinExpForLevel to get the span of the current level. Inside the bar Box, children stack
 * in declaration order: the bevelled track, the filled portion, the numeric label, and then the
 * ticket icon and multiplier text pinned to the right end.
 */
package com.galvibex.android.app.view.play

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import com.galvibex.android.app.R
import com.galvibex.android.app.common.Level
import com.galvibex.android.app.compose.style.getTextCaption1
import com.galvibex.android.app.compose.style.getTextFootnote1
import com.galvibex.android.app.compose.style.getTextHeadline3
import com.galvibex.android.app.ui.bottom_sheet.MultiplierBottomSheetFragment
import com.galvibex.android.app.ui.common.button.clickEffect
import com.galvibex.android.app.utility.PrefsUtils

@Preview
@Composable
fun TicketMultiplierPreview() {
    // The preview uses a default-constructed Level and no activity, so a tap in the preview
    // forwards null to the bottom sheet.
    TicketMultiplierViewContent(Level(), null)
}

/**
 * Both parameters are nullable. A null level switches the label and multiplier to fallbacks, and
 * activity is only forwarded to the bottom sheet when the row is clicked.
 */
@Composable
fun TicketMultiplierViewContent(
    level: Level?,
    activity: FragmentActivity?,
) {

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .clickEffect {
                // Passes activity as received, including null.
                MultiplierBottomSheetFragment.show(activity)
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Bottom alignment keeps the title and the number on a shared bottom edge, and the 2dp
        // spacing separates them.
        Row(
            horizontalArrangement = Arrangement.spacedBy(2.dp),
            verticalAlignment = Alignment.Bottom
        ) {
            Text(
                text = stringResource(id = R.string.title_level),
                color = colorResource(id = R.color.primary),
                style = getTextHeadline3()
            )
            // This number can differ from the level the progress bar uses, because the bar always
            // reads the preference even when a Level is passed.
            Text(
                text = (level?.getNumber() ?: PrefsUtils.getInt("pref_user_level")).toString(),
                color = colorResource(id = R.color.primary),
                style = getTextHeadline3()
            )
        }

        // weight(1f) gives the bar all the width left between the level label and the
        // question-mark icon. The rounded shadow matches the pill shape of the layers inside.
        Box(
            modifier = Modifier
                .padding(start = 8.dp)
                .height(26.dp)
                .weight(1f)
                .shadow(4.dp, RoundedCornerShape(100.dp)),
            contentAlignment = Alignment.TopStart
        ) {
            // The 21dp fill plus its 2dp offset ends at 23dp inside the 26dp box, leaving 3dp of
            // track visible under the fill.
            val defaultBarHeight = 21.dp
            val defaultProgressBarPadding = 2.dp
            val defaultBarShape = RoundedCornerShape(100.dp)
            // The track layers are all derived from this color: 0.9 times for the darker bottom
            // edge and 1.1 times for the lighter band. Blue is capped at 1 because scaling by 1.1
            // can push a channel above its range.
            val wholeBarForegroundColor = Color(0xFFB1CEFF)

            Box(Modifier.fillMaxSize()) {

            }

            // Darker and lighter layers peek out below the gradient to give the bar a bevel
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clip(RoundedCornerShape(100.dp))
                    .background(
                        wholeBarForegroundColor.copy(
                            alpha = wholeBarForegroundColor.alpha,
                            red = wholeBarForegroundColor.red * 0.9f,
                            green = wholeBarForegroundColor.green * 0.9f,
                            blue = wholeBarForegroundColor.blue * 0.9f
                        )
                    )
                    .padding(bottom = 1.3.dp)
                    .clip(RoundedCornerShape(100.dp))
                    .background(
                        wholeBarForegroundColor.copy(
                            alpha = wholeBarForegroundColor.alpha,
                            red = wholeBarForegroundColor.red * 1.1f,
                            green = wholeBarForegroundColor.green * 1.1f,
                            blue = (wholeBarForegroundColor.blue * 1.1f).coerceAtMost(1f)
                        )
                    )
                    .padding(bottom = 0.5.dp)
                    .background(
                        brush = Brush.verticalGradient(
                            colors = listOf(
                                Color(0xFFD3E3FF),
                                wholeBarForegroundColor,
                            )
                        ),
                        shape = defaultBarShape
                    )
            )

            // Worked example: exp 150 and userLevel 3, with getMinExpForLevel(3) = 100 and
            // getMinExpForLevel(4) = 200. That gives currentForLevel 50 and nextForLevel 100, so
            // the label reads "50/100".
            val exp = PrefsUtils.getInt("pref_user_exp")
            val userLevel = PrefsUtils.getInt("pref_user_level")
            val next = Level.getMinExpForLevel(userLevel + 1)
            // Despite its name, this holds the minimum experience for userLevel itself, which is
            // the start of the current level's span.
            val nextLevelMinExp = Level.getMinExpForLevel(userLevel)
            val currentForLevel = exp - nextLevelMinExp
            val nextForLevel = next - nextLevelMinExp
            val currentProgressBarForegroundColor = Color(0xFF4A5BFF)

            // In the example, 50 / 100 gives 0.5, so the fill covers half the width. The cap at 1
            // keeps the fill from outgrowing the track when exp is already past the next
            // threshold.
            val normalizedProgress = (currentForLevel.toFloat() / nextForLevel).coerceAtMost(1f)
            // The fill is offset 2dp right and down inside the track. Like the track, it stacks a
            // darker bottom layer (0.8 times the color, 0.6dp visible), a lighter band (1.1 times
            // the color, 0.3dp visible), and a horizontal gradient on top.
            Box(
                Modifier
                    .offset(defaultProgressBarPadding, defaultProgressBarPadding)
                    .height(defaultBarHeight)
                    .fillMaxWidth(normalizedProgress)
                    .clip(RoundedCornerShape(100.dp))
                    .background(
                        currentProgressBarForegroundColor.copy(
                            alpha = currentProgressBarForegroundColor.alpha,
                            red = currentProgressBarForegroundColor.red * 0.8f,
                            green = currentProgressBarForegroundColor.green * 0.8f,
                            blue = currentProgressBarForegroundColor.blue * 0.8f
                        )
                    )
                    .padding(bottom = 0.6.dp)
                    .clip(RoundedCornerShape(100.dp))
                    .background(
                        currentProgressBarForegroundColor.copy(
                            alpha = currentProgressBarForegroundColor.alpha,
                            red = currentProgressBarForegroundColor.red * 1.1f,
                            green = currentProgressBarForegroundColor.green * 1.1f,
                            blue = (currentProgressBarForegroundColor.blue * 1.1f).coerceAtMost(1f)
                        )
                    )
                    .padding(bottom = 0.3.dp)
                    .background(
                        brush = Brush.horizontalGradient(
                            listOf(
                                Color(0xFF4A5BFF),
                                Color(0xFF1526D1)
                            )
                        ), defaultBarShape
                    ),
                contentAlignment = Alignment.TopStart
            ) {
            }

            // Drawn after the fill, so the white text sits over both the filled and unfilled
            // parts, inset 6dp from the bar's start.
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(start = 6.dp, top = 1.dp),
                horizontalArrangement = Arrangement.spacedBy(2.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = currentForLevel.toString(),
                    color = Color.White,
                    style = getTextFootnote1()
                )
                // The slash and the span total are drawn at 64% alpha so that the current amount
                // stands out.
                Text(
                    text = "/$nextForLevel",
                    color = Color.White.copy(alpha = 0.64f),
                    style = getTextFootnote1()
                )
                Icon(
                    painter = painterResource(id = R.drawable.ic_star_gold),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = Color.Unspecified
                )
            }

            // The icon and the multiplier text both align to the bar's right end. The text's 24dp
            // end padding equals the icon width, which places the text just left of the icon.
            Image(
                painterResource(R.drawable.ic_ticket_double),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .align(Alignment.CenterEnd),
            )
            // With no Level the badge falls back to 1.0 and reads "1.0x". Otherwise it shows the
            // multiplier's string form followed by x.
            Text(
                text = "${level?.multiplier ?: 1.0}x",
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(end = 24.dp),
                color = Color.Black,
                style = getTextCaption1()
            )
        }

        // This icon has no click handler of its own. Taps on it are handled by the outer row,
        // which opens the same bottom sheet.
        Icon(
            painter = painterResource(id = R.drawable.img_question_mark_new),
            contentDescription = null,
            modifier = Modifier
                .padding(start = 4.dp)
                .size(24.dp),
            tint = Color.Unspecified
        )
    }
}
